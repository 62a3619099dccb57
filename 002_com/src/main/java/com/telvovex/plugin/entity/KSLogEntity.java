/*
 * Holds one log report as ten plain string fields, each with a getter and a setter, plus a
 * toString that prints them all. Nothing is validated or defaulted: a setter stores what it is
 * given, null included, and the matching getter hands back that same reference. The entity is the
 * request and response type of LogTask, and ReportCallback receives it.
 */
package com.telvovex.plugin.entity;

import com.miralor.client.entity.KSBaseEntity;

/**
 * 日志上报实体.
 */
public class KSLogEntity extends KSBaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as null and stays null until its setter runs, so a report built without
     * some setters carries nulls for those fields.
     */
    private String module;
    private String lanip;
    private String mac;
    private String uid;
    private String tfile;
    private String version;
    private String status;
    private String action;
    private String message;
    private String bcode;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getLanip() {
        return lanip;
    }

    public void setLanip(String lanip) {
        this.lanip = lanip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTfile() {
        return tfile;
    }

    public void setTfile(String tfile) {
        this.tfile = tfile;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBcode() {
        return bcode;
    }

    public void setBcode(String bcode) {
        this.bcode = bcode;
    }

    @Override
    public String toString() {
        // String concatenation writes a null field as the text "null", so this method never throws
        // on an incomplete report.
        return "KSLogEntity [module=" + module + ", lanip=" + lanip + ", mac=" + mac + ", uid=" + uid
                + ", tfile=" + tfile + ", version=" + version + ", status=" + status + ", action=" + action
                + ", message=" + message + ", bcode=" + bcode + "]";
    }
}
