package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.task.service.TaskService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tests of the RBAC service, including role-based access to documents and task groups through inherited
 * project hierarchies, with helpers that remove site-wide roles and check the permissions users are granted.
 */
public class RBACServiceTest extends SfServerCactusTestCase {

    private RBACService mRBACService;

    // get the reference to project service.
    private CoreService mCoreService;

    private AuthenticationService mAuthenticationService;

    private UserDO mSiteAdmin;

    private AccessControlService mAccessControlService;

    private DocumentService mDocumentService;

    /**
     * Check create view access for inherited root folders in docman.
     *
     * @throws Exception any error
     */
    public void testInheritedRoleWithDocmanApp() throws Exception {
        mAuthenticationService.setCurrentUser(mSiteAdmin);

        // Any site-wide role left over would add its users to the results below and break the
        // exact size checks.
        removeSitewideRoles();
        ProjectDO parentProject = createQuickTestProject("parent", false);
        ProjectKey parentProjectId = parentProject.key();

        // find the parent root folder
        FolderPath parentAppPath = DocManApplication.getApplicationFolder(parentProject.getPath());
        FolderPath parentDocRoot = new FolderPath(parentAppPath, "root");
        // The same empty tag set is passed to every document created in this test.
        Set<String> tagIds = new HashSet<String>();
        // create some children in the parent project.
        DocumentFolderDO folder1Data = mDocumentService.createDocumentFolder(parentDocRoot, getRandomSfName("rbac"),
            "title", "desc", new UserSessionKey[] {});
        DocumentDO document1 = mDocumentService.createDocument(folder1Data.getPath(), "title", "description", "comment",
            Locale.ENGLISH, "mimeType", "filename.txt", GuidKey.newKey(), 0L, null, "Draft", false, tagIds,
            new UserSessionKey[] {});
        DocumentFolderDO folder2Data = mDocumentService.createDocumentFolder(parentDocRoot, getRandomSfName("rbac"),
            "title", "desc", new UserSessionKey[] {});
        mDocumentService.createDocument(folder2Data.getPath(), "title", "description", "comment", Locale.ENGLISH,
            "mimeType", "filename.txt", GuidKey.newKey(), 0L, null, "Draft", false, tagIds,
            new UserSessionKey[] {});

        // now create the project
        ProjectDO childProject = createQuickTestProject("child", false);
        // The child project comes first and the parent second.
        mCoreService
            .addProjectParent(childProject.key().getGuid(), parentProjectId.getGuid(), new UserSessionKey[] {});
        FolderPath childAppPath = DocManApplication.getApplicationFolder(childProject.getPath());
        FolderPath childDocRoot = new FolderPath(childAppPath, "root");
        // create some children in the child project.
        DocumentFolderDO folder3Data = mDocumentService.createDocumentFolder(childDocRoot, getRandomSfName("rbac"),
            "title", "desc", new UserSessionKey[] {});
        DocumentDO document3 = mDocumentService.createDocument(folder3Data.getPath(), "title", "description",
            "comment", Locale.ENGLISH, "mimeType", "filename.txt", GuidKey.newKey(), 0L, null, "Draft", false, tagIds,
            new UserSessionKey[] {});

        // make this cluster available to all users in project by giving to default user class
        // Do it before adding any roles to reflect site upgrade scenario.
        mRBACService.giveClusterToDefaultUserClass(parentProjectId, "docman_view", Resource.WILDCARD,
            RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[] {});

        // add users to parent project
        String user1 = createTestUser("r1").getUsername();
        String user2 = createTestUser("r2").getUsername();
        String user3 = createTestUser("r3").getUsername();
        String user4 = createTestUser("r4").getUsername();
        String user5 = createTestUser("r5").getUsername();
        String user6 = createTestUser("r6").getUsername();
        String user7 = createTestUser("r7").getUsername();
        // user8 is a super user who is a member only of the child project, and appears only when
        // the first boolean flag is true.
        String user8 = createTestSuperUser("r8").getUsername();

        addProjectMember(parentProjectId, user1);
        addProjectMember(parentProjectId, user2);
        addProjectMember(parentProjectId, user3);
        // user6 is a parent member with no role, and appears only in the calls the comments mark
        // as including sub-project users.
        addProjectMember(parentProjectId, user6);
        addProjectMember(childProject.key(), user8);
        // add roles to the parent project which will apply to the root
        RoleDO role1 = mRBACService.createRole("role 1", parentProject.getPath(), "role 1", new UserSessionKey[] {});
        // Roles 1, 2 and the site-wide role have setBlockRecurse set to false; role 3 is left as
        // created, and before gating the document3 checks leave out user3 while user1 still
        // appears.
        mRBACService.setBlockRecurse(role1.getId().getGuid(), false, new UserSessionKey[] {});
        mRBACService.addCluster(role1.key(), "docman_view", Resource.WILDCARD, new UserSessionKey[] {});
        RoleDO role2 = mRBACService.createRole("role 2", parentProject.getPath(), "role 2", new UserSessionKey[] {});
        mRBACService.setBlockRecurse(role2.getId().getGuid(), false, new UserSessionKey[] {});
        // Role 2 is scoped to folder1 only, so user2 and user5 (through group 2) can see document1
        // but never document3.
        mRBACService.addCluster(role2.key(), "docman_view", new Resource("folder", folder1Data.getPath()
            .getFolderPathString()), new UserSessionKey[] {});
        RoleDO role3 = mRBACService.createRole("role 3", parentProject.getPath(), "role 3", new UserSessionKey[] {});
        mRBACService.addCluster(role3.key(), "docman_view", Resource.WILDCARD, new UserSessionKey[] {});
        // site wide role
        RoleDO roleSW = mRBACService.createSiteWideRole(getRandomSfName("site"), "Role to test document access.",
            new UserSessionKey[] {});
        mRBACService.setBlockRecurse(roleSW.getId().getGuid(), false, new UserSessionKey[] {});
        mRBACService.addCluster(roleSW.key(), "docman_view", Resource.WILDCARD, new UserSessionKey[] {});

        // add users to roles, 1-1
        // role 1  u1
        // role 2  u2
        // role 3  u3
        addUser(user1, role1.key(), role1.getCreatedInProject());
        addUser(user2, role2.key(), role2.getCreatedInProject());
        addUser(user3, role3.key(), role3.getCreatedInProject());

        GroupDO userGroup1 = createTestGroup("role");
        GroupDO userGroup2 = createTestGroup("role");
        // add group membership
        addGroupMember(userGroup1.key(), user4);
        addGroupMember(userGroup2.key(), user5);

        // add role to group
        addGroup(userGroup1.key(), role1.key(), parentProject.getPath());
        addGroup(userGroup2.key(), role2.key(), parentProject.getPath());
        //add user to site-wide role
        mRBACService.addUser(user7, roleSW.key(), ProjectPath.ROOT_PROJECT_PATH, new UserSessionKey[] {});
        UserList resultList;
        String[] expected;
        String[] notExpected;

        resultList = mAccessControlService.listUsersWithPermissionOnObject(document1.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, false, false, true, false);

        expected = new String[] {user1, user2, user3, user4, user5};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document1.getId(), false);
        // include sub-project users
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document1.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, false, false, true, true);
        expected = new String[] {user1, user2, user3, user4, user5, user6};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document1.getId(), false);
        // include site-wide role users
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document1.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, true, false, true, false);
        expected = new String[] {user1, user2, user3, user4, user5, user7};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document1.getId(), false);
        // include sub-project and site-wide role users
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document1.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, true, false, true, true);
        expected = new String[] {user1, user2, user3, user4, user5, user6, user7};
        notExpected = new String[] {};
        // notExpected is empty, so the negative check runs but tests nobody.
        verifyPermission(expected, notExpected, resultList, DocumentType.CATEGORY_VIEW.VIEW, document1.getId(), true);
        // With the fifth flag false, the group-only users user4 and user5 drop out, leaving the
        // three users with direct role membership.
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document1.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, false, false, false, false);
        expected = new String[] {user1, user2, user3};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document1.getId(), false);

        // child folder permissions
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, true, false, false, true);
        // document3 is in the child project; of the parent roles only role1's direct user and the
        // site-wide user reach it with these flags.
        expected = new String[] {user1, user7};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), false);
        // now test with using the non inheritable role
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, false, false, false, true);
        expected = new String[] {};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), false);

        // test parent and site roles
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, true, false, true, true);
        // With the fifth flag true, user4 now appears through group 1, which is mapped to role1.
        expected = new String[] {user1, user4, user7};
        notExpected = new String[] {user2, user3, user5, user6};
        verifyPermission(expected, notExpected, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), true);

        // see if we also get super user
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, true, false, true, false, true, true);
        expected = new String[] {user1, user4, user7, user8};
        notExpected = new String[] {user2, user3, user5, user6};
        // checkUnexpected is false here, so notExpected is assigned but not checked.
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), false);

        // if we recurse up
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, true, true, true, false, true, true);
        expected = new String[] {user1, user4, user7, user8};
        notExpected = new String[] {user2, user3, user5, user6};
        // Setting the second flag adds no users compared with the previous call.
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), false);

        // test making child as gated community
        mAccessControlService.makeProjectGatedCommunity(childProject.key(), new UserSessionKey[] {});
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, false, false, false, true);
        // With all the include flags except the last one false, no user reaches the gated child's
        // document.
        expected = new String[] {};

        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), false);

        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, true, false, true, true);
        expected = new String[] {user1, user3, user4, user7};
        notExpected = new String[] {user2, user5, user6};
        verifyPermission(expected, notExpected, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), true);

        // remove all the roles
        removeSitewideRoles();
    }

    /**
     * Check view access for child folder in task mgr.
     *
     * @throws Exception any error
     */
    public void testChildFolderAccessWithTaskMgr() throws Exception {
        mAuthenticationService.setCurrentUser(mSiteAdmin);

        // Site wide role will have part of the results.
        removeSitewideRoles();
        TaskService taskService = ServiceUtil.getTaskService();
        // create the projects
        ProjectDO parentProject = createQuickTestProject("parent", false);
        ProjectDO project = createQuickTestProject("child", false);
        mCoreService.addProjectParent(project.key().getGuid(), parentProject.key().getGuid(), new UserSessionKey[] {});

        // create task groups in parent
        FolderPath appFolder = TaskMgrApplication.getApplicationFolder(project.getPath());

        // This task group is created under the parent project's task manager folder, not the
        // child's.
        TaskGroupDO taskGroupParent = taskService.createTaskGroup(TaskMgrApplication
            .getApplicationFolder(parentProject.getPath()), "taskGroupParent", "parent taskGroup", "This is task group in parent",
            new UserSessionKey[] {});
        FolderPath folderParent = taskGroupParent.getPath();

        TaskGroupDO taskGroup1 = taskService.createTaskGroup(appFolder, "taskGroup1", "taskGroup1", "task group 1",
            new UserSessionKey[] {});
        TaskGroupDO taskGroup11 = taskService.createTaskGroup(taskGroup1.getPath(), "taskGroup11", "taskGroup11",
            "task group 11", new UserSessionKey[] {});
        TaskGroupDO taskGroup2 = taskService.createTaskGroup(appFolder, "taskGroup2", "taskGroup2", "task group 2",
            new UserSessionKey[] {});
        TaskGroupDO taskGroup21 = taskService.createTaskGroup(taskGroup2.getPath(), "taskGroup21", "taskGroup21",
            "task group 21", new UserSessionKey[] {});
        TaskGroupDO taskGroup3 = taskService.createTaskGroup(appFolder, "taskGroup3", "taskGroup3", "task group 3",
            new UserSessionKey[] {});
        taskService.createTaskGroup(taskGroup3.getPath(), "taskGroup31", "taskGroup31", "task group 31",
            new UserSessionKey[] {});

        // make this cluster available to all users in project by giving to default user class
        // Do it before adding any roles to reflect site upgrade scenario.
        mRBACService.giveClusterToDefaultUserClass(project.key(), "taskmgr_view", new Resource("taskGroup",
            taskGroup3.getPath().getFolderPathString()), RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[] {});

        // add users to the project
        String[] users = new String[6];
        for (int i = 0; i < 6; i++) {
            // Names are built from "r" plus the index, giving the prefixes r0 to r5.
            users[i] = createTestUser("r" + i).getUsername();
            addProjectMember(project.key(), users[i]);
        }
        //add roles to the project
        RoleDO role_any = mRBACService.createRole("role any", project.getPath(), "role any task group",
            new UserSessionKey[] {});
        mRBACService.addCluster(role_any.key(), "taskmgr_edit", Resource.WILDCARD, new UserSessionKey[] {});
        RoleDO role1 = mRBACService.createRole("task group 1", project.getPath(), "role task group 1",
            new UserSessionKey[] {});
        // Role 1 is scoped to task group 1; the check on task group 11 expects users[1], so a
        // grant on a task group also covers its sub-groups.
        mRBACService.addCluster(role1.key(), "taskmgr_edit", new Resource("taskGroup", taskGroup1.getPath()
            .getFolderPathString()), new UserSessionKey[] {});
        RoleDO role2 = mRBACService.createRole("task group 2", project.getPath(), "role task group 2",
            new UserSessionKey[] {});
        mRBACService.addCluster(role2.key(), "taskmgr_edit", new Resource("taskGroup", taskGroup2.getPath()
            .getFolderPathString()), new UserSessionKey[] {});
        RoleDO role_parent = mRBACService.createRole("role parent", parentProject.getPath(), "role parent task group",
            new UserSessionKey[] {});
        mRBACService.setBlockRecurse(role_parent.getId().getGuid(), false, new UserSessionKey[] {});
        // The parent role is scoped to a task group in the parent project, so it does not cover
        // any task group in the child.
        mRBACService.addCluster(role_parent.key(), "taskmgr_edit", new Resource("taskGroup", folderParent
            .getFolderPathString()), new UserSessionKey[] {});

        // users[0] to have access to all task groups
        addUser(users[0], role_any.key(), project.getPath());
        // users[1] to have access to task group 1 and its children
        addUser(users[1], role1.key(), project.getPath());
        GroupDO userGroup1 = createTestGroup("role");
        GroupDO userGroup2 = createTestGroup("role");
        // populate groups
        addGroupMember(userGroup1.key(), users[2]);
        addGroupMember(userGroup2.key(), users[3]);
        // map groups to roles
        addGroup(userGroup1.key(), role_any.key(), project.getPath());
        // users[3] gets role 2 only through group 2, so it is expected on task group 21 but not on
        // task group 11.
        addGroup(userGroup2.key(), role2.key(), project.getPath());
        // users[4] to the parent role
        addUser(users[4], role_parent.key(), project.getPath());

        UserList resultList;
        String[] expected;
        String[] unexpected;

        // testing for task group 11(sub-task group of task group 1)
        // check that we get users[0,1,2] and ignore 3,4,5
        resultList = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(TaskType.CATEGORY_EDIT.EDIT,
            taskGroup11.getPath(), new UserSessionKey[] {});
        // Worked example for task group 11: users[0] via the wildcard role, users[1] via role 1,
        // users[2] via group 1; users[3] has only task group 2, users[4] only the parent group,
        // users[5] no role.
        expected = new String[] {users[0], users[1], users[2]};
        unexpected = new String[] {users[3], users[4], users[5]};
        verifyPermission(expected, unexpected, resultList, TaskType.CATEGORY_EDIT.EDIT, taskGroup11.key(), true);
        // testing for task group 21(sub-task group of task group 2)
        // check that we get users[0,2,3] and ignore 1,4,5
        resultList = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(TaskType.CATEGORY_EDIT.EDIT,
            taskGroup21.getPath(), new UserSessionKey[] {});
        // For task group 21 the roles swap: users[3] enters via role 2 and users[1] drops out
        // because role 1 covers only task group 1.
        expected = new String[] {users[0], users[2], users[3]};
        unexpected = new String[] {users[1], users[4], users[5]};
        verifyPermission(expected, unexpected, resultList, TaskType.CATEGORY_EDIT.EDIT, taskGroup21.key(), true);
        // remove all the roles
        removeSitewideRoles();
    }

    /**
     * Remove site-wide roles.
     *
     * @throws Exception error
     */
    private void removeSitewideRoles() throws Exception {
        // Lists the roles created at the root project path, which is where site-wide roles live,
        // and deletes each one so earlier data cannot add users to the expected lists; the tests
        // call this both before and after their checks.
        RoleList siteRoleList = mRBACService.listRolesByProject(ProjectPath.ROOT_PROJECT_PATH, false,
            new UserSessionKey[] {});
        for (Object siteRole : siteRoleList) {
            // The list elements are cast to RoleRow, so the list must hold only role rows.
            RoleRow siteRoleRow = (RoleRow) siteRole;
            mRBACService.deleteRole(siteRoleRow.getId(), new UserSessionKey[] {});
        }
    }

    /**
     * Helper method to verify the permission and also make sure the user has the access also.
     *
     * @param expectedUsers   expected user names
     * @param notExpected     not expected user names
     * @param resultList      results
     * @param operation       permission
     * @param objectKey       guid key
     * @param checkUnexpected check for other users
     * @throws Exception any error
     */
    private void verifyPermission(final String[] expectedUsers, final String[] notExpected, final UserList resultList,
            final Operation operation, final ObjectKey objectKey, final boolean checkUnexpected) throws Exception {
        // Results are compared by position, so each expected array must list users in the same
        // order the service returns them; the size check runs first so an extra or missing user
        // fails before any index lookup.
        assertEquals("Result list didn't have expected number of users ", expectedUsers.length, resultList.size());
        for (int i = 0; i < expectedUsers.length; i++) {
            assertEquals("UserName should match", expectedUsers[i], ((UserRow) resultList.get(i)).getUsername());
            // Besides appearing in the list, each expected user must also pass a direct permission
            // check on the same object, so the listing and the single-user check are tested
            // against each other.
            boolean access = mAccessControlService.hasPermission(expectedUsers[i], operation, objectKey,
                new UserSessionKey[] {});
            assertTrue(expectedUsers[i] + " should be able to access: " + objectKey.getGuid(), access);
        }
        // negative check
        if (checkUnexpected) {
            for (int i = 0; i < notExpected.length; i++) {
                assertFalse(notExpected[i] + "should not be able to access: " + objectKey.getGuid(), mAccessControlService
                    .hasPermission(notExpected[i], operation, objectKey, new UserSessionKey[] {}));
            }
        }
    }
}
