package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.SfKey;

import java.util.Date;

/**
 * A cursor over the rows of a {@link DataList}, reading column values of the current row by
 * column index or name. It starts before the first row.
 */
public interface DataListIterator {
    boolean next();

    boolean previous();

    boolean isBeforeFirst();

    boolean isAfterLast();

    boolean isFirst();

    boolean isLast();

    void beforeFirst();

    void afterLast();

    /**
     * Moves to the given row.
     *
     * @return false if there is no such row
     */
    boolean absolute(int row);

    int getInt(int columnIndex) throws InvalidColumnIndexException;

    int getInt(String columnName) throws InvalidColumnNameException;

    long getLong(int columnIndex) throws InvalidColumnIndexException;

    long getLong(String columnName) throws InvalidColumnNameException;

    double getDouble(int columnIndex) throws InvalidColumnIndexException;

    double getDouble(String columnName) throws InvalidColumnNameException;

    String getString(int columnIndex) throws InvalidColumnIndexException;

    String getString(String columnName) throws InvalidColumnNameException;

    Date getDate(int columnIndex) throws InvalidColumnIndexException;

    Date getDate(String columnName) throws InvalidColumnNameException;

    boolean getBoolean(int columnIndex) throws InvalidColumnIndexException;

    boolean getBoolean(String columnName) throws InvalidColumnNameException;

    SfKey getKey(int columnIndex) throws InvalidColumnIndexException;

    SfKey getKey(String columnName) throws InvalidColumnNameException;

    Object getColumnData(int columnIndex) throws InvalidColumnIndexException;

    Object getColumnData(String columnName) throws InvalidColumnNameException;
}
