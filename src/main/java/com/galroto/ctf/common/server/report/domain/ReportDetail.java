/*
 * Read-only contract for a saved report: its ids, title, type, category, description, project,
 * access level, creation and modification details, a deleted flag, and six requirement flags.
 */
package com.galroto.ctf.common.server.report.domain;

import java.util.Date;

public interface ReportDetail {
  
    public int getReportSurrogateId();
    
    public String getReportId();

    public String getReportTitle();

    public String getReportType();

    public String getReportCategory();

    public String getReportDescription();

    public String getProjectId();

    public String getReportAccessLevel();

    public Date getReportCreatedDate();

    public String getReportCreatedBy();

    public Date getReportLastModifiedDate();

    public boolean isReportDeleted();

    /**
     * These flags are boxed Boolean, unlike the primitive isReportDeleted, so they may return
     * null.
     */
    public Boolean isAlmRequired();

    public Boolean isDatamartRequired();

    public Boolean isEventsRequired();

    public Boolean isDevOpsRequired();

    public Boolean isCollabRequired();

    public Boolean isScmRequired();

}
