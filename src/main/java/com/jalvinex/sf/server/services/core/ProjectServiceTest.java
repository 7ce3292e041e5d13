/*
 * Runs the core project service against a live server and checks the results through assertions.
 * It covers project creation and naming rules, parent links and hierarchy strings, deletion with
 * its cleanup and notification mail, membership and membership requests, quotas, locking, the
 * extra-detailed project list and its post-processing filters, combined project and category
 * search, and project migration. setUp looks up every service, creates a fresh super user, makes
 * it the current user and creates a plain test user. Many tests then switch the current user
 * through the authentication service, and that switch decides which service calls are permitted,
 * so the order of switches matters. Categories built by setupCategoriesForTest are kept in fields
 * so tearDown can delete them. Tests that depend on background work drain the event or search
 * queue, or sleep, before asserting, and several request and membership tests return early in
 * hosted mode.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.attachment.service.AttachmentService;
import com.galroto.ctf.auditing.service.AuditingService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.cache.service.CacheService;
import com.galroto.ctf.categorization.service.CategorizationService;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.attachment.AttachmentData;
import com.galroto.ctf.dataobject.auditing.AuditHistoryData;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.event.service.EventService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.page.service.PageService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.statistics.ArtifactStatisticRequest;
import com.galroto.ctf.statistics.DocumentStatisticRequest;
import com.galroto.ctf.statistics.FrsStatisticRequest;
import com.galroto.ctf.statistics.TaskStatisticRequest;
import com.galroto.ctf.statistics.service.StatisticsService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.user.service.UserService;
import com.galroto.ctf.wiki.service.WikiService;
import com.jalvinex.sf.common.BadParameterException;
import com.jalvinex.sf.common.ChangeParentNotAllowedException;
import com.jalvinex.sf.common.ChildProjectsFoundException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.InvalidParentProjectException;
import com.jalvinex.sf.common.InvalidParentProjectIdException;
import com.jalvinex.sf.common.InvalidProjectIdException;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.ParentProjectPermissionDeniedException;
import com.jalvinex.sf.common.SelfParentException;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.BooleanFilter;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterOrCombiner;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.PostProcessorFilter;
import com.jalvinex.sf.common.filter.SearchFilter;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.httptest.MessageTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.httptest.tracker.TrackerTestUtil;
import com.jalvinex.sf.server.apps.sfmain.core.CoreUtil;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.fields.sfmain.ProjectActivityFields;
import com.jalvinex.sf.server.fields.sfmain.ProjectMembershipFields;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.categorization.CategoryDO;
import com.jalvinex.sf.server.services.categorization.CategoryListFilter;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.event.Event;
import com.jalvinex.sf.server.services.event.EventListener;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.frs.FrsFileDO;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.PackageRow;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.statistics.ArtifactStatisticList;
import com.jalvinex.sf.server.services.statistics.ArtifactStatisticRow;
import com.jalvinex.sf.server.services.statistics.DocumentStatisticList;
import com.jalvinex.sf.server.services.statistics.DocumentStatisticRow;
import com.jalvinex.sf.server.services.statistics.FrsStatisticList;
import com.jalvinex.sf.server.services.statistics.FrsStatisticRow;
import com.jalvinex.sf.server.services.statistics.TaskStatisticList;
import com.jalvinex.sf.server.services.statistics.TaskStatisticRow;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.wiki.WikiPageDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.DiscussionAppFolderType;
import com.jalvinex.sf.server.types.DiscussionApplication;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FolderType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.PageKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TaskGroupType;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.mail.internet.MimeMessage;

/**
 * Test ProjectService.
 */
public class ProjectServiceTest extends SfServerCactusTestCase {
    /**
     * Class-wide logger. The negative-path checks write a debug line after catching the expected
     * exception, and the force-delete check logs the exception it caught before failing.
     */
    private static final Logger smLogger = Logger.getLogger(ProjectServiceTest.class);

    /**
     * Sets the acting user for later service calls. Tests call setCurrentUser on it to run the
     * same operation under different rights, so a check's outcome depends on which user was set
     * last.
     */
    private AuthenticationService mAuthService;

    /**
     * Service under test. Almost every assertion in this class reads its result from this service.
     */
    private CoreService mCoreService;

    /**
     * Used to fetch the "admin" user for the deletion mail checks, to reload a user before turning
     * it into a super user, and to get the admin account for cleanup.
     */
    private UserService mUserService;

    /**
     * Creates packages, releases and files and increments download counts, which feed the
     * extra-detailed project list checks.
     */
    private FrsService mFrsService;

    /**
     * Super user created in setUp and made current there. Tests that switch to another user switch
     * back to this one when they need full rights again.
     */
    private UserDO mUserData;

    /**
     * Plain user created in setUp. It did not create the projects in the parent tests, so acting
     * as this user provokes the permission-denied paths.
     */
    private UserDO mTestUserData;

    /**
     * Used by the most-active test to make its projects public, which decides whether they are
     * listed.
     */
    private AccessControlService mAccessService;

    /**
     * Read once in setUp from the server configuration. When true, several request and membership
     * tests return at once, and two others create their project as a super user instead of a plain
     * user.
     */
    private boolean mIsHostedMode;

    private CategorizationService mCategorizationService;

    /**
     * Subcategory created under mCategoryA by setupCategoriesForTest. It is null in any test that
     * does not call that method.
     */
    private CategoryDO mSubcategory1;

    /**
     * Second subcategory under mCategoryA. No project is ever added to it, so the list for it is
     * expected to be empty.
     */
    private CategoryDO mSubcategory2;

    /**
     * Top-level category, set only by setupCategoriesForTest and deleted by tearDown when it is
     * not null.
     */
    private CategoryDO mCategoryB;

    /**
     * Top-level parent of both subcategories, set only by setupCategoriesForTest and deleted by
     * tearDown when it is not null.
     */
    private CategoryDO mCategoryA;

    /**
     * setUp calls status() on it. The project request test reads this service's audit history for
     * the approved request.
     */
    private AuditingService auditingService;

    /**
     * Constructor
     * 
     * @param name  Test name
     */
    public ProjectServiceTest(String name) {
        // The name is handed to the base test case, which uses it to pick the test method to run.
        super(name);
    }

    /**
     * Set up for the tests.
     */
    protected void setUp() throws Exception {
        // The base class setup runs before any service is looked up or any user is created.
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mUserService = ServiceUtil.getUserService();
        mAuthService = ServiceUtil.getAuthenticationService();
        mAccessService = ServiceUtil.getAccessControlService();
        mCategorizationService = ServiceUtil.getCategorizationService();
        mFrsService = ServiceUtil.getFrsService();
        auditingService = ServiceUtil.getAuditingService();
        // The return value of status() is not kept, so the call has effect only through whatever
        // the service does when it is called.
        auditingService.status();
        // Read once per test, so every test sees the same mode for its whole run.
        mIsHostedMode = SfConfiguration.getConfiguration().getIsHostedMode();
        // Each test gets its own new super user, created with the "proj" prefix and made current
        // at once. Every test therefore starts with full rights unless it switches user itself.
        mUserData = createTestSuperUser("proj");
        mAuthService.setCurrentUser(mUserData);
        // The plain user is created while the super user is current, and it is only made current
        // where a test needs a permission failure.
        mTestUserData = createTestUser("test");
    }

    /**
     * Tears down after the tests.
     */
    protected void tearDown() throws Exception {
        // Only the two top-level categories are deleted here. The null checks cover tests that
        // never called setupCategoriesForTest, and the subcategories are not deleted separately.
        if (mCategoryA != null) {
            deleteCategory(mCategoryA);
        }
        if (mCategoryB != null) {
            deleteCategory(mCategoryB);
        }
        // The base class teardown runs after the category cleanup.
        super.tearDown();
    }

    /**
     * Tests for Root Project Data
     */
    public void testGetProjectRootData() throws Exception {

        // Looks up the root by its fixed path and then checks that the returned data carries the
        // same path back.
        ProjectKey projectId = mCoreService.getProjectKey(ProjectPath.ROOT_PROJECT_PATH);
        ProjectDO projectDO = mCoreService.getProjectData(projectId);
        assertEquals(projectDO.getPath(), ProjectPath.ROOT_PROJECT_PATH);
    }

    /**
     * Test creation of a Project under Root (which always fails)
     */
    public void testCreateProjectUnderRoot() {

        // Nothing is asserted here. The test passes as long as the helper call with the "pjst"
        // prefix and false does not throw.
        createQuickTestProject("pjst", false);
    }

    /**
     * Tests for "projects" branch
     */
    public void testProjectBranches() {

        // Test root project, since we know it exists.
        ProjectPath projectRoot = ProjectPath.ROOT_PROJECT_PATH;
        // Each fixed branch is looked up in its own try block. Any exception from one lookup
        // becomes a failure that names that branch, so one missing branch cannot hide behind
        // another.
        try {
            mCoreService.getProjectKey(projectRoot);
        } catch (Exception e) {
            fail("Failed to get project root path.");
        }

        // Test projects branch
        ProjectPath projectsBranch = ProjectPath.PROJECTS_BRANCH;
        try {
            mCoreService.getProjectKey(projectsBranch);
        } catch (Exception e) {
            fail("Failed to get 'projects' branch.");
        }

        // Test workspaces branch
        ProjectPath workspacesBranch = ProjectPath.WORKSPACES_BRANCH;
        try {
            mCoreService.getProjectKey(workspacesBranch);
        } catch (Exception e) {
            fail("Failed to get 'workspaces' branch.");
        }

        // Test communities branch
        ProjectPath communitiesBranch = ProjectPath.COMMUNITIES_BRANCH;
        try {
            mCoreService.getProjectKey(communitiesBranch);
        } catch (Exception e) {
            fail("Failed to get 'communities' branch.");
        }

        // Test templates branch
        ProjectPath templatesBranch = ProjectPath.TEMPLATES_BRANCH;
        try {
            mCoreService.getProjectKey(templatesBranch);
        } catch (Exception e) {
            fail("Failed to get 'templates' branch.");
        }

        // Test project groups branch
        ProjectPath groupsBranch = ProjectPath.PROJECT_GROUPS_BRANCH;
        try {
            mCoreService.getProjectKey(groupsBranch);
        } catch (Exception e) {
            fail("Failed to get 'groups' branch.");
        }
    }

    /**
     * Tests for creating a project
     */
    public void testCreateProject() throws Exception {
        // Setup 
        String projectName = getRandomSfName("proj");
        // A random name keeps repeated runs from clashing with projects left by earlier runs. The
        // title is built from that name, so it is unique as well, which matters because a
        // duplicate title is refused on creation.
        String title = projectName + "title";
        String description = "description";

        // Project creation 
        ProjectDO projectData = mCoreService.createProject(projectName, title, description);
        // The name is read back through the project path, and the title and description straight
        // from the returned data object.
        assertEquals("Project name matches", projectName, projectData.getPath().getProjectName());
        assertEquals("Project title matches", title, projectData.getTitle());
        assertEquals("Project description matches", description, projectData.getDescription());

        // Test for invalid project name
        projectName = getRandomSfName("proj") + "GF";
        // The name gets a "GF" suffix, and the service must reject it with InvalidNameException.
        // The title is rebuilt from the new name so that a duplicate title cannot be the reason
        // for a failure.
        title = projectName + "title";
        // A successful create reaches fail(). Only InvalidNameException is caught, so any other
        // exception also ends the test.
        try {
            projectData = mCoreService.createProject(projectName, title, description);
            fail("Project name " + projectName + " is invalid");
        } catch (InvalidNameException e) {
            // success
        }
    }

    /**
     * Tests for adding a project parent
     */
    public void testAddProjectParent() throws Exception {
        // Setup 
        String projectName1 = getRandomSfName("proj");
        // Three separate projects are made so that parent links can be wired among them in several
        // arrangements, including a cycle.
        String title1 = projectName1 + "title";
        String description1 = "description";

        // Project1 creation 
        ProjectDO projectData1 = mCoreService.createProject(projectName1, title1, description1);

        // Project2 set up
        String projectName2 = getRandomSfName("proj");
        String title2 = projectName2 + "title";
        String description2 = "description";

        // Project 2 creation
        ProjectDO projectData2 = mCoreService.createProject(projectName2, title2, description2);

        // Project3 set up
        String projectName3 = getRandomSfName("proj");
        String title3 = projectName3 + "title";
        String description3 = "description";

        // Project3 creation
        ProjectDO projectData3 = mCoreService.createProject(projectName3, title3, description3);

        // addProjectParent takes GUID strings, child first and parent second, so each key is
        // reduced to its GUID here.
        String p1 = projectData1.getId().getGuid();
        String p2 = projectData2.getId().getGuid();
        String p3 = projectData3.getId().getGuid();

        // set p2 as parent of p1 
        mCoreService.addProjectParent(p1, p2);
        // From here on p1 is a child of p2. The cycle check later applies this link again.
        smLogger.debug("set p2 as parent of p1 : success");

        // Test for invalid projectId
        try {
            // An id that names no project, used as the child, must raise
            // InvalidProjectIdException.
            mCoreService.addProjectParent("projXXXX", p2);
            fail("must handle the invalid project situation");
        } catch (InvalidProjectIdException e) {
            smLogger.debug("Handle invalid project : success");
        }

        // Test for invalid parent projectId
        try {
            // The same unknown id used as the parent raises a different exception,
            // InvalidParentProjectIdException, so a caller can tell which argument was bad.
            mCoreService.addProjectParent(p1, "projXXXX");
            fail("must handle the invalid parent project situation");
        } catch (InvalidParentProjectIdException e) {
            smLogger.debug("Handle invalid parent project : success");
        }

        // Test for set self parent
        try {
            // A project cannot be its own parent, and that case has its own exception type,
            // SelfParentException.
            mCoreService.addProjectParent(p1, p1);
            fail("self parent not allowed");
        } catch (SelfParentException e) {
            smLogger.debug("Handle self as parent : success");
        }

        // create a project group
        ProjectDO projectGroup = SfMainTestUtil.createProjectGroup();

        // Test for setting parent for a project group
        try {
            // A project group used as the child is reported the same way as an unknown child id,
            // with InvalidProjectIdException.
            mCoreService.addProjectParent(projectGroup.key().getGuid(), p2);
            fail("must handle the invalid project situation while setting parent for a project group");
        } catch (InvalidProjectIdException e) {
            smLogger.debug("Handle invalid project while setting parent for a project group : success");
        }

        // Test for setting a group as a parent
        try {
            // A project group used as the parent is reported the same way as an unknown parent id.
            mCoreService.addProjectParent(p2, projectGroup.key().getGuid());
            fail("must handle the invalid parent project situation while setting a project group as a parent");
        } catch (InvalidParentProjectIdException e) {
            smLogger.debug("Handle invalid parent project while setting a project group as a parent : success");
        }

        // Test for Permission Denied ::: parent 
        mAuthService.setCurrentUser(mTestUserData);
        // The test user is current here and created neither p1 nor p3. Linking p3 under p1 must
        // raise ParentProjectPermissionDeniedException.
        try {
            mCoreService.addProjectParent(p3, p1);
            fail("permission denied not handled");
        } catch (ParentProjectPermissionDeniedException e) {
            smLogger.debug("Handle permission denied - parent : success");
        }
        // Test for Permission Denied ::: child 
        try {
            // With the two roles swapped the same exception is expected, so the check applies in
            // both directions.
            mCoreService.addProjectParent(p1, p3);
            fail("permission denied not handled");
        } catch (ParentProjectPermissionDeniedException e) {
            smLogger.debug("Handle permission denied - parent : success");
        }

        // Test for invalid parent - circular parent chain 
        mAuthService.setCurrentUser(mUserData);
        // Back as the super user: p1 under p2 is applied again, then p2 under p3. Linking p3 under
        // p1 would close the loop p1→p2→p3→p1, so the service must refuse it with
        // InvalidParentProjectException.
        try {
            // set p2 as parent of p1 
            mCoreService.addProjectParent(p1, p2);
            // set p3 as parent of p2 
            mCoreService.addProjectParent(p2, p3);
            // set p1 as parent of p3, this creates a circular parent chain 
            mCoreService.addProjectParent(p3, p1);
            // Reached only if all three links were accepted, which would mean a cycle in the
            // parent chain.
            fail("invalid parent not handled");
        } catch (InvalidParentProjectException e) {
            smLogger.debug("Handle invalid parent project (circular) : success");
        }
        // Test the change parent of look project
        String lookProjectId = mCoreService.getProjectKey(ProjectPath.LOOK_PROJECT_PATH).getGuid();
        // The look project is a fixed project, and it may not be moved under another project even
        // when the target p1 is a valid one.
        try {
            mCoreService.addProjectParent(lookProjectId, p1);
            fail("should not allow to change the parent of look project");
        } catch (ChangeParentNotAllowedException e) {
            smLogger.debug("Handle change parent of look project : success");
        }
    }

    /**
     * Tests for removing project parents
     */
    public void testRemoveProjectParents() throws Exception {

        // Setup 
        String projectName1 = getRandomSfName("proj");
        // Two projects are created and p2 is made the parent of p1, so that removeProjectParents
        // has a link to remove.
        String title1 = projectName1 + "title";
        String description1 = "description";

        // Project1 creation 
        ProjectDO projectData1 = mCoreService.createProject(projectName1, title1, description1);

        // Project2 set up
        String projectName2 = getRandomSfName("proj");
        String title2 = projectName2 + "title";
        String description2 = "description";

        // Project 2 creation
        ProjectDO projectData2 = mCoreService.createProject(projectName2, title2, description2);

        String p1 = projectData1.getId().getGuid();
        String p2 = projectData2.getId().getGuid();

        // set p2 as parent of p1 
        mCoreService.addProjectParent(p1, p2);
        smLogger.debug("set p2 as parent of p1 : success");

        // The test user now tries the removal. Here the service must raise
        // RBACPermissionDeniedException, which is a different type from the exception
        // addProjectParent uses for missing rights.
        mAuthService.setCurrentUser(mTestUserData);

        // remove parents of p1 with a project owner permission, then must be handled
        try {
            mCoreService.removeProjectParents(p1);
            fail("permission denied not handled: only super user can remove parent");
        } catch (RBACPermissionDeniedException e) {
            smLogger.debug("Handle RBAC permission denied : success");
        }

        // As the super user the same removal is allowed. After it, p1 keeps no parent link from
        // this test.
        mAuthService.setCurrentUser(mUserData);
        // remove parents of p1 
        mCoreService.removeProjectParents(p1);
        smLogger.debug("remove parent of p1 : success");

        // create a project group
        ProjectDO projectGroup = SfMainTestUtil.createProjectGroup();

        // Test for removing the parent from a group
        try {
            // Calling the removal on a project group is refused with InvalidProjectIdException, as
            // in the add case.
            mCoreService.removeProjectParents(projectGroup.key().getGuid());
            fail("must handle the invalid project situation while invoking removeProjectParents() for project group");
        } catch (InvalidProjectIdException e) {
            smLogger
                    .debug("Handle invalid project while invoking removeProjectParents() for project group : success");
        }
    }

    /**
     * Tests for getting the primary parent of a project
     */
    public void testGetPrimaryParent() throws Exception {

        // Setup for Project1
        String projectName1 = getRandomSfName("proj");
        String title1 = projectName1 + "title";

        // Project1 creation
        ProjectDO projectData1 = mCoreService.createProject(projectName1, title1, "description");
        // getPrimaryParent takes a GUID string. The next assertion expects null, not an exception,
        // for a project that has had no parent set.
        String projectID1 = projectData1.getId().getGuid();

        // Check if there is any primary parent for Project1 (though, expecting NO primary parents)
        assertNull("Should not find Primary parent for Project1", mCoreService.getPrimaryParent(projectID1));

        // Setup for Project2
        String projectName2 = getRandomSfName("proj");
        String title2 = projectName2 + "title";

        // Project2 creation
        ProjectDO projectData2 = mCoreService.createProject(projectName2, title2, "description");
        // Project2 is created and placed under Project1. Its primary parent must then be
        // Project1's GUID.
        String projectID2 = projectData2.getId().getGuid();

        // set Project1 as parent of Project2
        mCoreService.addProjectParent(projectID2, projectID1);

        // Check for the correctness of Primary parent of Project2
        assertEquals("Primary parent of Project2 should be Project1", projectID1, mCoreService
                .getPrimaryParent(projectID2));

        // Setup for Project3
        String projectName3 = getRandomSfName("proj");
        // Project3 goes under Project2, which gives the chain 1←2←3. The primary parent is the
        // direct parent, Project2, and not the top of the chain.
        String title3 = projectName3 + "title";

        // Project3 creation
        ProjectDO projectData3 = mCoreService.createProject(projectName3, title3, "description");
        String projectID3 = projectData3.getId().getGuid();

        // Now, set Project2 as parent of Project3
        mCoreService.addProjectParent(projectID3, projectID2);

        // Check for the correctness of Primary parent of Project3
        assertEquals("Primary parent of Project3 should be Project2", projectID2, mCoreService
                .getPrimaryParent(projectID3));
    }

    /**
     * Verify that the "projects" project is an ancestor of any project we create.
     *
     * @throws Exception
     */
    public void testDefaultAncestor() throws Exception {
        // The look project is checked first. It too must have the projects branch among its
        // ancestors.
        ProjectKey lookProjectKey = mCoreService.getProjectKey(ProjectPath.LOOK_PROJECT_PATH);
        assertProjectsProjectIsAncestor(lookProjectKey);

        // First with just one project created.
        ProjectDO child = createTestProject("child");
        // A new project that has no explicit parent still has the projects branch among its
        // ancestors.
        assertProjectsProjectIsAncestor(child.key());

        // See if it is still an ancestor when we create another.
        ProjectDO parent = createTestProject("parent");
        // A second project is created and made the parent of the first, to see whether the default
        // ancestor survives an explicit link.
        String parentId = parent.getId().getGuid();
        String childId = child.getId().getGuid();

        // After the link, both the child and the parent must still list the projects branch as an
        // ancestor.
        mCoreService.addProjectParent(childId, parentId);

        assertProjectsProjectIsAncestor(child.key());
        assertProjectsProjectIsAncestor(parent.key());

        // Remove parent, projects branch ancestor should exist.
        mCoreService.removeProjectParents(childId);
        // After the link is removed, the projects branch must still be an ancestor of both
        // projects.
        assertProjectsProjectIsAncestor(child.key());
        assertProjectsProjectIsAncestor(parent.key());
    }

    /*
     * For the given project assert that the "projects" project is an ancestor of it.
     */
    private void assertProjectsProjectIsAncestor(ProjectKey projectKey) throws Exception {
        // getAllAncestors returns GUID strings, so the branch key is reduced to its GUID before
        // comparing. The helper returns on the first match. An empty list fails on the size check,
        // and a list without the branch reaches the final fail.
        ProjectKey projectsKey = mCoreService.getProjectKey(ProjectPath.PROJECTS_BRANCH);
        List ancestors = mCoreService.getAllAncestors(projectKey);
        assertTrue("There should be atleast one ancestor", ancestors.size() > 0);
        String ancestorProjectID = null;
        for (Iterator iterator = ancestors.iterator(); iterator.hasNext();) {
            // Each element is cast to String. This works because the ancestor list holds GUID
            // strings, as the comparison expects.
            ancestorProjectID = (String) iterator.next();
            if (projectsKey.getGuid().equals(ancestorProjectID)) {
                return;
            }
        }
        fail("Projects project should be an ancestor for the project:" + projectKey);
    }

    /**
     * Tests for project hierarchy
     */
    public void testProjectHierarchy() throws Exception {
        // Setup Project1
        String projectName1 = getRandomSfName("proj");
        // The hierarchy is a display string built from ancestor titles. With no parent set, the
        // expected value for Project1 is the empty string held in projectHierarchy1.
        String title1 = projectName1 + "title";
        String projectHierarchy1 = "";

        // Project1 creation 
        ProjectDO projectData1 = mCoreService.createProject(projectName1, title1, "description");
        String projectID1 = projectData1.getId().getGuid();

        // Check whether the project hierarchy of Project1 is empty
        assertEquals("Project1 Hierarchy matches", projectHierarchy1, mCoreService.getProjectHierarchy(projectID1));

        // setup for Project2
        String projectName2 = getRandomSfName("proj");
        // Project2's expected hierarchy is set to Project1's title alone, with no separator, since
        // Project1 will be its only ancestor.
        String title2 = projectName2 + "title";
        // Add the extension to the project hierarchy of Project2
        String projectHierarchy2 = projectData1.getTitle();

        // Creation of Project2
        ProjectDO projectData2 = mCoreService.createProject(projectName2, title2, "description");
        // Project2 is created and placed under Project1. The hierarchy is checked after the link
        // is made, because before it the string would be empty.
        String projectID2 = projectData2.getId().getGuid();

        // Set Project1 as parent of Project2
        mCoreService.addProjectParent(projectID2, projectID1);

        // Check whether the project hierarchy of Project2 is correct
        assertEquals("Project2 Hierarchy matches", projectHierarchy2, mCoreService.getProjectHierarchy(projectID2));

        // setup for Project3
        String projectName3 = getRandomSfName("proj");
        String title3 = projectName3 + "title";

        // Creation of Project3
        ProjectDO projectData3 = mCoreService.createProject(projectName3, title3, "description");
        // The separator is read from the server configuration and padded with one space on each
        // side. For example, with a configured separator of "/" and titles T1 and T2, Project3's
        // hierarchy would be "T1 / T2".
        ConfigurationDO configurationDO = SfConfiguration.getConfiguration();
        String projectPathSeparator = " " + configurationDO.getProjectPathSeparator() + " ";

        // Add the extension to the project hierarchy of Project3
        String projectHierarchy3 = projectHierarchy2 + projectPathSeparator + projectData2.getTitle();
        // Ancestor titles appear from the top down: Project1's title, then the separator, then
        // Project2's title. Project3's own title is not part of it.
        String projectID3 = projectData3.getId().getGuid();

        // Set Project2 as parent of Project3
        mCoreService.addProjectParent(projectID3, projectID2);

        // Check whether the project hierarchy of Project3 is correct
        assertEquals("Project3 Hierarchy matches", projectHierarchy3, mCoreService.getProjectHierarchy(projectID3));

        /*
         * Checking for the project hierarchies of Projects 1,2 and 3 through getProjectsHierarchy( List<String> projectIDs )
         */
        // add the projects to the list
        List projectIDs = new ArrayList();
        // The batch call takes a list of GUIDs and returns a map keyed by those GUIDs. Each entry
        // must equal the single-project value checked above.
        projectIDs.add(projectID1);
        projectIDs.add(projectID2);
        projectIDs.add(projectID3);

        // get the map of the project Hierarchies of the projects in the list
        Map projectsHierarchy = mCoreService.getProjectsHierarchy(projectIDs);

        // assert the projects hierarchy wrt to the projects in the list
        assertEquals("Project1 Hierarchy matches", projectHierarchy1, projectsHierarchy.get(projectID1));

        assertEquals("Project2 Hierarchy matches", projectHierarchy2, projectsHierarchy.get(projectID2));

        assertEquals("Project3 Hierarchy matches", projectHierarchy3, projectsHierarchy.get(projectID3));
    }

    /**
     * Tests for creating a project and Verifying that the project history is not displayed when displaying history for older dates
     */
    public void testCreateProjectVerifyNoHistory() throws Exception {

        // Statistics are requested for a date three days back, before the project exists. The
        // project is then created, and every statistics row for it must show zero created items.
        StatisticsService statService = ServiceUtil.getStatisticsService();

        // create date three days old
        Calendar calendar = Calendar.getInstance();
        // Moves three days back from now. Calendar rolls the month and the year over as needed, so
        // this also works early in a month.
        calendar.add(Calendar.DAY_OF_YEAR, -3);
        Date oldDate = calendar.getTime();

        // Setup
        String projectName = getRandomSfName("proj");

        // now call each statistic request for the old date
        ArrayList statRequestList = new ArrayList();
        // The context is "projects." followed by the future project's name, built before the
        // project exists. The remaining numeric arguments of each request are passed as they
        // stand.
        String context = "projects." + projectName;
        ArtifactStatisticRequest artifactStatRequest = new ArtifactStatisticRequest(context, oldDate, "created", 1, 1);
        statRequestList.add(artifactStatRequest);
        DocumentStatisticRequest documentStatRequest = new DocumentStatisticRequest(context, oldDate, "created", 1);
        statRequestList.add(documentStatRequest);
        FrsStatisticRequest frsStatRequest = new FrsStatisticRequest(context, oldDate, "created", 1);
        statRequestList.add(frsStatRequest);
        TaskStatisticRequest taskStatRequest = new TaskStatisticRequest(context, oldDate, "created", 1);
        statRequestList.add(taskStatRequest);

        // All four requests are processed in one call, while the project does not exist yet.
        statService.processStatisticRequests(statRequestList);

        // Project creation
        String title = projectName + "title";
        String description = "description";
        // The project is created with the same name used in the statistics context above.
        ProjectDO projectData = mCoreService.createProject(projectName, title, description);
        assertEquals("Project name matches", projectName, projectData.getPath().getProjectName());
        assertEquals("Project title matches", title, projectData.getTitle());
        assertEquals("Project description matches", description, projectData.getDescription());

        // Test for invalid project name
        projectName = getRandomSfName("proj") + "GF";
        // Repeats the invalid-name check. projectData still holds the valid project afterwards,
        // because a call that throws never assigns its result.
        title = projectName + "title";
        try {
            projectData = mCoreService.createProject(projectName, title, description);
            fail("Project name " + projectName + " is invalid");
        } catch (InvalidNameException e) {
            // success
        }

        // now check to see if the values are 0 as they should be
        Integer zero = new Integer(0);
        // The null second argument is passed as given. Every artifact row must show zero created
        // items, and an empty list passes as well.
        ArtifactStatisticList artifactList = statService.listArtifactStatistics(projectData.key(), null);
        for (Iterator iterator = artifactList.iterator(); iterator.hasNext();) {
            ArtifactStatisticRow artifactStatisticRow = (ArtifactStatisticRow) iterator.next();
            assertEquals("artifact statistics should be 0", zero, artifactStatisticRow.getCreated());
        }
        // The same zero check for documents, then FRS files, then tasks. Each list is walked in
        // full.
        DocumentStatisticList documentList = statService.listDocumentStatistics(projectData.key(), null);
        for (Iterator iterator = documentList.iterator(); iterator.hasNext();) {
            DocumentStatisticRow documentStatisticRow = (DocumentStatisticRow) iterator.next();
            assertEquals("document statistics should be 0", zero, documentStatisticRow.getCreated());
        }
        FrsStatisticList frsList = statService.listFrsStatistics(projectData.key(), null);
        for (Iterator iterator = frsList.iterator(); iterator.hasNext();) {
            FrsStatisticRow frsStatisticRow = (FrsStatisticRow) iterator.next();
            assertEquals("frs statistics should be 0", zero, frsStatisticRow.getCreated());
        }
        TaskStatisticList taskList = statService.listTaskStatistics(projectData.key(), null);
        for (Iterator iterator = taskList.iterator(); iterator.hasNext();) {
            TaskStatisticRow taskStatisticRow = (TaskStatisticRow) iterator.next();
            assertEquals("task statistics should be 0", zero, taskStatisticRow.getCreated());
        }

    }

    /**
     * Test that duplicate titles are not allowed on project creation
     */
    public void testNoDuplicateTitleOnCreateProject() throws Exception {
        // Setup
        String projectName = getRandomSfName("proj");
        // The first project takes this title. The second create then uses a new random name with
        // the same title.
        String title = projectName + "title";
        String description = "description";

        // Create a Project
        mCoreService.createProject(projectName, title, description);

        // Create another Project with Duplicate Title
        try {
            // A new name alone is not enough: the service must refuse the duplicate title with
            // ObjectAlreadyExistsException.
            projectName = getRandomSfName("proj");
            mCoreService.createProject(projectName, title, description);
            fail("creation of a project with a duplicate title succeeded.");
        } catch (ObjectAlreadyExistsException e) {
            // An exception should have been thrown.
        }
    }

    /*
    * Test that duplicate titles are not allowed on project request creation
    */
    public void testNoDuplicateTitleOnCreateProjectRequest() throws Exception {
        // Project requests are not tested in hosted mode. The test returns without any assertion.
        if (mIsHostedMode) {
            return;
        }
        // Setup
        String projectName = getRandomSfName("proj");
        String title = projectName + "title";
        String description = "description";

        // Create a Project
        mCoreService.createProject(projectName, title, description);

        // Create another Project Request with Duplicate Title
        try {
            // Title uniqueness is also checked when a project request is made, against projects
            // that already exist. The trailing null is passed as given.
            projectName = getRandomSfName("proj");
            mCoreService.createProjectRequest(projectName, title, description, null);
            fail("creation of a project with a duplicate title succeeded.");
        } catch (ObjectAlreadyExistsException e) {
            // An exception should have been thrown.
        }
    }

    /**
     * Tests for creating a project request
     */
    public void testCreateGetAndApproveProjectRequest() throws Exception {
        // Project requests are not tested in hosted mode, so the test returns at once.
        if (mIsHostedMode) {
            return;
        }
        // Create a test user
        UserDO userData = createTestUser("admn", "Approving Admin", true);
        // Set userDO as the current user
        ServiceUtil.getAuthenticationService().setCurrentUser(userData);
        // After approval the new project is looked up under this branch by its name.
        ProjectPath projectsBranch = ProjectPath.PROJECTS_BRANCH;
        // Setup 
        String projectName = getRandomSfName("proj");
        String title = projectName + "title";
        String description = "description";

        // Project request creation
        ProjectRequestDO requestDO = mCoreService.createProjectRequest(projectName, title, description, null);
        // The request records who made it. The username and full name must match the user made
        // current just above.
        assertEquals("Project name matches", projectName, requestDO.getName());
        assertEquals("Project title matches", title, requestDO.getTitle());
        assertEquals("Project description matches", description, requestDO.getDescription());
        assertEquals("Requested by username matches", userData.getUsername(), requestDO.getCreatedByUsername());
        assertEquals("Requested by Full Name matches", userData.getFullName(), requestDO.getCreatedByFullName());

        // fetch the object and polish off all derived values
        ProjectRequestDO fetchedDO = mCoreService.getProjectRequestData(requestDO.getId());
        // The same values are read back through getProjectRequestData, so the check covers the
        // stored request and not only the object returned by create.
        assertEquals("Project name matches", projectName, fetchedDO.getName());
        assertEquals("Project title matches", title, fetchedDO.getTitle());
        assertEquals("Project description matches", description, fetchedDO.getDescription());
        assertEquals("Requested by username matches", userData.getUsername(), fetchedDO.getCreatedByUsername());
        assertEquals("Requested by Full Name matches", userData.getFullName(), fetchedDO.getCreatedByFullName());

        // try approving it
        mCoreService.approveProjectRequest(requestDO.getId(), "Looks great, go for it!", requestDO.getTemplateId());
        // Approval creates the project under the projects branch with the requested name. The
        // comment and the request's template id are passed through.
        ProjectPath projectPath = new ProjectPath(projectsBranch, projectName);
        ProjectKey projectId = mCoreService.getProjectKey(projectPath);
        ProjectDO projectDO = mCoreService.getProjectData(projectId);
        assertEquals("Project title matches", title, projectDO.getTitle());
        assertEquals("Project description matches", description, projectDO.getDescription());

        // Test for invalid project name
        projectName = "GOO" + getRandomSfName("proj");
        // A "GOO" prefix makes the name invalid for requests as well. requestDO keeps the approved
        // request, because the failed call never assigns.
        title = projectName + "title";
        try {
            requestDO = mCoreService.createProjectRequest(projectName, title, description, null);
            fail("Project name " + projectName + " is invalid");
        } catch (InvalidNameException e) {
            // success            
        }

        // Check Auditing

        List<AuditHistoryData> auditHistory = auditingService.getAuditHistory(requestDO.getId().getGuid(), 0, -1);
        // Reads the audit history for the approved request's GUID and takes the entry at index 0,
        // so the list must hold at least one entry or get(0) throws.
        AuditHistoryData auditHistoryData = auditHistory.get(0);

        // The checks run only when the first recorded operation is an approval. Any other first
        // operation skips them without failing. For an approval exactly one recorded change is
        // expected.
        if (auditHistoryData.getOperations().get(0).getOperation().equals("Approve")) {
            smLogger.debug(auditHistoryData.getObjectId() + ","
                    + auditHistoryData.getOperations().get(0).getOperation());
            assertEquals("Operation", "Approve", auditHistoryData.getOperations().get(0)
                    .getOperation());
            assertEquals("Change Count", 1, auditHistoryData.getOperations().get(0).getAuditChanges()
                    .size());
        }

    }

    /**
     * Test creating a bunch of requests and then getting the entire list
     */
    public void testListProjectRequests() throws Exception {
        // Project requests are not tested in hosted mode, so the test returns at once.
        if (mIsHostedMode) {
            return;
        }
        // Create a test user
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        // The full name is kept so each listed row can be compared with it later.
        String userFullName = "Approving Admin";
        UserDO user = createTestUser("admn", userFullName, true);
        authService.setCurrentUser(user);
        String username = user.getUsername();

        // Remember the initial allocation
        ProjectRequestList initialRequestList = mCoreService.listProjectRequests();
        // Counts are taken relative to what is already pending, so requests left over from other
        // runs do not break the test.
        int initialSize = initialRequestList.size();

        // Create a bunch of project requests
        // Setup - project data
        int numCreatedRequests = 5;
        // Five requests are created as the current user, and each returned object is kept for the
        // checks below.
        List createdRequests = new ArrayList(numCreatedRequests);
        for (int i = 0; i < numCreatedRequests; i++) {
            String projectName = getRandomSfName("proj");
            String title = projectName + "title";
            String description = "description";

            // Project request creation
            ProjectRequestDO requestDO = mCoreService.createProjectRequest(projectName, title, description, null);
            createdRequests.add(requestDO);
        }

        // Now fetch the list of Requests.
        ProjectRequestList projectRequestList = mCoreService.listProjectRequests();
        // The list must grow by exactly five. For example, 7 pending requests before the test
        // means 12 now.
        assertEquals("Number of requests should have increased by " + numCreatedRequests, initialSize
                + numCreatedRequests, projectRequestList.size());

        // Verify that all the created requests were returned in the list
        Map resultMap = new HashMap();
        // Rows are put into a map by id so each created request can be looked up directly.
        for (Iterator iterator = projectRequestList.iterator(); iterator.hasNext();)
        {
            ProjectRequestRow projectRequestRow = (ProjectRequestRow) iterator.next();
            resultMap.put(projectRequestRow.getId(), projectRequestRow);
        }

        // Check each created Request to verify that the data is what we expected
        for (Iterator iterator = createdRequests.iterator(); iterator.hasNext();)
        {
            // Each created request is checked and then rejected in the same pass. Rejecting is
            // what takes it off the pending list and restores the count.
            ProjectRequestDO expectedRequestDO = (ProjectRequestDO) iterator.next();
            // The row is found by the id of the created request. Title, description and creator
            // must match what was requested.
            ProjectRequestRow resultRow = (ProjectRequestRow) resultMap.get(expectedRequestDO.getId());

            assertEquals("Project title matches", expectedRequestDO.getTitle(), resultRow.getTitle());
            assertEquals("Project description matches", expectedRequestDO.getDescription(), resultRow.getDescription());
            assertEquals("Username matches", username, resultRow.getCreatedByUsername());
            assertEquals("User fullname matches", userFullName, resultRow.getCreatedByFullName());

            // Reject the request.  This will clean up database, and test things out along the way
            mCoreService.rejectProjectRequest(expectedRequestDO.getId(), "rejected as cleanup");
        }

        // Now fetch the list again and try making sure things are clean
        ProjectRequestList afterRejectionList = mCoreService.listProjectRequests();
        // After all five are rejected, the size is back to the starting count.
        assertEquals("Size after approving our created requests should be same as before our test", initialSize,
                afterRejectionList.size());

        // Verify that one of the actually created requests is not present in the list anymore
        ProjectRequestDO shouldBeGoneDO = (ProjectRequestDO) createdRequests.get(0);
        // Searches the new list for the first created request. Finding it means rejection did not
        // take it off the list, and the test fails.
        boolean found = false;
        for (Iterator iterator = afterRejectionList.iterator(); iterator.hasNext();)
        {
            ProjectRequestRow row = (ProjectRequestRow) iterator.next();
            if (row.getId().equals(shouldBeGoneDO.getId()))
            {
                found = true;
                break;
            }
        }
        assertFalse("Rejected request should no longer be in list", found);
    }

    /**
     * Tests for setting data into a project
     */
    public void testSetProjectData() throws Exception {

        // A quick project is created with false. Its title and description are then changed on the
        // returned object and saved.
        ProjectDO newData = createQuickTestProject("proj", false);

        // The new title gets a random part, because titles must be unique across projects.
        String newTitle = "New Title" + getRandomSfName("titl");
        String newDescription = "New Description";

        newData.setTitle(newTitle);
        newData.setDescription(newDescription);

        mCoreService.setProjectData(newData);

        // The project is read back from the service, so the check covers the stored values and not
        // the local object.
        ProjectDO resultDO = mCoreService.getProjectData(newData.key());

        assertEquals("Project title matches", newTitle, resultDO.getTitle());
        assertEquals("Project description matches", newDescription, resultDO.getDescription());

    }

    /**
     * Test various aspects of deleting a project and the assorted things that can be deleted, such as roles
     * task groups, etc.
     */
    public void testDeleteProject() throws Exception {
        // A fresh super user runs the whole deletion. Its full name is later matched against the
        // mail recipients.
        UserDO siteAdmin = createTestSuperUser("adim");
        mAuthService.setCurrentUser(siteAdmin);

        // Test that deleting projects branch and root branch is not allowed.
        try {
            // Any exception counts as the expected protection. Only a delete of the root that
            // completes reaches fail().
            ProjectKey rootProjectKey = mCoreService.getProjectKey(ProjectPath.ROOT_PROJECT_PATH);
            mCoreService.deleteProject(rootProjectKey);
            fail("Root project deleted without protection!");
        } catch (Exception e) {
            // expected
        }
        // The same protection applies to the projects branch.
        try {
            ProjectKey projectsBranchKey = mCoreService.getProjectKey(ProjectPath.PROJECTS_BRANCH);
            mCoreService.deleteProject(projectsBranchKey);
            fail("PROJECTS branch deleted without protection!");
        } catch (Exception e) {
            // expected
        }

        // Set up
        ProjectDO projectData = createQuickTestProject("proj", false);

        // A task group and a task give the project child objects. The subscriptions on them later
        // decide who gets deletion mail.
        TaskService taskService = ServiceUtil.getTaskService();
        FolderPath taskAppFolder = TaskMgrApplication.getApplicationFolder(projectData.getPath());
        // The numeric and status arguments to createTaskGroup and createTask are passed as they
        // stand.
        TaskGroupDO taskGroupDO = taskService.createTaskGroup(taskAppFolder, "groupName", "Group Name",
                "group description");
        TaskDO taskDO = taskService.createTask(taskGroupDO.getPath(), "Task Title", "Task Description", 2, 0, 0,
                new Date(), new Date(), null, null, "Alert", true);

        // A second super user becomes a project member. The mail it receives must mention
        // membership.
        UserDO user = createTestSuperUser("subs");
        addProjectMember(projectData.key(), user.getUsername());

        // Create subscriptions to test removal of them
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        // The task and the group are each monitored by the new member and by "admin", whose full
        // name is later matched against recipients.
        monitoringService.createMonitoringSubscription(taskDO.getPath(), taskDO.getId(), user.getUsername());
        monitoringService.createMonitoringSubscription(taskDO.getPath(), taskDO.getId(), "admin");
        monitoringService.createMonitoringSubscription(taskGroupDO.getPath(), taskGroupDO.getId(), user.getUsername());
        monitoringService.createMonitoringSubscription(taskGroupDO.getPath(), taskGroupDO.getId(), "admin");

        // Create roles to test removal of them
        RBACService rbacService = ServiceUtil.getRBACService();
        // A role is created in the project so that the check after deletion can confirm roles go
        // with it.
        rbacService.createRole("foo", projectData.getPath(), "bar");

        // Events from the setup are drained and the mail list cleared, so only mail caused by the
        // deletion is counted later.
        waitForEmptyEventQueue();
        clearMessageList();

        // delete project with files and verify that files are deleted from file
        // storage and moved to trash bin 
        DocumentService documentService = ServiceUtil.getDocumentService();
        // Documents live under a "root" folder inside the document application folder of the
        // project.
        FolderPath appFolderPath = DocManApplication.getApplicationFolder(projectData.getPath());
        FolderPath rootFolderPath = new FolderPath(appFolderPath, "root");
        DocumentFolderDO docFolder = documentService.createDocumentFolder(rootFolderPath, "testFolder"
                + getRandomSfName("doc"), "testTitle", "testDescription");
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        RawFileStorage rawFileStorage = fileStorageService.getRawFileStorage();
        // The content is stored straight into raw storage, and the returned key is used as the
        // document's content. This lets the test check the file's own presence before and after
        // deletion.
        GuidKey contentId = rawFileStorage.storeTextFile("Contents for testing real file deletion from disk");
        // No tags are attached to the document.
        Set<String> tagIds = new HashSet<String>();
        DocumentDO documentData = documentService.createDocument(docFolder.getPath(), "Title", "Description",
                "Initial version comment", Locale.US, DocumentMimeType.TEXT.getName(), "deleteFromDisc.foo", contentId,
                rawFileStorage.getFileSize(contentId), null, "Draft", false, tagIds);

        // Before deletion the file is in storage and not in the deleted-files area.
        assertTrue("Check deleted file in file storage", rawFileStorage.fileExists(documentData.getFileKey()));
        assertFalse("Check deleted file in trash", rawFileStorage.fileInDeletedFiles(documentData.getFileKey()));

        // Actually delete the project
        mCoreService.deleteProject(projectData.key());

        // Give background processing time to finish the deletion
        Thread.sleep(30 * 1000);

        // Deletion finishes in the background, so the test sleeps 30 s, drains the event queue,
        // and then sleeps another 10 s, 40 s in all, before it checks anything.
        waitForEmptyEventQueue();
        Thread.sleep(10 * 1000);

        // check the file storage and trash bin again after the project got removed
        assertFalse("Check deleted file in file storage", rawFileStorage.fileExists(documentData.getFileKey()));
        // The file must have moved out of storage and into the deleted-files area, not simply
        // disappeared.
        assertTrue("Check deleted file in trash", rawFileStorage.fileInDeletedFiles(documentData.getFileKey()));

        // Make sure the project is really gone.
        assertFalse("project shouldn't exist", mCoreService.doesProjectExist(projectData.getPath()));
        // Both the project and its root folder must be gone.
        assertFalse("project root folder shouldn't exist", mCoreService
                .doesFolderExist(projectData.getPath().getRootFolderPath()));

        // Make sure roles got removed
        RoleList roleList = rbacService.listRolesByProject(projectData.getPath(), false);
        // The false argument is passed as given. No role may remain listed for the deleted
        // project's path.
        assertEquals("roles did not get deleted", 0, roleList.size());

        // Make sure deleted project cannot be fetched
        try {
            // Any exception counts as success. Only a fetch of the deleted project that succeeds
            // fails the test.
            mCoreService.getProjectData((ProjectKey) projectData.getId());
            fail("Should not be possible to get data for deleted project");
        } catch (Exception e) {
            // expected - deleted project should be gone
        }

        // Make sure that projectList does not contain the deleted project
        ProjectList projectList = mCoreService.getProjectList(null);
        // getProjectList(null) lists all projects without a filter. No row may carry the deleted
        // project's id.
        for (int i = 0; i < projectList.size(); i++) {
            ProjectRow row = (ProjectRow) projectList.get(i);
            assertNotEquals("Deleted project was returned in list", projectData.getId(), row.getId());
        }

        // Check for email notification
        // We need the admin user with an e-mail address
        UserDO adminDO = mUserService.getUserData("admin");
        // The configuration supplies the system locale used to localize the repository label
        // below.
        ConfigurationDO config = SfConfiguration.getConfiguration();

        // Three project deletion e-mails should have been sent, and no
        // repository notifications since no repositories were created.
        List messages = getMessageList();

        // If the deletion mail template is disabled, no mail may be sent. Otherwise three messages
        // are expected, and the loop below accepts only the member, "admin" and the deleting super
        // user as recipients.
        if (isTemplateDisabled("project_delete_notification"))
        {
            assertEquals("Should be no emails with template disabled", 0, messages.size());
        }
        else
        {
            assertEquals("Three messages should be sent (3 project deletion, 0 repo deactivation notifications)", 3,
                    messages.size());
        }

        // Repository notifications are excluded from the checks below
        Locale locale = config.getSystemDefaultLocale();
        // The localized repository label. Messages whose body contains it are skipped, so only
        // deletion mail is checked below.
        String repoName = Localizer.getLocalizedApplicationString("repository.remote.publish", "scm", locale);

        for (Iterator iterator = messages.iterator(); iterator.hasNext();) {
            MimeMessage msg = (MimeMessage) iterator.next();
            String subject = MessageTestUtil.getMessageSubject(msg).trim();
            String msgBody = MessageTestUtil.getMessageBody(msg);
            // The first To header is used to tell recipients apart by full name.
            String recipient = msg.getHeader("To")[0];

            // Skip repository notifications
            if (msgBody.contains(repoName)) {
                continue;
            }

            // The member's mail must mention "member". Mail to "admin" and to the deleting super
            // user must mention "monitoring". Any other recipient fails the test.
            if (recipient.indexOf(user.getFullName()) >= 0) {
                assertTrue("Project delete notification email should display msg for project member", msgBody
                        .indexOf("member") >= 0);
            } else if (recipient.indexOf(adminDO.getFullName()) >= 0) {
                assertTrue("Project delete notification email should display msg for monitoring user", msgBody
                        .indexOf("monitoring") >= 0);
            } else if (recipient.indexOf(siteAdmin.getFullName()) >= 0) {
                assertTrue("Project delete notification email should display msg for monitoring user", msgBody
                        .indexOf("monitoring") >= 0);
            } else {
                fail("Unexpected message recipient: " + recipient);
            }

            // Make sure appropriate message was sent
            assertEquals("Project deleted email subject", "Project deleted: " + projectData.getTitle(), subject);
            // The subject is trimmed before the comparison and must be "Project deleted: " plus
            // the title. The body must contain the title too.
            assertTrue("Message body does not contain project title", msgBody.indexOf(projectData.getTitle()) >= 0);
        }

        // Make sure an identical project could be created (ie, path name
        // should be available).
        ProjectDO newProject = mCoreService.createProject(projectData.getPath().getProjectName(), projectData
                .getTitle(), projectData.getDescription());

        // Recreating a project with the same name, title and description must succeed and must
        // yield the same path string, so both the path and the title are free again.
        assertEquals("Project with same path as deleted project was not created", projectData.getPath()
                .getPathString(), newProject.getPath().getPathString());
    }

    /**
     * Test deleting a parent project with children exceptions and force option
     */
    public void testDeleteProjectWithChildren() throws Exception {
        // Setup 
        String projectName1 = getRandomSfName("proj");
        // Three projects are created. p2 becomes the parent of p1, and p3 the parent of p2, giving
        // the chain p1→p2→p3.
        String title1 = projectName1 + "title";
        String description1 = "description";

        // Project1 creation 
        ProjectDO projectData1 = mCoreService.createProject(projectName1, title1, description1);

        // Project2 set up
        String projectName2 = getRandomSfName("proj");
        String title2 = projectName2 + "title";
        String description2 = "description";

        // Project 2 creation
        ProjectDO projectData2 = mCoreService.createProject(projectName2, title2, description2);

        // Project3 set up
        String projectName3 = getRandomSfName("proj");
        String title3 = projectName3 + "title";
        String description3 = "description";

        // Project3 creation
        ProjectDO projectData3 = mCoreService.createProject(projectName3, title3, description3);

        // Parent links take GUID strings, so each key is reduced to its GUID.
        String p1 = projectData1.getId().getGuid();
        String p2 = projectData2.getId().getGuid();
        String p3 = projectData3.getId().getGuid();

        // set p2 as parent of p1 
        mCoreService.addProjectParent(p1, p2);

        // set p3 as parent of p2 
        mCoreService.addProjectParent(p2, p3);

        // p2 has the child p1, so a plain delete must raise ChildProjectsFoundException with
        // exactly this message text.
        try {
            mCoreService.deleteProject(projectData2.key());
            fail("Able to delete project which has child projects");
        } catch (ChildProjectsFoundException e) {
            // Test the error message
            assertEquals("Child projects found for this project. Cannot delete this project.", e.getErrorMessage());
            smLogger.debug("Unable to delete project which has child projects : success");
        }

        try {
            // The three-argument delete, called with true as the third argument, must delete p2
            // despite its child. Any exception is logged and then fails the test.
            mCoreService.deleteProject(projectData2.key(), false, true);
            smLogger.debug("able to force delete project which has child projects : success");
        } catch (Exception e) {
            smLogger.error(e.getMessage(), e);
            fail("unable to force delete project which has child projects");
        }

        // After p2 is gone, p1's primary parents must include p3 and must not include p2. p1
        // therefore ends up directly under p3.
        List parents = mCoreService.getPrimaryParents(p1);

        Iterator iter = parents.iterator();
        ProjectDO each;
        boolean p3ParentFound = false;
        boolean p2ParentFound = false;

        // Walks all primary parents. Each one is matched against p3 and p2 by GUID, and any other
        // parent is ignored.
        while (iter.hasNext()) {
            each = (ProjectDO) iter.next();
            if (p3.equals(each.getId().getGuid())) {
                p3ParentFound = true;
            } else if (p2.equals(each.getId().getGuid())) {
                p2ParentFound = true;
            }
        }

        // p3 should be parent of p1
        assertTrue("p3 is a parent of p1", p3ParentFound);
        // p2 should not be parent of p1
        assertFalse("p2 is a parent of p1", p2ParentFound);
    }

    /**
     * Tests for checking if a user is a project member
     */
    public void testProjectMembership() throws Exception {
        // Set up
        UserDO testuser = createTestUser("proj");
        // A fresh user and a fresh project, so the user starts as a non-member.
        String username = testuser.getUsername();
        ProjectDO testproj = createQuickTestProject("proj", false);
        ProjectKey projectId = testproj.key();

        // Check to see if the user is a member - should not be
        if (mCoreService.isProjectMember(projectId, username)) {
            fail("isProjectMember returned true when it should have returned false.");
        }

        // Clear messages
        clearMessageList();

        // Add user, check message, and re-check membership
        addProjectMember(projectId, username);
        // Exactly one mail per add is expected, unless the "project_member_added" template is
        // disabled. The list was cleared just before, so the count covers only this add.
        if (isTemplateDisabled("project_member_added"))
        {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        }
        else
        {
            assertEquals("project membership message not sent", 1, getMessageList().size());
        }
        // After the add, isProjectMember must report true.
        if (!mCoreService.isProjectMember(projectId, username)) {
            fail("isProjectMember returned false when it should have returned true.");
        }

        // Clear messages
        clearMessageList();

        // Remove user, check messages, and re-check membership
        removeProjectMember(projectId, username);
        // Removal follows the same rule as adding, using the "project_member_removed" template,
        // and again exactly one message when it is enabled.
        if (isTemplateDisabled("project_member_removed"))
        {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        }
        else
        {
            assertEquals("project membership message not sent", 1, getMessageList().size());
        }
        // After the removal, isProjectMember must report false again.
        if (mCoreService.isProjectMember(projectId, username)) {
            fail("isProjectMember returned true when it should have returned false, user was removed.");
        }
    }

    /**
     * Tests for receiving a project membership event
     */
    public void testProjectMembershipEvent() throws Exception {
        // Set up
        UserDO testuser = createTestUser("proj");
        // A fresh user and project. The user is checked to be a non-member before the event is set
        // up.
        String username = testuser.getUsername();
        ProjectDO testproj = createQuickTestProject("proj", false);
        ProjectKey projectId = testproj.key();

        // Check to see if the user is a member - should not be
        if (mCoreService.isProjectMember(projectId, username)) {
            fail("isProjectMember returned true when it should have returned false.");
        }

        // Add user, the listener checks the membership when the event arrives
        EventService eventService = ServiceUtil.getEventService();
        // The listener is registered before the member is added so that it sees the membership
        // event. It is removed in finally so later tests do not receive events for it. The null
        // argument is passed as given.
        ProjectMembershipEventListener eventListener = new ProjectMembershipEventListener(projectId, username);
        eventService.registerEventListener(eventListener, null);
        try {
            // The assertions live in the listener, so this test reports a failure only through
            // assertions the listener makes when the event arrives.
            addProjectMember(projectId, username);
        } finally {
            eventService.removeEventListener(eventListener);
        }
    }

    /**
     * Checks the project membership when a project membership event is received.
     */
    public class ProjectMembershipEventListener implements EventListener {
        /**
         * Project whose membership the listener queries when an event arrives.
         */
        private ProjectKey mProjectId;

        /**
         * Username expected to be the only member found by that query.
         */
        private String mUsername;

        /**
         * Constructor
         * 
         * @param projectId  ID of project to which the user was added or removed
         * @param username  Username added or removed
         */
        public ProjectMembershipEventListener(ProjectKey projectId, String username) {
            // Both values are fixed when the listener is built, before the member is added.
            mProjectId = projectId;
            mUsername = username;
        }

        /**
         * Notify of an event
         * 
         * @param event  Event notification
         * @throws SfApplicationException 
         */
        public void notifyEvent(Event event) throws SfApplicationException {
            // Only events in the "ProjectMembership" category are checked, and all others are
            // ignored. The query selects member usernames for the project; exactly one row is
            // expected, and it must be mUsername.
            if (event.getEventCategory().equals("ProjectMembership")) {
                ProjectMembershipFields pmFields = new ProjectMembershipFields();
                Query query = new Query();
                // Each field is registered with an alias. The alias "memberNameField" is the name
                // getString reads back below.
                FieldElement projectIdField = query.addMember(pmFields.project().id(), "pmProjectIdField");
                FieldElement memberNameField = query.addMember(pmFields.member().username(), "memberNameField");
                query.addSelect(memberNameField);
                // The 0 argument is passed as given. The clause matches rows whose project id
                // equals the project's GUID.
                query.addWhere(new EqualityClause(projectIdField, 0, mProjectId.getGuid()));
                DataList dataList = query.execute();
                assertEquals("Membership Count", 1, dataList.size());
                DataListIterator dataListIterator = dataList.getListIterator();
                // Moves to the first row before reading it. The size check above guarantees that
                // the row exists.
                dataListIterator.next();
                String memberName = dataListIterator.getString("memberNameField");
                assertEquals("Member Name", mUsername, memberName);
            }
        }
    }

    /**
     * Tests for project membership lists
     */
    public void testProjectMembershipLists() throws Exception {
        // create test users
        UserDO userA = createTestUser("proj");
        // userB stays outside the project at first. user1 to user5 are added later to test paging
        // of the active list.
        UserDO userB = createTestUser("proj");
        UserDO disabledUser = createTestUser("proj");

        UserDO user1 = createTestUser("proj");
        UserDO user2 = createTestUser("proj");
        UserDO user3 = createTestUser("proj");
        UserDO user4 = createTestUser("proj");
        UserDO user5 = createTestUser("proj");

        // disable the disabledUser
        disabledUser.setStatus(UserStatus.DISABLED);
        // The disabled status is saved through the user service with the base class session key,
        // before the user is added to the project.
        getUserService().setUserData(disabledUser, new UserSessionKey[]{mUserSessionKey});

        // create a project with this user
        UserDO adminUser = createTestUser("proj");
        // adminUser creates the project with true. The counts below include adminUser as a member.
        mAuthService.setCurrentUser(adminUser);
        ProjectDO projectData = createQuickTestProject("proj", true);

        // Add users to the project
        addProjectMember(projectData.key(), userA.getUsername());
        // A disabled user can still be added. It shows in the full member list and not in the
        // active list.
        addProjectMember(projectData.key(), disabledUser.getUsername());

        // check the userA, disabled, admin should exist in the list of project members
        DataList result = mCoreService.getProjectMembers(projectData.key(), false);
        DataListIterator i = result.getListIterator();
        // Three members: the creator adminUser, userA and the disabled user.
        assertEquals("there are 3 project members, disabled, admin and user A", 3, result.getRowCount());

        boolean adminFound = false, userAFound = false, disabledFound = false;
        // Every row must be one of the three. Any other username fails the test.
        while (i.next()) {
            String username = i.getString("username");
            if (username.equals(userA.getUsername())) {
                userAFound = true;
            } else if (username.equals(adminUser.getUsername())) {
                adminFound = true;
            } else if (username.equals(disabledUser.getUsername())) {
                disabledFound = true;
            } else {
                fail("Unknown user");
            }
        }

        assertTrue("user A was not found in the list", userAFound);
        assertTrue("admin user was not found in the list", adminFound);
        assertTrue("disabled user was not found in the list", disabledFound);

        // check the userA, admin should exist in the list of active project members
        result = mCoreService.getActiveProjectMembers(projectData.key());
        i = result.getListIterator();
        // The active list drops the disabled user, leaving two members.
        assertEquals("there are 2 active project members, admin and user A", 2, result.getRowCount());

        adminFound = false;
        userAFound = false;
        disabledFound = false;
        while (i.next()) {
            String username = i.getString("username");
            if (username.equals(userA.getUsername())) {
                userAFound = true;
            } else if (username.equals(adminUser.getUsername())) {
                adminFound = true;
            } else if (username.equals(disabledUser.getUsername())) {
                disabledFound = true;
            } else {
                fail("Unknown user");
            }
        }

        assertTrue("user A was not found in the list", userAFound);
        assertTrue("admin user was not found in the list", adminFound);
        assertFalse("disabled user was found in the list", disabledFound);

        // the project should show up in userA and admin's list
        ProjectList userProjectResult = mCoreService.getUserProjects(userA.getUsername());
        // getUserProjects lists the projects a user belongs to. userA belongs only to this one, so
        // the first row must be it.
        Iterator iter = userProjectResult.iterator();
        ProjectRow userProjectRow = (ProjectRow) iter.next();
        assertEquals("there is 1 project in user A's list", 1, userProjectResult.getRowCount());
        assertEquals("Project path should match", projectData.getPath(), userProjectRow.getPath());
        assertEquals("Project title should match", projectData.getTitle(), userProjectRow.getTitle());

        // fetch the disabled user's project list
        ProjectList disabledUserProjectResult = mCoreService.getUserProjects(disabledUser.getUsername());
        // A disabled member still sees the project in its own project list.
        Iterator iterD = disabledUserProjectResult.iterator();
        ProjectRow disabledUserProjectRow = (ProjectRow) iterD.next();
        assertEquals("there is 1 project in disabled user's list", 1, disabledUserProjectResult.getRowCount());
        assertEquals("Project path should match", projectData.getPath(), disabledUserProjectRow.getPath());
        assertEquals("Project title should match", projectData.getTitle(), disabledUserProjectRow.getTitle());

        userProjectResult = mCoreService.getUserProjects(adminUser.getUsername());
        iter = userProjectResult.iterator();
        userProjectRow = (ProjectRow) iter.next();
        assertEquals("there is 1 project in the admin user's list", 1, userProjectResult.getRowCount());
        assertEquals("Project path should match", projectData.getPath(), userProjectRow.getPath());
        assertEquals("Project title should match", projectData.getTitle(), userProjectRow.getTitle());

        // the project should not show up in user B's list
        userProjectResult = mCoreService.getUserProjects(userB.getUsername());
        // userB, not yet a member, has no projects.
        assertEquals("there are 0 projects in user B's list", 0, userProjectResult.getRowCount());

        // Adding userB raises the full member count to four.
        addProjectMember(projectData.key(), userB.getUsername());

        // user B should show up in the member list of the project
        result = mCoreService.getProjectMembers(projectData.key(), false);
        assertEquals("there are 4 members in the project (A, B, disabled, and admin)", 4, result.getRowCount());

        // Add all the other users
        addProjectMember(projectData.key(), user1.getUsername());
        // After user1 to user5 are added there are eight active members: adminUser, userA, userB
        // and the five.
        addProjectMember(projectData.key(), user2.getUsername());
        addProjectMember(projectData.key(), user3.getUsername());
        addProjectMember(projectData.key(), user4.getUsername());
        addProjectMember(projectData.key(), user5.getUsername());

        // only 5 result should be there in the page
        result = mCoreService.getActiveProjectMembers(projectData.key(), null, 0, 4);
        // With arguments 0 and 4 the page must hold five rows, so both bounds count as indexes.
        // With eight active members the data does not cut the page short.
        i = result.getListIterator();
        assertEquals("there should be 5 active project members only, Since index passed 0 to 4", 5, result
                .getRowCount());
    }

    /**
     * Tests for getting memberhsip of inherited users
     */
    public void testProjectMembershipListWithInheritedMembers() throws Exception {
        // create 3 test users
        UserDO userA = createTestUser("proj");
        // Three users, each of whom ends up linked to a different project in a three-level chain.
        UserDO userB = createTestUser("proj");
        UserDO userC = createTestUser("proj");

        // A fresh super user runs the setup. It counts as a member of the child project below.
        UserDO siteAdmin = createTestSuperUser("proj");
        mAuthService.setCurrentUser(siteAdmin);

        // create 3 projects
        ProjectDO grandParentProjectData = createQuickTestProject("proj", false);
        ProjectDO parentProjectData = createQuickTestProject("proj", false);
        // Only the child project is created with true, and the counts below include the site admin
        // as its member. The parent and the grandparent use false.
        ProjectDO projectData = createQuickTestProject("proj", true);

        // add user A to the child project
        addProjectMember(projectData.key(), userA.getUsername());

        // set parent-child chain

        // set parent to the child project
        mCoreService.addProjectParent(projectData.getId().getGuid(), parentProjectData.getId().getGuid());
        // set parent to the parent project
        mCoreService.addProjectParent(parentProjectData.getId().getGuid(),
                grandParentProjectData.getId().getGuid());

        // add user B to the parent project as a project admin
        addProjectMember(parentProjectData.key(), userB.getUsername());

        RBACService rbacService = ServiceUtil.getRBACService();
        // A role in the parent project that grants ADMIN on every resource, with setBlockRecurse
        // set to false. userB holds it and is expected to appear as an inherited member of the
        // child.
        RoleDO roleData = rbacService.createRole("Admin role", parentProjectData.getPath(), "desc");
        rbacService.setBlockRecurse(roleData.getId().getGuid(), false);
        rbacService.addOperation((RoleKey) roleData.getId(), ProjectType.CATEGORY_ADMIN.ADMIN, Resource.WILDCARD);
        addUser(userB.getUsername(), (RoleKey) roleData.getId(), roleData.getCreatedInProject());


        // add admin to grand parent
        addProjectMember(grandParentProjectData.key(), userC.getUsername());

        // The same kind of role in the grandparent, held by userC, who is also expected to appear
        // as an inherited member two levels down.
        RoleDO roleData2 = rbacService.createRole("Admin role2", grandParentProjectData.getPath(), "desc");
        rbacService.setBlockRecurse(roleData2.getId().getGuid(), false);
        rbacService.addOperation((RoleKey) roleData2.getId(), ProjectType.CATEGORY_ADMIN.ADMIN, Resource.WILDCARD);
        addUser(userC.getUsername(), (RoleKey) roleData2.getId(), roleData2.getCreatedInProject());

        // now user A should shown up int he member list of the project
        // not user B and userC
        DataList result = mCoreService.getProjectMembers(projectData.key(), false);
        DataListIterator i = result.getListIterator();
        // Without inheritance only the direct members count: the site admin and userA.
        assertEquals("there are 2 project members, site admin and user A", 2, result.getRowCount());

        boolean siteAdminFound = false, userAFound = false, userBFound = false, userCFound = false;
        while (i.next()) {
            String username = i.getString("username");
            if (username.equals(userA.getUsername())) {
                userAFound = true;
            } else if (username.equals(siteAdmin.getUsername())) {
                siteAdminFound = true;
            } else if (username.equals(userB.getUsername())) {
                userBFound = true;
            } else if (username.equals(userC.getUsername())) {
                userCFound = true;
            } else {
                fail("Unknown user");
            }
        }

        assertTrue("user A was not found in the list", userAFound);
        assertTrue("site admin was not found in the list", siteAdminFound);
        assertFalse("user B was found in the list", userBFound);
        assertFalse("user C was found in the list", userCFound);

        // check the members by passing the boolean member includeInheritedMembers true
        // user B and user C should be shown up in the project member list
        siteAdminFound = false;
        userAFound = false;
        userBFound = false;
        userCFound = false;

        // With inheritance the count is four: the site admin and userA, plus userB and userC from
        // the admin roles in the ancestors.
        result = mCoreService.getProjectMembers(projectData.key(), true);
        i = result.getListIterator();
        assertEquals("there are 4 project members(including inherited members), site admin, user A, B and C", 4,
                result.getRowCount());

        siteAdminFound = false;
        userAFound = false;
        userBFound = false;
        userCFound = false;
        while (i.next()) {
            String username = i.getString("username");
            if (username.equals(userA.getUsername())) {
                userAFound = true;
            } else if (username.equals(siteAdmin.getUsername())) {
                siteAdminFound = true;
            } else if (username.equals(userB.getUsername())) {
                userBFound = true;
            } else if (username.equals(userC.getUsername())) {
                userCFound = true;
            } else {
                fail("Unknown user");
            }
        }

        assertTrue("user A was not found in the list", userAFound);
        assertTrue("site admin was not found in the list", siteAdminFound);
        assertTrue("user B was not found in the list", userBFound);
        assertTrue("user C was not found in the list", userCFound);

        // add user B to the child project  
        addProjectMember(projectData.key(), userB.getUsername());
        result = mCoreService.getProjectMembers(projectData.key(), false);
        // Once userB is a direct member, the direct count is three. The inherited count stays at
        // four, so userB is counted once.
        assertEquals("there are 3 members in the project (A, B and site admin)", 3, result.getRowCount());
        result = mCoreService.getProjectMembers(projectData.key(), true);
        assertEquals("there are 4 members(including inherited members) in the project (A, B, C and site admin)", 4, result.getRowCount());

        // add userC to the child project
        addProjectMember(projectData.key(), userC.getUsername());
        result = mCoreService.getProjectMembers(projectData.key(), false);
        // Once userC is added as well, the direct and the inherited counts are both four.
        assertEquals("there are 4 members in the project (A, B, C and site admin)", 4, result.getRowCount());

        result = mCoreService.getProjectMembers(projectData.key(), true);
        assertEquals("there are 4 members(including inherited members) in the project (A, B, C and site admin)", 4, result.getRowCount());
        

        // The setUp super user is made current again.
        mAuthService.setCurrentUser(mUserData);
    }

    /**
     * Tests for getting project list
     */
    public void testGetProjectList() throws Exception {
        // Set up
        ProjectList projectList = mCoreService.getProjectList(null);
        // The starting count is taken so the test needs no empty database.
        int initialProjectCount = projectList.size();

        String projectName = getRandomSfName("proj");
        String title = projectName + "title";
        String description = "description of testGetProjectList project";

        // Project creation 
        ProjectDO projectData = mCoreService.createProject(projectName, title, description);

        // The current super user is made a member of the new project.
        addProjectMember(projectData.key(), mUserData.getUsername());

        // Check project list to confirm new project shows up correctly, 
        projectList = mCoreService.getProjectList(null);
        // The list must grow by exactly one.
        assertEquals("Expected number of projects to grow by 1", initialProjectCount + 1, projectList.size());

        // We should be able to find the project we just created
        ProjectRow projectRow = null;
        boolean found = false;
        // The loop stops at the match, so projectRow keeps the matching row for the field checks
        // below.
        for (Iterator iterator = projectList.iterator(); iterator.hasNext();) {
            projectRow = (ProjectRow) iterator.next();
            if (projectRow.getId().equals(projectData.getId())) {
                found = true;
                break;
            }
        }
        assertTrue("Did not find created project " + projectData.getId().getGuid()
                + " in returned project list", found);

        // Testing for the right project row
        assertEquals("Project title matches", title, projectRow.getTitle());
        assertEquals("Project description matches", description, projectRow.getDescription());
        // The listed path must be the projects branch followed by the project name.
        assertEquals("Project path matches", new ProjectPath(ProjectPath.PROJECTS_BRANCH, projectName), projectRow
        .getPath());

        // Test searching for created project.
        Filter filter = StringFilter.newContainsFilter(ProjectListFilter.TITLE, title);
        // A contains filter on the title. The title holds a random name, so exactly one project
        // matches.
        projectList = mCoreService.getProjectList(filter);
        assertEquals("Expected number of project is 1", 1, projectList.size());

        // Test searching for created project using a 'no detail' list.
        projectList = mCoreService.getNoDetailProjectList(filter);
        // The no-detail list must apply the same filter and return the same single match.
        assertEquals("Expected number of project is 1", 1, projectList.size());
    }

    /**
     * Test trying to remove a user that is a project administrator, where the user
     * is also the only project administrator.  This should not be allowed.
     */
    public void testRemoveFinalProjectAdmin() throws Exception {
        // Not tested in hosted mode, so the test returns at once.
        if (mIsHostedMode) {
            return;
        }

        // Two plain users. The creator is made current and founds the project.
        UserDO userData = createTestUser("proj");
        UserDO creatorData = createTestUser("proj");
        mAuthService.setCurrentUser(creatorData);

        // Create a project
        ProjectDO projectData = createQuickTestProject("proj", true);

        // Create a project administrator role
        RBACService rbacService = ServiceUtil.getRBACService();
        // userData gets a role that grants ADMIN on every resource. Together with the creator,
        // that makes two project admins.
        RoleDO roleData = rbacService.createRole("Admin role", projectData.getPath(), "desc");
        rbacService.setBlockRecurse(roleData.getId().getGuid(), false);
        rbacService.addOperation((RoleKey) roleData.getId(), ProjectType.CATEGORY_ADMIN.ADMIN, Resource.WILDCARD);
        addProjectMember(projectData.key(), userData.getUsername());
        addUser(userData.getUsername(), (RoleKey) roleData.getId(), roleData.getCreatedInProject());

        // The creator is not the only project administrator, so removing
        // themselves from the project should be allowed
        try {
            // With two admins, the creator may remove itself without
            // RemoveOnlyProjectAdminException.
            mCoreService.removeProjectMember(projectData.key(), creatorData.getUsername());
        } catch (RemoveOnlyProjectAdminException e) {
            fail("User was not allowed to remove themselves, even if they aren't the last project admin");
        }

        // Try removing as the other (non-super user) project administrator.
        // This should not be allowed
        mAuthService.setCurrentUser(userData);
        try {
            // userData is now the last admin and is not a super user, so removing itself must
            // raise RemoveOnlyProjectAdminException.
            mCoreService.removeProjectMember(projectData.key(), userData.getUsername());
            fail("User was allowed to remove the only project admin of a project, without being a super user");
        } catch (RemoveOnlyProjectAdminException e) {
            // success
        }

        // However, as an super user, it should be allowed

        // Set the creator of the project to be a super user, and make sure
        // they are allowed to remove projects.
        creatorData = mUserService.getUserData((UserKey) creatorData.getId());
        // The creator is read again, flagged as super user, saved with the base class session key
        // and made current. As a super user it may remove the last admin.
        creatorData.setIsSuperUser(true);
        getUserService().setUserData(creatorData, new UserSessionKey[]{mUserSessionKey});
        mAuthService.setCurrentUser(creatorData);

        try {
            // The base class helper performs the removal. The only thing checked is that
            // RemoveOnlyProjectAdminException is not raised.
            removeProjectMember(projectData.key(), userData.getUsername());
        } catch (RemoveOnlyProjectAdminException e) {
            fail("User was not allowed to remove the last project admin, even as a super user");
        }

    }

    /**
     * Tests to returning counts for pending add & remove requests
     *
     * @throws Exception
     */
    public void testGetProjectMembershipAddAndRemoveRequestsCount() throws Exception {
        // create admin user & project
        UserDO adminUser;
        // In hosted mode the creator is a super user. Elsewhere it is a plain user.
        if (mIsHostedMode) {
            adminUser = createTestSuperUser("proj");
        } else {
            adminUser = createTestUser("proj");
        }
        mAuthService.setCurrentUser(adminUser);
        ProjectDO projectData = createQuickTestProject("proj", true);

        // Both counts start at zero on a fresh project. The null and true arguments are passed as
        // given.
        int addCount = mCoreService.getProjectMembershipAddRequestsCount(projectData.key(), null, true);
        assertEquals("Pending projectMembershipAddRequest count should be 0", 0, addCount);

        int removeCount = mCoreService.getProjectMembershipRemoveRequestsCount(projectData.key(), null, true);
        assertEquals("Pending projectMembershipRemoveRequest count should be 0", 0, removeCount);

        // set up up some data to write
        String requestComment = "Can I have access?";
        String leaveComment = "Get me outta here!";
        String rejectComment = "GO HOME PUNK!";
        String approveComment = "what the hell...";

        // Make 3 users, and have them request to be added to the project
        UserDO userData1 = createTestUser("proj");
        // Three users each ask to join, so three add requests are pending.
        mCoreService.requestProjectMembershipAdd(projectData.key(), userData1.getUsername(), requestComment);

        UserDO userData2 = createTestUser("proj");
        mCoreService.requestProjectMembershipAdd(projectData.key(), userData2.getUsername(), requestComment);

        UserDO userData3 = createTestUser("proj");
        mCoreService.requestProjectMembershipAdd(projectData.key(), userData3.getUsername(), requestComment);

        // Three pending adds and no removes.
        addCount = mCoreService.getProjectMembershipAddRequestsCount(projectData.key(), null, true);
        assertEquals("Pending projectMembershipAddRequest count should be 3", 3, addCount);

        removeCount = mCoreService.getProjectMembershipRemoveRequestsCount(projectData.key(), null, true);
        assertEquals("Pending projectMembershipRemoveRequest count should be 0", 0, removeCount);

        // now the admin should see the pending add requests
        // approve two of them, reject one of them

        mCoreService.approveProjectMembershipRequest(projectData.key(), userData1.getUsername(), approveComment);
        // Approving two requests leaves one pending add, because approval takes a request out of
        // the pending count.
        mCoreService.approveProjectMembershipRequest(projectData.key(), userData2.getUsername(), approveComment);

        addCount = mCoreService.getProjectMembershipAddRequestsCount(projectData.key(), null, true);
        assertEquals("Pending projectMembershipAddRequest count should be 1", 1, addCount);
        removeCount = mCoreService.getProjectMembershipRemoveRequestsCount(projectData.key(), null, true);
        assertEquals("Pending projectMembershipRemoveRequest count should be 0", 0, removeCount);

        // Rejecting the third leaves no pending adds. userData3 stays outside the project.
        mCoreService.rejectProjectMembershipRequest(projectData.key(), userData3.getUsername(), rejectComment);

        // the two users who were added try and request to have themselves removed
        mCoreService.requestProjectMembershipRemove(projectData.key(), userData1.getUsername(), leaveComment);
        // Users 1 and 2, now members, ask to leave. That gives two pending removes and still no
        // adds.
        mCoreService.requestProjectMembershipRemove(projectData.key(), userData2.getUsername(), leaveComment);

        addCount = mCoreService.getProjectMembershipAddRequestsCount(projectData.key(), null, true);
        assertEquals("Pending projectMembershipAddRequest count should be 0", 0, addCount);

        removeCount = mCoreService.getProjectMembershipRemoveRequestsCount(projectData.key(), null, true);
        assertEquals("Pending projectMembershipRemoveRequest count should be 2", 2, removeCount);

        // the admin will not approve one of the removal requests
        mCoreService.rejectProjectMembershipRequest(projectData.key(), userData1.getUsername(), rejectComment);

        // Rejecting user 1's removal leaves one pending remove. The same reject call handles add
        // and remove requests alike.
        addCount = mCoreService.getProjectMembershipAddRequestsCount(projectData.key(), null, true);
        assertEquals("Pending projectMembershipAddRequest count should be 0", 0, addCount);

        removeCount = mCoreService.getProjectMembershipRemoveRequestsCount(projectData.key(), null, true);
        assertEquals("Pending projectMembershipRemoveRequest count should be 1", 1, removeCount);

    }

    /**
     * Implement test that verifies the isUserPendingProjectAddRequest & isUserPendingProjectRemoveRequest methods
     *
     */
    public void testIsUserPendingProjectRequests() throws Exception {

        // create admin user & project
        UserDO adminUser;
        // In hosted mode the creator is a super user. Elsewhere it is a plain user.
        if (mIsHostedMode) {
            adminUser = createTestSuperUser("proj");
        } else {
            adminUser = createTestUser("proj");
        }
        mAuthService.setCurrentUser(adminUser);
        ProjectDO projectData = createTestProject("proj");

        // set up up some data to write
        String requestComment = "Can I have access?";
        String leaveComment = "Get me outta here!";
        String rejectComment = "GO HOME PUNK!";
        String approveComment = "what the hell...";

        // Make a user, and have them request to be added to the project
        UserDO userData1 = createTestUser("proj");
        // Each step checks both flags, and at most one of them is true at any step: none, then
        // add, then none, then remove, then none.
        boolean hasAddRequest = mCoreService.isUserPendingProjectAddRequest(projectData.key(), userData1
                .getUsername());
        boolean hasRemoveRequest = mCoreService
                .isUserPendingProjectRemoveRequest(projectData.key(), userData1.getUsername());
        assertFalse("isUserPendingProjectAddRequest should be false", hasAddRequest);
        assertFalse("isUserPendingProjectRemoveRequest should be false", hasRemoveRequest);
        // request to join
        mCoreService.requestProjectMembershipAdd(projectData.key(), userData1.getUsername(), requestComment);
        hasAddRequest = mCoreService.isUserPendingProjectAddRequest(projectData.key(), userData1.getUsername());
        hasRemoveRequest = mCoreService
                .isUserPendingProjectRemoveRequest(projectData.key(), userData1.getUsername());
        assertTrue("isUserPendingProjectAddRequest should be true", hasAddRequest);
        assertFalse("isUserPendingProjectRemoveRequest should be false", hasRemoveRequest);
        // accept request. No pending adds or removes
        mCoreService.approveProjectMembershipRequest(projectData.key(), userData1.getUsername(), approveComment);
        // After approval neither flag is set, because the request is no longer pending.
        hasAddRequest = mCoreService.isUserPendingProjectAddRequest(projectData.key(), userData1.getUsername());
        hasRemoveRequest = mCoreService
                .isUserPendingProjectRemoveRequest(projectData.key(), userData1.getUsername());
        assertFalse("isUserPendingProjectAddRequest should be false", hasAddRequest);
        assertFalse("isUserPendingProjectRemoveRequest should be false", hasRemoveRequest);
        // request to leave
        mCoreService.requestProjectMembershipRemove(projectData.key(), userData1.getUsername(), leaveComment);
        hasAddRequest = mCoreService.isUserPendingProjectAddRequest(projectData.key(), userData1.getUsername());
        hasRemoveRequest = mCoreService
                .isUserPendingProjectRemoveRequest(projectData.key(), userData1.getUsername());
        assertFalse("isUserPendingProjectAddRequest should be false", hasAddRequest);
        assertTrue("isUserPendingProjectRemoveRequest should be true", hasRemoveRequest);
        // reject request.  No pending adds or removes
        mCoreService.rejectProjectMembershipRequest(projectData.key(), userData1.getUsername(), rejectComment);
        hasAddRequest = mCoreService.isUserPendingProjectAddRequest(projectData.key(), userData1.getUsername());
        hasRemoveRequest = mCoreService
                .isUserPendingProjectRemoveRequest(projectData.key(), userData1.getUsername());
        assertFalse("isUserPendingProjectAddRequest should be false", hasAddRequest);
        // After the removal request is rejected, both flags are false again.
        assertFalse("isUserPendingProjectRemoveRequest should be false", hasRemoveRequest);

    }

    /**
     * Test interplay of project membershipAddRequests and state of user membership
     */
    public void testProjectMembershipAddRequest() throws Exception {
        // Not tested in hosted mode
        if (mIsHostedMode) {
            // Not tested in hosted mode, so the test returns at once.
            return;
        }

        // create admin user & project
        UserDO adminUser = createTestUser("proj");
        mAuthService.setCurrentUser(adminUser);
        ProjectDO projectData = createTestProject("proj");

        // create test user, initially not a member of the project
        UserDO userData = createTestUser("proj");

        // set up up some data to write
        String requestComment = "Can I have access?";
        String rejectComment = "GO HOME PUNK!";
        String approveComment = "what the hell...";

        // The mail list is cleared before each step, so each count covers only that step's mail.
        clearMessageList();
        // Request access to the project
        mCoreService.requestProjectMembershipAdd(projectData.key(), userData.getUsername(), requestComment);
        if (isTemplateDisabled("project_member_add_request")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        }
        else {
            assertEquals("1 message not sent on first request", 1, getMessageList().size());
        }

        // check there is now one pending request
        DataList pendingAdds = mCoreService.listPendingProjectMembershipAddRequests(projectData.key(), null, -1);
        // The null and -1 arguments are passed as given. Exactly one pending row is expected.
        assertEquals("one pending request in the queue", 1, pendingAdds.size());

        // The row records the requester, the requester's full name, the project path string, the
        // kind "add", the status "pending" and the comment.
        ProjectMembershipRequestRow row = (ProjectMembershipRequestRow) pendingAdds.get(0);
        assertEquals("created by is correct", userData.getUsername(), row.getCreatedBy());
        assertEquals("created by full name is correct", userData.getFullName(), row.getCreatedByFullName());
        assertEquals("project is correct", projectData.getPath().getProjectPathString(), row.getProjectPath());
        assertEquals("type is add request", "add", row.getType());
        assertEquals("status is pending", "pending", row.getStatus());
        assertEquals("comment is correct", requestComment, row.getRequestComment());

        clearMessageList();
        // the project admin rejects the request to join
        mCoreService.rejectProjectMembershipRequest(projectData.key(), userData.getUsername(), rejectComment);
        if (isTemplateDisabled("project_member_reject_request")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        }
        else {
            assertEquals("1 message not sent on request rejection", 1, getMessageList().size());
        }

        // After rejection the user must not be in the member list, and the queue must be empty.
        DataList projectMembers = mCoreService.getProjectMembers(projectData.key(), false);
        DataListIterator projectMembersIter = projectMembers.getListIterator();
        boolean foundUser = false;
        while (projectMembersIter.next()) {
            String username = projectMembersIter.getString("username");
            if (userData.getUsername().equals(username)) {
                foundUser = true;
            }
        }
        assertFalse("user is not a member of the project", foundUser);

        pendingAdds = mCoreService.listPendingProjectMembershipAddRequests(projectData.key(), null, -1);
        assertEquals("zero pending requests in the queue", 0, pendingAdds.size());

        clearMessageList();
        // the user requests to join again
        mCoreService.requestProjectMembershipAdd(projectData.key(), userData.getUsername(), requestComment);
        // A rejected user may ask again, and the new request goes back into the queue.
        if (isTemplateDisabled("project_member_add_request")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        }
        else {
            assertEquals("1 message not sent on second request", 1, getMessageList().size());
        }

        pendingAdds = mCoreService.listPendingProjectMembershipAddRequests(projectData.key(), null, -1);
        assertEquals("one pending request in the queue", 1, pendingAdds.size());

        clearMessageList();
        // the project admin approves the request to join
        mCoreService.approveProjectMembershipRequest(projectData.key(), userData.getUsername(), approveComment);
        if (isTemplateDisabled("project_member_added")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        }
        else {
            assertEquals("1 message not sent on request approval", 1, getMessageList().size());
        }

        // Approval makes the user a member and empties the queue.
        projectMembers = mCoreService.getProjectMembers(projectData.key(), false);
        projectMembersIter = projectMembers.getListIterator();
        foundUser = false;
        while (projectMembersIter.next()) {
            String username = projectMembersIter.getString("username");
            if (userData.getUsername().equals(username)) {
                foundUser = true;
            }
        }
        assertTrue("user is a member of the project", foundUser);

        pendingAdds = mCoreService.listPendingProjectMembershipAddRequests(projectData.key(), null, -1);
        assertEquals("zero pending requests in the queue", 0, pendingAdds.size());
    }

    /**
     * Test interplay of project membershipRemoveRequests and state of user membership
     */
    public void testProjectMembershipRemoveRequest() throws Exception {
        // Not tested in hosted mode
        if (mIsHostedMode) {
            // Not tested in hosted mode, so the test returns at once.
            return;
        }

        // create admin user & project
        UserDO adminUser = createTestUser("proj");
        mAuthService.setCurrentUser(adminUser);
        ProjectDO projectData = createTestProject("proj");

        // create test user, add them as a member of the project
        UserDO userData = createTestUser("proj");

        // set up up some data to write
        String requestComment = "Can I go home??";
        String rejectComment = "WORK MORE!";
        String approveComment = "who gives a rat's <beep>...";

        // add the user to the project
        addProjectMember(projectData.key(), userData.getUsername());

        // The user was added directly, so a removal request is possible. The mail list is cleared
        // just before the request.
        clearMessageList();
        // The user requests to be removed from the project
        mCoreService.requestProjectMembershipRemove(projectData.key(), userData.getUsername(), requestComment);

        // check there is now one pending request
        DataList pendingRemoves = mCoreService.listPendingProjectMembershipRemoveRequests(projectData.key(), null, -1);
        // The removal request is queued as pending before any mail is counted.
        assertEquals("one pending request in the queue", 1, pendingRemoves.size());
        if (isTemplateDisabled("project_member_remove_request")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        }
        else {
            // With the template enabled, one message is expected for the removal request.
            assertEquals("3 messages not sent on first request", 1, getMessageList().size());
        }
        // The same row fields as for an add request, except that the kind is "remove".
        ProjectMembershipRequestRow row = (ProjectMembershipRequestRow) pendingRemoves.get(0);
        assertEquals("created by is correct", userData.getUsername(), row.getCreatedBy());
        assertEquals("created by full name is correct", userData.getFullName(), row.getCreatedByFullName());
        assertEquals("project is correct", projectData.getPath().getProjectPathString(), row.getProjectPath());
        assertEquals("type is remove request", "remove", row.getType());
        assertEquals("status is pending", "pending", row.getStatus());
        assertEquals("comment is correct", requestComment, row.getRequestComment());

        clearMessageList();
        // the project admin rejects the request to leave
        mCoreService.rejectProjectMembershipRequest(projectData.key(), userData.getUsername(), rejectComment);
        if (isTemplateDisabled("project_member_reject_request")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        }
        else {
            assertEquals("1 message not sent on request rejection", 1, getMessageList().size());
        }

        DataList projectMembers = mCoreService.getProjectMembers(projectData.key(), false);
        DataListIterator projectMembersIter = projectMembers.getListIterator();
        boolean foundUser = false;
        while (projectMembersIter.next()) {
            String username = projectMembersIter.getString("username");
            if (userData.getUsername().equals(username)) {
                foundUser = true;
            }
        }
        // Rejecting the removal keeps the user as a member.
        assertTrue("user is a member of the project", foundUser);

        pendingRemoves = mCoreService.listPendingProjectMembershipRemoveRequests(projectData.key(), null, -1);
        assertEquals("zero pending requests in the queue", 0, pendingRemoves.size());

        clearMessageList();
        // The user requests to leave again
        mCoreService.requestProjectMembershipRemove(projectData.key(), userData.getUsername(), rejectComment);
        // The second request reuses the rejection text as its comment. Only the mail count and the
        // queue length are checked.
        if (isTemplateDisabled("project_member_remove_request")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        }
        else {
            assertEquals("1 message not sent on second request", 1, getMessageList().size());
        }

        pendingRemoves = mCoreService.listPendingProjectMembershipRemoveRequests(projectData.key(), null, -1);
        assertEquals("one pending request in the queue", 1, pendingRemoves.size());

        clearMessageList();
        // the project admin approves the request to leave
        mCoreService.approveProjectMembershipRequest(projectData.key(), userData.getUsername(), approveComment);
        if (isTemplateDisabled("project_member_removed")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        }
        else {
            assertEquals("1 message not sent on request approval", 1, getMessageList().size());
        }

        // Approving the removal takes the user out of the project and empties the queue.
        projectMembers = mCoreService.getProjectMembers(projectData.key(), false);
        projectMembersIter = projectMembers.getListIterator();
        foundUser = false;
        while (projectMembersIter.next()) {
            String username = projectMembersIter.getString("username");
            if (userData.getUsername().equals(username)) {
                foundUser = true;
            }
        }
        assertFalse("user is not a member of the project", foundUser);

        pendingRemoves = mCoreService.listPendingProjectMembershipRemoveRequests(projectData.key(), null, -1);
        assertEquals("zero pending requests in the queue", 0, pendingRemoves.size());
    }

    /**
     * Tests for testing whether project founder becomes a project admin
     */
    public void testFounderBecomesProjectAdmin() throws Exception {
        // The future founder, a plain user, is created while the setUp super user is current.
        UserDO userData = createTestUser("proj");

        // Determine the base projects project and its key
        ProjectPath projectsBranch = ProjectPath.PROJECTS_BRANCH;

        // Create our sample project
        CoreService coreService = ServiceUtil.getCoreService();
        ProjectDO result;
        String projectName;
        // Picks "proj" plus a random number and repeats while that title is taken. The largest
        // int, 2147483647, has 10 digits, giving 14 characters, so the cut to 32 characters leaves
        // the name unchanged.
        do {
            int num = nextRandomInt(Integer.MAX_VALUE);
            projectName = "proj" + Integer.toString(num);
            projectName = projectName.substring(0, Math.min(projectName.length(), 32));
        } while (!CoreUtil.projectTitleAvailable(projectName));
        try {
            // The five-argument create names userData as the founder while the super user is
            // current. The name is also used as the title.
            ProjectKey projectId = coreService.getProjectKey(projectsBranch);
            result = coreService.createProject(projectId, projectName, projectName, "proj Test Project", userData
                    .getUsername());
        } catch (RBACPermissionDeniedException e1) {
            // Each checked exception from the create is rethrown wrapped in SfSystemException, so
            // any of them ends the test as an error.
            throw new SfSystemException(e1);
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (BadParameterException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
        ProjectDO projectData = result;

        // Make sure our founder is a project member
        DataList memberList = mCoreService.getProjectMembers(projectData.key(), false);
        // The founder must be listed as a direct member.
        DataListIterator iter = memberList.getListIterator();
        boolean foundCreator = false;
        while (iter.next()) {
            String username = iter.getString("username");
            if (username.equals(userData.getUsername())) {
                foundCreator = true;
            }
        }

        if (!foundCreator) {
            fail("creator of project was not a member of the project");
        }

        // Ensure our founder is a project administrator
        mAuthService.setCurrentUser(userData);
        // As the founder, checkPermission for ADMIN on the project must not throw.
        // RBACPermissionDeniedException is turned into a failure.
        try {
            AccessControlService accessService = ServiceUtil.getAccessControlService();
            accessService.checkPermission(projectData.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN, projectData.getId());
        } catch (RBACPermissionDeniedException e) {
            fail("creator doesn't have project admin permissions");
        }
        // The setUp super user is made current again.
        mAuthService.setCurrentUser(mUserData);
    }

    /**
     * Tests for listing the most active projects.
     */
    public void testListMostActiveProjects() throws Exception {
        // Create a test user and set them as the current user.
        UserDO testUser = createTestUser("most");
        // A plain user creates the three projects, and the starting count is taken while this user
        // is current.
        mAuthService.setCurrentUser(testUser);
        // Note the initial size of the list.
        int beforeCount = mCoreService.listMostActiveProjects().size();

        // Create three test projects with some activity in each one.
        ProjectDO projectData1 = createQuickTestProject("activ", false);
        ProjectDO projectData2 = createQuickTestProject("activ", false);
        ProjectDO projectData3 = createQuickTestProject("activ", false);

        // Cleanup in finally runs even when an assertion fails. It switches to the admin account
        // to delete the three projects.
        try {
            // Add a task group and a task belonging to it to each project.
            ProjectPath projectPath1 = projectData1.getPath();
            // Each project gets one group and one task. Project 2 then gets three edits, project 1
            // two and project 3 none, which gives the expected order 2, 1, 3.
            FolderPath taskGroup1 = createTestTaskGroup(projectPath1, "Activity test task group 1");
            TaskDO taskData1 = createTestTask(taskGroup1, "Activity test task 1");

            ProjectPath projectPath2 = projectData2.getPath();
            FolderPath taskGroup2 = createTestTaskGroup(projectPath2, "Activity test task group 2");
            TaskDO taskData2 = createTestTask(taskGroup2, "Activity test task 2");

            ProjectPath projectPath3 = projectData3.getPath();
            FolderPath taskGroup3 = createTestTaskGroup(projectPath3, "Activity test task group 3");
            createTestTask(taskGroup3, "Activity test task 3");

            // Modify objects in project 1.
            TaskService taskService = ServiceUtil.getTaskService();
            TaskGroupDO taskGroupData1 = taskService.getTaskGroupData(taskGroup1);
            taskGroupData1.setTitle("New Activity test task group 1");
            taskService.setTaskGroupData(taskGroupData1);
            taskData1.setTitle("New Activity test task 1");
            taskService.setTaskData(taskData1, "title change");

            // Modify objects in project 2.
            TaskGroupDO taskGroupData2 = taskService.getTaskGroupData(taskGroup2);
            taskGroupData2.setTitle("New Activity test task group 2");
            taskService.setTaskGroupData(taskGroupData2);
            taskData2.setTitle("New Activity test task 2");
            taskService.setTaskData(taskData2, "title change");
            // Task 2 is read back before a further edit that changes only its description.
            taskData2 = taskService.getTaskData(taskData2.getPath());
            taskData2.setDescription("New Description");
            taskService.setTaskData(taskData2, "description change");

            // Generate events.
            waitForEmptyEventQueue();

            // Verify that the most active projects list does not include the new projects.
            MostActiveProjectList mostActiveProjects = mCoreService.listMostActiveProjects(beforeCount + 3);
            // Asked for up to beforeCount plus 3 rows, the list still has only beforeCount rows,
            // because the new projects are not yet public and are not listed.
            assertEquals("MostActiveProjectList size was incorrect - "
                    + "all projects were private (could be due to running on an uncleaned database)", beforeCount,
                    mostActiveProjects.size());

            // Set the new projects to be public.
            mAccessService.makeProjectPublic(projectData1.key());
            // Events are drained after the three projects are made public, so the next read sees
            // them.
            mAccessService.makeProjectPublic(projectData2.key());
            mAccessService.makeProjectPublic(projectData3.key());

            // Generate events.
            waitForEmptyEventQueue();

            // Verify that the most active projects list now includes the three new projects.
            mostActiveProjects = mCoreService.listMostActiveProjects(beforeCount + 3);
            // After they are made public, all three new projects are listed.
            assertEquals("MostActiveProjectList size was incorrect", beforeCount + 3, mostActiveProjects.size());

            // List all most active projects
            mostActiveProjects = mCoreService.listMostActiveProjects();

            // Verify that the most active projects list includes the three new projects.
            ArrayList activeProjectList = new ArrayList();
            // Rows are walked in list order. Project 2 must be seen when none of the three has
            // been seen yet, project 1 when one has, and project 3 when two have. Other projects
            // may lie between them.
            for (Iterator iterator = mostActiveProjects.iterator(); iterator.hasNext();) {
                MostActiveProjectRow row = (MostActiveProjectRow) iterator.next();
                if (row.getPath().equals(projectData2.getPath())) {
                    assertEquals("First most active project title is incorrect", projectData2.getTitle(), row
                            .getTitle());
                    assertEquals("The top most active project was incorrect", 0, activeProjectList.size());
                    activeProjectList.add(projectData2.getPath());

                }
                if (row.getPath().equals(projectData1.getPath())) {
                    assertEquals("Second most active project title is incorrect", projectData1.getTitle(), row
                            .getTitle());
                    assertEquals("The second most active project was incorrect", 1, activeProjectList.size());
                    activeProjectList.add(projectData1.getPath());
                }
                if (row.getPath().equals(projectData3.getPath())) {
                    assertEquals("Third most active project title is incorrect", projectData3.getTitle(), row
                            .getTitle());
                    assertEquals("The third most active project was incorrect", 2, activeProjectList.size());
                    activeProjectList.add(projectData3.getPath());
                }
            }
            // All three new projects must have been found in the list.
            assertEquals("MostActiveProjectList was missing some project", 3, activeProjectList.size());
        } finally {
            // Clean up.
            UserDO siteAdmin = mUserService.getAdminUserData();
            // The admin account has the rights to delete projects created by the plain user.
            mAuthService.setCurrentUser(siteAdmin);

            mCoreService.deleteProject(projectData1.key());
            mCoreService.deleteProject(projectData2.key());
            mCoreService.deleteProject(projectData3.key());
        }
    }

    /**
     * Tests for ensuring whether project does exist
     */
    public void testDoesProjectExist() throws Exception {
        // Setup
        ProjectDO existingProject = createTestProject("proj");

        // check for existing project
        boolean exists = mCoreService.doesProjectExist(existingProject.getPath());
        // The project just created must be reported as existing.
        assertTrue("project should be found", exists);

        // check for random project
        ProjectPath badPath = new ProjectPath(ProjectPath.PROJECTS_BRANCH, "I will not exist");
        // A name with spaces is expected not to exist under the projects branch.
        exists = mCoreService.doesProjectExist(badPath);
        assertFalse("invalid project should not be found", exists);
    }

    /**
     * Tests for getting and setting project quota
     */
    public void testGetSetProjectQuota() throws Exception {

        // Create a project
        ProjectDO project = createTestProject("proj");

        // Check for initial quota value
        long quota = mCoreService.getProjectQuota(project.key());
        // The test expects a fresh project's quota to read back as -1.
        assertEquals("Initial quota value is incorrect", -1L, quota);

        // Update the size and check the quota
        int testQuota = 1000;
        // The int value 1000 is passed where a long quota is read back, and the two compare equal.
        mCoreService.setProjectQuota(project.key(), testQuota);
        quota = mCoreService.getProjectQuota(project.key());
        assertEquals("Updated quota value is incorrect", testQuota, quota);

        // Create a normal user
        UserDO user = createTestUser("user", "Test User", false);
        // A plain user is made current for the next attempt.
        mAuthService.setCurrentUser(user); // Set current user as normal user
        // Try to update the quota as a normal user.
        try {
            // An attempt to set 2000 must be refused, and the stored value must stay 1000.
            mCoreService.setProjectQuota(project.key(), testQuota * 2);
            fail("Non-super user should not be allowed to set project quota.");
        } catch (RBACPermissionDeniedException rbacE) {
            // Success (exception expected)
        }

        // The quota is read while the plain user is current, so reading is allowed where setting
        // was not.
        quota = mCoreService.getProjectQuota(project.key());
        assertEquals("Quota value should not have been modified.", testQuota, quota);
    }

    /**
     * Tests for getting and setting project group quota
     */
    public void testGetSetProjectGroupQuota() throws Exception {

        // Create a project group
        ProjectDO projectGroup = createTestProjectGroup();

        // Set the current user as super user
        mAuthService.setCurrentUser(mUserData);
        // A project group has no quota. Even the super user must get NoSuchObjectException on get,
        // and on set as well.
        try {
            // trying to get the quota of a project group
            mCoreService.getProjectQuota(projectGroup.key());
            fail("Even super user should not be allowed to fetch project group's quota.");
        } catch (NoSuchObjectException e) {
            smLogger.debug("Even super user is unable to fetch project group's quota : success");
        }

        try {
            // trying to set the quota of a project group
            mCoreService.setProjectQuota(projectGroup.key(), 1000L);
            fail("Even super user should not be allowed to set project group's quota.");
        } catch (NoSuchObjectException e) {
            smLogger.debug("Even super user is unable to set project group's quota : success");
        }

    }

    /**
     * Tests deleting a project that has project activity
     */
    public void testProjectActivityForDeletedProject() throws Exception {
        // Set up
        ProjectDO project = createTestProject("proj");

        // Create some activity in the project.
        ProjectPath projectPath1 = project.getPath();
        // Six tasks in one group give the project some activity. The test passes if deleteProject
        // then finishes without an exception.
        FolderPath taskGroup1 = createTestTaskGroup(projectPath1, "Activity test task group 1");
        createTestTask(taskGroup1, "Activity test task 1");
        createTestTask(taskGroup1, "Activity test task 2");
        createTestTask(taskGroup1, "Activity test task 3");
        createTestTask(taskGroup1, "Activity test task 4");
        createTestTask(taskGroup1, "Activity test task 5");
        createTestTask(taskGroup1, "Activity test task 6");

        mCoreService.deleteProject(project.key());
    }

    /**
     * Creates a task group named "taskGroup1" in the project's task application folder and returns
     * its path. The name is fixed, and each test here calls this at most once per project.
     */
    private FolderPath createTestTaskGroup(ProjectPath projectPath, String title) throws Exception {
        TaskService taskService = ServiceUtil.getTaskService();
        TaskGroupDO taskGroup = taskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(projectPath),
                "taskGroup1", title, "This is a test task group");

        return taskGroup.getPath();
    }

    /**
     * Creates a task in the given group with the given title and returns it. The other values are
     * fixed and passed as they stand.
     */
    private TaskDO createTestTask(FolderPath taskGroup, String title) throws Exception {
        TaskService taskService = ServiceUtil.getTaskService();
        return taskService.createTask(taskGroup, title,
                "Test task", 1, 50, 0, new Date(), new Date(), new Date(), null, "NotStarted", true);
    }

    /**
     * 
     * <p>
     * Sets up a categorization tree.
     * 
     * <li>CategoryA which has two sub categories SUBCAT1, SUBCAT2
     * <li>CategoryB
     * </p>
     * @throws Exception
     */
    private void setupCategoriesForTest() throws Exception {
        // Create top Level Category
        String nameOfCategoryA = getRandomSfName("ACAT");
        // Builds A with subcategories 1 and 2 plus the top-level B, and stores all four in fields
        // for the tests and tearDown. A null parent makes a category top-level, and random names
        // keep runs apart.
        mCategoryA = mCategorizationService.createCategory(null, nameOfCategoryA, "Programming Languages",
                "Programming Languages");
        // Create SubCategory
        String nameOfSubCategory1 = getRandomSfName("SUBCAT1");
        mSubcategory1 = mCategorizationService.createCategory(mCategoryA.key(), nameOfSubCategory1, "JAVA", "Java");
        // Create SubCategory
        String nameOfSubCategory2 = getRandomSfName("SUBCAT2");
        mSubcategory2 = mCategorizationService.createCategory(mCategoryA.key(), nameOfSubCategory2, "C#", "C#");
        // Create Top level Category
        String nameOfCategoryB = getRandomSfName("BCAT");
        mCategoryB = mCategorizationService.createCategory(null, nameOfCategoryB, "Database", "Database");
    }

    /**
     *  To test various conditions and functionality that the extra detailed project list should address/support.
     *  Some of the tests are    
     *  <li> getting the right project list for the required category
     *  <li> getting the list of packages, it contains and the download counts
     *  <li> last activity and last frs file mod date
     * @throws Exception
     */
    public void testExtraDetailedProjectList() throws Exception {
        // Activity data comes from cached maps, so the statistics service is used to clear them
        // and to read them.
        StatisticsService statService = ServiceUtil.getStatisticsService();
        // Counted first across the whole categorization root, so the check at the end can expect
        // exactly three more.
        ExtraDetailedProjectList extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(new FolderPath(
                "projects", "categorization.root"), null, null, null);
       
        int initialCount = extraDetailedProjectList.size();
        // Setup some categories
        setupCategoriesForTest();
        // Create some projects
        ProjectDO projectA = createTestProject("proj");
        ProjectDO projectAB = createTestProject("proj");
        ProjectDO projectB = createTestProject("proj");
        // Create some frs packages with downloads
        PackageDO[] projectAPackages = createFrsAndDownloads(projectA);
        PackageDO[] projectABPackages = createFrsAndDownloads(projectAB);
        createFrsAndDownloads(projectB);
        // Add some projects to the categories
        mCategorizationService.addProjectToCategory(projectA.key(), mSubcategory1.key());
        mCategorizationService.addProjectToCategory(projectAB.key(), mCategoryB.key());
        mCategorizationService.addProjectToCategory(projectAB.key(), mCategoryA.key());
        mCategorizationService.addProjectToCategory(projectB.key(), mCategoryB.key());
        // Events are drained and the activity cache is cleared, so the list reflects the new
        // projects.
        waitForEmptyEventQueue();
        statService.invalidateCachedProjectActivityMap();

        // Get some tests going
        // Case 1
        extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(mSubcategory2.getPath(), null, null, null);
        // Subcategory 2 has no projects, check to verify that this is 0        
        assertEquals(0, extraDetailedProjectList.size());

        // Case 2
        // Get details for Subcategory 1
        extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(mSubcategory1.getPath(), null, null, null);
        // only projectA belongs to subcategory 1
        assertEquals(1, extraDetailedProjectList.size());
        // Subcategory 1 holds only A, and A's row lists just that one category.
        ExtraDetailedProjectRow extraDetailedProjectRow = (ExtraDetailedProjectRow) extraDetailedProjectList.get(0);
        assertEquals("Project A", projectA.key().getGuid(), extraDetailedProjectRow.getId().getGuid());
        FolderPath[] folderPathArray = extraDetailedProjectRow.getCategories();
        // ensures that the categories associated with this row is same as that of subcategory 1
        assertEquals(1, folderPathArray.length);
        assertEquals(mSubcategory1.getPath(), folderPathArray[0]);

        // Case 3
        extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(mCategoryA.getPath(), null, null, null);
        // projectA (through subcategory 1) and projectAB should be listed under category A
        assertEquals(2, extraDetailedProjectList.size());

        // Category A includes projects from its subcategories: A through subcategory 1, and AB.
        // The order is not fixed, so the branches below handle either one coming first.
        extraDetailedProjectRow = (ExtraDetailedProjectRow) extraDetailedProjectList.get(0);
        ExtraDetailedProjectRow extraDetailedProjectRow1 = (ExtraDetailedProjectRow) extraDetailedProjectList.get(1);
        // When A comes first, its only category is subcategory 1. AB's two categories must be A
        // and B, in any order.
        if(projectA.key().getGuid().equals(extraDetailedProjectRow.getId().getGuid())) {
            folderPathArray = extraDetailedProjectRow.getCategories();
            assertEquals(1, folderPathArray.length);
            assertEquals(mSubcategory1.getPath(), folderPathArray[0]);
            // check for projectAB which belongs to two categories
            assertEquals(extraDetailedProjectRow1.getId(), projectAB.key());
            assertEquals(2, extraDetailedProjectRow1.getCategories().length);
            folderPathArray = extraDetailedProjectRow1.getCategories();
            for(int i = 0 ; i < 2 ; i ++) {
                if (!folderPathArray[i].equals(mCategoryA.getPath()) && !folderPathArray[i].equals(mCategoryB.getPath())) {
                    fail("the folderPath should be either " + mCategoryA.getPath() + " or " + mCategoryB.getPath() + " but was: " +folderPathArray[i]);
                } 
            }


            // The first row's package download counts are compared with the counts read back after
            // they were created.
            validateProjectRowPackages(projectAPackages, (PackageRow[]) extraDetailedProjectRow.getPackageDownloads());
        } else if (projectAB.key().getGuid().equals(extraDetailedProjectRow.getId().getGuid())) {
            folderPathArray = extraDetailedProjectRow.getCategories();
            assertEquals(2, folderPathArray.length);
            for(int i = 0 ; i < 2 ; i ++) {
                if (!folderPathArray[i].equals(mCategoryA.getPath()) && !folderPathArray[i].equals(mCategoryB.getPath())) {
                    fail("the folderPath should be either " + mCategoryA.getPath() + " or " + mCategoryB.getPath() + " but was: " +folderPathArray[i]);
                } 
            }

            validateProjectRowPackages(projectABPackages, (PackageRow[]) extraDetailedProjectRow
                    .getPackageDownloads());
        } else {
            fail("the rows fo ExtraDetailedProjectRow should either match projectA or projectB");
        }
        

        // now verify dates of last activity, last frs file mod date 
        // get the cached stuff
        Map projectActivityMap = statService.getCachedProjectActivityMap();
        // check for last activity date
        ProjectActivityRow projectActivityRow = (ProjectActivityRow) projectActivityMap.get(extraDetailedProjectRow
                .getId());
        // Each row's last activity must equal the cached activity map's last-modified date for the
        // same project id.
        assertEquals("Last activity date doesn't match", projectActivityRow.getDateLastModified(),
                extraDetailedProjectRow.getLastActivity());

        ProjectActivityRow projectActivityRow1 = (ProjectActivityRow) projectActivityMap.get(extraDetailedProjectRow1
                .getId());
        assertEquals("Last activity date doesn't match", projectActivityRow1.getDateLastModified(),
                extraDetailedProjectRow1.getLastActivity());

        // check for frs mod date
        FrsService frsService = ServiceUtil.getFrsService();
        // Each row's last FRS date must equal the cached map's entry for the same id.
        Map frsMap = frsService.getCachedProjectFrsFileLastestModDateMap();
        assertEquals("Last frs mod date doesn't match", frsMap.get(extraDetailedProjectRow.getId()),
                extraDetailedProjectRow.getLastFrsFileModDate());
        assertEquals("Last frs mod date doesn't match", frsMap.get(extraDetailedProjectRow1.getId()),
                extraDetailedProjectRow1.getLastFrsFileModDate());

        // now check with tag filter
        extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(mCategoryA.getPath(), new FolderPath[] {
                mCategoryA.getPath(), mCategoryB.getPath() }, null, null);
        // All three counts of 1 fit AB, which is the only project in both A and B.
        assertEquals("Project count with filters", 1, extraDetailedProjectList.size());
        extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(mCategoryB.getPath(), new FolderPath[] {
                mCategoryA.getPath(), mCategoryB.getPath() }, null, null);
        assertEquals("Project count with filters", 1, extraDetailedProjectList.size());

        // Category A with a filter list of Category B
        extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(mCategoryA.getPath(), new FolderPath[] {
                mCategoryB.getPath() }, null, null);
        assertEquals("Project count with filters", 1, extraDetailedProjectList.size());

        // test for duplicates
        extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(new FolderPath("projects",
                "categorization.root"), null, null, null);
        // The whole root now holds three more projects than at the start. The nested loop compares
        // every pair of rows, so AB, listed under two categories, must appear only once.
        assertEquals(3 + initialCount , extraDetailedProjectList.size());
        for(int i = 0 ; i < extraDetailedProjectList.size() ; i ++) {
            extraDetailedProjectRow = (ExtraDetailedProjectRow) extraDetailedProjectList.get(i);
            for(int j = i + 1; j < extraDetailedProjectList.size() ; j ++) {
                ExtraDetailedProjectRow extraDetailedProjectRowj = (ExtraDetailedProjectRow) extraDetailedProjectList
                        .get(j);
                assertTrue("project retreived are the same", !extraDetailedProjectRow.getId().equals(extraDetailedProjectRowj.getId()));
            }
            
        }
    }

    /**
     * Checks the creation date, the last FRS file date and the member count on a single
     * extra-detailed row. Category A has a random name, so it starts empty. Two files are stored
     * 15 s apart so their dates differ, and the row must report the later one. The member count
     * must equal the three users added.
     */
    public void testExtraDetailedProjectList2() throws Exception {
        UserDO siteAdmin = createTestSuperUser("adim");
        mAuthService.setCurrentUser(siteAdmin);
        RawFileStorage rawFileStorage = ServiceUtil.getFileStorageService().getRawFileStorage();
        // Setup some categories
        setupCategoriesForTest();
        // verify that list is empty
        ExtraDetailedProjectList extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(mCategoryA
                .getPath(), null, null, null);
        assertEquals("Should not be another project in this category", 0, extraDetailedProjectList.size());
        // add a new project
        ProjectDO projectA = createTestProject("proj");
        // add this project to a category
        mCategorizationService.addProjectToCategory(projectA.key(), mCategoryA.key());
        // Three users are each created and added, and the row's member count must equal this
        // number.
        int userCount = 3;
        for (int i = 0; i < userCount; i++) {
            addProjectMember(projectA.key(), createTestUser("extr").getUsername());
        }

        // create a release
        ReleaseDO releaseDO = createRelease(projectA.getPath());

        String frsFileName = getRandomSfName("testfrsfile1");
        FrsFileDO frsFileData1 = createFile(rawFileStorage, frsFileName, mFrsService, releaseDO);
        // The 15 s pause between the two files keeps their last-modified dates apart.
        Thread.sleep(15 * 1000);
        frsFileName = getRandomSfName("testfrsfile2");
        FrsFileDO frsFileData2 = createFile(rawFileStorage, frsFileName, mFrsService, releaseDO);
        // just making sure that the last frs file mod dates are different
        assertNotEquals("Two frs files should not have same create date", frsFileData1.getLastModifiedDate(),
                frsFileData2.getLastModifiedDate());

        // Only projectA is in the new category, so the list has exactly one row.
        extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(mCategoryA.getPath(), null, null, null);
        assertEquals("Should be a project in this category", 1, extraDetailedProjectList.size());
        ExtraDetailedProjectRow dataRow = (ExtraDetailedProjectRow) extraDetailedProjectList.get(0);
        assertEquals("Create on date not right", projectA.getCreatedDate(), dataRow.getDateCreated());
        assertEquals("Last FrsFile date not right", frsFileData2.getLastModifiedDate(), dataRow
                .getLastFrsFileModDate());
        // getMemberCount returns an Integer, and it is compared with the three users added.
        assertEquals("Project member count is not right", userCount, dataRow.getMemberCount().intValue());

    }

    /**
     * Tests the post processor filters of the extra detailed project list.
     * 
     * @throws Exception
     */
    public void testExtraDetailedProjectListFilters() throws Exception {
        // All caches are cleared at the start and again after the activity is faked, so no cached
        // value predates the changes.
        CacheService cacheService = ServiceUtil.getCacheService();
        UserDO siteAdmin = createTestSuperUser("adim");
        mAuthService.setCurrentUser(siteAdmin);
        cacheService.clearAllCaches();
        // Setup some categories
        setupCategoriesForTest();


        ProjectDO projectA = createTestProject("proj");
        ProjectDO projectAB = createTestProject("proj");
        ProjectDO projectB = createTestProject("proj");
        mCategorizationService.addProjectToCategory(projectA.key(), mCategoryA.key());
        mCategorizationService.addProjectToCategory(projectAB.key(), mCategoryA.key());
        mCategorizationService.addProjectToCategory(projectB.key(), mCategoryA.key());

        // Members: A has 10, AB 50 and B 101. These values sit on and around the bounds of the
        // filters below.
        addProjectMembers(projectA.key(), 10);

        addProjectMembers(projectAB.key(), 50);

        addProjectMembers(projectB.key(), 101);

        // Releases are created only for A and B. AB has no package at all.
        ReleaseDO releaseDOA = createRelease(projectA.getPath());
        ReleaseDO releaseDOB = createRelease(projectB.getPath());

        waitForEmptyEventQueue();
        FrsService frsService = ServiceUtil.getFrsService();

        // Create frs downloads of four
        int downloadCountA = 4;
        // A gets 4 downloads, B gets 99 and AB gets 0.
        for (int i = 0; i < downloadCountA; i++) {
            frsService.incrementDownloadCount(releaseDOA.key());
        }

        // Create frs downloads of 99
        int downloadCountB = 99;
        for (int i = 0; i < downloadCountB; i++) {
            frsService.incrementDownloadCount(releaseDOB.key());
        }

        // Some hacks to manipulate the activity of the project        
        TestSupportService testSupportService = ServiceUtil.getTestSupportService();
        // B is made the most active project. Pending changes are then flushed and the caches
        // cleared.
        testSupportService.makeProjectMostActive(projectB.getPath(), null);
        CoreService coreService = ServiceUtil.getCoreService();
        coreService.flushPendingChanges();
        cacheService.clearAllCaches();

        // Manipulate the last activity times and see if we get what our intuition tells us.
        Date date1 = getPreviousDate(Calendar.YEAR, 3);
        // The activity dates are faked to three years ago for A, ten months for AB and two days
        // for B, each floored to midnight.
        Date date2 = getPreviousDate(Calendar.MONTH, 10);
        Date date3 = getPreviousDate(Calendar.DATE, 2);

        testSupportService.fakeProjectActivityLastModified(projectA.key(), date1);
        testSupportService.fakeProjectActivityLastModified(projectAB.key(), date2);
        testSupportService.fakeProjectActivityLastModified(projectB.key(), date3);

        // The faked dates are flushed, and then the activity cache is cleared so the list reads
        // them.
        coreService.flushPendingChanges();

        StatisticsService statsService = ServiceUtil.getStatisticsService();
        statsService.invalidateCachedProjectActivityMap();

        // Now fire the filter query and check the results
        ExtraDetailedProjectListFilter filter = new ExtraDetailedProjectListFilter();

        ExtraDetailedProjectList extraDetailedProjectList0 = mCoreService.getExtraDetailedProjectList(mCategoryA
                .getPath(), null, null, null);

        // first test the activity ranking
        for (Iterator iter = extraDetailedProjectList0.iterator(); iter.hasNext();) {
            // For each row, an equality filter on its own activity ranking must return only that
            // row, so the rankings must all differ.
            ExtraDetailedProjectRow row = (ExtraDetailedProjectRow) iter.next();
            PostProcessorFilter filter1 = new PostProcessorFilter();
            filter1.add(NumericFilter.newEqualFilter(filter.getNumericFilterable("activityRanking"), row
                    .getActivityRanking()));
            verifyExtraDetailProjectFilter(row.getId(), filter1);
        }

        // test some number based filters
        // between filter
        PostProcessorFilter filter1 = new PostProcessorFilter();
        // Between 10 and 50 matches A with 10 and AB with 50, so both bounds are inclusive. B with
        // 101 is outside.
        filter1.add(NumericFilter.newBetweenFilter(filter.getNumericFilterable("memberCount"), new Integer(10),
                new Integer(50)));
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectA, projectAB }, filter1);

        // now test the greater than filter
        filter1 = new PostProcessorFilter();
        // Greater than 50 leaves out AB's 50 and keeps only B.
        filter1.add(NumericFilter.newGreaterFilter(filter.getNumericFilterable("memberCount"), new Integer(50)));
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectB }, filter1);

        // test the download counts    
        // between count
        filter1 = new PostProcessorFilter();
        // Downloads between 0 and 4 match A with 4 and AB with 0. B's 99 matches only the equality
        // filter below.
        filter1.add(NumericFilter.newBetweenFilter(filter.getNumericFilterable("aggregateDownloadCount"), new Integer(
                0), new Integer(4)));
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectA, projectAB }, filter1);

        filter1 = new PostProcessorFilter();
        filter1.add(NumericFilter.newEqualFilter(filter.getNumericFilterable("aggregateDownloadCount"), new Integer(
                99)));
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectB }, filter1);

        // Test public package boolean flag
        filter1 = new PostProcessorFilter();
        // A and B each have a package and AB has none, so true and false split the three projects.
        filter1.add(BooleanFilter.newEqualsFilter(filter.getBooleanFilterable("hasPublicPackage"), Boolean.TRUE));
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectA, projectB }, filter1);

        filter1 = new PostProcessorFilter();
        filter1.add(BooleanFilter.newEqualsFilter(filter.getBooleanFilterable("hasPublicPackage"), Boolean.FALSE));
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectAB }, filter1);
       
        // Test last Activity filter
        // activity within the last week
        filter1 = new PostProcessorFilter();
        // Only B, active two days ago, is after one week ago. Seven days back gives the same
        // result.
        Date oneWeek = getPreviousDate(Calendar.WEEK_OF_YEAR, 1);
        filter1.add(DateFilter.newAfterFilter(filter.getDateFilterable("lastActivity"), oneWeek));
        verifyExtraDetailProjectFilter(new ProjectDO[] {  projectB }, filter1);

        // activity within the last seven days
        filter1 = new PostProcessorFilter();
        Date sevenDays = getPreviousDate(Calendar.DATE, 7);
        filter1.add(DateFilter.newAfterFilter(filter.getDateFilterable("lastActivity"), sevenDays));
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectB }, filter1);

        filter1 = new PostProcessorFilter();
        // Two years back lets in AB at ten months and B, but not A at three years.
        Date twoYears = getPreviousDate(Calendar.YEAR, 2);
        filter1.add(DateFilter.newAfterFilter(filter.getDateFilterable("lastActivity"), twoYears));
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectAB, projectB }, filter1);

        // Random strings of lengths 5, 10 and 8. The third is never put into any project or
        // category, so filters on it match nothing.
        String filterStr1 = generateRandomString(5);
        String filterStr2 = generateRandomString(10);
        String filterStr3 = generateRandomString(8);

        // Test for filtering for contains on all text
        // based columns            
        projectB.setTitle("New title " + filterStr1);
        // B's title and A's description get str1. Each project is read back with two true flags,
        // passed as given.
        mCoreService.setProjectData(projectB);
        projectB = mCoreService.getProjectData(projectB.key(),true, true);

        projectA.setDescription("New description " + filterStr1);
        mCoreService.setProjectData(projectA);
        projectA = mCoreService.getProjectData(projectA.key(),true, true);

        // Create a new project with the title
        createTestProject("proj", "New project " + filterStr1, "projectdescription");

        // Test the categories filer
        mCategorizationService.addProjectToCategory(projectA.key(), mCategoryB.key());
        // A third project titled with str1 exists but is never added to category A, so it does not
        // show in these lists. A is also put into B, and B's title gets str2.
        mCategoryB.setTitle("New title " + filterStr2);
        mCategorizationService.setCategoryData(mCategoryB);
        mCategoryB = mCategorizationService.getCategoryData(mCategoryB.key());

        filter1 = new PostProcessorFilter();
        // str1 is in B's title and in A's description, so A and B match.
        FilterOrCombiner orCombiner = createOrFilter(filter, filterStr1);
        filter1.add(orCombiner);
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectA, projectB }, filter1);

        filter1 = new PostProcessorFilter();
        // str2 is only in category B's title, and A is the only listed project in B, so the
        // categories text finds A.
        orCombiner = createOrFilter(filter, filterStr2);
        filter1.add(orCombiner);
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectA }, filter1);

        // Mix two filter types
        filter1 = new PostProcessorFilter();
        // str3 matches nothing. Together with the date filter the result is empty, so all filters
        // in one PostProcessorFilter must hold.
        orCombiner = createOrFilter(filter, filterStr3);
        filter1.add(orCombiner);
        filter1.add(DateFilter.newAfterFilter(filter.getDateFilterable("lastActivity"), twoYears));
        verifyExtraDetailProjectFilter(new ProjectDO[] {  }, filter1);

        // After two years back and more than 20 members: AB with 50 and B with 101.
        filter1 = new PostProcessorFilter();
        filter1.add(DateFilter.newAfterFilter(filter.getDateFilterable("lastActivity"), twoYears));
        filter1.add(NumericFilter.newGreaterFilter(filter.getNumericFilterable("memberCount"), new Integer(20)));
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectAB, projectB }, filter1);

        // Adding the str1 filter to the same filter narrows the result to B, the only one of the
        // two that also contains str1.
        orCombiner = createOrFilter(filter, filterStr1);
        filter1.add(orCombiner);
        verifyExtraDetailProjectFilter(new ProjectDO[] { projectB }, filter1);
    }

    /**
     * Adds the given number of new users, each created here, so the member count grows by exactly
     * that number. A number of 0 adds none.
     */
    private void addProjectMembers(ProjectKey projectKey, int number) throws Exception {
        for (int i = 0; i < number; i++) {
            addProjectMember(projectKey, createTestUser("extr").getUsername());
        }
    }

    /**
     * An OR over contains filters on title, description and categories, so a row matches if any
     * one of the three contains the text.
     */
    private FilterOrCombiner createOrFilter(FilterableCollection filterables, String filterStr1) throws Exception {
        FilterOrCombiner orCombiner = new FilterOrCombiner();
        orCombiner.add(StringFilter.newContainsFilter(filterables.getStringFilterable("title"), filterStr1));
        orCombiner.add(StringFilter.newContainsFilter(filterables.getStringFilterable("description"), filterStr1));
        orCombiner.add(StringFilter.newContainsFilter(filterables.getStringFilterable("categories"), filterStr1));
        return orCombiner;
    }

    /**
     * Create a release
     * @param projectPath
     * @return
     * @throws Exception
     */
    private ReleaseDO createRelease(ProjectPath projectPath) throws Exception {
        // Creates a package with a random name and a release in it, and returns the release. The
        // package itself is not returned, and the status strings are passed as given.
        PackageDO packageDataA = mFrsService.createPackage(projectPath, getRandomSfName("pkg"), "pkg1 title "
                + generateRandomString(10), "pkg1 description " + generateRandomString(100), "protected", true);
        ReleaseDO releaseDOA = mFrsService.createRelease(packageDataA.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");
        return releaseDOA;
    }

    /**
     * Lists category A with the filter and requires exactly as many rows as expected projects. It
     * then checks that every expected key is among the returned ids.
     */
    private void verifyExtraDetailProjectFilter(ProjectDO[] expectedProjects, PostProcessorFilter filter)
            throws Exception {
        ExtraDetailedProjectList extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(mCategoryA
                .getPath(), null, null, filter);
        // Count first. The loop below then checks that each expected project is present.
        assertEquals("The count of filteres results is wrong", expectedProjects.length, extraDetailedProjectList.size());
        Set retrievedProjectKeys = new HashSet();
        for (Iterator iter = extraDetailedProjectList.iterator(); iter.hasNext();) {
            ExtraDetailedProjectRow row = (ExtraDetailedProjectRow) iter.next();
            retrievedProjectKeys.add(row.getId());
        }

        // Membership is tested on a set of ids, so the order of the rows does not matter.
        for (int i = 0; i < expectedProjects.length; i++) {
            ProjectDO expectedProject = expectedProjects[i];
            assertTrue("The expected project was not found", retrievedProjectKeys.contains(expectedProject.key()));
        }

    }

    /**
     * Single-project form: exactly one row, and its id must equal the expected key.
     */
    private void verifyExtraDetailProjectFilter(ProjectKey expectedProjectKey, PostProcessorFilter filter)
            throws Exception {
        ExtraDetailedProjectList extraDetailedProjectList = mCoreService.getExtraDetailedProjectList(mCategoryA
                .getPath(), null, null, filter);
        assertEquals("The count of filteres results is wrong", 1, extraDetailedProjectList.size());

        ExtraDetailedProjectRow row = ((ExtraDetailedProjectRow) extraDetailedProjectList.get(0));
        assertEquals("The expected project was not found", expectedProjectKey, row.getId());
    }

    /**
     * Stores text content named after the file, then creates an FRS file in the release that
     * points at it, and returns it.
     */
    private FrsFileDO createFile(RawFileStorage rawFileStorage, String frsFileName, FrsService frsService,
            ReleaseDO releaseDO) throws IOException, ObjectAlreadyExistsException, PermissionDeniedException {
        // create a frsFile
        GuidKey contentId1 = rawFileStorage.storeTextFile("Contents for " + frsFileName);
        FrsFileDO frsFileData1 = frsService.createFrsFile(releaseDO.getPath(), "Frs File Title",
                "Frs File Description", DocumentMimeType.TEXT.getName(), frsFileName + ".foo", 123, contentId1,
                "active");
        return frsFileData1;
    }

    /**
     * If either array is null, the check fails only when exactly one of them is null, and passes
     * when both are. Otherwise the lengths must match, and each row's download count must equal
     * the expected package's count, looked up by GUID.
     */
    private void validateProjectRowPackages(PackageDO[] expectedPackages, PackageRow[] packageDownloads) {
        if (packageDownloads == null || expectedPackages == null)
        {
            if (packageDownloads == null && expectedPackages != null)
            {
                fail("packageDownloads should not be null");
            }
            else if (packageDownloads != null && expectedPackages == null)
            {
                fail("Unexpected packages found in packageDownloads");
            }
            return;
        }
        assertEquals("Different number of packages", expectedPackages.length, packageDownloads.length);
        // Maps each expected package's GUID to its download count, as an Integer.
        Map packageDownloadMap = new HashMap();
        for (int i = 0; i < expectedPackages.length; i++)
        {
            PackageDO expectedPackage = expectedPackages[i];
            packageDownloadMap.put(expectedPackage.getId().getGuid(), new Integer(expectedPackage.getDownloaded()));
        }

        // Each returned row is looked up by its own GUID, so the order of the rows does not
        // matter.
        for (int i = 0; i < packageDownloads.length; i++)
        {
            PackageRow packageRow = packageDownloads[i];
            assertEquals("package download count not equal", ((Integer) packageDownloadMap.get(packageRow.getId()
                    .getGuid())).intValue(), packageRow.getDownloaded());
        }
    }

    /**
     * Creates two packages, the first with one release and the second with two. Each release gets
     * a random number of downloads from nextRandomInt(20).
     */
    private PackageDO[] createFrsAndDownloads(ProjectDO projectDO) throws Exception {
        PackageDO packageData = mFrsService.createPackage(projectDO.getPath(), getRandomSfName("pkg1"), "pkg1 title "
                + generateRandomString(10), "pkg1 description " + generateRandomString(100), "protected", true);
        PackageDO packageData2 = mFrsService.createPackage(projectDO.getPath(), getRandomSfName("pkg2"), "pkg2 title "
                + generateRandomString(10), "pkg2 description " + generateRandomString(100), "protected", true);

        ReleaseDO releaseDO = mFrsService.createRelease(packageData.getPath(), getRandomSfName("rel"),
                "Release Title", "Release Description", "pending", "Alpha");

        ReleaseDO releaseDO21 = mFrsService.createRelease(packageData2.getPath(), getRandomSfName("rel"),
                "Release Title 2 - 1", "Release Description 2 - 1", "pending", "Alpha");
        ReleaseDO releaseDO22 = mFrsService.createRelease(packageData2.getPath(), getRandomSfName("rel"),
                "Release Title 2 - 2", "Release Description 2 - 2", "active", "Beta");

        // Each release gets its own random count, so the second package's total is the sum of its
        // two releases.
        int downloadCount = (nextRandomInt(20));
        for (int i = 0; i < downloadCount; i++) {
            mFrsService.incrementDownloadCount(releaseDO.key());
        }
        downloadCount = (nextRandomInt(20));
        for (int i = 0; i < downloadCount; i++) {
            mFrsService.incrementDownloadCount(releaseDO21.key());
        }
        downloadCount = (nextRandomInt(20));
        for (int i = 0; i < downloadCount; i++) {
            mFrsService.incrementDownloadCount(releaseDO22.key());
        }
        // Both packages are read back so their download totals include the increments. This pair
        // is what validateProjectRowPackages compares against.
        packageData = mFrsService.getPackageData(packageData.getPath());
        packageData2 = mFrsService.getPackageData(packageData2.getPath());
        return new PackageDO[] { packageData, packageData2 };
    }

    /**
     * Deletes a category by key. tearDown uses it for the two top-level categories.
     */
    private void deleteCategory(CategoryDO category) throws Exception {
        mCategorizationService.deleteCategory(category.key());
    }

    /**
     * Test searching across projects and categories.
     * <ul>
     * <li>
     * A project should be returned iff its title or description contains the given text.
     * <li>
     * A category should be returned iff its title or description, or any of its parent categories title or
     * description, contain the given text.
     * </ul>
     * 
     * @throws Exception
     */
    public void testSearchProjectsAndCategories() throws Exception {
        // The search text is random, so only data made here can match. Expected matches: proj1
        // through cat1's title, proj2 through its parent cat1, proj3 through cat3's description
        // and proj5 through its own description. proj4 matches nothing, giving 4 rows.
        String searchText = "searchProjects_" + generateRandomString(8);
        String catTitle1 = "A bunch of " + searchText + " related software";
        String catTitle2 = "cars";
        String catTitle3 = "programming languages";
        String catTitle4 = "houses";
        String catTitle5 = "japanese";

        String catDescription1 = "software for our favorite OS";
        String catDescription2 = "sub cat of one that should match";
        String catDescription3 = "some of these languages can be used to build " + searchText + " and other softwares";
        String catDescription4 = "they are too expensive";
        String catDescription5 = "hello this sucks";

        // A private root category holds every category made here, and finally deletes it even when
        // an assertion fails.
        CategoryDO myRootCat = mCategorizationService.createCategory(null, getRandomSfName("MyRoot"), "myroot",
                "description for myroot");

        try {
            // First level match, top level
            CategoryDO cat1 = mCategorizationService.createCategory(myRootCat.key(), getRandomSfName("cat1_"),
                    catTitle1, catDescription1);
            ProjectDO proj1 = createTestProject("proj1_", getRandomSfName("proj1_"), "proj1_descrip");
            mCategorizationService.addProjectToCategory(proj1.key(), cat1.key());

            // No category match, second level
            CategoryDO cat2 = mCategorizationService.createCategory(cat1.key(), getRandomSfName("cat2_"), catTitle2,
                    catDescription2);
            ProjectDO proj2 = createTestProject("proj2_", getRandomSfName("proj2_"), "proj2_descrip");
            mCategorizationService.addProjectToCategory(proj2.key(), cat2.key());

            // Category description match
            CategoryDO cat3 = mCategorizationService.createCategory(myRootCat.key(), getRandomSfName("cat3_"),
                    catTitle3, catDescription3);
            ProjectDO proj3 = createTestProject("proj3_", getRandomSfName("proj3_"), "proj3_descrip");
            mCategorizationService.addProjectToCategory(proj3.key(), cat3.key());

            // No Match
            CategoryDO cat4 = mCategorizationService.createCategory(myRootCat.key(), getRandomSfName("cat4_"),
                    catTitle4, catDescription4);
            ProjectDO proj4 = createTestProject("proj4_", getRandomSfName("proj4_"), "proj4_descrip");
            mCategorizationService.addProjectToCategory(proj4.key(), cat4.key());

            // Partial project match, project itself matches
            CategoryDO cat5 = mCategorizationService.createCategory(myRootCat.key(), getRandomSfName("cat5_"),
                    catTitle5, catDescription5);
            ProjectDO proj5 = createTestProject("proj5_", getRandomSfName("proj5_"), "proj5_descrip " + searchText);
            mCategorizationService.addProjectToCategory(proj5.key(), cat5.key());

            /*
               Expected: 
               	proj1   -- category title matches
               	proj2   -- parent category title matches
               	proj3   -- category description matches
               	proj4   -- no matches
               	proj5   -- project description matches
             */

            waitForEmptySearchQueue();

            // The search index was drained first. The project and category filters then use the
            // same text and flags, passed as given.
            Filter projectFilter = SearchFilter.newSearchFilter(ProjectListFilter.PROJECT, searchText, true, false,
                    false);
            Filter categoryFilter = SearchFilter.newSearchFilter(CategoryListFilter.CATEGORY, searchText, true, false,
                    false);

            CoreService coreService = ServiceUtil.getCoreService();
            ExtraDetailedProjectList result = coreService.searchProjectsAndCategories(projectFilter, categoryFilter);

            // Four of the five projects must match, and proj4 must not.
            int numMatches = 4;

            assertEquals("Search result: size", numMatches, result.size());

            for (int i = 0; i < numMatches; i++) {
                ExtraDetailedProjectRow projectRow = (ExtraDetailedProjectRow) result.get(i);
                String id = projectRow.getId().getGuid();
                String title = projectRow.getTitle();

                // Each row must have exactly one category, the one its project was put into. Any
                // other project fails the test.
                assertEquals("Project belongs to multiple categories: " + id, 1, projectRow.getCategories().length);

                String categoryPath = projectRow.getCategories()[0].getFolderPathString();

                if (id.equals(proj1.getId().getGuid())) {
                    assertEquals("Belongs to the wrong category", cat1.getPath().getFolderPathString(), categoryPath);
                } else if (id.equals(proj2.getId().getGuid())) {
                    assertEquals("Belongs to the wrong category", cat2.getPath().getFolderPathString(), categoryPath);
                } else if (id.equals(proj3.getId().getGuid())) {
                    assertEquals("Belongs to the wrong category", cat3.getPath().getFolderPathString(), categoryPath);
                } else if (id.equals(proj5.getId().getGuid())) {
                    assertEquals("Belongs to the wrong category", cat5.getPath().getFolderPathString(), categoryPath);
                } else {
                    fail("Found unexpected categoryPath" + " id=" + id + ", title=" + title + ", searchText="
                            + searchText);
                }
            }
        } finally {
            mCategorizationService.deleteCategory(myRootCat.key());
        }
    }

    /**
     * Test removing duplicate matches in search across projects and categories.
     * <ul>
     * <li>
     * A project should not be duplicated when it matches from different categories.
     * <li>
     * </ul>
     * 
     * @throws Exception
     */
    public void testSearchProjectsAndCategoriesWithDuplicateMatches() throws Exception {
        // One project in three categories. Every category here gets random texts, so nothing
        // outside this test matches.
        CategoryDO myRootCat = mCategorizationService.createCategory(null, getRandomSfName("MyRoot"), "myroot",
                "description for myroot");

        try {
            // Categories match, all match
            CategoryDO cat1 = mCategorizationService.createCategory(myRootCat.key(), getRandomSfName("cat1_"),
                    getRandomSfName("Title"), getRandomSfName("Description"));
            CategoryDO cat2 = mCategorizationService.createCategory(myRootCat.key(), getRandomSfName("cat1_"),
                    getRandomSfName("Title"), getRandomSfName("Description"));
            CategoryDO cat3 = mCategorizationService.createCategory(myRootCat.key(), getRandomSfName("cat1_"),
                    getRandomSfName("Title"), getRandomSfName("Description"));

            // Project title matches
            ProjectDO projectData = createTestProject("projX_", getRandomSfName("projX_"), getRandomSfName("DescX_"));

            // The project is put into all three categories, so each of them leads back to it.
            mCategorizationService.addProjectToCategory(projectData.key(), cat1.key());
            mCategorizationService.addProjectToCategory(projectData.key(), cat2.key());
            mCategorizationService.addProjectToCategory(projectData.key(), cat3.key());

            waitForEmptySearchQueue();
            // The search text joins all three category titles and the project's title and
            // description, so the project and all three categories can match. The result must
            // still be a single row.
            String searchText = cat1.getTitle() + " " + cat2.getTitle() + " " + cat3.getTitle() + " "
                    + projectData.getTitle() + " " + projectData.getDescription();

            Filter projectFilter = SearchFilter.newSearchFilter(ProjectListFilter.PROJECT, searchText, true, false,
                    false);
            Filter categoryFilter = SearchFilter.newSearchFilter(CategoryListFilter.CATEGORY, searchText, true, false,
                    false);

            CoreService coreService = ServiceUtil.getCoreService();
            ExtraDetailedProjectList result = coreService.searchProjectsAndCategories(projectFilter, categoryFilter);

            // Exactly one row, and it must be the project.
            assertEquals("No duplication should result from multiple matches!", 1, result.size());
            assertEquals("expected project not returned", projectData.key(), ((ExtraDetailedProjectRow) result.get(0))
                    .getId());
        } finally {
            mCategorizationService.deleteCategory(myRootCat.key());
        }
    }

    /**
     * Test search across projects and categories when only the project matches.
     * <ul>
     * <li>
     * A project should not be duplicated when it matches from different categories does not occur 
     * from a catgory which doesnt match the filter.
     * <li>
     * </ul>
     * 
     * @throws Exception
     */
    public void testSearchProjectsAndCategoriesWithoutCategoriesMatch() throws Exception {
        // testId is added to the project names so both of them carry the same random marker.
        String testId = generateRandomString(4);

        // Only proj1's description holds the search text. cat2's description contains other words
        // and not the text.
        String searchText = "searchProjects_without_" + generateRandomString(8);
        String catTitle1 = getRandomSfName("Forks_");
        String catTitle2 = getRandomSfName("Spoons_");

        String catDescription1 = "fork description";
        String catDescription2 = "sub cat of one that should match";

        CategoryDO myRootCat = mCategorizationService.createCategory(null, getRandomSfName("MyRoot"), "myroot",
                "description for myroot");

        try {
            // Project 1 description matches
            CategoryDO cat1 = mCategorizationService.createCategory(myRootCat.key(), getRandomSfName("cat1_"),
                    catTitle1, catDescription1);
            // proj1's description is the search text itself, which is its only match.
            ProjectDO proj1 = createTestProject("proj1_", getRandomSfName("proj1_" + testId + "_"), searchText);
            mCategorizationService.addProjectToCategory(proj1.key(), cat1.key());

            // Project 2 and Cat2 do not match
            CategoryDO cat2 = mCategorizationService.createCategory(myRootCat.key(), getRandomSfName("cat2_"),
                    catTitle2, catDescription2);
            ProjectDO proj2 = createTestProject("proj2_", getRandomSfName("proj2_" + testId + "_"), "proj2_descrip");
            mCategorizationService.addProjectToCategory(proj2.key(), cat2.key());

            waitForEmptySearchQueue();

            Filter projectFilter = SearchFilter.newSearchFilter(ProjectListFilter.PROJECT, searchText, true, false,
                    false);
            Filter categoryFilter = SearchFilter.newSearchFilter(CategoryListFilter.CATEGORY, searchText, true, false,
                    false);

            CoreService coreService = ServiceUtil.getCoreService();
            ExtraDetailedProjectList result = coreService.searchProjectsAndCategories(projectFilter, categoryFilter);

            int numMatches = 1;

            // Exactly one row, proj1 in cat1.
            assertEquals("Search result for " + searchText + ": size", numMatches, result.size());

            for (int i = 0; i < numMatches; i++) {
                ExtraDetailedProjectRow projectRow = (ExtraDetailedProjectRow) result.get(i);
                String id = projectRow.getId().getGuid();
                String title = projectRow.getTitle();

                assertEquals("Project belongs to multiple categories: " + id, 1, projectRow.getCategories().length);

                String categoryPath = projectRow.getCategories()[0].getFolderPathString();

                if (id.equals(proj1.getId().getGuid())) {
                    assertEquals("Belongs to the wrong category", cat1.getPath().getFolderPathString(), categoryPath);
                } else if (id.equals(proj2.getId().getGuid())) {
                    assertEquals("Belongs to the wrong category", cat2.getPath().getFolderPathString(), categoryPath);
                } else {
                    fail("Found unexpected categoryPath" + " id=" + id + ", title=" + title + ", searchText="
                            + searchText);
                }
            }
        } finally {
            mCategorizationService.deleteCategory(myRootCat.key());
        }
    }


    /**
     * Subtracts count units of the given Calendar field from now, then floors the result to
     * midnight. For example, field DATE with count 2 at 15:30 on the 10th gives 00:00:00.000 on
     * the 8th. A count of 0 gives today at midnight.
     */
    public static Date getPreviousDate(int dateField, int count) {

        Calendar calendar = Calendar.getInstance();
        Date today = new Date();
        calendar.setTime(today);
        calendar.add(dateField, -count);
        return getFloorOfDate(calendar.getTime());
    }

    /**
     * 
     * <ul> Project migration : Convert a non-pce project to pce project
     * <li> Create a normal project without homepage
     * <li> No Home page exists for the project
     * <li> Trigger project conversion
     * <li> Home page created for the project 
     * <li> Remove the project
     * </ul>
     * @throws Exception
     */
    public void testStatProjectMigration() throws Exception {
        // Set necessary services
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // Looks up the user and page services. The admin account is then made current for the
        // migration steps.
        UserService userService = ServiceUtil.getUserService();
        PageService pageService = ServiceUtil.getPageService();

        // set current user to super user
        authenticationService.getCurrentUser();
        // The admin user becomes current. The getCurrentUser result on the line before is not
        // kept.
        authenticationService.setCurrentUser(userService.getAdminUserData());

        String projectName = getRandomSfName("proj");
        String title = projectName + "title";
        String description = "description";

        // Project creation
        ProjectDO projectData = mCoreService.createProjectWithoutHomePage(projectName, title, description);

        // Looks up the project's root folder key. The result is not kept.
        mCoreService.getFolderKey(projectData.getPath().getRootFolderPath());

        // No Page for the project
        PageKey pageKey = pageService.getProjectHomeKey(projectData.key());
        // A project created without a home page has no home key. After migrateProjects has run,
        // one must exist.
        assertNull("Before converting to PCE project", pageKey);

        // trigger project migration
        mCoreService.migrateProjects();
        // check if a page exists now for the project
        pageKey = pageService.getProjectHomeKey(projectData.key());
        // The home key is read again after migration. A non-null value shows the migration created
        // the page.
        assertNotNull("Converted old project to pce project ", pageKey);

        // cleanup
        mCoreService.deleteProject(projectData.key());
    }

    /**
     * <ul> Project migration : Convert wiki pref enabled project to pce project
     * <li> Create a wiki pref project without homepage
     * <li> Enable "use Wiki Home Page" as true
     * <li> Create a page
     * <li> Add required attachments to the page
     * <li> Trigger project conversion
     * <li> Attachments copied to ProjectHome attachment
     * <li> Remove the project
     * </ul>
     * @throws Exception
     */
    public void testWikiPrefProjectMigration() throws Exception {
        // Set necessary services
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // Services for the wiki page, its attachment, storage and the project attachment check.
        UserService userService = ServiceUtil.getUserService();
        WikiService wikiService = ServiceUtil.getWikiService();
        AttachmentService attachmentService = ServiceUtil.getAttachmentService();
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();

        // set current user to super user
        authenticationService.setCurrentUser(userService.getAdminUserData());

        String projectName = getRandomSfName("proj");
        String title = projectName + "title";
        String description = "description";

        // Project creation
        ProjectDO projectData = mCoreService.createProjectWithoutHomePage(projectName, title, description);

        // The root folder key is where the "useWikiHomePage" preference is stored and read back.
        FolderKey rootFolderKey = mCoreService.getFolderKey(projectData.getPath().getRootFolderPath());

        //No attachment for the project
        List<AttachmentData> attachmentList = attachmentService.listAttachments(projectData.key(), false);
        // The new project starts with no attachments.
        assertEquals("project should not have any attachments", 0, attachmentList.size());

        // Creating a page with the necessary values
        String pageSource = "|[sf:taskStatistics]|[sf:artifactStatistics]\n|[sf:documentStatistics]|[sf:frsStatistics]";
        // The page source holds four statistics macros and is stored as UTF-8. Its stored size is
        // passed when the "$ProjectHome" page is created.
        RawFileStorage rawFileStorage = fileStorageService.getRawFileStorage();
        GuidKey fileKey = rawFileStorage.storeTextFile(pageSource, "utf-8");
        long fileSize = rawFileStorage.getFileSize(fileKey);
        WikiPageDO projectHomeDO = wikiService.createWikiPage(projectData.key(), "$ProjectHome", "Project Home Page",
                "", fileKey, fileSize, null);
        // A fixed byte array is stored as text and attached under the name and mime type set
        // below. Its length is recorded as the file size that the migrated attachment must keep.
        byte[] attachmentText = {0x49, 0x47, 0x38, 0x46, 0x61, 0x39, 0x0, 0x10, 0x0, 0x10, 0x0, (byte) 0x80, (byte) 0xff, 0x0, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x21, (byte) 0xff, 0x15, (byte) 0xfe, 0x72, 0x43, 0x61, 0x65, 0x65, 0x74, 0x20, 0x64, 0x69, 0x77, 0x68, 0x74, 0x54, 0x20, 0x65, 0x68, 0x47, 0x20, 0x4d, 0x49, 0x0, 0x50, 0x0, 0x2c, 0x0, 0x0, 0x10, 0x0, 0x10, 0x0, 0x0, 0x0, 0xe, 0x2, (byte) 0x8f, (byte) 0x84, (byte) 0xcb, (byte) 0xa9, 0xf, (byte) 0xed, (byte) 0x9c, (byte) 0xa3, (byte) 0xda, (byte)  0xb4, (byte) 0xb3, (byte) 0x8b, 0x5, 0x3e, 0x3b, 0x0};

        // Storing the necessary binaries
        GuidKey fileGuid = rawFileStorage.storeTextFile(new String(attachmentText));
        // Creating an entry into the stored file 
        StoredFileDO storedFileDO = new StoredFileDO();
        // The stored-file record points at the raw content and carries the name
        // "project_logo.gif", the type "image/gif" and the array's length as size.
        storedFileDO.setRawFileId(fileGuid);
        storedFileDO.setFileName("project_logo.gif");
        storedFileDO.setMimeType("image/gif");
        storedFileDO.setFileSize(attachmentText.length);
        // Add attachment to the page
        wikiService.addAttachment(projectHomeDO.key(), storedFileDO);
        // Setting the wiki pref key
        mCoreService.setPreference(FolderType.getType(), null, rootFolderKey, "useWikiHomePage", new Boolean(true)
                .toString());

        // trigger the project migration
        mCoreService.migrateProjects();
        // check again for the wiki preference
        String wikiPrefAfter = (String) mCoreService.getPreferenceValue(FolderType.getType(), null, rootFolderKey,
                "useWikiHomePage");
        // Before migration the preference was set to "true". After it, the preference reads null,
        // and the page attachment now belongs to the project, renamed "ProjectLogo" with its size
        // kept.
        assertNull("Converted old wiki page preference eproject to pceproject, wiki preference is removed after conversion", wikiPrefAfter);

        // Now check if the attachment got copied to the right place
        attachmentList = attachmentService.listAttachments(projectData.key(), false);
        // Exactly one attachment must have moved to the project.
        assertEquals("Logo not copied over", 1, attachmentList.size());
        AttachmentData row = attachmentList.get(0);
        assertEquals("logo name is not correct", "ProjectLogo", row.getFileName());
        assertEquals("logo size is not correct", storedFileDO.getFileSize(), row.getFileSize());
        // delete the project
        mCoreService.deleteProject(projectData.key());
    }

    /**
     * Tests for child project
     */
    public void testIsChildProject() throws Exception {
        // isChildProject takes the parent key first and the child second. It must be false before
        // any link and true after linking, including grandparent to grandchild. It must be false
        // again once both links are removed.
        UserDO siteAdmin = createTestSuperUser("proj");
        mAuthService.setCurrentUser(siteAdmin);

        // create 3 projects
        ProjectDO grandParentProjectData = createQuickTestProject("proj", false);
        ProjectDO parentProjectData = createQuickTestProject("proj", false);
        ProjectDO projectData = createQuickTestProject("proj", false);

        // grand parent -> parent project
        if (mCoreService.isChildProject(grandParentProjectData.key(), parentProjectData.key()))
            fail("isChildProject returned true even before setting the parent.");

        // parent -> project
        if (mCoreService.isChildProject(parentProjectData.key(), projectData.key()))
            fail("isChildProject returned true even before setting the parent.");

        // grand parent -> project
        if (mCoreService.isChildProject(grandParentProjectData.key(), projectData.key()))
            fail("isChildProject returned true even before setting the parent.");

        // set parent-child chain

        // set parent for the child project
        mCoreService.addProjectParent(projectData.getId().getGuid(), parentProjectData.getId().getGuid());
        // set parent for the parent project
        mCoreService.addProjectParent(parentProjectData.getId().getGuid(), grandParentProjectData.getId().getGuid());

        // now<br>
        // grand parent is parent of parent <br>
        // parent is parent of project <br>
        // grand parent is pseudo parent of project

        // grand parent -> parent project
        if (!mCoreService.isChildProject(grandParentProjectData.key(), parentProjectData.key()))
            fail("isChildProject returned false even after setting the parent.");

        // parent -> project
        if (!mCoreService.isChildProject(parentProjectData.key(), projectData.key()))
            fail("isChildProject returned false even after setting the parent.");

        // grand parent -> project
        if (!mCoreService.isChildProject(grandParentProjectData.key(), projectData.key()))
            fail("isChildProject returned false even after setting the parent.");

        // remove parent-child chain

        // remove parent for the child project
        mCoreService.removeProjectParents(projectData.getId().getGuid());
        // remove parent for the parent project
        mCoreService.removeProjectParents(parentProjectData.getId().getGuid());

        // grand parent -> parent project
        if (mCoreService.isChildProject(grandParentProjectData.key(), parentProjectData.key()))
            fail("isChildProject returned true even after removing the parent.");

        // parent -> project
        if (mCoreService.isChildProject(parentProjectData.key(), projectData.key()))
            fail("isChildProject returned true even after removing the parent.");

        // grand parent -> project
        if (mCoreService.isChildProject(grandParentProjectData.key(), projectData.key()))
            fail("isChildProject returned true even after removing the parent.");

        // The setUp super user is made current again.
        mAuthService.setCurrentUser(mUserData);
    }
    
    /**
     * Queries project activity rows for the project's GUID and returns true only when exactly one
     * row is found. Zero rows or several rows give false. The null and 0 arguments are passed as
     * given.
     */
    private boolean hasProjectActivityEntry(ProjectDO project) {
        Query query = new Query();
        ProjectActivityFields projectActivityFields = new ProjectActivityFields();
        FieldElement projectIdField = query.addMember(projectActivityFields.project().id(), "project_id");
        query.addSelect(projectIdField);
        query.addWhere(new EqualityClause(projectIdField, 0, project.key().getGuid()));
        List results = query.selectSingle(null);
        return (results.size() == 1);
    }
    
    /**
     * Check the effect of a project lock on any objects underlying the
     * project. None of those abilities should be available.
     */
    public void testProjectLocked() throws Exception {
        // Four plain users each get one role in the project: task admin, tracker edit and create,
        // document edit, and discussion admin. The objects of each kind are then created by the
        // super user.
        UserDO siteAdmin = createTestSuperUser("proj");
        AccessControlService accessControlService = ServiceUtil.getAccessControlService();
        RBACService rbacService = ServiceUtil.getRBACService();

        ProjectDO projectData = createQuickTestProject("projl", false);

        UserDO uTask = createTestUser("uTsk");
        UserDO uTracker = createTestUser("uTrk");
        UserDO uDoc = createTestUser("uDoc");
        UserDO uForum = createTestUser("uFrm");
        // assign role to user as task admin
        RoleDO taskAdminRole = rbacService.createRole("taskAdmin", projectData.getPath(), "TaskAdmin");
        // addCluster grants a named cluster of operations on every resource. The user is then
        // added to the role in the same project.
        rbacService.addCluster(taskAdminRole.key(), "taskmgr_admin", Resource.WILDCARD);
        rbacService.addUser(uTask.getUsername(), (RoleKey) taskAdminRole.getId(), projectData.getPath());
        // assign role to user as tracker edit
        RoleDO trackerEditRole = rbacService.createRole("trkEdt", projectData.getPath(), "TrackerEdit");
        rbacService.addCluster(trackerEditRole.key(), "tracker_edit", Resource.WILDCARD);
        rbacService.addCluster(trackerEditRole.key(), "tracker_create", Resource.WILDCARD);
        rbacService.addUser(uTracker.getUsername(), (RoleKey) trackerEditRole.getId(), projectData.getPath());
        // assign role to user as document edit
        RoleDO docEditRole = rbacService.createRole("docEdit", projectData.getPath(), "Document Edit");
        rbacService.addCluster(docEditRole.key(), "docman_edit", Resource.WILDCARD);
        rbacService.addUser(uDoc.getUsername(), (RoleKey) docEditRole.getId(), projectData.getPath());
        // assign role to user as discussion admin
        RoleDO disAdminRole = rbacService.createRole("dAdmin", projectData.getPath(), "Admin for discussion");
        rbacService.addCluster(disAdminRole.key(), "discussion_admin", Resource.WILDCARD);
        rbacService.addUser(uForum.getUsername(), (RoleKey) disAdminRole.getId(), projectData.getPath());
        // The super user creates the task group, task, artifact, folder, forum and topic.
        mAuthService.setCurrentUser(siteAdmin);

        // Task Group
        TaskService taskService = ServiceUtil.getTaskService();
        FolderPath taskAppFolder = TaskMgrApplication.getApplicationFolder(projectData.getPath());
        TaskGroupDO taskGroupDO = taskService.createTaskGroup(taskAppFolder, "taskL", "Task Lock", "Task-Group Lock");
        // Task
        TaskDO taskDO = taskService.createTask(taskGroupDO.getPath(), "task1", "Test Task", 1, 1, 1, new Date(), new Date(), new Date(), null, "NotStarted", true);
        // Artifact
        ServiceUtil.getTrackerService();
        // The tracker and the artifact come from the tracker test helper. The status string and
        // number are passed as given.
        TrackerDO tracker = TrackerTestUtil.createTracker(projectData.getPath());
        ArtifactDO artifactDO = null;
        artifactDO = TrackerTestUtil.createArtifact(tracker, "Open", 1);
        // Document Folder
        DocumentService documentService = ServiceUtil.getDocumentService();
        FolderPath appFolderPath = DocManApplication.getApplicationFolder(projectData.getPath());
        FolderPath rootFolderPath = new FolderPath(appFolderPath, "root");
        DocumentFolderDO docFolder = documentService.createDocumentFolder(rootFolderPath, "testFolder"
                + getRandomSfName("doc"), "testTitle", "testDescription");
        // Forum
        DiscussionService dsService = ServiceUtil.getDiscussionService();
        FolderPath forumRoot = DiscussionApplication.getApplicationFolder(projectData.getPath());
        // The forum root folder key is the object checked for the right to create forums.
        FolderKey forumRootFolder = mCoreService.getFolderKey(forumRoot); 
        ForumDO forum = dsService.createForum(projectData.getPath(), "tstForum", "tf", "Test Forum",  
                "Test Forum desc", true, null, null, "UF");
        // Topic
        TopicDO topic = dsService.createTopic(forum.getPath(), null, "Test Topic", "Test Message for project", null, null);

        // Locking project and then check for the Locked permissions
        projectData.setLocked(true);
        // The lock flag is set and saved, then read back with two true flags, so it is checked on
        // stored data.
        mCoreService.setProjectData(projectData);
        // read the proj data from DB
        projectData = mCoreService.getProjectData((ProjectKey) projectData.getId(), true, true);
        // While the project is locked, every one of the six checks must be denied, even though
        // each user holds the matching role.
        assertTrue("Check project is locked", projectData.getLocked());
        // check user permission in each of the module
        assertFalse("Locked project user has permission to create Task Group", accessControlService.hasPermission(uTask
                .getUsername(), TaskGroupType.CATEGORY_CREATE.CREATE_TASK, taskGroupDO.getId()));
        assertFalse("Locked project user has permission to edit Task", accessControlService.hasPermission(uTask
                .getUsername(), TaskType.CATEGORY_EDIT.EDIT, taskDO.getId()));
        assertFalse(
                "Locked project user has permission to edit artifact",
                accessControlService.hasPermission(uTracker.getUsername(), TrackerType.CATEGORY_EDIT.EDIT,
                        artifactDO.getId()));
        assertFalse("Locked project user has permission to create document", accessControlService.hasPermission(uDoc
                .getUsername(), DocumentType.CATEGORY_EDIT.EDIT, docFolder.getId()));
        assertFalse(
                "Locked project user has permission to create forum",
                accessControlService.hasPermission(uForum.getUsername(), DiscussionAppFolderType.CATEGORY_CREATE.CREATE_FORUM,
                        forumRootFolder));
        assertFalse("Locked project user has permission to create topic", accessControlService.hasPermission(uForum
                .getUsername(), TopicType.CATEGORY_CREATE.CREATE_POST, topic.getId()));


        // Unlock the project and verify again
        projectData.setLocked(false);
        // After unlocking, the same six checks are repeated on data read back from storage, and
        // each must now be granted.
        mCoreService.setProjectData(projectData);
        // read the proj data from DB
        projectData = mCoreService.getProjectData((ProjectKey) projectData.getId(), true, true);
        assertFalse("Check project is unlocked", projectData.getLocked());
        // check user permission in each of the module
        assertTrue("Un-Locked project user does not have permission to create Task Group", accessControlService
                .hasPermission(uTask.getUsername(), TaskGroupType.CATEGORY_CREATE.CREATE_TASK, taskGroupDO.getId()));
        assertTrue("Un-Locked project user does not have permission to edit Task", accessControlService.hasPermission(
                uTask.getUsername(), TaskType.CATEGORY_EDIT.EDIT, taskDO.getId()));
        assertTrue(
                "Un-Locked project user does not have permission to edit artifact",
                accessControlService.hasPermission(uTracker.getUsername(), ArtifactType.CATEGORY_EDIT.EDIT,
                        artifactDO.getId()));
        assertTrue("Un-Locked project user does not have permission to edit document", accessControlService
                .hasPermission(uDoc.getUsername(), DocumentType.CATEGORY_EDIT.EDIT, docFolder.getId()));
        assertTrue("Un-Locked project user does not have permission to create forum", accessControlService
                .hasPermission(uForum.getUsername(), DiscussionAppFolderType.CATEGORY_CREATE.CREATE_FORUM,
                        forumRootFolder));
        assertTrue("Un-Locked project user does not have permission to create topic", accessControlService
                .hasPermission(uForum.getUsername(), TopicType.CATEGORY_CREATE.CREATE_POST, topic.getId()));

    }
    
    // Gives a floor of date,
    // converting time to 00:00:00.000
    private static Date getFloorOfDate(Date date) {
        // Zeroes the hour, minute, second and millisecond in the default time zone. Null is
        // returned unchanged. For example, 14:25:07.300 becomes 00:00:00.000 on the same day.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            date = calendar.getTime();
        }
        return date;
    }

    /**
     * Formats using the pattern from the localized "date.datePattern" string for US English. Each
     * call builds its own SimpleDateFormat, so calls share no formatter state.
     */
    public static String formatDate(Date date) {
        String dateFormat = Localizer.getLocalizedCommonString("date.datePattern", Locale.US);
        DateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(date);
    }

}
