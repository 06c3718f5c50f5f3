/*
 * Contract for views that can be shown and hidden.
 */
package com.jf.lightcontrol.customview.popMenuView;

public interface ViewBaseAction {
    void hide();
    void show();
}
