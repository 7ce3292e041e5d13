package com.jalvinex.sf.server.common.querygenerator.clause;

import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.querygenerator.element.TableElement;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A left outer join of the table of the right field to the table of the left field. Joins are
 * chained by passing the previous clause; only the last clause of a chain is added to the query,
 * which writes the chain in its FROM list instead of its WHERE clause.
 */
public class LeftJoinClause extends WhereElement {

    private static final long serialVersionUID = 2730129542271694385L;

    private final LeftJoinClause mPrevious;
    private final FieldElement mLeft;
    private final FieldElement mRight;

    public LeftJoinClause(FieldElement left, FieldElement right) {
        this(null, left, right);
    }

    public LeftJoinClause(LeftJoinClause previous, FieldElement left, FieldElement right) {
        mPrevious = previous;
        mLeft = left;
        mRight = right;
        processChainBindVars(previous);
        processFieldBindVars(left);
        processFieldBindVars(right);
    }

    /** Collects the bind variables of the earlier joins of the chain, in the order they are written. */
    private void processChainBindVars(LeftJoinClause clause) {
        if (clause == null) {
            return;
        }
        processChainBindVars(clause.mPrevious);
        processFieldBindVars(clause.mLeft);
        processFieldBindVars(clause.mRight);
    }

    /** @return the join for the FROM list: table alias LEFT OUTER JOIN table alias ON a=b ... */
    public String getJoinString() {
        String start = mPrevious != null ? mPrevious.getJoinString() : mLeft.getTable().getLongName();
        return start + " LEFT OUTER JOIN " + mRight.getTable().getLongName() + " ON " + mLeft.getName() + "="
                + mRight.getName();
    }

    /** The join is written in the FROM list, so it adds nothing to the WHERE clause. */
    public String getElementString() {
        return "";
    }

    public String getElementStringAlias() {
        return "";
    }

    /** @return all tables of the chain, which the FROM list must not name again */
    public Set getTableSet() {
        Set tables = mPrevious != null ? mPrevious.getTableSet() : new LinkedHashSet();
        tables.add(mLeft.getTable());
        tables.add(mRight.getTable());
        return tables;
    }

    public Set getTableConnections() {
        return new HashSet();
    }

    public boolean containsAggregator() {
        return false;
    }

    TableElement getRightTable() {
        return mRight.getTable();
    }
}
