/*
 * Reports a login result as a short toast, showing the uid on success and the status and message
 * otherwise.
 */
package com.telvovex.sdk.plugin;

import android.content.Context;
import android.widget.Toast;

import com.telvovex.sdk.common.event.ApiResult;
import com.telvovex.sdk.config.listener.LoginListener;
import com.miralor.client.entity.KSUserEntity;

class LoginToastListener implements LoginListener {
	private Context context;
	
	/**
	 * The provider argument is unused; only the context is kept for toasts.
	 */
	LoginToastListener(PluginProvider p,Context context){
		this.context = context;
	}
	
	@Override
	public void finish(ApiResult<KSUserEntity> login) {
		// Data is fetched before the status check but is only dereferenced in the success branch.
		KSUserEntity ksuser = login.getData();
		// status 0 means the login succeeded
		if(login.getStatus() == 0){
			Toast.makeText(context, "登录状态码："+login.getStatus()+",uid:"+ksuser.getUid(), Toast.LENGTH_SHORT).show();
		}else{
			// For example, status 1 gives a toast reading status:1,msg: followed by the message.
			Toast.makeText(context, "status:"+login.getStatus()+",msg:"+login.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
