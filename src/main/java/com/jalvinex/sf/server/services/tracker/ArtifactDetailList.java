/*
 * Builds ArtifactDetailRow objects from positional column data and stores them, resolving column
 * names and ids through ArtifactDetailListAlias. addRow walks getAvailableColumns in step with the
 * columnData array and sets the detail-only values, such as flexible fields, releases, planning
 * folder, rank and tags. It then passes the same array and row to ArtifactList.addRow, which sets
 * the base artifact values and adds the row through add. getBaseQuery stands apart from the list:
 * it builds a query over the base artifact fields and returns it.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.ValueMap;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;
import com.jalvinex.sf.server.fields.tracker.ArtifactFields;

import java.io.Serializable;

/**
 * List of ArtifactDetailRow objects; columns are named by ArtifactDetailListAlias.
 */
@SuppressWarnings("unchecked")
public class ArtifactDetailList<E extends ArtifactRow> extends ArtifactList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 844834718085400161L;

    /**
     * Only ArtifactDetailRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        ArtifactDetailRow dataRow = (ArtifactDetailRow) row;
        // super.add applies ArtifactList's own ArtifactRow cast before the row reaches
        // CustomDataList.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ArtifactDetailRow.class;
    }

    public E addRow(Object[] columnData) {
        // Passing an ArtifactDetailRow makes Java pick the more specific addRow(Object[],
        // ArtifactDetailRow) over the inherited overload that takes ArtifactRow, so the detail
        // columns are filled too.
        return addRow(columnData, new ArtifactDetailRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, ArtifactDetailRow dataRow) {
        // Value i is read for getAvailableColumns()[i], so the array length must equal
        // getColumnCount. A null or wrong-length array throws IllegalArgumentException, with no
        // message, before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // The flexible ids run from i_FLEX through i_FLEX + 3 * 30 - 1, which is 90 ids, and
            // the offset from i_FLEX is the row's array index. For example, id i_FLEX + 35 stores
            // the value at index 35, which is text5 (30 + 5). The value is stored uncast, so a
            // wrong type only fails later, when getText or getD casts it.
            if (columnId >= ArtifactDetailListAlias.i_FLEX && columnId < ArtifactDetailListAlias.i_FLEX + ArtifactDetailListAlias.FLEX_PREFIXES.length * ArtifactDetailListAlias.FLEX_COUNT) {
                dataRow.setFlexValue(columnId - ArtifactDetailListAlias.i_FLEX, columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_REPORTED_IN_RELEASE_ID) {
                dataRow.setReportedInReleaseId((ReleaseKey) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_REPORTED_IN_RELEASE_TITLE) {
                dataRow.setReportedInReleaseTitle((String) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_RESOLVED_IN_RELEASE_ID) {
                dataRow.setResolvedInReleaseId((ReleaseKey) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_RESOLVED_IN_RELEASE_TITLE) {
                dataRow.setResolvedInReleaseTitle((String) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_PLANNING_FOLDER_TITLE) {
                dataRow.setPlanningFolderTitle((String) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_HAS_CHILDREN) {
                dataRow.setHasChildren((Boolean) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_RANK) {
                dataRow.setRank((Long) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_DEPENDENCY_PARENT) {
                dataRow.setDependencyParent((String) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_DEPENDENCY_CHILDREN) {
                dataRow.setDependencyChildren((String) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_TAGS) {
                dataRow.setTags((String) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_CTF_TAG_ID) {
                dataRow.setCtfTagId((String) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_MULTISELECT) {
                dataRow.setMultiselect((ValueMap) columnData[i]);
            } else if (columnId == ArtifactDetailListAlias.i_USER) {
                dataRow.setUser((ValueMap) columnData[i]);
            }
        }
        // ArtifactList.addRow checks the array again, sets the base artifact columns from it, and
        // then calls add. That call runs this class's add override, so the row is stored once, and
        // only after every column has been set.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    /**
     * Both lookups go to ArtifactDetailListAlias by name, since its static methods hide the
     * parent's rather than override them. A detail id or name resolves there first and falls back
     * to ArtifactListAlias.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ArtifactDetailListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ArtifactDetailListAlias.getColumnId(columnName);
    }

    /**
     * @return a new query over the artifacts that selects their item, folder, project and status
     *         columns; the deleted flag is a member for filtering
     */
    public static Query getBaseQuery(ArtifactFields fields) {
        // Java evaluates the array initializer left to right, so members are added in that order,
        // and the loop then registers each one as a select in the same order.
        Query query = new Query();
        ItemFields item = fields.extensionItem();
        FieldElement[] selects = { query.addMember(fields.id(), ArtifactListAlias.ID),
                query.addMember(item.name(), ArtifactListAlias.NAME), query.addMember(item.title(), ArtifactListAlias.TITLE),
                query.addMember(fields.priority(), ArtifactListAlias.PRIORITY),
                query.addMember(fields.status().value(), ArtifactListAlias.STATUS),
                query.addMember(fields.status().valueClass(), ArtifactListAlias.STATUS_CLASS),
                query.addMember(item.folder().id(), ArtifactListAlias.FOLDER_ID),
                query.addMember(item.folder().path(), ArtifactListAlias.FOLDER_PATH_STRING),
                query.addMember(item.folder().title(), ArtifactListAlias.FOLDER_TITLE),
                query.addMember(item.folder().project().id(), ArtifactListAlias.PROJECT_ID),
                query.addMember(item.folder().project().path(), ArtifactListAlias.PROJECT_PATH_STRING),
                query.addMember(item.folder().project().title(), ArtifactListAlias.PROJECT_TITLE),
                query.addMember(item.createdBy().username(), ArtifactListAlias.SUBMITTED_BY_USERNAME),
                query.addMember(item.createdBy().fullName(), ArtifactListAlias.SUBMITTED_BY_FULLNAME),
                query.addMember(item.dateCreated(), ArtifactListAlias.SUBMITTED_DATE),
                query.addMember(item.dateLastModified(), ArtifactListAlias.LAST_MODIFIED_DATE),
                query.addMember(item.version(), ArtifactListAlias.VERSION) };
        for (int i = 0; i < selects.length; i++) {
            query.addSelect(selects[i]);
        }
        // The deleted member is added to the query but never passed to addSelect, so it is not
        // among the selected columns.
        query.addMember(item.deleted(), "deleted");
        return query;
    }
}
