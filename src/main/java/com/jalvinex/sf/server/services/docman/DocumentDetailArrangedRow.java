/*
 * Row type for the arranged document detail list that adds a flex-fields value map to the parent
 * row. The map is reachable by column id, compared in equals and printed in toString.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ValueMap;

public class DocumentDetailArrangedRow extends DocumentDetailRow {

    private static final long serialVersionUID = 1096844882185270505L;
    private ValueMap flexFields;

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    public ValueMap getFlexFields() {
        return flexFields;
    }

    public void setFlexFields(ValueMap flexFields) {
        this.flexFields = flexFields;
    }


    private boolean compareFlexFields(DocumentDetailArrangedRow otherDO) {
        return DOUtil.compare(this.getFlexFields(), otherDO.getFlexFields());
    }

    /**
     * The flex-fields id is checked first; every other id goes to the parent row.
     */
    public Object getColumnDataById(int columnId) {
        if (columnId == DocumentDetailArrangedListAlias.i_FLEX_FIELDS) {
            return getFlexFields();
        }
        return super.getColumnDataById(columnId);
    }

    public boolean equals(Object object) {
        // An exact class match is required, so a parent-class row holding the same data is never
        // equal to this one.
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }

        DocumentDetailArrangedRow otherDO = (DocumentDetailArrangedRow) object;

        if (!super.equals(otherDO) || !compareFlexFields(otherDO)) {
            return false;
        }

        return true;
    }

    /**
     * Flex fields are left out of the hash, so rows that differ only in flex fields hash alike
     * while still being unequal.
     */
    public int hashCode() {
        return super.hashCode();
    }


    public String toString() {
        return "[DocumentDetailArrangedRow flexFields = " + flexFields
            + ", " + super.toString() + "]";
    }

}
