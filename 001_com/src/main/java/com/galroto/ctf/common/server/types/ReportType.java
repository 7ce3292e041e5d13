package com.galroto.ctf.common.server.types;

import com.galroto.ctf.common.util.ReportConfigFileReader;

import java.util.Map;
import java.util.TreeMap;

/**
 *  Report types easy access from both UI and service layer
 */
public enum ReportType {

	/**
	 * Artifact Closed
	 */
	ArtifactClosed("ArtifactClosed", "Artifact Closed", "Artifact Closed", ReportCategory.ActivityReports, "/sf-images/reports/activity/ArtifactClosed.png", 
			"/reports/activity/ArtifactClosed/ChartConfig.json", "/reports/activity/ArtifactClosed/FormConfig.json", 24, true, true, false, false, false),

	/**
	 * Artifact Created
	 */
	ArtifactCreated("ArtifactCreated", "Artifact Created", "Artifact Created", ReportCategory.ActivityReports, "/sf-images/reports/activity/ArtifactCreated.png", 
			"/reports/activity/ArtifactCreated/ChartConfig.json", "/reports/activity/ArtifactCreated/FormConfig.json", 24, true, true, false, false, false),

	/**
	 * SCM Commits
	 */
	ScmCommits("ScmCommits", "Scm Commits", "Scm Commits", ReportCategory.ActivityReports, "/sf-images/reports/activity/ScmCommits.png", 
			"/reports/activity/ScmCommits/ChartConfig.json", "/reports/activity/ScmCommits/FormConfig.json", 24, false, true, false, false, true),

	/**
	 * Tracker
	 */
	Tracker("Tracker", "Tracker", "Tracker Report", ReportCategory.TableReports, "/sf-images/reports/table/Tracker.png", 
			null, "/reports/table/tracker/FormConfig.json", 0, true, false, false, false, false);

	/**
	 * Report Type map which makes report type look up easier
	 */
	private static Map<String, ReportType> reportTypeMap;

	/**
	 * Populate report type map
	 */
	static {

		// Using Red black tree so as to retrieve items efficiently
		reportTypeMap = new TreeMap<String, ReportType>(String.CASE_INSENSITIVE_ORDER);

		// Add all reportType
		for (ReportType reportType : values()){
			// The static block runs after all constants are constructed, so getValue() already
			// returns each type string. Keys compare case-insensitively, so two values differing
			// only in case would collide, and the later one would replace the earlier.
			reportTypeMap.put(reportType.getValue(), reportType);
		}
	}
	// ==================Enum Variables===================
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
	private boolean mCollabRequired;
	private boolean mScmRequired;

	/**
	 * Instantiates a ReportType instance with parameter
	 * 
	 * @param type
	 */
	ReportType(String type, String title, String description, ReportCategory category, String imageUrl, String chartJson, String formJson, int timeToLive, 
			boolean almRequired, boolean datamartRequired, boolean eventsRequired, boolean collabRequired, boolean scmRequired){
		// Constructor arguments take chartJson before formJson, the reverse of the field order, so
		// each constant lists its chart path before its form path.
		mType = type;
		mTitle = title;
		mDescription = description;
		mCategory = category;
		mImageUrl = imageUrl;
		mChartJson = chartJson;
		mFormJson = formJson;
		// This is 24 for each activity report and 0 for Tracker.
		mTimeToLive = timeToLive;		
		// Flags are passed in the order alm, datamart, events, collab, scm; ScmCommits passes
		// false, true, false, false, true, so it needs datamart and scm but not alm.
		mAlmRequired = almRequired; 
		mDatamartRequired = datamartRequired;		
		mEventsRequired = eventsRequired;
		mCollabRequired = collabRequired;
		mScmRequired = scmRequired;
	}

	// ==================Public APIs===================

	public ReportCategory getCategory(){
		return mCategory;
	}

	public String getImageUrl(){
		return mImageUrl;
	}

	public String getChartConfig(){
		// Reads the config through ReportConfigFileReader on every call; Tracker's chart path is
		// null and is handed to the reader unchanged.
		return ReportConfigFileReader.getReportConfig(mChartJson);
	}

	public String getFormConfig(){
		return ReportConfigFileReader.getReportConfig(mFormJson);
	}

	public int getTimeToLive(){
		return mTimeToLive;
	}

	public String getTitle(){
		return mTitle;
	}

	public String getDescription(){
		return mDescription;
	}

	public boolean isAlmRequired(){
		return mAlmRequired;
	}

	public boolean isDatamartRequired(){
		return mDatamartRequired;
	}

	public boolean isEventsRequired(){
		return mEventsRequired;
	}

	public boolean isCollabRequired(){
		return mCollabRequired;
	}

	public boolean isScmRequired(){
		return mScmRequired;
	}

	/**
	 * Returns the string representation of this enum
	 * 
	 * @return - return its string value
	 */
	public String getValue(){
		// This string is the key under which the type is stored in reportTypeMap.
		return mType;
	}

	/**
	 * Returns reportType by value
	 * 
	 * @param value
	 */
	public static ReportType getInstance(String value) {
		// Lookup ignores case, so "trackeR" returns Tracker. A null value throws
		// NullPointerException from the case-insensitive comparator, not IllegalArgumentException.
		ReportType result = reportTypeMap.get(value);
		if (result == null){
			// An unknown value fails with an exception that has no message; this method never
			// returns null.
			throw new IllegalArgumentException();
		}
		return result;

	}

	/**
	 * Returns the string representation of this enum
	 * 
	 * @return - return its string value
	 */
	@Override
	public String toString(){
		// Returns the type value, so string concatenation produces a key that getInstance accepts.
		return this.getValue();
	}

}
