/*
 * Holds one change-preference row as five properties, each with a getter, a setter and a private
 * comparison through DOUtil.compare. getColumnDataById maps ChangePreferenceListAlias column ids
 * to the getters, the read-side counterpart of the setters that ChangePreferenceList.addRow calls
 * for the same ids. equals requires the same runtime class, superclass equality and a match on
 * every field, while hashCode delegates to CustomDataRow.
 */
package com.jalvinex.sf.server.services.changeapproval;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ChangePreferenceKey;

import java.io.Serializable;

/**
 * Change preference Table Row class
 */
public class ChangePreferenceRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Version ID for serialization
     */
    private static final long serialVersionUID = -1810451765165965660L;

    private ChangePreferenceKey id;

    private String context;

    private String preferenceName;

    private String preferenceValue;

    private String objectTypeString;

    /**
     * Cloneable method.
     * 
     * @return ChangePreferenceRow object with all properties copied
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to the superclass clone; no field declared here is copied separately, so the
        // key object may be shared with the clone depending on how that clone copies fields.
        return super.clone();
    }

    public ChangePreferenceKey getId() {
        return id;
    }

    public void setId(ChangePreferenceKey id) {
        this.id = id;
    }

    /**
     * Each compare helper is used only by equals and reads through the getters rather than the
     * fields.
     */
    private boolean compareId(ChangePreferenceRow otherDO) {
        return DOUtil.compare(this.getId(), otherDO.getId());
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    private boolean compareContext(ChangePreferenceRow otherDO) {
        return DOUtil.compare(this.getContext(), otherDO.getContext());
    }

    public String getPreferenceName() {
        return preferenceName;
    }

    public void setPreferenceName(String preferenceName) {
        this.preferenceName = preferenceName;
    }

    private boolean comparePreferenceName(ChangePreferenceRow otherDO) {
        return DOUtil.compare(this.getPreferenceName(), otherDO.getPreferenceName());
    }

    public String getPreferenceValue() {
        return preferenceValue;
    }

    public void setPreferenceValue(String preferenceValue) {
        this.preferenceValue = preferenceValue;
    }

    private boolean comparePreferenceValue(ChangePreferenceRow otherDO) {
        return DOUtil.compare(this.getPreferenceValue(), otherDO.getPreferenceValue());
    }

    public String getObjectTypeString() {
        return objectTypeString;
    }

    public void setObjectTypeString(String objectTypeString) {
        this.objectTypeString = objectTypeString;
    }

    private boolean compareObjectTypeString(ChangePreferenceRow otherDO) {
        return DOUtil.compare(this.getObjectTypeString(), otherDO.getObjectTypeString());
    }

    /**
     * Get the column data associated with the provided columnId.
     * 
     * @param columnId the column id
     * @return Object containing data of the column
     */
    public Object getColumnDataById(int columnId) {
        // Each of the five aliases returns its property; any other id throws instead of returning
        // null, and for an unknown id n the message reads "columnId: n".
        switch (columnId) {
        case ChangePreferenceListAlias.i_ID:
            return getId();
        case ChangePreferenceListAlias.i_CONTEXT:
            return getContext();
        case ChangePreferenceListAlias.i_PREFERENCE_NAME:
            return getPreferenceName();
        case ChangePreferenceListAlias.i_PREFERENCE_VALUE:
            return getPreferenceValue();
        case ChangePreferenceListAlias.i_OBJECT_TYPE_STRING:
            return getObjectTypeString();
        default:
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
        }
    }

    /*
     * Overridden methods from Object
     */
    @Override
    public boolean equals(Object object) {
        // Comparing exact runtime classes means an instance of a subclass never equals a plain
        // ChangePreferenceRow, and the reverse holds too.
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        } else {
            ChangePreferenceRow otherDO = (ChangePreferenceRow) object;
            // Superclass state is checked first, then the five fields in declaration order; the &&
            // chain stops at the first mismatch.
            if (super.equals(otherDO) && compareId(otherDO) && compareContext(otherDO) && comparePreferenceName(otherDO) && comparePreferenceValue(otherDO)
                    && compareObjectTypeString(otherDO)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash comes only from superclass state, so rows that differ just in the five fields
        // declared here share a hash code; equals still tells them apart.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Prints the five fields directly and appends the superclass string before the closing
        // bracket.
        return "[ChangePreferenceRow id = " + id + ", context = " + context + ", preferenceName = " + preferenceName + ", preferenceValue = " + preferenceValue
                + ", objectTypeString = " + objectTypeString + ", " + super.toString() + "]";
    }
}
