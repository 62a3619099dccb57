/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a.c.a;

/** Reads a string. */
public class g implements b {
}
