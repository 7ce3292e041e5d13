/*
 * Holds one row of a document list as thirty-one plain properties: the document's keys and place
 * in a project and folder, its names and audit details, and the details of one version and its
 * stored file. Values enter through setters and leave through getters or through
 * getColumnDataById, which turns a DocumentListAlias column id into the matching getter so generic
 * list code can read a column by number. Equality needs the superclass to agree and then compares
 * all thirty-one fields through DOUtil.compare, and hashCode and toString build on the superclass
 * too. Nothing here validates, copies or cross-checks values, so fields that describe the same
 * version are only as consistent as whoever set them.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One document of a DocumentList with its current version.
 */
public class DocumentRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed stream id used by Java serialization; changing it makes rows serialized under the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1286870111770966276L;

    /**
     * Every field starts null and may stay null. Boxed types such as fileSize, isVersionDeleted,
     * searchScore and versionNumber keep "unset" apart from zero or false.
     */
    private DocumentKey id;
    /**
     * versionId and currentVersionId are separate keys of the same type. The class never compares
     * them or derives one from the other, so a row can carry a version that differs from the
     * current one, or leave either null.
     */
    private DocumentVersionKey versionId;
    /**
     * The project and folder path strings and titles are stored next to their keys, projectId and
     * folderId, and no link between a key and its text is enforced here.
     */
    private String projectPathString;
    private String projectTitle;
    private ProjectKey projectId;
    private String folderTitle;
    private DocumentFolderKey folderId;
    private String folderPathString;
    private DocumentVersionKey currentVersionId;
    private String name;
    private String title;
    private String description;
    /**
     * createdBy, lastModifiedBy and versionCreatedBy are plain strings, while monitoringUserId is
     * a UserKey. The matching full names sit in their own fields and are never looked up from the
     * usernames.
     */
    private String createdBy;
    private Date dateCreated;
    private String lastModifiedBy;
    private String lastModifiedByFullName;
    private Date dateLastModified;
    private StoredFileKey storedFileId;
    private Date dateVersionCreated;
    private String versionCreatedBy;
    private String versionStatus;
    private String versionComment;
    private String versionCreatedByFullname;
    private String mimeType;
    private String fileName;
    /**
     * A boxed int, so it holds sizes only up to Integer.MAX_VALUE; null means no size was set.
     */
    private Integer fileSize;
    private String storedFileUrl;
    private UserKey monitoringUserId;
    private Boolean isVersionDeleted;
    private Float searchScore;
    /**
     * Stored independently of versionId and currentVersionId, with nothing here keeping them in
     * step.
     */
    private Integer versionNumber;

    public DocumentKey getId() {
        return id;
    }

    public void setId(DocumentKey id) {
        this.id = id;
    }

    public DocumentVersionKey getVersionId() {
        return versionId;
    }

    public void setVersionId(DocumentVersionKey versionId) {
        this.versionId = versionId;
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public ProjectKey getProjectId() {
        return projectId;
    }

    public void setProjectId(ProjectKey projectId) {
        this.projectId = projectId;
    }

    public String getFolderTitle() {
        return folderTitle;
    }

    public void setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
    }

    public DocumentFolderKey getFolderId() {
        return folderId;
    }

    public void setFolderId(DocumentFolderKey folderId) {
        this.folderId = folderId;
    }

    public String getFolderPathString() {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        this.folderPathString = folderPathString;
    }

    public DocumentVersionKey getCurrentVersionId() {
        return currentVersionId;
    }

    public void setCurrentVersionId(DocumentVersionKey currentVersionId) {
        this.currentVersionId = currentVersionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns the stored Date object itself, so mutating the result changes this row;
     * getDateLastModified and getDateVersionCreated behave the same way.
     */
    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedByFullName() {
        return lastModifiedByFullName;
    }

    public void setLastModifiedByFullName(String lastModifiedByFullName) {
        this.lastModifiedByFullName = lastModifiedByFullName;
    }

    public Date getDateLastModified() {
        return dateLastModified;
    }

    public void setDateLastModified(Date dateLastModified) {
        this.dateLastModified = dateLastModified;
    }

    public StoredFileKey getStoredFileId() {
        return storedFileId;
    }

    /**
     * Only the key is stored; storedFileUrl, fileName, mimeType and fileSize are separate fields
     * and are not derived from it here.
     */
    public void setStoredFileId(StoredFileKey storedFileId) {
        this.storedFileId = storedFileId;
    }

    public Date getDateVersionCreated() {
        return dateVersionCreated;
    }

    public void setDateVersionCreated(Date dateVersionCreated) {
        this.dateVersionCreated = dateVersionCreated;
    }

    public String getVersionCreatedBy() {
        return versionCreatedBy;
    }

    public void setVersionCreatedBy(String versionCreatedBy) {
        this.versionCreatedBy = versionCreatedBy;
    }

    public String getVersionStatus() {
        return versionStatus;
    }

    public void setVersionStatus(String versionStatus) {
        this.versionStatus = versionStatus;
    }

    public String getVersionComment() {
        return versionComment;
    }

    public void setVersionComment(String versionComment) {
        this.versionComment = versionComment;
    }

    public String getVersionCreatedByFullname() {
        return versionCreatedByFullname;
    }

    public void setVersionCreatedByFullname(String versionCreatedByFullname) {
        this.versionCreatedByFullname = versionCreatedByFullname;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * May return null; unboxing that into an int throws NullPointerException.
     */
    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getStoredFileUrl() {
        return storedFileUrl;
    }

    public void setStoredFileUrl(String storedFileUrl) {
        this.storedFileUrl = storedFileUrl;
    }

    public UserKey getMonitoringUserId() {
        return monitoringUserId;
    }

    public void setMonitoringUserId(UserKey monitoringUserId) {
        this.monitoringUserId = monitoringUserId;
    }

    /**
     * May return null when the flag was never set, and a plain if on the result then throws
     * NullPointerException while unboxing. Boolean.TRUE.equals(getIsVersionDeleted()) reads an
     * unset flag as false.
     */
    public Boolean getIsVersionDeleted() {
        return isVersionDeleted;
    }

    public void setIsVersionDeleted(Boolean isVersionDeleted) {
        this.isVersionDeleted = isVersionDeleted;
    }

    /**
     * Null unless a caller supplied a score; nothing in this class computes it.
     */
    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /**
     * @return the number of the document version of the row
     */
    public Integer getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * @param columnId a column id of DocumentListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The labels come from DocumentListAlias and must be distinct compile-time constants, or
        // this switch does not compile. There is one case per field, thirty-one in all, and each
        // returns its getter without conversion. An id with no case here falls to the default
        // branch, so a new column needs both a constant in the alias and a case here.
        switch (columnId) {
            case DocumentListAlias.i_ID:
                return getId();
            case DocumentListAlias.i_VERSION_ID:
                return getVersionId();
            case DocumentListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case DocumentListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case DocumentListAlias.i_PROJECT_ID:
                return getProjectId();
            case DocumentListAlias.i_FOLDER_TITLE:
                return getFolderTitle();
            case DocumentListAlias.i_FOLDER_ID:
                return getFolderId();
            case DocumentListAlias.i_FOLDER_PATH_STRING:
                return getFolderPathString();
            case DocumentListAlias.i_CURRENT_VERSION_ID:
                return getCurrentVersionId();
            case DocumentListAlias.i_NAME:
                return getName();
            case DocumentListAlias.i_TITLE:
                return getTitle();
            case DocumentListAlias.i_DESCRIPTION:
                return getDescription();
            case DocumentListAlias.i_CREATED_BY:
                return getCreatedBy();
            case DocumentListAlias.i_DATE_CREATED:
                return getDateCreated();
            case DocumentListAlias.i_LAST_MODIFIED_BY:
                return getLastModifiedBy();
            case DocumentListAlias.i_LAST_MODIFIED_BY_FULL_NAME:
                return getLastModifiedByFullName();
            case DocumentListAlias.i_DATE_LAST_MODIFIED:
                return getDateLastModified();
            case DocumentListAlias.i_STORED_FILE_ID:
                return getStoredFileId();
            case DocumentListAlias.i_DATE_VERSION_CREATED:
                return getDateVersionCreated();
            case DocumentListAlias.i_VERSION_CREATED_BY:
                return getVersionCreatedBy();
            case DocumentListAlias.i_VERSION_STATUS:
                return getVersionStatus();
            case DocumentListAlias.i_VERSION_COMMENT:
                return getVersionComment();
            case DocumentListAlias.i_VERSION_CREATED_BY_FULLNAME:
                return getVersionCreatedByFullname();
            case DocumentListAlias.i_MIME_TYPE:
                return getMimeType();
            case DocumentListAlias.i_FILE_NAME:
                return getFileName();
            case DocumentListAlias.i_FILE_SIZE:
                return getFileSize();
            case DocumentListAlias.i_STORED_FILE_URL:
                return getStoredFileUrl();
            case DocumentListAlias.i_MONITORING_USER_ID:
                return getMonitoringUserId();
            case DocumentListAlias.i_IS_VERSION_DELETED:
                return getIsVersionDeleted();
            case DocumentListAlias.i_SEARCH_SCORE:
                return getSearchScore();
            // Returned as the stored Integer, null if unset, without being computed from
            // versionId.
            case DocumentListAlias.i_VERSION_NUMBER:
                return getVersionNumber();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain DocumentRow, keeping the relation symmetric. super.equals is checked before any
        // field here, so the superclass state must match first.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        DocumentRow otherRow = (DocumentRow) object;
        // The cast is sound because the classes matched above. The thirty-one fields are compared
        // pairwise in declaration order and && stops at the first unequal pair. Two rows for the
        // same document and version that differ only in searchScore, say 0.8 and 0.5, are unequal.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(versionId, otherRow.versionId)
                && DOUtil.compare(projectPathString, otherRow.projectPathString)
                && DOUtil.compare(projectTitle, otherRow.projectTitle)
                && DOUtil.compare(projectId, otherRow.projectId)
                && DOUtil.compare(folderTitle, otherRow.folderTitle)
                && DOUtil.compare(folderId, otherRow.folderId)
                && DOUtil.compare(folderPathString, otherRow.folderPathString)
                && DOUtil.compare(currentVersionId, otherRow.currentVersionId)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(createdBy, otherRow.createdBy)
                && DOUtil.compare(dateCreated, otherRow.dateCreated)
                && DOUtil.compare(lastModifiedBy, otherRow.lastModifiedBy)
                && DOUtil.compare(lastModifiedByFullName, otherRow.lastModifiedByFullName)
                && DOUtil.compare(dateLastModified, otherRow.dateLastModified)
                && DOUtil.compare(storedFileId, otherRow.storedFileId)
                && DOUtil.compare(dateVersionCreated, otherRow.dateVersionCreated)
                && DOUtil.compare(versionCreatedBy, otherRow.versionCreatedBy)
                && DOUtil.compare(versionStatus, otherRow.versionStatus)
                && DOUtil.compare(versionComment, otherRow.versionComment)
                && DOUtil.compare(versionCreatedByFullname, otherRow.versionCreatedByFullname)
                && DOUtil.compare(mimeType, otherRow.mimeType)
                && DOUtil.compare(fileName, otherRow.fileName)
                && DOUtil.compare(fileSize, otherRow.fileSize)
                && DOUtil.compare(storedFileUrl, otherRow.storedFileUrl)
                && DOUtil.compare(monitoringUserId, otherRow.monitoringUserId)
                && DOUtil.compare(isVersionDeleted, otherRow.isVersionDeleted)
                && DOUtil.compare(searchScore, otherRow.searchScore)
                && DOUtil.compare(versionNumber, otherRow.versionNumber);
    }

    public int hashCode() {
        // Uses only the superclass hash, which equal rows share, since equality needs
        // super.equals, provided the superclass keeps its own equals and hashCode consistent. Rows
        // that differ only in this class's fields get the same hash but stay unequal.
        return super.hashCode();
    }

    public String toString() {
        // Lists every field by name in declaration order, printing nulls as "null", then appends
        // the superclass text. Key objects print through their own toString and dates through
        // Date.toString, and description and storedFileUrl appear in full.
        return "[DocumentRow " + "id = " + id
                + ", " + "versionId = " + versionId
                + ", " + "projectPathString = " + projectPathString
                + ", " + "projectTitle = " + projectTitle
                + ", " + "projectId = " + projectId
                + ", " + "folderTitle = " + folderTitle
                + ", " + "folderId = " + folderId
                + ", " + "folderPathString = " + folderPathString
                + ", " + "currentVersionId = " + currentVersionId
                + ", " + "name = " + name
                + ", " + "title = " + title
                + ", " + "description = " + description
                + ", " + "createdBy = " + createdBy
                + ", " + "dateCreated = " + dateCreated
                + ", " + "lastModifiedBy = " + lastModifiedBy
                + ", " + "lastModifiedByFullName = " + lastModifiedByFullName
                + ", " + "dateLastModified = " + dateLastModified
                + ", " + "storedFileId = " + storedFileId
                + ", " + "dateVersionCreated = " + dateVersionCreated
                + ", " + "versionCreatedBy = " + versionCreatedBy
                + ", " + "versionStatus = " + versionStatus
                + ", " + "versionComment = " + versionComment
                + ", " + "versionCreatedByFullname = " + versionCreatedByFullname
                + ", " + "mimeType = " + mimeType
                + ", " + "fileName = " + fileName
                + ", " + "fileSize = " + fileSize
                + ", " + "storedFileUrl = " + storedFileUrl
                + ", " + "monitoringUserId = " + monitoringUserId
                + ", " + "isVersionDeleted = " + isVersionDeleted
                + ", " + "searchScore = " + searchScore
                + ", " + "versionNumber = " + versionNumber
                + ", " + super.toString() + "]";
    }
}
