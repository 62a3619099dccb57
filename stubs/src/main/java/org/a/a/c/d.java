/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a.c;

/** An expression's text that cannot be read. */
public class d extends Exception {
    private static final long serialVersionUID = 1L;

    public d(String message) {
        super(message);
    }

    public d(Throwable cause) {
        super(cause);
    }
}
