/*
 * Records one coin movement for a user: an Integer id, the amount changed, the order and app
 * involved, a deal type code, a note and creation time, plus recharge money, a recharge type code
 * and its name. The class only stores and returns these values; it computes nothing and checks no
 * relation between them, so a caller filling one group of fields must fill the others itself.
 */
package com.miralor.client.entity;

import java.sql.Timestamp;

public class KSDealLogEntity extends KSBaseEntity {
	private static final long serialVersionUID = -8941718594343894435L;

    /**
     * Boxed Integer, so it stays null until a caller sets it.
     */
    private Integer id;

    private String uid;

    /**
     * changeCoin and rechargeMoney are separate boxed Long values, and storing one never updates
     * the other.
     */
    private Long changeCoin;

    private String orderId;

    private Integer dealType;

    private String note;

    private String appId;

    private String appName;

    /**
     * The getter returns the stored Timestamp itself, not a copy.
     */
    private Timestamp createTime;

    private Long rechargeMoney;

    /**
     * rechargeType and rechargeTypeName are set independently, so the name can disagree with the
     * code or be null while the code is set.
     */
    private Integer rechargeType;

    private String rechargeTypeName;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public Long getChangeCoin() {
        return changeCoin;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Integer getDealType() {
        return dealType;
    }

    public Integer getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getOrderId() {
        return orderId;
    }

    public Long getRechargeMoney() {
        return rechargeMoney;
    }

    public Integer getRechargeType() {
        return rechargeType;
    }

    public String getRechargeTypeName() {
        return rechargeTypeName;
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

    public void setChangeCoin(Long changeCoin) {
        this.changeCoin = changeCoin;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setDealType(Integer dealType) {
        this.dealType = dealType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRechargeMoney(Long rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setRechargeType(Integer rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setRechargeTypeName(String rechargeTypeName) {
        this.rechargeTypeName = rechargeTypeName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with null for unset ones.
        return "KSDealLogEntity [id=" + id + ", uid=" + uid + ", changeCoin=" + changeCoin + ", orderId=" + orderId + ", dealType=" + dealType + ", note=" + note + ", appId=" + appId + ", appName=" + appName + ", createTime=" + createTime + ", rechargeMoney=" + rechargeMoney + ", rechargeType=" + rechargeType + ", rechargeTypeName=" + rechargeTypeName + "]";
    }
}
