/*
 * Server-side integration tests that set up two throwaway projects, fill the second with members,
 * a role and tracker artifacts or tasks, and then check the grouped counts that the reporting and
 * task services return. setUp looks up the services, makes the nobody user current, creates both
 * projects and opens a session. tearDown switches to the site admin to delete the projects before
 * it closes the session. Each test creates its own users, role and items inside the second
 * project. A static helper converts numeric strings to a Number array.
 */
package com.jalvinex.sf.server.services.reporting;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.reporting.service.ReportingService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGraphList;
import com.jalvinex.sf.server.services.taskmgr.TaskGraphListFilter;
import com.jalvinex.sf.server.services.taskmgr.TaskGraphRow;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test for the tracker and task graph summaries of the
 * {@link ReportingService} and the task service.
 */
public class ReportingServiceTest extends SfServerCactusTestCase {

	private ReportingService mReportingService;
	private CoreService mCoreService;
	private UserService mUserService;
	private AuthenticationService mAuthenticationService;

	private TrackerService mTrackerService;
	private TaskService mTaskService;
	private FieldService mFieldService;

	/**
	 * Both projects are created in setUp and deleted in tearDown, and the tests only populate the
	 * second one.
	 */
	private ProjectDO mProjectData1;
	private ProjectDO mProjectData2;

	public ReportingServiceTest(String aName) {
		super(aName);
	}

	protected void setUp() throws Exception {

		super.setUp();

		mReportingService = ServiceUtil.getReportingService();

		mCoreService = ServiceUtil.getCoreService();
		mUserService = ServiceUtil.getUserService();
		mAuthenticationService = ServiceUtil.getAuthenticationService();

		// The nobody user is made current before setupTestFolder runs, so the test projects are
		// created under that user.
		mAuthenticationService.setCurrentUser(mUserService.getNobodyUserData());

		mTrackerService = ServiceUtil.getTrackerService();
		mTaskService = ServiceUtil.getTaskService();
		mFieldService = ServiceUtil.getFieldService();

		setupTestFolder();

		setUpSession();
	}

	protected void tearDown() throws Exception {

		// Complete test by removing data created.
		UserDO siteAdmin = mUserService.getAdminUserData();
		// The projects are deleted as the site admin, which replaces whichever user the test left
		// current. Both project fields must have been set by setUp, or the key() calls throw
		// NullPointerException.
		mAuthenticationService.setCurrentUser(siteAdmin);

		mCoreService.deleteProject(mProjectData1.key());
		mCoreService.deleteProject(mProjectData2.key());

		// The session is closed only after the projects are gone, and the superclass teardown runs
		// last.
		tearDownSession();

		super.tearDown();
	}

	private void setupTestFolder() {
		// Each call creates a new project, and its handle is kept in a field so tearDown can
		// delete it.
		mProjectData1 = createQuickTestProject("reprt", false);
		mProjectData2 = createQuickTestProject("greprt", false);
	}

	/**
	 * Creates two members and five artifacts assigned to them, then checks
	 * the tracker graph report rows.
	 * 
	 * @throws Exception
	 */
	public void testGetArtifactGraphDetails() throws Exception {

		UserDO activeMember1 = createTestUser("gart", "Active Member 1");
		// Both users share the prefix gart, and the grouped report rows are later matched on their
		// distinct usernames.
		UserDO activeMember2 = createTestUser("gart", "Active Member 2");

		addProjectMember(mProjectData2.key(), activeMember1.getUsername());
		addProjectMember(mProjectData2.key(), activeMember2.getUsername());

		RBACService rbacService = ServiceUtil.getRBACService();

		RoleDO role1 = rbacService.createRole(getRandomSfName("role"), mProjectData2.getPath(), "Tracker Test role");

		// grant tracker edit rights on all resources
		rbacService.addCluster(role1.key(), "tracker_edit", Resource.WILDCARD);

		// set the role for the users
		addUser(activeMember1.getUsername(), role1.key(), mProjectData2.getPath());
		addUser(activeMember2.getUsername(), role1.key(), mProjectData2.getPath());
		// The current user also gets the role, so the artifact and report calls made under that
		// user hold the tracker_edit cluster granted above.
		addUser(getCurrentUserName(), role1.key(), mProjectData2.getPath());

		// Create Tracker to Report on
		TrackerDO trackerData = mTrackerService.createTrackerFolder(mProjectData2.key(), getRandomSfName("trck"), "Test Tracker", "Tracker created and used during junit tests.", null, null, false);

		// Grouping the five artifacts by assignee, priority and status gives four buckets:
		// member2/1/Pending, member1/2/Open, member1/2/Closed and member2/2/Open, the last holding
		// artifacts 4 and 5.
		mTrackerService.createArtifact(trackerData.key(), "Test Artifact 1", "Test 1", null, null, "Pending", null, 1, 15, false, activeMember2.getUsername(), null, null, null, null);
		mTrackerService.createArtifact(trackerData.key(), "Test Artifact 2", "Test 2", null, null, "Open", null, 2, 15, false, activeMember1.getUsername(), null, null, null, null);
		mTrackerService.createArtifact(trackerData.key(), "Test Artifact 3", "Test 3", null, null, "Closed", null, 2, 15, false, activeMember1.getUsername(), null, null, null, null);
		mTrackerService.createArtifact(trackerData.key(), "Test Artifact 4", "Test 4", null, null, "Open", null, 2, 15, false, activeMember2.getUsername(), null, null, null, null);
		mTrackerService.createArtifact(trackerData.key(), "Test Artifact 5", "Test 5", null, null, "Open", null, 2, 15, false, activeMember2.getUsername(), null, null, null, null);
		// The report is run only after this call returns with the event queue empty.
		waitForEmptyEventQueue();

		Map params = new LinkedHashMap();
		params.put("trackers", new String[] { trackerData.getId().getGuid() });

		ArtifactGraphReportList resultList = mReportingService.executeTrackerGraphReport(mProjectData2.key(), new String[] { trackerData.getId().getGuid() }, null, false, false, false, false);
		// Four rows follow from the buckets above: five artifacts collapse to four because
		// artifacts 4 and 5 share an assignee, priority 2 and the Open status.
		assertEquals("number of results found should be four", 4, resultList.size());

		// now validate each of the values we know will be returned
		for (int i = 0; i < resultList.size(); i++) {
			// A row is asserted only when it matches an expected bucket, so the others, such as
			// member1's priority 2 Open row, pass without a check.
			ArtifactGraphReportRow artifactReportRow = (ArtifactGraphReportRow) resultList.get(i);
			if (artifactReportRow.getAssignedToUsername().equals(activeMember2.getUsername())) {
				// Member2's priority 2 Open bucket holds artifacts 4 and 5, hence a count of 2.
				// The priority 1 check below covers the single Pending artifact 1.
				if (artifactReportRow.getPriority().intValue() == 2 && artifactReportRow.getStatusClass().equals("Open")) {
					assertEquals("Count of artifacts for member2 should be 2", 2, artifactReportRow.getCount());
				}
				if (artifactReportRow.getPriority().intValue() == 1) {
					assertEquals("Count of artifacts for member2 priority 1 should be 1", 1, artifactReportRow.getCount());
				}
			}
			if (artifactReportRow.getAssignedToUsername().equals(activeMember1.getUsername())) {
				if (artifactReportRow.getPriority().intValue() == 2 && artifactReportRow.getStatusClass().equals("Closed")) {
					assertEquals("Count of artifacts for member1 should be 1", 1, artifactReportRow.getCount());
				}
			}
		}
	}

	/**
	 * Creates two members and four tasks assigned to them, then checks the
	 * task list summary rows.
	 * 
	 * @throws Exception
	 */
	public void testGetTaskGraphDetails() throws Exception {

		UserDO taskMember1 = createTestUser("tg", "Task Member 1");
		UserDO taskMember2 = createTestUser("tg", "Task Member 2");

		addProjectMember(mProjectData2.key(), taskMember1.getUsername());
		addProjectMember(mProjectData2.key(), taskMember2.getUsername());

		RBACService rbacService = ServiceUtil.getRBACService();

		RoleDO role1 = rbacService.createRole(getRandomSfName("role"), mProjectData2.getPath(), "Test task role");

		// grant task manager edit rights on all resources
		rbacService.addCluster(role1.key(), "taskmgr_edit", Resource.WILDCARD);

		// set the role for the users
		addUser(taskMember1.getUsername(), role1.key(), mProjectData2.getPath());
		addUser(taskMember2.getUsername(), role1.key(), mProjectData2.getPath());
		addUser(getCurrentUserName(), role1.key(), mProjectData2.getPath());

		// The task group sits in the task manager folder of the second project, and that is the
		// path the PROJECT_PATH filter below matches.
		TaskGroupDO taskGroup1 = mTaskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(mProjectData2.getPath()), "taskGroup1", "taskGroup1", "This is task group 1");

		// All four tasks are created with the same numeric and date arguments, so they differ only
		// in assignee and status: member1 has NotStarted and Complete, and member2 has two OK
		// tasks.
		mTaskService.createTask(taskGroup1.getPath(), "title1", "description", 1, 1, 1, new Date(), new Date(), new Date(), taskMember1.getUsername(), "NotStarted", true);
		mTaskService.createTask(taskGroup1.getPath(), "title2", "description", 1, 1, 1, new Date(), new Date(), new Date(), taskMember1.getUsername(), "Complete", true);
		mTaskService.createTask(taskGroup1.getPath(), "title3", "description", 1, 1, 1, new Date(), new Date(), new Date(), taskMember2.getUsername(), "OK", true);
		mTaskService.createTask(taskGroup1.getPath(), "title4", "description", 1, 1, 1, new Date(), new Date(), new Date(), taskMember2.getUsername(), "OK", true);
		waitForEmptyEventQueue();

		Map params = new LinkedHashMap();
		FilterCombiner filter = new FilterAndCombiner();
		// restrict the summary to the tasks of the second project
		StringFilter taskFilter = StringFilter.newEqualsFilter(TaskGraphListFilter.PROJECT_PATH, mProjectData2.getPath().getPathString());

		// The AND combiner holds just this one equality filter, so the summary covers every task
		// under the second project's path.
		filter.add(taskFilter);
		TaskGraphList resultList = mTaskService.getTaskListSummary(filter);
		// Three rows come from grouping the four tasks: member1 NotStarted, member1 Complete and
		// member2 OK, the last counting two.
		assertEquals("number of results found should be three", 3, resultList.size());

		// now validate each of the values we know will be returned
		for (int i = 0; i < resultList.size(); i++) {
			TaskGraphRow taskGraphRow = (TaskGraphRow) resultList.get(i);
			// Only rows that match assignee, priority 1 and status are asserted, so member1's
			// NotStarted row passes unchecked.
			if (taskGraphRow.getAssignedToUsername().equals(taskMember2.getUsername()) && taskGraphRow.getPriority().intValue() == 1 && taskGraphRow.getStatus().equals("OK")) {
				assertEquals("Count of tasks for member2 should be 2", 2, taskGraphRow.getCount());
			}
			if (taskGraphRow.getAssignedToUsername().equals(taskMember1.getUsername()) && taskGraphRow.getPriority().intValue() == 1 && taskGraphRow.getStatus().equals("Complete")) {
				assertEquals("Count of tasks for member1 should be 1", 1, taskGraphRow.getCount());
			}
		}
	}

	/**
	 * Convert a string array to a Number array.
	 * 
	 * @param stringArray
	 *            input array
	 * @return numberArray for the conversion
	 */
	public static Number[] convertToNumberArray(String[] stringArray) {
		// Each element is parsed with new Integer, so {"3", "-7"} gives the Integer values 3 and
		// -7. Any string that is not an integer, a null element included, throws
		// NumberFormatException, and an empty input yields an empty array.
		Number[] numberArray = new Number[stringArray.length];
		for (int i = 0; i < stringArray.length; i++) {
			String stringValue = stringArray[i];
			numberArray[i] = new Integer(stringValue);
		}
		return numberArray;
	}

}
