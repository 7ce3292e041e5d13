/*
 * Exercises the task service and the services around it: creating, updating, assigning, listing,
 * summarising and deleting tasks and task groups, plus change approval, status rollup, overdue
 * alerts, application copying and task cloning. setUp builds fresh fixtures for every test: two
 * projects, one task group in each project's application folder, two test users and a session,
 * with the nobody user current. tearDown switches to the admin user and deletes both projects.
 * Tests that need more rights make a super user or test user current, or grant project membership
 * and view access first. Two private helpers create tasks with fixed priority, hours and status,
 * so each test varies only the fields it checks.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.change.service.ChangeApprovalService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PendingChangesConflictException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.apps.taskmgr.OverdueTaskAlertQuery;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.fields.taskmgr.TaskFields;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.application.ApplicationManagerIF;
import com.jalvinex.sf.server.services.changeapproval.ChangeTransactionDO;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.InvalidDestinationPathException;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TaskGroupKey;
import com.jalvinex.sf.server.types.TaskKey;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JUnit runs setUp before and tearDown after each test method, so every fixture field below is
 * rebuilt per test and no test can see data another test created.
 */
public class TaskServiceTest extends SfServerCactusTestCase {

    private TaskService mTaskService;
    private CoreService mCoreService;
    private UserService mUserService;
    private AuthenticationService mAuthenticationService;
    private ChangeApprovalService mChangeApprovalService;
    /**
     * Paths of the two fixture task groups, the first in project 1 and the second in project 2.
     * Tests that need two groups in one project create the second group themselves.
     */
    private FolderPath mTaskGroup1, mTaskGroup2;
    /**
     * Project 1 fixtures: the data object, its path and its key, all read from the one project
     * created in setUp so they always agree.
     */
    private ProjectDO mProjectData1;
    private ProjectPath mProjectPath1;
    private ProjectKey mProjectId1;
    /**
     * Project 2 fixtures, taken the same way from the second created project.
     */
    private ProjectDO mProjectData2;
    private ProjectPath mProjectPath2;
    private ProjectKey mProjectId2;
    /**
     * Two ordinary test users used as assignees and role holders; setUp does not make either of
     * them current.
     */
    private UserDO mUserData1;
    private UserDO mUserData2;
    private AccessControlService mAccessService;

    // default constructor
    public TaskServiceTest(String name) {
        // The name is passed unchanged to the superclass, which under JUnit selects the test
        // method to run.
        super(name);
    }

    // setup - executed before each test is run
    protected void setUp() throws Exception {
        super.setUp();

        mTaskService = ServiceUtil.getTaskService();
        mCoreService = ServiceUtil.getCoreService();
        mUserService = ServiceUtil.getUserService();
        mAccessService = ServiceUtil.getAccessControlService();
        mChangeApprovalService = ServiceUtil.getChangeApprovalService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        // Every test starts as the nobody user. The empty UserSessionKey array passed here is also
        // what nearly every service call in this class passes.
        mAuthenticationService.setCurrentUser(mUserService.getNobodyUserData(new UserSessionKey[0]));

        // The order matters: the folder setup reads mProjectPath1 and mProjectPath2, which the
        // project setup assigns, so swapping these two calls would pass null paths to
        // createTaskGroup.
        setupTestProjectObjects();
        setupTestFolderObjects();
        setupTestUserObjects();
        // The session is set up last, after all fixtures exist. Several tests call setUpSession
        // again just before a service call to start a new session for it.
        setUpSession();
    }

    // destroy - executed after each test is run
    protected void tearDown() throws Exception {
        // Switches to the admin user first, because a test may leave any user current (a test user
        // or a newly created super user), so the deletions always run under the same account.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);
        // Both fixture projects are deleted here. Many tests leave tasks and groups behind, and
        // these two deletions are the only cleanup this class does for them.
        mCoreService.deleteProject(mProjectData1.key(), new UserSessionKey[0]);
        mCoreService.deleteProject(mProjectData2.key(), new UserSessionKey[0]);
        // The session is torn down only after the deletions, so they still run with it in place.
        tearDownSession();

        super.tearDown();
    }

    private void setupTestProjectObjects() {
        // Both projects are created from the same argument, so tests tell them apart only through
        // the fields assigned here, never by title or name.
        mProjectData1 = createQuickTestProject("task", false);
        mProjectPath1 = mProjectData1.getPath();
        mProjectId1 = mProjectData1.key();
        mProjectData2 = createQuickTestProject("task", false);
        mProjectPath2 = mProjectData2.getPath();
        mProjectId2 = mProjectData2.key();
    }

    /**
     * Creates one task group in each project's application folder while the nobody user from setUp
     * is current. Only each group's path is kept, not its key.
     */
    private void setupTestFolderObjects()
            throws ObjectAlreadyExistsException, InvalidNameException {
        TaskGroupDO taskGroup1 =
                mTaskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(mProjectPath1),
                        "taskGroup1", "taskGroup1", "This is task group 1", new UserSessionKey[0]);
        // mTaskGroup1 is the group most tests use; mTaskGroup2 lives in the other project and
        // serves the cross-project tests.
        mTaskGroup1 = taskGroup1.getPath();
        TaskGroupDO taskGroup2 =
                mTaskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(mProjectPath2),
                        "taskGroup2", "taskGroup2", "This is task group 2", new UserSessionKey[0]);
        mTaskGroup2 = taskGroup2.getPath();
    }

    private void setupTestUserObjects() throws Exception {
        // Both users come from the same argument. Tests read their usernames back from the
        // returned data whenever they need them.
        mUserData1 = createTestUser("cast");
        mUserData2 = createTestUser("cast");
    }

    /**
     * Creates a task within the test task group
     */
    private TaskDO createTestTask(String title, String description, FolderPath taskGroup,
                                  String assignedUser, boolean includeWeekends)
            throws Exception {
        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves the current date to the Monday of the current week and keeps
        // the time of day. Depending on the locale's first day of the week, that Monday can fall
        // before or after today.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date date = calendar.getTime();
        // The same Monday date fills estimation start, start and end. Priority 1, 50 estimated
        // hours, 0 required hours and status NotStarted are fixed, so callers vary only title,
        // description, group, assignee and the weekend flag.
        return mTaskService.createTask(taskGroup, title, description,
            1, 50, 0, date, date, date,
            assignedUser, "NotStarted", includeWeekends, new UserSessionKey[0]);
    }

    /**
     * Sets up a new session and creates a new task in the given group.
     *
     * @return task data for the newly created task
     */
    private TaskDO getNewTaskData(FolderPath taskGroupPath, int priority, String status)
            throws Exception {
        // A new session is opened before every create, so each task made through this helper is
        // built in a session separate from any earlier service call of the test.
        setUpSession();
        // The caller supplies priority and status. The rest is fixed: 1 estimated hour, 1 required
        // hour, the current time for all three dates, no assignee, and weekends included.
        return mTaskService.createTask(
            taskGroupPath,
            "title",
            "description",
            priority,
            1,
            1,
            new Date(),
            new Date(),
            new Date(),
            null,
            status,
            true,
            new UserSessionKey[0]);
    }

// ------------------- testFooBar methods ---------------------------

    /**
     * Test task creation
     */
    public void testTaskCreation() throws Exception {
        // The assignee is null; the assertion below expects the service to fill in nobody instead.
        TaskDO savedTask = createTestTask(
            "Test Title",
            "Test Description",
            mTaskGroup1,
            null,
            true);
        // The task is deleted before the assertions run, so the checks use only the data object
        // returned at creation, not anything read back from storage.
        mTaskService.deleteTask(savedTask.getPath(), new UserSessionKey[0]);
        assertEquals("nobody", savedTask.getAssignedTo());
        assertNotNull("Could not save task", savedTask);
    }

    /**
     * Test task update
     */
    public void testTaskUpdate() throws Exception {
        TaskDO taskData =
                createTestTask("Test Title", "Test Description", mTaskGroup1, null, true);

        String newDescription = "I am a new and improved description";
        taskData.setDescription(newDescription);
        // The edited local copy is saved with a comment. The task is then reloaded by id so the
        // check reads stored data, not the object just edited.
        mTaskService.setTaskData(taskData, "A test comment", new UserSessionKey[0]);

        taskData = mTaskService.getTaskData(taskData.getId(), new UserSessionKey[0]);
        assertEquals("Description was not updated", newDescription, taskData.getDescription());

        mTaskService.deleteTask(taskData.getPath(), new UserSessionKey[0]);
        // After deletion, getTaskData must fail with SfSystemException. Its cause must be exactly
        // NoSuchObjectException, since the check compares classes and a subclass would not match.
        try {
            // make sure that we cannot retrieve the task data after it has been deleted
            taskData = mTaskService.getTaskData(taskData.getId(), new UserSessionKey[0]);
            fail("Possible to get data of deleted task");
        }
        catch (SfSystemException se) {
            // These checks run only when the lookup threw; if it returned normally, fail above
            // ends the test first.
            assertNotNull(se.getCause());
            assertEquals(NoSuchObjectException.class, se.getCause().getClass());
        }

    }

    /**
     * Test whether a user is assigned when allocating a task
     */
    public void testTaskDOAssignment() throws Exception {

        String userUsername2 = mUserData2.getUsername();

        // The first test user is current while tasks are created in both fixture groups, one task
        // per project.
        mAuthenticationService.setCurrentUser(mUserData1);

        TaskDO taskData1 =
                createTestTask("Test Title", "Test Asignments 1", mTaskGroup1, null, true);

        // Task 2 names the second user at creation, so this test covers assignment through
        // createTask rather than through assignTask.
        TaskDO taskData2 =
                createTestTask("Test Title", "Test Asignments 2", mTaskGroup2, userUsername2, true);

        String assignedUser1 = taskData1.getAssignedTo();
        // The unassigned task must report nobody, and the assigned one the exact username passed
        // in.
        assertEquals("Task assigned to user", "nobody", assignedUser1);
        String assignedUser2 = taskData2.getAssignedTo();
        assertEquals("Assigned to users not retrieved correctly", userUsername2, assignedUser2);

        mTaskService.deleteTask(taskData1.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(taskData2.getPath(), new UserSessionKey[0]);
    }


    /**
     * Tests the correct assignments to multiple users.
     */
    public void testTaskAssignment() throws Exception {

        String userUsername1 = mUserData1.getUsername();
        String userUsername2 = mUserData2.getUsername();

        mAuthenticationService.setCurrentUser(mUserData1);

        String user1 = userUsername1, user2 = userUsername2;
        // Task 1 starts unassigned and task 2 starts assigned to user 1. The two assignTask calls
        // below give task 1 to user 1 and move task 2 to user 2.
        TaskDO taskData1 =
                createTestTask("Test Title", "Test Asignments 1", mTaskGroup1, null, true);
        TaskDO taskData2 =
                createTestTask("Test Title", "Test Asignments 2", mTaskGroup2, user1, true);


        // After both calls each user must hold exactly one task. User 1 keeps only task 1, because
        // handing task 2 to user 2 has to drop user 1 from it; if assignTask added an assignee
        // instead of replacing one, user 1's count would be 2.
        mTaskService.assignTask(taskData1, user1, new UserSessionKey[0]);
        mTaskService.assignTask(taskData2, user2, new UserSessionKey[0]);

        // getTasksFor returns keys, not data objects, so they are compared with each task's key().
        TaskKey[] assignedTasks = mTaskService.getTasksFor(userUsername1, new UserSessionKey[0]);
        assertEquals("Incorrect assigned count", 1, assignedTasks.length);
        assertEquals("Incorrect task retrieved.", taskData1.key(), assignedTasks[0]);
        assignedTasks = mTaskService.getTasksFor(userUsername2, new UserSessionKey[0]);
        assertEquals("Incorrect assign count", 1, assignedTasks.length);
        // With the count already fixed at 1, the loop accepts only task 2's key; a key equal to
        // task 1's is skipped by the inner check.
        for (int i = 0; i < assignedTasks.length; i++) {
            TaskKey taskKey = assignedTasks[i];
            if (!taskKey.equals(taskData1.key())) {
                assertEquals("Incorrect task key retrieved.", taskData2.key(), taskKey);
            }
        }
        mTaskService.deleteTask(taskData1.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(taskData2.getPath(), new UserSessionKey[0]);
    }


    /**
     * Tests whether a row for each task group is returned.
     * Also tests whether the counts for each task group are correct.
     */
    public void testListTaskGroupSummary() throws Exception {
        // A newly created super user becomes current before any group or task is made in this
        // test.
        UserDO user = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(user);

        // create a second task group
        TaskGroupDO taskGroupData2 =
                mTaskService.createTaskGroup(
                        TaskMgrApplication.getApplicationFolder(mProjectPath1),
                        "taskGroup2",
                        "taskGroup2",
                        "This is task group 2",
                        new UserSessionKey[0]);
        // The new group is also named taskGroup2, but it sits in project 1's application folder,
        // while the taskGroup2 from setUp lives in project 2, so the two names do not collide.
        FolderPath taskGroup2 = taskGroupData2.getPath();
        TaskDO taskData1, taskData2, taskData3, taskData4, taskData5, taskData6;
        // create three OK tasks in group 1
        taskData1 =
                createTestTask("Test Title", "Test Description 1", mTaskGroup1, null, true);
        // Each task starts as NotStarted from createTestTask and is then saved with a new status.
        // Tasks 1 to 3 all become OK in mTaskGroup1.
        taskData1.setStatus("OK");
        mTaskService.setTaskData(taskData1, "Changing status to OK", new UserSessionKey[0]);
        taskData2 =
                createTestTask("Test Title", "Test Description 2", mTaskGroup1, null, true);
        taskData2.setStatus("OK");
        mTaskService.setTaskData(taskData2, "Changing status to OK", new UserSessionKey[0]);
        taskData3 =
                createTestTask("Test Title", "Test Description 3", mTaskGroup1, null, true);
        taskData3.setStatus("OK");
        mTaskService.setTaskData(taskData3, "Changing status to OK", new UserSessionKey[0]);
        // create an alert, a completed, a warning and a not started task in group 2
        taskData4 =
                createTestTask("Test Title", "Test Description 4", taskGroup2, null, true);
        taskData4.setStatus("Alert");
        mTaskService.setTaskData(taskData4, "Changing status to Alert", new UserSessionKey[0]);
        taskData5 =
                createTestTask("Test Title", "Test Description 5", taskGroup2, null, true);
        taskData5.setStatus("Complete");
        mTaskService.setTaskData(taskData5, "Changing status to Complete", new UserSessionKey[0]);
        taskData6 =
                createTestTask("Test Title", "Test Description 6", taskGroup2, null, true);
        taskData6.setStatus("Warning");
        mTaskService.setTaskData(taskData6, "Changing status to Warning", new UserSessionKey[0]);
        // Task 7 keeps the NotStarted status from createTestTask. Group 2 therefore ends with one
        // task each of Alert, Complete, Warning and NotStarted.
        createTestTask("Test Title", "Test Description 7", taskGroup2, null, true);

        // list the summary
        TaskDisplaySummaryList summaryList =
                mTaskService.getTaskSummaryList(mProjectPath1, new UserSessionKey[0]);

        // Only project 1 is summarised, so the two expected rows are mTaskGroup1 and the group
        // created above; the group from setUp in project 2 must not appear.
        assertEquals(
                "there should be 2 rows in the summary list",
                2,
                summaryList.size());

        // The test does not rely on row order. Each row is matched by folder path, and a row for
        // any other path fails the test.
        Iterator iterator = summaryList.iterator();
        while (iterator.hasNext()) {
            TaskDisplaySummaryRow row = (TaskDisplaySummaryRow) iterator.next();
            /*
            **  The summary for task group 1 in project 1
            */
            if (row.getFolderPath().equals(mTaskGroup1)) {

                // there should be 3 OK tasks
                assertEquals(
                    "There should be 3 ok tasks in "
                        + mTaskGroup1,
                    new Integer(3),
                    row.getOk());
                // there shouldn't be any other tasks
                assertEquals(
                    "There should be 0 alert tasks in "
                        + mTaskGroup1,
                    new Integer(0),
                    row.getAlert());
                // The getters return Integer objects, so the expected counts are boxed for
                // assertEquals to compare object to object.
                assertEquals(
                    "There should be 0 warning tasks in "
                        + mTaskGroup1,
                    new Integer(0),
                    row.getWarning());
                assertEquals(
                    "There should be 0 notStarted tasks in "
                        + mTaskGroup1,
                    new Integer(0),
                    row.getNotStarted());
                assertEquals(
                    "There should be 0 completed tasks in "
                        + mTaskGroup1,
                    new Integer(0),
                    row.getCompleted());
            }

            /*
            **  The summary of the second task group
            */
            else
                if (row.getFolderPath().equals(taskGroup2)) {

                    // there should be no OK tasks in task group 2
                    assertEquals(
                        "There should be 0 ok tasks in "
                            + taskGroup2,
                        new Integer(0),
                        row.getOk());
                    // there should be 1 completed task
                    assertEquals(
                        "There should be 1 completed task in "
                            + taskGroup2,
                        new Integer(1),
                        row.getCompleted());
                    // there shold be 1 alert task
                    assertEquals(
                        "There should be 1 alert task in "
                            + taskGroup2,
                        new Integer(1),
                        row.getAlert());
                    // there should be 1 warning task
                    assertEquals(
                        "There should be 1 warning task in "
                            + taskGroup2,
                        new Integer(1),
                        row.getWarning());
                   // there should be 1 not started task
                    assertEquals(
                        "There should be 1 not started task in "
                            + taskGroup2,
                        new Integer(1),
                        row.getNotStarted());

                }
                else {
                    // this test will fail because the summary has a row for an unexpected task group.
                    fail("Unexpected task group " + row.getFolderPath());
                }
        }
    }


    /**
    **  Tests the counts of various statuses for multiple users.
    */
    public void testListUserSummaries() throws Exception {

        // A newly created super user is made current, as in the group summary test.
        UserDO user = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(user);

        // create an second task group
        TaskGroupDO taskGroupData2 =
                mTaskService.createTaskGroup(
                        TaskMgrApplication.getApplicationFolder(mProjectPath1),
                        "taskGroup2",
                        "taskGroup2",
                        "This is task group 2",
                        new UserSessionKey[0]);
        // As in the group summary test, a second group is added to project 1, so both groups of
        // this test belong to the summarised project.
        FolderPath taskGroup2 = taskGroupData2.getPath();

        // assign the tasks to users
        String userUsername1 = mUserData1.getUsername();
        String userUsername2 = mUserData2.getUsername();
        String user1 = userUsername1, user2 = userUsername2;

        TaskDO taskData1, taskData2, taskData3, taskData4, taskData5, taskData6;

        // create one complete, one ok, and one warning task for user 1 in group 1
        taskData1 =
                createTestTask("Test Title", "Test Asignments 1", mTaskGroup1, user1, true);
        // All saves in this test pass a null comment, which setTaskData has to accept.
        taskData1.setStatus("Complete");
        mTaskService.setTaskData(taskData1, null, new UserSessionKey[0]);
        taskData2 =
                createTestTask("Test Title", "Test Asignments 2", mTaskGroup1, user1, true);
        taskData2.setStatus("OK");
        mTaskService.setTaskData(taskData2, null, new UserSessionKey[0]);
        taskData3 =
                createTestTask("Test Title", "Test Asignments 3", mTaskGroup1, user1, true);
        taskData3.setStatus("Warning");
        mTaskService.setTaskData(taskData3, null, new UserSessionKey[0]);
        // and one warning for user 2 in group 1
        taskData4 =
                createTestTask("Test Title", "Test Asignments 3", mTaskGroup1, user2, true);
        // One Warning task for user 2 in group 1. With task 6 below, user 2 reaches a Warning
        // total of 2 across the two groups, so the summary has to add up over groups within the
        // project.
        taskData4.setStatus("Warning");
        mTaskService.setTaskData(taskData4, null, new UserSessionKey[0]);

        // create one not started, one ok and one warning task for user 2 in group 2
        createTestTask("Test Title", "Test Asignments 4", taskGroup2, user2, true);
        // Counting the task created just above, which was never saved with a new status and so
        // stays NotStarted, user 2 has four tasks: 1 NotStarted, 1 OK, 2 Warning, and 0 Complete
        // or Alert.
        taskData5 =
                createTestTask("Test Title", "Test Asignments 5", taskGroup2, user2, true);
        taskData5.setStatus("OK");
        mTaskService.setTaskData(taskData5, null, new UserSessionKey[0]);
        taskData6 =
                createTestTask("Test Title", "Test Asignments 3", taskGroup2, user2, true);
        taskData6.setStatus("Warning");
        mTaskService.setTaskData(taskData6, null, new UserSessionKey[0]);

        // list the task summaries for the project
        UserDisplaySummariesList list = mTaskService.listUserSummaries(mProjectPath1, new UserSessionKey[0]);

        // Every task here has an assignee, and the test expects exactly one row per user, two in
        // all.
        assertEquals(
            "There should be 2 entries un the UserDisplaySummariesList for " + mProjectPath1,
            2,
            list.getRowCount());

        // check the values for both users
        Iterator iterator = list.iterator();
        // Rows are matched by username. Counts are Integers and are unboxed with intValue before
        // being compared to int literals.
        while (iterator.hasNext()) {
            UserDisplaySummariesRow row = (UserDisplaySummariesRow) iterator.next();
            // User 1 has three tasks, all in group 1, one each of Complete, OK and Warning; that
            // gives 1, 1, 1 and zero for the other two statuses.
            if (row.getUsername().equals(userUsername1)) {
                assertEquals("Wrong count for user: " + userUsername1 + " status: " + "Complete",
                        1, row.getCompleted().intValue());
                assertEquals("Wrong count for user: " + userUsername1 + " status: " + "OK",
                        1, row.getOk().intValue());
                assertEquals("Wrong count for user: " + userUsername1 + " status: " + "Warning",
                        1, row.getWarning().intValue());
                assertEquals("Wrong count for user: " + userUsername1 + " status: " + "Alert",
                        0, row.getAlert().intValue());
                assertEquals("Wrong count for user: " + userUsername1 + " status: " + "NotStarted",
                        0, row.getNotStarted().intValue());
            }
            else if (row.getUsername().equals(userUsername2))  {
                // User 2's expected counts add up to 4, matching the four tasks assigned to user 2
                // across both groups.
                assertEquals("Wrong count for user: " + userUsername2 + " status: " + "NotStarted",
                        1, row.getNotStarted().intValue());
                assertEquals("Wrong count for user: " + userUsername2 + " status: " + "OK",
                        1, row.getOk().intValue());
                assertEquals("Wrong count for user: " + userUsername2 + " status: " + "Warning",
                        2, row.getWarning().intValue());
                assertEquals("Wrong count for user: " + userUsername2 + " status: " + "Alert",
                        0, row.getAlert().intValue());
                assertEquals("Wrong count for user: " + userUsername2 + " status: " + "Complete",
                        0, row.getCompleted().intValue());
            }
            else {
                // Any third username fails the test, so the summary must hold no row for nobody or
                // for the current super user.
                fail("The list contains an unexpected user: " + row.getUsername());
            }
        }
    }

    /**
     * Test earliest start date method
     */
    public void testGetEarliestStartDate() throws Exception {

        // A newly created super user is made current before the nested groups are created.
        UserDO user = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(user);

        // taskgroup1
        TaskGroupDO taskGroupData1 =
                mTaskService.createTaskGroup(mTaskGroup1, "taskGroup1", "taskGroup1", "This is task group 1",
                        new UserSessionKey[0]);
        // Both new groups are created directly under mTaskGroup1, so they are siblings one level
        // below the fixture group. They reuse the names taskGroup1 and taskGroup2 at this new
        // level.
        FolderPath taskGroup1 = taskGroupData1.getPath();
        // taskgroup2 that belongs to taskgroup1
        TaskGroupDO taskGroupData2 =
                mTaskService.createTaskGroup(mTaskGroup1, "taskGroup2", "taskGroup2", "This is task group 2",
                        new UserSessionKey[0]);
        FolderPath taskGroup2 = taskGroupData2.getPath();

        // Create the earliest start date
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so 5 is June. The hour, minute and second of the current
        // time stay as getInstance set them and carry into all three dates, because set with year,
        // month and day leaves the time fields alone.
        cal.set(2003, 5, 1);
        // Database's date part only mark to second
        Date earliestDate = new Date((cal.getTime().getTime() / 1000) * 1000);

        // Create a later start date (9 days later than "earliestDate")
        cal.set(2003, 5, 10);
        // Integer division by 1000 and multiplication by 1000 drop the milliseconds; for example
        // 12345 ms becomes 12 and then 12000. The expected value therefore matches what comes back
        // from storage. dueDate falls nine days after earliestDate.
        Date dueDate = new Date((cal.getTime().getTime() / 1000) * 1000);

        // Create the latest start date
        cal.set(2003, 5, 20);
        // The same truncation applies; startDate is the latest of the three dates, ten days after
        // dueDate.
        Date startDate = new Date((cal.getTime().getTime() / 1000) * 1000);

        // Create the task with the earliest start date under taskgroup1
        mTaskService.createTask(taskGroup1, "Test task",
                "test description", 1, 50, 0, new Date(), earliestDate, new Date(), null,
                "NotStarted", true, new UserSessionKey[0]);

        // Create the task with the later start date under taskgroup2
        mTaskService.createTask(taskGroup2, "Test task",
                "test description", 1, 50, 0, new Date(), dueDate, new Date(), null,
                "NotStarted", true, new UserSessionKey[0]);

        // Create the task with the latest start date under the base task group
        mTaskService.createTask(mTaskGroup1, "Test task",
                "test description", 1, 50, 0, new Date(), startDate, new Date(), null,
                "NotStarted", true, new UserSessionKey[0]);

        // The start date is the eighth argument of createTask. earliestDate is in taskGroup1,
        // dueDate is in taskGroup2, and startDate is directly in mTaskGroup1.
        Date earliestTime;

        // Check the method - should return earliest date
        earliestTime = mTaskService.getEarliestStartDate(mTaskGroup1, new UserSessionKey[0]);
        // For mTaskGroup1 the result must be earliestDate even though its own task starts at
        // startDate, so the search must include tasks in nested groups.
        assertEquals("Earliest start date is incorrect for " + mTaskGroup1, earliestDate, earliestTime);

        // Check the method - should return earliest date
        earliestTime = mTaskService.getEarliestStartDate(taskGroup1, new UserSessionKey[0]);
        // taskGroup1 holds only the earliestDate task, so it gives the same answer as its parent.
        assertEquals("Earliest start date is incorrect for " + taskGroup1, earliestDate, earliestTime);

        // Check the method - should return earliest date
        earliestTime = mTaskService.getEarliestStartDate(taskGroup2, new UserSessionKey[0]);
        // taskGroup2 holds only its dueDate task and sees nothing from its sibling, so its
        // earliest date is dueDate.
        assertEquals("Earliest start date is incorrect for " + taskGroup2, dueDate, earliestTime);
    }


    /**
     * Test last end date method
     */
    public void testGetLastEndDate() throws Exception {

        UserDO user = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(user);

        // taskgroup1
        TaskGroupDO taskGroupData1 =
                mTaskService.createTaskGroup(mTaskGroup1, "taskGroup1", "taskGroup1", "This is task group 1",
                        new UserSessionKey[0]);
        FolderPath taskGroup1 = taskGroupData1.getPath();
        // taskgroup2 that belongs to taskgroup1
        TaskGroupDO taskGroupData2 =
                mTaskService.createTaskGroup(mTaskGroup1, "taskGroup2", "taskGroup2", "This is task group 2",
                        new UserSessionKey[0]);
        FolderPath taskGroup2 = taskGroupData2.getPath();
        // taskgroup3 that belongs to taskgroup1
        TaskGroupDO taskGroupData3 =
                mTaskService.createTaskGroup(mTaskGroup1, "taskGroup3", "taskGroup3", "This is task group 3",
                        new UserSessionKey[0]);
        // Three sibling groups under mTaskGroup1, one per end-date case: the latest end date, a
        // null end date, and an earlier end date.
        FolderPath taskGroup3 = taskGroupData3.getPath();

        // Create the start date
        Calendar cal = Calendar.getInstance();
        // Month 4 is May. All four tasks share this start date, so only their end dates differ.
        cal.set(2003, 4, 1);
        Date startDate = new Date((cal.getTime().getTime() / 1000) * 1000);

        // Create the latest end date
        cal.set(2003, 5, 10);
        Date endDate = new Date((cal.getTime().getTime() / 1000) * 1000);

        // Create an earlier end date
        cal.set(2003, 5, 1);
        // dueDate is nine days before endDate; the same millisecond truncation keeps it comparable
        // with stored values.
        Date dueDate = new Date((cal.getTime().getTime() / 1000) * 1000);

        // Create the task under the task group with end date
        mTaskService.createTask(taskGroup1, "Test task",
                "test description", 1, 50, 0, new Date(), startDate, endDate, null,
                "NotStarted", true, new UserSessionKey[0]);

        // Create the task under the task group group that has no end date
        mTaskService.createTask(taskGroup2, "Test task",
            "test description", 1, 50, 0, new Date(), startDate, null, null,
            "NotStarted", true, new UserSessionKey[0]);

        // Create the task under the task group with end date
        mTaskService.createTask(mTaskGroup1, "Test task",
                "test description", 1, 50, 0, new Date(), startDate, dueDate, null,
                "NotStarted", true, new UserSessionKey[0]);

        // Create the task under the task group with end date
        mTaskService.createTask(taskGroup3, "Test task",
            "test description", 1, 50, 0, new Date(), startDate, dueDate, null,
            "NotStarted", true, new UserSessionKey[0]);

        // The end date is the ninth createTask argument. For mTaskGroup1 the tasks below it end at
        // endDate, null, dueDate and dueDate, and the maximum is endDate. A null end date
        // therefore has to be skipped, neither winning nor causing an error.
        Date lastEndDate;

        // Check the method - should return latest date
        lastEndDate = mTaskService.getLastEndDate(mTaskGroup1, new UserSessionKey[0]);
        // The parent's answer comes from the task in child taskGroup1, not from its own dueDate
        // task, which again shows nested groups are included.
        assertEquals("Last end date is incorrect for " + mTaskGroup1, endDate, lastEndDate);

        // Check the method - should return latest date
        lastEndDate = mTaskService.getLastEndDate(taskGroup1, new UserSessionKey[0]);
        assertEquals("Last end date is incorrect for " + taskGroup1, endDate, lastEndDate);

        // Check the method - should return null date
        lastEndDate = mTaskService.getLastEndDate(taskGroup2, new UserSessionKey[0]);
        // The only task in taskGroup2 has a null end date, so the method must return null instead
        // of a default date.
        assertEquals("Last end date is incorrect for " + taskGroup2, null, lastEndDate);

       // Check the method - should return latest date
        lastEndDate = mTaskService.getLastEndDate(taskGroup3, new UserSessionKey[0]);
        // taskGroup3 holds a single task ending at dueDate, so its last end date is dueDate.
        assertEquals("Last end date is incorrect for " + taskGroup3, dueDate, lastEndDate);
    }



    /**
     * Test task listing.
     */
    public void testListTasks() throws Exception {
        // The current user, as reported by the authentication service, becomes a project member
        // and is granted view on every task resource in project 1 before the listing runs.
        addProjectMember(mProjectId1,
            mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]).getUsername());
        grantAccess(
            mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]).getUsername(),
            mProjectPath1,
            TaskType.CATEGORY_VIEW.VIEW,
            Resource.WILDCARD);
        TaskDO taskData1 =
                createTestTask("Test Title", "Test Description 1", mTaskGroup1, null, true);
        TaskDO taskData2 =
                createTestTask("Test Title", "Test Description 2", mTaskGroup1, null, true);
        TaskDO taskData3 =
                createTestTask("Test Title", "Test Description 3", mTaskGroup1, null, true);
        TaskDO taskData4 =
                createTestTask("Test Title", "Test Description 4", mTaskGroup1, null, true);

        // Task 4 is deleted before listing, which checks that deleted tasks drop out: 4 created
        // minus 1 deleted gives the expected 3.
        mTaskService.deleteTask(taskData4.getPath(), new UserSessionKey[0]);

        // The list covers only mTaskGroup1. setUp creates that group anew for each test, so these
        // are the only tasks it can hold.
        DataList taskList = mTaskService.getTaskList(mTaskGroup1, new UserSessionKey[0]);
        assertEquals(
                "Expected 3 tasks, found " + taskList.getRowCount(),
                3,  taskList.getRowCount());

        // delete the tasks
        mTaskService.deleteTask(taskData1.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(taskData2.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(taskData3.getPath(), new UserSessionKey[0]);

    }

    /**
     * Test task filter list.
     */
    public void testFilterList() throws Exception {
        addProjectMember(mProjectId1,
            mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]).getUsername());
        grantAccess(
            mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]).getUsername(),
            mProjectPath1,
            TaskType.CATEGORY_VIEW.VIEW,
            Resource.WILDCARD);

        TaskDO taskData1 =
                createTestTask("Test Title", "Test Description 1", mTaskGroup1, null, true);
        TaskDO taskData2 =
                createTestTask("Test Title", "Another Description 2", mTaskGroup1, null, true);
        TaskDO taskData3 =
                createTestTask("Test Title", "Another Description 3", mTaskGroup1, null, true);

        // A starts-with match on the description: "Another Description 2" and "Another Description
        // 3" pass and "Test Description 1" does not, which gives the expected 2 rows.
        Filter stringFilter = StringFilter.newStartsWithFilter(TaskListFilter.DESCRIPTION, "Another");
        DataList taskList = mTaskService.listTasks(mTaskGroup1, stringFilter, new UserSessionKey[0]);

        assertEquals(
                "Expected 2 tasks, found" + taskList.getRowCount(),
                2,
                taskList.getRowCount());

        // delete the tasks
        mTaskService.deleteTask(taskData1.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(taskData2.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(taskData3.getPath(), new UserSessionKey[0]);

    }


    /**
     * Create query with task extensions.
     */
    public void testTaskExtensions() throws Exception {
        // TaskFields supplies the field paths the query generator joins through: the task's
        // extension item title, its folder path, and that folder's project path.
        TaskFields task = new TaskFields();

        String testTaskTitle = "My Test Task Title";
        // Create a test task
        TaskDO testTaskData =
            createTestTask(testTaskTitle, "Test Task For Group 1", mTaskGroup1, null, true);

        // use querygenerator to find it
        Query taskQuery = new Query();
        // Each addMember call registers a field under an alias. The alias is the column name used
        // later to read the result, as with task_title below.
        FieldElement taskTitle = taskQuery.addMember(task.extensionItem().title(), "task_title");
        FieldElement taskPath = taskQuery.addMember(task.extensionItem().folder().path(), "task_folder_path");
        FieldElement taskProjectPath = taskQuery.addMember(task.extensionItem().folder().project().path(), "task_project_path");

        // Both path conditions are needed because folder path strings repeat across projects (the
        // copy test builds target paths from them). Together they select the one fixture group.
        taskQuery.addWhere(new EqualityClause(taskPath, EqualityClause.EQUAL, mTaskGroup1.getFolderPathString()));
        taskQuery.addWhere(new EqualityClause(taskProjectPath, EqualityClause.EQUAL, mTaskGroup1.getProjectPathString()));

        // Only the title is selected. The two path members serve just the where clauses.
        taskQuery.addSelect(taskTitle);

        // The query runs directly, not through the task service. The group is fresh for this test,
        // so the only expected row is this task.
        DataList taskList = taskQuery.execute();
        DataListIterator iter = taskList.getListIterator();
        // The iterator starts before the first row, so next must be called once before getString
        // can read the aliased column.
        iter.next();

        // Make sure that the query returned the expected row
        assertEquals("Task title invalid",
                testTaskTitle,
                iter.getString("task_title"));

        mTaskService.deleteTask(testTaskData.getPath(), new UserSessionKey[0]);
    }


    /**
     * Test the user name count method.
     */
    public void testTaskCountByUser() throws Exception {
        addProjectMember(mProjectId1,
            mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]).getUsername());
        grantAccess(
            mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]).getUsername(),
            mProjectPath1,
            TaskType.CATEGORY_VIEW.VIEW,
            Resource.WILDCARD);

        // The view grant above is made for the current user. user1 and user2 are only assignees
        // here.
        String user1 = mUserData1.getUsername();
        String user2 = mUserData2.getUsername();

        // Create many tasks
        TaskDO taskData1 =
            createTestTask("first test", "A test for the task count", mTaskGroup1, user1, true);
        TaskDO taskData2 =
            createTestTask("second test", "A test for the task count", mTaskGroup1, user1, true);
        TaskDO taskData3 =
            createTestTask("third test", "A test for the task count", mTaskGroup1, user2, true);
        TaskDO taskData4 =
            createTestTask("fourth test", "A test for the task count", mTaskGroup1, user2, true);

        // listTaskCountByUsername for all statuses
        DataList taskList = mTaskService.getTaskCountByUser(mProjectPath1, 0, new UserSessionKey[0]);

        // Four tasks split two per user give two rows, each with task_count 2. No task is
        // unassigned, so no third row is expected.
        assertEquals(
            "Check for correct number of rows", 2, taskList.getRowCount());

        DataListIterator iter = taskList.getListIterator();

        // DataListIterator.next returns false when the rows run out, so this call both moves to
        // the next row and ends the loop.
        while (iter.next()) {
            if (iter.getString("username").equals(user1)) {
                assertEquals("Check that " + user1 + " has the correct number of tasks",
                    2, iter.getInt("task_count"));
            }
            else if (iter.getString("username").equals(user2)) {
                assertEquals("Check that " + user2 + " has the correct number of tasks",
                    2, iter.getInt("task_count"));
            }
            else {
                fail("Found unknown username: "
                        + iter.getString("username"));
            }
        }

        // delete the tasks
        mTaskService.deleteTask(taskData1.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(taskData2.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(taskData3.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(taskData4.getPath(), new UserSessionKey[0]);
    }


    /**
     * Test the getUserSummary method
     */
    public void testGetUserSummary() throws Exception {
        // The current user is saved before anything changes, so the finally block can restore it
        // after the test switches to user 1.
        TaskService taskService = ServiceUtil.getTaskService();
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        RBACService rbacService = ServiceUtil.getRBACService();
        UserDO currentUser = authService.getCurrentUser();
        try {
            authService.setCurrentUser(mUserData1);
            // Roles are created while user 1 is current. Each project gets its own View Tasks role
            // with view on every task resource, and user 1 becomes a member of both projects and
            // holds both roles.
            RoleDO roleData = rbacService.createRole("View Tasks",
                mProjectPath1, "view tasks inside of the project", new UserSessionKey[0]);
            rbacService.addOperation(roleData.getId(), TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                new UserSessionKey[0]);
            addProjectMember(mProjectId1, mUserData1.getUsername());
            addUser(mUserData1.getUsername(), roleData.getId(), mProjectPath1);
            RoleDO roleData2 = rbacService.createRole("View Tasks",
                mProjectPath2, "view tasks inside of the project", new UserSessionKey[0]);
            rbacService.addOperation(roleData2.getId(), TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                new UserSessionKey[0]);
            addProjectMember(mProjectId2, mUserData1.getUsername());
            addUser(mUserData1.getUsername(), roleData2.getId(), mProjectPath2);

            // Create a test task in group 1 for the user 1
            TaskDO taskData1 =
                createTestTask("Test the project listing 1", "Test listing of user's projects", mTaskGroup1, null, true);

            // The status and required hours change in a single save, which counts as one change
            // for project 1's task.
            taskData1.setStatus("Alert");
            taskData1.setRequiredHours(taskData1.getRequiredHours() + 5);
            taskService.setTaskData(taskData1, "A test comment", new UserSessionKey[0]);

            // The second edit starts from a reload of the stored task. With the save above,
            // project 1's task is saved twice in all.
            TaskDO firstUpdatedData1 = taskService.getTaskData(taskData1.key(), new UserSessionKey[0]);
            firstUpdatedData1.setEndDate(increaseDateBy1Day(firstUpdatedData1.getEndDate()));
            firstUpdatedData1.setPriority(1);
            taskService.setTaskData(firstUpdatedData1, "Add some new data", new UserSessionKey[0]);

            // Create a test task in group 2 for user 1
            TaskDO taskData2 =
                createTestTask("Re-Test the project listing 2", "Second Test listing of user's projects",
                               mTaskGroup2, null, true);

            // Project 2's task is saved once. The expected counts below mirror this: 2 for project
            // 1 and 1 for project 2.
            taskData2.setStatus("Alert");
            taskData2.setRequiredHours(taskData2.getRequiredHours() + 5);
            taskService.setTaskData(taskData2, "More new data", new UserSessionKey[0]);

            // The test expects one row for each of the two projects user 1 was given access to
            // above.
            DataList userSummary = taskService.getUserSummary(new UserSessionKey[0]);
            DataListIterator iter = userSummary.getListIterator();

            assertEquals("Should be two rows, one for each project",
                            2, userSummary.getRowCount());

            // Row order is not fixed, so the expected path and pending-change count are looked up
            // by the title read from each row. The counts are stored as strings because they are
            // read back through getString.
            Map pathMap = new HashMap(2);
            Map pendingChangeCountMap = new HashMap(2);
            pathMap.put(mProjectData1.getTitle(), mProjectData1.getPath().toString());
            pathMap.put(mProjectData2.getTitle(), mProjectData2.getPath().toString());
            pendingChangeCountMap.put(mProjectData1.getTitle(), "2");
            pendingChangeCountMap.put(mProjectData2.getTitle(), "1");

            iter.next();
            String firstProjectTitle = iter.getString("title");
            // The first row's title must be a key of the map; the path and count lookups below
            // depend on that.
            assertTrue("First project title should be one of expected values", pathMap.containsKey(firstProjectTitle));
            assertEquals("First project path should be one of expected values",
                pathMap.get(firstProjectTitle), iter.getString("path"));
            assertEquals("First project number of changes should match expected",
                pendingChangeCountMap.get(firstProjectTitle), iter.getString("pendingChangeCount"));

            iter.next();
            String secondProjectTitle = iter.getString("title");
            assertEquals("Second project path should be one of expected values",
                pathMap.get(secondProjectTitle), iter.getString("path"));
            assertEquals("Second project number of changes should match expected",
                pendingChangeCountMap.get(secondProjectTitle), iter.getString("pendingChangeCount"));

            // The two rows must come from different projects, which rules out one project being
            // reported twice.
            assertFalse("The two rows should not be the same", firstProjectTitle.equals(secondProjectTitle));
            taskService.deleteTask(taskData1.getPath(), new UserSessionKey[0]);
            taskService.deleteTask(taskData2.getPath(), new UserSessionKey[0]);
        } finally {
            // Restores the user saved at the start even when an assertion fails.
            authService.setCurrentUser(currentUser);
        }
    }

    /**
     * Tests the listMyAssignedTasks method
     */
    public void testListMyAssignedTasks() throws Exception {
        TaskService taskService = ServiceUtil.getTaskService();
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        RBACService rbacService = ServiceUtil.getRBACService();
        UserDO currentUser = authService.getCurrentUser();
        try {
            authService.setCurrentUser(mUserData1);

            // Grant view task access for both projects
            RoleDO roleData = rbacService.createRole("View Tasks",
                mProjectPath1, "view tasks inside of the project", new UserSessionKey[0]);
            rbacService.addOperation(roleData.getId(), TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                new UserSessionKey[0]);
            addProjectMember(mProjectId1, mUserData1.getUsername());
            addUser(mUserData1.getUsername(), roleData.getId(), mProjectPath1);
            RoleDO roleData2 = rbacService.createRole("View Tasks",
                mProjectPath2, "view tasks inside of the project", new UserSessionKey[0]);
            rbacService.addOperation(roleData2.getId(), TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                new UserSessionKey[0]);
            addProjectMember(mProjectId2, mUserData1.getUsername());
            addUser(mUserData1.getUsername(), roleData2.getId(), mProjectPath2);

            // Create a test task in group 1 for user 1
            TaskDO taskData1 =
                mTaskService.createTask(mTaskGroup1, "Re-Test the assigned task listing 1", "First test task for my assignments",
                3, 50, 24, new Date(), new Date(), new Date(),
                mUserData1.getUsername(), "NotStarted", true, new UserSessionKey[0]);

            // Create a test task in group 2 for user 1
            TaskDO taskData2 =
                mTaskService.createTask(mTaskGroup2, "Re-Test the assigned task listing 2", "Second test task for my assignments",
                1, 50, 24, new Date(), new Date(), new Date(),
                mUserData1.getUsername(), "NotStarted", true, new UserSessionKey[0]);

            // Test single project listing
            TaskList taskList = taskService.listMyAssignedTasks(mProjectPath1, null, -1, new UserSessionKey[0]);
            // Both tasks are assigned to user 1 at creation, task 1 with priority 3 and task 2
            // with priority 1. A project 1 listing with null and -1 as the other arguments returns
            // only task 1.
            assertEquals("Should be one row in project-specific task list",
                1, taskList.getRowCount());
            Iterator iter = taskList.iterator();
            TaskRow row = (TaskRow) iter.next();
            assertEquals("title should match", taskData1.getTitle(), row.getTitle());
            assertEquals("id should match", taskData1.getId(), row.getId());

            // Test cross-project listing
            taskList = taskService.listMyAssignedTasks(ProjectPath.PROJECTS_BRANCH, null, -1, new UserSessionKey[0]);
            // PROJECTS_BRANCH widens the listing to all projects, so both tasks appear, and task
            // 2, created last, is expected first.
            assertEquals("Should be two rows in cross-projects task list",
                2, taskList.getRowCount());
            iter = taskList.iterator();
            row = (TaskRow) iter.next();
            // first row in the list should be the most recently updated one
            assertEquals("title should match", taskData2.getTitle(), row.getTitle());
            assertEquals("id should match", taskData2.getId(), row.getId());
            row = (TaskRow) iter.next();
            assertEquals("title should match", taskData1.getTitle(), row.getTitle());
            assertEquals("id should match", taskData1.getId(), row.getId());

            // Test row-limiting
            taskList = taskService.listMyAssignedTasks(ProjectPath.PROJECTS_BRANCH, null, 1, new UserSessionKey[0]);
            // Passing 1 instead of -1 cuts the two-row result to one, so the third argument caps
            // the row count while -1 leaves all rows.
            assertEquals("List size should be limited to 1", 1, taskList.getRowCount());

            // modify the second task to be assigned to nobody
            taskData2.setAssignedTo(null);
            // Setting the assignee to null and saving unassigns task 2, so the cross-project
            // listing must shrink from 2 rows to 1.
            mTaskService.setTaskData(taskData2, "re-assigning to empty list.", new UserSessionKey[0]);

            // Test after no longer assigned
            taskList = taskService.listMyAssignedTasks(ProjectPath.PROJECTS_BRANCH, null, -1, new UserSessionKey[0]);
            // Only task 1 should remain, and its title and id are checked to confirm the right row
            // stayed.
            assertEquals("Should be one remaining assigned to current user", 1, taskList.getRowCount());
            iter = taskList.iterator();
            row = (TaskRow) iter.next();
            assertEquals("title should match", taskData1.getTitle(), row.getTitle());
            assertEquals("id should match", taskData1.getId(), row.getId());
            taskService.deleteTask(taskData1.getPath(), new UserSessionKey[0]);
            taskService.deleteTask(taskData2.getPath(), new UserSessionKey[0]);
        } finally {
            authService.setCurrentUser(currentUser);
        }
    }

    /**
     * Test that user deletion is handled okay.
     */
    public void testUserDeletionHandling() throws Exception {
        // User 1 joins project 1 and is given the task. The user's status is then set to REMOVED
        // and saved.
        addProjectMember(mProjectId1, mUserData1.getUsername());
        TaskDO taskData = createTestTask("foo task", "foo task", mTaskGroup1, mUserData1.getUsername(), true);
        UserDO userData = mUserService.getUserData(mUserData1.getUsername(), new UserSessionKey[0]);
        // REMOVED is set on a fresh copy read from the user service, not on the fixture object
        // from setUp.
        userData.setStatus(UserStatus.REMOVED);
        // This save goes through getUserService and passes the inherited mUserSessionKey, not an
        // empty key array.
        getUserService().setUserData(userData, new UserSessionKey[] {mUserSessionKey});
        // The task is reloaded after the status change and must now have fallen back to nobody.
        taskData = mTaskService.getTaskData(taskData.key(), new UserSessionKey[0]);
        String newUser = taskData.getAssignedTo();
        assertEquals("Task assigned to", "nobody", newUser);
    }

    /**
     * Test that removal of a project member is handled okay.
     */
    public void testUserMembershipRemovalHandling() throws Exception {
        // The user is made a project member and assigned a task, then removed from the project
        // while still active.
        addProjectMember(mProjectId1, mUserData1.getUsername());
        TaskDO taskData = createTestTask("foo task", "foo task", mTaskGroup1, mUserData1.getUsername(), true);

        // remove the user from the project
        removeProjectMember(mProjectId1, mUserData1.getUsername());

        // check that the task has reassigned properly
        taskData = mTaskService.getTaskData(taskData.key(), new UserSessionKey[0]);
        // Losing project membership alone, without the user being removed, must also send the task
        // back to nobody.
        String newUser = taskData.getAssignedTo();
        assertEquals("Task assigned to", "nobody", newUser);
    }

    /**
     * Test that an admin can change the status of a task directly
     */
    public void testAdminChangeNoHold() throws Exception {
        TaskDO taskData = createTestTask("Foo", "Bar", mTaskGroup1, null, true);
        // The new status always differs from the current one: NotStarted from createTestTask leads
        // to Complete, and only a task already Complete would go to Alert.
        if ("Complete".equals(taskData.getStatus())) {
            taskData.setStatus("Alert");
        }
        else {
            taskData.setStatus("Complete");
        }
        // The save runs in a session opened with setUpSession(true). The check below then requires
        // the new status to be stored at once, with no approval hold.
        setUpSession(true);
        mTaskService.setTaskData(taskData, "This is a test", new UserSessionKey[0]);
        TaskDO testData = mTaskService.getTaskData(taskData.getId(), new UserSessionKey[0]);
        // The reload by id reads stored data, so a held or pending change would leave the old
        // status and fail here.
        assertEquals("The task status was not changed", taskData.getStatus(), testData.getStatus());
    }

    /**
     * Test extraction of the changes to approval fields
     */
    public void testFullChangeFieldExtraction() throws Exception {
        // The original has priority 4 and status OK. The clone is changed in three fields while
        // the original stays as created.
        TaskDO originalTask = getNewTaskData(mTaskGroup1, 4, "OK");
        TaskDO updatedTask = (TaskDO)originalTask.clone();
        updatedTask.setAccomplishments("updated!");
        updatedTask.setStatus("Complete");
        updatedTask.setPriority(3);
        String[] approvalFields = {"accomplishments", "priority", "status"};
        String projectPathString = mProjectData1.getPath().getPathString();
        // Accomplishments, priority and status become approval fields for the task type in project
        // 1. A fresh session is then opened before the change map is read.
        mChangeApprovalService.setApprovalFields(TaskType.getType(), projectPathString, approvalFields,
                new UserSessionKey[0]);
        setUpSession();

        Map changeMap = mChangeApprovalService.getChangeMap(projectPathString, originalTask, updatedTask,
                new UserSessionKey[0]);
        assertNotNull("Change map should not be null", changeMap);
        // The expected map has two entries, status and priority, even though accomplishments is
        // also listed and changed.
        assertEquals("Wrong number of changes detected", 2, changeMap.size());
        assertTrue("Change map is missing status", changeMap.containsKey("status"));
        assertTrue("Change map is missing priority", changeMap.containsKey("priority"));
        // getChangeMap is expected to reset the held fields in updatedTask to the original values,
        // so status returns to OK and priority to 4.
        assertEquals("Status was not reset in updated do", originalTask.getStatus(), updatedTask.getStatus());
        assertEquals("Priority was not reset in updated do", originalTask.getPriority(), updatedTask.getPriority());
    }

    /**
     * Test extraction of the changes to a subset of the changed fields
     */
    public void testPartialChangeFieldExtraction() throws Exception {
        TaskDO originalTask = getNewTaskData(mTaskGroup1, 4, "OK");
        TaskDO updatedTask = (TaskDO)originalTask.clone();

        String newAccomplishments = "updated!";
        updatedTask.setAccomplishments(newAccomplishments);
        updatedTask.setStatus("Complete");
        updatedTask.setPriority(3);
        // Only priority and status need approval here, so the accomplishments edit is not held.
        String[] approvalFields = {"priority", "status"};
        String projectPathString = mProjectData1.getPath().getPathString();
        mChangeApprovalService.setApprovalFields(TaskType.getType(), projectPathString, approvalFields,
                new UserSessionKey[0]);
        setUpSession();

        Map changeMap = mChangeApprovalService.getChangeMap(projectPathString, originalTask, updatedTask,
                new UserSessionKey[0]);
        assertEquals("Wrong number of changes detected", 2, changeMap.size());
        assertFalse("Change map should not contain accomplishments", changeMap.containsKey("accomplishments"));
        assertTrue("Change map is missing status", changeMap.containsKey("status"));
        assertTrue("Change map is missing priority", changeMap.containsKey("priority"));
        // Accomplishments is not an approval field, so it keeps its new value in updatedTask while
        // status and priority revert.
        assertEquals("Accomplishments was reset in updated do", newAccomplishments, updatedTask.getAccomplishments());
        assertEquals("Status was not reset in updated do", originalTask.getStatus(), updatedTask.getStatus());
        assertEquals("Priority was not reset in updated do", originalTask.getPriority(), updatedTask.getPriority());
    }

    /**
     * Test that a conflict is detected when attempting to set pending change transactions twice.
     */
    public void testPendingChangesCheck () throws Exception {
        TaskDO originalTask = getNewTaskData(mTaskGroup1, 4, "OK");
        TaskDO updatedTask = (TaskDO)originalTask.clone();
        // Appending to the original value makes sure accomplishments changes. If
        // getAccomplishments returns null, Java string concatenation starts the result with the
        // text null.
        String newAccomplishments = originalTask.getAccomplishments() + "updated!";
        updatedTask.setAccomplishments(newAccomplishments);
        updatedTask.setStatus("Complete");
        updatedTask.setPriority(3);
        String projectPathString = mProjectData1.getPath().getPathString();
        String[] approvalFields = {"priority", "status"}; // make sure we set only a single pending transaction
        mChangeApprovalService.setApprovalFields(TaskType.getType(), projectPathString, approvalFields,
                new UserSessionKey[0]);
        setUpSession();

        // The first call records a pending transaction for the task. Priority then changes to 1,
        // and the same original is submitted again.
        mChangeApprovalService.setPendingChanges(projectPathString, originalTask, updatedTask, new UserSessionKey[0]);
        updatedTask.setPriority(1);
        // The flag becomes true only if the second call throws PendingChangesConflictException.
        // Any other exception propagates and errors the test.
        boolean pendingChangeConflict = false;
        try {
            mChangeApprovalService.setPendingChanges(projectPathString, originalTask, updatedTask,
                    new UserSessionKey[0]);
        }
        catch (PendingChangesConflictException pcce) {
            pendingChangeConflict = true;
        }
        if (!pendingChangeConflict) {
            fail("Failed to catch pending changes!");
        }

    }

    /**
     * Tests approval of pending changes
     */
    public void testApproveChanges() throws Exception {
        TaskDO originalTask = getNewTaskData(mTaskGroup1, 4, "OK");
        TaskDO updatedTask = (TaskDO)originalTask.clone();
        int newPriority = 3;
        String newStatus = "Complete";
        String assignedUsers = mUserData1.getUsername();
        updatedTask.setStatus(newStatus);
        updatedTask.setPriority(newPriority);
        updatedTask.setAssignedTo(assignedUsers);

        String projectPathString = mProjectData1.getPath().getPathString();
        // The three approval fields cover all three changes made to updatedTask above, including
        // the assignee under the name assignedUsers.
        String[] approvalFields = {"priority", "status", "assignedUsers"};
        mChangeApprovalService.setApprovalFields(TaskType.getType(), projectPathString, approvalFields,
                new UserSessionKey[0]);
        setUpSession();

        mChangeApprovalService.setPendingChanges(projectPathString, originalTask, updatedTask, new UserSessionKey[0]);

        assertTrue("Object should have pending changes",
                mChangeApprovalService.isPendingApproval(originalTask.getId(), new UserSessionKey[0]));
        // The map's keys are ChangeTransactionDO objects. Exactly one is expected because all
        // three changes went in through a single setPendingChanges call.
        Map changesMap = mChangeApprovalService.getPendingChanges(originalTask.getId(), new UserSessionKey[0]);
        assertEquals("There should be a single pending change transaction", 1, changesMap.size());

        Iterator iter = changesMap.keySet().iterator();
        ChangeTransactionDO trxData = (ChangeTransactionDO)iter.next();

        setUpSession();
        // Approval writes the held values into originalTask itself, and the assertions read them
        // from that object without reloading.
        mChangeApprovalService.approvePendingChanges(trxData.key(), originalTask, new UserSessionKey[0]);
        assertEquals("Status was not updated after approval", newStatus, originalTask.getStatus());
        assertEquals("Priority was not updated after approval", newPriority, originalTask.getPriority());
        String newAssignedUsers = originalTask.getAssignedTo();
        assertEquals("Assigned users were not updated after approval", assignedUsers, newAssignedUsers);
    }

    /**
     * Make sure pending change transactions are no longer pending
     * when the task is deleted.
     */
    public void testPendingChangesRemovalOnTaskDeletion() throws Exception {
        TaskDO originalTask = getNewTaskData(mTaskGroup1, 4, "OK");
        TaskDO updatedTask = (TaskDO)originalTask.clone();
        int newPriority = 3;
        String newStatus = "Complete";
        String assignedUsers = mUserData1.getUsername();
        updatedTask.setStatus(newStatus);
        updatedTask.setPriority(newPriority);
        updatedTask.setAssignedTo(assignedUsers);

        String projectPathString = mProjectData1.getPath().getPathString();
        // Only status needs approval, and one held field is enough for the task to count as
        // pending.
        String[] approvalFields = {"status"};
        mChangeApprovalService.setApprovalFields(TaskType.getType(), projectPathString, approvalFields,
                new UserSessionKey[0]);
        setUpSession();

        mChangeApprovalService.setPendingChanges(projectPathString, originalTask, updatedTask, new UserSessionKey[0]);

        assertTrue("Object should have pending changes",
                mChangeApprovalService.isPendingApproval(originalTask.getId(), new UserSessionKey[0]));
        // The delete goes through the clone's path, which equals the original's. After it, the
        // task must no longer show as pending.
        mTaskService.deleteTask(updatedTask.getPath(), new UserSessionKey[0]);
        assertFalse("Object should not have pending changes",
                mChangeApprovalService.isPendingApproval(originalTask.getId(), new UserSessionKey[0]));
    }

    /**
     * Test the change map when only the status is an approval field
     */
    public void testPartialChangeTransactionHold() throws Exception {
        TaskDO originalTask = getNewTaskData(mTaskGroup1, 4, "OK");
        TaskDO updatedTask = (TaskDO)originalTask.clone();

        String newAccomplishments = "updated!";
        updatedTask.setAccomplishments(newAccomplishments);
        updatedTask.setStatus("Complete");
        updatedTask.setPriority(3);
        String projectPathString = mProjectData1.getPath().getPathString();
        // With only status held, the change map is still expected to hold priority as well, two
        // entries in all, while accomplishments stays out and keeps its new value.
        String[] approvalFields = {"status"};
        mChangeApprovalService.setApprovalFields(TaskType.getType(), projectPathString, approvalFields,
                new UserSessionKey[0]);
        setUpSession();

        Map changeMap = mChangeApprovalService.getChangeMap(projectPathString, originalTask, updatedTask,
                new UserSessionKey[0]);
        // Same expectations as the partial extraction test, though here only status is an approval
        // field.
        assertEquals("Wrong number of changes detected", 2, changeMap.size());
        assertFalse("Change map should not contain accomplishments", changeMap.containsKey("accomplishments"));
        assertTrue("Change map is missing status", changeMap.containsKey("status"));
        assertTrue("Change map is missing priority", changeMap.containsKey("priority"));
        assertEquals("Accomplishments was reset in updated do", newAccomplishments, updatedTask.getAccomplishments());
        assertEquals("Status was not reset in updated do", originalTask.getStatus(), updatedTask.getStatus());
        assertEquals("Priority was not reset in updated do", originalTask.getPriority(), updatedTask.getPriority());
    }

    /**
     * Tests retrieving list of transactions for a specific task
     */
    public void testListTransactions() throws Exception {
        // This test sets no approval fields. The assertion below still expects each of its two
        // saves to leave one pending transaction.
        TaskDO taskData = getNewTaskData(mTaskGroup1, 4, "OK");

        // Update all at once
        taskData.setStatus("Alert");
        taskData.setRequiredHours(taskData.getRequiredHours() + 5);
        mTaskService.setTaskData(taskData, null, new UserSessionKey[0]);

        // The second edit starts from a reload of the stored task, and a new session is opened
        // before that second save.
        TaskDO firstUpdatedData = mTaskService.getTaskData(taskData.key(), new UserSessionKey[0]);
        firstUpdatedData.setEndDate(increaseDateBy1Day(firstUpdatedData.getEndDate()));
        firstUpdatedData.setPriority(1);
        setUpSession();

        mTaskService.setTaskData(firstUpdatedData, null, new UserSessionKey[0]);

        // Check that correct number of transaction saved
        TaskDO secondUpdatedData = mTaskService.getTaskData(firstUpdatedData.key(), new UserSessionKey[0]);
        // Pending changes are looked up by the task id, which stays the same across saves.
        Map changeTrxMap = mChangeApprovalService.getPendingChanges(secondUpdatedData.getId(), new UserSessionKey[0]);
        assertEquals("Incorrect number of transactions saved",
                    2, changeTrxMap.size());

        mTaskService.deleteTask(taskData.getPath(), new UserSessionKey[0]);
    }

    /**
     * Tests retrieving list of transactions by project path
     */
    public void testListTransactionsByFolderPrefix() throws Exception {
        // grant this user the right to view tasks within the two different projects
        RBACService rbacService = ServiceUtil.getRBACService();
        // User 1 gets view roles and membership in both projects here, but becomes current only
        // just before the counts are read.
        RoleDO role1 = rbacService.createRole("View Tasks",
            mProjectPath1, "view tasks inside of the project", new UserSessionKey[0]);
        rbacService.addOperation(role1.getId(), TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
            new UserSessionKey[0]);
        addProjectMember(mProjectId1, mUserData1.getUsername());
        addUser(mUserData1.getUsername(), role1.getId(), mProjectPath1);
        RoleDO role2 = rbacService.createRole("View Tasks",
            mProjectPath2, "view tasks inside of the project", new UserSessionKey[0]);
        rbacService.addOperation(role2.getId(), TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
            new UserSessionKey[0]);
        addProjectMember(mProjectId2, mUserData1.getUsername());
        addUser(mUserData1.getUsername(), role2.getId(), mProjectPath2);

        // create a task in the first group
        TaskDO taskData1 = getNewTaskData(mTaskGroup1, 4, "OK");

        // Update all at once
        TaskDO originalData2 = (TaskDO)taskData1.clone();
        // originalData2 was cloned before these edits, so it still holds the task as first created
        // and can be used to make an identical task in project 2.
        taskData1.setStatus("Alert");
        taskData1.setRequiredHours(taskData1.getRequiredHours() + 5);
        setUpSession();
        mTaskService.setTaskData(taskData1, null, new UserSessionKey[0]);

        TaskDO firstUpdatedData1 = mTaskService.getTaskData(taskData1.key(), new UserSessionKey[0]);
        firstUpdatedData1.setEndDate(increaseDateBy1Day(firstUpdatedData1.getEndDate()));
        firstUpdatedData1.setPriority(1);
        setUpSession();

        // The second save of project 1's task, in its own session, so project 1 should count two
        // transactions.
        mTaskService.setTaskData(firstUpdatedData1, null, new UserSessionKey[0]);

        // create the same exact task under the second group
        TaskDO taskData2 = mTaskService.createTask(
                mTaskGroup2,
                originalData2.getTitle(),
                originalData2.getDescription(),
                originalData2.getPriority(),
                originalData2.getEstimatedHours(),
                originalData2.getRequiredHours(),
                originalData2.getEstimationStart(),
                originalData2.getStartDate(),
                originalData2.getEndDate(),
                originalData2.getAssignedTo(),
                originalData2.getStatus(),
                true,
                new UserSessionKey[0]);
        taskData2.setStatus("Alert");
        taskData2.setRequiredHours(originalData2.getRequiredHours() + 5);
        setUpSession();
        // Project 2's copy is saved once, so project 2 should count one transaction.
        mTaskService.setTaskData(taskData2, null, new UserSessionKey[0]);

        // Check that correct number of transaction per project
        mAuthenticationService.setCurrentUser(mUserData1);

        // The counts run as user 1, who holds view roles in both projects. The prefix is each
        // fixture group's folder path, and "P" and 2000 are passed the same way to both calls.
        String folderPrefix = mTaskGroup1.getFolderPathString();
        int count1 = mChangeApprovalService.getChangeTransactionCount(
            mProjectPath1,
            TaskType.CATEGORY_VIEW.VIEW,
            folderPrefix,
            "P",
            2000,
            new UserSessionKey[0]);
        // The two projects are counted separately, so project 2's single save must not leak into
        // project 1's total, and the other way round.
        assertEquals("Incorrect transaction count for project 1",
                    2, count1);

        String folderPrefix2 = mTaskGroup2.getFolderPathString();
        int count2 = mChangeApprovalService.getChangeTransactionCount(
            mProjectPath2,
            TaskType.CATEGORY_VIEW.VIEW,
            folderPrefix2,
            "P",
            2000,
            new UserSessionKey[0]);
        assertEquals("Incorrect transaction count for project 2",
                    1, count2);
    }

    /**
     * Tests the status rollup of task groups
     */
    public void testStatusRollup() throws Exception {
        UserDO user = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(user);

        // set the rollup preferences for the first project
        NamedValues rollupPrefs = new NamedValues();
        // All five rollup thresholds start at 20. The expected results below fit reading each
        // value as the percentage of a group's tasks that must have that status.
        rollupPrefs.put("task_rollup_alert", "20");
        rollupPrefs.put("task_rollup_warning", "20");
        rollupPrefs.put("task_rollup_complete", "20");
        rollupPrefs.put("task_rollup_ok", "20");
        rollupPrefs.put("task_rollup_not_started", "20");
        // Preferences are set per project, before any task exists in mTaskGroup1.
        mTaskService.setStatusRollupPreferences(mProjectPath1, rollupPrefs, new UserSessionKey[0]);

        // Create a task
        TaskDO task = mTaskService.createTask(
            mTaskGroup1,
            "first test",
            "blah blah",
            2, // priority
            0, // estimated hours
            0, // required hours
            new Date(), // estimation start
            new Date(), // start date
            null,       // end date
            null,       // assigned to
            "Alert",    // status
            true,       // include weekends
            new UserSessionKey[0]);
        // create a sub folder underneath our original folder
        TaskGroupDO taskGroup =
            mTaskService.createTaskGroup(
                mTaskGroup1, "subFolder", "test subfolder", "a test for status rollup", new UserSessionKey[0]);

        // after creation, make sure a status rollup is set on the base group
        TaskGroupDO baseGroup = mTaskService.getTaskGroupData(mTaskGroup1, new UserSessionKey[0]);
        // With a single Alert task, 1 of 1 is 100 percent alert, so the base group must show Alert
        // once the subgroup exists.
        assertEquals(
            "First rollup was expecting a status of alert",
            "Alert",
            baseGroup.getStatusRollup());

        // update the task with a new status and make sure rollup updates
        task.setStatus("Warning");
        // The only task changes to Warning. The rollup must follow this edit without any explicit
        // recalculation call.
        mTaskService.setTaskData(task, "test rollup updates", new UserSessionKey[0]);

        // get the taskGroupData for the base group and make sure a new status rollup was set
        baseGroup = mTaskService.getTaskGroupData(mTaskGroup1, new UserSessionKey[0]);
        // The base group now holds 1 of 1 Warning, which is 100 percent and well above 20.
        assertEquals(
            "Base group rollup should reflect task edit",
            "Warning",
            baseGroup.getStatusRollup());

        // create a second task underneath the sub folder
        mTaskService.createTask(
            taskGroup.getPath(),
            "second test",
            "blah blah 2",
            2, //priority
            0, // estimated hours
            0, // required hours
            new Date(), // estimation start
            new Date(), // start date
            null,       // end date
            null,       // assigned to
            "Alert",
            true,
            new UserSessionKey[0]);

        // get the taskGroupData for the base task group again and the child
        baseGroup = mTaskService.getTaskGroupData(mTaskGroup1, new UserSessionKey[0]);
        // The base group now covers two tasks, Warning in itself and Alert in the subgroup, 50
        // percent each. Both meet 20 and Alert is expected, so alert takes precedence when both
        // qualify.
        taskGroup = mTaskService.getTaskGroupData(taskGroup.getPath(), new UserSessionKey[0]);

        // base group should be on status alert since there is a newly created task within our child group
        assertEquals(
            "Base task group should be on status alert reflecting rollup from task edit",
            "Alert",
            baseGroup.getStatusRollup());
        // task group should be on a status alert because there is one task there which is on status alert
        assertEquals(
            "Child folder should be status alert since it has one alert task",
            "Alert",
            taskGroup.getStatusRollup());

        // raise the alert percentage in the preferences so that the base task group's rollup should be on status warning
        rollupPrefs.put("task_rollup_alert", "100");
        // Raising alert to 100 means 1 of 2, or 50 percent, no longer qualifies, so the base group
        // drops to Warning (50 meets 20). The subgroup's 1 of 1 still reaches 100. Both rollups
        // must refresh from this preference save alone, with no task edit.
        mTaskService.setStatusRollupPreferences(mProjectPath1, rollupPrefs, new UserSessionKey[0]);

        // grab the base group and child group again
        baseGroup = mTaskService.getTaskGroupData(mTaskGroup1, new UserSessionKey[0]);
        taskGroup = mTaskService.getTaskGroupData(taskGroup.getPath(), new UserSessionKey[0]);
        // Since the alert percentage for rollup now requires all tasks to be on status alert,
        // the base group should be on status warning.  The child group will still be a status alert
        assertEquals(
            "Base group should be status warning since less than 100% of tasks are on status alert",
            "Warning",
            baseGroup.getStatusRollup());
        // the child group only has one task, which is on status alert
        assertEquals(
            "Child folder should be on status alert since it has one task (which is set to alert)",
            "Alert",
            taskGroup.getStatusRollup());
    }

    /**
     * Tests overdue alert list query
     */
    public void testOverdueTaskAlertList() throws Exception {
        // The alert query spans all projects, so the test records the existing count first and
        // later expects exactly one more.
        OverdueTaskAlertList taskAlertList = OverdueTaskAlertQuery.execute();
        int beforeCount = taskAlertList.size();

        for (Iterator iter = taskAlertList.iterator(); iter.hasNext();) {
            OverdueTaskAlertRow taskAlertRow = (OverdueTaskAlertRow) iter.next();
            ProjectPath projectPath = mTaskService.getTaskData(taskAlertRow.getTaskId(), new UserSessionKey[0])
                .getPath().getProjectPath();
            TaskAlertPreferenceDO taskAlertPreferenceDO = mTaskService.getAlertPreferences(projectPath,
                new UserSessionKey[0]);
            assertTrue("Can't have an alert without preferences!", taskAlertPreferenceDO != null);
            // Each existing row must be overdue by more days than its project's configured
            // threshold, and a row without preferences fails the test.
            assertTrue("task should not generate alert",
                taskAlertRow.getDaysOverdue().intValue() > taskAlertPreferenceDO.getDaysOverdue());
        }

        // create the task alert preferences
        TaskAlertPreferenceDO taskAlertPreferenceDO = new TaskAlertPreferenceDO();
        // Project 1 sends alerts after 3 days. Users, role and creator recipients are all switched
        // off, yet the overdue task is still expected in the query.
        taskAlertPreferenceDO.setProjectPath(mProjectPath1);
        taskAlertPreferenceDO.setSendAlerts(true);
        taskAlertPreferenceDO.setDaysOverdue(3);
        taskAlertPreferenceDO.setSendToUsers(false);
        taskAlertPreferenceDO.setUserIds(null);
        taskAlertPreferenceDO.setSendToRole(false);
        taskAlertPreferenceDO.setSendToCreator(false);
        mTaskService.setAlertPreferences(taskAlertPreferenceDO, new UserSessionKey[0]);

        // create a task and set the end date past the overdue days preference
        Calendar overdueCalendar = Calendar.getInstance();
        // The task's dates are set four days back, so its end date is 4 days overdue; 4 > 3 puts
        // it in the list.
        overdueCalendar.add(Calendar.DAY_OF_YEAR, -4);

        mTaskService.createTask(
            mTaskGroup1,
            "overdue task",
            "blah blah",
            2, // priority
            0, // estimated hours
            0, // required hours
            overdueCalendar.getTime(), // estimation start
            overdueCalendar.getTime(), // start date
            overdueCalendar.getTime(), // end date
            null, // assigned to
            "NotStarted",
            true,
            new UserSessionKey[0]);

        // get the task alert list
        taskAlertList = OverdueTaskAlertQuery.execute();
        int afterCount = taskAlertList.size();
        // The new row raises the count by exactly one. If another project's task became overdue
        // between the two queries, the count would differ.
        assertEquals("Wrong number of overdue tasks", beforeCount + 1, afterCount);
    }

    /**
     * Tests  the default implementation for application copying.
     */
    public void testCopyApplication() throws Exception {
        // create two projects
        ProjectDO sourceProject = createQuickTestProject("TaskSource", true);
        // Two separate projects are created with true, unlike the fixtures, and exist only for
        // this test.
        ProjectDO targetProject = createQuickTestProject("TaskTarget", true);

        RBACService rbac = ServiceUtil.getRBACService();
        // create the test role for our alerts - add this role to both projects
        RoleDO sourceRole = rbac.createRole("Alerts Role", sourceProject.getPath(), "Test role for alert preferences",
            new UserSessionKey[0]);
        // Both roles are named Alerts Role. The copy is expected to point the target's alert
        // preferences at the target role, not at the source one.
        RoleDO targetRole = rbac.createRole("Alerts Role", targetProject.getPath(), "Test role for alert preferences",
            new UserSessionKey[0]);

        // create some sample task groups
        FolderPath rootFolderPath = TaskMgrApplication.getApplicationFolder(sourceProject.getPath());
        TaskGroupDO group1 = mTaskService.createTaskGroup(rootFolderPath, "group1", "Group 1", "First test task group",
            new UserSessionKey[0]);
        TaskGroupDO group2 = mTaskService.createTaskGroup(rootFolderPath, "group2", "Group 2", "Second test task group",
            new UserSessionKey[0]);
        // Group 3 sits inside group 1, so the copy has to keep one level of nesting.
        TaskGroupDO group3 = mTaskService.createTaskGroup(group1.getPath(), "group3", "Group 3", "Third test task group",
            new UserSessionKey[0]);

        // create some task alert preferences for the source project
        TaskAlertPreferenceDO alertPrefs = new TaskAlertPreferenceDO();
        alertPrefs.setDaysOverdue(5);
        alertPrefs.setProjectPath(sourceProject.getPath());
        alertPrefs.setSendAlerts(true);
        alertPrefs.setSendToCreator(true);
        alertPrefs.setSendToRole(true);
        // The source alert preferences refer to the source project's role by key.
        alertPrefs.setRoleId(sourceRole.key());
        mTaskService.setAlertPreferences(alertPrefs, new UserSessionKey[0]);

        // create some rollup preferences for the source project
        NamedValues statusPreferences = new NamedValues();
        // The five rollup values all differ (13, 23, 33, 43, 53), so a value copied under the
        // wrong key would show up as a mismatch.
        statusPreferences.put("task_rollup_alert", "13");
        statusPreferences.put("task_rollup_complete", "23");
        statusPreferences.put("task_rollup_not_started", "33");
        statusPreferences.put("task_rollup_ok", "43");
        statusPreferences.put("task_rollup_warning", "53");

        mTaskService.setStatusRollupPreferences(sourceProject.getPath(), statusPreferences, new UserSessionKey[0]);

        // get a handle to the task manager application manager
        ApplicationRegistryService appService = ServiceUtil.getApplicationRegistryService();
        // The task manager's application manager is looked up in the registry by application name.
        // The structure copy runs first and the reconcile second, both from source key to target
        // key.
        ApplicationManagerIF appManager = appService.getApplicationManager(TaskMgrApplication.getName());

        // copy the task folders and (selectively) tasks
        appManager.copyApplicationStructure(sourceProject.key(), targetProject.key());

        // reconcile the other edge cases
        appManager.reconcileApplicationData(sourceProject.key(), targetProject.key());

        // get the three task groups from the target project
        FolderPath target1Path = new FolderPath(targetProject.getPath(), group1.getPath().getFolderPathString());
        // Each target path pairs the target project with the source group's folder path string, so
        // the copy must keep folder paths identical relative to the project.
        TaskGroupDO targetGroup1 = mTaskService.getTaskGroupData(target1Path, new UserSessionKey[0]);
        // make sure the task group data matches
        assertEquals("Task group title does not match", group1.getTitle(), targetGroup1.getTitle());
        assertEquals("Task group description does not match", group1.getDescription(), targetGroup1.getDescription());
        assertEquals("Task group folder path mismatch",
            group1.getPath().getFolderPathString(),
            targetGroup1.getPath().getFolderPathString());


        FolderPath target2Path = new FolderPath(targetProject.getPath(), group2.getPath().getFolderPathString());
        TaskGroupDO targetGroup2 = mTaskService.getTaskGroupData(target2Path, new UserSessionKey[0]);
        assertEquals("Task group title does not match", group2.getTitle(), targetGroup2.getTitle());
        assertEquals("Task group description does not match", group2.getDescription(), targetGroup2.getDescription());
        assertEquals("Task group folder path mismatch",
            group2.getPath().getFolderPathString(),
            targetGroup2.getPath().getFolderPathString());


        FolderPath target3Path = new FolderPath(targetProject.getPath(), group3.getPath().getFolderPathString());
        TaskGroupDO targetGroup3 = mTaskService.getTaskGroupData(target3Path, new UserSessionKey[0]);
        assertEquals("Task group title does not match", group3.getTitle(), targetGroup3.getTitle());
        assertEquals("Task group description does not match", group3.getDescription(), targetGroup3.getDescription());
        assertEquals("Task group folder path mismatch",
            group3.getPath().getFolderPathString(),
            targetGroup3.getPath().getFolderPathString());

        // get the task alert preferences for the target project
        TaskAlertPreferenceDO targetAlertPrefs = mTaskService.getAlertPreferences(targetProject.getPath(),
            new UserSessionKey[0]);
        // The target preferences must name the target role's id. The remaining checks compare the
        // copied settings field by field.
        assertEquals("Alert role key mismatch", targetRole.getId(), targetAlertPrefs.getRoleId());
        assertEquals("Alert days overdue mismatch", alertPrefs.getDaysOverdue(), targetAlertPrefs.getDaysOverdue());
        assertEquals("Alert days overdue mismatch", alertPrefs.getSendAlerts(), targetAlertPrefs.getSendAlerts());
        assertEquals("Alert days overdue mismatch", alertPrefs.getSendToCreator(), targetAlertPrefs.getSendToCreator());
        assertEquals("Alert days overdue mismatch", alertPrefs.getSendToRole(), targetAlertPrefs.getSendToRole());

        // get the status rollup fields for the target project
        NamedValues targetRollupPrefs = mTaskService.getStatusRollupPreferences(targetProject.getPath(),
            new UserSessionKey[0]);
        // Each rollup key is compared as the same string value in source and target.
        assertEquals("Status rollup preference mismatch",
            statusPreferences.get("task_rollup_alert"),
            targetRollupPrefs.get("task_rollup_alert"));
        assertEquals("Status rollup preference mismatch",
            statusPreferences.get("task_rollup_complete"),
            targetRollupPrefs.get("task_rollup_complete"));
        assertEquals("Status rollup preference mismatch",
            statusPreferences.get("task_rollup_not_started"),
            targetRollupPrefs.get("task_rollup_not_started"));
        assertEquals("Status rollup preference mismatch",
            statusPreferences.get("task_rollup_ok"),
            targetRollupPrefs.get("task_rollup_ok"));
        assertEquals("Status rollup preference mismatch",
            statusPreferences.get("task_rollup_warning"),
            targetRollupPrefs.get("task_rollup_warning"));
    }

    /**
     * Test listTaskGroup display order
     */
    public void testTaskGroupDisplayOrder() throws Exception {
        UserDO user = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(user);

        // create a task group to hold our other groups
        TaskGroupDO taskRootGroup =
            mTaskService.createTaskGroup(
                TaskMgrApplication.getApplicationFolder(mProjectPath1),
                "testParent",
                "Test Parent",
                "This is the parent group for the display order test",
                new UserSessionKey[0]);

        // create five task groups
        TaskGroupDO[] taskGroups = new TaskGroupDO[5];
        // Five sibling groups are created under a fresh parent, in order 1 to 5.
        taskGroups[0] =
            mTaskService.createTaskGroup(
                taskRootGroup.getPath(),
                "taskGroup1",
                "First Group",
                "This is my first task group",
                new UserSessionKey[0]);
        taskGroups[1] =
            mTaskService.createTaskGroup(
                taskRootGroup.getPath(),
                "taskGroup2",
                "Second Group",
                "This is task group 2",
                new UserSessionKey[0]);
        taskGroups[2] =
            mTaskService.createTaskGroup(
                taskRootGroup.getPath(),
                "taskGroup3",
                "Third Group",
                "This is task group 2",
                new UserSessionKey[0]);
        taskGroups[3] =
            mTaskService.createTaskGroup(
                taskRootGroup.getPath(),
                "taskGroup4",
                "Fourth Group",
                "This is task group 2",
                new UserSessionKey[0]);
        taskGroups[4] =
            mTaskService.createTaskGroup(
                taskRootGroup.getPath(),
                "taskGroup5",
                "Fifth Group",
                "This is task group 2",
                new UserSessionKey[0]);

        // retrieve them in the OOTB order
        int counter = 0;
        // Before any reordering, the listing must match creation order, checked by id at each
        // position.
        TaskGroupList taskGroupList = mTaskService.listTaskGroups(taskRootGroup.getPath(), new UserSessionKey[0]);
        Iterator iterator = taskGroupList.iterator();
        while (iterator.hasNext()) {
            TaskGroupRow taskGroupRow = (TaskGroupRow) iterator.next();
            assertEquals(
                "Task group list was in wrong order",
                taskGroups[counter++].getId(),
                taskGroupRow.getId());
        }

        // reorder the groups
        TaskGroupKey[] newOrder =
            new TaskGroupKey[] {
                taskGroups[3].key(),
                taskGroups[1].key(),
                taskGroups[2].key(),
                taskGroups[0].key(),
                taskGroups[4].key()
            };
        // The new order is indexes 3, 1, 2, 0, 4, so groups 4, 2, 3, 1, 5 from first to last. The
        // listing below must follow it position by position.
        mTaskService.setTaskGroupDisplayOrder(taskRootGroup.getPath(), newOrder, new UserSessionKey[0]);

        // retrieve them in the new order
        counter = 0;
        taskGroupList = mTaskService.listTaskGroups(taskRootGroup.getPath(), new UserSessionKey[0]);
        iterator = taskGroupList.iterator();
        while (iterator.hasNext()) {
            TaskGroupRow taskGroupRow = (TaskGroupRow) iterator.next();
            assertEquals(
                "Reorderd task group list was in wrong order",
                newOrder[counter++],
                taskGroupRow.getId());
        }
    }

    /**
     *  Tests that we can delete a task folder that is empty.
     */
    public void testDeleteTaskFolder() throws Exception {
        UserDO user = createTestSuperUser("task");
        // This test makes the super user current by username through the inherited helper, not
        // through the authentication service.
        setCurrentUser(user.getUsername());

        // testParent2 is the parent folder for our task groups
        TaskGroupDO taskRootGroup =
            mTaskService.createTaskGroup(
                TaskMgrApplication.getApplicationFolder(mProjectPath1),
                "testParent2",
                "Test Parent2",
                "This is the parent group for the display order test",
                new UserSessionKey[0]);

        // Create a task group.
        TaskGroupDO taskGroup =
            mTaskService.createTaskGroup(
                taskRootGroup.getPath(),
                "taskGroupDel",
                "taskGroupDel",
                "This is task group to sacrifice",
                new UserSessionKey[0]);

        TaskGroupList taskGroupList = mTaskService.listTaskGroups(taskRootGroup.getPath(), new UserSessionKey[0]);
        // Only the one child exists under the new parent, so the count goes from 1 to 0 after the
        // child is deleted.
        assertEquals(1, taskGroupList.size());

        // Delete the task group.
        mTaskService.deleteTaskGroup(taskGroup.getPath(), new UserSessionKey[0]);
        taskGroupList = mTaskService.listTaskGroups(taskRootGroup.getPath(), new UserSessionKey[0]);
        assertEquals(0, taskGroupList.size());

        // getting the deleted task group may fail
        try {
            // The test does not require reading a deleted group to throw; any exception here is
            // caught and ignored.
            mTaskService.getTaskGroupData(taskGroup.getPath(), new UserSessionKey[0]);
        } catch (Exception e) {}

        // Delete the parent task group.
        mTaskService.deleteTaskGroup(taskRootGroup.getPath(), new UserSessionKey[0]);
    }

    /**
     * Make sure a task folder can be moved within its base group but not across base groups.
     */
    public void testMoveTaskFolder() throws Exception {
        UserDO user = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(user);

        // create the base group
        TaskGroupDO baseGroup =
            mTaskService.createTaskGroup(
                TaskMgrApplication.getApplicationFolder(mProjectPath1),
                "baseGroup",
                "Base Group",
                "This is the base group",
                new UserSessionKey[0]);

        // A second top-level group in the application folder. It and baseGroup are the two base
        // groups, and each is a different root for moves.
        TaskGroupDO invalidBaseGroup =
            mTaskService.createTaskGroup(
                TaskMgrApplication.getApplicationFolder(mProjectPath1),
                "invalidBaseGroup",
                "Invalid Base Group",
                "This is the invalid base group",
                new UserSessionKey[0]);

        // create the folder that will be moved
        TaskGroupDO toBeMoved =
            mTaskService.createTaskGroup(
                baseGroup.getPath(),
                "toBeMoved",
                "To Be Moved",
                "This is the folder that will be moved",
                new UserSessionKey[0]);

        // create the folder that the move operation will move into
        TaskGroupDO targetGroup =
            mTaskService.createTaskGroup(
                baseGroup.getPath(),
                "targetGroup",
                "To Be Moved To",
                "This is the folder that will be moved to",
                new UserSessionKey[0]);

        // try to move toBeMoved to invalidBaseGroup
        try {
            // Moving a folder from baseGroup into the other base group must throw
            // InvalidDestinationPathException. Reaching fail means the move succeeded.
            mTaskService.moveTaskGroup(toBeMoved.getPath(), invalidBaseGroup.getPath(), new UserSessionKey[0]);
            fail("should not be able to move across base task groups");
        } catch (InvalidDestinationPathException e) {
            // do nothing
        }

        // now do the move
        mTaskService.moveTaskGroup(toBeMoved.getPath(), targetGroup.getPath(), new UserSessionKey[0]);

        // The folder is read back through the core service by its key, which the move does not
        // change, and its parent path must now be targetGroup's path.
        FolderDO folderDO = mCoreService.getFolderData(toBeMoved.key(), new UserSessionKey[0]);
        assertEquals("new task group parent path should be destination path",
                targetGroup.getPath(),
                folderDO.getPath().getParentFolderPath());

    }

    /**
     * Checks that clone copies every field, and that later date edits to the clone do not reach
     * the original.
     */
    public void testClone() throws Exception {
        TaskGroupDO taskGroupDO =
            mTaskService.createTaskGroup(
                TaskMgrApplication.getApplicationFolder(mProjectPath1),
                "baseGroupName",
                "Base Group Title",
                "Base Group Description",
                new UserSessionKey[0]);

        // The dates are parsed in the default time zone at midnight. With include weekends false,
        // the span from Friday to Monday crosses a weekend.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        // February 18, 2005 was on a friday
        Date friday = dateFormat.parse("02/18/2005");
        // February 21, 2005 was on a monday
        Date monday = dateFormat.parse("02/21/2005");

        // The estimation start is null here, which the clone comparison below then checks as a
        // null-to-null match.
        TaskDO taskDO = mTaskService.createTask(
            taskGroupDO.getPath(),
            "title",
            "description",
            1, // priority
            0, // estimated hours
            0, // required hours
            null, // estimation start
            friday, // start date
            monday, // end date
            null, // assigned to
            "Complete", // status
            false, // include weekends
            new UserSessionKey[0]);

        // Every getter of the clone must equal the original's, including id, path and version, so
        // the clone copies identity as well as data.
        TaskDO cloneDO = (TaskDO) taskDO.clone();
        assertEquals(taskDO.getAccomplishments(), cloneDO.getAccomplishments());
        assertEquals(taskDO.getAssignedTo(), cloneDO.getAssignedTo());
        assertEquals(taskDO.getCreatedBy(), cloneDO.getCreatedBy());
        assertEquals(taskDO.getCreatedDate(), cloneDO.getCreatedDate());
        assertEquals(taskDO.getDescription(), cloneDO.getDescription());
        assertEquals(taskDO.getEndDate(), cloneDO.getEndDate());
        assertEquals(taskDO.getEstimatedHours(), cloneDO.getEstimatedHours());
        assertEquals(taskDO.getEstimationStart(), cloneDO.getEstimationStart());
        assertEquals(taskDO.getFolderId(), cloneDO.getFolderId());
        assertEquals(taskDO.getId(), cloneDO.getId());
        assertEquals(taskDO.getIncludeWeekends(), cloneDO.getIncludeWeekends());
        assertEquals(taskDO.getIssues(), cloneDO.getIssues());
        assertEquals(taskDO.getLastModifiedBy(), cloneDO.getLastModifiedBy());
        assertEquals(taskDO.getLastModifiedDate(), cloneDO.getLastModifiedDate());
        assertEquals(taskDO.getName(), cloneDO.getName());
        assertEquals(taskDO.getPath(), cloneDO.getPath());
        assertEquals(taskDO.getPlanned(), cloneDO.getPlanned());
        assertEquals(taskDO.getPriority(), cloneDO.getPriority());
        assertEquals(taskDO.getProjectId(), cloneDO.getProjectId());
        assertEquals(taskDO.getRequiredHours(), cloneDO.getRequiredHours());
        assertEquals(taskDO.getStartDate(), cloneDO.getStartDate());
        assertEquals(taskDO.getStatus(), cloneDO.getStatus());
        assertEquals(taskDO.getTitle(), cloneDO.getTitle());
        assertEquals(taskDO.getType(), cloneDO.getType());
        assertEquals(taskDO.getVersion(), cloneDO.getVersion());
        // After these changes the clone's dates must differ from the original's, which must keep
        // their own values.
        cloneDO.setStartDate(monday);
        assertNotEquals("dates are no longer equal", taskDO.getStartDate(), cloneDO.getStartDate());

        // test cloned date objects
        cloneDO.setLastModifiedDate(friday);
        // The last-modified date is checked the same way: the clone gets the Friday, and the
        // original keeps its own date.
        assertNotEquals("dates are no longer equal", taskDO.getLastModifiedDate(), cloneDO.getLastModifiedDate());
    }

    /**
     * Checks that a task's date getters hand out copies, so changing a returned Date in place
     * leaves the task's own value unchanged.
     */
    public void testDoesntExposeMutableObjects() throws Exception {
        TaskGroupDO taskGroupDO =
            mTaskService.createTaskGroup(
                TaskMgrApplication.getApplicationFolder(mProjectPath1),
                "baseGroupName",
                "Base Group Title",
                "Base Group Description",
                new UserSessionKey[0]);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        // February 18, 2005 was on a friday
        Date friday = dateFormat.parse("02/18/2005");
        // February 21, 2005 was on a monday
        Date monday = dateFormat.parse("02/21/2005");

        TaskDO taskDO = mTaskService.createTask(
            taskGroupDO.getPath(),
            "title",
            "description",
            1, // priority
            0, // estimated hours
            0, // required hours
            null, // estimation start
            friday, // start date
            monday, // end date
            null, // assigned to
            "Complete", // status
            false, // include weekends
            new UserSessionKey[0]);

        // modify a returned date and check that the task still returns the original date
        Date createdDate = taskDO.getCreatedDate();
        assertEquals("dates should start out equal", createdDate, taskDO.getCreatedDate());
        // setTime changes the returned object in place. A second getter call must still give the
        // stored creation date, which differs from the Friday value.
        createdDate.setTime(friday.getTime());
        assertNotEquals("dates should not be equal any more", createdDate, taskDO.getCreatedDate());

        Date startDate = taskDO.getStartDate();
        assertEquals("dates should start out equal", startDate, taskDO.getStartDate());
        // The same check for the start date, this time moving the returned copy from Friday to
        // Monday.
        startDate.setTime(monday.getTime());
        assertNotEquals("dates should not be equal any more", startDate, taskDO.getStartDate());
    }

    /**
     * Increase the given date by one day.
     *
     * @param oldEndDate the old end date of a task
     * @return the increased end date
     */
    public static Date increaseDateBy1Day(Date oldEndDate) {
        // The default Calendar uses the default time zone and locale, and setTime copies the whole
        // instant, including the time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(oldEndDate);
        // DAY_OF_YEAR is set one higher, and Calendar's default lenient mode rolls over: day 365
        // of a non-leap year becomes day 366, which resolves to day 1 of the next year, with the
        // time of day kept.
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear + 1);
        return calendar.getTime();
    }

    /*
     * Creates a task on the given date
     */
    private TaskDO createTestTaskWithGivenDate(String title, String description, FolderPath taskGroup, String assignedUser,
                                               boolean includeWeekends, Date date) throws Exception {
        // Uses the same fixed values as createTestTask, but the given date fills estimation start,
        // start and end instead of this week's Monday.
        return mTaskService.createTask(taskGroup, title, description, 1, 50, 0,
                                       date, date, date, assignedUser, "NotStarted", includeWeekends,
                                       new UserSessionKey[0]);
    }



    /**
     * Test task creation with dates older than 1970 and make sure they work.
     */
    public void testTaskCreationWithDatesOlderThan1970() throws Exception {
        // a date in December 1969
        Date year1969 = new Date(-1471228928L);

        // save the task in the database
        TaskDO savedTask = createTestTaskWithGivenDate(
            "Test Title",
            "Test Description",
            mTaskGroup1,
            null,
            true,
            year1969);

        // A negative millisecond count lies before the epoch. The stored start and estimation
        // start must come back equal to it, so storage has to handle pre-epoch values.
        assertEquals(savedTask.getStartDate(), year1969);
        assertEquals(savedTask.getStartDate(), year1969);
        assertEquals(savedTask.getEstimationStart(), year1969);
        mTaskService.deleteTask(savedTask.getPath(), new UserSessionKey[0]);
    }

    /**
     * Test the get total task count method.
     */
    public void testTotalTaskCount() throws Exception {
        addProjectMember(mProjectId1,
            mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]).getUsername());
        grantAccess(
            mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]).getUsername(),
            mProjectPath1,
            TaskType.CATEGORY_VIEW.VIEW,
            Resource.WILDCARD);

        // Create many tasks
        TaskDO task1 =
            createTestTask("first task", "first test for the task count", mTaskGroup1, null, true);
        TaskDO task2 =
            createTestTask("second task", "second test for the task count", mTaskGroup1, null, true);
        TaskDO task3 =
            createTestTask("third task", "third test for the task count", mTaskGroup1, null, true);

        // An AND combiner holding one IN filter on project path that lists only project 1, so the
        // count covers just the three tasks created here.
        FilterAndCombiner filter = new FilterAndCombiner();
        String[] projectPaths = new String[] {mProjectPath1.getPathString()};
        filter.add(StringFilter.newInFilter(TaskListFilter.PROJECT_PATH, projectPaths));
        // The count comes straight from the filter, with no folder argument, so it includes tasks
        // in every group of the listed projects.
        int totalTaskCount = mTaskService.getTotalTaskCount(filter, new UserSessionKey[0]);
        assertEquals("Check for total number of task count", 3, totalTaskCount);

        // delete the tasks
        mTaskService.deleteTask(task1.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(task2.getPath(), new UserSessionKey[0]);
        mTaskService.deleteTask(task3.getPath(), new UserSessionKey[0]);

    }


// end testFooBar methods ---------------------------------------------------

}
