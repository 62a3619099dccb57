/*
 * Adds only serialVersionUID; the full parent name is needed since the simple names are identical.
 */
package com.telvovex.sdk.export.entity;

/**
 * Public form of {@link com.miralor.client.entity.KSUserEntity}, handed to and from NoxSDKPlatform.
 */
public class KSUserEntity extends com.miralor.client.entity.KSUserEntity {
	private static final long serialVersionUID = 1L;
}
