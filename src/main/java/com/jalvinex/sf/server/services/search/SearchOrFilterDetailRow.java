/*
 * Stores one row of a SearchOrFilterDetailList: a key, a name, folder and user keys, and a
 * ValueMap of criteria. getColumnDataById reads values by the column ids of
 * SearchOrFilterDetailListAlias, the same ids SearchOrFilterDetailList.addRow uses to fill rows. A
 * value set through a column id therefore reads back through that same id. equals adds the five
 * fields to CustomDataRow's comparison, while hashCode keeps CustomDataRow's value.
 */
package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.SearchOrFilterKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.Serializable;

/**
 * A saved search or filter with its criteria.
 */
public class SearchOrFilterDetailRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 760516359261615390L;

    private SearchOrFilterKey id;
    private String name;
    private FolderKey folderId;
    private UserKey userId;
    /**
     * The setter stores the given map itself, so later changes to that map show through this row.
     */
    private ValueMap criteriaField;

    public SearchOrFilterKey getId() {
        return id;
    }

    public void setId(SearchOrFilterKey id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FolderKey getFolderId() {
        return folderId;
    }

    public void setFolderId(FolderKey folderId) {
        this.folderId = folderId;
    }

    public UserKey getUserId() {
        return userId;
    }

    public void setUserId(UserKey userId) {
        this.userId = userId;
    }

    public ValueMap getCriteriaField() {
        return criteriaField;
    }

    public void setCriteriaField(ValueMap criteriaField) {
        this.criteriaField = criteriaField;
    }

    /**
     * @param columnId a column id of SearchOrFilterDetailListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Ids 0 to 4 give id, name, folderId, userId and criteriaField in that order; 5 or any
        // other id throws.
        switch (columnId) {
            case SearchOrFilterDetailListAlias.i_ID:
                return getId();
            case SearchOrFilterDetailListAlias.i_NAME:
                return getName();
            case SearchOrFilterDetailListAlias.i_FOLDER_ID:
                return getFolderId();
            case SearchOrFilterDetailListAlias.i_USER_ID:
                return getUserId();
            case SearchOrFilterDetailListAlias.i_CRITERIA_FIELD:
                return getCriteriaField();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The exact-class check runs before the cast below, and it makes an instance of any
        // subclass unequal to this row.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        SearchOrFilterDetailRow otherRow = (SearchOrFilterDetailRow) object;
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(folderId, otherRow.folderId)
                && DOUtil.compare(userId, otherRow.userId)
                && DOUtil.compare(criteriaField, otherRow.criteriaField);
    }

    public int hashCode() {
        // The five fields are left out of the hash. Rows that are equal here still hash alike
        // whenever CustomDataRow's own equals and hashCode agree.
        return super.hashCode();
    }

    public String toString() {
        // Prints the five fields, then CustomDataRow's text; a null field prints as null.
        return "[SearchOrFilterDetailRow " + "id = " + id
                + ", " + "name = " + name
                + ", " + "folderId = " + folderId
                + ", " + "userId = " + userId
                + ", " + "criteriaField = " + criteriaField
                + ", " + super.toString() + "]";
    }
}
