/*
 * Holds the user's exclusive-coin entity plus paged log entries, a pending log list and paging
 * counters. setLogs copies the list into the shared CacheManager only while pageNo is 1 and the
 * list is non-null. The first page must therefore be set before nextPage is called for it to be
 * cached.
 */
package com.telvovex.sdk.payment.ui.checkout;

import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专享币日志状态，包括专享币日志的分页数据
 */
public final class ExclusiveLogState {

    private int pageNo = 1;
    private int pageCount;
    private KSAppUserExclusiveEntity exclusive;
    private List<KSAppUserExclusiveLogEntity> logs;
    private List<KSAppUserExclusiveLogEntity> pendingLogs = new ArrayList<>();
    private boolean lastPage;
    private int totalCount;


    public final int getPageNo() {
        return this.pageNo;
    }
    public final int getPageCount() {
        return this.pageCount;
    }
    public final KSAppUserExclusiveEntity getExclusive() {
        return this.exclusive;
    }
    public final List<KSAppUserExclusiveLogEntity> getLogs() {
        return this.logs;
    }
    public final boolean isLastPage() {
        return this.lastPage;
    }
    public final void nextPage() {
        pageNo++;
    }

    /**
     * Unlike the logs, the exclusive entity is only held here and is not written to the cache.
     */
    public final void setExclusive(KSAppUserExclusiveEntity exclusive) {
        this.exclusive = exclusive;
    }
    public final void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
    public final void setLogs(List<KSAppUserExclusiveLogEntity> logs) {
        this.logs = logs;

        if (pageNo == 1 && logs != null){
            CacheManager.getInstance().put("CACHE_KEY_EXCLUSIVE_LOG", logs,KSAppUserExclusiveLogEntity.class);
        }
    }
    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    public final int getTotalCount() {
        return this.totalCount;
    }
    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public final List<KSAppUserExclusiveLogEntity> getPendingLogs() {
        return this.pendingLogs;
    }
    /**
     * Replaces the pending list object, dropping the initial empty list. A null argument makes
     * getPendingLogs return null.
     */
    public final void setPendingLogs(List<KSAppUserExclusiveLogEntity> logs) {
        this.pendingLogs = logs;
    }

}
