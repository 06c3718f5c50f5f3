/*
 * Plain holder for one light's data: ids, state, work, type, status_2 and the flash settings, all
 * kept as strings with getters and setters. It implements neither Serializable nor Parcelable, so
 * unlike DetailListBean it cannot be put directly into an Intent extra.
 */
package com.jf.lightcontrol.bean;

public class LightListBean  {

    private String lightId;

    private String lightListId;
    /**
     * flashDura 闪烁持续时间
     * startPoint 闪烁起点
     * lightingFrequency 闪烁频率
     */
    private String flashDura;
    private String lightState;
    /**
     * Starts as an empty string, so getLightWork returns "" rather than null until it is set;
     * every other field starts as null.
     */
    private String lightWork = "";
    private String startPoint;
    private String status_2;
    private String lightingFrequency;
    private String lightType;

    public String getLightListId() {
        return lightListId;
    }

    public void setLightListId(String lightListId) {
        this.lightListId = lightListId;
    }

    /**
     * Numeric-looking values such as this frequency are stored as strings and never parsed here,
     * so callers must convert them and handle non-numeric input.
     */
    public String getLightingFrequency() {
        return lightingFrequency;
    }

    public void setLightingFrequency(String lightingFrequency) {
        this.lightingFrequency = lightingFrequency;
    }

    public String getLightState() {
        return lightState;
    }

    public void setLightState(String lightState) {
        this.lightState = lightState;
    }

    public String getFlashDura() {
        return flashDura;
    }

    public void setFlashDura(String flashDura) {
        this.flashDura = flashDura;
    }

    
    public String getLightWork() {
        return lightWork;
    }

    public void setLightWork(String lightWork) {
        this.lightWork = lightWork;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getLightId() {
        return lightId;
    }

    public void setLightId(String lightId) {
        this.lightId = lightId;
    }

    

    public String getLightType() {
        return lightType;
    }

    public void setLightType(String lightType) {
        this.lightType = lightType;
    }

    public String getStatus_2() {
        return status_2;
    }

    public void setStatus_2(String status_2) {
        this.status_2 = status_2;
    }
}
