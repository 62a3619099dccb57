/*
 * Stand-in for the obfuscated expression engine org.a.a.* that SdkHelper and PaymentManager call
 * (only the members they use). Evaluation is handed on to net.objecthunter:exp4j.
 */
package org.a.a;

import java.util.ArrayList;
import java.util.List;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

import org.a.a.b.b;
import org.a.a.b.d;

/** Reads, compiles and runs an expression over the variables it is given. */
public class d_2 {
    private final c_2 variables;

    public d_2(c_2 variables) {
        this.variables = variables;
    }

    /** Reads the expression text into its elements (exp4j reads the text as a whole). */
    public static List a(String expression) throws f {
        if (expression.trim().length() == 0) {
            throw new f("表达式为空");
        }
        List<Object> elements = new ArrayList<Object>();
        elements.add(expression);
        return elements;
    }

    /** Compiles the elements against the variable names. */
    public List a(List elements) throws f {
        List<Object> compiled = new ArrayList<Object>();
        try {
            compiled.add(new ExpressionBuilder((String) elements.get(0)).variables(variables.keySet()).build());
        } catch (RuntimeException e) {
            throw new f(String.valueOf(e.getMessage()));
        }
        return compiled;
    }

    /** Runs the compiled expression with the variables' values. */
    public b b(List compiled) throws f {
        Expression expression = (Expression) compiled.get(0);
        try {
            for (d variable : variables.values()) {
                expression.setVariable(variable.o(), ((Number) variable.m()).doubleValue());
            }
            return new b(org.a.a.b.a.a_2.DATATYPE_DOUBLE, Double.valueOf(expression.evaluate()));
        } catch (Exception e) {
            throw new f(String.valueOf(e.getMessage()));
        }
    }
}
