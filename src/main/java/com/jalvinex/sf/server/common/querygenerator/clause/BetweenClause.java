package com.jalvinex.sf.server.common.querygenerator.clause;

import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.querygenerator.element.TableElement;

import java.util.HashSet;
import java.util.Set;

/**
 * Provides a where element for checking if value is between two given values.
 * This also has the ability to automatically generate bind variables.
 */
public class BetweenClause extends WhereElement {
	private static final long serialVersionUID = -4518807796236385235L;
	private FieldElement mField = null;
    private String mBound1 = null;
    private String mBound2 = null;

    /**
     * Constructs a between where element checking that field lies between bound1 and bound2
     */
    public BetweenClause(FieldElement field, String bound1, String bound2) {
        // String bounds are put verbatim into the SQL text, not bound.
        this.setField(field);
        this.setBound1(bound1);
        this.setBound2(bound2);
    }

    /**
     * Writes "?" for both bounds and registers bound1 before bound2, matching the placeholders'
     * left-to-right order.
     */
    public BetweenClause(FieldElement field, BindVariable bound1, BindVariable bound2) {
        this.setField(field);
        this.setBound1("?");
        this.setBound2("?");
        addBindVariable(bound1);
        addBindVariable(bound2);
    }

    /**
     * @see WhereElement#containsAggregator()
     */
    public boolean containsAggregator() {
        return isAggregator(mField);
    }

    /**
     * returns an empty Set
     */
    public Set getTableConnections() {
        // Empty because a BETWEEN never joins two tables.
        return new HashSet();
    }

    /**
     * Returns the tables associated with the current field element. May return null if the field element is null.
     */
    public Set getTableSet() {
        // A null field gives null, not an empty set.
        if (this.getField() == null) return null;
        TableElement table = this.getField().getTable();

        HashSet tableSet = new HashSet();
        tableSet.add(table);

        return tableSet;
    }

    /**
     * Returns [field alias] BETWEEN [bound1] AND [bound2]
     */
    public String getElementStringAlias() {
        if (this.getField() == null) return null;
        // For example "t.due BETWEEN ? AND ?" in the bind-variable form.
        return this.getField().getAlias() + " BETWEEN " + this.getBound1() + " AND " + this.getBound2() + "";
    }

    /**
     * Returns [field name] BETWEEN [bound1] AND [bound2]
     */
    public String getElementString() {
        if (this.getField() == null) return null;
        return this.getField().getName() + " BETWEEN " + this.getBound1() + " AND " + this.getBound2() + "";
    }

    //region Property Accessors

    private String getBound1() {
        return mBound1;
    }

    private void setBound1(String bound1) {
        mBound1 = bound1;
    }

    private String getBound2() {
        return mBound2;
    }

    private void setBound2(String bound2) {
        mBound2 = bound2;
    }

    private FieldElement getField() {
        return mField;
    }

    private void setField(FieldElement field) {
        mField = field;
    }

    //endregion
}
