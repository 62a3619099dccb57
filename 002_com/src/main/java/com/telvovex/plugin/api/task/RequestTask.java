package com.telvovex.plugin.api.task;

import com.telvovex.plugin.api.ApiResponse;
import com.telvovex.plugin.api.callback.ResultCallback;
import com.telvovex.plugin.api.config.RequestConfig;
import com.telvovex.plugin.api.task.result.TaskResult;
import com.telvovex.plugin.core.RequestEntity;
import com.miralor.client.entity.KSBaseEntity;
import com.miralor.client.entity.KSBodyEntity;
import com.miralor.client.entity.KSDeviceEntity;
import com.miralor.client.entity.KSResponseResult;
import com.telvovex.sdk.utils.HashUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求基类，用于处理网络请求
 *
 * @param <T> request
 * @param <V> response
 */
public abstract class RequestTask<T extends KSBaseEntity, V extends KSBaseEntity>
		extends BaseAsyncTask {
	/**
	 * 线程池
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * 网络请求控制器
	 */
	private RequestConfig config;

	/**
	 * 回调接口
	 */
	private ResultCallback<V> callback;

	/**
	 * RequestTask constructor
	 *
	 * @param config  {@link RequestConfig}
	 * @param message 提示信息
	 */
	public RequestTask(RequestConfig config, String message) {
		this(config, message, false);
	}

	/**
	 * RequestTask constructor
	 *
	 * @param config   {@link RequestConfig}
	 * @param message  提示信息
	 * @param cancelable 是否能取消（未使用，始终传入false）
	 */
	private RequestTask(RequestConfig config, String message, boolean cancelable) {
		// The loading dialog is never cancelable, because false is passed here whatever the third
		// argument holds.
		super(config.getContext(), message, false);
		this.config = config;
	}

	/**
	 * 获取线程池
	 *
	 * @return {@link ExecutorService}
	 */
	public static ExecutorService getExecutor() {
		// One cached pool is shared by every request task, including log uploads, so tasks run in
		// parallel and threads are created as needed.
		return executor;
	}

	@Override
	protected TaskResult createResult(int code, String message) {
		//返回业务处理结果（错误码和错误信息）
		return new TaskResult(code, message);
	}

	/**
	 * 构建请求包体(BODY)
	 *
	 * @param entity BODY对象{@link RequestEntity}
	 */
	@Override
	protected String buildBody(RequestEntity entity) {
		// 获取设备信息
		KSDeviceEntity device = config.getDevice();
		// 包头
		KSBodyEntity requestBody = new KSBodyEntity();
		requestBody.setSignMethod(1);
		requestBody.setApp(config.getAppEntity());
		requestBody.setDevice(device);
		requestBody.setVersion("3.7");
		// 包体
		if (entity != null && entity.getEntity() != null) {
			KSBaseEntity dataEntity = entity.getEntity();
			// The signature is computed over the entity text before its sign field is set, and
			// only the 16 characters at indexes 8 to 23 are kept. A signature shorter than 24
			// characters throws StringIndexOutOfBoundsException.
			String sign = HashUtils.hash(dataEntity.toString());
			dataEntity.setSign(sign.substring(8, 24));
			String bodyJson = ApiResponse.toJson(dataEntity);
			requestBody.setContentBody(bodyJson);
		}
		return ApiResponse.toJson(requestBody);
	}

	/**
	 * 解析服务器返回的RESPONSE
	 *
	 * @param result 服务器返回的RESPONSE
	 */
	@SuppressWarnings("unchecked")
	protected ApiResponse<V> parseResponse(TaskResult result) {
		ApiResponse<V> response = new ApiResponse<V>();
		// 服务器是否出错
		if (result.getCode() != 0) {
			// A non-zero task code is passed through unchanged and the body is not parsed.
			response.setCode(result.getCode());
		} else {
			// 响应包头
			KSResponseResult entity = result
					.getData(KSResponseResult.class);
			if (entity == null) {
				// Code 4 means the request succeeded but the reply could not be read as a
				// KSResponseResult.
				response.setCode(4);
			} else {
				// 响应包体（String）
				String contentJson = entity.getContentBody();
				// V is read from the generic superclass of the runtime class. A subclass must
				// therefore extend RequestTask directly with concrete type arguments. A raw
				// subclass makes the ParameterizedType cast throw ClassCastException.
				Type type = getClass().getGenericSuperclass();
				Type[] trueType = ((ParameterizedType) type)
						.getActualTypeArguments();
				// 转换为数据实体V
				response.parse(contentJson,
						(Class<V>) trueType[trueType.length - 1]);
				// 设置错误码
				response.setCode(entity.getErrNum());
				response.setMessage(entity.getMessage());
			}
		}
		return response;
	}

	/**
	 * 请求完成后回调至上层
	 */
	@Override
	protected void onPostExecute(Object result) {
		// 解析请求结果
		ApiResponse<V> response = parseResponse((TaskResult) result);
		// Code 0 goes to onSuccess, any other code to onFailure with the parsed response. A
		// callback must be set before the task runs, or this throws NullPointerException.
		if (response.getCode() == 0) {
			// 服务器响应结果为成功
			callback.onSuccess();
		} else {
			callback.onFailure(response);
		}
	}

	/**
	 * 设置回调接口
	 *
	 * @param callback 回调接口{@link ResultCallback}
	 */
	public final void setCallback(ResultCallback<V> callback) {
		this.callback = callback;
	}
}
