package com.jalvinex.sf.server.common.querygenerator.clause;

import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.BindVariableContainer;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * A condition of a WHERE (or HAVING) clause. It names its fields by their full names
 * (getElementString) or by their aliases (getElementStringAlias), and carries the bind variables
 * of its ? marks in order.
 */
public abstract class WhereElement implements BindVariableContainer, Serializable {

    private static final long serialVersionUID = -1528304413367727465L;

    private final List mBindVariables = new ArrayList();
    private boolean mPrepared;

    /** @return the condition with the fields named table.column */
    public abstract String getElementString();

    /** @return the condition with the fields named by their aliases */
    public abstract String getElementStringAlias();

    /** @return the tables the condition reads, or null for none */
    public abstract Set getTableSet();

    /** @return the TableConnections (joins) the condition makes */
    public abstract Set getTableConnections();

    /** @return whether the condition tests an aggregate, so that it belongs in HAVING */
    public abstract boolean containsAggregator();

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

    /** Takes over the bind variables of a field made by an operator with parameters. */
    protected void processFieldBindVars(FieldElement field) {
        if (field instanceof BindVariableContainer) {
            addAllBindVariables(((BindVariableContainer) field).getBindVariables());
        }
    }

    protected boolean isAggregator(FieldElement field) {
        return field != null && field.isAggregator();
    }

    /**
     * Called once before the query is written; conditions that depend on the query's fields build
     * themselves here.
     */
    public void prepare(Query query, boolean validateSearchQuerySyntax) throws SearchQuerySyntaxException {
        mPrepared = true;
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public String toString() {
        return getElementString();
    }
}
