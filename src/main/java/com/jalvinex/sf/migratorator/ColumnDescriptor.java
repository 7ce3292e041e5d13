/*
 * Holds one column's definition: name, type code and primary-key flag are fixed at construction,
 * while size and nullability can be changed later and start at 0 and nullable.
 */
package com.jalvinex.sf.migratorator;

public class ColumnDescriptor {
    private final String mName;

    private final int mType;

    private final boolean mPrimaryKey;

    private int mSize = 0;

    /**
     * Columns start nullable, so a caller needs setNullable(false) to require values.
     */
    private boolean mNullable = true;

    public ColumnDescriptor(String name, int type, boolean primaryKey) {
        this.mName = name;
        this.mType = type;

        this.mPrimaryKey = primaryKey;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    public boolean isPrimaryKey() {
        return mPrimaryKey;
    }

    public boolean isNullable() {
        return mNullable;
    }

    public void setNullable(boolean nullable) {
        this.mNullable = nullable;
    }

}
