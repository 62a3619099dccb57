/*
 * Shows a short toast with a consume result's status and, when present, its data text.
 */
package com.telvovex.sdk.plugin;

import android.content.Context;
import android.widget.Toast;

import com.telvovex.sdk.common.event.ApiResult;
import com.telvovex.sdk.common.event.ResultListener;

class ConsumeToastListener implements ResultListener {
	private Context context;
	
	/**
	 * The provider argument is ignored; only the context is kept for showing toasts.
	 */
	ConsumeToastListener(PluginProvider p,Context context){
		this.context = context;
	}
	
	@Override
	public void finish(ApiResult paymentResult) {
		// Null data gives an empty suffix, so the text ends with a trailing comma, like status:0,.
		Toast.makeText(context, "消费:status:"+paymentResult.getStatus()+","+(null == paymentResult.getData()?"":paymentResult.getData().toString()), Toast.LENGTH_SHORT).show();
	}
}
