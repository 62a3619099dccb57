/*
 * Holds a launch activity's URL and position as two strings, with getters, setters and a
 * field-by-field toString; nothing is validated.
 */
package com.miralor.client.entity;

public class KSAppActiveLaunchEntity extends KSBaseEntity {
	private static final long serialVersionUID = -7949959280237487035L;

    private String actUrl;

    /**
     * Kept as a string, so any ordering or numeric use needs parsing by the caller.
     */
    private String position;

    public String getActUrl() {
        return actUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "KSAppActiveLaunchEntity [actUrl=" + actUrl + ", position=" + position + "]";
    }
}
