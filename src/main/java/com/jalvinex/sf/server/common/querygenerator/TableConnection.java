/*
 * Records a link between two tables that has no direction. equals accepts both its own order and
 * the reversed order, and hashCode is order-free, so a hash set holds each pair of tables once.
 * Either end may be null.
 */
package com.jalvinex.sf.server.common.querygenerator;

import com.jalvinex.sf.server.common.querygenerator.element.TableElement;

import java.io.Serializable;

/**
 * Two tables joined by a where clause. A connection and its reverse are equal.
 */
public class TableConnection implements Serializable {

    private static final long serialVersionUID = -7760931853440221583L;

    private final TableElement mFrom;
    private final TableElement mTo;

    public TableConnection(TableElement from, TableElement to) {
        mFrom = from;
        mTo = to;
    }

    public TableElement getFrom() {
        return mFrom;
    }

    public TableElement getTo() {
        return mTo;
    }

    public boolean equals(Object object) {
        if (!(object instanceof TableConnection)) {
            return false;
        }
        TableConnection other = (TableConnection) object;
        // Either order matches, so the connection (x, y) equals (y, x).
        return (same(mFrom, other.mFrom) && same(mTo, other.mTo)) || (same(mFrom, other.mTo) && same(mTo, other.mFrom));
    }

    private static boolean same(Object one, Object two) {
        return one == null ? two == null : one.equals(two);
    }

    public int hashCode() {
        // Adding the two hashes gives the same value in either order, which keeps hashCode
        // consistent with equals.
        return (mFrom == null ? 0 : mFrom.hashCode()) + (mTo == null ? 0 : mTo.hashCode());
    }
}
