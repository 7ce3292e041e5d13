/*
 * Holds the fields of a single document version (file metadata, lock and download flags, flex
 * fields and tag ids) as a business object that can be cloned, compared and audited. Equality
 * chains the inherited check with one private compare helper per property. auditableChanges reuses
 * those same helpers: it treats this object as the old state and the argument as the new one, and
 * emits one AuditChange per differing property. Flex fields are expanded into one change per
 * field, and tags are compared as sorted id lists and rendered through the tag id-to-name map.
 */
package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.common.util.Translator;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.Auditable;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.SfTypeHelper;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Business Object for Document
 */
public class DocumentDO extends ItemDO implements Cloneable, Serializable {
    private static final long serialVersionUID = 2760673272090724954L;


    //*************************************************************************
    // Members - fields in this class; states of this object
    //*************************************************************************

    private String description;
    /**
     * Document-version key; auditing records only its guid string, and a null key becomes a null
     * value.
     */
    private DocumentVersionKey versionId;
    private int documentVersion;
    private int currentVersion;
    private int latestVersion;
    private String versionComment;
    /**
     * Kept as a private Date instance: the setter stores a copy and the getter returns a copy, so
     * callers can never mutate it in place.
     */
    private Date dateVersionCreated;
    private String versionCreatedBy;
    private Locale locale;
    private String mimeType;
    private String fileName;
    /**
     * File key; auditing renders it through SfTypeHelper under the type looked up as "GuidKey".
     */
    private GuidKey fileKey;
    private long fileSize;
    private String fileUrl;
    private String status;
    private String lockedBy;
    private boolean downloadRestricted;
    private boolean allowForceUnlock;
    /**
     * Flex field values; may be null, and auditing then diffs against an empty ValueMap instead.
     */
    private ValueMap flexFields;

    /**
     * Tag ids of the document; null is treated as an empty list when tags are audited, and
     * iteration order does not affect the audited result because the ids are sorted first.
     */
    private Set<String> tagIds;

    /**
     * A one-character string holding a line feed (char 10), used to join sorted tag ids into a
     * single audit value; for example ids {"t2","t1"} become "t1" + line feed + "t2".
     */
    private final static String STRINGARRAY_DELIMITER = new String(new char[]{(char) 10});

    /*
     * The Map structure in which key is tagId and value is tagName
     */
    private Map<String, String> tagIdNameMap;


    /**
     * Map from tag id to tag name; auditableChanges passes each object's own map to Translator to
     * build the formatted tag values, and equals does not compare it.
     */
    public Map<String, String> getTagIdNameMap() {
        return tagIdNameMap;
    }

    public void setTagIdNameMap(Map<String, String> tagIdNameMap) {
        this.tagIdNameMap = tagIdNameMap;
    }


    //**************************************************************************
    // Methods that implement Cloneable interface
    //**************************************************************************

    public Object clone() throws CloneNotSupportedException {
        // The inherited clone is done first, so the copy is a DocumentDO before any property is
        // set on it.
        final DocumentDO cloneObj = (DocumentDO) super.clone();

        cloneObj.setDescription(getDescription());
        cloneObj.setVersionId(getVersionId());
        cloneObj.setDocumentVersion(getDocumentVersion());
        cloneObj.setCurrentVersion(getCurrentVersion());
        cloneObj.setLatestVersion(getLatestVersion());
        cloneObj.setVersionComment(getVersionComment());
        // Going through the setter gives the clone its own Date instance rather than sharing this
        // object's Date.
        cloneObj.setDateVersionCreated(getDateVersionCreated());
        cloneObj.setVersionCreatedBy(getVersionCreatedBy());
        cloneObj.setLocale(getLocale());
        cloneObj.setMimeType(getMimeType());
        cloneObj.setFileName(getFileName());
        cloneObj.setFileKey(getFileKey());
        cloneObj.setFileSize(getFileSize());
        cloneObj.setFileUrl(getFileUrl());
        cloneObj.setStatus(getStatus());
        cloneObj.setLockedBy(getLockedBy());
        cloneObj.setDownloadRestricted(getDownloadRestricted());
        cloneObj.setAllowForceUnlock(getAllowForceUnlock());
        // The setter assigns the reference directly, so the clone and the original share the same
        // ValueMap.
        cloneObj.setFlexFields(getFlexFields());

        return cloneObj;
    }


    //*************************************************************************
    // Getter and setter methods for each property
    //*************************************************************************

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Compares the two descriptions through DOUtil.compare; this and each other compare helper
     * feeds both equals and auditableChanges, so a change to one helper changes both equality and
     * auditing.
     */
    private boolean compareDescription(DocumentDO otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    public DocumentVersionKey getVersionId() {
        return versionId;
    }

    public void setVersionId(DocumentVersionKey versionId) {
        this.versionId = versionId;
    }

    private boolean compareVersionId(DocumentDO otherDO) {
        return DOUtil.compare(getVersionId(), otherDO.getVersionId());
    }

    public int getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(int documentVersion) {
        this.documentVersion = documentVersion;
    }

    private boolean compareDocumentVersion(DocumentDO otherDO) {
        return DOUtil.compare(getDocumentVersion(), otherDO.getDocumentVersion());
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    private boolean compareCurrentVersion(DocumentDO otherDO) {
        return DOUtil.compare(getCurrentVersion(), otherDO.getCurrentVersion());
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    private boolean compareLatestVersion(DocumentDO otherDO) {
        return DOUtil.compare(getLatestVersion(), otherDO.getLatestVersion());
    }

    public String getVersionComment() {
        return versionComment;
    }

    public void setVersionComment(String versionComment) {
        this.versionComment = versionComment;
    }

    private boolean compareVersionComment(DocumentDO otherDO) {
        return DOUtil.compare(getVersionComment(), otherDO.getVersionComment());
    }

    public Date getDateVersionCreated() {
        if (dateVersionCreated == null) {
            return null;
        }
        // Returns a fresh copy, so changing the returned Date never alters the stored value.
        return (Date) dateVersionCreated.clone();
    }

    public void setDateVersionCreated(Date dateVersionCreated) {
        if (dateVersionCreated == null) {
            this.dateVersionCreated = null;
        } else {
            // Copies through getTime so the caller's Date and this field stay independent.
            this.dateVersionCreated = new Date(dateVersionCreated.getTime());
        }
    }

    private boolean compareDateVersionCreated(DocumentDO otherDO) {
        // Both getters return copies, so this compares values, not the stored instances.
        return DOUtil.compare(getDateVersionCreated(), otherDO.getDateVersionCreated());
    }

    public String getVersionCreatedBy() {
        return versionCreatedBy;
    }

    public void setVersionCreatedBy(String versionCreatedBy) {
        this.versionCreatedBy = versionCreatedBy;
    }

    private boolean compareVersionCreatedBy(DocumentDO otherDO) {
        return DOUtil.compare(getVersionCreatedBy(), otherDO.getVersionCreatedBy());
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    private boolean compareLocale(DocumentDO otherDO) {
        return DOUtil.compare(getLocale(), otherDO.getLocale());
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    private boolean compareMimeType(DocumentDO otherDO) {
        return DOUtil.compare(getMimeType(), otherDO.getMimeType());
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private boolean compareFileName(DocumentDO otherDO) {
        return DOUtil.compare(getFileName(), otherDO.getFileName());
    }

    public GuidKey getFileKey() {
        return fileKey;
    }

    public void setFileKey(GuidKey fileKey) {
        this.fileKey = fileKey;
    }

    private boolean compareFileKey(DocumentDO otherDO) {
        return DOUtil.compare(getFileKey(), otherDO.getFileKey());
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    private boolean compareFileSize(DocumentDO otherDO) {
        return DOUtil.compare(getFileSize(), otherDO.getFileSize());
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    private boolean compareFileUrl(DocumentDO otherDO) {
        return DOUtil.compare(getFileUrl(), otherDO.getFileUrl());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private boolean compareStatus(DocumentDO otherDO) {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    public String getLockedBy() {
        return lockedBy;
    }

    public void setLockedBy(String lockedBy) {
        this.lockedBy = lockedBy;
    }

    private boolean compareLockedBy(DocumentDO otherDO) {
        return DOUtil.compare(getLockedBy(), otherDO.getLockedBy());
    }

    public boolean getDownloadRestricted() {
        return downloadRestricted;
    }

    public void setDownloadRestricted(boolean downloadRestricted) {
        this.downloadRestricted = downloadRestricted;
    }

    private boolean compareDownloadRestricted(DocumentDO otherDO) {
        return DOUtil.compare(getDownloadRestricted(), otherDO.getDownloadRestricted());
    }

    public boolean getAllowForceUnlock() {
        return allowForceUnlock;
    }

    public void setAllowForceUnlock(boolean allowForceUnlock) {
        this.allowForceUnlock = allowForceUnlock;
    }

    private boolean compareAllowForceUnlock(DocumentDO otherDO) {
        return DOUtil.compare(getAllowForceUnlock(), otherDO.getAllowForceUnlock());
    }


    /**
     * Compares the raw tag id sets; auditableChanges later rechecks them as sorted lists before
     * recording a tag change.
     */
    private boolean compareTag(DocumentDO otherDO) {
        return DOUtil.compare(getTagIds(), otherDO.getTagIds());
    }


    //*************************************************************************
    // Utility methods
    //*************************************************************************

    public boolean equals(Object object) {
        // Null never equals a document, and returning early here avoids the getClass call on null
        // below.
        if (object == null) {
            return false;
        }
        // The exact runtime class must match, so a subclass instance is never equal to a plain
        // DocumentDO even when every field matches.
        if (this.getClass() != object.getClass()) {
            return false;
        }

        DocumentDO otherDO = (DocumentDO) object;
        // The inherited check runs first and the && chain short-circuits, so the per-property
        // helpers run only when the base fields already match.
        if (super.equals(otherDO) &&
                compareDescription(otherDO) &&
                compareVersionId(otherDO) &&
                compareDocumentVersion(otherDO) &&
                compareCurrentVersion(otherDO) &&
                compareLatestVersion(otherDO) &&
                compareVersionComment(otherDO) &&
                compareDateVersionCreated(otherDO) &&
                compareVersionCreatedBy(otherDO) &&
                compareLocale(otherDO) &&
                compareMimeType(otherDO) &&
                compareFileName(otherDO) &&
                compareFileKey(otherDO) &&
                compareFileSize(otherDO) &&
                compareFileUrl(otherDO) &&
                compareStatus(otherDO) &&
                compareLockedBy(otherDO) &&
                compareDownloadRestricted(otherDO) &&
                compareAllowForceUnlock(otherDO) &&
                compareFlexFields(otherDO) &&
                compareTag(otherDO)
        ) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Uses only the inherited hash; because equals requires super.equals to hold, objects
        // equal here also give equal inherited results, so the hash stays consistent as long as
        // the base class keeps its hash in line with its own equals.
        return super.hashCode();
    }

    public String toString() {
        // Prints every field, including the tag id-to-name map that equals ignores, and appends
        // the inherited string last.
        StringBuffer buffer = new StringBuffer("[DocumentDO ");
        buffer.append("description = " + description + ", ");
        buffer.append("versionId = " + versionId + ", ");
        buffer.append("documentVersion = " + documentVersion + ", ");
        buffer.append("currentVersion = " + currentVersion + ", ");
        buffer.append("latestVersion = " + latestVersion + ", ");
        buffer.append("versionComment = " + versionComment + ", ");
        buffer.append("dateVersionCreated = " + dateVersionCreated + ", ");
        buffer.append("versionCreatedBy = " + versionCreatedBy + ", ");
        buffer.append("locale = " + locale + ", ");
        buffer.append("mimeType = " + mimeType + ", ");
        buffer.append("fileName = " + fileName + ", ");
        buffer.append("fileKey = " + fileKey + ", ");
        buffer.append("fileSize = " + fileSize + ", ");
        buffer.append("fileUrl = " + fileUrl + ", ");
        buffer.append("status = " + status + ", ");
        buffer.append("lockedBy = " + lockedBy + ", ");
        buffer.append("downloadRestricted = " + downloadRestricted + ", ");
        buffer.append("allowForceUnlock = " + allowForceUnlock + ", ");
        buffer.append("flexFields = " + flexFields + ", ");
        buffer.append("tagsIds = " + tagIds + ",");
        buffer.append("tagsIdNameMap = " + tagIdNameMap + ",");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * Returns the base class changes plus one AuditChange for each property whose compare helper
     * reports a difference. The old value comes from this object and the new one from the
     * argument. The argument is cast to DocumentDO, so passing any other EntityDO fails with a
     * ClassCastException.
     */
    public Collection auditableChanges(EntityDO object) {
        DocumentDO otherDO = (DocumentDO) object;
        Collection changes = super.auditableChanges(otherDO);
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            // Stays false through all the scalar sections, so each differing scalar property adds
            // exactly one change.
            boolean changeAdded = false;
            if (!compareDescription(otherDO)) {
                propertyType = AuditingPropertyType.STRING;
                oldValue = getDescription();
                newValue = otherDO.getDescription();
                if (!changeAdded) {
                    changes.add(new AuditChange("description", propertyType, oldValue, newValue));

                }
            }
            if (!compareVersionId(otherDO)) {
                DocumentVersionKey versionId = getVersionId();
                DocumentVersionKey otherVersionId = otherDO.getVersionId();

                // The property type is found by name rather than by constant; the recorded values
                // are the keys' guid strings.
                propertyType = AuditingPropertyType.lookup("DocumentVersionKey");
                // Null-safe: a missing key on either side is recorded as a null value instead of
                // failing on getGuid.
                oldValue = (versionId == null ? null : versionId.getGuid());
                newValue = (otherVersionId == null ? null : otherVersionId.getGuid());


                if (!changeAdded) {
                    changes.add(new AuditChange("versionId", propertyType, oldValue, newValue));

                }

            }

            if (!compareDocumentVersion(otherDO)) {
                propertyType = AuditingPropertyType.INTEGER;
                // Integers are stored as decimal strings; for example, a version moving from 3 to
                // 4 records "3" and "4".
                oldValue = Integer.toString(getDocumentVersion());
                newValue = Integer.toString(otherDO.getDocumentVersion());
                if (!changeAdded) {
                    changes.add(new AuditChange("documentVersion", propertyType, oldValue, newValue));

                }
            }
            if (!compareCurrentVersion(otherDO)) {
                propertyType = AuditingPropertyType.INTEGER;
                oldValue = Integer.toString(getCurrentVersion());
                newValue = Integer.toString(otherDO.getCurrentVersion());
                if (!changeAdded) {
                    changes.add(new AuditChange("currentVersion", propertyType, oldValue, newValue));

                }
            }
            if (!compareLatestVersion(otherDO)) {
                propertyType = AuditingPropertyType.INTEGER;
                oldValue = Integer.toString(getLatestVersion());
                newValue = Integer.toString(otherDO.getLatestVersion());
                if (!changeAdded) {
                    changes.add(new AuditChange("latestVersion", propertyType, oldValue, newValue));

                }
            }
            if (!compareVersionComment(otherDO)) {
                propertyType = AuditingPropertyType.STRING;
                oldValue = getVersionComment();
                newValue = otherDO.getVersionComment();
                if (!changeAdded) {
                    changes.add(new AuditChange("versionComment", propertyType, oldValue, newValue));

                }
            }
            if (!compareDateVersionCreated(otherDO)) {
                propertyType = AuditingPropertyType.DATE;
                // Dates are turned into strings by SfTypeHelper under the "Date" type name; the
                // getters return copies, so this conversion cannot touch the stored dates.
                oldValue = SfTypeHelper.convertToString("Date", getDateVersionCreated());
                newValue = SfTypeHelper.convertToString("Date", otherDO.getDateVersionCreated());
                if (!changeAdded) {
                    changes.add(new AuditChange("dateVersionCreated", propertyType, oldValue, newValue));

                }
            }

            if (!compareVersionCreatedBy(otherDO)) {
                propertyType = AuditingPropertyType.USERNAME;
                // The type's own string form is passed as the type name, so the conversion follows
                // the USERNAME property type.
                oldValue = SfTypeHelper.convertToString(propertyType.toString(), getVersionCreatedBy());
                newValue = SfTypeHelper.convertToString(propertyType.toString(), otherDO.getVersionCreatedBy());
                if (!changeAdded) {
                    changes.add(new AuditChange("versionCreatedBy", propertyType, oldValue, newValue));

                }
            }

            if (!compareLocale(otherDO)) {
                propertyType = AuditingPropertyType.LOCALE;
                // Locales are converted to strings the same way, keyed by the LOCALE type's string
                // form.
                oldValue = SfTypeHelper.convertToString(propertyType.toString(), getLocale());
                newValue = SfTypeHelper.convertToString(propertyType.toString(), otherDO.getLocale());
                if (!changeAdded) {
                    changes.add(new AuditChange("locale", propertyType, oldValue, newValue));

                }
            }

            if (!compareMimeType(otherDO)) {
                propertyType = AuditingPropertyType.STRING;
                oldValue = getMimeType();
                newValue = otherDO.getMimeType();
                if (!changeAdded) {
                    changes.add(new AuditChange("mimeType", propertyType, oldValue, newValue));

                }
            }

            if (!compareFileName(otherDO)) {
                propertyType = AuditingPropertyType.STRING;
                oldValue = getFileName();
                newValue = otherDO.getFileName();
                if (!changeAdded) {
                    changes.add(new AuditChange("fileName", propertyType, oldValue, newValue));

                }
            }

            if (!compareFileKey(otherDO)) {
                // Same approach as versionId, but the full key is converted through SfTypeHelper
                // under the looked-up type name rather than reading a guid.
                propertyType = AuditingPropertyType.lookup("GuidKey");
                oldValue = SfTypeHelper.convertToString(propertyType.toString(), getFileKey());
                newValue = SfTypeHelper.convertToString(propertyType.toString(), otherDO.getFileKey());
                if (!changeAdded) {
                    changes.add(new AuditChange("fileKey", propertyType, oldValue, newValue));

                }
            }
            if (!compareFileSize(otherDO)) {
                propertyType = AuditingPropertyType.LONG;
                // File sizes are long values, stored as decimal strings; for example, 1024 becomes
                // "1024".
                oldValue = Long.toString(getFileSize());
                newValue = Long.toString(otherDO.getFileSize());
                if (!changeAdded) {
                    changes.add(new AuditChange("fileSize", propertyType, oldValue, newValue));

                }
            }

            if (!compareFileUrl(otherDO)) {
                propertyType = AuditingPropertyType.STRING;
                oldValue = getFileUrl();
                newValue = otherDO.getFileUrl();
                if (!changeAdded) {
                    changes.add(new AuditChange("fileUrl", propertyType, oldValue, newValue));

                }
            }

            if (!compareStatus(otherDO)) {
                propertyType = AuditingPropertyType.STRING;
                oldValue = getStatus();
                newValue = otherDO.getStatus();
                if (!changeAdded) {
                    changes.add(new AuditChange("status", propertyType, oldValue, newValue));

                }
            }
            if (!compareLockedBy(otherDO)) {
                propertyType = AuditingPropertyType.USERNAME;
                oldValue = SfTypeHelper.convertToString(propertyType.toString(), getLockedBy());
                newValue = SfTypeHelper.convertToString(propertyType.toString(), otherDO.getLockedBy());
                if (!changeAdded) {
                    changes.add(new AuditChange("lockedBy", propertyType, oldValue, newValue));

                }
            }
            if (!compareDownloadRestricted(otherDO)) {
                propertyType = AuditingPropertyType.BOOLEAN;
                // Booleans are recorded as "true" or "false".
                oldValue = Boolean.toString(getDownloadRestricted());
                newValue = Boolean.toString(otherDO.getDownloadRestricted());
                if (!changeAdded) {
                    changes.add(new AuditChange("downloadRestricted", propertyType, oldValue, newValue));

                }
            }
            if (!compareAllowForceUnlock(otherDO)) {
                propertyType = AuditingPropertyType.BOOLEAN;
                oldValue = Boolean.toString(getAllowForceUnlock());
                newValue = Boolean.toString(otherDO.getAllowForceUnlock());
                if (!changeAdded) {
                    changes.add(new AuditChange("allowForceUnlock", propertyType, oldValue, newValue));

                }
            }

            if (!compareFlexFields(otherDO)) {
                // These locals are reset so nothing from the scalar sections carries into the
                // flex-field section.
                propertyType = null;
                oldValue = null;
                newValue = null;
                changeAdded = false;

                // generate list of changes in flex fields
                Collection fieldChanges = null;
                Auditable thisField = getFlexFields();
                Auditable otherField = otherDO.getFlexFields();
                // A null map on either side is replaced by an empty ValueMap, so adding flex
                // fields from nothing lists every new field as a change, and removing them lists
                // every old field.
                if (thisField == null) {
                    thisField = new ValueMap();
                }
                if (otherField == null) {
                    otherField = new ValueMap();
                }
                // The ValueMap produces its own per-field change list; this object only re-wraps
                // each entry.
                fieldChanges = thisField.getAuditingChanges(otherField);

                // add individual changes to audit changes
                Iterator iter = fieldChanges.iterator();
                AuditChange fieldChange = null;
                String propertyName;
                while (iter.hasNext()) {
                    fieldChange = (AuditChange) iter.next();
                    propertyName = fieldChange.getPropertyName();
                    // Each field change keeps its name, type and values, and is rebuilt with the
                    // extra true argument before being added to this document's changes.
                    changes.add(new AuditChange(propertyName,
                            true,
                            fieldChange.getPropertyType(),
                            fieldChange.getOldValue(),
                            fieldChange.getNewValue()));
                }
                // Set after the loop, so the generic "flexFields" entry below is never added once
                // per-field changes have been produced.
                changeAdded = true;

                // add unspecified change
                if (!changeAdded) {
                    changes.add(new AuditChange("flexFields", propertyType, oldValue, newValue));

                }

            }

            //Add Tag change
            if (!compareTag(otherDO)) {
                // Reset again so the tag section starts from null values rather than leftovers
                // from earlier sections.
                propertyType = null;
                oldValue = null;
                newValue = null;
                // Sorting makes the check independent of order: {"b","a"} and {"a","b"} both
                // become ["a","b"] and compare equal, so no tag change is recorded for them.
                final List<String> tagList = getTagIds() == null ? new ArrayList<String>()
                        : getTagIds().stream().sorted().collect(Collectors.toList());
                final List<String> otherDOList = otherDO.getTagIds() == null ? new ArrayList<String>()
                        : otherDO.getTagIds().stream().sorted().collect(Collectors.toList());
                if (!tagList.equals(otherDOList)) {
                    // Each side's display text is built from that side's own id-to-name map, so
                    // the old and new names come from each object's own map.
                    final String oldFormattedValue = Translator.getFormattedTagNames(getTagIds(), getTagIdNameMap());
                    final String newFormattedValue = Translator.getFormattedTagNames(otherDO.getTagIds(), otherDO.getTagIdNameMap());
                    // The raw values are the sorted ids joined by the delimiter; for example
                    // ["a","b"] gives "a" + line feed + "b", and an empty or null set gives the
                    // empty string.
                    oldValue = String.join(STRINGARRAY_DELIMITER, tagList);
                    newValue = String.join(STRINGARRAY_DELIMITER, otherDOList);
                    propertyType = AuditingPropertyType.lookup(AuditingPropertyType.TAG_TYPE.toString());
                    // A single "tags" change carries both the raw joined ids and their formatted
                    // names for each side.
                    changes.add(new AuditChange("tags", false, propertyType, oldValue, oldFormattedValue, false, newValue, newFormattedValue, false));
                }
            }

        }
        return changes;
    }

    public ObjectType getType() {
        // The type is fixed to the document type no matter what was passed to setType.
        return DocumentType.getType();
    }

    public void setType(ObjectType objectType) {
        // Only accepts an ObjectType whose type string matches the document type; any other type
        // throws, and a null argument fails when getTypeString is called.
        if (!objectType.getTypeString().equals(DocumentType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public DocumentKey key() {
        // Builds a new DocumentKey from the guid of the inherited id, so the id must be set before
        // this is called.
        return new DocumentKey(getId().getGuid());
    }

    public ValueMap getFlexFields() {
        return flexFields;
    }

    public void setFlexFields(ValueMap flexFields) {
        // Stores the given map itself, so later changes to it by the caller are visible here and
        // in the audit diff.
        this.flexFields = flexFields;
    }
    private boolean compareFlexFields(DocumentDO otherDO) {
        // Part of both equals and auditableChanges; a difference here makes auditing expand the
        // per-field changes.
        return DOUtil.compare(getFlexFields(), otherDO.getFlexFields());
    }

    public Set<String> getTagIds() {
        return tagIds;
    }

    public void setTagIds(Set<String> tagIds) {
        // Stores the set itself; auditing sorts a copy of it and never changes the set.
        this.tagIds = tagIds;
    }
}
