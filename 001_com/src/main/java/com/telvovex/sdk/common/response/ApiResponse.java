/*
 * Holds one parsed server reply: status code, message, signature, an optional record total and a
 * typed list of items. The caller fills the fields from the raw reply and gives the content text
 * to setContent. setContent turns a JSON object into a one-item list and a JSON array into a list.
 * Readers then use getData, getList or getCount, which all see the same list.
 */
package com.telvovex.sdk.common.response;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口返回结果：code为服务端的errNum，数据为contentBody解析出的对象列表.
 */
public class ApiResponse<V> {

    private String tag;
    /**
     * Zero until setCode is called.
     */
    private int code;
    private String message;
    private String sign;
    /**
     * An Integer, so a reply without a total stays null rather than 0.
     */
    private Integer totalRecords;
    /**
     * Starts empty, so getData never returns null unless setData is given null.
     */
    private List<V> data = new ArrayList<V>();

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Same value as getCode.
     */
    public int getStatusCode() {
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

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Integer getTotalRecords() {
        return this.totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * Parses a JSON object or array into the data list, through SdkHelper.fromJson. A null or
     * unparsable text leaves the list empty.
     */
    @SuppressWarnings("unchecked")
    public void setContent(String json, Class<V> cls) {
        // The list is reset first, so a failed or empty parse leaves an empty list rather than the
        // previous reply's items.
        this.data = new ArrayList<V>();
        try {
            Object content = SdkHelper.fromJson(json, cls);
            // For an array the parsed list replaces the fresh one.
            if (content instanceof List) {
                this.data = (List<V>) content;
            } else if (content != null) {
                // For a single object the item goes into the fresh list, giving a count of 1.
                this.data.add((V) content);
            }
        } catch (Exception e) {
            // Parse errors are logged under this reply's tag and never rethrown.
            Logger.error(this.tag, "content parse fail:" + e.toString());
        }
    }

    public List<V> getData() {
        return this.data;
    }

    /**
     * Same list as getData.
     */
    public List<V> getList() {
        return this.data;
    }

    public void setData(List<V> data) {
        this.data = data;
    }

    public int getCount() {
        // Guards against a null list that setData may have stored.
        return this.data == null ? 0 : this.data.size();
    }
}
