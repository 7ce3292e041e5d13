package com.galroto.ctf.common.services.report;

import com.galroto.ctf.common.exceptions.InvalidReportException;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface ReportService {

    void getReportById(String guid, String... sessionKey)
            throws InvalidReportException;

}
