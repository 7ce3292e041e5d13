/*
 * Creates report fixtures in the database by passing values through to the report, metadata, type
 * and category repositories. createReports builds one report per title, cycling through the
 * shorter attribute arrays, and hands each one to createReport. The three other methods walk every
 * constant of the ReportType or ReportCategory enum and register one row per constant.
 */
package com.galroto.ctf;

import com.galroto.ctf.common.server.report.domain.Report;
import com.galroto.ctf.common.server.types.ReportAccessLevel;
import com.galroto.ctf.common.server.types.ReportCategory;
import com.galroto.ctf.common.server.types.ReportType;
import com.galroto.ctf.ejb.report.domain.ReportCategoryRepository;
import com.galroto.ctf.ejb.report.domain.ReportMetaDataRepository;
import com.galroto.ctf.ejb.report.domain.ReportRepository;
import com.galroto.ctf.ejb.report.domain.ReportTypeRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Static Factory for obtaining fixture Report entities created ready-to-use in
 * the database.
 * 
 */
public class ReportTestUtilsFactory {

	/**
	 * Passes its arguments in the same order to ReportRepository.create and returns whatever
	 * Report the repository builds.
	 */
	public static Report createReport(ReportRepository mReportRepository, String reportTitle, String description, String reportTypeId, String reportCategoryId, String projectId, int createdById,
			String accessLevel, Map<String, Serializable> parametersMap) {
		return mReportRepository.create(reportTitle, description, reportTypeId, reportCategoryId, projectId, createdById, accessLevel, parametersMap);
	}

	/**
	 * Each attribute array is indexed modulo its length, so it may be shorter than the title list:
	 * with five titles and createdByArr {7, 9}, the reports are created by 7, 9, 7, 9, 7. Every
	 * array must be non-empty when there are titles, or the modulo throws ArithmeticException. An
	 * empty title list returns an empty list.
	 */
	public static List<Report> createReports(ReportRepository mReportRepository, List<String> reportTitles, int[] createdByArr, ReportType[] reportTypes, String projectId, ReportAccessLevel[] reportAccessLevels) {
		List<Report> reports = new ArrayList<Report>();
		Map<String, Serializable> paramMap = new HashMap<String, Serializable>();
		int reportCnt = reportTitles.size();
		for (int i = 0; i < reportCnt; i++) {
			String title = reportTitles.get(i);
			String description = title;
			// Type and category are read from the same ReportType element, so each report's
			// category always matches its type.
			String reportType = reportTypes[i % reportTypes.length].getValue();
			String category = reportTypes[i % reportTypes.length].getCategory().getValue();
			int createdBy = createdByArr[i % createdByArr.length];
			String accessLevel = reportAccessLevels[i % reportAccessLevels.length].getValue();
			// The one map is reused across iterations and grows by one entry per title, so the
			// third call to createReport is handed a map holding three key/value pairs.
			paramMap.put(title + "param_key", title + "param_value");
			// add the new Reports that were created
			reports.add(createReport(mReportRepository, title, description, reportType, category, projectId, createdBy, accessLevel, paramMap));
		}
		return reports;
	}

	public static void createReportTypeMetadata(ReportMetaDataRepository mReportMetaDataRepository) {
		for (ReportType reportType : ReportType.values()) {
			mReportMetaDataRepository.createReportTypeMetaData(reportType.getCategory().getValue(), reportType.getValue(), reportType.getFormConfig(), reportType.getChartConfig(), reportType.getTimeToLive());
		}
	}
	public static void createReportType(ReportTypeRepository mReportTypeRepository) 
	{
		for (ReportType reportType : ReportType.values()) {
			mReportTypeRepository.createReportType(reportType.getValue(), reportType.getTitle(), reportType.getImageUrl(), reportType.getImageUrl(), reportType.isAlmRequired(), reportType.isDatamartRequired(),
					reportType.isEventsRequired(), reportType.isDevOpsRequired(), reportType.isCollabRequired(), reportType.isScmRequired());
		}
	}
	
	public static void createReportCategory(ReportCategoryRepository mReportCategoryRepository) {
		for (ReportCategory reportCategory : ReportCategory.values()) {
			mReportCategoryRepository.createReportCategory(reportCategory.getValue(), reportCategory.getTitle(), reportCategory.getDescription());
		}
	}
}
