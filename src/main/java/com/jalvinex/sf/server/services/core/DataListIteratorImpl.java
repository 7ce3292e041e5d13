/*
 * A cursor over an inclusive range of rows in a DataList, starting before the first row. next,
 * previous, absolute and the position methods move or test the cursor, and every typed getter
 * reads the cell at the current position through the list's getColumnData. Column names are mapped
 * to indices once, in the constructor, so name lookups never scan the list's names again.
 * DataList.getListIterator builds one over rows 0 to getRowCount() - 1, so an empty list gives a
 * maximum of -1 and the first next() returns false.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.SfKey;

import java.util.Date;
import java.util.HashMap;

/**
 * DataListIterator implementation.
 */
public class DataListIteratorImpl implements DataListIterator
{
    private DataList mDataList;
    /** iterator position (index of the current row) */
    private int mPosition;
    /**
     * Inclusive bounds of the rows this cursor may visit, as row indices of the list.
     */
    private int mMinPosition;
    private int mMaxPosition;
    /**
     * Column name to index, copied from the list's names at construction; names set on the list
     * later are not seen here.
     */
    private HashMap mColumnIndexMap;

    public DataListIteratorImpl(DataList dataList, int minPosition, int maxPosition)
    {
        mDataList = dataList;
        mColumnIndexMap = new HashMap();
        mMinPosition = minPosition;
        mMaxPosition = maxPosition;
        // Starts one before the range so the first next() lands on the first row. Example: with 0
        // and 2, position -1 becomes 0, 1, 2, and the fourth call returns false.
        mPosition = minPosition - 1;

        // add column name mapping to a hash map
        String[] columnNames = dataList.getColumnNames();
        if (columnNames != null)
        {
            for (int i = 0; i < columnNames.length; i++)
            {
                String columnName = columnNames[i];
                // With a duplicated column name, the later index overwrites the earlier one.
                mColumnIndexMap.put(columnName, i);
            }
        }
    }

    public boolean next()
    {
        // next never moves past the maximum, so isAfterLast only becomes true after afterLast().
        if (mPosition < mMaxPosition)
        {
            ++mPosition;
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean previous()
    {
        // previous stops on the minimum and never returns to the before-first state; use
        // beforeFirst for that.
        if (mPosition > mMinPosition)
        {
            --mPosition;
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isBeforeFirst()
    {
        return (mPosition < mMinPosition);
    }

    public boolean isAfterLast()
    {
        return (mPosition > mMaxPosition);
    }

    public boolean isFirst()
    {
        return (mPosition == mMinPosition);
    }

    public boolean isLast()
    {
        return (mPosition == mMaxPosition);
    }

    public void beforeFirst()
    {
        mPosition = mMinPosition - 1;
    }

    public void afterLast()
    {
        mPosition = mMaxPosition + 1;
    }

    public boolean absolute(int row)
    {
        // The row is relative to the range. Example: with bounds 5 and 9, absolute(0) moves to 5
        // and absolute(4) to 9, while absolute(5) returns false and leaves the position as it was.
        if (row >= 0 && row <= (mMaxPosition - mMinPosition))
        {
            mPosition = row + mMinPosition;
            return true;
        }
        else
        {
            return false;
        }
    }

    public int getInt(int columnIndex) throws InvalidColumnIndexException
    {
        // The cell must hold a non-null Integer; any other value fails on the cast or unboxing
        // rather than with InvalidColumnIndexException.
        Integer intData = (Integer) getColumnData(columnIndex);
        return intData.intValue();
    }

    public int getInt(String columnName) throws InvalidColumnNameException
    {
        return getInt(nameToIndex(columnName));
    }

    public long getLong(int columnIndex) throws InvalidColumnIndexException
    {
        Long longData = (Long) getColumnData(columnIndex);
        return longData.longValue();
    }

    public long getLong(String columnName) throws InvalidColumnNameException
    {
        return getLong(nameToIndex(columnName));
    }

    public double getDouble(int columnIndex) throws InvalidColumnIndexException
    {
        Double doubleData = (Double) getColumnData(columnIndex);
        return doubleData.doubleValue();
    }

    public double getDouble(String columnName) throws InvalidColumnNameException
    {
        return getDouble(nameToIndex(columnName));
    }

    public String getString(int columnIndex) throws InvalidColumnIndexException
    {
        return (String) getColumnData(columnIndex);
    }

    public String getString(String columnName) throws InvalidColumnNameException
    {
        return getString(nameToIndex(columnName));
    }

    public Date getDate(int columnIndex) throws InvalidColumnIndexException
    {
        return (Date) getColumnData(columnIndex);
    }

    public Date getDate(String columnName) throws InvalidColumnNameException
    {
        return getDate(nameToIndex(columnName));
    }

    public boolean getBoolean(int columnIndex) throws InvalidColumnIndexException
    {
        Boolean bool = (Boolean) getColumnData(columnIndex);
        return bool.booleanValue();
    }

    public boolean getBoolean(String columnName) throws InvalidColumnNameException
    {
        return getBoolean(nameToIndex(columnName));
    }

    public SfKey getKey(int columnIndex) throws InvalidColumnIndexException
    {
        return (SfKey) getColumnData(columnIndex);
    }

    public SfKey getKey(String columnName) throws InvalidColumnNameException
    {
        return (SfKey) getColumnData(columnName);
    }

    public Object getColumnData(int columnIndex) throws InvalidColumnIndexException
    {
        // Uses the position as it stands, so next() or absolute() must be called first; otherwise
        // the list is asked for a row outside the range.
        return mDataList.getColumnData(mPosition, columnIndex);
    }

    public Object getColumnData(String columnName) throws InvalidColumnNameException
    {
        return getColumnData(nameToIndex(columnName));
    }

    private int nameToIndex(String columnName) throws InvalidColumnNameException
    {
        // Unknown names throw InvalidColumnNameException instead of returning a default index.
        Integer columnIndex = (Integer) mColumnIndexMap.get(columnName);
        if (columnIndex == null)
        {
            throw new InvalidColumnNameException(columnName);
        }
        return columnIndex.intValue();
    }
}
