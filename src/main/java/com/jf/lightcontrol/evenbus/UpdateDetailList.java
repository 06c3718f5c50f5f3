/*
 * Holds the given project id array reference as is, without copying.
 */
package com.jf.lightcontrol.evenbus;

public class UpdateDetailList {
    public String []projectIds;
    public UpdateDetailList(String []projectIds) {
        this.projectIds=projectIds;
    }
}
