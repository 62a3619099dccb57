package com.quicksdk.yesheng;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
