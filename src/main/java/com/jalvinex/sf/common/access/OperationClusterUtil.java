/*
 * Keeps a static registry that maps each named operation cluster to an array of RBAC Operation
 * objects, so a caller can work with a cluster name instead of its individual operations. While
 * the class initializes, a static block calls one private add method per feature area, and each of
 * those calls addCluster once per cluster. addCluster records the name, stores the array under it
 * and collects the operation string of every listed operation. Callers then fetch a cluster's
 * array with getClusterOperations, test a name's sitewide_ prefix with
 * isSiteAdministrationCluster, or take copies of the registered names and operation strings.
 */
package com.jalvinex.sf.common.access;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.types.ApplicationType;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.CategoryType;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.DatamartAppFolderType;
import com.jalvinex.sf.server.types.DiscussionAppFolderType;
import com.jalvinex.sf.server.types.DocumentAppFolderType;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.EnvironmentType;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.FrsAppFolderType;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.GroupType;
import com.jalvinex.sf.server.types.IntegrationType;
import com.jalvinex.sf.server.types.NewsAppFolderType;
import com.jalvinex.sf.server.types.NewsPostType;
import com.jalvinex.sf.server.types.PackageType;
import com.jalvinex.sf.server.types.PageAppFolderType;
import com.jalvinex.sf.server.types.PageComponentType;
import com.jalvinex.sf.server.types.PageType;
import com.jalvinex.sf.server.types.PlanningAppFolderType;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.ProjectGroupType;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.ReleaseType;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.RoleType;
import com.jalvinex.sf.server.types.ScmAppFolderType;
import com.jalvinex.sf.server.types.SysToolsType;
import com.jalvinex.sf.server.types.TaskAppFolderType;
import com.jalvinex.sf.server.types.TaskGroupType;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.TrackerAppFolderType;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserType;
import com.jalvinex.sf.server.types.WikiAppFolderType;
import com.jalvinex.sf.server.types.WikiPageType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * All members are static, and the built-in clusters are in place once class initialization has
 * finished, before any static method here can be called from outside.
 */
public class OperationClusterUtil
{
    /**
     * No add method in this class registers this name, so getClusterOperations(NO_CLUSTER) throws
     * NoSuchOperationClusterException.
     */
    public static final String NO_CLUSTER = "no_cluster";

    /**
     * Values from here through PLUGGABLE_EDIT have no sitewide_ prefix, so
     * isSiteAdministrationCluster returns false for them; for example "project_admin" gives false.
     */
    public static final String PROJECT_ADMIN = "project_admin";

    public static final String PROJECT_INFO = "project_info";

    public static final String DOCMAN_ADMIN = "docman_admin";

    public static final String DOCMAN_CREATE = "docman_create";

    public static final String DOCMAN_EDIT = "docman_edit";

    public static final String DOCMAN_VIEW = "docman_view";

    public static final String DOCMAN_DELETE = "docman_delete";

    public static final String DOCMAN_FOLDER_CREATE = "docman_folder_create";

    public static final String DOCMAN_FOLDER_EDIT = "docman_folder_edit";

    public static final String DOCMAN_FOLDER_DELETE = "docman_folder_delete";

    public static final String TRACKER_ADMIN = "tracker_admin";

    public static final String TRACKER_CREATE = "tracker_create";

    public static final String TRACKER_EDIT = "tracker_edit";

    public static final String TRACKER_VIEW = "tracker_view";

    public static final String TRACKER_DELETE = "tracker_delete";

    public static final String TASKMGR_ADMIN = "taskmgr_admin";

    public static final String TASKMGR_CREATE = "taskmgr_create";

    public static final String TASKMGR_EDIT = "taskmgr_edit";

    public static final String TASKMGR_VIEW = "taskmgr_view";

    public static final String TASKMGR_DELETE = "taskmgr_delete";

    public static final String SCM_ADMIN = "scm_admin";

    public static final String SCM_FGP = "scm_fgp";

    public static final String SCM_COMMIT = "scm_commit";

    public static final String SCM_VIEW = "scm_view";

    public static final String SCM_DELETE = "scm_delete";

    public static final String FRS_CREATE = "frs_create";

    public static final String FRS_VIEW = "frs_view";

    public static final String FRS_ADMIN = "frs_admin";

    public static final String FRS_DELETE = "frs_delete";

    public static final String DISCUSSION_ADMIN = "discussion_admin";

    public static final String DISCUSSION_VIEW = "discussion_view";

    public static final String DISCUSSION_PARTICIPATE = "discussion_participate";

    public static final String DISCUSSION_DELETE = "discussion_delete";

    public static final String DISCUSSION_PRIVATE_VIEW = "discussion_private_view";

    public static final String DISCUSSION_PRIVATE_PARTICIPATE = "discussion_private_participate";

    public static final String DISCUSSION_PRIVATE_DELETE = "discussion_private_delete";

    public static final String WIKI_VIEW = "wiki_view";

    public static final String WIKI_CREATE = "wiki_create";

    public static final String WIKI_ADMIN = "wiki_admin";

    public static final String WIKI_DELETE = "wiki_delete";

    public static final String PAGE_ADMIN = "page_admin";

    public static final String PAGE_VIEW = "page_view";

    public static final String PAGE_DELETE = "page_delete";

    public static final String HTML_EDIT = "html_edit";

    public static final String PLUGGABLE_ADMIN = "pluggable_admin";

    public static final String PLUGGABLE_VIEW = "pluggable_view";

    public static final String PLUGGABLE_EDIT = "pluggable_edit";

    /**
     * Every value from here through SYSTOOLS_VIEW starts with sitewide_, even where the Java name
     * does not. PROJECT_CREATE, for instance, holds "sitewide_project_create", so
     * isSiteAdministrationCluster returns true for it.
     */
    public static final String SITE_WIDE_PROJECT_ADMIN = "sitewide_project_admin";

    public static final String PROJECT_CREATE = "sitewide_project_create";

    public static final String PROJECT_DELETE = "sitewide_project_delete";

    public static final String PROJECT_VIEW = "sitewide_project_view";

    public static final String USER_CREATE = "sitewide_user_create";

    public static final String USER_ADMIN = "sitewide_user_admin";

    public static final String USER_DELETE = "sitewide_user_delete";

    public static final String GROUP_CREATE = "sitewide_group_create";

    public static final String GROUP_ADMIN = "sitewide_group_admin";

    public static final String GROUP_DELETE = "sitewide_group_delete";

    public static final String GROUP_VIEW = "sitewide_group_view";

    public static final String PROJECT_GROUP_CREATE = "sitewide_project_group_create";

    public static final String PROJECT_GROUP_ADMIN = "sitewide_project_group_admin";

    public static final String PROJECT_GROUP_DELETE = "sitewide_project_group_delete";

    public static final String PROJECT_GROUP_VIEW = "sitewide_project_group_view";

    public static final String ROLE_ADMIN = "sitewide_role_admin";

    public static final String ROLE_CREATE = "sitewide_role_create";

    public static final String ROLE_DELETE = "sitewide_role_delete";

    public static final String ROLE_VIEW = "sitewide_role_view";

    public static final String CATEGORY_ADMIN = "sitewide_category_admin";

    public static final String CATEGORY_CREATE = "sitewide_category_create";

    public static final String CATEGORY_DELETE = "sitewide_category_delete";

    public static final String SYSTOOLS_VIEW = "sitewide_systools_view";

    public static final String PLANNING_ADMIN = "planning_admin";

    public static final String PLANNING_RANK = "planning_rank";

    public static final String PLANNING_DELETE = "planning_delete";

    public static final String DATAMART_VIEW = "datamart_view";

    public static final String PKGMGMT_ADMIN = "pkgmgmt_admin";

    public static final String PKGMGMT_ENV_ADMIN = "pkgmgmt_env_admin";

    public static final String PKGMGMT_ENV_VIEW = "pkgmgmt_env_view";

    public static final String PKGMGMT_APPLN_ADMIN = "pkgmgmt_appln_admin";

    public static final String PKGMGMT_APPLN_VIEW = "pkgmgmt_appln_view";

    /**
     * Holds the array most recently passed to addCluster for each name. A repeated name replaces
     * the earlier array, and lookups return that stored array.
     */
    private static HashMap<String, Operation[]> smOperationMap =
            new HashMap<String, Operation[]>();

    /**
     * Only addCluster writes this set, and every call also writes the map under the same name, so
     * this set always holds the same names as the map's keys.
     */
    private static Set<String> smClusterNameSet = new HashSet<String>();

    /**
     * Holds the operation string of each operation in any cluster ever added. Because it is a set,
     * a string listed by several clusters, such as ProjectType.CATEGORY_VIEW.VIEW in four
     * site-wide project clusters and in PROJECT_ADMIN, is stored once. Entries are never removed,
     * even when a cluster name is registered again with different operations.
     */
    private static Set<String> smOperationStringSet = new HashSet<String>();

    /**
     * Registers or replaces one cluster. An empty array registers the name with no operations and
     * leaves the operation-string set unchanged. A null element makes getOperationString throw
     * partway through the loop, after the name and array are already stored.
     */
    public static void addCluster(String clusterName, Operation[] operations)
    {
        smClusterNameSet.add(clusterName);
        // HashMap.put overwrites, so the last call for a name decides what getClusterOperations
        // returns for it.
        smOperationMap.put(clusterName, operations);
        // Adds strings without touching entries from earlier calls, so the set only grows.
        for (Operation op : operations)
        {
            smOperationStringSet.add(op.getOperationString());
        }
    }

    /**
     * The three collections are declared above this block, and static initializers run in textual
     * order, so they already exist when these calls reach addCluster. Moving the block above those
     * declarations would make addCluster meet null fields. The integration constants declared
     * further down are still usable here because they are compile-time String constants.
     */
    static
    {
        addProjectAdminClusters();
        addSiteWideProjectClusters();
        addDiscussionClusters();
        addDocmanClusters();
        addDocmanFolderClusters();
        addFrsClusters();
        addScmClusters();
        addTaskMgrClusters();
        addTrackerClusters();
        addWikiClusters();
        addPlanningFolderClusters();
        addDatamartFolderClusters();
        addPkgmgmtFolderClusters();
        addPceClusters();
        addPluggableClusters();

        // Every cluster registered by the calls from here down has a sitewide_ name. No cluster
        // name is registered by two different add methods, so reordering these calls leaves the
        // map's contents unchanged.
        addProjectGroupClusters();
        addUserClusters();
        addGroupClusters();
        addRoleClusters();
        addCategoryClusters();
        addSysToolsCluster();
        addIntegrationClusters();
    }

    /**
     * The admin cluster here uses ProjectType.CATEGORY_ADMIN.SITE_WIDE_PROJECT_ADMIN, not the
     * ProjectType.CATEGORY_ADMIN.ADMIN that PROJECT_ADMIN carries. Each cluster pairs its specific
     * operation with VIEW and LIST.
     */
    private static void addSiteWideProjectClusters()
    {
        // Holds CREATE_PROJECT but not DELETE_PROJECT. Within this method, only PROJECT_DELETE
        // grants deletion.
        addCluster(SITE_WIDE_PROJECT_ADMIN, new Operation[] {
                ProjectType.CATEGORY_ADMIN.SITE_WIDE_PROJECT_ADMIN,
                ProjectType.CATEGORY_CREATE.CREATE_PROJECT,
                ProjectType.CATEGORY_VIEW.VIEW, ProjectType.CATEGORY_VIEW.LIST });

        addCluster(PROJECT_CREATE, new Operation[] {
                ProjectType.CATEGORY_VIEW.VIEW, ProjectType.CATEGORY_VIEW.LIST,
                ProjectType.CATEGORY_CREATE.CREATE_PROJECT });

        addCluster(PROJECT_DELETE, new Operation[] {
                ProjectType.CATEGORY_VIEW.VIEW, ProjectType.CATEGORY_VIEW.LIST,
                ProjectType.CATEGORY_DELETE.DELETE_PROJECT });

        // A trailing comma in a Java array initializer adds no element, so this array has exactly
        // two operations.
        addCluster(PROJECT_VIEW, new Operation[] {
                ProjectType.CATEGORY_VIEW.VIEW, ProjectType.CATEGORY_VIEW.LIST, });
    }

    /**
     * USER_CREATE lists the same operations as USER_ADMIN except UserType.CATEGORY_ADMIN.ADMIN.
     * Neither of them grants DELETE, which only USER_DELETE carries, alongside just VIEW and LIST.
     */
    private static void addUserClusters()
    {
        addCluster(USER_ADMIN, new Operation[] { UserType.CATEGORY_ADMIN.ADMIN,
                UserType.CATEGORY_CREATE.CREATE, UserType.CATEGORY_EDIT.EDIT,
                UserType.CATEGORY_EDIT.MANAGE_PREFERENCE, UserType.CATEGORY_EDIT.MANAGE_KEYS,
                UserType.CATEGORY_EDIT.DISABLE, UserType.CATEGORY_EDIT.ACTIVATE,
                UserType.CATEGORY_VIEW.VIEW, UserType.CATEGORY_VIEW.LIST });

        addCluster(USER_CREATE, new Operation[] { UserType.CATEGORY_CREATE.CREATE,
                UserType.CATEGORY_EDIT.EDIT, UserType.CATEGORY_EDIT.MANAGE_PREFERENCE,
                UserType.CATEGORY_EDIT.MANAGE_KEYS, UserType.CATEGORY_EDIT.DISABLE,
                UserType.CATEGORY_EDIT.ACTIVATE, UserType.CATEGORY_VIEW.VIEW,
                UserType.CATEGORY_VIEW.LIST, });

        addCluster(USER_DELETE, new Operation[] { UserType.CATEGORY_DELETE.DELETE,
                UserType.CATEGORY_VIEW.VIEW, UserType.CATEGORY_VIEW.LIST, });
    }

    /**
     * GROUP_CREATE is GROUP_ADMIN without GroupType.CATEGORY_ADMIN.ADMIN. GROUP_DELETE also
     * carries REMOVE_USER next to DELETE.
     */
    private static void addGroupClusters()
    {
        addCluster(GROUP_ADMIN, new Operation[] { GroupType.CATEGORY_ADMIN.ADMIN,
                GroupType.CATEGORY_CREATE.CREATE, GroupType.CATEGORY_EDIT.EDIT,
                GroupType.CATEGORY_EDIT.ADD_USER, GroupType.CATEGORY_EDIT.REMOVE_USER,
                GroupType.CATEGORY_VIEW.VIEW, GroupType.CATEGORY_VIEW.LIST });

        addCluster(GROUP_CREATE, new Operation[] { GroupType.CATEGORY_CREATE.CREATE,
                GroupType.CATEGORY_EDIT.EDIT, GroupType.CATEGORY_EDIT.ADD_USER,
                GroupType.CATEGORY_EDIT.REMOVE_USER, GroupType.CATEGORY_VIEW.VIEW,
                GroupType.CATEGORY_VIEW.LIST });

        addCluster(GROUP_DELETE, new Operation[] { GroupType.CATEGORY_DELETE.DELETE,
                GroupType.CATEGORY_EDIT.REMOVE_USER, GroupType.CATEGORY_VIEW.VIEW,
                GroupType.CATEGORY_VIEW.LIST });

        addCluster(GROUP_VIEW, new Operation[] {
                GroupType.CATEGORY_VIEW.VIEW, GroupType.CATEGORY_VIEW.LIST });
    }

    /**
     * None of the project group clusters includes an EDIT operation. The admin cluster is ADMIN
     * plus the create and view operations.
     */
    private static void addProjectGroupClusters()
    {
        addCluster(PROJECT_GROUP_ADMIN, new Operation[] {
               ProjectGroupType.CATEGORY_ADMIN.ADMIN,
               ProjectGroupType.CATEGORY_CREATE.CREATE,
               ProjectGroupType.CATEGORY_VIEW.VIEW, ProjectGroupType.CATEGORY_VIEW.LIST });

        addCluster(PROJECT_GROUP_CREATE, new Operation[] {
                ProjectGroupType.CATEGORY_CREATE.CREATE,
                ProjectGroupType.CATEGORY_VIEW.VIEW, ProjectGroupType.CATEGORY_VIEW.LIST });

        addCluster(PROJECT_GROUP_DELETE, new Operation[] {
                ProjectGroupType.CATEGORY_DELETE.DELETE,
                ProjectGroupType.CATEGORY_VIEW.VIEW, ProjectGroupType.CATEGORY_VIEW.LIST });

        addCluster(PROJECT_GROUP_VIEW, new Operation[] {
                ProjectGroupType.CATEGORY_VIEW.VIEW, ProjectGroupType.CATEGORY_VIEW.LIST });
    }

    /**
     * ROLE_CREATE lacks ADMIN, ADD_USER and REMOVE_USER from ROLE_ADMIN, so it can change a role's
     * operations but not its members.
     */
    private static void addRoleClusters()
    {
        addCluster(ROLE_ADMIN, new Operation[] { RoleType.CATEGORY_ADMIN.ADMIN,
                RoleType.CATEGORY_CREATE.CREATE, RoleType.CATEGORY_EDIT.EDIT,
                RoleType.CATEGORY_EDIT.ADD_OPERATION, RoleType.CATEGORY_EDIT.REMOVE_OPERATION,
                RoleType.CATEGORY_EDIT.ADD_USER, RoleType.CATEGORY_EDIT.REMOVE_USER,
                RoleType.CATEGORY_VIEW.VIEW, RoleType.CATEGORY_VIEW.LIST });

        addCluster(ROLE_CREATE, new Operation[] { RoleType.CATEGORY_CREATE.CREATE,
                RoleType.CATEGORY_EDIT.EDIT, RoleType.CATEGORY_EDIT.ADD_OPERATION,
                RoleType.CATEGORY_EDIT.REMOVE_OPERATION, RoleType.CATEGORY_VIEW.VIEW,
                RoleType.CATEGORY_VIEW.LIST });

        addCluster(ROLE_DELETE, new Operation[] { RoleType.CATEGORY_DELETE.DELETE,
                RoleType.CATEGORY_VIEW.VIEW, RoleType.CATEGORY_VIEW.LIST });

        addCluster(ROLE_VIEW, new Operation[] { RoleType.CATEGORY_VIEW.VIEW,
                RoleType.CATEGORY_VIEW.LIST });
    }

    /**
     * The unqualified CATEGORY_ADMIN, CATEGORY_CREATE and CATEGORY_DELETE below are this class's
     * String names. The qualified CategoryType.CATEGORY_... members are the operation groups, so
     * keep the qualifier when editing these arrays.
     */
    private static void addCategoryClusters()
    {
        addCluster(CATEGORY_ADMIN, new Operation[] {
                CategoryType.CATEGORY_ADMIN.ADMIN, CategoryType.CATEGORY_CREATE.CREATE,
                CategoryType.CATEGORY_EDIT.EDIT, CategoryType.CATEGORY_VIEW.VIEW,
                CategoryType.CATEGORY_VIEW.LIST });

        // This is CATEGORY_ADMIN's list without CategoryType.CATEGORY_ADMIN.ADMIN, and it keeps
        // EDIT.
        addCluster(CATEGORY_CREATE, new Operation[] {
                CategoryType.CATEGORY_CREATE.CREATE, CategoryType.CATEGORY_EDIT.EDIT,
                CategoryType.CATEGORY_VIEW.VIEW, CategoryType.CATEGORY_VIEW.LIST });

        addCluster(CATEGORY_DELETE, new Operation[] {
                CategoryType.CATEGORY_DELETE.DELETE,
                CategoryType.CATEGORY_VIEW.VIEW, CategoryType.CATEGORY_VIEW.LIST });
    }

    private static void addSysToolsCluster()
    {
        // Among all the clusters registered here, this is the only one that uses SysToolsType
        // operations.
        addCluster(SYSTOOLS_VIEW, new Operation[] {
                SysToolsType.CATEGORY_VIEW.VIEW, SysToolsType.CATEGORY_VIEW.LIST });
    }

    /**
     * Returns a new HashSet each time, so adding to or removing from the result never changes the
     * registry. A later addCluster call is not reflected in a copy already taken.
     */
    public static Set<String> getClusterNamesCopy()
    {
        return new HashSet<String>(smClusterNameSet);
    }

    /**
     * Same copying rule as getClusterNamesCopy. The result includes strings from any array that a
     * later registration of the same name replaced.
     */
    public static Set<String> getOperationStringsCopy()
    {
        return new HashSet<String>(smOperationStringSet);
    }

    /**
     * PROJECT_ADMIN spans three types: the project's admin, membership, delete, edit,
     * role-creation and view operations; role edit, delete, view and admin, including default user
     * class changes; and news post create, edit and delete. It omits
     * ProjectType.CATEGORY_VIEW.LIST, which every site-wide project cluster carries.
     */
    private static void addProjectAdminClusters()
    {
        addCluster(PROJECT_ADMIN, new Operation[] {
                ProjectType.CATEGORY_ADMIN.ADMIN, ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP,
                ProjectType.CATEGORY_DELETE.DELETE, ProjectType.CATEGORY_EDIT.EDIT,
                ProjectType.CATEGORY_CREATE.CREATE_ROLE, ProjectType.CATEGORY_VIEW.VIEW,
                RoleType.CATEGORY_EDIT.EDIT, RoleType.CATEGORY_EDIT.ADD_DEFAULT_USER_CLASS,
                RoleType.CATEGORY_EDIT.ADD_OPERATION, RoleType.CATEGORY_EDIT.ADD_USER,
                RoleType.CATEGORY_EDIT.REMOVE_DEFAULT_USER_CLASS,
                RoleType.CATEGORY_EDIT.REMOVE_OPERATION, RoleType.CATEGORY_EDIT.REMOVE_USER,
                RoleType.CATEGORY_DELETE.DELETE, RoleType.CATEGORY_VIEW.VIEW,
                RoleType.CATEGORY_ADMIN.ADMIN,
                NewsAppFolderType.CATEGORY_CREATE.CREATE_POST,
                NewsPostType.CATEGORY_DELETE.DELETE, NewsPostType.CATEGORY_EDIT.EDIT});

        // Uses ProjectType.CATEGORY_INFO.VIEW, a different operation from the CATEGORY_VIEW.VIEW
        // in PROJECT_ADMIN, so neither cluster implies the other's view.
        addCluster(PROJECT_INFO, new Operation[] {
                ProjectType.CATEGORY_INFO.VIEW });
    }

    /**
     * Public and private access are separate operations. The private clusters grant the _PRIVATE_
     * variants plus only the app folder's plain VIEW. Holding DISCUSSION_PRIVATE_VIEW alone
     * therefore gives no plain VIEW on forums, topics or posts.
     */
    private static void addDiscussionClusters()
    {
        // Contains every operation of DISCUSSION_PARTICIPATE and of
        // DISCUSSION_PRIVATE_PARTICIPATE, plus forum and topic EDIT, app folder ADMIN and
        // CREATE_FORUM. It holds no delete operation, public or private.
        addCluster(DISCUSSION_ADMIN, new Operation[] {
                DiscussionAppFolderType.CATEGORY_CREATE.CREATE_FORUM,
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW,
                DiscussionAppFolderType.CATEGORY_ADMIN.ADMIN,
                ForumType.CATEGORY_VIEW.VIEW,
                ForumType.CATEGORY_CREATE.CREATE_TOPIC,
                ForumType.CATEGORY_EDIT.EDIT,
                TopicType.CATEGORY_VIEW.VIEW,
                TopicType.CATEGORY_CREATE.CREATE_POST,
                TopicType.CATEGORY_EDIT.EDIT,
                PostType.CATEGORY_VIEW.VIEW,
                PostType.CATEGORY_EDIT.EDIT,

                DiscussionAppFolderType.CATEGORY_VIEW.VIEW_PRIVATE_FOLDER_FORUM, // grant access to private folders and forums

                ForumType.CATEGORY_VIEW.VIEW_PRIVATE_FORUM,

                TopicType.CATEGORY_VIEW.VIEW_PRIVATE_TOPIC,

                PostType.CATEGORY_VIEW.VIEW_PRIVATE_POST,
                PostType.CATEGORY_EDIT.EDIT_PRIVATE_POST,
                TopicType.CATEGORY_EDIT.EDIT_PRIVATE_TOPIC,
                ForumType.CATEGORY_CREATE.CREATE_PRIVATE_TOPIC,
                TopicType.CATEGORY_CREATE.CREATE_PRIVATE_POST
        });

        addCluster(DISCUSSION_VIEW, new Operation[] {
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW,
                ForumType.CATEGORY_VIEW.VIEW,
                TopicType.CATEGORY_VIEW.VIEW,
                PostType.CATEGORY_VIEW.VIEW
        });

        // Deletion stops at forums, topics and posts. No cluster in this method grants a delete
        // operation on the discussion app folder itself.
        addCluster(DISCUSSION_DELETE, new Operation[] {
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW,
                ForumType.CATEGORY_VIEW.VIEW,
                TopicType.CATEGORY_VIEW.VIEW,
                PostType.CATEGORY_VIEW.VIEW,
                ForumType.CATEGORY_DELETE.DELETE,
                TopicType.CATEGORY_DELETE.DELETE,
                PostType.CATEGORY_DELETE.DELETE
        });

        // Post EDIT is the only edit granted here. Forum and topic EDIT remain with
        // DISCUSSION_ADMIN.
        addCluster(DISCUSSION_PARTICIPATE, new Operation[] {
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW,
                ForumType.CATEGORY_VIEW.VIEW,
                ForumType.CATEGORY_CREATE.CREATE_TOPIC,
                TopicType.CATEGORY_VIEW.VIEW,
                TopicType.CATEGORY_CREATE.CREATE_POST,
                PostType.CATEGORY_VIEW.VIEW,
                PostType.CATEGORY_EDIT.EDIT
        });

        addCluster(DISCUSSION_PRIVATE_VIEW, new Operation[] {
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW_PRIVATE_FOLDER_FORUM,
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW,
                ForumType.CATEGORY_VIEW.VIEW_PRIVATE_FORUM,
                TopicType.CATEGORY_VIEW.VIEW_PRIVATE_TOPIC,
                PostType.CATEGORY_VIEW.VIEW_PRIVATE_POST
        });

        // Uses the DELETE_PRIVATE_ variants. The public DELETE operations come only from
        // DISCUSSION_DELETE, so the two delete clusters do not overlap in their delete operations.
        addCluster(DISCUSSION_PRIVATE_DELETE, new Operation[] {
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW_PRIVATE_FOLDER_FORUM,
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW,
                ForumType.CATEGORY_VIEW.VIEW_PRIVATE_FORUM,
                TopicType.CATEGORY_VIEW.VIEW_PRIVATE_TOPIC,
                PostType.CATEGORY_VIEW.VIEW_PRIVATE_POST,
                ForumType.CATEGORY_DELETE.DELETE_PRIVATE_FORUM,
                TopicType.CATEGORY_DELETE.DELETE_PRIVATE_TOPIC,
                PostType.CATEGORY_DELETE.DELETE_PRIVATE_POST
        });

        addCluster(DISCUSSION_PRIVATE_PARTICIPATE, new Operation[] {
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW_PRIVATE_FOLDER_FORUM,
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW,
                ForumType.CATEGORY_VIEW.VIEW_PRIVATE_FORUM,
                ForumType.CATEGORY_CREATE.CREATE_PRIVATE_TOPIC,
                TopicType.CATEGORY_VIEW.VIEW_PRIVATE_TOPIC,
                TopicType.CATEGORY_CREATE.CREATE_PRIVATE_POST,
                PostType.CATEGORY_VIEW.VIEW_PRIVATE_POST,
                PostType.CATEGORY_EDIT.EDIT_PRIVATE_POST,
                TopicType.CATEGORY_EDIT.EDIT_PRIVATE_TOPIC
        });
    }

    private static void addDocmanClusters()
    {
        // DOCMAN_VIEW is registered again later in this method with DocumentAppFolderType VIEW
        // added. The later put replaces this array in the map, while the operation strings from
        // both calls stay in the string set.
        addCluster(DOCMAN_VIEW, new Operation[] {
                DocumentFolderType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_VIEW.VIEW });

        // The only docman cluster with DocumentType FORCE_UNLOCK and DocumentFolderType ADMIN. It
        // grants no delete operation on documents or folders.
        addCluster(DOCMAN_ADMIN, new Operation[] {
                DocumentAppFolderType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_ADMIN.ADMIN,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT,
                DocumentFolderType.CATEGORY_EDIT.EDIT,
                DocumentFolderType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_ADMIN.FORCE_UNLOCK,
                DocumentType.CATEGORY_EDIT.EDIT,
                DocumentType.CATEGORY_VIEW.VIEW });

        addCluster(DOCMAN_CREATE, new Operation[] {
                DocumentAppFolderType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT });

        addCluster(DOCMAN_EDIT, new Operation[] {
                DocumentAppFolderType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_EDIT.EDIT });

        // Runs after the first DOCMAN_VIEW registration above, so
        // getClusterOperations(DOCMAN_VIEW) returns this three-operation array.
        addCluster(DOCMAN_VIEW, new Operation[] {
                DocumentAppFolderType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_VIEW.VIEW });

        addCluster(DOCMAN_DELETE, new Operation[] {
                DocumentAppFolderType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_DELETE.DELETE });
    }

    /**
     * Each folder cluster carries the three docman VIEW operations. Folder create also includes
     * document creation, folder edit includes document edit, and folder delete includes document
     * delete.
     */
    private static void addDocmanFolderClusters()
    {
        addCluster(DOCMAN_FOLDER_CREATE, new Operation[] {
                DocumentAppFolderType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER });

        addCluster(DOCMAN_FOLDER_EDIT, new Operation[] {
                DocumentAppFolderType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_EDIT.EDIT,
                DocumentFolderType.CATEGORY_EDIT.EDIT});

        addCluster(DOCMAN_FOLDER_DELETE, new Operation[] {
                DocumentAppFolderType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_DELETE.DELETE,
                DocumentType.CATEGORY_DELETE.DELETE });
    }

    private static void addFrsClusters()
    {
        // The only FRS cluster with CREATE_PACKAGE and PackageType EDIT. FRS_CREATE below lists
        // the same operations without those two.
        addCluster(FRS_ADMIN, new Operation[] {
                FrsAppFolderType.CATEGORY_CREATE.CREATE_PACKAGE,
                FrsAppFolderType.CATEGORY_VIEW.VIEW,
                PackageType.CATEGORY_CREATE.CREATE_RELEASE,
                PackageType.CATEGORY_EDIT.EDIT,
                PackageType.CATEGORY_VIEW.VIEW,
                ReleaseType.CATEGORY_CREATE.CREATE_FRS_FILE,
                ReleaseType.CATEGORY_EDIT.EDIT,
                ReleaseType.CATEGORY_VIEW.VIEW,
                FrsFileType.CATEGORY_EDIT.EDIT,
                FrsFileType.CATEGORY_VIEW.VIEW });


        addCluster(FRS_CREATE, new Operation[] {
                FrsAppFolderType.CATEGORY_VIEW.VIEW,
                PackageType.CATEGORY_VIEW.VIEW,
                PackageType.CATEGORY_CREATE.CREATE_RELEASE,
                ReleaseType.CATEGORY_CREATE.CREATE_FRS_FILE,
                ReleaseType.CATEGORY_EDIT.EDIT,
                ReleaseType.CATEGORY_VIEW.VIEW,
                FrsFileType.CATEGORY_EDIT.EDIT,
                FrsFileType.CATEGORY_VIEW.VIEW });

        addCluster(FRS_VIEW, new Operation[] {
                FrsAppFolderType.CATEGORY_VIEW.VIEW,
                PackageType.CATEGORY_VIEW.VIEW,
                ReleaseType.CATEGORY_VIEW.VIEW,
                FrsFileType.CATEGORY_VIEW.VIEW });

        // Grants delete on packages, releases and files, but no FRS cluster grants a delete
        // operation on the app folder.
        addCluster(FRS_DELETE, new Operation[] {
                FrsAppFolderType.CATEGORY_VIEW.VIEW,
                PackageType.CATEGORY_VIEW.VIEW,
                ReleaseType.CATEGORY_VIEW.VIEW,
                FrsFileType.CATEGORY_VIEW.VIEW,
                PackageType.CATEGORY_DELETE.DELETE,
                ReleaseType.CATEGORY_DELETE.DELETE,
                FrsFileType.CATEGORY_DELETE.DELETE });
    }

    private static void addScmClusters()
    {
        // The only SCM cluster with CREATE_REPOSITORY and the repository and commit EDIT
        // operations.
        addCluster(SCM_ADMIN, new Operation[] {
                ScmAppFolderType.CATEGORY_CREATE.CREATE_REPOSITORY,
                ScmAppFolderType.CATEGORY_VIEW.VIEW,
                RepositoryType.CATEGORY_VIEW.RBAC,
                RepositoryType.CATEGORY_EDIT.EDIT,
                RepositoryType.CATEGORY_USE.ACCESS,
                RepositoryType.CATEGORY_VIEW.VIEW,
                CommitType.CATEGORY_EDIT.EDIT,
                CommitType.CATEGORY_VIEW.VIEW });

        // Differs from SCM_VIEW only by RepositoryType.CATEGORY_USE.ACCESS. It grants no commit
        // edit.
        addCluster(SCM_COMMIT, new Operation[] {
                ScmAppFolderType.CATEGORY_VIEW.VIEW,
                RepositoryType.CATEGORY_VIEW.RBAC,
                RepositoryType.CATEGORY_USE.ACCESS,
                RepositoryType.CATEGORY_VIEW.VIEW,
                CommitType.CATEGORY_VIEW.VIEW });

        addCluster(SCM_VIEW, new Operation[] {
                ScmAppFolderType.CATEGORY_VIEW.VIEW,
                RepositoryType.CATEGORY_VIEW.RBAC,
                RepositoryType.CATEGORY_VIEW.VIEW,
                CommitType.CATEGORY_VIEW.VIEW });

        addCluster(SCM_DELETE, new Operation[] {
                ScmAppFolderType.CATEGORY_VIEW.VIEW,
                RepositoryType.CATEGORY_VIEW.RBAC,
                RepositoryType.CATEGORY_VIEW.VIEW,
                CommitType.CATEGORY_VIEW.VIEW,
                RepositoryType.CATEGORY_DELETE.DELETE });

        // Unlike the other four SCM clusters, this one carries no
        // RepositoryType.CATEGORY_VIEW.RBAC. Its specific operation comes from CATEGORY_FGP.
        addCluster(SCM_FGP, new Operation[] {
                ScmAppFolderType.CATEGORY_VIEW.VIEW,
                RepositoryType.CATEGORY_VIEW.VIEW,
                RepositoryType.CATEGORY_FGP.FGP,
                CommitType.CATEGORY_VIEW.VIEW });
    }

    private static void addTaskMgrClusters()
    {
        // Holds TaskType.CATEGORY_EDIT.ADMINISTER_CHANGE and the task group and root group
        // creation operations, but no delete operation on tasks or groups.
        addCluster(TASKMGR_ADMIN, new Operation[] {
                TaskAppFolderType.CATEGORY_VIEW.VIEW,
                TaskAppFolderType.CATEGORY_CREATE.CREATE_ROOT_TASK_GROUP,
                TaskAppFolderType.CATEGORY_ADMIN.ADMIN,
                TaskGroupType.CATEGORY_CREATE.CREATE_TASK_GROUP,
                TaskGroupType.CATEGORY_EDIT.EDIT,
                TaskGroupType.CATEGORY_VIEW.VIEW,
                TaskGroupType.CATEGORY_CREATE.CREATE_TASK,
                TaskType.CATEGORY_EDIT.EDIT,
                TaskType.CATEGORY_VIEW.VIEW,
                TaskType.CATEGORY_EDIT.ADMINISTER_CHANGE });

        // Can create tasks inside a group but cannot edit them, because it lacks TaskType EDIT,
        // which TASKMGR_EDIT carries.
        addCluster(TASKMGR_CREATE, new Operation[] {
                TaskAppFolderType.CATEGORY_VIEW.VIEW,
                TaskGroupType.CATEGORY_VIEW.VIEW,
                TaskGroupType.CATEGORY_CREATE.CREATE_TASK,
                TaskType.CATEGORY_VIEW.VIEW });

        addCluster(TASKMGR_EDIT, new Operation[] {
                TaskAppFolderType.CATEGORY_VIEW.VIEW,
                TaskGroupType.CATEGORY_VIEW.VIEW,
                TaskType.CATEGORY_EDIT.EDIT,
                TaskType.CATEGORY_VIEW.VIEW });

        addCluster(TASKMGR_VIEW, new Operation[] {
                TaskAppFolderType.CATEGORY_VIEW.VIEW,
                TaskGroupType.CATEGORY_VIEW.VIEW,
                TaskType.CATEGORY_VIEW.VIEW });

        addCluster(TASKMGR_DELETE, new Operation[] {
                TaskAppFolderType.CATEGORY_VIEW.VIEW,
                TaskGroupType.CATEGORY_VIEW.VIEW,
                TaskType.CATEGORY_VIEW.VIEW,
                TaskGroupType.CATEGORY_DELETE.DELETE,
                TaskType.CATEGORY_DELETE.DELETE });
    }

    private static void addTrackerClusters()
    {
        // Besides the tracker and artifact operations, this cluster also carries the four FRS VIEW
        // operations (app folder, package, release and file). Removing it therefore also removes
        // FRS viewing from holders who have no FRS cluster.
        addCluster(TRACKER_ADMIN, new Operation[] {
                TrackerAppFolderType.CATEGORY_ADMIN.ADMIN,
                TrackerAppFolderType.CATEGORY_CREATE.CREATE_TRACKER,
                TrackerAppFolderType.CATEGORY_VIEW.VIEW,
                TrackerType.CATEGORY_ADMIN.ADMIN,
                TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT,
                TrackerType.CATEGORY_EDIT.EDIT,
                TrackerType.CATEGORY_VIEW.VIEW,
                ArtifactType.CATEGORY_EDIT.EDIT,
                ArtifactType.CATEGORY_VIEW.VIEW,
                FrsAppFolderType.CATEGORY_VIEW.VIEW,
                PackageType.CATEGORY_VIEW.VIEW,
                ReleaseType.CATEGORY_VIEW.VIEW,
                FrsFileType.CATEGORY_VIEW.VIEW
        });

        addCluster(TRACKER_CREATE, new Operation[] {
                TrackerAppFolderType.CATEGORY_VIEW.VIEW,
                TrackerType.CATEGORY_VIEW.VIEW,
                TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT,
                ArtifactType.CATEGORY_VIEW.VIEW });

        addCluster(TRACKER_EDIT, new Operation[] {
                TrackerAppFolderType.CATEGORY_VIEW.VIEW,
                TrackerType.CATEGORY_VIEW.VIEW,
                ArtifactType.CATEGORY_VIEW.VIEW,
                ArtifactType.CATEGORY_EDIT.EDIT });

        addCluster(TRACKER_VIEW, new Operation[] {
                TrackerAppFolderType.CATEGORY_VIEW.VIEW,
                TrackerType.CATEGORY_VIEW.VIEW,
                ArtifactType.CATEGORY_VIEW.VIEW });

        // Deletes both trackers and artifacts. No tracker cluster grants a delete operation on the
        // tracker app folder.
        addCluster(TRACKER_DELETE, new Operation[] {
                TrackerAppFolderType.CATEGORY_VIEW.VIEW,
                TrackerType.CATEGORY_VIEW.VIEW,
                ArtifactType.CATEGORY_VIEW.VIEW,
                TrackerType.CATEGORY_DELETE.DELETE,
                ArtifactType.CATEGORY_DELETE.DELETE });
    }

    private static void addWikiClusters()
    {
        addCluster(WIKI_ADMIN, new Operation[] {
                WikiPageType.CATEGORY_VIEW.VIEW,
                WikiPageType.CATEGORY_EDIT.EDIT,
                WikiAppFolderType.CATEGORY_CREATE.CREATE_WIKI_PAGE,
                WikiAppFolderType.CATEGORY_VIEW.VIEW,
                WikiPageType.CATEGORY_ADMIN.ADMIN });

        // This is WIKI_ADMIN without WikiPageType ADMIN, and it keeps page EDIT.
        addCluster(WIKI_CREATE, new Operation[] {
                WikiPageType.CATEGORY_VIEW.VIEW,
                WikiAppFolderType.CATEGORY_CREATE.CREATE_WIKI_PAGE,
                WikiPageType.CATEGORY_EDIT.EDIT,
                WikiAppFolderType.CATEGORY_VIEW.VIEW });

        addCluster(WIKI_VIEW, new Operation[] {
                WikiPageType.CATEGORY_VIEW.VIEW,
                WikiAppFolderType.CATEGORY_VIEW.VIEW });

        addCluster(WIKI_DELETE, new Operation[] {
                WikiPageType.CATEGORY_VIEW.VIEW,
                WikiAppFolderType.CATEGORY_VIEW.VIEW,
                WikiPageType.CATEGORY_DELETE.DELETE });
    }

    private static void addPlanningFolderClusters()
    {
        // None of the planning clusters includes a VIEW operation. PLANNING_ADMIN is the union of
        // ADMIN and RANK, and RANK sits under PlanningAppFolderType.CATEGORY_ADMIN.
        addCluster(PLANNING_ADMIN, new Operation[] {
                PlanningAppFolderType.CATEGORY_ADMIN.ADMIN,
                PlanningAppFolderType.CATEGORY_ADMIN.RANK });

        addCluster(PLANNING_RANK, new Operation[] {
                PlanningAppFolderType.CATEGORY_ADMIN.RANK });

        addCluster(PLANNING_DELETE, new Operation[] {
                PlanningAppFolderType.CATEGORY_DELETE.DELETE });
    }

    private static void addDatamartFolderClusters()
    {
        // The datamart app folder VIEW is also bundled into PAGE_ADMIN.
        addCluster(DATAMART_VIEW, new Operation[] {
                DatamartAppFolderType.CATEGORY_VIEW.VIEW });
    }

    private static void addPkgmgmtFolderClusters()
    {
        // Each type admin cluster here is that type's ADMIN plus its VIEW, and PKGMGMT_ADMIN
        // combines both. The view clusters grant VIEW alone.
        addCluster(PKGMGMT_ADMIN, new Operation[] {
                EnvironmentType.CATEGORY_ADMIN.ADMIN, EnvironmentType.CATEGORY_VIEW.VIEW,
                ApplicationType.CATEGORY_ADMIN.ADMIN, ApplicationType.CATEGORY_VIEW.VIEW });

        addCluster(PKGMGMT_ENV_ADMIN, new Operation[] {
                EnvironmentType.CATEGORY_ADMIN.ADMIN, EnvironmentType.CATEGORY_VIEW.VIEW });

        addCluster(PKGMGMT_ENV_VIEW, new Operation[] {
                EnvironmentType.CATEGORY_VIEW.VIEW });

        addCluster(PKGMGMT_APPLN_ADMIN, new Operation[] {
                ApplicationType.CATEGORY_ADMIN.ADMIN, ApplicationType.CATEGORY_VIEW.VIEW });

        addCluster(PKGMGMT_APPLN_VIEW, new Operation[] {
                ApplicationType.CATEGORY_VIEW.VIEW });
    }

    private static void addPceClusters()
    {
        // Beyond the page and page component operations, including EDIT_HTML, this cluster grants
        // VIEW across the tracker, docman, task, SCM (with RBAC), discussion, FRS, wiki and
        // datamart folders. It has no page delete operations; those come only from PAGE_DELETE.
        addCluster(PAGE_ADMIN, new Operation[] {
                PageAppFolderType.CATEGORY_VIEW.VIEW,
                PageAppFolderType.CATEGORY_CREATE.CREATE_PAGE,
                PageType.CATEGORY_CREATE.CREATE_PAGE,
                PageType.CATEGORY_VIEW.VIEW,
                PageType.CATEGORY_CREATE.CREATE_PAGE_COMPONENT,
                PageType.CATEGORY_EDIT.EDIT_PAGE,
                PageComponentType.CATEGORY_VIEW.VIEW,
                PageType.CATEGORY_EDIT.EDIT_HTML,
                TrackerAppFolderType.CATEGORY_VIEW.VIEW,
                TrackerType.CATEGORY_VIEW.VIEW,
                ArtifactType.CATEGORY_VIEW.VIEW,
                DocumentAppFolderType.CATEGORY_VIEW.VIEW,
                DocumentFolderType.CATEGORY_VIEW.VIEW,
                DocumentType.CATEGORY_VIEW.VIEW,
                TaskAppFolderType.CATEGORY_VIEW.VIEW,
                TaskGroupType.CATEGORY_VIEW.VIEW,
                TaskType.CATEGORY_VIEW.VIEW,
                ScmAppFolderType.CATEGORY_VIEW.VIEW,
                RepositoryType.CATEGORY_VIEW.VIEW,
                RepositoryType.CATEGORY_VIEW.RBAC,
                CommitType.CATEGORY_VIEW.VIEW,
                DiscussionAppFolderType.CATEGORY_VIEW.VIEW,
                ForumType.CATEGORY_VIEW.VIEW,
                TopicType.CATEGORY_VIEW.VIEW,
                PostType.CATEGORY_VIEW.VIEW,
                FrsAppFolderType.CATEGORY_VIEW.VIEW,
                PackageType.CATEGORY_VIEW.VIEW,
                ReleaseType.CATEGORY_VIEW.VIEW,
                FrsFileType.CATEGORY_VIEW.VIEW,
                WikiPageType.CATEGORY_VIEW.VIEW,
                WikiAppFolderType.CATEGORY_VIEW.VIEW,
                DatamartAppFolderType.CATEGORY_VIEW.VIEW});

        addCluster(PAGE_VIEW, new Operation[] {
                PageAppFolderType.CATEGORY_VIEW.VIEW,
                PageType.CATEGORY_VIEW.VIEW });

        // Covers pages at both levels: the app folder's DELETE_PAGE and the page's DELETE_PAGE and
        // DELETE_PAGE_COMPONENT.
        addCluster(PAGE_DELETE, new Operation[] {
                PageAppFolderType.CATEGORY_VIEW.VIEW,
                PageType.CATEGORY_VIEW.VIEW,
                PageAppFolderType.CATEGORY_DELETE.DELETE_PAGE,
                PageType.CATEGORY_DELETE.DELETE_PAGE,
                PageType.CATEGORY_DELETE.DELETE_PAGE_COMPONENT });

        // Grants HTML editing with the page view operations only, without EDIT_PAGE or any create
        // operation.
        addCluster(HTML_EDIT, new Operation[] {
                PageType.CATEGORY_EDIT.EDIT_HTML,
                PageAppFolderType.CATEGORY_VIEW.VIEW,
                PageType.CATEGORY_VIEW.VIEW });
    }

    /**
     * Although these constants are declared below the static block, they are compile-time
     * constants whose literal values are inlined, so addIntegrationClusters sees them set when the
     * block runs.
     */
    public static final String INTEGRATION_SCM_ADMIN = "sitewide_integration_scm_admin";

    public static final String INTEGRATION_SWLA_ADMIN = "sitewide_integration_swla_admin";

    private static void addIntegrationClusters()
    {
        // The two integration clusters share VIEW and LIST and differ only in the SCM versus SWLA
        // view and edit pair.
        addCluster(INTEGRATION_SCM_ADMIN, new Operation[] {
                IntegrationType.CATEGORY_VIEW.VIEW,
                IntegrationType.CATEGORY_VIEW.LIST,
                IntegrationType.CATEGORY_VIEW.VIEW_SCM,
                IntegrationType.CATEGORY_EDIT.EDIT_SCM });

        addCluster(INTEGRATION_SWLA_ADMIN, new Operation[] {
                IntegrationType.CATEGORY_VIEW.VIEW,
                IntegrationType.CATEGORY_VIEW.LIST,
                IntegrationType.CATEGORY_VIEW.VIEW_SWLA,
                IntegrationType.CATEGORY_EDIT.EDIT_SWLA });
    }

    private static void addPluggableClusters()
    {
    }

    /**
     * Decides only from the name's sitewide_ prefix, without checking the registry.
     * "sitewide_role_admin" gives true even if it were never registered, and "planning_admin"
     * gives false. A null name throws NullPointerException.
     */
    public static boolean isSiteAdministrationCluster(String clustername)
    {
        return clustername.startsWith("sitewide_");
    }

    /**
     * Unknown names, including NO_CLUSTER, raise NoSuchOperationClusterException instead of
     * returning null.
     */
    public static Operation[] getClusterOperations(String clustername)
        throws NoSuchOperationClusterException
    {
        // No shown code stores a null array, and a Java array initializer cannot produce one, so a
        // name that passes this check yields a non-null array.
        if (smOperationMap.containsKey(clustername))
        {
            // Returns the array stored by the last addCluster call for this name.
            return smOperationMap.get(clustername);
        }
        throw new NoSuchOperationClusterException();
    }
}
