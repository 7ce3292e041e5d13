/*
 * Holds one version of a wiki page on top of the shared item fields of ItemDO, adding version
 * numbers, the version's creation date and author, a file key and size, and a version comment.
 * clone, equals and toString run the parent's behaviour first and then handle the fields declared
 * here. auditableChanges compares this object with another one field by field and turns each
 * difference into an AuditChange with old and new values as strings. The type is fixed to the wiki
 * page type, and key() derives a WikiPageKey from the inherited id's guid.
 */
package com.jalvinex.sf.server.services.wiki;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.SfTypeHelper;
import com.jalvinex.sf.server.types.WikiPageKey;
import com.jalvinex.sf.server.types.WikiPageType;
import com.jalvinex.sf.server.types.WikiPageVersionKey;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

public class WikiPageDO extends ItemDO implements Cloneable, Serializable {
    private static final long serialVersionUID = -5867015413976513857L;

    private WikiPageVersionKey versionId;

    /**
     * Both version numbers are primitive ints, so an unset value reads as 0 rather than null and
     * can never be null in comparisons or audits.
     */
    private int wikiPageVersion;

    private int latestVersion;

    /**
     * Kept as a private copy: the getter returns a clone and the setter stores a new Date built
     * from getTime, with null passing through both.
     */
    private Date dateVersionCreated;

    private String versionCreatedBy;

    private GuidKey fileKey;

    /**
     * Primitive long, so an unset size reads as 0.
     */
    private long fileSize;

    private String versionComment;

    /**
     * After the parent's clone, each field declared here is set again through its setter. For
     * dateVersionCreated the getter and the setter each make a copy, so the clone ends up with its
     * own Date instead of sharing this object's.
     */
    public Object clone() throws CloneNotSupportedException {
        WikiPageDO cloneObj = (WikiPageDO) super.clone();
        cloneObj.setVersionId(getVersionId());
        cloneObj.setWikiPageVersion(getWikiPageVersion());
        cloneObj.setLatestVersion(getLatestVersion());
        cloneObj.setDateVersionCreated(getDateVersionCreated());
        cloneObj.setVersionCreatedBy(getVersionCreatedBy());
        cloneObj.setFileKey(getFileKey());
        cloneObj.setFileSize(getFileSize());
        cloneObj.setVersionComment(getVersionComment());
        return cloneObj;
    }


    public WikiPageVersionKey getVersionId() {
        return versionId;
    }

    public void setVersionId(WikiPageVersionKey versionId) {
        this.versionId = versionId;
    }

    /**
     * Each compare helper below passes both objects' getter values to DOUtil.compare; equals and
     * auditableChanges are the only callers.
     */
    private boolean compareVersionId(WikiPageDO otherDO) {
        return DOUtil.compare(this.getVersionId(), otherDO.getVersionId());
    }


    public int getWikiPageVersion() {
        return wikiPageVersion;
    }

    public void setWikiPageVersion(int wikiPageVersion) {
        this.wikiPageVersion = wikiPageVersion;
    }

    private boolean compareWikiPageVersion(WikiPageDO otherDO) {
        return DOUtil.compare(this.getWikiPageVersion(), otherDO.getWikiPageVersion());
    }


    public int getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    private boolean compareLatestVersion(WikiPageDO otherDO) {
        return DOUtil.compare(this.getLatestVersion(), otherDO.getLatestVersion());
    }


    public Date getDateVersionCreated() {
        if (dateVersionCreated == null) {
            return null;
        } else {
            return (Date) dateVersionCreated.clone();
        }
    }

    public void setDateVersionCreated(Date dateVersionCreated) {
        if (dateVersionCreated == null) {
            this.dateVersionCreated = null;
        } else {
            this.dateVersionCreated = new Date(dateVersionCreated.getTime());
        }
    }

    private boolean compareDateVersionCreated(WikiPageDO otherDO) {
        return DOUtil.compare(this.getDateVersionCreated(), otherDO.getDateVersionCreated());
    }


    public String getVersionCreatedBy() {
        return versionCreatedBy;
    }

    public void setVersionCreatedBy(String versionCreatedBy) {
        this.versionCreatedBy = versionCreatedBy;
    }

    private boolean compareVersionCreatedBy(WikiPageDO otherDO) {
        return DOUtil.compare(this.getVersionCreatedBy(), otherDO.getVersionCreatedBy());
    }


    public GuidKey getFileKey() {
        return fileKey;
    }

    public void setFileKey(GuidKey fileKey) {
        this.fileKey = fileKey;
    }

    private boolean compareFileKey(WikiPageDO otherDO) {
        return DOUtil.compare(this.getFileKey(), otherDO.getFileKey());
    }


    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    private boolean compareFileSize(WikiPageDO otherDO) {
        return DOUtil.compare(this.getFileSize(), otherDO.getFileSize());
    }


    public String getVersionComment() {
        return versionComment;
    }

    public void setVersionComment(String versionComment) {
        this.versionComment = versionComment;
    }

    private boolean compareVersionComment(WikiPageDO otherDO) {
        return DOUtil.compare(this.getVersionComment(), otherDO.getVersionComment());
    }


    /**
     * Requires exactly the same runtime class, runs the parent's equals first, and then checks the
     * fields declared here, stopping at the first mismatch.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this.getClass() != object.getClass()) {
            return false;
        }
        WikiPageDO otherDO = (WikiPageDO) object;
        if (super.equals(otherDO) && compareVersionId(otherDO) && compareWikiPageVersion(otherDO) && compareLatestVersion(otherDO) && compareDateVersionCreated(otherDO) && compareVersionCreatedBy(otherDO) && compareFileKey(otherDO) && compareFileSize(otherDO) && compareVersionComment(otherDO)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Delegates entirely to the parent, so the fields declared here never change the hash: two
     * objects that differ only in versionComment get the same hash code but are not equal.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        // Appends the raw fields, so dateVersionCreated prints through Date.toString, and the
        // parent's text closes the bracket.
        StringBuffer buffer = new StringBuffer("[WikiPageDO ");
        buffer.append("versionId = " + versionId + ", ");
        buffer.append("wikiPageVersion = " + wikiPageVersion + ", ");
        buffer.append("latestVersion = " + latestVersion + ", ");
        buffer.append("dateVersionCreated = " + dateVersionCreated + ", ");
        buffer.append("versionCreatedBy = " + versionCreatedBy + ", ");
        buffer.append("fileKey = " + fileKey + ", ");
        buffer.append("fileSize = " + fileSize + ", ");
        buffer.append("versionComment = " + versionComment + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }


    /**
     * Treats this object as the old state and the argument as the new one. For each field declared
     * here that differs, one AuditChange is appended to the collection returned by the parent,
     * holding the field name, a property type and both values as strings. The argument must be a
     * WikiPageDO or the cast throws ClassCastException, and the parent's collection must accept
     * add. For example, wikiPageVersion 3 here and 4 there adds AuditChange("wikiPageVersion",
     * INTEGER, "3", "4").
     */
    public Collection auditableChanges(EntityDO object) {
        WikiPageDO otherDO = (WikiPageDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!this.compareVersionId(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            WikiPageVersionKey versionId = getVersionId();
            WikiPageVersionKey otherVersionId = otherDO.getVersionId();
                // Version keys are recorded by their guid, and a null key on either side is
                // recorded as null instead of calling getGuid.
                propertyType = AuditingPropertyType.lookup("WikiPageVersionKey");
                oldValue = versionId == null ? null : versionId.getGuid();
                newValue = otherVersionId == null ? null : otherVersionId.getGuid();
            if (!changeAdded) {
                changes.add(new AuditChange("versionId", propertyType, oldValue, newValue));
            }
        }
        if (!this.compareWikiPageVersion(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
                propertyType = AuditingPropertyType.INTEGER;
                oldValue = Integer.toString(this.getWikiPageVersion());
                newValue = Integer.toString(otherDO.getWikiPageVersion());
            if (!changeAdded) {
                changes.add(new AuditChange("wikiPageVersion", propertyType, oldValue, newValue));
            }
        }
        if (!this.compareLatestVersion(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
                propertyType = AuditingPropertyType.INTEGER;
                oldValue = Integer.toString(this.getLatestVersion());
                newValue = Integer.toString(otherDO.getLatestVersion());
            if (!changeAdded) {
                changes.add(new AuditChange("latestVersion", propertyType, oldValue, newValue));
            }
        }
        if (!this.compareDateVersionCreated(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
                propertyType = AuditingPropertyType.DATE;
                // Both dates are turned into text through SfTypeHelper with the type name "Date",
                // so both sides are converted the same way.
                oldValue = SfTypeHelper.convertToString("Date", this.getDateVersionCreated());
                newValue = SfTypeHelper.convertToString("Date", otherDO.getDateVersionCreated());
            if (!changeAdded) {
                changes.add(new AuditChange("dateVersionCreated", propertyType, oldValue, newValue));
            }
        }
        if (!this.compareVersionCreatedBy(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
                propertyType = AuditingPropertyType.USERNAME;
                // The property type's toString serves as the conversion type name, so USERNAME
                // decides how the author text is rendered on both sides.
                oldValue = SfTypeHelper.convertToString(propertyType.toString(), this.getVersionCreatedBy());
                newValue = SfTypeHelper.convertToString(propertyType.toString(), otherDO.getVersionCreatedBy());
            if (!changeAdded) {
                changes.add(new AuditChange("versionCreatedBy", propertyType, oldValue, newValue));
            }
        }
        if (!this.compareFileKey(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
                // The property type is looked up by the name "GuidKey", and its toString then
                // picks the conversion for both file keys.
                propertyType = AuditingPropertyType.lookup("GuidKey");
                oldValue = SfTypeHelper.convertToString(propertyType.toString(), this.getFileKey());
                newValue = SfTypeHelper.convertToString(propertyType.toString(), otherDO.getFileKey());
            if (!changeAdded) {
                changes.add(new AuditChange("fileKey", propertyType, oldValue, newValue));
            }
        }
        if (!this.compareFileSize(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
                propertyType = AuditingPropertyType.LONG;
                // The sizes are written with Long.toString, so both values are always plain
                // decimal text, for example "0" when a size was never set.
                oldValue = Long.toString(this.getFileSize());
                newValue = Long.toString(otherDO.getFileSize());
            if (!changeAdded) {
                changes.add(new AuditChange("fileSize", propertyType, oldValue, newValue));
            }
        }
        if (!this.compareVersionComment(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
                propertyType = AuditingPropertyType.STRING;
                // Comments are recorded unconverted, so a null comment appears as a null value in
                // the change.
                oldValue = this.getVersionComment();
                newValue = otherDO.getVersionComment();
            if (!changeAdded) {
                changes.add(new AuditChange("versionComment", propertyType, oldValue, newValue));
            }
        }
        return changes;
    }

    /**
     * Always returns the wiki page type, whatever was passed to setType.
     */
    public ObjectType getType() {
        return WikiPageType.getType();
    }

    /**
     * Stores nothing: it only checks that the given type's string matches the wiki page type and
     * throws SfSystemException otherwise, and a null argument throws NullPointerException at
     * getTypeString.
     */
    public void setType(ObjectType objectType) {
        if (!objectType.getTypeString().equals(WikiPageType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }


    /**
     * Builds a new key from the inherited id's guid on each call, so the id must be set before
     * this is called.
     */
    public WikiPageKey key() {
        return new WikiPageKey(getId().getGuid());
    }
}
