package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.RelationshipFields;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ObjectKey;

/**
 * List Data Object for the <code>Relationship<code> object.
 * <p>
 * This Data Object represents a <code>List</code> which contains <code>RelationshipRow</code> objects.
 * 
 */
public class RelationshipList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, java.io.Serializable {

    /**
     * Fixed so serialized lists stay compatible across builds; change it only when the serialized
     * form changes incompatibly.
     */
    private static final long serialVersionUID = -8012838553398489541L;

    /**
     * Appends specified element to the end of this list.
     * 
     * @param o
     *            Object to be inserted into the list
     * @return true Element added to the list successfully
     */
    public boolean add(E o) {
        // Any element that is not a RelationshipRow throws ClassCastException here, even though
        // the type parameter would accept any CustomDataRow. The result is always true.
        RelationshipRow dataRow = (RelationshipRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * Returns the <code>RelationshipRow</code> class.
     * 
     * @return The <code>RelationshipRow</code> class.
     */
    public Class getRowClass() {
        return RelationshipRow.class;
    }

    /**
     * Adds a new row to this list using the specified column data. Returns the newly added <code>Row</code> object,
     * which is of type <code>RelationshipRow</code>.
     * 
     * @param columnData
     *            Array containing the column data for the value of each column in the new row.
     * @return The newly added <code>RelationshipRow</code> object.
     * @exception IllegalArgumentException
     *                If the array of column data is null or does not have the same length as the columns
     * @see RelationshipRow
     * @see RelationshipListAlias
     */
    public E addRow(Object[] columnData) {
        // A fresh row is filled and added on every call.
        return this.addRow(columnData, new RelationshipRow());
    }

    /**
     * Adds a new row to this list using the specified column data. This version of the method allows you to pass in an
     * existing <code>RelationshipRow</code> to be added.
     * 
     * @param columnData
     *            Array containing the column data for the value of each column in the new row.
     * @param dataRow
     *            The pre-existing <code>RelationshipRow</code> object to be added to this list.
     * @return The newly added <code>RelationshipRow</code> object.
     * @exception IllegalArgumentException
     *                If the array of column data is null or does not have the same length as the columns
     * @see RelationshipRow
     * @see RelationshipListAlias
     */
    public E addRow(Object[] columnData, RelationshipRow dataRow) {
        // The length has to equal the column count exactly; otherwise nothing is set and no row is
        // added.
        if ((columnData == null) || (columnData.length != getColumnCount())) {
            throw new IllegalArgumentException();
        }

        // Values are matched by position in the available columns, not by column id. For example,
        // with available columns {1, 3}, columnData[0] becomes the target id and columnData[1] the
        // forward description.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            switch (columnId) {
            case RelationshipListAlias.i_ORIGIN_ID:
                // A value of the wrong type throws ClassCastException, leaving the row partly
                // filled but not added.
                dataRow.setOriginId((ObjectKey) columnData[i]);
                break;
            case RelationshipListAlias.i_TARGET_ID:
                dataRow.setTargetId((ObjectKey) columnData[i]);
                break;
            case RelationshipListAlias.i_RELATIONSHIP_TYPE_NAME:
                dataRow.setRelationshipTypeName((String) columnData[i]);
                break;
            case RelationshipListAlias.i_FORWARD_DESCRIPTION:
                dataRow.setForwardDescription((String) columnData[i]);
                break;
            case RelationshipListAlias.i_BACK_DESCRIPTION:
                dataRow.setBackDescription((String) columnData[i]);
                break;
            // Column ids outside 0 to 4 are skipped without error.
            default:
                break;
            }
        }
        // The caller's row object itself is filled and added, not a copy.
        this.add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * Returns the column name for a given column id.
     * 
     * @param columnId
     *            The column id for which the column name is sought
     * @return The column name
     * @exception InvalidColumnIndexException
     *                If invalid column id is passed
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return RelationshipListAlias.getColumnName(columnId);
    }

    /**
     * Returns the column id for a given column name.
     * 
     * @param columnName
     *            The column name for which the column id is sought
     * @return The column id
     * @exception InvalidColumnNameException
     *                If invalid column name is passed
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return RelationshipListAlias.getColumnId(columnName);
    }

    /**
     * Returns a <code>Query</code> object that contains the criterion required for a plural request
     * of this object type.
     */
    public static Query getBaseQuery(RelationshipFields fields) {
        // The five selects are added in the same order as column ids 0 to 4 in addRow.
        Query query = new Query();

        // Member: originId
        FieldElement originIdElement = query.addMember(fields.originId(), "originId");
        query.addSelect(originIdElement);

        // Member: targetId
        FieldElement targetIdElement = query.addMember(fields.targetId(), "targetId");
        query.addSelect(targetIdElement);

        // Member: relationshipTypeName
        FieldElement relationshipTypeNameElement = query.addMember(fields.relationshipTypeName(), "relationshipTypeName");
        query.addSelect(relationshipTypeNameElement);

        // Member: forwardDescription
        FieldElement forwardDescriptionElement = query.addMember(fields.forwardDescription(), "forwardDescription");
        query.addSelect(forwardDescriptionElement);

        // Member: backDescription
        FieldElement backDescriptionElement = query.addMember(fields.backDescription(), "backDescription");
        query.addSelect(backDescriptionElement);

        // Member: deleted
        query.addMember(fields.deleted(), "deleted");
        return query;
    }
}
