/*
 * Fixed catalogue of the five supported report types. Each holds a title, description, category,
 * image path, chart and form config paths, a time-to-live and six data-source requirement flags.
 * Only the config paths are kept; getChartConfig and getFormConfig fetch contents through
 * ReportConfigFileReader on each call. A case-insensitive map built once from the type strings
 * backs getInstance, and toString returns the same string.
 */
package com.galroto.ctf.common.server.types;

import com.galroto.ctf.common.util.ReportConfigFileReader;
import com.jalvinex.sf.migratorator.reports.ReportCategory;

import java.util.Map;
import java.util.TreeMap;

/**
 * Contains the values for all the report types supported
 * 
 */

public enum ReportType {
	/**
	 * Arguments run type, title, description, category, image, chart path, form path,
	 * time-to-live, then alm, datamart, events, devOps, collab, scm. E.g. ScmCommits passes false,
	 * true, false, false, false, true: it needs datamart and scm. Tracker and Task pass a null
	 * chart path and time-to-live 0.
	 */
	ArtifactClosed("ArtifactClosed", "Artifact Closed", "Artifact Closed",
			ReportCategory.ActivityReports,
			"/ctf/images/reports/activity/ArtifactClosed.png",
			"/reports/activity/ArtifactClosed/ChartConfig.json",
			"/reports/activity/ArtifactClosed/FormConfig.json", 24, true, true,
			false, false, false, false), ArtifactCreated("ArtifactCreated",
			"Artifact Created", "Artifact Created",
			ReportCategory.ActivityReports,
			"/ctf/images/reports/activity/ArtifactCreated.png",
			"/reports/activity/ArtifactCreated/ChartConfig.json",
			"/reports/activity/ArtifactCreated/FormConfig.json", 24, true, true,
			false, false, false, false), ScmCommits("ScmCommits",
			"Scm Commits", "Scm Commits", ReportCategory.ActivityReports,
			"/ctf/images/reports/activity/ScmCommits.png",
			"/reports/activity/ScmCommits/ChartConfig.json",
			"/reports/activity/ScmCommits/FormConfig.json", 24, false, true,
			false, false, false, true), Tracker("Tracker", "Tracker",
			"Tracker Report", ReportCategory.TableReports,
			"/ctf/images/reports/table/Tracker.png", null,
			"/reports/table/tracker/FormConfig.json", 0, true, false, false,
			false, false, false), Task("Task", "Task", "Task Report",
			ReportCategory.TableReports, "/ctf/images/reports/table/Task.png",
			null, "/reports/table/task/FormConfig.json", 0, true, false, false,
			false, false, false);

	private String mType;

	private String mTitle;

	private String mDescription;

	private ReportCategory mCategory;

	private String mImageUrl;

	private String mFormJson;

	private String mChartJson;

	private int mTimeToLive;

	private boolean mAlmRequired;
	private boolean mDatamartRequired;
	private boolean mEventsRequired;
	private boolean mDevOpsRequired;
	private boolean mCollabRequired;
	private boolean mScmRequired;

	/**
	 * The chart path parameter comes before the form path, the reverse of the field order, so
	 * swapping them in a constant makes each getter read the other file.
	 */
	private ReportType(String type, String title, String description,
			ReportCategory category, String imageUrl, String chartJson,
			String formJson, int timeToLive, boolean almRequired,
			boolean datamartRequired, boolean eventsRequired,
			boolean devOpsRequired, boolean collabRequired, boolean scmRequired) {
		mType = type;
		mTitle = title;
		mDescription = description;
		mCategory = category;
		mImageUrl = imageUrl;
		mChartJson = chartJson;
		mFormJson = formJson;
		mTimeToLive = timeToLive;
		mAlmRequired = almRequired;
		mDatamartRequired = datamartRequired;
		mEventsRequired = eventsRequired;
		mDevOpsRequired = devOpsRequired;
		mCollabRequired = collabRequired;
		mScmRequired = scmRequired;
	}

	public ReportCategory getCategory() {
		return mCategory;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	/**
	 * For Tracker and Task the chart path is null and is passed to the reader as is.
	 */
	public String getChartConfig() {
		return ReportConfigFileReader.getReportConfig(mChartJson);
	}

	public String getFormConfig() {
		return ReportConfigFileReader.getReportConfig(mFormJson);
	}

	public int getTimeToLive() {
		return mTimeToLive;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}

	public boolean isAlmRequired() {
		return mAlmRequired;
	}
	
	public boolean isDatamartRequired() {
		return mDatamartRequired;
	}

	public boolean isEventsRequired() {
		return mEventsRequired;
	}

	public boolean isDevOpsRequired() {
		return mDevOpsRequired;
	}

	public boolean isCollabRequired() {
		return mCollabRequired;
	}

	public boolean isScmRequired() {
		return mScmRequired;
	}

	/**
	 * Filled by the static block below, which can call values() because enum constants are built
	 * before later static fields.
	 */
	private static Map<String, ReportType> reportTypeMap = new TreeMap<String, ReportType>(
			String.CASE_INSENSITIVE_ORDER);

	static {
		for (ReportType t : values()) {
			reportTypeMap.put(t.getValue(), t);
		}
	}

	public String getValue() {
		return mType;
	}

	/**
	 * Lookup ignores case: "scmcommits" returns ScmCommits. An unknown string throws
	 * IllegalArgumentException with no message; null throws NullPointerException from the
	 * comparator.
	 */
	public static ReportType getInstance(String value) {
		ReportType result = reportTypeMap.get(value);
		if (result == null) {
			throw new IllegalArgumentException();
		} else {
			return result;
		}
	}

	/**
	 * Each type string equals its constant name, so toString output works with both valueOf and
	 * getInstance.
	 */
	public String toString() {
		return getValue();
	}
}
