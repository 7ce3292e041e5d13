package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfSystemException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DataList holds data from the database in accordance with the ComplexValue
 * specification. In addition to the behavior defined in List, DataList
 * holds named columns whose data types are one of the data types defined in
 * ComplexValue. The DataList also defines behavior to page and
 * iterate itself.
 */
public abstract class DataList<E extends DataRow> extends ArrayList<E> implements Serializable 
{
	/**
	 * When true, page counts come from totalCount instead of the row count, and getPage copies
	 * from the start of the list and ignores the page number.
	 */
	private boolean databasePaginated;
	/**
	 * This is only read while databasePaginated is true. It is never derived from size().
	 */
	private int totalCount;
	private static final long serialVersionUID = 6857999856647597909L;

	/**
	 * Returns the databasePaginated.
	 * @return boolean
	 */
	public boolean isDatabasePaginated() {
		return databasePaginated;
	}

	/**
	 * Sets the databasePaginated.
	 * @param databasePaginated The databasePaginated to set
	 */
	public void setDatabasePaginated(boolean databasePaginated) {
		this.databasePaginated = databasePaginated;
	}

	/**
	 * Returns the totalCount.
	 * @return int
	 */
	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * Sets the totalCount.
	 * @param totalCount The totalCount to set
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Specifies whether or not the column with the given name is included in 
	 * this data list. 
	 * 
	 * @param columnName  name of column to test for existence
	 * @return true if the column is available in this data list; otherwise return false.
	 */
    public abstract boolean isColumnAvailable(String columnName);
    
	/**
	 * Adds a row of data to the data list. The size of the DataList is
	 * increased by one.
	 * 
	 * @param columnData
	 *            The column data for the new row.
	 */
	public abstract E addRow(Object[] columnData);

	/**
	 * Returns an array of strings that are the column names for the 
	 * data list.
	 * 
	 * @return List of headers
	 */
	public abstract String[] getColumnNames();

	/** Sets the names of the columns in the data list. */
	public abstract void setColumnNames(String[] columnNames);

	/**
	 * Looks up the data in the specified row at the specified column for this
	 * data list.
	 * 
	 * @param row
	 *            The index of the row in the data list. The row is zero indexed
	 *            like an array (e.g. the first row is zero).
	 * @param column
	 *            The index of the column in the data list. The column index is
	 *            zero indexed like an array (e.g. the first column is zero).
	 * @return The column data at the specified table position. If there is no
	 *         data at the specified position, null is returned.
	 * @exception ArrayIndexOutOfBoundsException
	 *                Row index is out of bounds.
	 * @exception InvalidColumnIndexException
	 *                Column index is out of bounds.
	 */
	protected abstract Object getColumnData(int row, int column);

	/**
	 * Looks up the data in the specified row at the specified column for this
	 * data list.
	 * 
	 * @param dataRow
	 *            The DataRow to look up data.
	 * @param column
	 *            The index of the column in the data list. The column index is
	 *            zero indexed like an array (e.g. the first column is zero).
	 * @return The column data at the specified table position. If there is no
	 *         data at the specified position, null is returned.
	 * @exception InvalidColumnIndexException
	 *                Column index is out of bounds.
	 */
	protected abstract Object getColumnData(E dataRow, int column);

	/**
	 * Returns the zero-based index of the column with the given name. If the
	 * column is not found, a InvalidColumnNameException is thrown.
	 * 
	 * @param columnName
	 *            The name of the column to look for.
	 * @return int
	 * @exception InvalidColumnNameException
	 *                Column name not found.
	 */
	public int getColumnIndex(String columnName) 
    {    	
		// Duplicate names resolve to the first match. A null columnName throws
		// NullPointerException unless the names are null. Both failures are unchecked, since
		// nothing is declared.
		String[] columnNames = getColumnNames();
        if (columnNames == null) 
        {
            throw new InvalidColumnNameException(columnName);
        }
        for (int i = 0; i < columnNames.length; i++) 
        {
            if (columnName.equals(columnNames[i])) 
            {
                return i;
            }
        }
        throw new InvalidColumnNameException(columnName);
	}

	/** Returns the java Class of objects included in this list. */
	public abstract Class getRowClass();

	/**
	 * Returns the number of rows in the data list.
	 * 
	 * @return The number of rows; returns 0 if the row data is empty.
	 */
	public int getRowCount() 
	{
		return getVisibleSize();
	}

	/**
	 * Returns the number of columns in the data list. If the column names are
	 * null, returns 0.
	 */
	public abstract int getColumnCount();

	/**
	 * Returns the number of pages that a paged version of this data list would
	 * have.
	 * 
	 * @param pageSize
	 *            The number of rows per page in the paged list.
	 * @return int
	 */
	public int getPageCount(int pageSize) 
	{
		// Zero and negative sizes are rejected before they reach the division below.
		if (pageSize <= 0) 
		{
			throw new IllegalArgumentException();
		}
		int rowCount;
		if (isDatabasePaginated()) 
		{
			rowCount = getTotalCount();
		} 
		else 
		{
			rowCount = getVisibleSize();
		}
		// Ceiling division: 25 rows at 10 per page gives (25 + 9) / 10 = 3. No rows gives 0 pages.
		return (rowCount + pageSize - 1) / pageSize;
	}

	/**
	 * Returns a new DataList object representing the specified page number.
	 * 
	 * @param pageNumber
	 *            The number of the page to use.
	 * @param pageSize
	 *            The number of rows per page.
	 * @exception NoSuchPageException
	 *                The page number is invalid.
	 */
	public DataList getPage(int pageNumber, int pageSize) throws NoSuchPageException 
	{
		// This uses size(), while getPageCount uses getVisibleSize() or totalCount.
		int rowCount = size();
		// An empty list asked for page 1 is returned itself, not a copy. This happens before any
		// argument checks.
		if (rowCount == 0 && pageNumber == 1) 
		{
			return this;
		}
		int minPosition;
		int maxPosition;
		if (isDatabasePaginated()) 
		{
			// The page number is not used here: the first min(size, pageSize) rows are copied. A
			// non-positive pageSize gives an empty page.
			minPosition = 0;
			maxPosition = Math.min(rowCount, pageSize) - 1;
		} 
		else 
		{
			if (pageNumber <= 0 || pageSize <= 0) 
			{
				throw new IllegalArgumentException();
			}
			// The page that would start exactly at rowCount is refused. With 20 rows at 10 per
			// page, only pages 1 and 2 exist.
			if ((pageNumber - 1) * pageSize >= rowCount) 
			{
				throw new NoSuchPageException(pageNumber);
			}
			minPosition = (pageNumber - 1) * pageSize;
			if (rowCount == 0) 
			{
				minPosition = 0;
			}
			// The last page is clipped. Page 3 of 25 rows at 10 per page covers indexes 20 to 24.
			maxPosition = pageNumber * pageSize - 1;
			if (maxPosition > rowCount - 1) 
			{
				maxPosition = rowCount - 1;
			}
		}
		DataList page;
		try 
		{
			// Subclasses need an accessible no-argument constructor, or this fails with an
			// unchecked SfSystemException. The copy starts with default flags, so
			// databasePaginated, totalCount and the truncated flag are not carried over.
			page = (DataList) this.getClass().newInstance();
		} 
		catch (InstantiationException e) 
		{
			// this should never happen
			throw new SfSystemException(e);
		} 
		catch (IllegalAccessException e) 
		{
			// this should never happen
			throw new SfSystemException(e);
		}
		page.setColumnNames(getColumnNames());
		for (int i = minPosition; i <= maxPosition; i++) 
		{
			E dataRow = get(i);
			// Rows are added by reference, so the page and this list share the same row objects.
			page.add(dataRow);
		}
		return page;
	}

	public String toString() 
	{
		StringBuffer buf = new StringBuffer();
		String[] colNames = getColumnNames();
		buf.append("<");
		if (colNames != null) 
		{
			for (String colName : colNames) 
			{
				buf.append(colName);
				// Every name is followed by a comma, including the last.
				buf.append(",");
			}
		} 
		else 
		{
			buf.append("no column names");
		}
		buf.append(">\n");
		for (Iterator<E> i = iterator(); i.hasNext();) 
		{
			E dataRow = i.next();
			buf.append("(");
			buf.append(dataRow.toString());
			buf.append(")\n");
		}
		return buf.toString();
	}

	/** Return a DataListIterator over this entire list. */
	public DataListIterator getListIterator() 
	{
		// An empty list gives a maximum of -1, so the first next() returns false. The range
		// follows getRowCount(), which subclasses can narrow by overriding getVisibleSize().
		return new DataListIteratorImpl(this, 0, getRowCount() - 1);
	}

	/** Return a DataListIterator over a page of items from this list. */
	public DataListIterator getListIterator(int page, int pageSize) throws NoSuchPageException 
	{
		// Positions in the returned iterator index into the new page and start at 0.
		return getPage(page, pageSize).getListIterator();
	}

	/**
	 * Return a List of this column's values.  Only valid for objects of the same class.
	 * @param columnName The name of the column for which the List is generated.
	 * @return The generated List
	 * @throws com.jalvinex.sf.server.services.core.InvalidColumnNameException
	 */
	public abstract List getColumnList(String columnName) throws InvalidColumnNameException;

    /** Returns the number of rows viewable using the iterator. */
    public int getVisibleSize()
    {
        return size();
    }

    private boolean mIsTruncated = false;

    /** A DataList is truncated if it contained more results that could be returned. */ 
    public void setIsTruncated(boolean isTruncated) {mIsTruncated = isTruncated;}

    /** A DataList is truncated if it contained more results that could be returned. */
    public boolean isTruncated() {return mIsTruncated;}

}
