/*
 * Abstract base for query field elements that holds a numeric type id, a field name, a
 * java.sql.Types code and a long alias, with equality and hashing defined through getLongName.
 * getTypeId turns a type name into the numeric id through a static lowercase lookup table, and
 * setType can then store that id. Subclasses supply getTable.
 */
package com.jalvinex.sf.server.common.querygenerator.element;

import com.jalvinex.sf.server.common.querygenerator.FieldTypes;

import java.util.HashMap;
import java.util.Map;

public abstract class FieldElement extends QueryElement implements FieldTypes {

    private static final long serialVersionUID = 4349307515546857486L;
    /**
     * Zero until setType is called, and zero is also what getTypeId returns for an unknown type
     * name.
     */
    private int mType = 0;
    private String mFieldName;

    /**
     * Defaults to java.sql.Types.NULL until setSqlType assigns a real code.
     */
    private int mSqlType = java.sql.Types.NULL;
    private String mLongAlias;

    abstract public TableElement getTable();

    public void setType(int type) {
        mType = type;
    }


    /**
     * Gets the field type id.
     *
     * @return the type id
     */
    public int getType() {
        return mType;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void setFieldName(String fieldName) {
        this.mFieldName = fieldName;
    }

    /**
     * Keys are all lowercase because getTypeId lowercases its argument before the lookup;
     * "string", "varchar" and "text" share id 1.
     */
    private static Map<String, Integer> smTypeMap = new HashMap<String, Integer>();
    static {
        smTypeMap.put("string", Integer.valueOf(1));
        smTypeMap.put("varchar", Integer.valueOf(1));
        smTypeMap.put("text", Integer.valueOf(1));
        smTypeMap.put("number", Integer.valueOf(2));
        smTypeMap.put("date", Integer.valueOf(9));
        smTypeMap.put("integer", Integer.valueOf(6));
        smTypeMap.put("float", Integer.valueOf(7));
        smTypeMap.put("long", Integer.valueOf(8));
        smTypeMap.put("clob", Integer.valueOf(3));
        smTypeMap.put("blob", Integer.valueOf(4));
        smTypeMap.put("boolean", Integer.valueOf(5));
    }


    /**
     * Example: "VARCHAR" becomes "varchar" and yields 1, while "decimal" is not a key and yields
     * 0. A null argument throws NullPointerException at toLowerCase.
     */
    static public int getTypeId(String returnType) {
        returnType = returnType.toLowerCase();
        if (smTypeMap.containsKey(returnType)) {
            return (smTypeMap.get(returnType)).intValue();
        }
        else {
            return 0;
        }
    }


    /**
     * Two fields are equal when their getLongName values match, regardless of field name, type or
     * subclass. A non-FieldElement argument lands in the ClassCastException branch and returns
     * false. hashCode hashes the same value, which keeps the two consistent.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        try {
            FieldElement field = (FieldElement) obj;
            if (!field.getLongName().equals(getLongName())) {
                return false;
            }
            return true;

        }
        catch (ClassCastException e) {
            return false;
        }
    }


    @Override
    public int hashCode() {
        return getLongName().hashCode();
    }


    public String getValue() {
        return getName();
    }


    public boolean isAggregator() {
        return false;
    }


    public int getSqlType() {
        return mSqlType;
    }


    public void setSqlType(int sqlType) {
        mSqlType = sqlType;
    }

    /**
     * @return Returns the longAlias.
     */
    public String getLongAlias() {
        return mLongAlias;
    }

    /**
     * @param longAlias The longAlias to set.
     */
    public void setLongAlias(String longAlias) {
        mLongAlias = longAlias;
    }

    @Override
    public String toString() {
        return "<FieldElement " + getName() + " " + getFieldName() + ">";
    }

}
