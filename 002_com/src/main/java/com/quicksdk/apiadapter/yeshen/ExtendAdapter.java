/*
 * Reports that the channel offers no extended functions: every query answers false and every call
 * returns an empty string, logging under the channel tag.
 */
package com.quicksdk.apiadapter.yeshen;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

/**
 * 扩展功能适配器<br>
 */
public class ExtendAdapter implements IExtendAdapter {
    /**
     * Copied once when the instance is built, so an instance created before
     * ActivityAdapter.onApplicationInit keeps the empty tag.
     */
    private String tag = ActivityAdapter.TAG;

    /**
     * 调用扩展API<br> 当前渠道不支持任何扩展函数，始终返回空字符串<br>
     */
    @Override
    public String callFunction(Activity activity, int funcType) {
        Log.d(tag, "callFunction");
        return "";
    }

    /**
     * 检测是否支持特定扩展函数<br> 当前渠道不支持任何扩展函数，始终返回false<br>
     */
    @Override
    public boolean isFunctionSupported(int funcType) {
        Log.d(tag, "isSupportedFunc");
        return false;
    }

    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
