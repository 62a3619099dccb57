/*
 * Drives the order payment screen: it shows goods and price, lets the user cut the amount with a
 * coupon, exclusive coins and balance, and shows what is still to pay and any rebate. newInstance
 * wires the host screen, a fresh OrderSettlement and a ConsumeController that receives this
 * fragment, all before the fragment is added. Views are looked up in onStart, once per created
 * view, and filled first from cached entities and then from the controller's request.
 * applyDiscount and applyExclusive keep a coupon and exclusive coins from being used together. The
 * toggle handler and refreshCoupon finish with refreshBalanceText, which recomputes the remaining
 * amount and picks the payment controls.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.common.handler.ActivityResultHandler;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.payment.PaymentManager;
import com.telvovex.sdk.payment.ui.checkout.OrderSettlement;
import com.telvovex.sdk.payment.ui.controller.ConsumeController;
import com.telvovex.sdk.payment.ui.flow.ConsumeScreen;
import com.telvovex.sdk.share.ui.widget.PayBtnGroup;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;

public class ConsumeFragment extends CommonFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set only by newInstance; isReady() gates the exclusive toggle, the coupon list, the single
     * pay button and refreshCoupon.
     */
    ConsumeController controller;
    /**
     * Holds the order, the cached entities, the selected coupon index, the exclusive flag and the
     * derived cut and remaining amounts; the views only mirror it.
     */
    OrderSettlement state;
    EventTracker tracker = EventTracker.getInstance(AppContext.getDefault());
    private ConsumeScreen host;
    private View rootView;
    /**
     * True from onCreateView until the next onStart has looked up the views, so a later start of
     * the same view does not rebind, reload the cache or request again.
     */
    private boolean viewCreated;
    /**
     * True from onCreate until onDestroyView: the first view of this instance loads from cache and
     * requests fresh data, while a view rebuilt later without a new onCreate reuses the existing
     * state.
     */
    private boolean restoreFromCache;
    private LoadingDialog loader;
    /**
     * 目前属于可配项
     */
    private PayBtnGroup payBtnGroup;
    private Button payButton;
    private TextView balanceDescView;
    private TextView exclusiveDescView;
    private TextView discountDescView;
    private TextView goodsView;
    private TextView priceView;
    private TextView discountView;
    private TextView balanceView;
    private TextView exclusiveView;
    private ToggleButton exclusiveToggle;
    private TextView stillPayView;
    private LinearLayout couponContainer;
    private TextView rebateView;
    private LinearLayout bindLayout;
    private TextView bindButton;

    public static ConsumeFragment newInstance(ConsumeScreen consumeScreen) {
        ConsumeFragment fragment = new ConsumeFragment();
        fragment.host = consumeScreen;
        OrderSettlement state = new OrderSettlement();
        ConsumeController controller = new ConsumeController(fragment);
        fragment.state = state;
        fragment.controller = controller;
        fragment.loader = LoadingDialog.create(consumeScreen.getActivity());
        return fragment;
    }

    /**
     * Index rules: 0 or more selects that coupon from state.getDiscounts(), -1 means coupons exist
     * but none is used, and -2 means there are none. Selecting a coupon calls
     * applyExclusive(false), and applyExclusive(true) calls back here with -1 or -2; neither of
     * those calls recurses again, so the mutual calls stop after one step.
     */
    private void applyDiscount(int discountIndex) {
        Resources resources = host.getActivity().getResources();
        state.selectDiscount(discountIndex);
        if (discountIndex >= 0) { //赠送券
            applyExclusive(false);
            state.computeDiscountCutMoney();
            discountDescView.setVisibility(View.VISIBLE);
            discountDescView.setText(resources.getString(
                    com.telvovex.sdk.R.string.discount_of, state.getDiscounts().get(discountIndex).getDiscountRate()));
            discountView.setTextColor(resources.getColor(com.telvovex.sdk.R.color.colorDanger));
            discountView.setText(SdkHelper.getCutMoneyText(resources, state.getDiscountCutMoney()));
        } else { //不用券和空券
            discountDescView.setVisibility(View.GONE);
            discountView.setTextColor(resources.getColor(com.telvovex.sdk.R.color.fontColorWeak));
            if (discountIndex == -1) {
                discountView.setText(resources.getString(com.telvovex.sdk.R.string.not_used));
            } else {
                discountView.setText(resources.getString(com.telvovex.sdk.R.string.discount_coupon_none));
            }
            state.clearDiscountCutMoney(0L);
        }
    }

    /**
     * Turning coins on first drops any coupon (-1 when coupons exist, -2 when the list is null or
     * empty) and only then computes the exclusive cut. setChecked notifies the toggle's listener
     * when its state changes, so once listeners are bound, a change made here can also run
     * onCheckedChanged.
     */
    private void applyExclusive(boolean isUsed) {
        Resources resources = host.getActivity().getResources();
        state.applyExclusive(isUsed);
        if (isUsed) {
            if (state.getDiscounts() != null && state.getDiscounts().size() > 0) {
                applyDiscount(-1);
            } else {
                applyDiscount(-2);
            }
            state.computeExclusiveCutMoney();
            exclusiveView.setText(SdkHelper.getCutMoneyText(resources, state.getExclusiveCutMoney()));
            exclusiveView.setTextColor(resources.getColor(com.telvovex.sdk.R.color.colorDanger));
            exclusiveToggle.setChecked(true);
        } else {
            // With no coins the toggle is not touched; refreshExclusive hides it when the count is
            // 0.
            if (state.getExclusiveCoin() > 0) {
                exclusiveView.setText(resources.getString(com.telvovex.sdk.R.string.not_used));
                exclusiveToggle.setChecked(false);
            } else {
                exclusiveView.setText(resources.getString(com.telvovex.sdk.R.string.exclusive_currency_none));
            }
            exclusiveView.setTextColor(resources.getColor(com.telvovex.sdk.R.color.fontColorWeak));
            state.clearExclusiveCutMoney(0L);
        }
    }

    /**
     * Redraws every section from state without recomputing the remaining amount; exclusive runs
     * after discount, so the exclusive choice is applied last and can clear a coupon shown a
     * moment before.
     */
    private void refreshAll() {
        refreshPayButtons();
        refreshBindVisibility();
        refreshBalance();
        refreshDiscount();
        refreshExclusive();
    }

    /**
     * Submission is tied to the loader. While it is not idle, nothing is sent and the tap is
     * dropped.
     */
    final void pay() {
        // Logs the pay type the caller set beforehand, for example 99 from the single pay button.
        Logger.debug(TAG, "SelectedPayType=" + state.getConsume().getPayedType());
        if (loader.isIdle()) {
            loader.showLoading();
            controller.submitPayment();
        }
    }

    /**
     * Call after applyDiscount or applyExclusive: it computes the balance cut, then the remaining
     * amount from whatever cuts state already holds, and picks the payment controls from that
     * result.
     */
    private void refreshBalanceText() {
        Resources resources = host.getActivity().getResources();
        state.computeBalanceCutMoney();
        if (state.getBalance() == null || state.getBalance().getBalanceCoin() <= 0) {
            balanceView.setTextColor(resources.getColor(com.telvovex.sdk.R.color.fontColorWeak));
            balanceView.setText(resources.getString(com.telvovex.sdk.R.string.yeshen_currency_none));
        } else {
            balanceView.setTextColor(resources.getColor(com.telvovex.sdk.R.color.colorDanger));
            balanceView.setText(SdkHelper.getCutMoneyText(resources, state.getBalanceCutMoney()));
        }
        state.computeRemainingMoney();
        // Anything still owed shows the configurable button group; when nothing remains, only the
        // single pay button shows, and it submits with pay type 99.
        if (state.getRemainingMoney() > 0) {
            payButton.setVisibility(View.GONE);
            payBtnGroup.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.VISIBLE);
            payBtnGroup.setVisibility(View.GONE);
        }
        stillPayView.setText(resources.getString(com.telvovex.sdk.R.string.money_of,
                SdkHelper.formatCents(state.getRemainingMoney())));
        if (!state.hasRebateRule()) { //没有返利规则
            rebateView.setVisibility(View.GONE);
        } else { //具备返利规则
            rebateView.setVisibility(View.VISIBLE);
            // Without a coupon, the rebate is computed from the remaining amount with the rule
            // formula and inserted as exclusive-coin text into the consume note format string,
            // which is rendered as HTML. With a coupon, only the coupon-specific note is shown, or
            // nothing when that note is null or empty.
            if (state.getDiscountIndex() < 0) { //没有使用代金券
                long rCoin = PaymentManager.evalCoinFormula(state.getRemainingMoney(), state.getRebate().getRule());
                String strRule = String.format(state.getRebate().getConsumeNote(),
                        resources.getString(com.telvovex.sdk.R.string.exclusive_of, SdkHelper.formatCents(rCoin)));
                rebateView.setText(Html.fromHtml(strRule));
            } else { //使用代金券了
                if (state.getRebate().getConsumeDiscountNote() != null
                        && state.getRebate().getConsumeDiscountNote().length() > 0) { //有使用代金券时的返利规则
                    rebateView.setText(state.getRebate().getConsumeDiscountNote());
                } else { //没有使用代金券时的返利说明
                    rebateView.setText("");
                }
            }
        }
    }

    @Override
    public final void goBack() {
        // While busy the back tap is ignored; otherwise the host asks the user to confirm
        // quitting.
        if (!isBusy()) {
            super.goBack();
            host.showQuitConfirm();
        }
    }

    /**
     * Runs from onStart after the views are found; the button group's listener is set separately
     * in refreshPayButtons.
     */
    @Override
    protected final void bindListeners() {
        super.bindListeners();
        host.getIconBack().setOnClickListener(this);
        exclusiveToggle.setOnCheckedChangeListener(this);
        bindButton.setOnClickListener(this);
        couponContainer.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    /**
     * Does nothing until the controller is ready, then enables the toggle that onStart disabled.
     * With no coupons and some coins, the first view of this instance switches coins on
     * automatically, while a rebuilt view keeps the stored choice. It then recomputes the
     * remaining amount.
     */
    public final void refreshCoupon() {
        if (controller.isReady()) {
            if (!exclusiveToggle.isEnabled()) {
                exclusiveToggle.setEnabled(true);
            }
            if ((state.getDiscounts() == null || state.getDiscounts().size() == 0) &&
                    state.getExclusiveCoin() > 0) { //赠送币初始化
                if (restoreFromCache) {
                    applyExclusive(true);
                } else {
                    applyExclusive(state.isExclusiveUsed());
                }
            }
            refreshBalanceText();
        }
    }

    public final ConsumeScreen getContract() {
        return host;
    }

    public final OrderSettlement getState() {
        return state;
    }

    public final LoadingDialog getLoader() {
        return loader;
    }

    /**
     * A null list means coupons are not loaded yet, so the "none" text set by applyDiscount(-2) is
     * blanked; an empty list keeps the "none" text; otherwise the stored index is reapplied.
     */
    public final void refreshDiscount() {
        if (state.getDiscounts() != null) {
            if (state.getDiscounts().size() > 0) {
                applyDiscount(state.getDiscountIndex());
            } else {
                applyDiscount(-2);
            }
        } else {
            applyDiscount(-2);
            discountView.setText("");
        }
    }

    /**
     * With no exclusive entity, both texts are blanked and the toggle is hidden. With an entity,
     * the stored choice is reapplied, and the description and toggle are hidden when the coin
     * count is exactly 0.
     */
    public final void refreshExclusive() {
        Resources resources = host.getActivity().getResources();
        if (state.getExclusive() != null) {
            applyExclusive(state.isExclusiveUsed());
            if (state.getExclusiveCoin() == 0) {
                exclusiveDescView.setVisibility(View.GONE);
                exclusiveToggle.setVisibility(View.GONE);
            } else {
                exclusiveDescView.setVisibility(View.VISIBLE);
                exclusiveToggle.setVisibility(View.VISIBLE);
                exclusiveDescView.setText(SdkHelper.getTotalOfText(resources, state.getExclusiveCoin()));
            }
        } else {
            exclusiveDescView.setText("");
            exclusiveView.setText("");
            exclusiveToggle.setVisibility(View.GONE);
        }
    }

    /**
     * The bind-phone row shows only when a user is known and that user has no telephone.
     */
    public final void refreshBindVisibility() {
        if (state.getUser() == null || SdkHelper.hasTelephone(state.getUser())) {
            bindLayout.setVisibility(View.GONE);
        } else {
            bindLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows goods and price. Before the view exists (showConsume calls it before the add) it does
     * nothing; onStart shows them then.
     */
    public final void refreshConsume() {
        if (goodsView != null && state.getConsume() != null) {
            goodsView.setText(state.getConsume().getGoodsTitle());
            priceView.setText(host.getActivity().getResources().getString(R.string.money_of,
                    SdkHelper.formatCents(state.getConsume().getOrderCoin())));
        }
    }

    /**
     * Only the description line is set here; the balance amount text is written by
     * refreshBalanceText. A null balance blanks both.
     */
    public final void refreshBalance() {
        Resources resources = host.getActivity().getResources();
        if (state.getBalance() != null) {
            if (state.getBalance().getBalanceCoin() == 0) {
                balanceDescView.setVisibility(View.GONE);
            } else {
                balanceDescView.setVisibility(View.VISIBLE);
                balanceDescView.setText(SdkHelper.getTotalOfText(resources,
                        state.getBalance().getBalanceCoin()));
            }
        } else {
            balanceView.setText("");
            balanceDescView.setText("");
        }
    }

    /**
     * Rebuilds the buttons from the payment config on each call; with no config yet, the group
     * keeps whatever it showed before.
     */
    public final void refreshPayButtons() {
        Logger.debug(TAG, " updateByConfig");
        if (state.getConfig() != null) {
            payBtnGroup.onShow(payBtnGroup.createPayBtnDatasByConfig(state.getConfig()), new PayTypeClickListener(this));
        }
    }

    /**
     * Results go to the handler registered in the "payment_context" AppContext, if there is one;
     * only the Intent is passed on, not the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHandler handler = AppContext.get("payment_context").getActivityResultHandler();
        if (handler != null) {
            handler.onActivityResult(data);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        switch (buttonView.getId()) {
            case com.telvovex.sdk.R.id.tb_exclusive:
                //eventTracker消费页_赠送币开关(开和关)
                tracker.track("90",
                        "consume",
                        this.getClass().getSimpleName(),
                        "toggle_exclusive");
                // Ignored until the controller is ready; onStart keeps the toggle disabled until
                // refreshCoupon enables it.
                if (controller.isReady()) {
                    applyExclusive(checked);
                    refreshBalanceText();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.telvovex.sdk.R.id.icon_back:
                goBack();
                break;
            //绑定手机
            case R.id.tv_bind:
                //eventTracker:消费页_绑定手机号
                tracker.track("90",
                        "bind_tel",
                        this.getClass().getSimpleName(),
                        "btn_bind");
                // Starts a user info fetch only when the bind state is idle, so taps during a
                // running fetch do nothing.
                if (controller.getBindState().current == controller.getBindState().idle) {
                    host.fetchUserInfo();
                }
                break;
            //调用代金券列表页面
            case R.id.ll_select_coupon:
                //eventTracker消费页_打开优惠券列表
                tracker.track("90",
                        "consume",
                        this.getClass().getSimpleName(),
                        "select_coupon");
                if (controller.isReady()) {
                    host.openCouponList();
                }
                break;
            case com.telvovex.sdk.R.id.btn_pay:
                //eventTracker消费页_支付按钮点击
                tracker.track("90", "consume",
                        this.getClass().getSimpleName(), "btn_pay_99");
                // The single button always pays with type 99; refreshBalanceText shows it only
                // when nothing remains to pay.
                if (controller.isReady()) {
                    state.getConsume().setPayedType(99);
                    pay();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreFromCache = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is only inflated here; because this flag is set, onStart looks the views up and
        // binds them.
        viewCreated = true;
        rootView = inflater.inflate(com.telvovex.sdk.R.layout.fragment_consume, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A view recreated after this takes the non-cache branch in onStart and keeps the current
        // selection.
        restoreFromCache = false;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Runs once per created view; later starts of the same view only call super.
        if (viewCreated) {
            View v = rootView;
            Resources resources = host.getActivity().getResources();
            //头部
            host.getTitleView().setText(resources.getString(com.telvovex.sdk.R.string.yeshen_pay));
            //内容
            containerView = v.findViewById(com.telvovex.sdk.R.id.container);
            bindLayout = (LinearLayout) v.findViewById(com.telvovex.sdk.R.id.ll_bind);
            bindButton = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_bind);
            goodsView = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_goods);
            priceView = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_price);
            discountDescView = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_discount_desc);
            discountView = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_discount);
            exclusiveDescView = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_exclusive_desc);
            exclusiveView = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_exclusive);
            exclusiveToggle = (ToggleButton) v.findViewById(com.telvovex.sdk.R.id.tb_exclusive);
            // Stays disabled until refreshCoupon sees the controller ready.
            exclusiveToggle.setEnabled(false);
            balanceDescView = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_balance_desc);
            balanceView = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_balance);
            stillPayView = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_still_pay);
            couponContainer = (LinearLayout) v.findViewById(com.telvovex.sdk.R.id.ll_select_coupon);
            rebateView = (TextView) v.findViewById(com.telvovex.sdk.R.id.tv_rebate);
            rebateView.setVisibility(View.GONE);
            payButton = (Button) v.findViewById(com.telvovex.sdk.R.id.btn_pay);
            payBtnGroup = (PayBtnGroup) v.findViewById(R.id.pay_btn_group);
            // Both payment controls stay hidden until refreshBalanceText knows the remaining
            // amount.
            payButton.setVisibility(View.GONE);
            payBtnGroup.setVisibility(View.GONE);

            bindListeners();

            if (state.getConsume() != null) {
                goodsView.setText(state.getConsume().getGoodsTitle());
                priceView.setText(resources.getString(com.telvovex.sdk.R.string.money_of,
                        SdkHelper.formatCents(state.getConsume().getOrderCoin())));
            }
            if (restoreFromCache) {
                // Cached entities are drawn first, with the current state value passed as the
                // fallback, and controller.requestData() then fetches fresh ones.
                state.setConfig(CacheManager.getInstance().get("CACHE_KEY_CONFIG", NoxConfigEntity.class, state.getConfig()));//初始化对应该activity的消费配置，比如按钮
                state.setUser(CacheManager.getInstance().get("CACHE_KEY_CURRENT_USER", KSUserEntity.class, state.getUser()));//当前用户
                state.setBalance(CacheManager.getInstance().get("CACHE_KEY_BALANCE", KSBalanceEntity.class, state.getBalance()));//当前余额
                state.setExclusive(CacheManager.getInstance().get("CACHE_KEY_EXCLUSIVE", KSAppUserExclusiveEntity.class, state.getExclusive()));//当前赠送币
                state.setDiscounts(CacheManager.getInstance().getList("CACHE_KEY_CONSUME_COUPON", KSAppActiveDiscountUserEntity.class, state.getDiscounts()));//当前优惠券
                refreshAll();
                // Reset after refreshAll, so the cached screen is drawn with the earlier selection
                // while later refreshes see coins unused and coupon index 0.
                state.resetExclusiveUsed(false);
                state.setDiscountIndex(0);
                controller.requestData();
            } else {
                // A rebuilt view redraws from the state it already has and sends no request.
                refreshAll();
                refreshCoupon();
            }
            viewCreated = false;
        }
        super.onStart();
    }
}
