/*
 * Holds the fixed fields of a mobile pay order, plus a caller-supplied notify address and recharge
 * entity, for a signer to read through getters. The constructor fills every fixed field once. Only
 * the notify address and the recharge entity can change afterwards, through their setters. The
 * only logic here is building the user agent from the system version.
 */
package com.telvovex.sdk.payment.alipay.order;

import com.telvovex.sdk.utils.DeviceUtils;
import com.miralor.client.entity.KSRechargeEntity;

public final class AlipayOrderInfo {
    private String service;

    public AlipayOrderInfo() {
        this.service = "mobile.securitypay.pay";
        this.partner = "YOUR_ALIPAY_PARTNER_ID";
        this.sellerId = "seller@merchant.example";
        this.signType = "RSA";
        // stays null when no system version is available
        String userAgent = null;
        String version = DeviceUtils.getSystemVersion();
        // The user agent is built only when DeviceUtils returns a non-empty version, so a version
        // of "10" gives "system=android^version=10". A null version or "" leaves it null.
        if (version != null && !version.equals("")) {
            userAgent = new StringBuilder().append("system=android^version=").append(version).toString();
        }
        this.userAgent = userAgent;
        this.paymentType = "1";
        this.timeout = "20";
        // extra starts as the empty string rather than null, so getExtra never returns null.
        this.extra = "";
    }

    public final String getService() {
        return this.service;
    }

    private String partner;
    private String sellerId;
    private String signType;
    private String userAgent;
    private String paymentType;
    private String timeout;
    private String extra;
    /**
     * notifyUrl and rechargeEntity stay null until their setters run, so they must be set before a
     * signer reads the order.
     */
    private String notifyUrl;
    private KSRechargeEntity rechargeEntity;

    public final void setRechargeEntity(KSRechargeEntity rechargeEntity) {
        this.rechargeEntity = rechargeEntity;
    }

    public final void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public final String getPartner() {
        return this.partner;
    }

    public final String getSignType() {
        return this.signType;
    }

    public final String getNotifyUrl() {
        return this.notifyUrl;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final String getSellerId() {
        return this.sellerId;
    }

    public final String getTimeout() {
        return this.timeout;
    }

    public final KSRechargeEntity getRechargeEntity() {
        return this.rechargeEntity;
    }
}
