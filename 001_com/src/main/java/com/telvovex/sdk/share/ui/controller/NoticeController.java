/*
 * Shows a launch notice in the activity's fragment_root container and lets the notice open linked
 * pages or close itself. create builds one NoticeFragment bound to the controller. showNotice
 * fills it with the entity, and showPage hands off to a new RuleWebController on the same
 * activity.
 */
package com.telvovex.sdk.share.ui.controller;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.view.NoticeFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

public final class NoticeController {
    private NoxActivity activity;
    private NoticeFragment noticeFragment;

    public static NoticeController create(NoxActivity activity) {
        NoticeController controller = new NoticeController();
        controller.activity = activity;
        controller.noticeFragment = NoticeFragment.newInstance(controller);
        return controller;
    }

    public void dismiss() {
        FragmentNavigator.finishOrPopBack(activity);
    }

    public void showNotice(KSAppActiveLaunchEntity entity) {
        // The host data is set to a result with code -1 before the notice replaces the current
        // fragment.
        ApiResult<KSAppActiveLaunchEntity> apiResult = new ApiResult<>(-1);
        activity.setHostData(apiResult);
        noticeFragment.getData().setEntity(entity);
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, noticeFragment);
    }

    public void showPage(String url, String title) {
        RuleWebController.create(activity).showPage(url, title);
    }

    public NoxActivity getActivity() {
        return activity;
    }
}
