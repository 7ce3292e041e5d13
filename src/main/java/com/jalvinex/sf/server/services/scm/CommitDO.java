/*
 * Holds a commit's message, a createdByFullname string and its ScmFileList on top of the ItemDO
 * base. equals compares all three after the base comparison, yet auditableChanges records only a
 * change of message, so the name and file list affect equality but not the audit trail. The type
 * is fixed to CommitType, and key() wraps the guid of the base id.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.CommitKey;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A commit to a repository, with the files it changed.
 */
public class CommitDO extends ItemDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -1215183718497620196L;

    private String mCommitMessage;
    private String mCreatedByFullname;
    private ScmFileList mFiles;

    public String getCommitMessage() {
        return mCommitMessage;
    }

    public void setCommitMessage(String commitMessage) {
        mCommitMessage = commitMessage;
    }

    public String getCreatedByFullname() {
        return mCreatedByFullname;
    }

    public void setCreatedByFullname(String createdByFullname) {
        mCreatedByFullname = createdByFullname;
    }

    public ScmFileList getFiles() {
        return mFiles;
    }

    public void setFiles(ScmFileList files) {
        mFiles = files;
    }

    public boolean equals(Object object) {
        // The base comparison runs before the cast, so the cast is reached only when it succeeds;
        // the file lists are then compared as whole objects through DOUtil.compare.
        if (!super.equals(object)) {
            return false;
        }
        CommitDO otherDO = (CommitDO) object;
        return DOUtil.compare(mCommitMessage, otherDO.mCommitMessage)
                && DOUtil.compare(mCreatedByFullname, otherDO.mCreatedByFullname)
                && DOUtil.compare(mFiles, otherDO.mFiles);
    }

    public String toString() {
        return "[CommitDO " + "commitMessage = " + mCommitMessage + ", "
                + "createdByFullname = " + mCreatedByFullname + ", "
                + "files = " + mFiles
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        // Example: two commits that differ in message and files yield the base changes plus one
        // commitMessage entry, with this object's message first.
        CommitDO otherDO = (CommitDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mCommitMessage, otherDO.mCommitMessage)) {
            changes.add(new AuditChange("commitMessage", AuditingPropertyType.STRING,
                    mCommitMessage, otherDO.mCommitMessage));
        }
        return changes;
    }

    public ObjectType getType() {
        return CommitType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type string is compared and nothing is stored; any other string throws
        // SfSystemException.
        if (!objectType.getTypeString().equals(CommitType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public CommitKey key() {
        // Each call builds a new CommitKey from the base id's guid.
        return new CommitKey(getId().getGuid());
    }
}
