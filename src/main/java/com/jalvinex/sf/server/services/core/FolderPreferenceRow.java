/*
 * Holds the values of one FolderPreferenceList row as eight plain fields and exposes them as
 * numbered columns through getColumnDataById, using the ids of FolderPreferenceListAlias. Equality
 * compares all eight fields after a class check. The hash code is the per-class value inherited
 * from CustomDataRow, which keeps equal rows hashing alike. Setters store values as given, with no
 * checks.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPreferenceKey;

import java.io.Serializable;

/**
 * One row of a FolderPreferenceList.
 */
public class FolderPreferenceRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -1854948167907408887L;

    private FolderPreferenceKey id;
    private FolderKey folderKey;
    private String userName;
    private String visibleColumns;
    private String name;
    /**
     * A Boolean rather than a boolean, so the flag can be unset: null, TRUE and FALSE are three
     * separate values, and getColumnDataById returns whichever is held.
     */
    private Boolean defaultPreference;
    /**
     * Stored and returned as given; no format is imposed or parsed here.
     */
    private String sortColumns;
    private String sortOrders;

    public FolderPreferenceKey getId() {
        return id;
    }

    public void setId(FolderPreferenceKey id) {
        this.id = id;
    }

    public FolderKey getFolderKey() {
        return folderKey;
    }

    public void setFolderKey(FolderKey folderKey) {
        this.folderKey = folderKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVisibleColumns() {
        return visibleColumns;
    }

    public void setVisibleColumns(String visibleColumns) {
        this.visibleColumns = visibleColumns;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getDefaultPreference() {
        return defaultPreference;
    }

    public void setDefaultPreference(Boolean defaultPreference) {
        this.defaultPreference = defaultPreference;
    }

    public String getSortColumns() {
        return sortColumns;
    }

    public void setSortColumns(String sortColumns) {
        this.sortColumns = sortColumns;
    }

    public String getSortOrders() {
        return sortOrders;
    }

    public void setSortOrders(String sortOrders) {
        this.sortOrders = sortOrders;
    }

    /**
     * @param columnId a column id of FolderPreferenceListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Each of the eight cases returns its field through the getter, nulls included; any other
        // id ends in the default case.
        switch (columnId) {
            case FolderPreferenceListAlias.i_ID:
                return getId();
            case FolderPreferenceListAlias.i_FOLDER_KEY:
                return getFolderKey();
            case FolderPreferenceListAlias.i_USER_NAME:
                return getUserName();
            case FolderPreferenceListAlias.i_VISIBLE_COLUMNS:
                return getVisibleColumns();
            case FolderPreferenceListAlias.i_NAME:
                return getName();
            case FolderPreferenceListAlias.i_DEFAULT_PREFERENCE:
                return getDefaultPreference();
            case FolderPreferenceListAlias.i_SORT_COLUMNS:
                return getSortColumns();
            case FolderPreferenceListAlias.i_SORT_ORDERS:
                return getSortOrders();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The class check comes before the cast, so a row of a subclass never equals a
        // FolderPreferenceRow in either direction. super.equals adds nothing beyond that check,
        // since CustomDataRow compares only classes.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        FolderPreferenceRow otherRow = (FolderPreferenceRow) object;
        // All eight fields must match under DOUtil.compare, and the first mismatching field ends
        // the check.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(folderKey, otherRow.folderKey)
                && DOUtil.compare(userName, otherRow.userName)
                && DOUtil.compare(visibleColumns, otherRow.visibleColumns)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(defaultPreference, otherRow.defaultPreference)
                && DOUtil.compare(sortColumns, otherRow.sortColumns)
                && DOUtil.compare(sortOrders, otherRow.sortOrders);
    }

    public int hashCode() {
        // Every FolderPreferenceRow returns the hash of the class name, so equal rows hash alike
        // and unequal rows share that value too.
        return super.hashCode();
    }

    public String toString() {
        // Lists the fields in declaration order and ends with the inherited Object.toString, which
        // is the class name and the hex of hashCode.
        return "[FolderPreferenceRow " + "id = " + id
                + ", " + "folderKey = " + folderKey
                + ", " + "userName = " + userName
                + ", " + "visibleColumns = " + visibleColumns
                + ", " + "name = " + name
                + ", " + "defaultPreference = " + defaultPreference
                + ", " + "sortColumns = " + sortColumns
                + ", " + "sortOrders = " + sortOrders
                + ", " + super.toString() + "]";
    }
}
