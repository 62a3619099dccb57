/*
 * Handles deleting a saved account from the login dialog's dropdown: it removes the entry, resizes
 * or hides the list, then logs the click through the reporter and tracker.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.sdk.R;
import com.telvovex.sdk.user.ui.adapter.LoginAccountDeleteSpinnerAdapter;

final class LoginAccountDeleteListener implements LoginAccountDeleteSpinnerAdapter.OnDeleteListener {

    private LoginDialog dialog;

    LoginAccountDeleteListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDelete(int position) {

        dialog.accountAdapter.getAccountList().remove(position);

        int size = dialog.accountAdapter.getUsers().size();
        // Four or more entries keep the current height; for example, 2 entries with a row
        // dimension of 48px give 96px.
        if (size > 0) {
            // 少于 4 条时按条数收缩列表高度
            if (size < 4) {
                ViewGroup.LayoutParams params = dialog.accountListView.getLayoutParams();
                Resources res = dialog.getResources();
                params.height = (int) (size * res.getDimension(R.dimen.height));
                dialog.accountListView.requestLayout();
            }
        } else {
            // With no entries left, the list, its panel and the toggle are all hidden.
            dialog.accountListView.setVisibility(View.GONE);
            dialog.accountPanel.setVisibility(View.GONE);
            dialog.accountToggle.setVisibility(View.GONE);
        }

        // Both events fire on every delete, whatever the remaining count.
        dialog.reporter.report("90", "login", "LoginDialog",
                "btn_account_del");
        dialog.tracker.track("login", "click", "LoginDialog",
                "btn_account_del");
    }
}
