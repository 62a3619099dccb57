/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a.b;

/** A reference that yields a constant when it is executed. */
public abstract class c {
    public abstract b b();
}
