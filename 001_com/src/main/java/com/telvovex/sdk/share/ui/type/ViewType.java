/*
 * Declares the screen kinds as plain enum constants with no fields or behaviour of their own.
 */
package com.telvovex.sdk.share.ui.type;

public enum ViewType {
    VIEW_TYPE_NULL,
    VIEW_TYPE_LOGIN,
    VIEW_TYPE_AUTO_LOGIN,
    VIEW_TYPE_BIND_TEL,
    VIEW_TYPE_COMMON_WEB_VIEW,
    VIEW_TYPE_CONSUME,
    VIEW_TYPE_USER_CENTER,
    VIEW_TYPE_NOTICE

}
