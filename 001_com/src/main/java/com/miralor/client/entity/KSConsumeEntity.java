/*
 * Describes one consume order: its ids, the user and app, goods details, coin and money amounts,
 * payment type and status, the exclusive and discount keys applied, a linked recharge order id,
 * the rebate amount and callback details. Every field is a plain mutable value with a getter and
 * setter; no amount is derived from another and no status change is checked, so callers keep the
 * numbers consistent.
 */
package com.miralor.client.entity;

import java.sql.Timestamp;

public class KSConsumeEntity extends KSBaseEntity {
	private static final long serialVersionUID = -3472446954381230996L;

    /**
     * orderId and goodsOrderId are separate fields with no link enforced here, and either may be
     * null or repeat another order's value.
     */
    private String orderId;

    private String goodsOrderId;

    private String uid;

    private String appId;

    private String appName;

    private String goodsTitle;

    private String goodsDesc;

    /**
     * goodsPrice, orderCoin, payedMoney and rebateExCoin are independent boxed Long values; for
     * example, setting goodsPrice does not change orderCoin or payedMoney, and any null among them
     * throws NullPointerException if unboxed in arithmetic.
     */
    private Long goodsPrice;

    private Long orderCoin;

    private Long payedMoney;

    /**
     * payedType and consumeStatus are raw Integer codes whose meanings are not defined in this
     * class.
     */
    private Integer payedType;

    private Integer consumeStatus;

    /**
     * exKey and disKey share names with the key fields in KSAppUserExclusiveEntity and
     * KSAppActiveDiscountUserEntity, but nothing here checks that they match an existing entry.
     */
    private String exKey;

    private String disKey;

    /**
     * Held as a plain string id; this class does not load or check the order it names.
     */
    private String rechargeOrderId;

    private Long rebateExCoin;

    /**
     * Returned by reference, so changing the returned Timestamp changes this order's time.
     */
    private Timestamp orderTime;

    private String note;

    private String privateInfo;

    /**
     * Stored as given, without any format check.
     */
    private String notifyUrl;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public Integer getConsumeStatus() {
        return consumeStatus;
    }

    public String getDisKey() {
        return disKey;
    }

    public String getExKey() {
        return exKey;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public Long getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getNote() {
        return note;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public Long getOrderCoin() {
        return orderCoin;
    }

    public String getOrderId() {
        return orderId;
    }

    public Timestamp getOrderTime() {
        return orderTime;
    }

    public Long getPayedMoney() {
        return payedMoney;
    }

    public Integer getPayedType() {
        return payedType;
    }

    public String getPrivateInfo() {
        return privateInfo;
    }

    public Long getRebateExCoin() {
        return rebateExCoin;
    }

    public String getRechargeOrderId() {
        return rechargeOrderId;
    }

    public String getUid() {
        return uid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setConsumeStatus(Integer consumeStatus) {
        this.consumeStatus = consumeStatus;
    }

    public void setDisKey(String disKey) {
        this.disKey = disKey;
    }

    public void setExKey(String exKey) {
        this.exKey = exKey;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public void setGoodsPrice(Long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderCoin(Long orderCoin) {
        this.orderCoin = orderCoin;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(Timestamp orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayedMoney(Long payedMoney) {
        this.payedMoney = payedMoney;
    }

    public void setPayedType(Integer payedType) {
        this.payedType = payedType;
    }

    public void setPrivateInfo(String privateInfo) {
        this.privateInfo = privateInfo;
    }

    public void setRebateExCoin(Long rebateExCoin) {
        this.rebateExCoin = rebateExCoin;
    }

    public void setRechargeOrderId(String rechargeOrderId) {
        this.rechargeOrderId = rechargeOrderId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Lists all twenty fields in declaration order, and unset ones print as null.
        return "KSConsumeEntity [orderId=" + orderId + ", goodsOrderId=" + goodsOrderId + ", uid=" + uid + ", appId=" + appId + ", appName=" + appName + ", goodsTitle=" + goodsTitle + ", goodsDesc=" + goodsDesc + ", goodsPrice=" + goodsPrice + ", orderCoin=" + orderCoin + ", payedMoney=" + payedMoney + ", payedType=" + payedType + ", consumeStatus=" + consumeStatus + ", exKey=" + exKey + ", disKey=" + disKey + ", rechargeOrderId=" + rechargeOrderId + ", rebateExCoin=" + rebateExCoin + ", orderTime=" + orderTime + ", note=" + note + ", privateInfo=" + privateInfo + ", notifyUrl=" + notifyUrl + "]";
    }
}
