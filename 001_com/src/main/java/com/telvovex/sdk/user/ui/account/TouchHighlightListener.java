/*
 * Gives an account row pressed feedback. On press the text and background take the highlight
 * colours, and on release or cancel the text returns to the weak colour on a white background.
 */
package com.telvovex.sdk.user.ui.account;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telvovex.sdk.R;

final class TouchHighlightListener implements View.OnTouchListener {

	private AccountAdapter adapter;
	private TextView textView;

	TouchHighlightListener(AccountAdapter adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				textView.setTextColor(adapter.context.getResources().getColor(R.color.colorPrimary));
				textView.setBackgroundColor(adapter.context.getResources().getColor(R.color.bgColorWeak));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				textView.setTextColor(adapter.context.getResources().getColor(R.color.fontColorWeak));
				textView.setBackgroundColor(Color.WHITE);
				break;
		}
		// Returning false leaves the event unconsumed, so the view still handles it and its click
		// listener fires.
		return false;
	}
}
