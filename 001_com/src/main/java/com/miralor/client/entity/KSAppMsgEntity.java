/*
 * Describes one message entry with a title, type, read flag and creation time, as a mutable bean
 * with no defaults, checks or derived values.
 */
package com.miralor.client.entity;

import java.sql.Timestamp;

public class KSAppMsgEntity extends KSBaseEntity {
	private static final long serialVersionUID = -2293874293828753557L;

    private String msgTitle;

    private Integer msgType;

    /**
     * Boxed Integer flag rather than boolean, so null stays distinct from any stored code; the
     * codes themselves are not defined here.
     */
    private Integer isRead;

    /**
     * Returned by reference, and java.sql.Timestamp is mutable.
     */
    private Timestamp createTime;

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        return "KSAppMsgEntity [msgTitle=" + msgTitle + ", msgType=" + msgType + ", isRead=" + isRead + ", createTime=" + createTime + "]";
    }
}
