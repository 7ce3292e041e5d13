package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filter.FilterOrCombiner;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.RoleType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * In-container tests of role-based access: global, project and project-group roles; inheritance
 * into gated and private projects; folder resources; and clusters. The tests run against the live
 * services, so each creates its own users, groups, roles and projects.
 */
public class RBACServiceTest
    extends SfServerCactusTestCase
{
    private AccessControlService mAccessControlService;
    private RBACService mRBACService;
    private CoreService mCoreService;
    private AuthenticationService mAuthenticationService;
    private UserService mUserService;
    private DocumentService mDocumentService;
    private UserDO mUserData;
    private ProjectPath mProjectPath;
    private ProjectKey mProjectId;

    public void testListUsersWithAccessThroughGlobalRoles() throws Exception
    {
        // The caller's identity is saved because the test switches to the admin user. It is
        // restored on the last line.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);
        UserDO adminUser = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(adminUser);
        UserDO user1Data = createTestUser("rbac");
        UserDO user2Data = createTestUser("rbac");
        GroupDO group1 = createTestGroup(getRandomSfName("grp"));
        GroupDO group2 = createTestGroup(getRandomSfName("grp"));
        UserDO groupUser1Data = createTestUser("rbac");
        UserDO groupUser2Data = createTestUser("rbac");

        addGroupMember(group1.key(), groupUser1Data.getUsername());
        addGroupMember(group2.key(), groupUser2Data.getUsername());

        RoleDO role1 = mRBACService.createGlobalRole(getRandomSfName("grl1"), "Global role description");
        RoleDO role2 = mRBACService.createGlobalRole(getRandomSfName("grl2"), "Global role description");
        // role2 alone has block-recurse turned off; role1 keeps what createGlobalRole gave it. The
        // asserts below expect holders of both roles on the gated child but only role2 holders on
        // the private child, so this call is what separates the two expected lists.
        mRBACService.setBlockRecurse(role2.getId().getGuid(), false);

        mRBACService.addCluster(role1.key(),"tracker_view",Resource.WILDCARD);
        mRBACService.addCluster(role2.key(),"tracker_view",Resource.WILDCARD);

        ProjectDO parentProject = createQuickTestProject("RoleParent", false);

        addUser(user1Data.getUsername(),role1.key(), parentProject.getPath());
        addUser(user2Data.getUsername(),role2.key(), parentProject.getPath());

        addGroup(group1.key(), role1.key(), parentProject.getPath());
        addGroup(group2.key(), role2.key(), parentProject.getPath());

        ProjectDO gatedChildProject = createQuickTestProject("RoleGatedChild", false);

        // Role grants are made at the parent's path, so the child has to be linked under the
        // parent before its users are listed.
        mCoreService.addProjectParent(gatedChildProject.key().getGuid(), parentProject.key().getGuid());
        mAccessControlService.makeProjectGatedCommunity(gatedChildProject.key());

        TrackerService tracker = ServiceUtil.getTrackerService();
        TrackerDO gatedChildProjectTracker = tracker.createTrackerFolder(gatedChildProject.key(), "rbactrackerInGatedChildProject",
                "RBAC List User Test Tracker created in a Gated child project", "tracker to test RBAC user list in a Gated child project",
                null, null, false);

        ArtifactDO gatedChildProjectTrackerArtifact = tracker.createArtifact(gatedChildProjectTracker.key(), "This artifact is created in a gated project's tracker",
                "test for RBAC", null, null, "Open", null, 1, 10, false, null, null, null, null, null);

        UserList usersInheritedIntoGatedChildProject = mAccessControlService.listUsersWithPermissionOnObject(
                gatedChildProjectTrackerArtifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                false, false, true, false, true, true);

        // 4 = user1 and user2, assigned directly, plus groupUser1 and groupUser2, who are reached
        // only through group1 and group2. Group members are counted as individual users.
        assertEquals("usersInheritedIntoGatedProject should contain only four users in it", 4, usersInheritedIntoGatedChildProject.size());

        List nameList = new ArrayList();
        nameList.add(user1Data.getUsername());
        nameList.add(user2Data.getUsername());
        nameList.add(groupUser1Data.getUsername());
        nameList.add(groupUser2Data.getUsername());
        // Each returned username must be one of the four created above. Together with the size
        // check, no unexpected user may appear.
        DataListIterator iterator = usersInheritedIntoGatedChildProject.getListIterator();
        while (iterator.next())
        {
            assertTrue ("usersInheritedIntoGatedProject has an invalid user name", nameList.contains(iterator.getString("username")));
        }

        ProjectDO privateChildProject = createQuickTestProject("RolePrivateChild", false);

        mCoreService.addProjectParent(privateChildProject.key().getGuid(), parentProject.key().getGuid());
        mAccessControlService.makeProjectPrivate(privateChildProject.key());

        TrackerDO privateChildProjectTracker = tracker.createTrackerFolder(privateChildProject.key(), "rbactrackerInPrivateChildProject",
                "RBAC List User Test Tracker created in a Private child project", "tracker to test RBAC user list in a Private child project",
                null, null, false);

        ArtifactDO privateChildProjectTrackerArtifact = tracker.createArtifact(privateChildProjectTracker.key(), "This artifact is created in a private project's tracker",
                "test for RBAC", null, null, "Closed", null, 1, 10, false, null, null, null, null, null);

        UserList usersInheritedIntoPrivateChildProject = mAccessControlService.listUsersWithPermissionOnObject(
                privateChildProjectTrackerArtifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null, false, false, true, false, true, true);

        // 2 = user2 plus groupUser2, the direct and group holders of role2. role1's holders must
        // not reach the private child.
        assertEquals("usersInheritedIntoPrivateChildProject should contain only two users in it", 2, usersInheritedIntoPrivateChildProject.size());

        nameList = new ArrayList();        
        nameList.add(user2Data.getUsername());
        nameList.add(groupUser2Data.getUsername());
        iterator = usersInheritedIntoPrivateChildProject.getListIterator();
        while (iterator.next())
        {
            assertTrue ("usersInheritedIntoPrivateChildProject has an invalid user name", nameList.contains(iterator.getString("username")));
        }

        // The child projects are deleted before the parent they were attached to, and the roles
        // last.
        mCoreService.deleteProject(gatedChildProject.key());
        mCoreService.deleteProject(privateChildProject.key());
        mCoreService.deleteProject(parentProject.key());        
        mRBACService.deleteRole(role1.key());
        mRBACService.deleteRole(role2.key());
        // Hand the session back to the user who was current on entry.
        mAuthenticationService.setCurrentUser(currentUser);
    }

    public void testListUsersWithAccessThroughProjectGroupGlobalRoles() throws Exception
    {
        testListUsersWithAccessThroughProjectGroupRoles("Global");
    }

    public void testListUsersWithAccessThroughProjectGroupDirectRoles() throws Exception
    {
        testListUsersWithAccessThroughProjectGroupRoles("Project");
    }


    /**
     * Shared body of the two project-group tests. "Global" creates global roles, and any other
     * value creates roles directly in the project group. The expected user lists are the same
     * either way.
     */
    private void testListUsersWithAccessThroughProjectGroupRoles(final String roleType) throws Exception
    {
        // The caller's identity is saved because the test switches to the admin user. It is
        // restored on the last line.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);
        UserDO adminUser = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(adminUser);
        UserDO user1Data = createTestUser("rbac");
        UserDO user2Data = createTestUser("rbac");
        GroupDO group1 = createTestGroup(getRandomSfName("grp"));
        GroupDO group2 = createTestGroup(getRandomSfName("grp"));
        UserDO groupUser1Data = createTestUser("rbac");
        UserDO groupUser2Data = createTestUser("rbac");

        addGroupMember(group1.key(), groupUser1Data.getUsername());
        addGroupMember(group2.key(), groupUser2Data.getUsername());

        ProjectDO projectGroup = createTestProjectGroup();

        RoleDO role1 = null;
        RoleDO role2 = null;

        if ("Global".equals(roleType))
        {
            role1 = mRBACService.createGlobalRole(getRandomSfName("grl1"), "Global role");
            role2 = mRBACService.createGlobalRole(getRandomSfName("grl2"), "Global role");
        }
        else
        {
            role1 = mRBACService.createRole(getRandomSfName("drl1"), projectGroup.getPath(), "Group direct role");
            role2 = mRBACService.createRole(getRandomSfName("drl2"), projectGroup.getPath(), "Group direct role");
        }

        // Only role2 has block-recurse turned off. The private member project is expected to list
        // just role2's holders, while the gated member project lists the holders of both roles.
        mRBACService.setBlockRecurse(role2.getId().getGuid(), false);

        mRBACService.addCluster(role1.key(),"tracker_view",Resource.WILDCARD);
        mRBACService.addCluster(role2.key(),"tracker_view",Resource.WILDCARD);


        addUser(user1Data.getUsername(),role1.key(), projectGroup.getPath());
        addUser(user2Data.getUsername(),role2.key(), projectGroup.getPath());

        addGroup(group1.key(), role1.key(), projectGroup.getPath());
        addGroup(group2.key(), role2.key(), projectGroup.getPath());

        ProjectDO gatedMemberProject = createQuickTestProject("RoleGatedMember", false);

        // Roles are assigned at the project group's path, so the project must join the group
        // before its users are listed.
        mCoreService.addProjectToProjectGroup(new String [] { gatedMemberProject.key().getGuid() }, projectGroup.key().getGuid());
        mAccessControlService.makeProjectGatedCommunity(gatedMemberProject.key());

        TrackerService tracker = ServiceUtil.getTrackerService();
        TrackerDO gatedMemberProjectTracker = tracker.createTrackerFolder(gatedMemberProject.key(), "rbactrackerInGatedMemberProject",
                "RBAC List User Test Tracker created in a Gated member project", "tracker to test RBAC user list in a Gated member project",
                null, null, false);

        ArtifactDO gatedMemberProjectTrackerArtifact = tracker.createArtifact(gatedMemberProjectTracker.key(), "This artifact is created in a gated project's tracker",
                "test for RBAC", null, null, "Open", null, 1, 10, false, null, null, null, null, null);

        UserList usersInheritedIntoGatedMemberProject = mAccessControlService.listUsersWithPermissionOnObject(
                gatedMemberProjectTrackerArtifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null, false, false, true, false, true, true);

        assertEquals("usersInheritedIntoGatedProject should contain only four users in it", 4, usersInheritedIntoGatedMemberProject.size());

        List nameList = new ArrayList();
        nameList.add(user1Data.getUsername());
        nameList.add(user2Data.getUsername());
        nameList.add(groupUser1Data.getUsername());
        nameList.add(groupUser2Data.getUsername());
        DataListIterator iterator = usersInheritedIntoGatedMemberProject.getListIterator();
        while (iterator.next())
        {
            assertTrue ("usersInheritedIntoGatedProject has an invalid user name",
                    nameList.contains(iterator.getString("username")));
        }

        ProjectDO privateMemberProject = createQuickTestProject("RolePrivateMember", false);

        mCoreService.addProjectToProjectGroup(new String [] { privateMemberProject.key().getGuid() }, projectGroup.key().getGuid());
        mAccessControlService.makeProjectPrivate(privateMemberProject.key());

        TrackerDO privateMemberProjectTracker = tracker.createTrackerFolder(privateMemberProject.key(), "trackerInPrivateMemberProject",
                "RBAC List User Test Tracker created in a Private Member project", "tracker to test RBAC user list in a Private member project",
                null, null, false);

        ArtifactDO privateMemberProjectTrackerArtifact = tracker.createArtifact(privateMemberProjectTracker.key(), "This artifact is created in a private project's tracker",
                "test for RBAC", null, null, "Closed", null, 1, 10, false, null, null, null, null, null);

        UserList usersInheritedIntoPrivateMemberProject = mAccessControlService.listUsersWithPermissionOnObject(
                        privateMemberProjectTrackerArtifact.getId(),
                        ArtifactType.CATEGORY_VIEW.VIEW,
                        null, false, false, true, false, true, true);

        assertEquals("usersInheritedIntoPrivateMemberProject should contain only two users in it", 2, usersInheritedIntoPrivateMemberProject.size());

        nameList = new ArrayList();
        nameList.add(user2Data.getUsername());
        nameList.add(groupUser2Data.getUsername());
        iterator = usersInheritedIntoPrivateMemberProject.getListIterator();
        while (iterator.next())
        {
            assertTrue ("usersInheritedIntoPrivateMemberProject has an invalid user name",
                    nameList.contains(iterator.getString("username")));
        }
        
        mRBACService.deleteRole(role1.key());
        mRBACService.deleteRole(role2.key());
        mCoreService.deleteProject(gatedMemberProject.key());
        mCoreService.deleteProject(privateMemberProject.key());
        mCoreService.deleteProjectGroup(projectGroup.key(), true);
        // Hand the session back to the user who was current on entry.
        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * A user whose status becomes REMOVED must drop out of the role's user list even though the
     * role assignment was never undone.
     */
    public void testUserDeletionHandling() throws Exception
    {
        UserDO userData = createTestUser("task", "testUserDeletionHandling user");
        RoleDO role1 = createRole();
        addProjectMember(mProjectId, userData.getUsername());
        mRBACService.addCluster(role1.key(),"tracker_view",Resource.WILDCARD);

        // The role is granted in the project it was created in, the same project the user just
        // joined.
        addUser(userData.getUsername(),role1.key(), role1.getCreatedInProject());
        // The user is reloaded from the service so only the status differs when the record is
        // written back.
        UserDO deltedUserData = mUserService.getUserData(userData.getUsername());
        deltedUserData.setStatus(UserStatus.REMOVED);
        getUserService().setUserData(deltedUserData, mUserSessionKey);
        DataList userList = mRBACService.getUsers(role1.key(), role1.getCreatedInProject(), null, null);
        assertEquals ("userList is empty", 0, userList.getRowCount());

    }

    /**
     * Removing project membership must also drop the user from the role's user list, with no
     * explicit role removal.
     */
    public void testUserMembershipRemovalHandling() throws Exception
    {
        UserDO userData = createTestUser("task", "testUserDeletionHandling user");
        RoleDO role1 = createRole();
        addProjectMember(mProjectId, userData.getUsername());
        mRBACService.addCluster(role1.key(),"tracker_view",Resource.WILDCARD);

        addUser(userData.getUsername(),role1.key(), role1.getCreatedInProject());
        removeProjectMember(mProjectId, userData.getUsername());
        DataList userList = mRBACService.getUsers(role1.key(), role1.getCreatedInProject(), null, null);
        assertEquals ("userList is empty", 0, userList.getRowCount());
    }

    /**
     * The view operation is granted on the parent folder, but the document sits one level down in
     * a child folder. The checks pass only if a folder resource also covers the folders nested
     * under it.
     */
    public void testFolderResource() throws Exception
    {
        // Create a folder path.
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootPath = new FolderPath(appPath, "root");

        // Create an empty tag set.
        Set tagIds = new HashSet();

        // Create a new folder in the root folder.
        DocumentFolderDO parentFolderData = mDocumentService.createDocumentFolder(
                rootPath, getRandomSfName("rbac"), "title", "desc");
        DocumentFolderDO childFolderData = mDocumentService.createDocumentFolder(
                parentFolderData.getPath(), getRandomSfName("rbac"), "title", "desc");
        DocumentDO documentData = mDocumentService.createDocument(
                childFolderData.getPath(), "title", "description", "comment", Locale.ENGLISH,
                "mimeType", "filename.txt", GuidKey.newKey(), 0, null, "Draft", false, tagIds);

        RoleDO role1 = createRole();
        addProjectMember(mProjectId, mUserData.getUsername());

        // The resource names the parent folder's path string, not the child folder that holds the
        // document.
        mRBACService.addOperation(role1.key(), DocumentType.CATEGORY_VIEW.VIEW,
                new Resource("folder", parentFolderData.getPath().getFolderPathString()));
        addUser(mUserData.getUsername(),role1.key(), role1.getCreatedInProject());

        // checkPermission signals denial by throwing, so reaching the next line means access was
        // granted. The document is checked by path here and by id below.
        mAccessControlService.checkPermission(mProjectPath, DocumentType.CATEGORY_VIEW.VIEW, documentData.getPath());

        mAccessControlService.checkPermission(mProjectPath, DocumentType.CATEGORY_VIEW.VIEW, documentData.getId());

        // The child folder itself must also be visible through the parent-folder grant.
        mAccessControlService.checkPermissionOnPath(documentData.getPath().getFolderPath(),
                DocumentType.CATEGORY_VIEW.VIEW);

        // The result is not inspected; the listing must simply not be refused.
        mDocumentService.listDocuments(documentData.getPath().getFolderPath(), new FilterOrCombiner());
    }


    /**
     * Adding the project_admin cluster must grant all five operations below, and removing it must
     * revoke every one of them.
     */
    public void testCluster() throws Exception
    {
        //Create a test user
        UserDO user = createTestUser("rbac");

        //add user as a member of the project
        addProjectMember(mProjectId, user.getUsername());

        //create the test role
        RoleDO role = mRBACService.createRole("cluster test role", mProjectPath, "desc");
        mRBACService.setBlockRecurse(role.getId().getGuid(), false);
        //Associate the test user and the test role
        addUser(user.getUsername(),role.key(), role.getCreatedInProject());
        //add the project admin cluster to the role
        mRBACService.addCluster(role.key(),"project_admin",Resource.WILDCARD);
        
        //test that the user can do the test role permissions
        mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_ADMIN.ADMIN, mProjectPath);
        mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP, mProjectPath);
        mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_EDIT.EDIT, mProjectPath);
        mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_CREATE.CREATE_ROLE, mProjectPath);
        // Role editing is checked against the role's own id rather than the project path.
        mAccessControlService.checkPermission(user.getUsername(), mProjectPath, RoleType.CATEGORY_EDIT.EDIT, role.getId());

        //remove the project admin cluster and expect all checks for the test user to fail
        mRBACService.removeCluster(role.key(),"project_admin",Resource.WILDCARD);
        // Each check has its own try so every operation is proven denied on its own. fail() throws
        // an AssertionFailedError, which is not an RBACPermissionDeniedException, so the empty
        // catch cannot swallow it.
        try {
            mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_ADMIN.ADMIN, mProjectPath);
            fail("Permission granted when it should have been denied (Project.admin.admin)");
        } catch (RBACPermissionDeniedException e) {
        }
        try {
            mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP, mProjectPath);
            fail("Permission granted when it should have been denied (Project.admin.manageMembership)");
        } catch (RBACPermissionDeniedException e) {
        }
        try {
            mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_EDIT.EDIT, mProjectPath);
            fail("Permission granted when it should have been denied (Project.edit.edit)");
        } catch (RBACPermissionDeniedException e) {
        }
        try {
            mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_CREATE.CREATE_ROLE, mProjectPath);
            fail("Permission granted when it should have been denied (Project.create.createRole)");
        } catch (RBACPermissionDeniedException e) {
        }
        try {
            mAccessControlService.checkPermission(user.getUsername(), mProjectPath, RoleType.CATEGORY_EDIT.EDIT, role.getId());
            fail("Permission granted when it should have been denied (Role.edit.edit)");
        } catch (RBACPermissionDeniedException e) {
        }
    }
}
