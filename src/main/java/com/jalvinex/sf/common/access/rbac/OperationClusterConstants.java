/*
 * Defines the fixed set of operation cluster names as string constants and sorts them into 21
 * disjoint groups, each kept in a private set. Class loading runs the static blocks from top to
 * bottom. Each group set is filled next to its constants. A combined set is then built from all
 * groups, and last, three resource tables keyed by cluster name are filled. Callers use the
 * is...App predicates to find a name's group, isValidClusterName to test the combined set,
 * getClusterResource to read a plain or specified resource string, and isStarStarCluster to test
 * the third table; no method writes to any table after loading.
 */
package com.jalvinex.sf.common.access.rbac;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Has only static members. Every lookup is a hash lookup on the exact, case-sensitive string, so
 * "Tracker_Admin", or a name with a trailing space, counts as unknown and gets false or null back.
 */
public class OperationClusterConstants {

    public final static String PROJECT_ADMIN = "project_admin";
    /**
     * Each group set holds only the constants declared beside it, and no constant is added to two
     * groups. So any of the 78 known names makes exactly one is...App predicate return true.
     */
    static private Set<String> smProjectAdminClusterNames = new HashSet<String>();
    static {
        // Runs during class loading, before the combined-set block further down copies this set.
        // If this block were moved below that one, addAll would copy an empty set and
        // isValidClusterName would reject project_admin.
        smProjectAdminClusterNames.add(PROJECT_ADMIN);
    }

    public final static String PROJECT_INFO = "project_info";
    static private Set<String> smProjectInfoClusterNames = new HashSet<String>();
    static {
        // project_info is the only member, so isProjectInfoApp is a plain equality test in
        // practice.
        smProjectInfoClusterNames.add(PROJECT_INFO);
    }

    public final static String SITEWIDE_PROJECT_ADMIN = "sitewide_project_admin";
    public final static String SITEWIDE_PROJECT_CREATE = "sitewide_project_create";
    public final static String SITEWIDE_PROJECT_DELETE = "sitewide_project_delete";
    public final static String SITEWIDE_PROJECT_VIEW = "sitewide_project_view";
    /**
     * This group is separate from the project_admin group above. isProjectsAdminApp is true for
     * these four sitewide_project_* names, and isProjectAdminApp is true only for project_admin,
     * so the two predicates never both hold for one name.
     */
    static private Set<String> smProjectsAdminClusterNames = new HashSet<String>();
    static {
        smProjectsAdminClusterNames.add(SITEWIDE_PROJECT_ADMIN);
        smProjectsAdminClusterNames.add(SITEWIDE_PROJECT_CREATE);
        smProjectsAdminClusterNames.add(SITEWIDE_PROJECT_DELETE);
        smProjectsAdminClusterNames.add(SITEWIDE_PROJECT_VIEW);
    }

    public final static String TRACKER_ADMIN = "tracker_admin";
    public final static String TRACKER_CREATE = "tracker_create";
    public final static String TRACKER_EDIT = "tracker_edit";
    public final static String TRACKER_VIEW = "tracker_view";
    public final static String TRACKER_DELETE = "tracker_delete";
    /**
     * Five tracker names. In the specified resource table, tracker_admin maps to "*" and the other
     * four map to "folder".
     */
    static private Set<String> smTrackerClusterNames = new HashSet<String>();
    static {
        smTrackerClusterNames.add(TRACKER_ADMIN);
        smTrackerClusterNames.add(TRACKER_CREATE);
        smTrackerClusterNames.add(TRACKER_EDIT);
        smTrackerClusterNames.add(TRACKER_VIEW);
        smTrackerClusterNames.add(TRACKER_DELETE);
    }

    public final static String DOCMAN_ADMIN = "docman_admin";
    public final static String DOCMAN_CREATE = "docman_create";
    public final static String DOCMAN_EDIT = "docman_edit";
    public final static String DOCMAN_VIEW = "docman_view";
    public final static String DOCMAN_DELETE = "docman_delete";
    /**
     * Holds the five docman_* names, but not the docman_folder_* names, which have their own
     * group. isDocumentsApp("docman_folder_edit") is therefore false.
     */
    static private Set<String> smDocumentsClusterNames = new HashSet<String>();
    static {
        smDocumentsClusterNames.add(DOCMAN_ADMIN);
        smDocumentsClusterNames.add(DOCMAN_CREATE);
        smDocumentsClusterNames.add(DOCMAN_EDIT);
        smDocumentsClusterNames.add(DOCMAN_VIEW);
        smDocumentsClusterNames.add(DOCMAN_DELETE);
    }

    public final static String DOCMAN_FOLDER_CREATE = "docman_folder_create";
    public final static String DOCMAN_FOLDER_EDIT = "docman_folder_edit";
    public final static String DOCMAN_FOLDER_DELETE = "docman_folder_delete";
    /**
     * Kept apart from the docman group above. All three names map to "folder" in the specified
     * resource table, and none of them has an admin entry.
     */
    static private Set<String> smDocumentFoldersClusterNames = new HashSet<String>();
    static {
        smDocumentFoldersClusterNames.add(DOCMAN_FOLDER_CREATE);
        smDocumentFoldersClusterNames.add(DOCMAN_FOLDER_EDIT);
        smDocumentFoldersClusterNames.add(DOCMAN_FOLDER_DELETE);
    }

    public final static String SCM_ADMIN = "scm_admin";
    public final static String SCM_COMMIT = "scm_commit";
    public final static String SCM_VIEW = "scm_view";
    public final static String SCM_FGP = "scm_fgp";
    public final static String SCM_DELETE = "scm_delete";
    /**
     * Five scm names. scm_admin maps to "*" in the specified table, and commit, view, fgp and
     * delete map to "folder".
     */
    static private Set<String> smScmClusterNames = new HashSet<String>();
    static {
        smScmClusterNames.add(SCM_ADMIN);
        smScmClusterNames.add(SCM_COMMIT);
        smScmClusterNames.add(SCM_VIEW);
        smScmClusterNames.add(SCM_FGP);
        smScmClusterNames.add(SCM_DELETE);
    }


    public final static String DISCUSSION_ADMIN = "discussion_admin";
    public final static String DISCUSSION_PARTICIPATE = "discussion_participate";
    public final static String DISCUSSION_VIEW = "discussion_view";
    public final static String DISCUSSION_DELETE = "discussion_delete";
    public final static String DISCUSSION_PRIVATE_DELETE = "discussion_private_delete";
    public final static String DISCUSSION_PRIVATE_PARTICIPATE = "discussion_private_participate";
    public final static String DISCUSSION_PRIVATE_VIEW = "discussion_private_view";
    /**
     * All seven discussion names, the private_* variants included, form one group. In the
     * specified table only discussion_admin maps to "*", and the other six map to "forum".
     */
    static private Set<String> smDiscussionsClusterNames = new HashSet<String>();
    static {
        smDiscussionsClusterNames.add(DISCUSSION_ADMIN);
        smDiscussionsClusterNames.add(DISCUSSION_PARTICIPATE);
        smDiscussionsClusterNames.add(DISCUSSION_VIEW);
        smDiscussionsClusterNames.add(DISCUSSION_DELETE);
        smDiscussionsClusterNames.add(DISCUSSION_PRIVATE_DELETE);
        smDiscussionsClusterNames.add(DISCUSSION_PRIVATE_PARTICIPATE);
        smDiscussionsClusterNames.add(DISCUSSION_PRIVATE_VIEW);
    }


    public final static String FRS_ADMIN = "frs_admin";
    public final static String FRS_CREATE = "frs_create";
    public final static String FRS_VIEW = "frs_view";
    public final static String FRS_DELETE = "frs_delete";
    /**
     * The frs group is the only one whose specified resource is "package", and that holds for
     * create, view and delete; frs_admin maps to "*".
     */
    static private Set<String> smFileReleasesClusterNames = new HashSet<String>();
    static {
        smFileReleasesClusterNames.add(FRS_ADMIN);
        smFileReleasesClusterNames.add(FRS_CREATE);
        smFileReleasesClusterNames.add(FRS_VIEW);
        smFileReleasesClusterNames.add(FRS_DELETE);
    }

    public final static String WIKI_ADMIN = "wiki_admin";
    public final static String WIKI_CREATE = "wiki_create";
    public final static String WIKI_VIEW = "wiki_view";
    public final static String WIKI_DELETE = "wiki_delete";
    /**
     * Every wiki name maps to "*" in both resource tables, so all four are also in the star-star
     * set.
     */
    static private Set<String> smWikiClusterNames = new HashSet<String>();
    static {
        smWikiClusterNames.add(WIKI_ADMIN);
        smWikiClusterNames.add(WIKI_CREATE);
        smWikiClusterNames.add(WIKI_VIEW);
        smWikiClusterNames.add(WIKI_DELETE);
    }

    public final static String PAGE_ADMIN = "page_admin";
    /**
     * html_edit has no page_ prefix but belongs to the page group. A prefix test on the string
     * would misfile it, so use isPageApp.
     */
    public final static String HTML_EDIT = "html_edit";
    public final static String PAGE_VIEW = "page_view";
    public final static String PAGE_DELETE = "page_delete";
    static private Set<String> smPageClusterNames = new HashSet<String>();
    static {
        smPageClusterNames.add(PAGE_ADMIN);
        smPageClusterNames.add(HTML_EDIT);
        smPageClusterNames.add(PAGE_VIEW);
        smPageClusterNames.add(PAGE_DELETE);
    }

    public final static String SITEWIDE_USER_ADMIN = "sitewide_user_admin";
    public final static String SITEWIDE_USER_CREATE = "sitewide_user_create";
    public final static String SITEWIDE_USER_DELETE = "sitewide_user_delete";
    /**
     * The user group has three names and no view entry, unlike the group, role and project-group
     * groups, which each have four.
     */
    static private Set<String> smUserClusterNames = new HashSet<String>();
    static {
        smUserClusterNames.add(SITEWIDE_USER_ADMIN);
        smUserClusterNames.add(SITEWIDE_USER_CREATE);
        smUserClusterNames.add(SITEWIDE_USER_DELETE);
    }

    public final static String SITEWIDE_GROUP_ADMIN = "sitewide_group_admin";
    public final static String SITEWIDE_GROUP_CREATE = "sitewide_group_create";
    public final static String SITEWIDE_GROUP_DELETE = "sitewide_group_delete";
    public final static String SITEWIDE_GROUP_VIEW = "sitewide_group_view";
    /**
     * Covers only sitewide_group_*. The longer sitewide_project_group_* names belong to
     * smProjectGroupClusterNames, so isGroupApp is false for them.
     */
    static private Set<String> smGroupClusterNames = new HashSet<String>();
    static {
        smGroupClusterNames.add(SITEWIDE_GROUP_ADMIN);
        smGroupClusterNames.add(SITEWIDE_GROUP_CREATE);
        smGroupClusterNames.add(SITEWIDE_GROUP_DELETE);
        smGroupClusterNames.add(SITEWIDE_GROUP_VIEW);
    }

    public final static String SITEWIDE_ROLE_ADMIN = "sitewide_role_admin";
    public final static String SITEWIDE_ROLE_CREATE = "sitewide_role_create";
    public final static String SITEWIDE_ROLE_DELETE = "sitewide_role_delete";
    public final static String SITEWIDE_ROLE_VIEW = "sitewide_role_view";
    static private Set<String> smRoleClusterNames = new HashSet<String>();
    static {
        smRoleClusterNames.add(SITEWIDE_ROLE_ADMIN);
        smRoleClusterNames.add(SITEWIDE_ROLE_CREATE);
        smRoleClusterNames.add(SITEWIDE_ROLE_DELETE);
        smRoleClusterNames.add(SITEWIDE_ROLE_VIEW);
    }

    public final static String SITEWIDE_CATEGORY_ADMIN = "sitewide_category_admin";
    public final static String SITEWIDE_CATEGORY_CREATE = "sitewide_category_create";
    public final static String SITEWIDE_CATEGORY_DELETE = "sitewide_category_delete";
    /**
     * The category group, like the user group, has create, delete and admin but no view name.
     */
    static private Set<String> smCategoryClusterNames = new HashSet<String>();
    static {
        smCategoryClusterNames.add(SITEWIDE_CATEGORY_ADMIN);
        smCategoryClusterNames.add(SITEWIDE_CATEGORY_CREATE);
        smCategoryClusterNames.add(SITEWIDE_CATEGORY_DELETE);
    }

    // Project Groups Cluster Names
    public final static String SITEWIDE_PROJECT_GROUP_ADMIN = "sitewide_project_group_admin";
    public final static String SITEWIDE_PROJECT_GROUP_CREATE = "sitewide_project_group_create";
    public final static String SITEWIDE_PROJECT_GROUP_DELETE = "sitewide_project_group_delete";
    public final static String SITEWIDE_PROJECT_GROUP_VIEW = "sitewide_project_group_view";
    /**
     * The four sitewide_project_group_* names. This group is disjoint from both the
     * sitewide_group_* and sitewide_project_* groups, although the strings share prefixes with
     * each.
     */
    static private Set<String> smProjectGroupClusterNames = new HashSet<String>();
    static {
        smProjectGroupClusterNames.add(SITEWIDE_PROJECT_GROUP_ADMIN);
        smProjectGroupClusterNames.add(SITEWIDE_PROJECT_GROUP_CREATE);
        smProjectGroupClusterNames.add(SITEWIDE_PROJECT_GROUP_DELETE);
        smProjectGroupClusterNames.add(SITEWIDE_PROJECT_GROUP_VIEW);
    }

    public final static String SITEWIDE_SYSTOOLS_VIEW = "sitewide_systools_view";
    /**
     * A single-name group. isSysToolsApp is true only for sitewide_systools_view.
     */
    static private Set<String> smSysToolsClusterNames = new HashSet<String>();
    static {
        smSysToolsClusterNames.add(SITEWIDE_SYSTOOLS_VIEW);
    }

    public final static String PLANNING_ADMIN = "planning_admin";
    public final static String PLANNING_RANK = "planning_rank";
    public final static String PLANNING_DELETE = "planning_delete";
    /**
     * Planning has no view or create name; it has only admin, rank and delete.
     */
    static private Set<String> smPlanningClusterNames = new HashSet<String>();
    static {
        smPlanningClusterNames.add(PLANNING_ADMIN);
        smPlanningClusterNames.add(PLANNING_RANK);
        smPlanningClusterNames.add(PLANNING_DELETE);
    }

    public final static String BASELINE_ADMIN = "baseline_admin";
    public final static String BASELINE_CREATE = "baseline_create";
    public final static String BASELINE_VIEW = "baseline_view";
    public final static String BASELINE_REVIEW = "baseline_review";
    public final static String PROJECT_BDEF = "project_bdef";
    public final static String PROJECT_BASELINE = "project_baseline";
    public final static String PACKAGE_DOWNLOAD = "package_download";
    public final static String PACKAGE_GENERATION = "package_generation";
    public final static String BASELINE_DELETE = "baseline_delete";
    public final static String BASELINE_DEFINITION_DELETE = "baseline_definition_delete";
    /**
     * The baseline group also holds names without a baseline_ prefix: project_bdef,
     * project_baseline, package_download and package_generation. isBaselineApp is true for them,
     * while isProjectAdminApp and isProjectInfoApp are false.
     */
    static private Set<String> smBaselineClusterNames = new HashSet<String>();
    static {
        smBaselineClusterNames.add(BASELINE_ADMIN);
        smBaselineClusterNames.add(BASELINE_CREATE);
        smBaselineClusterNames.add(BASELINE_VIEW);
        smBaselineClusterNames.add(BASELINE_REVIEW);
        smBaselineClusterNames.add(PROJECT_BDEF);
        smBaselineClusterNames.add(PROJECT_BASELINE);
        smBaselineClusterNames.add(PACKAGE_DOWNLOAD);
        smBaselineClusterNames.add(PACKAGE_GENERATION);
        smBaselineClusterNames.add(BASELINE_DELETE);
        smBaselineClusterNames.add(BASELINE_DEFINITION_DELETE);
    }

    public final static String DATAMART_VIEW = "datamart_view";
    /**
     * Single-name group, so isDatamartApp is true only for datamart_view.
     */
    static private Set<String> smDatamartClusterNames = new HashSet<String>();
    static {
        smDatamartClusterNames.add(DATAMART_VIEW);
    }

    public final static String SITEWIDE_INTEGRATION_SCM_ADMIN = "sitewide_integration_scm_admin";
    public final static String SITEWIDE_INTEGRATION_SWLA_ADMIN = "sitewide_integration_swla_admin";
    /**
     * The two sitewide_integration_* names. They are not in smProjectsAdminClusterNames or any
     * other sitewide group.
     */
    static private Set<String> smIntegrationClusterNames = new HashSet<String>();
    static {
        smIntegrationClusterNames.add(SITEWIDE_INTEGRATION_SCM_ADMIN);
        smIntegrationClusterNames.add(SITEWIDE_INTEGRATION_SWLA_ADMIN);
    }

    /**
     * Union of every group set. It holds 78 names, one per constant, since the groups are disjoint
     * and each constant is added once.
     */
    static private Set<String> smClusterNames = new HashSet<String>();
    static {
        // All 21 group sets are copied, and their order does not matter for a set. A new group
        // must be added to this list, or its names will pass its own is...App predicate yet fail
        // isValidClusterName. This block must also stay after every group block, since the copy
        // happens at class loading time.
        smClusterNames.addAll(smTrackerClusterNames);
        smClusterNames.addAll(smGroupClusterNames);
        smClusterNames.addAll(smIntegrationClusterNames);
        smClusterNames.addAll(smUserClusterNames);
        smClusterNames.addAll(smCategoryClusterNames);
        smClusterNames.addAll(smDiscussionsClusterNames);
        smClusterNames.addAll(smProjectAdminClusterNames);
        smClusterNames.addAll(smDatamartClusterNames);
        smClusterNames.addAll(smPageClusterNames);
        smClusterNames.addAll(smSysToolsClusterNames);
        smClusterNames.addAll(smBaselineClusterNames);
        smClusterNames.addAll(smRoleClusterNames);
        smClusterNames.addAll(smProjectsAdminClusterNames);
        smClusterNames.addAll(smFileReleasesClusterNames);
        smClusterNames.addAll(smDocumentsClusterNames);
        smClusterNames.addAll(smProjectInfoClusterNames);
        smClusterNames.addAll(smWikiClusterNames);
        smClusterNames.addAll(smPlanningClusterNames);
        smClusterNames.addAll(smScmClusterNames);
        smClusterNames.addAll(smDocumentFoldersClusterNames);
        smClusterNames.addAll(smProjectGroupClusterNames);
    }


    /**
     * Maps every one of the 78 cluster names to "*". getClusterResource reads it when specified is
     * false.
     */
    static private Map<String, String> smClusterResource = new HashMap<String, String>();

    /**
     * Has the same 78 keys, each mapped to "folder", "package", "forum" or "*". Twenty-seven names
     * get a non-"*" value, and the other 51 get "*". getClusterResource reads it when specified is
     * true.
     */
    static private Map<String, String> smSpecifiedClusterResource = new HashMap<String, String>();

    /**
     * Holds exactly the 51 names whose value in smSpecifiedClusterResource is "*".
     * isStarStarCluster tests this set.
     */
    static private Set<String> smStarStarClusterResource = new HashSet<String>();

    static {
        // Each of the 78 constants appears once here with the value "*". A name added to the
        // groups but not here makes getClusterResource(name, false) return null, even though
        // isValidClusterName accepts it.
        smClusterResource.put(DOCMAN_FOLDER_CREATE, "*");
        smClusterResource.put(TRACKER_DELETE, "*");
        smClusterResource.put(SITEWIDE_INTEGRATION_SWLA_ADMIN, "*");
        smClusterResource.put(FRS_DELETE, "*");
        smClusterResource.put(WIKI_ADMIN, "*");
        smClusterResource.put(SITEWIDE_PROJECT_GROUP_DELETE, "*");
        smClusterResource.put(PROJECT_ADMIN, "*");
        smClusterResource.put(FRS_VIEW, "*");
        smClusterResource.put(WIKI_VIEW, "*");
        smClusterResource.put(SCM_COMMIT, "*");
        smClusterResource.put(SCM_FGP, "*");
        smClusterResource.put(PLANNING_RANK, "*");
        smClusterResource.put(SITEWIDE_USER_ADMIN, "*");
        smClusterResource.put(SITEWIDE_ROLE_CREATE, "*");
        smClusterResource.put(SITEWIDE_PROJECT_GROUP_ADMIN, "*");
        smClusterResource.put(SITEWIDE_PROJECT_GROUP_VIEW, "*");
        smClusterResource.put(DISCUSSION_DELETE, "*");
        smClusterResource.put(SITEWIDE_ROLE_VIEW, "*");
        smClusterResource.put(SITEWIDE_SYSTOOLS_VIEW, "*");
        smClusterResource.put(SITEWIDE_PROJECT_ADMIN, "*");
        smClusterResource.put(TRACKER_VIEW, "*");
        smClusterResource.put(DOCMAN_DELETE, "*");
        smClusterResource.put(BASELINE_DEFINITION_DELETE, "*");
        smClusterResource.put(SITEWIDE_GROUP_VIEW, "*");
        smClusterResource.put(SCM_VIEW, "*");
        smClusterResource.put(DOCMAN_FOLDER_DELETE, "*");
        smClusterResource.put(TRACKER_CREATE, "*");
        smClusterResource.put(SITEWIDE_GROUP_ADMIN, "*");
        smClusterResource.put(PACKAGE_DOWNLOAD, "*");
        smClusterResource.put(DISCUSSION_ADMIN, "*");
        smClusterResource.put(PROJECT_BDEF, "*");
        smClusterResource.put(TRACKER_ADMIN, "*");
        smClusterResource.put(DOCMAN_FOLDER_EDIT, "*");
        smClusterResource.put(SITEWIDE_CATEGORY_DELETE, "*");
        smClusterResource.put(PROJECT_BASELINE, "*");
        smClusterResource.put(TRACKER_EDIT, "*");
        smClusterResource.put(SITEWIDE_GROUP_DELETE, "*");
        smClusterResource.put(SITEWIDE_ROLE_DELETE, "*");
        smClusterResource.put(FRS_ADMIN, "*");
        smClusterResource.put(BASELINE_CREATE, "*");
        smClusterResource.put(SITEWIDE_INTEGRATION_SCM_ADMIN, "*");
        smClusterResource.put(WIKI_CREATE, "*");
        smClusterResource.put(SITEWIDE_USER_DELETE, "*");
        smClusterResource.put(SCM_ADMIN, "*");
        smClusterResource.put(DISCUSSION_PARTICIPATE, "*");
        smClusterResource.put(SITEWIDE_GROUP_CREATE, "*");
        smClusterResource.put(DISCUSSION_PRIVATE_DELETE, "*");
        smClusterResource.put(DOCMAN_CREATE, "*");
        smClusterResource.put(WIKI_DELETE, "*");
        smClusterResource.put(BASELINE_ADMIN, "*");
        smClusterResource.put(SITEWIDE_PROJECT_CREATE, "*");
        smClusterResource.put(DATAMART_VIEW, "*");
        smClusterResource.put(PAGE_ADMIN, "*");
        smClusterResource.put(DOCMAN_VIEW, "*");
        smClusterResource.put(FRS_CREATE, "*");
        smClusterResource.put(PAGE_VIEW, "*");
        smClusterResource.put(DOCMAN_ADMIN, "*");
        smClusterResource.put(BASELINE_REVIEW, "*");
        smClusterResource.put(PLANNING_ADMIN, "*");
        smClusterResource.put(PACKAGE_GENERATION, "*");
        smClusterResource.put(PROJECT_INFO, "*");
        smClusterResource.put(PAGE_DELETE, "*");
        smClusterResource.put(SITEWIDE_CATEGORY_ADMIN, "*");
        smClusterResource.put(PLANNING_DELETE, "*");
        smClusterResource.put(SITEWIDE_CATEGORY_CREATE, "*");
        smClusterResource.put(SITEWIDE_PROJECT_VIEW, "*");
        smClusterResource.put(BASELINE_DELETE, "*");
        smClusterResource.put(SITEWIDE_PROJECT_DELETE, "*");
        smClusterResource.put(DOCMAN_EDIT, "*");
        smClusterResource.put(SCM_DELETE, "*");
        smClusterResource.put(DISCUSSION_VIEW, "*");
        smClusterResource.put(SITEWIDE_USER_CREATE, "*");
        smClusterResource.put(HTML_EDIT, "*");
        smClusterResource.put(SITEWIDE_ROLE_ADMIN, "*");
        smClusterResource.put(DISCUSSION_PRIVATE_PARTICIPATE, "*");
        smClusterResource.put(DISCUSSION_PRIVATE_VIEW, "*");
        smClusterResource.put(SITEWIDE_PROJECT_GROUP_CREATE, "*");
        smClusterResource.put(BASELINE_VIEW, "*");


        // Same key order as the block above, so the entries pair up line by line. Within the
        // tracker, docman, scm, discussion, frs and page groups, only the *_admin name keeps "*"
        // and the rest get a narrower value. For example, tracker_view maps to "folder", frs_view
        // to "package" and discussion_view to "forum", while tracker_admin maps to "*".
        smSpecifiedClusterResource.put(DOCMAN_FOLDER_CREATE, "folder");
        smSpecifiedClusterResource.put(TRACKER_DELETE, "folder");
        smSpecifiedClusterResource.put(SITEWIDE_INTEGRATION_SWLA_ADMIN, "*");
        smSpecifiedClusterResource.put(FRS_DELETE, "package");
        smSpecifiedClusterResource.put(WIKI_ADMIN, "*");
        smSpecifiedClusterResource.put(SITEWIDE_PROJECT_GROUP_DELETE, "*");
        smSpecifiedClusterResource.put(PROJECT_ADMIN, "*");
        smSpecifiedClusterResource.put(FRS_VIEW, "package");
        smSpecifiedClusterResource.put(WIKI_VIEW, "*");
        smSpecifiedClusterResource.put(SCM_COMMIT, "folder");
        smSpecifiedClusterResource.put(SCM_FGP, "folder");
        smSpecifiedClusterResource.put(PLANNING_RANK, "*");
        smSpecifiedClusterResource.put(SITEWIDE_USER_ADMIN, "*");
        smSpecifiedClusterResource.put(SITEWIDE_ROLE_CREATE, "*");
        smSpecifiedClusterResource.put(SITEWIDE_PROJECT_GROUP_ADMIN, "*");
        smSpecifiedClusterResource.put(SITEWIDE_PROJECT_GROUP_VIEW, "*");
        smSpecifiedClusterResource.put(DISCUSSION_DELETE, "forum");
        smSpecifiedClusterResource.put(SITEWIDE_ROLE_VIEW, "*");
        smSpecifiedClusterResource.put(SITEWIDE_SYSTOOLS_VIEW, "*");
        smSpecifiedClusterResource.put(SITEWIDE_PROJECT_ADMIN, "*");
        smSpecifiedClusterResource.put(TRACKER_VIEW, "folder");
        smSpecifiedClusterResource.put(DOCMAN_DELETE, "folder");
        smSpecifiedClusterResource.put(BASELINE_DEFINITION_DELETE, "*");
        smSpecifiedClusterResource.put(SITEWIDE_GROUP_VIEW, "*");
        smSpecifiedClusterResource.put(SCM_VIEW, "folder");
        smSpecifiedClusterResource.put(DOCMAN_FOLDER_DELETE, "folder");
        smSpecifiedClusterResource.put(TRACKER_CREATE, "folder");
        smSpecifiedClusterResource.put(SITEWIDE_GROUP_ADMIN, "*");
        smSpecifiedClusterResource.put(PACKAGE_DOWNLOAD, "*");
        smSpecifiedClusterResource.put(DISCUSSION_ADMIN, "*");
        smSpecifiedClusterResource.put(PROJECT_BDEF, "*");
        smSpecifiedClusterResource.put(TRACKER_ADMIN, "*");
        smSpecifiedClusterResource.put(DOCMAN_FOLDER_EDIT, "folder");
        smSpecifiedClusterResource.put(SITEWIDE_CATEGORY_DELETE, "*");
        smSpecifiedClusterResource.put(PROJECT_BASELINE, "*");
        smSpecifiedClusterResource.put(TRACKER_EDIT, "folder");
        smSpecifiedClusterResource.put(SITEWIDE_GROUP_DELETE, "*");
        smSpecifiedClusterResource.put(SITEWIDE_ROLE_DELETE, "*");
        smSpecifiedClusterResource.put(FRS_ADMIN, "*");
        smSpecifiedClusterResource.put(BASELINE_CREATE, "*");
        smSpecifiedClusterResource.put(SITEWIDE_INTEGRATION_SCM_ADMIN, "*");
        smSpecifiedClusterResource.put(WIKI_CREATE, "*");
        smSpecifiedClusterResource.put(SITEWIDE_USER_DELETE, "*");
        smSpecifiedClusterResource.put(SCM_ADMIN, "*");
        smSpecifiedClusterResource.put(DISCUSSION_PARTICIPATE, "forum");
        smSpecifiedClusterResource.put(SITEWIDE_GROUP_CREATE, "*");
        smSpecifiedClusterResource.put(DISCUSSION_PRIVATE_DELETE, "forum");
        smSpecifiedClusterResource.put(DOCMAN_CREATE, "folder");
        smSpecifiedClusterResource.put(WIKI_DELETE, "*");
        smSpecifiedClusterResource.put(BASELINE_ADMIN, "*");
        smSpecifiedClusterResource.put(SITEWIDE_PROJECT_CREATE, "*");
        smSpecifiedClusterResource.put(DATAMART_VIEW, "*");
        smSpecifiedClusterResource.put(PAGE_ADMIN, "*");
        smSpecifiedClusterResource.put(DOCMAN_VIEW, "folder");
        smSpecifiedClusterResource.put(FRS_CREATE, "package");
        smSpecifiedClusterResource.put(PAGE_VIEW, "folder");
        smSpecifiedClusterResource.put(DOCMAN_ADMIN, "*");
        smSpecifiedClusterResource.put(BASELINE_REVIEW, "*");
        smSpecifiedClusterResource.put(PLANNING_ADMIN, "*");
        smSpecifiedClusterResource.put(PACKAGE_GENERATION, "*");
        smSpecifiedClusterResource.put(PROJECT_INFO, "*");
        smSpecifiedClusterResource.put(PAGE_DELETE, "folder");
        smSpecifiedClusterResource.put(SITEWIDE_CATEGORY_ADMIN, "*");
        smSpecifiedClusterResource.put(PLANNING_DELETE, "*");
        smSpecifiedClusterResource.put(SITEWIDE_CATEGORY_CREATE, "*");
        smSpecifiedClusterResource.put(SITEWIDE_PROJECT_VIEW, "*");
        smSpecifiedClusterResource.put(BASELINE_DELETE, "*");
        smSpecifiedClusterResource.put(SITEWIDE_PROJECT_DELETE, "*");
        smSpecifiedClusterResource.put(DOCMAN_EDIT, "folder");
        smSpecifiedClusterResource.put(SCM_DELETE, "folder");
        smSpecifiedClusterResource.put(DISCUSSION_VIEW, "forum");
        smSpecifiedClusterResource.put(SITEWIDE_USER_CREATE, "*");
        smSpecifiedClusterResource.put(HTML_EDIT, "folder");
        smSpecifiedClusterResource.put(SITEWIDE_ROLE_ADMIN, "*");
        smSpecifiedClusterResource.put(DISCUSSION_PRIVATE_PARTICIPATE, "forum");
        smSpecifiedClusterResource.put(DISCUSSION_PRIVATE_VIEW, "forum");
        smSpecifiedClusterResource.put(SITEWIDE_PROJECT_GROUP_CREATE, "*");
        smSpecifiedClusterResource.put(BASELINE_VIEW, "*");


        // Must stay equal to the set of keys whose specified value is "*". wiki_view is listed
        // because it maps to "*", while tracker_view maps to "folder" and is absent. Changing a
        // specified value without updating this list makes isStarStarCluster disagree with
        // getClusterResource(name, true).
        smStarStarClusterResource.add(SITEWIDE_INTEGRATION_SWLA_ADMIN);
        smStarStarClusterResource.add(WIKI_ADMIN);
        smStarStarClusterResource.add(SITEWIDE_PROJECT_GROUP_DELETE);
        smStarStarClusterResource.add(PROJECT_ADMIN);
        smStarStarClusterResource.add(WIKI_VIEW);
        smStarStarClusterResource.add(PLANNING_RANK);
        smStarStarClusterResource.add(SITEWIDE_USER_ADMIN);
        smStarStarClusterResource.add(SITEWIDE_ROLE_CREATE);
        smStarStarClusterResource.add(SITEWIDE_PROJECT_GROUP_ADMIN);
        smStarStarClusterResource.add(SITEWIDE_PROJECT_GROUP_VIEW);
        smStarStarClusterResource.add(SITEWIDE_ROLE_VIEW);
        smStarStarClusterResource.add(SITEWIDE_SYSTOOLS_VIEW);
        smStarStarClusterResource.add(SITEWIDE_PROJECT_ADMIN);
        smStarStarClusterResource.add(BASELINE_DEFINITION_DELETE);
        smStarStarClusterResource.add(SITEWIDE_GROUP_VIEW);
        smStarStarClusterResource.add(SITEWIDE_GROUP_ADMIN);
        smStarStarClusterResource.add(PACKAGE_DOWNLOAD);
        smStarStarClusterResource.add(DISCUSSION_ADMIN);
        smStarStarClusterResource.add(PROJECT_BDEF);
        smStarStarClusterResource.add(TRACKER_ADMIN);
        smStarStarClusterResource.add(SITEWIDE_CATEGORY_DELETE);
        smStarStarClusterResource.add(PROJECT_BASELINE);
        smStarStarClusterResource.add(SITEWIDE_GROUP_DELETE);
        smStarStarClusterResource.add(SITEWIDE_ROLE_DELETE);
        smStarStarClusterResource.add(FRS_ADMIN);
        smStarStarClusterResource.add(BASELINE_CREATE);
        smStarStarClusterResource.add(SITEWIDE_INTEGRATION_SCM_ADMIN);
        smStarStarClusterResource.add(WIKI_CREATE);
        smStarStarClusterResource.add(SITEWIDE_USER_DELETE);
        smStarStarClusterResource.add(SCM_ADMIN);
        smStarStarClusterResource.add(SITEWIDE_GROUP_CREATE);
        smStarStarClusterResource.add(WIKI_DELETE);
        smStarStarClusterResource.add(BASELINE_ADMIN);
        smStarStarClusterResource.add(SITEWIDE_PROJECT_CREATE);
        smStarStarClusterResource.add(DATAMART_VIEW);
        smStarStarClusterResource.add(PAGE_ADMIN);
        smStarStarClusterResource.add(DOCMAN_ADMIN);
        smStarStarClusterResource.add(BASELINE_REVIEW);
        smStarStarClusterResource.add(PLANNING_ADMIN);
        smStarStarClusterResource.add(PACKAGE_GENERATION);
        smStarStarClusterResource.add(PROJECT_INFO);
        smStarStarClusterResource.add(SITEWIDE_CATEGORY_ADMIN);
        smStarStarClusterResource.add(PLANNING_DELETE);
        smStarStarClusterResource.add(SITEWIDE_CATEGORY_CREATE);
        smStarStarClusterResource.add(SITEWIDE_PROJECT_VIEW);
        smStarStarClusterResource.add(BASELINE_DELETE);
        smStarStarClusterResource.add(SITEWIDE_PROJECT_DELETE);
        smStarStarClusterResource.add(SITEWIDE_USER_CREATE);
        smStarStarClusterResource.add(SITEWIDE_ROLE_ADMIN);
        smStarStarClusterResource.add(SITEWIDE_PROJECT_GROUP_CREATE);
        smStarStarClusterResource.add(BASELINE_VIEW);
    }


    /**
     * Each is...App predicate tests one group set with exact string equality. A null, unknown or
     * differently cased name gives false, because HashSet.contains finds no equal element.
     */
    public static boolean isProjectAdminApp(String clusterName) {
        return smProjectAdminClusterNames.contains(clusterName);
    }

    public static boolean isProjectInfoApp(String clusterName) {
        return smProjectInfoClusterNames.contains(clusterName);
    }

    /**
     * True for the four sitewide_project_* names. It is false for project_admin and for the
     * sitewide_project_group_* names, which belong to other groups.
     */
    public static boolean isProjectsAdminApp(String clusterName) {
        return smProjectsAdminClusterNames.contains(clusterName);
    }

    public static boolean isTrackerApp(String clusterName) {
        return smTrackerClusterNames.contains(clusterName);
    }

    /**
     * False for the docman_folder_* names; isDocumentFoldersApp answers for those.
     */
    public static boolean isDocumentsApp(String clusterName) {
        return smDocumentsClusterNames.contains(clusterName);
    }

    public static boolean isDocumentFoldersApp(String clusterName) {
        return smDocumentFoldersClusterNames.contains(clusterName);
    }

    public static boolean isScmApp(String clusterName) {
        return smScmClusterNames.contains(clusterName);
    }

    /**
     * True for all seven discussion names, the private_* ones included.
     */
    public static boolean isDiscussionsApp(String clusterName) {
        return smDiscussionsClusterNames.contains(clusterName);
    }

    public static boolean isFileReleasesApp(String clusterName) {
        return smFileReleasesClusterNames.contains(clusterName);
    }

    public static boolean isWikiApp(String clusterName) {
        return smWikiClusterNames.contains(clusterName);
    }

    /**
     * True for html_edit as well as the three page_* names.
     */
    public static boolean isPageApp(String clusterName) {
        return smPageClusterNames.contains(clusterName);
    }

    public static boolean isUserApp(String clusterName) {
        return smUserClusterNames.contains(clusterName);
    }

    /**
     * False for sitewide_project_group_*; isProjectGroupApp answers for those.
     */
    public static boolean isGroupApp(String clusterName) {
        return smGroupClusterNames.contains(clusterName);
    }

    public static boolean isRoleApp(String clusterName) {
        return smRoleClusterNames.contains(clusterName);
    }

    public static boolean isCategoryApp(String clusterName) {
        return smCategoryClusterNames.contains(clusterName);
    }

    public static boolean isProjectGroupApp(String clusterName) {
        return smProjectGroupClusterNames.contains(clusterName);
    }

    public static boolean isSysToolsApp(String clusterName) {
        return smSysToolsClusterNames.contains(clusterName);
    }

    public static boolean isPlanningApp(String clusterName) {
        return smPlanningClusterNames.contains(clusterName);
    }

    /**
     * True for project_bdef, project_baseline and both package_* names as well as the baseline_*
     * names.
     */
    public static boolean isBaselineApp(String clusterName) {
        return smBaselineClusterNames.contains(clusterName);
    }

    public static boolean isDatamartApp(String clusterName) {
        return smDatamartClusterNames.contains(clusterName);
    }

    public static boolean isIntegrationApp(String clusterName) {
        return smIntegrationClusterNames.contains(clusterName);
    }

    /**
     * True for any of the 78 names in the combined set. Because that set is the union of the
     * disjoint groups, this returns true exactly when one is...App predicate would.
     */
    static public boolean isValidClusterName(String clusterName) {
        return smClusterNames.contains(clusterName);
    }

    /**
     * Picks the table by the flag and returns the stored string, or null when the name has no
     * entry, which includes null input, since HashMap.get finds no mapping. For example,
     * scm_commit with specified false gives "*", and with true gives "folder". scm_admin gives "*"
     * either way.
     */
    public static String getClusterResource (String clusterName, boolean specified) {
        if (specified) {
            return smSpecifiedClusterResource.get(clusterName);
        } else {
            return smClusterResource.get(clusterName);
        }
    }

    /**
     * Gives the same answer as checking whether getClusterResource(name, true) equals "*", as long
     * as the two tables stay in step. For example, docman_admin gives true, while docman_view
     * gives false even though its plain resource is "*".
     */
    public static boolean isStarStarCluster(String clusterName) {
        return smStarStarClusterResource.contains(clusterName);
    }
}
