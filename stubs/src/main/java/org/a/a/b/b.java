/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a.b;

import java.text.ParseException;

/** A constant, or a reference to be resolved. */
public class b extends a {
    public b(a_2 type, Object value) {
        super(type, value);
    }

    /** The value as a Java object. */
    public Object m() throws ParseException {
        return value;
    }

    /** Whether the value is a reference still to be resolved. */
    public boolean n() {
        return value instanceof c;
    }

    /** The reference. */
    public Object b() {
        return value;
    }
}
