package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;

import java.io.Serializable;

/**
 * A row of data.
 */
public class RoleRow extends CustomDataRow implements Cloneable, Serializable {

    //* List row implementation

    /**
     * Clone this instance.
     * @return the cloned instance
     * @exception CloneNotSupportedException if cloning is not supported
     */
    public Object clone() throws CloneNotSupportedException {
        // Adds no copying of its own, so the clone holds whatever the superclass clone gives for
        // these fields. The key objects and strings are the same references as in the original
        // unless that clone replaces them.
        return super.clone();
    }

    //* Column data
    
    /** The serial version UID */
    private static final long serialVersionUID = -5483291636667940094L;

    /** The id column data. */
    private RoleKey id;

    /**
     * Gets the id.
     * @return the id
     */
    public RoleKey getId() {
        return id;
    }

    /**
     * Sets the id.
     * @param id the id
     */
    public void setId(RoleKey id) {
        this.id = id;
    }

    /**
     * Compares the id of this instance to the id of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareId(RoleRow otherDO) {
        return DOUtil.compare(getId(), otherDO.getId());
    }

    /** The project id column data. */
    private ProjectKey projectId;

    /**
     * Gets the projectId.
     * @return the projectId
     */
    public ProjectKey getProjectId() {
        return projectId;
    }

    /**
     * Sets the projectId.
     * @param projectId the projectId
     */
    public void setProjectId(ProjectKey projectId) {
        this.projectId = projectId;
    }

    /**
     * Compares the projectId of this instance to the projectId of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareProjectId(RoleRow otherDO) {
        return DOUtil.compare(getProjectId(), otherDO.getProjectId());
    }

    /** The project title column data. */
    private String projectTitle;

    /**
     * Gets the projectTitle.
     * @return the projectTitle
     */
    public String getProjectTitle() {
        return projectTitle;
    }

    /**
     * Sets the projectTitle.
     * @param projectTitle the projectTitle
     */
    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    /**
     * Compares the projectTitle of this instance to the projectTitle of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareProjectTitle(RoleRow otherDO) {
        return DOUtil.compare(getProjectTitle(), otherDO.getProjectTitle());
    }

    /** The project path string column data. */
    private String projectPathString;

    /**
     * Gets the projectPathString.
     * @return the projectPathString
     */
    public String getProjectPathString() {
        return projectPathString;
    }

    /**
     * Sets the projectPathString.
     * @param projectPathString the projectPathString
     */
    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    /**
     * Compares the projectPathString of this instance to the projectPathString of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareProjectPathString(RoleRow otherDO) {
        return DOUtil.compare(getProjectPathString(), otherDO.getProjectPathString());
    }
    
    
    /**
     * Gets the projectPath.
     *
     * @return the projectPath
     */
    public ProjectPath getProjectPath() {
        // Not a stored column. A new ProjectPath is built from projectPathString on every call, so
        // it always follows the latest setProjectPathString. It appears in neither
        // getColumnDataById, equals nor toString.
        return ProjectPath.createProjectPathFromString(getProjectPathString());
    }

    /** The real project id column data. */
    private ProjectKey realProjectId;

    /**
     * Gets the realProjectId.
     * @return the realProjectId
     */
    public ProjectKey getRealProjectId() {
        return realProjectId;
    }

    /**
     * Sets the realProjectId.
     * @param realProjectId the realProjectId
     */
    public void setRealProjectId(ProjectKey realProjectId) {
        this.realProjectId = realProjectId;
    }

    /**
     * Compares the realProjectId of this instance to the realProjectId of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareRealProjectId(RoleRow otherDO) {
        return DOUtil.compare(getRealProjectId(), otherDO.getRealProjectId());
    }

    /** The real project path column data. */
    private String realProjectPath;

    /**
     * Gets the realProjectPath.
     * @return the realProjectPath
     */
    public String getRealProjectPath() {
        return realProjectPath;
    }

    /**
     * Sets the realProjectPath.
     * @param realProjectPath the realProjectPath
     */
    public void setRealProjectPath(String realProjectPath) {
        this.realProjectPath = realProjectPath;
    }

    /**
     * Compares the realProjectPath of this instance to the realProjectPath of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareRealProjectPath(RoleRow otherDO) {
        return DOUtil.compare(getRealProjectPath(), otherDO.getRealProjectPath());
    }

    /** The real project title column data. */
    private String realProjectTitle;

    /**
     * Gets the realProjectTitle.
     * @return the realProjectTitle
     */
    public String getRealProjectTitle() {
        return realProjectTitle;
    }

    /**
     * Sets the realProjectTitle.
     * @param realProjectTitle the realProjectTitle
     */
    public void setRealProjectTitle(String realProjectTitle) {
        this.realProjectTitle = realProjectTitle;
    }

    /**
     * Compares the realProjectTitle of this instance to the realProjectTitle of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareRealProjectTitle(RoleRow otherDO) {
        return DOUtil.compare(getRealProjectTitle(), otherDO.getRealProjectTitle());
    }

    /** The real project description column data. */
    private String realProjectDescription;

    /**
     * Gets the realProjectDescription.
     * @return the realProjectDescription
     */
    public String getRealProjectDescription() {
        return realProjectDescription;
    }

    /**
     * Sets the realProjectDescription.
     * @param realProjectDescription the realProjectDescription
     */
    public void setRealProjectDescription(String realProjectDescription) {
        this.realProjectDescription = realProjectDescription;
    }

    /**
     * Compares the realProjectDescription of this instance to the realProjectDescription of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareRealProjectDescription(RoleRow otherDO) {
        return DOUtil.compare(getRealProjectDescription(), otherDO.getRealProjectDescription());
    }

    /** The parent project id column data. */
    private ProjectKey parentProjectId;

    /**
     * Gets the parentProjectId.
     * @return the parentProjectId
     */
    public ProjectKey getParentProjectId() {
        return parentProjectId;
    }

    /**
     * Sets the parentProjectId.
     * @param parentProjectId the parentProjectId
     */
    public void setParentProjectId(ProjectKey parentProjectId) {
        this.parentProjectId = parentProjectId;
    }

    /**
     * Compares the parentProjectId of this instance to the parentProjectId of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareParentProjectId(RoleRow otherDO) {
        return DOUtil.compare(getParentProjectId(), otherDO.getParentProjectId());
    }

    /** The parent project path column data. */
    private String parentProjectPath;

    /**
     * Gets the parentProjectPath.
     * @return the parentProjectPath
     */
    public String getParentProjectPath() {
        return parentProjectPath;
    }

    /**
     * Sets the parentProjectPath.
     * @param parentProjectPath the parentProjectPath
     */
    public void setParentProjectPath(String parentProjectPath) {
        this.parentProjectPath = parentProjectPath;
    }

    /**
     * Compares the parentProjectPath of this instance to the parentProjectPath of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareParentProjectPath(RoleRow otherDO) {
        return DOUtil.compare(getParentProjectPath(), otherDO.getParentProjectPath());
    }

    /** The parent project description column data. */
    private String parentProjectDescription;

    /**
     * Gets the parentProjectDescription.
     * @return the parentProjectDescription
     */
    public String getParentProjectDescription() {
        return parentProjectDescription;
    }

    /**
     * Sets the parentProjectDescription.
     * @param parentProjectDescription the parentProjectDescription
     */
    public void setParentProjectDescription(String parentProjectDescription) {
        this.parentProjectDescription = parentProjectDescription;
    }

    /**
     * Compares the parentProjectDescription of this instance to the parentProjectDescription of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareParentProjectDescription(RoleRow otherDO) {
        return DOUtil.compare(getParentProjectDescription(), otherDO.getParentProjectDescription());
    }

    /** The inheritance type column data. */
    private String inheritanceType;

    /**
     * Gets the inheritanceType.
     * @return the inheritanceType
     */
    public String getInheritanceType() {
        return inheritanceType;
    }

    /**
     * Sets the inheritanceType.
     * @param inheritanceType the inheritanceType
     */
    public void setInheritanceType(String inheritanceType) {
        this.inheritanceType = inheritanceType;
    }

    /**
     * Compares the inheritanceType of this instance to the inheritanceType of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareInheritanceType(RoleRow otherDO) {
        return DOUtil.compare(getInheritanceType(), otherDO.getInheritanceType());
    }

    /** The title column data. */
    private String title;

    /**
     * Gets the title.
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title.
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Compares the title of this instance to the title of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareTitle(RoleRow otherDO) {
        return DOUtil.compare(getTitle(), otherDO.getTitle());
    }

    /** The project description column data. */
    private String projectDescription;

    /**
     * Gets the projectDescription.
     * @return the projectDescription
     */
    public String getProjectDescription() {
        return projectDescription;
    }

    /**
     * Sets the projectDescription.
     * @param projectDescription the projectDescription
     */
    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    /**
     * Compares the projectDescription of this instance to the projectDescription of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareProjectDescription(RoleRow otherDO) {
        return DOUtil.compare(getProjectDescription(), otherDO.getProjectDescription());
    }

    /** The description column data. */
    private String description;

    /**
     * Gets the description.
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     * @param description the description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Compares the description of this instance to the description of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareDescription(RoleRow otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    /** The status column data. */
    private String status;

    /**
     * Gets the status.
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the status.
     * @param status the status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Compares the status of this instance to the status of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareStatus(RoleRow otherDO) {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    /** The blockrecurse column data. */
    private boolean blockRecurse;

    /**
     * Gets the blockRecurse.
     * @return the blockRecurse
     */
    public boolean getBlockRecurse() {
        // A primitive, so a row that was never set reads false rather than null.
        return blockRecurse;
    }

    /**
     * Sets the blockRecurse.
     * @param blockRecurse the blockRecurse
     */
    public void setBlockRecurse(boolean blockRecurse) {
        this.blockRecurse = blockRecurse;
    }

    /**
     * Compares the blockRecurse of this instance to the blockRecurse of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareBlockRecurse(RoleRow otherDO) {
        return DOUtil.compare(getBlockRecurse(), otherDO.getBlockRecurse());
    }

    /** The roletype column data. */
    private String type;

    /**
     * Gets the type.
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type.
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Compares the type of this instance to the type of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareType(RoleRow otherDO) {
        return DOUtil.compare(getType(), otherDO.getType());
    }

    /** The requestable column data. */
    private boolean requestable;

    /**
     * Gets the requestable.
     * @return the requestable
     */
    public boolean getRequestable() {
        // A primitive like blockRecurse, so an unset row reports false.
        return requestable;
    }

    /**
     * Sets the requestable.
     * @param requestable the requestable
     */
    public void setRequestable(boolean requestable) {
        this.requestable = requestable;
    }

    /**
     * Compares the requestable of this instance to the requestable of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareRequestable(RoleRow otherDO) {
        return DOUtil.compare(getRequestable(), otherDO.getRequestable());
    }

    /** The search score column data. */
    private Float searchScore;

    /**
     * Gets the searchScore.
     * @return the searchScore
     */
    public Float getSearchScore() {
        // Boxed, so unlike the two boolean columns this one can be null when no score was set.
        return searchScore;
    }

    /**
     * Sets the searchScore.
     * @param searchScore the searchScore
     */
    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /**
     * Compares the searchScore of this instance to the searchScore of another.
     * @param otherDO the other instance
     * @return true if equal, false if not
     */
    private boolean compareSearchScore(RoleRow otherDO) {
        return DOUtil.compare(getSearchScore(), otherDO.getSearchScore());
    }


    //* Object equality, hashing, and display
    
    /**
     * Gets the value for a column based on its ID.
     * @param columnId the ID of the column whose value is to be returned.
     * @return the column value
     */
    public Object getColumnDataById(int columnId) {
        // Column ids are fixed positions from 0 to 19, in the same order as the fields are
        // declared. A new column needs a new case here, in equals and in toString, and the ids
        // after it must not shift. The boolean columns 16 and 18 come back autoboxed as Boolean.
        // Every other column comes back as stored, possibly null.
        Object columnValue;
        switch (columnId) {
        case RoleListAlias.i_ID:
            columnValue = getId();
            break;
        case RoleListAlias.i_PROJECT_ID:
            columnValue = getProjectId();
            break;
        case RoleListAlias.i_PROJECT_TITLE:
            columnValue = getProjectTitle();
            break;
        case RoleListAlias.i_PROJECT_PATH_STRING:
        	// Column 3 is the raw path string, not the ProjectPath built by getProjectPath.
        	columnValue = getProjectPathString();
        	break;
        case RoleListAlias.i_REAL_PROJECT_ID:
            columnValue = getRealProjectId();
            break;
        case RoleListAlias.i_REAL_PROJECT_PATH:
            columnValue = getRealProjectPath();
            break;
        case RoleListAlias.i_REAL_PROJECT_TITLE:
            columnValue = getRealProjectTitle();
            break;
        case RoleListAlias.i_REAL_PROJECT_DESCRIPTION:
            columnValue = getRealProjectDescription();
            break;
        case RoleListAlias.i_PARENT_PROJECT_ID:
            columnValue = getParentProjectId();
            break;
        case RoleListAlias.i_PARENT_PROJECT_PATH:
            columnValue = getParentProjectPath();
            break;
        case RoleListAlias.i_PARENT_PROJECT_DESCRIPTION:
            columnValue = getParentProjectDescription();
            break;
        case RoleListAlias.i_INHERITANCE_TYPE:
            columnValue = getInheritanceType();
            break;
        case RoleListAlias.i_TITLE:
            columnValue = getTitle();
            break;
        case RoleListAlias.i_PROJECT_DESCRIPTION:
            columnValue = getProjectDescription();
            break;
        case RoleListAlias.i_DESCRIPTION:
            columnValue = getDescription();
            break;
        case RoleListAlias.i_STATUS:
            columnValue = getStatus();
            break;
        case RoleListAlias.i_BLOCK_RECURSE:
            columnValue = getBlockRecurse();
            break;
        case RoleListAlias.i_TYPE:
            columnValue = getType();
            break;
        case RoleListAlias.i_REQUESTABLE:
            columnValue = getRequestable();
            break;
        case RoleListAlias.i_SEARCH_SCORE:
            columnValue = getSearchScore();
            break;
        default:
            // Any id outside 0 to 19 is rejected rather than mapped to null. For example, 20 fails
            // with "columnId: 20".
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
        }
        return columnValue;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        // Requires the exact same runtime class, so a subclass instance is never equal to a plain
        // RoleRow, even with identical column values.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RoleRow otherDO = (RoleRow) object;
        // The superclass state is checked first. The && chain stops at the first column that
        // differs. Every column field is listed here, so a field left out of this chain would be
        // ignored when comparing rows.
        if (super.equals(otherDO) &&
                compareId(otherDO) &&
                compareProjectId(otherDO) &&
                compareProjectTitle(otherDO) &&
                compareProjectPathString(otherDO) &&
                compareRealProjectId(otherDO) &&
                compareRealProjectPath(otherDO) &&
                compareRealProjectTitle(otherDO) &&
                compareRealProjectDescription(otherDO) &&
                compareParentProjectId(otherDO) &&
                compareParentProjectPath(otherDO) &&
                compareParentProjectDescription(otherDO) &&
                compareInheritanceType(otherDO) &&
                compareTitle(otherDO) &&
                compareProjectDescription(otherDO) &&
                compareDescription(otherDO) &&
                compareStatus(otherDO) &&
                compareBlockRecurse(otherDO) &&
                compareType(otherDO) &&
                compareRequestable(otherDO) &&
                compareSearchScore(otherDO)) {
            return true;
        }
        return false;
    }
    
    /**
     * The hash comes only from the superclass state, and the column fields play no part. Rows that
     * are equal here are also equal by super.equals, so their hashes agree. Rows that differ only
     * in these columns share a hash.
     */
    public int hashCode() {
        return super.hashCode();
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Reads the fields directly, in column order. The superclass description is appended last,
        // inside the same brackets.
        StringBuilder result = new StringBuilder();
        result.append("[RoleRow ");
        result.append("id = ").append(id);
        result.append(", projectId = ").append(projectId);
        result.append(", projectTitle = ").append(projectTitle);
        result.append(", projectPathString = ").append(projectPathString);
        result.append(", realProjectId = ").append(realProjectId);
        result.append(", realProjectPath = ").append(realProjectPath);
        result.append(", realProjectTitle = ").append(realProjectTitle);
        result.append(", realProjectDescription = ").append(realProjectDescription);
        result.append(", parentProjectId = ").append(parentProjectId);
        result.append(", parentProjectPath = ").append(parentProjectPath);
        result.append(", parentProjectDescription = ").append(parentProjectDescription);
        result.append(", inheritanceType = ").append(inheritanceType);
        result.append(", title = ").append(title);
        result.append(", projectDescription = ").append(projectDescription);
        result.append(", description = ").append(description);
        result.append(", status = ").append(status);
        result.append(", blockRecurse = ").append(blockRecurse);
        result.append(", type = ").append(type);
        result.append(", requestable = ").append(requestable);
        result.append(", searchScore = ").append(searchScore);
        result.append(", ").append(super.toString());
        result.append("]");
        return result.toString();
    }
}
