/*
 * A row of the adapter list, holding an adapter name and a category name. AdapterList fills it
 * through the setters, and getColumnDataById reads a value back by the ids of AdapterListAlias. A
 * column added there therefore needs a matching case here, or a read of it hits the default and
 * throws.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;

import java.io.Serializable;

/**
 * An adapter of an outside system.
 */
public class AdapterRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -1131010177555278715L;

    private String adapterName;
    private String categoryName;

    public String getAdapterName() {
        return adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.adapterName = adapterName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * @param columnId a column id of AdapterListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The case labels are the alias's compile-time constants 0 and 1.
        switch (columnId) {
            case AdapterListAlias.i_ADAPTER_NAME:
                return getAdapterName();
            case AdapterListAlias.i_CATEGORY_NAME:
                return getCategoryName();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Requiring the exact same class means an instance of a subclass never equals an
        // AdapterRow, even when all values match.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        AdapterRow otherRow = (AdapterRow) object;
        return DOUtil.compare(adapterName, otherRow.adapterName)
                && DOUtil.compare(categoryName, otherRow.categoryName);
    }

    public int hashCode() {
        // Only the parent's hash is used. Rows that differ only in adapterName or categoryName
        // share a hash, which is allowed because such rows are unequal.
        return super.hashCode();
    }

    public String toString() {
        return "[AdapterRow " + "adapterName = " + adapterName
                + ", " + "categoryName = " + categoryName
                + ", " + super.toString() + "]";
    }
}
