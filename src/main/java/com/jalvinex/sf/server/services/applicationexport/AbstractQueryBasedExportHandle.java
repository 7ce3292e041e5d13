/*
 * Runs a search query supplied by the subclass against the export context and wraps the data list
 * it returns, together with export options that subclasses can override, as the export result.
 */
package com.jalvinex.sf.server.services.applicationexport;

import com.jalvinex.sf.server.common.querygenerator.SearchExportQuery;
import com.jalvinex.sf.server.services.core.DataList;

import java.util.Map;

/**
 * Base class for export handlers that are based on search queries
 */
public abstract class AbstractQueryBasedExportHandle implements ApplicationExportHandle {
    /**
     * This is called while the base class is being built, before subclass fields are set, so
     * getQuery must not rely on them.
     */
    private SearchExportQuery mQuery = getQuery();

    public ExportResult doExport(Map context) throws CouldNotExportException {
        DataList dataList = mQuery.execute(context);
        // A null data list gives no export result.
        if (dataList == null) {
            return null;
        }
        ExportResult result = new DataListExportResult(dataList, getDataListExportOptions());
        return result;
    }

    protected DataListExportOptions getDataListExportOptions() {
        return new DataListExportOptions();
    }

    protected abstract SearchExportQuery getQuery();

}
