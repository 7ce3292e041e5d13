/*
 * Checks that listing pending change approvals under a project's task folder returns one row for
 * each user whose edit still awaits approval. As a superuser it builds a project with a task
 * group, a second group nested inside it, and two tasks in each group. It then grants four members
 * EDIT and gives only the fourth ADMINISTER_CHANGE, and has each member edit one task. The current
 * user set on mAuthenticationService decides who authors each change and whose permissions are
 * checked, so every setCurrentUser call must come before the calls it governs. A plain editor must
 * be refused the list, while the superuser must see three rows whose field counts match each
 * user's edit.
 */
package com.jalvinex.sf.server.services.changeapproval;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.task.service.TaskService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.Iterator;

/**
 * Test the special service methods that deal with pending changes.
 */
public class ChangeApprovalServiceTest extends SfServerCactusTestCase {

    /**
     * Service handles fetched in setUp before every test; calls through them act as whoever is
     * current on mAuthenticationService.
     */
    private TaskService mTaskService;
    private AuthenticationService mAuthenticationService;
    private AccessControlService mAccessControlService;
    private CoreService mCoreService;

    public ChangeApprovalServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mTaskService = ServiceUtil.getTaskService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mAccessControlService = ServiceUtil.getAccessControlService();
        mCoreService = ServiceUtil.getCoreService();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testListChangeApprovalItems() throws Exception {
        UserDO user1Data = createTestUser("chng");
        UserDO user2Data = createTestUser("chng");
        UserDO user3Data = createTestUser("chng");
        UserDO user4Data = createTestUser("chng");
        UserDO superUser = createTestSuperUser("chng");
        // The project, groups and tasks are created as the superuser, before any member has been
        // granted rights.
        mAuthenticationService.setCurrentUser(superUser);

        ProjectDO projectData = createQuickTestProject("chng", false);

        // Create an item for each user
        FolderPath rootPath = TaskMgrApplication.getApplicationFolder(projectData.getPath());
        // The first group sits directly under the application folder and the second is nested in
        // it, so user3's row proves the list at rootPath reaches into subgroups.
        TaskGroupDO taskGroupData1 = mTaskService.createTaskGroup(
                rootPath, getRandomSfName("chng"), "Group Title 1", "desc", new UserSessionKey[0]);
        TaskGroupDO taskGroupData2 = mTaskService.createTaskGroup(
                taskGroupData1.getPath(), getRandomSfName("chng"), "Group Title 2", "desc", new UserSessionKey[0]);

        // Every task starts with priority 2 and status "Alert", so setting priority 4 and status
        // "Warning" later changes two fields, and setting status alone changes one.
        TaskDO taskData1 = mTaskService.createTask(
                taskGroupData1.getPath(), "task1", "desc", 2, 0, 0, new Date(), new Date(), new Date(), null, "Alert",
                true, new UserSessionKey[0]);
        TaskDO taskData2 = mTaskService.createTask(
                taskGroupData1.getPath(), "task2", "desc", 2, 0, 0, new Date(), new Date(), new Date(), null, "Alert",
                true, new UserSessionKey[0]);
        TaskDO taskData3 = mTaskService.createTask(
                taskGroupData2.getPath(), "task3", "desc", 2, 0, 0, new Date(), new Date(), new Date(), null, "Alert",
                true, new UserSessionKey[0]);
        TaskDO taskData4 = mTaskService.createTask(
                taskGroupData2.getPath(), "task4", "desc", 2, 0, 0, new Date(), new Date(), new Date(), null, "Alert",
                true, new UserSessionKey[0]);

        // The edits below are made as these users, so each needs membership and EDIT on every
        // resource in the project first.
        addProjectMember(projectData.key(), user1Data.getUsername());
        addProjectMember(projectData.key(), user2Data.getUsername());
        addProjectMember(projectData.key(), user3Data.getUsername());
        addProjectMember(projectData.key(), user4Data.getUsername());
        mAccessControlService.grantAccess(
                user1Data.getUsername(), projectData.getPath(), TaskType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);
        mAccessControlService.grantAccess(
                user2Data.getUsername(), projectData.getPath(), TaskType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);
        mAccessControlService.grantAccess(
                user3Data.getUsername(), projectData.getPath(), TaskType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);
        mAccessControlService.grantAccess(
                user4Data.getUsername(), projectData.getPath(), TaskType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);
        // Only user4 also gets ADMINISTER_CHANGE; the final loop expects this to keep user4's edit
        // out of the pending list.
        mAccessControlService.grantAccess(
                user4Data.getUsername(), projectData.getPath(),
                TaskType.CATEGORY_EDIT.ADMINISTER_CHANGE, Resource.WILDCARD);

        // set up each user's pending changes
        mAuthenticationService.setCurrentUser(user1Data);
        // Priority and status both differ from the created values, giving the field count of 2
        // asserted for user1.
        taskData1.setPriority(4);
        taskData1.setStatus("Warning");
        mTaskService.setTaskData(taskData1, "no comment", new UserSessionKey[0]);

        mAuthenticationService.setCurrentUser(user2Data);
        // Only status changes here, so user2's row must report 1 field.
        taskData2.setStatus("Warning");
        mTaskService.setTaskData(taskData2, "no comment", new UserSessionKey[0]);

        mAuthenticationService.setCurrentUser(user3Data);
        // Same two-field edit as user1, but on a task in the nested group.
        taskData3.setPriority(4);
        taskData3.setStatus("Warning");
        mTaskService.setTaskData(taskData3, "no comment", new UserSessionKey[0]);

        // user4 has only approved changes
        mAuthenticationService.setCurrentUser(user4Data);
        // Identical edit to user1's, yet made by a change administrator, so no pending row may
        // appear for it.
        taskData4.setPriority(4);
        taskData4.setStatus("Warning");
        mTaskService.setTaskData(taskData4, "no comment", new UserSessionKey[0]);

        // a user without admin permissions should not be able to see anything
        try {
            // user1 holds EDIT but not ADMINISTER_CHANGE, so listing must throw
            // RBACPermissionDeniedException; reaching the fail call means the check let it
            // through.
            mAuthenticationService.setCurrentUser(user1Data);
            mTaskService.getChangeApprovalItemList(rootPath, null, new UserSessionKey[0]);
            fail("user had permission to list");
        } catch (RBACPermissionDeniedException e) {
            // expected
        }

        // Back to the superuser, who is expected to see every pending item under rootPath.
        mAuthenticationService.setCurrentUser(superUser);
        ChangeApprovalItemList list = mTaskService.getChangeApprovalItemList(
                rootPath, null,  new UserSessionKey[0]);
        // Rows for users 1, 2 and 3 only; a fourth row would mean user4's change stayed pending.
        assertEquals("list row count is off", 3, list.getRowCount());
        Iterator i = list.iterator();

        // Rows are matched by creator username rather than position, so the test does not rely on
        // list order.
        while (i.hasNext()) {
            ChangeApprovalItemRow row = (ChangeApprovalItemRow)i.next();
            // Each branch checks that the row points at that user's own task by path, id, name and
            // title, and that its field count matches the edit: 2, 1 and 2.
            if (row.getCreatedByUsername().equals(user1Data.getUsername())) {
                assertEquals("full name correct for 1", user1Data.getFullName(),
                        row.getCreatedByFullName());
                assertEquals("number of changes correct for 1", new Integer(2),
                        row.getFieldsCount());
                assertEquals("item path correct for 1", taskData1.getPath(),
                        row.getItemPath());
                assertEquals("item id correct for 1", taskData1.getId(),
                        row.getItemId());
                assertEquals("item name correct for 1", taskData1.getName(),
                        row.getItemName());
                assertEquals("item title correct for 1", taskData1.getTitle(),
                        row.getTitle());
            } else if (row.getCreatedByUsername().equals(user2Data.getUsername())) {
                assertEquals("full name correct for 2", user2Data.getFullName(),
                        row.getCreatedByFullName());
                assertEquals("number of changes correct for 2", new Integer(1),
                        row.getFieldsCount());
                assertEquals("item path correct for 2", taskData2.getPath(),
                        row.getItemPath());
                assertEquals("item id correct for 2", taskData2.getId(),
                        row.getItemId());
                assertEquals("item name correct for 2", taskData2.getName(),
                        row.getItemName());
                assertEquals("item title correct for 2", taskData2.getTitle(),
                        row.getTitle());
            } else if (row.getCreatedByUsername().equals(user3Data.getUsername())) {
                assertEquals("full name correct for 3", user3Data.getFullName(),
                        row.getCreatedByFullName());
                assertEquals("number of changes correct for 3", new Integer(2),
                        row.getFieldsCount());
                assertEquals("item path correct for 3", taskData3.getPath(),
                        row.getItemPath());
                assertEquals("item id correct for 3", taskData3.getId(),
                        row.getItemId());
                assertEquals("item name correct for 3", taskData3.getName(),
                        row.getItemName());
                assertEquals("item title correct for 3", taskData3.getTitle(),
                        row.getTitle());
            } else if (row.getCreatedByUsername().equals(user4Data.getUsername())) {
                // A row for user4 means the administrator's own change was left pending.
                fail("user 4 has pending changes when they should have been approved");
            } else {
                // Any other creator, the superuser included, means an unexpected change entered
                // the list.
                fail("unknown user in change approval list");
            }
        }

    }
}
