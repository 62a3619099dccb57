/*
 * Shows a QR code bitmap in a QrDownloadFragment inside the activity's fragment_root container.
 * create pulls the back icon and title views from the activity's toolbar and builds the fragment,
 * which can reach those views through the getters. dismiss finishes the activity or pops the back
 * stack.
 */
package com.telvovex.sdk.share.ui.controller;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.view.QrDownloadFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

public class QrDownloadController {

    private NoxActivity activity;
    private LinearLayout layout;
    private ImageView iconBack;
    private TextView title;
    private QrDownloadFragment fragment;

    public static QrDownloadController create(NoxActivity toolActivity) {
        QrDownloadController controller = new QrDownloadController();
        controller.activity = toolActivity;
        // The lookups below need getToolbar to return a layout that contains icon_back and title.
        // A missing view gives null, and the ImageView and TextView casts need views of the
        // matching types.
        controller.layout = controller.activity.getToolbar();
        controller.iconBack = (ImageView) controller.layout.findViewById(R.id.icon_back);

        controller.layout.findViewById(R.id.progress_bar);

        controller.title = (TextView) controller.layout.findViewById(R.id.title);

        controller.fragment = QrDownloadFragment.newInstance(controller);
        return controller;
    }

    public void dismiss() {
        FragmentNavigator.finishOrPopBack(activity);
    }

    public void showQr(Bitmap img) {
        fragment.getQrView().setBitmap(img);
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, fragment);
    }


    public NoxActivity getActivity() {
        return activity;
    }

    public ImageView getIconBack() {
        return iconBack;
    }


    public TextView getTitle() {
        return title;
    }

}
