/*
 * Adds nothing but serialVersionUID; the parent is named in full because both classes share the
 * simple name.
 */
package com.telvovex.sdk.export.entity;

/**
 * Public form of {@link com.miralor.client.entity.KSConsumeEntity}, handed to and from NoxSDKPlatform.
 */
public class KSConsumeEntity extends com.miralor.client.entity.KSConsumeEntity {
	private static final long serialVersionUID = 1L;
}
