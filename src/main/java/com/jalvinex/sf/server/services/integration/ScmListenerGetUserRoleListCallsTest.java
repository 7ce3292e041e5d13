/*
 * Calls the ScmListener SOAP endpoint on localhost directly and checks which roles and groups it
 * reports for a user. Before each test, setUp creates three users and a SOAP client. The tests
 * build projects, roles, repositories on mock SCM systems, memberships and groups through the
 * server services, then compare each call's result with expected strings. Results and expectations
 * are sorted before comparison, so order does not matter. Entries read "projectId:roleId" for
 * project roles, ":groupId" for groups and ".:roleId" for site-wide roles. Three calls take a user
 * and a system key; the site-wide call takes only the user.
 */
package com.jalvinex.sf.server.services.integration;

import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.rbac.service.RBACService;
import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.integration.scm.soap.ScmRequestKey;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Arrays;

import org.junit.Assert;

/**
 * Test for the SCM services.
 */
public class ScmListenerGetUserRoleListCallsTest extends SfServerCactusTestCase {

    /**
     * Operation names passed to the SOAP helper; the last one is always invoked without a system
     * key.
     */
    private static final String GET_USER_DIRECT_ROLES = "getUserRoleList";
    private static final String GET_USER_INDIRECT_ROLES = "getUserIndirectRoleList";
    private static final String GET_USER_ALL_ROLES_AND_GROUPS = "getUserAllRoleAndGroupList";
    private static final String GET_USER_ALL_ROLES_AND_GROUPS_SITE_WIDE_AND_PARENT_PROJ_ROLES = "getUserAllRoleAndGroupListWithSiteWideAndParentProjectRoles";
    
    /**
     * Usernames of the users created in setUp with prefixes scm1, scm2 and scm3; tests refer to
     * them in that order as user1 to user3.
     */
    private String user1;
    private String user2;
    private String user3;
    
    /**
     * Fixed host and port 8080, so the tests need the SOAP service reachable there.
     */
    private static final String APP_SERVER_URL = "http://localhost:" + "8080" + "/ce-soap/services/ScmListener";
    
    SoapClientHelper mSoapHelper;

    /*
     * Create the test case
     * @param name the name of the test case
     */
    public ScmListenerGetUserRoleListCallsTest(String name) {
        super(name);
    }

    public void setUp() throws Exception {
        super.setUp();

        user1 = createTestUser("scm1").getUsername();
        user2 = createTestUser("scm2").getUsername();
        user3 = createTestUser("scm3").getUsername();
        
        mSoapHelper = new SoapClientHelper(APP_SERVER_URL);
    }
    
    /**
     * Non existing user or exsy should result in an exception. 
     */
    public void testNonExistingUserAndExys() throws Exception {
        String nonExistingUser = "non_existing_user";
        String exsyKey = "exsy999999";
        assertException(GET_USER_DIRECT_ROLES, nonExistingUser, exsyKey);
        assertException(GET_USER_INDIRECT_ROLES, nonExistingUser, exsyKey);
        assertException(GET_USER_ALL_ROLES_AND_GROUPS, nonExistingUser, exsyKey);
        // The system key is null here, so execute sends only the request key and the user.
        assertException(GET_USER_ALL_ROLES_AND_GROUPS_SITE_WIDE_AND_PARENT_PROJ_ROLES, nonExistingUser, null);        
    }
    
    /**
     * fail raises an assertion Error rather than an Exception, so it escapes this catch and the
     * test fails when the call returns normally.
     */
    private void assertException(String callName, String user, String exsyKey) {
        try {
            execute(callName, user, exsyKey);
            fail("Exception expected for the call : " + callName);
        }
        catch (Exception e) {
            // expected
        }
    }
    
    /**
     * User exists but doesn't have any roles on repositories of the provider 
     * doesn't have any roles on any of the projects that the repositories can 
     * be associated with, hence no results.
     * @throws Exception If something goes wrong, for example wrong exsy key is used.
     */
    public void testUserWithNoProjectAndRoles() throws Exception {
        ExternalSystemKey externaSystemKey = createExsy();
        // Concatenating with an empty string turns the key into its string form for the SOAP call.
        String exsyKey = "" + externaSystemKey;

        // The user holds no roles yet, so every call must return an empty array.
        assertEmptyResult(GET_USER_DIRECT_ROLES, user1, exsyKey);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user1, exsyKey);
        assertEmptyResult(GET_USER_ALL_ROLES_AND_GROUPS, user1, exsyKey);
        assertEmptyResult(GET_USER_ALL_ROLES_AND_GROUPS_SITE_WIDE_AND_PARENT_PROJ_ROLES, user1, null);        
    }
    
    /**
     * Test the retrieval of the roles and groups for the provider if a 
     * single user belongs to non-template project which is associated with 
     * a repository of the provider.
     */
    public void testSingleUserWithOneProject() throws Exception {
        
        RBACService rbacService = ServiceUtil.getRBACService();
        
        ExternalSystemKey externalSystemKey = createExsy();
        String exsyKey = "" + externalSystemKey;

        ProjectDO project = createQuickTestProject("proj1_getuserrolelist", false);
        ProjectPath projectPath = project.getPath(); 
        
        String repositoryName = "repo1_getuserrolelist";
        createRepository(projectPath, repositoryName, externalSystemKey);
        
        // user1 becomes a project member before any role is granted in the project.
        addProjectMember(project.key(), user1);
        
        RoleDO role1 = createRole("role1", projectPath);
        RoleDO role2 = createRole("role2", projectPath);
        rbacService.addUser(user1, role1.key(), projectPath, new UserSessionKey[0]);
        rbacService.addUser(user1, role2.key(), projectPath, new UserSessionKey[0]);
        
        // Both roles come from the one project whose repository is on this system; the indirect
        // call stays empty because no groups exist.
        String[] expectedResult = new String[] {
            project.getId() + ":" + role1.getId(), 
            project.getId() + ":" + role2.getId()
        };
        
        assertExpectedResults(GET_USER_DIRECT_ROLES, expectedResult, user1, exsyKey);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user1, exsyKey);
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expectedResult, user1, exsyKey);
        // With no site-wide roles and no groups, the site-wide call returns the same two direct
        // roles.
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS_SITE_WIDE_AND_PARENT_PROJ_ROLES, 
                expectedResult, user1, null);        
    }
    
    /**
     * Test the retrieval of the roles and groups for the provider if 
     * multiple users belong to multiple non-template projects. 
     * There are multiple repositories of different (2) providers in these projects.
     */
    public void testMultipleUsersWithMultipleProjects() throws Exception {
        
        // Projects A and B get repositories below, while project C gets none; this is what
        // separates the per-system results from the site-wide ones.
        ProjectDO projectA = createQuickTestProject("project_a", false);
        ProjectPath projectPathA = projectA.getPath(); 
        ProjectDO projectB = createQuickTestProject("project_b", false);
        ProjectPath projectPathB = projectB.getPath();
        ProjectDO projectC = createQuickTestProject("project_c", false);
        ProjectPath projectPathC = projectC.getPath();
        
        RoleDO roleFoo = createRole("foo", projectPathA); 
        RoleDO roleBar = createRole("bar", projectPathA);
        RoleDO roleFooBar = createRole("foobar", projectPathB);
        // A second role named "foobar", this one in project A, used later only through group2.
        RoleDO roleFooBarA = createRole("foobar", projectPathA); // with the same name
        createRole("foo", projectPathB);
        createRole("bar", projectPathB);
        RoleDO roleFooBarC = createRole("foobar", projectPathC); // with the same name
        RoleDO roleFooC = createRole("foo", projectPathC);
        RoleDO roleBarC = createRole("bar", projectPathC);
        
        ExternalSystemKey extSysKey1 = createExsy();
        ExternalSystemKey extSysKey2 = createExsy();
        String exsyKey1 = "" + extSysKey1;
        String exsyKey2 = "" + extSysKey2;
        
        createRepository(projectPathA, "repo_a", extSysKey1);
        createRepository(projectPathA, "repo_b", extSysKey1);
        // repoC is project B's only repository on the first system; it is kept so it can be
        // deleted later.
        RepositoryDO repoC = createRepository(projectPathB, "repo_c", extSysKey1);
        // repo_d links project B to the second system as well.
        createRepository(projectPathB, "repo_d", extSysKey2);
        
        addUser(user1, roleFoo.key(), projectPathA);
        addUser(user1, roleBar.key(), projectPathA);
        addUser(user2, roleBar.key(), projectPathA);
        addUser(user1, roleFooBar.key(), projectPathB);
        addUser(user1, roleBarC.key(), projectPathC);
        addUser(user3, roleFooC.key(), projectPathC);
        
        // user1 on the first system sees roles in A and B, which both have repositories there, but
        // not roleBarC, because C has no repository.
        String[] expected = new String[] {
                toProjectRole(projectA, roleFoo), toProjectRole(projectA, roleBar),
                toProjectRole(projectB, roleFooBar)
        };
        assertExpectedResults(GET_USER_DIRECT_ROLES, expected, user1, exsyKey1);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user1, exsyKey1);
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user1, exsyKey1);

        // Only project B has a repository on the second system, so only roleFooBar is returned.
        expected = new String[] {
                toProjectRole(projectB, roleFooBar)
        };
        assertExpectedResults(GET_USER_DIRECT_ROLES, expected, user1, exsyKey2);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user1, exsyKey2);
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user1, exsyKey2);
        
        // The site-wide call does not filter by repository, so project C's roleBarC appears as
        // well.
        expected = new String[] {
                toProjectRole(projectA, roleFoo), toProjectRole(projectA, roleBar),
                toProjectRole(projectB, roleFooBar), toProjectRole(projectC, roleBarC)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS_SITE_WIDE_AND_PARENT_PROJ_ROLES, 
                expected, user1, null);

        expected = new String[] {
                toProjectRole(projectC, roleFooC)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS_SITE_WIDE_AND_PARENT_PROJ_ROLES, 
                expected, user3, null);
        
        RoleDO siteWideFoo = createSiteWideRole("swFoo");
        RoleDO siteWideBar = createSiteWideRole("swBar");
        // Site-wide roles are granted at the root project path and show up only in the site-wide
        // call, in the ".:" form.
        addUser(user1, siteWideFoo.key(), ProjectPath.ROOT_PROJECT_PATH);
        addUser(user1, siteWideBar.key(), ProjectPath.ROOT_PROJECT_PATH);
        addUser(user3, siteWideBar.key(), ProjectPath.ROOT_PROJECT_PATH);
        
        expected = new String[] {
                toSiteWideRole(siteWideFoo), toSiteWideRole(siteWideBar),
                toProjectRole(projectA, roleFoo), toProjectRole(projectA, roleBar),
                toProjectRole(projectB, roleFooBar), toProjectRole(projectC, roleBarC)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS_SITE_WIDE_AND_PARENT_PROJ_ROLES, 
                expected, user1, null);

        expected = new String[] {
                toSiteWideRole(siteWideBar),
                toProjectRole(projectC, roleFooC)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS_SITE_WIDE_AND_PARENT_PROJ_ROLES, 
                expected, user3, null);
        
        expected = new String[] {
                toProjectRole(projectA, roleBar)
        };
        assertExpectedResults(GET_USER_DIRECT_ROLES, expected, user2, exsyKey1);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user2, exsyKey1);
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user2, exsyKey1);
        
        // Project B is on the second system, but user2 holds no role there, so all three calls are
        // empty.
        assertEmptyResult(GET_USER_DIRECT_ROLES, user2, exsyKey2);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user2, exsyKey2);
        assertEmptyResult(GET_USER_ALL_ROLES_AND_GROUPS, user2, exsyKey2);

        // user3's only role is in project C, which has no repository, so both systems give empty
        // results.
        assertEmptyResult(GET_USER_DIRECT_ROLES, user3, exsyKey1);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user3, exsyKey1);
        assertEmptyResult(GET_USER_ALL_ROLES_AND_GROUPS, user3, exsyKey1);

        assertEmptyResult(GET_USER_DIRECT_ROLES, user3, exsyKey2);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user3, exsyKey2);
        assertEmptyResult(GET_USER_ALL_ROLES_AND_GROUPS, user3, exsyKey2);

        // Four groups are created; the fourth gets no members or roles.
        GroupDO group1 = createTestGroup();
        GroupDO group2 = createTestGroup();
        GroupDO group3 = createTestGroup();
        createTestGroup();
        
        addGroupMember(group1.key(), user1);
        addGroupMember(group1.key(), user2);
        addGroupMember(group2.key(), user2);
        addGroupMember(group2.key(), user3);
        addGroupMember(group3.key(), user3);
        
        // Roles granted to groups reach their members as indirect roles.
        addGroup(group1.key(), roleFoo.key(), projectPathA);
        addGroup(group1.key(), roleBarC.key(), projectPathC);
        addGroup(group2.key(), roleFooBarA.key(), projectPathA);
        addGroup(group3.key(), roleFooBarC.key(), projectPathC);
        
        // Group roles do not change the direct list.
        expected = new String[] {
                toProjectRole(projectA, roleFoo), toProjectRole(projectA, roleBar),
                toProjectRole(projectB, roleFooBar)
        };
        assertExpectedResults(GET_USER_DIRECT_ROLES, expected, user1, exsyKey1);
        // Result is the direct roles plus indirect roleFoo, which user1 also holds directly, so it
        // appears once, plus group1.
        expected = new String[] {
                toProjectRole(projectA, roleFoo), toProjectRole(projectA, roleBar),
                toProjectRole(projectB, roleFooBar), toGroup(group1)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user1, exsyKey1);

        expected = new String[] {
                toProjectRole(projectA, roleFoo)
        };
        // group1 grants roleFoo in A and roleBarC in C; only roleFoo is returned because C has no
        // repository on this system.
        assertExpectedResults(GET_USER_INDIRECT_ROLES, expected, user1, exsyKey1);

        expected = new String[] {
                toProjectRole(projectA, roleBar)
        };
        assertExpectedResults(GET_USER_DIRECT_ROLES, expected, user2, exsyKey1);
        
        expected = new String[] {
                toProjectRole(projectA, roleFoo), toProjectRole(projectA, roleFooBarA),
        };
        // user2 gets roleFoo through group1 and roleFooBarA through group2, both in project A.
        assertExpectedResults(GET_USER_INDIRECT_ROLES, expected, user2, exsyKey1);
        expected = new String[] {
                toProjectRole(projectA, roleFoo), toProjectRole(projectA, roleBar),
                toProjectRole(projectA, roleFooBarA), toGroup(group1), toGroup(group2)
        };
        // The combined call merges direct roleBar, the two indirect roles and both of user2's
        // groups.
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user2, exsyKey1);

        assertEmptyResult(GET_USER_DIRECT_ROLES, user3, exsyKey1);
        
        expected = new String[] {
                toProjectRole(projectA, roleFooBarA)
        };
        assertExpectedResults(GET_USER_INDIRECT_ROLES, expected, user3, exsyKey1);

        expected = new String[] {
                toProjectRole(projectA, roleFooBarA), toGroup(group2), toGroup(group3)
        };
        // group3 is listed even though its only role is in project C, so groups do not appear to
        // be filtered by repository.
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user3, exsyKey1);

        // Removes group1, roleFooBarA, project B's only first-system repository and one site-wide
        // role, then checks that each removal is reflected.
        ServiceUtil.getGroupService().deleteGroup(group1.key(), new UserSessionKey[0]);
        ServiceUtil.getRBACService().deleteRole(roleFooBarA.key(), new UserSessionKey[0]);
        ServiceUtil.getScmService().deleteRepository(repoC.key(), new UserSessionKey[0]);
        ServiceUtil.getRBACService().deleteRole(siteWideFoo.key(), new UserSessionKey[0]);
        
        // roleFooBar drops out because repoC is gone, and the indirect list empties because group1
        // no longer exists.
        expected = new String[] {
                toProjectRole(projectA, roleFoo), toProjectRole(projectA, roleBar)
        };
        assertExpectedResults(GET_USER_DIRECT_ROLES, expected, user1, exsyKey1);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user1, exsyKey1);
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user1, exsyKey1);

        // Only siteWideFoo is gone; roleFooBar in B remains here because this call is not limited
        // to one system.
        expected = new String[] {
                toSiteWideRole(siteWideBar),
                toProjectRole(projectA, roleFoo), toProjectRole(projectA, roleBar),
                toProjectRole(projectB, roleFooBar), toProjectRole(projectC, roleBarC)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS_SITE_WIDE_AND_PARENT_PROJ_ROLES, 
                expected, user1, null);

        expected = new String[] {
                toProjectRole(projectA, roleBar)
        };
        assertExpectedResults(GET_USER_DIRECT_ROLES, expected, user2, exsyKey1);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user2, exsyKey1);
        // group2 is still listed after its only role, roleFooBarA, was deleted.
        expected = new String[] {
                 toProjectRole(projectA, roleBar), toGroup(group2)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user2, exsyKey1);

        assertEmptyResult(GET_USER_DIRECT_ROLES, user3, exsyKey1);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user3, exsyKey1);
        expected = new String[] {
                toGroup(group2), toGroup(group3)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user3, exsyKey1);
        
        // The site-wide call also includes roles held through groups: roleFooBarC reaches user3
        // through group3 in project C.
        expected = new String[] {
                toGroup(group2), toGroup(group3),
                toSiteWideRole(siteWideBar),
                toProjectRole(projectC, roleFooC), toProjectRole(projectC, roleFooBarC)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS_SITE_WIDE_AND_PARENT_PROJ_ROLES, 
                expected, user3, null);

        // Project B still reaches the second system through repo_d, so roleFooBar remains there.
        expected = new String[] {
                toProjectRole(projectB, roleFooBar)
        };
        assertExpectedResults(GET_USER_DIRECT_ROLES, expected, user1, exsyKey2);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user1, exsyKey2);
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user1, exsyKey2);

        assertEmptyResult(GET_USER_DIRECT_ROLES, user2, exsyKey2);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user2, exsyKey2);
        // user2 has no roles on this system, yet group2 is still returned by the combined call.
        expected = new String[] {
                toGroup(group2)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user2, exsyKey2);
        
        assertEmptyResult(GET_USER_DIRECT_ROLES, user3, exsyKey2);
        assertEmptyResult(GET_USER_INDIRECT_ROLES, user3, exsyKey2);
        expected = new String[] {
                toGroup(group2), toGroup(group3)
        };
        assertExpectedResults(GET_USER_ALL_ROLES_AND_GROUPS, expected, user3, exsyKey2);
    }

    /**
     * Sends a fresh ScmRequestKey with each call; the argument list is two or three items
     * depending on whether a system key is given, and the reply is cast to String[].
     */
    private String[] execute(String command, String user, String exsyKey)  
            throws Exception { 
        if (exsyKey == null) {
            return (String[]) mSoapHelper.invoke(command, 
                    new Object[] {
                            ScmRequestKey.createScmRequestKey(), 
                            user 
                    });            
        }
        return (String[]) mSoapHelper.invoke(command, 
                new Object[] {
                        ScmRequestKey.createScmRequestKey(), 
                        user, 
                        exsyKey 
                });        
    }
    
    /**
     * The name is built by getRandomSfName from the prefix; the description is fixed.
     */
    private RoleDO createSiteWideRole(String rolePrefix) throws ObjectAlreadyExistsException {
        return ServiceUtil.getRBACService().createSiteWideRole(getRandomSfName(rolePrefix),
                "created and used by ScmListenerGetUserRoleListCallsTest", new UserSessionKey[0]);
    }
    
    private RepositoryDO createRepository(
            ProjectPath pPath, String repoName, ExternalSystemKey exsyKey) throws Exception {
                // The repository name is passed twice and the description is derived from it.
                return ServiceUtil.getScmService().createRepository(
            pPath, repoName, repoName, "Sample repository"+repoName, false, exsyKey, "", 
                false, false, new UserSessionKey[0]);
    }

    private RoleDO createRole(String roleName, ProjectPath projectPath) throws ObjectAlreadyExistsException {
        // The role name is passed both as the name and as the third argument.
        return ServiceUtil.getRBACService().createRole(roleName, projectPath, 
                roleName, new UserSessionKey[0]);
    }
    
    private void assertEmptyResult(String callName, String user, String exsyKey) 
            throws Exception {
        assertExpectedResults(callName, new String [0], user, exsyKey);
    }

    private void assertExpectedResults(String callName, String [] expected, String user, 
            String exsyKey) throws Exception {
        String[] result = execute(callName, user, exsyKey);
        // Both arrays are sorted in place so that only their contents are compared; callers pass a
        // new array each time, so the reordering affects nothing else.
        Arrays.sort(result);
        Arrays.sort(expected);
        Assert.assertArrayEquals(
                "Call " + callName + " failed. Expected: " + Arrays.toString(expected) + 
                "but is: " + Arrays.toString(result),
                expected, result);
    }
    
    /**
     * Each call registers a new MOCK_SCM system in the SCM category with the same title and a root
     * path of /tmp, so separate calls give distinct keys.
     */
    private ExternalSystemKey createExsy() throws ExternalSystemInvalidException {
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        NamedValue[] values = { new NamedValue("RepositoryRootPath", "/tmp") };
        ExternalSystemDO systemData = integrationService.addExternalSystem(
                "Test System", "Test for ScmListener", "MOCK_SCM", "SCM",
                values, new UserSessionKey[0]);
        return systemData.key();
    }
    
    private String toProjectRole(ProjectDO projectDO, RoleDO roleDO) {
        // Format of a project role entry, for example projectId "proj1" and roleId "role5" give
        // "proj1:role5".
        return projectDO.getId() + ":" + roleDO.getId();
    }

    private String toGroup(GroupDO groupDO) {
        // Groups carry no project part, so the entry starts with the colon.
        return ":" + groupDO.getId();
    }

    private String toSiteWideRole(RoleDO roleDO) {
        // Site-wide roles use "." in place of a project id.
        return ".:" + roleDO.getId();
    }
}
