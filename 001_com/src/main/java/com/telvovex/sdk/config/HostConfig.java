package com.telvovex.sdk.config;

public final class HostConfig {

    public static final String[] hosts = new String[]{
        "passport.sdk.example",
        "act.sdk.example"
    };
}
