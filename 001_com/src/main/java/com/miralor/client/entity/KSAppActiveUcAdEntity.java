/*
 * Declares no fields of its own, and its toString prints only the class name with empty brackets.
 */
package com.miralor.client.entity;

public class KSAppActiveUcAdEntity extends KSBaseEntity {
	private static final long serialVersionUID = -2760147751839264410L;

    @Override
    public String toString() {
        return "KSAppActiveUcAdEntity []";
    }
}
