/*
 * Hosts the phone registration form. The layout is inflated once per fragment instance and handed
 * to a TelRegisterView, which must be set through setRegisterView before the view is created.
 */
package com.telvovex.sdk.user.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.view.CommonFragment;

/**
 * 手机号注册Fragment
 *
 */
public class TelRegisterFragment extends CommonFragment {

    private View rootView;
    private TelRegisterView registerView;

    public static TelRegisterFragment newInstance() {
        TelRegisterFragment fragment = new TelRegisterFragment();
        return fragment;
    }

    public final void setRegisterView(TelRegisterView registerView) {
        this.registerView = registerView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // On a restore with saved state, nothing is inflated or bound and the current rootView is
        // returned; in a fresh instance that is null.
        if (savedInstanceState == null) {
            // Keeping rootView means a second call reuses the already bound view instead of
            // binding it again.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_tel_register, container, false);
                registerView.bindViews(rootView);
            }
            rootView.requestFocus();
        }

        return rootView;
    }

}
