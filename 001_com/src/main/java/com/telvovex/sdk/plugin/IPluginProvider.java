/*
 * Contract for starting login and consume flows from a given Context.
 */
package com.telvovex.sdk.plugin;

import android.content.Context;

public interface IPluginProvider {
	public void goLogin(Context context);
	
	public void goConsume(Context context);
}
