/*
 * Exercises the task service against a live server fixture. It covers status validation, moving
 * tasks within and across projects, the five-day versus seven-day work week flag, and cascading
 * date shifts over task dependencies. It also covers pending-change detection and the listing of
 * project members with task assignees. setUp builds two projects with one task group each, plus
 * two plain users; each test then creates its own tasks, dependencies, roles and memberships. Many
 * tests switch the current user before calling the service, so their results depend on that user's
 * roles. Expected shifted dates are recomputed locally by assertDateDifference, which skips
 * weekends for five-day tasks.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.change.service.ChangeApprovalService;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TaskAppFolderType;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Test case for TaskService
 *
 */
public class TaskService2Test extends SfServerCactusTestCase {

    //---------------------------------------------------------------------------
    //  Instance Members
    //---------------------------------------------------------------------------

    private TaskService mTaskService;
    /**
     * Service handles are looked up in setUp next to mTaskService. The authentication service
     * holds the current user, and the permission tests change it before calling the task service.
     */
    private UserService mUserService;
    private AuthenticationService mAuthenticationService;
    private ChangeApprovalService mChangeApprovalService;

    // test folder objects
    private FolderPath mTaskGroup1;
    /**
     * Paths of the two task groups that setUp creates directly under the task application folders
     * of project 1 and project 2. The cascading date tests put tasks of both projects into them.
     */
    private FolderPath mTaskGroup2;

    // Test project objects
    private ProjectDO mProjectData1;
    /**
     * Path and key of the first project. The path is used for folder, RBAC and change-approval
     * calls, and the key for project membership calls.
     */
    private ProjectPath mProjectPath1;
    private ProjectKey mProjectId1;

    /**
     * Second project, built the same way as the first. It is used wherever a test needs a task,
     * folder or member outside project 1, such as the cross-project moves and date shifts.
     */
    private ProjectDO mProjectData2;
    private ProjectPath mProjectPath2;
    private ProjectKey mProjectId2;

    /**
     * Two ordinary users created in setUp. Tests use them as task assignees or as the restricted
     * current user in permission checks; the move tests expect their usernames to differ.
     */
    private UserDO mUserData1;
    private UserDO mUserData2;

    //---------------------------------------------------------------------------
    //  Constructors
    //---------------------------------------------------------------------------

    public TaskService2Test(String name)
    {
        super(name);
    }

    //---------------------------------------------------------------------------
    //  Setup and Tear Down
    //---------------------------------------------------------------------------

    @Override
    protected void setUp()
        throws Exception
    {
        super.setUp();

        mTaskService = ServiceUtil.getTaskService();
        mUserService = ServiceUtil.getUserService();
        mChangeApprovalService = ServiceUtil.getChangeApprovalService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();


        // The nobody user is made current before the fixtures are built. Tests that need more
        // rights later switch to a fresh super user or to one of the test users.
        mAuthenticationService.setCurrentUser(
                mUserService.getNobodyUserData(new UserSessionKey[0]));


        // Projects must exist first, because setupTestFolderObjects reads mProjectPath1 and
        // mProjectPath2, which are filled here.
        setupTestProjectObjects();

        setupTestFolderObjects();

        // Users are created after projects and folders, but nothing here makes them members of
        // either project; tests that need membership add it themselves.
        setupTestUserObjects();

        // Create a user session object
        setUpSession();


    }

    @Override
    protected void tearDown()
        throws Exception
    {
        // Cleanup runs as the site admin rather than as whichever restricted user the test last
        // made current, for example mUserData1 in the permission tests.
        UserDO siteAdmin = mUserService.getAdminUserData();

        mAuthenticationService.setCurrentUser(siteAdmin);


        // The session is torn down before the base teardown, mirroring setUp, where the session is
        // created last.
        tearDownSession();

        super.tearDown();
    }


    private void setupTestProjectObjects()
    {
        // Both projects come from the same "task" argument to createQuickTestProject. Only the
        // returned path and key are kept for later calls.
        mProjectData1 = createQuickTestProject(
            "task",
            false);
        mProjectPath1 = mProjectData1.getPath();
        mProjectId1 = mProjectData1.key();

        mProjectData2 = createQuickTestProject(
            "task",
            false);
        mProjectPath2 = mProjectData2.getPath();
        mProjectId2 = mProjectData2.key();
    }



    private void setupTestFolderObjects()
            throws ObjectAlreadyExistsException, InvalidNameException
    {
        // Each project gets one task group directly under its task application folder. Only the
        // group path is kept; tests use it as the parent folder for new tasks.
        TaskGroupDO taskGroup1 = mTaskService.createTaskGroup(
                TaskMgrApplication.getApplicationFolder(mProjectPath1),
                "taskGroup1",
                "taskGroup1",
                "This is task group 1",
                new UserSessionKey[0]);
        mTaskGroup1 = taskGroup1.getPath();

        TaskGroupDO taskGroup2 = mTaskService.createTaskGroup(
            TaskMgrApplication.getApplicationFolder(mProjectPath2),
            "taskGroup2",
            "taskGroup2",
            "This is task group 2",
            new UserSessionKey[0]);
        mTaskGroup2 = taskGroup2.getPath();
    }

    private void setupTestUserObjects()
        throws Exception
    {
        // Both users come from the same "cast" argument. Tests rely only on their usernames and
        // keys differing, for example when the move tests change the assignee from one user to the
        // other.
        mUserData1 = createTestUser("cast");
        mUserData2 = createTestUser("cast");
    }

    private TaskDO createTestTask(String title, String description, FolderPath taskGroup, String assignedUser,
                                  boolean includeWeekends, String status)
            throws Exception
    {
        // Calendar.getInstance() starts at the current time. Setting DAY_OF_WEEK to MONDAY moves
        // it to the Monday of the current week and keeps the time of day, so the dates passed
        // below are a weekday and never trip the weekend check on five-day tasks.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date date = calendar.getTime();
        // A null status falls back to "NotStarted". Any other string goes to createTask unchanged,
        // which is how testBadTaskStatus provokes InvalidStatusException.
        if (status == null)
        {
            status = "NotStarted";
        }

        // The same Monday is passed for all three date arguments, and 1 is the priority, as
        // labelled in the other createTestTask helper. The empty session key array follows the
        // convention of most calls in this class.
        return mTaskService.createTask(taskGroup, title, description, 1, 50, 0, date, date, date, assignedUser,
                                       status, includeWeekends, new UserSessionKey[0]);
    }


    //---------------------------------------------------------------------------
    //  Test Methods
    //---------------------------------------------------------------------------


    public void testBadTaskStatus()
        throws Exception
    {
        // Runs as a freshly created super user, so the only unusual input in the calls below is
        // the status string.
        UserDO user = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(user);

        // create a task group
        FolderPath rootFolderPath = TaskMgrApplication.getApplicationFolder(mProjectPath1);
        // The group named group1 sits under project 1's application folder next to the group from
        // setUp, whose name is different.
        TaskGroupDO sourceFolder = mTaskService.createTaskGroup(rootFolderPath, "group1", "Group 1",
                                                                "First test task group",
                                                                new UserSessionKey[0]);


        // create a new task
        String username = mUserData1.getUsername();
        FolderPath path = sourceFolder.getPath();
        try {
            // createTask is expected to reject the unknown status "BadStatus" with
            // InvalidStatusException; reaching fail means the task was created anyway.
            createTestTask("Bad Task", "Tast Task description", path, username, true, "BadStatus");
            fail("Created task with bad status.");
        }
        catch (InvalidStatusException e) {
            // success
        }

        // create a new task
        TaskDO taskData = createTestTask("Test Task", "Tast Task description", path, username, true, null);

        // set status bad
        taskData.setStatus("BogusStatus");
        try {
            // The same validation must hold on update. The task, created with the default status
            // and then edited locally to "BogusStatus", is expected to make setTaskData throw.
            mTaskService.setTaskData(taskData, "should fail", new UserSessionKey[0]);
            fail("Set task with bogus status.");
        }
        catch (InvalidStatusException e) {
            // success
        }

    }


    /**
     * Moves a task between two groups of project 1, first naming a new assignee and then passing
     * null. After each move it checks the folder and assignee read back from the service.
     */
    public void testTaskMoveWithReassignmentWithinProject()
        throws Exception
    {
        UserDO user = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(user);

        // create a task group within the project
        FolderPath rootFolderPath = TaskMgrApplication.getApplicationFolder(mProjectPath1);
        TaskGroupDO sourceFolder = mTaskService.createTaskGroup(rootFolderPath, "group1", "Group 1",
                                                                "First test task group",
                                                                new UserSessionKey[0]);


        // create a new task
        TaskDO taskData = createTestTask("Test Task", "Tast Task description", sourceFolder.getPath(),
                                         mUserData1.getUsername(), true, null);

        // create a second task group within the same project
        TaskGroupDO destinationFolder = mTaskService.createTaskGroup(rootFolderPath, "group2", "Group 2",
                                                                     "Second test task group", new UserSessionKey[0]);

        // move the task from one group to the other
        mTaskService.moveTask(taskData.getPath(), destinationFolder.getPath(),
                              mUserData2.getUsername(), new UserSessionKey[0]);

        // check that the task was moved
        TaskDO movedData = mTaskService.getTaskData(taskData.key(), new UserSessionKey[0]);
        // movedData.getPath() is the task's own path. getFolderPath reduces it to the containing
        // group so it can be compared with the destination group's path.
        assertEquals("Task was not moved to the correct folder",
                     destinationFolder.getPath(), movedData.getPath().getFolderPath());
        assertEquals("Task was not reassigned during the move",
                     mUserData2.getUsername(), movedData.getAssignedTo());

        // now try moving the task back and specify that the task not be reassigned
        mTaskService.moveTask(movedData.getPath(), sourceFolder.getPath(),
                              null, new UserSessionKey[0]);

        // check that the task was moved
        movedData = mTaskService.getTaskData(taskData.key(), new UserSessionKey[0]);
        assertEquals("Task was not moved to the correct folder",
                     sourceFolder.getPath(), movedData.getPath().getFolderPath());
        // A null assignee on the return move leaves the assignment as the first move set it. So
        // mUserData2 is still expected, not the original mUserData1.
        assertEquals("Task should not have been reassigned during the move",
                     mUserData2.getUsername(), movedData.getAssignedTo());
    }


    /**
     * Same round trip as the within-project test, but the destination group is in project 2. The
     * task crosses a project boundary both ways and is still found by its original key.
     */
    public void testTaskMoveWithReassignmentBetweenProjects()
        throws Exception
    {
        UserDO user = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(user);

        // create a task group in the first project
        FolderPath rootFolderPath1 = TaskMgrApplication.getApplicationFolder(mProjectPath1);
        TaskGroupDO sourceFolder = mTaskService.createTaskGroup(rootFolderPath1, "group1", "Group 1",
                                                                "First test task group",
                                                                new UserSessionKey[0]);


        // create a new task in project 1
        TaskDO taskData = createTestTask("Test Task", "Tast Task description", sourceFolder.getPath(),
                                         mUserData1.getUsername(), true, null);

        // create a task group in project 2
        FolderPath rootFolderPath2 = TaskMgrApplication.getApplicationFolder(mProjectPath2);
        TaskGroupDO destinationFolder = mTaskService.createTaskGroup(rootFolderPath2, "group2", "Group 2",
                                                                     "Second test task group", new UserSessionKey[0]);

        // move the task from one group to the other
        mTaskService.moveTask(taskData.getPath(), destinationFolder.getPath(),
                              mUserData2.getUsername(), new UserSessionKey[0]);

        // check that the task was moved
        TaskDO movedData = mTaskService.getTaskData(taskData.key(), new UserSessionKey[0]);
        assertEquals("Task was not moved to the correct folder",
                     destinationFolder.getPath(), movedData.getPath().getFolderPath());
        assertEquals("Task was not reassigned during the move",
                     mUserData2.getUsername(), movedData.getAssignedTo());

        // now try moving the task back and specify that the task not be reassigned
        mTaskService.moveTask(movedData.getPath(), sourceFolder.getPath(),
                              null, new UserSessionKey[0]);


        // check that the task was moved
        movedData = mTaskService.getTaskData(taskData.key(), new UserSessionKey[0]);
        assertEquals("Task was not moved to the correct folder",
                     sourceFolder.getPath(), movedData.getPath().getFolderPath());
        assertEquals("Task should not have been reassigned during the move",
                     mUserData2.getUsername(), movedData.getAssignedTo());
    }

    /**
     * Checks that the include-weekends flag chosen at creation can be flipped either way through
     * setTaskData, and that listTasks reports the stored value on each row.
     */
    public void testIncludeWeekends()
            throws Exception
    {
        // have the current user participate on the project and grant access
        addProjectMember(mProjectId1, mAuthenticationService.getCurrentUserData(new UserSessionKey[0]).getUsername());
        // The current user, whoever setUp left in place, becomes a member of project 1 and gets
        // task view on the wildcard resource. This lets the later getTaskData and listTasks calls
        // see the tasks.
        grantAccess(mAuthenticationService.getCurrentUserData(new UserSessionKey[0]).getUsername(),
                    mProjectPath1, TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        // A fixed Monday is used, so the dates are valid for both the seven-day task and the
        // five-day task created below.
        Date weekday = getWeekday();

        // first test: created as 7 day, then switched to 5 day
        TaskDO task1DO = mTaskService.createTask(mTaskGroup1, "foo", "foo description", 1, 50, 0,
                                                 weekday, weekday, weekday, null, "NotStarted", true,
                                                 new UserSessionKey[0]);
        // Task 1 starts as seven-day, is switched to five-day and saved, and is then reloaded. The
        // assertion therefore checks the stored flag, not just the local object.
        assertTrue("task1 includeweekends", task1DO. getIncludeWeekends());
        task1DO.setIncludeWeekends(false);
        mTaskService.setTaskData(task1DO, "foo", new UserSessionKey[0]);
        // Reloading after the save replaces the local copy with what the service stored.
        task1DO = mTaskService.getTaskData(task1DO.key(), new UserSessionKey[0]);
        assertFalse("task1 includeweekends", task1DO. getIncludeWeekends());

        TaskDO task2DO = mTaskService.createTask(mTaskGroup1, "bar", "bar description", 1, 50, 0,
                                                 weekday, weekday, weekday, null, "NotStarted", false,
                                                 new UserSessionKey[0]);
        assertFalse("task2 includeweekends", task2DO. getIncludeWeekends());
        task2DO.setIncludeWeekends(true);
        mTaskService.setTaskData(task2DO, "foo", new UserSessionKey[0]);
        task2DO = mTaskService.getTaskData(task2DO.key(), new UserSessionKey[0]);
        assertTrue("task2 includeweekends", task2DO. getIncludeWeekends());

        // test listing tasks
        TaskList taskList = mTaskService.listTasks(mTaskGroup1, null, new UserSessionKey[0]);
        // mTaskGroup1 is created empty in setUp, so exactly the two tasks made here are listed.
        assertEquals("task list should have 2 rows", 2, taskList.size());
        Iterator iterator = taskList.iterator();
        while (iterator.hasNext())
        {
            TaskRow taskRow = (TaskRow)iterator.next();
            // foo was switched to five-day and bar to seven-day, so any row other than foo must
            // report true. The row flag is a Boolean and is unboxed for the assertion.
            if (taskRow.getTitle().equals("foo"))
            {
                assertFalse(taskRow.getIncludeWeekends().booleanValue());
            }
            else
            {
                assertTrue(taskRow.getIncludeWeekends().booleanValue());
            }
        }
    }

    /**
     * Reads the per-project default for new tasks. It is expected to be false until set, and true
     * after setIncludeWeekendsByDefault on the same project path.
     */
    public void testDefaultWeekendInclusionPreference()
        throws Exception
    {
        boolean includeWeekends = mTaskService.getIncludeWeekendsByDefault(mProjectPath1, new UserSessionKey[0]);
        assertFalse("default should be false", includeWeekends);

        mTaskService.setIncludeWeekendsByDefault(mProjectPath1, true, new UserSessionKey[0]);
        includeWeekends = mTaskService.getIncludeWeekendsByDefault(mProjectPath1, new UserSessionKey[0]);
        assertTrue("includeWeekends should be true now", includeWeekends);

    }

    /**
     * Builds a root task 0, a single successor 1, and six successors of task 1 with mixed
     * include-weekends flags. It then runs adjustDateAndVerify for shifts of +1, +20, -1 and -11
     * days.
     */
    public void testBasicCascadingDateChange()
        throws Exception
    {
        setUpSession(true);


        // Tasks 4, 5 and 6 in the array below are created as five-day tasks and the rest as
        // seven-day. The date checks therefore exercise both stepping rules in
        // assertDateDifference.
        int priorityHighest = 1;
        Date taskDate = getWeekday();
        String statusNotStarted = "NotStarted";

        // create test tasks
        TaskDO[] taskArray = new TaskDO[]
            {
                mTaskService.createTask(mTaskGroup1, "test0", "Foo", priorityHighest, 50, 0,
                                        taskDate, taskDate, taskDate, null, statusNotStarted, true,
                                        new UserSessionKey[0]),
                mTaskService.createTask(mTaskGroup1, "test1", "Foo", priorityHighest, 50, 0,
                                        taskDate, taskDate, taskDate, null, statusNotStarted, true,
                                        new UserSessionKey[0]),
                mTaskService.createTask(mTaskGroup1, "test2", "Foo", priorityHighest, 50, 0,
                                        taskDate, taskDate, taskDate, null, statusNotStarted, true,
                                        new UserSessionKey[0]),
                mTaskService.createTask(mTaskGroup1, "test3", "Foo", priorityHighest, 50, 0,
                                        taskDate, taskDate, taskDate, null, statusNotStarted, true,
                                        new UserSessionKey[0]),
                mTaskService.createTask(mTaskGroup1, "test4", "Foo", priorityHighest, 50, 0,
                                        taskDate, taskDate, taskDate, null, statusNotStarted, false,
                                        new UserSessionKey[0]),
                mTaskService.createTask(mTaskGroup1, "test5", "Foo", priorityHighest, 50, 0,
                                        taskDate, taskDate, taskDate, null, statusNotStarted, false,
                                        new UserSessionKey[0]),
                mTaskService.createTask(mTaskGroup1, "test6", "Foo", priorityHighest, 50, 0,
                                        taskDate, taskDate, taskDate, null, statusNotStarted, false,
                                        new UserSessionKey[0]),
                mTaskService.createTask(mTaskGroup1, "test7", "Foo", priorityHighest, 50, 0,
                                        taskDate, taskDate, taskDate, null, statusNotStarted, true,
                                        new UserSessionKey[0]),
            };

        // create dependencies
        mTaskService.createTaskDependency(taskArray[0].getId(), taskArray[1].getId(), new UserSessionKey[0]);
        // Together these dependencies form a two-level tree: 0 precedes 1, and 1 precedes 2
        // through 7. A shift started from task 0 has to reach tasks 2 to 7 through task 1.
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[2].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[3].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[4].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[5].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[6].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[7].getId(), new UserSessionKey[0]);


        taskArray[0] = mTaskService.getTaskData(taskArray[0].key(), new UserSessionKey[0]);

        // Each call resets all eight tasks to the same fixed dates before shifting, so the deltas
        // do not pile up. The negative deltas check the backward business-day stepping.
        adjustDateAndVerify(+1, taskArray);
        adjustDateAndVerify(+20, taskArray);
        adjustDateAndVerify(-1, taskArray);
        adjustDateAndVerify(-11, taskArray);
    }

    /**
     * Adjusts the date of task 0 by the specified number of days.  Then calls the shift dates for successors service
     * to shift the dates of all the successor tasks relative to this change.  Given we shift the dates using business
     * days, we have to re-execute the shift the same way and then double check that the successor tasks have shifted
     * correctly.
     */
    private void adjustDateAndVerify(int dayChange, TaskDO[] taskArray)
        throws Exception
    {
        // Parsed dates fall at local midnight in the default time zone, so both the stored dates
        // and the expected dates keep a midnight time of day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

        // The root baseline of 10/14/2003 to 10/20/2003 is restored at the start of every call,
        // whatever delta the previous call applied.
        Date originalEndDate = dateFormat.parse("10/20/2003");
        Date originalStartDate = dateFormat.parse("10/14/2003");

        // reset the tasks so we can reuse them
        for (int i = 0; i < taskArray.length; i++)
        {
            // Reloading each task first gives setTaskData the stored copy, including any shift
            // applied during an earlier call.
            taskArray[i] = mTaskService.getTaskData(taskArray[i].key(), new UserSessionKey[0]);
        }
        taskArray[0].setStartDate(originalStartDate);
        taskArray[0].setEndDate(originalEndDate);
        mTaskService.setTaskData(taskArray[0], "Setting dates", new UserSessionKey[0]);


        // set up the successor tasks
        taskArray[1].setStartDate(dateFormat.parse("10/25/2003"));
        taskArray[1].setEndDate(dateFormat.parse("10/30/2003"));
        mTaskService.setTaskData(taskArray[1], "Setting dates", new UserSessionKey[0]);

        taskArray[2].setStartDate(dateFormat.parse("10/26/2003"));
        // Tasks 2 and 3 have a start date but no end date. The checks below expect a null end date
        // to stay null after the shift.
        taskArray[2].setEndDate(null);
        mTaskService.setTaskData(taskArray[2], "Setting dates", new UserSessionKey[0]);

        taskArray[3].setStartDate(dateFormat.parse("10/21/2003"));
        taskArray[3].setEndDate(null);
        mTaskService.setTaskData(taskArray[3], "Setting dates", new UserSessionKey[0]);

        // Task 4 is five-day and runs from Friday 10/31/2003 to Monday 11/03/2003. With delta +1,
        // the start must skip the weekend to Monday 11/03, and the end moves to Tuesday 11/04.
        taskArray[4].setStartDate(dateFormat.parse("10/31/2003"));
        taskArray[4].setEndDate(dateFormat.parse("11/03/2003"));
        mTaskService.setTaskData(taskArray[4], "Setting dates on 5-day-workweek task - initially runs friday - monday", new UserSessionKey[0]);

        // Task 5 runs Tuesday 11/04 to Friday 11/07. With delta +1, the start becomes Wednesday
        // 11/05 and the end jumps from Friday over the weekend to Monday 11/10.
        taskArray[5].setStartDate(dateFormat.parse("11/04/2003"));
        taskArray[5].setEndDate(dateFormat.parse("11/07/2003"));
        mTaskService.setTaskData(taskArray[5], "Setting dates on 5-day-workweek task - initially runs tues - friday", new UserSessionKey[0]);

        // Tasks 6 and 7 share the same dates across the year boundary but differ in
        // include-weekends. With delta +20, task 7's start moves to 01/20/2004, while task 6
        // counts only weekdays.
        taskArray[6].setStartDate(dateFormat.parse("12/31/2003"));
        taskArray[6].setEndDate(dateFormat.parse("01/05/2004"));
        mTaskService.setTaskData(taskArray[6], "Setting dates on 5-day-workweek task - Crosses year boundary", new UserSessionKey[0]);

        taskArray[7].setStartDate(dateFormat.parse("12/31/2003"));
        taskArray[7].setEndDate(dateFormat.parse("01/05/2004"));
        mTaskService.setTaskData(taskArray[7], "Setting dates on 7-day-workweek task - Crosses year boundary", new UserSessionKey[0]);

        // adjust the start and end date of the parent task and save the task
        Calendar cal = Calendar.getInstance();
        // The new root dates are the baseline moved by dayChange calendar days. For -11, the start
        // becomes 10/03/2003 and the end 10/09/2003.
        cal.setTime(originalStartDate);
        cal.add(Calendar.DATE, dayChange);
        Date newStartDate = cal.getTime();

        cal.setTime(originalEndDate);
        cal.add(Calendar.DATE, dayChange);
        Date newEndDate = cal.getTime();

        // The root was saved above, so it is reloaded before this second edit, which then works on
        // the stored copy.
        taskArray[0] = mTaskService.getTaskData(taskArray[0].key(), new UserSessionKey[0]);
        taskArray[0].setStartDate(newStartDate);
        taskArray[0].setEndDate(newEndDate);
        // The root is saved with its new dates before the shift. The checks after the shift expect
        // the shift itself to leave these root dates untouched.
        mTaskService.setTaskData(taskArray[0], "Set the new end date", new UserSessionKey[0]);

        // execute the shift dates
        Map result = mTaskService.executeShiftDatesForSuccesors(taskArray[0].key(), dayChange, new UserSessionKey[0]);

        // The result map is keyed by outcome category. Here every successor is expected to shift
        // cleanly, so "success" is the only key.
        assertEquals("Date shift result should have one category", 1, result.size());
        assertTrue("Date shift result should only contain the success category",
                   result.containsKey("success"));


        // Reloading after the shift gives the stored dates. taskArray still holds the dates as set
        // before the shift, and those serve as the baseline for comparison.
        TaskDO[] newTaskArray = new TaskDO[]
            {
                mTaskService.getTaskData(taskArray[0].key(), new UserSessionKey[0]),
                mTaskService.getTaskData(taskArray[1].key(), new UserSessionKey[0]),
                mTaskService.getTaskData(taskArray[2].key(), new UserSessionKey[0]),
                mTaskService.getTaskData(taskArray[3].key(), new UserSessionKey[0]),
                mTaskService.getTaskData(taskArray[4].key(), new UserSessionKey[0]),
                mTaskService.getTaskData(taskArray[5].key(), new UserSessionKey[0]),
                mTaskService.getTaskData(taskArray[6].key(), new UserSessionKey[0]),
                mTaskService.getTaskData(taskArray[7].key(), new UserSessionKey[0]),
            };

        // check that the parent did not change
        assertEquals("Root task start date was changed during date shift, delta=" + dayChange,
                     taskArray[0].getStartDate(), newTaskArray[0].getStartDate());
        // taskArray[0] holds the root as saved at the line above the shift call, so any difference
        // means the shift wrote to the root.
        assertEquals("Root task end date was changed during date shift, delta=" + dayChange,
                     taskArray[0].getEndDate(), newTaskArray[0].getEndDate());


        // check all other tasks to be sure that their dates were properly updated
        for (int i = 1; i < taskArray.length; i++)
        {
            // For a five-day task, the expected date comes from business-day stepping. For
            // example, delta -11 on task 4's start, Friday 10/31/2003, steps back eleven weekdays
            // past two weekends to Thursday 10/16/2003.
            TaskDO origTask = taskArray[i];
            TaskDO newTask = newTaskArray[i];

            // A missing start date must stay missing rather than being created by the shift.
            if (origTask.getStartDate() == null)
            {
                assertNull("Null start date was modified during date shift, task=" + i + ", delta=" + dayChange,
                           newTask.getStartDate());
            }
            else
            {
                // check that the date has been modifed as expected
                assertDateDifference("Date shift did not alter start date correctly, task=" + i + ", delta=" +
                                     dayChange, dayChange, origTask.getStartDate(), newTask.getStartDate(),
                                     origTask.getIncludeWeekends());
            }


            // The same rule applies to end dates, which matters for tasks 2 and 3 because their
            // end dates are null.
            if (origTask.getEndDate() == null)
            {
                assertNull("Null end date was modified during date shift", newTask.getEndDate());
            }
            else
            {
                // check that the date has been modifed as expected
                assertDateDifference("Date shift did not alter end date correctly, task=" + i + ", delta=" + dayChange,
                                     dayChange, origTask.getEndDate(), newTask.getEndDate(), origTask.getIncludeWeekends());
            }
        }

    }


    /**
     * Previews a shift over the chain 0 → 1 → {2, 3}, where task 2 has no dates and task 3 has
     * only a start date. The preview must sort the successors into categories without changing the
     * root.
     */
    public void testCascadingDateChangePreview()
        throws Exception
    {
        setUpSession(true);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");


        // create test tasks
        TaskDO[] taskArray = new TaskDO[4];
        // All four tasks share the title "test1", so the assertions below tell them apart by id
        // only.
        taskArray[0] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[1] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[2] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[3] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);

        // set original start and end date for the root task
        Date originalEndDate = dateFormat.parse("10/20/2003");
        taskArray[0].setStartDate(dateFormat.parse("10/14/2003"));
        taskArray[0].setEndDate(originalEndDate);
        mTaskService.setTaskData(taskArray[0], "Setting dates", new UserSessionKey[0]);

        // set up the successor tasks
        taskArray[1].setStartDate(dateFormat.parse("10/25/2003"));
        taskArray[1].setEndDate(dateFormat.parse("10/30/2003"));
        mTaskService.setTaskData(taskArray[1], "Setting dates", new UserSessionKey[0]);

        // Task 2 has both dates cleared, so it is expected under the "error.noStartDate" category.
        taskArray[2].setStartDate(null);
        taskArray[2].setEndDate(null);
        mTaskService.setTaskData(taskArray[2], "Setting dates", new UserSessionKey[0]);

        // Task 3 has a start date but no end date. It is still expected under "success", so a
        // missing end date alone does not block a shift.
        taskArray[3].setStartDate(dateFormat.parse("10/21/2003"));
        taskArray[3].setEndDate(null);
        mTaskService.setTaskData(taskArray[3], "Setting dates", new UserSessionKey[0]);

        // create the dependencies
        mTaskService.createTaskDependency(taskArray[0].getId(), taskArray[1].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[2].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[3].getId(), new UserSessionKey[0]);

        // get the tasks so we can re-use them
        taskArray[0] = mTaskService.getTaskData(taskArray[0].key(), new UserSessionKey[0]);

        // adjust the date
        int dayChange = 1;
        // The root's end moves one calendar day, from 10/20/2003 to 10/21/2003, while its start
        // stays 10/14/2003.
        Calendar cal = Calendar.getInstance();
        cal.setTime(originalEndDate);
        cal.add(Calendar.DATE, dayChange);
        Date newEndDate = cal.getTime();
        taskArray[0].setEndDate(newEndDate);
        mTaskService.setTaskData(taskArray[0], "Set the new end date", new UserSessionKey[0]);

        // preview the shift dates
        Map result = mTaskService.previewShiftDatesForSuccesors(taskArray[0].key(), dayChange, new UserSessionKey[0]);

        // Two categories are expected: tasks 1 and 3 under "success" and task 2 under
        // "error.noStartDate".
        assertEquals("Date shift result should have 2 categories", 2, result.size());
        assertTrue("Date shift result should contain the success category",
                   result.containsKey("success"));
        assertTrue("Date shift result should contain the no-start-date category",
                   result.containsKey("error.noStartDate"));

        // check that the parent was not changed
        TaskDO newTask0 = mTaskService.getTaskData(taskArray[0].key(), new UserSessionKey[0]);
        // The root is compared against the copy saved just before the preview, so any change here
        // would come from the preview itself.
        assertEquals("Root task start date was changed during date shift", taskArray[0].getStartDate(),
                     newTask0.getStartDate());
        assertEquals("Root task end date was changed during date shift", taskArray[0].getEndDate(),
                     newTask0.getEndDate());


        // Each category value is a List of TaskDateShiftRow, cast from the raw Map.
        List shiftedTasks = (List)result.get("success");
        assertEquals("Incorrect number of successful tasks in preview", 2, shiftedTasks.size());
        Iterator iterator = shiftedTasks.iterator();
        while (iterator.hasNext())
        {
            // Each row in the success list must carry the id of task 1 or task 3.
            TaskDateShiftRow taskDataRow = (TaskDateShiftRow)iterator.next();
            assertTrue("Missing parent successor task",
                       taskDataRow.getId().equals(taskArray[1].getId()) ||
                       taskDataRow.getId().equals(taskArray[3].getId()));
        }

        List noStartDateTasks = (List)result.get("error.noStartDate");
        assertEquals("Incorrect number of noStartDate tasks in preview", 1, noStartDateTasks.size());
        iterator = noStartDateTasks.iterator();
        while (iterator.hasNext())
        {
            TaskDateShiftRow taskDataRow = (TaskDateShiftRow)iterator.next();
            assertTrue("Missing parent successor task",
                       taskDataRow.getId().equals(taskArray[2].getId()));
        }
    }

    /**
     * Shifts a chain that crosses from project 1 into project 2. The test first previews and then
     * executes a four-day shift, and checks the listed tasks and their stored dates after
     * execution.
     */
    public void testCascadingDateShift1()
        throws Exception
    {
        setUpSession(true);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

        // Tasks 0 to 2 go into project 1's group and tasks 3 to 5 into project 2's, so the
        // dependency chain crosses projects between task 2 and task 3.
        TaskDO[] taskArray = new TaskDO[6];
        taskArray[0] = createTestTask("proj1 test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[1] = createTestTask("proj1 test2", "Foo", mTaskGroup1, null, true, null);
        taskArray[2] = createTestTask("proj1 test3", "Foo", mTaskGroup1, null, true, null);

        taskArray[3] = createTestTask("proj2 test1", "Foo", mTaskGroup2, null, true, null);
        taskArray[4] = createTestTask("proj2 test2", "Foo", mTaskGroup2, null, true, null);
        taskArray[5] = createTestTask("proj2 test3", "Foo", mTaskGroup2, null, true, null);


        // task1 - a
        taskArray[0].setStartDate(dateFormat.parse("03/08/2003"));
        taskArray[0].setEndDate(dateFormat.parse("03/10/2003"));
        mTaskService.setTaskData(taskArray[0], "comment", new UserSessionKey[0]);
        // Each task is reloaded after saving, so later comparisons use the stored copy. This also
        // holds for task 4, whose end date is null.
        taskArray[0] = mTaskService.getTaskData(taskArray[0].key(), new UserSessionKey[0]);

        // task2 - a
        taskArray[1].setStartDate(dateFormat.parse("03/10/2003"));
        taskArray[1].setEndDate(dateFormat.parse("03/15/2003"));
        mTaskService.setTaskData(taskArray[1], "comment", new UserSessionKey[0]);
        taskArray[1] = mTaskService.getTaskData(taskArray[1].key(), new UserSessionKey[0]);


        // task3 - a
        taskArray[2].setStartDate(dateFormat.parse("03/14/2003"));
        taskArray[2].setEndDate(dateFormat.parse("03/18/2003"));
        mTaskService.setTaskData(taskArray[2], "comment", new UserSessionKey[0]);
        taskArray[2] = mTaskService.getTaskData(taskArray[2].key(), new UserSessionKey[0]);


        // task4 - a
        taskArray[3].setStartDate(dateFormat.parse("03/18/2003"));
        taskArray[3].setEndDate(dateFormat.parse("03/20/2003"));
        mTaskService.setTaskData(taskArray[3], "comment", new UserSessionKey[0]);
        taskArray[3] = mTaskService.getTaskData(taskArray[3].key(), new UserSessionKey[0]);

        // task5 - a
        taskArray[4].setStartDate(dateFormat.parse("03/20/2003"));
        // Task 4 is given no end date; the later check expects that null end date to survive the
        // shift.
        taskArray[4].setEndDate(null);
        mTaskService.setTaskData(taskArray[4], "comment", new UserSessionKey[0]);
        taskArray[4] = mTaskService.getTaskData(taskArray[4].key(), new UserSessionKey[0]);

        // task6 - a
        taskArray[5].setStartDate(dateFormat.parse("03/21/2003"));
        taskArray[5].setEndDate(dateFormat.parse("03/23/2003"));
        mTaskService.setTaskData(taskArray[5], "comment", new UserSessionKey[0]);
        taskArray[5] = mTaskService.getTaskData(taskArray[5].key(), new UserSessionKey[0]);


        // create the task dependencies
        mTaskService.createTaskDependency(taskArray[0].getId(), taskArray[1].getId(), new UserSessionKey[0]);
        // The full dependency set is 0 → 1 and 0 → 2 → 3 → 4 → 5, which mixes a direct successor
        // with a longer chain.
        mTaskService.createTaskDependency(taskArray[0].getId(), taskArray[2].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[2].getId(), taskArray[3].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[3].getId(), taskArray[4].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[4].getId(), taskArray[5].getId(), new UserSessionKey[0]);

        // adjust the date
        int dayChange = 4;
        // The root's end moves four calendar days, from 03/10/2003 to 03/14/2003, while its start
        // stays 03/08/2003.
        Calendar cal = Calendar.getInstance();
        cal.setTime(taskArray[0].getEndDate());
        cal.add(Calendar.DATE, dayChange);
        taskArray[0].setEndDate(cal.getTime());
        mTaskService.setTaskData(taskArray[0], "change the end date", new UserSessionKey[0]);

        // do a preview
        Map previewResult = mTaskService.previewShiftDatesForSuccesors(taskArray[0].key(), dayChange, new UserSessionKey[0]);
        // The preview is expected to produce only the "success" category.
        assertEquals("Expected only one category in preview results", 1, previewResult.size());
        assertTrue("Expected only succeess category in preview results",
                   previewResult.containsKey("success"));
        List previewList = (List)previewResult.get("success");
        // Four rows are expected, and the loop below looks for tasks 1 to 4. Task 5, the successor
        // of task 4, is not among the tasks checked.
        assertEquals("Incorrect number of tasks in preview results", 4, previewList.size());
        // check that the right tasks were in the results
        for (int i = 1; i < 5; i++)
        {
            // Each expected task is matched by id through a linear scan of the result rows.
            TaskDO taskDO = taskArray[i];
            boolean found = false;
            Iterator resultIter = previewList.iterator();
            while (resultIter.hasNext())
            {
                TaskDateShiftRow resultTask = (TaskDateShiftRow)resultIter.next();
                // The scan stops at the first matching id; a task with no match fails the
                // assertion after the loop.
                if (resultTask.getId().equals(taskDO.getId()))
                {
                    found = true;
                    break;
                }
            }
            assertTrue("Could not find task " + i + "in results", found);
        }


        // now actually do the shift
        Map executionResult = mTaskService.executeShiftDatesForSuccesors(taskArray[0].key(), dayChange, new UserSessionKey[0]);
        // Execution is expected to return the same single category and the same four tasks as the
        // preview.
        assertEquals("Expected only one category in preview results", 1, executionResult.size());
        assertTrue("Expected only succeess category in preview results",
                   executionResult.containsKey("success"));
        List executeResultList = (List)executionResult.get("success");
        assertEquals("Incorrect number of tasks in preview results", 4, executeResultList.size());

        // check that the right tasks were in the results
        for (int i = 1; i < 5; i++)
        {
            TaskDO taskDO = taskArray[i];
            boolean found = false;
            Iterator resultIter = executeResultList.iterator();
            while (resultIter.hasNext())
            {
                TaskDateShiftRow resultTaskRow = (TaskDateShiftRow)resultIter.next();
                if (resultTaskRow.getId().equals(taskDO.getId()))
                {
                    found = true;
                    break;
                }
            }
            assertTrue("Could not find task " + i + "in results", found);

            // taskDO holds the dates read before both the preview and the execution, so each check
            // expects a single four-day shift in total. For example, task 1's start moves from
            // 03/10/2003 to 03/14/2003.
            TaskDO newData = mTaskService.getTaskData(taskDO.key(), new UserSessionKey[0]);

            if (taskDO.getStartDate() == null)
            {
                assertNull("Null start date was modified for task " + i, newData.getStartDate());
            }
            else
            {
                // check that the dates have been modifed as expected
                assertDateDifference("Start date was not shifted for task " + i, dayChange,
                                     taskDO.getStartDate(), newData.getStartDate(), true);
            }


            if (taskDO.getEndDate() == null)
            {
                assertNull("Null end date was modified for task " + i, newData.getEndDate());
            }
            else
            {
                assertDateDifference("End date was not shifted for task " + i, dayChange,
                                     taskDO.getEndDate(), newData.getEndDate(), true);
            }
        }


    }

    /**
     * Puts start and end dates of project 1 tasks under change approval. It then previews a shift
     * as a user with only view and edit rights and expects the affected task to be reported as a
     * pending change.
     */
    public void testCascadingDateChangeChangeApproval()
        throws Exception
    {
        setUpSession(true);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");


        // set the change approval fields
        mChangeApprovalService.setApprovalFields(TaskType.getType(), mProjectData1.getPath().getPathString(),
                                                 new String[]{"startDate", "endDate"}, new UserSessionKey[0]);

        // create test tasks
        TaskDO[] taskArray = new TaskDO[7];
        // Seven tasks sharing the title "test1" go into project 1's group. Only tasks 0 to 4 take
        // part in the dependencies below.
        taskArray[0] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[1] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[2] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[3] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[4] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[5] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[6] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);

        // create a role for editing tasks in project 1
        RBACService rbacService = ServiceUtil.getRBACService();
        // Role for project 1 with task view and edit on the wildcard resource. Unlike the role in
        // the cross-project approval test, it gets no change-administration operation.
        RoleDO role1 = rbacService.createRole("View Tasks", mProjectPath1,
                                              "view tasks inside of the project", new UserSessionKey[0]);
        // Casting through Object lets the compiler accept the conversion from the id type; at run
        // time it throws ClassCastException unless the id object is a RoleKey.
        rbacService.addOperation((RoleKey)(Object)role1.getId(), TaskType.CATEGORY_VIEW.VIEW,
                                 Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addOperation((RoleKey)(Object)role1.getId(), TaskType.CATEGORY_EDIT.EDIT,
                                 Resource.WILDCARD, new UserSessionKey[0]);


        // add the user as a project member in project 1
        addProjectMember(mProjectId1, mUserData1.getUsername());
        // mUserData1 becomes a member of project 1 and holds the role there, which is the only
        // grant the preview below runs under.
        addUser(mUserData1.getUsername(), (RoleKey)(Object)role1.getId(), mProjectPath1);


        // original end date
        Date originalEndDate = dateFormat.parse("10/20/2003");


        // create the dependencies
        mTaskService.createTaskDependency(taskArray[0].getId(), taskArray[1].getId(), new UserSessionKey[0]);
        // The tree is 0 → 1 → 2 → 3 and 1 → 4, so tasks 2, 3 and 4 all lie beyond task 1.
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[2].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[2].getId(), taskArray[3].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[4].getId(), new UserSessionKey[0]);

        // get the tasks so we can re-use them
        taskArray[1] = mTaskService.getTaskData(taskArray[1].key(), new UserSessionKey[0]);

        // adjust the start and end date of task 1
        int dayChange = 1;
        // Task 1, not the root, gets both its start and its end set to 10/21/2003. This save still
        // runs as the session user set up earlier.
        Calendar cal = Calendar.getInstance();
        cal.setTime(originalEndDate);
        cal.add(Calendar.DATE, dayChange);
        Date newEndDate = cal.getTime();
        taskArray[1].setEndDate(newEndDate);
        taskArray[1].setStartDate(newEndDate);
        mTaskService.setTaskData(taskArray[1], "Set the new end date", new UserSessionKey[0]);

        // The switch to mUserData1 happens after the edit, so only the preview runs with the
        // restricted role.
        mAuthenticationService.setCurrentUser(mUserData1);

        // preview the shift dates
        Map result = mTaskService.previewShiftDatesForSuccesors(taskArray[0].key(), dayChange, new UserSessionKey[0]);

        // With start and end dates under approval and no change-administration right, the test
        // expects the single category "success.pendingChange", holding only task 1.
        assertEquals("Date shift result should have one category", 1, result.size());
        assertTrue("Date shift result should contain the success change approval category",
                   result.containsKey("success.pendingChange"));

        List shiftedTasks = (List)result.get("success.pendingChange");
        assertEquals("Incorrect number of successful tasks in preview", 1, shiftedTasks.size());
        Iterator iterator = shiftedTasks.iterator();
        while (iterator.hasNext())
        {
            TaskDateShiftRow taskDataRow = (TaskDateShiftRow)iterator.next();
            assertTrue("Missing parent successor task",
                       taskDataRow.getId().equals(taskArray[1].getId()));
        }

    }


    /**
     * Puts both projects under change approval. The user can administer changes only in project 1,
     * so the preview is expected to split the successors between "success" and
     * "success.pendingChange" at the project boundary.
     */
    public void testCascadingDateChangeCrossProjectChangeApproval()
        throws Exception
    {
        setUpSession(true);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

        // set the change approval fields
        mChangeApprovalService.setApprovalFields(TaskType.getType(), mProjectData1.getPath().getPathString(),
                                                 new String[]{"startDate", "endDate"}, new UserSessionKey[0]);
        // Project 2 gets the same approval fields as project 1, so the difference in outcome comes
        // from the user's roles, not from the approval configuration.
        mChangeApprovalService.setApprovalFields(TaskType.getType(), mProjectData2.getPath().getPathString(),
                                                 new String[]{"startDate", "endDate"}, new UserSessionKey[0]);

        // create test tasks
        TaskDO[] taskArray = new TaskDO[7];
        // Tasks 2 and 4 are placed in project 2's group and the rest in project 1's.
        taskArray[0] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[1] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[2] = createTestTask("test1", "Foo", mTaskGroup2, null, true, null);
        taskArray[3] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[4] = createTestTask("test1", "Foo", mTaskGroup2, null, true, null);
        taskArray[5] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);

        // create a role for administering tasks in project 1
        RBACService rbacService = ServiceUtil.getRBACService();
        // The project 1 role adds admin on task folders and change administration on top of view
        // and edit. It is the role under which project 1 tasks are expected to shift directly.
        RoleDO adminRole = rbacService.createRole("View Tasks", mProjectPath1,
                                              "view tasks inside of the project", new UserSessionKey[0]);
        rbacService.addOperation((RoleKey)(Object)adminRole.getId(), TaskType.CATEGORY_VIEW.VIEW,
                                 Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addOperation((RoleKey)(Object)adminRole.getId(), TaskType.CATEGORY_EDIT.EDIT,
                                 Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addOperation((RoleKey)(Object)adminRole.getId(), TaskAppFolderType.CATEGORY_ADMIN.ADMIN,
                                 Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addOperation((RoleKey)(Object)adminRole.getId(), TaskType.CATEGORY_EDIT.ADMINISTER_CHANGE,
                                 Resource.WILDCARD, new UserSessionKey[0]);


        // add the user as a project member in project 1
        addProjectMember(mProjectId1, mUserData1.getUsername());
        addUser(mUserData1.getUsername(), (RoleKey)(Object)adminRole.getId(), mProjectPath1);


        // create a role for editing tasks in project 2
        RoleDO editRole = rbacService.createRole("View Tasks", mProjectPath2,
                                              "view tasks inside of the project", new UserSessionKey[0]);
        // The project 2 role has only view and edit, so changes to approval fields there are
        // expected to become pending.
        rbacService.addOperation((RoleKey)(Object)editRole.getId(), TaskType.CATEGORY_VIEW.VIEW,
                                 Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addOperation((RoleKey)(Object)editRole.getId(), TaskType.CATEGORY_EDIT.EDIT,
                                 Resource.WILDCARD, new UserSessionKey[0]);

        // add the user as a project member in project 2
        addProjectMember(mProjectId2, mUserData1.getUsername());
        addUser(mUserData1.getUsername(), (RoleKey)(Object)editRole.getId(), mProjectPath2);



        // original end date for the root task
        Date originalEndDate = dateFormat.parse("10/20/2003");



        // create the dependencies
        mTaskService.createTaskDependency(taskArray[0].getId(), taskArray[1].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[2].getId(), new UserSessionKey[0]);  // approval boundary
        // Tasks 3 and 4 follow task 2, beyond the approval boundary, while task 5 follows task 1
        // inside project 1.
        mTaskService.createTaskDependency(taskArray[2].getId(), taskArray[3].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[2].getId(), taskArray[4].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[5].getId(), new UserSessionKey[0]);

        // get the tasks so we can re-use them
        taskArray[0] = mTaskService.getTaskData(taskArray[0].key(), new UserSessionKey[0]);

        // adjust the start and end date of the root task
        int dayChange = 1;
        Calendar cal = Calendar.getInstance();
        cal.setTime(originalEndDate);
        cal.add(Calendar.DATE, dayChange);
        Date newEndDate = cal.getTime();
        // The root's start and end are both set to 10/21/2003, one day after the original end
        // date.
        taskArray[0].setEndDate(newEndDate);
        taskArray[0].setStartDate(newEndDate);
        mTaskService.setTaskData(taskArray[0], "Set the new end date", new UserSessionKey[0]);

        // The preview runs as mUserData1, so that user's two project roles decide the categories.
        mAuthenticationService.setCurrentUser(mUserData1);

        // preview the shift dates
        Map result = mTaskService.previewShiftDatesForSuccesors(taskArray[0].key(), dayChange, new UserSessionKey[0]);

        // The test expects tasks 1 and 5 under "success" and task 2 under "success.pendingChange".
        // Given the size checks, tasks 3 and 4 appear in neither list.
        assertEquals("Date shift result should have two categories", 2, result.size());
        assertTrue("Date shift result should contain the success change approval category",
                   result.containsKey("success.pendingChange"));
        assertTrue("Date shift result should contain the success change category",
                   result.containsKey("success"));

        List shiftedTasks = (List)result.get("success");
        assertEquals("Incorrect number of successful tasks in preview", 2, shiftedTasks.size());
        Iterator iterator = shiftedTasks.iterator();
        while (iterator.hasNext())
        {
            TaskDateShiftRow taskDataRow = (TaskDateShiftRow)iterator.next();
            assertTrue("Missing parent successor task",
                       taskDataRow.getId().equals(taskArray[1].getId()) ||
                       taskDataRow.getId().equals(taskArray[5].getId()));
        }


        // Only task 2, the first task across the boundary, is expected in the pending list.
        List shiftedChangeApprovalTasks = (List)result.get("success.pendingChange");
        assertEquals("Incorrect number of successful tasks in preview", 1, shiftedChangeApprovalTasks.size());
        iterator = shiftedChangeApprovalTasks.iterator();
        while (iterator.hasNext())
        {
            TaskDateShiftRow taskDataRow = (TaskDateShiftRow)iterator.next();
            assertTrue("Missing parent successor task",
                       taskDataRow.getId().equals(taskArray[2].getId()));
        }

    }


    /**
     * Same dependency layout as the cross-project approval test, but with approval turned off.
     * Here project 2 grants only view, so the task across the boundary is expected under
     * "error.rbac" instead.
     */
    public void testCascadingDateChangeCrossProjectRbac()
        throws Exception
    {
        setUpSession(true);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

        // turn off the change approval fields
        mChangeApprovalService.setApprovalFields(TaskType.getType(), mProjectData1.getPath().getPathString(),
                                                 new String[0], new UserSessionKey[0]);
        // Empty field arrays turn approval off for both projects, so only permissions can separate
        // the outcomes.
        mChangeApprovalService.setApprovalFields(TaskType.getType(), mProjectData2.getPath().getPathString(),
                                                 new String[0], new UserSessionKey[0]);

        // create test tasks
        TaskDO[] taskArray = new TaskDO[7];
        // Tasks 2 and 4 go into project 2's group, as in the approval test.
        taskArray[0] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[1] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[2] = createTestTask("test1", "Foo", mTaskGroup2, null, true, null);
        taskArray[3] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);
        taskArray[4] = createTestTask("test1", "Foo", mTaskGroup2, null, true, null);
        taskArray[5] = createTestTask("test1", "Foo", mTaskGroup1, null, true, null);

        // create a role for editing tasks in project 1
        RBACService rbacService = ServiceUtil.getRBACService();
        // The project 1 role has view and edit only; without approval fields, edit alone is
        // expected to let tasks 1 and 5 shift.
        RoleDO adminRole = rbacService.createRole("View Tasks", mProjectPath1,
                                              "view tasks inside of the project", new UserSessionKey[0]);
        rbacService.addOperation((RoleKey)(Object)adminRole.getId(), TaskType.CATEGORY_VIEW.VIEW,
                                 Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addOperation((RoleKey)(Object)adminRole.getId(), TaskType.CATEGORY_EDIT.EDIT,
                                 Resource.WILDCARD, new UserSessionKey[0]);


        // add the user as a project member in project 1
        addProjectMember(mProjectId1, mUserData1.getUsername());
        addUser(mUserData1.getUsername(), (RoleKey)(Object)adminRole.getId(), mProjectPath1);


        // create a role for only viewing tasks in project 2
        RoleDO editRole = rbacService.createRole("View Tasks", mProjectPath2,
                                              "view tasks inside of the project", new UserSessionKey[0]);
        // The project 2 role gets view only, with no edit operation.
        rbacService.addOperation((RoleKey)(Object)editRole.getId(), TaskType.CATEGORY_VIEW.VIEW,
                                 Resource.WILDCARD, new UserSessionKey[0]);

        // add the user as a project member in project 2
        addProjectMember(mProjectId2, mUserData1.getUsername());
        addUser(mUserData1.getUsername(), (RoleKey)(Object)editRole.getId(), mProjectPath2);



        // original end date for the root task
        Date originalEndDate = dateFormat.parse("10/20/2003");



        // create the dependencies
        mTaskService.createTaskDependency(taskArray[0].getId(), taskArray[1].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[2].getId(), new UserSessionKey[0]);  // project boundary
        // Tasks 3 and 4 hang off task 2 in project 2, and task 5 hangs off task 1 in project 1.
        mTaskService.createTaskDependency(taskArray[2].getId(), taskArray[3].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[2].getId(), taskArray[4].getId(), new UserSessionKey[0]);
        mTaskService.createTaskDependency(taskArray[1].getId(), taskArray[5].getId(), new UserSessionKey[0]);

        // get the tasks so we can re-use them
        taskArray[0] = mTaskService.getTaskData(taskArray[0].key(), new UserSessionKey[0]);

        // adjust the start and end date of the root task
        int dayChange = 1;
        Calendar cal = Calendar.getInstance();
        cal.setTime(originalEndDate);
        cal.add(Calendar.DATE, dayChange);
        Date newEndDate = cal.getTime();
        taskArray[0].setEndDate(newEndDate);
        taskArray[0].setStartDate(newEndDate);
        mTaskService.setTaskData(taskArray[0], "Set the new end date", new UserSessionKey[0]);

        mAuthenticationService.setCurrentUser(mUserData1);

        // preview the shift dates
        Map result = mTaskService.previewShiftDatesForSuccesors(taskArray[0].key(), dayChange, new UserSessionKey[0]);

        // The expected outcome is task 2 under "error.rbac" and tasks 1 and 5 under "success".
        // Given the size checks, tasks 3 and 4 appear in neither list.
        assertEquals("Date shift result should have two categories", 2, result.size());
        assertTrue("Date shift result should contain the success change approval category",
                   result.containsKey("error.rbac"));
        assertTrue("Date shift result should contain the success change category",
                   result.containsKey("success"));

        List shiftedTasks = (List)result.get("success");
        assertEquals("Incorrect number of successful tasks in preview", 2, shiftedTasks.size());
        Iterator iterator = shiftedTasks.iterator();
        while (iterator.hasNext())
        {
            TaskDateShiftRow taskDataRow = (TaskDateShiftRow)iterator.next();
            assertTrue("Missing parent successor task",
                       taskDataRow.getId().equals(taskArray[1].getId()) ||
                       taskDataRow.getId().equals(taskArray[5].getId()));
        }


        // Only task 2 is expected in the permission error list.
        List rbacErrorTasks = (List)result.get("error.rbac");
        assertEquals("Incorrect number of rbac error tasks in preview", 1, rbacErrorTasks.size());
        iterator = rbacErrorTasks.iterator();
        while (iterator.hasNext())
        {
            TaskDateShiftRow taskDataRow = (TaskDateShiftRow)iterator.next();
            assertTrue("Missing parent successor task",
                       taskDataRow.getId().equals(taskArray[2].getId()));
        }
    }


    /**
     * Checks that a pending change on a task shows up for the task's own group and its parent
     * group, but not for a sibling group.
     */
    public void testHasTasksWithPendingChanges()
        throws Exception
    {
        // Two sibling groups sit under project 1's application folder, and a third group is nested
        // inside the first. The task lives in the nested group.
        TaskGroupDO baseTaskGroupDO = mTaskService.createTaskGroup(
            TaskMgrApplication.getApplicationFolder(mProjectPath1),
            "baseGroupName", "Base Group Title", "Base Group Description", new UserSessionKey[0]);

        TaskGroupDO base2TaskGroupDO = mTaskService.createTaskGroup(
            TaskMgrApplication.getApplicationFolder(mProjectPath1),
            "base2GroupName", "Base2 Group Title", "Base2 Group Description", new UserSessionKey[0]);


        TaskGroupDO taskGroupDO = mTaskService.createTaskGroup(
            baseTaskGroupDO.getPath(),
            "groupName", "Group Title", "Group Description", new UserSessionKey[0]);

        // The task has no dates, so the weekend check has nothing to reject even though it is
        // seven-day.
        TaskDO taskDO = mTaskService.createTask(taskGroupDO.getPath(),
                                                "title",
                                                "description",
                                                1, // priority
                                                0,
                                                0,
                                                null,
                                                null,  // start date
                                                null,  // end date
                                                null,  // assignedTo
                                                "Complete", // status
                                                true,  // includeWeekends
                                                new UserSessionKey[0]);


        // create a role for editing tasks in project 1
        RBACService rbacService = ServiceUtil.getRBACService();
        // Role for project 1 with task view and edit on the wildcard resource, assigned to
        // mUserData1 below.
        RoleDO roleData = rbacService.createRole("View Tasks", mProjectPath1,
                                              "view tasks inside of the project", new UserSessionKey[0]);
        rbacService.addOperation((RoleKey)(Object)roleData.getId(), TaskType.CATEGORY_VIEW.VIEW,
                                 Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addOperation((RoleKey)(Object)roleData.getId(), TaskType.CATEGORY_EDIT.EDIT,
                                 Resource.WILDCARD, new UserSessionKey[0]);


        // add the user as a project member in project 1
        addProjectMember(mProjectId1, mUserData1.getUsername());
        addUser(mUserData1.getUsername(), (RoleKey)(Object)roleData.getId(), mProjectPath1);

        // The status edit below runs as mUserData1 under this role.
        mAuthenticationService.setCurrentUser(mUserData1);



        // Before any edit, none of the three groups is expected to report pending changes.
        assertFalse("should be no pending changes in base task group",
                    mTaskService.hasTasksWithPendingChanges(baseTaskGroupDO.getPath(), new UserSessionKey[0]));

        assertFalse("should be no pending changes in task group",
                    mTaskService.hasTasksWithPendingChanges(taskGroupDO.getPath(), new UserSessionKey[0]));

        assertFalse("should be no pending changes in base task group 2",
                    mTaskService.hasTasksWithPendingChanges(base2TaskGroupDO.getPath(), new UserSessionKey[0]));

        // mUserData1 edits the status through setTaskData. The assertions below expect this to
        // leave a pending change that is visible from the task's group and from its parent group.
        taskDO.setStatus("OK");
        mTaskService.setTaskData(taskDO, "foo", new UserSessionKey[0]);

        assertTrue("should be pending changes in base task group",
                   mTaskService.hasTasksWithPendingChanges(baseTaskGroupDO.getPath(), new UserSessionKey[0]));

        assertTrue("should be pending changes in task group",
                   mTaskService.hasTasksWithPendingChanges(taskGroupDO.getPath(), new UserSessionKey[0]));

        // The sibling group holds none of the edited tasks and is expected to stay false after the
        // edit.
        assertFalse("should be no pending changes in base task group 2",
                    mTaskService.hasTasksWithPendingChanges(base2TaskGroupDO.getPath(), new UserSessionKey[0]));
    }

    /**
     * Creates five-day tasks with a Sunday in the start, end or both positions. It expects
     * InvalidWeekendDateException to flag exactly the positions that fall on the weekend.
     */
    public void testCreateTaskNotIncludeWeekends()
        throws Exception
    {
        UserDO testUser = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(testUser);

        TaskGroupDO taskGroupDO = mTaskService.createTaskGroup(
            TaskMgrApplication.getApplicationFolder(mProjectPath1),
            "baseGroupName", "Base Group Title", "Base Group Description", new UserSessionKey[0]);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        // Creation must fail whichever date position holds this Sunday, because includeWeekends is
        // false in each case below.
        Date weekendDate = dateFormat.parse("02/20/2005");  // Sunday

        // test create with only start weekend date
        try
        {
            // Only the start date is a Sunday here, so the exception must mark the start as
            // invalid and the end as valid.
            mTaskService.createTask(taskGroupDO.getPath(),
                                    "title",
                                    "description",
                                    1, // priority
                                    0,
                                    0,
                                    null,
                                    weekendDate,  // start date
                                    null,   // end date
                                    null,  // assignedTo
                                    "Complete", // status
                                    false,  // includeWeekends
                                    new UserSessionKey[0]);
            fail("Created a task with a weekend start date when includeWeekends is false");
        }
        catch (InvalidWeekendDateException e)
        {
            // Both flags are checked so the exception names the right position and not just any
            // weekend date.
            assertTrue("Start date", e.isStartDateInvalid());
            assertFalse("End date", e.isEndDateInvalid());
        }

        // test create with only end weekend date
        try
        {
            // The mirror case: only the end date is a Sunday.
            mTaskService.createTask(taskGroupDO.getPath(),
                                    "title",
                                    "description",
                                    1, // priority
                                    0,
                                    0,
                                    null,
                                    null,  // start date
                                    weekendDate,   // end date
                                    null,  // assignedTo
                                    "Complete", // status
                                    false,  // includeWeekends
                                    new UserSessionKey[0]);
            fail("Created a task with a weekend end date when includeWeekends is false");
        }
        catch (InvalidWeekendDateException e)
        {
            // Only the end flag is expected to be set, because the start is null.
            assertFalse("Start date", e.isStartDateInvalid());
            assertTrue("End date", e.isEndDateInvalid());
        }

        // test create with both weekend date
        try
        {
            mTaskService.createTask(taskGroupDO.getPath(),
                                    "title",
                                    "description",
                                    1, // priority
                                    0,
                                    0,
                                    null,
                                    weekendDate,  // start date
                                    weekendDate,   // end date
                                    null,  // assignedTo
                                    "Complete", // status
                                    false,  // includeWeekends
                                    new UserSessionKey[0]);
            fail("Created a task with a weekend end date when includeWeekends is false");
        }
        catch (InvalidWeekendDateException e)
        {
            // With both dates on the Sunday, both flags are expected.
            assertTrue("Start date", e.isStartDateInvalid());
            assertTrue("End date", e.isEndDateInvalid());
        }
    }


    /**
     * Same weekend rule as the create test, but applied to setTaskData on an existing five-day
     * task. It also covers switching the flag back to five-day while the dates are on a weekend.
     */
    public void testSetTaskNotIncludeWeekends()
        throws Exception
    {
        UserDO testUser = createTestSuperUser("task");
        mAuthenticationService.setCurrentUser(testUser);

        TaskGroupDO taskGroupDO = mTaskService.createTaskGroup(
            TaskMgrApplication.getApplicationFolder(mProjectPath1),
            "baseGroupName", "Base Group Title", "Base Group Description", new UserSessionKey[0]);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        // A Friday-to-Monday span is valid for a five-day task even though it encloses a weekend,
        // because neither end date falls on it.
        Date friday = dateFormat.parse("02/18/2005");  // Friday
        Date sunday = dateFormat.parse("02/20/2005");  // Sunday
        Date monday = dateFormat.parse("02/21/2005");  // Monday


        // Creation is expected to succeed, giving the set cases below a stored, valid baseline.
        TaskDO taskDO = mTaskService.createTask(taskGroupDO.getPath(),
                                                "title",
                                                "description",
                                                1, // priority
                                                0,
                                                0,
                                                null,
                                                friday,  // start date
                                                monday,   // end date
                                                null,  // assignedTo
                                                "Complete", // status
                                                false,  // includeWeekends
                                                new UserSessionKey[0]);

        // test set with only start weekend date
        try
        {

            // Only the start date is moved to Sunday, so only the start flag is expected.
            taskDO.setStartDate(sunday);
            mTaskService.setTaskData(taskDO, "no comment", new UserSessionKey[0]);
            fail("can't set data with a weekend start date");

        }
        catch (InvalidWeekendDateException e)
        {
            assertTrue("Start date", e.isStartDateInvalid());
            assertFalse("End date", e.isEndDateInvalid());
        }


        // Reloading discards the Sunday start left on the local object by the failed save, so the
        // next case changes only the end date.
        taskDO = mTaskService.getTaskData(taskDO.key(), new UserSessionKey[0]);
        // test set with only end weekend date
        try
        {

            taskDO.setEndDate(sunday);
            mTaskService.setTaskData(taskDO, "no comment", new UserSessionKey[0]);
            fail("can't set data with a weekend end date");

        }
        catch (InvalidWeekendDateException e)
        {
            assertFalse("Start date", e.isStartDateInvalid());
            assertTrue("End date", e.isEndDateInvalid());
        }


        // The object is reloaded again, so the third case starts from the stored Friday-to-Monday
        // dates.
        taskDO = mTaskService.getTaskData(taskDO.key(), new UserSessionKey[0]);
        // test set with both weekend date
        try
        {

            taskDO.setStartDate(sunday);
            taskDO.setEndDate(sunday);
            mTaskService.setTaskData(taskDO, "no comment", new UserSessionKey[0]);
            fail("can't set data with a weekend start and end date");

        }
        catch (InvalidWeekendDateException e)
        {
            assertTrue("Start date", e.isStartDateInvalid());
            assertTrue("End date", e.isEndDateInvalid());
        }

        // Switching to seven-day in the same save as the Sunday dates is expected to succeed.
        taskDO = mTaskService.getTaskData(taskDO.key(), new UserSessionKey[0]);
        taskDO.setIncludeWeekends(true);
        taskDO.setStartDate(sunday);
        taskDO.setEndDate(sunday);
        mTaskService.setTaskData(taskDO, "changing to 7 day", new UserSessionKey[0]);

        taskDO = mTaskService.getTaskData(taskDO.key(), new UserSessionKey[0]);
        try
        {

            // Turning the flag back off while both dates are still on Sunday must fail with both
            // flags set. The check therefore also runs when only includeWeekends changes.
            taskDO.setIncludeWeekends(false);
            mTaskService.setTaskData(taskDO, "no comment", new UserSessionKey[0]);
            fail("can't set data to 5 day with dates on the weekend");

        }
        catch (InvalidWeekendDateException e)
        {
            assertTrue("Start date", e.isStartDateInvalid());
            assertTrue("End date", e.isEndDateInvalid());
        }
    }

    /**
     * Returns a fixed date that falls on a weekday, for tests that need a valid date on both
     * five-day and seven-day tasks.
     */
    private Date getWeekday()
    {
        // remove the milliseconds, since we don't save them in the database
        Calendar cal = Calendar.getInstance();
        // April 18, 2005 is a Monday. set(year, month, day) keeps the current time of day,
        // including its milliseconds.
        cal.set(2005, Calendar.APRIL, 18);
        // Integer division then multiplication by 1000 drops the sub-second part, so a time ending
        // in 123 ms becomes one ending in 000.
        return new Date(cal.getTime().getTime() / 1000 * 1000);
    }


    /**
     * Builds the expected shifted date and asserts it equals newDate. Seven-day tasks move by
     * calendar days; five-day tasks move one weekday at a time, skipping Saturdays and Sundays.
     */
    private void assertDateDifference(String comment, int dayChange, Date origDate, Date newDate, boolean includeWeekends)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(origDate);

        // Seven-day tasks: the shift is plain calendar arithmetic, so +20 from 12/31/2003 gives
        // 01/20/2004.
        if (includeWeekends)
        {
            cal.add(Calendar.DATE, dayChange);
        }
        else if (dayChange > 0)
        {
            // Each forward step adds a day and then jumps past any weekend. For example, Friday
            // 10/31/2003 plus one step lands on Saturday and is pushed to Monday 11/03.
            for (int i = 0; i < dayChange; i++)
            {
                cal.add(Calendar.DATE, 1);

                switch (cal.get(Calendar.DAY_OF_WEEK))
                {
                    // Landing on Saturday moves two days ahead to Monday. Landing on Sunday can
                    // only happen from a Saturday origin, and it moves one day ahead to Monday.
                    case Calendar.SATURDAY:
                        cal.add(Calendar.DATE, 2);
                        break;
                    case Calendar.SUNDAY:
                        cal.add(Calendar.DATE, 1);
                        break;
                    default:
                        // no-op
                }
            }

        }
        else
        {
            // Backward stepping mirrors the forward loop. A dayChange of zero also lands here,
            // runs no iterations and leaves the date unchanged.
            for (int i = 0; i > dayChange; i--)
            {
                cal.add(Calendar.DATE, -1);

                switch (cal.get(Calendar.DAY_OF_WEEK))
                {
                    // Landing on Saturday can only happen from a Sunday origin, and it moves back
                    // to Friday. Landing on Sunday moves back two days to Friday, so Monday
                    // 11/03/2003 minus one step gives Friday 10/31.
                    case Calendar.SATURDAY:
                        cal.add(Calendar.DATE, -1);
                        break;
                    case Calendar.SUNDAY:
                        cal.add(Calendar.DATE, -2);
                        break;
                    default:
                        // no-op
                }
            }
        }

        // Date equality compares exact milliseconds, so the time of day of both dates must match
        // as well as the calendar day.
        assertEquals(comment, cal.getTime(), newDate);
    }

    /**
     * Lists members and assignees for a task group and its subgroup in project 1. Active members
     * are always expected; disabled members only when they hold a task in the queried group;
     * removed users and outsiders never.
     */
    public void testGetProjectMembersAndTaskAssignees()
        throws Exception
    {
        // create some user objects

        UserDO activeMember1 = createTestUser("user", "Active Member 1");
        UserDO activeMember2 = createTestUser("user", "Active Member 2");
        UserDO disabledMember1 = createTestUser("user", "Disabled Member 1");
        UserDO disabledMember2 = createTestUser("user", "Disabled Member 2");
        UserDO deletedMember = createTestUser("user", "Deleted Member");
        UserDO nonMember = createTestUser("user", "Non member");
        UserDO otherProjectMember1 = createTestUser("user", "Other Project Member 1");
        UserDO otherProjectMember2 = createTestUser("user", "Other Project Member 2");

        // add them to the test project
        addProjectMember(mProjectData1.key(), activeMember1.getUsername());
        addProjectMember(mProjectData1.key(), activeMember2.getUsername());
        addProjectMember(mProjectData1.key(), disabledMember1.getUsername());
        addProjectMember(mProjectData1.key(), disabledMember2.getUsername());
        // Five users become members of project 1. The non-member and both project 2 users are
        // never added here.
        addProjectMember(mProjectData1.key(), deletedMember.getUsername());


        // create the task groups for the test
        String commonName = getRandomSfName("trck");
        // commonName is reused for the group and its subgroup in both projects. Results must
        // therefore be told apart by folder path, since the names alone are identical.
        TaskGroupDO taskGroupData1 = mTaskService.createTaskGroup(
            TaskMgrApplication.getApplicationFolder(mProjectPath1),
            commonName,
            "TaskGroup 1",
            "Task Group created and used during junit tests.",
            new UserSessionKey[0]);

        TaskGroupDO subTaskGroupData1 = mTaskService.createTaskGroup(
            taskGroupData1.getPath(),
            commonName,
            "Sub TaskGroup 1",
            "Task Group created and used during junit tests.",
            new UserSessionKey[0]);

        // create a role and grant access to the project for our user
        RBACService rbacService = ServiceUtil.getRBACService();
        RoleDO role1 = rbacService.createRole(getRandomSfName("role"), mProjectData1.getPath(),
                                              "Test role", new UserSessionKey[0]);
        // The "taskmgr_view" cluster on the wildcard resource gives the five project 1 users view
        // access to its tasks.
        rbacService.addCluster(role1.key(), "taskmgr_view", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(activeMember1.getUsername(), role1.key(), mProjectData1.getPath());
        addUser(activeMember2.getUsername(), role1.key(), mProjectData1.getPath());
        addUser(disabledMember1.getUsername(), role1.key(), mProjectData1.getPath());
        addUser(disabledMember2.getUsername(), role1.key(), mProjectData1.getPath());
        addUser(deletedMember.getUsername(), role1.key(), mProjectData1.getPath());


        // create some tasks in these tasks groups
        createTestTask(taskGroupData1.getPath(), activeMember1.getUsername());
        // Assignments: active 1, disabled 1 and the removed user in the top group; active 2 and
        // disabled 2 in the subgroup; one unassigned task in each group.
        createTestTask(subTaskGroupData1.getPath(), activeMember2.getUsername());
        createTestTask(taskGroupData1.getPath(), disabledMember1.getUsername());
        createTestTask(subTaskGroupData1.getPath(), disabledMember2.getUsername());
        createTestTask(taskGroupData1.getPath(), deletedMember.getUsername());
        createTestTask(taskGroupData1.getPath(), null);
        createTestTask(subTaskGroupData1.getPath(), null);

        // disable the "disabled users"
        setCurrentUser("admin");
        // Statuses change only after the tasks are assigned. These calls pass the base class
        // session key mUserSessionKey instead of an empty array.
        disabledMember1.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(disabledMember1, new UserSessionKey[]{mUserSessionKey});
        disabledMember2.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(disabledMember2, new UserSessionKey[]{mUserSessionKey});
        deletedMember.setStatus(UserStatus.REMOVED);
        getUserService().setUserData(deletedMember, new UserSessionKey[]{mUserSessionKey});

        // over to the other project

        // add a user to the other project
        addProjectMember(mProjectData2.key(), otherProjectMember1.getUsername());


        // create the task groups for the other project - with the same folder names
        TaskGroupDO taskGroupData2 = mTaskService.createTaskGroup(
            TaskMgrApplication.getApplicationFolder(mProjectPath2),
            commonName,
            "TaskGroup 2",
            "Task Group created and used during junit tests.",
            new UserSessionKey[0]);

        // The subgroup in project 2 carries the same name as the one in project 1.
        TaskGroupDO subTaskGroupData2 = mTaskService.createTaskGroup(
            taskGroupData2.getPath(),
            commonName,
            "Sub TaskGroup 2",
            "Task Group created and used during junit tests.",
            new UserSessionKey[0]);

        // create a role and grant access to the project for our user
        RoleDO role2 = rbacService.createRole(getRandomSfName("role"), mProjectData2.getPath(),
                                              "Test role", new UserSessionKey[0]);
        // otherProjectMember2 gets the role and a task in project 2 but is never added as a
        // project member; neither project 2 user may appear in the project 1 lists.
        rbacService.addCluster(role2.key(), "tracker_view", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(otherProjectMember1.getUsername(), role2.key(), mProjectData2.getPath());
        addUser(otherProjectMember2.getUsername(), role2.key(), mProjectData2.getPath());


        // create tasks in these projects
        createTestTask(taskGroupData2.getPath(), otherProjectMember1.getUsername());
        createTestTask(subTaskGroupData2.getPath(), otherProjectMember2.getUsername());


        // now list the project members in the first project
        ProjectMemberList memberList = mTaskService.getProjectMembersAndTaskAssignees(
            taskGroupData1.getPath(), null, new UserSessionKey[0]);

        // For the top group, the test expects both active members plus disabled member 1, whose
        // task sits directly in that group. Disabled member 2, whose task is in the subgroup, is
        // excluded, as are the removed user, the non-member and both project 2 users.
        assertEquals("Memberlist should have 3 users", 3, memberList.size());
        // Row ids are collected into a raw set and checked with contains against each user's key.
        Set userKeySet = new HashSet();
        for (int i=0; i < memberList.size(); i++)
        {
            ProjectMemberRow row = (ProjectMemberRow)memberList.get(i);
            userKeySet.add(row.getId());
        }
        // check the user keys that we got back
        assertTrue("active member 1 should be present", userKeySet.contains(activeMember1.key()));
        assertTrue("active member 2 should be present", userKeySet.contains(activeMember2.key()));
        assertTrue("disabled member 1 should be present", userKeySet.contains(disabledMember1.key()));
        assertFalse("disabled member 2 should not be present", userKeySet.contains(disabledMember2.key()));
        assertFalse("deleted member should not be present", userKeySet.contains(deletedMember.key()));
        assertFalse("non-member should not be present", userKeySet.contains(nonMember.key()));
        assertFalse("other member 1 should not be present",
                    userKeySet.contains(otherProjectMember1.key()));
        assertFalse("other member 2 should not be present",
                    userKeySet.contains(otherProjectMember2.key()));


        // now list the project members on the sub folder of the first project
        memberList = mTaskService.getProjectMembersAndTaskAssignees(
            subTaskGroupData1.getPath(), null, new UserSessionKey[0]);
        // For the subgroup, the disabled-member result flips: disabled member 2, whose task is
        // there, is expected, while disabled member 1 is not. Active members remain and everyone
        // else stays excluded.
        assertEquals("Memberlist should have 3 users", 3, memberList.size());
        userKeySet = new HashSet();
        for (int i=0; i < memberList.size(); i++)
        {
            ProjectMemberRow row = (ProjectMemberRow)memberList.get(i);
            userKeySet.add(row.getId());
        }
        // check the user keys that we got back
        assertTrue("active member 1 should be present", userKeySet.contains(activeMember1.key()));
        assertTrue("active member 2 should be present", userKeySet.contains(activeMember2.key()));
        assertFalse("disabled member 1 should not be present", userKeySet.contains(disabledMember1.key()));
        assertTrue("disabled member 2 should be present", userKeySet.contains(disabledMember2.key()));
        assertFalse("deleted member should not be present", userKeySet.contains(deletedMember.key()));
        assertFalse("non-member should not be present", userKeySet.contains(nonMember.key()));
        assertFalse("other member 1 should not be present",
                    userKeySet.contains(otherProjectMember1.key()));
        assertFalse("other member 2 should not be present",
                    userKeySet.contains(otherProjectMember2.key()));
    }

    /**
     * Creates a dateless, already "Complete", five-day task with the given assignee, which may be
     * null. With no dates, the weekend check has nothing to reject.
     */
    private TaskDO createTestTask(FolderPath taskGroupPath, String assignedUsername)
            throws Exception
    {
        return mTaskService.createTask(taskGroupPath,
                                       "Test Task", "Test Task created during junit test",
                                       1, // priority
                                       0,
                                       0,
                                       null,
                                       null,  // start date
                                       null,   // end date
                                       assignedUsername,  // assignedTo
                                       "Complete", // status
                                       false,  // includeWeekends
                                       new UserSessionKey[0]);
    }

}
