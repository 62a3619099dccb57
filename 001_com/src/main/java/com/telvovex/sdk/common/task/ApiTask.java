/*
 * Base for background API calls. It wraps a request entity in a JSON envelope and turns the
 * server's reply into an ApiResponse for a callback. buildRequestBody fills the envelope with app,
 * device, user, version and channel data. It signs the entity from a hash of its toString and,
 * when encryption is on, encrypts the entity JSON with the app key and access token. After the
 * call, onPostExecute passes the ResponseHolder from createResult to parseResponse, which decrypts
 * with the same key and token and routes the result to onSuccess or onFailure through isSuccess.
 * Both directions share one lazily made cipher, and setCallback must be called before the task
 * finishes.
 */
package com.telvovex.sdk.common.task;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.http.ApiRequest;
import com.telvovex.lib.common.response.ResponseHolder;
import com.telvovex.sdk.common.encrypt.CipherFactory;
import com.telvovex.sdk.common.encrypt.ContentCipher;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.async.BaseAsyncTask;
import com.telvovex.sdk.utils.DeviceUtils;
import com.telvovex.sdk.utils.HashUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSBaseEntity;
import com.miralor.client.entity.KSBodyEntity;
import com.miralor.client.entity.KSDeviceEntity;
import com.miralor.client.entity.KSResponseResult;
import com.miralor.client.entity.KSUserEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ApiTask<T extends KSBaseEntity, V extends KSBaseEntity>
		extends BaseAsyncTask {
	/**
	 * One cached pool shared by every ApiTask subclass; TaskLauncher runs tasks on it, so calls
	 * can overlap.
	 */
	private static ExecutorService threadPool = Executors
			.newCachedThreadPool();
	private ResponseCallback<V> callback;
	private String requestTag;
	protected BaseService session;
	/**
	 * Created on first use by either buildRequestBody or parseResponse, then reused in both
	 * directions.
	 */
	private ContentCipher cipher;
	/**
	 * Protected so subclasses can set it. Calling disableEncryption before the request body is
	 * built keeps the request and the reply consistent.
	 */
	protected boolean encryptEnabled = true;
	private boolean signEnabled = true;

	public ApiTask(BaseService service, String name) {
		this(service, name, false);
	}

	private ApiTask(BaseService service, String name, boolean showIndicator) {
		super(service.getContext(), name, false);
		this.session = service;
	}

	public static ExecutorService getThreadPool() {
		return threadPool;
	}

	@Override
	protected ResponseHolder createResult(int code, String body) {
		return new ResponseHolder(code, body);
	}

	/**
	 * A nonzero transport code is copied as is and the body is never read. A missing body, or one
	 * that does not decrypt, becomes code 4. A missing access token while encryption is on becomes
	 * 1009. Otherwise the code comes from the server's errNum.
	 */
	protected ApiResponse<V> parseResponse(ResponseHolder result) {
		ApiResponse<V> response = new ApiResponse<V>();
		response.setTag(this.tag);

		if (result.getCode() != 0) {
			response.setCode(result.getCode());
			return response;
		}

		// convert hands back the raw text when the body is not JSON; that counts as no body.
		Object parsed = result.convert(KSResponseResult.class);
		KSResponseResult body = parsed instanceof KSResponseResult ? (KSResponseResult) parsed : null;

		if (body == null) {
			response.setCode(4);
			response.setMessage("服务器繁忙，请稍后再试！");
		} else {
			String bodyJson = body.getContentBody();
			Logger.log(this.tag, "contentBody:" + bodyJson);
			String key = this.session.getAppEntity().getAppKey();

			// Decryption runs only when encryption is on and the body has content; a null
			// contentBody goes on to setContent as null.
			if (this.encryptEnabled && bodyJson != null) {
				String token = this.session.getUserEntity().getAccessToken();

				if (token == null || "".equals(token)) {
					response.setCode(1009);
					return response;
				}

				try {
					if (this.cipher == null) {
						this.cipher = CipherFactory.getCipher(CipherFactory.CipherType.DEFAULT);
					}

					bodyJson = this.cipher.decrypt(bodyJson, key, token);
				} catch (Exception e) {
					e.printStackTrace();
					// The session handler gets message 301 with the exception text, and the task
					// is cancelled.
					this.session.getHandler().obtainMessage(301, e.getMessage()).sendToTarget();
					cancel(true);
					// A body that does not decrypt is as unusable as a missing one.
					response.setCode(4);
					response.setMessage("服务器繁忙，请稍后再试！");
					return response;
				}
			}

			// The JSON is mapped onto the class from getResultClass, which is V of the concrete
			// subclass.
			response.setContent(bodyJson, getResultClass());
			response.setCode(body.getErrNum());
			response.setMessage(body.getMessage());

			// signEnabled only decides whether the reply's sign is copied; buildRequestBody signs
			// the request entity either way.
			if (this.signEnabled) {
				response.setSign(body.getSign());
			}

			body.getPageNum();
			body.getPageSize();
			response.setTotalRecords(body.getTotalRecords());
			body.getTotalPage();
		}

		return response;
	}

	@Override
	protected String buildRequestBody(ApiRequest request) {

		KSAppEntity app = this.session.getAppEntity();
		KSDeviceEntity device = DeviceUtils.getDeviceEntity(this.session.getContext());

		KSBodyEntity body = new KSBodyEntity();
		body.setSignMethod(1);
		body.setApp(this.session.getApp());
		body.setDevice(device);
		body.setVersion("2.0");
		body.setChannelNum(app.getChannelNum());

		KSUserEntity user = this.session.getUserEntity();
		body.setUser(user);

		// Without an entity, the envelope goes out with no contentBody and no sign.
		if ((request == null) || (request.getEntity() == null)) {
			return SdkHelper.beanToJson(body);
		}

		KSBaseEntity entity = request.getEntity();

		// A user entity in the request gets the session user's request token, access token and
		// expiry copied onto it before signing, so they are part of the hashed text.
		if (entity instanceof KSUserEntity) {
			KSUserEntity userItem = (KSUserEntity) entity;
			userItem.setRequestToken(user.getRequestToken());
			userItem.setAccessToken(user.getAccessToken());
			userItem.setAccessTokenExpires(user.getAccessTokenExpires());

		}

		// the sign is the middle 16 characters of the entity's hash
		String signText = entity.toString();
		// The hash is taken before setSign runs, and HashUtils.hash must return at least 24
		// characters or substring throws.
		String sign = HashUtils.hash(signText);
		entity.setSign(sign.substring(8, 24));

		String bodyJson = SdkHelper.beanToJson(entity);
		Logger.log(this.tag, "bodyJson" + bodyJson);
		// If encryption fails, the handler gets message 301 and the task is cancelled. contentBody
		// stays unset, so the envelope is still returned without content.
		if (this.encryptEnabled) {
			if (this.cipher == null) {
				this.cipher = CipherFactory.getCipher(CipherFactory.CipherType.DEFAULT);
			}

			try {
				bodyJson = this.cipher.encrypt(bodyJson, app.getAppKey(), user.getAccessToken());
				body.setContentBody(bodyJson);

			} catch (Exception e) {
				this.session.getHandler().obtainMessage(301, e.getMessage()).sendToTarget();
				cancel(true);
			}

		} else {
			body.setContentBody(bodyJson);
		}

		return SdkHelper.beanToJson(body);
	}

	@Override
	protected void onCancelled() {
	}

	@Override
	protected void onPostExecute(Object result) {
		// The result is the ResponseHolder built by createResult on the background thread.
		ApiResponse<V> apiResponse = parseResponse((ResponseHolder) result);

		// Subclasses can override isSuccess. By default only code 0 is success, so the 1009 and 4
		// codes from parseResponse go to onFailure.
		if (isSuccess(apiResponse)) {
			this.callback.onSuccess(apiResponse);
		} else {
			this.callback.onFailure(apiResponse);
		}
	}

	public final void setCallback(ResponseCallback<V> callback) {
		this.callback = callback;
	}

	public final void setRequestTag(String tag) {
		this.requestTag = tag;
	}

	protected boolean isSuccess(ApiResponse<V> response) {
		return response.getCode() == 0;
	}

	public final void disableEncryption() {
		this.encryptEnabled = false;
	}

	public final void disableSigning() {
		this.signEnabled = false;
	}

	public final String getRequestTag() {
		return this.requestTag;
	}

	// resolves the last type argument declared by the concrete subclass
	@SuppressWarnings("unchecked")
	protected Class<V> getResultClass() {
		// Example: for class X extends ApiTask<A, B> this returns B. If the direct superclass is
		// not parameterized, as in a subclass of X, the cast to ParameterizedType throws
		// ClassCastException.
		Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();

		return (Class)types[(types.length - 1)];
	}

}
