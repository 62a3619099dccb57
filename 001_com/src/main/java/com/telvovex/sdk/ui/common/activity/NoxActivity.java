/*
 * Hosts the SDK's screens in one activity, picking which screen to show from a ViewType extra in
 * the launch intent. onCreate locks orientation from a boolean resource and fetches a callback,
 * and for web views a listener, from DialogHelper under integer hash extras. It then inflates a
 * shared layout with a toolbar and progress bar and hands control to the controller or presenter
 * for that screen. Web, consume and user-center screens get vertical slide animators: the enter
 * animator runs on creation, and the exit animator delays the real finish until it ends. Back
 * presses and activity results go to the fragment in fragment_root when its type matches. When the
 * activity stops while finishing, the callback receives whatever host data the screen stored.
 */
package com.telvovex.sdk.ui.common.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvovex.sdk.R;
import com.telvovex.sdk.log.ErrorLogger;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.metrics.ScreenMetrics;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.common.ui.listener.ActivityCallback;
import com.telvovex.sdk.common.ui.listener.UserEventListener;
import com.telvovex.sdk.common.ui.navigation.VerticalSlideAnimators;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.noxpay.ui.presenter.UserCenterPresenter;
import com.telvovex.sdk.payment.ui.flow.ConsumeScreen;
import com.telvovex.sdk.share.ui.controller.BindTelController;
import com.telvovex.sdk.share.ui.controller.NoticeController;
import com.telvovex.sdk.share.ui.controller.RuleWebController;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.share.ui.view.CommonWebViewFragment;
import com.telvovex.sdk.user.ui.login.LoginController;
import com.telvovex.sdk.user.ui.login.LoginDialogController;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveLaunchEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;

public class NoxActivity extends Activity {

  private static final String TAG = NoxActivity.class.getName();
  private LinearLayout toolbar;
  private ProgressBar progressBar;
  private ViewType viewType;
  /**
   * Set by the hosted screen through setHostData and passed to the callback in onStop, even when
   * it is still null.
   */
  private ApiResult hostData;
  private View rootView;
  /**
   * Both animators are null for screens without a slide; finish and the end of onCreate branch on
   * that.
   */
  private ObjectAnimator enterAnimator;
  private ObjectAnimator exitAnimator;
  /**
   * Fetched from DialogHelper by the PROCESS_HASH extra. It may be null, and onStop checks for
   * that.
   */
  ActivityCallback callback;

  /**
   * The null check covers findViewById returning null when the layout lacks my_toolbar.
   */
  private void hideToolbar() {
    if (toolbar != null) {
      toolbar.setVisibility(View.GONE);
    }
  }

  public final LinearLayout getToolbar() {
    return toolbar;
  }

  public final void setHostData(ApiResult hostData) {
    this.hostData = hostData;
  }

  public final ProgressBar getProgressBar() {
    return progressBar;
  }

  public final ApiResult getHostData() {
    return hostData;
  }

  @Override
  public void finish() {
    // With an exit animator, the real finish runs only from onAnimationEnd, so the activity stays
    // open until the slide-out ends. The listener removes itself so that a later start of the same
    // animator does not finish this activity again.
    if (exitAnimator != null) {
      exitAnimator.setTarget(rootView);
      exitAnimator.start();
      exitAnimator.addListener(
          new Animator.AnimatorListener() {

            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
              animation.removeListener(this);
              NoxActivity.super.finish();
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
            }
          });
    } else {
      super.finish();
    }
  }

  // Builds resources from the activity's assets with the application's display metrics and configuration.
  @Override
  public Resources getResources() {
    AssetManager assetMgr = getAssets();
    Resources res = this.getApplicationContext().getResources();
    //noinspection deprecation
    return new Resources(assetMgr, res.getDisplayMetrics(), res.getConfiguration());
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
    Logger.log(TAG, "onActivityResult");

    // Only a CommonFragment in fragment_root gets the result; anything else falls back to default
    // handling.
    Fragment frag = getFragmentManager().findFragmentById(R.id.fragment_root);
    if (frag != null && frag instanceof CommonFragment) {
      frag.onActivityResult(requestCode, resultCode, result);
    } else {
      super.onActivityResult(requestCode, resultCode, result);
    }
  }

  @Override
  public void onBackPressed() {
    Logger.log(TAG, "onBackPressed");

    Fragment frag = getFragmentManager().findFragmentById(R.id.fragment_root);
    // A CommonFragment or CommonWebViewFragment gets the back press instead of the activity. super
    // runs only for other fragment types or an empty container.
    if (frag != null) {
      if (frag instanceof CommonFragment) {
        ((CommonFragment) frag).onBackPressed();
      } else if (frag instanceof CommonWebViewFragment) {
        ((CommonWebViewFragment) frag).handleWebViewBack();
      } else {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Logger.log(TAG, "onCreate" + this);
    super.onCreate(savedInstanceState);

    // is_land selects a sensor-driven landscape or portrait lock, so the device can still rotate
    // 180 degrees within that orientation.
    if (getResources().getBoolean(R.bool.is_land)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    // Metrics are refreshed from this activity before any screen is built.
    ScreenMetrics.refreshMetrics(this);
    // The screen selector is stored under ViewType's simple class name.
    viewType = (ViewType) getIntent().getSerializableExtra(ViewType.class.getSimpleName());

    // Defaults to -1 when the extra is absent. The web view listener below is fetched from
    // DialogHelper the same way, using its own hash extra.
    final int hashCode = getIntent().getIntExtra("PROCESS_HASH", -1);

    callback = (ActivityCallback) DialogHelper.getInstance().get(hashCode);

    // Only these three screens slide in and out; the rest open and close without an animator.
    if (viewType == ViewType.VIEW_TYPE_COMMON_WEB_VIEW || viewType == ViewType.VIEW_TYPE_CONSUME ||
        viewType == ViewType.VIEW_TYPE_USER_CENTER) {
      enterAnimator = VerticalSlideAnimators.getInstance(this).getEnterAnimator();
      exitAnimator = VerticalSlideAnimators.getInstance(this).getExitAnimator();
    } else {
      enterAnimator = null;
      exitAnimator = null;
    }

    setContentView(R.layout.activity_nox);
    rootView = findViewById(R.id.activity_root);
    toolbar = (LinearLayout) findViewById(R.id.my_toolbar);
    progressBar = (ProgressBar) findViewById(R.id.progress_bar_top);

    switch (viewType) {
      case VIEW_TYPE_LOGIN:
        hideToolbar();
        LoginDialogController.create(this).show();
        break;
      case VIEW_TYPE_COMMON_WEB_VIEW:
        KSUserEntity user = (KSUserEntity) getIntent().getSerializableExtra("WEB_USER");
        String url = getIntent().getStringExtra("WEB_URL");
        String title = getIntent().getStringExtra("WEB_TITLE");
        int viewListenerHash =
            getIntent().getIntExtra("VIEW_LISTENER_HASH", -1);
        UserEventListener viewListener =
            (UserEventListener) DialogHelper.getInstance().get(viewListenerHash);
        RuleWebController.create(this).showPageWithUser(url, title, user, viewListener);
        // These locals shadow the rootView and enterAnimator fields. This case starts an enter
        // animation here and again after the switch.
        View rootView = findViewById(R.id.activity_root);
        ObjectAnimator enterAnimator =
            VerticalSlideAnimators.getInstance(this).getEnterAnimator();
        enterAnimator.setTarget(rootView);
        enterAnimator.start();
        break;
      case VIEW_TYPE_BIND_TEL:
        hideToolbar();
        String msg = getIntent().getStringExtra("BIND_ALERT_TEXT");
        BindTelController.create(this).showWithMessage(msg, new BindTelListener(this));
        break;
      case VIEW_TYPE_AUTO_LOGIN:
        hideToolbar();
        LoginController.create(this).start();
        break;
      case VIEW_TYPE_CONSUME:
        // PARAM_DATA holds a different entity type for each screen: consume parameters here and a
        // launch entity for notices.
        KSConsumeEntity consumeParam =
            (KSConsumeEntity) getIntent().getSerializableExtra("PARAM_DATA");
        ConsumeScreen.create(this).showConsume(consumeParam);
        break;
      case VIEW_TYPE_USER_CENTER:
        // Records an entry_ball event before the user center is shown.
        ErrorLogger.getInstance().track("entry_ball");
        UserCenterPresenter.create(this).show();
        break;
      case VIEW_TYPE_NOTICE:
        hideToolbar();
        KSAppActiveLaunchEntity param =
            (KSAppActiveLaunchEntity) getIntent()
                .getSerializableExtra("PARAM_DATA");
        NoticeController.create(this).showNotice(param);
        break;
      // An unlisted type leaves the bare layout with its toolbar showing.
      default:
        break;
    }

    // This starts the slide-in for the three animated screens once their content has been set up.
    if (enterAnimator != null) {
      enterAnimator.setTarget(rootView);
      enterAnimator.start();
    }
  }

  @Override
  protected void onDestroy() {
    Logger.log(TAG, "onDestroy" + this);
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    Logger.log(TAG, "onPause" + this);
    super.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    Logger.log(TAG, "onSaveInstanceState" + this);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStop() {
    Logger.log(TAG, "onStop" + this);
    super.onStop();
    // isFinishing tells a real close apart from a move to the background, so the callback does not
    // fire when the activity is merely hidden.
    if (isFinishing() && callback != null) {
      callback.onFinish(hostData);
    }
  }
}
