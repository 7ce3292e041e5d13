package com.jalvinex.sf.server.services.core;

/**
 * Base of the typed rows of a {@link CustomDataList}, which hold their columns as fields and
 * return them by column id. Rows are equal by their fields: this base holds none, so here two
 * rows of the same class are equal and share a hash code.
 */
public abstract class CustomDataRow implements DataRow, Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * @return the value of the column with the given id
     * @throws IllegalArgumentException if the row has no such column
     */
    public abstract Object getColumnDataById(int columnId);

    public boolean equals(Object object) {
        return object != null && getClass() == object.getClass();
    }

    public int hashCode() {
        return getClass().getName().hashCode();
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
