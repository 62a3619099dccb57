/*
 * Serializable configuration bean with a single text field.
 */
package com.telvovex.sdk.config.entity;

import com.miralor.client.entity.KSBaseEntity;

/**
 * SDK 配置(客服联系方式等), 由 ConfigContext.findSDKConfig 从服务器取得.
 */
public class NoxConfigEntity extends KSBaseEntity {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; toString then prints null for it.
	 */
	private String qq;

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	@Override
	public String toString() {
		return "NoxConfigEntity [qq=" + qq + "]";
	}
}
