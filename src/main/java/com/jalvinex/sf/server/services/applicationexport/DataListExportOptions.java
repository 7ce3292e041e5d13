package com.jalvinex.sf.server.services.applicationexport;

import java.util.HashMap;
import java.util.Map;

/**
 * A class that defines options specific to the DataList-based export.
 */
public class DataListExportOptions {

    /**
     * Per-column handlers keyed by column name. Columns with no entry fall back to the default
     * handler.
     */
    private Map mColumnHandlerMap = new HashMap();
	private ColumnHandler mDefaultColumnHandler = new DefaultStringHandler();
	
	
    public DataListExportOptions() {
		super();
	}

	/**
     * Merge another group of DataListExportOptions over the top of
     * the current ones.
     * 
     * @param options the new options to add in. Existing keys are overwritten
     */
    public void addOptions(DataListExportOptions options) {
    	// A null argument leaves the current handlers unchanged.
    	if(options == null){
    		return;
    	}
    	
		// Only the per-column map is merged, and the default handler is kept. For a duplicate
		// column name the incoming handler wins.
		mColumnHandlerMap.putAll(options.mColumnHandlerMap);
    }
    
    /**
     * Set a specific translator for a given column
     */
    public void setColumnHandlerForColumn(String columnName, ColumnHandler handler) {
        mColumnHandlerMap.put(columnName, handler);
    }

    /**
     * Get the translator for a given column, or the default one if none was set
     */
    public ColumnHandler getColumnHandlerForColumn(String columnName) {
        // A handler stored as null counts as unset, so the default is returned.
        Object returnValue = mColumnHandlerMap.get(columnName);
        
        if ( returnValue == null ){
	        return mDefaultColumnHandler;
        }
        
        return (ColumnHandler) returnValue;
    }
}
