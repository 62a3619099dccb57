/*
 * Holds a single boxed coin balance; null means no value was set, and unboxing it throws
 * NullPointerException.
 */
package com.miralor.client.entity;

public class KSBalanceEntity extends KSBaseEntity {
	private static final long serialVersionUID = -2558990758501054005L;

    private Long balanceCoin;

    public Long getBalanceCoin() {
        return balanceCoin;
    }

    public void setBalanceCoin(Long balanceCoin) {
        this.balanceCoin = balanceCoin;
    }

    @Override
    public String toString() {
        // Prints null when no balance is set.
        return "KSBalanceEntity [balanceCoin=" + balanceCoin + "]";
    }
}
