/*
 * Exercises the core service's project group operations against a running server: creating groups
 * and rejecting duplicate titles, adding, listing and removing member projects, finding the groups
 * of a project, and how groups interact with parent links and role permissions. setUp fetches the
 * authentication and core services and makes a newly created test user current, so each test runs
 * as that user unless it switches to another. Most tests build their own groups and projects from
 * getRandomSfName prefixes and check the results through the same core service, with
 * SfMainTestUtil and DocumentUsers helpers covering members, users and some creation. The two
 * tests that switch users save the previous current user first and set it back as their last step.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.InvalidProjectGroupMemberException;
import com.jalvinex.sf.httptest.docman.DocumentUsers;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;

import java.util.Iterator;
import java.util.List;

/**
 * Each public test method sets up its own data through the services, so the methods do not depend
 * on one another's order.
 */
public class ProjectGroupServiceTest extends SfServerCactusTestCase {

    /**
     * Sets the current user; later service calls act on behalf of whoever was set last, which is
     * why several tests set it again before each check.
     */
    private AuthenticationService mAuthService;
    /**
     * The user created in setUp and made current, so every test starts as this user.
     */
    private UserDO mUserData;
    /**
     * Carries nearly every operation under test: group and project creation, membership, parent
     * links and listings.
     */
    private CoreService mCoreService;

    /**
     * Passes the test name through to the base class, which decides which method runs.
     */
    public ProjectGroupServiceTest(String name) {
        super(name);
    }

    /**
     * The base class setup runs first, so the services fetched below are ready. The user must
     * exist before it can be made current.
     */
    protected void setUp() throws Exception {
        super.setUp();
        this.mAuthService = ServiceUtil.getAuthenticationService();
        this.mCoreService = ServiceUtil.getCoreService();
        // The base class helper is given the "proj" prefix to build this user.
        this.mUserData = createTestSuperUser("proj");
        this.mAuthService.setCurrentUser(mUserData);
    }

    /**
     * Cleanup is left to the base class. Groups and projects created by the tests are not deleted
     * here.
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }


    /**
     * Checks that the returned object echoes back the title and description it was created with.
     */
    public void testCreateProjectGroup() throws Exception {
        String title = getRandomSfName("prjg");
        String description = "description";
        ProjectDO projectData = mCoreService.createProjectGroup(title, description);
        assertEquals("Project group title matches", title, projectData.getTitle());
        assertEquals("Project group description matches", description, projectData.getDescription());
    }

    /**
     * The first create must succeed so that the second one, with the same title, is the duplicate.
     * Only ObjectAlreadyExistsException counts as success; if no exception is thrown, fail ends
     * the test, and any other exception escapes as an error.
     */
    public void testNoDuplicateTitleOnCreateProjectGroup() throws Exception {
        // Appending "title" keeps this title apart from the bare random names other tests pass to
        // createProjectGroup.
        String title = getRandomSfName("prjg") + "title";
        String description = "description";
        mCoreService.createProjectGroup(title, description);
        try {
            mCoreService.createProjectGroup(title, description);
            fail("creation of a project group with a duplicate title succeeded.");
        } catch (ObjectAlreadyExistsException e) {
            //test succeeds unless the exception is not thrown
        }
    }

    /**
     * Shows that project titles and group titles are checked separately: a group may reuse a
     * project's title. Only ObjectAlreadyExistsException turns into a failure; other exceptions
     * escape as errors.
     */
    public void testSameTitleForProjectAndProjectGroup() throws Exception {
        String projectName = getRandomSfName("prpg");
        String title = projectName + "title";
        String description = "description";
        // createProject takes a name, a title and a description, so the group below gets the
        // project's title rather than its name.
        mCoreService.createProject(projectName, title, description);
        try {
            mCoreService.createProjectGroup(title, description);
        } catch (ObjectAlreadyExistsException e) {
            fail("creation of a project group with the same title as that of a project failed.");
        }
    }

    /**
     * Same rule as the previous test, but for project templates: a template built from a throwaway
     * project takes the title first, and a group with that title must still be allowed.
     */
    public void testSameTitleForProjectTemplateAndProjectGroup() throws Exception {
        ProjectDO proj = createTestProject("temp");
        String title = getRandomSfName("temp");
        ServiceUtil.getTemplateService().createProjectTemplate(proj.key(),title,"desc");
        try {
            mCoreService.createProjectGroup(title, "desc");
        } catch (ObjectAlreadyExistsException e) {
            fail("creation of a project group with the same title as that of a project template failed.");
        }
    }

    /**
     * Adds a normal project to a group, which must succeed, and then tries the look project, which
     * must be rejected with InvalidProjectGroupMemberException.
     */
    public void testAddProjectToProjectGroup() throws Exception{
        String title = getRandomSfName("prjg") + "title";
        String description = "description";
        ProjectDO projectGroupData = mCoreService.createProjectGroup(title, description);
        assertEquals("Project group title matches", title, projectGroupData.getTitle());
        assertEquals("Project group description matches", description, projectGroupData.getDescription());
        String projectName = getRandomSfName("proj");
        String projectTitle = projectName + "title";
        String projDescription = "description";
        // addProjectToProjectGroup takes an array of project GUIDs plus the group's GUID. This
        // one-slot array is reused for the second add.
        String[] projectIds =new String[1];
        ProjectDO projectData= mCoreService.createProject(projectName, projectTitle, projDescription);
        projectIds[0] = projectData.getId().getGuid();

        // No exception is expected here. If one is thrown, the test errors before it reaches the
        // look project case.
        mCoreService.addProjectToProjectGroup(projectIds,projectGroupData.getId().getGuid());

        //add look project
        ProjectKey lookProjectKey = mCoreService.getProjectKey(ProjectPath.LOOK_PROJECT_PATH);

        // Overwrites the same slot, so the second call tries to add only the look project.
        projectIds[0] = lookProjectKey.getGuid();
        try{
            mCoreService.addProjectToProjectGroup(projectIds,projectGroupData.getId().getGuid());
            fail("adding the look project to a project group succeeded.");
        } catch(InvalidProjectGroupMemberException e){
            // The message must contain the look project's GUID followed by that exact text,
            // including its wording. Any change to the server's message breaks this check.
            assertTrue(e.getMessage().contains(projectIds[0] + " is a invalid project group member."));
        }
    }

    /**
     * Passing null to listProjectGroups is treated as listing all groups. The test expects the row
     * count to grow by exactly one after a single create, so a group created at the same moment
     * elsewhere would throw the count off.
     */
    public void testListProjectGroups() throws Exception{
        int initialCount = mCoreService.listProjectGroups(null).getRowCount();
        String title = getRandomSfName("prjg") + "title";
        String description = "description";
        ProjectDO projectGroupData = mCoreService.createProjectGroup(title, description);
        DetailedProjectList projectGroupList = mCoreService.listProjectGroups(null);
        assertEquals("Project groups count", initialCount + 1, projectGroupList.getRowCount());
        boolean found = false;
        DetailedProjectRow pgGroupRow = null;
        // Scans for the row whose id equals the new group's id, and stops there so that pgGroupRow
        // keeps the matching row.
        for (Iterator iterator = projectGroupList.iterator(); iterator.hasNext();) {
            pgGroupRow = (DetailedProjectRow) iterator.next();
            if (projectGroupData.getId().equals(pgGroupRow.getId())) {
                found = true;
                break;
            }
        }
        // Must run before the title and description checks. If no row matched, pgGroupRow holds
        // the last row scanned (or null for an empty list), and comparing that would be
        // meaningless.
        assertTrue(
                "Did not find created project groups " + projectGroupData.getId().getGuid() + " in the roles list",
                found);
        assertEquals(
                "title of project group  matches",
                projectGroupData.getTitle(),
                pgGroupRow.getTitle());
        assertEquals(
                "description of project group matches",
                projectGroupData.getDescription(),
                pgGroupRow.getDescription());
    }

    /**
     * Builds two groups with one member each, plus a third project in no group, and checks that
     * each group's member listing shows only its own project.
     */
    public void testGetMemberProjectsForProjectGroup() throws Exception{
        String title = getRandomSfName("prjg") + "title";
        String description = "description";
        ProjectDO projectGroupData1 = mCoreService.createProjectGroup(title, description);
        assertEquals("Project group1 title matches", title, projectGroupData1.getTitle());
        assertEquals("Project group1 description matches", description, projectGroupData1.getDescription());
        String projectName = getRandomSfName("proj");
        String projectTitle = projectName + "title";
        String projDescription = "description";
        ProjectDO projectData1= mCoreService.createProject(projectName, projectTitle, projDescription);
        String[] projectIds1 =new String[1];
        projectIds1[0] = projectData1.getId().getGuid();
        mCoreService.addProjectToProjectGroup(projectIds1, projectGroupData1.getId().getGuid());

        // The wait sits between the add and the read so that anything the add left on the event
        // queue has run before the member list is fetched.
        waitForEmptyEventQueue();
        ProjectList projList = mCoreService.getMemberProjectsForProjectGroup(
                                                (ProjectKey) projectGroupData1.getId(), null);
        // When the list is null or empty, the loop body never runs and no per-row assertion is
        // made.
        if( projList != null){
            for (Iterator it = projList.iterator(); it.hasNext();) {
                ProjectRow projRow = (ProjectRow) it.next();
                // assertEquals takes the message, the expected value and then the actual value;
                // here the row is passed as the expected value, which only changes how a failure
                // is reported.
                assertEquals("Project title matches",
                        projRow.getTitle(),
                        projectData1.getTitle());
                assertEquals("Project name matches",
                        projRow.getPath().getProjectName(),
                        projectData1.getPath().getProjectName());
            }
        }

        String title1 = getRandomSfName("prjg") + "title1";
        String description1 = "description1";
        ProjectDO projectGroupData2= mCoreService.createProjectGroup(title1, description1);
        assertEquals("Project group2 title matches", title1, projectGroupData2.getTitle());
        assertEquals("Project group2 description matches", description1, projectGroupData2.getDescription());

        String projectName1 = getRandomSfName("proj");
        // The two later titles reuse the first project's name, so they differ from project 1's
        // title only in the suffixes "title1" and "title3" versus "title". The not-equal checks
        // below depend on those suffixes.
        String projectTitle1 = projectName + "title1";
        String projDescription1 = "description1";
        ProjectDO projectData2=  mCoreService.createProject(projectName1, projectTitle1, projDescription1);

        String projectName3 = getRandomSfName("proj");
        String projectTitle3 = projectName + "title3";
        String projDescription3 = "description3";
        // Project 3 is never added to any group. It serves as a non-member whose title must not
        // show up in group 2's list.
        ProjectDO projectData3=  mCoreService.createProject(projectName3, projectTitle3, projDescription3);

        String[] projectIds2 =new String[1];
        projectIds2[0] = projectData2.getId().getGuid();
        mCoreService.addProjectToProjectGroup(projectIds2, projectGroupData2.getId().getGuid());
        // Same drain before reading as for group 1.
        waitForEmptyEventQueue();
        ProjectList projList2 = mCoreService.getMemberProjectsForProjectGroup(
                (ProjectKey) projectGroupData2.getId(), null);

        if( projList2 != null) {
            for (Iterator itt = projList2.iterator(); itt.hasNext();) {
                ProjectRow projRow = (ProjectRow) itt.next();
                // assertNotEquals is not declared in this class; it is inherited from the base
                // test class.
                assertNotEquals("Project2 title doesnt match with project 1 title",
                        projRow.getTitle(),
                        projectData1.getTitle());
                assertNotEquals("Project2 name doesnt match with project 1 name",
                        projRow.getPath().getProjectName(),
                        projectData1.getPath().getProjectName());

                assertEquals("Project2 title matches",
                        projRow.getTitle(),
                        projectData2.getTitle());

                assertEquals("Project2 name matches",
                        projRow.getPath().getProjectName(),
                        projectData2.getPath().getProjectName());

                // Together these checks require every row of group 2 to be project 2: neither
                // project 1 nor project 3 may appear.
                assertNotEquals("Project2 title doesnt match with project 3 title",
                        projRow.getTitle(),
                        projectData3.getTitle());
            }
        }
    }

    /**
     * Adds one project and removes it again, then expects getProjectItemsByProjectGroup to report
     * no items. Unlike the member listing test, nothing waits for the event queue here.
     */
    public void testRemoveProjectsFromProjectGroup() throws Exception {
        String title = getRandomSfName("prjg");
        String description = "description";
        ProjectDO projectGroupData = mCoreService.createProjectGroup(title, description);
        assertEquals("Project group title matches", title, projectGroupData.getTitle());
        assertEquals("Project group description matches", description, projectGroupData.getDescription());
        String projectName = getRandomSfName("proj");
        String projectTitle = projectName + "title";
        String projDescription = "description";
        ProjectDO projectData = mCoreService.createProject(projectName, projectTitle, projDescription);
        String[] addProjectIds = new String[1];
        addProjectIds[0] = projectData.getId().getGuid();
        mCoreService.addProjectToProjectGroup(addProjectIds, projectGroupData.getId().getGuid());
        String[] projectIds = new String[1];
        projectIds[0] = projectData.getId().getGuid();
        // The removal uses its own array holding the same GUID as the add.
        mCoreService.removeProjectsFromProjectGroup(projectIds, projectGroupData.getId().getGuid());
        List projectMemeberList = mCoreService.getProjectItemsByProjectGroup((ProjectKey) projectGroupData.getId());
        assertEquals(0, projectMemeberList.size());
    }

    /**
     * After a single add, the one-argument getProjectGroupsForProject must return exactly that one
     * group.
     */
    public void testGetProjectGroupsForProject() throws Exception {
        String title = getRandomSfName("prjg");
        String description = "description";
        ProjectDO projectGroupData = mCoreService.createProjectGroup(title, description);
        assertEquals("Project group title matches", title, projectGroupData.getTitle());
        assertEquals("Project group description matches", description, projectGroupData.getDescription());
        String projectName = getRandomSfName("proj");
        String projectTitle = projectName + "title";
        String projDescription = "description";
        ProjectDO projectData = mCoreService.createProject(projectName, projectTitle, projDescription);
        String[] addProjectIds = new String[1];
        addProjectIds[0] = projectData.getId().getGuid();
        mCoreService.addProjectToProjectGroup(addProjectIds, projectGroupData.getId().getGuid());
        DetailedProjectList projList = mCoreService.getProjectGroupsForProject(projectData.getId().getGuid());
        assertEquals(1, projList.size());
    }

    /**
     * Checks that the two-argument getProjectGroupsForProject with true filters by the current
     * user: all groups for the setup user, and only groups the user belongs to once a plain test
     * user is current.
     */
    public void testGetProjectGroupsForProject1() throws Exception {
        // Kept so the last line can make the setup user current again.
        UserDO oldUserData = mAuthService.getCurrentUserData();

        // Create projects for testing
        String projectName = getRandomSfName("proj");
        String projectTitle = projectName + "title";
        String projDescription = "description";
        // Project 1 is put into both groups. Project 2 is never put into any group and is used
        // only for the final empty result.
        ProjectDO projectData1 = mCoreService.createProject(projectName, projectTitle, projDescription);
        projectName = getRandomSfName("proj");
        ProjectDO projectData2 = mCoreService.createProject(projectName, projectName + "title", projDescription);

        // Create two project groups
        String title1 = getRandomSfName("prjg");
        String description = "description";
        ProjectDO projectGroupData1 = mCoreService.createProjectGroup(title1, description);
        String title2 = getRandomSfName("prjg");
        ProjectDO projectGroupData2 = mCoreService.createProjectGroup(title2, description);
        assertEquals("Project group1 title matches", title1, projectGroupData1.getTitle());
        assertEquals("Project group2 title matches", title2, projectGroupData2.getTitle());
        assertEquals("Project group1 & 2 description matches", description, projectGroupData1.getDescription());

        // Associate the two project groups with a project
        String[] addProjectIds = {projectData1.getId().getGuid()};
        // The same one-element GUID array is added to each group in turn, so project 1 ends up in
        // two groups.
        mCoreService.addProjectToProjectGroup(addProjectIds, projectGroupData1.getId().getGuid());
        mCoreService.addProjectToProjectGroup(addProjectIds, projectGroupData2.getId().getGuid());
        // This query runs as the setup user, for whom both groups come back.
        DetailedProjectList projList = mCoreService.getProjectGroupsForProject(projectData1.getId().getGuid(), true);
        assertEquals(2, projList.size());

        // Add user to one of the project groups
        UserDO testUserData = SfMainTestUtil.createUser("user");
        // The user is made a member of project 1 and of group 1 only, so of the two groups around
        // project 1 just group 1 should remain visible.
        mAuthService.setCurrentUser(testUserData);
        String mUsername = testUserData.getUsername();
        SfMainTestUtil.addProjectMember(projectData1.getPath(), mUsername);
        SfMainTestUtil.addProjectGroupMember(projectGroupData1.getPath(), mUsername);

        // getProjectGroupsForProject should return only the project group the user is a member of
        mAuthService.setCurrentUser(testUserData);
        projList = mCoreService.getProjectGroupsForProject(projectData1.getId().getGuid(), true);
        assertEquals(1, projList.size());
        // The single row is cast to ProjectRow and identified by title, which is unique because
        // group titles come from separate random names.
        ProjectRow projectRow = (ProjectRow) projList.get(0);
        assertEquals("projectGroup1Title", projectGroupData1.getTitle(), projectRow.getTitle());

        // Add user to a project
        SfMainTestUtil.addProjectMember(projectData2.getPath(), mUsername);
        mAuthService.setCurrentUser(testUserData);

        projList = mCoreService.getProjectGroupsForProject(projectData2.getId().getGuid(), true);
        assertEquals(0, projList.size());

        // Puts back the user saved at the start.
        mAuthService.setCurrentUser(oldUserData);
    }

        /**
         * Makes a project that has both a parent project and a group, then reads getAllParents
         * with false. Entries are told apart by their description: the one marked "pgroup" must be
         * the group and the one marked "primary" must be the parent.
         */
        public void testGetAncestorParents() throws Exception {
        String title = getRandomSfName("prjg") + "title";
        String description = "description";
        ProjectDO projectGroupData = mCoreService.createProjectGroup(title, description);
        assertEquals("Project group title matches", title, projectGroupData.getTitle());
        assertEquals("Project group description matches", description, projectGroupData.getDescription());
        String projectName = getRandomSfName("proj");
        String projectTitle = projectName + "title";
        String projDescription = "description";
        String[] projectIds =new String[1];
        ProjectDO projectData= mCoreService.createProject(projectName, projectTitle, projDescription);
        ProjectDO parentProjectData = SfMainTestUtil.createProject();
        // addProjectParent takes the child's GUID first and the parent's GUID second.
        mCoreService.addProjectParent(projectData.getId().getGuid(),parentProjectData.getId().getGuid());
        projectIds[0] = projectData.getId().getGuid();
        mCoreService.addProjectToProjectGroup(projectIds,projectGroupData.getId().getGuid());
        // getAllParents is called with the project's GUID and false, and its result is read as a
        // list of ProjectDO.
        List projectList = mCoreService.getAllParents(projectIds[0], false);
        for (Iterator it = projectList.iterator(); it.hasNext();) {
            ProjectDO projDO = (ProjectDO) it.next();
            // An entry described by neither marker is skipped. If the list holds no marked
            // entries, the loop passes without asserting anything.
            if(projDO.getDescription().equals("pgroup")){
                assertEquals(projectGroupData.getId().getGuid(), projDO.getId().getGuid());
            }
            if(projDO.getDescription().equals("primary")){
                assertEquals(parentProjectData.getId().getGuid(), projDO.getId().getGuid());
            }
        }
    }

    /**
     * Builds the chain 4 under 3 under 2, puts all three in one group, and only then places
     * project 2 under project 1. Project 1 must still belong to no group, and the members keep
     * their group after their parent links are removed.
     */
    public void testAddParentProjectForProjectGroupMember() throws Exception {
        ProjectDO projectGroupData = SfMainTestUtil.createProjectGroup();
        ProjectDO projectData1 = SfMainTestUtil.createProject();

        // Create three more projects for testing
        ProjectDO projectData2 = SfMainTestUtil.createProject();
        ProjectDO projectData3 = SfMainTestUtil.createProject();
        ProjectDO projectData4 = SfMainTestUtil.createProject();

        // Each call links the first GUID as the child of the second. These two calls make 3 a
        // child of 2, and 4 a child of 3.
        mCoreService.addProjectParent(projectData3.key().getGuid(), projectData2.key().getGuid());
        mCoreService.addProjectParent(projectData4.key().getGuid(), projectData3.key().getGuid());

        // All three chained projects are added in one call, with their GUIDs in one array.
        SfMainTestUtil.addProjectToProjectGroup(new String[]{projectData2.key().getGuid(),
                                                             projectData3.key().getGuid(),
                                                             projectData4.key().getGuid()},
                                                projectGroupData.key().getGuid());
        // This link comes after the group membership on purpose: it attaches a parent above a
        // project that is already a group member.
        mCoreService.addProjectParent(projectData2.key().getGuid(), projectData1.key().getGuid());

        DetailedProjectList projList1 = mCoreService.getProjectGroupsForProject(projectData1.getId().getGuid());
        // Becoming the parent of a group member does not place project 1 in the group, so it has
        // zero groups. Each of the three members has exactly one.
        assertEquals(0, projList1.size());
        DetailedProjectList projList2 = mCoreService.getProjectGroupsForProject(projectData2.getId().getGuid());
        assertEquals(1, projList2.size());
        DetailedProjectList projList3 = mCoreService.getProjectGroupsForProject(projectData3.getId().getGuid());
        assertEquals(1, projList3.size());
        DetailedProjectList projList4 = mCoreService.getProjectGroupsForProject(projectData4.getId().getGuid());
        assertEquals(1, projList4.size());

        // Removing every parent link from the three members must leave the group untouched.
        mCoreService.removeProjectParents(projectData2.key().getGuid());
        mCoreService.removeProjectParents(projectData3.key().getGuid());
        mCoreService.removeProjectParents(projectData4.key().getGuid());

        List projectGroupItems = mCoreService.getProjectItemsByProjectGroup(projectGroupData.key());
        // All three projects are still items of the group, so membership does not depend on the
        // parent links.
        assertEquals(3, projectGroupItems.size());
    }

    /**
     * Follows one group role through add, remove and re-add of a parent project. While the parent
     * is a group member, the group's user can create documents in the parent and in its child and
     * sees both in the all-projects list, but never in the user's own project list.
     */
    public void testPermissionInheritanceFromProjectGroupRole() throws Exception {
        UserDO oldUserData = mAuthService.getCurrentUserData();
        AccessControlService accessService = ServiceUtil.getAccessControlService();

        // create project group
        ProjectDO projectGroupData = SfMainTestUtil.createProjectGroup();
        // The group's GUID, reused for each add and remove below.
        String projectGroupId = projectGroupData.key().getGuid();

        // Create projects for testing
        ProjectDO parentData = SfMainTestUtil.createProject();
        String parentId = parentData.getId().getGuid();
        ProjectPath parentPath = parentData.getPath();
        ProjectDO child1Data = SfMainTestUtil.createProject();
        String child1Id = child1Data.getId().getGuid();
        ProjectPath childPath = child1Data.getPath();
        // The child is linked under the parent, while only the parent is ever added to the group.
        // Any permission in the child therefore has to come through that parent link.
        mCoreService.addProjectParent(child1Id, parentId);

        // create user with no project roles, add to group
        String createUser = DocumentUsers.createCreateUser(projectGroupData.getPath());
        UserDO testUserData = SfMainTestUtil.getUserData(createUser);
        mAuthService.setCurrentUser(testUserData);
        // One folder path per project, each built from the project path and the "docman.root"
        // name, used as the target of the CREATE_DOCUMENT permission checks.
        FolderPath parentFolderPath = new FolderPath(parentPath, "docman.root");
        FolderPath childFolderPath = new FolderPath(childPath, "docman.root");

        // user should not have permission in these projects
        assertFalse("User should not have permission in the parent project",
            accessService.hasPermission(parentPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, parentFolderPath));
        assertFalse("User should not have permission in the child project",
            accessService.hasPermission(childPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, childFolderPath));

        // projects should not appear in either MyProject or AllProjects tab
        ProjectList projectList = mCoreService.getUserProjects(createUser);
        assertFalse("Parent project " + parentData.getTitle() + " should not have appeared in the MyProjects tab.",
                    containsProject(projectList, parentId));
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the MyProjects tab.",
                    containsProject(projectList, child1Id));

        projectList = mCoreService.getProjectList(null);
        assertFalse("Parent project " + parentData.getTitle() + " should not have appeared in the AllProjects tab.",
                    containsProject(projectList, parentId));
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the AllProjects tab.",
                    containsProject(projectList, child1Id));

        // add project to project group
        SfMainTestUtil.addProjectToProjectGroup(new String[]{parentId}, projectGroupId);
        mAuthService.setCurrentUser(testUserData);

         // check if the user's role permission gets inherited
        assertTrue("User does not inherit role permission from project group to Parent project",
            accessService.hasPermission(parentPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, parentFolderPath));
        assertTrue("User does not inherit role permission from project group to Child project",
            accessService.hasPermission(childPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, childFolderPath));

        // parts of the inherited project group get into the AllProjects but not in MyProject tab
        projectList = mCoreService.getProjectList(null);
        assertTrue("Parent project " + parentData.getTitle() + " should have appeared in the AllProjects tab.",
                   containsProject(projectList, parentId));
        assertTrue("Child project " + child1Data.getTitle() + " should have appeared in the AllProjects tab.",
                   containsProject(projectList, child1Id));

        // The user's own project list must still leave out both projects, because the user has no
        // direct role in them.
        projectList = mCoreService.getUserProjects(createUser);
        assertFalse("Parent project " + parentData.getTitle() + " should not have appeared in the MyProjects tab.",
                    containsProject(projectList, parentId));
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the MyProjects tab.",
                    containsProject(projectList, child1Id));

        // remove project from group. the permission should be removed
        SfMainTestUtil.removeProjectsFromProjectGroup(new String[]{parentId}, projectGroupId);
        mAuthService.setCurrentUser(testUserData);

        assertFalse("Removing project from project group does not remove user's permission in the Parent project",
            accessService.hasPermission(parentPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, parentFolderPath));
        assertFalse("Removing project from project group does not remove user's permission in the Child project",
            accessService.hasPermission(childPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, childFolderPath));

        // Projects should be removed from both tabs
        projectList = mCoreService.getProjectList(null);
        assertFalse("Parent project " + parentData.getTitle() + " should not have appeared in the AllProjects tab.",
                    containsProject(projectList, parentId));
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the AllProjects tab.",
                    containsProject(projectList, child1Id));
        projectList = mCoreService.getUserProjects(createUser);
        assertFalse("Parent project " + parentData.getTitle() + " should not have appeared in the MyProjects tab.",
                    containsProject(projectList, parentId));
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the MyProjects tab.",
                    containsProject(projectList, child1Id));

        // test permission inheritance for the second time
        SfMainTestUtil.addProjectToProjectGroup(new String[]{parentId}, projectGroupId);
        mAuthService.setCurrentUser(testUserData);

        // Test permission inheritance from the project group
        assertTrue("User does not inherit role permission from project group to Parent project",
            accessService.hasPermission(parentPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, parentFolderPath));
        assertTrue("User does not inherit role permission from project group to Child project",
            accessService.hasPermission(childPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, childFolderPath));

        // parts of the inherited project group get into the AllProjects but not in MyProject tab
        projectList = mCoreService.getProjectList(null);
        assertTrue("Parent project " + parentData.getTitle() + " should have appeared in the AllProjects tab.",
                   containsProject(projectList, parentId));
        assertTrue("Child project " + child1Data.getTitle() + " should have appeared in the AllProjects tab.",
                   containsProject(projectList, child1Id));
        projectList = mCoreService.getUserProjects(createUser);
        assertFalse("Parent project " + parentData.getTitle() + " should not have appeared in the MyProjects tab.",
                    containsProject(projectList, parentId));
        assertFalse("Child project " + child1Data.getTitle() + " should not have appeared in the MyProjects tab.",
                    containsProject(projectList, child1Id));

        // Puts back the user saved at the start.
        mAuthService.setCurrentUser(oldUserData);
    }

    /**
     * A linear scan that compares each row's GUID string with projectId and stops at the first
     * match. An empty list yields false. The caller must pass a non-null list, since it is
     * iterated directly.
     */
    private boolean containsProject(ProjectList projectList, String projectId) {
        boolean found = false;
        ProjectRow projectRow = null;
        for (Iterator i = projectList.iterator(); i.hasNext();) {
            projectRow = (ProjectRow) i.next();
            if (projectRow.getId().getGuid().equals(projectId)) {
                found = true;
                break;
            }
        }
        return found;
    }
}
