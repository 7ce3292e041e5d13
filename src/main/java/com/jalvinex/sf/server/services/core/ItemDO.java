/*
 * Extends ObjectDO with where an item is placed: its folder key, item path, title, project key and
 * team key, each with a getter and setter. getName derives its value from the stored path rather
 * than keeping a separate field. equals and toString add these five fields to the superclass
 * result, and auditableChanges adds title and team differences to the changes the superclass
 * reports.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TeamKey;

import java.util.Collection;

/**
 * A data object that lives in a folder: its project, folder, path, title and team.
 */
public class ItemDO extends ObjectDO {

    private static final long serialVersionUID = 8230495317726092451L;

    private FolderKey mFolderId;
    private ItemPath mPath;
    private String mTitle;
    private ProjectKey mProjectId;
    private TeamKey mTeamId;

    public FolderKey getFolderId() {
        return mFolderId;
    }

    public void setFolderId(FolderKey folderId) {
        mFolderId = folderId;
    }

    public ItemPath getPath() {
        return mPath;
    }

    public void setPath(ItemPath path) {
        mPath = path;
    }

    /**
     * @return the name of the item within its folder: the last part of its path
     */
    public String getName() {
        // Returns null when no path is set instead of throwing, so getName can be called before
        // setPath.
        return mPath == null ? null : mPath.getItemName();
    }

    public ProjectKey getProjectId() {
        return mProjectId;
    }

    public void setProjectId(ProjectKey projectId) {
        mProjectId = projectId;
    }

    public TeamKey getTeamId() {
        return mTeamId;
    }

    public void setTeamId(TeamKey teamId) {
        mTeamId = teamId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean equals(Object object) {
        // super.equals is checked first; the cast below assumes that any object it accepted is an
        // ItemDO, since no class check is made here.
        if (!super.equals(object)) {
            return false;
        }
        ItemDO otherDO = (ItemDO) object;
        return DOUtil.compare(mFolderId, otherDO.mFolderId) && DOUtil.compare(mPath, otherDO.mPath)
                && DOUtil.compare(mTitle, otherDO.mTitle) && DOUtil.compare(mProjectId, otherDO.mProjectId)
                && DOUtil.compare(mTeamId, otherDO.mTeamId);
    }

    public int hashCode() {
        // Only the superclass hash is used, so items that differ only in these five fields share a
        // hash.
        return super.hashCode();
    }

    public String toString() {
        return "folderId = " + mFolderId + ", path = " + mPath + ", title = " + mTitle + ", projectId = " + mProjectId
                + ", teamId = " + mTeamId + ", " + super.toString();
    }

    /**
     * The title and team are audited; a move to another folder is audited by the service that moves it.
     */
    public Collection auditableChanges(EntityDO object) {
        // The argument must be an ItemDO, or the cast throws ClassCastException; the collection
        // from the superclass is extended in place, each entry taking this object's value first
        // and the other object's value second.
        ItemDO otherDO = (ItemDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mTitle, otherDO.mTitle)) {
            changes.add(new AuditChange("title", AuditingPropertyType.STRING, mTitle, otherDO.mTitle));
        }
        if (!DOUtil.compare(mTeamId, otherDO.mTeamId)) {
            // Team keys are passed through toGuid before they are recorded, while the title is
            // recorded as the plain string.
            changes.add(new AuditChange("teamId", AuditingPropertyType.TEAM_KEY, toGuid(mTeamId), toGuid(otherDO.mTeamId)));
        }
        return changes;
    }
}
