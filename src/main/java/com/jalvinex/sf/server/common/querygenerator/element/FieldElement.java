package com.jalvinex.sf.server.common.querygenerator.element;

import com.jalvinex.sf.server.common.querygenerator.FieldTypes;

import java.util.HashMap;
import java.util.Map;

/**
 * FieldElement
 * Represents a field in a database table or query
 */
public abstract class FieldElement extends QueryElement implements FieldTypes {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 4349307515546857486L;

    /**
     * Field type (UNKNOWN until set)
     */
    private int mType = UNKNOWN;

    /**
     * Field name
     */
    private String mFieldName;

    /**
     * JDBC SQL data type of the field (0 until set)
     */
    private int mSqlType = 0;

    /**
     * The long (or full) alias for the field
     */
    private String mLongAlias;

    // Map of field types as SQL abbreviations (tables) to internal ids
    private static Map smTypeMap = new HashMap();

    // Standard type mappings
    static {
        // Keys must stay lower case, because getTypeId lowercases its argument before the lookup
        // and a mixed-case key would never match. Several spellings share one id: "string",
        // "varchar" and "text" all give STRING.
        smTypeMap.put("string", STRING);
        smTypeMap.put("varchar", STRING);
        smTypeMap.put("text", STRING);
        smTypeMap.put("number", NUMBER);
        smTypeMap.put("date", DATE);
        smTypeMap.put("integer", INTEGER);
        smTypeMap.put("float", FLOAT);
        smTypeMap.put("long", LONG);
        smTypeMap.put("clob", CLOB);
        smTypeMap.put("blob", BLOB);
        smTypeMap.put("boolean", BOOLEAN);
    }

    /**
     * Default constructor
     *
     */
    public FieldElement() {
    }

    /**
     * getTable
     * Accessor that gets the underlying element table (or subselect of table) for this field
     * @return the table that this field is a part of
     */
    public abstract TableElement getTable();

    /**
     * setType
     * Mutator that sets the type of information this field contains.
     * @param type the field type id
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * getType
     * Accessor that gets the type of information this field contains.
     */
    public int getType() {
        return mType;
    }

    /**
     * getFieldName
     * Accessor that gets the field name
     * @return Field name
     */
    public String getFieldName() {
        return mFieldName;
    }

    /**
     * setFieldName
     * Mutator that sets the field name
     * @param fieldName Field name
     */
    public void setFieldName(String fieldName) {
        mFieldName = fieldName;
    }

    /**
     * getTypeId
     * Converts SQL abbreviation string (ie NUMBER) to a field type
     * @return one of the type ids, or UNKNOWN if the abbreviation is unknown
     */
    public static int getTypeId(String returnType) {
        // A null returnType throws NullPointerException here rather than returning 0.
        String type = returnType.toLowerCase();
        if (smTypeMap.containsKey(type)) {
            // The map is raw, so values come back as boxed Integers and need this cast.
            return ((Integer) smTypeMap.get(type)).intValue();
        }
        else {
            // UNKNOWN is also the initial value of mType, so an unknown abbreviation looks the same
            // as a type that was never set.
            return UNKNOWN;
        }
    }

    /**
     * equals
     * Override of superclass that defines equality
     * for fields as having the same full name (name + alias)
     * @param obj the object to compare
     * @return true if the objects are equal, false if not
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Check for same class type
        try {
            // Obtain the two elements full names for comparison
            FieldElement field = (FieldElement) obj;
            // Equality rests only on the long name ("name AS alias"). Type, field name and SQL
            // type are ignored, and any two FieldElement subclasses can be equal. Two fields with
            // null name and alias both give "null AS null" and so compare equal.
            if (field.getLongName().equals(getLongName())) {
                return true;
            }
            return false;
        }
        catch (ClassCastException ex) {
            // Any object that is not a FieldElement falls out here as unequal.
            return false;
        }
    }

    /**
     * hashCode
     * Override of superclass that returns
     * hashCode of the long name
     */
    @Override
    public int hashCode() {
        // This must stay in step with equals, since both use getLongName. Name and alias are
        // mutable, so changing either after the field is put in a hash set or map leaves it under
        // the wrong bucket.
        return getLongName().hashCode();
    }

    /**
     * Gets the value that should be displayed by visualization. For a field,
     * that value should be the same as the name of the field being displayed.
     *
     * @return The value that should be displayed by visualization
     */
    public String getValue() {
        // This is the element name from QueryElement, not getFieldName.
        return getName();
    }

    /**
     * isAggregator
     * @return whether this field is an aggregator; false for a plain field
     */
    public boolean isAggregator() {
        return false;
    }

    /**
     * getSqlType
     * @return JDBC SQL data type specifier (see java.sql.Types)
     */
    public int getSqlType() {
        return mSqlType;
    }

    /**
     * setSqlType
     * @param sqlType JDBC SQL data type specifier (see java.sql.Types)
     */
    public void setSqlType(int sqlType) {
        mSqlType = sqlType;
    }

    /**
     * getLongAlias
     * @return The long version of the alias that identifies
     *         this field apart from others in its own table or query
     */
    public String getLongAlias() {
        return mLongAlias;
    }

    /**
     * setLongAlias
     * @param longAlias The long version of the alias that identifies
     *                  this field apart from others in its own table or query
     */
    public void setLongAlias(String longAlias) {
        mLongAlias = longAlias;
    }

    /**
     * toString
     * Gets a string representation of this object
     * @return string representing this object
     */
    @Override
    public String toString() {
        return "<FieldElement " + getName() + " " + getFieldName() + ">";
    }
}
