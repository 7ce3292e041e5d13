package com.jalvinex.sf.common.core;

/**
 * All cache types that are available for caching within the system.
 */
public class CacheType {

    /** Project data cache. */
    public static final String PROJECT_DATA_CACHE = "ProjectDOCache";

    /** Project ID paths cache. */
    public static final String PROJECT_ID_PATHS_CACHE = "ProjectIdPathsCache";

    /** Cache used to compute last activity date for each project. */
    public static final String PROJECT_ACTIVITY_CACHE = "ProjectActivityCache";

    /** Cache used to serve FrsFileModDate from database. */
    public static final String FRS_FILE_MOD_DATE_CACHE = "FrsFileModDateCache";

    /** Cache used to hold SOAP ordered queries. */
    public static final String SOAP_ORDERED_QUERY_CACHE = "SoapOrderedQueryCache";

    /** Project home page cache. */
    public static final String TEMPLATED_PROJECT_HOME_PAGE_ID_CACHE = "TemplatedProjectHomePageIdCache";

    /** Templated pages cache. */
    public static final String TEMPLATED_PAGE_CACHE = "TemplatedPageCache";

    /** Templated html page cache. */
    public static final String TEMPLATE_HTML_PAGE_CACHE = "TemplateHtmlPageCache";

    /** Templated objects associated with pages cache. */
    public static final String TEMPLATED_OBJECTS_CACHE = "TemplatedObjectsCache";

    /** Project pages cache. */
    public static final String PROJECT_PAGES_CACHE = "ProjectPageCache";

    /** Page components cache. */
    public static final String PAGE_COMPONENT_CACHE = "PageComponentCache";

    /** Page hidden cache. */
    public static final String PAGE_HIDDEN_CACHE = "PageHiddenCache";

    /** News Feed cache. */
    public static final String NEWS_FEED_CACHE = "NewsFeed";

    /** Post Feed cache. */
    public static final String POST_FEED_CACHE = "PostFeed";

    /** SCM role path cache */
    public static final String ROLE_PATH_CACHE = "RolePathCache";

    /** Project toolbar cache */
    public static final String PROJECT_TOOLBAR_CACHE = "ProjectToolbarCache";

    /** Home page recent access cache. */
    public static final String RECENT_ACCESS_CACHE = "RecentAccessCache";

    /** Planning folder statistic summaries cache. */
    public static final String PLANNING_FOLDER_STATS_SNAPSHOTS_CACHE = "PlanningFolderStatsSnapshotsCache";

    /** Long hours cache. */
    public static final String LONG_HOURS_CACHE = "LongHoursCache";

    /** UserId to UserName cache. */
    public static final String USERID_TO_USERNAME_CACHE = "UserIdToUsernameCache";

    /** Username to User POJO cache. */
    public static final String USERNAME_TO_POJO_CACHE  = "UserNameToPojoCache";

    /** Private projects cache. */
    public static final String PRIVATE_PROJECTS_CACHE = "PrivateProjectsCache";

    /* Cache to keep info about the last modified date of a planning folder. */
    public static final String LIGHT_PLANNING_FOLDER = "LightPlanningFolderCache";

    /** Destination Blacklist Cache. */
    public static final String DESTINATION_BLACKLIST_CACHE = "DestinationBlacklistCache";

    /** Linked Application Cache. */
    public static final String LINKED_APP_CACHE = "LinkedAppCache";

    /** Cache used to hold objectId<->projectId */
    public static final String OBJECTID_TO_PROJECTID_CACHE = "ObjectIdToProjectIdCache";

    /** Cache used to hold Plug Config projectId<->parameters **/
    public static final String PROJECT_PLUG_CONFIG_CACHE = "ProjectIdToPlugConfigParamDOCache";

    /** Cache used to store user's has display permission per object */
    public static final String USER_DISPLAY_PERMISSION_CACHE = "UserDisplayPermissionCache";

    /** Cache used to hold SOAP file load results. */
    public static final String SOAP_FILEOBJECT_CACHE = "SoapFileObjectCache";

    /** Scm Permission Cache. */
    public static final String SCM_PERMISSION_CACHE = "ScmPermissionCache";

    /** Cache used to hold Baseline project title against project id **/
    public static final String BASELINE_PROJECT_TITLE = "BaselineProjectTitleCache";

    /** Documents View tag cloud cache. */
    public static final String DOCUMENTS_TAG_CLOUD_CACHE = "DocumentsTagCloudsCache";

    /** Documents tag association count cache. */
    public static final String DOCUMENTS_TAG_ASSOCIATION_COUNT_CACHE = "DocumentsTagAssociationCountCache";
    
    /** Project Releases Cache **/
    public static final String PROJECT_RELEASES_LIST_CACHE = "ProjectReleasesListCache";
    
    /** Project Path Key Cache **/
    public static final String PROJECT_PATH_KEY_CACHE = "ProjectPathKeyCache";
    
    /** Recent Objects Cache */
    public static final String RECENT_OBJECTS_CACHE = "RecentObjectsCache";

    /** Repositories list cache **/
    public static final String REPOSITORIES_LIST_CACHE = "RepositoriesListCache";

    /** Nexus permission cache **/
    public static final String NEXUS_PERM_CACHE = "NexusPermsCache";

    /** User Resource Cache **/
    public static final String USER_RESOURCE_CACHE = "UserResourceCache";
    
    /** ProgressBar cache **/
    public static final String PROGRESS_BAR_CACHE = "ProgressBarCache";

}
