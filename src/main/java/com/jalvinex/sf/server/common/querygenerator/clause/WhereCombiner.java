/*
 * Holds child conditions in the order they were added and writes them as one condition in
 * parentheses, joined by the subclass's operator. Bind variables, tables, aggregate checks and
 * preparation are gathered from the children in that same order, which keeps the bind variables in
 * the order of the children's ? marks. Null children are ignored, and a child equal to one already
 * held is not added twice.
 */
package com.jalvinex.sf.server.common.querygenerator.clause;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Joins several conditions with one operator (AND, OR), in parentheses. An empty combiner writes
 * nothing and leaves the clause out.
 */
public abstract class WhereCombiner extends WhereElement {

    private static final long serialVersionUID = 3399317064210735188L;

    /**
     * LinkedHashSet keeps insertion order, which fixes both the written order of the conditions
     * and the order of their bind variables.
     */
    private final Set mWhereSet = new LinkedHashSet();

    /** @return the operator put between the conditions, with its spaces */
    public abstract String getCombinerString();

    public void setWhereArray(WhereElement[] whereArray) {
        // Replaces the earlier conditions instead of adding to them.
        mWhereSet.clear();
        for (int i = 0; i < whereArray.length; i++) {
            add(whereArray[i]);
        }
    }

    public void add(WhereElement whereElement) {
        if (whereElement != null) {
            mWhereSet.add(whereElement);
        }
    }

    public Set getWhereSet() {
        return mWhereSet;
    }

    public List getBindVariables() {
        // Any bind variables of the combiner itself come before those of its children.
        List bindVariables = new ArrayList(super.getBindVariables());
        for (Iterator i = mWhereSet.iterator(); i.hasNext();) {
            bindVariables.addAll(((WhereElement) i.next()).getBindVariables());
        }
        return bindVariables;
    }

    public String getElementString() {
        return combine(false);
    }

    public String getElementStringAlias() {
        return combine(true);
    }

    private String combine(boolean alias) {
        StringBuffer buffer = new StringBuffer();
        for (Iterator i = mWhereSet.iterator(); i.hasNext();) {
            WhereElement element = (WhereElement) i.next();
            String text = alias ? element.getElementStringAlias() : element.getElementString();
            // Children that write nothing, such as an empty nested combiner or a LeftJoinClause,
            // are skipped so that no operator is left hanging. For example, under AND the
            // conditions a, empty and b give (a AND b).
            if (text != null && text.length() > 0) {
                buffer.append(buffer.length() == 0 ? "(" : getCombinerString()).append(text);
            }
        }
        // With no written children the result is the empty string, not "()".
        return buffer.length() == 0 ? "" : buffer.append(")").toString();
    }

    public Set getTableSet() {
        Set tableSet = new HashSet();
        for (Iterator i = mWhereSet.iterator(); i.hasNext();) {
            Set tables = ((WhereElement) i.next()).getTableSet();
            // A child may return null for no tables.
            if (tables != null) {
                tableSet.addAll(tables);
            }
        }
        return tableSet;
    }

    public boolean containsAggregator() {
        for (Iterator i = mWhereSet.iterator(); i.hasNext();) {
            // One aggregate child is enough to make the whole combiner count as an aggregate test.
            if (((WhereElement) i.next()).containsAggregator()) {
                return true;
            }
        }
        return false;
    }

    public void prepare(Query query, boolean validateSearchQuerySyntax) throws SearchQuerySyntaxException {
        // The combiner marks itself prepared before each child is prepared.
        super.prepare(query, validateSearchQuerySyntax);
        for (Iterator i = mWhereSet.iterator(); i.hasNext();) {
            ((WhereElement) i.next()).prepare(query, validateSearchQuerySyntax);
        }
    }
}
