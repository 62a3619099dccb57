/*
 * Holds three text values for a consume-rebate activity, a rule and two notes, read and written
 * through plain getters and setters; there are no checks or defaults, so every field stays null
 * until a caller sets it.
 */
package com.miralor.client.entity;

public class KSAppActiveConsumeRebateEntity extends KSBaseEntity {
	private static final long serialVersionUID = -3652409066751936224L;

    private String rule;

    private String consumeNote;

    private String consumeDiscountNote;

    public String getConsumeDiscountNote() {
        return consumeDiscountNote;
    }

    public String getConsumeNote() {
        return consumeNote;
    }

    public String getRule() {
        return rule;
    }

    public void setConsumeDiscountNote(String consumeDiscountNote) {
        this.consumeDiscountNote = consumeDiscountNote;
    }

    public void setConsumeNote(String consumeNote) {
        this.consumeNote = consumeNote;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    @Override
    public String toString() {
        // Prints each field by name, and a null field appears as the text null.
        return "KSAppActiveConsumeRebateEntity [rule=" + rule + ", consumeNote=" + consumeNote + ", consumeDiscountNote=" + consumeDiscountNote + "]";
    }
}
