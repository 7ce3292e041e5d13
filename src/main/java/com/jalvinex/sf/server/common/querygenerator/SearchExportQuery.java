package com.jalvinex.sf.server.common.querygenerator;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.Map;

/**
 * A query run for an export, with its bind variable values taken from the export context.
 */
public interface SearchExportQuery {
    DataList execute(Map context);
}
