package com.jalvinex.sf.server.common.querygenerator;

import com.jalvinex.sf.server.common.DataSource;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.querygenerator.element.QueryField;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.GenericDataList;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A SELECT statement that can be written as SQL with ? marks and run over JDBC. The rows go into a
 * DataList, one column per selected field, converted to the Java type of the field.
 */
public abstract class AbstractQuery implements SearchExportQuery, Serializable {

    private static final long serialVersionUID = 6208431773245217011L;

    private static final String KEY_PACKAGE = "com.jalvinex.sf.server.types.";

    private boolean mDistinct;

    /** @return the SQL of the query */
    public abstract String getQuery();

    /** @return the values of the ? marks of getQuery, in order */
    public abstract Object[] processBindVariables();

    /** Gives the named bind variables their values. */
    public abstract void setBindVariableValues(Map values);

    /** @return the selected fields, in column order */
    protected abstract List getSelectFields();

    public boolean isDistinct() {
        return mDistinct;
    }

    public void setDistinct(boolean distinct) {
        mDistinct = distinct;
    }

    public DataList execute() {
        return execute(new GenericDataList());
    }

    public DataList execute(Map bindValues) {
        return execute(new GenericDataList(), bindValues);
    }

    public DataList execute(DataList dataList) {
        return execute(dataList, -1, -1);
    }

    public DataList execute(DataList dataList, Map bindValues) {
        return execute(dataList, bindValues, -1, -1);
    }

    public DataList execute(DataList dataList, Map bindValues, int start, int end) {
        if (bindValues != null) {
            setBindVariableValues(bindValues);
        }
        return execute(dataList, start, end);
    }

    /**
     * Runs the query and adds to the list only the rows from start (inclusive, counting from 0) to
     * end (exclusive); the list then reports all rows as its total count. A negative start takes
     * all rows.
     */
    public DataList execute(DataList dataList, int start, int end) {
        List selects = getSelectFields();
        String[] names = new String[selects.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((FieldElement) selects.get(i)).getAlias();
        }
        dataList.setColumnNames(names);
        List rows = run(processBindVariables());
        for (int i = 0; i < rows.size(); i++) {
            if (start < 0 || (i >= start && i < end)) {
                dataList.addRow((Object[]) rows.get(i));
            }
        }
        if (start >= 0) {
            dataList.setDatabasePaginated(true);
            dataList.setTotalCount(rows.size());
        }
        return dataList;
    }

    /** @return the value of the first column of each row */
    public List selectSingle(Map bindValues) {
        List values = new ArrayList();
        for (Object row : selectMultiple(bindValues)) {
            values.add(((Object[]) row)[0]);
        }
        return values;
    }

    /** @return each row as an Object[] of its column values */
    public List selectMultiple(Map bindValues) {
        if (bindValues != null) {
            setBindVariableValues(bindValues);
        }
        return run(processBindVariables());
    }

    /**
     * Runs the query with the given ? values and adds each row to the collection: to a DataList as
     * a row, to any other collection as an Object[].
     */
    public Collection transactedProtectedExecute(Collection dataList, Object[] params) {
        for (Object row : run(params)) {
            if (dataList instanceof DataList) {
                ((DataList) dataList).addRow((Object[]) row);
            } else {
                dataList.add(row);
            }
        }
        return dataList;
    }

    private List run(Object[] params) {
        String sql = getQuery();
        List selects = getSelectFields();
        List rows = new ArrayList();
        try (Connection connection = DataSource.getDataSource().getConnection();
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                Object value = params[i];
                if (value instanceof Date && !(value instanceof java.sql.Timestamp)) {
                    value = new java.sql.Timestamp(((Date) value).getTime());
                }
                statement.setObject(i + 1, value);
            }
            try (ResultSet result = statement.executeQuery()) {
                while (result.next()) {
                    Object[] row = new Object[selects.size()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = convert(result.getObject(i + 1),
                                (FieldElement) selects.get(i));
                    }
                    rows.add(row);
                }
            }
        } catch (SQLException e) {
            throw new QueryException("Query failed: " + sql, e);
        }
        return rows;
    }

    /**
     * Turns a JDBC value into the type of its field: keys from their guids, booleans from 0/1,
     * dates, and the number types.
     */
    static Object convert(Object value, FieldElement field) {
        if (value == null) {
            return null;
        }
        String sfType = field instanceof QueryField
                ? ((QueryField) field).getSfType() : null;
        if (sfType != null && sfType.endsWith("Key") && !"GuidKey".equals(sfType) && !"ObjectKey".equals(sfType)) {
            return ObjectKey.createObjectKey(KEY_PACKAGE + sfType, value.toString());
        }
        switch (field.getType()) {
            case FieldTypes.BOOLEAN:
                return value instanceof Boolean ? value : Boolean.valueOf(((Number) value).intValue() != 0);
            case FieldTypes.DATE:
                return value instanceof Date ? new Date(((Date) value).getTime()) : value;
            case FieldTypes.INTEGER:
                return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : value;
            case FieldTypes.LONG:
                return value instanceof Number ? Long.valueOf(((Number) value).longValue()) : value;
            case FieldTypes.FLOAT:
                return value instanceof Number ? Float.valueOf(((Number) value).floatValue()) : value;
            default:
                return value;
        }
    }
}
