/*
 * An immutable pair of error code and message; both are set only in the constructor, and message
 * may be null.
 */
package com.telvovex.sdk.common.error;

/**
 * 错误码与错误信息.
 */
public class ErrorInfo {

    private int code;
    private String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
