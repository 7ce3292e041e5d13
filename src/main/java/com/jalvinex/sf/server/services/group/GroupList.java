package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.GroupFields;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.GroupKey;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A list of GroupRow data objects.
 *
 *
 * @see GroupRow
 */
public class GroupList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
    private static final long serialVersionUID = -3814750143306840941L;

    /**
     * <code>add</code> method for GroupRow objects.
     *
     * @param o  The GroupRow to add.
     * @return Always true.
     */
    public boolean add(E o) {
        // Anything but a GroupRow is rejected with ClassCastException, and true is returned
        // whatever super.add reports.
        GroupRow dataRow = (GroupRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * Get the class of the rows in this list.
     *
     *
     * @see com.jalvinex.sf.server.services.core.CustomDataList#getRowClass()
     */
    public Class getRowClass() {
        return GroupRow.class;
    }

    /**
     * <code>addRow</code> method for GroupRow objects.
     * Allows you create a new data row with a pre-populated values.
     *
     * @param  columnData  Array of column data values in the order that matches alias columnss.
     * @return The new GroupRow.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new GroupRow());
    }

    /**
     * <code>addRow</code> method for GroupRow objects.
     * Allows you create a new data row with a pre-populated values.
     *
     * @param  columnData  Array of column data values in the order that matches alias columnss.
     * @param dataRow  The GroupRow to add.
     * @return The populated GroupRow.
     */
    public E addRow(Object[] columnData, GroupRow dataRow) {
        // A null array or one whose length differs from the column count is refused before any
        // field is set.
        if (columnData == null || columnData.length != this.getColumnCount()) {
            throw new IllegalArgumentException();
        }

        // columnData[i] belongs to the i-th available column, and the column id picks the setter.
        // With available columns {1, 4}, columnData[0] is fullName and columnData[1] the deleted
        // flag.
        int[] columnIds = this.getAvailableColumns();

        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];

            // Ids outside 0 to 6 are ignored. A value of the wrong type throws ClassCastException;
            // null passes through.
            switch (columnId) {
            case GroupListAlias.i_ID:
                dataRow.setId((GroupKey)columnData[i]);
                break;

            case GroupListAlias.i_FULL_NAME:
                dataRow.setFullName((String)columnData[i]);
                break;

            case GroupListAlias.i_DESCRIPTION:
                dataRow.setDescription((String)columnData[i]);
                break;

            case GroupListAlias.i_VERSION:
                dataRow.setVersion((Integer)columnData[i]);
                break;

            case GroupListAlias.i_DELETED:
                // the deleted flag may come as a number, a string or a Boolean;
                // numbers and strings are converted into a boolean value
                if (columnData[i] instanceof Number) {
                    // Any number whose int value is nonzero means deleted: 0 gives false, 2 gives
                    // true, and 0.5 truncates to 0 and gives false.
                    dataRow.setDeleted((Boolean)(((Number)columnData[i]).intValue() == 0 ? false : true));
                } else if (columnData[i] instanceof String) {
                    // Only "0" or "false", in any case and with surrounding whitespace, means not
                    // deleted; "no" or "1" means deleted.
                    Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher((String)columnData[i]);
                    dataRow.setDeleted((Boolean)(matcher.matches() ? false : true));
                } else {
                    dataRow.setDeleted((Boolean)columnData[i]);
                }
                break;

            case GroupListAlias.i_MEMBERSHIP_TYPE:
                dataRow.setMembershipType((String)columnData[i]);
                break;

            case GroupListAlias.i_SEARCH_SCORE:
                dataRow.setSearchScore((Float)columnData[i]);
                break;

            }
        }
        // The row joins the list only after every column is set, so a failed cast leaves the list
        // unchanged.
        this.add((E) dataRow);
        return (E) dataRow;
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.server.services.core.DataList#getColumnName(int)
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return GroupListAlias.getColumnName(columnId);
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.server.services.core.DataList#getColumnId(java.lang.String)
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return GroupListAlias.getColumnId(columnName);
    }


    /**
     * Selects five columns with aliases equal to the field names; membershipType and searchScore
     * are not selected here.
     */
    public static Query getBaseQuery(GroupFields fields) {
        Query query = new Query();
        FieldElement idElement = query.addMember(fields.id(), "id");
        query.addSelect(idElement);
        FieldElement fullNameElement = query.addMember(fields.fullName(), "fullName");
        query.addSelect(fullNameElement);
        FieldElement descriptionElement = query.addMember(fields.description(), "description");
        query.addSelect(descriptionElement);
        FieldElement versionElement = query.addMember(fields.version(), "version");
        query.addSelect(versionElement);
        FieldElement deletedElement = query.addMember(fields.deleted(), "deleted");
        query.addSelect(deletedElement);
        return query;
    }
}
