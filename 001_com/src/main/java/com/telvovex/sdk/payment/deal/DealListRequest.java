/*
 * Mutable page descriptor that DealQueryService.queryDeals fills. The no-argument constructor
 * leaves the page number and size at 0, and deals starts as an empty list that callers add to in
 * place.
 */
package com.telvovex.sdk.payment.deal;

import com.miralor.client.entity.KSDealLogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地交易记录的分页查询：请求的页号(从1开始)和页大小，以及查到的这一页
 */
public class DealListRequest {

    private int pageNum;
    private int pageSize;
    private List<KSDealLogEntity> deals = new ArrayList<KSDealLogEntity>();

    public DealListRequest() {
    }

    public DealListRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<KSDealLogEntity> getDeals() {
        return deals;
    }

    /**
     * This replaces the list reference, so passing null makes getDeals return null.
     */
    public void setDeals(List<KSDealLogEntity> deals) {
        this.deals = deals;
    }
}
