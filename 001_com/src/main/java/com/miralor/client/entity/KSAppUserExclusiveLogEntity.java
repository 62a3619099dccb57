/*
 * Describes one change record for an exclusive key, with a deal type code and name, a coin change
 * and a time, plus pageNum and pageSize fields; all are plain mutable values with no checks.
 */
package com.miralor.client.entity;

import java.sql.Timestamp;

public class KSAppUserExclusiveLogEntity extends KSBaseEntity {
	private static final long serialVersionUID = -4649377501338881005L;

    /**
     * Paging fields share the object with the record fields; nothing ties them together or bounds
     * them, so zero or negative values pass through.
     */
    private Integer pageNum;

    private Integer pageSize;

    private String exKey;

    /**
     * dealType and dealTypeName are set separately, so nothing keeps the name in step with the
     * code.
     */
    private Integer dealType;

    private String dealTypeName;

    /**
     * Boxed Long with no sign convention fixed here, and null stays distinct from zero.
     */
    private Long changeExCoin;

    private Timestamp createTime;

    public Long getChangeExCoin() {
        return changeExCoin;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Integer getDealType() {
        return dealType;
    }

    public String getDealTypeName() {
        return dealTypeName;
    }

    public String getExKey() {
        return exKey;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setChangeExCoin(Long changeExCoin) {
        this.changeExCoin = changeExCoin;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setDealType(Integer dealType) {
        this.dealType = dealType;
    }

    public void setDealTypeName(String dealTypeName) {
        this.dealTypeName = dealTypeName;
    }

    public void setExKey(String exKey) {
        this.exKey = exKey;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "KSAppUserExclusiveLogEntity [pageNum=" + pageNum + ", pageSize=" + pageSize + ", exKey=" + exKey + ", dealType=" + dealType + ", dealTypeName=" + dealTypeName + ", changeExCoin=" + changeExCoin + ", createTime=" + createTime + "]";
    }
}
