package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Server-side test of role-based access. It covers project visibility levels (private, public,
 * gated community), the default user class roles, copying role contents, and dropping folder
 * resources from roles when a folder is deleted.
 */
public class RBACServiceTest extends SfServerCactusTestCase {

    private AccessControlService mAccessControlService;
    private RBACService                      mRBACService;

    private CoreService                      mCoreService;

    private AuthenticationService mAuthenticationService;

    private UserService                      mUserService;
    /**
     * mProjectPath and mProjectId must name the same project. Membership and visibility changes go
     * through the key, while listing and permission checks compare against the path.
     */
    private ProjectPath                      mProjectPath;

    private ProjectKey                       mProjectId;

    //--------------------------- Public instance methods

    public void testPrivateProject() throws Exception {

        // The project starts at the member access level (see testGetProjectAccessLevel), so only
        // the user added as a member should see it. Both users come from the same prefix, and the
        // test needs them to be distinct users.
        UserDO memberData = createTestUser("role");
        UserDO nonMemberData = createTestUser("role");
        addProjectMember(mProjectId, memberData.getUsername());

        // The getProjectList and hasPermission calls below take no username, so they answer for
        // the user set here. Each check has to come after the matching setCurrentUser.
        mAuthenticationService.setCurrentUser(nonMemberData);
        // Session key arrays are left empty throughout. The test relies on these calls acting for
        // the current user set through mAuthenticationService.
        ProjectList projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        Iterator i = projectList.iterator();
        while(i.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i.next();
            // Rows are matched by path equality, and the loop fails on the first match.
            if (projectRow.getPath().equals(mProjectPath)) {
                fail("Project Path should not exist in project list for non member");
            }
        }
        // The project path is passed both as the object and as the resource. This checks viewing
        // the project itself, not anything inside it.
        boolean hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertFalse("non member should not have permission", hasPermission);

        mAuthenticationService.setCurrentUser(memberData);
        projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        boolean found = false;
        Iterator i1 = projectList.iterator();
        while(i1.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i1.next();
            if (projectRow.getPath().equals(mProjectPath)) {
                found = true;
            }
        }
        assertTrue("should find private project in member list", found);
        hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertTrue("member should have permission", hasPermission);
    }

    public void testPublicProject() throws Exception {

        UserDO memberData = createTestUser("role");
        UserDO nonMemberData = createTestUser("role");
        addProjectMember(mProjectId, memberData.getUsername());

        // The project is made public before switching to the non-member, so this change runs as
        // whichever user the test began with.
        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(nonMemberData);
        ProjectList projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        boolean found = false;
        Iterator i = projectList.iterator();
        while(i.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i.next();
            if (projectRow.getPath().equals(mProjectPath)) {
                found = true;
            }
        }
        assertTrue("should find public project in non member list", found);
        boolean hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertTrue("non member should have permission", hasPermission);

        mAuthenticationService.setCurrentUser(memberData);
        projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        found = false;
        Iterator i1 = projectList.iterator();
        while(i1.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i1.next();
            if (projectRow.getPath().equals(mProjectPath)) {
                found = true;
            }
        }
        assertTrue("should find public project in member list", found);
        hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertTrue("member should have permission", hasPermission);
    }

    public void testGatedCommunityProject() throws Exception {

        UserDO unrestrictedData = createTestUser("role");
        // Only this user has the restricted flag cleared. The change is saved through setUserData
        // with the test's own session key rather than an empty array.
        unrestrictedData.setIsRestrictedUser(false);
        getUserService().setUserData(unrestrictedData,
                                     new UserSessionKey[]{mUserSessionKey});

        // Neither user is made a member, so what each one sees depends only on the gated community
        // level and the restricted flag.
        UserDO restrictedData = createTestUser("role");

        // Under gated community, the unrestricted user is expected to see the project without
        // being a member, and the other user is not.
        mAccessControlService.makeProjectGatedCommunity(mProjectId, new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(restrictedData);
        ProjectList projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        boolean found = false;
        Iterator i = projectList.iterator();
        while(i.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i.next();
            if (projectRow.getPath().equals(mProjectPath)) {
                found = true;
            }
        }
        assertFalse("should not find gated community in restricted list", found);
        boolean hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertFalse("unrestricted should not have permission", hasPermission);

        mAuthenticationService.setCurrentUser(unrestrictedData);
        projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        found = false;
        Iterator i1 = projectList.iterator();
        while(i1.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i1.next();
            if (projectRow.getPath().equals(mProjectPath)) {
                found = true;
            }
        }
        assertTrue("should find gated community in unrestricted list", found);
        hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertTrue("member should have permission", hasPermission);
    }

    public void testGetProjectAccessLevel() throws Exception{
        // A new project reports the member user class as its level, and making it public switches
        // the level to the all-users class. Both levels are Integers compared with assertEquals,
        // so the check uses equals, not identity.
        Integer level = mAccessControlService.getProjectAccessLevel(mProjectId, new UserSessionKey[0]);
        assertEquals("project is private", RBACConstants.DEFAULT_USER_CLASS_MEMBER, level);

        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[0]);
        level = mAccessControlService.getProjectAccessLevel(mProjectId, new UserSessionKey[0]);
        assertEquals("project is public", RBACConstants.DEFAULT_USER_CLASS_ALL, level);
    }

    public void testProjectLevelClearsAccessLevels() throws Exception {

        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[0]);

        UserDO user = createTestUser("rbac");

        // This grants tracker_view on every resource (WILDCARD) to the all-users class of this
        // project.
        mRBACService.giveClusterToDefaultUserClass(mProjectId,
                                           "tracker_view",
                                           Resource.WILDCARD,
                                           RBACConstants.DEFAULT_USER_CLASS_ALL,
                                           new UserSessionKey[0]
        );

        // This overload takes the username, so the result does not depend on the current user.
        boolean permissionBefore = mAccessControlService.hasGeneralPermission(user.getUsername(),
                                                                              mProjectPath,
                                                                              TrackerType.CATEGORY_VIEW.VIEW,
                                                                              new UserSessionKey[0]
        );

        assertTrue("user has permission when project is public", permissionBefore);

        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[0]);

        boolean permissionAfter = mAccessControlService.hasGeneralPermission(user.getUsername(),
                                                                             mProjectPath,
                                                                             TrackerType.CATEGORY_VIEW.VIEW,
                                                                             new UserSessionKey[0]
        );

        assertTrue("user doesn't have permission when project is private", permissionAfter);
    }

    public void testRoleCreationOnProjectCreation() throws Exception {

        // The test has no asserts. It passes as long as each of the four default user class roles
        // can be fetched for the project without an exception.
        mRBACService.getUserClassRole(mProjectPath,
                                      RBACConstants.DEFAULT_USER_CLASS_ALL,
                                      new UserSessionKey[0]);
        mRBACService.getUserClassRole(mProjectPath,
                                      RBACConstants.DEFAULT_USER_CLASS_AUTHENTICATED,
                                      new UserSessionKey[0]);
        mRBACService.getUserClassRole(mProjectPath,
                                      RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED,
                                      new UserSessionKey[0]);
        mRBACService.getUserClassRole(mProjectPath,
                                      RBACConstants.DEFAULT_USER_CLASS_MEMBER,
                                      new UserSessionKey[0]);
    }

    public void testCopyRoleContents() throws Exception {

        // The target project gets a tracker folder and two task groups with the same names as the
        // source ones. Each folder resource in the source role then has a counterpart folder in
        // the target project.
        ProjectDO targetProjectData = createQuickTestProject("rbac", false);
        String title = "Test title";
        String description = "Test description";

        TrackerService tracker = ServiceUtil.getTrackerService();
        TaskService task = ServiceUtil.getTaskService();

        String trackerFolderName = getRandomSfName("trck");
        String taskFolderName1 = getRandomSfName("tsk1");
        String taskFolderName2 = getRandomSfName("tsk2");

        TrackerDO trackerData =
            tracker.createTrackerFolder(mProjectId,
                                  trackerFolderName,
                                  "Test Tracker",
                                  "this is a tracker for role test",
                                  null,
                                  null,
                                  false,
                                  new UserSessionKey[0]
       );

        TaskGroupDO taskGroupData1 = task.createTaskGroup(
                        TaskMgrApplication.getApplicationFolder(mProjectPath),
                        taskFolderName1,
                        "Test Task Group",
                        "this is a task group for role test",
                        new UserSessionKey[0]
        );

        TaskGroupDO taskGroupData2 = task.createTaskGroup(
                        TaskMgrApplication.getApplicationFolder(mProjectPath),
                        taskFolderName2,
                        "Test Task Group",
                        "this is a task group for role test",
                        new UserSessionKey[0]
        );
        tracker.createTrackerFolder(
                                   targetProjectData.key(),
                                   trackerFolderName,
                                   "Test Tracker",
                                   "this is a tracker for role test",
                                   null,
                                   null,
                                   false,
                                   new UserSessionKey[0]
        );
        task.createTaskGroup(
                        TaskMgrApplication.getApplicationFolder(targetProjectData.getPath()),
                        taskFolderName1,
                        "Test Task Group",
                        "this is a task group for role test",
                        new UserSessionKey[0]
        );

        task.createTaskGroup(
                        TaskMgrApplication.getApplicationFolder(targetProjectData.getPath()),
                        taskFolderName2,
                        "Test Task Group",
                        "this is a task group for role test",
                        new UserSessionKey[0]
        );

        String cluster1 = "taskmgr_view";
        // A Resource is built from a type and a folder path string. The contains checks after the
        // copy rely on two Resources built from the same type and path being equal.
        Resource cluster1Resource = new Resource("folder",taskGroupData1.getPath().getFolderPathString());

        String cluster2 = "taskmgr_edit";
        Resource cluster2Resource1 = new Resource("folder", taskGroupData1.getPath().getFolderPathString());
        Resource cluster2Resource2 = new Resource("folder", taskGroupData2.getPath().getFolderPathString());

        Operation operation = TrackerType.CATEGORY_VIEW.VIEW;
        Resource operationResource1 = Resource.WILDCARD;
        Resource operationResource2 = new Resource("folder", trackerData.getPath().getFolderPathString());

        RoleDO sourceRoleData = mRBACService.createRole(title,
                                                        mProjectPath,
                                                        description,
                                                        new UserSessionKey[0]
        );

        // The source and target roles both get setBlockRecurse(false) before anything is added, so
        // the copy runs between roles set up alike.
        mRBACService.setBlockRecurse(sourceRoleData.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.addCluster(sourceRoleData.key(), cluster1, cluster1Resource, new UserSessionKey[0]);
        mRBACService.addCluster(sourceRoleData.key(), cluster2, cluster2Resource1, new UserSessionKey[0]);
        // cluster2 is added twice with different resources, so the target role should list two
        // cluster keys from three addCluster calls, and the cluster2 key should hold a set of two
        // resources.
        mRBACService.addCluster(sourceRoleData.key(), cluster2, cluster2Resource2, new UserSessionKey[0]);
        // The same operation is granted twice, once on every resource (WILDCARD) and once on the
        // tracker folder. Both resources are expected in its set after the copy.
        mRBACService.addOperation(sourceRoleData.key(), operation, operationResource1, new UserSessionKey[0]);
        mRBACService.addOperation(sourceRoleData.key(), operation, operationResource2, new UserSessionKey[0]);

        RoleDO targetRoleData = mRBACService.createRole(title,
                                                        targetProjectData.getPath(),
                                                        description,
                                                        new UserSessionKey[0]
        );

        mRBACService.setBlockRecurse(targetRoleData.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.copyRoleContents(sourceRoleData.key(), targetRoleData.key(), new UserSessionKey[0]);

        Map clusters = mRBACService.listClusters(targetRoleData.key(),new UserSessionKey[0]);
        assertEquals("should be two clusters", 2, clusters.size());
        assertTrue("cluster1 should be present", clusters.containsKey(cluster1));
        assertTrue("cluster2 should be present", clusters.containsKey(cluster2));
        Set clusterResources1 = (Set)clusters.get(cluster1);
        assertTrue("resource should match in cluster1", clusterResources1.contains(cluster1Resource));
        Set clusterResources2 = (Set)clusters.get(cluster2);
        assertTrue("resource1 should match in cluster2", clusterResources2.contains(cluster2Resource1));
        assertTrue("resource2 should match in cluster2", clusterResources2.contains(cluster2Resource2));


        Map operations = mRBACService.listOperations(targetRoleData.key(), false, new UserSessionKey[0]);
        assertEquals("should be one operation", 2, operations.size());
        assertTrue("operation should be present", operations.containsKey(operation));
        Set operationResources = (Set)operations.get(operation);
        assertTrue("resource1 should match in operation", operationResources.contains(operationResource1));
        assertTrue("resource2 resource should match in operation", operationResources.contains(operationResource2));

    }

    public void testDeleteFolderRemovesResourceFromRoles() throws Exception {

        DocumentService document = ServiceUtil.getDocumentService();

        RoleDO role1 = createRole();
        RoleDO role2 = createRole();

        String cluster = "docman_view";
        String cluster2 = "docman_edit";

        // create a document folder to delete.
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        // Document folders are created under the "root" folder of the project's document manager
        // application folder.
        FolderPath rootPath = new FolderPath(appPath, "root");

        DocumentFolderDO docFolderToDelete =
            document.createDocumentFolder(rootPath,
                                      "topLevel1",
                                      "Top Level Folder Delete",
                                      "A top level folder",
                                      new UserSessionKey[0]
       );

        Resource resourceToDelete = new Resource("folder", docFolderToDelete.getPath().getFolderPathString());

        // create a document folder not to be deleted.
        DocumentFolderDO docFolderToStay =
            document.createDocumentFolder(rootPath,
                                      "topLevel2",
                                      "Top Level Folder Stay",
                                      "A top level folder",
                                      new UserSessionKey[0]
       );

        Resource resourceToStay = new Resource("folder", docFolderToStay.getPath().getFolderPathString());

        // Assign some clusters and resources to role1.
        mRBACService.addCluster(role1.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        // role1 holds docman_view on the wildcard and on the folder to delete. After the deletion,
        // only the wildcard may remain under any cluster.
        mRBACService.addCluster(role1.key(), cluster, resourceToDelete, new UserSessionKey[0]);

        // Assign some clusters and resources to role2.
        mRBACService.addCluster(role2.key(), cluster, resourceToDelete, new UserSessionKey[0]);
        mRBACService.addCluster(role2.key(), cluster2, resourceToDelete, new UserSessionKey[0]);
        // role2 has docman_view only on the folder to delete, and docman_edit on both folders.
        // After the deletion, every resource still listed must be resourceToStay.
        mRBACService.addCluster(role2.key(), cluster2, resourceToStay, new UserSessionKey[0]);

        // log in as admin.
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());

        // delete a folder
        document.deleteDocumentFolder(docFolderToDelete.getPath(), new UserSessionKey[0]);

        // verify role1.
        Map clusterMap = mRBACService.listClusters(role1.key(), new UserSessionKey[0]);
        for (Iterator i = clusterMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            Set resources = (Set)entry.getValue();
            for (Iterator j = resources.iterator(); j.hasNext();) {
                Resource resource = (Resource)j.next();
                assertEquals("remaining resource should be wildcard", Resource.WILDCARD, resource);
            }
        }

        // verify role2.
        clusterMap = mRBACService.listClusters(role2.key(), new UserSessionKey[0]);
        // The nested loops only check resources that are still listed. A cluster that was dropped,
        // or whose set became empty, passes without any assert.
        for (Iterator i = clusterMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            Set resources = (Set)entry.getValue();
            for (Iterator j = resources.iterator(); j.hasNext();) {
                Resource resource = (Resource)j.next();
                assertEquals("remaining resource should be non-deleted folder", resourceToStay, resource);
            }
        }

    }



    public void testNonActiveUser() throws Exception {
        UserDO memberData = createTestUser("role");
        addProjectMember(mProjectId, memberData.getUsername());

        // The username is passed, so this check does not depend on who is logged in. Membership
        // stays the same across both checks; only the status changes.
        boolean hasPermission =
            mAccessControlService.hasPermission(memberData.getUsername(),
                                                mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertTrue("active user should have permission", hasPermission);

        // The disabled status reaches the server only through setUserData, which is called with
        // the test's own session key.
        memberData.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(memberData, new UserSessionKey[]{mUserSessionKey});
        hasPermission =
            mAccessControlService.hasPermission(memberData.getUsername(),
                                                mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertFalse("disabled user should not have permission", hasPermission);

    }

    public void testFolderDeletion() throws Exception {
        UserDO siteAdmin = mUserService.getAdminUserData();
        // The whole test runs as the site admin, which is set before any folder or role is
        // created.
        mAuthenticationService.setCurrentUser(siteAdmin);
        DocumentService documentService = ServiceUtil.getDocumentService();

        FolderPath docFolderPath1 = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootFolderPath1 = new FolderPath(docFolderPath1, "root");

        DocumentFolderDO folder1 = documentService.createDocumentFolder(rootFolderPath1,
                                                                        "A1",
                                                                        "A1",
                                                                        "Folder A1 in project 1",
                                                                        new UserSessionKey[0]
       );
        RoleDO role1 = mRBACService.createRole("TestRole1",
                                                         mProjectPath,
                                                         "Test role in project 1",
                                                         new UserSessionKey[0]
       );

        mRBACService.setBlockRecurse(role1.getId().getGuid(), false, new UserSessionKey[0]);
        Resource resource1 = new Resource("folder", folder1.getPath().getFolderPathString());
        mRBACService.addCluster(role1.key(), "docman_edit", resource1, new UserSessionKey[0]);

        // The second project gets a folder with the same name, A1, under its own root, plus a role
        // with the same cluster. Deleting folder1 must change only role1, even though the folder
        // names match.
        ProjectDO projectData2 = createQuickTestProject("proj2", false);
        FolderPath docFolderPath2 = DocManApplication.getApplicationFolder(projectData2.getPath());
        FolderPath rootFolderPath2 = new FolderPath(docFolderPath2, "root");
        DocumentFolderDO folder2 = documentService.createDocumentFolder(rootFolderPath2,
                                                       "A1",
                                                       "A1",
                                                       "Folder A1 in project 2",
                                                       new UserSessionKey[0]
       );
        RoleDO role2 = mRBACService.createRole("TestRole2",
                                                         projectData2.getPath(),
                                                         "Test role in project 2",
                                                         new UserSessionKey[0]
       );

        mRBACService.setBlockRecurse(role2.getId().getGuid(), false, new UserSessionKey[0]);
        Resource resource2 = new Resource("folder", folder2.getPath().getFolderPathString());
        mRBACService.addCluster(role2.key(), "docman_edit", resource2, new UserSessionKey[0]);

        documentService.deleteDocumentFolder(folder1.getPath(), new UserSessionKey[0]);

        Map clusterMap1 = mRBACService.listClusters(role1.key(), new UserSessionKey[0]);
        // resource1 was the only resource of docman_edit in role1, so removing it is expected to
        // drop the whole cluster key from the map.
        assertFalse("document edit cluster removed", clusterMap1.containsKey("docman_edit"));

        Map clusterMap2 = mRBACService.listClusters(role2.key(), new UserSessionKey[0]);
        assertTrue("document edit cluster present", clusterMap2.containsKey("docman_edit"));
        Set resourceSet = (Set)clusterMap2.get("docman_edit");
        assertTrue("document edit map has folder resource", resourceSet.contains(resource2));

    }

}
