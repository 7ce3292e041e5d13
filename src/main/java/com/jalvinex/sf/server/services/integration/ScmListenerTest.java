/*
 * Exercises the ScmListener SOAP endpoint end to end: each test prepares projects, external
 * systems of type MOCK_SCM, repositories, users and role settings through the in-process service
 * layer, then calls the endpoint over SOAP with SoapClientHelper and checks the reply against data
 * read back from the services. setUp gives every test its own user, whose username is what the
 * SOAP calls send. testGetRolePaths runs a fixed series of validateRolePath helpers over one
 * shared repository; each replaces the path lists of three roles, calls getRolePaths and compares
 * the returned "type:path" strings with verifyPerm. That series depends on its order, because
 * cluster, membership and default-class changes made between helper calls carry over to the later
 * ones. testIsValidUser switches the case-insensitive-login setting and puts the original value
 * back at its end.
 */
package com.jalvinex.sf.server.services.integration;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.group.service.GroupService;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.integration.scm.soap.ScmRequestKey;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RolePathRow;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.ScmAdapterTestUtil;
import com.jalvinex.sf.server.services.scm.ScmFileRow;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Set;

import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;

/**
 * Unit tests for SOAP methods of the ScmListener service.
 */
public class ScmListenerTest extends SfServerCactusTestCase {
    /**
     * The user under which text should be executed
     */
    private UserDO mUser;

    private UserService mUserService;

    /**
     * Every SOAP call in these tests goes to this fixed endpoint, so the tests only work with a
     * server answering at this host and port.
     */
    private final static String APP_SERVER_URL = "http://localhost:8080/ce-soap/services/ScmListener";

    public ScmListenerTest(String name) {
        super(name);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Because setUp runs before each test method, every test gets a new user made from the
        // "scmt" prefix; the expected error text "Invalid username: SCMT" in testIsValidUser
        // relies on that prefix in upper case.
        mUser = createTestUser("scmt");
        mUserService = ServiceUtil.getUserService();
    }

    /**
     * Creates a commit through createCommit with no files and then reads it back through
     * ScmService to check that the message, the author and the user's last-login time were
     * recorded.
     */
    public void testCreateCommit() throws Exception {
        ScmService scmService = ServiceUtil.getScmService();
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        String username = mUser.getUsername();
        String repositoryName = "cvs" + getRandomSfName("grp");
        String logmsg = "logmsg";

        // Create a project
        ProjectDO projectData = createQuickTestProject("scmtest", false);
        ProjectPath projectPath = projectData.getPath();
        ProjectKey projectId = projectData.key();

        //adding user to project
        AccessControlService accessService = ServiceUtil.getAccessControlService();
        // The SOAP call further down runs as this user, so the user is made a project member and
        // given the repository ACCESS permission on every resource (WILDCARD) before the commit is
        // sent.
        addProjectMember(projectId, mUser.getUsername());

        accessService.grantAccess(mUser.getUsername(), projectPath,
                RepositoryType.CATEGORY_USE.ACCESS, Resource.WILDCARD);
        // Add an external system
        NamedValue[] values = {new NamedValue("RepositoryRootPath", "")};
        // Registers a MOCK_SCM external system with an empty RepositoryRootPath; its id is later
        // sent as the adapterId, which is how the endpoint finds the repository created next.
        ExternalSystemDO systemData = integrationService.addExternalSystem("Test System", "Test for ScmListener",
            "MOCK_SCM", "SCM", values, new UserSessionKey[]{});

        // The repository is tied to the external system by its id; the repository path returned
        // here is what the SOAP call passes as repositoryId.
        RepositoryDO repositoryData = scmService.createRepository(projectPath, repositoryName, "Test Repository",
                "Sample repository", false, systemData.getId(), "", false, false, new UserSessionKey[]{});

        // One zero-length array serves for files, versions, actions, branches and cid, so the
        // commit carries only a message and no file rows.
        String[] empty = new String[]{};
        UserDO activeUser = ServiceUtil.getUserService().getUserData(username, new UserSessionKey[]{});
        SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
        // Arguments are matched by position, in the order the inline comments list, so adding or
        // moving a parameter on the remote method means changing this array in the same way; the
        // last argument, the commit type, is sent as null.
        String commitid = (String) soapHelper.invoke("createCommit", new Object[]{
                // RequestKey reqkey,
                ScmRequestKey.createScmRequestKey(),
                // String username,
                username,
                // String adapterId,
                systemData.getId().getGuid(),
                // String repositoryId,
                repositoryData.getRepositoryPath(),
                // String commitMessage,
                logmsg,
                // String[] files,
                empty, // no files committed
                // String[] versions,
                empty, // no versions committed
                // String[] actions,
                empty, // no actions committed
                // String[] branches,
                empty, // no branches committed
                // String[] cid,
                empty,
                // CommitType files
                null
        });
        assertTrue("commit id is not null", commitid != null);

        // The id returned by createCommit is used as the item name under the repository's path,
        // which is how the commit is found through ScmService.
        ItemPath commitPath = new ItemPath(repositoryData.getPath(), commitid);
        CommitDO commitData = scmService.getCommitData(commitPath, new UserSessionKey[]{});
        assertEquals("log message is valid", logmsg, commitData.getCommitMessage());
        assertEquals("created user is valid", username, commitData.getCreatedBy());

        // Make sure that user login time is updated when using this SOAP method
        activeUser = ServiceUtil.getUserService().getUserData(username, new UserSessionKey[]{});
        assertNotNull(activeUser.getLastLogin());

        // delete the external system if it exists
        ScmAdapterTestUtil.deleteExternalSystem(systemData.key());
    }

    /**
     * Checks whether the user is valid and returns the status code of the SOAP call.
     */
    private int checkUserValidity(String username, final String systemIdString, final String repositoryDir) throws
            MalformedURLException, RemoteException, ServiceException {
        // Builds a client for the same endpoint and sends isValidUser with the user's initial
        // password; the system id and repository directory are passed through as given.
        SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
        Object response = soapHelper.invoke("isValidUser", new Object[]{
                ScmRequestKey.createScmRequestKey(), username, HttpTestUtil.getInitialPassword(),
                systemIdString, repositoryDir
        });
        // The reply is cast straight to Integer, so a reply of any other type ends the helper with
        // a ClassCastException instead of an assertion failure.
        return ((Integer) response).intValue();
    }

    /**
     * Tests of the getViewerInfoByRepository method of the scmlistener service
     */
    public void testViewerInfoByRepository() throws Exception {
        // Asks getViewerInfoByRepository for a repository's project path, root and adapter type,
        // authenticating by the GUID of a real user session rather than by a request key.
        ScmService scmService = ServiceUtil.getScmService();
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        AuthenticationService authService = ServiceUtil.getAuthenticationService();

        // A real session is needed because its GUID is the first SOAP argument below; setting it
        // as the session context makes it current for the service calls that follow.
        UserSessionKey userSessionKey = authService.createUserSession(mUser.getUsername(),
                mUser.getUsername().toCharArray(), HttpTestUtil.getInitialPassword().toCharArray(),
                null, true, true, true);
        authService.setSessionContext(userSessionKey);

        String repositoryName = "cvs" + getRandomSfName("grp");

        // Create a project
        ProjectDO projectData = createQuickTestProject("scmtest", false);
        ProjectPath projectPath = projectData.getPath();
        ProjectKey projectId = projectData.key();

        //adding user to project
        addProjectMember(projectId, mUser.getUsername());

        // Both VIEW and ACCESS are granted on every resource so that the session user can see the
        // repository the endpoint is asked about.
        grantAccess(mUser.getUsername(), projectPath, RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        grantAccess(mUser.getUsername(), projectPath, RepositoryType.CATEGORY_USE.ACCESS, Resource.WILDCARD);

        // Add an external system
        NamedValue[] values = {new NamedValue("RepositoryRootPath", "")};
        // The RepositoryRootPath stored here as an empty string is what result[1] is later
        // compared against.
        ExternalSystemDO systemData = integrationService.addExternalSystem("Test System", "Test for ScmListener",
                "MOCK_SCM", "SCM", values, new UserSessionKey[]{});

        // The repository name given here is sent unchanged as internalPath; with the adapter id it
        // is how the endpoint picks this repository.
        scmService.createRepository(projectPath, repositoryName, "Test Repository", "Sample repository", false,
                systemData.getId(), "", true, false, new UserSessionKey[]{});

        SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
        String sessionString = userSessionKey.getGuid();

        // The reply is read as an array of at least three strings: index 0 the project path, 1 the
        // repository root and 2 the adapter type.
        String[] result = (String[]) soapHelper.invoke("getViewerInfoByRepository", new Object[]{
                // sessionString,
                sessionString,
                // adapterId
                systemData.getId().getGuid(),
                // internalPath
                repositoryName
        });

        assertEquals("Project path should match the real one", projectPath.getPathString(), result[0]);
        // The first check expects the empty root stored earlier; if it fails, the catch accepts
        // null in its place, so any value other than "" or null still fails the test.
        try {
            assertEquals("Repository root should match the real one", "", result[1]);
        } catch (AssertionFailedError e) {
            assertNull("Repository root should be null, as oracle treats empty string as null", result[1]);
        }
        // MOCK_SCM is the adapter type given to addExternalSystem, so this checks that the type
        // comes back unchanged.
        assertEquals("Adapter type should match the real one", "MOCK_SCM", result[2]);
    }

    /**
     * Drives getRolePaths through a sequence of permission set-ups on one repository, from no
     * membership up to roles, a group, a role with full-repository clusters and default-class
     * grants, checking the returned path set after each step.
     */
    public void testGetRolePaths() throws Exception {
        GroupService groupService = ServiceUtil.getGroupService();
        RBACService rbacService = ServiceUtil.getRBACService();
        ScmService scmService = ServiceUtil.getScmService();
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        AccessControlService accessControlService = ServiceUtil.getAccessControlService();

        // Create a project
        ProjectDO projectData = createQuickTestProject("scmtest", false);
        ProjectPath projectPath = projectData.getPath();

        // The later setup runs as a super user, so none of the project, role and cluster changes
        // depend on what the test user is allowed to do.
        UserDO superUserDO = createTestSuperUser("supr");
        authService.setCurrentUser(superUserDO);

        // Add an external system
        NamedValue[] values = {new NamedValue("RepositoryRootPath", "/foo")};
        // Unlike the other tests this system has a non-empty RepositoryRootPath of "/foo"; the
        // expected paths below are still given relative to the repository, such as "/" and
        // "/branches".
        ExternalSystemDO systemData = integrationService.addExternalSystem("Mock for testGetRolePaths",
                "Test for ScmListener", "MOCK_SCM", "SCM", values, new UserSessionKey[]{});

        RepositoryDO repositoryData = scmService.createRepository(projectPath, "testgetrolepaths", "Test Repository",
                "Sample repository", false, systemData.getId(), "", true, false, new UserSessionKey[]{});
        // The second repository is used only through repo2Resource, to show that role paths bound
        // to another repository's folder do not leak into the reply for the first one.
        RepositoryDO repository2Data = scmService.createRepository(projectPath, "testgetrolepaths2", "Test Repository2",
                "Sample repository", false, systemData.getId(), "", true, false, new UserSessionKey[]{});

        String username = mUser.getUsername();
        // Clusters are granted on the repository's folder as a "folder" Resource; repo1Resource
        // covers the repository being queried and repo2Resource the second one.
        Resource repo1Resource = new Resource("folder", repositoryData.getPath()
                .getFolderPathString());
        Resource repo2Resource = new Resource("folder", repository2Data.getPath()
                .getFolderPathString());

        SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);

        // Since the user is not a project member, the only returned path should be the repository root (with no perms)
        Set<String> expectedPerms = new HashSet<String>();
        // The same set is reused across the next three checks because verifyPerm removes each
        // matched entry, leaving it empty; for example {"none:/"} is empty after the first check,
        // so adding "view:/" makes the next expectation exactly {"view:/"}.
        expectedPerms.add("none:/");
        // With no membership and no grants the test expects a single entry, "none:/", meaning no
        // access from the repository root downward.
        validateRolePath(soapHelper, username, systemData.key(), repositoryData, expectedPerms);

        // After giving view to the default user class, any user can now view the repository.
        // The only returned path should be '/', but with view permssions
        rbacService.giveClusterToDefaultUserClass(projectData.key(), "scm_view",
                                                  repo1Resource,
                                                  RBACConstants.DEFAULT_USER_CLASS_ALL, new UserSessionKey[]{});
        // The set was drained by the previous verifyPerm, so it now holds only "view:/", matching
        // the one root entry expected after the all-users class got scm_view.
        expectedPerms.add("view:/");
        validateRolePath(soapHelper, username, systemData.key(), repositoryData, expectedPerms);
        
        // Make project private and remove permission to view (scm_view, '/') from the member role.
        accessControlService.makeProjectPrivate(projectData.key(), new UserSessionKey[]{});
        // Looks up the role behind the default member class so that its scm_view cluster on the
        // first repository can be taken away.
        RoleDO memberDO = rbacService.getUserClassRole(projectPath,
                RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[]{});
        rbacService.removeCluster(memberDO.key(), "scm_view", repo1Resource, new UserSessionKey[]{});
        // The member's view:/ perm won't be returned; the default 'none:/' perm applies instead.
        expectedPerms.add("none:/");
        validateRolePath(soapHelper, username, systemData.key(), repositoryData, expectedPerms);

        // add user to the project
        addProjectMember(projectData.key(), username);

        // role1 and role2 are given to the user directly; role3 further down reaches the user only
        // through the group, so the checks also cover role paths inherited by group membership.
        RoleDO role1 = rbacService.createRole("role1", projectPath, "role1", new UserSessionKey[]{});
        RoleDO role2 = rbacService.createRole("role2", projectPath, "role2", new UserSessionKey[]{});
        rbacService.addUser(username, role1.key(), projectPath, new UserSessionKey[]{});
        rbacService.addUser(username, role2.key(), projectPath, new UserSessionKey[]{});
        //First, add scm_fgp to role1 and role2, and verify that r/r paths from role1/role2 are returned.
        rbacService.addCluster(role1.key(), "scm_fgp", repo1Resource, new UserSessionKey[]{});
        // scm_fgp on repo1Resource is what lets each role's own path list count for the queried
        // repository; validateRolePath8 shows that once role2's scm_fgp is on the other
        // repository, its paths no longer appear.
        rbacService.addCluster(role2.key(), "scm_fgp", repo1Resource, new UserSessionKey[]{});

        //Next, add a group with scm_fgp cluster to the same project, make the user a member of the group
        //Verify that the g/f paths from the group are returned.
        GroupDO groupDO = groupService.createGroup(projectPath + " group", "for testing ScmListener#getRolePaths",
                new UserSessionKey[]{});
        // role3 gets the same scm_fgp cluster and is bound to the group instead of the user; the
        // user then joins the group, so role3 applies to the user only indirectly.
        RoleDO role3 = rbacService.createRole("role3", projectPath, "role3", new UserSessionKey[]{});
        rbacService.addCluster(role3.key(), "scm_fgp", repo1Resource, new UserSessionKey[]{});
        rbacService.addGroup(groupDO.key(), role3.key(), projectPath, new UserSessionKey[]{});
        groupService.addGroupMember(groupDO.key(), username, new UserSessionKey[]{});
        // From here on the user holds role1, role2 and role3, and each helper sets fresh path
        // lists for all three roles before it calls getRolePaths.
        validateRolePath1(soapHelper, username, systemData.key(), repositoryData, role1, role2, role3);

        // Verify that OR logic is applied among the r/r paths from different roles
        validateRolePath2(soapHelper, username, systemData.key(), repositoryData, role1, role2, role3);
        // These four helpers run under the same clusters and memberships and each sets all three
        // roles' lists itself, so their results do not depend on each other's order; only the
        // later steps that change clusters or memberships do.
        validateRolePath3(soapHelper, username, systemData.key(), repositoryData, role1, role2, role3);
        validateRolePath4(soapHelper, username, systemData.key(), repositoryData, role1, role2, role3);
        validateRolePath9(soapHelper, username, systemData.key(), repositoryData, role1, role2, role3);

        // Add role4 (for r/r paths of the repository folder) 
        RoleDO role4 = rbacService.createRole("role4", projectPath, "role4", new UserSessionKey[]{});
        // role4 gets no path list at all; its scm_view cluster on the repository folder is
        // expected to give view on the whole repository, which validateRolePath5 checks as a root
        // "view:/".
        rbacService.addUser(username, role4.key(), projectPath, new UserSessionKey[]{});
        rbacService.addCluster(role4.key(), "scm_view", repo1Resource, new UserSessionKey[]{});
        validateRolePath5(soapHelper, username, systemData.key(), repositoryData, role1, role2, role3);
        // Adding scm_commit to role4 is expected to raise the whole repository to commit, so
        // validateRolePath6 expects only "commit:/".
        rbacService.addCluster(role4.key(), "scm_commit", repo1Resource, new UserSessionKey[]{});
        validateRolePath6(soapHelper, username, systemData.key(), repositoryData, role1, role2, role3);

        // role4 is taken away before the next checks so that its repository-wide view and commit
        // no longer hide the per-role paths.
        rbacService.removeUser(username, role4.key(), projectPath, new UserSessionKey[]{});
        // Remove the scm_fgp path from role2 (at the root of the repository folder)
        rbacService.removeCluster(role2.key(), "scm_fgp", repo1Resource, new UserSessionKey[]{});
        // Add a scm_fgp to a different repository folder to role2.
        // Verify that the returned paths are only from the repository folder being queried.
        rbacService.addCluster(role2.key(), "scm_fgp", repo2Resource, new UserSessionKey[]{});
        // At this point role2 holds scm_fgp only on the second repository, so its list in
        // validateRolePath8 is expected to have no effect on the reply.
        validateRolePath8(soapHelper, username, systemData.key(), repositoryData, role1, role2, role3);
        
        // Give the default user class member user default scm_view, verify that the r/r paths are returned.
        rbacService.giveClusterToDefaultUserClass(projectData.key(), "scm_view", 
                repo1Resource, RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[]{});
        // Granting scm_view to the default member class is expected to act like role4's scm_view
        // earlier, so validateRolePath7 expects the same three entries as validateRolePath5.
        validateRolePath7(soapHelper, username, systemData.key(), repositoryData, role1, role2, role3);
    }
    
    /** 
     * Validate the getRolePaths SOAP call against the expected permissions
     */
    private void validateRolePath(SoapClientHelper soapHelper,
            String username, ExternalSystemKey systemKey,
            RepositoryDO repoData, Set<String> expectedPaths)
            throws RemoteException, ServiceException {

        // The repositoryId sent to getRolePaths is the last "/"-separated part of the repository
        // path; for a path such as "x/y/repo" it is "repo", and because split drops trailing empty
        // parts a path ending in "/" still gives "repo".
        String[] pathParts = repoData.getRepositoryPath().split("/");
        // getRolePaths is called with a fresh request key, the username, the adapter GUID and the
        // repository id, and it returns an array of "type:path" strings.
        String[] perms = (String[]) soapHelper.invoke("getRolePaths", new Object[] {
                // RequestKey reqkey,
                ScmRequestKey.createScmRequestKey(),
                // String username,
                username,
                // String adapterId,
                systemKey.getGuid(),
                // String repositoryId 
                pathParts[pathParts.length - 1]
        });

        // verifyPerm removes every matched entry from expectedPaths, so the caller's set is empty
        // afterwards when the check passes.
        verifyPerm(expectedPaths, perms);

    }

    /**
     * Expected result traced by taking, for each role, its deepest entry at or above a path and
     * then the strongest of these across roles (none, then view, then commit), keeping a path only
     * where that differs from its parent: the root has no entries, so none:/; /branches gets view
     * from role1; /branches/b1 stays view; dir1 gets view from role2 over role1's none; dir2 gets
     * view from role1 over role2's none, so only none:/ and view:/branches remain.
     */
    private void validateRolePath1(SoapClientHelper soapHelper, String username,
            ExternalSystemKey systemKey, RepositoryDO repoData,
            RoleDO... roleDOs) throws RemoteException, ServiceException {
        
        RBACService rbacService = ServiceUtil.getRBACService();

        RolePathList<RolePathRow> rolePathList1 = new RolePathList<RolePathRow>();
        addRolePath(rolePathList1, "view", "/branches");  
        // A none entry below a path another role can view does not show up in the reply, because
        // the union across roles is expected to keep view there.
        addRolePath(rolePathList1, "none", "/branches/b1/dir1");

        RolePathList<RolePathRow> rolePathList2 = new RolePathList<RolePathRow>();
        addRolePath(rolePathList2, "view", "/branches/b1");
        addRolePath(rolePathList2, "none", "/branches/b1/dir2");

        // role3 gets no paths
        RolePathList<RolePathRow> rolePathList3 = new RolePathList<RolePathRow>();
        
        // prepare expected paths
        Set<String> expectedPaths = new HashSet<String>();
        expectedPaths.add("none:/");
        expectedPaths.add("view:/branches");

        // Each role's list is stored against this repository's key, and the three calls run before
        // the SOAP query, which reads what has just been stored.
        rbacService.setRolePaths(roleDOs[0].key(), repoData.key(), rolePathList1,
                new UserSessionKey[] {});

        rbacService.setRolePaths(roleDOs[1].key(), repoData.key(), rolePathList2,
                new UserSessionKey[] {});

        rbacService.setRolePaths(roleDOs[2].key(), repoData.key(), rolePathList3,
                new UserSessionKey[] {});

        String[] pathParts = repoData.getRepositoryPath().split("/");
        String[] perms = (String[]) soapHelper.invoke("getRolePaths", new Object[] {
                ScmRequestKey.createScmRequestKey(),
                username,
                systemKey.getGuid(),
                pathParts[pathParts.length - 1] });

        verifyPerm(expectedPaths, perms);

    }

    /**
     * Checks that perms holds exactly the strings in expectedPaths, in any order, and empties the
     * set as it goes; the size check runs first and its message lists every returned perm to help
     * debugging.
     */
    private void verifyPerm(Set<String> expectedPaths, String[] perms) {
        StringBuffer buf = new StringBuffer();
        buf.append("Unexpected number of perms returned:");
        for (String perm: perms) {
            buf.append(" ").append(perm);
        }
        // Equal sizes together with every removal succeeding prove the two match exactly: a
        // duplicate in perms fails, because its second removal finds the string already gone; for
        // example {"none:/","view:/x"} against ["view:/x","none:/"] passes and leaves the set
        // empty.
        assertEquals(buf.toString(), expectedPaths.size(), perms.length);
        for (String actualPerm: perms) {
            assertTrue("Unexpected perm returned: [" + actualPerm + "]", expectedPaths.remove(actualPerm));
        }
    }
    
    /**
     * Traced with the same deepest-entry and strongest-role rule: /trunk has view from role1 and
     * commit from role3, giving commit:/trunk; /branches and /branches/b1 stay none as the root;
     * /branches/b1/dir2 gets view from role2; so none:/, commit:/trunk and view:/branches/b1/dir2.
     */
    private void validateRolePath2(SoapClientHelper soapHelper, String username,
            ExternalSystemKey systemKey, RepositoryDO repoData,
            RoleDO... roleDOs) throws RemoteException, ServiceException {
        
        RBACService rbacService = ServiceUtil.getRBACService();

        RolePathList<RolePathRow> rolePathList1 = new RolePathList<RolePathRow>();
        // VIEW:/trunk, NONE:/branches
        addRolePath(rolePathList1, "view", "/trunk");  
        addRolePath(rolePathList1, "none", "/branches");

        RolePathList<RolePathRow> rolePathList2 = new RolePathList<RolePathRow>();
        // NONE:/branches/b1, VIEW:/branches/b1/dir2
        addRolePath(rolePathList2, "none", "/branches/b1");
        addRolePath(rolePathList2, "view", "/branches/b1/dir2");

        RolePathList<RolePathRow> rolePathList3 = new RolePathList<RolePathRow>();
        // COMMIT:/trunk
        addRolePath(rolePathList3, "commit", "/trunk");

        Set<String> expectedPaths = new HashSet<String>();
        expectedPaths.add("none:/");
        expectedPaths.add("commit:/trunk");
        expectedPaths.add("view:/branches/b1/dir2");

        rbacService.setRolePaths(roleDOs[0].key(), repoData.key(), rolePathList1,
                new UserSessionKey[] {});

        rbacService.setRolePaths(roleDOs[1].key(), repoData.key(), rolePathList2,
                new UserSessionKey[] {});

        rbacService.setRolePaths(roleDOs[2].key(), repoData.key(), rolePathList3,
                new UserSessionKey[] {});
        
        String[] pathParts = repoData.getRepositoryPath().split("/");
        String[] perms = (String[]) soapHelper.invoke("getRolePaths", new Object[] {
                // RequestKey reqkey,
                ScmRequestKey.createScmRequestKey(),
                // String username,
                username,
                // String adapterId
                systemKey.getGuid(),
                // String repositoryId
                pathParts[pathParts.length - 1]
        });

        verifyPerm(expectedPaths, perms);
    }
    
    /**
     * Traced as before: role3's view:/ makes the root view; /trunk and /branches stay view;
     * /trunk/mod1 becomes commit through role3; /branches/b1 becomes commit through role2; dir1 is
     * already commit from role2 and adds nothing; so view:/, commit:/trunk/mod1 and
     * commit:/branches/b1.
     */
    private void validateRolePath3(SoapClientHelper soapHelper, String username,
            ExternalSystemKey systemKey, RepositoryDO repoData,
            RoleDO... roleDOs) throws RemoteException, ServiceException {
        
        RBACService rbacService = ServiceUtil.getRBACService();

        RolePathList<RolePathRow> rolePathList1 = new RolePathList<RolePathRow>();
        // NONE:/trunk, VIEW:/branches
        addRolePath(rolePathList1, "none", "/trunk");
        addRolePath(rolePathList1, "view", "/branches");
        
        RolePathList<RolePathRow> rolePathList2 = new RolePathList<RolePathRow>();
        // VIEW:/trunk, COMMIT:/branches/b1
        addRolePath(rolePathList2, "view", "/trunk"); 
        addRolePath(rolePathList2, "commit", "/branches/b1");
        
        RolePathList<RolePathRow> rolePathList3 = new RolePathList<RolePathRow>();
        // VIEW:/, COMMIT:/trunk/mod1, VIEW:/branches/b1, COMMIT:/branches/b1/dir1, NONE:/branches/b1/dir1
        addRolePath(rolePathList3, "view", "/");
        addRolePath(rolePathList3, "commit", "/trunk/mod1");
        addRolePath(rolePathList3, "view", "/branches/b1");
        addRolePath(rolePathList3, "commit", "/branches/b1/dir1");
        // role3 names /branches/b1/dir1 twice, once as commit and once as none, in the same list;
        // role2's commit:/branches/b1 covers that directory anyway, so the reply has no entry for
        // dir1.
        addRolePath(rolePathList3, "none", "/branches/b1/dir1");

        Set<String> expectedPaths = new HashSet<String>();
        expectedPaths.add("view:/");
        expectedPaths.add("commit:/branches/b1");
        expectedPaths.add("commit:/trunk/mod1");

        rbacService.setRolePaths(roleDOs[0].key(), repoData.key(), rolePathList1,
                new UserSessionKey[] {});

        rbacService.setRolePaths(roleDOs[1].key(), repoData.key(), rolePathList2,
                new UserSessionKey[] {});

        rbacService.setRolePaths(roleDOs[2].key(), repoData.key(), rolePathList3,
                new UserSessionKey[] {});

        String[] pathParts = repoData.getRepositoryPath().split("/");
        String[] perms = (String[]) soapHelper.invoke("getRolePaths", new Object[] {
                // RequestKey reqkey,
                ScmRequestKey.createScmRequestKey(),
                // String username,
                username,
                // String adapterId
                systemKey.getGuid(),
                // String repositoryId
                pathParts[pathParts.length - 1]
        });

        verifyPerm(expectedPaths, perms);
    }

    /**
     * Traced as before: /branches is none in every role; /branches/b1 becomes view through role1;
     * dir1 has commit from role1, view from role2 and none from role3, so commit; /branches/b3 has
     * view from role2 and commit from role3, so commit; with the root none that gives four
     * entries.
     */
    private void validateRolePath4(SoapClientHelper soapHelper, String username,
            ExternalSystemKey systemKey, RepositoryDO repoData,
            RoleDO... roleDOs) throws RemoteException, ServiceException {
        
        RBACService rbacService = ServiceUtil.getRBACService();

        RolePathList<RolePathRow> rolePathList1 = new RolePathList<RolePathRow>();
        // NONE:/branches, VIEW:/branches/b1, COMMIT:/branches/b1/dir1
        addRolePath(rolePathList1, "none", "/branches");
        addRolePath(rolePathList1, "view", "/branches/b1");
        addRolePath(rolePathList1, "commit", "/branches/b1/dir1");

        RolePathList<RolePathRow> rolePathList2 = new RolePathList<RolePathRow>();
        // NONE:/branches, VIEW:/branches/b1/dir1, VIEW:/branches/b3
        addRolePath(rolePathList2, "none", "/branches");
        addRolePath(rolePathList2, "view", "/branches/b1/dir1");
        addRolePath(rolePathList2, "view", "/branches/b3");

        RolePathList<RolePathRow> rolePathList3 = new RolePathList<RolePathRow>();
        // NONE:/branches/b1/dir1, COMMIT:/branches/b3
        addRolePath(rolePathList3, "none", "/branches/b1/dir1");
        addRolePath(rolePathList3, "commit", "/branches/b3");
        
        Set<String> expectedPaths = new HashSet<String>();
        expectedPaths.add("none:/");
        expectedPaths.add("view:/branches/b1");
        expectedPaths.add("commit:/branches/b3");
        expectedPaths.add("commit:/branches/b1/dir1");

        rbacService.setRolePaths(roleDOs[0].key(), repoData.key(), rolePathList1,
                new UserSessionKey[]{});

        rbacService.setRolePaths(roleDOs[1].key(), repoData.key(), rolePathList2,
                new UserSessionKey[]{});

        rbacService.setRolePaths(roleDOs[2].key(), repoData.key(), rolePathList3,
                new UserSessionKey[]{});

        String[] pathParts = repoData.getRepositoryPath().split("/");
        String[] perms = (String[]) soapHelper.invoke("getRolePaths",
                new Object[]{
                        // RequestKey reqkey,
                        ScmRequestKey.createScmRequestKey(),
                        // String username,
                        username,
                        // String adapterId
                        systemKey.getGuid(),
                        // String repositoryId
                        pathParts[pathParts.length - 1]
                });

        verifyPerm(expectedPaths, perms);
    }
    
    /**
     * Same lists as validateRolePath4 except that role2 is emptied, while role4's scm_view now
     * covers the whole repository: the root turns into view and /branches and /branches/b1 fold
     * into it; the commit entries at dir1 (role1) and /branches/b3 (role3) stay.
     */
    private void validateRolePath5(SoapClientHelper soapHelper, String username,
            ExternalSystemKey systemKey, RepositoryDO repoData,
            RoleDO... roleDOs) throws RemoteException, ServiceException {
        
        RBACService rbacService = ServiceUtil.getRBACService();
        RolePathList<RolePathRow> rolePathList1 = new RolePathList<RolePathRow>();
        // NONE:/branches, VIEW:/branches/b1, COMMIT:/branches/b1/dir1
        addRolePath(rolePathList1, "none", "/branches");
        addRolePath(rolePathList1, "view", "/branches/b1");
        addRolePath(rolePathList1, "commit", "/branches/b1/dir1");
        
        RolePathList<RolePathRow> rolePathList3 = new RolePathList<RolePathRow>();

        // NONE:/branches/b1/dir1, COMMIT:/branches/b3
        addRolePath(rolePathList3, "none", "/branches/b1/dir1");
        addRolePath(rolePathList3, "commit", "/branches/b3");
        
        Set<String> expectedPaths = new HashSet<String>();
        expectedPaths.add("view:/");
        expectedPaths.add("commit:/branches/b3");
        expectedPaths.add("commit:/branches/b1/dir1");

        rbacService.setRolePaths(roleDOs[0].key(), repoData.key(), rolePathList1, new UserSessionKey[] {});

        // role2 gets no paths
        rbacService.setRolePaths(roleDOs[1].key(), repoData.key(), new RolePathList<RolePathRow>(), new UserSessionKey[] {});

        // The lists for role1 and role3 are the same as in validateRolePath4, so any difference in
        // the expected set comes from role2 being emptied and from role4's cluster.
        rbacService.setRolePaths(roleDOs[2].key(), repoData.key(), rolePathList3, new UserSessionKey[] {});

        String[] pathParts = repoData.getRepositoryPath().split("/");
        String[] perms = (String[]) soapHelper.invoke("getRolePaths", new Object[] {
                ScmRequestKey.createScmRequestKey(),
                username,
                systemKey.getGuid(),
                pathParts[pathParts.length - 1]
        });

        verifyPerm(expectedPaths, perms);
    }
    
    /**
     * The path lists match validateRolePath5, but role4 now also has scm_commit on the whole
     * repository, so commit at the root covers every entry below it and the single expected string
     * is commit:/.
     */
    private void validateRolePath6(SoapClientHelper soapHelper, String username,
            ExternalSystemKey systemKey, RepositoryDO repoData,
            RoleDO... roleDOs) throws RemoteException, ServiceException {
        
        RBACService rbacService = ServiceUtil.getRBACService();
        RolePathList<RolePathRow> rolePathList1 = new RolePathList<RolePathRow>();
        // NONE:/branches, VIEW:/branches/b1, COMMIT:/branches/b1/dir1
        addRolePath(rolePathList1, "none", "/branches");
        addRolePath(rolePathList1, "view", "/branches/b1");
        addRolePath(rolePathList1, "commit", "/branches/b1/dir1");

        RolePathList<RolePathRow> rolePathList3 = new RolePathList<RolePathRow>();
        // NONE:/branches/b1/dir1, COMMIT:/branches/b3
        addRolePath(rolePathList3, "none", "/branches/b1/dir1");
        addRolePath(rolePathList3, "commit", "/branches/b3");
        
        Set<String> expectedPaths = new HashSet<String>();
        expectedPaths.add("commit:/");

        rbacService.setRolePaths(roleDOs[0].key(), repoData.key(), rolePathList1,
                new UserSessionKey[] {});

        // role2 gets no paths
        rbacService.setRolePaths(roleDOs[1].key(), repoData.key(), new RolePathList<RolePathRow>(),
                new UserSessionKey[] {});

        rbacService.setRolePaths(roleDOs[2].key(), repoData.key(), rolePathList3,
                new UserSessionKey[] {});

        String[] pathParts = repoData.getRepositoryPath().split("/");
        String[] perms = (String[]) soapHelper.invoke("getRolePaths", new Object[] {
                // RequestKey reqkey,
                ScmRequestKey.createScmRequestKey(),
                // String username,
                username,
                // String adapterId
                systemKey.getGuid(),
                // String repositoryId
                pathParts[pathParts.length - 1]
        });

        verifyPerm(expectedPaths, perms);

    }
    
    /**
     * Same lists and expectation as validateRolePath5; here the repository-wide view comes from
     * the member default class rather than role4, which was removed earlier.
     */
    private void validateRolePath7(SoapClientHelper soapHelper, String username,
            ExternalSystemKey systemKey, RepositoryDO repoData,
            RoleDO... roleDOs) throws RemoteException, ServiceException {
        
        RBACService rbacService = ServiceUtil.getRBACService();
        RolePathList<RolePathRow> rolePathList1 = new RolePathList<RolePathRow>();
        // NONE:/branches, VIEW:/branches/b1, COMMIT:/branches/b1/dir1
        addRolePath(rolePathList1, "none", "/branches");
        addRolePath(rolePathList1, "view", "/branches/b1");
        addRolePath(rolePathList1, "commit", "/branches/b1/dir1");

        RolePathList<RolePathRow> rolePathList3 = new RolePathList<RolePathRow>();
        // NONE:/branches/b1/dir1, COMMIT:/branches/b3
        addRolePath(rolePathList3, "none", "/branches/b1/dir1");
        addRolePath(rolePathList3, "commit", "/branches/b3");
        
        Set<String> expectedPaths = new HashSet<String>();
        expectedPaths.add("view:/");
        expectedPaths.add("commit:/branches/b3");
        expectedPaths.add("commit:/branches/b1/dir1");

        rbacService.setRolePaths(roleDOs[0].key(), repoData.key(), rolePathList1,
                new UserSessionKey[] {});

        // role2 gets no paths
        rbacService.setRolePaths(roleDOs[1].key(), repoData.key(), new RolePathList<RolePathRow>(),
                new UserSessionKey[] {});

        rbacService.setRolePaths(roleDOs[2].key(), repoData.key(), rolePathList3,
                new UserSessionKey[] {});

        String[] pathParts = repoData.getRepositoryPath().split("/");
        String[] perms = (String[]) soapHelper.invoke("getRolePaths", new Object[] {
                // RequestKey reqkey,
                ScmRequestKey.createScmRequestKey(),
                // String username,
                username,
                // String adapterId
                systemKey.getGuid(),
                // String repositoryId
                pathParts[pathParts.length - 1]
        });

        verifyPerm(expectedPaths, perms);
    }

    
    /**
     * role2's scm_fgp now points at the second repository, so its list (none at dir1, commit at
     * /branches/b3) is expected to be ignored: commit:/branches/b3 is missing from the result, and
     * role3's view:/branches/b2 and role1's entries make up the rest.
     */
    private void validateRolePath8(SoapClientHelper soapHelper, String username,
            ExternalSystemKey systemKey, RepositoryDO repoData,
            RoleDO... roleDOs) throws RemoteException, ServiceException {
        
        RBACService rbacService = ServiceUtil.getRBACService();
        
        RolePathList<RolePathRow> rolePathList1 = new RolePathList<RolePathRow>();
        // NONE:/branches, VIEW:/branches/b1, COMMIT:/branches/b1/dir1
        addRolePath(rolePathList1, "none", "/branches");
        addRolePath(rolePathList1, "view", "/branches/b1");
        addRolePath(rolePathList1, "commit", "/branches/b1/dir1");
        
        RolePathList<RolePathRow> rolePathList2 = new RolePathList<RolePathRow>();
        // NONE:/branches/b1/dir1, COMMIT:/branches/b3
        addRolePath(rolePathList2, "none", "/branches/b1/dir1");
        // If role2's paths were counted for this repository, commit:/branches/b3 would appear in
        // the reply and the size check in verifyPerm would fail.
        addRolePath(rolePathList2, "commit", "/branches/b3");
        
        RolePathList<RolePathRow> rolePathList3 = new RolePathList<RolePathRow>();
        // VIEW:/branches/b2
        addRolePath(rolePathList3, "view", "/branches/b2");
        
        Set<String> expectedPaths = new HashSet<String>();
        expectedPaths.add("none:/");
        expectedPaths.add("view:/branches/b1");
        expectedPaths.add("view:/branches/b2");
        expectedPaths.add("commit:/branches/b1/dir1");

        rbacService.setRolePaths(roleDOs[0].key(), repoData.key(), rolePathList1,
                new UserSessionKey[]{});

        rbacService.setRolePaths(roleDOs[1].key(), repoData.key(), rolePathList2,
                new UserSessionKey[]{});

        rbacService.setRolePaths(roleDOs[2].key(), repoData.key(), rolePathList3,
                new UserSessionKey[]{});

        String[] pathParts = repoData.getRepositoryPath().split("/");
        String[] perms = (String[]) soapHelper.invoke("getRolePaths", new Object[] {
                // RequestKey reqkey,
                ScmRequestKey.createScmRequestKey(),
                // String username,
                username,
                // String adapterId
                systemKey.getGuid(),
                // String repositoryId
                pathParts[pathParts.length - 1]
        });

        verifyPerm(expectedPaths, perms);

    }
    
    /**
     * Builds one row whose type is the permission word ("none", "view" or "commit" in these tests)
     * and whose value is the repository-relative path, and appends it to the list.
     */
    private void addRolePath(RolePathList<RolePathRow> rolePathList, String type, String path) {
        RolePathRow rolePathRow = new RolePathRow();
        rolePathRow.setType(type);
        rolePathRow.setValue(path);
        rolePathList.add(rolePathRow);
    }
    
    /**
     * Traced as before: root commit from role1; /branches has view from role1 and commit from
     * role2, so commit, the same as the root, and it is dropped; /branches/b1/dir2 has view from
     * role1's /branches and view from role2's own entry, so view, lower than its parent; so
     * commit:/ and view:/branches/b1/dir2.
     */
    private void validateRolePath9(SoapClientHelper soapHelper,
            String username, ExternalSystemKey systemKey,
            RepositoryDO repoData, RoleDO... roleDOs) throws RemoteException,
            ServiceException {

        RBACService rbacService = ServiceUtil.getRBACService();

        RolePathList<RolePathRow> rolePathList1 = new RolePathList<RolePathRow>();
        addRolePath(rolePathList1, "commit", "/");
        addRolePath(rolePathList1, "view", "/branches");  

        RolePathList<RolePathRow> rolePathList2 = new RolePathList<RolePathRow>();
        addRolePath(rolePathList2, "view", "/");
        addRolePath(rolePathList2, "commit", "/branches");
        addRolePath(rolePathList2, "view", "/branches/b1/dir2");

        RolePathList<RolePathRow> rolePathList3 = new RolePathList<RolePathRow>();
        // prepare expected paths
        Set<String> expectedPaths = new HashSet<String>();
        expectedPaths.add("commit:/");
        expectedPaths.add("view:/branches/b1/dir2");

        rbacService.setRolePaths(roleDOs[0].key(), repoData.key(), rolePathList1,
                new UserSessionKey[] {});

        rbacService.setRolePaths(roleDOs[1].key(), repoData.key(), rolePathList2,
                new UserSessionKey[] {});

        rbacService.setRolePaths(roleDOs[2].key(), repoData.key(), rolePathList3,
                new UserSessionKey[] {});

        String[] pathParts = repoData.getRepositoryPath().split("/");
        String[] perms = (String[]) soapHelper.invoke("getRolePaths", new Object[] {
                ScmRequestKey.createScmRequestKey(),
                username,
                systemKey.getGuid(),
                pathParts[pathParts.length - 1]
        });

        verifyPerm(expectedPaths, perms);
    }


    /**
     * Verify the IsValidUser SOAP call.  Testing to make sure that the method returns appropriate values for the
     * up- and down-side tests, including case-sensitive and case-insensitive login.
     */
    public void testIsValidUser() throws Exception {
        // Create a disabled user
        UserDO deletedUserDO = createTestUser("scmd");

        // disable the user.  Setting her status to removed will be good enough
        // for this testcase.
        setCurrentUser("admin");
        // The status change is stored with the session key held by the base class, after switching
        // the current user to "admin".
        deletedUserDO.setStatus(UserStatus.REMOVED);
        getUserService().setUserData(deletedUserDO, new UserSessionKey[] {mUserSessionKey});

        SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
        // The test expects 0 for the test user with the correct initial password; the system id
        // and repository directory are sent as null.
        Object response = soapHelper.invoke("isValidUser", new Object[]{
                ScmRequestKey.createScmRequestKey(), mUser.getUsername(), HttpTestUtil.getInitialPassword(), null,
                null});
        assertEquals(0, ((Integer) response).intValue());

        // The same user with a wrong password is expected to give 1.
        response = soapHelper.invoke("isValidUser", new Object[]{
                ScmRequestKey.createScmRequestKey(), mUser.getUsername(), "BOGUSPasW0RD!", null, null});
        assertEquals(1, ((Integer) response).intValue());

        // make sure that you get 1 back when they user doesn't exist
        try {
        	// A user that does not exist must also give 1, or fail with "Invalid username".
        	response = soapHelper.invoke("isValidUser", new Object[] {ScmRequestKey.createScmRequestKey(),
        			"BOGUSUSERNAME","BOGUSPASSWORD",null, null});
        } catch (Exception e) {
        	// expected, continue.
        	if (e.getMessage().startsWith("Invalid username")) {
        	    // do nothing extra
        	} else {
        		// Any other exception is thrown again and fails the test, so only the "Invalid
        		// username" message counts as an expected failure.
        		throw e;
        	}
        }
        assertEquals(1, ((Integer) response).intValue());
        
        // The current configuration is read first so that its case-insensitive-login value can be
        // put back after the checks below.
        ConfigurationDO config = SfMainTestUtil.getConfiguration();
        boolean origAllowCaseInsensitiveLogin = config.getAllowCaseInsensitiveLogin(); 
        config.setAllowCaseInsensitiveLogin(false);
    	TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        // The changed configuration is pushed through the test-support service so that the server
        // applies it to the isValidUser calls that follow.
        testSupport.setConfiguration(config, new UserSessionKey[] {});

        // Case-sensitive.
        try {
        	// With case-insensitive login off, the upper-cased username, such as "SCMT..." for a
        	// user made from "scmt", must either give 1 or throw the "Invalid username: SCMT"
        	// message.
        	response = soapHelper.invoke("isValidUser", new Object[]{
                    ScmRequestKey.createScmRequestKey(), mUser.getUsername().toUpperCase(),
                    HttpTestUtil.getInitialPassword(), null, null});
        } catch (Exception e) {
        	// As with the unknown-user case, a caught "Invalid username: SCMT" leaves response at
        	// its earlier value of 1, which the next assertion checks.
        	if (e.getMessage().startsWith("Invalid username: SCMT")) {
        		// expected
        	} else {
        		throw e;
        	}
        }
        assertEquals(1, ((Integer) response).intValue());

        // Case-insensitive.
        config.setAllowCaseInsensitiveLogin(true);
        // After this is pushed, the same upper-cased name with the right password is expected to
        // give 0.
        testSupport.setConfiguration(config, new UserSessionKey[] {});

        response = soapHelper.invoke("isValidUser", new Object[]{
                ScmRequestKey.createScmRequestKey(), mUser.getUsername().toUpperCase(),
                HttpTestUtil.getInitialPassword(), null, null});
        assertEquals(0, ((Integer) response).intValue());
        
        // Restore the original configuration
        config.setAllowCaseInsensitiveLogin(origAllowCaseInsensitiveLogin);
        // Sets the saved value back and pushes it again, so later tests see the
        // case-insensitive-login setting they started with.
        testSupport.setConfiguration(config, new UserSessionKey[] {});
    }
    /**Test the GetUsernameFromSession SOAP method
     * 
     */
    public void testGetUsernameFromSession() throws Exception 
    {
    	// Checks that getUsernameFromSession maps a session GUID back to its user and answers an
    	// unknown string with an empty username, not an exception.
    	SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
    	AuthenticationService authService = ServiceUtil.getAuthenticationService();
    	
    	String username = "";
    	
    	
    	// Create a valid session
    	UserSessionKey userSessionKey = authService.createUserSession(mUser.getUsername(),
                mUser.getUsername().toCharArray(), HttpTestUtil.getInitialPassword().toCharArray(),
                null, true, true, true);
        // Set the user session single logon context
        authService.setSessionContext(userSessionKey);

        
        // Check for correct username
    	username = (String) soapHelper.invoke("getUsernameFromSession", new Object[] { userSessionKey.getGuid()});
    	// The GUID sent is the one from the session created above, so the name returned must be
    	// this test's user.
    	assertEquals(mUser.getUsername(), username);

    	// Make sure a random String returns no username
    	username = (String) soapHelper.invoke("getUsernameFromSession", new Object[] { "SOMEBOGUSSESSION"});
    	// The test expects an empty string, not null and not an error, for a session string that
    	// matches no session.
    	assertEquals("", username);
    }
    
    /**
     * Creates a commit with one file and then changes its message through updateCommit, checking
     * that the message changes and the author stays the same.
     */
    public void testUpdateCommit() throws Exception {
        ScmService scmService = ServiceUtil.getScmService();
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        String username = mUser.getUsername();
        String repositoryName = "cvs" + getRandomSfName("grp");
        String logmsg = "logmsg";

        // Create a project
        ProjectDO projectData = createQuickTestProject("scmtest", false);
        ProjectPath projectPath = projectData.getPath();

        // Add an external system
        NamedValue[] values = {new NamedValue("RepositoryRootPath", "")};
        ExternalSystemDO systemData = integrationService.addExternalSystem("Test System", "Test for ScmListener",
            "MOCK_SCM", "SCM", values, new UserSessionKey[]{});

        RepositoryDO repositoryData = scmService.createRepository(projectPath, repositoryName, "Test Repository",
                "Sample repository", false, systemData.getId(), "", false, false, new UserSessionKey[]{});

        // Here the user is made a member only after the repository exists, and no ACCESS grant is
        // made before createCommit, unlike in testCreateCommit.
        addProjectMember(projectData.key(), username);

        SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
        // Unlike testCreateCommit, branches and cid are sent as arrays holding one empty string,
        // so each of the five arrays has one element for the single file row.
        String[] empty = {""};
        // One file, "file1", is committed at version "1.1" with action "Added", so the stored
        // commit has a file row whose version is used below.
        String commitid = (String) soapHelper.invoke("createCommit", new Object[]{
                // RequestKey reqkey,
                ScmRequestKey.createScmRequestKey(),
                // String username,
                username,
                // String adapterId,
                systemData.getId().getGuid(),
                // String repositoryId,
                repositoryData.getRepositoryPath(),
                // String commitMessage,
                logmsg,
                // String[] files,
                new String[]{"file1"},
                // String[] versions,
                new String[]{"1.1"},
                // String[] actions,
                new String[]{"Added"},
                // String[] branches,
                empty,
                // String[] cid,
                empty,
                // CommitType files
                null
        });

        assertTrue("commit id is not null", commitid != null);

        ItemPath commitPath = new ItemPath(repositoryData.getPath(), commitid);
        CommitDO commitData = scmService.getCommitData(commitPath, new UserSessionKey[]{});
        assertEquals("log message is valid", logmsg, commitData.getCommitMessage());
        assertEquals("created user is valid", username, commitData.getCreatedBy());

        // Make sure that user login time is updated when using this SOAP method
        UserDO commitUser = ServiceUtil.getUserService().getUserData(username, new UserSessionKey[]{});
        // As in testCreateCommit, the user record is read after the SOAP call to check that the
        // last-login time was set.
        assertNotNull(commitUser.getLastLogin());

        AccessControlService accessService = ServiceUtil.getAccessControlService();
        // VIEW on every resource is granted before updateCommit, after the commit has already been
        // created and read back.
        accessService.grantAccess(mUser.getUsername(), projectPath,
                CommitType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        // The revision sent to updateCommit is the version of the first file row, "1.1" as sent
        // above; get(0) needs the commit to have at least one file, which the single file sent
        // guarantees.
        String commitRevision = ((ScmFileRow) commitData.getFiles().get(0)).getVersion();
        String newLogmsg = "New " + logmsg;

        // The reply of updateCommit is not used; whether the update worked is checked by reading
        // the commit again through ScmService.
        soapHelper.invoke("updateCommit", new Object[]{
                // RequestKey reqkey,
                ScmRequestKey.createScmRequestKey(),
                // String username,
                username,
                // String adapterId,
                systemData.getId().getGuid(),
                // String repositoryId,
                repositoryData.getRepositoryPath(),
                // String commitRevision,
                commitRevision,
                // String commitMessage
                newLogmsg
        });

        // The commit is found by the same path as before, so these checks confirm the message was
        // changed in place and the author stayed the user who created it.
        commitData = scmService.getCommitData(commitPath, new UserSessionKey[]{});
        assertEquals("New log message is valid", newLogmsg, commitData.getCommitMessage());
        assertEquals("created user is valid", username, commitData.getCreatedBy());


    }
}
