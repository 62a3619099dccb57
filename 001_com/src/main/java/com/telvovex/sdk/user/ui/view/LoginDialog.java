/*
 * Login dialog where the user types a name and password, or picks a saved account, and the request
 * goes to LoginPresenter behind a LoadingDialog. It must be built with newInstance, which supplies
 * the controller, AccountStore, presenter and loading dialog that every later step reads.
 * onCreateView inflates the layout and sets needsInit. onStart then looks up the views, builds the
 * account adapter and wires listeners through bindViews. On the first launch it calls
 * loginPresenter.runLoad(); later it fills the saved account and the list itself.
 * AccountSelectListener and FocusVisibilityListener act on its package-visible fields.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.share.ui.widget.ToggleImageView;
import com.telvovex.sdk.user.ui.account.AccountAdapter;
import com.telvovex.sdk.user.ui.model.AccountStore;
import com.telvovex.sdk.user.ui.login.FindPassInputTelController;
import com.telvovex.sdk.user.ui.login.LoginDialogController;
import com.telvovex.sdk.user.ui.login.RegisterController;
import com.telvovex.sdk.user.ui.presenter.LoginPresenter;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

import java.util.ArrayList;

public class LoginDialog extends CommonDialog implements View.OnClickListener {

    /**
     * These four fields are package-visible because AccountSelectListener and
     * FocusVisibilityListener in this package read them directly.
     */
    AccountStore accountStore;
    EditText passwordField;
    EditText userNameField;
    ImageView clearButton;
    /**
     * Stays true until onStart has taken the runLoad branch once.
     */
    private boolean firstLaunch = true;
    /**
     * Set by onCreateView so that onStart looks up views and wires listeners once per created
     * view, not on every start.
     */
    private boolean needsInit;
    /**
     * Supplies the host activity and close(). It stays null unless the dialog came from
     * newInstance, and most handlers dereference it.
     */
    private LoginDialogController loginCallback;
    private ToggleImageView accountToggle;
    /**
     * 保存账号的listview
     */
    private ListView accountList;
    private View accountDivider;
    private AccountAdapter accountAdapter;
    private Button loginButton;
    private Button registerButton;
    private Button findPasswordButton;
    private Button fastPlayButton;
    private EventTracker eventLogger;
    private LoadingDialog progressHandler;
    private LoginPresenter loginPresenter;

    public LoginDialog() {
        eventLogger = EventTracker.getInstance(AppContext.get());
    }

    /**
     * The LoadingDialog is created against the controller's activity, so loginCallback must
     * already have one when this is called.
     */
    public static LoginDialog newInstance(LoginDialogController loginCallback) {
        LoginDialog dialog = new LoginDialog();
        dialog.setCancelable(false);
        dialog.loginCallback = loginCallback;
        AccountStore accountStore = new AccountStore();
        LoginPresenter loginPresenter = new LoginPresenter(dialog);
        LoadingDialog loadingDialog = LoadingDialog.create(loginCallback.getActivity());
        dialog.accountStore = accountStore;
        dialog.loginPresenter = loginPresenter;
        dialog.progressHandler = loadingDialog;
        return dialog;
    }

    /**
     * Flips the toggle, then shows the list if the toggle ends up checked and hides it otherwise.
     * It does nothing before onStart has looked up the toggle.
     */
    final void toggleAccountList() {
        if (this.accountToggle != null) {
            this.accountToggle.toggle();
            if (this.accountToggle.isChecked()) {
                this.accountList.setVisibility(View.VISIBLE);
                return;
            }
            this.accountList.setVisibility(View.GONE);
        }
    }

    /**
     * 下次 onStart 时重新执行首次加载
     */
    public final void resetFirstLaunch(boolean force) {
        // This only takes effect after a new view is created, because onStart checks firstLaunch
        // only inside the needsInit branch.
        firstLaunch = true;
    }

    /**
     * Runs from onStart after every view field has been looked up; run any earlier, these calls
     * would throw on null fields.
     */
    @Override
    protected final void bindViews() {
        super.bindViews();
        this.loginButton.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.findPasswordButton.setOnClickListener(this);
        this.fastPlayButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.accountToggle.setOnClickListener(this);
        this.userNameField.setOnFocusChangeListener(new FocusVisibilityListener(this));
        // Row taps go to AccountSelectListener, which copies the chosen account into the fields.
        this.accountAdapter.setListener(new AccountSelectListener(this));
    }

    /**
     * With at least one saved account, it copies them into the adapter's backing list and shows
     * the toggle and divider. With none, or a null list, it hides both and leaves the list
     * untouched.
     */
    public final void refreshAccountList() {
        if (accountStore.getSavedAccounts() != null && accountStore.getSavedAccounts().size() > 0) {
            this.accountDivider.setVisibility(View.VISIBLE);
            this.accountToggle.setVisibility(View.VISIBLE);

            this.accountStore.getAccountList().clear();
            this.accountStore.getAccountList().addAll(accountStore.getSavedAccounts());

            // With more than 3 accounts, the list height becomes 3.6 times R.dimen.height, so the
            // rest scroll. For example, 40px gives (int) 144.0 = 144px.
            if (accountStore.getSavedAccounts().size() > 3) {
                ViewGroup.LayoutParams layoutParams = this.accountList.getLayoutParams();
                layoutParams.height = (int) (getResources().getDimension(R.dimen.height) * 3.6);
            }
            // The adapter wraps the same list object that was just refilled, so notifying is
            // enough for it to redraw.
            this.accountAdapter.notifyDataSetChanged();
            return;
        }
        this.accountDivider.setVisibility(View.GONE);
        this.accountToggle.setVisibility(View.GONE);
    }

    /**
     * Prefills from the store's current user and moves focus to the password field either way.
     * When a password was filled, the cursor goes to its end. Nothing happens when there is no
     * current user.
     */
    public final void fillSavedAccount() {
        if (accountStore.getCurrentUser() != null) {
            if (accountStore.getCurrentUser().getUserName() != null) {
                userNameField.setText(accountStore.getCurrentUser().getUserName());
            }
            if (accountStore.getCurrentUser().getPassword() != null) {
                this.passwordField.setText(accountStore.getCurrentUser().getPassword());
                this.passwordField.requestFocus();
                this.passwordField.setSelection(this.passwordField.getText().length());
            } else {
                this.passwordField.requestFocus();
            }
        }
    }

    public final LoginDialogController getLoginCallback() {
        return loginCallback;
    }

    public final AccountStore getAccountStore() {
        return accountStore;
    }

    public final LoadingDialog getProgressHandler() {
        return progressHandler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Logger.log(TAG, "onCancel");
        // Reports the cancel to the host activity through setHostData first, then closes through
        // the controller.
        this.loginCallback.getActivity().setHostData(new ApiResult(1116));
        this.loginCallback.close();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // The clear button empties both fields, not only the name.
                this.userNameField.setText("");
                this.passwordField.setText("");
                return;
            case R.id.btn_fast_play:
                this.eventLogger.track("90", "fast_play", getClass().getSimpleName(), "btn_fast_play");
                // When the loading dialog is not idle, the request is skipped, so repeated taps
                // during a request start nothing more.
                if (progressHandler.isIdle()) {
                    progressHandler.start();
                    // 调用Presenter,快速开始
                    loginPresenter.fastPlay();
                }
                return;
            case R.id.btn_find_password:
                this.eventLogger.track("90", "find_pass", getClass().getSimpleName(), "btn_find_pass");
                // Opens the find-password flow over this dialog, passing this dialog to show.
                FindPassInputTelController.create(this.loginCallback.getActivity()).show(this);
                return;
            case R.id.btn_login:
                this.eventLogger.track("90", "login", getClass().getSimpleName(), "btn_login");
                // 隐藏键盘
                InputFocusHelper.hideKeyboard(rootView);

                Resources resource = this.loginCallback.getActivity().getResources();
                // 判断用户名和密码有效性
                String userName = this.userNameField.getText().toString().trim();
                // The message stays null only when every check passes. A non-null message is shown
                // through the loading dialog and no request is sent.
                String message = null;
                if (userName.length() == 0) {
                    message = resource.getString(R.string.error_login_name_null);
                } else if (SdkHelper.getUserNameError(resource, userName) != null
                        && SdkHelper.getTelError(resource, userName) != null
                        // 既不是合法用户名、手机号，也不是合法邮箱
                        && (TextUtils.isEmpty(userName) ? resource.getString(R.string.error_email_null)
                        : !userName.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?")
                        ? resource.getString(R.string.error_email_illegal) : null) != null) {
                    message = resource.getString(R.string.error_login_name_no_exist);
                } else {
                    // Once the name is accepted, the password check alone decides the message.
                    message = SdkHelper.getPasswordError(resource, this.passwordField.getText().toString());
                }

                if (message == null) {
                    if (progressHandler.isIdle()) {
                        this.progressHandler.start();
                        // The entered credentials become the store's current user before
                        // submitLogin is called. The name is trimmed; the password is kept as
                        // typed.
                        KSUserEntity user = new KSUserEntity();
                        user.setUserName(this.userNameField.getText().toString().trim());
                        user.setPassword(this.passwordField.getText().toString());
                        accountStore.setCurrentUser(user);
                        loginPresenter.submitLogin();
                    }
                } else {
                    this.progressHandler.showError(message);
                }
                return;

            case R.id.btn_register:
                this.eventLogger.track("90", "register", getClass().getSimpleName(), "btn_register");
                // Opens the register flow over this dialog, passing this dialog to show.
                RegisterController.create(this.loginCallback.getActivity()).show(this);
                return;

            case R.id.toggle_list:
                toggleAccountList();
                return;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.view_login, container, false);
        // Each new view is marked for lookup in the next onStart, and the loading dialog is reset
        // on every view creation.
        needsInit = true;
        this.progressHandler.reset();
        return rootView;
    }

    @Override
    public void onStart() {
        // Runs once per created view. Every findViewById must happen before bindViews, which
        // dereferences these fields.
        if (needsInit) {
            View view = rootView;
            this.passwordField = (EditText) view.findViewById(R.id.edit_password);
            this.userNameField = (EditText) view.findViewById(R.id.edit_user_name);
            this.accountToggle = (ToggleImageView) view.findViewById(R.id.toggle_list);
            this.accountDivider = view.findViewById(R.id.v_sep);
            this.accountList = (ListView) view.findViewById(R.id.lv_accounts);

            // A fresh empty list is given to the store each time, and the adapter is built on that
            // same object. Later refreshAccountList edits therefore show up through
            // notifyDataSetChanged.
            this.accountStore.setAccounts(new ArrayList<KSUserEntity>());
            this.accountAdapter = new AccountAdapter(this.loginCallback.getActivity(),
                    R.layout.listview_account_item,
                    accountStore.getAccountList());
            this.accountList.setAdapter(this.accountAdapter);

            this.loginButton = (Button) view.findViewById(R.id.btn_login);
            this.registerButton = (Button) view.findViewById(R.id.btn_register);
            this.findPasswordButton = (Button) view.findViewById(R.id.btn_find_password);
            this.fastPlayButton = (Button) view.findViewById(R.id.btn_fast_play);
            this.clearButton = (ImageView) view.findViewById(R.id.iv_clear);
            this.bindViews();
            // Only the first launch delegates loading to the presenter. Later launches fill the
            // fields and list from the store's existing data.
            if (firstLaunch) {
                firstLaunch = false;
                this.loginPresenter.runLoad();
            } else {
                fillSavedAccount();
                refreshAccountList();
            }
            needsInit = false;
        }
        // super.onStart runs only after initialisation, whichever branch was taken.
        super.onStart();
    }
}
