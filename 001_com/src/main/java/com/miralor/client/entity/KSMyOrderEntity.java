/*
 * Describes one order as a list entry: its id, app name and icon, goods title and price, a note
 * and the order time. Unlike KSConsumeEntity it carries no payment or status fields, and all
 * values are set and read as they are, with nothing derived.
 */
package com.miralor.client.entity;

import java.sql.Timestamp;

public class KSMyOrderEntity extends KSBaseEntity {
	private static final long serialVersionUID = -2440607385666968246L;

    private String orderId;

    private String appName;

    private String appIcon;

    private String goodsTitle;

    /**
     * Boxed Long price; null stays distinct from zero and throws NullPointerException when
     * unboxed.
     */
    private Long goodsPrice;

    private String orderNote;

    /**
     * The getter returns this mutable Timestamp itself, so callers editing it change the entity.
     */
    private Timestamp orderTime;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public Long getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public Timestamp getOrderTime() {
        return orderTime;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setGoodsPrice(Long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public void setOrderTime(Timestamp orderTime) {
        this.orderTime = orderTime;
    }

    @Override
    public String toString() {
        return "KSMyOrderEntity [orderId=" + orderId + ", appName=" + appName + ", appIcon=" + appIcon + ", goodsTitle=" + goodsTitle + ", goodsPrice=" + goodsPrice + ", orderNote=" + orderNote + ", orderTime=" + orderTime + "]";
    }
}
