/*
 * Carries one boxed flag, forceUpgrade, and a constant holding the value that marks a forced
 * upgrade.
 */
package com.miralor.client.entity;

public class KSAppForceUpgradeEntity extends KSBaseEntity {
	private static final long serialVersionUID = -2866909378681511379L;

    /**
     * Compare with TYPE_FORCE_UPGRADE.equals(forceUpgrade), which stays false when forceUpgrade is
     * null.
     */
    public static final Integer TYPE_FORCE_UPGRADE = 1;

    private Integer forceUpgrade;

    public Integer getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(Integer forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    @Override
    public String toString() {
        return "KSAppForceUpgradeEntity [forceUpgrade=" + forceUpgrade + "]";
    }
}
