/*
 * Describes the calling device by model and os strings; KSBodyEntity holds one as its device
 * field, and both values pass through unchecked.
 */
package com.miralor.client.entity;

public class KSDeviceEntity extends KSBaseEntity {
	private static final long serialVersionUID = -3458302087348830070L;

    private String model;

    private String os;

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @Override
    public String toString() {
        // Null fields print as null.
        return "KSDeviceEntity [model=" + model + ", os=" + os + "]";
    }
}
