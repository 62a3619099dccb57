/*
 * Shows a list of user entities as rows with each user name, and reports a tap on a row to one
 * outside listener by its position. Rows are recycled, and every bind attaches a fresh touch
 * listener that recolours the row while it is pressed. It also attaches a fresh click listener
 * that holds the row's current position.
 */
package com.telvovex.sdk.user.ui.account;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

public final class AccountAdapter extends ArrayAdapter<KSUserEntity> {

	Context context;
	private List<KSUserEntity> accounts;
	ItemSelectListener listener;
	private int layoutId = R.layout.listview_account_item;

	public AccountAdapter(Context context, int layout, List<KSUserEntity> accounts) {
		super(context, layout, accounts);
		this.context = context;
		this.accounts = accounts;
		this.layoutId = layout;
	}

	public final void setListener(ItemSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflation goes through the context cast to Activity, so the adapter must be built
			// with an Activity context or this throws ClassCastException.
			convertView = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
		}
		KSUserEntity entity = accounts.get(position);
		TextView tvAccount = (TextView) convertView.findViewById(R.id.tv_account_item);
		tvAccount.setText(entity.getUserName());
		tvAccount.setOnTouchListener(new TouchHighlightListener(this, tvAccount));
		tvAccount.setOnClickListener(new ItemClickListener(this, tvAccount, position));
		return convertView;
	}

	/**
	 * 点击事件监听器接口,供外部调用
	 */
	public interface ItemSelectListener {

		void onItemSelected(int position);
	}
}
