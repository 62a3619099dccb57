/*
 * Bundles one request body: a sign method code, a version, contentBody text and nested app, device
 * and user entities. The setters store references, not copies, so later changes to a nested entity
 * show through this body.
 */
package com.miralor.client.entity;

public class KSBodyEntity extends KSBaseEntity {
	private static final long serialVersionUID = -3917981903255753880L;

    private Integer signMethod;

    private KSAppEntity app;

    private KSDeviceEntity device;

    private String version;

    private KSUserEntity user;

    /**
     * Plain string payload whose encoding and meaning are left to callers.
     */
    private String contentBody;

    public KSAppEntity getApp() {
        return app;
    }

    public String getContentBody() {
        return contentBody;
    }

    public KSDeviceEntity getDevice() {
        return device;
    }

    public Integer getSignMethod() {
        return signMethod;
    }

    public KSUserEntity getUser() {
        return user;
    }

    public String getVersion() {
        return version;
    }

    public void setApp(KSAppEntity app) {
        this.app = app;
    }

    public void setContentBody(String contentBody) {
        this.contentBody = contentBody;
    }

    public void setDevice(KSDeviceEntity device) {
        this.device = device;
    }

    public void setSignMethod(Integer signMethod) {
        this.signMethod = signMethod;
    }

    public void setUser(KSUserEntity user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Concatenation calls the nested entities' own toString methods, so the output includes
        // all their fields, and a null nested entity prints as null.
        return "KSBodyEntity [signMethod=" + signMethod + ", app=" + app + ", device=" + device + ", version=" + version + ", user=" + user + ", contentBody=" + contentBody + "]";
    }
}
