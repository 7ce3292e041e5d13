/*
 * Collects what a report grid needs: a title, an export id, column headers, row data, a message,
 * summary statistics and sub-columns grouped under main columns. Column headers live in two
 * parallel lists, keys and labels, which both addColumnHeader methods grow together so that index
 * i of each list describes the same column, and both return this so calls can be chained. Row data
 * is held as a plain Object, set either as a list of maps or as a JSON array, so callers of
 * getData must check which type they received.
 */
package com.galroto.ctf.common.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;

public class GridConfig implements Serializable {
    private static final long serialVersionUID = -795904616340872203L;
    
    private String mTitle;
    private String mExportId;
    private List<String> mColumnHeaderKeys = new ArrayList<String>();
    private List<String> mColumnHeaderLabels = new ArrayList<String>();
    private Object mData;
    private String mGridMessage;
    private String mSummaryStatistics;
    private Map<String, Set<String>> mSubColumns = new HashMap<String, Set<String>>();

    public String getTitle() {
      return mTitle;
    }
   
    public void setTitle(String title) {
      mTitle = title;
    }
    
    public String getExportId() {
        return mExportId;
    }

    public void setExportId(String exportId) {
        mExportId = exportId;
    }
    
    
    /**
     * Uses one string as both key and label, so addColumnHeader("Name") appends Name to each list.
     */
    public GridConfig addColumnHeader(final String header) {
        mColumnHeaderKeys.add(header);
        mColumnHeaderLabels.add(header);
    	return this;
    }
    
    public GridConfig addColumnHeader(final String hdrKey, final String hdrLabel) {
      mColumnHeaderKeys.add(hdrKey);
      mColumnHeaderLabels.add(hdrLabel);
      return this;
    }

    public List<String> getColumnHeaderKeys() {
        return mColumnHeaderKeys;
    }

    /**
     * Replaces only the key list, so the caller must keep keys and labels the same length and
     * order.
     */
    public void setColumnHeaderKeys(List<String> columnHdrKeys) {
        mColumnHeaderKeys = columnHdrKeys;
    }
    
   public List<String> getColumnHeaderLabels() {
     return mColumnHeaderLabels;
   }

   public void setColumnHeaderLabels(List<String> columnHeaderLabels) {
     mColumnHeaderLabels = columnHeaderLabels;
   }

    public Object getData() {
        return mData;
    }

	public void setDataAsList(List<Map<String, Object>> dataList) {
		mData = dataList;
	}

	public void setDataAsJSONArray(JSONArray dataJSON) {
		mData = dataJSON;
	}

	public String getGridMessage() {
	    return mGridMessage;
	}

    public void setGridMessage(String gridMessage) {
         mGridMessage = gridMessage;
    }
    
    public void setSummaryStatistics(String summaryStatistics) {
    	mSummaryStatistics = summaryStatistics;
    }

    public String getSummaryStatistics() {
    	return mSummaryStatistics;
    }
    
    /**
     * Returns the field itself, so changes made through it show up in this grid.
     */
    public Map<String, Set<String>> getSubColumns() {
      return mSubColumns;

    }
    /**
     * A second call with the same main column name replaces the set stored before.
     */
    public void addSubColumns(String mainColumnName, Set<String> subColumns) {
      mSubColumns.put(mainColumnName, subColumns);
    }
    
}
