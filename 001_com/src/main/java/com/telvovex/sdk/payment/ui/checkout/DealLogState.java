/*
 * Holds paged transaction log entries, a separate list of pending entries and the paging counters.
 * The first page of entries is mirrored into the shared CacheManager, which makes call order
 * matter: setDeals must run while pageNo is still 1 for that page to be cached. A static helper
 * builds the text shown for one entry from its deal type.
 */
package com.telvovex.sdk.payment.ui.checkout;

import android.content.Context;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSDealLogEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nox币日志状态，Nox币日志的分页数据，以及总基数
 */
public final class DealLogState {

    private int pageNo = 1;
    private int pageCount;
    private List<KSDealLogEntity> deals;
    private List<KSDealLogEntity> pendingDeals = new ArrayList<>();
    private boolean lastPage;
    private int totalCount;

    public final int getPageNo() {
        return this.pageNo;
    }
    public final int getPageCount() {
        return this.pageCount;
    }
    public final List<KSDealLogEntity> getDeals() {
        return this.deals;
    }
    public final boolean isLastPage() {
        return this.lastPage;
    }
    public final void nextPage() {
        pageNo++;
    }

    public final void setDeals(List<KSDealLogEntity> deals) {
        this.deals = deals;
        // Caching is limited to page 1, so after nextPage later pages replace the held list
        // without touching the cache. A null list is never cached.
        if (pageNo == 1 && deals != null){
            CacheManager.getInstance().put("CACHE_KEY_NOX_COIN_LOG", deals, KSDealLogEntity.class);
        }
    }
    public final void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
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
    public final List<KSDealLogEntity> getPendingDeals() {
        return this.pendingDeals;
    }
    public final void setPendingDeals(List<KSDealLogEntity> pendingDeals) {
        this.pendingDeals = pendingDeals;
    }

    /**
     * 获取交易记录描述
     */
    public static String getDealDescription(KSDealLogEntity deal, Context context) {
        String description = "";
        // getDealType must be non-null. Types 1, 2 and 9 each map to a fixed string resource: type
        // 1 is filled with the recharge type name and type 2 with the app name.
        if (deal.getDealType().intValue() == 1) {
            description = context.getResources().getString(R.string.recharge_of, deal.getRechargeTypeName());
        } else if (deal.getDealType().intValue() == 2) {
            description = context.getResources().getString(R.string.consume_of, deal.getAppName());
        } else if (deal.getDealType().intValue() == 9) {
            description = context.getResources().getString(R.string.service_supply);
        } else {
            // Any other type parses the note as JSON and takes its dealLog field. A null or empty
            // note leaves the description empty. So do invalid JSON and a missing key, which both
            // print the stack trace first.
            String notes = deal.getNote();
            if (notes != null && notes.length() > 0) {
                try {
                    description = new JSONObject(notes).getString("dealLog");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return description;
    }


}
