/*
 * Holds the 25 values of one task as nullable fields with plain accessors, and exposes them by
 * numeric column id to the generic list code. getColumnDataById maps each TaskListAlias id to its
 * getter, mirroring the setter branches in TaskList.addRow, so a value written through addRow at
 * an id reads back through the same id. equals compares every field once the runtime class and the
 * inherited equality match. hashCode leaves the fields out, and toString prints them all in
 * declaration order followed by the inherited text.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TaskGroupKey;
import com.jalvinex.sf.server.types.TaskKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One task of a TaskList.
 */
public class TaskRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * The explicit serial version lets serialized rows read back after a recompile; changing it
     * makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = -331237721460484096L;

    /**
     * Every field uses a reference type, numbers and the flag included, so an unset column is null
     * rather than 0 or false, and a row built with new TaskRow() starts with all 25 fields null.
     */
    private TaskKey id;
    private String projectPath;
    private String projectTitle;
    /**
     * Key fields and their plain-String path and title companions are set independently, so
     * nothing here keeps a key and its path in step.
     */
    private ProjectKey projectId;
    private TaskGroupKey folderId;
    private String folderPath;
    private String name;
    private String createdByUsername;
    private String createdByFullName;
    private String title;
    private String description;
    private String status;
    /**
     * The numeric columns are boxed Integer, so callers that unbox them must check for null first
     * or get a NullPointerException.
     */
    private Integer priority;
    private Integer estimatedHours;
    private Integer requiredHours;
    /**
     * The setter stores the Date reference as given, so a caller that later mutates that Date
     * object changes this row too.
     */
    private Date startDate;
    /**
     * Nothing here orders startDate and endDate, so an end before the start is stored as given.
     */
    private Date endDate;
    private String assignedToUsername;
    private String assignedToFullName;
    private String accomplished;
    private String planned;
    private String issues;
    /**
     * This holds three states: TRUE, FALSE, or null when the column was never filled.
     */
    private Boolean includeWeekends;
    private UserKey monitoringUserId;
    /**
     * A Float, not an Integer, which matches the Float cast TaskList.addRow applies to this slot.
     */
    private Float searchScore;

    public TaskKey getId() {
        return id;
    }

    public void setId(TaskKey id) {
        this.id = id;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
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

    public TaskGroupKey getFolderId() {
        return folderId;
    }

    public void setFolderId(TaskGroupKey folderId) {
        this.folderId = folderId;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedByUsername() {
        return createdByUsername;
    }

    public void setCreatedByUsername(String createdByUsername) {
        this.createdByUsername = createdByUsername;
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getEstimatedHours() {
        return estimatedHours;
    }

    public void setEstimatedHours(Integer estimatedHours) {
        this.estimatedHours = estimatedHours;
    }

    public Integer getRequiredHours() {
        return requiredHours;
    }

    public void setRequiredHours(Integer requiredHours) {
        this.requiredHours = requiredHours;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getAssignedToUsername() {
        return assignedToUsername;
    }

    public void setAssignedToUsername(String assignedToUsername) {
        this.assignedToUsername = assignedToUsername;
    }

    public String getAssignedToFullName() {
        return assignedToFullName;
    }

    public void setAssignedToFullName(String assignedToFullName) {
        this.assignedToFullName = assignedToFullName;
    }

    public String getAccomplished() {
        return accomplished;
    }

    public void setAccomplished(String accomplished) {
        this.accomplished = accomplished;
    }

    public String getPlanned() {
        return planned;
    }

    public void setPlanned(String planned) {
        this.planned = planned;
    }

    public String getIssues() {
        return issues;
    }

    public void setIssues(String issues) {
        this.issues = issues;
    }

    public Boolean getIncludeWeekends() {
        return includeWeekends;
    }

    public void setIncludeWeekends(Boolean includeWeekends) {
        this.includeWeekends = includeWeekends;
    }

    public UserKey getMonitoringUserId() {
        return monitoringUserId;
    }

    public void setMonitoringUserId(UserKey monitoringUserId) {
        this.monitoringUserId = monitoringUserId;
    }

    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /**
     * @param columnId a column id of TaskListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The case labels are the TaskListAlias constants, so this switch compiles only while
        // those ids stay constant expressions and distinct. For example, 12 returns getPriority(),
        // a boxed Integer or null.
        switch (columnId) {
            case TaskListAlias.i_ID:
                // Each case returns the getter's result unconverted, so its type matches the
                // setter cast in TaskList.addRow for the same id: id 0 gives a TaskKey.
                return getId();
            case TaskListAlias.i_PROJECT_PATH:
                return getProjectPath();
            case TaskListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case TaskListAlias.i_PROJECT_ID:
                return getProjectId();
            case TaskListAlias.i_FOLDER_ID:
                return getFolderId();
            case TaskListAlias.i_FOLDER_PATH:
                return getFolderPath();
            case TaskListAlias.i_NAME:
                return getName();
            case TaskListAlias.i_CREATED_BY_USERNAME:
                return getCreatedByUsername();
            case TaskListAlias.i_CREATED_BY_FULL_NAME:
                return getCreatedByFullName();
            case TaskListAlias.i_TITLE:
                return getTitle();
            case TaskListAlias.i_DESCRIPTION:
                return getDescription();
            case TaskListAlias.i_STATUS:
                return getStatus();
            case TaskListAlias.i_PRIORITY:
                return getPriority();
            case TaskListAlias.i_ESTIMATED_HOURS:
                return getEstimatedHours();
            case TaskListAlias.i_REQUIRED_HOURS:
                return getRequiredHours();
            case TaskListAlias.i_START_DATE:
                return getStartDate();
            case TaskListAlias.i_END_DATE:
                return getEndDate();
            case TaskListAlias.i_ASSIGNED_TO_USERNAME:
                return getAssignedToUsername();
            case TaskListAlias.i_ASSIGNED_TO_FULL_NAME:
                return getAssignedToFullName();
            case TaskListAlias.i_ACCOMPLISHED:
                return getAccomplished();
            case TaskListAlias.i_PLANNED:
                return getPlanned();
            case TaskListAlias.i_ISSUES:
                return getIssues();
            case TaskListAlias.i_INCLUDE_WEEKENDS:
                return getIncludeWeekends();
            case TaskListAlias.i_MONITORING_USER_ID:
                return getMonitoringUserId();
            case TaskListAlias.i_SEARCH_SCORE:
                return getSearchScore();
            default:
                // Ids of 25 and above, negatives, and any id without a case end up here.
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Comparing with getClass rather than instanceof means a subclass instance never equals a
        // plain TaskRow, which keeps the check symmetric. The inherited equals must also pass
        // before any field is compared.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        // This cast cannot fail, since the class check above has already passed, and otherRow's
        // private fields are reachable because it is the same class.
        TaskRow otherRow = (TaskRow) object;
        // Compares all 25 fields pairwise with DOUtil.compare in declaration order, and && stops
        // at the first pair that differs, so later fields are not read.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(projectPath, otherRow.projectPath)
                && DOUtil.compare(projectTitle, otherRow.projectTitle)
                && DOUtil.compare(projectId, otherRow.projectId)
                && DOUtil.compare(folderId, otherRow.folderId)
                && DOUtil.compare(folderPath, otherRow.folderPath)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(createdByUsername, otherRow.createdByUsername)
                && DOUtil.compare(createdByFullName, otherRow.createdByFullName)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(status, otherRow.status)
                && DOUtil.compare(priority, otherRow.priority)
                && DOUtil.compare(estimatedHours, otherRow.estimatedHours)
                && DOUtil.compare(requiredHours, otherRow.requiredHours)
                && DOUtil.compare(startDate, otherRow.startDate)
                && DOUtil.compare(endDate, otherRow.endDate)
                && DOUtil.compare(assignedToUsername, otherRow.assignedToUsername)
                && DOUtil.compare(assignedToFullName, otherRow.assignedToFullName)
                && DOUtil.compare(accomplished, otherRow.accomplished)
                && DOUtil.compare(planned, otherRow.planned)
                && DOUtil.compare(issues, otherRow.issues)
                && DOUtil.compare(includeWeekends, otherRow.includeWeekends)
                && DOUtil.compare(monitoringUserId, otherRow.monitoringUserId)
                && DOUtil.compare(searchScore, otherRow.searchScore);
    }

    public int hashCode() {
        // Only the inherited hash is returned, and none of the 25 fields declared here are mixed
        // in, so rows that differ only in task values can share a hash.
        return super.hashCode();
    }

    public String toString() {
        // String concatenation prints null fields as "null" and dates through Date.toString, and
        // the inherited toString comes last inside the closing bracket.
        return "[TaskRow " + "id = " + id
                + ", " + "projectPath = " + projectPath
                + ", " + "projectTitle = " + projectTitle
                + ", " + "projectId = " + projectId
                + ", " + "folderId = " + folderId
                + ", " + "folderPath = " + folderPath
                + ", " + "name = " + name
                + ", " + "createdByUsername = " + createdByUsername
                + ", " + "createdByFullName = " + createdByFullName
                + ", " + "title = " + title
                + ", " + "description = " + description
                + ", " + "status = " + status
                + ", " + "priority = " + priority
                + ", " + "estimatedHours = " + estimatedHours
                + ", " + "requiredHours = " + requiredHours
                + ", " + "startDate = " + startDate
                + ", " + "endDate = " + endDate
                + ", " + "assignedToUsername = " + assignedToUsername
                + ", " + "assignedToFullName = " + assignedToFullName
                + ", " + "accomplished = " + accomplished
                + ", " + "planned = " + planned
                + ", " + "issues = " + issues
                + ", " + "includeWeekends = " + includeWeekends
                + ", " + "monitoringUserId = " + monitoringUserId
                + ", " + "searchScore = " + searchScore
                + ", " + super.toString() + "]";
    }
}
