/*
 * Carries the data of one artifact as 36 nullable properties on top of CustomDataRow, each with a
 * plain getter and setter. getColumnDataById lets generic list code read a property by the integer
 * id that ArtifactListAlias gives it. A caller in this package can therefore go from a column name
 * to an id with ArtifactListAlias.getColumnId, and from that id to a value here. equals adds every
 * property to the superclass comparison, hashCode leaves hashing to the superclass, and toString
 * prints every property followed by the superclass text.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One artifact of an ArtifactList.
 */
public class ArtifactRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * A fixed serial version lets serialized rows still read back after compatible changes to the
     * class. Changing it makes rows written earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1441067893715527442L;

    /**
     * Fields are declared in the same order as ids 0 to 35 in ArtifactListAlias and as the cases
     * in getColumnDataById. All are reference types with no initializer, so a row built with the
     * implicit constructor has every property null until its setter is called.
     */
    private ArtifactKey id;
    /**
     * priority is an Integer, so a row can have no priority at all (null), and getColumnDataById
     * passes that null on unchanged.
     */
    private Integer priority;
    private String projectPathString;
    private String projectTitle;
    private ProjectKey projectId;
    private String folderPathString;
    private String folderTitle;
    /**
     * The project and the folder each appear three ways: a path string, a title and a key object.
     * Nothing here keeps the three consistent, so whoever fills the row has to set them together.
     */
    private FolderKey folderId;
    private PlanningFolderKey planningFolderId;
    private TeamKey teamId;
    private String title;
    private String name;
    private String description;
    private String artifactGroup;
    /**
     * status, statusId and statusClass are independent strings set separately; nothing here
     * derives one from another.
     */
    private String status;
    private String statusId;
    private String statusClass;
    private String category;
    private String customer;
    private String submittedByUsername;
    private String submittedByFullname;
    /**
     * The setters and getters hand over the very Date instance they receive or hold. A caller that
     * changes a Date it passed in or got back therefore changes this row too.
     */
    private Date submittedDate;
    private Date closeDate;
    private String assignedToUsername;
    private String assignedToFullname;
    private Date lastModifiedDate;
    /**
     * Effort and point values are Integer rather than int, so an unset value stays null and is
     * distinct from 0.
     */
    private Integer estimatedEffort;
    private Integer actualEffort;
    private Integer remainingEffort;
    private Integer points;
    /**
     * autoSummingPoints and autosumming are two separate properties with separate ids, 30 and 31,
     * and each is set, compared and printed on its own.
     */
    private Boolean autoSummingPoints;
    private Boolean autosumming;
    private UserKey monitoringUserId;
    /**
     * version is an ordinary property here, compared in equals and printed in toString like the
     * rest.
     */
    private Integer version;
    private Float searchScore;
    private String trackerIcon;

    /**
     * Getters return the stored reference. getColumnDataById calls them rather than reading
     * fields, so a subclass that overrides a getter also changes the value its column id yields.
     */
    public ArtifactKey getId() {
        return id;
    }

    /**
     * Setters do no checking, accept null and store the argument as given, so the row holds
     * exactly what it was handed.
     */
    public void setId(ArtifactKey id) {
        this.id = id;
    }

    /**
     * Returns null when no priority was set, so callers that sort or compare by priority must
     * handle that before unboxing.
     */
    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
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

    public String getFolderPathString() {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        this.folderPathString = folderPathString;
    }

    public String getFolderTitle() {
        return folderTitle;
    }

    public void setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
    }

    public FolderKey getFolderId() {
        return folderId;
    }

    public void setFolderId(FolderKey folderId) {
        this.folderId = folderId;
    }

    public PlanningFolderKey getPlanningFolderId() {
        return planningFolderId;
    }

    public void setPlanningFolderId(PlanningFolderKey planningFolderId) {
        this.planningFolderId = planningFolderId;
    }

    public TeamKey getTeamId() {
        return teamId;
    }

    public void setTeamId(TeamKey teamId) {
        this.teamId = teamId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getArtifactGroup() {
        return artifactGroup;
    }

    public void setArtifactGroup(String artifactGroup) {
        this.artifactGroup = artifactGroup;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getStatusClass() {
        return statusClass;
    }

    public void setStatusClass(String statusClass) {
        this.statusClass = statusClass;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getSubmittedByUsername() {
        return submittedByUsername;
    }

    public void setSubmittedByUsername(String submittedByUsername) {
        this.submittedByUsername = submittedByUsername;
    }

    public String getSubmittedByFullname() {
        return submittedByFullname;
    }

    public void setSubmittedByFullname(String submittedByFullname) {
        this.submittedByFullname = submittedByFullname;
    }

    public Date getSubmittedDate() {
        return submittedDate;
    }

    public void setSubmittedDate(Date submittedDate) {
        this.submittedDate = submittedDate;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public String getAssignedToUsername() {
        return assignedToUsername;
    }

    public void setAssignedToUsername(String assignedToUsername) {
        this.assignedToUsername = assignedToUsername;
    }

    public String getAssignedToFullname() {
        return assignedToFullname;
    }

    public void setAssignedToFullname(String assignedToFullname) {
        this.assignedToFullname = assignedToFullname;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public Integer getEstimatedEffort() {
        return estimatedEffort;
    }

    public void setEstimatedEffort(Integer estimatedEffort) {
        this.estimatedEffort = estimatedEffort;
    }

    public Integer getActualEffort() {
        return actualEffort;
    }

    public void setActualEffort(Integer actualEffort) {
        this.actualEffort = actualEffort;
    }

    public Integer getRemainingEffort() {
        return remainingEffort;
    }

    public void setRemainingEffort(Integer remainingEffort) {
        this.remainingEffort = remainingEffort;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * Returns the Boolean object, which may be null; unboxing it straight into a boolean throws
     * NullPointerException when the property is unset.
     */
    public Boolean getAutoSummingPoints() {
        return autoSummingPoints;
    }

    public void setAutoSummingPoints(Boolean autoSummingPoints) {
        this.autoSummingPoints = autoSummingPoints;
    }

    public Boolean getAutosumming() {
        return autosumming;
    }

    public void setAutosumming(Boolean autosumming) {
        this.autosumming = autosumming;
    }

    public UserKey getMonitoringUserId() {
        return monitoringUserId;
    }

    public void setMonitoringUserId(UserKey monitoringUserId) {
        this.monitoringUserId = monitoringUserId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    public String getTrackerIcon() {
        return trackerIcon;
    }

    public void setTrackerIcon(String trackerIcon) {
        this.trackerIcon = trackerIcon;
    }

    /**
     * @param columnId a column id of ArtifactListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Selects the getter by switching on the column id. The case labels are
        // ArtifactListAlias's i_ constants, so the compiler rejects duplicate ids but not gaps,
        // and a missing case falls to default. For example, columnId 23 matches
        // i_ASSIGNED_TO_USERNAME and returns getAssignedToUsername(), and 0 returns the
        // ArtifactKey from getId().
        switch (columnId) {
            // Each case returns at once, so no case falls through into the next.
            case ArtifactListAlias.i_ID:
                return getId();
            case ArtifactListAlias.i_PRIORITY:
                return getPriority();
            case ArtifactListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case ArtifactListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case ArtifactListAlias.i_PROJECT_ID:
                return getProjectId();
            case ArtifactListAlias.i_FOLDER_PATH_STRING:
                return getFolderPathString();
            case ArtifactListAlias.i_FOLDER_TITLE:
                return getFolderTitle();
            case ArtifactListAlias.i_FOLDER_ID:
                return getFolderId();
            case ArtifactListAlias.i_PLANNING_FOLDER_ID:
                return getPlanningFolderId();
            case ArtifactListAlias.i_TEAM_ID:
                return getTeamId();
            case ArtifactListAlias.i_TITLE:
                return getTitle();
            case ArtifactListAlias.i_NAME:
                return getName();
            case ArtifactListAlias.i_DESCRIPTION:
                return getDescription();
            case ArtifactListAlias.i_ARTIFACT_GROUP:
                return getArtifactGroup();
            case ArtifactListAlias.i_STATUS:
                return getStatus();
            case ArtifactListAlias.i_STATUS_ID:
                return getStatusId();
            case ArtifactListAlias.i_STATUS_CLASS:
                return getStatusClass();
            case ArtifactListAlias.i_CATEGORY:
                return getCategory();
            case ArtifactListAlias.i_CUSTOMER:
                return getCustomer();
            case ArtifactListAlias.i_SUBMITTED_BY_USERNAME:
                return getSubmittedByUsername();
            case ArtifactListAlias.i_SUBMITTED_BY_FULLNAME:
                return getSubmittedByFullname();
            case ArtifactListAlias.i_SUBMITTED_DATE:
                return getSubmittedDate();
            case ArtifactListAlias.i_CLOSE_DATE:
                return getCloseDate();
            case ArtifactListAlias.i_ASSIGNED_TO_USERNAME:
                return getAssignedToUsername();
            case ArtifactListAlias.i_ASSIGNED_TO_FULLNAME:
                return getAssignedToFullname();
            case ArtifactListAlias.i_LAST_MODIFIED_DATE:
                return getLastModifiedDate();
            case ArtifactListAlias.i_ESTIMATED_EFFORT:
                return getEstimatedEffort();
            case ArtifactListAlias.i_ACTUAL_EFFORT:
                return getActualEffort();
            case ArtifactListAlias.i_REMAINING_EFFORT:
                return getRemainingEffort();
            case ArtifactListAlias.i_POINTS:
                return getPoints();
            case ArtifactListAlias.i_AUTO_SUMMING_POINTS:
                return getAutoSummingPoints();
            case ArtifactListAlias.i_AUTOSUMMING:
                return getAutosumming();
            // Column 32 yields a UserKey object, unlike the username columns 19 and 23, which
            // yield strings.
            case ArtifactListAlias.i_MONITORING_USER_ID:
                return getMonitoringUserId();
            case ArtifactListAlias.i_VERSION:
                return getVersion();
            // Column 34 yields the stored Float. Like every case, the value comes back typed as
            // Object, and the caller must cast it to the property's own type, here Float.
            case ArtifactListAlias.i_SEARCH_SCORE:
                return getSearchScore();
            case ArtifactListAlias.i_TRACKER_ICON:
                return getTrackerIcon();
            // Ids from getNextColumnId onward, such as 36, land here. A null result therefore
            // means a known column whose property is unset, not an unknown id.
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    /**
     * Because the classes are compared with getClass rather than instanceof, an ArtifactRow never
     * equals an instance of a subclass, and the reverse holds too.
     */
    public boolean equals(Object object) {
        // The null and class checks come first so the cast below cannot fail. super.equals is
        // checked before any property, so a mismatch there skips all 36 property comparisons.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        ArtifactRow otherRow = (ArtifactRow) object;
        // The && chain stops at the first property that differs; properties are compared in
        // declaration order, with id first.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(priority, otherRow.priority)
                && DOUtil.compare(projectPathString, otherRow.projectPathString)
                && DOUtil.compare(projectTitle, otherRow.projectTitle)
                && DOUtil.compare(projectId, otherRow.projectId)
                && DOUtil.compare(folderPathString, otherRow.folderPathString)
                && DOUtil.compare(folderTitle, otherRow.folderTitle)
                && DOUtil.compare(folderId, otherRow.folderId)
                && DOUtil.compare(planningFolderId, otherRow.planningFolderId)
                && DOUtil.compare(teamId, otherRow.teamId)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(artifactGroup, otherRow.artifactGroup)
                && DOUtil.compare(status, otherRow.status)
                && DOUtil.compare(statusId, otherRow.statusId)
                && DOUtil.compare(statusClass, otherRow.statusClass)
                && DOUtil.compare(category, otherRow.category)
                && DOUtil.compare(customer, otherRow.customer)
                && DOUtil.compare(submittedByUsername, otherRow.submittedByUsername)
                && DOUtil.compare(submittedByFullname, otherRow.submittedByFullname)
                && DOUtil.compare(submittedDate, otherRow.submittedDate)
                && DOUtil.compare(closeDate, otherRow.closeDate)
                && DOUtil.compare(assignedToUsername, otherRow.assignedToUsername)
                && DOUtil.compare(assignedToFullname, otherRow.assignedToFullname)
                && DOUtil.compare(lastModifiedDate, otherRow.lastModifiedDate)
                && DOUtil.compare(estimatedEffort, otherRow.estimatedEffort)
                && DOUtil.compare(actualEffort, otherRow.actualEffort)
                && DOUtil.compare(remainingEffort, otherRow.remainingEffort)
                && DOUtil.compare(points, otherRow.points)
                && DOUtil.compare(autoSummingPoints, otherRow.autoSummingPoints)
                && DOUtil.compare(autosumming, otherRow.autosumming)
                && DOUtil.compare(monitoringUserId, otherRow.monitoringUserId)
                && DOUtil.compare(version, otherRow.version)
                && DOUtil.compare(searchScore, otherRow.searchScore)
                && DOUtil.compare(trackerIcon, otherRow.trackerIcon);
    }

    /**
     * The hash comes only from the superclass. Since equals requires super.equals to hold, equal
     * rows hash alike whenever the superclass keeps its own equals and hashCode consistent, while
     * rows that differ only in these 36 properties share a hash.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Builds one line that lists every property as name = value in declaration order, then the
     * superclass text, all inside square brackets. String concatenation prints an unset property
     * as null and a Date through its toString, and the full description text is included.
     */
    public String toString() {
        return "[ArtifactRow " + "id = " + id
                + ", " + "priority = " + priority
                + ", " + "projectPathString = " + projectPathString
                + ", " + "projectTitle = " + projectTitle
                + ", " + "projectId = " + projectId
                + ", " + "folderPathString = " + folderPathString
                + ", " + "folderTitle = " + folderTitle
                + ", " + "folderId = " + folderId
                + ", " + "planningFolderId = " + planningFolderId
                + ", " + "teamId = " + teamId
                + ", " + "title = " + title
                + ", " + "name = " + name
                + ", " + "description = " + description
                + ", " + "artifactGroup = " + artifactGroup
                + ", " + "status = " + status
                + ", " + "statusId = " + statusId
                + ", " + "statusClass = " + statusClass
                + ", " + "category = " + category
                + ", " + "customer = " + customer
                + ", " + "submittedByUsername = " + submittedByUsername
                + ", " + "submittedByFullname = " + submittedByFullname
                + ", " + "submittedDate = " + submittedDate
                + ", " + "closeDate = " + closeDate
                + ", " + "assignedToUsername = " + assignedToUsername
                + ", " + "assignedToFullname = " + assignedToFullname
                + ", " + "lastModifiedDate = " + lastModifiedDate
                + ", " + "estimatedEffort = " + estimatedEffort
                + ", " + "actualEffort = " + actualEffort
                + ", " + "remainingEffort = " + remainingEffort
                + ", " + "points = " + points
                + ", " + "autoSummingPoints = " + autoSummingPoints
                + ", " + "autosumming = " + autosumming
                + ", " + "monitoringUserId = " + monitoringUserId
                + ", " + "version = " + version
                + ", " + "searchScore = " + searchScore
                + ", " + "trackerIcon = " + trackerIcon
                + ", " + super.toString() + "]";
    }
}
