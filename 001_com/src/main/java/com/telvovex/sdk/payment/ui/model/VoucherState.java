/*
 * Holds the paging, selection and message data behind a voucher list screen, and turns voucher
 * entity fields into display strings. Callers write the list, total and loading flag through
 * setters and read them back through getters. nextPage advances the page counter, and setVouchers
 * checks that counter so that only a list set while the page is still 1 is written to the shared
 * cache. The static helpers each read one entity and return an empty string when the field they
 * need is null, so views can bind their results directly.
 */
package com.telvovex.sdk.payment.ui.model;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;
import com.miralor.client.entity.KSAppMsgUcEntity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements Serializable, so a whole state object can be serialized with its lists. page starts
 * at 1, and the two selection lists start empty rather than null.
 */
public final class VoucherState implements Serializable {
    private int page = 1;
    private int total;
    private int selected;
    private boolean loading;
    private KSAppMsgUcEntity message;
    private List<KSAppMsgUcEntity> messages;
    private List<KSAppActiveVoucherUserEntity> vouchers;
    private List<KSAppActiveVoucherUserEntity> selectedVouchers = new ArrayList<>();
    /**
     * Returned directly by getSelectedIds, so callers add and remove ids on this same list.
     * Nothing in this class keeps it in step with selectedVouchers or selected.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * 设置message
     * @param message KSAppMsgUcEntity
     */
    public final void setMessage(KSAppMsgUcEntity message) {
        this.message = message;
    }

    /**
     * 设置用户所有可用的Voucher list，第一页时写入缓存
     * @param vouchers List
     */
    public final void setVouchers(List<KSAppActiveVoucherUserEntity> vouchers) {
        this.vouchers = vouchers;

        // Caching depends on the current page, so setVouchers must run before nextPage for the
        // first page's list to be cached. A null list replaces the field but is never cached, and
        // on later pages the field is replaced without caching.
        if (page == 1 && vouchers != null) {
            CacheManager.getInstance().putList("CACHE_KEY_VOUCHER",
                    vouchers, KSAppActiveVoucherUserEntity.class);
        }
    }

    /**
     * 设置总的可用Voucher个数
     * @param total Integer
     */
    public final void setTotal(int total) {
        this.total = total;
    }

    /**
     * 设置page的状态（loading and not loading）
     * @param loading boolean
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 设置用户所选择的Voucher列表
     * @param selectedVouchers List
     */
    public final void setSelectedVouchers(List<KSAppActiveVoucherUserEntity> selectedVouchers) {
        // Can replace the initial empty list with null, after which getSelectedVouchers returns
        // null.
        this.selectedVouchers = selectedVouchers;
    }

    /**
     * 设置用户选择的Voucher总数
     * @param selected Integer
     */
    public final void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * 返回用户所有可用的Voucher列表
     * @return List
     */
    public final List<KSAppActiveVoucherUserEntity> getVouchers() {
        return vouchers;
    }

    /**
     * 返回page的状态（loading or not loading）
     * @return boolean
     */
    public final boolean isLoading() {
        return loading;
    }

    /**
     * 返回用所选择的Voucher列表
     * @return List
     */
    public final List<KSAppActiveVoucherUserEntity> getSelectedVouchers() {
        return selectedVouchers;
    }

    /**
     * 返回用户所选择的Voucher个数
     * @return Integer
     */
    public final int getSelected() {
        return selected;
    }

    /**
     * 返回voucher对应的id list
     * @return List
     */
    public final ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * 返回页码
     * @return Integer
     */
    public final int getPage() {
        return page;
    }

    /**
     * 返回用户的总的Voucher个数
     * @return Integer
     */
    public final int getTotal() {
        return total;
    }

    /**
     * 页码++
     */
    public final void nextPage() {
        // No upper bound is checked against total, so callers decide when to stop paging.
        page++;
    }

    /**
     * 设置消息列表
     * @param messages List
     */
    public final void setMessages(List<KSAppMsgUcEntity> messages) {
        this.messages = messages;
    }

    /**
     * 返回message
     * @return KSAppMsgUcEntity
     */
    public final KSAppMsgUcEntity getMessage() {
        return message;
    }

    /**
     * 返回消息列表
     * @return List
     */
    public final List<KSAppMsgUcEntity> getMessages() {
        return messages;
    }

    /**
     * 返回VoucherPrice
     * @param entity KSAppActiveVoucherUserEntity
     * @return String
     */
    public static String getVoucherPriceText(KSAppActiveVoucherUserEntity entity) {
        // entity must not be null here or in any other static helper below, since it is
        // dereferenced at once; only the fields read from it may be null.
        String priceText = "";
        // vcPrice is passed to SdkHelper.formatCents, and a null price gives an empty string.
        Long voucherPrice = entity.getVcPrice();
        if (voucherPrice != null) {
            priceText = SdkHelper.formatCents(voucherPrice);
        }
        return priceText;
    }

    /**
     * 返回voucher的最小可用面额
     * @param entity KSAppActiveVoucherUserEntity
     * @param resources Resources
     * @return String
     */
    public static String getMinMoneyText(KSAppActiveVoucherUserEntity entity, Resources resources) {
        String minMoneyText = "";
        if (entity.getMinMoney() != null) {
            // The formatted minimum is inserted into the use_min_money_of resource string. Without
            // a minimum the result is empty, not a sentence with a blank amount.
            minMoneyText = resources.getString(R.string.use_min_money_of,
                    SdkHelper.formatCents(entity.getMinMoney()));
        }
        return minMoneyText;
    }

    /**
     * 返回voucher 的title
     * @param entity KSAppActiveVoucherUserEntity
     * @return String
     */
    public static String getVoucherTitle(KSAppActiveVoucherUserEntity entity) {
        String title = entity.getVcTitle();
        // A null title becomes the empty string; any other title, including a blank one, is
        // returned unchanged.
        if(title == null) {
            title = "";
        }
        return title;
    }

    /**
     * 返回voucher的可用日期（有效期）
     * @param entity KSAppActiveVoucherUserEntity
     * @param resources Resources
     * @return String
     */
    public static String getValidTimeText(KSAppActiveVoucherUserEntity entity,
                                          Resources resources) {
        String timeText = "";
        final Timestamp time = entity.getVcEndTime();
        if (time != null) {
            // A new SimpleDateFormat is built on each call with the device's default locale. It
            // gives day-only text with a four-digit year, then month and day, separated by
            // hyphens, so the time of day is dropped before the text is placed into valid_time_of.
            String timeV = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault()).format(time);
            timeText = resources.getString(R.string.valid_time_of, timeV);
        }
        return timeText;
    }

    /**
     * 返回voucher的描述信息
     * @param entity KSAppActiveVoucherUserEntity
     * @return String
     */
    public static String getVoucherDesc(KSAppActiveVoucherUserEntity entity) {
        String desc = entity.getVcDesc();
        if(desc == null) {
            desc = "";
        }
        return desc;
    }
}
