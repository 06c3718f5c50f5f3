/*
 * Plain data for one entry of the message list. It implements Serializable, so a whole message can
 * travel as an Intent or Bundle extra. It holds only fields with their getters and setters, and
 * has no logic.
 */
package com.jf.lightcontrol.bean;

import java.io.Serializable;

/**
 * One message of the message list. type 1 is a notice, any other an announcement; msgStatue true
 * means read.
 */
public class MsgBean implements Serializable {
    private int type;
    private String msgTitle;
    private String msgContext;
    private String msgTime;
    private boolean msgStatue;
    private int msgId;
    private int signId;

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getMsgTitle() { return msgTitle; }

    public void setMsgTitle(String msgTitle) { this.msgTitle = msgTitle; }

    public String getMsgContext() { return msgContext; }

    public void setMsgContext(String msgContext) { this.msgContext = msgContext; }

    public String getMsgTime() { return msgTime; }

    public void setMsgTime(String msgTime) { this.msgTime = msgTime; }

    /**
     * The boolean getter is named getMsgStatue, not isMsgStatue, so tools that map properties see
     * the name msgStatue.
     */
    public boolean getMsgStatue() { return msgStatue; }

    public void setMsgStatue(boolean msgStatue) { this.msgStatue = msgStatue; }

    public int getMsgId() { return msgId; }

    public void setMsgId(int msgId) { this.msgId = msgId; }

    public int getSignId() { return signId; }

    public void setSignId(int signId) { this.signId = signId; }
}
