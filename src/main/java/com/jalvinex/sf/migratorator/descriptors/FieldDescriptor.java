package com.jalvinex.sf.migratorator.descriptors;

import com.jalvinex.sf.migratorator.DatabaseUtil;

import java.sql.Types;

/**
 * A column read from a table descriptor file. The type is the name of a java.sql.Types constant
 * (VARCHAR, INTEGER, BIGINT, SMALLINT, BOOLEAN, DATE, CLOB, BLOB, SQLXML) or one of the
 * application's own codes: DATE_ONLY (a plain date) and INT.
 */
public class FieldDescriptor {
    private String name;
    private String type;
    private int size = -1;
    private boolean nullable = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the declared size, or -1 if none was given
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    /**
     * Maps the declared type name to the type code the DatabaseUtil classes take.
     * @return a java.sql.Types constant or DatabaseUtil.DATE_ONLY / DatabaseUtil.INT
     * @throws IllegalArgumentException for an unknown type name
     */
    public int getCTFType() {
        String typeName = type.trim().toUpperCase();
        if ("DATE_ONLY".equals(typeName)) {
            return DatabaseUtil.DATE_ONLY;
        }
        if ("INT".equals(typeName)) {
            return DatabaseUtil.INT;
        }
        try {
            return Types.class.getField(typeName).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown column type " + type + " of column " + name, e);
        }
    }
}
