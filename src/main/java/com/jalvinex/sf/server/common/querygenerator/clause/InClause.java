/*
 * Builds an IN or NOT IN test on one field, collecting all bind variables at construction. The
 * field's own bind variables come first, then one for each value. Rendering writes one ? for each
 * value, naming the field by its full name or by its alias.
 */
package com.jalvinex.sf.server.common.querygenerator.clause;

import com.galroto.ctf.base.GuidGenerator;
import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * field IN (?, ?, ...), each value a bind variable; setNot(true) makes it NOT IN. With no values
 * nothing is IN, so the clause is always false (and NOT IN always true).
 */
public class InClause extends WhereElement {

    private static final long serialVersionUID = -3036532860810123489L;

    private final FieldElement mField;
    private final int mCount;
    private boolean mNot;

    public InClause(FieldElement field, Object[] values) {
        mField = field;
        // The field's text, with any ? marks of its own, comes before the value list in the SQL,
        // so its bind variables must come first.
        processFieldBindVars(field);
        int count = 0;
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                // A null value stays a null bind value, and any other value is bound as its
                // toString text; for example, the Integer 5 binds "5". Each value gets a new
                // generated name with the prefix incl.
                addBindVariable(new BindVariable(GuidGenerator.newGuid("incl"), value == null ? null : value.toString()));
                count++;
            }
        }
        // Only the count is kept, because the values themselves live in the bind variables.
        mCount = count;
    }

    public InClause(FieldElement field, Collection values) {
        this(field, values == null ? null : values.toArray());
    }

    public void setNot(boolean not) {
        mNot = not;
    }

    public String getElementString() {
        return render(mField.getName());
    }

    public String getElementStringAlias() {
        return render(mField.getAlias());
    }

    private String render(String field) {
        // An empty IN () is not valid SQL, so a constant condition is written instead.
        if (mCount == 0) {
            return mNot ? "1=1" : "1=0";
        }
        StringBuffer buffer = new StringBuffer(field).append(mNot ? " NOT IN (" : " IN (");
        // Three values give field IN (?, ?, ?).
        for (int i = 0; i < mCount; i++) {
            buffer.append(i == 0 ? "?" : ", ?");
        }
        return buffer.append(")").toString();
    }

    public Set getTableSet() {
        return mField.getTableSet();
    }

    public Set getTableConnections() {
        return new HashSet();
    }

    public boolean containsAggregator() {
        return isAggregator(mField);
    }
}
