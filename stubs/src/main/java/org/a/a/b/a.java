/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a.b;

/** A typed value of the engine. */
public abstract class a {
    public enum a_2 {
        DATATYPE_NULL, DATATYPE_STRING, DATATYPE_BOOLEAN, DATATYPE_INT, DATATYPE_LONG, DATATYPE_FLOAT,
        DATATYPE_DOUBLE, DATATYPE_DATE, DATATYPE_LIST, DATATYPE_OBJECT
    }

    protected final a_2 type;
    protected final Object value;

    protected a(a_2 type, Object value) {
        this.type = type;
        this.value = value;
    }

    /** The data type. */
    public a_2 a() {
        return type;
    }
}
