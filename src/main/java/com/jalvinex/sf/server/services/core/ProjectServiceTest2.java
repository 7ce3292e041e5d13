/*
 * Checks two things: the notifications sent for a project request, and the template details in the
 * detailed project list. setUp fetches the core, authentication and template services once per
 * test. The notification test counts captured messages against the number of active site admins
 * that the access control service reports for the root project. The listing test creates a project
 * from a template and finds its row by id. It then deletes the template and finds the row again to
 * check the deleted-template flag. Users, projects and the captured message list come from
 * base-class helpers.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.template.service.TemplateService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserListFilter;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Iterator;
import java.util.List;

public class ProjectServiceTest2 extends SfServerCactusTestCase {

    /**
     * These three service fields are filled in setUp and shared by the test methods.
     */
    private CoreService mCoreService;
    private AuthenticationService mAuthService;
    private TemplateService mTemplateService;

    public ProjectServiceTest2(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        mCoreService = ServiceUtil.getCoreService();
        mAuthService = ServiceUtil.getAuthenticationService();
        mTemplateService = ServiceUtil.getTemplateService();
    }

    /**
     * Does nothing beyond the base class teardown.
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }


    /**
     * Tests that a project request by a regular user sends one notification email to each active site admin
     * selected by the site admin notification setting.
     *
     * @throws Exception if something is wrong.
     */
    public void testEmailNotificationToSiteAdminForCreateProjectRequest() throws Exception {
        createTestSuperUser("sup1");
        createTestSuperUser("sup2");
        UserDO regUser = createTestUser("usr");
        // The request below runs as this regular user, so it goes through the non-admin request
        // path.
        mAuthService.setCurrentUser(regUser);
        // The list is cleared only after the users are created and the current user is set, so
        // messages from those earlier steps are not counted.
        clearMessageList();
        // Unlike the other tests, the project name here is fixed rather than built with
        // getRandomSfName.
        mCoreService.createProjectRequest("pro1", "pro1", "desc", null, new UserSessionKey[]{});
        AccessControlService access = ServiceUtil.getAccessControlService();
        // Site-admin permission is looked up on the root project, found by the fixed root path.
        ProjectKey rootProjectKey = mCoreService.getProjectKey(ProjectPath.ROOT_PROJECT_PATH, new UserSessionKey[]{});
        FilterAndCombiner filters = new FilterAndCombiner();
        // Only users whose status equals the ACTIVE value are counted, which matches the active
        // site admins in the javadoc.
        filters.add(StringFilter.newEqualsFilter(UserListFilter.STATUS, UserStatus.ACTIVE.getValue()));
        // The configured notify-site-admins setting is passed into the query, so the expected set
        // follows the same setting the server reads.
        UserList siteAdmins = access.listUsersWithPermissionOnObject(
                rootProjectKey, ProjectType.CATEGORY_ADMIN.SITE_WIDE_PROJECT_ADMIN, filters, false,
                SfConfiguration.getConfiguration().getNotifySiteAdminsForSiteActivities(),
                false, false, true, false);
        List messageList = getMessageList();
        // Only sizes are compared: if the query returns 3 users, exactly 3 messages must have been
        // captured, but which users received them is not checked.
        assertEquals("Notification emails sent to  incorrect members", siteAdmins.size(), messageList.size());
    }

    /**
     * Test to make sure if the template title returned by the detailed project list
     * is the correct one.
     *
     * @throws Exception if something is wrong.
     */
    public void testGetDetailedProjectList() throws Exception {
        // create base project
        ProjectDO baseProject = createTestProject("base");
        // create project template
        ProjectDO projectTemplate = mTemplateService.createProjectTemplate(baseProject.key(),
                getRandomSfName("templateTest"), "Testing template", new UserSessionKey[]{});
        String title = getRandomSfName("proj");
        String description = "description of testGetDetailedProjectList project";
        // The baseline is taken after the template exists, so the later +1 covers only
        // createProjectFromTemplate. It comes from getProjectList while the later count comes from
        // getDetailedProjectList, so the check holds only if both list the same projects apart
        // from the new one.
        ProjectList projectList = mCoreService.getProjectList(null, new UserSessionKey[0]);
        int initialProjectCount = projectList.size();

        // creating project from Template
        ProjectDO projectData = mTemplateService.createProjectFromTemplate(projectTemplate.key(), null, title,
                description, new UserSessionKey[0]);
        // The result is cast to ProjectList so that size and iteration work the same as for the
        // baseline list.
        projectList = (ProjectList) mCoreService.getDetailedProjectList(null, false, true, new UserSessionKey[]{});

        assertEquals("Expected number of projects to grow by 1", initialProjectCount + 1, projectList.size());

        // projectRow is declared outside the loop so that, after the break, it still holds the
        // matching row for the asserts below.
        ProjectRow projectRow = null;
        boolean found = false;
        for (Iterator iterator = projectList.iterator(); iterator.hasNext();) {
            projectRow = (ProjectRow) iterator.next();
            // Rows are matched by id, not title, since the title was just generated and only the
            // id identifies the created project.
            if (projectRow.getId().equals(projectData.getId())) {
                found = true;
                break;
            }
        }

        assertTrue("Did not find created project " +
                projectData.getId().getGuid() + " in returned project list", found);
        // checking if the value in project row matches the expected template title, project title and
        // project descrption
        assertEquals("Template title matches", projectTemplate.getTitle(), projectRow.getTemplateName());
        assertEquals("Project title matches", title, projectRow.getTitle());
        assertEquals("Project description matches", description, projectRow.getDescription());
        // deleting project template
        mTemplateService.deleteTemplate(projectTemplate.key(), new UserSessionKey[0]);

        // The list is fetched again after the template is deleted, so the flag checked below comes
        // from a fresh row.
        projectList = (ProjectList)
                mCoreService.getDetailedProjectList(null, false, true, new UserSessionKey[0]);

        // The project must still be listed; the assertion below checks its own row.
        found = false;
        for (Iterator iterator = projectList.iterator(); iterator.hasNext();) {
            projectRow = (ProjectRow) iterator.next();
            if (projectRow.getId().equals(projectData.getId())) {
                found = true;
                break;
            }
        }
        assertTrue("Did not find created project " +
                projectData.getId().getGuid() + " in returned project list", found);
        // projectRow was reassigned by the second loop, so the flag is read from the row fetched
        // after deletion.
        assertEquals("Template should be deleted", true, projectRow.isTemplateDeleted());
    }
}
