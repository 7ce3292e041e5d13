/*
 * Unit tests for the kanban board service, run in a CDI container where the real service
 * implementation is injected and its collaborators are Mockito mocks. Before each test, setup
 * resets the mocks and fills in a sample project, board name, backlog trackers and three kanban
 * statuses. It also stubs the license checks, the current user and the repository's create call,
 * whose answer builds a mocked board config from the arguments it receives. Each test then stubs
 * the tracker lookup as it needs and calls createKanbanboardConfig or getKanbanboardConfig. It
 * either checks the returned config's name, project and list sizes or expects a specific
 * validation exception.
 */
package com.galroto.ctf.ejb.services;

import static org.mockito.Mockito.anyBoolean;
import static org.mockito.Mockito.anyInt;
import static org.mockito.Mockito.anyList;
import static org.mockito.Mockito.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.cache.service.CacheService;
import com.galroto.ctf.common.exceptions.InvalidKanbanStatusException;
import com.galroto.ctf.common.exceptions.InvalidKanbanboardNameException;
import com.galroto.ctf.common.exceptions.InvalidTrackerException;
import com.galroto.ctf.common.exceptions.InvalidTrackerStatusException;
import com.galroto.ctf.common.exceptions.KanbanboardNotConfiguredException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.common.kanbanboard.KanbanStatusData;
import com.galroto.ctf.common.server.kanbanboard.domain.KanbanboardConfig;
import com.galroto.ctf.common.server.types.LicenseType;
import com.galroto.ctf.common.services.access.AccessControlService;
import com.galroto.ctf.dataobject.field.FieldValueData;
import com.galroto.ctf.dataobject.tracker.TrackerData;
import com.galroto.ctf.ejb.TransactionService;
import com.galroto.ctf.ejb.kanbanboard.domain.JPAKanbanboardConfigRepository;
import com.galroto.ctf.ejb.kanbanboard.services.KanbanboardServiceImpl;
import com.galroto.ctf.field.ejb.impl.FieldHelperBean;
import com.galroto.ctf.kanbanboard.service.KanbanboardService;
import com.galroto.ctf.server.kanbanboard.jpa.JPAKanbanboardBacklogConfig;
import com.galroto.ctf.server.kanbanboard.jpa.JPAKanbanboardStatusConfig;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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

/**
 * Registers the service implementation so the injected KanbanboardService interface resolves to
 * it; the repository class is listed too, but the mocked alternative producer below supplies the
 * instance the service receives.
 */
@AdditionalClasses({KanbanboardServiceImpl.class, JPAKanbanboardConfigRepository.class})
public class KanbanboardServiceUnitTest extends ServiceUnitTest {

    @Inject
    private KanbanboardService kanbanboardService;

    // Singleton alternative producer, so the service gets this mock; its create call is stubbed in
    // setup, and findAllBoardNames is stubbed only in the duplicate-name test.
    @Mock
    @Singleton
    @Produces
    @ProducesAlternative
    private JPAKanbanboardConfigRepository kanbanboardConfigRepository;

    @Mock
    private JPAKanbanboardBacklogConfig kanbanboardbacklogConfig;

    // These injected collaborators are reset and stubbed with Mockito in setup and the tests; what
    // tracker.getTrackersForBoards returns decides which trackers and status values the service
    // sees.
    @Inject
    private AccessControlService accessControlService;

    @Inject
    private TransactionService transactionService;

    @Inject
    private TrackerService tracker;

    // A second access control service from another package, stubbed for the combined license
    // check.
    @Inject
    private com.galroto.ctf.access.service.AccessControlService accessControlService1;

    // Producer fields hand these mocks to the container, so the service's logger, cache and field
    // helper return Mockito defaults unless stubbed.
    @Mock
    @Produces
    private Logger logger;

    @Produces
    @Mock
    private CacheService cacheService;

    @Produces
    @Mock
    private FieldHelperBean fieldHelperBean;

    // Last board config built by the create answer; overwritten on every repository create call.
    KanbanboardConfig repo;

    // Filled by setTestData; JUnit 4 builds a new test instance per test method, so these lists
    // start empty each time and the appends in setTestData are not duplicated.
    private String testProjectId = "";
    private String testKanbanBoardName = "";
    private List<KanbanStatusData> testKanbanStatusDataList = new ArrayList<KanbanStatusData>();
    private List<String> kanbanBoardNames = new ArrayList<String>();
    // Three tracker ids, each mapped to the same status value list; getTrackerList turns these
    // into the trackers the mocked tracker service returns.
    private Map<String, List<String>> testbacklog = new HashMap<String, List<String>>();
    // Only two of the three trackers are chosen as the board backlog, so the success test expects
    // two backlog configs.
    private List<String> kanbanBacklogDetails = new ArrayList<String>();
    private List<String> trackerStatusList = new ArrayList<String>();

    /**
     * Resets the mocks, initializes the test data and stubs the repository and services.
     *
     * @throws SfApplicationException
     */
    @Before
    public void setup() throws SfApplicationException {
        // Drops stubs and recorded calls so stubbing from one test cannot leak into the next.
        Mockito.reset(kanbanboardConfigRepository);
        Mockito.reset(kanbanboardbacklogConfig);
        Mockito.reset(tracker);
        Mockito.reset(transactionService);
        Mockito.reset(accessControlService);

        setTestData();

        // Answer for repository create: reads the arguments by position (0 project id, 1 name, 2
        // default flag, 3 backlog tracker ids, 4 statuses, 5 user id) and returns a fresh mocked
        // config echoing them, so the tests check what the service passed to the repository.
        Answer<KanbanboardConfig> createAnswer = new Answer<KanbanboardConfig>() {

            @SuppressWarnings("unchecked")
            @Override
            public KanbanboardConfig answer(InvocationOnMock invocation) throws Throwable {
                KanbanboardConfig kanbanboardConfig = mock(KanbanboardConfig.class);
                // Created and modified dates share one instance, creator and modifier share
                // argument 5, and the version is fixed at 99.
                Date currentDate = new Date();
                String projectId = (String) invocation.getArguments()[0];
                when(kanbanboardConfig.getProjectId()).thenReturn(projectId);
                String name = (String) invocation.getArguments()[1];
                when(kanbanboardConfig.getName()).thenReturn(name);
                boolean isDefault = (boolean) invocation.getArguments()[2];
                when(kanbanboardConfig.getIsDefault()).thenReturn(isDefault);
                when(kanbanboardConfig.getDateCreated()).thenReturn(currentDate);
                when(kanbanboardConfig.getDateLastModified()).thenReturn(currentDate);
                String currentUserId = (String) invocation.getArguments()[5];
                when(kanbanboardConfig.getCreatedById()).thenReturn(currentUserId);
                when(kanbanboardConfig.getLastModifiedById()).thenReturn(currentUserId);
                when(kanbanboardConfig.getVersion()).thenReturn(99);
                List<String> trackerIds = (List<String>) invocation.getArguments()[3];

                // One backlog config is built per tracker id; the success test relies on the set
                // size matching the two ids passed.
                Set<JPAKanbanboardBacklogConfig> kanbanboardBacklogConfigs = new HashSet<JPAKanbanboardBacklogConfig>();
                for (String trackerId : trackerIds) {
                    JPAKanbanboardBacklogConfig kanbanboardBacklogConfig = new JPAKanbanboardBacklogConfig();
                    kanbanboardBacklogConfig.setBacklogTrackerId(trackerId);
                    kanbanboardBacklogConfigs.add(kanbanboardBacklogConfig);
                }
                when(kanbanboardConfig.getKanbanboardBacklogConfig()).thenReturn(kanbanboardBacklogConfigs);
                List<KanbanStatusData> kanbanStatusDetails = (List<KanbanStatusData>) invocation.getArguments()[4];
                // Every status becomes a config with the fixed name Open and a fixed description,
                // so only the number of statuses carries through; names such as Open0 are not
                // kept.
                List<JPAKanbanboardStatusConfig> kanbanboardStatusConfigs = new ArrayList<JPAKanbanboardStatusConfig>();
                for (KanbanStatusData kanbanStatus : kanbanStatusDetails) {
                    JPAKanbanboardStatusConfig kanbanboardStatusConfig = new JPAKanbanboardStatusConfig();
                    kanbanboardStatusConfig.setName("Open");
                    kanbanboardStatusConfig.setDescription("Test status desc");
                    kanbanboardStatusConfigs.add(kanbanboardStatusConfig);
                }
                when(kanbanboardConfig.getKanbanboardStatusConfig()).thenReturn(kanbanboardStatusConfigs);
                repo = kanbanboardConfig;
                return kanbanboardConfig;
            }
        };

        // Returns true for these exact arguments; the set stub matches only a set equal to {ALM,
        // TRACKERS}, and any other set gets Mockito's default false.
        when(accessControlService.hasRequiredLicense(LicenseType.ALM)).thenReturn(true);
        Set<LicenseType> licenseTypes = new HashSet<LicenseType>(Arrays.asList(LicenseType.ALM, LicenseType.TRACKERS));
        when(accessControlService1.hasRequiredLicense(licenseTypes)).thenReturn(true);
        // Current user key seen by the service; createAnswer takes the creator id from argument 5
        // of create instead.
        when(transactionService.getCurrentUserKey()).thenReturn("user1001");
        // Matchers accept any arguments, so every create call in every test goes through
        // createAnswer.
        when(kanbanboardConfigRepository.create(anyString(), anyString(), anyBoolean(), anyList(), anyList(),
                anyString())).thenAnswer(createAnswer);

    }

    /**
     * 
     * this function sets the test data
     */
    private void setTestData() {
        // Builds three backlog trackers that share the status ids fldv1010, fldv1011 and fldv1014,
        // picks two of them for the board and creates three statuses mapped to those ids.
        testProjectId = "proj1012";
        testKanbanBoardName = "testBoard";
        trackerStatusList.add("fldv1010");
        trackerStatusList.add("fldv1011");
        trackerStatusList.add("fldv1014");
        testbacklog.put("tracker1003", trackerStatusList);
        testbacklog.put("tracker1005", trackerStatusList);
        testbacklog.put("tracker1006", trackerStatusList);
        kanbanBacklogDetails.add("tracker1003");
        kanbanBacklogDetails.add("tracker1005");
        testKanbanStatusDataList = getKanbanStatusData();
    }

    /**
     * @return status list
     */
    private List<KanbanStatusData> getKanbanStatusData() {
        String statusName = "Open";
        String statusDescription = "Sample data";

        // Appends Open0 to Open2, with descriptions Sample data0 to Sample data2, to the field
        // list and returns that same list, so setTestData assigns it back to itself; every status
        // shares the trackerStatusList instance and so maps to the three known status ids.
        for (int i = 0; i < 3; i++) {
            KanbanStatusData statusData = new KanbanStatusData();
            statusData.setName(statusName + i);
            statusData.setDescription(statusDescription + i);
            statusData.setTrackerStatusList(trackerStatusList);
            testKanbanStatusDataList.add(statusData);
        }
        return testKanbanStatusDataList;
    }

    /**
     * @throws Exception, Test method for creating and reterieve Kanbanboard configuration
     */
    @Test
    public void testCreateAndGetKanbanboardPreference() throws Exception {

        // Stubs trackers tracker1003, tracker1005 and tracker1006, whose status values cover every
        // id the statuses use, so validation can pass.
        getTrackerList(testProjectId, testbacklog);
        KanbanboardConfig kanbanConfig = kanbanboardService.createKanbanboardConfig(testProjectId,
                testKanbanBoardName, kanbanBacklogDetails, testKanbanStatusDataList);
        // Expects name testBoard, project proj1012, 2 backlog configs and 3 status configs, all
        // read from the mock built by createAnswer.
        assertKanbanBoard(testProjectId, testKanbanBoardName, kanbanBacklogDetails, testKanbanStatusDataList,
                kanbanConfig);
        reset();

    }

    /**
     * @throws Exception, Test method for Kanbanboard configuration with exception
     */
    @Test(expected = KanbanboardNotConfiguredException.class)
    public void testkanbanTrackerConfig() throws Exception {

        getTrackerList(testProjectId, testbacklog);
        // Trackers are stubbed, but a null backlog tracker list is expected to be reported as not
        // configured.
        kanbanboardService.createKanbanboardConfig(testProjectId, testKanbanBoardName, null,
                testKanbanStatusDataList);
        reset();

    }

    @Test(expected = KanbanboardNotConfiguredException.class)
    public void testGetKanbanboardPreferenceWhenNotConfigured() throws Exception {

        // No repository lookup is stubbed, so whatever lookup the service makes for board id 1
        // gets Mockito's default, which is expected to be reported as not configured.
        kanbanboardService.getKanbanboardConfig(1);
        reset();
    }

    @Test(expected = InvalidKanbanboardNameException.class)
    public void testkanbanBoardName() throws Exception {

        getTrackerList(testProjectId, testbacklog);
        // Null board name with otherwise valid trackers and statuses.
        kanbanboardService.createKanbanboardConfig(testProjectId, null, kanbanBacklogDetails,
                testKanbanStatusDataList);
        reset();
    }

    @Test(expected = InvalidKanbanboardNameException.class)
    public void testkanbanBoardNameduplicate() throws Exception {

        getTrackerList(testProjectId, testbacklog);
        String boardName = "board2";
        kanbanBoardNames.add("board1");
        kanbanBoardNames.add("board2");
        // The project already has board1 and board2, so creating board2 must fail as a duplicate
        // name; anyInt makes the stub apply whatever number the service passes.
        when(kanbanboardConfigRepository.findAllBoardNames(anyString(), anyInt())).thenReturn(kanbanBoardNames);
        kanbanboardService.createKanbanboardConfig(testProjectId, boardName, kanbanBacklogDetails,
                testKanbanStatusDataList);
        reset();
    }

    @Test(expected = InvalidTrackerException.class)
    public void testKanbanboardConfig() throws Exception {

        UserSessionKey userKey = new UserSessionKey();
        when(transactionService.getUserSessionKeyAnonymousIfNull()).thenReturn(userKey);
        // The tracker lookup returns null instead of a list, and getTrackerList is not called, so
        // the service is expected to reject the backlog trackers.
        when(
                tracker.getTrackersForBoards(Mockito.any(ProjectKey.class), anyBoolean(),
                        Mockito.any(UserSessionKey.class))).thenReturn(null);
        kanbanboardService.createKanbanboardConfig(testProjectId, testKanbanBoardName, kanbanBacklogDetails,
                testKanbanStatusDataList);
        reset();

    }

    @Test(expected = InvalidKanbanStatusException.class)
    public void testKanbanStatusConstrain() throws Exception {

        getTrackerList(testProjectId, testbacklog);
        KanbanStatusData statusData = new KanbanStatusData();
        List<KanbanStatusData> invalidStatusList = new ArrayList<KanbanStatusData>();
        statusData.setName("Open status");
        statusData.setDescription("Sample Data");
        // WIP counting is enabled with a minimum of 3 above a maximum of 2, a range the service is
        // expected to reject; this status sets no tracker status list.
        statusData.setCountWip(true);
        statusData.setCountWipMin(3);
        statusData.setCountWipMax(2);
        invalidStatusList.add(statusData);
        kanbanboardService.createKanbanboardConfig(testProjectId, testKanbanBoardName, kanbanBacklogDetails,
                invalidStatusList);
        reset();

    }

    @Test(expected = InvalidTrackerStatusException.class)
    public void testkanbanBoardStatusMapping() throws Exception {

        getTrackerList(testProjectId, testbacklog);
        KanbanStatusData statusData = new KanbanStatusData();
        List<KanbanStatusData> invalidKanbanStatusList = new ArrayList<KanbanStatusData>();
        List<String> kanbanStatusList = new ArrayList<String>();
        kanbanStatusList.add("fldv1010");
        kanbanStatusList.add("fldv1011");
        // fldv1017 is not a status value of any stubbed tracker, which offer only fldv1010,
        // fldv1011 and fldv1014, so the status mapping is expected to fail.
        kanbanStatusList.add("fldv1017");
        statusData.setName("Open status");
        statusData.setDescription("Sample Data");
        statusData.setTrackerStatusList(kanbanStatusList);
        invalidKanbanStatusList.add(statusData);
        kanbanboardService.createKanbanboardConfig(testProjectId, testKanbanBoardName, kanbanBacklogDetails,
                invalidKanbanStatusList);
        reset();

    }

    /**
     * @param projectId ,backlogDetails
     * @throws SfSystemException, KanbanboardNotConfiguredException
     * @throws InvalidTrackerException
     * @throws InvalidTrackerStatusException
     * @throws InvalidKanbanStatusException
     */
    private void getTrackerList(String projectId, Map<String, List<String>> backlogDetails) throws SfSystemException,
    KanbanboardNotConfiguredException, InvalidTrackerException, InvalidTrackerStatusException,
    InvalidKanbanStatusException {

        // Reads the testbacklog field and builds one TrackerData per entry, with its id and one
        // FieldValueData per status id; with setTestData's map that gives three trackers carrying
        // three status values each.
        UserSessionKey userKey = new UserSessionKey();
        List<TrackerData> trackerList = new ArrayList<TrackerData>();
        when(transactionService.getUserSessionKeyAnonymousIfNull()).thenReturn(userKey);
        List<FieldValueData> statusFieldValues = new ArrayList<FieldValueData>();
        List<String> trackerStatusvalueList = new ArrayList<String>();
        if (testbacklog != null) {
            for (Map.Entry<String, List<String>> backlogDetail : testbacklog.entrySet()) {
                TrackerData backlogDetailData = new TrackerData();
                backlogDetailData.setId(backlogDetail.getKey());
                trackerStatusvalueList = backlogDetail.getValue();
                statusFieldValues = new ArrayList<FieldValueData>();
                // A null status list yields a tracker with no status values instead of failing.
                for (int val = 0; trackerStatusvalueList != null && val < trackerStatusvalueList.size(); val++) {
                    FieldValueData value = new FieldValueData();
                    value.setId(trackerStatusvalueList.get(val));
                    statusFieldValues.add(value);
                }
                backlogDetailData.setStatusValues(statusFieldValues);
                trackerList.add(backlogDetailData);
            }
        }
        // Calling the mocked method inside when() compiles only with its checked exceptions
        // handled; an unstubbed mock returns a default rather than throwing during stubbing.
        try {
            when(
                    tracker.getTrackersForBoards(Mockito.any(ProjectKey.class), anyBoolean(),
                            Mockito.any(UserSessionKey.class))).thenReturn(trackerList);
        } catch (NoSuchObjectException | RBACPermissionDeniedException | PermissionDeniedException e) {
        }
    }

    // Checks name and project exactly but only the sizes of the backlog and status collections,
    // since the create answer drops the status names.
    private void assertKanbanBoard(String testProjectId2, String expectedName, List<String> testTrackerIds2,
            List<KanbanStatusData> testStatusList, KanbanboardConfig kanbanConfig) {
        assertEquals("Name", expectedName, kanbanConfig.getName());
        assertEquals("Project id", testProjectId2, kanbanConfig.getProjectId());
        assertEquals("Tracker List size", testTrackerIds2.size(), kanbanConfig.getKanbanboardBacklogConfig().size());
        assertEquals("Status List size", testStatusList.size(), kanbanConfig.getKanbanboardStatusConfig().size());
    }

    /**
     * reset the mocks
     */
    private void reset() {
        // Same resets as setup, except for the backlog config mock; in tests expecting an
        // exception, the service call throws before this is reached, so the reset in setup is what
        // clears state for the next test.
        Mockito.reset(kanbanboardConfigRepository);
        Mockito.reset(tracker);
        Mockito.reset(transactionService);
        Mockito.reset(accessControlService);
    }
}
