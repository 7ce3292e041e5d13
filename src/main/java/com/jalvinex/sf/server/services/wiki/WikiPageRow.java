/*
 * Holds the values of one WikiPageList row in 23 fields, one per column id of WikiPageListAlias,
 * each with a plain getter and setter that store and return the reference unchanged.
 * getColumnDataById reads a field by its column id through a switch on the alias constants. equals
 * compares every field after the class check and super.equals, and hashCode defers to the
 * superclass. toString prints every field followed by the superclass's string.
 */
package com.jalvinex.sf.server.services.wiki;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.WikiPageKey;
import com.jalvinex.sf.server.types.WikiPageVersionKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One wiki page of a WikiPageList with its latest version.
 */
public class WikiPageRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed so serialized rows stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = -351467454770080825L;

    /**
     * Fields follow the alias ids 0 to 22 in declaration order. A new column needs a field here,
     * an id and two map entries in WikiPageListAlias, a case in getColumnDataById and a branch in
     * WikiPageList.addRow. Without these the column is either refused or silently left unset.
     */
    private WikiPageKey id;
    /**
     * versionId and latestVersionId are set separately; nothing in this class keeps them related.
     */
    private WikiPageVersionKey versionId;
    private String projectPathString;
    private String folderPathString;
    private String projectTitle;
    private ProjectKey projectId;
    private String name;
    private String title;
    private String createdBy;
    /**
     * The three Date fields hold the caller's own Date objects, since the setters and getters pass
     * the reference through; changing such a Date later changes the row.
     */
    private Date dateCreated;
    private String lastModifiedBy;
    private String lastModifiedByFullName;
    /**
     * dateLastModified and lastModifiedBy are separate from the version fields below, and each is
     * set on its own.
     */
    private Date dateLastModified;
    private String wikiPageContent;
    private WikiPageVersionKey latestVersionId;
    private Date dateVersionCreated;
    private String versionCreatedBy;
    private String versionCreatedByFullname;
    private String versionComment;
    /**
     * fileSize and searchScore are wrapper types, so a missing value stays null rather than 0.
     */
    private Integer fileSize;
    private UserKey monitoringUserId;
    private StoredFileKey storedFileId;
    private Float searchScore;

    public WikiPageKey getId() {
        return id;
    }

    /**
     * Stores the key as given; null is accepted, and getColumnDataById(0) then returns null.
     */
    public void setId(WikiPageKey id) {
        this.id = id;
    }

    public WikiPageVersionKey getVersionId() {
        return versionId;
    }

    public void setVersionId(WikiPageVersionKey versionId) {
        this.versionId = versionId;
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public String getFolderPathString() {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        this.folderPathString = folderPathString;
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

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns the stored Date itself; a caller that modifies it changes this row.
     */
    public Date getDateCreated() {
        return dateCreated;
    }

    /**
     * Keeps the passed Date object, not a copy.
     */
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

    /**
     * Keeps the passed Date object, so later changes to it show up in dateLastModified.
     */
    public void setDateLastModified(Date dateLastModified) {
        this.dateLastModified = dateLastModified;
    }

    public String getWikiPageContent() {
        return wikiPageContent;
    }

    public void setWikiPageContent(String wikiPageContent) {
        this.wikiPageContent = wikiPageContent;
    }

    public WikiPageVersionKey getLatestVersionId() {
        return latestVersionId;
    }

    public void setLatestVersionId(WikiPageVersionKey latestVersionId) {
        this.latestVersionId = latestVersionId;
    }

    public Date getDateVersionCreated() {
        return dateVersionCreated;
    }

    /**
     * Keeps the passed Date object, not a copy.
     */
    public void setDateVersionCreated(Date dateVersionCreated) {
        this.dateVersionCreated = dateVersionCreated;
    }

    public String getVersionCreatedBy() {
        return versionCreatedBy;
    }

    public void setVersionCreatedBy(String versionCreatedBy) {
        this.versionCreatedBy = versionCreatedBy;
    }

    public String getVersionCreatedByFullname() {
        return versionCreatedByFullname;
    }

    public void setVersionCreatedByFullname(String versionCreatedByFullname) {
        this.versionCreatedByFullname = versionCreatedByFullname;
    }

    public String getVersionComment() {
        return versionComment;
    }

    public void setVersionComment(String versionComment) {
        this.versionComment = versionComment;
    }

    /**
     * Returns the stored Integer, which may be null; unboxing it to int without a check throws
     * NullPointerException.
     */
    public Integer getFileSize() {
        return fileSize;
    }

    /**
     * Accepts any Integer, null included.
     */
    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public UserKey getMonitoringUserId() {
        return monitoringUserId;
    }

    public void setMonitoringUserId(UserKey monitoringUserId) {
        this.monitoringUserId = monitoringUserId;
    }

    public StoredFileKey getStoredFileId() {
        return storedFileId;
    }

    public void setStoredFileId(StoredFileKey storedFileId) {
        this.storedFileId = storedFileId;
    }

    /**
     * May be null; unboxing to float without a check throws NullPointerException.
     */
    public Float getSearchScore() {
        return searchScore;
    }

    /**
     * Accepts any Float, null included; getColumnDataById returns it as stored.
     */
    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /**
     * @param columnId a column id of WikiPageListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The case labels are the alias's compile-time constants, so an id and its getter stay
        // paired by value: for example, id 7 returns getTitle() and id 19 returns getFileSize().
        switch (columnId) {
            case WikiPageListAlias.i_ID:
                // Each case returns through the getter, so a getter override in a subclass changes
                // what this method reports.
                return getId();
            case WikiPageListAlias.i_VERSION_ID:
                return getVersionId();
            case WikiPageListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case WikiPageListAlias.i_FOLDER_PATH_STRING:
                return getFolderPathString();
            case WikiPageListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case WikiPageListAlias.i_PROJECT_ID:
                return getProjectId();
            case WikiPageListAlias.i_NAME:
                return getName();
            case WikiPageListAlias.i_TITLE:
                return getTitle();
            case WikiPageListAlias.i_CREATED_BY:
                return getCreatedBy();
            case WikiPageListAlias.i_DATE_CREATED:
                return getDateCreated();
            case WikiPageListAlias.i_LAST_MODIFIED_BY:
                return getLastModifiedBy();
            case WikiPageListAlias.i_LAST_MODIFIED_BY_FULL_NAME:
                return getLastModifiedByFullName();
            case WikiPageListAlias.i_DATE_LAST_MODIFIED:
                return getDateLastModified();
            case WikiPageListAlias.i_WIKI_PAGE_CONTENT:
                return getWikiPageContent();
            case WikiPageListAlias.i_LATEST_VERSION_ID:
                return getLatestVersionId();
            case WikiPageListAlias.i_DATE_VERSION_CREATED:
                return getDateVersionCreated();
            case WikiPageListAlias.i_VERSION_CREATED_BY:
                return getVersionCreatedBy();
            case WikiPageListAlias.i_VERSION_CREATED_BY_FULLNAME:
                return getVersionCreatedByFullname();
            case WikiPageListAlias.i_VERSION_COMMENT:
                return getVersionComment();
            case WikiPageListAlias.i_FILE_SIZE:
                return getFileSize();
            case WikiPageListAlias.i_MONITORING_USER_ID:
                return getMonitoringUserId();
            case WikiPageListAlias.i_STORED_FILE_ID:
                return getStoredFileId();
            case WikiPageListAlias.i_SEARCH_SCORE:
                // The size and score come back as the stored Integer or Float, or null, never as
                // primitives.
                return getSearchScore();
            default:
                // Any id outside 0 to 22, such as 23, ends here.
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Null, a subclass or another class, or a failing superclass check all give false before
        // any field is read.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        // The cast cannot fail here, because the class check above already required the same
        // runtime class.
        WikiPageRow otherRow = (WikiPageRow) object;
        // All 23 fields must match; they are compared through DOUtil.compare one by one, and the
        // chain stops at the first difference.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(versionId, otherRow.versionId)
                && DOUtil.compare(projectPathString, otherRow.projectPathString)
                && DOUtil.compare(folderPathString, otherRow.folderPathString)
                && DOUtil.compare(projectTitle, otherRow.projectTitle)
                && DOUtil.compare(projectId, otherRow.projectId)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(createdBy, otherRow.createdBy)
                && DOUtil.compare(dateCreated, otherRow.dateCreated)
                && DOUtil.compare(lastModifiedBy, otherRow.lastModifiedBy)
                && DOUtil.compare(lastModifiedByFullName, otherRow.lastModifiedByFullName)
                && DOUtil.compare(dateLastModified, otherRow.dateLastModified)
                && DOUtil.compare(wikiPageContent, otherRow.wikiPageContent)
                && DOUtil.compare(latestVersionId, otherRow.latestVersionId)
                && DOUtil.compare(dateVersionCreated, otherRow.dateVersionCreated)
                && DOUtil.compare(versionCreatedBy, otherRow.versionCreatedBy)
                && DOUtil.compare(versionCreatedByFullname, otherRow.versionCreatedByFullname)
                && DOUtil.compare(versionComment, otherRow.versionComment)
                && DOUtil.compare(fileSize, otherRow.fileSize)
                && DOUtil.compare(monitoringUserId, otherRow.monitoringUserId)
                && DOUtil.compare(storedFileId, otherRow.storedFileId)
                && DOUtil.compare(searchScore, otherRow.searchScore);
    }

    public int hashCode() {
        // Only the superclass hash is used, so rows that differ only in these fields share a hash.
        // Since equals requires super.equals as well, equal rows still get equal hashes as long as
        // the superclass keeps its own equals and hashCode in step.
        return super.hashCode();
    }

    public String toString() {
        // Prints every field, the whole wiki page content included, then the superclass's string.
        return "[WikiPageRow " + "id = " + id
                + ", " + "versionId = " + versionId
                + ", " + "projectPathString = " + projectPathString
                + ", " + "folderPathString = " + folderPathString
                + ", " + "projectTitle = " + projectTitle
                + ", " + "projectId = " + projectId
                + ", " + "name = " + name
                + ", " + "title = " + title
                + ", " + "createdBy = " + createdBy
                + ", " + "dateCreated = " + dateCreated
                + ", " + "lastModifiedBy = " + lastModifiedBy
                + ", " + "lastModifiedByFullName = " + lastModifiedByFullName
                + ", " + "dateLastModified = " + dateLastModified
                + ", " + "wikiPageContent = " + wikiPageContent
                + ", " + "latestVersionId = " + latestVersionId
                + ", " + "dateVersionCreated = " + dateVersionCreated
                + ", " + "versionCreatedBy = " + versionCreatedBy
                + ", " + "versionCreatedByFullname = " + versionCreatedByFullname
                + ", " + "versionComment = " + versionComment
                + ", " + "fileSize = " + fileSize
                + ", " + "monitoringUserId = " + monitoringUserId
                + ", " + "storedFileId = " + storedFileId
                + ", " + "searchScore = " + searchScore
                + ", " + super.toString() + "]";
    }
}
