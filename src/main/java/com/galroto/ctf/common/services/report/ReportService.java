/*
 * Reads a saved Report by its string id and declares InvalidReportException; session keys are
 * String varargs here.
 */
package com.galroto.ctf.common.services.report;

import com.galroto.ctf.common.exceptions.InvalidReportException;
import com.galroto.ctf.common.server.report.domain.Report;

/**
 * Reads the saved reports.
 */
public interface ReportService {

    Report getReportById(String reportId, String... sessionKey)
            throws InvalidReportException;

}
