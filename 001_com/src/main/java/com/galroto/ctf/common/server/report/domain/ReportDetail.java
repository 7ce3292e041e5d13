/*
 * Read-only view of a stored report: its ids, title, type, category, description, project, access
 * level, creator, created and modified dates, a deleted flag and five required flags; no setters
 * are declared.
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
	 * The five required flags return boxed Boolean and may be null, so callers must check before
	 * unboxing; the deleted flag above is primitive and cannot be null.
	 */
	public Boolean isAlmRequired();

	public Boolean isDatamartRequired();

	public Boolean isEventsRequired();

	public Boolean isCollabRequired();

	public Boolean isScmRequired();

}
