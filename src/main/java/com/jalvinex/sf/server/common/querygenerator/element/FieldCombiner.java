/*
 * Builds the SQL text of the value once, at construction, by joining its operands with the
 * operator inside parentheses, and always gives it the NUMBER type. Table lookups later walk the
 * same operands.
 */
package com.jalvinex.sf.server.common.querygenerator.element;

import java.util.HashSet;
import java.util.Set;

/**
 * An arithmetic value of fields and numbers, e.g. (a + 1), under its own alias.
 */
public class FieldCombiner extends FieldElement {

    private static final long serialVersionUID = -4455082802592584916L;

    private final Object[] mOperands;

    public FieldCombiner(String operator, Object[] operands, String alias) {
        mOperands = operands;
        StringBuffer name = new StringBuffer("(");
        // For example, a field named t.a and the number 1 with the operator + give (t.a + 1).
        for (int i = 0; i < operands.length; i++) {
            if (i > 0) {
                name.append(' ').append(operator).append(' ');
            }
            Object operand = operands[i];
            // Only fields and numbers are accepted. Any other operand, including null, throws
            // IllegalArgumentException.
            if (!(operand instanceof FieldElement) && !(operand instanceof Number)) {
                throw new IllegalArgumentException("operand: " + operand);
            }
            name.append(operand instanceof FieldElement ? ((FieldElement) operand).getName() : operand.toString());
        }
        setName(name.append(")").toString());
        setAlias(alias);
        setType(NUMBER);
    }

    /** @return the table of the first field operand */
    public TableElement getTable() {
        // Numbers have no table, so the first field operand decides, and a combiner made only of
        // numbers returns null.
        for (int i = 0; i < mOperands.length; i++) {
            if (mOperands[i] instanceof FieldElement) {
                return ((FieldElement) mOperands[i]).getTable();
            }
        }
        return null;
    }

    public Set getTableSet() {
        Set tableSet = new HashSet();
        for (int i = 0; i < mOperands.length; i++) {
            if (mOperands[i] instanceof FieldElement) {
                tableSet.addAll(((FieldElement) mOperands[i]).getTableSet());
            }
        }
        return tableSet;
    }
}
