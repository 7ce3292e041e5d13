package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cactus test case for RBACService role, cluster and role-request behaviour. Every service call
 * passes an empty UserSessionKey array.
 */
@SuppressWarnings("unchecked")
public class RBACServiceTest extends SfServerCactusTestCase {

    private RBACService mRBACService;
    private CoreService mCoreService;
    private AuthenticationService mAuthenticationService;
    private UserService mUserService;
    private ProjectPath mProjectPath;
    private ProjectKey mProjectId;


    /**
     * Test for listing projects based on the project_admin and tracker_admin clusters. Two more test projects and
     * three test users are created, every user is made a member of all three projects, and roles with different
     * clusters are granted so that the users have different admin levels in the projects. The projects are then
     * listed by cluster for each user, and also for an empty project list.
     */
    @SuppressWarnings("unchecked")
    public void testListProjectsByCluster() throws Exception {
        // create 3 test users
        UserDO user1 = createTestUser("usr1");
        UserDO user2 = createTestUser("usr2");
        UserDO user3 = createTestUser("usr3");

        // create 2 more test projects
        ProjectDO projectData2 = createQuickTestProject("Role", false);
        ProjectDO projectData3 = createQuickTestProject("Role", false);
        ProjectPath project2 = projectData2.getPath();

        ProjectKey projectId2 = projectData2.key();
        ProjectKey projectId3 = projectData3.key();

        // make the test users members of the test projects
        addProjectMember(projectId2, user1.getUsername());
        addProjectMember(projectId2, user2.getUsername());
        addProjectMember(projectId2, user3.getUsername());

        addProjectMember(projectId3, user1.getUsername());
        addProjectMember(projectId3, user2.getUsername());
        addProjectMember(projectId3, user3.getUsername());

        addProjectMember(mProjectId, user1.getUsername());
        addProjectMember(mProjectId, user2.getUsername());
        addProjectMember(mProjectId, user3.getUsername());

        // create role (admin test role) for user1, user3 and project1 admin
        RoleDO roleProjectP1 = mRBACService.createRole("admin test role", mProjectPath, "desc", new UserSessionKey[0]);
        mRBACService.setBlockRecurse(roleProjectP1.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.addCluster(roleProjectP1.key(),
                "project_admin",
                Resource.WILDCARD, new UserSessionKey[0]);
        mRBACService.addCluster(roleProjectP1.key(), "tracker_admin",
                Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user1.getUsername(), roleProjectP1.key(),
                roleProjectP1.getCreatedInProject());
        addUser(user3.getUsername(), roleProjectP1.key(),
                roleProjectP1.getCreatedInProject());

        // create role (tracker admin test role) for user2 and user3 and project 2 admin
        RoleDO roleTrackerP2 = mRBACService.createRole("tracker admin test role", project2, "desc",
                new UserSessionKey[0]);
        mRBACService.setBlockRecurse(roleTrackerP2.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.addCluster(roleTrackerP2.key(), "tracker_admin", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user2.getUsername(), roleTrackerP2.key(),
                roleTrackerP2.getCreatedInProject());
        addUser(user3.getUsername(), roleTrackerP2.key(),
                roleTrackerP2.getCreatedInProject());

        // create role (tracker and admin test role) for user1 and user2 and project2 admin
        RoleDO roleProjectTrackerP2 =
                mRBACService.createRole("tracker and admin test role",
                        project2, "desc", new UserSessionKey[0]);
        mRBACService.setBlockRecurse(roleProjectTrackerP2.getId().getGuid(),
                false, new UserSessionKey[0]);
        mRBACService.addCluster(roleProjectTrackerP2.key(),
                "tracker_admin", Resource.WILDCARD, new UserSessionKey[0]);
        mRBACService.addCluster(roleProjectTrackerP2.key(),
                "project_admin", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user1.getUsername(), roleProjectTrackerP2.key(),
                roleProjectTrackerP2.getCreatedInProject());
        addUser(user2.getUsername(), roleProjectTrackerP2.key(),
                roleProjectTrackerP2.getCreatedInProject());

        // create role (project admin) for user1 and project3 admin
        RoleDO roleProjectP3 = mRBACService.createRole("project admin", projectData3.getPath(), "desc",
                new UserSessionKey[0]);
        mRBACService.setBlockRecurse(roleProjectP3.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.addCluster(roleProjectP3.key(), "project_admin", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user1.getUsername(), roleProjectP3.key(), roleProjectP3.getCreatedInProject());

        // 1st test for admin user
        List projectList = new ArrayList();
        projectList.add(projectId2);
        projectList.add(projectId3);
        projectList.add(mProjectId);
        // user1 holds project_admin in all three projects through three roles: roleProjectP1 in
        // mProjectId, roleProjectTrackerP2 in project2 and roleProjectP3 in project3. So 3 results
        // are expected.
        List result = mRBACService.listProjectsByCluster("project_admin", user1.getUsername(), projectList,
                new UserSessionKey[0]);
        assertNotNull(result);
        assertEquals(3, result.size());
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            ProjectKey projectKey = (ProjectKey)iterator.next();
            assertTrue("should contain project" +
                    projectKey.getGuid(),
                    projectList.contains(projectKey));
            // Each match is removed, so a project returned twice fails the contains check on its
            // second occurrence.
            projectList.remove(projectKey);
        }
        // test for empty list.
        result = mRBACService.listProjectsByCluster("project_admin", user1.getUsername(), new ArrayList(),
                new UserSessionKey[0]);
        // An empty project list as input yields an empty result, not null.
        assertTrue("should be an empy list", result.isEmpty());

        // 2nd test for tracker admin user
        projectList = new ArrayList();
        projectList.add(projectId2);
        projectList.add(projectId3);
        projectList.add(mProjectId);
        // user2's only project_admin grant is roleProjectTrackerP2 in project2. roleTrackerP2
        // gives tracker_admin only, so exactly 1 result is expected.
        result = mRBACService.listProjectsByCluster("project_admin", user2.getUsername(), projectList,
                new UserSessionKey[0]);
        assertNotNull(result);
        assertEquals(1, result.size());
        assertTrue("should contain project" + projectId2.getGuid(), result.contains(projectId2));

        // 3rd test for the tracker_admin cluster
        projectList = new ArrayList();
        projectList.add(projectId3);
        projectList.add(mProjectId);
        // user3 has tracker_admin in mProjectId (roleProjectP1) and project2 (roleTrackerP2). Only
        // mProjectId is in this list, which gives the expected count of 1.
        result = mRBACService.listProjectsByCluster("tracker_admin", user3.getUsername(), projectList,
                new UserSessionKey[0]);
        assertNotNull(result);
        assertEquals(1, result.size());
    }

    /**
     * Test that moving a document folder removes the folder resource from the clusters of the roles holding it.
     */
    public void testMoveFolderRemovesResourceFromRoles()
            throws Exception {
        // create the document service object
        DocumentService document = ServiceUtil.getDocumentService();

        // create roles - role1 and role2
        RoleDO role1 = createRole();
        RoleDO role2 = createRole();

        String cluster = "docman_view";
        String cluster2 = "docman_edit";

        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootPath = new FolderPath(appPath, "root");

        // create top level folder to be moved
        DocumentFolderDO docFolderToMove = document.createDocumentFolder(rootPath, "topLevel1",
                "Top Level Folder Delete", "A top level folder", new UserSessionKey[0]);
        // The resource is built from the folder path before the move. This old path is what the
        // move must purge from role clusters.
        Resource resourceToDelete = new Resource("folder", docFolderToMove.getPath().getFolderPathString());

        // create top level folder to retain in RBAC
        DocumentFolderDO docFolderToStay = document.createDocumentFolder(rootPath, "topLevel2",
                "Top Level Folder Stay", "A top level folder", new UserSessionKey[0]);
        Resource resourceToStay = new Resource("folder", docFolderToStay.getPath().getFolderPathString());


        mRBACService.addCluster(role1.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        // role1 holds docman_view both on the wildcard and on the moved folder. After the move
        // only the wildcard may remain.
        mRBACService.addCluster(role1.key(), cluster, resourceToDelete, new UserSessionKey[0]);

        // role2 references the moved folder in two clusters and the kept folder in one. After the
        // move, resourceToStay must be the only resource left in any of role2's clusters.
        mRBACService.addCluster(role2.key(), cluster, resourceToDelete, new UserSessionKey[0]);
        mRBACService.addCluster(role2.key(), cluster2, resourceToDelete, new UserSessionKey[0]);
        mRBACService.addCluster(role2.key(), cluster2, resourceToStay, new UserSessionKey[0]);

        // The folder move runs as site admin.
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        // Moving topLevel1 under topLevel2 changes its path. Clusters that named the old path must
        // drop it, while topLevel2's own entry stays.
        document.moveDocumentFolder(docFolderToMove.getPath(), docFolderToStay.getPath(), new UserSessionKey[0]);

        Map clusterMap = mRBACService.listClusters(role1.key(), new UserSessionKey[0]);
        Iterator i = clusterMap.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry)i.next();
            Set resources = (Set)entry.getValue();
            Iterator j = resources.iterator();
            while (j.hasNext()) {
                Resource resource = (Resource)j.next();
                assertEquals("remaining resource should be wildcard", Resource.WILDCARD, resource);
            }
        }
        clusterMap = mRBACService.listClusters(role2.key(), new UserSessionKey[0]);
        Iterator i1 = clusterMap.entrySet().iterator();
        while (i1.hasNext()) {
            Map.Entry entry = (Map.Entry)i1.next();
            Set resources = (Set)entry.getValue();
            Iterator j = resources.iterator();
            while (j.hasNext()) {
                Resource resource = (Resource)j.next();
                assertEquals("remaining resource should be non-moved folder", resourceToStay, resource);
            }
        }

    }


    public void testListRolesInheritedFromProject() throws Exception {
        Operation operation = ArtifactType.CATEGORY_VIEW.VIEW;
        ProjectDO parentProject = createQuickTestProject("rvwp", false);
        ProjectDO childProject = createQuickTestProject("rvwc", false);

        UserDO siteAdmin = mUserService.getAdminUserData();
        // The current user is saved so it can be restored after the temporary switch to site
        // admin.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]);
        // Adding a project parent is done as site admin. The previous user is restored right
        // after, so role creation below runs as that user.
        mAuthenticationService.setCurrentUser(siteAdmin);

        // this is needed to retrieve the roles inherited from parent projects
        mCoreService.addProjectParent(childProject.getId().getGuid(), parentProject.getId().getGuid(),
                new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(currentUser);

        UserDO user1 = createTestUser("role");
        addProjectMember(parentProject.key(), user1.getUsername());

        // create and delete a role holding the view operation
        RoleDO accessRole1 = mRBACService.createRole(generateRandomString(8), parentProject.getPath(),
                "role that can access", new UserSessionKey[0]);
        mRBACService.addOperation(accessRole1.key(), operation, Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user1.getUsername(), accessRole1.key(), parentProject.getPath());

        // create and delete a role with non-seeable operation
        RoleDO accessRole2 = mRBACService.createRole(generateRandomString(8), parentProject.getPath(),
                "role that can access", new UserSessionKey[0]);
        mRBACService.addOperation(accessRole2.key(), ArtifactType.CATEGORY_EDIT.EDIT,
                Resource.WILDCARD, new UserSessionKey[0]);
        // accessRole2 holds only EDIT, has no user, and is blocked from recursion. It is not in
        // the expected set below, so returning it fails the test.
        mRBACService.setBlockRecurse(accessRole2.key().getGuid(), true, new UserSessionKey[0]);

        // create and delete a site-wide role
        RoleDO accessRole3 = mRBACService.createSiteWideRole(generateRandomString(8), "role that can access",
                new UserSessionKey[0]);
        mRBACService.addOperation(accessRole3.key(), operation, Resource.WILDCARD, new UserSessionKey[0]);
        // The site-wide role is granted at the root project path rather than in the parent
        // project.
        mRBACService.addUser(user1.getUsername(), accessRole3.key(), ProjectPath.ROOT_PROJECT_PATH,
                new UserSessionKey[0]);

        // create and delete a global role
        RoleDO accessRole4 = mRBACService.createGlobalRole(generateRandomString(8), "role that can access",
                new UserSessionKey[0]);
        mRBACService.addOperation(accessRole4.key(), operation, Resource.WILDCARD, new UserSessionKey[0]);
        // The global role is granted in the parent project's context, like the project role
        // accessRole1.
        addUser(user1.getUsername(), accessRole4.key(), parentProject.getPath());

        List projectPaths = new ArrayList();
        // Queries inherited roles for user1 by the parent project's path string.
        projectPaths.add(parentProject.getPath().getPathString());
        RoleList inheritedRoleList = mRBACService
                .listRolesInheritedFromProject(projectPaths, user1.getId().getGuid(), new UserSessionKey[0]);
        ArrayList rolesToBeChecked = new ArrayList();
        rolesToBeChecked.add(accessRole1.key().getGuid());
        rolesToBeChecked.add(accessRole3.key().getGuid());
        rolesToBeChecked.add(accessRole4.key().getGuid());

        // Every returned role must be one of accessRole1, accessRole3 or accessRole4.
        for (Iterator iterator = inheritedRoleList.iterator(); iterator.hasNext();) {
            RoleRow roleRow = (RoleRow) iterator.next();
            assertTrue(rolesToBeChecked.contains(roleRow.getId().getGuid()));

        }
        // All four roles are deleted, including accessRole2, so they do not remain for other
        // tests.
        mRBACService.deleteRole(accessRole1.key(), new UserSessionKey[0]);
        mRBACService.deleteRole(accessRole2.key(), new UserSessionKey[0]);
        mRBACService.deleteRole(accessRole3.key(), new UserSessionKey[0]);
        mRBACService.deleteRole(accessRole4.key(), new UserSessionKey[0]);
    }

    public void testListRequestableRolesByProject() throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]);
        UserDO siteAdmin = mUserService.getAdminUserData();
        // Role and project setup here runs as site admin. The captured user is restored at the end
        // of the test.
        mAuthenticationService.setCurrentUser(siteAdmin);

        RoleDO[] requestableRoles = new RoleDO[3];
        RoleDO[] nonRequestableRoles = new RoleDO[4];

        ProjectDO parentProject = createQuickTestProject("rqst", false);
        ProjectDO childProject = createQuickTestProject("rqst", false);
        mCoreService.addProjectParent(childProject.getId().getGuid(), parentProject.getId().getGuid(),
                new UserSessionKey[0]);
        // The baseline is taken after the parent link is set, because the child can already see
        // requestable roles created elsewhere. The assertion below compares against this count
        // rather than an absolute number.
        int initialCount = mRBACService.listRequestableRolesByProject(childProject.getPath(), new UserSessionKey[0])
                .getRowCount();

        requestableRoles[0] = mRBACService.createRole(getRandomSfName("role"), parentProject.getPath(),
                                       "requestable role ", true, new UserSessionKey[0]);
        nonRequestableRoles[0] = mRBACService.createRole(getRandomSfName("role"), parentProject.getPath(),
                                       "non-requestable role", false, new UserSessionKey[0]);

        requestableRoles[1] = mRBACService.createRole(getRandomSfName("role"), childProject.getPath(),
                                       "requestable role ", true, new UserSessionKey[0]);
        nonRequestableRoles[1] = mRBACService.createRole(getRandomSfName("role"), childProject.getPath(),
                                       "non-requestable role", false, new UserSessionKey[0]);

        requestableRoles[2] = mRBACService.createGlobalRole(getRandomSfName("glob"), "requestable role", true,
                new UserSessionKey[0]);
        nonRequestableRoles[2] = mRBACService.createGlobalRole(getRandomSfName("glob"), "non-requestable role", false,
                new UserSessionKey[0]);

        // A site-wide role is created without a requestable flag and is expected not to be
        // counted.
        nonRequestableRoles[3] = mRBACService.createSiteWideRole(getRandomSfName("site"), "description",
                new UserSessionKey[0]);

        RoleList requestableRolesList = mRBACService.listRequestableRolesByProject(childProject.getPath(),
                new UserSessionKey[0]);
        // Three new roles are expected: the requestable role in the parent (seen through the
        // parent link), the one in the child, and the global one. Non-requestable and site-wide
        // roles add nothing.
        assertEquals("Requestable roles count", initialCount + 3, requestableRolesList.getRowCount());

        for (int i = 0; i < 2; i++) {
            assertTrue("Role " + requestableRoles[i].getId() + "not found in the requestable roles list",
                    checkRoleInList(requestableRolesList, requestableRoles[i]));
            mRBACService.deleteRole(requestableRoles[i].key(), new UserSessionKey[0]);
        }

        for (int i = 0; i < 3; i++) {
            assertFalse("Role " + nonRequestableRoles[i].getId() + "found in the requestable roles list",
                    checkRoleInList(requestableRolesList, nonRequestableRoles[i]));
            mRBACService.deleteRole(nonRequestableRoles[i].key(), new UserSessionKey[0]);
        }

         mAuthenticationService.setCurrentUser(currentUser);
    }

    public void testRequestingProjectRole() throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]);
        ProjectDO projectDO = createQuickTestProject("role", false);
        UserDO testUser = createTestUser("role");
        UserDO projectAdmin = createTestUser("admn");

        RoleDO roleDO = mRBACService.createRole(getRandomSfName("role"), projectDO.getPath(),
                "non requestable role", false, new UserSessionKey[0]);
        // project_admin on this role makes projectAdmin an admin of projectDO. The role is created
        // non-requestable for the first check.
        mRBACService.addCluster(roleDO.key(), "project_admin", Resource.WILDCARD, new UserSessionKey[0]);
        mRBACService.addUser(projectAdmin.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);

        // try requesting a non-requestable role
        mAuthenticationService.setCurrentUser(testUser);
        try {
            mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow requesting a role whose requestable property is false");
        } catch (RoleNotRequestableException e) {
        }

        // try requesting a role in a different project context
        try {
            // roleDO is reassigned to a requestable role here, and all later steps use it.
            // projectAdmin keeps the first, project_admin role, so it still counts as a project
            // admin below.
            roleDO = mRBACService.createRole(getRandomSfName("role"), projectDO.getPath(),
                    "requestable role", true, new UserSessionKey[0]);
            // The role belongs to projectDO but is requested in mProjectPath. A mismatched project
            // context raises RoleNotRequestableException even though the role is requestable.
            mRBACService.requestRole(roleDO.key(), mProjectPath, new UserSessionKey[0]);
            fail("Should not allow requesting a role in a different project context");
        } catch (RoleNotRequestableException e) {
        }

        // try requesting a role by an unauthorized user
        try {
            // testUser is still not a member of projectDO, so a requestable role in the right
            // context is refused with CannotRequestRoleException.
            mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow requesting a role by a non-project-member");
        } catch (CannotRequestRoleException e) {
        }

        // try requesting a role by a project-admin
        mAuthenticationService.setCurrentUser(projectAdmin);
        try {
            // projectAdmin holds project_admin in projectDO through the first role, and such a
            // user may not request roles there.
            mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow requesting a role by a project-admin");
        } catch (CannotRequestRoleException e) {
        }

        // try requesting a role that is already granted
        mRBACService.addUser(testUser.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(testUser);
        try {
            mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow requesting a role that is already granted");
        } catch (ObjectAlreadyExistsException e) {
        }
        // Revokes the grant so the auto-grant steps start from a user without the role.
        mRBACService.removeUser(testUser.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);

        // request an auto-granted role and check for request grant. No grant request should be generated in this case
        mRBACService.makeRoleAutoGranted(roleDO.key().getGuid(), projectDO.key(), true, new UserSessionKey[0]);
        // With auto-grant on, the request grants the role at once instead of recording a request.
        // The checks below expect exactly one role held and no pending request.
        mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);

        RoleList userRoleList = mRBACService.listRolesByUser(testUser.getUsername(), projectDO.getPath(), true,
                new UserSessionKey[0]);
        // Exactly one role is expected for testUser in projectDO: the auto-granted one.
        assertTrue("should contain one role", userRoleList.size() == 1);
        RoleRow userRole = (RoleRow) userRoleList.get(0);
        assertEquals("Role Id should match", roleDO.key(), userRole.getId());
        try {
            // Granting again fails because the auto-granted membership already exists.
            mRBACService.addUser(testUser.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow granting role, as the role is already auto-granted");
        } catch (ObjectAlreadyExistsException e) {
        }

        List roleRequestsByUser = mRBACService.listRequestedRolesByUserAndProject(testUser.key().getGuid(),
                projectDO.key().getGuid(), new UserSessionKey[0]);
        assertTrue("should be an empty list", roleRequestsByUser.isEmpty());
        // Revokes the auto-granted role so the next request starts from an ungranted user.
        mRBACService.removeUser(testUser.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);

        // request a non-auto-granted role and check for grant request. A grant request should be generated in this case
        mRBACService.makeRoleAutoGranted(roleDO.key().getGuid(), projectDO.key(), false, new UserSessionKey[0]);
        // With auto-grant off, the request only records a pending request. The user list checked
        // below must stay empty.
        mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);

        roleRequestsByUser = mRBACService.listRequestedRolesByUserAndProject(testUser.key().getGuid(),
                projectDO.key().getGuid(), new UserSessionKey[0]);
        assertTrue("should contain the role request", roleRequestsByUser.contains(roleDO.key().getGuid()));

        userRoleList = mRBACService.listRolesByUser(testUser.getUsername(), projectDO.getPath(), true,
                new UserSessionKey[0]);
        assertTrue("should be an empty list", userRoleList.isEmpty());

        // request a non-autogranted role that is already requested
        try {
            // A second request while one is pending raises DuplicateRoleRequestException, which is
            // separate from ObjectAlreadyExistsException for an existing grant.
            mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow requesting a role that is already requested");
        } catch (DuplicateRoleRequestException e) {
        }

        // grant the requested role, which was not auto-granted
        try {
            // A pending request does not block a direct grant; only an existing membership would.
            mRBACService.addUser(testUser.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
        } catch (ObjectAlreadyExistsException e) {
            fail("Should allow granting role, as the role is not auto-granted");
        }

        // The project is deleted as site admin. The user captured at the start is restored
        // afterwards so later tests run as the same user.
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        mCoreService.deleteProject(projectDO.key(), new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(currentUser);
    }

}
