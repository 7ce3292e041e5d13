/*
 * Holds one saved search or filter on top of ObjectDO: a name, a type string, the keys of the
 * owning user and the folder, and a field map. equals only compares these five fields after
 * ObjectDO.equals has accepted the other object. auditableChanges starts from ObjectDO's list of
 * changes and adds one AuditChange for each differing field among name, type, user and folder. The
 * field map takes part in equals but adds no audit entry. The object type is fixed to
 * SearchOrFilterType, and key() builds a SearchOrFilterKey from the guid of the id that ObjectDO
 * holds.
 */
package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.SearchOrFilterFieldMap;
import com.jalvinex.sf.server.types.SearchOrFilterKey;
import com.jalvinex.sf.server.types.SearchOrFilterType;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * A saved search or filter of a user on a folder.
 */
public class SearchOrFilterDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1316509666407142631L;

    private String mName;
    /**
     * A plain string, audited as STRING; it is separate from the ObjectType that getType returns.
     */
    private String mSearchOrFilterType;
    private UserKey mUserId;
    private FolderKey mFolderId;
    /**
     * Compared in equals, but auditableChanges reports no change for it.
     */
    private SearchOrFilterFieldMap mSearchOrFilterFields;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getSearchOrFilterType() {
        return mSearchOrFilterType;
    }

    public void setSearchOrFilterType(String searchOrFilterType) {
        mSearchOrFilterType = searchOrFilterType;
    }

    public UserKey getUserId() {
        return mUserId;
    }

    public void setUserId(UserKey userId) {
        mUserId = userId;
    }

    public FolderKey getFolderId() {
        return mFolderId;
    }

    public void setFolderId(FolderKey folderId) {
        mFolderId = folderId;
    }

    public SearchOrFilterFieldMap getSearchOrFilterFields() {
        return mSearchOrFilterFields;
    }

    public void setSearchOrFilterFields(SearchOrFilterFieldMap searchOrFilterFields) {
        mSearchOrFilterFields = searchOrFilterFields;
    }

    /**
     * The five fields are compared only once ObjectDO.equals accepts the object; if the object is
     * not a SearchOrFilterDO, the cast below throws ClassCastException.
     */
    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        SearchOrFilterDO otherDO = (SearchOrFilterDO) object;
        return DOUtil.compare(mName, otherDO.mName)
                && DOUtil.compare(mSearchOrFilterType, otherDO.mSearchOrFilterType)
                && DOUtil.compare(mUserId, otherDO.mUserId)
                && DOUtil.compare(mFolderId, otherDO.mFolderId)
                && DOUtil.compare(mSearchOrFilterFields, otherDO.mSearchOrFilterFields);
    }

    public String toString() {
        return "[SearchOrFilterDO " + "name = " + mName + ", "
                + "searchOrFilterType = " + mSearchOrFilterType + ", "
                + "userId = " + mUserId + ", "
                + "folderId = " + mFolderId + ", "
                + "searchOrFilterFields = " + mSearchOrFilterFields
                + ", " + super.toString() + "]";
    }

    /**
     * Each entry holds this object's value first and the other object's value second. For example,
     * if only the name differs, one STRING entry named name is added after whatever ObjectDO
     * reported.
     */
    public Collection auditableChanges(EntityDO object) {
        SearchOrFilterDO otherDO = (SearchOrFilterDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mName, otherDO.mName)) {
            changes.add(new AuditChange("name", AuditingPropertyType.STRING, mName, otherDO.mName));
        }
        if (!DOUtil.compare(mSearchOrFilterType, otherDO.mSearchOrFilterType)) {
            changes.add(new AuditChange("searchOrFilterType", AuditingPropertyType.STRING,
                    mSearchOrFilterType, otherDO.mSearchOrFilterType));
        }
        if (!DOUtil.compare(mUserId, otherDO.mUserId)) {
            // Keys are recorded by their guid through toGuid, under the property type looked up by
            // the key's class name.
            changes.add(new AuditChange("userId", AuditingPropertyType.lookup("UserKey"),
                    toGuid(mUserId), toGuid(otherDO.mUserId)));
        }
        if (!DOUtil.compare(mFolderId, otherDO.mFolderId)) {
            changes.add(new AuditChange("folderId", AuditingPropertyType.lookup("FolderKey"),
                    toGuid(mFolderId), toGuid(otherDO.mFolderId)));
        }
        return changes;
    }

    public ObjectType getType() {
        return SearchOrFilterType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Type strings are compared rather than ObjectType instances. A matching type is accepted
        // and changes nothing, and a null objectType throws NullPointerException.
        if (!objectType.getTypeString().equals(SearchOrFilterType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public SearchOrFilterKey key() {
        // If getId() returns null, this throws NullPointerException.
        return new SearchOrFilterKey(getId().getGuid());
    }
}
