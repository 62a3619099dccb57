/*
 * Holds the anti-indulgence dialog weakly, along with the ClientContext looked up under
 * "user_context"; its task and callback read both fields through package access. load builds the
 * task on the first call and reuses it on every later call.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.user.ClientContext;
import com.telvovex.sdk.user.ui.view.AntiIndulgenceDialog;

import java.lang.ref.WeakReference;

public final class AntiIndulgencePresenter {
  WeakReference<AntiIndulgenceDialog> dialogRef;
  ClientContext userContext;
  private UiTask loadTask;

  public AntiIndulgencePresenter(AntiIndulgenceDialog dialog) {
    this.dialogRef = new WeakReference<>(dialog);
    this.userContext = ((ClientContext) AppContext.get("user_context"));
  }

  public final void load() {
    if (this.loadTask == null) {
      this.loadTask = new AntiIndulgenceLoadTask(this);
    }
    this.loadTask.execute();
  }
}
