/*
 * Serializable result that carries an error number, a message, a body string, paging and sorting
 * values and a sign method, on top of the inherited base fields. Only errNum, message, contentBody
 * and signMethod appear in toString. The paging, sorting and inherited fields stay out of logged
 * text.
 */
package com.miralor.client.entity;

import java.io.Serializable;

public class KSResponseResult extends KSBaseEntity implements Serializable{
	private static final long serialVersionUID = -8913758935747881837L;

    /**
     * errNum is a primitive int, so it reads 0 when never set, whereas the Integer fields below
     * stay null.
     */
    private int errNum;

    private String message;

    /**
     * The body is kept as a raw string, and nothing here parses or checks it.
     */
    private String contentBody;

    /**
     * pageNum, pageSize, totalRecords and totalPage are independent nullable values. totalPage,
     * for example, is stored as it was set, not worked out from totalRecords and pageSize.
     */
    private Integer pageNum;

    private Integer pageSize;

    private Integer totalRecords;
    private Integer totalPage;
    private String sortBy;
    private String sortOrder;

    /**
     * signMethod is a nullable Integer whose values are given no meaning in this class.
     */
    private Integer signMethod;


    public String getContentBody() {
        return contentBody;
    }

    public int getErrNum() {
        return errNum;
    }

    public String getMessage() {
        return message;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getSignMethod() {
        return signMethod;
    }

    public String getSortBy(){
        return sortBy;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setContentBody(String contentBody) {
        this.contentBody = contentBody;
    }

    public void setErrNum(int errNum) {
        this.errNum = errNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSignMethod(Integer signMethod) {
        this.signMethod = signMethod;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    @Override
	public String toString() {
		return "KSResponseResult [errNum=" + errNum + ", message=" + message
				+ ", contentBody=" + contentBody + ", signMethod=" + signMethod
				+ "]";
	}   
}
