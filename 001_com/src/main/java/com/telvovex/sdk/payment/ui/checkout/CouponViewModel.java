/*
 * Carries the same paging, selection and expanded-row state as the coupon list state, plus the
 * coupon history, which goes to the shared CacheManager whenever a non-null list is set. Static
 * helpers turn a single coupon into display strings: the whole and tenths digits of its rate, its
 * title, its description and its end date. Each helper returns an empty string rather than null
 * when the source field is missing or does not fit the expected shape.
 */
package com.telvovex.sdk.payment.ui.checkout;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 优惠券列表状态，包括分页数据、已选中的优惠券以及优惠券历史
 */
public final class CouponViewModel {

    private int pageNo = 1;
    private int pageCount;
    private List<KSAppActiveDiscountUserEntity> discounts;
    private boolean lastPage;
    private List<KSAppActiveDiscountUserEntity> selectedDiscounts = new ArrayList<>();
    private int totalCount;
    private List<KSAppActiveDiscountUserEntity> couponHistory;
    private ArrayList<Integer> expandedPositions = new ArrayList<>();


    public final int getPageNo() {
        return this.pageNo;
    }
    public final int getPageCount() {
        return this.pageCount;
    }
    public final List<KSAppActiveDiscountUserEntity> getDiscounts() {
        return this.discounts;
    }
    public final boolean isLastPage() {
        return this.lastPage;
    }
    public final void nextPage() {
        pageNo++;
    }

    public final void setDiscounts(List<KSAppActiveDiscountUserEntity> discounts) {
        this.discounts = discounts;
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
    public final List<KSAppActiveDiscountUserEntity> getSelectedDiscounts() {
        return this.selectedDiscounts;
    }
    /**
     * Replaces the list object itself, so a list returned earlier by getSelectedDiscounts no
     * longer reflects this state.
     */
    public final void setSelectedDiscounts(List<KSAppActiveDiscountUserEntity> selectedDiscounts) {
        this.selectedDiscounts = selectedDiscounts;
    }
    public final List<KSAppActiveDiscountUserEntity> getCouponHistory() {
        return this.couponHistory;
    }
    public final void setCouponHistory(List<KSAppActiveDiscountUserEntity> couponHistory) {
        this.couponHistory = couponHistory;

        // Only a non-null history reaches the cache; passing null clears the field but leaves the
        // cached copy unchanged.
        if (couponHistory != null){
            CacheManager.getInstance().put("CACHE_KEY_COUPON_HISTORY", couponHistory, KSAppActiveDiscountUserEntity.class);
        }
    }
    public final ArrayList<Integer> getExpandedPositions() {
        return this.expandedPositions;
    }

    /**
     * 获取优惠面额
     */
    public static String getDiscountRateDigit(KSAppActiveDiscountUserEntity discount) {
        String rate =  discount.getDiscountRate();
        String digit = "";
        // Only a rate of exactly three characters is read, and its first character is taken. So
        // "8.5" gives "8", while null, "8" or "10.0" give an empty string. The discount itself
        // must be non-null.
        if (rate != null && rate.length() == 3) {
            digit = String.valueOf(rate.charAt(0));
        }
        return digit;
    }

    /**
     * 获取优惠面额小数部分文字
     */
    public static String getDiscountSliceText(KSAppActiveDiscountUserEntity discount, Resources resources) {
        String rate =  discount.getDiscountRate();
        String slice = "";
        // Uses the same length rule but reads the third character, so "8.5" passes "5" into the
        // discount_slice_of string. Any other length gives an empty string.
        if (rate != null && rate.length() == 3) {
            slice = resources.getString(R.string.discount_slice_of, String.valueOf(rate.charAt(2)));
        }
        return slice;
    }

    /**
     * 获取优惠券标题
     */
    public static String getDiscountTitle(KSAppActiveDiscountUserEntity discount) {
        String title = discount.getDisTitle();
        return title == null ? "" : title;
    }

    /**
     * 获取优惠券过期时间
     */
    public static String getValidTimeText(KSAppActiveDiscountUserEntity discount, Resources resources) {
        Timestamp endTime =  discount.getDisEndTime();
        String validTime = "";
        if (endTime != null) {
            // A new formatter is built on each call and prints the end time as year, month and day
            // joined by hyphens in the default locale. A null end time gives an empty string.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            validTime = resources.getString(R.string.valid_time_of, format.format(endTime));
        }
        return validTime;
    }

    /**
     * 获取优惠券描述
     */
    public static String getDiscountDescription(KSAppActiveDiscountUserEntity discount) {
        String description = discount.getDisDesc();
        return description == null ? "" : description;
    }

}
