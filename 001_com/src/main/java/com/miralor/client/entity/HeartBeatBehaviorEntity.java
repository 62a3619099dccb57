/*
 * Mutable record of one behaviour event, holding its time, app, user, session, a count, a login
 * flag and a tag, whose toString writes the fields out as JSON-style object text.
 */
package com.miralor.client.entity;

public class HeartBeatBehaviorEntity {
	/**行为记录发生的时间*/
	private Long recordTime;
	private String appId;
	private String uid;
	private String sessionId;
	/**
	 * times and isLoginRecord are nullable Integers, and toString prints an unset one as a bare
	 * null.
	 */
	private Integer times;
	private Integer isLoginRecord;
	private String userTag;
	public String getAppId() {
		return appId;
	}
	public Integer getIsLoginRecord() {
		return isLoginRecord;
	}
	public Long getRecordTime() {
		return recordTime;
	}
	public String getSessionId() {
		return sessionId;
	}
	public Integer getTimes() {
		return times;
	}
	public String getUid() {
		return uid;
	}
	public String getUserTag() {
		return userTag;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setIsLoginRecord(Integer isLoginRecord) {
		this.isLoginRecord = isLoginRecord;
	}
	public void setRecordTime(Long recordTime) {
		this.recordTime = recordTime;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setTimes(Integer times) {
		this.times = times;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUserTag(String userTag) {
		this.userTag = userTag;
	}
	@Override
	public String toString() {
		// String fields are placed between quotes exactly as they are, with no escaping, while the
		// numeric fields are bare. For example, recordTime 5 and appId "a" begin the output as
		// {"recordTime":5,"appId":"a", and an unset string field comes out as "null" in quotes.
		// sessionId is written last even though it is declared third.
		StringBuilder builder = new StringBuilder();
		builder.append("{\"recordTime\":");
		builder.append(recordTime);
		builder.append(",\"appId\":\"");
		builder.append(appId);
		builder.append("\"");
		builder.append(",\"uid\":\"");
		builder.append(uid);
		builder.append("\"");
		builder.append(",\"times\":");
		builder.append(times);
		builder.append(",\"isLoginRecord\":");
		builder.append(isLoginRecord);
		builder.append(",\"userTag\":\"");
		builder.append(userTag);
		builder.append("\"");
		builder.append(",\"sessionId\":\"");
		builder.append(sessionId);
		builder.append("\"}");
		return builder.toString();
	}
	
}
