/*
 * Holds one folder preference record: its own key, the folder's key, a user name, a display name,
 * a default flag, and the visible-column, sort-column and sort-order settings, each kept as one
 * plain string. Equality first asks the superclass, then tests each field through a private helper
 * that calls DOUtil.compare. auditableChanges reuses those same helpers, so a field gets an audit
 * entry exactly when its helper reports a difference, which is the same test equals uses. clone,
 * toString, equals and auditableChanges each list the eight fields by hand, so a new field has to
 * be added to all four.
 */
package com.jalvinex.sf.server.services.common;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPreferenceKey;
import com.jalvinex.sf.server.types.SfKey;
import com.jalvinex.sf.server.types.SfTypeHelper;

import java.io.Serializable;
import java.util.Collection;

/**
 * Data object for one folder preference. Equality covers every field declared here plus the state
 * checked by EntityDO.equals.
 */
public class FolderPreferenceDO extends EntityDO implements Cloneable, Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3134123872470527848L;
    public static final String VISIBLE_COLUMNS_SEPARATOR = ",";
    /**
     * Identifies this preference record; it takes part in equals and auditing but not in hashCode.
     */
    private FolderPreferenceKey key;

    /**
     * Each field is reassigned by reference, so the clone shares its key and folder key instances
     * with this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() creates the copy with the runtime class of this object and carries the
        // inherited state; the setter calls below then copy this class's fields onto it.
        FolderPreferenceDO cloneObj = (FolderPreferenceDO) super.clone();
        cloneObj.setKey(getKey());
        cloneObj.setFolderKey(getFolderKey());
        // Strings cannot be changed in place, so a later setter call on either copy never shows up
        // in the other.
        cloneObj.setUserName(getUserName());
        cloneObj.setVisibleColumns(getVisibleColumns());
        cloneObj.setName(getName());
        // A primitive, so it is copied by value.
        cloneObj.setDefaultPreference(getDefaultPreference());
        cloneObj.setSortColumns(getSortColumns());
        cloneObj.setSortOrders(getSortOrders());

        return cloneObj;
    }

    public FolderPreferenceKey getKey() {
        return key;
    }

    /**
     * No check is made, so null is accepted; two null keys compare equal in equals.
     */
    public void setKey(FolderPreferenceKey key) {
        this.key = key;
    }

    /**
     * All field comparisons go through DOUtil.compare. Two nulls count as equal. A "\r\n" in this
     * object's string also matches "\n" in the other's, so "a\r\nb" equals "a\nb".
     */
    private boolean compareKey(FolderPreferenceDO otherDO) {
        return DOUtil.compare(getKey(), otherDO.getKey());
    }

    private FolderKey folderKey;

    public FolderKey getFolderKey() {
        return folderKey;
    }

    public void setFolderKey(FolderKey folderKey) {
        this.folderKey = folderKey;
    }

    private boolean compareFolderKey(FolderPreferenceDO otherDO) {
        return DOUtil.compare(getFolderKey(), otherDO.getFolderKey());
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private boolean compareUserName(FolderPreferenceDO otherDO) {
        return DOUtil.compare(getUserName(), otherDO.getUserName());
    }

    private String visibleColumns;

    public String getVisibleColumns() {
        return visibleColumns;
    }

    public void setVisibleColumns(String visibleColumns) {
        this.visibleColumns = visibleColumns;
    }

    /**
     * Compared as one whole string, so the same columns in another order, such as "a,b" against
     * "b,a", count as a difference.
     */
    private boolean compareVisibleColumns(FolderPreferenceDO otherDO) {
        return DOUtil.compare(getVisibleColumns(), otherDO.getVisibleColumns());
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private boolean compareName(FolderPreferenceDO otherDO) {
        return DOUtil.compare(getName(), otherDO.getName());
    }

    /**
     * A primitive, so a new object starts with false and the field can never be null.
     */
    private boolean defaultPreference;

    public boolean getDefaultPreference() {
        return defaultPreference;
    }

    public void setDefaultPreference(boolean defaultPreference) {
        this.defaultPreference = defaultPreference;
    }

    private boolean compareDefaultPreference(FolderPreferenceDO otherDO) {
        // Primitive booleans use the boolean overload, so null handling does not apply here.
        return DOUtil.compare(getDefaultPreference(), otherDO.getDefaultPreference());
    }

    private String sortColumns;

    public String getSortColumns() {
        return sortColumns;
    }

    public void setSortColumns(String sortColumns) {
        this.sortColumns = sortColumns;
    }

    private boolean compareSortColumns(FolderPreferenceDO otherDO) {
        return DOUtil.compare(getSortColumns(), otherDO.getSortColumns());
    }

    private String sortOrders;

    public String getSortOrders() {
        return sortOrders;
    }

    public void setSortOrders(String sortOrders) {
        this.sortOrders = sortOrders;
    }

    private boolean compareSortOrders(FolderPreferenceDO otherDO) {
        return DOUtil.compare(getSortOrders(), otherDO.getSortOrders());
    }

    /**
     * The classes must match exactly, so an instance of a subclass never equals a
     * FolderPreferenceDO, and the reverse holds too.
     */
    public boolean equals(Object object) {
        // This must run before getClass below, since calling object.getClass() on null would throw
        // NullPointerException.
        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        // The exact class check above guarantees that this cast succeeds.
        FolderPreferenceDO otherDO = (FolderPreferenceDO) object;

        // The && chain stops at the first failing test, so super.equals runs first and later
        // helpers are skipped once one fails. Only this object's strings have "\r\n" normalised,
        // so the order of the call matters: this holding "a\r\nb" against other holding "a\nb"
        // gives true, but the reverse call gives false.
        if (super.equals(otherDO) && compareKey(otherDO)
            && compareFolderKey(otherDO) && compareUserName(otherDO)
            && compareVisibleColumns(otherDO) && compareName(otherDO)
            && compareDefaultPreference(otherDO)
            && compareSortColumns(otherDO) && compareSortOrders(otherDO)) {
            return true;
        }

        return false;
    }

    /**
     * The hash comes only from the inherited state, so changing a field declared here never
     * changes the hash. That keeps the object findable in a hash set after a setter call.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        // Null fields print as "null" and the flag prints as true or false. The superclass text
        // comes last, just before the closing bracket.
        StringBuffer buffer = new StringBuffer("[FolderPreferenceDO ");
        buffer.append("key = " + key + ", ");
        buffer.append("folderKey = " + folderKey + ", ");
        buffer.append("userName = " + userName + ", ");
        buffer.append("visibleColumns = " + visibleColumns + ", ");
        buffer.append("name = " + name + ", ");
        buffer.append("defaultPreference = " + defaultPreference + ", ");
        buffer.append("sortColumns = " + sortColumns + ", ");
        buffer.append("sortOrders = " + sortOrders + ", ");
        buffer.append(super.toString() + "]");

        return buffer.toString();
    }

    /**
     * This object holds the old values and the argument holds the new ones. Anything other than a
     * FolderPreferenceDO throws ClassCastException. The superclass changes come first, then one
     * AuditChange for each field that differs, in declaration order.
     */
    public Collection auditableChanges(EntityDO object) {
        FolderPreferenceDO otherDO = (FolderPreferenceDO) object;
        // Entries are added straight into the collection the superclass returns, so that
        // collection must support add; an unmodifiable one would throw
        // UnsupportedOperationException.
        Collection changes = super.auditableChanges(otherDO);
        // Every block below follows one pattern: choose a property type, turn the old and new
        // values into strings, then add an AuditChange named after the field.
        if (!compareKey(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            // The key's text form comes from SfTypeHelper, keyed by the name of the looked-up
            // property type.
            propertyType = AuditingPropertyType.lookup("FolderPreferenceKey");

            oldValue = SfTypeHelper.convertToString(propertyType.toString(), getKey());
            newValue = SfTypeHelper.convertToString(propertyType.toString(), otherDO.getKey());
            if (!changeAdded) {
                AuditChange auditChange = new AuditChange("key", propertyType, oldValue, newValue);
                changes.add(auditChange);
            }
        }

        if (!compareFolderKey(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            // These locals shadow the field of the same name, so inside this block folderKey means
            // this object's old value.
            FolderKey folderKey = getFolderKey();
            FolderKey otherFolderKey = otherDO.getFolderKey();
            propertyType = AuditingPropertyType.lookup("FolderKey");

            // The folder key is audited by its GUID, and a missing key is audited as null.
            oldValue = (folderKey == null) ? null : ((SfKey) folderKey).getGuid();
            newValue = (otherFolderKey == null) ? null : ((SfKey) otherFolderKey).getGuid();
            if (!changeAdded) {
                AuditChange auditChange = new AuditChange("folderKey", propertyType, oldValue, newValue);
                changes.add(auditChange);
            }
        }

        // The same asymmetric helper decides here. With an old value of "a\r\nb" and a new value
        // of "a\nb", no change is recorded, but an old value of "a\nb" with a new value of
        // "a\r\nb" is recorded.
        if (!compareUserName(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            // STRING properties pass the raw values through, so a null on either side reaches
            // AuditChange as null.
            propertyType = AuditingPropertyType.STRING;

            oldValue = getUserName();
            newValue = otherDO.getUserName();
            if (!changeAdded) {
                AuditChange auditChange = new AuditChange("userName", propertyType, oldValue, newValue);
                changes.add(auditChange);
            }
        }

        if (!compareVisibleColumns(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;

            oldValue = getVisibleColumns();
            newValue = otherDO.getVisibleColumns();
            if (!changeAdded) {
                AuditChange auditChange = new AuditChange("visibleColumns", propertyType, oldValue, newValue);
                changes.add(auditChange);
            }
        }

        if (!compareName(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;

            oldValue = getName();
            newValue = otherDO.getName();
            if (!changeAdded) {
                AuditChange auditChange = new AuditChange("name", propertyType, oldValue, newValue);
                changes.add(auditChange);
            }
        }

        // Two booleans can differ only by flipping, so this entry always holds one "true" and one
        // "false".
        if (!compareDefaultPreference(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.BOOLEAN;

            // A boolean change is recorded as the strings "true" and "false".
            oldValue = String.valueOf(getDefaultPreference());
            newValue = String.valueOf(otherDO.getDefaultPreference());
            if (!changeAdded) {
                AuditChange auditChange = new AuditChange("defaultPreference", propertyType, oldValue, newValue);
                changes.add(auditChange);
            }
        }

        // Sort columns and sort orders are audited separately, so changing both adds two entries,
        // with sortColumns first.
        if (!compareSortColumns(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;

            oldValue = getSortColumns();
            newValue = otherDO.getSortColumns();
            if (!changeAdded) {
                AuditChange auditChange = new AuditChange("sortColumns", propertyType, oldValue, newValue);
                changes.add(auditChange);
            }
        }

        if (!compareSortOrders(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;

            oldValue = getSortOrders();
            newValue = otherDO.getSortOrders();
            if (!changeAdded) {
                AuditChange auditChange = new AuditChange("sortOrders", propertyType, oldValue, newValue);
                changes.add(auditChange);
            }
        }

        // When no field declared here differs, the collection holds only what the superclass
        // returned.
        return changes;
    }
}
