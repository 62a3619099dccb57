/*
 * Pairs a business type code with a message count, both boxed Integer so either may be null until
 * set.
 */
package com.miralor.client.entity;

public class KSAppMsgUcEntity extends KSBaseEntity {
	private static final long serialVersionUID = -4388733214110098791L;

    private Integer businessType;

    /**
     * Unboxing a null count into an int, as in arithmetic, throws NullPointerException.
     */
    private Integer msgCount;

    public Integer getBusinessType() {
        return businessType;
    }

    public Integer getMsgCount() {
        return msgCount;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public void setMsgCount(Integer msgCount) {
        this.msgCount = msgCount;
    }

    @Override
    public String toString() {
        return "KSAppMsgUcEntity [businessType=" + businessType + ", msgCount=" + msgCount + "]";
    }
}
