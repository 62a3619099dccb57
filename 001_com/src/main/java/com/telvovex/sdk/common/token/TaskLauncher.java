/*
 * Binds a task, its request entity and its callback, then starts the task on ApiTask's shared pool
 * with the entity wrapped in a single ApiRequest.
 */
package com.telvovex.sdk.common.token;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.http.ApiRequest;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSBaseEntity;

public final class TaskLauncher<T extends KSBaseEntity, V extends KSBaseEntity> {

	private T param;
	private ApiTask<T, V> task;
	private ResponseCallback<V> callback;

	public TaskLauncher(ApiTask<T, V> task, T param, ResponseCallback<V> callback) {
		this.task = task;
		this.param = param;
		this.callback = callback;
	}

	public final void execute() {
		// Does nothing when task or callback is null. A null param still runs and sends an
		// envelope with no content.
		if ((this.task != null) && (this.callback != null)) {
			this.task.setCallback(this.callback);

			ApiRequest request = new ApiRequest();
			request.setEntity(this.param);

			Logger.log("TokenTaskBean", " run task " + this.task.getClass().getName() + " " + this.task.getRequestTag());

			this.task.executeOnExecutor(ApiTask.getThreadPool(),
					new ApiRequest[] { request });
		}
	}
}
