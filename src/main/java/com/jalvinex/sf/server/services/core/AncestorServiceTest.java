package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.ChildProjectsFoundException;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ProjectGroupType;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ScmAppFolderType;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.WikiPageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This TestCase will validate the hierarchical relationship between
 * the Projects and Project Groups.
 */
public class AncestorServiceTest extends SfServerCactusTestCase {

    // services
    CoreService mCoreService;
    UserService mUserService;
    AuthenticationService mAuthService;
    RBACService mRbacService;
    AccessControlService mAccessService;

    // test data
    UserDO mUserDO;
    /**
     * Guid of the top-level projects branch; top-level projects are expected to list it as an
     * ancestor.
     */
    String mProjectsProjectId;
    /**
     * Guid of the top-level project groups branch; project groups are expected to list it as an
     * ancestor.
     */
    String mProjectGroupsId;
    ProjectDO mProjectData;
    ProjectDO mChildProjectData;
    ProjectDO mGrandChildProjectData;
    ProjectDO mProjectGroupData;
    RoleDO mRoleDO;

    public AncestorServiceTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();

        // Instantiate the service objects
        mUserService = ServiceUtil.getUserService();
        mAuthService = ServiceUtil.getAuthenticationService();
        mCoreService = ServiceUtil.getCoreService();
        mRbacService = ServiceUtil.getRBACService();
        mAccessService = ServiceUtil.getAccessControlService();

        // Make the client admin the current user
        mAuthService.setCurrentUser(SfMainTestUtil.getUserData("admin"));

        // Get the ID's for the top level projects and project groups
        mProjectsProjectId = mCoreService.getProjectKey(ProjectPath.PROJECTS_BRANCH,
                new UserSessionKey[]{}).getGuid();
        mProjectGroupsId = mCoreService.getProjectKey(ProjectPath.PROJECT_GROUPS_BRANCH,
                new UserSessionKey[]{}).getGuid();

        // Instantiate member variables
        mUserDO = SfMainTestUtil.createUser("usr");
        mRoleDO = SfMainTestUtil.createSiteWideRole();
        mProjectData = SfMainTestUtil.createProject();
        mChildProjectData = SfMainTestUtil.createProject();
        mGrandChildProjectData = SfMainTestUtil.createProject();
        mProjectGroupData = SfMainTestUtil.createProjectGroup();
    }

    protected void tearDown() throws Exception {
        super.tearDown();

        RBACService rbac = ServiceUtil.getRBACService();
        // The role is removed with an HTTP session key, unlike the empty key arrays used by the
        // other service calls here.
        rbac.deleteRole(mRoleDO.key(), new UserSessionKey[]{HttpTestUtil.getSessionKey()});

        // Delete the projects ourselves
        try {
            SfMainTestUtil.deleteProject(mGrandChildProjectData.key());
        } catch (NoSuchObjectException e) { /* ok */ }
        try {
            SfMainTestUtil.deleteProject(mChildProjectData.key());
        } catch (NoSuchObjectException e) { /* ok */ }
        try {
            SfMainTestUtil.deleteProject(mProjectData.key());
        } catch (NoSuchObjectException e) { /* ok */ }
    }

    /**
     * Ensure that site-wide permissions are inherited down into any
     * projects created beneath the top level project or project groups
     */
    public void testSiteWideRolePermissions() throws Exception {

        initializeProjectHierarchy();

        // Add the user to the site-wide role
        SfMainTestUtil.addUserToSiteWideRole(mUserDO.getUsername(), mRoleDO.key());

        // Verify the permissions
        boolean status = mAccessService.hasGeneralPermission(mUserDO.getUsername(),
                mProjectData.getPath(), TrackerType.CATEGORY_ADMIN.ADMIN,
                new UserSessionKey[]{});
        assertTrue("User's site-wide role permission are not inherited to top level project",
                status);
        status = mAccessService.hasGeneralPermission(mUserDO.getUsername(),
                mChildProjectData.getPath(), WikiPageType.CATEGORY_ADMIN.ADMIN,
                new UserSessionKey[]{});
        assertTrue("User's site-wide role permission are not inherited to subprojects",
                status);
        status = mAccessService.hasGeneralPermission(mUserDO.getUsername(),
                mGrandChildProjectData.getPath(), ScmAppFolderType.CATEGORY_VIEW.VIEW,
                new UserSessionKey[]{});
        assertTrue("User's site-wide role permission are not inherited to 2nd level subprojects",
                status);
        status = mAccessService.hasGeneralPermission(mUserDO.getUsername(),
                mProjectGroupData.getPath(), ProjectGroupType.CATEGORY_ADMIN.ADMIN,
                new UserSessionKey[]{});
        assertTrue("User's site-wide role permission are not giving permissions to Project Groups",
                status);

        // Turning on block-recurse for the site-wide role should remove its permissions on every
        // project in the chain but keep them on the project group, as the asserts below require.
        mRbacService.setBlockRecurse(mRoleDO.getId().getGuid(), true, new UserSessionKey[]{});

        // Verify the role is blocked for inheritance
        status = mAccessService.hasGeneralPermission(mUserDO.getUsername(),
                mProjectData.getPath(), TrackerType.CATEGORY_ADMIN.ADMIN,
                new UserSessionKey[]{});
        assertFalse("Enabling PreventInheritance did not block inheriting permissions to top level project",
                status);
        status = mAccessService.hasGeneralPermission(mUserDO.getUsername(),
                mChildProjectData.getPath(), WikiPageType.CATEGORY_ADMIN.ADMIN,
                new UserSessionKey[]{});
        assertFalse("Enabling PreventInheritance did not block inheriting permissions to subprojects",
                status);
        status = mAccessService.hasGeneralPermission(mUserDO.getUsername(),
                mGrandChildProjectData.getPath(), ScmAppFolderType.CATEGORY_VIEW.VIEW,
                new UserSessionKey[]{});
        assertFalse("Enabling PreventInheritance did not block inheriting permissions to 2nd level subprojects",
                status);
        status = mAccessService.hasGeneralPermission(mUserDO.getUsername(),
                mProjectGroupData.getPath(), ProjectGroupType.CATEGORY_ADMIN.ADMIN,
                new UserSessionKey[]{});
        // Project groups keep the role's permission even with inheritance blocked.
        assertTrue("Enabling Prevent Inheritance blocked user's site-wide role permissions to Project Group",
                status);
    }

    /**
     * Add a project to a project group that already exists in a project hierarchy.
     * Verify the hierarchy-relationship entries are created correctly.
     */
    public void testAddingToProjectGroupFromExistingHierarchy() throws Exception {

        String projectId = mProjectData.key().getGuid();
        String childProjectId = mChildProjectData.key().getGuid();
        String grandChildProjectId = mGrandChildProjectData.key().getGuid();
        String projectGroupId = mProjectGroupData.key().getGuid();

        // Parent the projects to create a hierarchy
        mCoreService.addProjectParent(grandChildProjectId, childProjectId,
                new UserSessionKey[]{});
        mCoreService.addProjectParent(childProjectId, projectId,
                new UserSessionKey[]{});

        // Add the top level project to a project group
        SfMainTestUtil.addProjectToProjectGroup(new String[]{projectId}, projectGroupId);

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mProjectGroupData, true, new String[]{mProjectGroupsId});
        verifyAncestorEntries(mProjectData, true, new String[]{mProjectsProjectId, projectGroupId});
        // Non-top-level projects list their group and their parent chain, but not the projects
        // branch root.
        verifyAncestorEntries(mChildProjectData, false, new String[]{projectGroupId, projectId});
        verifyAncestorEntries(mGrandChildProjectData, false,
                new String[]{projectGroupId, projectId, childProjectId});

        // Add the subproject to the same project group
        SfMainTestUtil.addProjectToProjectGroup(new String[]{childProjectId}, projectGroupId);

        // Create and add a second project group to the child project
        ProjectDO projectGroup2Data = SfMainTestUtil.createProjectGroup();
        String projectGroup2Id = projectGroup2Data.key().getGuid();
        SfMainTestUtil.addProjectToProjectGroup(new String[]{childProjectId}, projectGroup2Id);

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mGrandChildProjectData, false,
                new String[]{projectGroupId, projectGroup2Id, projectId, childProjectId});

        // Remove the child project from the first project group (it is still under the top level project)
        SfMainTestUtil.removeProjectsFromProjectGroup(new String[]{childProjectId}, projectGroupId);

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mGrandChildProjectData, false,
                new String[]{projectGroupId, projectGroup2Id, projectId, childProjectId});

        // Remove the top level project from the first project group
        SfMainTestUtil.removeProjectsFromProjectGroup(new String[]{projectId}, projectGroupId);

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mGrandChildProjectData, false,
                new String[]{projectGroup2Id, projectId, childProjectId});

        // Remove the child project from the second project group
        SfMainTestUtil.removeProjectsFromProjectGroup(new String[]{childProjectId}, projectGroup2Id);

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mGrandChildProjectData, false, new String[]{projectId, childProjectId});
    }

    /**
     * Add a project to a project group, then add a child to the member project.
     * Verify the hierarchy-relationship entries are created correctly.
     */
    public void testCreatingChildProjectToMemberProject() throws Exception {

        String projectId = mProjectData.key().getGuid();
        String childProjectId = mChildProjectData.key().getGuid();
        String grandChildProjectId = mGrandChildProjectData.key().getGuid();
        String projectGroupId = mProjectGroupData.key().getGuid();

        // Add the top level project to a project group
        SfMainTestUtil.addProjectToProjectGroup(new String[]{projectId}, projectGroupId);

        // Parent the child project to the top level project
        mCoreService.addProjectParent(childProjectId, projectId, new UserSessionKey[]{});

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mChildProjectData, false, new String[]{projectGroupId, projectId});

        // Add the child project to the project group
        SfMainTestUtil.addProjectToProjectGroup(new String[]{childProjectId}, projectGroupId);

        // Parent the grand child project to the child project
        mCoreService.addProjectParent(grandChildProjectId, childProjectId, new UserSessionKey[]{});

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mGrandChildProjectData, false,
                new String[]{projectGroupId, projectId, childProjectId});

        // Remove the child from the project group
        SfMainTestUtil.removeProjectsFromProjectGroup(new String[]{childProjectId}, projectGroupId);

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mGrandChildProjectData, false,
                new String[]{projectGroupId, projectId, childProjectId});

        // Remove the grand child's parent
        mCoreService.removeProjectParents(grandChildProjectId, new UserSessionKey[]{});

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mGrandChildProjectData, true, new String[]{mProjectsProjectId});
    }

    /**
     * Change the parent of a child project to a different project, and verify the
     * ancestor records are changed accordingly.
     */
    public void testChangeParentProject() throws Exception {

        String projectId = mProjectData.key().getGuid();
        String childProjectId = mChildProjectData.key().getGuid();
        String grandChildProjectId = mGrandChildProjectData.key().getGuid();
        String projectGroupId = mProjectGroupData.key().getGuid();

        // Parent the projects together
        mCoreService.addProjectParent(childProjectId, projectId, new UserSessionKey[]{});
        mCoreService.addProjectParent(grandChildProjectId, childProjectId, new UserSessionKey[]{});

        // Add the parent project to a project group
        SfMainTestUtil.addProjectToProjectGroup(new String[]{projectId}, projectGroupId);

        // Create a second parent project and a project group
        ProjectDO projectData = SfMainTestUtil.createProject();
        ProjectDO projectGroup2Data = SfMainTestUtil.createProjectGroup();

        // Add the second parent project to a second project group
        SfMainTestUtil.addProjectToProjectGroup(new String[]{projectData.key().getGuid()},
                projectGroup2Data.key().getGuid());

        // Change the grand child's parent project to a second node in the hierarchy
        mCoreService.addProjectParent(grandChildProjectId, projectData.key().getGuid(),
                new UserSessionKey[]{});

        // Only the new parent and that parent's group remain; the old parent, child and first
        // group are gone.
        verifyAncestorEntries(mGrandChildProjectData, false,
                new String[]{projectGroup2Data.key().getGuid(), projectData.key().getGuid()});

        // Remove the grand child's parent
        mCoreService.removeProjectParents(grandChildProjectId, new UserSessionKey[]{});

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mGrandChildProjectData, true, new String[]{mProjectsProjectId});
    }

    /**
     * Deleting a project from the middle of a chain must reattach its descendants to the deleted
     * project's parent.
     */
    public void testDeleteProjectFromHierarchy() throws Exception {

        String projectId = mProjectData.key().getGuid();
        String childProjectId = mChildProjectData.key().getGuid();
        String grandChildProjectId = mGrandChildProjectData.key().getGuid();
        String projectGroupId = mProjectGroupData.key().getGuid();

        SfMainTestUtil.addProjectToProjectGroup(new String[]{projectId}, projectGroupId);

        // Parent the projects to create a hierarchy
        mCoreService.addProjectParent(childProjectId, projectId, new UserSessionKey[]{});
        mCoreService.addProjectParent(grandChildProjectId, childProjectId, new UserSessionKey[]{});

        // Delete the desired child project
        mCoreService.deleteProject(mChildProjectData.key(), true, true,
                new UserSessionKey[]{});

        // The grandchild now hangs directly under the top-level project and still inherits its
        // group.
        verifyAncestorEntries(mGrandChildProjectData, false, new String[]{projectGroupId, projectId});

        // Delete the parent project
        mCoreService.deleteProject(mProjectData.key(), true, true, new UserSessionKey[]{});

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mGrandChildProjectData, true, new String[]{mProjectsProjectId});
    }

    /*
     * Test deleting a project group which has member projects
     */
    public void testDeleteProjectGroup() throws Exception {

        ProjectDO projectGroupData = SfMainTestUtil.createProjectGroup();
        ProjectDO projectData1 = SfMainTestUtil.createProject();
        ProjectDO projectData2 = SfMainTestUtil.createProject();
        ProjectDO projectData3 = SfMainTestUtil.createProject();

        String projectGroupId = projectGroupData.key().getGuid();
        // These ids are taken from getId() while the group id comes from key(). Both are compared
        // as guid strings in the ancestor checks.
        String p1 = projectData1.getId().getGuid();
        String p2 = projectData2.getId().getGuid();
        String p3 = projectData3.getId().getGuid();

        // Parent the projects to create a hierarchy
        mCoreService.addProjectParent(p2, p1, new UserSessionKey[]{});

        // Add the desired projects to the project group
        SfMainTestUtil.addProjectToProjectGroup(new String[]{p1, p3}, projectGroupId);

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(projectGroupData, true, new String[]{mProjectGroupsId});
        verifyAncestorEntries(projectData1, true, new String[]{mProjectsProjectId, projectGroupId});
        // p2 is not a member itself but inherits the group through p1.
        verifyAncestorEntries(projectData2, false, new String[]{projectGroupId, p1});
        verifyAncestorEntries(projectData3, true, new String[]{mProjectsProjectId, projectGroupId});

        try {
            // Without the force flag, a group that still has members must be refused with
            // ChildProjectsFoundException.
            mCoreService.deleteProjectGroup(projectGroupData.key(), false, new UserSessionKey[]{});
            fail("Able to delete project group which has member projects");
        } catch (ChildProjectsFoundException e) {
            assertEquals("Member projects found for this project group. Cannot delete this project group.",
                    e.getErrorMessage());
        }

        try {
            // The force flag deletes the group despite its members.
            mCoreService.deleteProjectGroup(projectGroupData.key(), true, new UserSessionKey[]{});
        } catch (ChildProjectsFoundException e) {
            fail("Unable to force delete project group which has member projects");
        }

        try {
            // A third delete attempt is expected to find nothing, which confirms the forced delete
            // went through.
            mCoreService.deleteProjectGroup(projectGroupData.key(), false, new UserSessionKey[]{});
            fail("Able to locate a deleted project group");
        } catch (NoSuchObjectException e) { /* OK. Cannot locate a deleted project group */ }

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(projectData1, true, new String[]{mProjectsProjectId});
        verifyAncestorEntries(projectData2, false, new String[]{p1});
        verifyAncestorEntries(projectData3, true, new String[]{mProjectsProjectId});

        // Delete the desired projects
        mCoreService.deleteProject(projectData1.key(), true, true, new UserSessionKey[]{});
        mCoreService.deleteProject(projectData2.key(), true, true, new UserSessionKey[]{});
        mCoreService.deleteProject(projectData3.key(), true, true, new UserSessionKey[]{});
    }

    /**
     * Ensures the initial conditions for the following project hierarchy:
     *
     *               Projects
     *              (Top Level)
     *                  |
     *                  |
     *
     *            *************
     *            *  mProject *  (Non Member)
     *            *************
     *                  |
     *                  |
     *                  |
     *            *****************
     *            * mChildProject *  (Non Member)
     *            *****************
     *                  |
     *                  |
     *                  |
     *        *********************
     *        * mGrandChildProject *  (Non Member)
     *        *********************
     *
     */
    private void initializeProjectHierarchy() throws Exception {

        String projectId = mProjectData.key().getGuid();
        String childProjectId = mChildProjectData.key().getGuid();
        String grandChildProjectId = mGrandChildProjectData.key().getGuid();

        // Parent the child project to the toplevel project to create a hierarchy
        mCoreService.addProjectParent(grandChildProjectId, childProjectId, new UserSessionKey[]{});
        // The grandchild is parented first; the verification below checks only the final chain, so
        // the order of the two calls is not tested.
        mCoreService.addProjectParent(childProjectId, projectId, new UserSessionKey[]{});

        // Verify the hierarchical-entries were created correctly
        verifyAncestorEntries(mProjectData, true, new String[]{mProjectsProjectId});
        // The child is not checked directly; its entry is covered by the grandchild's chain.
        verifyAncestorEntries(mGrandChildProjectData, false, new String[]{projectId, childProjectId});
    }

    /**
     * Verifies the hierarchical-relationship entries against a list of valid ancestors
     *
     * @param projectData   project who's ancestor entries should be verified
     * @param topLevel      indicates if the project is a top level project or project group
     * @param validAncestors a list of valid ancestors of the project
     */
    private void verifyAncestorEntries(ProjectDO projectData, boolean topLevel,
                                       String[] validAncestors) throws Exception {

        // Arrays.asList returns a fixed-size list whose remove throws
        // UnsupportedOperationException, so it is copied into an ArrayList that the loop below can
        // shrink.
        List ancestors = new ArrayList(Arrays.asList(validAncestors));

        // The topLevel flag is passed straight through; callers pass true for projects or groups
        // directly under a branch root, and only then do they expect that root among the
        // ancestors.
        List projects = mCoreService.getAllParents(projectData.key().getGuid(), topLevel,
                new UserSessionKey[]{});

        // Make sure each ancestor parent is found in the list of projects
        for (Iterator i = projects.iterator(); i.hasNext();) {
            String id = ((ProjectDO) i.next()).key().getGuid();

            assertTrue("Wrong ancestor parent entry found for " + projectData.getTitle() + ": " + id,
                    ancestors.remove(id));
        }

        // Whatever is left was expected but never returned. Example: expected {G, P}, returned
        // [P], leaves [G] and fails.
        assertEquals("There are more ancestor parents than expected for " + projectData.getTitle()
                + " : " + ancestors.toString(), 0, ancestors.size());
    }
}
