/*
 * createPayBtnDatasByConfig returns four fixed type codes. onShow rebuilds the layout with one
 * full-width button per given code, each labelled from a string resource and tagged with its code
 * for the shared click listener.
 */
package com.telvovex.sdk.share.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvovex.sdk.R;
import com.telvovex.sdk.config.entity.NoxConfigEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkout's pay-type buttons, one per way to pay; each button's tag is its pay type.
 */
public class PayBtnGroup extends LinearLayout {

    public PayBtnGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pay types offered: Alipay (1), UnionPay (2), Alipay QR (25) and WeChat QR (26).
     */
    public List<Integer> createPayBtnDatasByConfig(NoxConfigEntity config) {
        // Every call returns the same four codes in this order.
        List<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(2);
        types.add(25);
        types.add(26);
        return types;
    }

    public void onShow(List<Integer> payTypes, View.OnClickListener listener) {
        // Earlier buttons are removed first, so calling onShow again replaces them instead of
        // appending.
        removeAllViews();
        for (Integer type : payTypes) {
            Button button = new Button(getContext());
            button.setText(labelOf(type));
            // The tag holds the Integer code, so the listener can read the pay type from the
            // clicked view through getTag.
            button.setTag(type);
            button.setOnClickListener(listener);
            addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int labelOf(int type) {
        switch (type) {
            case 1:
                return R.string.share_pay_alipay;
            case 2:
                return R.string.share_pay_unionpay;
            case 25:
                return R.string.aliqr_pay;
            // Any code besides 1, 2 and 25, including 26 and unknown codes, gets this default
            // label.
            default:
                return R.string.weixinqr_pay;
        }
    }
}
