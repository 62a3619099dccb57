/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a.b;

import java.util.Date;
import java.util.List;

/** A named variable. */
public class d extends b {
    private final String name;

    private d(String name, a_2 type, Object value) {
        super(type, value);
        this.name = name;
    }

    /** The variable's name. */
    public String o() {
        return name;
    }

    public static d a(String name, Object value) {
        a_2 type;
        if (value == null) {
            type = a_2.DATATYPE_NULL;
        } else if (value instanceof String) {
            type = a_2.DATATYPE_STRING;
        } else if (value instanceof Boolean) {
            type = a_2.DATATYPE_BOOLEAN;
        } else if (value instanceof Integer) {
            type = a_2.DATATYPE_INT;
        } else if (value instanceof Long) {
            type = a_2.DATATYPE_LONG;
        } else if (value instanceof Float) {
            type = a_2.DATATYPE_FLOAT;
        } else if (value instanceof Double) {
            type = a_2.DATATYPE_DOUBLE;
        } else if (value instanceof Date) {
            type = a_2.DATATYPE_DATE;
        } else if (value instanceof List) {
            type = a_2.DATATYPE_LIST;
        } else {
            type = a_2.DATATYPE_OBJECT;
        }
        return new d(name, type, value);
    }
}
