/*
 * An AsyncTask that sends one API request. doInBackground casts its arguments to ApiRequest, and
 * execute asks the subclass for the body, sends it with HttpUtil to the tag endpoint and lets
 * createResult turn a status code and text into the task's result. Subclasses decide how the body
 * is built and how the result is shaped; one that cancels the task while building the body stops
 * the send.
 */
package com.telvovex.sdk.common.async;

import android.content.Context;
import android.os.AsyncTask;

import com.telvovex.lib.common.network.HttpUtil;
import com.telvovex.sdk.common.http.ApiRequest;
import com.telvovex.sdk.config.message.ErrorMessages;
import com.telvovex.sdk.utils.Logger;

import java.net.SocketTimeoutException;

/**
 * 接口请求的异步任务：后台线程组装请求体，经HttpUtil发送，再由createResult包装返回内容.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Integer, Object> {

    protected Context context;
    /**
     * The endpoint, "GET:url" or "POST:url".
     */
    protected String tag;

    /**
     * No caller asks for a progress indicator (showIndicator is always false), so none is shown.
     */
    public BaseAsyncTask(Context context, String tag, boolean showIndicator) {
        this.context = context;
        this.tag = tag;
    }

    protected abstract Object createResult(int code, String body);

    protected abstract String buildRequestBody(ApiRequest request);

    @Override
    protected Object doInBackground(Object... params) {
        // A null or empty params array gives no requests, and buildRequestBody then gets null; an
        // argument that isn't an ApiRequest throws ClassCastException out of doInBackground.
        ApiRequest[] requests = new ApiRequest[params == null ? 0 : params.length];
        for (int i = 0; i < requests.length; i++) {
            requests[i] = (ApiRequest) params[i];
        }
        return execute(requests);
    }

    /**
     * Sends the first request. A timeout gives code 1002 and any other failure 1003, each with
     * its message as the body.
     */
    protected Object execute(ApiRequest... request) {
        try {
            String body = buildRequestBody(request.length > 0 ? request[0] : null);
            // A body that failed to encrypt cancelled the task: it is not sent.
            if (isCancelled()) {
                // AsyncTask calls onCancelled instead of onPostExecute for a cancelled task, so
                // this null is not delivered as a result.
                return null;
            }
            String text = HttpUtil.request(this.tag, body, null);
            Logger.log(this.tag, "response:" + text);
            return createResult(0, text);
        } catch (SocketTimeoutException e) {
            Logger.error(this.tag, e.toString());
            return createResult(1002, ErrorMessages.getMessage(1002));
        } catch (Exception e) {
            Logger.error(this.tag, e.toString());
            return createResult(1003, ErrorMessages.getMessage(1003));
        }
    }
}
