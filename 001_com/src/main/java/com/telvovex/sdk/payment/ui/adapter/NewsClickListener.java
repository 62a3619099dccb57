/*
 * Passes a tap on a message row to the adapter's NewsItemListener, using the message at the
 * holder's current layout position.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.miralor.client.entity.KSAppMsgEntity;

final class NewsClickListener implements View.OnClickListener {

	private NewsAdapter.NewsViewHolder holder;
	private NewsAdapter adapter;
	
	NewsClickListener(final NewsAdapter.NewsViewHolder holder, 
			final NewsAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(final View view) {
		// clickLocked is set before the listener call and cleared after it returns. A tap arriving
		// during that call is ignored.
		if(!this.adapter.clickLocked){
			this.adapter.clickLocked = true;
			int layoutPosition = holder.getLayoutPosition();
			KSAppMsgEntity message = this.adapter.messages.get(layoutPosition);
			if(this.adapter.listener != null){
				this.adapter.listener.onItemClick(message);	
				this.adapter.clickLocked = false;
			}
		}
	}

}
