/*
 * Declares the operations on datamart reports and metrics: creating, reading, updating and
 * deleting each, and linking a metric to a report as a drill-down. Every method ends with a
 * UserSessionKey varargs, so a caller may pass no key, one key or several; what each count means
 * is left to the implementation.
 */
package com.galroto.ctf.datamart.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.jalvinex.sf.server.services.datamart.DatamartMetricDO;
import com.jalvinex.sf.server.services.datamart.DatamartReportDO;
import com.jalvinex.sf.server.types.DatamartMetricKey;
import com.jalvinex.sf.server.types.DatamartReportKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Map;
import java.util.Set;

/**
 * Reports and metrics of the datamart.
 */
public interface DatamartService {

    void createDrillDown(DatamartMetricKey datamartMetricKey, DatamartReportKey datamartReportKey, Map<String,String> properties, UserSessionKey... sessionKey);

    DatamartMetricDO createMetric(DatamartReportKey datamartReportKey, String value, String label, String family, String arg4, String arg5, String description, boolean flag, Map<String,String> properties, Set<String> parameters, UserSessionKey... sessionKey);

    DatamartReportDO createReport(String objectType, String timeScale, String label, String description, String value, Map<String,String> properties, UserSessionKey... sessionKey);

    void deleteMetric(DatamartMetricKey datamartMetricKey, UserSessionKey... sessionKey);

    void deleteReport(DatamartReportKey datamartReportKey, UserSessionKey... sessionKey);

    /**
     * Of the two lookups by key, only this one declares NoSuchObjectException; getReport by key
     * declares none, while getReport by object type and time scale does.
     */
    DatamartMetricDO getMetric(DatamartMetricKey datamartMetricKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    DatamartReportDO getReport(DatamartReportKey datamartReportKey, UserSessionKey... sessionKey);

    DatamartReportDO getReport(String objectType, String timeScale, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * Both setters declare VersionMismatchException, so each call site must handle it, and each
     * returns a data object of the same type rather than void.
     */
    DatamartMetricDO setMetricData(DatamartMetricDO metric, UserSessionKey... sessionKey)
            throws VersionMismatchException;

    DatamartReportDO setReportData(DatamartReportDO report, UserSessionKey... sessionKey)
            throws VersionMismatchException;

}
