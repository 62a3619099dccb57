/*
 * Carries one discount entry tied to an order, plus paging inputs pageNum and pageSize, as a
 * mutable bean. Nothing here computes or validates, so callers decide what each field means and
 * when it is filled.
 */
package com.miralor.client.entity;

import java.sql.Timestamp;

public class KSAppActiveDiscountUserEntity extends KSBaseEntity {
	private static final long serialVersionUID = -1143308483209099426L;

    /**
     * Boxed paging values, so null means not supplied, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer pageNum;

    private Integer pageSize;

    private String orderId;

    private String disKey;

    private String disTitle;

    private String disDesc;

    /**
     * Kept as text rather than a number, so any arithmetic needs the caller to parse it first.
     */
    private String discountRate;

    /**
     * java.sql.Timestamp is mutable and the getter returns the stored reference itself, so
     * changing the returned object changes this entity.
     */
    private Timestamp disEndTime;

    public String getDisDesc() {
        return disDesc;
    }

    public Timestamp getDisEndTime() {
        return disEndTime;
    }

    public String getDisKey() {
        return disKey;
    }

    public String getDisTitle() {
        return disTitle;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setDisDesc(String disDesc) {
        this.disDesc = disDesc;
    }

    public void setDisEndTime(Timestamp disEndTime) {
        this.disEndTime = disEndTime;
    }

    public void setDisKey(String disKey) {
        this.disKey = disKey;
    }

    public void setDisTitle(String disTitle) {
        this.disTitle = disTitle;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "KSAppActiveDiscountUserEntity [pageNum=" + pageNum + ", pageSize=" + pageSize + ", orderId=" + orderId + ", disKey=" + disKey + ", disTitle=" + disTitle + ", disDesc=" + disDesc + ", discountRate=" + discountRate + ", disEndTime=" + disEndTime + "]";
    }
}
