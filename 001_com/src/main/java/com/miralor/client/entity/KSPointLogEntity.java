/*
 * Holds one point-log record as three strings, action, status and message, with a nested enum
 * listing the two result values.
 */
package com.miralor.client.entity;

public class KSPointLogEntity extends KSBaseEntity {
	private static final long serialVersionUID = -4113385229036734172L;

    /**
     * 打点动作的结果
     */
    public enum NoxActionStatus {
        SUCCESS, FAILURE
    }

    private String action;

    /**
     * Stored as a String rather than as NoxActionStatus, so callers convert with name() and
     * valueOf, and valueOf throws IllegalArgumentException for any other text.
     */
    private String status;

    private String message;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "KSPointLogEntity [action=" + action + ", status=" + status + ", message=" + message + "]";
    }
}
