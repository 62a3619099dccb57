/*
 * Abstract serializable base holding a sign, a channel number and two extra string fields that the
 * request and response types extend. Subclasses must supply their own toString, because it is
 * redeclared abstract here.
 */
package com.miralor.client.entity;

import java.io.Serializable;

public abstract class KSBaseEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized forms readable for as long as this
	 * value stays the same.
	 */
	private static final long serialVersionUID = -3426496335440295737L;

	private String sign;

    private String channelNum;

    private String extraA;

    private String extraB;

    public String getChannelNum(){
        return channelNum;
    }

    public String getExtraA(){
        return extraA;
    }

    public String getExtraB(){
        return extraB;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Redeclaring Object's toString as abstract forces every concrete subclass to override it.
     */
    @Override
    public abstract String toString();
    

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public void setExtraB(String extraB) {
        this.extraB = extraB;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
