package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cactus test case for listing RBAC clusters and for listing users with permission on an artifact
 * across parent projects, project groups and global roles.
 */
public class RBACServiceTest extends SfServerCactusTestCase {

    private AccessControlService mAccessControlService;
    private RBACService mRBACService;
    private CoreService mCoreService;
    private AuthenticationService mAuthenticationService;
    private UserService mUserService;

    private ProjectPath mProjectPath;
    private ProjectKey mProjectId;

    public void testListClusters() throws Exception {
        // create user
        UserDO user = createTestUser("rbac");

        // user is part of the project
        addProjectMember(mProjectId, user.getUsername());

        // create a role
        RoleDO role = mRBACService.createRole("cluster test role", mProjectPath, "desc",
                new UserSessionKey[] {});
        // Every project-scoped role in these tests gets this call right after creation. The global
        // role below does not.
        mRBACService.setBlockRecurse(role.getId().getGuid(), false, new UserSessionKey[] {});

        // create a tracker
        TrackerDO trackerData = ServiceUtil.getTrackerService().createTrackerFolder(mProjectId,
                getRandomSfName("trck"), "Test Tracker",
                "this is a tracker created and used during junit tests.",
                null, null,
                false, new UserSessionKey[]{});

        addUser(user.getUsername(), role.key(), role.getCreatedInProject());

        // add several clusters, some resource-specific
        mRBACService.addCluster(role.key(), "project_admin", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "docman_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "wiki_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        // tracker_view is added a second time with a folder resource. Both grants must end up in
        // the one set stored under the "tracker_view" key.
        mRBACService.addCluster(role.key(), "tracker_view",
                new Resource("folder", trackerData.getPath().getFolderPathString()),
                new UserSessionKey[] {});

        // This is a new instance built from the same arguments as the folder cluster above. The
        // set lookup below therefore succeeds only if Resource compares by value (equals and
        // hashCode), not by identity.
        Resource trackerResource = new Resource("folder",
                trackerData.getPath().getFolderPathString());

        // The result maps each cluster name to a Set of the Resources it was granted on, so the
        // values are cast to Set below.
        Map clusterMap = mRBACService.listClusters(role.key(), new UserSessionKey[] {});

        assertTrue("project admin cluster present",
                clusterMap.containsKey("project_admin"));
        assertTrue("docman view cluster present",
                clusterMap.containsKey("docman_view"));
        assertTrue("wiki view cluster present",
                clusterMap.containsKey("wiki_view"));
        assertTrue("tracker view cluster present",
                clusterMap.containsKey("tracker_view"));

        // check all of the contents
        Set resourceSet = (Set)clusterMap.get("project_admin");
        assertTrue("project map has a wildcard resource",
                resourceSet.contains(Resource.WILDCARD));

        resourceSet = (Set)clusterMap.get("docman_view");
        assertTrue("docman view has a wildcard resource",
                resourceSet.contains(Resource.WILDCARD));

        resourceSet = (Set)clusterMap.get("wiki_view");
        assertTrue("wiki view has a wildcard resource",
                resourceSet.contains(Resource.WILDCARD));

        resourceSet = (Set)clusterMap.get("tracker_view");
        assertTrue("tracker view has a wildcard resource",
                resourceSet.contains(Resource.WILDCARD));

        // This checks that the folder resource sits in the same set as the wildcard, not that it
        // replaces it.
        resourceSet = (Set)clusterMap.get("tracker_view");
        assertTrue("tracker view has a wildcard resource",
                resourceSet.contains(trackerResource));
    }

    public void testListClustersForDefaultAccessPermission() throws Exception {
        // create user
        createTestSuperUser("rbac");
        List clusterList = new ArrayList();

        // give the page_view cluster to a default user class
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "page_view", new Resource("*","*"), 1, new UserSessionKey[] {});

        // list the default cluster permissions on the given project
        clusterList = mRBACService.listClusterForDefaultAccessPermissions(mProjectId.getGuid(), new UserSessionKey[] {});
        // Each expected count depends on the state left by the steps before it: grants, removals
        // and the project's access mode. Reordering the steps changes the counts. With page_view
        // granted and the project public, four entries are listed.
        assertEquals("Wrong number of clusters",4,clusterList.size());

        //Make the project private
        mAccessControlService.makeProjectPrivate(mProjectId, new UserSessionKey[] {});
        //check that only 1 cluster exists
        clusterList = mRBACService.listClusterForDefaultAccessPermissions(mProjectId.getGuid(), new UserSessionKey[] {});
        // Making the project private cuts the listed entries from four to one, while the page_view
        // grant stays.
        assertEquals("Wrong number of clusters",1,clusterList.size());

        //Make the project public
        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[] {});
        //Remove the page_view cluster from the default user classes
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "page_view", new Resource("*","*"), 0, new UserSessionKey[] {});
        //verify that no clusters remain
        clusterList = mRBACService.listClusterForDefaultAccessPermissions(mProjectId.getGuid(), new UserSessionKey[] {});
        assertEquals("Wrong number of clusters",0,clusterList.size());

        //Give the tracker_view cluster to a default user class
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "tracker_view", new Resource("*","*"), 1, new UserSessionKey[] {});
        //verify that we have 4 clusters
        clusterList = mRBACService.listClusterForDefaultAccessPermissions(mProjectId.getGuid(), new UserSessionKey[] {});
        // Granting tracker_view on a public project lists four entries again, the same as
        // page_view did.
        assertEquals("Wrong number of clusters",4,clusterList.size());

        //Transform the project into gated community
        mAccessControlService.makeProjectGatedCommunity(mProjectId, new UserSessionKey[] {});
        //verify that we have 2 clusters
        clusterList = mRBACService.listClusterForDefaultAccessPermissions(mProjectId.getGuid(), new UserSessionKey[] {});
        // A gated community lists two of those four entries.
        assertEquals("Wrong number of clusters",2,clusterList.size());


    }


    public void testListClustersScmUser() throws Exception {
        // create scm user
        UserDO user = createTestScmUser("rbac");

        // user is part of the project
        addProjectMember(mProjectId, user.getUsername());

        // create a role
        RoleDO role = mRBACService.createRole("cluster test role", mProjectPath, "desc",
                new UserSessionKey[] {});

        // create a tracker
        TrackerDO trackerData = ServiceUtil.getTrackerService().createTrackerFolder(mProjectId,
                getRandomSfName("trck"), "Test Tracker", "created during junit tests.",
                null, null, false,
                new UserSessionKey[] {});

        addUser(user.getUsername(), role.key(), role.getCreatedInProject());
        // Everything after this runs as the SCM user. This method does not restore the previous
        // current user.
        mAuthenticationService.setCurrentUser(user);

        // add several clusters, some resource-specific
        mRBACService.addCluster(role.key(), "project_admin", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "docman_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "wiki_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "taskmgr_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "tracker_view",
                new Resource("folder", trackerData.getPath().getFolderPathString()),
                new UserSessionKey[] {});

        // With the extra true argument, only some clusters survive for the SCM user. project_admin
        // and wiki_view are kept. docman_view, taskmgr_view and tracker_view, including its
        // folder-scoped grant, are dropped.
        Map clusterMap = mRBACService.listClusters(role.key(), true, new UserSessionKey[] {});

        assertTrue("project admin cluster present",
                clusterMap.containsKey("project_admin"));
        assertFalse("docman view cluster present",
                clusterMap.containsKey("docman_view"));
        assertTrue("wiki view cluster present",
                clusterMap.containsKey("wiki_view"));
        assertFalse("tracker view cluster present",
                clusterMap.containsKey("tracker_view"));
        assertFalse("tracker view cluster present",
                clusterMap.containsKey("taskmgr_view"));

    }

    /**
     * Builds the hierarchy step by step: parent project, child project, global role, project
     * group. The expected user count rises 4, 2, 3, 4, 5, and each check depends on every grant
     * made before it.
     */
    public void testUsersWithPermission() throws Exception {
         // create users who are members...but have no permissions
        UserDO user1 = createTestUser("role");
        UserDO user2 = createTestUser("role");
        UserDO user3 = createTestUser("role");
        UserDO user4 = createTestUser("role");
        addProjectMember(mProjectId, user1.getUsername());
        addProjectMember(mProjectId, user2.getUsername());
        addProjectMember(mProjectId, user3.getUsername());
        addProjectMember(mProjectId, user4.getUsername());

        // create a sample tracker
        TrackerService tracker = ServiceUtil.getTrackerService();
        FieldService field = ServiceUtil.getFieldService();
        TrackerDO trackerData = tracker.createTrackerFolder(mProjectId, "testTracker",
                "Test Tracker", "an RBAC test tracker", null, null, false, new UserSessionKey[]{});

        // create a sample artifact (need to initialize things)
        FieldDO groupData = field.getFieldData(trackerData.key(), "group", new UserSessionKey[]{});
        // The group, category and status fields are read so that the artifact can be created with
        // each field's first value.
        FieldDO categoryData = field.getFieldData(trackerData.key(), "category", new UserSessionKey[]{});
        FieldDO statusData = field.getFieldData(trackerData.key(), "status", new UserSessionKey[]{});

        ArtifactDO artifactData = tracker.createArtifact(trackerData.key(), "Test Artifact",
                "a sample artifact", getFirstValue(groupData), getFirstValue(categoryData),
                getFirstValue(statusData), null, 3, 0, false, null, null,
                null, null, null, new UserSessionKey[] {
                        (UserSessionKey)mAuthenticationService.getCurrentSessionKey()
                    });

        // first user has a role that permits access to trackers in the project
        RoleDO accessRole1 = mRBACService.createRole("access role 1",
                trackerData.getPath().getProjectPath(), "role that can access",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole1.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole1.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        // Only role 1 has the wildcard resource. Roles 2 to 4 are limited to this tracker's
        // folder. All four still cover an artifact in that folder.
        addUser(user1.getUsername(), accessRole1.key(), mProjectPath);

        // a second user has a role that only permits access to one folder
        RoleDO accessRole2 = mRBACService.createRole("access role 2",
                trackerData.getPath().getProjectPath(), "role that can access",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole2.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole2.key(), "tracker_view",
                new Resource("folder", trackerData.getPath().getFolderPathString()),
                new UserSessionKey[] {});
        addUser(user2.getUsername(), accessRole2.key(), mProjectPath);

        // a third user has a role that only permits access to one folder
        RoleDO accessRole3 = mRBACService.createRole("access role 3",
                trackerData.getPath().getProjectPath(), "role that can access",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole3.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole3.key(), "tracker_view", new Resource("folder",
                trackerData.getPath().getFolderPathString()), new UserSessionKey[] {});
        addUser(user3.getUsername(), accessRole3.key(), mProjectPath);

        // a fourth user has a role that only permits access to one folder
        RoleDO accessRole4 = mRBACService.createRole("access role 4",
                trackerData.getPath().getProjectPath(), "role that can access",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole4.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole4.key(), "tracker_view",
                new Resource("folder", trackerData.getPath().getFolderPathString()),
                new UserSessionKey[] {});
        addUser(user4.getUsername(), accessRole4.key(), mProjectPath);

        // there should be four users w/ permissions
        UserList userList = mAccessControlService.listUsersWithPermissionOnObject(
                artifactData.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW, null, false, false,
                true, false, true, true);
        // Users 1 to 4 each count once, whether their grant is a wildcard or folder-scoped.
        assertEquals("userlist should contain four users", 4, userList.size());

        // need another project
        ProjectDO childProject = createQuickTestProject("proj", false);

        // want to be the administrator
        UserDO currentUser = mAuthenticationService.getCurrentUserData(
                false, new UserSessionKey[]{});
        // The caller's user was saved above so the cleanup can switch back to it. The site admin
        // becomes current before the project hierarchy is changed.
        UserDO siteAdmin = mUserService.getAdminUserData();

        mAuthenticationService.setCurrentUser(siteAdmin);

        // make the test project a parent of the new project
        mCoreService.addProjectParent(childProject.key().getGuid(), mProjectId.getGuid(),
                new UserSessionKey[]{});

        // create a member of the child project
        UserDO user5 = createTestUser("role");
        // user5 is a member of the child project only.
        addProjectMember(childProject.key(), user5.getUsername());

        // create a tracker for the new child project
        TrackerDO trackerChildData = tracker.createTrackerFolder(childProject.key(), "testTracker22",
                "Test Tracker22", "an RBAC test tracker", null, null, false, new UserSessionKey[]{});

        // create a sample artifact (need to initialize things) in the new project
        FieldDO groupChildData = field.getFieldData(trackerChildData.key(), "group",
                new UserSessionKey[]{});
        FieldDO categoryChildData = field.getFieldData(trackerChildData.key(), "category",
                new UserSessionKey[]{});
        FieldDO statusChildData = field.getFieldData(trackerChildData.key(), "status",
                new UserSessionKey[]{});
        ArtifactDO artifact2Data = tracker.createArtifact(trackerChildData.key(), "Test Artifact3",
                "a sample artifact", getFirstValue(groupChildData), getFirstValue(categoryChildData),
                getFirstValue(statusChildData), null, 3, 0, false, null, null, null, null, null,
                new UserSessionKey[]{});

        // give that user access to all trackers in the child project
        RoleDO accessRole5 = mRBACService.createRole("access role 555",
                trackerChildData.getPath().getProjectPath(), "role that can access",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole5.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole5.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        addUser(user5.getUsername(), accessRole5.key(), childProject.getPath());

        // check the permissions - should have two users now
        UserList userList2 = mAccessControlService.listUsersWithPermissionOnObject(
                artifact2Data.getId(), ArtifactType.CATEGORY_VIEW.VIEW, null,
                false, false, true, false, true, true);

        // Only user1's wildcard grant in the parent reaches the child's artifact, plus user5. The
        // folder-scoped grants of users 2 to 4 name the parent's folder and do not cover the child
        // tracker.
        assertEquals("userlist should contain two users", 2, userList2.size());
        DataListIterator iterator = userList2.getListIterator();

        // now making sure valid users are in this list, w/ valid user info
        ArrayList nameList = getExpectedList(new UserDO[]{user1, user5});
        // Every returned name must be in the expected list. Together with the size check, this
        // pins the result to exactly those users.
        while(iterator.next()){
            assertTrue("usersInheritedIntoChildProject has an invalid user name",
                nameList.contains(iterator.getString("username"))
            );
        }

        // define a global role
        RoleDO globalRole = mRBACService.createGlobalRole(getRandomSfName("grl1"),
                "Global role description", new UserSessionKey[]{});

        // give the role some permissions
        mRBACService.addCluster(globalRole.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[]{});

        // add a new user w/ the global role
        UserDO user6 = createTestUser("role");
        // user6 gets the global role in the parent project. This is checked only after the child
        // becomes a gated community.
        addUser(user6.getUsername(), globalRole.key(), mProjectPath);

        // make the child project a gated community
        mAccessControlService.makeProjectGatedCommunity(childProject.key(), new UserSessionKey[]{});

        // the global role user is now included
        userList = mAccessControlService.listUsersWithPermissionOnObject(
                artifact2Data.getId(), ArtifactType.CATEGORY_VIEW.VIEW, null,
                false, false, true, false, true, true);

        // Once the child is a gated community, the global role user is counted: user1, user5 and
        // user6.
        assertEquals("userlist should contain three users", 3, userList.size());
        iterator = userList.getListIterator();
        // nameList only grows, because each later check still expects all earlier users.
        nameList.add(user6.getUsername());
        while(iterator.next()){
            assertTrue("usersInheritedIntoChildProject through global role has an invalid user name",
                nameList.contains(iterator.getString("username") )
            );
        }

        // start w/ a new project group
        ProjectDO projectGroup = createTestProjectGroup();

        // add old child to new project group
        mCoreService.addProjectToProjectGroup(new String[]{childProject.key().getGuid()},
                projectGroup.key().getGuid(), new UserSessionKey[]{});

        UserDO user7 = createTestUser("role");
        // user7 is a member of the project group only, not of the child project.
        addProjectMember(projectGroup.key(), user7.getUsername());

        // create a new role w/ permissions in the project group
        RoleDO accessRole6 = mRBACService.createRole("access role 6", projectGroup.getPath(),
                "role that can access", new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole6.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole6.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        // The role is created in the project group and assigned there, so it reaches the child
        // only through group membership.
        addUser(user7.getUsername(), accessRole6.key(), projectGroup.getPath());

        // check the permissions - should have four users, one from the project group
        userList = mAccessControlService.listUsersWithPermissionOnObject(
                artifact2Data.getId(), ArtifactType.CATEGORY_VIEW.VIEW, null,
                false, false, true, false, true, true);
        // user7 is added by way of the project group.
        assertEquals("userlist should contain four users", 4, userList.size());

        iterator = userList.getListIterator();
        nameList.add(user7.getUsername());
        while(iterator.next()){
            assertTrue("usersInheritedIntoMemberProject has an invalid user name",
                nameList.contains(iterator.getString("username"))
            );
        }

        // add new user based on global role
        UserDO user8 = createTestUser("role");
        // The global role is assigned again, this time in the project group rather than the parent
        // project.
        addUser(user8.getUsername(), globalRole.key(), projectGroup.getPath());

        userList = mAccessControlService.listUsersWithPermissionOnObject(
                artifact2Data.getId(), ArtifactType.CATEGORY_VIEW.VIEW, null,
                false, false, true, false, true, true);
        // user8 is counted through the global role held in the project group.
        assertEquals("userlist should contain five users", 5, userList.size());

        iterator = userList.getListIterator();
        nameList.add(user8.getUsername());
        while(iterator.next()){
            assertTrue("usersInheritedIntoMemberProject through global role has an invalid user name",
                nameList.contains(iterator.getString("username"))
            );
        }

        // cleanup
        mCoreService.deleteProject(childProject.key(), new UserSessionKey[]{});
        // The child project is deleted first, and then the group it belongs to.
        mCoreService.deleteProjectGroup(projectGroup.key(), true, new UserSessionKey[]{});
        mRBACService.deleteRole(globalRole.key(), new UserSessionKey[]{});
        // The original user is restored last, so the deletions above still run as the site admin.
        mAuthenticationService.setCurrentUser(currentUser);
    }
}
