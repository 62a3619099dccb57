/*
 * Non-cancelable dialog with two buttons, btn_game and btn_bind, built through newInstance with
 * its controller and a fresh BindTelGuideModel. onCreateView inflates the layout, binds both
 * buttons and, when the model has a message, shows it as HTML. Each click builds a
 * LoginResultHandler for the controller's activity, with a BindTelGuideDialogCallback for this
 * dialog. The game button passes the model's stored result straight to that handler. The bind
 * button opens the BindTelController flow with a GuideDialogListener that carries the handler.
 */
package com.telvovex.sdk.user.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.share.ui.controller.BindTelController;
import com.telvovex.sdk.user.ui.login.BindTelGuideController;
import com.telvovex.sdk.user.ui.model.BindTelGuideModel;

public class BindTelGuideDialog extends CommonDialog implements View.OnClickListener {

  BindTelGuideController bindFlow;
  BindTelGuideModel guideModel;

  private TextView alertMessage;
  private Button bindButton;
  private Button gameButton;
  private EventTracker tracker;

  public BindTelGuideDialog() {
    tracker = EventTracker.getInstance(AppContext.getContext());
  }

  /**
   * Use this factory instead of the constructor: it sets the controller and model that
   * onCreateView and onClick read, and disables cancelling so the user must pick a button.
   */
  public static BindTelGuideDialog newInstance(final BindTelGuideController bindController) {
    BindTelGuideDialog dialog = new BindTelGuideDialog();
    dialog.setCancelable(false);
    dialog.bindFlow = bindController;
    dialog.guideModel = new BindTelGuideModel();
    return dialog;
  }

  @Override
  protected final void bindViews() {
    super.bindViews();
    // Listeners are set here, so bindViews must run after onCreateView has found both buttons, or
    // these calls fail on null fields.
    gameButton.setOnClickListener(this);
    bindButton.setOnClickListener(this);

  }

  public final BindTelGuideModel getGuideModel() {
    return guideModel;
  }

  @Override
  public void onClick(final View view) {
    final int id = view.getId();
    LoginResultHandler loginResultHandler = new LoginResultHandler(bindFlow.getActivity());
    loginResultHandler.setCallback(new BindTelGuideDialogCallback(this));

    switch (id) {
      case R.id.btn_game:
        tracker.track("90", "bind_tel", getClass().getSimpleName(), "btn_game");
        loginResultHandler.handleLoginResult(guideModel.getResult());
        break;

      case R.id.btn_bind:
        tracker.track("90", "bind_tel", getClass().getSimpleName(), "btn_bind");
        BindTelController.create(bindFlow.getActivity()).show(new GuideDialogListener(this, loginResultHandler));
        break;

      default:
        break;
    }
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    this.rootView = inflater.inflate(R.layout.view_bind_tel_guide, container, false);
    View view = this.rootView;
    this.alertMessage = (TextView) view.findViewById(R.id.tv_alert_msg);
    this.gameButton = (Button) view.findViewById(R.id.btn_game);
    this.bindButton = (Button) view.findViewById(R.id.btn_bind);
    bindViews();

    // A null message leaves the layout's own text in place.
    if (guideModel.getMessage() != null) {
      alertMessage.setText(Html.fromHtml(guideModel.getMessage()));
    }

    return this.rootView;
  }
}
