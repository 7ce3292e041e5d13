/*
 * Holds one team's data (title, description, owner, parent team, project, deletion flag and member
 * lists) as a serializable data object built on ObjectDO. The getters and setters all work on the
 * same private fields. equals, toString and auditableChanges each call the ObjectDO version first
 * and then cover this class's own fields. The object type is fixed to TeamType, and key() turns
 * the inherited id into a TeamKey.
 */
package com.jalvinex.sf.server.services.team;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TeamType;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * A team of users with its owner.
 */
public class TeamDO extends ObjectDO implements Cloneable, Serializable {

    /**
     * Fixed serial version, so serialized TeamDO instances stay readable between builds as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = -355246890840872084L;

    private String mTitle;
    private String mDescription;
    private UserKey mTeamOwnerId;
    private String mTeamOwnerName;
    /**
     * A primitive int, so an unset surrogate id reads as 0 rather than null.
     */
    private int mTeamSurrogateId;
    private String mParentTeamId;
    private String mProjectId;
    /**
     * Defaults to false; auditableChanges records it as the strings "true" or "false".
     */
    private boolean mIsDeleted;
    /**
     * The setters store the caller's array reference and the getters return that same array, so
     * changing an element outside this object also changes this team's members, and equals and
     * toString see the change.
     */
    private UserKey[] mMemberUserIds;
    private String[] mMemberUserNames;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public UserKey getTeamOwnerId() {
        return mTeamOwnerId;
    }

    public void setTeamOwnerId(UserKey teamOwnerId) {
        mTeamOwnerId = teamOwnerId;
    }

    public String getTeamOwnerName() {
        return mTeamOwnerName;
    }

    public void setTeamOwnerName(String teamOwnerName) {
        mTeamOwnerName = teamOwnerName;
    }

    public int getTeamSurrogateId() {
        return mTeamSurrogateId;
    }

    public void setTeamSurrogateId(int teamSurrogateId) {
        mTeamSurrogateId = teamSurrogateId;
    }

    public String getParentTeamId() {
        return mParentTeamId;
    }

    public void setParentTeamId(String parentTeamId) {
        mParentTeamId = parentTeamId;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public boolean getIsDeleted() {
        return mIsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        mIsDeleted = isDeleted;
    }

    public UserKey[] getMemberUserIds() {
        return mMemberUserIds;
    }

    public void setMemberUserIds(UserKey[] memberUserIds) {
        mMemberUserIds = memberUserIds;
    }

    public String[] getMemberUserNames() {
        return mMemberUserNames;
    }

    public void setMemberUserNames(String[] memberUserNames) {
        mMemberUserNames = memberUserNames;
    }

    public boolean equals(Object object) {
        // The inherited comparison must pass before the cast below; an object that passes it but
        // is not a TeamDO would make that cast throw ClassCastException.
        if (!super.equals(object)) {
            return false;
        }
        TeamDO otherDO = (TeamDO) object;
        // All ten fields, both member arrays included, must match under DOUtil.compare; the &&
        // chain stops at the first mismatch.
        return DOUtil.compare(mTitle, otherDO.mTitle)
                && DOUtil.compare(mDescription, otherDO.mDescription)
                && DOUtil.compare(mTeamOwnerId, otherDO.mTeamOwnerId)
                && DOUtil.compare(mTeamOwnerName, otherDO.mTeamOwnerName)
                && DOUtil.compare(mTeamSurrogateId, otherDO.mTeamSurrogateId)
                && DOUtil.compare(mParentTeamId, otherDO.mParentTeamId)
                && DOUtil.compare(mProjectId, otherDO.mProjectId)
                && DOUtil.compare(mIsDeleted, otherDO.mIsDeleted)
                && DOUtil.compare(mMemberUserIds, otherDO.mMemberUserIds)
                && DOUtil.compare(mMemberUserNames, otherDO.mMemberUserNames);
    }

    public String toString() {
        // The inherited text is appended last, inside the closing bracket.
        return "[TeamDO " + "title = " + mTitle + ", "
                + "description = " + mDescription + ", "
                + "teamOwnerId = " + mTeamOwnerId + ", "
                + "teamOwnerName = " + mTeamOwnerName + ", "
                + "teamSurrogateId = " + mTeamSurrogateId + ", "
                + "parentTeamId = " + mParentTeamId + ", "
                + "projectId = " + mProjectId + ", "
                + "isDeleted = " + mIsDeleted + ", "
                + "memberUserIds = " + mMemberUserIds + ", "
                + "memberUserNames = " + mMemberUserNames
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        TeamDO otherDO = (TeamDO) object;
        // Starts from the changes ObjectDO reports and appends one AuditChange for each differing
        // field of this class, always giving this object's value first and the other object's
        // value second.
        Collection changes = super.auditableChanges(otherDO);
        // Only title, description, owner id, parent team, project and deletion flag are checked;
        // owner name, surrogate id and the member arrays never produce an entry.
        if (!DOUtil.compare(mTitle, otherDO.mTitle)) {
            changes.add(new AuditChange("title", AuditingPropertyType.STRING, mTitle, otherDO.mTitle));
        }
        if (!DOUtil.compare(mDescription, otherDO.mDescription)) {
            changes.add(new AuditChange("description", AuditingPropertyType.STRING,
                    mDescription, otherDO.mDescription));
        }
        // The owner key is recorded through toGuid on both sides, under the property type looked
        // up by the name UserKey.
        if (!DOUtil.compare(mTeamOwnerId, otherDO.mTeamOwnerId)) {
            changes.add(new AuditChange("teamOwnerId", AuditingPropertyType.lookup("UserKey"),
                    toGuid(mTeamOwnerId), toGuid(otherDO.mTeamOwnerId)));
        }
        if (!DOUtil.compare(mParentTeamId, otherDO.mParentTeamId)) {
            changes.add(new AuditChange("parentTeamId", AuditingPropertyType.STRING,
                    mParentTeamId, otherDO.mParentTeamId));
        }
        if (!DOUtil.compare(mProjectId, otherDO.mProjectId)) {
            changes.add(new AuditChange("projectId", AuditingPropertyType.STRING,
                    mProjectId, otherDO.mProjectId));
        }
        if (!DOUtil.compare(mIsDeleted, otherDO.mIsDeleted)) {
            // Example: this object not deleted and the other one deleted adds
            // AuditChange("isDeleted", BOOLEAN, "false", "true").
            changes.add(new AuditChange("isDeleted", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsDeleted), String.valueOf(otherDO.mIsDeleted)));
        }
        return changes;
    }

    public ObjectType getType() {
        // Always returns the team type, whatever was passed to setType.
        return TeamType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type strings are compared. A match stores nothing, and a null objectType throws
        // NullPointerException at getTypeString.
        if (!objectType.getTypeString().equals(TeamType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public TeamKey key() {
        // Wraps the guid of the inherited id; if getId() returns null, the call to getGuid throws
        // NullPointerException.
        return new TeamKey(getId().getGuid());
    }
}
