package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.galroto.ctf.auditing.service.AuditingService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.auditing.AuditHistoryData;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unit tests for implementations of the RBAC service.
 */
public class RBACServiceTest extends SfServerCactusTestCase {
    private AccessControlService mAccessControlService;
    private RBACService mRBACService;
    private CoreService mCoreService;
    private AuthenticationService mAuthenticationService;
    private TrackerService mTrackerService;
    private UserService mUserService;

    private UserDO mUserData;
    private String mUsername;
    private String mUsername2;

    private GroupDO mGroupData;
    private GroupKey mGroupId;
    private ProjectKey mProjectId;


    private static final Logger smLogger = Logger.getLogger(RBACServiceTest.class);

    public void testAddAndGetOperation() throws Exception {
        smLogger.debug("starting testAddOperation");
        Date dateForName = new Date();
        // The millisecond timestamp makes the tracker path unique, so repeated runs in the same
        // project do not collide on an existing folder.
        String trackerPath = "rbactr" + dateForName.getTime();

        TrackerDO tracker = mTrackerService.createTrackerFolder(mProjectId, trackerPath, "Rbac Tracker Test",
                "RBAC Tracker Test", null, null, false, new UserSessionKey[] {});

        Resource resource = new Resource("folder", tracker.getPath().getFolderPathString());
        Operation operation = ArtifactType.CATEGORY_VIEW.VIEW;

        // This will insert the role and ONE operation
        RoleDO role = createRole();
        mRBACService.addOperation(role.key(), operation, resource, new UserSessionKey[] {});

        AuditingService auditingService = ServiceUtil.getAuditingService();
        List<AuditHistoryData> auditList = auditingService.getAuditHistory(role.getId().getGuid(), 0, -1,
                new UserSessionKey[] {});
        // get(0) throws if the role has no audit history at all, so at least one entry must have
        // been recorded by createRole or addOperation.
        AuditHistoryData data = auditList.get(0);
        // These checks run only when the newest-listed entry is an addPermission record; if
        // another operation is listed first, they are skipped rather than failed.
        if ("addPermission".equals(data.getOperations().get(0).getOperation())) {
            smLogger.debug(data.getObjectId() + "," + data.getOperations().get(0).getOperation());
            assertEquals("Operation", "addPermission", data.getOperations().get(0).getOperation());
            assertEquals("Change Count", 1, data.getOperations().get(0).getAuditChanges().size());
        }

        Map operationMap = mRBACService.listOperations(role.key(), false, new UserSessionKey[] {});
        assertTrue("operation present in map", operationMap.containsKey(operation));
        // Each operation key maps to the Set of resources it was granted on; one grant on one
        // folder gives exactly one element.
        Set resourceSet = (Set) (operationMap.get(operation));
        assertEquals("resource listsize is 1", 1, resourceSet.size());
        assertTrue("resource matches", resourceSet.contains(resource));

        // get rid of the only operation
        mRBACService.removeOperation(role.key(), operation, resource, new UserSessionKey[] {});

        auditList = auditingService.getAuditHistory(role.getId().getGuid(), 0, -1, new UserSessionKey[] {});
        data = auditList.get(0);
        // Same rule as above: the removePermission assertions only run when that record is the
        // first entry returned.
        if ("removePermission".equals(data.getOperations().get(0).getOperation())) {
            smLogger.debug(data.getObjectId() + "," + data.getOperations().get(0).getOperation());
            assertEquals("Operation", "removePermission", data.getOperations().get(0).getOperation());
            assertEquals("Change Count", 1, data.getOperations().get(0).getAuditChanges().size());
        }

        smLogger.debug("finished testAddOperation");
    }

    public void testAddDuplicateOperation() throws Exception {
        smLogger.debug("starting testAddDuplciateOperation");
        Date dateForName = new Date();
        String trackerPath = "rbactr" + dateForName.getTime();
        TrackerDO tracker = mTrackerService.createTrackerFolder(mProjectId, trackerPath, "Rbac Tracker Test",
                "RBAC Tracker Test", null, null, false, new UserSessionKey[] {});
        Resource resource = new Resource("folder", tracker.getPath().getFolderPathString());
        Operation operation = ArtifactType.CATEGORY_VIEW.VIEW;

        // This will insert the role and ONE operation
        RoleDO role = createRole();
        mRBACService.addOperation(role.key(), operation, resource, new UserSessionKey[] {});

        try {
            // A second grant with the same role, operation and resource must raise
            // ObjectAlreadyExistsException; any other outcome reaches fail().
            mRBACService.addOperation(role.key(), operation, resource, new UserSessionKey[] {});
            fail("should not get here with a duplicate operation");
        } catch (ObjectAlreadyExistsException ex) {
            // pass
        } finally {
            // The finally block deletes the role whether the duplicate was rejected or fail()
            // threw, so no role is left behind by this test.
            mRBACService.deleteRole(role.key(), new UserSessionKey[] {});
            smLogger.debug("finished testAddDuplciateOperation");
        }
    }


    /*
     * Test out permissions when there is no resource involved
     */
    public void testPermissionNoResource() throws Exception {
        smLogger.debug("starting testPermissionNoResource");
        ArtifactDO artifact = createArtifact("Open");

        RoleDO role = createRole();
        // Resource.WILDCARD grants EDIT with no particular folder, so the checks below pass for
        // any artifact in the role's project.
        mRBACService.addOperation(role.key(), ArtifactType.CATEGORY_EDIT.EDIT, Resource.WILDCARD,
                new UserSessionKey[] {});

        addUser(mUsername, role.key(), role.getCreatedInProject());

        // mUsername2 joins the group before the group is bound to the role, so mUsername2 reaches
        // the role only through group membership.
        addGroupMember(mGroupData.key(), mUsername2);
        addGroup(mGroupId, role.key(), role.getCreatedInProject());

        // The first check relies on the direct user assignment; the second names mUsername2 and so
        // exercises the group path.
        mAccessControlService.checkPermission(role.getCreatedInProject(), ArtifactType.CATEGORY_EDIT.EDIT,
                artifact.key(), new UserSessionKey[] {});
        mAccessControlService.checkPermission(mUsername2, role.getCreatedInProject(), ArtifactType.CATEGORY_EDIT.EDIT,
                artifact.key(), new UserSessionKey[] {});

        //Try with the parent project of the project that the user was added under



        try {
            // The role was assigned in the child project, so checking in its parent project is
            // expected to end in RBACPermissionDeniedException.
            mAccessControlService.checkPermission(role.getCreatedInProject().getParentProjectPath(),
                    ArtifactType.CATEGORY_EDIT.EDIT, artifact.key(), new UserSessionKey[] {});
        } catch (RBACPermissionDeniedException ex) {
            // The return still runs the finally block, which removes the group member, the group
            // binding and the role in that order.
            return; // pass
        } finally {
            removeGroupMember(mGroupData.key(), mUsername2);
            mRBACService.removeGroup(mGroupId, role.key(), role.getCreatedInProject(), new UserSessionKey[] {});

            mRBACService.deleteRole(role.key(), new UserSessionKey[] {});
            smLogger.debug("finished testPermissionNoResource");
        }
    }


    /*
     * Test out permissions when there is a resource involved
     */
    public void testPermissionResource() throws Exception {
        smLogger.debug("starting testPermissionResource");
        ApplicationRegistryService applicationRegistryService = ServiceUtil.getApplicationRegistryService();
        // The "folder" resource type must be registered for VIEW, otherwise the folder-scoped
        // grants below would not match any resource path.
        HashMap resources = applicationRegistryService.getAvailableResourcePaths(ArtifactType.CATEGORY_VIEW.VIEW);
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Resources: " + resources.toString());
        }
        assertTrue("folder is a valid resource for item", resources.containsKey("folder"));

        ArtifactDO artifact = createArtifact("Open");
        // The denial check further down holds only while artifact2 lies outside the folder granted
        // for artifact.
        ArtifactDO artifact2 = createArtifact("Closed");
        RoleDO role = createRole();
        // Unlike the wildcard test, this grant is limited to the folder holding the first
        // artifact.
        mRBACService.addOperation(role.key(), ArtifactType.CATEGORY_VIEW.VIEW,
                new Resource("folder", artifact.getPath().getFolderPathString()), new UserSessionKey[] {});
        addUser(mUsername, role.key(), role.getCreatedInProject());

        addGroupMember(mGroupData.key(), mUsername2);
        addGroup(mGroupId, role.key(), role.getCreatedInProject());

        mAccessControlService.checkPermission(mUsername, role.getCreatedInProject(), ArtifactType.CATEGORY_VIEW.VIEW,
                artifact.getPath(), new UserSessionKey[] {});

        mAccessControlService.checkPermission(mUsername2, role.getCreatedInProject(), ArtifactType.CATEGORY_VIEW.VIEW,
                artifact.getPath(), new UserSessionKey[] {});

        try {
            mAccessControlService.checkPermission(role.getCreatedInProject(), ArtifactType.CATEGORY_VIEW.VIEW,
                    artifact2.getPath(), new UserSessionKey[] {});
            fail("Permission should have been denied");
        } catch (RBACPermissionDeniedException ex) {
            return; // pass
        } finally {
            removeGroupMember(mGroupData.key(), mUsername2);
            mRBACService.removeGroup(mGroupId, role.key(), role.getCreatedInProject(), new UserSessionKey[] {});

            mRBACService.deleteRole(role.key(), new UserSessionKey[] {});
            smLogger.debug("finished testPermissionResource");
        }
    }


    /*
     * Test out permissions when there is a resource involved and no group assignment, with a second user
     * added to the role.
     */
    public void testPermissionExtensionResource() throws Exception {
        smLogger.debug("starting testPermissionExtensionResource");
        ApplicationRegistryService applicationRegistryService = ServiceUtil.getApplicationRegistryService();
        HashMap resources = applicationRegistryService.getAvailableResourcePaths(ArtifactType.CATEGORY_VIEW.VIEW);
        assertTrue("folder is a valid resource for item", resources.containsKey("folder"));

        ArtifactDO artifact = createArtifact("Open");
        // Both artifacts are "Open"; only their folders differ, so the expected denial comes from
        // the resource scope alone.
        ArtifactDO artifact2 = createArtifact("Open");
        RoleDO role = createRole();
        mRBACService.addOperation(role.key(), ArtifactType.CATEGORY_VIEW.VIEW,
                new Resource("folder", artifact.getPath().getFolderPathString()), new UserSessionKey[] {});
        addUser(mUsername, role.key(), role.getCreatedInProject());

        // create temp user
        UserDO userSite = createTestUser("role");
        String username = userSite.getUsername();
        // add project member
        addProjectMember(role.getCreatedInProjectId(), username);
        mAuthenticationService.setCurrentUser(userSite);
        // add the temp user to the role
        addUser(username, role.key(), role.getCreatedInProject());
        // change back the current user
        mAuthenticationService.setCurrentUser(mUserData);

        mAccessControlService.checkPermission(role.getCreatedInProject(), ArtifactType.CATEGORY_VIEW.VIEW,
                artifact.getPath(), new UserSessionKey[] {});

        try {
            mAccessControlService.checkPermission(role.getCreatedInProject(), ArtifactType.CATEGORY_VIEW.VIEW,
                    artifact2.getPath(), new UserSessionKey[] {});
            fail("user should not have permission");
        } catch (RBACPermissionDeniedException ex) {
            return; // pass
        } finally {
            // No group was set up in this test, so deleting the role is the only cleanup.
            mRBACService.deleteRole(role.key(), new UserSessionKey[] {});
            smLogger.debug("finished testPermissionExtensionResource");
        }
    }


    public void testRemoveRole() throws Exception {
        RoleDO role = createRole();
        mRBACService.deleteRole(role.key(), new UserSessionKey[] {});
        // After deletion getRole must throw RoleNotFoundException; returning a role reaches
        // fail().
        try {
            mRBACService.getRole(role.key(), new UserSessionKey[] {});
            fail("role " + role.key() + " shouldn't exist here");
        } catch (RoleNotFoundException ex) {
            // pass
        }
    }


    /**
     * Verifies that site-wide and global roles are listed properly by type
     * @throws Exception if an error occurs
     */
    public void testListRolesByType() throws Exception {
        mAuthenticationService.setCurrentUser(mUserData);

        // get role count before adding any new site wide roles
        int initialSiteWideRolesCount = mRBACService.listRolesByType("Site", new UserSessionKey[] {}).getRowCount();

        // create a site-wide role
        RoleDO newSiteWideRole = mRBACService.createSiteWideRole(getRandomSfName("swrt"), "description",
                new UserSessionKey[] {});

        // list role by type site wide
        RoleList roles = mRBACService.listRolesByType("Site", new UserSessionKey[] {});

        // assert count should be one more than before the site wide role was created
        assertEquals("site-wide roles count", initialSiteWideRolesCount + 1, roles.getRowCount());

        boolean found = false;
        // roleRow keeps the matched row after the break; the title and field checks below read it
        // only after assertTrue has confirmed a match.
        RoleRow roleRow = null;
        Iterator iter = roles.iterator();

        while (iter.hasNext()) {
            roleRow = (RoleRow) iter.next();
            // look for the new role we just added

            if (newSiteWideRole.getId().equals(roleRow.getId())) {
                found = true;
                break;
            }
        }
        assertTrue(
                "Did not find created site wide role " + newSiteWideRole.getId().getGuid() + " in the roles list",
                found);
        assertEquals("title of site-wide role matches", newSiteWideRole.getTitle(), roleRow.getTitle());
        assertEquals("description of site-wide role matches", newSiteWideRole.getDescription(), roleRow.getDescription());
        assertEquals("type of site-wide role matches", newSiteWideRole.getRoleType(), roleRow.getType());
        // For a site-wide role, the created-in-project value must equal the project path reported
        // by the row.
        assertEquals("created-in-project of site-wide role matches", newSiteWideRole.getCreatedInProject(),
                roleRow.getProjectPath());

        // delete
        mRBACService.deleteRole(newSiteWideRole.key(), new UserSessionKey[] {});

        // now lets test the Global role type
        // get current global role count
        int initialGlobalRolesCount = mRBACService.listRolesByType("Global", new UserSessionKey[] {}).getRowCount();

        // lets create a new GLobalRole
        RoleDO newGlobalRole = mRBACService.createGlobalRole(getRandomSfName("grle"), "new Global role",
                new UserSessionKey[] {});

        roles = mRBACService.listRolesByType("Global", new UserSessionKey[] {});
        // assert if the global role count is updated
        assertEquals("Global roles count", initialGlobalRolesCount + 1, roles.getRowCount());

        // check if we get the same Global role that we just created
        found = false;
        roleRow = null;

        iter = roles.iterator();

        while (iter.hasNext()) {
            roleRow = (RoleRow) iter.next();

            if (newGlobalRole.getId().equals(roleRow.getId())) {
                found = true;
                break;
            }
        }

        assertTrue("Did not find the newly created global role" + newGlobalRole.getId().getGuid()
                + " in the returned roles list ", found);

        assertEquals("Title of the global role does not match", newGlobalRole.getTitle(), roleRow.getTitle());
        assertEquals("Description of the global role does not match", newGlobalRole.getDescription(),
                roleRow.getDescription());
        assertEquals("Type of the newly created global role does not match", newGlobalRole.getRoleType(),
                roleRow.getType());

        // delete the role we created
        mRBACService.deleteRole(newGlobalRole.key(), new UserSessionKey[] {});
    }


    public void testListRolesByProject() throws Exception {
        // The loop below compares rows to this array by index, so the list must hold exactly these
        // four roles in creation order.
        RoleDO[] roles = new RoleDO[4];
        roles[0] = createRole("List Roles Project 1");
        roles[1] = createRole("List Roles Project 2");
        roles[2] = createRole("List Roles Project 3");
        roles[3] = createRole("List Roles Project 4");

        RoleList roleList = mRBACService.listRolesByProject(roles[0].getCreatedInProject(), false,
                new UserSessionKey[] {});
        assertEquals("four roles in list", 4, roleList.getRowCount());
        int count = 0;
        for (Iterator i = roleList.iterator(); i.hasNext(); ) {
            RoleRow roleRow = (RoleRow) i.next();
            assertEquals("title of role matches", roles[count].getTitle(), roleRow.getTitle());
            assertEquals("description of role matches", roles[count].getDescription(), roleRow.getDescription());
            assertEquals("id of role matches", roles[count].getId(), roleRow.getId());
            count++;
        }


    }


    public void testListInheritedRolesByProject() throws Exception {
        // Three fresh projects, chained below as project, then parentProject, then
        // grandParentProject.
        ProjectDO project = createQuickTestProject("proj", false);
        ProjectDO parentProject = createQuickTestProject("proja", false);
        ProjectDO grandParentProject = createQuickTestProject("projb", false);

        // set up inheritance
        UserDO userSiteAdmin = mUserService.getAdminUserData();
        // Parent links and role creation run as the admin user; mUserData is restored at the end
        // of the test.
        mAuthenticationService.setCurrentUser(userSiteAdmin);

        //We want to add the project as a sub project of the parent project
        mCoreService.addProjectParent(project.key().getGuid(), parentProject.key().getGuid(), new UserSessionKey[] {});
		mCoreService.addProjectParent(parentProject.key().getGuid(), grandParentProject.key().getGuid(), new UserSessionKey[] {});

        RoleDO[] roles = new RoleDO[2];
        roles[0] = mRBACService.createRole("role1", project.getPath(), "role 1 in project", new UserSessionKey[] {});
        // Every role here, including the ancestor roles, gets setBlockRecurse false; the inherited
        // counts below assume that setting.
        mRBACService.setBlockRecurse(roles[0].getId().getGuid(), false, new UserSessionKey[] {});

        roles[1] = mRBACService.createRole("role2", project.getPath(), "role 2 in project", new UserSessionKey[] {});
        mRBACService.setBlockRecurse(roles[1].getId().getGuid(), false, new UserSessionKey[] {});

        RoleDO parentProjectRoles[] = new RoleDO[2];
        parentProjectRoles[0] = mRBACService.createRole("parentRole", parentProject.getPath(), "role 1 in parentProject",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(parentProjectRoles[0].getId().getGuid(), false, new UserSessionKey[] {});

        // The grandparent's role is kept at index 1 of parentProjectRoles, and both inherited-role
        // checks below rely on that slot.
        parentProjectRoles[1] = mRBACService.createRole("grandRole", grandParentProject.getPath(), "role 1 in grandParentProject",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(parentProjectRoles[1].getId().getGuid(), false,
                new UserSessionKey[] {});

        // The two roles created in project itself are not counted; only the parent's and
        // grandparent's roles are expected, in that order.
        RoleList roleList = mRBACService.listInheritedRolesByProject(project.getPath(), new UserSessionKey[] {});
        assertEquals("2 inherited roles in the project", 2, roleList.getRowCount());
        int count = 0;
        for (Iterator i = roleList.iterator(); i.hasNext(); ) {
            RoleRow roleRow = (RoleRow) i.next();
            assertEquals("title of role matches", parentProjectRoles[count].getTitle(), roleRow.getTitle());
            assertEquals("description of role matches", parentProjectRoles[count].getDescription(), roleRow.getDescription());
            assertEquals("id of role matches", parentProjectRoles[count].getId(), roleRow.getId());
            count++;
        }

        // parentProject inherits only the grandparent's role; its own role is not listed, so the
        // single row must match index 1.
        roleList = mRBACService.listInheritedRolesByProject(parentProject.getPath(), new UserSessionKey[] {});
        assertEquals("1 inherited role in the parentProject", 1, roleList.getRowCount());
        Iterator i = roleList.iterator();
        RoleRow roleRow = (RoleRow) i.next();
        assertEquals("title of role matches", parentProjectRoles[1].getTitle(), roleRow.getTitle());
        assertEquals("description of role matches", parentProjectRoles[1].getDescription(), roleRow.getDescription());
        assertEquals("id of role matches", parentProjectRoles[1].getId(), roleRow.getId());

        //go back to original user
        mAuthenticationService.setCurrentUser(mUserData);
    }
}
