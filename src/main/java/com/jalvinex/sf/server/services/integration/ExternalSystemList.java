/*
 * A list of ExternalSystemRow rows that builds rows from positional column arrays and supplies the
 * base query for the external system columns. addRow walks the list's available column ids in
 * order and reads the value at the same index of the array. It sets the matching row property,
 * with ExternalSystemListAlias mapping column ids to names. getBaseQuery selects id, title,
 * description, adapterName and adapterCategory, each aliased by its field name.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.ExternalSystemFields;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ExternalSystemKey;

import java.io.Serializable;

/**
 * CustomDataList.
 *
 * @see com.jalvinex.sf.server.services.core.CustomDataList
 */
public class ExternalSystemList<E extends CustomDataRow>
    extends CustomDataList<E>
    implements Cloneable, Serializable
{
    private static final long serialVersionUID = 8755724735339883503L;

    /** Default constructor. */
    public ExternalSystemList() {
        super();
    }

    /**
     * The cast rejects rows of any other class with ClassCastException before anything is added.
     * The method returns true whatever the inherited add reports.
     */
    public boolean add(E o) {
        // Ensures that only ExternalSystemRow objects can be added.
        ExternalSystemRow dataRow = (ExternalSystemRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ExternalSystemRow.class;
    }

    public E addRow(Object[] columnData) {
        // Fills a fresh row. The overload below lets a subclass pass its own row type instead.
        return addRow(columnData, new ExternalSystemRow());
    }

    public E addRow(Object[] columnData, ExternalSystemRow dataRow) {
        // A null array, or one whose length differs from the column count, throws
        // IllegalArgumentException before the row is touched.
        if (columnData == null || columnData.length != this.getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // columnIds[i] names the property held in columnData[i]. For example, with available
        // columns {0, 3}, columnData[0] becomes the id and columnData[1] the adapter name.
        int[] columnIds = this.getAvailableColumns();
        for (int i = 0; i < columnIds.length; ++i) {
            int columnId = columnIds[i]; 
            // Column ids: 0 id, 1 title, 2 description, 3 adapterName, 4 adapterCategory
            switch (columnId) { 
                // Column ids without a case are skipped silently. This lets
                // ExternalSystemStatusList pass its status column through this method.
                case ExternalSystemListAlias.i_ID:
                    // Each value must already have the property's type, or the cast throws
                    // ClassCastException partway through filling the row.
                    dataRow.setId((ExternalSystemKey) columnData[i]);
                    break; 
                case ExternalSystemListAlias.i_TITLE:
                    dataRow.setTitle((String) columnData[i]);
                    break; 
                case ExternalSystemListAlias.i_DESCRIPTION:
                    dataRow.setDescription((String) columnData[i]);
                    break; 
                case ExternalSystemListAlias.i_ADAPTER_NAME:
                    dataRow.setAdapterName((String) columnData[i]);
                    break; 
                case ExternalSystemListAlias.i_ADAPTER_CATEGORY:
                    dataRow.setAdapterCategory((String) columnData[i]);
                    break; 
            } 
        }
        // Goes through the overridable add, so a subclass's own row-type check also applies to
        // rows built here.
        this.add((E)dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
    	// Column name and id lookups both delegate to ExternalSystemListAlias.
    	return ExternalSystemListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
    	return ExternalSystemListAlias.getColumnId(columnName);
    }

    /**
     * getBaseQuery returns a query selecting the id, title, description, adapterName and adapterCategory fields.
     */
    public static Query getBaseQuery(ExternalSystemFields fields) {

    	Query query = new Query();
        
        // Each field is registered as a query member under its alias and then selected, in the
        // order written here.
        FieldElement varId = query.addMember(fields.id(), "id");
        query.addSelect(varId);
        
        FieldElement varTitle = query.addMember(fields.title(), "title");
        query.addSelect(varTitle);
        
        FieldElement varDescription = query.addMember(fields.description(), "description");
        query.addSelect(varDescription);
        
        FieldElement varAdapterName = query.addMember(fields.adapterName(), "adapterName");
        query.addSelect(varAdapterName);
        
        FieldElement varAdapterCategory = query.addMember(fields.adapterCategory(), "adapterCategory");
        query.addSelect(varAdapterCategory);
        
        // The query selects the five fields with no filter or ordering added here.
        return query;
    }

}
