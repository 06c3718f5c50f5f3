/*
 * Plain data holder pairing an update flag with a project id and controller id, all set by its
 * constructor.
 */
package com.jf.lightcontrol.evenbus;

public class UpdateControllerDetail {
    public boolean isUpdate;
    public String projectId;
    public String controlledId;

    public UpdateControllerDetail(boolean isUpdate, String projectId, String controlledId) {
        this.isUpdate = isUpdate;
        this.projectId = projectId;
        this.controlledId = controlledId;
    }
}
