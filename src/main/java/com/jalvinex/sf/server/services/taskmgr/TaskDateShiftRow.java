package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.TaskKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of task date shift data with twenty-one columns. Each column is reached either through
 * its typed accessor or by numeric id 0 to 20 through getColumnDataById. The four Date columns are
 * copied on the way in and on the way out, so a row never shares a Date with its callers.
 */
public class TaskDateShiftRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Serial version ID
     */
    private static final long serialVersionUID = -1269025141048137496L;

    /**
     * Id
     */
    private TaskKey id;

    /**
     * Project Path
     */
    private String projectPath;

    /**
     * Folder Path
     */
    private String folderPath;

    /**
     * Name
     */
    private String name;

    /**
     * Title
     */
    private String title;

    /**
     * Created By Username
     */
    private String createdByUsername;

    /**
     * Description
     */
    private String description;

    /**
     * Status
     */
    private String status;

    /**
     * Priority
     */
    private Integer priority;

    /**
     * Estimated Hours
     */
    private Integer estimatedHours;

    /**
     * Required Hours
     */
    private Integer requiredHours;

    /**
     * New Start Date
     */
    private Date newStartDate;

    /**
     * New End Date
     */
    private Date newEndDate;

    /**
     * Original Start Date
     */
    private Date originalStartDate;

    /**
     * Original End Date
     */
    private Date originalEndDate;

    /**
     * Assigned To Username
     */
    private String assignedToUsername;

    /**
     * Accomplished
     */
    private String accomplished;

    /**
     * Planned
     */
    private String planned;

    /**
     * Issues
     */
    private String issues;

    /**
     * Version
     */
    private Integer version;

    /**
     * Include Weekends
     */
    private Boolean includeWeekends;

    /**
     * @see CustomDataRow#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // This override adds no copying of its own. Whatever CustomDataRow.clone does decides
        // whether a clone shares the Date and TaskKey fields with this row.
        return super.clone();
    }

    /**
     * Get the Id column data
     * @return field value
     */
    public TaskKey getId() {
        return id;
    }

    /**
     * Set the Id column data
     * @param id Id column data to set
     */
    public void setId(TaskKey id) {
        this.id = id;
    }

    /**
     * Compare the object's Id with the Id of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Id, otherwise false
     */
    private boolean compareId(TaskDateShiftRow otherDO) {
        // otherDO is never null in any compare method, because equals rejects null before calling
        // them. Null field values on either side are handled by DOUtil.compare, not here.
        return DOUtil.compare(getId(), otherDO.getId());
    }

    /**
     * Get the Project Path column data
     * @return field value
     */
    public String getProjectPath() {
        return projectPath;
    }

    /**
     * Set the Project Path column data
     * @param projectPath Project Path column data to set
     */
    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
    }

    /**
     * Compare the object's Project Path with the Project Path of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Project Path, otherwise false
     */
    private boolean compareProjectPath(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getProjectPath(), otherDO.getProjectPath());
    }

    /**
     * Get the Folder Path column data
     * @return field value
     */
    public String getFolderPath() {
        return folderPath;
    }

    /**
     * Set the Folder Path column data
     * @param folderPath Folder Path column data to set
     */
    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    /**
     * Compare the object's Folder Path with the Folder Path of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Folder Path, otherwise false
     */
    private boolean compareFolderPath(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getFolderPath(), otherDO.getFolderPath());
    }

    /**
     * Get the Name column data
     * @return field value
     */
    public String getName() {
        return name;
    }

    /**
     * Set the Name column data
     * @param name Name column data to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compare the object's Name with the Name of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Name, otherwise false
     */
    private boolean compareName(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getName(), otherDO.getName());
    }

    /**
     * Get the Title column data
     * @return field value
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the Title column data
     * @param title Title column data to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Compare the object's Title with the Title of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Title, otherwise false
     */
    private boolean compareTitle(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getTitle(), otherDO.getTitle());
    }

    /**
     * Create an ItemPath object
     * @return ItemPath object
     */
    public ItemPath getItemPath() {
        // Built anew from projectPath, folderPath and name on every call, so it follows later
        // changes to those three fields. Nothing is cached.
        return ItemPath.createItemPathFromString(getProjectPath(), getFolderPath(), getName());
    }

    /**
     * Get the Created By Username column data
     * @return field value
     */
    public String getCreatedByUsername() {
        return createdByUsername;
    }

    /**
     * Set the Created By Username column data
     * @param createdByUsername Created By Username column data to set
     */
    public void setCreatedByUsername(String createdByUsername) {
        this.createdByUsername = createdByUsername;
    }

    /**
     * Compare the object's Created By Username with the Created By Username of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Created By Username, otherwise false
     */
    private boolean compareCreatedByUsername(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getCreatedByUsername(), otherDO.getCreatedByUsername());
    }

    /**
     * Get the Description column data
     * @return field value
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set the Description column data
     * @param description Description column data to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Compare the object's Description with the Description of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Description, otherwise false
     */
    private boolean compareDescription(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    /**
     * Get the Status column data
     * @return field value
     */
    public String getStatus() {
        return status;
    }

    /**
     * Set the Status column data
     * @param status Status column data to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Compare the object's Status with the Status of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Status, otherwise false
     */
    private boolean compareStatus(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    /**
     * Get the Priority column data
     * @return field value
     */
    public Integer getPriority() {
        return priority;
    }

    /**
     * Set the Priority column data
     * @param priority Priority column data to set
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * Compare the object's Priority with the Priority of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Priority, otherwise false
     */
    private boolean comparePriority(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getPriority(), otherDO.getPriority());
    }

    /**
     * Get the Estimated Hours column data
     * @return field value
     */
    public Integer getEstimatedHours() {
        return estimatedHours;
    }

    /**
     * Set the Estimated Hours column data
     * @param estimatedHours Estimated Hours column data to set
     */
    public void setEstimatedHours(Integer estimatedHours) {
        this.estimatedHours = estimatedHours;
    }

    /**
     * Compare the object's Estimated Hours with the Estimated Hours of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Estimated Hours, otherwise false
     */
    private boolean compareEstimatedHours(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getEstimatedHours(), otherDO.getEstimatedHours());
    }

    /**
     * Get the Required Hours column data
     * @return field value
     */
    public Integer getRequiredHours() {
        return requiredHours;
    }

    /**
     * Set the Required Hours column data
     * @param requiredHours Required Hours column data to set
     */
    public void setRequiredHours(Integer requiredHours) {
        this.requiredHours = requiredHours;
    }

    /**
     * Compare the object's Required Hours with the Required Hours of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Required Hours, otherwise false
     */
    private boolean compareRequiredHours(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getRequiredHours(), otherDO.getRequiredHours());
    }

    /**
     * Get the New Start Date column data
     * @return field value
     */
    public Date getNewStartDate() {
        // Returns a copy, so a caller that changes the Date it gets back cannot shift the stored
        // start date. A null field returns null instead of failing on clone.
        if (newStartDate == null) {
            return null;
        }
        return (Date) newStartDate.clone();
    }

    /**
     * Set the New Start Date column data
     * @param newStartDate New Start Date column data to set
     */
    public void setNewStartDate(Date newStartDate) {
        // Copies by millisecond value, so the caller may reuse or change its own Date afterwards.
        // The stored value is always a plain java.util.Date, even when a subclass such as
        // java.sql.Timestamp is passed, and only millisecond precision is kept.
        if (newStartDate == null) {
            this.newStartDate = null;
        } else {
            this.newStartDate = new Date(newStartDate.getTime());
        }
    }

    /**
     * Compare the object's New Start Date with the New Start Date of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field New Start Date, otherwise false
     */
    private boolean compareNewStartDate(TaskDateShiftRow otherDO) {
        // Goes through the getters, so DOUtil.compare receives copies rather than the stored Date
        // objects.
        return DOUtil.compare(getNewStartDate(), otherDO.getNewStartDate());
    }

    /**
     * Get the New End Date column data
     * @return field value
     */
    public Date getNewEndDate() {
        // Same copy-out rule as getNewStartDate.
        if (newEndDate == null) {
            return null;
        }
        return (Date) newEndDate.clone();
    }

    /**
     * Set the New End Date column data
     * @param newEndDate New End Date column data to set
     */
    public void setNewEndDate(Date newEndDate) {
        // Same copy-in rule as setNewStartDate: null clears the field, and anything else is stored
        // as a fresh Date.
        if (newEndDate == null) {
            this.newEndDate = null;
        } else {
            this.newEndDate = new Date(newEndDate.getTime());
        }
    }

    /**
     * Compare the object's New End Date with the New End Date of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field New End Date, otherwise false
     */
    private boolean compareNewEndDate(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getNewEndDate(), otherDO.getNewEndDate());
    }

    /**
     * Get the Original Start Date column data
     * @return field value
     */
    public Date getOriginalStartDate() {
        // Copy-out keeps the original start date fixed even if a caller edits the result.
        if (originalStartDate == null) {
            return null;
        }
        return (Date) originalStartDate.clone();
    }

    /**
     * Set the Original Start Date column data
     * @param originalStartDate Original Start Date column data to set
     */
    public void setOriginalStartDate(Date originalStartDate) {
        // Stored as a fresh Date with the same millisecond value, so the caller keeps sole
        // ownership of the argument.
        if (originalStartDate == null) {
            this.originalStartDate = null;
        } else {
            this.originalStartDate = new Date(originalStartDate.getTime());
        }
    }

    /**
     * Compare the object's Original Start Date with the Original Start Date of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Original Start Date, otherwise false
     */
    private boolean compareOriginalStartDate(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getOriginalStartDate(), otherDO.getOriginalStartDate());
    }

    /**
     * Get the Original End Date column data
     * @return field value
     */
    public Date getOriginalEndDate() {
        // Copy-out as for the other date columns. null passes through.
        if (originalEndDate == null) {
            return null;
        }
        return (Date) originalEndDate.clone();
    }

    /**
     * Set the Original End Date column data
     * @param originalEndDate Original End Date column data to set
     */
    public void setOriginalEndDate(Date originalEndDate) {
        // Copy-in as for the other date columns.
        if (originalEndDate == null) {
            this.originalEndDate = null;
        } else {
            this.originalEndDate = new Date(originalEndDate.getTime());
        }
    }

    /**
     * Compare the object's Original End Date with the Original End Date of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Original End Date, otherwise false
     */
    private boolean compareOriginalEndDate(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getOriginalEndDate(), otherDO.getOriginalEndDate());
    }

    /**
     * Get the Assigned To Username column data
     * @return field value
     */
    public String getAssignedToUsername() {
        return assignedToUsername;
    }

    /**
     * Set the Assigned To Username column data
     * @param assignedToUsername Assigned To Username column data to set
     */
    public void setAssignedToUsername(String assignedToUsername) {
        this.assignedToUsername = assignedToUsername;
    }

    /**
     * Compare the object's Assigned To Username with the Assigned To Username of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Assigned To Username, otherwise false
     */
    private boolean compareAssignedToUsername(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getAssignedToUsername(), otherDO.getAssignedToUsername());
    }

    /**
     * Get the Accomplished column data
     * @return field value
     */
    public String getAccomplished() {
        return accomplished;
    }

    /**
     * Set the Accomplished column data
     * @param accomplished Accomplished column data to set
     */
    public void setAccomplished(String accomplished) {
        this.accomplished = accomplished;
    }

    /**
     * Compare the object's Accomplished with the Accomplished of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Accomplished, otherwise false
     */
    private boolean compareAccomplished(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getAccomplished(), otherDO.getAccomplished());
    }

    /**
     * Get the Planned column data
     * @return field value
     */
    public String getPlanned() {
        return planned;
    }

    /**
     * Set the Planned column data
     * @param planned Planned column data to set
     */
    public void setPlanned(String planned) {
        this.planned = planned;
    }

    /**
     * Compare the object's Planned with the Planned of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Planned, otherwise false
     */
    private boolean comparePlanned(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getPlanned(), otherDO.getPlanned());
    }

    /**
     * Get the Issues column data
     * @return field value
     */
    public String getIssues() {
        return issues;
    }

    /**
     * Set the Issues column data
     * @param issues Issues column data to set
     */
    public void setIssues(String issues) {
        this.issues = issues;
    }

    /**
     * Compare the object's Issues with the Issues of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Issues, otherwise false
     */
    private boolean compareIssues(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getIssues(), otherDO.getIssues());
    }

    /**
     * Get the Version column data
     * @return field value
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * Set the Version column data
     * @param version Version column data to set
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Compare the object's Version with the Version of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Version, otherwise false
     */
    private boolean compareVersion(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getVersion(), otherDO.getVersion());
    }

    /**
     * Get the Include Weekends column data
     * @return field value
     */
    public Boolean getIncludeWeekends() {
        // Boxed Boolean, so null is a third state separate from false. The compare method and
        // getColumnDataById pass it on unchanged.
        return includeWeekends;
    }

    /**
     * Set the Include Weekends column data
     * @param includeWeekends Include Weekends column data to set
     */
    public void setIncludeWeekends(Boolean includeWeekends) {
        this.includeWeekends = includeWeekends;
    }

    /**
     * Compare the object's Include Weekends with the Include Weekends of the otherDO object
     * @param otherDO object to compare with
     * @return true if this object should be considered equal to the specified
     * object in regards to field Include Weekends, otherwise false
     */
    private boolean compareIncludeWeekends(TaskDateShiftRow otherDO) {
        return DOUtil.compare(getIncludeWeekends(), otherDO.getIncludeWeekends());
    }

    /**
     * @return the Field value in the form of an Object given the column id.
     * @param columnId the id of the column to retrieve
     * @throws IllegalArgumentException if an unknown column id is given.
     * @see CustomDataRow#getColumnDataById(int)
     */
    public Object getColumnDataById(int columnId) {
        // Column ids follow the field declaration order, from 0 for id to 20 for includeWeekends.
        // Changing this numbering changes what every caller reading by id receives. Ids 11 to 14
        // return Date copies, not the stored objects.
        switch (columnId) {
            case 0:
                return getId();
            case 1:
                return getProjectPath();
            case 2:
                return getFolderPath();
            case 3:
                return getName();
            case 4:
                return getTitle();
            case 5:
                return getCreatedByUsername();
            case 6:
                return getDescription();
            case 7:
                return getStatus();
            case 8:
                return getPriority();
            case 9:
                return getEstimatedHours();
            case 10:
                return getRequiredHours();
            case 11:
                return getNewStartDate();
            case 12:
                return getNewEndDate();
            case 13:
                return getOriginalStartDate();
            case 14:
                return getOriginalEndDate();
            case 15:
                return getAssignedToUsername();
            case 16:
                return getAccomplished();
            case 17:
                return getPlanned();
            case 18:
                return getIssues();
            case 19:
                return getVersion();
            case 20:
                return getIncludeWeekends();
            default:
                // Any id outside 0 to 20, including negative ids, ends up here. The message
                // carries the rejected id, for example "columnId: 21".
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Compare the object's fields with the fields of the otherDO object
     * @param object object to compare with
     * @return true if this object should be considered equal to the specified
     * object, otherwise false
     */
    public boolean equals(Object object) {


        // getClass is used rather than instanceof, so a subclass instance is never equal to a
        // plain TaskDateShiftRow, which keeps equals symmetric. The null check also protects the
        // compare helpers, which dereference otherDO.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TaskDateShiftRow otherDO = (TaskDateShiftRow) object;

        // The superclass check runs first, and the chain stops at the first field that differs.
        // Every field declared in this class takes part, including version and includeWeekends.
        if (super.equals(otherDO)
                && compareId(otherDO)
                && compareProjectPath(otherDO)
                && compareFolderPath(otherDO)
                && compareName(otherDO)
                && compareTitle(otherDO)
                && compareCreatedByUsername(otherDO)
                && compareDescription(otherDO)
                && compareStatus(otherDO)
                && comparePriority(otherDO)
                && compareEstimatedHours(otherDO)
                && compareRequiredHours(otherDO)
                && compareNewStartDate(otherDO)
                && compareNewEndDate(otherDO)
                && compareOriginalStartDate(otherDO)
                && compareOriginalEndDate(otherDO)
                && compareAssignedToUsername(otherDO)
                && compareAccomplished(otherDO)
                && comparePlanned(otherDO)
                && compareIssues(otherDO)
                && compareVersion(otherDO)
                && compareIncludeWeekends(otherDO)
                ) {
            return true;
        }
        return false;
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        // Rows that equals accepts have also passed super.equals, so the hash is taken from the
        // superclass alone.
        return super.hashCode();
    }

    /**
     * @see Object#toString()
     */
    public String toString() {
        // Reads the fields directly rather than through the getters, so no Date copies are made.
        // Null fields print as "null".
        return "[TaskDateShiftRow id = " + id + ", projectPath = " + projectPath + ", folderPath = " + folderPath + ", name = " + name + ", title = " + title + ", createdByUsername = " + createdByUsername + ", description = " + description + ", status = " + status + ", priority = " + priority + ", estimatedHours = " + estimatedHours + ", requiredHours = " + requiredHours + ", newStartDate = " + newStartDate + ", newEndDate = " + newEndDate + ", originalStartDate = " + originalStartDate + ", originalEndDate = " + originalEndDate + ", assignedToUsername = " + assignedToUsername + ", accomplished = " + accomplished + ", planned = " + planned + ", issues = " + issues + ", version = " + version + ", includeWeekends = " + includeWeekends + ", " + super.toString() + "]";
    }
}
