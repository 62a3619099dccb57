/*
 * Describes one voucher entry with a title, description, price, minimum amount and end time, as a
 * plain mutable bean with no checks.
 */
package com.miralor.client.entity;

import java.sql.Timestamp;

public class KSAppActiveVoucherUserEntity extends KSBaseEntity {
	private static final long serialVersionUID = -5888517051751370801L;

    private String vcTitle;

    private String vcDesc;

    /**
     * Money values are boxed Long, so null means unset and unboxing it throws
     * NullPointerException; no unit is fixed by this class.
     */
    private Long vcPrice;

    private Long minMoney;

    /**
     * The getter hands out this same mutable Timestamp, so callers who change it change the
     * entity.
     */
    private Timestamp vcEndTime;

    public Long getMinMoney() {
        return minMoney;
    }

    public String getVcDesc() {
        return vcDesc;
    }

    public Timestamp getVcEndTime() {
        return vcEndTime;
    }

    public Long getVcPrice() {
        return vcPrice;
    }

    public String getVcTitle() {
        return vcTitle;
    }

    public void setMinMoney(Long minMoney) {
        this.minMoney = minMoney;
    }

    public void setVcDesc(String vcDesc) {
        this.vcDesc = vcDesc;
    }

    public void setVcEndTime(Timestamp vcEndTime) {
        this.vcEndTime = vcEndTime;
    }

    public void setVcPrice(Long vcPrice) {
        this.vcPrice = vcPrice;
    }

    public void setVcTitle(String vcTitle) {
        this.vcTitle = vcTitle;
    }

    @Override
    public String toString() {
        return "KSAppActiveVoucherUserEntity [vcTitle=" + vcTitle + ", vcDesc=" + vcDesc + ", vcPrice=" + vcPrice + ", minMoney=" + minMoney + ", vcEndTime=" + vcEndTime + "]";
    }
}
