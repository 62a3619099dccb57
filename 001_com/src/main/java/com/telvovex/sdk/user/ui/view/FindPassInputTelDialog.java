/*
 * Collects a telephone number for the FindPass flow, checks it locally, then stores it in the
 * model and calls FindPassPresenter.checkPhone. newInstance wires the controller, a fresh model, a
 * presenter built on this dialog and a LoadingDialog. onCreateView inflates the layout; only on
 * its first run does it seed the model's config from the cache, refresh the hint and ask the
 * presenter to load. The Back key and Cancel both go through cancel, which tracks the event and
 * tells the controller to go back.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.user.ui.login.FindPassInputTelController;
import com.telvovex.sdk.user.ui.presenter.FindPassPresenter;
import com.telvovex.sdk.user.ui.model.FindPassInputTelModel;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

public class FindPassInputTelDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {

  private FindPassInputTelController flow;
  private FindPassInputTelModel inputModel;
  private FindPassPresenter presenter;
  private LoadingDialog loadingHelper;
  /**
   * True until the first onCreateView; later rebuilds of the view skip the cache read and the
   * presenter load and only refresh the hint.
   */
  private boolean needsInit = true;

  private EditText telInput;
  private TextView contactsText;

  private Button nextButton;
  private Button cancelButton;
  private EventTracker tracker;

  public FindPassInputTelDialog() {
    tracker = EventTracker.getInstance(AppContext.getContext());
  }

  /**
   * The controller must already have an activity, because the LoadingDialog is created from it
   * here.
   */
  public static FindPassInputTelDialog newInstance(final FindPassInputTelController flow) {
    FindPassInputTelDialog dialog = new FindPassInputTelDialog();
    dialog.flow = flow;
    dialog.inputModel = new FindPassInputTelModel();
    dialog.presenter = new FindPassPresenter(dialog);
    dialog.loadingHelper = LoadingDialog.create(flow.getActivity());
    return dialog;
  }

  private void cancel() {
    tracker.track("90", "find_pass", getClass().getSimpleName(), "btn_cancel");
    this.flow.back();
  }

  @Override
  protected final void bindViews() {
    super.bindViews();
    getDialog().setOnKeyListener(this);
    nextButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
  }

  /**
   * The contacts line is shown only when the model has a config and a non-empty contact text; in
   * that case the input's bottom margin is 0 so the text sits right below it. Otherwise the margin
   * is R.dimen.margin and the line is GONE. requestLayout is called so the edited params take
   * effect.
   */
  public final void refreshTelHint() {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) telInput.getLayoutParams();
    if (inputModel.getConfig() != null && inputModel.getContactText() != null && inputModel.getContactText().length() > 0) {
      params.bottomMargin = 0;
      telInput.requestLayout();
      contactsText.setVisibility(View.VISIBLE);
      contactsText.setText(inputModel.getContactText());
    } else {
      params.bottomMargin = (int) telInput.getResources().getDimension(R.dimen.margin);
      telInput.requestLayout();
      contactsText.setVisibility(View.GONE);
    }
  }

  public final LoadingDialog getLoadingHelper() {
    return loadingHelper;
  }

  public final FindPassInputTelModel getInputModel() {
    return inputModel;
  }

  public final FindPassInputTelController getFlow() {
    return flow;
  }

  @Override
  public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.btn_next:
        tracker.track("90", "find_pass", getClass().getSimpleName(), "btn_next");
        InputFocusHelper.clearFocus(this.rootView);
        Resources resources = this.flow.getActivity().getResources();
        // getTelError returns null for an acceptable number; any other value is the message to
        // show.
        String errorStr = SdkHelper.getTelError(resources, this.telInput.getText().toString().trim());
        if (errorStr != null) {
          loadingHelper.showError(errorStr);
        } else {
          // Nothing is sent unless checkNetwork passes.
          if (loadingHelper.checkNetwork()) {
            loadingHelper.showLoading();
            // The typed telephone serves as both telephone and user name. The model must hold this
            // user before checkPhone runs, because the presenter was given only the dialog.
            KSUserEntity user = new KSUserEntity();
            user.setTelephone(this.telInput.getText().toString().trim());
            user.setUserName(user.getTelephone());
            inputModel.setUser(user);
            this.presenter.checkPhone();
          }
        }
        break;

      case R.id.btn_cancel:
        cancel();
        break;

      default:
        break;
    }
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    this.rootView = inflater.inflate(R.layout.view_input_tel, container, false);
    View view = this.rootView;
    this.telInput = (EditText) view.findViewById(R.id.et_tel);
    this.contactsText = (TextView) view.findViewById(R.id.tv_contacts);
    this.nextButton = (Button) view.findViewById(R.id.btn_next);
    this.cancelButton = (Button) view.findViewById(R.id.btn_cancel);

    bindViews();
    if (needsInit) {
      needsInit = false;
      Logger.log(TAG, "使用share缓存");
      // The model's current config is passed as the third argument of the cache lookup, and the
      // result replaces it before the hint is refreshed.
      NoxConfigEntity config = CacheManager.getInstance().get("CACHE_KEY_CONFIG", NoxConfigEntity.class, inputModel.getConfig());
      inputModel.setConfig(config);
      refreshTelHint();
      this.presenter.load();
    } else {
      refreshTelHint();
    }
    loadingHelper.hide();
    return view;
  }

  @Override
  public boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
    // Only the ACTION_DOWN of Back is consumed, so the matching ACTION_UP does not cancel a second
    // time; other keys return false for default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
      cancel();
      return true;
    } else {
      return false;
    }
  }
}
