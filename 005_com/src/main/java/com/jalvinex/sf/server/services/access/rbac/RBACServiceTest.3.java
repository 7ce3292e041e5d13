package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.auditing.service.AuditingService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.auditing.AuditHistoryData;
import com.galroto.ctf.rbac.service.RBACService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.Iterator;
import java.util.List;

/**
 * Tests for RBACService covering role creation, user and group membership, and search. Each test
 * uses the shared service fields, mUserData, mGroupId and mProjectPath.
 */
public class RBACServiceTest extends SfServerCactusTestCase {

    private RBACService mRBACService;
    private CoreService mCoreService;
    private AuthenticationService mAuthenticationService;
    private UserDO mUserData;
    private String mUsername;
    private GroupKey mGroupId;
    private ProjectPath mProjectPath;

    private static final Logger smLogger = Logger.getLogger(RBACServiceTest.class);

    /*****
     * Role tests
     */
    public void testCreateAndGetRole() throws Exception {
        smLogger.debug("starting testCreate");
        String title = "testRoleTitle";
        String description = "test description";
        // A newly created role is expected to have status "A".
        String status = "A";

        // set current user
        mAuthenticationService.setCurrentUser(mUserData);

        // create role
        long beforeCreationTime = getCurrentTime();
        RoleDO roleDO = mRBACService.createRole(title, mProjectPath, description);
        // This runs between the two time samples, so the created and modified timestamps checked
        // below must also fall inside the window that includes this call.
        mRBACService.setBlockRecurse(roleDO.getId().getGuid(), false, new UserSessionKey[0]);
        long afterCreationTime = getCurrentTime();

        assertEquals("role title matches", title, roleDO.getTitle());
        assertEquals("role description matches", description, roleDO.getDescription());
        assertEquals("role status matches", status, roleDO.getStatus());
        assertEquals("role created by matches", mUsername, roleDO.getCreatedBy());
        assertEquals("role last modified by matches", mUsername, roleDO.getLastModifiedBy());

        // get role
        RoleDO retirevedRoleDO = mRBACService.getRole(roleDO.key());

        assertEquals("retrieved role title matches", title, retirevedRoleDO.getTitle());
        assertEquals("retrieved role description matches", description, retirevedRoleDO.getDescription());
        assertEquals("retrieved role status matches", status, retirevedRoleDO.getStatus());
        assertEquals("retrieved role created by matches", mUsername, retirevedRoleDO.getCreatedBy());
        assertEquals("retrieved role last modified by matches", mUsername, retirevedRoleDO.getLastModifiedBy());
        // Both timestamps must lie in the window [beforeCreationTime, afterCreationTime]. This
        // compares the test's clock with the stored dates, so both must use the same time base.
        assertTrue("creation time within start range", beforeCreationTime <= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("creation time within end range", afterCreationTime >= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("last modified time within start range", beforeCreationTime <= retirevedRoleDO.getLastModifiedDate().getTime());
        assertTrue("last modified time within end range", afterCreationTime >= retirevedRoleDO.getLastModifiedDate().getTime());

        String quickRoleUser = retirevedRoleDO.getQuickRoleUser();
        // The quick-role user of the stored role must equal the value returned at creation.
        assertEquals(quickRoleUser,roleDO.getQuickRoleUser());

        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished testCreate");
    }

    public void testCreateAndGetSiteWideRole() throws Exception {
        smLogger.debug("starting testCreateAndGetSiteWideRole");
        // A random title keeps repeated runs from hitting ObjectAlreadyExistsException on the
        // first create. The uniqueness checks below also rely on this title being new.
        String title = getRandomSfName("site");
        String description = "test description";
        String status = "A";
        String type = "Site";

        // set current user
        mAuthenticationService.setCurrentUser(mUserData);

        // create role
        long beforeCreationTime = getCurrentTime();
        RoleDO roleDO = mRBACService.createSiteWideRole(title, description);
        long afterCreationTime = getCurrentTime();

        assertEquals("Site-wide role title matches", title, roleDO.getTitle());
        assertEquals("Site-wide role description matches", description, roleDO.getDescription());
        assertEquals("Site-wide role status matches", status, roleDO.getStatus());
        assertEquals("Site-wide role type matches", type, roleDO.getRoleType());
        // Site-wide roles, and global roles below, report the root project path as their
        // created-in project.
        assertEquals("Site-wide role created in project matches", ProjectPath.ROOT_PROJECT_PATH, roleDO.getCreatedInProject());
        assertEquals("Site-wide role created by matches", mUsername, roleDO.getCreatedBy());
        assertEquals("Site-wide role last modified by matches", mUsername, roleDO.getLastModifiedBy());

        // get role
        RoleDO retirevedRoleDO = mRBACService.getRole(roleDO.key());

        assertEquals("retrieved role title matches", title, retirevedRoleDO.getTitle());
        assertEquals("retrieved role description matches", description, retirevedRoleDO.getDescription());
        assertEquals("retrieved role status matches", status, retirevedRoleDO.getStatus());
        assertEquals("retrieved role type matches", type, retirevedRoleDO.getRoleType());
        assertEquals("retrieved role created in project matches", ProjectPath.ROOT_PROJECT_PATH, retirevedRoleDO.getCreatedInProject());
        assertEquals("retrieved role created by matches", mUsername, retirevedRoleDO.getCreatedBy());
        assertEquals("retrieved role last modified by matches", mUsername, retirevedRoleDO.getLastModifiedBy());
        assertTrue("creation time within start range", beforeCreationTime <= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("creation time within end range", afterCreationTime >= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("last modified time within start range", beforeCreationTime <= retirevedRoleDO.getLastModifiedDate().getTime());
        assertTrue("last modified time within end range", afterCreationTime >= retirevedRoleDO.getLastModifiedDate().getTime());

        String quickRoleUser = retirevedRoleDO.getQuickRoleUser();
        assertEquals(quickRoleUser,roleDO.getQuickRoleUser());

        // make sure site-wide roles are case-sensitive
        try {
            // The upper-cased title must be accepted as a new role. It is deleted at once so that
            // it cannot clash with later checks.
            RoleDO siteRoleDO = mRBACService.createSiteWideRole(title.toUpperCase(), description);
            mRBACService.deleteRole(siteRoleDO.key());
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            fail("Site-wide roles should be case-sensitive");
        }

        // make sure that adding a global role with same title is not allowed
        try {
            // Creating a global role with the title of an existing site-wide role must throw
            // ObjectAlreadyExistsException. If it is created anyway, it is deleted before failing,
            // so no role is left behind.
            RoleDO globalRoleDO = mRBACService.createGlobalRole(title, description);
            mRBACService.deleteRole(globalRoleDO.key());
            
            // fail throws an assertion error rather than ObjectAlreadyExistsException, so the
            // catch below does not swallow it.
            fail("creating a global role with the same name as that of a site-wide role must not be allowed");
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            // expected
        }
        
        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished testCreateAndGetSiteWideRole");
    }

    public void testCreateAndGetGlobalRole() throws Exception {
        smLogger.debug("starting testCreateAndGetGlobalRole");
        String title = getRandomSfName("global");
        String description = "test description";
        String status = "A";
        String type = "Global";

        // set current user
        mAuthenticationService.setCurrentUser(mUserData);

        // create role
        long beforeCreationTime = getCurrentTime();
        RoleDO roleDO = mRBACService.createGlobalRole(title, description);
        long afterCreationTime = getCurrentTime();

        assertEquals("Global role title matches", title, roleDO.getTitle());
        assertEquals("Global role description matches", description, roleDO.getDescription());
        assertEquals("Global role status matches", status, roleDO.getStatus());
        assertEquals("Global role type matches", type, roleDO.getRoleType());
        assertEquals("Global role created in project matches", ProjectPath.ROOT_PROJECT_PATH, roleDO.getCreatedInProject());
        assertEquals("Global role created by matches", mUsername, roleDO.getCreatedBy());
        assertEquals("Global role last modified by matches", mUsername, roleDO.getLastModifiedBy());

        // get role
        RoleDO retirevedRoleDO = mRBACService.getRole(roleDO.key());

        assertEquals("retrieved role title matches", title, retirevedRoleDO.getTitle());
        assertEquals("retrieved role description matches", description, retirevedRoleDO.getDescription());
        assertEquals("retrieved role status matches", status, retirevedRoleDO.getStatus());
        assertEquals("retrieved role type matches", type, retirevedRoleDO.getRoleType());
        assertEquals("retrieved role created in project matches", ProjectPath.ROOT_PROJECT_PATH, retirevedRoleDO.getCreatedInProject());
        assertEquals("retrieved role created by matches", mUsername, retirevedRoleDO.getCreatedBy());
        assertEquals("retrieved role last modified by matches", mUsername, retirevedRoleDO.getLastModifiedBy());
        assertTrue("creation time within start range", beforeCreationTime <= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("creation time within end range", afterCreationTime >= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("last modified time within start range", beforeCreationTime <= retirevedRoleDO.getLastModifiedDate().getTime());
        assertTrue("last modified time within end range", afterCreationTime >= retirevedRoleDO.getLastModifiedDate().getTime());

        String quickRoleUser = retirevedRoleDO.getQuickRoleUser();
        assertEquals(quickRoleUser,roleDO.getQuickRoleUser());

        // make sure global roles are case-sensitive
        try {
            // The upper-cased title must be accepted as a separate global role, and it is removed
            // right away.
            RoleDO globalRoleDO = mRBACService.createGlobalRole(title.toUpperCase(), description);
            mRBACService.deleteRole(globalRoleDO.key());
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            fail("Global roles should be case-sensitive");
        }

        // make sure that adding a site-wide role with same title as that of a global role is not allowed
        try {
            // Global and site-wide roles share one title space in this direction too: reusing the
            // global title for a site-wide role must throw.
            RoleDO siteRoleDO = mRBACService.createSiteWideRole(title, description);
            mRBACService.deleteRole(siteRoleDO.key());
            
            fail("creating a site-wide role with the same name as that of a global role must not be allowed");
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            // expected
        }
        
        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished testCreateAndGetGlobalRole");
    }

    /*****
     * User tests
     */
    public void testAddAndGetUser() throws Exception {
        smLogger.debug("starting testAddUser");
        RoleDO roleDO = createRole();
        addUser(mUsername, roleDO.key(), roleDO.getCreatedInProject());

        RoleUserList userList = mRBACService.getUsers(roleDO.key(), roleDO.getCreatedInProject(), null, null);
        // verify created record for added user exists
        Iterator iterator = userList.iterator();
        String thisUsername = null;
        String thisScope = null;

        while (iterator.hasNext()) {
            RoleUserRow roleUserRow = (RoleUserRow) iterator.next();
            thisUsername = roleUserRow.getUsername();
            thisScope = roleUserRow.getScope();

            // A row matches only when both the username and the scope equal the role's project
            // path string.
            if (thisUsername.equals(mUsername) 
                && thisScope.equals(roleDO.getCreatedInProject().getProjectPathString())) {

                // cleanup and exit
                mRBACService.deleteRole(roleDO.key());
                smLogger.debug("finished testgetUsers");
                // The role is deleted before returning on the first match, so a successful run
                // leaves no role behind.
                return;
            }
        }
        // cleanup and raise assertion failure
        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished testgetUsers");
        fail("missing user");
    }

    public void testAddDuplicateUser() throws Exception {
        smLogger.debug("starting testAddDuplicateUser");
        RoleDO roleDO = createRole();
        addUser(mUsername, roleDO.key(), roleDO.getCreatedInProject());

        try {
            // Adding the same user to the same role and scope a second time must throw
            // ObjectAlreadyExistsException. The finally block deletes the role in every outcome.
            addUser(mUsername, roleDO.key(), roleDO.getCreatedInProject());
            fail("duplicate users not prevented");
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            // ok
        }
        finally {
            // cleanup
            mRBACService.deleteRole(roleDO.key());
            smLogger.debug("finished testAddDuplicateUser");
        }
    }

    public void testAddRemoveUserToRoleAndAudit() throws Exception {
        smLogger.debug("starting tstAddRemoveUserToRoleAndAudit");
        RoleDO roleDO = createRole();
        addUser(mUsername, roleDO.key(), roleDO.getCreatedInProject());

        // check auditing information
        AuditingService auditingService =  ServiceUtil.getAuditingService();
        List<AuditHistoryData> auditList = auditingService.getAuditHistory(roleDO.getId().getGuid(), 0, -1);
        // Only the first operation of each audit entry is inspected. The assertions run only for
        // entries whose first operation is addMember, and each such entry must carry exactly one
        // audit change.
        auditList.stream().filter((o) -> ("addMember".equals ((o.getOperations().get(0)).getOperation()))).forEach((o) -> {
            smLogger.debug(o.getObjectId() +"," + (o.getOperations().get(0)).getOperation());
            assertEquals("Operation","addMember",(o.getOperations().get(0)).getOperation());
            assertEquals("Change Count",1,(o.getOperations().get(0)).getAuditChanges().size());
        });

        // The user is removed before the role is deleted, so that the removeMember entry is
        // written against the role's GUID.
        mRBACService.removeUser(mUsername, roleDO.key(), roleDO.getCreatedInProject());
        // The history is read again after removeUser; the list read before the removal is not
        // reused for the removeMember check.
        auditList = auditingService.getAuditHistory(roleDO.getId().getGuid(), 0, -1);

        // The same rule applies after removal: each entry whose first operation is removeMember
        // must record exactly one audit change.
        auditList.stream().filter((o) -> ("removeMember".equals ((o.getOperations().get(0)).getOperation()))).forEach((o) -> {
            smLogger.debug(o.getObjectId() +"," + (o.getOperations().get(0)).getOperation());
            assertEquals("Operation","removeMember",(o.getOperations().get(0)).getOperation());
            assertEquals("Change Count",1,(o.getOperations().get(0)).getAuditChanges().size());
        });
        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished tstAddRemoveUserToRoleAndAudit");
    }



    /*****
     * Group tests
     */
    public void testAddAndGetGroup() throws Exception {
        smLogger.debug("starting testAddGroup");
        RoleDO roleDO = createRole();
        addGroup(mGroupId, roleDO.key(), roleDO.getCreatedInProject());

        RoleGroupList groupList = mRBACService.getGroups(roleDO.key(), roleDO.getCreatedInProject(), null, null);
        // verify created record for added group exists
        Iterator iterator = groupList.iterator();
        String thisGroupId = null;
        String thisScope = null;

        while (iterator.hasNext()) {
            RoleGroupRow roleGroupRow = (RoleGroupRow) iterator.next();
            thisGroupId = roleGroupRow.getId().getGuid();
            thisScope = roleGroupRow.getScope();

            // Groups are matched by GUID string together with the scope string.
            if (thisGroupId.equals(mGroupId.getGuid()) 
                && thisScope.equals(roleDO.getCreatedInProject().getProjectPathString())) {

                // cleanup and exit
                mRBACService.deleteRole(roleDO.key());
                smLogger.debug("finished testgetGroups");
                return;
            }
        }
        // cleanup and raise assertion failure
        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished testgetGroups");
        fail("missing group");
    }

    public void testAddGroupToInheritedRole() throws Exception {
        UserDO siteAdmin = createTestSuperUser("proj");
        mAuthenticationService.setCurrentUser(siteAdmin);
        ProjectDO grandParentProjectData = createQuickTestProject("proj", false);
        ProjectDO parentProjectData = createQuickTestProject("proj", false);
        ProjectDO projectData = createQuickTestProject("proj", false);

        // test group can have 2 roles, both inherited from ancestor projects
        RoleDO role1 = mRBACService.createRole("grand-parent-role", 
            grandParentProjectData.getPath(), "description");
        mRBACService.setBlockRecurse(role1.getId().getGuid(), false, new UserSessionKey[0]);
        final RoleDO role2 = mRBACService.createRole("parent-role", 
            parentProjectData.getPath(), "description");
        mRBACService.setBlockRecurse(role2.getId().getGuid(), false, new UserSessionKey[0]);
        // The parent links (projectData under parentProjectData, which is under
        // grandParentProjectData) are made before the group is added to the ancestor roles under
        // projectData's path.
        mCoreService.addProjectParent(projectData.getId().getGuid(), 
            parentProjectData.getId().getGuid());
        mCoreService.addProjectParent(parentProjectData.getId().getGuid(), 
            grandParentProjectData.getId().getGuid());

        // The same group is assigned to two roles from different ancestor projects, both scoped to
        // the child project's path.
        addGroup(mGroupId, role1.key(), projectData.getPath());
        addGroup(mGroupId, role2.key(), projectData.getPath());

        RoleGroupList groupList = mRBACService.getGroups(role1.key(), projectData.getPath(), null, null);
        // verify assignment of group to role1
        Iterator iterator = groupList.iterator();
        String thisGroupId = null;
        String thisScope = null;
        // A flag is used instead of returning early, because both roles must be checked in turn.
        boolean groupFound = false;

        while (iterator.hasNext()) {
            RoleGroupRow roleGroupRow = (RoleGroupRow) iterator.next();
            thisGroupId = roleGroupRow.getId().getGuid();
            thisScope = roleGroupRow.getScope();

            if (thisGroupId.equals(mGroupId.getGuid()) 
                && thisScope.equals(projectData.getPath().getProjectPathString())) {

                groupFound = true;
                break;
            }
        }

        // cleanup and breakup in case of failure
        mRBACService.deleteRole(role1.key());
        assertTrue("missing group in role1", groupFound);

        // The second lookup uses role2 with the same child path, and it runs only after role1's
        // check has passed.
        groupList = mRBACService.getGroups(role2.key(), projectData.getPath(), null, null);
        // verify assignment of group to role2
        iterator = groupList.iterator();
        thisGroupId = null;
        thisScope = null;
        groupFound = false;

        while (iterator.hasNext()) {
            RoleGroupRow roleGroupRow = (RoleGroupRow) iterator.next();
            thisGroupId = roleGroupRow.getId().getGuid();
            thisScope = roleGroupRow.getScope();

            if (thisGroupId.equals(mGroupId.getGuid()) 
                && thisScope.equals(projectData.getPath().getProjectPathString())) {

                groupFound = true;
                break;
            }
        }

        // cleanup and breakup in case of failure
        mRBACService.deleteRole(role2.key());
        assertTrue("missing group in role2", groupFound);
    }

    public void testAddDuplicateGroup() throws Exception {
        smLogger.debug("starting testAddDuplicateGroup");
        RoleDO roleDO = createRole();
        addGroup(mGroupId, roleDO.key(), roleDO.getCreatedInProject());

        try {
            // A second assignment of the same group to the same role and scope must throw
            // ObjectAlreadyExistsException. The role is deleted whatever happens.
            addGroup(mGroupId, roleDO.key(), roleDO.getCreatedInProject());
            fail("duplicate groups not prevented");
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            // ok
        }
        finally {
            // cleanup
            mRBACService.deleteRole(roleDO.key());
            smLogger.debug("finished testAddDuplicateGroup");
        }
    }

    public void testRemoveGroupFromRole() throws Exception{
        //Create test Object
        RoleDO roleDO = createRole();
        //Assign group to role
        addGroup(mGroupId, roleDO.key(), roleDO.getCreatedInProject());
        //get list of group-role associations for Role
        RoleGroupList roleList = mRBACService.getGroups(roleDO.key());
        //Remove all groups in the list from the role
        Iterator roleIterator = roleList.iterator();
        RoleGroupRow roleGroupRow;
        GroupKey thisGroupId;

        //Remove Group-Role association for all cases of the RoleKey
        while (roleIterator.hasNext()){
            roleGroupRow = (RoleGroupRow) roleIterator.next();
            thisGroupId = roleGroupRow.getId();
            // Only mGroupId was assigned, so every row for the role must carry that group.
            assertEquals("Group Found in role",thisGroupId,mGroupId);
            mRBACService.removeGroup(thisGroupId,roleDO.key(),roleDO.getCreatedInProject());
        }

        // After every group row has been removed, the one-argument getGroups must return an empty
        // list.
        roleList = mRBACService.getGroups(roleDO.key());
        //Ensure list is empty
        assertTrue("roleList should be empty",roleList.size()==0);
    }

    /*****
     * Search tests
     */

    public void testListRolesByGroup() throws Exception{
        //Create test Objects
        RoleDO roleDO;
        RoleDO roleDO2;

        roleDO = createRole();
        roleDO2 = createRole();
        //Assign group to roles
        addGroup(mGroupId, roleDO.key(), roleDO.getCreatedInProject());
        addGroup(mGroupId, roleDO2.key(), roleDO2.getCreatedInProject());
        //Get list of roles for ProjectPath
        RoleList roleList = mRBACService.listRolesByGroup(mGroupId, mProjectPath);

        // The count must be exactly 2. Any other role that holds mGroupId in mProjectPath would
        // change the result.
        assertTrue("Role Contains 2 Groups for ProjectPath: "+mProjectPath,roleList.size() == 2);
    }

    public void testListGroupRolesByProject() throws Exception{
        //Get role1 data
        RoleDO roleDO1;
        roleDO1 = createRole();
        //get Role2 data
        RoleDO roleDO2;
        roleDO2 = createRole();

        addGroup(mGroupId, roleDO1.key(), roleDO1.getCreatedInProject());
        addGroup(mGroupId, roleDO2.key(), roleDO2.getCreatedInProject());

        RoleGroupList rgList = mRBACService.listGroupRolesByProject(mProjectPath);

        // Exactly two group-role associations are expected in mProjectPath. Any other association
        // there breaks the count.
        assertTrue("Group-role associations in project: "+mProjectPath, rgList.size() ==2);

    }

}
