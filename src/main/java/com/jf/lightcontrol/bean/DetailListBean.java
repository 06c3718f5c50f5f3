/*
 * Serializable record of one controller entry. It keeps mode, light state, controller id and
 * state, list id and voltage as strings, plus a selection flag. Because it is Serializable, the
 * whole object can be passed in an Intent extra or Bundle.
 */
package com.jf.lightcontrol.bean;

import java.io.Serializable;

public class DetailListBean implements Serializable {

    private String controllerMode;
    private String lightState;
    private String controllerId;
    private String controllerState;
    private String conListId;
    private String voltage;

    /**
     * Public and not transient, so it is serialized along with the other fields. It defaults to
     * false and neither constructor sets it.
     */
    public boolean select;

    public DetailListBean() {
    }

    /**
     * Arguments are positional strings in the order mode, light state, controller id, controller
     * state, list id, voltage; swapping two of them still compiles without complaint.
     */
    public DetailListBean(String controllerMode, String lightState, String controllerId, String controllerState, String conListId, String voltage) {
        this.controllerMode = controllerMode;
        this.lightState = lightState;
        this.controllerId = controllerId;
        this.controllerState = controllerState;
        this.conListId = conListId;
        this.voltage = voltage;
    }

    public String getConListId() {
        return conListId;
    }

    public void setConListId(String conListId) {
        this.conListId = conListId;
    }

    public String getControllerMode() {
        return controllerMode;
    }

    public void setControllerMode(String controllerMode) {
        this.controllerMode = controllerMode;
    }

    public String getLightState() {
        return lightState;
    }

    public void setLightState(String lightState) {
        this.lightState = lightState;
    }

    public String getControllerId() {
        return controllerId;
    }

    public void setControllerId(String controllerId) {
        this.controllerId = controllerId;
    }

    public String getControllerState() {
        return controllerState;
    }

    public void setControllerState(String controllerState) {
        this.controllerState = controllerState;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }


}
