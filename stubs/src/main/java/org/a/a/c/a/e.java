/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a.c.a;

import java.io.IOException;

import org.a.a.c.c;

/** Reads an operator. */
public class e implements b {
    /** Whether the reader's next character starts an operator. */
    public static boolean b(c reader) throws IOException {
        reader.mark(0);
        int next = reader.read();
        reader.reset();
        return next != -1 && "+-*/%<>=!&|?:".indexOf(next) >= 0;
    }
}
