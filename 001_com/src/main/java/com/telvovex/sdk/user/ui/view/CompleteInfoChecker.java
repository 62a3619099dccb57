/*
 * Decides after an API call whether the user must complete account info. One specific code opens a
 * guide dialog built on a fresh controller; any other code goes to the optional listener instead.
 * Callers build it with an activity and may set a listener before passing results to handleResult.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.user.ui.login.CompleteInfoController;
import com.telvovex.sdk.user.ui.model.CompleteInfoGuideModel;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 完善信息检查器
 *
 */
public class CompleteInfoChecker {

    private NoxActivity activity;

    private ResultListener listener;

    public CompleteInfoChecker(NoxActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理检查结果
     *
     * @param result 结果
     */
    public final void handleResult(ApiResult<KSUserEntity> result) {
        // 返回码 100501 时弹出完善信息引导框
        if (result.getCode() == 100501) {
            // The dialog is created with the controller and stored back into it, so the controller
            // supplies both the activity for resources and the dialog whose data is filled below.
            final CompleteInfoController builder = new CompleteInfoController();
            builder.setActivity(activity);
            builder.setDialog(CompleteInfoGuideDialog.newInstance(builder));

            KSUserEntity entity = result.getData();
            final Resources res = builder.getActivity().getResources();
            builder.getDialog().getData().setTitle(res.getString(R.string.before_game_complete_info));
            builder.getDialog().getData().setCancelText(res.getString(R.string.cancel));
            builder.getDialog().getData().setConfirmText(res.getString(R.string.complete_info));
            ((CompleteInfoGuideModel) builder.getDialog().getData()).setUser(entity);
            FragmentNavigator.showDialog(builder.getActivity(), builder.getDialog());
        } else {
            // Any other code, such as 0, goes to the listener; with none set the result is
            // dropped.
            if (this.listener != null) {
                this.listener.onAction();
            }
        }
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public final void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * 检查结果监听
     *
     */
    public interface ResultListener {

        /**
         * 作出动作
         */
        void onAction();

    }

}
