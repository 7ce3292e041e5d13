/*
 * Holds one project's data as a flat record: its key, path, title and description, status and lock
 * flag, audit dates and user names, parent and root folder keys, template details and a search
 * score. Callers set and read values through paired accessors, and the two Date fields are copied
 * on the way in and on the way out, so the row never shares a Date with a caller.
 * getColumnDataById lets generic list code read any field by a numeric column id taken from
 * ProjectListAlias. equals first asks the superclass, then runs one private compare helper per
 * field, each delegating to DOUtil.compare, while hashCode defers to the superclass alone.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;

import java.io.Serializable;
import java.util.Date;

public class ProjectRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed so that serialized rows stay readable across builds as long as the field layout is
     * compatible; changing it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 7224416809035560366L;

    /**
     * Primary key of the row; it is compared in equals like every other field, so two rows with
     * the same key but different titles are not equal.
     */
    private ProjectKey id;
    private String projectPathString;
    private String title;
    private String description;
    /**
     * Primitive flags such as this one default to false on a fresh row, unlike the boxed Float and
     * Integer fields below, which start as null.
     */
    private boolean locked;
    private ProjectStatus status;
    /**
     * Stored as a private copy; see the accessors for why the Date is never handed out or kept
     * directly.
     */
    private Date dateCreated;
    private Date dateLastModified;
    private String createdByUsername;
    private String createdByFullName;
    private String lastModifiedByUsername;
    private FolderKey rootFolderId;
    private String lasModifiedByFullName;
    private ProjectKey parentProjectId;
    private String homePage;
    private boolean preserveHtmlHead;
    private String hierarchyPath;
    private String primaryParentTitle;
    private String primaryParentPath;

    private boolean allowed;

    /**
     * Boxed so that null can mean no score, as distinct from a score of zero.
     */
    private Float searchScore;

    private String templateId;
    private String templateName;
    /**
     * Boxed, so null stays distinct from a count of zero when the value was never set.
     */
    private Integer projectCount;
    private boolean templateDeleted;


    public ProjectRow() {
        super();
    }

    /**
     * Made public so code outside the class hierarchy can clone rows; the copy is whatever the
     * superclass clone produces, and the caller must cast the Object result back to ProjectRow.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public ProjectKey getId() {
        return id;
    }

    public void setId(ProjectKey id) {
        this.id = id;
    }

    /**
     * Each private compare helper reads both sides through the getters and lets DOUtil.compare
     * decide equality; equals chains them, so a new field needs a helper here and a term there or
     * it will be ignored by equality.
     */
    private boolean compareId(ProjectRow otherDO) {
        return DOUtil.compare(this.getId(), otherDO.getId());
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    private boolean compareProjectPathString(ProjectRow otherDO) {
        return DOUtil.compare(this.getProjectPathString(), otherDO.getProjectPathString());
    }

    /**
     * Derived on every call from the stored path string rather than cached, so it always reflects
     * the latest setProjectPathString value; it has no compare helper because the string it is
     * built from is already compared.
     */
    public ProjectPath getPath() {
        return ProjectPath.createProjectPathFromString(this.getProjectPathString());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private boolean compareTitle(ProjectRow otherDO) {
        return DOUtil.compare(this.getTitle(), otherDO.getTitle());
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean compareDescription(ProjectRow otherDO) {
        return DOUtil.compare(this.getDescription(), otherDO.getDescription());
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    private boolean compareLocked(ProjectRow otherDO) {
        // The primitive booleans are autoboxed to Boolean before reaching DOUtil.compare.
        return DOUtil.compare(this.getLocked(), otherDO.getLocked());
    }

    public ProjectStatus getStatus() {
        return status;
    }

    public void setStatus(ProjectStatus status) {
        this.status = status;
    }

    private boolean compareStatus(ProjectRow otherDO) {
        return DOUtil.compare(this.getStatus(), otherDO.getStatus());
    }

    /**
     * Returns a clone rather than the stored object, so a caller calling setTime on the result
     * cannot change this row; a null field stays null instead of failing on clone.
     */
    public Date getDateCreated() {
        if (dateCreated == null) {
            return null;
        }

        return (Date)dateCreated.clone();
    }

    /**
     * Copies the argument through getTime, so later changes to the caller's Date do not leak into
     * the row; for example, passing a Date and then moving it forward one hour leaves the stored
     * value where it was.
     */
    public void setDateCreated(Date dateCreated) {
        if(dateCreated == null) {
            this.dateCreated = null;
        } else {
            this.dateCreated = new Date(dateCreated.getTime());
        }
    }

    private boolean compareDateCreated(ProjectRow otherDO) {
        // Both sides are fresh copies from the getters, so this compares the dates' values and
        // never their identity.
        return DOUtil.compare(this.getDateCreated(), otherDO.getDateCreated());
    }

    public Date getDateLastModified() {
        if (dateLastModified == null) {
            return null;
        }

        return (Date)dateLastModified.clone();
    }

    /**
     * Same defensive copy as setDateCreated: null clears the field, and any other value is stored
     * as a new Date with the same millisecond time.
     */
    public void setDateLastModified(Date dateLastModified) {
        if(dateLastModified == null) {
            this.dateLastModified = null;
        } else {
            this.dateLastModified = new Date(dateLastModified.getTime());
        }
    }

    private boolean compareDateLastModified(ProjectRow otherDO) {
        return DOUtil.compare(this.getDateLastModified(), otherDO.getDateLastModified());
    }

    public String getCreatedByUsername() {
        return createdByUsername;
    }

    public void setCreatedByUsername(String createdByUsername) {
        this.createdByUsername = createdByUsername;
    }

    private boolean compareCreatedByUsername(ProjectRow otherDO) {
        return DOUtil.compare(this.getCreatedByUsername(), otherDO.getCreatedByUsername());
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    private boolean compareCreatedByFullName(ProjectRow otherDO) {
        return DOUtil.compare(this.getCreatedByFullName(), otherDO.getCreatedByFullName());
    }

    public String getLastModifiedByUsername() {
        return lastModifiedByUsername;
    }

    public void setLastModifiedByUsername(String lastModifiedByUsername) {
        this.lastModifiedByUsername = lastModifiedByUsername;
    }

    private boolean compareLastModifiedByUsername(ProjectRow otherDO) {
        return DOUtil.compare(this.getLastModifiedByUsername(), otherDO.getLastModifiedByUsername());
    }

    public FolderKey getRootFolderId() {
        return rootFolderId;
    }

    public void setRootFolderId(FolderKey rootFolderId) {
        this.rootFolderId = rootFolderId;
    }

    private boolean compareRootFolderId(ProjectRow otherDO) {
        return DOUtil.compare(this.getRootFolderId(), otherDO.getRootFolderId());
    }

    /**
     * Accessor and field names keep the spelling "las" as declared; renaming one without the
     * others, the alias constant and toString would break callers that use the current name.
     */
    public String getLasModifiedByFullName() {
        return lasModifiedByFullName;
    }

    public void setLasModifiedByFullName(String lasModifiedByFullName) {
        this.lasModifiedByFullName = lasModifiedByFullName;
    }

    private boolean compareLasModifiedByFullName(ProjectRow otherDO) {
        return DOUtil.compare(this.getLasModifiedByFullName(), otherDO.getLasModifiedByFullName());
    }

    public ProjectKey getParentProjectId() {
        return parentProjectId;
    }

    public void setParentProjectId(ProjectKey parentProjectId) {
        this.parentProjectId = parentProjectId;
    }

    private boolean compareParentProjectId(ProjectRow otherDO) {
        return DOUtil.compare(this.getParentProjectId(), otherDO.getParentProjectId());
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    private boolean compareHomePage(ProjectRow otherDO) {
        return DOUtil.compare(this.getHomePage(), otherDO.getHomePage());
    }

    public boolean getPreserveHtmlHead() {
        return preserveHtmlHead;
    }

    public void setPreserveHtmlHead(boolean preserveHtmlHead) {
        this.preserveHtmlHead = preserveHtmlHead;
    }

    private boolean comparePreserveHtmlHead(ProjectRow otherDO) {
        return DOUtil.compare(this.getPreserveHtmlHead(), otherDO.getPreserveHtmlHead());
    }

    public String getHierarchyPath() {
        return hierarchyPath;
    }

    public void setHierarchyPath(String hierarchyPath) {
        this.hierarchyPath = hierarchyPath;
    }

    private boolean compareHierarchyPath(ProjectRow otherDO) {
        return DOUtil.compare(this.getHierarchyPath(), otherDO.getHierarchyPath());
    }

    public String getPrimaryParentTitle() {
        return primaryParentTitle;
    }

    public void setPrimaryParentTitle(String primaryParentTitle) {
        this.primaryParentTitle = primaryParentTitle;
    }

    private boolean comparePrimaryParentTitle(ProjectRow otherDO) {
        return DOUtil.compare(this.getPrimaryParentTitle(), otherDO.getPrimaryParentTitle());
    }

    public String getPrimaryParentPath() {
        return primaryParentPath;
    }

    public void setPrimaryParentPath(String primaryParentPath) {
        this.primaryParentPath = primaryParentPath;
    }

    private boolean comparePrimaryParentPath(ProjectRow otherDO) {
        return DOUtil.compare(this.getPrimaryParentPath(), otherDO.getPrimaryParentPath());
    }

    public boolean getAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    private boolean compareAllowed(ProjectRow otherDO) {
        return DOUtil.compare(this.getAllowed(), otherDO.getAllowed());
    }

    /**
     * Can return null when no score was set, so unboxing it straight into a float would throw
     * NullPointerException.
     */
    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    private boolean compareSearchScore(ProjectRow otherDO) {
        return DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore());
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    private boolean compareTemplateId(ProjectRow otherDO) {
        return DOUtil.compare(this.getTemplateId(), otherDO.getTemplateId());
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    private boolean compareTemplateName(ProjectRow otherDO) {
        return DOUtil.compare(this.getTemplateName(), otherDO.getTemplateName());
    }

    public Integer getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(Integer projectCount) {
        this.projectCount = projectCount;
    }

    private boolean compareProjectCount(ProjectRow otherDO) {
        return DOUtil.compare(this.getProjectCount(), otherDO.getProjectCount());
    }

    /**
     * Uses the "is" prefix, unlike the other boolean getters here, which use "get"; callers and
     * compareTemplateDeleted must use this name.
     */
    public boolean isTemplateDeleted() {
        return templateDeleted;
    }

    public void setTemplateDeleted(boolean templateDeleted) {
        this.templateDeleted = templateDeleted;
    }

    private boolean compareTemplateDeleted(ProjectRow otherDO) {
        return DOUtil.compare(this.isTemplateDeleted(), otherDO.isTemplateDeleted());
    }

    /**
     * Lets table or list code fetch a field without knowing its getter. The switch labels must be
     * compile-time int constants, so each ProjectListAlias value must be a static final int, and
     * two equal constants would stop compilation. Primitive boolean fields come back boxed as
     * Boolean, and dates come back as copies because the getters are used.
     */
    public Object getColumnDataById(int columnId) {
        // Column ids follow the order in which the fields are declared
        switch(columnId) {

            case ProjectListAlias.i_ID:
                return this.getId();
            case ProjectListAlias.i_PROJECT_PATH_STRING:
                return this.getProjectPathString();
            case ProjectListAlias.i_TITLE:
                return this.getTitle();
            case ProjectListAlias.i_DESCRIPTION:
                return this.getDescription();
            case ProjectListAlias.i_LOCKED:
                return this.getLocked();
            case ProjectListAlias.i_STATUS:
                return this.getStatus();
            case ProjectListAlias.i_DATE_CREATED:
                return this.getDateCreated();
            case ProjectListAlias.i_DATE_LAST_MODIFIED:
                return this.getDateLastModified();
            case ProjectListAlias.i_CREATED_BY_USERNAME:
                return this.getCreatedByUsername();
            case ProjectListAlias.i_CREATED_BY_FULL_NAME:
                return this.getCreatedByFullName();
            case ProjectListAlias.i_LAST_MODIFIED_BY_USERNAME:
                return this.getLastModifiedByUsername();
            case ProjectListAlias.i_ROOT_FOLDER_ID:
                return this.getRootFolderId();
            case ProjectListAlias.i_LAS_MODIFIED_BY_FULL_NAME:
                return this.getLasModifiedByFullName();
            case ProjectListAlias.i_PARENT_PROJECT_ID:
                return this.getParentProjectId();
            case ProjectListAlias.i_HOME_PAGE:
                return this.getHomePage();
            case ProjectListAlias.i_PRESERVE_HTML_HEAD:
                return this.getPreserveHtmlHead();
            case ProjectListAlias.i_HIERARCHY_PATH:
                return this.getHierarchyPath();
            case ProjectListAlias.i_PRIMARY_PARENT_TITLE:
                return this.getPrimaryParentTitle();
            case ProjectListAlias.i_PRIMARY_PARENT_PATH:
                return this.getPrimaryParentPath();
            case ProjectListAlias.i_ALLOWED:
                return this.getAllowed();
            case ProjectListAlias.i_SEARCH_SCORE:
                return this.getSearchScore();
            case ProjectListAlias.i_TEMPLATE_ID:
                return this.getTemplateId();
            case ProjectListAlias.i_TEMPLATE_NAME:
                return this.getTemplateName();
            case ProjectListAlias.i_PROJECT_COUNT:
                return this.getProjectCount();
            case ProjectListAlias.i_TEMPLATE_DELETED:
                return this.isTemplateDeleted();
            // An unknown id is rejected rather than mapped to null; for example, columnId 99 with
            // no matching constant throws IllegalArgumentException with the message "columnId:
            // 99".
            default:
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Uses getClass instead of instanceof, so a subclass instance never equals a plain ProjectRow;
     * this keeps equals symmetric in both directions.
     */
    @Override
    public boolean equals(Object object) {
        // Null and other classes are rejected before the cast below, so that cast cannot throw
        // ClassCastException.
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        ProjectRow otherDO = (ProjectRow)object;
        // The && chain stops at the first mismatch, and superclass state is checked first; every
        // field listed here must match for the rows to be equal.
        if (
            super.equals(otherDO) &&
            compareId(otherDO) &&
            compareProjectPathString(otherDO) &&
            compareTitle(otherDO) &&
            compareDescription(otherDO) &&
            compareLocked(otherDO) &&
            compareStatus(otherDO) &&
            compareDateCreated(otherDO) &&
            compareDateLastModified(otherDO) &&
            compareCreatedByUsername(otherDO) &&
            compareCreatedByFullName(otherDO) &&
            compareLastModifiedByUsername(otherDO) &&
            compareRootFolderId(otherDO) &&
            compareLasModifiedByFullName(otherDO) &&
            compareParentProjectId(otherDO) &&
            compareHomePage(otherDO) &&
            comparePreserveHtmlHead(otherDO) &&
            compareHierarchyPath(otherDO) &&
            comparePrimaryParentTitle(otherDO) &&
            comparePrimaryParentPath(otherDO) &&
            compareAllowed(otherDO) &&
            compareSearchScore(otherDO) &&
            compareTemplateId(otherDO) &&
            compareTemplateName(otherDO) &&
            compareProjectCount(otherDO) &&
            compareTemplateDeleted(otherDO)
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hashes only superclass state, which keeps equal rows with equal hashes as long as the
     * superclass hash agrees with super.equals, because equals requires super.equals to hold. Rows
     * that differ only in fields declared here collide in hash-based collections.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Reads the fields directly instead of through the getters, so dates print through
     * Date.toString without being copied, and null values print as the text "null".
     */
    @Override
    public String toString() {
        // The superclass text is appended last, inside the same brackets, so a single line shows
        // both the subclass fields and the inherited state.
        return
            "[ProjectRow id = " + id +
            ", projectPathString = " + projectPathString +
            ", title = " + title +
            ", description = " + description +
            ", locked = " + locked +
            ", status = " + status +
            ", dateCreated = " + dateCreated +
            ", dateLastModified = " + dateLastModified +
            ", createdByUsername = " + createdByUsername +
            ", createdByFullName = " + createdByFullName +
            ", lastModifiedByUsername = " + lastModifiedByUsername +
            ", rootFolderId = " + rootFolderId +
            ", lasModifiedByFullName = " + lasModifiedByFullName +
            ", parentProjectId = " + parentProjectId +
            ", homePage = " + homePage +
            ", preserveHtmlHead = " + preserveHtmlHead +
            ", hierarchyPath = " + hierarchyPath +
            ", primaryParentTitle = " + primaryParentTitle +
            ", primaryParentPath = " + primaryParentPath +
            ", allowed = " + allowed +
            ", searchScore = " + searchScore +
            ", templateId = " + templateId +
            ", templateName = " + templateName +
            ", projectCount = " + projectCount +
            ", " + super.toString() + "]";
    }

}
