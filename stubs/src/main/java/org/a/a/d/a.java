/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a.d;

import java.lang.reflect.Method;

/** Finds the functions an expression may call: the static methods of java.lang.Math. */
public class a {
    public static Method a(String name) throws NoSuchMethodException {
        for (Method method : Math.class.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static Object a(String name, Object[] args) throws Exception {
        return a(name).invoke(null, args);
    }
}
