/*
 * Fragment that holds the name-and-password register form on API 17 and above. It inflates its
 * layout once and hands the view to RegisterClickListener to wire fields and buttons.
 * setFormController must be called before the view is created, as RegisterDialog.showTab does.
 */
package com.telvovex.sdk.user.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.view.CommonFragment;

public class NameRegisterFragment extends CommonFragment {

    private View rootView;
    private RegisterClickListener formController;

    public static NameRegisterFragment newInstance() {
        return new NameRegisterFragment();
    }

    public final void setFormController(RegisterClickListener formController) {
        this.formController = formController;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept and returned on later onCreateView calls, so the controller
        // binds it only once and the form keeps its views across tab switches.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_name_register, container, false);
            this.formController.bindViews(this.rootView);
        }
        // Focus is requested on every creation, including reuse of the kept view.
        this.rootView.requestFocus();
        return this.rootView;
    }
}
