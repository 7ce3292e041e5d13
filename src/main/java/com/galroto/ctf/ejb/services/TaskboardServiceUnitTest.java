/*
 * Tests the taskboard service's create-and-read cycle for taskboard preferences through CDI-Unit,
 * wiring the real service and helper implementations to Mockito mocks for the preference
 * repository, tracker helper, field helpers, cache and logger. setup stubs the repository so that
 * create builds a mock preference from its arguments and stores it in the repo field, and both
 * project-id lookups return that same object, giving each test an in-memory store of one
 * preference. Each test first calls expectGetTrackerList to describe the project's trackers,
 * effort fields and statuses. It then calls createTaskboardPreference with valid or altered input,
 * and either reads the preference back and compares it or expects a specific exception.
 */
package com.galroto.ctf.ejb.services;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.cache.service.CacheService;
import com.galroto.ctf.common.exceptions.InvalidTaskboardPreferenceException;
import com.galroto.ctf.common.exceptions.InvalidTrackerEffortException;
import com.galroto.ctf.common.exceptions.InvalidTrackerException;
import com.galroto.ctf.common.exceptions.InvalidTrackerStatusException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.TaskboardNotConfiguredException;
import com.galroto.ctf.common.server.taskboard.domain.TaskboardBacklogPreference;
import com.galroto.ctf.common.server.taskboard.domain.TaskboardPreference;
import com.galroto.ctf.common.server.taskboard.domain.TaskboardStatusPreference;
import com.galroto.ctf.common.server.types.LicenseType;
import com.galroto.ctf.common.services.access.AccessControlService;
import com.galroto.ctf.dataobject.field.FieldData;
import com.galroto.ctf.dataobject.field.FieldValueData;
import com.galroto.ctf.dataobject.tracker.TrackerData;
import com.galroto.ctf.ejb.taskboard.domain.TaskboardPreferenceRepository;
import com.galroto.ctf.ejb.taskboard.services.TaskboardHelperImpl;
import com.galroto.ctf.ejb.taskboard.services.TaskboardServiceImpl;
import com.galroto.ctf.field.ejb.impl.FieldHelperBean;
import com.galroto.ctf.field.ejb.impl.FieldValueHelperBean;
import com.galroto.ctf.taskboard.service.TaskboardService;
import com.galroto.ctf.tracker.ejb.TrackerHelper;
import com.google.common.collect.Lists;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.jglue.cdiunit.AdditionalClasses;
import org.jglue.cdiunit.ProducesAlternative;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

@AdditionalClasses({ TaskboardServiceImpl.class, TaskboardHelperImpl.class })
public class TaskboardServiceUnitTest extends ServiceUnitTest {

    @Inject
    private TaskboardService taskboardService;

    // A single repository mock, produced as an alternative and scoped as a singleton, so the
    // service sees the same instance that setup stubs.
    @Singleton
    @Mock
    @Produces
    @ProducesAlternative
    private TaskboardPreferenceRepository taskboardPreferenceRepository;

    @Inject
    private AccessControlService accessControlService;

    // Supplies the tracker list the service validates input against; expectGetTrackerList stubs it
    // in each test.
    @Mock
    @Produces
    private TrackerHelper tracker;

    @Inject
    private AuthenticationService authenticationService;

    @Inject
    private com.galroto.ctf.access.service.AccessControlService legacyAccessControlService;

    @Mock
    @Produces
    private Logger logger;

    @Mock
    @Produces
    private FieldHelperBean fieldHelperBean;

    @Mock
    @Produces
    private FieldValueHelperBean fieldValueHelperBean;

    @Mock
    @Produces
    private CacheService cacheService;

    // State shared by the create and find answers in setup: the last preference created, or null
    // until create runs in the current test.
    TaskboardPreference repo;

    // Filled by setTestData; proj1013 in the second field is never passed to create, so lookups
    // for it find nothing.
    private String testProjectId = "";
    private String testProjectIdNoTaskboardPreference = "";
    private String testTaskTrackerId = "";
    private String testTaskEffortId = "";
    // These collections are initialised at declaration and JUnit 4 builds a new test instance per
    // test method, so puts and removes made by one test do not carry into the next.
    private Map<String, String> testBacklogMap = new HashMap<String, String>();
    private List<String> testStatuses = new ArrayList<String>();

    @Before
    public void setup() throws SfApplicationException {
        // Mocks are cleared before they are restubbed. Tests that end in an expected exception
        // never reach their own reset() call, so this reset is the one that runs on every path.
        Mockito.reset(taskboardPreferenceRepository);

        Mockito.reset(authenticationService);

        Mockito.reset(accessControlService);

        Mockito.reset(tracker);

        setTestData();

        // Makes the repository's create behave like a store: it returns a mock preference whose
        // getters echo the create arguments.
        Answer<TaskboardPreference> createAnswer = new Answer<TaskboardPreference>() {

            public TaskboardPreference answer(InvocationOnMock invocation)
                    throws Throwable {

                TaskboardPreference taskboardPreference = Mockito.mock(TaskboardPreference.class);

                // Arguments are read by position in create's order: project id, task tracker id,
                // task effort field, backlog map, status list.
                String projectId = (String) invocation.getArguments()[0];

                Mockito.when(taskboardPreference.getProjectId()).thenReturn(
                        projectId);

                String taskTrackerId = (String) invocation.getArguments()[1];

                Mockito.when(taskboardPreference.getTaskTrackerId()).thenReturn(
                        taskTrackerId);

                String taskEffortField = (String) invocation.getArguments()[2];

                Mockito.when(taskboardPreference.getTaskEffortField())
                        .thenReturn(taskEffortField);

                Map<String, String> backlogDetail = (Map<String, String>) invocation.getArguments()[3];

                Set<TaskboardBacklogPreference> expectedBacklogs = new HashSet<TaskboardBacklogPreference>();

                TaskboardBacklogPreference backlogPref = null;

                // One backlog mock per map entry, with the key as tracker id and the value as size
                // field, so a null or empty size field is carried through unchanged.
                for (Map.Entry<String, String> entry : backlogDetail.entrySet()) {
                    backlogPref = Mockito.mock(TaskboardBacklogPreference.class);
                    Mockito.when(backlogPref.getBacklogTrackerId()).thenReturn(
                            entry.getKey());
                    Mockito.when(backlogPref.getBacklogSizeField()).thenReturn(
                            entry.getValue());
                    expectedBacklogs.add(backlogPref);
                }
                Mockito.when(taskboardPreference.getTaskboardBacklogPreferences()).thenReturn(
                        expectedBacklogs);

                List<String> statusesArgs = (List<String>) invocation.getArguments()[4];

                List<TaskboardStatusPreference> expectedStatuses = new ArrayList<TaskboardStatusPreference>();

                TaskboardStatusPreference statusPref = null;

                // One status mock per id, kept in list order.
                for (String taskStatus : statusesArgs) {
                    statusPref = Mockito.mock(TaskboardStatusPreference.class);
                    Mockito.when(statusPref.getTaskStatus()).thenReturn(
                            taskStatus);
                    expectedStatuses.add(statusPref);
                }
                Mockito.when(taskboardPreference.getTaskboardStatusPreferences()).thenReturn(
                        expectedStatuses);

                // Storing the preference here is what lets the find answer return it later; a
                // second create in the same test would replace it.
                repo = taskboardPreference;

                return repo;
            }
        };

        // The legacy license check is stubbed for exactly this set, ALM and TRACKERS, with an
        // empty UserSessionKey array; other arguments fall back to the mock's default false.
        Set<LicenseType> licenseTypes = new HashSet<>(
                Arrays.asList(new LicenseType[] { LicenseType.ALM,
                        LicenseType.TRACKERS }));

        Mockito.when(
                legacyAccessControlService.hasRequiredLicense(licenseTypes,
                        new UserSessionKey[0])).thenReturn(true);

        Mockito.when(accessControlService.hasRequiredLicense(LicenseType.ALM))
                .thenReturn(true);

        // Any arguments reach the create answer, so validation of the input must come from the
        // service, not from the repository.
        Mockito.when(
                taskboardPreferenceRepository.create(Mockito.anyString(),
                        Mockito.anyString(), Mockito.anyString(),
                        Mockito.anyMap(), Mockito.anyList())).thenAnswer(
                createAnswer);

        Answer<TaskboardPreference> findByProjectIdAnswer = new Answer<TaskboardPreference>() {

            public TaskboardPreference answer(InvocationOnMock invocation)
                    throws Throwable {

                String project_id = (String) invocation.getArguments()[0];

                // Returns the stored preference only when its project id equals the requested one.
                // For example, after creating proj1012 a lookup for proj1013 returns null, as does
                // any lookup before create.
                if ((null != repo) && repo.getProjectId().equals(project_id)) {
                    return repo;
                } else {
                    return null;
                }
            }
        };

        Mockito.when(
                taskboardPreferenceRepository
                        .findTaskboardPreferenceByProjectId(Mockito.anyString())).thenAnswer(
                findByProjectIdAnswer);

        // The detached lookup shares the same answer, so either lookup path in the service sees
        // the same stored preference.
        Mockito.when(
                taskboardPreferenceRepository
                        .findTaskboardPreferenceByProjectIdDetached(Mockito.anyString())).thenAnswer(
                findByProjectIdAnswer);

        // Started only after all stubs are in place, so anything start does with these mocks sees
        // the stubbed behaviour.
        taskboardService.start();
    }

    // Valid baseline: task tracker tracker1013 with effort field fild1003, backlog trackers
    // tracker1003→fild1013 and tracker1005→fild1015, and statuses fild1101 and fild1102.
    private void setTestData() {
        testProjectId = "proj1012";
        testTaskTrackerId = "tracker1013";
        testTaskEffortId = "fild1003";
        testBacklogMap.put("tracker1003", "fild1013");
        testBacklogMap.put("tracker1005", "fild1015");
        testStatuses.add("fild1101");
        testStatuses.add("fild1102");

        testProjectIdNoTaskboardPreference = "proj1013";
    }

    @Test
    public void testCreateAndGetTaskboardPreference() throws Exception {

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, testStatuses);

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, testTaskEffortId, testBacklogMap,
                testStatuses);

        // The read goes through the find answer, so it returns the mock built by the create answer
        // from the same arguments.
        TaskboardPreference taskboardPreference = taskboardService.getTaskboardPreferenceByProjectId(testProjectId);

        assertTaskBoard(testProjectId, testTaskTrackerId, testTaskEffortId,
                testBacklogMap, testStatuses, taskboardPreference);
        reset();
    }

    @Test(expected = TaskboardNotConfiguredException.class)
    public void testGetTaskboardPreferenceWhenNotConfigured() throws Exception {
        // Nothing was created in this test, so the find answer returns null, and the service is
        // expected to turn that into TaskboardNotConfiguredException.
        taskboardService.getTaskboardPreferenceByProjectId(testProjectIdNoTaskboardPreference);
        reset();
    }

    @Test(expected = InvalidTaskboardPreferenceException.class)
    public void testCreateTaskboardPreferenceWithNoTaskTracker()
            throws Exception {

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, testStatuses);

        // The tracker list is the valid baseline, so the expected rejection can come only from the
        // null task tracker id.
        taskboardService.createTaskboardPreference(testProjectId, null,
                testTaskEffortId, testBacklogMap, testStatuses);

        reset();
    }

    @Test(expected = InvalidTaskboardPreferenceException.class)
    public void testCreateTaskboardPreferenceWithNoBacklogTracker()
            throws Exception {

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, null, testStatuses);

        // With a null map, expectGetTrackerList registers only the task tracker, and the service
        // is expected to reject the missing backlog.
        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, testTaskEffortId, null, testStatuses);

        reset();
    }

    @Test(expected = InvalidTaskboardPreferenceException.class)
    public void testCreateTaskboardPreferenceWithEmptyBacklogTracker()
            throws Exception {

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, new HashMap<String, String>(), testStatuses);

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, testTaskEffortId,
                new HashMap<String, String>(), testStatuses);

        reset();
    }

    @Test(expected = InvalidTaskboardPreferenceException.class)
    public void testCreateTaskboardPreferenceWithNoTaskStatus() throws Exception {

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, null);

        // The null-guard in expectGetTrackerList's status loop leaves the task tracker with no
        // status values, and create receives null statuses.
        taskboardService.createTaskboardPreference(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, null);

        reset();
    }

    @Test(expected = InvalidTaskboardPreferenceException.class)
    public void testCreateTaskboardPreferenceWithEmptyTaskStatus()
            throws Exception {

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, new ArrayList<String>());

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, testTaskEffortId, testBacklogMap, new ArrayList<String>());

        reset();
    }

    @Test(expected = InvalidTaskboardPreferenceException.class)
    public void testCreateTaskboardPreferenceWithOneTaskStatus()
            throws Exception {
        // Leaves only fild1102. The test expects a single status to be rejected, the same as none.
        testStatuses.remove(0);

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, testStatuses);

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, testTaskEffortId, testBacklogMap, testStatuses);

        reset();
    }

    @Test
    public void testCreateTaskboardPreferenceWithNoTaskEffort()
            throws Exception {

        // getEffortList returns an empty list for a null id, so the task tracker offers no effort
        // fields. Creation is still expected to succeed and read back a null effort field.
        expectGetTrackerList(testProjectId, testTaskTrackerId, null,
                testBacklogMap, testStatuses);

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, null, testBacklogMap, testStatuses);

        TaskboardPreference taskboardPreference = taskboardService.getTaskboardPreferenceByProjectId(testProjectId);

        assertTaskBoard(testProjectId, testTaskTrackerId, null, testBacklogMap,
                testStatuses, taskboardPreference);

        reset();
    }

    @Test
    public void testCreateTaskboardPreferenceWithEmptyTaskEffort()
            throws Exception {

        // Same as the null case, with an empty string, which getEffortList also turns into no
        // effort fields; the empty string is expected to read back unchanged.
        expectGetTrackerList(testProjectId, testTaskTrackerId, "",
                testBacklogMap, testStatuses);

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, "", testBacklogMap, testStatuses);

        TaskboardPreference taskboardPreference = taskboardService.getTaskboardPreferenceByProjectId(testProjectId);

        assertTaskBoard(testProjectId, testTaskTrackerId, "", testBacklogMap,
                testStatuses, taskboardPreference);

        reset();
    }

    @Test
    public void testCreateTaskboardPreferenceWithNoBacklogEffort()
            throws Exception {
        // Replaces the size field of tracker1003 with null, so that backlog tracker offers no
        // effort fields; creation is still expected to succeed.
        testBacklogMap.put("tracker1003", null);

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, testStatuses);

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, testTaskEffortId, testBacklogMap,
                testStatuses);

        TaskboardPreference taskboardPreference = taskboardService.getTaskboardPreferenceByProjectId(testProjectId);

        assertTaskBoard(testProjectId, testTaskTrackerId, testTaskEffortId,
                testBacklogMap, testStatuses, taskboardPreference);

        reset();
    }

    @Test
    public void testCreateTaskboardPreferenceWithEmptyBacklogEffort()
            throws Exception {
        // As with null, the empty string gives tracker1003 no effort fields, and the preference is
        // still expected to be created.
        testBacklogMap.put("tracker1003", "");

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, testStatuses);

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, testTaskEffortId, testBacklogMap,
                testStatuses);

        TaskboardPreference taskboardPreference = taskboardService.getTaskboardPreferenceByProjectId(testProjectId);

        assertTaskBoard(testProjectId, testTaskTrackerId, testTaskEffortId,
                testBacklogMap, testStatuses, taskboardPreference);

        reset();
    }

    @Test(expected = InvalidTrackerException.class)
    public void testCreateTaskboardPreferenceWithInvalidTaskTracker()
            throws Exception {
    	
    	expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, testStatuses);

        // tracker4004 is not among the stubbed trackers tracker1013, tracker1003 and tracker1005.
        taskboardService.createTaskboardPreference(testProjectId,
                "tracker4004", testTaskEffortId, testBacklogMap, testStatuses);

        reset();
    }

    @Test(expected = InvalidTrackerException.class)
    public void testCreateTaskboardPreferenceWithInvalidBacklogTracker()
            throws Exception {

        // Mixes a known backlog tracker with tracker4005, which is absent from the tracker list.
        Map<String, String> invalidTrackerMap = new HashMap<String, String>();
        invalidTrackerMap.put("tracker1003", "fild1013");
        invalidTrackerMap.put("tracker4005", "fild4015");

        // The tracker list is built from testBacklogMap, not from invalidTrackerMap, so the
        // service sees trackers that the submitted map does not match.
        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, testStatuses);

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, testTaskEffortId, invalidTrackerMap,
                testStatuses);

        reset();
    }

    @Test(expected = InvalidTrackerEffortException.class)
    public void testCreateTaskboardPreferenceWithInvalidTaskEffort()
            throws Exception {

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, testStatuses);

        // tracker1013's only effort field is fild1003, so fild4003 is expected to fail the effort
        // check.
        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, "fild4003", testBacklogMap, testStatuses);

        reset();
    }

    @Test(expected = InvalidTrackerEffortException.class)
    public void testCreateTaskboardPreferenceWithInvalidBacklogEffort()
            throws Exception {

        // tracker1005 exists, but its stubbed effort field is fild1015, so only the effort check
        // can fail here.
        Map<String, String> invalidTrackerMap = new HashMap<String, String>();
        invalidTrackerMap.put("tracker1003", "fild1013");
        invalidTrackerMap.put("tracker1005", "fild4015");

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, testStatuses);

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, testTaskEffortId, invalidTrackerMap,
                testStatuses);

        reset();
    }

    @Test(expected = InvalidTrackerStatusException.class)
    public void testCreateTaskboardPreferenceWithInvalidTaskStatus()
            throws Exception {

        // fild1101 is valid, but fild4101 is not among the task tracker's status values fild1101
        // and fild1102.
        List<String> invalidStatus = Lists.newArrayList("fild1101",
                "fild4101");

        expectGetTrackerList(testProjectId, testTaskTrackerId,
                testTaskEffortId, testBacklogMap, testStatuses);

        taskboardService.createTaskboardPreference(testProjectId,
                testTaskTrackerId, testTaskEffortId, testBacklogMap,
                invalidStatus);

        reset();
    }

    // Compares the read-back preference with the values passed to create.
    private void assertTaskBoard(String projectId, String taskTrackerId,
            String taskEffortId, Map<String, String> backlogMap,
            List<String> statuses, TaskboardPreference taskboardPreference) {
        assertEquals("Invalid project id", projectId,
                taskboardPreference.getProjectId());
        assertEquals("Invalid task tracker id", taskTrackerId,
                taskboardPreference.getTaskTrackerId());
        assertEquals("Invalid task tracker effort", taskEffortId,
                taskboardPreference.getTaskEffortField());

        // Each backlog tracker id is checked against the map's keys and each size field against
        // its values, each on its own.
        for (TaskboardBacklogPreference backlogPreference : taskboardPreference.getTaskboardBacklogPreferences()) {
            assertTrue("Invalid backlog tracker id",
                    backlogMap.containsKey(backlogPreference.getBacklogTrackerId()));
            assertTrue("Invalid backlog tracker effort",
                    backlogMap.containsValue(backlogPreference.getBacklogSizeField()));
        }

        for (TaskboardStatusPreference taskStatus : taskboardPreference.getTaskboardStatusPreferences()) {
            assertTrue("Invalid status",
                    statuses.contains(taskStatus.getTaskStatus()));
        }
    }

    // Stubs the tracker helper so the service finds a task tracker carrying the given effort field
    // and status values, followed by one tracker per backlog entry.
    private void expectGetTrackerList(String projectId, String taskTrackerId, String taskEffortId,
            Map<String, String> backlogDetails, List<String> statusValues) throws SfSystemException {

        UserDO userDO = Mockito.mock(UserDO.class);
        // The same user mock is used in the getTrackersForBoards stub below, so that stub matches
        // only when the service gets its user from authenticationService.
        Mockito.when(authenticationService.getCurrentUser()).thenReturn(userDO);

        // Mockito matches these raw arguments by equality, so the service must ask with an equal
        // project key, this user and true for the list to be returned.
        ProjectKey projKey = new ProjectKey(projectId);

        List<TrackerData> trackerList = new ArrayList<>();

        // The task tracker is added first; backlog trackers follow in map iteration order.
        TrackerData taskDetail = new TrackerData();
        taskDetail.setId(taskTrackerId);
        taskDetail.setEffortFields(getEffortList(taskEffortId));

        List<FieldValueData> statusFieldValues = new ArrayList<>();
        // Also guards against a null list, so null statuses give the task tracker an empty status
        // list.
        for (int idx = 0; statusValues != null && idx < statusValues.size(); idx++) {
            FieldValueData value = new FieldValueData();
            value.setId(statusValues.get(idx));
            statusFieldValues.add(value);
        }
        taskDetail.setStatusValues(statusFieldValues);

        trackerList.add(taskDetail);

        // A null map adds no backlog trackers at all.
        if (backlogDetails != null) {

            for (Map.Entry<String, String> backlogDetail : backlogDetails.entrySet()) {

                TrackerData backlogDetailRow = new TrackerData();
                backlogDetailRow.setId(backlogDetail.getKey());
                backlogDetailRow.setEffortFields(getEffortList(backlogDetail.getValue()));

                trackerList.add(backlogDetailRow);
            }
        }

        // Calling getTrackersForBoards on the mock inside when() compiles only if its checked
        // exceptions are handled; they are rethrown as SfSystemException.
        try {
            Mockito.when(tracker.getTrackersForBoards(projKey, userDO, true)).thenReturn(trackerList);
        } catch (RBACPermissionDeniedException | NoSuchObjectException e) {
            throw new SfSystemException();
        }
    }

    // Returns at most one enabled effort field, named someEffort, with the given id; an id that
    // StringUtil.isEmpty reports as empty yields an empty list.
    private List<FieldData> getEffortList(String effortEieldId) {
        List<FieldData> effortList = new ArrayList<FieldData>();

        if( ! StringUtil.isEmpty(effortEieldId)) {
            FieldData field = new FieldData();
            field.setId(effortEieldId);
            field.setDisabled(false);
            field.setName("someEffort");
            effortList.add(field);
        }
        return effortList;
    }

    // Clears the same mocks as setup. It runs only at the end of tests that complete without
    // throwing.
    private void reset() {
        Mockito.reset(taskboardPreferenceRepository);

        Mockito.reset(authenticationService);

        Mockito.reset(accessControlService);

        Mockito.reset(tracker);
    }
}
