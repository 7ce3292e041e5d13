/*
 * Holds one source code repository as a folder: the key and title of its SCM system, the
 * repository path, and flags for requiring an id on commit, hiding monitoring details and enabling
 * search. equals and auditableChanges defer to FolderDO first and then handle these fields.
 * auditableChanges records each differing field as an AuditChange with a property name, an
 * auditing type and both values as text or guids. The type is fixed to RepositoryType, and key()
 * wraps the inherited id's guid in a RepositoryKey.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RepositoryType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A source code repository of a project on an SCM system.
 */
public class RepositoryDO extends FolderDO implements Cloneable, Serializable {

    /**
     * Fixed serial version, so serialized forms stay readable only while this value is unchanged.
     */
    private static final long serialVersionUID = -1510238085597520767L;

    /**
     * Key of the SCM system that holds the repository; it is audited through toGuid, not as text.
     */
    private ExternalSystemKey mSystemId;
    private String mSystemTitle;
    private String mRepositoryPath;
    private boolean mIdRequiredOnCommit;
    private boolean mHideMonitoringDetails;
    private boolean mIsSearchEnabled;

    public ExternalSystemKey getSystemId() {
        return mSystemId;
    }

    public void setSystemId(ExternalSystemKey systemId) {
        mSystemId = systemId;
    }

    public String getSystemTitle() {
        return mSystemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        mSystemTitle = systemTitle;
    }

    public String getRepositoryPath() {
        return mRepositoryPath;
    }

    public void setRepositoryPath(String repositoryPath) {
        mRepositoryPath = repositoryPath;
    }

    public boolean getIdRequiredOnCommit() {
        return mIdRequiredOnCommit;
    }

    public void setIdRequiredOnCommit(boolean idRequiredOnCommit) {
        mIdRequiredOnCommit = idRequiredOnCommit;
    }

    public boolean getHideMonitoringDetails() {
        return mHideMonitoringDetails;
    }

    public void setHideMonitoringDetails(boolean hideMonitoringDetails) {
        mHideMonitoringDetails = hideMonitoringDetails;
    }

    public boolean getIsSearchEnabled() {
        return mIsSearchEnabled;
    }

    public void setIsSearchEnabled(boolean isSearchEnabled) {
        mIsSearchEnabled = isSearchEnabled;
    }

    /**
     * Own fields are compared only once FolderDO's equals has accepted the object, and each of the
     * six goes through DOUtil.compare.
     */
    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        RepositoryDO otherDO = (RepositoryDO) object;
        return DOUtil.compare(mSystemId, otherDO.mSystemId)
                && DOUtil.compare(mSystemTitle, otherDO.mSystemTitle)
                && DOUtil.compare(mRepositoryPath, otherDO.mRepositoryPath)
                && DOUtil.compare(mIdRequiredOnCommit, otherDO.mIdRequiredOnCommit)
                && DOUtil.compare(mHideMonitoringDetails, otherDO.mHideMonitoringDetails)
                && DOUtil.compare(mIsSearchEnabled, otherDO.mIsSearchEnabled);
    }

    public String toString() {
        return "[RepositoryDO " + "systemId = " + mSystemId + ", "
                + "systemTitle = " + mSystemTitle + ", "
                + "repositoryPath = " + mRepositoryPath + ", "
                + "idRequiredOnCommit = " + mIdRequiredOnCommit + ", "
                + "hideMonitoringDetails = " + mHideMonitoringDetails + ", "
                + "isSearchEnabled = " + mIsSearchEnabled
                + ", " + super.toString() + "]";
    }

    /**
     * Adds to the collection from FolderDO one entry per own field that differs, in a fixed order,
     * with this object's value first. Example: mIsSearchEnabled true here and false on the other
     * object yields ("isSearchEnabled", BOOLEAN, "true", "false").
     */
    public Collection auditableChanges(EntityDO object) {
        // The argument must be a RepositoryDO, or this cast throws ClassCastException.
        RepositoryDO otherDO = (RepositoryDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mSystemId, otherDO.mSystemId)) {
            // Both keys pass through toGuid, and the property type is looked up by the name
            // ExternalSystemKey.
            changes.add(new AuditChange("systemId", AuditingPropertyType.lookup("ExternalSystemKey"),
                    toGuid(mSystemId), toGuid(otherDO.mSystemId)));
        }
        if (!DOUtil.compare(mRepositoryPath, otherDO.mRepositoryPath)) {
            changes.add(new AuditChange("repositoryPath", AuditingPropertyType.STRING,
                    mRepositoryPath, otherDO.mRepositoryPath));
        }
        // Booleans are recorded as the strings "true" and "false" via String.valueOf.
        if (!DOUtil.compare(mIdRequiredOnCommit, otherDO.mIdRequiredOnCommit)) {
            changes.add(new AuditChange("idRequiredOnCommit", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIdRequiredOnCommit), String.valueOf(otherDO.mIdRequiredOnCommit)));
        }
        if (!DOUtil.compare(mHideMonitoringDetails, otherDO.mHideMonitoringDetails)) {
            changes.add(new AuditChange("hideMonitoringDetails", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mHideMonitoringDetails), String.valueOf(otherDO.mHideMonitoringDetails)));
        }
        if (!DOUtil.compare(mIsSearchEnabled, otherDO.mIsSearchEnabled)) {
            changes.add(new AuditChange("isSearchEnabled", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsSearchEnabled), String.valueOf(otherDO.mIsSearchEnabled)));
        }
        return changes;
    }

    /**
     * Fixed to RepositoryType; setType never changes it.
     */
    public ObjectType getType() {
        return RepositoryType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Matching is by type string; an equal type is accepted with no effect, and null fails
        // with NullPointerException on getTypeString.
        if (!objectType.getTypeString().equals(RepositoryType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * A new RepositoryKey is made from the inherited id's guid on each call.
     */
    public RepositoryKey key() {
        return new RepositoryKey(getId().getGuid());
    }
}
