/*
 * Register dialog with two tabs: a phone form run by TelRegisterView and a name form run by
 * RegisterClickListener. Both share this dialog's tracker, RegisterManager, RegisterPresenter and
 * LoadingDialog, which newInstance creates along with the RegisterController link. onCreateView
 * finds and wires the tab toggles and tab layouts, and onActivityCreated opens the phone tab. A
 * tab tap checks its toggle, and onCheckedChanged switches forms through showTab: child fragments
 * on API 17 and above, inflated views reused in the same container below. Back goes to the
 * controller, and onDestroyView stops the phone form's code timer.
 */
package com.telvovex.sdk.user.ui.view;

import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.telvovex.sdk.R;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.user.ui.model.RegisterManager;
import com.telvovex.sdk.user.ui.login.RegisterController;
import com.telvovex.sdk.user.ui.login2.RegisterPresenter;

public class RegisterDialog extends CommonDialog implements DialogInterface.OnKeyListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Public so the form controllers can log their clicks through it.
     */
    public EventTracker eventLogger;
    /**
     * Public, created on first use by showTab, and read by onDestroyView to stop its code timer.
     */
    public TelRegisterView telFormController;
    private RegisterController dismissCallback;
    private RegisterManager registerManager;
    private RegisterPresenter registerPresenter;
    private LoadingDialog progressHandler;
    private ToggleButton telTab;
    private ToggleButton nameTab;
    private LinearLayout telTabLayout;
    private LinearLayout nameTabLayout;
    private TelRegisterFragment telFragment;
    private NameRegisterFragment nameFragment;
    private View telView;
    private View nameView;
    private RegisterClickListener nameFormController;

    public RegisterDialog() {
        this.eventLogger = EventTracker.getInstance(AppContext.get());
    }

    /**
     * The LoadingDialog is bound to the controller's activity, so the controller must already have
     * one.
     */
    public static RegisterDialog newInstance(RegisterController dismissCallback) {
        RegisterDialog registerDialog = new RegisterDialog();
        registerDialog.dismissCallback = dismissCallback;
        RegisterManager registerManager = new RegisterManager();
        RegisterPresenter registerPresenter = new RegisterPresenter(registerDialog);
        LoadingDialog loadingDialog = LoadingDialog.create(dismissCallback.getActivity());
        registerDialog.registerManager = registerManager;
        registerDialog.registerPresenter = registerPresenter;
        registerDialog.progressHandler = loadingDialog;
        return registerDialog;
    }

    private void showTab(int checkId) {
        // getChildFragmentManager exists on framework fragments only from API 17, so older
        // versions swap views by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            // Support api 17+
            View rootView = getDialog().findViewById(R.id.child_fragment_root);
            // Returns without change when the dialog has no container.
            if (rootView == null) {
                return;
            }
            if (checkId == R.id.tb_tel) {
                // The fragment and its controller are created once and reused on every later
                // switch to this tab.
                if (this.telFragment == null) {
                    this.telFragment = TelRegisterFragment.newInstance();
                    this.telFormController = new TelRegisterView();
                    this.telFormController.setDialog(this);
                    this.telFragment.setRegisterView(this.telFormController);
                }
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // The first switch adds into the empty container; later switches replace whatever
                // fragment is there.
                if (getChildFragmentManager().findFragmentById(R.id.child_fragment_root) == null) {
                    fragmentTransaction.add(R.id.child_fragment_root, this.telFragment);
                } else {
                    fragmentTransaction.replace(R.id.child_fragment_root, this.telFragment);
                }
                fragmentTransaction.commit();
            } else if (checkId == R.id.tb_name) {
                if (this.nameFragment == null) {
                    this.nameFragment = NameRegisterFragment.newInstance();
                    this.nameFormController = new RegisterClickListener();
                    this.nameFormController.setRegisterDialog(this);
                    this.nameFragment.setFormController(this.nameFormController);
                }
                FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
                // replace also works on an empty container, where it simply adds the fragment.
                beginTransaction.replace(R.id.child_fragment_root, this.nameFragment);
                beginTransaction.commit();
            }
        } else {
            // api < 17
            FrameLayout rootView = (FrameLayout) getDialog().findViewById(R.id.child_fragment_root);
            if (rootView == null) {
                return;
            }
            if (checkId == R.id.tb_tel) {
                // The current child is removed first, so the container holds only one form.
                rootView.removeAllViews();
                if (this.telView == null) {
                    // Inflating with the container as root attaches the layout, and because the
                    // container was just emptied, getChildAt(0) is that new view.
                    View.inflate(this.getActivity(), R.layout.fragment_tel_register, rootView);
                    this.telView = rootView.getChildAt(0);
                    this.telFormController = new TelRegisterView();
                    this.telFormController.setDialog(this);
                    this.telFormController.bindViews(this.telView);
                } else {
                    // Later visits re-add the kept view, so its controller and field contents
                    // carry over.
                    rootView.addView(this.telView);
                }
                this.telView.requestFocus();
            } else if (checkId == R.id.tb_name) {
                rootView.removeAllViews();
                if (this.nameView == null) {
                    View.inflate(this.getActivity(), R.layout.fragment_name_register, rootView);
                    this.nameView = rootView.getChildAt(0);
                    this.nameFormController = new RegisterClickListener();
                    this.nameFormController.setRegisterDialog(this);
                    this.nameFormController.bindViews(this.nameView);
                } else {
                    rootView.addView(this.nameView);
                }
                this.nameView.requestFocus();
            }
        }
    }

    @Override
    protected final void bindViews() {
        super.bindViews();
        // The key listener goes on the dialog itself so the back key reaches onKey.
        getDialog().setOnKeyListener(this);
        telTabLayout.setOnClickListener(this);
        nameTabLayout.setOnClickListener(this);

        // Checked changes on the toggles drive tab switching; clicks on the tab layouts only set a
        // toggle checked.
        this.telTab.setOnCheckedChangeListener(this);
        this.nameTab.setOnCheckedChangeListener(this);
    }

    public final RegisterController getDismissCallback() {
        return this.dismissCallback;
    }

    public final RegisterManager getRegisterManager() {
        return this.registerManager;
    }

    public final RegisterPresenter getRegisterPresenter() {
        return this.registerPresenter;
    }

    public final LoadingDialog getProgressHandler() {
        return this.progressHandler;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The phone tab opens once the activity exists, since showTab finds the container through
        // getDialog().
        showTab(R.id.tb_tel);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The keyboard is hidden on every change, including an uncheck.
        int id = buttonView.getId();
        // 隐藏键盘
        InputFocusHelper.hideKeyboard(rootView);
        // Only a newly checked toggle acts. It is disabled so it cannot be tapped off, the form
        // switches, and the other toggle is enabled and unchecked. That uncheck calls back here
        // with isChecked false and does nothing more.
        if (id == R.id.tb_tel && isChecked) {
            this.telTab.setEnabled(false);
            showTab(id);
            nameTab.setEnabled(true);
            nameTab.setChecked(false);
        }
        if (id == R.id.tb_name && isChecked) {
            this.nameTab.setEnabled(false);
            showTab(id);
            telTab.setEnabled(true);
            telTab.setChecked(false);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_tab_tel) {
            eventLogger.track("90", "register", getClass().getSimpleName(), "tab_tel");
            // setChecked on an already checked toggle fires no change, so tapping the current tab
            // only logs the event.
            this.telTab.setChecked(true);
        } else if (id == R.id.ll_tab_name) {
            eventLogger.track("90", "register", getClass().getSimpleName(), "tab_name");
            this.nameTab.setChecked(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.view_register, container, false);
        this.telTab = (ToggleButton) rootView.findViewById(R.id.tb_tel);
        this.nameTab = (ToggleButton) rootView.findViewById(R.id.tb_name);
        this.telTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_tab_tel);
        this.nameTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_tab_name);
        bindViews();
        // The loading dialog is reset on every view creation.
        this.progressHandler.reset();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (telFormController != null) {
            // The timer belongs to the phone form, which exists only once showTab has built it.
            telFormController.stopCodeTimer();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed and sent to the controller's back();
        // every other event returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissCallback.back();
                return true;
            }
        }
        return false;
    }

}
