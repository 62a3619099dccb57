/*
 * Describes one recharge order: its id, goods title and description, payment type, ordered money
 * and coin amounts, paid money, a payedOrder string, a payment status, the payment time and a
 * note. Fields are independent and mutable; nothing here derives coins from money or checks that
 * the paid money matches the ordered amount.
 */
package com.miralor.client.entity;

import java.sql.Timestamp;

public class KSRechargeEntity extends KSBaseEntity {
	private static final long serialVersionUID = -2674495398406771025L;

    private String orderId;

    private String goodsTitle;

    private String goodsDesc;

    private Integer payedType;

    /**
     * orderMoney, orderCoin and payedMoney are separate boxed Long values; for example, setting
     * orderMoney to 100 leaves orderCoin and payedMoney unchanged, and both stay null until set.
     */
    private Long orderMoney;

    private Long orderCoin;

    private Long payedMoney;

    private String payedOrder;

    /**
     * payedStatus and payedType are raw Integer codes with no meanings defined in this class, and
     * payedTime is not set or cleared when the status changes.
     */
    private Integer payedStatus;

    /**
     * Returned by reference, since java.sql.Timestamp is mutable.
     */
    private Timestamp payedTime;

    private String note;

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getNote() {
        return note;
    }

    public Long getOrderCoin() {
        return orderCoin;
    }

    public String getOrderId() {
        return orderId;
    }

    public Long getOrderMoney() {
        return orderMoney;
    }

    public Long getPayedMoney() {
        return payedMoney;
    }

    public String getPayedOrder() {
        return payedOrder;
    }

    public Integer getPayedStatus() {
        return payedStatus;
    }

    public Timestamp getPayedTime() {
        return payedTime;
    }

    public Integer getPayedType() {
        return payedType;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderCoin(Long orderCoin) {
        this.orderCoin = orderCoin;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderMoney(Long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setPayedMoney(Long payedMoney) {
        this.payedMoney = payedMoney;
    }

    public void setPayedOrder(String payedOrder) {
        this.payedOrder = payedOrder;
    }

    public void setPayedStatus(Integer payedStatus) {
        this.payedStatus = payedStatus;
    }

    public void setPayedTime(Timestamp payedTime) {
        this.payedTime = payedTime;
    }

    public void setPayedType(Integer payedType) {
        this.payedType = payedType;
    }

    @Override
    public String toString() {
        // Lists all eleven fields, and unset ones print as null.
        return "KSRechargeEntity [orderId=" + orderId + ", goodsTitle=" + goodsTitle + ", goodsDesc=" + goodsDesc + ", payedType=" + payedType + ", orderMoney=" + orderMoney + ", orderCoin=" + orderCoin + ", payedMoney=" + payedMoney + ", payedOrder=" + payedOrder + ", payedStatus=" + payedStatus + ", payedTime=" + payedTime + ", note=" + note + "]";
    }
}
