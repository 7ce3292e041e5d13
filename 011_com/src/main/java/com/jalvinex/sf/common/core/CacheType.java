package com.jalvinex.sf.common.core;

/**
 * This class defines the constants for the different types of caches.
 * 
 */
public class CacheType {
	/** cache to hold the chtf_project_data and chtf_tracker data */
	public static final String PROJECT_DATA_CACHE = "ProjectDOCache"; //$NON-NLS-1$

	/** cache to hold the chtf_project_activity data */
	public static final String PROJECT_ACTIVITY_CACHE = "ProjectActivityCache"; //$NON-NLS-1$

	/** cache to hold modTime of FRS plug files on filesystem */
	public static final String FRS_FILE_MOD_DATE_CACHE = "FrsFileModDateCache"; //$NON-NLS-1$

	/**
	 * cache used to hold namespace objects that we can safely order by a field
	 */
	public static final String SOAP_ORDERED_QUERY_CACHE = "SoapOrderedQueryCache"; //$NON-NLS-1$

	/** cache to hold template projectId to HomePageId mapping */
	public static final String TEMPLATED_PROJECT_HOME_PAGE_ID_CACHE = "TemplatedProjectHomePageIdCache"; //$NON-NLS-1$

	/** cache which stores the ids of every reference component from a page */
	public static final String TEMPLATED_PAGE_CACHE = "TemplatedPageCache"; //$NON-NLS-1$

	/** cache which stores the plugId of the template plug file */
	public static final String TEMPLATE_HTML_PAGE_CACHE = "TemplateHtmlPageCache"; //$NON-NLS-1$

	/**
	 * cache which stores the list of objects that are referenced by a page
	 * indexed by pageId
	 */
	public static final String TEMPLATED_OBJECTS_CACHE = "TemplatedObjectsCache"; //$NON-NLS-1$

	/** cache which stores the list of Pages (overview) for the projects */
	public static final String PROJECT_PAGES_CACHE = "ProjectPageCache"; //$NON-NLS-1$

	/**
	 * cache which stores PageComponent objects
	 */
	public static final String PAGE_COMPONENT_CACHE = "PageComponentCache"; //$NON-NLS-1$

	/**
	 * cache which stores a pages hidden status
	 */
	public static final String PAGE_HIDDEN_CACHE = "PageHiddenCache"; //$NON-NLS-1$

	/**
	 * cache which stores the list of News Objects (CategoryNews) for the
	 * projects
	 */
	public static final String NEWS_FEED_CACHE = "NewsFeed"; //$NON-NLS-1$

	/**
	 * cache which stores the list of Post Objects (Discussion Post) for the
	 * projects
	 */
	public static final String POST_FEED_CACHE = "PostFeed"; //$NON-NLS-1$

	/** cache to hold role permission */
	public static final String ROLE_PATH_CACHE = "RolePathCache"; //$NON-NLS-1$

	/** cache to hold project toolbar data */
	public static final String PROJECT_TOOLBAR_CACHE = "ProjectToolbarCache"; //$NON-NLS-1$

	/** cache to hold recently accessed artifacts */
	public static final String RECENT_ACCESS_CACHE = "RecentAccessCache"; //$NON-NLS-1$

	/** cache to hold planning folder health metrics and stats data */
	public static final String PLANNING_FOLDER_STATS_SNAPSHOTS_CACHE = "PlanningFolderStatsSnapshotsCache"; //$NON-NLS-1$

	/** cache to hold long hours data */
	public static final String LONG_HOURS_CACHE = "LongHoursCache"; //$NON-NLS-1$

	/**
	 * Cache to store user ids to user names mapping
	 */
	public static final String USERID_TO_USERNAME_CACHE = "UserIdToUsernameCache"; //$NON-NLS-1$

	/**
	 * Cache to store user name to UserDO mapping
	 */
	public static final String USERNAME_TO_POJO_CACHE = "UserNameToPojoCache"; //$NON-NLS-1$

	/**
	 * Cache to store private flag for projects
	 */
	public static final String PRIVATE_PROJECTS_CACHE = "PrivateProjectsCache"; //$NON-NLS-1$

	/**
	 * Cache for planning folder attributes that do not change that often
	 */
	public static final String LIGHT_PLANNING_FOLDER = "LightPlanningFolderCache"; //$NON-NLS-1$

	/**
	 * Cache to store computer names for which http destination failed once
	 */
	public static final String DESTINATION_BLACKLIST_CACHE = "DestinationBlacklistCache"; //$NON-NLS-1$

	/**
	 * Cache to store HTTP_DESTINATION objects that store information related to
	 * linked application integration
	 */
	public static final String LINKED_APP_CACHE = "LinkedAppCache"; //$NON-NLS-1$

	/**
	 * Cache to store objectId to ProjectId mapping
	 */
	public static final String OBJECTID_TO_PROJECTID_CACHE = "ObjectIdToProjectIdCache"; //$NON-NLS-1$

	/**
	 * Cache to store ProjectId to PlugConfigParamDO mapping
	 */
	public static final String PROJECT_PLUG_CONFIG_CACHE = "ProjectIdToPlugConfigParamDOCache"; //$NON-NLS-1$

	/**
	 * Cache to store user display permission data
	 */
	public static final String USER_DISPLAY_PERMISSION_CACHE = "UserDisplayPermissionCache"; //$NON-NLS-1$

	/**
	 * Cache to store SOAP FileObjects
	 */
	public static final String SOAP_FILEOBJECT_CACHE = "SoapFileObjectCache"; //$NON-NLS-1$

	/**
	 * Cache to store scm permission data
	 */
	public static final String SCM_PERMISSION_CACHE = "ScmPermissionCache"; //$NON-NLS-1$
}
