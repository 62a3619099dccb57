// Stand-in for the QuickSDK host's extension adapter interface (implemented by 002_com's ExtendAdapter).
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {
    String callFunction(Activity activity, int funcType);

    boolean isFunctionSupported(int funcType);
}
