package com.galroto.ctf.common.services.report;

/**
 * The cache of the reports.
 */
public interface ReportCacheService {

}
