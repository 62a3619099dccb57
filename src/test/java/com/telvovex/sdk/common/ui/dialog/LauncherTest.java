/*
 * Drives DialogHelper.show, which starts NoxActivity with a view-type extra, and checks that the
 * callback hears the screen's outcome once. Each test catches the started intent from the game
 * activity, builds a NoxActivity from it under Robolectric, and closes it. It then reads the
 * ApiResult list that results::add filled. Closing with no result set reports code -1.
 */
package com.telvovex.sdk.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.miralor.client.entity.KSAppActiveLaunchEntity;
import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.share.ui.view.LoggingWebViewClient;
import com.telvovex.sdk.share.ui.view.NoticeFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher opens a screen in NoxActivity and hands its result to the caller's callback once.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void noticeOpensInNoxActivityAndItsResultComesBackThroughTheCallback() {
        Activity game = Robolectric.setupActivity(Activity.class);
        KSAppActiveLaunchEntity notice = new KSAppActiveLaunchEntity();
        notice.setActUrl("https://act.sdk.example/notice");
        List<ApiResult<KSAppActiveLaunchEntity>> results = new ArrayList<>();
        // The notice's URL travels with the entity, and results::add collects what the screen
        // hands back.
        DialogHelper.getInstance().show(game, notice, results::add);

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(NoxActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ViewType.VIEW_TYPE_NOTICE, intent.getSerializableExtra(ViewType.class.getSimpleName()));
        ActivityController<NoxActivity> controller = Robolectric.buildActivity(NoxActivity.class, intent).setup();
        NoxActivity activity = controller.get();
        // Idling lets NoticeFragment attach under its class name before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(NoticeFragment.class.getName()));
        // a page's link that no installed app opens is left alone
        shadowOf(activity.getApplication()).checkActivities(true);
        new LoggingWebViewClient().shouldOverrideUrlLoading(new WebView(activity), "nosuchapp://open");

        activity.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Driving the lifecycle down delivers the result. One entry shows it came once, and -1
        // shows the close button set none.
        controller.pause().stop().destroy();
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getCode());
    }

    @Test
    public void screenClosedWithoutAResultReportsMinusOne() {
        Activity game = Robolectric.setupActivity(Activity.class);
        List<ApiResult> results = new ArrayList<>();
        // VIEW_TYPE_NULL with null data opens a screen that sets no result.
        DialogHelper.getInstance().show(game, ViewType.VIEW_TYPE_NULL, null, results::add);
        ActivityController<NoxActivity> controller =
                Robolectric.buildActivity(NoxActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        controller.get().finish();
        controller.pause().stop();
        // The result is already present after stop, before any destroy, and get(0) throws if none
        // came.
        assertEquals(-1, results.get(0).getCode());
    }
}
