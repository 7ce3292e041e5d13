package com.jalvinex.sf.server.common.querygenerator.operator;

import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.BindVariableContainer;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.querygenerator.element.TableElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A query field computed by a function of other fields and values. Its name is the SQL of the
 * function call; values passed as ? carry their bind variables.
 */
public abstract class FieldOperator extends FieldElement implements BindVariableContainer {

    private static final long serialVersionUID = -5630170716812604373L;

    private String mOperatorStart = "";
    private String mOperatorEnd = "";
    private final List mBindVariables = new ArrayList();

    /** @return the SQL of the function call */
    public abstract String getOperatorString();

    public String getName() {
        return getOperatorString();
    }

    public void setOutputType(int outputType) {
        setType(outputType);
    }

    public String getOperatorStart() {
        return mOperatorStart;
    }

    public void setOperatorStart(String operatorStart) {
        mOperatorStart = operatorStart;
    }

    public String getOperatorEnd() {
        return mOperatorEnd;
    }

    public void setOperatorEnd(String operatorEnd) {
        mOperatorEnd = operatorEnd;
    }

    public List getBindVariables() {
        return mBindVariables;
    }

    protected void addBindVariable(BindVariable bindVariable) {
        mBindVariables.add(bindVariable);
    }

    protected void addAllBindVariables(Collection bindVariables) {
        if (bindVariables != null) {
            mBindVariables.addAll(bindVariables);
        }
    }

    /** @return the first table the operator reads, or null */
    public TableElement getTable() {
        Iterator tables = getTableSet().iterator();
        return tables.hasNext() ? (TableElement) tables.next() : null;
    }
}
