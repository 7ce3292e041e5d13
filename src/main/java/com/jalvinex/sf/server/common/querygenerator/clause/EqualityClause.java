package com.jalvinex.sf.server.common.querygenerator.clause;

import com.galroto.ctf.base.GuidGenerator;
import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.FieldTypes;
import com.jalvinex.sf.server.common.querygenerator.QueryException;
import com.jalvinex.sf.server.common.querygenerator.TableConnection;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.querygenerator.element.TableElement;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * An SQL clause to check equality between a field, and a value, a join, or a bind variable.
 */
public class EqualityClause extends AbstractJDBCWhereElement {
	private static final long serialVersionUID = -107681625051005411L;
	/**
	 * These constants index EQUALITY_ARRAY, so their values and the array order must stay in step.
	 */
	public static final int EQUAL = 0;
    public static final int NOT_EQUAL = 1;
    public static final int LESS_EQUAL = 2;
    public static final int GREATER_EQUAL = 3;
    public static final int LESS = 4;
    public static final int GREATER = 5;
    public static final int LIKE = 6;
    public static final int NOT_LIKE = 7;

    /**
     * The LIKE forms carry their own spaces because the operator is concatenated with no gap
     * between field and value.
     */
    private static final String[] EQUALITY_ARRAY =
    {"=", "!=", "<=", ">=", "<", ">", " LIKE ", " NOT LIKE " };

    /** The field in this table. */
    private FieldElement mField = null;
    /** The equality type eg. Less_Equals, Equals etc. */
    private int mEqualityType = EQUAL;
    /** The value to be compared to. */
    private String mValue = null;
    /** The other field that we are comparing to.  If this is not null, then mValue is not used. */
    private FieldElement mJoinField = null;

    /**
     * Constructs a where element using a field/equality type/literal value
     * note* This is intended for literal comparisons.  If you would like to compare to a bind variable, use
     * an alternative constructor, or construct a BindVariable, and pass the BindVariable to the constructor.
     * Values for the varchar field types (1 and 3) are bound automatically; for other field types the query
     * constructed will compare to a Sql literal by concatenating the value field to the sql
     *
     * @param field Field object being compared
     * @param type equality type; a constant from this class
     * @param value literal value to be compared
     */
    public EqualityClause(FieldElement field, int type, String value) {
        mField = field;
        // getType is called on the field right away, so a null field throws NullPointerException.
        processFieldBindVars(field);
        // Field types STRING and CLOB are the varchar types that allow LIKE
        if (mField.getType() == FieldTypes.STRING ||
            mField.getType() == FieldTypes.CLOB) {
            // A literal becomes "?" plus a bind variable with a new unique "eqcl" name, while a
            // value that is already "?" is kept and must be bound by the caller.
            if (!isJDBCParameter(value)) {
                mValue = "?";
                addBindVariable(new BindVariable(GuidGenerator.newGuid("eqcl"), value));
            } else {
                mValue = value;
            }
        } else {
            // LIKE is rejected on non-varchar columns before the type range is checked.
            if (type == LIKE || type == NOT_LIKE) {
                throw new QueryException("Column must be a varchar to perform 'LIKE' comparison: {0}");
            }
            // For other field types the value is placed into the SQL verbatim.
            mValue = value;
        }
        setEqualityType(type);
    }

    /**
     * Constructs a where element using a field/equality type/other field
     * @param field Field object being compared
     * @param type equality type; a constant from this class
     * @param value The field object being compared to
     */
    public EqualityClause(FieldElement field, int type, FieldElement value) {
        mField = field;
        // With a join field set, mValue stays null and rendering uses the join field instead.
        mJoinField = value;
        setEqualityType(type);
        // Bind variables are collected from the left field first, then from the compared field.
        processFieldBindVars(field);
        processFieldBindVars(value);
    }

    /**
     * Constructs a where element using a field/comparison type/literal value
     * This constructor takes a BindVariable, which allows the Query system to compare using
     * an actual bind variable.  Bind variables should be used in the majority of instances, due to
     * performance and security reasons.
     *
     * @param field Field object being compared
     * @param type equality type; a constant from this class
     * @param bindVar The bind variable value for this field.
     */
    public EqualityClause(FieldElement field, int type, BindVariable bindVar) {
        mField = field;
        // Unlike the literal constructor, this one does no varchar check, so LIKE is accepted on
        // any field type.
        mValue = "?";
        setEqualityType(type);
        processFieldBindVars(field);
        this.addBindVariable(bindVar);
    }

    /**
     * This sets the equality type and verifies it is nonnegative and valid.
     *
     * @param type Comparison type; should be a constant from this class
     * @throws com.jalvinex.sf.server.common.querygenerator.QueryException
     */
    private void setEqualityType(int type) {
        // Valid types are 0 to 7, the indexes of EQUALITY_ARRAY.
        if (type < 0 || type >= EQUALITY_ARRAY.length) {
            throw new QueryException("Invalid equality type: " + type);
        }
        mEqualityType = type;
    }


    /**
     * Returns true if mField or mJoinField is an aggregator.
     */
    public boolean containsAggregator() {
        return isAggregator(mField) || isAggregator(mJoinField);
    }

    /**
     * If the value is a field and not a value, creates a set with the connections between the tables of
     * both fields; otherwise returns an empty set.
     */
    public Set getTableConnections() {
        // One connection for each pair of tables from the two sides; one table on each side gives
        // one connection.
        Set tableConnections = new HashSet();

        // Only add a tableConnection if mJoinField is NOT null
        // Obtain sets of tables associated with the 2 fields
        if (this.mJoinField != null) {
            Set fromSet = this.mField.getTableSet();
            Set toSet = this.mJoinField.getTableSet();

            // Add all links between each member of both sets
            for (Iterator i = fromSet.iterator(); i.hasNext();) {
                TableElement fromTable = (TableElement)i.next();
                for (Iterator j = toSet.iterator(); j.hasNext();) {
                    TableElement toTable = (TableElement)j.next();
                    // Add a connection between from and to
                    tableConnections.add(new TableConnection(fromTable, toTable));
                }
            }
        }
        return tableConnections;
    }

    /**
     * Returns the tables associated with the current field element. May return null if the field element is null.
     */
    public Set getTableSet() {
        // A null field gives null, not an empty set.
        if (this.mField == null) return null;
        TableElement table = this.mField.getTable();

        HashSet tableSet = new HashSet();
        tableSet.add(table);

        // Add the joined field table, if it exists
        if (this.mJoinField != null) {
            // Both sides' tables are included, so a join clause reports every table it touches.
            tableSet.addAll(this.mJoinField.getTableSet());
        }

        return tableSet;
    }

    /**
     * Returns mField.getAlias() + "=" + mJoinField.getAlias() or "=" + Value, if its a value comparison
     */
    public String getElementStringAlias() {
        if (this.mField == null) return null;
        String value = this.mValue;
        if (this.mJoinField != null) {
            value = this.mJoinField.getAlias();
        }
        // For example "t.name=?" or "t.name LIKE ?".
        return this.mField.getAlias() + EQUALITY_ARRAY[this.mEqualityType] + value;
    }

    /**
     * Returns mField.getName() + operator + mValue, or the joined field's name instead of mValue
     */
    public String getElementString() {
        if (this.mField == null) return null;
        String value = this.mValue;
        if (this.mJoinField != null) {
            value = this.mJoinField.getName();
        }
        return this.mField.getName() + EQUALITY_ARRAY[this.mEqualityType] + value;
    }

}
