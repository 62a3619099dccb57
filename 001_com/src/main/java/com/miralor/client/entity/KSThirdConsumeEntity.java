/*
 * Declares no fields, and its toString prints only the class name followed by empty brackets.
 */
package com.miralor.client.entity;

public class KSThirdConsumeEntity extends KSBaseEntity {
	private static final long serialVersionUID = -5177213098852470263L;

    @Override
    public String toString() {
        return "KSThirdConsumeEntity []";
    }
}
