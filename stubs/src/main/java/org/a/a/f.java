/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a;

/** An expression that cannot be read or evaluated. */
public class f extends Exception {
    private static final long serialVersionUID = 1L;

    public f(String message) {
        super(message);
    }

    public f(String message, String token, int position) {
        super(message + " (" + token + "@" + position + ")");
    }
}
