/*
 * Declares one tracker graph report call that takes a project key, a String array, an untyped
 * Object and four positional booleans, and returns an ArtifactGraphReportList.
 */
package com.galroto.ctf.reporting.service;

import com.jalvinex.sf.server.services.reporting.ArtifactGraphReportList;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Tracker reports.
 */
public interface ReportingService {

    ArtifactGraphReportList executeTrackerGraphReport(ProjectKey projectKey, String[] value, Object arg2, boolean flag, boolean arg4, boolean arg5, boolean arg6, UserSessionKey... sessionKey);

}
