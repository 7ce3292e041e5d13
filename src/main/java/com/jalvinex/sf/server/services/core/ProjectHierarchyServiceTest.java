/*
 * Exercises the core service's project hierarchy: linking projects under parents, reading parent
 * chains, subproject and project lists with their hierarchy paths, user project lists, search
 * results, potential-parent choices and role inheritance down the tree. setUp builds a fresh
 * parent, child and grandchild chain before each test, links each level with the static wait
 * helper so the hierarchy cache already holds the link, and puts one tracker in the top project
 * and one in the bottom project. Tests build the expected hierarchy path by joining ancestor
 * titles with the padded separator. Tests that switch the current user through the authentication
 * service switch back to the saved user at the end.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.search.service.SearchService;
import com.jalvinex.sf.common.ChangeParentNotAllowedException;
import com.jalvinex.sf.common.InvalidParentProjectException;
import com.jalvinex.sf.common.InvalidParentProjectIdException;
import com.jalvinex.sf.common.InvalidProjectIdException;
import com.jalvinex.sf.common.ParentProjectPermissionDeniedException;
import com.jalvinex.sf.common.ParentRoleUsedInChildProjectsException;
import com.jalvinex.sf.common.SelfParentException;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.docman.DocumentUsers;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.httptest.tracker.TrackerTestUtil;
import com.jalvinex.sf.server.apps.sfmain.core.ProjectHierarchyCache;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each test reads and changes shared server state through ServiceUtil services, so count-based
 * assertions assume no other project of the same kind is created while the test runs.
 */
public class ProjectHierarchyServiceTest extends SfServerCactusTestCase{

    /**
     * Core service used by every test to create projects, link parents and read project lists.
     */
    private CoreService mCoreService;
    /**
     * Used only for permission checks in the role inheritance tests.
     */
    private AccessControlService mAccessService;
    /**
     * Reads and swaps the current user; role tests save the old user first and restore it at the
     * end.
     */
    private AuthenticationService mAuthService;
    private RBACService mRBACService;
    /**
     * Top of the fixture chain built in setUp; it has no parent, so its rows carry no ancestor
     * titles.
     */
    private ProjectDO mParentProject;
    /**
     * Middle project of the fixture chain, linked under mParentProject.
     */
    private ProjectDO mChildProject;
    /**
     * Bottom of the fixture chain; rows for it carry the path "parent title, separator, child
     * title", and tests hang new projects under it to get a three-title path.
     */
    private ProjectDO mGrandChildProject;
    /**
     * Tracker created in mParentProject, used as the object of top-level VIEW permission checks.
     */
    private TrackerDO mTrackerData1;
    /**
     * Tracker created in mGrandChildProject, used as the object of VIEW permission checks two
     * levels below the top.
     */
    private TrackerDO mTrackerData3;
    /**
     * Configured project path separator with one space on each side, so a configured "/" gives " /
     * " and a path reads "A / B".
     */
    private String mHierarchyPathSeparator;

    /**
     * Passes the test name to the base test case, which selects the test method to run.
     */
    public ProjectHierarchyServiceTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mAccessService = ServiceUtil.getAccessControlService();
        mAuthService = ServiceUtil.getAuthenticationService();
        mRBACService = ServiceUtil.getRBACService();
        // Padding is added here once so every expected path below can be built by plain
        // concatenation of titles and this field.
        mHierarchyPathSeparator = " " + SfConfiguration.getConfiguration().getProjectPathSeparator() + " ";

        // Three new projects are created for every test, so tests that change them cannot disturb
        // one another.
        mParentProject =  createTestProject("parent");
        mChildProject = createTestProject("child");
        mGrandChildProject = createTestProject("grandChild");

        String parentId = mParentProject.getId().getGuid();
        String childId = mChildProject.getId().getGuid();
        String grandChildId = mGrandChildProject.getId().getGuid();

        // Add child projects.
        addProjectParentAndWaitForHierarchyPathRefresh(mCoreService, childId, parentId);
        addProjectParentAndWaitForHierarchyPathRefresh(mCoreService, grandChildId, childId);
        // Trackers are created after linking, so they sit in projects whose place in the hierarchy
        // is already fixed.
        mTrackerData1 = TrackerTestUtil.createTracker(mParentProject.getPath());
        mTrackerData3 = TrackerTestUtil.createTracker(mGrandChildProject.getPath());
    }

    protected void tearDown() throws Exception {
        // The session is torn down before the base tearDown runs, so base cleanup does not run
        // while this test's session is still open.
        tearDownSession();
        super.tearDown();
    }

    /**
     * Builds its own chain instead of the fixture, and links without waiting, since
     * getPrimaryParents is read straight from the service rather than from cached hierarchy paths.
     */
    public void testGetProjectParents() throws Exception {
        ProjectDO parent =  createTestProject("parent");
        ProjectDO child = createTestProject("child");
        ProjectDO grandChild = createTestProject("grandChild");
        String parentId = parent.getId().getGuid();
        String childId = child.getId().getGuid();
        String grandChildId = grandChild.getId().getGuid();

        // Add a child and a grand child project.
        mCoreService.addProjectParent(childId, parentId, new UserSessionKey[0]);
        mCoreService.addProjectParent(grandChildId, childId, new UserSessionKey[0]);
        // For grandChild the expected list has two entries ordered from the root down: index 0 is
        // the top parent and index 1 is the direct parent, so the grandchild itself is not in its
        // own list.
        List parents = mCoreService.getPrimaryParents(grandChildId, new UserSessionKey[0]);
        int size = parents.size();
        assertEquals("Incorrect number of parent projects for the grand child", 2, size);
        // The two indexed reads run only when exactly two parents came back, so a wrong count is
        // reported by the assertion above rather than by an index error.
        if (size == 2){
            assertEquals("Incorrect parent project for " + grandChild.getTitle(), parentId, ((ProjectDO)parents.get(0)).getId().getGuid());
            assertEquals("Incorrect parent project for " + child.getTitle(), childId, ((ProjectDO)parents.get(1)).getId().getGuid());
        }
    }

    /**
     * Links projectId under parentProjectId, then polls ProjectHierarchyCache.checkHierarchy with
     * the parent first and the child second until it reports the link. Tests that compare
     * hierarchy paths call this instead of addProjectParent directly, because those paths are only
     * right once the cache holds the link. The exceptions are those declared by addProjectParent
     * and pass straight through; no waiting happens if the link fails.
     */
    public static void addProjectParentAndWaitForHierarchyPathRefresh(CoreService core,
            String projectId, String parentProjectId)
            throws SelfParentException,
            InvalidParentProjectException,
            ParentProjectPermissionDeniedException,
            InvalidProjectIdException,
            InvalidParentProjectIdException,
            RBACPermissionDeniedException, 
            ChangeParentNotAllowedException, ParentRoleUsedInChildProjectsException {
        core.addProjectParent(projectId, parentProjectId, new UserSessionKey[0]);
        // 150 polls at 100 ms each give at most about 15 seconds of waiting; when the limit is
        // reached the method returns without failing, and any wrong path shows up later in the
        // caller's own assertion.
        final int waitCount = 150;
        // The cache is checked before each sleep, so a link that is already visible returns at
        // once with no sleep at all.
        for (int i=0; i < waitCount && !ProjectHierarchyCache.checkHierarchy(parentProjectId, projectId); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }

    /**
     * Builds parent with child1 and child2 directly under it and grandChild under child1, so the
     * subproject count must be 2: only direct children count, and grandChild is excluded.
     */
    public void testGetSubprojectList() throws Exception {
        final ProjectDO parent = createTestProject("parent");
        final ProjectDO child1 = createTestProject("child-one-");
        final ProjectDO child2 = createTestProject("child-two-");
        final ProjectDO grandChild = createTestProject("grandchild");
        final String parentId = parent.getId().getGuid();
        final String child1Id = child1.getId().getGuid();
        final String child2Id = child2.getId().getGuid();
        final String grandChildId = grandChild.getId().getGuid();

        // Add children projects.
        addProjectParentAndWaitForHierarchyPathRefresh(mCoreService, child1Id, parentId);
        addProjectParentAndWaitForHierarchyPathRefresh(mCoreService, child2Id, parentId);
        addProjectParentAndWaitForHierarchyPathRefresh(mCoreService, grandChildId, child1Id);

        // Reload the subprojects.
        final int numSubProjects = mCoreService.getSubprojectCount(parent.key(), new UserSessionKey[0]);
        // The loop below takes its bound from the count, so it reads only as many rows as
        // getSubprojectCount reported.
        final ProjectList subProjects = mCoreService.getSubprojectList(parent.key(), true, new UserSessionKey[0]);
        assertEquals("Incorrect number of subprojects for " + parent.getTitle(), 2, numSubProjects);
        // Check subprojects.
        final List IDs = new ArrayList();
        for (int i = 0; i < numSubProjects; i++) {
            ProjectRow row = (ProjectRow)subProjects.get(i);
            String projectID = row.getId().getGuid();
            // Each row must be one of the two direct children; grandChild appearing here would
            // fail this check.
            assertTrue("Invalid subproject.", projectID.equals(child1Id) || projectID.equals(child2Id));
            // The IDs list catches a direct child returned twice, which the count check alone
            // would miss.
            assertFalse("Duplicate subproject found - " + row.getTitle(), IDs.contains(projectID));
            // A direct child's hierarchy path holds only its parent's title, with no separator and
            // without its own title.
            assertEquals("Project hierachy path matches", parent.getTitle(), row.getHierarchyPath());
            IDs.add(projectID);
        }
    }

    public void testGetProjectList() throws Exception {

        // The baseline size is taken before the new project exists, so the later size must be
        // exactly one larger.
        ProjectList projectList = mCoreService.getProjectList(null, false, new UserSessionKey[0]);
        int initialProjectCount = projectList.size();
        ProjectDO projectData = createTestProject("test");
        // Hanging the new project under the fixture grandchild gives it three ancestors, which the
        // path assertion below checks.
        addProjectParentAndWaitForHierarchyPathRefresh(mCoreService, projectData.getId().getGuid(),
                mGrandChildProject.getId().getGuid());

        // Again get the list of all the projects
        projectList = mCoreService.getProjectList(null, true, new UserSessionKey[0]);

        assertEquals("Expected number of projects to grow by 1", initialProjectCount + 1, projectList.size());

        boolean found = false;
        ProjectRow projectRow = null;
        // After the loop projectRow holds the matching row only if found is true, which the
        // assertTrue below checks before projectRow is used.
        for(Iterator iterator = projectList.iterator(); iterator.hasNext();) {
            projectRow = (ProjectRow) iterator.next();
            if(projectRow.getId().equals(projectData.getId())) {
                found = true;
                break;
            }
        }
        assertTrue("Did not find created project " + projectData.getId().getGuid() + " in returned project list", found);
        // Expected path for a project three levels down: parent, child and grandchild titles
        // joined by the padded separator, ending at the direct parent and leaving out the
        // project's own title.
        String projectHierarchy = mParentProject.getTitle() + mHierarchyPathSeparator + mChildProject.getTitle()
            + mHierarchyPathSeparator + mGrandChildProject.getTitle();

        assertEquals("Project title matches", projectData.getTitle(), projectRow.getTitle());
        assertEquals("Project hierarchy path matches", projectHierarchy ,projectRow.getHierarchyPath());
    }

    /**
     * userA is a member only of the fixture grandchild, so exactly one row is expected, and its
     * path names the two ancestors above the grandchild.
     */
    public void testGetUserProjects() throws Exception {
        UserDO userA = createTestUser("test");
        addProjectMember(mGrandChildProject.key(), userA.getUsername());

        ProjectList userProjectResult = mCoreService.getUserProjects(userA.getUsername(), true, new UserSessionKey[0]);
        Iterator iter = userProjectResult.iterator();
        // The first row is taken before the count is asserted; an empty result therefore ends the
        // test with NoSuchElementException instead of the count message.
        ProjectRow userProjectRow = (ProjectRow)iter.next();

        assertEquals("there is 1 project in user A's list",  1, userProjectResult.getRowCount() );
        assertEquals("Project path should match", mGrandChildProject.getPath(), userProjectRow.getPath());
        assertEquals("Project title should match", mGrandChildProject.getTitle(), userProjectRow.getTitle());
        String projectHierarchy = mParentProject.getTitle() + mHierarchyPathSeparator + mChildProject.getTitle();
        assertEquals("Project hierarchy path matches", projectHierarchy ,userProjectRow.getHierarchyPath());
        // Membership is removed only when all assertions pass; a failure above leaves userA in the
        // project.
        removeProjectMember(mGrandChildProject.key(), userA.getUsername());
    }

    /**
     * Same check as testGetUserProjects, but the list is asked for on behalf of the current user
     * about userA, with the current user's name first and the target user second.
     */
    public void testGetProjectListForUser() throws Exception {
        UserDO userA = createTestUser("test");
        addProjectMember(mGrandChildProject.key(), userA.getUsername());

        // The current user name comes from the base test case; userA's membership is what decides
        // which rows are returned.
        ProjectList userProjectResult = mCoreService.getProjectListForUser(getCurrentUserName(), userA.getUsername(), true, new UserSessionKey[0]);
        Iterator iter = userProjectResult.iterator();
        ProjectRow userProjectRow = (ProjectRow)iter.next();

        assertEquals("there is 1 project in user A's list",  1, userProjectResult.getRowCount() );
        assertEquals("Project path should match", mGrandChildProject.getPath(), userProjectRow.getPath());
        assertEquals("Project title should match", mGrandChildProject.getTitle(), userProjectRow.getTitle());
        String projectHierarchy = mParentProject.getTitle() + mHierarchyPathSeparator + mChildProject.getTitle();
        assertEquals("Project hierarchy path matches", projectHierarchy ,userProjectRow.getHierarchyPath());
        removeProjectMember(mGrandChildProject.key(), userA.getUsername());
    }

    /**
     * Same fixture and expectations as testGetUserProjects, through getProjectsForUser; one row
     * for the grandchild with a two-title path.
     */
    public void testGetProjectsForUser() throws Exception {
        UserDO userA = createTestUser("test");
        addProjectMember(mGrandChildProject.key(), userA.getUsername());

        ProjectList userProjectResult = mCoreService.getProjectsForUser(userA.getUsername(), true, new UserSessionKey[0]);
        Iterator iter = userProjectResult.iterator();
        ProjectRow userProjectRow = (ProjectRow)iter.next();

        assertEquals("there is 1 project in user A's list",  1, userProjectResult.getRowCount() );
        assertEquals("Project path should match", mGrandChildProject.getPath(), userProjectRow.getPath());
        assertEquals("Project title should match", mGrandChildProject.getTitle(), userProjectRow.getTitle());
        String projectHierarchy = mParentProject.getTitle() + mHierarchyPathSeparator + mChildProject.getTitle();
        assertEquals("Project hierarchy path matches", projectHierarchy ,userProjectRow.getHierarchyPath());
        removeProjectMember(mGrandChildProject.key(), userA.getUsername());
    }


    /**
     * Creates a project under the fixture grandchild, waits for indexing, then searches for it by
     * both its title and its GUID so exactly one project can match.
     */
    public void testFindSomethingProjects() throws Exception {
        final ProjectDO projectDO = createTestProject("srch");
        addProjectParentAndWaitForHierarchyPathRefresh(mCoreService, projectDO.getId().getGuid(),
                mGrandChildProject.getId().getGuid());
        final String title = projectDO.getTitle();
        final String projectIdString = projectDO.getId().getGuid();

        // Search only sees the new project once the search queue has drained; searching earlier
        // could return no rows.
        waitForEmptySearchQueue();

        final SearchService searchService = ServiceUtil.getSearchService();
        // The query text is "+<title> +<guid>", limited to the project type; the result is cast to
        // ProjectList because only project rows are asked for.
        final ProjectList projectList = (ProjectList) searchService.findSomething(
                "+" + title + " +" + projectIdString, ProjectType.getType(), null,
                true,
                false,
                false,
                false,
                true,
                new UserSessionKey[0]);

        // Because the GUID is part of the query, a second project with the same title cannot make
        // the count exceed one.
        assertEquals("number of ids found should be one", 1, projectList.size());
        assertEquals("id of found project should be created project", projectIdString, ((ProjectRow)projectList.get(0)).getId().getGuid());
        // The search row carries the same three-title hierarchy path as a plain project list row
        // for this project.
        String projectHierarchy = mParentProject.getTitle() + mHierarchyPathSeparator + mChildProject.getTitle()
            + mHierarchyPathSeparator + mGrandChildProject.getTitle();

        assertEquals("Project hierachy path matches", projectHierarchy, ((ProjectRow)projectList.get(0)).getHierarchyPath());
    }

    /**
     * Filters on ACTIVE status both before and after creating the new project, so the count grows
     * by one only if a newly created project is ACTIVE.
     */
    public void testGetDetailedSubprojectList() throws Exception {
        Filter filter = StringFilter.newEqualsFilter(ProjectListFilter.STATUS, ProjectStatus.ACTIVE.getValue());
        ProjectList projectList = mCoreService.getDetailedSubprojectList(mParentProject.key(), filter, new UserSessionKey[0]);
        int initialProjectCount = projectList.size();

        ProjectDO projectData = createTestProject("test");
        // The new project is linked directly under the fixture parent, so its path is that
        // parent's title alone.
        addProjectParentAndWaitForHierarchyPathRefresh(mCoreService, projectData.getId().getGuid(),
                mParentProject.getId().getGuid());

        // Again get the list of subprojects
        projectList = mCoreService.getDetailedSubprojectList(mParentProject.key(), filter, new UserSessionKey[0]);

        assertEquals("Expected number of projects to grow by 1", initialProjectCount + 1, projectList.size());

        boolean found = false;
        ProjectRow projectRow = null;
        // projectRow holds the matching row after the loop only when found is true, and the
        // assertTrue below checks that first.
        for(Iterator iterator = projectList.iterator(); iterator.hasNext();) {
            projectRow = (ProjectRow) iterator.next();
            if(projectRow.getId().equals(projectData.getId())) {
                found = true;
                break;
            }
        }
        assertTrue("Did not find created project " + projectData.getId().getGuid() + " in returned projectlist", found);
        assertEquals("Project title matches", projectData.getTitle(), projectRow.getTitle());
        // Unlike the plain subproject list, the detailed list carries descriptions, which this
        // test compares too.
        assertEquals("Project description matches", projectData.getDescription(), projectRow.getDescription());
        assertEquals("Project hierachy path matches", mParentProject.getTitle(), projectRow.getHierarchyPath());
    }

    /**
     * Follows one user through link, unlink and relink of a parent, checking that a role held in
     * the top project gives permission in the child and grandchild without adding them to the
     * user's own project list. AllProjects visibility of child and grandchild follows the link:
     * present while linked, gone while unlinked.
     */
    public void testProjectRolePropagation() throws Exception {

        // The user at test start is saved here and put back as the last step; a failed assertion
        // skips that restore.
        final UserDO oldUserData = mAuthService.getCurrentUserData(new UserSessionKey[0]);
        // This session key is passed to the hierarchy changes below, while the permission and list
        // calls pass an empty key array.
        final UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        // Create parent and children projects.
        final ProjectDO parentData = SfMainTestUtil.createProject();
        final String parentId = parentData.getId().getGuid();
        final ProjectPath projectPath = parentData.getPath();

        final ProjectDO child1Data = SfMainTestUtil.createProject();
        final String child1Id = child1Data.getId().getGuid();
        final ProjectPath childPath = child1Data.getPath();

        // Linked without waiting; the checks below ask the access and core services directly and
        // do not compare hierarchy paths.
        mCoreService.addProjectParent(child1Id, parentId, new UserSessionKey[]{sessionKey});

        // Create a user.
        final String createUser = DocumentUsers.createCreateUser(projectPath);
        final UserDO testUserData = SfMainTestUtil.getUserData(createUser);
        // The permission checks below name no user, so they act on the user set here.
        mAuthService.setCurrentUser(testUserData);

        // Verify that the user should appear in the parent project.
        ProjectList projectList = mCoreService.getUserProjects(createUser, new UserSessionKey[0]);
        // MyProjects is expected to list the parent because the user has a direct role there.
        assertTrue("Parent project " + parentData.getTitle() + " should have appeared in the MyProjects tab.", containsProject(projectList, parentId));
        projectList = mCoreService.getProjectList(null, new UserSessionKey[0]);
        assertTrue("Parent project " + parentData.getTitle() + " should have appeared in the AllProjects tab.", containsProject(projectList, parentId));

        // Checks create-document rights on the child's document root folder, a place where the
        // user has no role of their own.
        FolderPath childFolderPath = new FolderPath(childPath, "docman.root");
        assertTrue("User does not inherit role permission from a parent project to a child project",
                mAccessService.hasPermission(childPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, childFolderPath, new UserSessionKey[0]));

        // Verify that the child project is visible to the user but not listed among the user's projects.
        projectList = mCoreService.getProjectList(null, new UserSessionKey[0]);
        assertTrue("Child project " + child1Data.getTitle() + " should have appeared in the AllProjects tab.", containsProject(projectList, child1Id));

        projectList = mCoreService.getUserProjects(createUser, new UserSessionKey[0]);
        // Inherited access makes the child visible in AllProjects but does not make the user a
        // member, so it stays out of MyProjects.
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the MyProjects tab.", containsProject(projectList, child1Id));

        // Create a grand child project.
        final ProjectDO child2Data = SfMainTestUtil.createProject();
        final String child2Id = child2Data.getId().getGuid();
        final ProjectPath child2Path = child2Data.getPath();

        // The grandchild is linked after the user's role exists, so this checks that inheritance
        // reaches projects added to the tree later.
        mCoreService.addProjectParent(child2Id, child1Id, new UserSessionKey[]{sessionKey});
        // The current user is set again after every hierarchy change, before the next permission
        // checks, so those checks always run as the test user.
        mAuthService.setCurrentUser(testUserData);

        // Verify that the role is inherited by the grand child project and that only the parent project is listed among the user's projects.
        FolderPath child2FolderPath = new FolderPath(child2Path, "docman.root");
        assertTrue("User does not inherit role permission from a parent project to a grandchild project",
                mAccessService.hasPermission(child2Path, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, child2FolderPath, new UserSessionKey[0]));

        projectList = mCoreService.getProjectList(null, new UserSessionKey[0]);
        assertTrue("Parent project " + parentData.getTitle() + " should have appeared in the AllProjects tab.", containsProject(projectList, parentId));
        assertTrue("Child project " + child1Data.getTitle() + " should have appeared in the AllProjects tab.", containsProject(projectList, child1Id));
        assertTrue("Grand Child project " + child2Data.getTitle() + " should have appeared in the AllProjects tab.", containsProject(projectList, child2Id));

        projectList = mCoreService.getUserProjects(createUser, new UserSessionKey[0]);
        assertTrue("Parent project " + parentData.getTitle() + " should have appeared in the MyProjects tab.", containsProject(projectList, parentId));
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the MyProjects tab.", containsProject(projectList, child1Id));
        assertFalse("Grand Child project " + child2Data.getTitle() + " should not have appeared in the MyProjects tab.", containsProject(projectList, child2Id));

        // Verify that the user should not appear in the projects where the role is not inherited
        mCoreService.removeProjectParents(child1Id, new UserSessionKey[]{sessionKey});
        mAuthService.setCurrentUser(testUserData);

        // Verify that the user does not inherit role permission from a parent project to a child and grand child project
        assertFalse("Removing parent does not remove user's permission on an object in the child project",
                mAccessService.hasPermission(childPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, childFolderPath, new UserSessionKey[0]));
        // The grandchild is still under child1, yet its permission is gone too, because its only
        // route to the role ran through child1's parent link.
        assertFalse("Removing parent does not remove user's permission on an object in the grand-child project",
                mAccessService.hasPermission(child2Path, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, child2FolderPath, new UserSessionKey[0]));

        projectList = mCoreService.getProjectList(null, new UserSessionKey[0]);
        assertTrue("Parent project " + parentData.getTitle() + " should have appeared in the AllProjects tab.", containsProject(projectList, parentId));
        // Once unlinked, the child and grandchild are no longer visible to this user at all, since
        // the inherited role was the user's only access.
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the AllProjects tab.", containsProject(projectList, child1Id));
        assertFalse("GrandChild project " + child2Data.getTitle() + " should not have appeared in the AllProjects tab.", containsProject(projectList, child2Id));

        projectList = mCoreService.getUserProjects(createUser, new UserSessionKey[0]);
        assertTrue("Parent project " + parentData.getTitle() +  " should have appeared in the MyProjects tab.", containsProject(projectList, parentId));
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the MyProjects tab.", containsProject(projectList, child1Id));
        assertFalse("Grand Child project " + child2Data.getTitle() + " should not have appeared in the MyProjects tab.", containsProject(projectList, child2Id));

        // Verify that the user should inherit role from the parent project
        mCoreService.addProjectParent(child1Id, parentId, new UserSessionKey[]{sessionKey});
        mAuthService.setCurrentUser(testUserData);

        // Verify that the user inherits role permission from a parent project to a child and grand-child project
        assertTrue("User does not inherit role permission from a parent project to a child project",
                mAccessService.hasPermission(childPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, childFolderPath, new UserSessionKey[0]));
        assertTrue("User does not inherit role permission from a parent project to a grandchild project",
                mAccessService.hasPermission(child2Path, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, child2FolderPath, new UserSessionKey[0]));

        projectList = mCoreService.getProjectList(null, new UserSessionKey[0]);
        assertTrue("Parent project " + parentData.getTitle() + " should have appeared in the AllProjects tab.", containsProject(projectList, parentId));
        assertTrue("Child project " + child1Data.getTitle() + " should have appeared in the AllProjects tab.", containsProject(projectList, child1Id));
        assertTrue("GrandChild project " + child2Data.getTitle() + " should have appeared in the AllProjects tab.",  containsProject(projectList, child2Id));

        projectList = mCoreService.getUserProjects(createUser, new UserSessionKey[0]);
        assertTrue("Parent project " + parentData.getTitle() + " should have appeared in the MyProjects tab.", containsProject(projectList, parentId));
        // Even with inheritance restored, MyProjects still lists only the project where the role
        // was given directly.
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the MyProjects tab.", containsProject(projectList, child1Id));
        assertFalse("Grand Child project " + child2Data.getTitle() + " should not have appeared in the MyProjects tab.", containsProject(projectList, child2Id));

        mAuthService.setCurrentUser(oldUserData);
    }

    /**
     * Compares the potential-parent count for project2 before, during and after linking it under
     * project1: down by one while linked, back to the starting count after unlinking, and project1
     * must be offered again.
     */
    public void testGetPotentialParentProjects() throws Exception {
        String projectName1 = getRandomSfName("proj");
        String title1 = projectName1 + "title";
        ProjectDO projectDO1 = mCoreService.createProject(projectName1, title1, "description", new UserSessionKey[0]);
        String projectID1 = projectDO1.getId().getGuid();
        // A new project has no primary parent, so getPrimaryParent returns null rather than an ID.
        assertNull("Should not find Primary parent for Project1", mCoreService.getPrimaryParent(projectID1));

        String projectName2 = getRandomSfName("proj");
        String title2 = projectName2 + "title";
        ProjectDO projectDO2 = mCoreService.createProject(projectName2, title2, "description", new UserSessionKey[0]);
        // The starting count is taken while project2 has no parent, so the later counts can be
        // compared to it.
        ProjectList potentialParentsList = (ProjectList) mCoreService.getPotentialParentProjects((ProjectKey) projectDO2.getId(), null, new UserSessionKey[0]);
        int initialCount = potentialParentsList.size();

        String projectID2 = projectDO2.getId().getGuid();
        mCoreService.addProjectParent(projectID2, projectID1, new UserSessionKey[0]);
        // getPrimaryParent returns the parent's GUID string, so it is compared directly with
        // project1's GUID.
        assertEquals("Primary parent of Project2 should be Project1", projectID1, mCoreService.getPrimaryParent(projectID2));

        potentialParentsList = (ProjectList) mCoreService.getPotentialParentProjects((ProjectKey) projectDO2.getId(), null, new UserSessionKey[0]);
        // While linked, the count drops by exactly one: project1, now the current parent, is no
        // longer offered.
        assertEquals("Expected number of potential parent projects to reduce by 1", initialCount - 1, potentialParentsList.size());

        // removeProjectParents takes no parent ID; it unlinks project2 from its parent.
        mCoreService.removeProjectParents(projectID2, new UserSessionKey[0]);
        assertNull("Should not find Primary parent for Project1 ", mCoreService.getPrimaryParent(projectID2));
        potentialParentsList = (ProjectList) mCoreService.getPotentialParentProjects((ProjectKey) projectDO2.getId(), null, new UserSessionKey[0]);
        assertEquals("Expected number of potential parent projects to grow by 1 ", initialCount, potentialParentsList.size());


        boolean found = false;
        ProjectRow projectRow;
        // After unlinking, project1 must be among the choices again, not just some project that
        // restores the count.
        for(Iterator iterator = potentialParentsList.iterator(); iterator.hasNext();) {
            projectRow = (ProjectRow) iterator.next();
            if(projectRow.getId().equals(projectDO1.getId())) {
                found = true;
                break;
            }
        }
        assertTrue("Did not find project " + projectDO1.getId().getGuid() + " in potential parents list", found);
    }

    /**
     * Verifies that descendants of a project are not offered as its potential parents.
     * @throws Exception
     */
    public void testDescendantsNotInPotentialParentsList() throws Exception {

        // Builds a three-level chain and asks for the potential parents of the top project;
        // neither project below it may appear, since linking the top under either of them would
        // close a loop in the hierarchy.
        ProjectDO projectDO1 = createTestProject("level1-");
        String projectID1 = projectDO1.getId().getGuid();

        ProjectDO projectDO2 = createTestProject("level2-");
        String projectID2 = projectDO2.getId().getGuid();

        ProjectDO projectDO3 = createTestProject("level3-");
        String projectID3 = projectDO3.getId().getGuid();

        // Plain links without waiting are enough here; the test reads primary parents and
        // potential parents from the service, not hierarchy paths.
        mCoreService.addProjectParent(projectID2, projectID1, new UserSessionKey[0]);
        mCoreService.addProjectParent(projectID3, projectID2, new UserSessionKey[0]);
        assertEquals("Primary parent of Project2 should be Project1", projectID1, mCoreService.getPrimaryParent(projectID2));
        assertEquals("Primary parent of Project3 should be Project2", projectID2, mCoreService.getPrimaryParent(projectID3));

        ProjectList potentialParentsList = (ProjectList) mCoreService.getPotentialParentProjects((ProjectKey) projectDO1.getId(), null, new UserSessionKey[0]);

        ProjectRow projectRow;
        // A descendant anywhere in the list fails the test at once; an empty list passes.
        for(Iterator iterator = potentialParentsList.iterator(); iterator.hasNext();) {
            projectRow = (ProjectRow) iterator.next();
            if ( projectRow.getId().equals(projectDO2.getId()) || projectRow.getId().equals(projectDO3.getId()) ) {
                fail("List of potential parent projects for " + projectDO1.getTitle() + "has its descendants");
            }
        }
    }

    /**
     * Test inheritance of role permission from a Site Wide role to a project.
     * @throws Exception
     */
    public void flaky_testPermissionInheritanceWithSiteWideRole() throws Exception {
        // Gives a new user a site-wide role and checks VIEW permission on trackers at the top and
        // bottom of the fixture chain, then sets block-recurse on the role and checks that both
        // the permissions and AllProjects visibility are gone.
        final UserDO oldUserData = mAuthService.getCurrentUserData(new UserSessionKey[0]);
        // Add a user to a site wide role
        final RoleDO siteWideRoleData = SfMainTestUtil.createSiteWideRole();
        final UserDO adminData = SfMainTestUtil.createUser("ra");
        SfMainTestUtil.addUserToSiteWideRole(adminData.getUsername(), siteWideRoleData.key());

        // Both list calls below pass no user, so they show what the user set here can see.
        mAuthService.setCurrentUser(adminData);
        // Verify that the user should appear in all the projects.
        ProjectList projectList = mCoreService.getProjectList(null, new UserSessionKey[0]);
        assertTrue("Project " + mParentProject.getTitle() + " is not in the AllProjects tab.", containsProject(projectList, mParentProject.getId().getGuid()));
        assertTrue("Project " + mGrandChildProject.getTitle() + " is not in the AllProjects tab.", containsProject(projectList, mGrandChildProject.getId().getGuid()));

        projectList = mCoreService.getUserProjects(adminData.getUsername(), new UserSessionKey[0]);
        // A site-wide role grants access but not membership, so neither fixture project may be in
        // this user's MyProjects.
        assertFalse("Project " + mParentProject.getTitle() + " should not have appeared in the MyProjects tab.", containsProject(projectList, mParentProject.getId().getGuid()));
        assertFalse("Project " + mGrandChildProject.getTitle() + " should not have appeared in the MyProjects tab.", containsProject(projectList, mGrandChildProject.getId().getGuid()));

        // These checks name the user explicitly, and cover the top project and the grandchild two
        // levels below it.
        assertTrue("User does not inherit permission from site-wide role to a top-level project",
                mAccessService.hasPermission(adminData.getUsername(), mParentProject.getPath(), TrackerType.CATEGORY_VIEW.VIEW, mTrackerData1.getPath(), new UserSessionKey[0]));
        assertTrue("User does not inherit permission from site-wide role to a child project",
                mAccessService.hasPermission(adminData.getUsername(), mGrandChildProject.getPath(), TrackerType.CATEGORY_VIEW.VIEW, mTrackerData3.getPath(), new UserSessionKey[0]));

        // Verify that the user has not been given any role in the projects after blocking the site-wide role
        mRBACService.setBlockRecurse(siteWideRoleData.key().getGuid(), true, new UserSessionKey[0]);

        projectList = mCoreService.getProjectList(null, new UserSessionKey[0]);
        assertFalse("User is still having Project " + mParentProject.getTitle() + " in the AllProjects tab.", containsProject(projectList, mParentProject.getId().getGuid()));
        assertFalse("User is still having Project " + mGrandChildProject.getTitle() + " in the AllProjects tab.", containsProject(projectList, mGrandChildProject.getId().getGuid()));

        assertFalse("Prevent inheritance does not remove suer's permissions on an object",
                mAccessService.hasPermission(adminData.getUsername(), mParentProject.getPath(), TrackerType.CATEGORY_VIEW.VIEW, mTrackerData1.getPath(), new UserSessionKey[0]));
        assertFalse("Prevent inheritance does not remove suer's permissions on an object",
                mAccessService.hasPermission(adminData.getUsername(), mGrandChildProject.getPath(), TrackerType.CATEGORY_VIEW.VIEW, mTrackerData3.getPath(), new UserSessionKey[0]));

        // The saved user is restored before cleanup, so the status change below is not made as the
        // site-wide admin.
        mAuthService.setCurrentUser(oldUserData);

        // The admin user made for this test is set to REMOVED through the user service with the
        // base class session key, using the session set up for this test rather than the admin's
        // own.
        adminData.setStatus(UserStatus.REMOVED);
        getUserService().setUserData(adminData, new UserSessionKey[]{mUserSessionKey});
    }


    /**
     * Scans rows in list order and returns true at the first row whose GUID string equals
     * projectId; an empty list returns false.
     */
    private boolean containsProject(ProjectList projectList, String projectId) {
        ProjectRow projectRow = null;
        boolean found = false;
        for (Iterator i = projectList.iterator(); i.hasNext();) {
            projectRow = (ProjectRow) i.next();
            // Compares GUID strings rather than key objects, since callers pass only the GUID.
            if(projectRow.getId().getGuid().equals(projectId)) {
                found = true;
                break;
            }
        }

        return found;
    }
}
