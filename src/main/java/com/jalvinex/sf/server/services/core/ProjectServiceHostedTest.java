/*
 * Checks that, in hosted mode, users without site-admin rights cannot request a project or add or
 * remove project members. setUp requires hosted mode and caches the core service. Each test
 * creates its users and a project through base-class helpers. It then switches the current user on
 * the authentication service before each core-service call, so the order of those setCurrentUser
 * calls decides which identity each call runs as. A test passes when the call throws and fails
 * through fail() when the call returns normally.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

public class ProjectServiceHostedTest extends SfServerCactusTestCase {

    /**
     * Set in setUp before each test, so the test methods never see it null.
     */
    private CoreService mCoreService;

    /**
     * Constructor required for CactusTestCase
     *
     * @param name the name of the test
     */
    public ProjectServiceHostedTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // This check runs before any service is fetched, so with hosted mode off setUp fails and
        // every test here fails instead of checking the wrong rules.
        assertTrue("hosted mode should be enabled for this test", SfConfiguration.getConfiguration().getIsHostedMode());
        mCoreService = ServiceUtil.getCoreService();
    }

    // should not be able to create project as a regular user
    public void testCreateProjectRequest() throws Exception {
        String projectName = getRandomSfName("proj");
        String title = projectName + "title";
        String description = "description";
        try {
            // No setCurrentUser call comes first, so this runs as whatever user is current after
            // setUp. The null argument and the empty session-key array are passed as they are.
            mCoreService.createProjectRequest(projectName, title, description, null, new UserSessionKey[0]);
            fail("should not be able to create a project as a non-admin user.");
        } catch (RBACPermissionDeniedException rpde) {
            // good
        }
    }

    public void testLeaveProject() throws Exception {
        UserDO adminUser = createTestSuperUser("proj");
        UserDO testuser1 = createTestUser("proj");

        UserDO testuser2 = createTestUser("proj");

        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        ProjectDO testproj = createQuickTestProject("proj", false);
        ProjectKey projectId = testproj.key();

        // While the admin is current, both adds and the removal of testuser1 must succeed; an
        // exception from them leaves the test through its throws clause and fails it.
        authenticationService.setCurrentUser(adminUser);
        mCoreService.addProjectMember(projectId, testuser1.getUsername(), new UserSessionKey[0]);
        mCoreService.addProjectMember(projectId, testuser2.getUsername(), new UserSessionKey[0]);

        mCoreService.removeProjectMember(projectId, testuser1.getUsername(), new UserSessionKey[0]);

        // From here on calls run as testuser2, who is a member but not a site admin, trying to
        // remove themself.
        authenticationService.setCurrentUser(testuser2);

        // The catch takes any Exception as the expected refusal, which is broader than
        // testJoinProject, where only RBACPermissionDeniedException counts.
        try {
            mCoreService.removeProjectMember(projectId, testuser2.getUsername(), new UserSessionKey[0]);
            fail("non-site-admin should not have been able to remove project member!");
        } catch (Exception e) {}
    }

    public void testJoinProject() throws Exception {

        UserDO adminUser = createTestSuperUser("proj");
        UserDO testuser1 = createTestUser("proj");

        UserDO testuser2 = createTestUser("proj");


        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        ProjectDO testproj = createQuickTestProject("proj", false);
        ProjectKey projectId = testproj.key();

        authenticationService.setCurrentUser(adminUser);
        mCoreService.addProjectMember(projectId, testuser1.getUsername(), new UserSessionKey[0]);

        // testuser2 was never added, so this is a non-member trying to add themself.
        authenticationService.setCurrentUser(testuser2);

        try {
            // Only RBACPermissionDeniedException is caught; any other exception propagates and
            // fails the test.
            mCoreService.addProjectMember(projectId, testuser2.getUsername(), new UserSessionKey[0]);
            fail("non-site-admin should not have been able to add project member!");
        } catch (RBACPermissionDeniedException e) {}
    }
}
