/*
 * Receives each request's outcome, either an error message or the result text.
 */
package com.jf.lightcontrol.http;

public interface OnSuccessAndFaultListener {
    void onFault(String errorMsg);

    void onSuccess(String t);
}
