/*
 * Collects ArtifactDependencyRow rows on top of RelationshipList and resolves column names and ids
 * through ArtifactDependencyListAlias. addRow fills the row's dependency fields from an array
 * lined up with the list's available columns. It then hands the same array and row to
 * RelationshipList.addRow, which is left to deal with every column this class does not map. add
 * accepts only ArtifactDependencyRow.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.services.relationship.RelationshipList;
import com.jalvinex.sf.server.services.relationship.RelationshipRow;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;

/**
 * List of ArtifactDependencyRow objects; columns are named by ArtifactDependencyListAlias.
 */
@SuppressWarnings("unchecked")
public class ArtifactDependencyList<E extends RelationshipRow> extends RelationshipList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1661034869068864921L;

    /**
     * Only ArtifactDependencyRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // Returns true whatever the inherited add reports.
        ArtifactDependencyRow dataRow = (ArtifactDependencyRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ArtifactDependencyRow.class;
    }

    public E addRow(Object[] columnData) {
        // Creates a fresh ArtifactDependencyRow on each call.
        return addRow(columnData, new ArtifactDependencyRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, ArtifactDependencyRow dataRow) {
        // A null array, or one that does not hold exactly one value for each counted column, is
        // refused before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // columnData[i] belongs to columnIds[i]. The ids are computed from RelationshipListAlias
        // at class load, not at compile time, so they cannot be switch labels and are compared in
        // this if/else chain instead.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == ArtifactDependencyListAlias.i_ORIGIN_TITLE) {
                dataRow.setOriginTitle((String) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_TARGET_TITLE) {
                dataRow.setTargetTitle((String) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_ORIGIN_STATUS) {
                dataRow.setOriginStatus((String) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_TARGET_STATUS) {
                dataRow.setTargetStatus((String) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_ORIGIN_STATUS_CLASS) {
                dataRow.setOriginStatusClass((String) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_TARGET_STATUS_CLASS) {
                dataRow.setTargetStatusClass((String) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_HAS_VIEW_PERMISSION) {
                // Boolean and Integer columns skip a null value and leave the row's current value
                // in place, while String and key columns are set even to null. Example: null at
                // the hasViewPermission position leaves that field unchanged.
                if (columnData[i] != null) {
                    dataRow.setHasViewPermission((Boolean) columnData[i]);
                }
            } else if (columnId == ArtifactDependencyListAlias.i_TARGET_HAS_CHILDREN) {
                if (columnData[i] != null) {
                    dataRow.setTargetHasChildren((Boolean) columnData[i]);
                }
            } else if (columnId == ArtifactDependencyListAlias.i_TRACKER_ICON) {
                dataRow.setTrackerIcon((String) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_TRACKER_TITLE) {
                dataRow.setTrackerTitle((String) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_ORIGIN_PROJECT_ID) {
                // Key columns must already be ProjectKey or FolderKey objects; any other class
                // throws ClassCastException.
                dataRow.setOriginProjectId((ProjectKey) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_TARGET_PROJECT_ID) {
                dataRow.setTargetProjectId((ProjectKey) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_TARGET_FOLDER_ID) {
                dataRow.setTargetFolderId((FolderKey) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_PROJECT_ID) {
                dataRow.setProjectId((ProjectKey) columnData[i]);
            } else if (columnId == ArtifactDependencyListAlias.i_TARGET_ESTIMATED_EFFORT) {
                if (columnData[i] != null) {
                    dataRow.setTargetEstimatedEffort((Integer) columnData[i]);
                }
            } else if (columnId == ArtifactDependencyListAlias.i_TARGET_ACTUAL_EFFORT) {
                if (columnData[i] != null) {
                    dataRow.setTargetActualEffort((Integer) columnData[i]);
                }
            } else if (columnId == ArtifactDependencyListAlias.i_TARGET_REMAINING_EFFORT) {
                if (columnData[i] != null) {
                    dataRow.setTargetRemainingEffort((Integer) columnData[i]);
                }
            } else if (columnId == ArtifactDependencyListAlias.i_ESTIMATED_EFFORT_DISABLED) {
                if (columnData[i] != null) {
                    dataRow.setEstimatedEffortDisabled((Boolean) columnData[i]);
                }
            } else if (columnId == ArtifactDependencyListAlias.i_ACTUAL_EFFORT_DISABLED) {
                if (columnData[i] != null) {
                    dataRow.setActualEffortDisabled((Boolean) columnData[i]);
                }
            } else if (columnId == ArtifactDependencyListAlias.i_REMAINING_EFFORT_DISABLED) {
                if (columnData[i] != null) {
                    dataRow.setRemainingEffortDisabled((Boolean) columnData[i]);
                }
            } else if (columnId == ArtifactDependencyListAlias.i_AUTOSUMMING) {
                if (columnData[i] != null) {
                    dataRow.setAutosumming((Boolean) columnData[i]);
                }
            } else if (columnId == ArtifactDependencyListAlias.i_TARGET_STORY_POINTS) {
                if (columnData[i] != null) {
                    dataRow.setTargetStoryPoints((Integer) columnData[i]);
                }
            } else if (columnId == ArtifactDependencyListAlias.i_AUTO_SUMMING_POINTS) {
                if (columnData[i] != null) {
                    dataRow.setAutoSummingPoints((Boolean) columnData[i]);
                }
            }
        }
        // Ids not matched above, such as those defined by RelationshipListAlias, are left to this
        // call. This method never calls add itself, so whether the row is stored depends on
        // RelationshipList.addRow.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // This alias checks its own names first and then RelationshipListAlias, so ids from both
        // ranges resolve through this list.
        return ArtifactDependencyListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ArtifactDependencyListAlias.getColumnId(columnName);
    }
}
