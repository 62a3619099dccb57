/*
 * Shows the account screen (login name, bound telephone, coin balance, exclusive coin balance,
 * coupon count and contact text) and routes taps to a UserCenterPresenter. newInstance attaches
 * the presenter, a fresh UserSession, a UserCenterLoader bound to this fragment and a
 * LoadingDialog. onCreateView dereferences the presenter, so an instance made with the bare
 * constructor fails there. On the first view creation the session is seeded from CacheManager,
 * drawn, and then the loader is started. The show methods take their data only from the session
 * and can be called again to redraw, and taps that open another screen are dropped while the
 * matching loader task is not idle.
 */
package com.telvovex.sdk.noxpay.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.noxpay.ui.fetch.UserCenterLoader;
import com.telvovex.sdk.noxpay.ui.presenter.UserCenterPresenter;
import com.telvovex.sdk.noxpay.ui.session.UserSession;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 用户中心
 */
public class UserCenterFragment extends CommonFragment implements View.OnClickListener {
    /**
     * Resolved in the constructor from AppContext. Every handled view except the back icon records
     * its tap through it before acting.
     */
    private EventTracker eventTracker;

    /**
     * Set only by newInstance. It supplies the activity, title view and back icon, and carries out
     * the navigation that taps trigger, so this fragment cannot build its view while it is null.
     */
    private UserCenterPresenter controller;
    
    private View rootView;
    
    private LinearLayout telLayout;
    private TextView loginNameText;
    private TextView telText;
    /**
     * Visible only when showUserInfo finds no bound telephone, hinting that the row opens binding.
     */
    private ImageView telArrow;
    private LinearLayout passwordLayout;
    
    private LinearLayout yeshenCurrencyLayout;
    private TextView yeshenCurrencyText;
    
    private LinearLayout discountLayout;
    private TextView discountText;
    
    private LinearLayout exclusiveLayout;
    private TextView exclusiveText;
    /**
     * Written once per view creation from the app name and never touched by refreshAll.
     */
    private TextView exclusiveDescText;
    
    private LinearLayout downloadLayout;
    
    private Button logoutButton;
    /**
     * Created in newInstance with this fragment. onClick compares its task states against idle to
     * hold back navigation, and onCreateView starts it through load on first creation.
     */
    private UserCenterLoader loader;
    
    /**
     * Per-instance holder that every show method reads from. onCreateView fills it from the cache
     * on the first view creation.
     */
    private UserSession userData;
    private LoadingDialog progressDialog;
    
    // 用于判断是否第一次加载，如果是第一次加载需要尝试读取缓存
    private boolean firstLoad = true;
    
    /**
     * Filled by showContactInfo from the session's getQq value.
     */
    private TextView contactsText;

    
    /**
     * Only resolves the tracker. The presenter, session, loader and dialog are attached afterwards
     * by newInstance.
     */
    public UserCenterFragment() {
        this.eventTracker = EventTracker.getInstance(AppContext.current());
    }
    
    /**
     * 创建用户中心对象
     * @param controller 控制器
     * @return 用户中心
     */
    public static UserCenterFragment newInstance(UserCenterPresenter controller) {
        UserCenterFragment userCenterFragment = new UserCenterFragment();
        userCenterFragment.controller = controller;
        UserSession data = new UserSession();
        // The loader is built before userData is assigned, so during the loader's constructor
        // getUserData still returns null.
        UserCenterLoader loader = new UserCenterLoader(userCenterFragment);
        userCenterFragment.userData = data;
        userCenterFragment.loader = loader;
        // The dialog is created against the presenter's activity, so the presenter must already
        // have an activity when newInstance runs.
        userCenterFragment.progressDialog = LoadingDialog.create(controller.getActivity());
        return userCenterFragment;
    }
    
    /**
     * 刷新全部数据
     */
    private void refreshAll() {
        // Redraws every section from userData. The user, balance, exclusive and discount methods
        // leave a view unchanged when their data is null, so a partly filled session can be drawn.
        showContactInfo();
        showUserInfo();
        showYeshenCurrencyBalance();
        showExclusiveBalance();
        showDiscountCount();
    }
    
    
    @Override
    public void goBack() {
        // While the fragment reports busy, back is ignored. Otherwise the inherited back handling
        // runs first and then the presenter is closed.
        if (!isBusy()) {
            super.goBack();
            controller.close();
        }
    }

    @Override
    protected void bindListeners() {
        // All targets share this fragment as listener and are told apart by view id in onClick.
        // The views must already be looked up, which is why onCreateView calls this after its
        // findViewById calls.
        super.bindListeners();
        // 返回
        controller.getIconBack().setOnClickListener(this);
        // 绑定电话
        telLayout.setOnClickListener(this);
        // 修改密码
        passwordLayout.setOnClickListener(this);
        // 夜神币
        yeshenCurrencyLayout.setOnClickListener(this);
        // 优惠券
        discountLayout.setOnClickListener(this);
        // 专属币
        exclusiveLayout.setOnClickListener(this);
        // 下载
        downloadLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }
    
    /**
     * 展示用户信息
     */
    public void showUserInfo() {
        // Nothing changes when there is no user. With a telephone, the number is shown and the
        // arrow hidden; without one, the bind prompt and arrow appear, matching the ll_tel tap
        // that opens binding only when no telephone exists.
        Resources resources = controller.getActivity().getResources();
        // 显示用户名和电话
        if (userData.getUser() != null) {
            if (userData.getUser().getLoginName() != null) {
                // A null login name keeps whatever greeting text the view already had.
                loginNameText.setText(resources.getString(R.string.hi_login_name, userData.getUser().getLoginName()));
            }
            if (SdkHelper.hasTelephone(userData.getUser())) {
                telText.setText(userData.getUser().getTelephone());
                telArrow.setVisibility(View.GONE);
            } else {
                telArrow.setVisibility(View.VISIBLE);
                telText.setText(resources.getString(R.string.immediate_bind));
            }
        }
    }
    
    /**
     * 展示联系方式
     */
    public void showContactInfo() {
        // Copies the session's getQq value straight into the contact text.
        contactsText.setText(userData.getQq());
    }
    
    /**
     * 展示用户的夜神币余额
     */
    public void showYeshenCurrencyBalance() {
        Resources resources = controller.getActivity().getResources();
        // 显示用户的夜神币余额
        if (userData.getBalance() != null && userData.getBalance().getBalanceCoin() != null) {
            yeshenCurrencyText.setText(resources.getString(R.string.a_of,
                    SdkHelper.formatCents(userData.getBalance().getBalanceCoin())));
        }
    }
    
    /**
     * 展示用户的专属币余额
     */
    public void showExclusiveBalance() {
        Resources resources = controller.getActivity().getResources();
        // 显示用户的专属币余额
        if (userData.getExclusive() != null && userData.getExclusive().getExCoin() != null) {
            exclusiveText.setText(resources.getString(R.string.a_of,
                    SdkHelper.formatCents(userData.getExclusive().getExCoin())));
        }
    }
    
    /**
     * 显示用户的可用优惠券数量
     */
    public void showDiscountCount() {
        Resources resources = controller.getActivity().getResources();
     // 显示用户的优惠券
        if (userData.getDiscountCount() != null) {
            discountText.setText(resources.getString(R.string.pieces_of, userData.getDiscountCount().toString()));
        }
    }

    /**
     * These getters are the only access from outside this class to the private presenter, session
     * and dialog fields.
     */
    public UserCenterPresenter getController() {
        return controller;
    }

    public UserSession getUserData() {
        return userData;
    }

    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }
    

    @Override
    public void onClick(View v) {
        // Each branch except the back icon records the tap first, so tracking happens even when
        // the guarded action is then skipped.
        switch (v.getId()) {
        case R.id.icon_back:
            goBack();
            break;
        case R.id.ll_tel:
            eventTracker.track("90", "bind_tel", getClass().getSimpleName(), "btn_bind");
            // 绑定手机号
            if (loader.getProfileTask().state == loader.getProfileTask().idle
                    && !SdkHelper.hasTelephone(userData.getUser())) {
                controller.bindTelephone();
            }
            break;
        case R.id.ll_passwd:
            eventTracker.track("90", "user_center", getClass().getSimpleName(), "btn_pass");
            // 修改密码
            if (loader.getProfileTask().state == loader.getProfileTask().idle) {
                controller.modifyPassword();
            }
            break;
        case R.id.ll_yeshen_currency:
            eventTracker.track("90", "user_center", getClass().getSimpleName(), "btn_yeshen_coin");
            // 夜神币充值
            if (loader.getBalanceTask().state == loader.getBalanceTask().idle) {
                controller.openCoinLog();
            }
            break;
        case R.id.ll_discount:
            eventTracker.track("90", "user_center", getClass().getSimpleName(), "btn_discount");
            // 优惠券 
            if (loader.getDiscountCountTask().state == loader.getDiscountCountTask().idle) {
                controller.openCoupons();
            }
            break;
        case R.id.ll_exclusive:
            eventTracker.track("90", "user_center", getClass().getSimpleName(), "btn_exclusive");
            // 专属币
            if (loader.getExclusiveTask().state == loader.getExclusiveTask().idle) {
                controller.openExclusive();
            }
            break;
        case R.id.ll_download:
            eventTracker.track("90", "user_center", getClass().getSimpleName(), "btn_download");
            // Download and logout go straight to the loader with no task-state check.
            loader.showQrCode();
            break;
        case R.id.btn_logout:
            eventTracker.track("90", "user_center", getClass().getSimpleName(), "btn_logout");
            loader.logout();
            break;
        default:
            break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // attachToRoot is false, so the host adds the view itself. The presenter's title is reset
        // each time a view is created.
        rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
        View v = rootView;
        Resources resources = controller.getActivity().getResources();
        controller.getTitleView().setText(resources.getString(R.string.yeshen_account));
        // containerView is inherited from CommonFragment and is pointed at this layout's
        // container.
        containerView = v.findViewById(R.id.container);
        // 初始化控件
        telLayout = (LinearLayout) v.findViewById(R.id.ll_tel);
        loginNameText = (TextView) v.findViewById(R.id.tv_login_name);
        telText = (TextView) v.findViewById(R.id.tv_tel);
        telArrow = (ImageView) v.findViewById(R.id.iv_tel_angle);
        passwordLayout = (LinearLayout) v.findViewById(R.id.ll_passwd);
        yeshenCurrencyLayout = (LinearLayout) v.findViewById(R.id.ll_yeshen_currency);
        yeshenCurrencyText = (TextView) v.findViewById(R.id.tv_yeshen_currency);
        discountLayout = (LinearLayout) v.findViewById(R.id.ll_discount);
        discountText = (TextView) v.findViewById(R.id.tv_discount);
        exclusiveLayout = (LinearLayout) v.findViewById(R.id.ll_exclusive);
        exclusiveText = (TextView) v.findViewById(R.id.tv_exclusive);
        exclusiveDescText = (TextView) v.findViewById(R.id.tv_exclusive_desc);
        downloadLayout = (LinearLayout) v.findViewById(R.id.ll_download);
        logoutButton = (Button) v.findViewById(R.id.btn_logout);
        contactsText = (TextView) v.findViewById(R.id.tv_contacts);
        
        // 为事件绑定监听器
        bindListeners();
        // Joins the app name from the payment_context AppContext with the exclusive_currency
        // string.
        exclusiveDescText.setText(AppContext.get("payment_context").getAppEntity().getAppName() + resources.getString(R.string.exclusive_currency));

        // firstLoad is per instance. Cache reads and loader.load run only on the first view
        // creation, and later recreations redraw from userData alone.
        if(firstLoad) {
            // Cleared before any loading, so a later onCreateView on this instance takes the else
            // branch even if this pass fails partway.
            firstLoad = false;
            // 首先尝试读取缓存数据
            NoxConfigEntity cachedConfig = CacheManager.getInstance().get("CACHE_KEY_CONFIG", NoxConfigEntity.class, userData.getConfig());
            userData.setConfig(cachedConfig);
            
            KSUserEntity cachedUser = CacheManager.getInstance().get("CACHE_KEY_CURRENT_USER", KSUserEntity.class, userData.getUser());
            userData.setUser(cachedUser);
            
            KSBalanceEntity cachedBalance = CacheManager.getInstance().get("CACHE_KEY_BALANCE",
                    KSBalanceEntity.class, userData.getBalance());
            userData.setBalance(cachedBalance);
            
            KSAppUserExclusiveEntity cachedExclusive = CacheManager.getInstance().get("CACHE_KEY_EXCLUSIVE",
                    KSAppUserExclusiveEntity.class, userData.getExclusive());
            userData.setExclusive(cachedExclusive);
            
            // The count is read as a primitive int, so -1 marks no cached value and becomes null.
            // Any other value, including 0, is kept as the count.
            int cachedCount = CacheManager.getInstance().getInt("CACHE_KEY_DISCOUNT_COUNT", -1);
            if (cachedCount == -1) {
                userData.setDiscountCount(null);
            } else {
                userData.setDiscountCount(cachedCount);
            }
            // 先展示缓存数据，再拉取用户中心数据
            refreshAll();
            
            loader.load();
        } else {
            refreshAll();
        }
        return rootView;
    }
}
