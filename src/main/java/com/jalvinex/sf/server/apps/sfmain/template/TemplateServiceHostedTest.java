/*
 * Checks who may turn a project into a project template. setUp creates a fresh project, and each
 * test creates a user and makes it the authentication service's current user before calling
 * createProjectTemplate. Each test restores the previous user in finally, so teardown and later
 * tests run as before. The non-admin case grants wide project rights and still expects a
 * permission denial; the admin case expects success.
 */
package com.jalvinex.sf.server.apps.sfmain.template;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.template.service.TemplateService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Integration tests for TemplateService.
 *
 */
public class TemplateServiceHostedTest extends SfServerCactusTestCase {

    private TemplateService mTemplateService;
    private ProjectDO mProjectData;

    public TemplateServiceHostedTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();

        mTemplateService = ServiceUtil.getTemplateService();
        // Each test gets its own new project to use as the template source.
        mProjectData = createTestProject("proj");
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Verify that a non-site administrator cannot create project templates
     */
    public void testCreateProjectTemplateAsNonSiteAdmin() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        ServiceUtil.getCoreService();
        RBACService rbacService = ServiceUtil.getRBACService();
        UserDO currentUser = authService.getCurrentUserData(new UserSessionKey[0]);

        // give the test user project admin and view permissions in the project
        ProjectPath projectPath = mProjectData.getPath();
        // Passes false where the site-admin test passes true; this is the only difference in how
        // the two test users are created.
        UserDO userData = createTestUser("user", "name", false);
        String username = userData.getUsername();
        addProjectMember(mProjectData.key(), username);
        String roleName = mProjectData.getTitle() + " role";
        // The role is created on the project path and given project_admin plus view clusters on
        // the wildcard resource, so the user has broad rights in the project yet is still expected
        // to be refused.
        RoleDO roleData = rbacService.createRole(roleName, projectPath, "test role", new UserSessionKey[0]);
        rbacService.addCluster(roleData.key(), "project_admin", Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addCluster(roleData.key(), "scm_view", Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addCluster(roleData.key(), "taskmgr_view", Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addCluster(roleData.key(), "tracker_view", Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addCluster(roleData.key(), "discussion_view", Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addCluster(roleData.key(), "frs_view", Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addCluster(roleData.key(), "docman_view", Resource.WILDCARD, new UserSessionKey[0]);
        // Membership and the role are set up before switching to the test user, while the original
        // user is still current.
        addUser(username, roleData.key(), projectPath);

        try {
            // now create a project template as the test user
            authService.setCurrentUser(userData);
            String templateTitle = mProjectData.getTitle() + " template";
            String templateDesc = mProjectData.getDescription() + " template";
            mTemplateService.createProjectTemplate(mProjectData.key(), templateTitle, templateDesc,
                    new UserSessionKey[0]);
            fail("Creating project templates should fail as non-site users");
        } catch (RBACPermissionDeniedException e) {
            //expected
        } catch (Throwable t) {
            // The AssertionFailedError thrown by the fail call above is itself a Throwable, so a
            // missing denial is reported through this message instead of the earlier one.
            fail("unexpected exception: " + t.getMessage());
        } finally {
            // Restoring the saved user keeps the identity switch from carrying into teardown and
            // later tests.
            authService.setCurrentUser(currentUser);
        }
    }

    /** <p>Verify that a site administrator can create project templates.</p> */
    public void testCreateProjectTemplateAsSiteAdmin() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        UserDO userData = createTestUser("user", "name", true);
        UserDO currentUser = authService.getCurrentUserData(new UserSessionKey[0]);

        try {
            authService.setCurrentUser(userData);
            String templateTitle = mProjectData.getTitle() + " template";
            String templateDesc = mProjectData.getDescription() + " template";
            // Success here just means no exception is thrown; no result is checked.
            mTemplateService.createProjectTemplate(mProjectData.key(), templateTitle, templateDesc,
                    new UserSessionKey[0]);
        } finally {
            authService.setCurrentUser(currentUser);
        }
    }

}
