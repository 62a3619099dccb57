/*
 * Shows the bitmap from BitmapData as the QR image and borrows the controller's title and back
 * icon. onCreateView sets the title text and makes the back icon call goBack, which runs the base
 * back handling and then dismisses through the controller. The bitmap must be set on getQrView()
 * before onCreateView, since the image is read only once there.
 */
package com.telvovex.sdk.share.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.share.ui.controller.QrDownloadController;
import com.telvovex.sdk.share.ui.model.BitmapData;

/**
 * Shows the QR code that downloads the game.
 */
public class QrDownloadFragment extends CommonFragment implements View.OnClickListener {
    private QrDownloadController controller;
    private BitmapData qrView;

    public static QrDownloadFragment newInstance(QrDownloadController controller) {
        QrDownloadFragment fragment = new QrDownloadFragment();
        fragment.controller = controller;
        fragment.qrView = new BitmapData();
        return fragment;
    }

    public final BitmapData getQrView() {
        return qrView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qr_download, container, false);
        ((ImageView) rootView.findViewById(R.id.iv_qr)).setImageBitmap(qrView.getBitmap());
        controller.getTitle().setText(getResources().getString(R.string.download_qr));
        // The back icon belongs to the controller, so this listener replaces any listener another
        // screen put on it.
        controller.getIconBack().setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        goBack();
    }

    @Override
    public void goBack() {
        super.goBack();
        controller.dismiss();
    }
}
