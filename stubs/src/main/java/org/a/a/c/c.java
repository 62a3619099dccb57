/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a.c;

import java.io.StringReader;

/** Reads an expression's text. */
public class c extends StringReader {
    public c(String expression) {
        super(expression);
    }
}
