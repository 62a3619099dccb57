/*
 * Adds only serialVersionUID; the extends clause uses the full name because the simple names
 * clash.
 */
package com.telvovex.sdk.export.entity;

/**
 * Public form of {@link com.miralor.client.entity.KSAppEntity}, handed to and from NoxSDKPlatform.
 */
public class KSAppEntity extends com.miralor.client.entity.KSAppEntity {
	private static final long serialVersionUID = 1L;
}
