/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a;

import java.util.HashMap;

import org.a.a.b.d;

/** The variables of an expression, by name. */
public class c_2 extends HashMap<String, d> {
    private static final long serialVersionUID = 1L;
}
