/*
 * Builds ArtifactRow objects from positional column data and stores them in the CustomDataList
 * base, resolving column names and ids through ArtifactListAlias. addRow pairs each id from
 * getAvailableColumns with the value at the same position and casts it to the type of the matching
 * ArtifactRow setter. It then adds the finished row through add, which a subclass may override.
 * ArtifactDetailList reuses this path: it sets its own columns first and then delegates here.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * List of ArtifactRow objects; columns are named by ArtifactListAlias.
 */
@SuppressWarnings("unchecked")
public class ArtifactList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1441067893715527441L;

    /**
     * Only ArtifactRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // Returns true whatever CustomDataList.add reports.
        ArtifactRow dataRow = (ArtifactRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ArtifactRow.class;
    }

    public E addRow(Object[] columnData) {
        // Used when no row is supplied; ArtifactDetailList overrides this overload to supply an
        // ArtifactDetailRow instead.
        return addRow(columnData, new ArtifactRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, ArtifactRow dataRow) {
        // Position i of the array belongs to getAvailableColumns()[i], so its length must equal
        // getColumnCount; a null or wrong-length array throws IllegalArgumentException before any
        // value is set.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // For example, with available columns [i_ID, i_TITLE] and data {key, "Login fails"}, the
        // loop calls setId(key) and then setTitle("Login fails").
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Ids that match no branch, such as detail ids when ArtifactDetailList delegates here,
            // are skipped, which is what lets a subclass reuse this loop. A null passes every
            // cast, and a wrong type throws ClassCastException with the row partly filled and not
            // yet added.
            if (columnId == ArtifactListAlias.i_ID) {
                dataRow.setId((ArtifactKey) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_PRIORITY) {
                dataRow.setPriority((Integer) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_PROJECT_PATH_STRING) {
                dataRow.setProjectPathString((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_PROJECT_TITLE) {
                dataRow.setProjectTitle((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_PROJECT_ID) {
                dataRow.setProjectId((ProjectKey) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_FOLDER_PATH_STRING) {
                dataRow.setFolderPathString((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_FOLDER_TITLE) {
                dataRow.setFolderTitle((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_FOLDER_ID) {
                dataRow.setFolderId((FolderKey) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_PLANNING_FOLDER_ID) {
                dataRow.setPlanningFolderId((PlanningFolderKey) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_TEAM_ID) {
                dataRow.setTeamId((TeamKey) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_NAME) {
                dataRow.setName((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_ARTIFACT_GROUP) {
                dataRow.setArtifactGroup((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_STATUS) {
                dataRow.setStatus((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_STATUS_ID) {
                dataRow.setStatusId((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_STATUS_CLASS) {
                dataRow.setStatusClass((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_CATEGORY) {
                dataRow.setCategory((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_CUSTOMER) {
                dataRow.setCustomer((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_SUBMITTED_BY_USERNAME) {
                dataRow.setSubmittedByUsername((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_SUBMITTED_BY_FULLNAME) {
                dataRow.setSubmittedByFullname((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_SUBMITTED_DATE) {
                dataRow.setSubmittedDate((Date) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_CLOSE_DATE) {
                dataRow.setCloseDate((Date) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_ASSIGNED_TO_USERNAME) {
                dataRow.setAssignedToUsername((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_ASSIGNED_TO_FULLNAME) {
                dataRow.setAssignedToFullname((String) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_LAST_MODIFIED_DATE) {
                dataRow.setLastModifiedDate((Date) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_ESTIMATED_EFFORT) {
                // The effort and points columns must arrive as Integer; a Long or another boxed
                // number fails the cast.
                dataRow.setEstimatedEffort((Integer) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_ACTUAL_EFFORT) {
                dataRow.setActualEffort((Integer) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_REMAINING_EFFORT) {
                dataRow.setRemainingEffort((Integer) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_POINTS) {
                dataRow.setPoints((Integer) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_AUTO_SUMMING_POINTS) {
                dataRow.setAutoSummingPoints((Boolean) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_AUTOSUMMING) {
                dataRow.setAutosumming((Boolean) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_MONITORING_USER_ID) {
                dataRow.setMonitoringUserId((UserKey) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_VERSION) {
                dataRow.setVersion((Integer) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_SEARCH_SCORE) {
                // The search score must arrive as a Float, not a Double.
                dataRow.setSearchScore((Float) columnData[i]);
            } else if (columnId == ArtifactListAlias.i_TRACKER_ICON) {
                dataRow.setTrackerIcon((String) columnData[i]);
            }
        }
        // add is a virtual call, so in ArtifactDetailList its override applies that class's row
        // check. The row is added only after every column has been set.
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * Subclasses replace both lookups to point at their own alias class, since the alias lookups
     * are static and cannot be overridden.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ArtifactListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ArtifactListAlias.getColumnId(columnName);
    }
}
