/*
 * Mutable holder for a single content string, which stays null until setContent is called.
 */
package com.telvovex.sdk.noxpay.entity;

/**
 * 本地配置文件(nox_config/config.dat)解密后的内容.
 */
public final class CloudPhoneConfig {

    private String content;

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
