/*
 * Holds one report's ten column values, read and written through plain getters and setters, and
 * serves them by column id for the list code. getColumnDataById first rejects any id outside the
 * ten known ids and then returns the matching field. equals compares the inherited state and then
 * each field through a private compare helper, and only matching rows of exactly this class are
 * equal. getItemPath builds a path from three of the fields on each call, and toString prints all
 * ten fields followed by the inherited text.
 */
package com.jalvinex.sf.server.services.reporting;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ReportKey;

import java.io.Serializable;

/**
 * Data object for a report row.
 */
public class ReportRow extends CustomDataRow implements Cloneable, Serializable {
    private static final long serialVersionUID = 33527301491586802L;

    /**
     * The ten fields below are column ids 0–9, in this order, as used by getColumnDataById and
     * ReportList.addRow.
     */
    private ReportKey id;
    /**
     * ReportList.addRow casts its column value to ProjectKey before storing it here, so a value of
     * any other type fails with ClassCastException before it reaches this field.
     */
    private ProjectKey projectId;
    private String name;
    private String folderPathString;
    private String projectPathString;
    private String description;
    private String reportType;
    private String title;
    private String createdBy;
    /**
     * Column id 9, the last of the ten.
     */
    private String createdByFullName;

    /**
     * The override keeps clone public while doing only what super.clone does.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Nothing is copied here beyond what the inherited clone does. Keys and strings are shared
        // with the copy.
        return super.clone();
    }

    public ReportKey getId() {
        return id;
    }

    /**
     * Setters do no checking, and null is stored as given. getColumnDataById then returns that
     * null for the column.
     */
    public void setId(ReportKey id) {
        this.id = id;
    }

    /**
     * Each compare helper is private and is called only from equals. It pairs one field of this
     * row with the same field of the other row through DOUtil.compare.
     */
    private boolean compareId(ReportRow otherDO) {
        return DOUtil.compare(getId(), otherDO.getId());
    }

    public ProjectKey getProjectId() {
        return projectId;
    }

    public void setProjectId(ProjectKey projectId) {
        this.projectId = projectId;
    }

    private boolean compareProjectId(ReportRow otherDO) {
        return DOUtil.compare(getProjectId(), otherDO.getProjectId());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private boolean compareName(ReportRow otherDO) {
        return DOUtil.compare(getName(), otherDO.getName());
    }

    /**
     * Besides being its own column, this is the middle part of the path that getItemPath builds.
     */
    public String getFolderPathString() {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        this.folderPathString = folderPathString;
    }

    private boolean compareFolderPathString(ReportRow otherDO) {
        return DOUtil.compare(getFolderPathString(), otherDO.getFolderPathString());
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    private boolean compareProjectPathString(ReportRow otherDO) {
        return DOUtil.compare(getProjectPathString(), otherDO.getProjectPathString());
    }

    /**
     * Nothing is cached. Each call hands the current project path, folder path and name to
     * ItemPath again, so a later setName changes the next result.
     */
    public ItemPath getItemPath() {
        // The path is built from project path, folder path and name. These are passed on as they
        // are, including when null.
        return ItemPath.createItemPathFromString(getProjectPathString(), getFolderPathString(), getName());
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean compareDescription(ReportRow otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    private boolean compareReportType(ReportRow otherDO) {
        return DOUtil.compare(getReportType(), otherDO.getReportType());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private boolean compareTitle(ReportRow otherDO) {
        return DOUtil.compare(getTitle(), otherDO.getTitle());
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    private boolean compareCreatedBy(ReportRow otherDO) {
        return DOUtil.compare(getCreatedBy(), otherDO.getCreatedBy());
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    private boolean compareCreatedByFullName(ReportRow otherDO) {
        return DOUtil.compare(getCreatedByFullName(), otherDO.getCreatedByFullName());
    }

    public Object getColumnDataById(int columnId) {
        // Verify a valid column id was passed
        switch (columnId) {
            // This switch only validates the id. For example, columnId 10 matches no case and
            // throws IllegalArgumentException with the message "columnId: 10".
            case ReportListAlias.i_ID:
            case ReportListAlias.i_PROJECT_ID:
            case ReportListAlias.i_NAME:
            case ReportListAlias.i_FOLDER_PATH_STRING:
            case ReportListAlias.i_PROJECT_PATH_STRING:
            case ReportListAlias.i_DESCRIPTION:
            case ReportListAlias.i_REPORT_TYPE:
            case ReportListAlias.i_TITLE:
            case ReportListAlias.i_CREATED_BY:
            case ReportListAlias.i_CREATED_BY_FULL_NAME:
                break;
            default:
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }

        // Return the column data
        switch (columnId) {
            // This mapping must match the setter mapping in ReportList.addRow, so that a row reads
            // back the values it was filled with.
            case ReportListAlias.i_ID:
                return getId();
            case ReportListAlias.i_PROJECT_ID:
                return getProjectId();
            case ReportListAlias.i_NAME:
                return getName();
            case ReportListAlias.i_FOLDER_PATH_STRING:
                return getFolderPathString();
            case ReportListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case ReportListAlias.i_DESCRIPTION:
                return getDescription();
            case ReportListAlias.i_REPORT_TYPE:
                return getReportType();
            case ReportListAlias.i_TITLE:
                return getTitle();
            case ReportListAlias.i_CREATED_BY:
                return getCreatedBy();
            case ReportListAlias.i_CREATED_BY_FULL_NAME:
                return getCreatedByFullName();
            // This branch is never reached in practice, because any id that is not listed has
            // already thrown in the first switch.
            default:
                return null;
        }
    }

    /**
     * The class check is exact, so a subclass instance is never equal to a plain ReportRow, and
     * the reverse holds as well.
     */
    public boolean equals(Object object) {
        if ((object == null) ||
                (getClass() != object.getClass())) {
            return false;
        }
        ReportRow otherDO = (ReportRow) object;
        // Rows are equal only when the inherited state and all ten fields match, with each field
        // compared through DOUtil.compare.
        if (super.equals(otherDO) &&
                compareId(otherDO) &&
                compareProjectId(otherDO) &&
                compareName(otherDO) &&
                compareFolderPathString(otherDO) &&
                compareProjectPathString(otherDO) &&
                compareDescription(otherDO) &&
                compareReportType(otherDO) &&
                compareTitle(otherDO) &&
                compareCreatedBy(otherDO) &&
                compareCreatedByFullName(otherDO)
        ) {
            // Reached only after super.equals and all ten field comparisons have passed, because
            // && stops at the first mismatch.
            return true;
        }
        else {
            return false;
        }
    }

    public int hashCode() {
        // Only inherited state goes into the hash. The ten fields compared in equals leave it
        // unchanged.
        return super.hashCode();
    }

    /**
     * Fields are joined as they stand: null prints as "null", and a value that contains ", " can
     * blur the field boundaries in the output.
     */
    public String toString() {
        return "[ReportRow "
                + "id = " + id + ", "
                + "projectId = " + projectId + ", "
                + "name = " + name + ", "
                + "folderPathString = " + folderPathString + ", "
                + "projectPathString = " + projectPathString + ", "
                + "description = " + description + ", "
                + "reportType = " + reportType + ", "
                + "title = " + title + ", "
                + "createdBy = " + createdBy + ", "
                + "createdByFullName = " + createdByFullName + ", "
                + super.toString() + "]";
    }
}
