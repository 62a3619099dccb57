/*
 * Plain result holder that callbacks receive: a code, a message, either one data item or a list,
 * plus a type and a description. Nothing here fills values by itself. Whoever builds it sets only
 * the fields its call has, and the rest stay 0 or null.
 */
package com.telvovex.sdk.common.result;

import java.util.List;

/**
 * 接口调用结果，经由ConfigCallback回传给调用方.
 */
public class ApiResult<T> {

    /**
     * Zero when the no-argument constructor is used.
     */
    private int code;
    private String message;
    private T data;
    /**
     * Kept apart from data; a result may carry both, one or neither.
     */
    private List<T> dataList;
    private int type;
    private String description;

    public ApiResult() {
    }

    public ApiResult(int code) {
        this.code = code;
    }

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Same value as getCode.
     */
    public int getStatus() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getDataList() {
        return this.dataList;
    }

    @SuppressWarnings("unchecked")
    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    /**
     * The kind of result, e.g. the pay channel that produced it.
     */
    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Same as getDescription.
     */
    public String getDetail() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
