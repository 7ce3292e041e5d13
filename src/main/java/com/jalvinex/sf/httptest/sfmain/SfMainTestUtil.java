/*
 * Static helpers that let HTTP tests build and remove server state through direct service calls:
 * users, roles and role grants, projects and project groups, groups, stored files, monitoring
 * subscriptions, relationships, pluggable and linked applications, and checks on downloaded files.
 * Nearly every method takes a session key from HttpTestUtil and a service from HttpTestUtil or the
 * locator methods at the end, makes one or a few calls, and rethrows checked service exceptions
 * wrapped in the unchecked SfSystemException so tests need not declare them. The role factories
 * share one pattern: create the role, switch block-recurse off for its id, then attach operation
 * clusters on a resource. Order matters inside methods, such as creating a project before writing
 * its preference or adding a user to a group before binding that group to a role. The download
 * checks work on HttpUnit responses, clicking a link and comparing type, character set,
 * disposition and body with expected values.
 */
package com.jalvinex.sf.httptest.sfmain;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.attachment.service.AttachmentService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.exceptions.IllegalUserModificationException;
import com.galroto.ctf.common.exceptions.InvalidLicenseException;
import com.galroto.ctf.common.exceptions.InvalidOrganizationNameException;
import com.galroto.ctf.common.exceptions.InvalidPasswordException;
import com.galroto.ctf.common.exceptions.InvalidUserEmailException;
import com.galroto.ctf.common.exceptions.InvalidUserFullNameException;
import com.galroto.ctf.common.exceptions.InvalidUserHostEmailException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.LastSuperUserException;
import com.galroto.ctf.common.exceptions.MessagingException;
import com.galroto.ctf.common.exceptions.NameAlreadyExistsException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.UserLimitExceededException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.attachment.AttachmentData;
import com.galroto.ctf.group.service.GroupService;
import com.galroto.ctf.linkedapplication.service.LinkedApplicationService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.news.service.NewsService;
import com.galroto.ctf.pluggable.service.PluggableService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.storedmessage.service.StoredMessageService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.user.service.UserService;
import com.meterware.httpunit.WebLink;
import com.meterware.httpunit.WebResponse;
import com.jalvinex.sf.common.BadParameterException;
import com.jalvinex.sf.common.ChangeParentNotAllowedException;
import com.jalvinex.sf.common.ChildProjectsFoundException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.InvalidParentProjectException;
import com.jalvinex.sf.common.InvalidParentProjectIdException;
import com.jalvinex.sf.common.InvalidProjectGroupMemberException;
import com.jalvinex.sf.common.InvalidProjectIdException;
import com.jalvinex.sf.common.ParentProjectPermissionDeniedException;
import com.jalvinex.sf.common.ParentRoleUsedInChildProjectsException;
import com.jalvinex.sf.common.SelfParentException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.httptest.HttpTestCase;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.docman.DocumentTestUtil;
import com.jalvinex.sf.httptest.tracker.TrackerTestUtil;
import com.jalvinex.sf.server.services.access.rbac.CannotEditProjectAccessException;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectToolbarPreference;
import com.jalvinex.sf.server.services.core.RemoveOnlyProjectAdminException;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.docman.InvalidDocumentContentException;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.group.IlLegalGroupMemberAddException;
import com.jalvinex.sf.server.services.group.InvalidGroupnameException;
import com.jalvinex.sf.server.services.news.NewsPostDO;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppResourceBundleDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.services.relationship.InvalidRelationshipException;
import com.jalvinex.sf.server.services.relationship.Relatable;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FolderType;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.LinkedApplicationKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.sourceforge.jwebunit.HttpUnitDialog;

/**
 * Common utilities for dealing with HTTP tests.  Includes utilities for
 * performing functions common to most (or all) HTTP tests, like creating an
 * artifact.
 *
 */
public class SfMainTestUtil {

    /**
     * Logger for this class; its one use is in addGroupMember, where a refused member add is
     * logged instead of being thrown to the caller.
     */
    private static final Logger smLogger =
            Logger.getLogger(SfMainTestUtil.class);

    /**
     * Creates an active user with the English locale; through the overload chain below the user is
     * not a site admin, is flagged restricted and gets the ALM license.
     */
    public static UserDO createUser(String prefix) {
        return createUser(prefix, new Locale("en"));
    }

    /**
     * Same as the one-argument form but with the caller's locale. It passes isSiteAdmin false and
     * isRestricted true, which the later overloads turn into an ALM-licensed user.
     */
    public static UserDO createUser(String prefix, Locale locale) {
        return createUserInternal(prefix, locale, false, true);
    }

    /**
     * The single siteAdmin flag is passed as both the site-admin and the restricted flag, so true
     * yields a user that is both and false yields neither. almUser false makes the
     * license-choosing overload pick SCM instead of ALM.
     */
    public static UserDO createScmUser(String prefix, boolean siteAdmin) {
        return createUserInternal(
                prefix, new Locale("en"), siteAdmin, siteAdmin, false);
    }

    /**
     * Uses the prefix "site" with both flags true, so the user is a site admin and restricted,
     * with the ALM license and English locale.
     */
    public static UserDO createSiteAdminUser() {
        return createUserInternal("site", true, true);
    }

    // creates a user which is neither a site admin or restricted user
    public static UserDO createUnRestrictedUser() {
        // Prefix "unrest" with both flags false; the user still gets the ALM license and the
        // English locale from the overloads below.
        return createUserInternal("unrest", false, false);
    }

    /**
     * Fills in the English locale and forwards to the locale-taking overload.
     */
    private static UserDO createUserInternal(
            String prefix, boolean isSiteAdmin, boolean isRestricted) {
        return createUserInternal(prefix, new Locale("en"), isSiteAdmin, isRestricted);
    }

    /**
     * Fills in almUser true, so every caller of this overload ends up with the ALM license.
     */
    private static UserDO createUserInternal(
            String prefix, Locale locale, boolean isSiteAdmin,
            boolean isRestricted) {
        return createUserInternal(prefix, locale, isSiteAdmin, isRestricted, true);
    }

    /**
     * Maps the almUser flag to exactly one license type: true keeps ALM, false switches to SCM.
     * The List overload below is reached in this class only from here, so users created here
     * always hold a single license.
     */
    private static UserDO createUserInternal(
            String prefix, Locale locale, boolean isSiteAdmin,
            boolean isRestricted, boolean almUser) {
        LicenseType licenseType = LicenseType.ALM;
        if (!almUser) {
            licenseType = LicenseType.SCM;
        }
        // Arrays.asList gives a fixed-size one-element list, for example [SCM] for a user created
        // through createScmUser.
        return createUserInternal(prefix, locale, isSiteAdmin, isRestricted, Arrays.asList(licenseType));
    }

    /**
     * Shared end point of all user factories. It first rewrites the server configuration so new
     * accounts need no approval, then creates the user as ACTIVE with a generated name, a derived
     * e-mail and full name, the JVM default time zone and the suite's initial password, and
     * returns the UserDO from the result. Every checked creation failure is wrapped in
     * SfSystemException.
     */
    private static UserDO createUserInternal(
            String prefix, Locale locale, boolean isSiteAdmin,
            boolean isRestricted, List licenseTypes) {
        try {
            String userName = HttpTestUtil.generateName(prefix);
            // set approve new user account to false
            ConfigurationDO configDO =
                    HttpTestUtil.getTestSupportService().getServerConfiguration();
            // The approval flag is cleared and written back on every call, not only the first, so
            // account approval stays switched off for the whole server once any user has been
            // created here.
            configDO.setApproveNewUserAccounts(false);
            TestSupportService testSupport = HttpTestUtil.getTestSupportService();
            // The configuration is written before createUser is called, so the account is created
            // while approval is already switched off.
            testSupport.setConfiguration(configDO,
                                         HttpTestUtil.getSessionKey());
            // create a active user
            return getUserService().createUser(userName,
                  userName + "@mail.example",
                  HttpTestUtil.createInputString(userName),
                  null,
                  locale, TimeZone.getDefault(),
                  UserStatus.ACTIVE, licenseTypes, isSiteAdmin, isRestricted,
                  HttpTestUtil.getInitialPassword().toCharArray(),
                  HttpTestUtil.getSessionKey()).getUserDO();
        } catch (InvalidUsernameException e) {
            // Each catch here rethrows its cause wrapped in SfSystemException with nothing added,
            // so the original exception type is visible only as the cause.
            throw new SfSystemException(e);
        } catch (NameAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (MessagingException e) {
            throw new SfSystemException(e);
        } catch (InvalidPasswordException e) {
            throw new SfSystemException(e);
        } catch (UserLimitExceededException e) {
            throw new SfSystemException(e);
        } catch (InvalidUserEmailException e) {
            throw new SfSystemException(e);
        } catch (InvalidUserHostEmailException e) {
            throw new SfSystemException(e);
        } catch (InvalidUserFullNameException e) {
            throw new SfSystemException(e);
        } catch (InvalidOrganizationNameException e) {
            throw new SfSystemException(e);
        } catch (InvalidLicenseException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Looks up a project by its id string under the suite session; both boolean flags are passed
     * as true and their effect is decided by CoreService. NoSuchObjectException from the lookup
     * goes to the caller.
     */
    public static ProjectDO getProjectData(String projectId)
            throws NoSuchObjectException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        return getCoreService().getProjectData(
                new ProjectKey(projectId), true, true, sessionKey);
    }

    /**
     * Two calls: the fixed LOOK_PROJECT_PATH is resolved to a key, then the key is used for the
     * fetch; this getProjectData overload takes no flags, unlike the one used by
     * getProjectData(String).
     */
    public static ProjectDO getLookProjectData() throws NoSuchObjectException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        ProjectKey lookKey = getCoreService().getProjectKey(
                ProjectPath.LOOK_PROJECT_PATH, sessionKey);
        return getCoreService().getProjectData(lookKey, sessionKey);
    }

    /**
     * Lookup by username; getUserDataFromGuid is the variant for an object id.
     */
    public static UserDO getUserData(String username)
            throws InvalidUsernameException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        return getUserService().getUserData(username, sessionKey);
    }

    /**
     * The argument is an object id rather than a username; it is wrapped in a UserKey before the
     * lookup.
     */
    public static UserDO getUserDataFromGuid(String userid)
            throws NoSuchObjectException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        return getUserService().getUserData(new UserKey(userid), sessionKey);
    }

    /**
     * Reads the server configuration from the test support service on each call; nothing is cached
     * in this class, so a later call sees changes such as the approval flag cleared by
     * createUserInternal.
     */
    public static ConfigurationDO getConfiguration() {
        return HttpTestUtil.getTestSupportService().getServerConfiguration();
    }

    /**
     * Writes a whole UserDO back under the suite session. Unlike the factories, this method lets
     * every checked exception from the service reach the caller unchanged.
     */
    public static void setUserData(UserDO userDO)
            throws VersionMismatchException, LastSuperUserException,
            NoSuchObjectException, IllegalUserModificationException,
            UserLimitExceededException, InvalidUserEmailException,
            InvalidUserHostEmailException, InvalidUserFullNameException,
            InvalidOrganizationNameException, InvalidLicenseException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        getUserService().setUserData(userDO, sessionKey);
    }

    /**
     * Builds a project role holding the admin and the delete cluster for each tool area plus
     * project_admin, 20 clusters in all, each on Resource.WILDCARD. The title is the fixed text
     * "Project Admin Role", so two calls for one project ask for two roles with the same title;
     * whatever the service throws then arrives as SfSystemException.
     */
    public static RoleDO createProjectFounderRole(ProjectPath projectPath) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // Create a role that provides ALL privileges.
            RoleDO roleData = rbac.createRole(
                    HttpTestUtil.createInputString("Project Admin Role"),
                    projectPath,
                    HttpTestUtil.createInputString(
                            "Provides project admin access."),
                    sessionKey);
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);
            // Cluster names are plain strings checked only by the server; an unknown name surfaces
            // as NoSuchOperationClusterException and is wrapped below.
            rbac.addCluster(roleData.key(), "project_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "docman_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "docman_folder_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "docman_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "wiki_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "wiki_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "tracker_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "tracker_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "planning_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "planning_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "taskmgr_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "taskmgr_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "scm_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "scm_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "frs_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "frs_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "discussion_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "discussion_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "page_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "page_delete",
                    Resource.WILDCARD, sessionKey);
            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a site-wide role titled with a fresh generateName("site") value rather than a fixed
     * text. It holds 7 sitewide_* clusters plus 10 project-level admin clusters, all on
     * Resource.WILDCARD, and no *_delete cluster, unlike createProjectFounderRole.
     */
    public static RoleDO createSiteWideRole() {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // Create a role that provides ALL privileges.
            RoleDO roleData = rbac.createSiteWideRole(
                    HttpTestUtil.generateName("site"),
                    HttpTestUtil.createInputString(
                            "site wide  admin access."),
                    sessionKey);
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);
            rbac.addCluster(roleData.key(), "sitewide_project_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "sitewide_project_group_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "sitewide_user_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "sitewide_group_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "sitewide_role_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "sitewide_category_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "sitewide_systools_view",
                    Resource.WILDCARD, sessionKey);

            // Project specific clusters


            rbac.addCluster(roleData.key(), "project_admin",
                    Resource.WILDCARD, sessionKey);

            rbac.addCluster(roleData.key(), "page_admin",
                    Resource.WILDCARD, sessionKey);

            rbac.addCluster(roleData.key(), "tracker_admin",
                    Resource.WILDCARD, sessionKey);

            rbac.addCluster(roleData.key(), "docman_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "taskmgr_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "scm_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "discussion_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "frs_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "wiki_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "planning_admin",
                    Resource.WILDCARD, sessionKey);



            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Global role with a generated "global" title and nine admin clusters on Resource.WILDCARD;
     * compared with createSiteWideRole it has no sitewide_* clusters and no planning_admin.
     */
    public static RoleDO createGlobalRole() {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // Create a role that provides admin privileges.
            RoleDO roleData = rbac.createGlobalRole(
                    HttpTestUtil.generateName("global"),
                    HttpTestUtil.createInputString(
                            "Gloabl Role with admin permissions."),
                    sessionKey);
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);

            rbac.addCluster(roleData.key(), "project_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "page_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "tracker_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "docman_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "taskmgr_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "scm_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "discussion_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "frs_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "wiki_admin",
                    Resource.WILDCARD, sessionKey);


            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Project role with the fixed title "Admin Role" and nine tool admin clusters. It has neither
     * project_admin nor any delete cluster, which separates it from createProjectFounderRole.
     */
    public static RoleDO createAdminRole(ProjectPath projectPath) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // Create a role that provides admin privileges.
            RoleDO roleData = rbac.createRole(
                    HttpTestUtil.createInputString("Admin Role"),
                    projectPath,
                    HttpTestUtil.createInputString("Provides admin access."),
                    sessionKey);
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);
            rbac.addCluster(roleData.key(), "docman_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "wiki_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "tracker_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "planning_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "taskmgr_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "scm_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "frs_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "discussion_admin",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "page_admin",
                    Resource.WILDCARD, sessionKey);
            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Builds the title from generateName("edit") passed through createInputString and delegates,
     * so the title is not fixed, unlike the view, delete and admin role factories.
     */
    public static RoleDO createEditRole(ProjectPath projectPath) {
        return createEditRole(projectPath, HttpTestUtil.createInputString(
                        HttpTestUtil.generateName("edit")));
    }

    /**
     * Project role granting eight edit-level clusters on Resource.WILDCARD. The caller's roleName
     * is handed to the service as given, with no createInputString step of its own.
     */
    public static RoleDO createEditRole(ProjectPath projectPath, String roleName) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // Create a role that provides edit privileges.
            RoleDO roleData = rbac.createRole(
                    roleName,
                    projectPath,
                    HttpTestUtil.createInputString("Provides edit access."),
                    sessionKey);
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);
            rbac.addCluster(roleData.key(), "docman_edit",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "wiki_create",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "tracker_edit",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "taskmgr_edit",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "scm_commit",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "frs_create",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "discussion_participate",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "html_edit",
                    Resource.WILDCARD, sessionKey);
            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Grants exactly one cluster, scoped to the given resource instead of the wildcard. The
     * description is built from both, e.g. cluster tracker_view on resource value R gives
     * "Provides tracker_view access on resource R"; the title comes from generateName(prefix).
     */
    public static RoleDO createRoleWithResource(
            ProjectPath projectPath, String cluster, Resource resource,
            String prefix) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // Create a role that grants the given cluster on the resource.
            String description = "Provides " + cluster + " access on resource " +
                    resource.getResourceValue();
            String title = HttpTestUtil.generateName(prefix);
            RoleDO roleData = rbac.createRole(
                    title, projectPath, description, sessionKey);
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);
            // The role is read back after the block-recurse change and that object is what gets
            // returned; the cluster added on the next line is not reflected in it.
            roleData = rbac.getRole(roleData.key(), sessionKey);
            rbac.addCluster(roleData.key(), cluster,
                    resource, sessionKey);
            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Site-wide counterpart of createRoleWithResource taking several clusters, each added on the
     * same resource in array order. An empty array yields a role with no clusters; with a null
     * array the role is already created when clusters.length throws NullPointerException.
     */
    public static RoleDO createSiteWideRoleWithResource(
            String[] clusters, Resource resource, String prefix) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // Create a site-wide role that grants the given clusters on the resource.
            String description =
                    "Provides access on resource " + resource.getResourceValue();
            String title = HttpTestUtil.generateName(prefix);
            RoleDO roleData = rbac.createSiteWideRole(
                    title, description, sessionKey);
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);
            for (int i = 0; i < clusters.length; i++) {
                rbac.addCluster(
                        roleData.key(), clusters[i], resource, sessionKey);
            }
            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Wraps the single cluster in a one-element array; the description therefore lacks the cluster
     * name, unlike createRoleWithResource and createGlobalRoleWithResource.
     */
    public static RoleDO createSiteWideRoleWithResource(
            String cluster, Resource resource, String prefix) {
        String[] clusters = new String[]{cluster};
        return createSiteWideRoleWithResource(clusters, resource, prefix);
    }

    /**
     * Global counterpart of createRoleWithResource; it returns the RoleDO from createGlobalRole
     * directly, without reading the role back.
     */
    public static RoleDO createGlobalRoleWithResource(
            String cluster, Resource resource, String prefix) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // Create a global role that grants the given cluster on the resource.
            String description = "Provides " + cluster + " access on resource " +
                    resource.getResourceValue();
            String title = HttpTestUtil.generateName(prefix);
            RoleDO roleData = rbac.createGlobalRole(
                    title, description, sessionKey);
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);
            rbac.addCluster(roleData.key(), cluster,
                    resource, sessionKey);
            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * The kind of role follows the path: ROOT_PROJECT_PATH yields a site-wide role, any other path
     * a project role on that path. Every listed cluster is added on Resource.WILDCARD in array
     * order, and roleName is passed unchanged.
     */
    public static RoleDO createRoleWithClusters(
            ProjectPath projectPath, String roleName, String[] operationClusters) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();
            RoleDO roleData = null;

            if (projectPath.equals(ProjectPath.ROOT_PROJECT_PATH)) {
                roleData = rbac.createSiteWideRole(roleName,
                        HttpTestUtil.createInputString(
                                "Provides an access based on Cluster for site wide role."),
                        sessionKey);
            }
            else {
                roleData = rbac.createRole(roleName,
                        projectPath,
                        HttpTestUtil.createInputString(
                                "Provides an access based on Cluster."),
                        sessionKey);
            }
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);

            for (int i = 0; i < operationClusters.length; i++) {
                rbac.addCluster(roleData.key(), operationClusters[i],
                       Resource.WILDCARD, sessionKey);
            }
            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }


    /**
     * Grants a role indirectly: the user joins a group and the group is then bound to the role at
     * projectPath. When groupId is null a new group is made with createGroup, and its key is not
     * handed back to the caller.
     */
    public static void addUserToRoleThruGroupMembership(
            ProjectPath projectPath, String userName,
            RoleKey roleId, GroupKey groupId)
            throws RoleNotFoundException, ObjectAlreadyExistsException,
               InvalidUsernameException, NoSuchObjectException,
               RBACPermissionDeniedException,
               IlLegalGroupMemberAddException {


        GroupService grpService = HttpTestUtil.getGroupService();

        GroupKey groupKey = groupId ;
        if (groupKey == null)   {
            GroupDO group = createGroup();
            groupKey = group.key();
        }

        // Membership is added first; if it fails, no role binding is attempted and the exception
        // reaches the caller.
        grpService.addGroupMember(groupKey, userName,
                HttpTestUtil.getSessionKey());

        RBACService rbac = HttpTestUtil.getRBACService();
        rbac.addGroup(groupKey, roleId, projectPath,
                      HttpTestUtil.getSessionKey());
    }


    /**
     * Direct user-to-role grant at projectPath; the checked failures are declared for the caller
     * rather than wrapped.
     */
    public static void addUserToRole(
            ProjectPath projectPath, String userName, RoleKey roleId)
            throws RoleNotFoundException, ObjectAlreadyExistsException,
            InvalidUsernameException {
        RBACService rbac = HttpTestUtil.getRBACService();
        rbac.addUser(userName, roleId, projectPath,
                     HttpTestUtil.getSessionKey());
    }

    /**
     * A site-wide grant is made as an ordinary role grant at ROOT_PROJECT_PATH.
     */
    public static void addUserToSiteWideRole(
            String userName, RoleKey roleId)
            throws RoleNotFoundException, ObjectAlreadyExistsException,
                InvalidUsernameException {
        addUserToRole(ProjectPath.ROOT_PROJECT_PATH, userName, roleId);
    }

    /**
     * Inverse of addUserToRole for one role at one path.
     */
    public static void removeUserFromRole(
            ProjectPath projectPath, String userName, RoleKey roleId)
            throws RoleNotFoundException,
            InvalidUsernameException, NoSuchObjectException {
        RBACService rbac = HttpTestUtil.getRBACService();
        rbac.removeUser(userName, roleId, projectPath,
                        HttpTestUtil.getSessionKey());
    }

    /**
     * Binds the group to the role within scopeProject; removeGroupFromRole undoes it with the same
     * three arguments.
     */
    public static void addGroupToRole(GroupKey groupId, RoleKey roleId,
                                      ProjectPath scopeProject)
            throws ObjectAlreadyExistsException, RoleNotFoundException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        RBACService rbac = HttpTestUtil.getRBACService();
        rbac.addGroup(groupId, roleId, scopeProject, sessionKey);
    }

    public static void removeGroupFromRole(GroupKey groupId, RoleKey roleId,
                                           ProjectPath scopeProject)
            throws ObjectAlreadyExistsException, RoleNotFoundException, NoSuchObjectException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        RBACService rbac = HttpTestUtil.getRBACService();
        rbac.removeGroup(groupId, roleId, scopeProject, sessionKey);
    }


    /**
     * Lists the roles the user holds at projectPath and removes each one at that same path, one
     * service call per role; an empty list leaves nothing to do. Elements are cast from Object to
     * RoleRow, so any other element type fails with ClassCastException.
     */
    public static void clearUserRoles(ProjectPath projectPath, String userName)
            throws RoleNotFoundException, NoSuchObjectException {
        RBACService rbac = HttpTestUtil.getRBACService();
        RoleList roleList = rbac.listRolesByUser(
                userName, projectPath, HttpTestUtil.getSessionKey());
        for (Object aRoleList : roleList) {
            RoleRow role = (RoleRow) aRoleList;
            rbac.removeUser(userName, role.getId(), projectPath,
                    HttpTestUtil.getSessionKey());
        }
    }

    /**
     * The same listing-and-removing loop as clearUserRoles, applied to the roles bound to a group.
     */
    public static void clearGroupRoles(ProjectPath projectPath, GroupKey groupId)
            throws RoleNotFoundException, NoSuchObjectException {
        RBACService rbac = HttpTestUtil.getRBACService();
        RoleList roleList = rbac.listRolesByGroup(
                groupId, projectPath, HttpTestUtil.getSessionKey());
        for (Object aRoleList : roleList) {
            RoleRow role = (RoleRow) aRoleList;
            rbac.removeGroup(groupId, role.getId(), projectPath,
                    HttpTestUtil.getSessionKey());
        }
    }

    /**
     * clearUserRoles with the path fixed to ROOT_PROJECT_PATH, so it clears the user's site-wide
     * grants.
     */
    public static void clearUserSiteWideRoles(String userName)
            throws RoleNotFoundException, NoSuchObjectException {
        RBACService rbac = HttpTestUtil.getRBACService();
        RoleList roleList = rbac.listRolesByUser(
                userName, ProjectPath.ROOT_PROJECT_PATH, HttpTestUtil.getSessionKey());
        for (Object aRoleList : roleList) {
            RoleRow role = (RoleRow) aRoleList;
            rbac.removeUser(userName, role.getId(), ProjectPath.ROOT_PROJECT_PATH,
                    HttpTestUtil.getSessionKey());
        }
    }

    /**
     * Project role with the fixed title "View Role" and eight *_view clusters on
     * Resource.WILDCARD; no planning cluster is included.
     */
    public static RoleDO createViewRole(ProjectPath projectPath) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // Create a role that provides view privileges.
            RoleDO roleData = rbac.createRole(
                    HttpTestUtil.createInputString("View Role"),
                    projectPath,
                    HttpTestUtil.createInputString("Provides view access."),
                    sessionKey);
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);
            rbac.addCluster(roleData.key(), "docman_view",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "wiki_view",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "tracker_view",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "taskmgr_view",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "scm_view",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "frs_view",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "discussion_view",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "page_view",
                    Resource.WILDCARD, sessionKey);
            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Project role with the fixed title "Delete Role" and nine delete clusters; docman gets both
     * document and folder delete, while planning gets none, unlike createProjectFounderRole.
     */
    public static RoleDO createDeleteRole(ProjectPath projectPath) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // Create a role that provides delete privileges.
            RoleDO roleData = rbac.createRole(
                    HttpTestUtil.createInputString("Delete Role"),
                    projectPath,
                    HttpTestUtil.createInputString("Provides Delete access."),
                    sessionKey);
            rbac.setBlockRecurse(
                    roleData.getId().getGuid(), false, sessionKey);
            rbac.addCluster(roleData.key(), "docman_folder_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "docman_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "wiki_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "tracker_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "taskmgr_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "scm_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "frs_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "discussion_delete",
                    Resource.WILDCARD, sessionKey);
            rbac.addCluster(roleData.key(), "page_delete",
                    Resource.WILDCARD, sessionKey);
            return roleData;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a project with a generated "project" name, a title embedding that name (name P gives
     * "Http Unit Test Project (P)") and a timestamped description, then writes a "ProjectToolbar"
     * preference on the project's root folder. createProject(String) and createProjectAsChildOf
     * stop after creation and write no preference.
     */
    public static ProjectDO createProject() {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            String projectName = HttpTestUtil.generateName("project");
            String description = HttpTestUtil.createInputString(
                    "Created via API on: " + HttpTestUtil.getTimeStamp() +
                    " as a part of HttpTest");

            ProjectDO project = getCoreService().createProject(projectName,
                HttpTestUtil.createInputString(
                    "Http Unit Test Project (" + projectName + ")"),
                description, sessionKey);
            // The preference is keyed to the root folder of the new project, so this lookup can
            // only run after the project exists.
            FolderKey folderKey = getCoreService().getFolderKey(
                    project.getPath().getRootFolderPath(), sessionKey);

            // setAll(true) turns every toolbar entry on; "tasks" is then also set to true by name.
            ProjectToolbarPreference toolPref = new ProjectToolbarPreference();
            toolPref.setAll(true);
            toolPref.set("tasks", true);

            // setPreference declares InvalidUsernameException, which the outer catch blocks do not
            // cover, hence this nested try.
            try {
                getCoreService().setPreference(ProjectType.getType(), null,
                    folderKey, "ProjectToolbar", toolPref, sessionKey);
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }

            return project;
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (BadParameterException e) {
            throw new SfSystemException(e);
        } catch (InvalidNameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a standalone project and then makes parentProject its parent by GUID. If
     * addProjectParent fails, the child project has already been created and is left in place;
     * only the SfSystemException reaches the caller.
     */
    public static ProjectDO createProjectAsChildOf(ProjectDO parentProject) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            String projectName = HttpTestUtil.generateName("project");
            String description = HttpTestUtil.createInputString(
                    "Created via API on: " + HttpTestUtil.getTimeStamp() +
                    " as a part of HttpTest");

            ProjectDO childProject = getCoreService().createProject(projectName,
                HttpTestUtil.createInputString(
                    "Http Unit Test Project (" + projectName + ")"),
                description, sessionKey);
            getCoreService().addProjectParent(childProject.getId().getGuid(),
                    parentProject.getId().getGuid(), sessionKey);
            return childProject;
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (BadParameterException e) {
            throw new SfSystemException(e);
        } catch (InvalidNameException e) {
            throw new SfSystemException(e);
        } catch (SelfParentException e) {
            throw new SfSystemException(e);
        } catch (InvalidParentProjectException e) {
            throw new SfSystemException(e);
        } catch (ParentProjectPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (InvalidProjectIdException e) {
            throw new SfSystemException(e);
        } catch (InvalidParentProjectIdException e) {
            throw new SfSystemException(e);
        } catch (ChangeParentNotAllowedException e) {
            throw new SfSystemException(e);
        } catch (ParentRoleUsedInChildProjectsException e) {
            throw new SfSystemException(e);
        }
    }


    /**
     * Uses the caller's name unchanged as the project name and writes no toolbar preference.
     */
    public static ProjectDO createProject(String name) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            String projectName = name;
            String description = HttpTestUtil.createInputString(
                    "Created via API on: " + HttpTestUtil.getTimeStamp() +
                    " as a part of HttpTest");

            return getCoreService().createProject(projectName,
                HttpTestUtil.createInputString(
                    "Http Unit Test Project (" + projectName + ")"),
                description, sessionKey);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (BadParameterException e) {
            throw new SfSystemException(e);
        } catch (InvalidNameException e) {
            throw new SfSystemException(e);
        }
    }


    /**
     * Creates a group whose full name is built from a generated "grp" name, e.g. G gives "FullName
     * for G". The generated name reaches the service only inside that full name.
     */
    public static GroupDO createGroup() {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            GroupService grpService = HttpTestUtil.getGroupService();
            String groupName = HttpTestUtil.generateName("grp");
            String fullName = HttpTestUtil.createInputString("FullName for " +
                    groupName);
            String description = HttpTestUtil.createInputString(
                    "Created via API on: " + HttpTestUtil.getTimeStamp() +
                    " as a part of HttpTest");

            return grpService.createGroup(
                    fullName, description, sessionKey);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (NameAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidGroupnameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Fetches the group named "All Users" by name; InvalidGroupnameException from that lookup
     * becomes SfSystemException.
     */
    public static GroupDO getSystemCreatedGroup() {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            GroupService grpService = HttpTestUtil.getGroupService();
            return grpService.getGroupData("All Users", sessionKey);
        } catch (InvalidGroupnameException e) {
            throw new SfSystemException(e);
        }
    }


    /**
     * Adds a user to a group. Permission, lookup and username failures become SfSystemException,
     * but IlLegalGroupMemberAddException does not propagate: it is rewrapped with the username,
     * caught at once and logged, and the method returns normally, so the caller cannot tell from
     * the call that the add was refused.
     */
    public static void addGroupMember(GroupKey groupId, String userName) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            GroupService groupService = HttpTestUtil.getGroupService();
            groupService.addGroupMember(groupId, userName, sessionKey);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (IlLegalGroupMemberAddException e) {
            // Throwing and catching here only produces an exception object carrying userName and
            // the original cause for the log entry.
            try {
                throw new IlLegalGroupMemberAddException(userName, e);
            } catch (IlLegalGroupMemberAddException e1) {
                smLogger.error(e1.getMessage(), e1);
            }
        }
    }

    /**
     * Removes a group membership; unlike addGroupMember, every failure here is rethrown as
     * SfSystemException.
     */
    public static void removeGroupMember(GroupKey groupId, String userName) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            GroupService groupService = HttpTestUtil.getGroupService();
            groupService.removeGroupMember(groupId, userName, sessionKey);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Removes a user from a project or project group by key; all three declared failures,
     * including RemoveOnlyProjectAdminException, become SfSystemException.
     */
    public static void removeProjectGroupMember(ProjectKey projectGroupId, String userName) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            getCoreService().removeProjectMember(projectGroupId, userName, sessionKey);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (RemoveOnlyProjectAdminException e) {
            throw new SfSystemException(e);
        }
    }


    /**
     * Creates the project through createProject, so it also gets the toolbar preference, and then
     * makes it public. The returned ProjectDO is the one from creation and is not read again after
     * the access change.
     */
    public static ProjectDO createPublicProject() {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            ProjectDO projectData = createProject();
            getAccessControlService().makeProjectPublic(projectData.key(), sessionKey);
            return projectData;
        }
        catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (CannotEditProjectAccessException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Waits on EventQueue, SearchQueue and Event2Queue in that order and ignores each result, so
     * it returns even if a queue never drains. Each wait can last about 200 seconds, so the worst
     * case is roughly ten minutes.
     */
    public static void waitForAllEmptyEventQueues() {
        waitForEmptyEventQueue("EventQueue");
        waitForEmptyEventQueue("SearchQueue");
        waitForEmptyEventQueue("Event2Queue");
    }

    /**
     * Checks only EventQueue and Event2Queue, not SearchQueue. The && short-circuits: if
     * EventQueue does not drain in time, Event2Queue is never polled and false is returned.
     */
    public static boolean waitForEmptyEventQueue() {
        return waitForEmptyEventQueue("EventQueue") &&
        	waitForEmptyEventQueue("Event2Queue");
    }

    /**
     * Polls the stored-message count of one queue up to 100 times, pausing 2000 ms after each
     * non-zero reading. Returns true on the first zero, e.g. zero on the third poll returns after
     * about 4 seconds; after 100 non-zero readings it returns false, roughly 200 seconds later.
     */
    public static boolean waitForEmptyEventQueue(String queueName) {
        // The session key returned here is not used by this method.
        HttpTestUtil.getSessionKey();
        StoredMessageService storedMessageService =
                HttpTestUtil.getStoredMessageService();
        for (int i = 0; i < 100; i++) {
            int count =
                    storedMessageService.getStoredMessagesCount(queueName);
            if (count == 0) {
                return true;
            }
            try {
                // An interrupt is swallowed and the loop goes on to the next poll; Thread.sleep
                // clears the interrupt status when it throws, so the thread is not left marked as
                // interrupted.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // Ignore
            }
        }
        return false;
    }

    /**
     * English-locale form of the method below.
     */
    public static UserDO createProjectMember(
            ProjectPath projectPath, String prefix) {
        return createProjectMember(projectPath, prefix, new Locale("en"));
    }

    /**
     * Creates a user through createUser, so it is restricted and not a site admin, resolves the
     * project key from the path and adds the user as a member. Only membership is added; no role
     * is granted. If the membership call fails, the user created first is not removed.
     */
    public static UserDO createProjectMember(
            ProjectPath projectPath, String prefix, Locale locale) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            UserDO viewUserData = SfMainTestUtil.createUser(prefix, locale);
            // Add the user to the project members
            ProjectKey projectKey = getCoreService().getProjectKey(
                    projectPath, sessionKey);
            getCoreService().addProjectMember(
                    projectKey, viewUserData.getUsername(), sessionKey);

            return viewUserData;
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Same membership steps as createProjectMember for a user that already exists; the explicit
     * return has no effect on the result.
     */
    public static void addProjectMember(ProjectPath projectPath, String userName) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            // Add the user to the project members
            ProjectKey projectKey = getCoreService().getProjectKey(
                    projectPath, sessionKey);
            getCoreService().addProjectMember(
                    projectKey, userName, sessionKey);
            return;
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Boolean.getBoolean reads a JVM system property and is true only when its value equals "true"
     * ignoring case, so -Dtest.http.saveProjects=yes still lets the project be deleted.
     */
    public static void deleteProject(ProjectKey projectId)
            throws NoSuchObjectException {
        // Projects are only kept when test.http.saveProjects is set.
        if (!Boolean.getBoolean("test.http.saveProjects")) {
            deleteProjectCreated(projectId);
        }
    }

    /**
     * Deletes whatever the property says. NoSuchObjectException goes to the caller, while the two
     * child-related failures are wrapped in plain RuntimeException rather than SfSystemException.
     */
    public static void deleteProjectCreated(ProjectKey key)
            throws NoSuchObjectException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        try {
            getCoreService().deleteProject(key, sessionKey);
        } catch (ParentRoleUsedInChildProjectsException e) {
            throw new RuntimeException(e);
        } catch (ChildProjectsFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Resolves the id string to an object key, derives the object's path from that key, and asks
     * the monitoring service whether the user monitors the object; the three calls share one
     * session key.
     */
    public static boolean isObjectIdMonitoredByUser(
            String id, String userName) throws NoSuchObjectException, InvalidUsernameException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        ObjectKey objectKey = getCoreService().getObjectKey(id, sessionKey);
        Path path = getCoreService().getObjectPath(objectKey, sessionKey);
        return HttpTestUtil.getMonitoringService()
                .isObjectMonitoredByUser(userName, path, objectKey, sessionKey);
    }

    /**
     * Writes the text straight into the raw file store under the configured storage location and
     * builds a StoredFileDO in memory around the returned key. The size is read back from storage
     * rather than computed from fileContent, and no service call is made with the returned DO
     * here.
     */
    public static StoredFileDO createStoredTextFile(
            String fileName, String fileContent)
            throws IOException {
        RawFileStorage fileStorage = new RawFileStorage(
                new File(getConfiguration().getFileStorageLocation()));
        GuidKey fileKey = fileStorage.storeTextFile(fileContent);
        StoredFileDO fileData = new StoredFileDO();
        fileData.setRawFileId(fileKey);
        fileData.setFileName(fileName);
        fileData.setMimeType("text/plain");
        fileData.setFileSize(fileStorage.getFileSize(fileKey));
        return fileData;
    }

    /**
     * Same as createStoredTextFile but stores the stream's bytes and takes the MIME type from the
     * caller; the stream is not closed in this method.
     */
    public static StoredFileDO createStoredImage(
            String filename, InputStream inputStream, String mimeType)
            throws IOException {
        RawFileStorage fileStorage = new RawFileStorage(
                new File(getConfiguration().getFileStorageLocation()));
        GuidKey fileKey = fileStorage.storeInputStream(inputStream);
        StoredFileDO fileData = new StoredFileDO();
        fileData.setRawFileId(fileKey);
        fileData.setFileName(filename);
        fileData.setMimeType(mimeType);
        fileData.setFileSize(fileStorage.getFileSize(fileKey));
        return fileData;
    }

    /**
     * Passes the encoding to storeTextFile, so the stored size depends on it; the same text can
     * give a larger byte count under a multibyte encoding than under a single-byte one.
     */
    public static StoredFileDO createStoredTextFile(
            String fileName, String fileContent, String encoding)
            throws IOException {
        RawFileStorage fileStorage = new RawFileStorage(
                new File(getConfiguration().getFileStorageLocation()));
        GuidKey fileKey = fileStorage.storeTextFile(fileContent, encoding);
        StoredFileDO fileData = new StoredFileDO();
        fileData.setRawFileId(fileKey);
        fileData.setFileName(fileName);
        fileData.setMimeType("text/plain");
        fileData.setFileSize(fileStorage.getFileSize(fileKey));
        return fileData;
    }

    /**
     * Subscribes the user to the object at the path taken from its DO; a DO that is not an item,
     * folder or project fails with SfSystemException before any service call.
     */
    public static void createMonitoringSubscription(
            ObjectDO objectDO, String username) throws InvalidUsernameException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        MonitoringService monitoringService =
                HttpTestUtil.getMonitoringService();

        monitoringService.createMonitoringSubscription(
                getPathFromObjectDO(objectDO), objectDO.getId(), username,
                sessionKey);
    }

    /**
     * Tests ItemDO, then FolderDO, then ProjectDO and returns the path from the first match; the
     * order only matters for a DO that is an instance of more than one of them.
     */
    private static Path getPathFromObjectDO(ObjectDO objectDO) {
        if (objectDO instanceof ItemDO) {
            return ((ItemDO)objectDO).getPath();
        }
        else if (objectDO instanceof FolderDO) {
            return ((FolderDO)objectDO).getPath();
        }
        else if (objectDO instanceof ProjectDO) {
            return ((ProjectDO)objectDO).getPath();
        }
        else {
            throw new SfSystemException(
                    "ObjectDO must be ItemDO, FolderDO or ProjectDO!");
        }
    }

    /**
     * Asks the messaging service to send all digest messages now, under the suite session.
     */
    public static void sendAllDigestMessages() {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        HttpTestUtil.getMessagingService().sendAllDigestMessages(sessionKey);
    }


    // Folder Utilities --------------------------------------------------------

    public static FolderDO getFolderData(FolderKey key)
            throws NoSuchObjectException {
        // Direct key lookup; the path overload below resolves the key first.
        return getCoreService().getFolderData(key, HttpTestUtil.getSessionKey());
    }

    /**
     * Two service calls, path to key and then key to data, both with the same session key;
     * NoSuchObjectException goes to the caller.
     */
    public static FolderDO getFolderData(FolderPath path)
            throws NoSuchObjectException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        return getCoreService().getFolderData(
                getCoreService().getFolderKey(path, sessionKey), sessionKey);
    }

    /**
     * Read-modify-write: the folder is fetched fresh so the write starts from its current state,
     * the title is replaced and the whole DO is saved; VersionMismatchException from the save goes
     * to the caller.
     */
    public static void renameFolder(FolderKey key, String newTitle)
            throws NoSuchObjectException, VersionMismatchException {
        FolderDO folderDO = getFolderData(key);
        folderDO.setTitle(HttpTestUtil.createInputString(newTitle));
        getCoreService().setFolderData(
                folderDO, HttpTestUtil.getSessionKey());
    }

    public static ItemDO getItemData(ItemKey key)
            throws NoSuchObjectException {
        return getCoreService().getItemData(key, HttpTestUtil.getSessionKey());
    }

    /**
     * The checkFolderDeleted flag is forwarded unchanged to CoreService.getItemData.
     */
    public static ItemDO getItemData(ItemKey key, boolean checkFolderDeleted)
            throws NoSuchObjectException {
        return getCoreService().getItemData(
                key, checkFolderDeleted, HttpTestUtil.getSessionKey());
    }

    /**
     * Asks whether the user holds the operation in the given project, under the suite session.
     */
    public static boolean hasGeneralPermission(
            String username, ProjectPath project, Operation operation)
            throws InvalidUsernameException {
        return getAccessControlService().hasGeneralPermission(
                username, project, operation, HttpTestUtil.getSessionKey());
    }

    /**
     * Relates the two objects with a fixed comment text; both declared failures go to the caller.
     */
    public static void createGenereicRelationship(
            Relatable originKey, Relatable destinationKey)
            throws InvalidRelationshipException, NoSuchObjectException {
        HttpTestUtil.getRelationshipService().createGenericRelationship(
                originKey, destinationKey, "Association created for http test.",
                HttpTestUtil.getSessionKey());
    }

    /**
     * Asks DocumentTestUtil for a new document folder and a document in it under projectPath, then
     * relates itemKey to that document and returns it.
     */
    public static DocumentDO createDocumentAssociation(
            ProjectPath projectPath, ItemKey itemKey)
            throws IOException, InvalidRelationshipException,
            NoSuchObjectException, InvalidDocumentContentException {
        DocumentFolderDO documentFolder =
            DocumentTestUtil.createDocumentFolder(projectPath);
        DocumentDO document =
            DocumentTestUtil.createDocument(documentFolder, false);
        HttpTestUtil.getRelationshipService().createGenericRelationship(
                itemKey, document.key(), "Creating association for a httptest.",
                HttpTestUtil.getSessionKey());
        return document;
    }

    /**
     * Like createDocumentAssociation but with a tracker titled "Test tracker" and an artifact made
     * by TrackerTestUtil.createArtifact with the arguments "Open" and 3; the item is related to
     * that artifact.
     */
    public static ArtifactDO createArtifactAssociation(
            ProjectPath projectPath, ItemKey itemKey)
            throws InvalidRelationshipException, NoSuchObjectException {
        TrackerDO tracker =
            TrackerTestUtil.createTracker(projectPath, "Test tracker");
        ArtifactDO artifact =
            TrackerTestUtil.createArtifact(tracker, "Open", 3);
        HttpTestUtil.getRelationshipService().createGenericRelationship(
                itemKey, artifact.key(), "Creating association for a httptest.",
                HttpTestUtil.getSessionKey());
        return artifact;
    }

    /**
     * Same tracker and artifact setup as createArtifactAssociation, without creating a
     * relationship.
     */
    public static ArtifactDO createArtifact(ProjectPath projectPath)
            throws InvalidRelationshipException, NoSuchObjectException {
        TrackerDO tracker =
            TrackerTestUtil.createTracker(projectPath, "Test tracker");
        ArtifactDO artifact =
            TrackerTestUtil.createArtifact(tracker, "Open", 3);
        return artifact;
    }

    public static NewsPostDO createNewsPost(ProjectDO project) {
        // Default post content is "News for " followed by the project title.
        return createNewsPost(project, "News for " + project.getTitle());
    }

    /**
     * The post title is the project title, " News " and the current time in milliseconds, so title
     * Alpha at time 1234 gives "Alpha News 1234"; posts made in the same millisecond share a
     * title.
     */
    public static NewsPostDO createNewsPost(
            ProjectDO project, String postContent) {
        NewsService news = HttpTestUtil.getNewsService();
        return news.createNewsPost(project.getPath(),
                project.getTitle() + " News " + System.currentTimeMillis(),
                postContent,
                HttpTestUtil.getSessionKey());
    }

    /**
     * Finds the link with getLinkWith on the current page, fails the test through assertNotNull
     * when none is found, clicks it and checks the response; the Content-Disposition header is not
     * examined in this overload.
     */
    public static boolean verifyDownloadFile(HttpUnitDialog httpDialog, String linkWith, String mimeType, String content, String encoding) throws Exception {
        WebLink fileLink = httpDialog.getResponse().getLinkWith(linkWith);
        HttpTestCase.assertNotNull(fileLink);
        return verifyDownloadFileResponse(fileLink.click(), mimeType, content, encoding);
    }

    /**
     * Returns false as soon as the content type or the character set differs; both comparisons
     * ignore case. The body is only read if both match. It is read in 4096-byte (0x1000) chunks,
     * and the collected bytes are decoded with the given encoding before the whole text is
     * compared with content.
     */
    public static boolean verifyDownloadFileResponse(WebResponse downloadResponse, String mimeType, String content, String encoding) throws Exception {
        if (!mimeType.equalsIgnoreCase(downloadResponse.getContentType())) return false;
        if (!encoding.equalsIgnoreCase(downloadResponse.getCharacterSet())) return false;

        InputStream is = downloadResponse.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[0x1000];
        int length;
        // read returns -1 at end of stream and, with a non-empty buffer, never 0, so the loop ends
        // only when the whole body has been copied.
        while ((length = is.read(buf)) > 0) {
            bytes.write(buf, 0, length);
        }

        // Decoding uses the expected encoding, which the check above has already matched against
        // the response's declared character set.
        String readContent = bytes.toString(encoding);
        // The length test rejects early before the full comparison; "abc" against a body of
        // "abc\n" fails on length, 3 against 4.
        return content.length() == readContent.length() &&
                content.equals(readContent);
    }

    /**
     * Delegates with linkIndex 0, the first link whose text exactly equals linkWith.
     */
    public static boolean verifyDownloadFile(HttpUnitDialog httpDialog, String linkWith,
                                             String mimeType,
                                             String content, String encoding, boolean asAttachment) throws Exception {
        return verifyDownloadFile(httpDialog, linkWith,
                                   0, mimeType, content, encoding, asAttachment);
    }

    /**
     * Picks the link by exact text and index through getFileLink, clicks it, and requires both
     * that the attachment state matches asAttachment and that the body checks out. Because &&
     * short-circuits, a disposition mismatch returns false without reading the body.
     */
    public static boolean verifyDownloadFile(HttpUnitDialog httpDialog, String linkWith,
                                             int linkIndex, String mimeType,
                                             String content, String encoding, boolean asAttachment) throws Exception {
        WebLink fileLinks[] = httpDialog.getResponse().getLinks();
        WebLink fileLink = getFileLink(fileLinks, linkWith, linkIndex);
        HttpTestCase.assertNotNull(fileLink);
        WebResponse downloadResponse = fileLink.click();
        String contentDisposition =
            downloadResponse.getHeaderField("Content-Disposition");
        // A missing header counts as not an attachment. The prefix test is case-sensitive, so a
        // header starting "Attachment" does not count.
        boolean isAttachment = contentDisposition != null
                && contentDisposition.startsWith("attachment");
        return (isAttachment == asAttachment) &&
            verifyDownloadFileResponse(downloadResponse, mimeType, content, encoding);
    }

    /**
     * Counts links whose visible text equals name exactly and returns the one at zero-based
     * linkIndex among those matches. With links titled a, b, a and linkIndex 1 the second "a" is
     * returned; linkIndex 2 or any negative index returns null, which the caller's assertNotNull
     * reports.
     */
    private static WebLink getFileLink(WebLink fileLinks[], String name, int linkIndex) {
        int found = 0 ;
        for (WebLink fileLink : fileLinks) {
            if (fileLink.asText().equals(name)) {
                found++;
                if (found == (linkIndex + 1)) {
                    return fileLink;
                }
            }
        }
        return null;
    }


    /**
     * Opens a plain GET to the local host on the default port with no session set here. The caller
     * owns the returned stream and must close it; HttpURLConnection.getInputStream throws
     * IOException for error status codes, so 4xx and 5xx responses never return a stream.
     */
    public static InputStream httpGetInputStream(String relativeUrl)
            throws Exception {
        String baseUrl = "http://localhost/";
        URL url = new URL(baseUrl + relativeUrl);
        // HTTP GET
        HttpURLConnection httpUrlConn = (HttpURLConnection)url.openConnection();
        httpUrlConn.setRequestMethod("GET");
        httpUrlConn.connect();
        return httpUrlConn.getInputStream();
    }

    /**
     * Reads the project's include-weekends default from the task service.
     */
    public static boolean getIncludeWeekendsByDefault(ProjectPath projectPath) {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        TaskService taskMgr = HttpTestUtil.getTaskService();
        return taskMgr.getIncludeWeekendsByDefault(projectPath, sessionKey);
    }

    /**
     * Writes the project's include-weekends default through the task service.
     */
    public static void setIncludeWeekendsByDefault(
            ProjectPath projectPath, boolean includeWeekends) {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        TaskService taskMgr = HttpTestUtil.getTaskService();
        taskMgr.setIncludeWeekendsByDefault(projectPath, includeWeekends,
                                            sessionKey);
    }

    /**
     * Sets the EULA-accepted flag for a user by name; InvalidUsernameException becomes
     * SfSystemException.
     */
    public static void setIsEulaAccepted(
            String username, boolean isEulaAccepted) {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        try {
            getUserService().setIsEulaAccepted(
                    username, isEulaAccepted, sessionKey);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Marks the user's password expired through the authentication service;
     * InvalidUsernameException becomes SfSystemException.
     */
    public static void setPasswordExpired(String username) {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        try {
            HttpTestUtil.getAuthenticationService()
                    .expirePassword(username, sessionKey);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Lists the attachments on an object; the false flag is forwarded unchanged to
     * listAttachments.
     */
    public static List<AttachmentData> getAttachments(ObjectKey objectId) {
        AttachmentService attachmentService =
                HttpTestUtil.getAttachmentService();
        return attachmentService.listAttachments(
                objectId, false, HttpTestUtil.getSessionKey());
    }

    /**
     * Stores pageId as the "projectHomePageId" preference on the project's root folder using
     * FolderType, while createProject writes its toolbar preference on the same kind of folder key
     * using ProjectType.
     */
    public static void setHomePagePreference(
            ProjectPath projectPath, String pageId) {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        FolderKey folderKey = getCoreService().getFolderKey(
                projectPath.getRootFolderPath(), sessionKey);
        try {
            getCoreService().setPreference(
                    FolderType.getType(), null, folderKey,
                    "projectHomePageId", pageId,
                    sessionKey);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Treats templateId as a project key, reads that project, replaces its status string and
     * writes the whole DO back; VersionMismatchException from the write goes to the caller.
     */
    public static void setTemplateStatus(String templateId, String status)
            throws NoSuchObjectException, VersionMismatchException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        ProjectDO projectDO = getCoreService().getProjectData(
                new ProjectKey(templateId), sessionKey);
        projectDO.setStatus(status);
        getCoreService().setProjectData(projectDO, sessionKey);
    }

    /**
     * Copies entries from an untyped map into a new PluggableComponentDO and creates it. Keys are
     * matched by exact name, such as "baseUrl", "goUrl" and "requireSCMIntegration", and an absent
     * key leaves that field null. Each value is cast, so a value of the wrong type fails with
     * ClassCastException; the icon key is always null.
     */
    public static PluggableComponentDO createPluggableComponent(Map intAppData)
            throws ObjectAlreadyExistsException,
            RBACPermissionDeniedException {

        PluggableComponentDO plugCompDO = new PluggableComponentDO();
        plugCompDO.setName((String)intAppData.get("name"));
        plugCompDO.setDescription((String)intAppData.get("description"));
        plugCompDO.setBaseurl((String)intAppData.get("baseUrl"));
        plugCompDO.setIconKey(null);
        plugCompDO.setGourl((String)intAppData.get("goUrl"));
        // Array entries must be real arrays of the exact element type; a List stored under
        // "params" or "globalParams" fails the cast.
        plugCompDO.setConfigParameters((PluggableComponentParameterDO[])intAppData.get("params"));
        plugCompDO.setGlobalConfigParameters((PluggableComponentParameterDO[])intAppData.get("globalParams"));
        plugCompDO.setPrefix((String)intAppData.get("prefix"));
        plugCompDO.setIsScmRequired((String)intAppData.get("requireSCMIntegration"));
        plugCompDO.setPrefixinxml((String)intAppData.get("requirePrefixProject"));
        plugCompDO.setEndpoint((String)intAppData.get("endpoint"));
        plugCompDO.setAdminurl((String)intAppData.get("adminurl"));
        plugCompDO.setIsPageComponentRequired((String)intAppData.get("requirePageComponent"));
        plugCompDO.setPceInputType((String)intAppData.get("pceinputtype"));
        plugCompDO.setPceResultFormat((String)intAppData.get("pceresultformat"));
        plugCompDO.setPceDescription((String)intAppData.get("pcedescription"));
        plugCompDO.setPceTitle((String)intAppData.get("pcetitle"));
        plugCompDO.setIdPattern((String)intAppData.get("idPattern"));
        plugCompDO.setPermissions((PluggablePermissionDO[])intAppData.get("permissions"));
        plugCompDO.setResourceBundles((IntegratedAppResourceBundleDO[])intAppData.get("resourceBundles"));
        plugCompDO.setCategory((String)intAppData.get("category"));
        // Boolean.valueOf(String) gives true only for "true" in any case; a missing key or a value
        // such as "yes" both give false.
        plugCompDO.setIsBaseApp(Boolean.valueOf((String)intAppData.get("isbaseapp")));

        return createPluggableComponent(plugCompDO);
    }

    /**
     * Creates the integrated application from an already built DO and returns the service's
     * result.
     */
    public static PluggableComponentDO createPluggableComponent(
            PluggableComponentDO pluggableComponentDO)
            throws ObjectAlreadyExistsException,
                   RBACPermissionDeniedException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PluggableService pluggableComponent =
                HttpTestUtil.getPluggableService();
        return pluggableComponent.createIntegratedApplication(
                pluggableComponentDO, sessionKey);
    }

    /**
     * Returns the link id that ties the pluggable component to the project, both given as id
     * strings.
     */
    public static String getLinkPluggableAppId(String projectId, String plugCompId)
            throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
           PluggableService pluggableComponent =
                HttpTestUtil.getPluggableService();
        return pluggableComponent.getLinkIdByProjectAndPlugId(projectId, plugCompId, sessionKey);
    }

    /**
     * Enables the component for one project with the given parameters and prefix.
     */
    public static void enablePluggableApplication(
            ProjectKey projectId, PluggableComponentKey pcKey, PluggableComponentParameterDO[] plugCompParamDO,
            String prefix) throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PluggableService pluggableComponent =
                    HttpTestUtil.getPluggableService();

        pluggableComponent.enablePluggableComponent(projectId, pcKey,  plugCompParamDO, prefix ,sessionKey);

    }

    /**
     * Looks up the project link id, removes that link, then deletes the application itself, so the
     * application is no longer linked to the project when it is deleted; all three calls share one
     * session key.
     */
    public static void deleteProjectPluggableApplications(ProjectKey projectId,
    		PluggableComponentKey pcKey)
    		throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PluggableService pluggableComponent =
                HttpTestUtil.getPluggableService();

        // Get the linkid using the projectId and plugnid
        String linkId = pluggableComponent.getLinkIdByProjectAndPlugId(projectId.getGuid(), pcKey.getGuid(), sessionKey) ;
        // delete projectplugn
        pluggableComponent.removeProjectIntegratedApplication(
                new LinkPluggableComponentFolderKey(linkId), sessionKey);

        // delete plugn as well
        pluggableComponent.deleteIntegratedApplication(pcKey.getGuid(), sessionKey);

    }

    /**
     * Counts the pluggable components the service lists for the suite session.
     */
    public static int getCountOfSiteIntegratedApplications() throws Exception {
        PluggableService pluggableComponent =
                HttpTestUtil.getPluggableService();
        return pluggableComponent.listPluggableComponents(
                HttpTestUtil.getSessionKey()).size();
    }

    /**
     * Counts project-level pluggable components; no project argument is passed, so the scope is
     * whatever listProjectPluggableComponents applies to the session.
     */
    public static int getCountOfProjectPluggableComponents() throws Exception {
        PluggableService pluggableComponent =
                HttpTestUtil.getPluggableService();
        return pluggableComponent.listProjectPluggableComponents(
                HttpTestUtil.getSessionKey()).size();
    }

    /**
     * Reads one named permission of an integrated application.
     */
    public static PluggablePermissionDO
    getIntegratedAppPermissionData(String intAppId, String permissionName) throws Exception {
            PluggableService pluggableComponent =
                    HttpTestUtil.getPluggableService();
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            return pluggableComponent.getPluggablePermission(intAppId, permissionName, sessionKey);
        }

    /**
     * Deletes an integrated application and treats NoSuchObjectException as success, so a call for
     * one already removed does nothing.
     */
    public static void deletePluggableApplications(PluggableComponentKey pcKey)
    		throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PluggableService pluggableComponent =
                HttpTestUtil.getPluggableService();
        try {
            pluggableComponent.deleteIntegratedApplication(
                    pcKey.getGuid(), sessionKey);
        } catch (NoSuchObjectException e) {
            // Do nothing
        }
    }

    /**
     * Deletes a linked application by id and, like deletePluggableApplications, treats
     * NoSuchObjectException as success.
     */
    public static void deleteLinkedApp(String linkedAppId) throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        LinkedApplicationService linkedApplications =
                HttpTestUtil.getLinkedApplicationService();
        try {
            linkedApplications.deleteLinkedApplication(
                    new LinkedApplicationKey(linkedAppId), sessionKey);
        } catch (NoSuchObjectException e) {
            // Do nothing
        }
    }

    /**
     * Deletes a role by key; RoleNotFoundException becomes SfSystemException.
     */
    public static void deleteRole(RoleKey roleId) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();
            rbac.deleteRole(roleId, sessionKey);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Switches an integrated application on or off by its id string.
     */
    public static void enableOrDisableAnIntegratedApp(String plugId, boolean isEnable)
            throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PluggableService pluggableComponent =
                HttpTestUtil.getPluggableService();
        pluggableComponent.enableOrDisableAnIntegratedApplication(plugId, isEnable, sessionKey);
    }

     /**
      * Creates a project group with a generated "prjg" name and a timestamped description; unlike
      * createProject no title text is built and no toolbar preference is written.
      */
     public static ProjectDO createProjectGroup() {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            String projectGroupName = HttpTestUtil.generateName("prjg");

            String description = HttpTestUtil.createInputString(
                    "Created via API on: " + HttpTestUtil.getTimeStamp() +
                    " as a part of HttpTest");

            return getCoreService().createProjectGroup(projectGroupName,
                    description, sessionKey);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (BadParameterException e) {
            throw new SfSystemException(e);
        } catch (InvalidNameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Makes the user an admin of the project group at its path; ObjectAlreadyExistsException,
     * InvalidUsernameException and NoSuchObjectException all become SfSystemException.
     */
    public static void makeUserProjectGroupFounderAdmin(String username, ProjectDO projectGroupData) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            getAccessControlService().makeProjectGroupAdmin(
                    username, projectGroupData.getPath(), sessionKey);
                   
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * The caller's title and description are passed unchanged, without createInputString.
     */
    public static ProjectDO createProjectGroup(String projectGroupTitle, String projectGroupDescription) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

            return getCoreService().createProjectGroup(projectGroupTitle,
                    projectGroupDescription, sessionKey);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (BadParameterException e) {
            throw new SfSystemException(e);
        } catch (InvalidNameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Returns the untyped list from getProjectItemsByProjectGroup as is.
     */
    public static List getProjectMembersByProjectGroup(ProjectKey projectGroupKey) {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        return getCoreService().getProjectItemsByProjectGroup(projectGroupKey, sessionKey);
    }

    /**
     * Adds several projects, by id, to one project group in a single call.
     */
    public static void addProjectToProjectGroup(String[] projectIds, String projectGroupId) {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        try {
            getCoreService().addProjectToProjectGroup(
                    projectIds, projectGroupId, sessionKey);
        } catch (InvalidProjectIdException e) {
            throw new SfSystemException(e);
        } catch (InvalidProjectGroupMemberException e) {
            throw new SfSystemException(e);
        }

    }

    /**
     * Removes the listed project ids from the group in one call.
     */
    public static void removeProjectsFromProjectGroup(
            String[] memberProjectIds, String projectGroupId) {
        try {
            getCoreService().removeProjectsFromProjectGroup(
                    memberProjectIds, projectGroupId,
                    HttpTestUtil.getSessionKey());
        } catch (InvalidProjectIdException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Resolves the group's path to a key and adds the user as a member, the same calls
     * addProjectMember makes for a project.
     */
    public static void addProjectGroupMember(ProjectPath projectGroupPath, String userName) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            
            ProjectKey projectGroupKey = getCoreService().getProjectKey(
                    projectGroupPath, sessionKey);
            getCoreService().addProjectMember(
                    projectGroupKey, userName, sessionKey);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Unlike deleteProject, this does not consult test.http.saveProjects and always deletes,
     * passing true to deleteProjectGroup; the child-related failures become RuntimeException.
     */
    public static void deleteProjectGroup(ProjectKey projectGroupId)
            throws NoSuchObjectException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        try {
            getCoreService().deleteProjectGroup(
                    projectGroupId, true, sessionKey);
        } catch (ParentRoleUsedInChildProjectsException e) {
            throw new RuntimeException(e);
        } catch (ChildProjectsFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The only method here that takes its session key from the caller instead of HttpTestUtil, so
     * it lists components under whichever session is passed in.
     */
    public static PluggableComponentList getAllPluggableComponents(
            UserSessionKey sessionKey)
            throws ObjectAlreadyExistsException, RBACPermissionDeniedException {
        PluggableService pluggableComponent =
                             HttpTestUtil.getPluggableService();
        return pluggableComponent.listPluggableComponents(sessionKey);
    }

    public static boolean isSSOEditable(String username) throws Exception {
        // Both inputs are read live on each call, the user's super-user flag and the server's
        // only-site-admin-can-edit setting; InvalidUsernameException from getUserData reaches the
        // caller through throws Exception.
        boolean isSiteAdmin = getUserData(username).getIsSuperUser();
        boolean onlySiteAdminCanEditSSO = getConfiguration()
                .getOnlySiteAdminCanEditSingleSignOn();
        /**
         * if onlySiteAdminCanEditSingleSignOn is disabled OR
         * the request is from siteadmin user then SSO_Editable equals to TRUE
         *   for a normal user request.   SSO_EDITABLE = NOT ONLY SITE ADMIN CAN EDIT SSO
         *   for a siteadmin request.     SSO_EDITABLE = TRUE
         *
         */
        boolean isSSOEditable = (!onlySiteAdminCanEditSSO || isSiteAdmin);
        return isSSOEditable;

    }

    // Service Locator Methods
    public static CoreService getCoreService() {
        // The locators delegate to HttpTestUtil on every call; nothing is cached in this class.
        return HttpTestUtil.getCoreService();
    }

    public static UserService getUserService()  {
        return HttpTestUtil.getUserService();
    }

    /**
     * Protected, unlike the other two locators, so only subclasses and classes in the same package
     * can call it.
     */
    protected static AccessControlService getAccessControlService() {
        return HttpTestUtil.getAccessControlService();
    }
}
