/*
 * Drives the auditing service through real tracker, task, team, tag, attachment, relationship and
 * monitoring operations, then checks the audit trails, change histories, admin event counts and
 * recent-access lists they leave behind. setUp looks up the auditing, authentication and
 * test-support services and creates one quick test project before each test. The tests use that
 * project's key and path as the parent for their trackers, task groups, teams and tags, and
 * tearDown closes the session before the base teardown. Before acting, tests switch the acting
 * user with setCurrentUser, often paired with setTransaction, because the rows they read back must
 * name that user. The private validate helpers each read one team property's history through a
 * property-name filter.
 */
package com.jalvinex.sf.server.services.auditing;

import com.galroto.ctf.attachment.service.AttachmentService;
import com.galroto.ctf.auditing.RecentAccessType;
import com.galroto.ctf.auditing.service.AuditingService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.server.tag.domain.Tag;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.dataobject.attachment.AttachmentData;
import com.galroto.ctf.dataobject.auditing.AuditHistoryData;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.relationship.service.RelationshipService;
import com.galroto.ctf.tag.service.TagService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.team.service.TeamService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.tracker.TrackerUsers;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.relationship.RelationshipDO;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tests the auditing service.
 */
public class AuditingServiceTest extends SfServerCactusTestCase {

    /**
     * Auditing service under test, fetched in setUp; most tests and all four validate helpers read
     * trails and histories through it.
     */
    private AuditingService mAuditingService;

    /**
     * Switches the acting user between steps and reports the current user, whose username, key or
     * session key later calls and assertions depend on.
     */
    private AuthenticationService mAuthenticationService;

    /**
     * Gives testRecentHistory the pruning calls that shrink the recent-object list by entry count
     * and by age.
     */
    private TestSupportService mTestSupportService;

    /**
     * Starts null and is assigned at the end of setUp; only the monitor-removal test subscribes
     * and unsubscribes through it.
     */
    private MonitoringService mMonitoringService = null;

    /**
     * Path of the per-test project; the task manager folder is derived from it, and the monitoring
     * subscription is created under it.
     */
    private ProjectPath mProjectPath;

    /**
     * Per-test project whose key parents the trackers, teams and tags, and whose path and title
     * the recent-project list must report.
     */
    private ProjectDO mProjectDO;

    public AuditingServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        // The base setup runs first, so anything it prepares is in place before services are
        // looked up and the project is created.
        super.setUp();

        mAuditingService = ServiceUtil.getAuditingService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mTestSupportService = ServiceUtil.getTestSupportService();

        // Create test project for testing
        mProjectDO = createQuickTestProject("audt", false);
        // The path is cached once, so tests can build folder paths and subscriptions without
        // reading the project again.
        mProjectPath = mProjectDO.getPath();
        // The monitoring service is looked up last, and only testAuditEntryForRemovedMonitorUsers
        // uses it.
        mMonitoringService = ServiceUtil.getMonitoringService();
    }

    @Override
    protected void tearDown() throws Exception {
        // Closes the test session before the base class teardown runs.
        tearDownSession();
        super.tearDown();
    }

    /**
     * Create an artifact and modify it a couple of times so that it has an audit trail.
     */
    public void testAuditingService() throws Exception {
        // Reused across the steps; each listAuditTrail call replaces it with the artifact's whole
        // trail at that moment.
        AuditList auditList;
        AuditChange[] changes;
        AuditRow auditRow;

        // Four distinct super users let each audit row be tied, through its createdBy name, to the
        // one step that produced it.
        UserDO user1 = createTestSuperUser("audt");
        UserDO user2 = createTestSuperUser("audt");
        UserDO user3 = createTestSuperUser("audt");
        UserDO user4 = createTestSuperUser("audt");

        // Set Current User 1
        mAuthenticationService.setCurrentUser(user1);
        // Setting the current user and the transaction user together makes user1 the creator that
        // the first audit row must name.
        setTransaction(user1.getUsername());

        // Create the tracker.
        TrackerService trackerService = ServiceUtil.getTrackerService();
        // A fresh tracker with a random name under the per-test project keeps this artifact's
        // trail clear of rows from other tests.
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectDO.key(), getRandomSfName("trck"),
                "Test Tracker", "Test tracker for auditing test.", null, null, false, new UserSessionKey[0]);

        // Get a valid status field value, in order to create an artifact.
        FieldService fieldService = ServiceUtil.getFieldService();
        // The status field is read so the artifact can be created with statusValues[0], the first
        // value this tracker defines, rather than a fixed status string.
        FieldDO statusField = fieldService.getFieldData(trackerDO.key(), "status", new UserSessionKey[0]);
        FieldValueDO[] statusValues = statusField.getFieldValues();

        boolean createAnother = false;
        // Creating the artifact is expected to produce exactly one audit row, checked after the
        // attachments are added.
        ArtifactDO artifactDO = trackerService.createArtifact(trackerDO.key(),
                "Test artifact", "Artifact fro testing auditing", null, null,
                statusValues[0].getValue(), null, 1, 10, createAnother, null, null, null, null, null, new UserSessionKey[0]);

        String attachmentText = "Attachment Text";
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        RawFileStorage fileStorage = fileStorageService.getRawFileStorage(new UserSessionKey[0]);
        // Two raw files with the same text still get separate keys, and each key's GUID doubles as
        // that stored file's name.
        GuidKey fileKey1 = fileStorage.storeTextFile(attachmentText);
        GuidKey fileKey2 = fileStorage.storeTextFile(attachmentText);
        StoredFileDO[] storedFiles = new StoredFileDO[2];
        storedFiles[0] = new StoredFileDO();
        storedFiles[0].setRawFileId(fileKey1);
        storedFiles[0].setFileName(fileKey1.getGuid());
        storedFiles[0].setMimeType("text/ascii");
        // The size is the character count of the text, 15 for "Attachment Text" (10 letters, a
        // space and 4 more).
        storedFiles[0].setFileSize(attachmentText.length());
        storedFiles[1] = new StoredFileDO();
        storedFiles[1].setRawFileId(fileKey2);
        storedFiles[1].setFileName(fileKey2.getGuid());
        storedFiles[1].setMimeType("text/ascii");
        storedFiles[1].setFileSize(attachmentText.length());
        AttachmentService attachmentService = ServiceUtil.getAttachmentService();
        // Both files are attached through the attachment service right after creation. The count
        // check below still expects one row, so this call is not expected to add a row of its own,
        // and createdAttachments[0] is the attachment deleted in the last step.
        AttachmentDO[] createdAttachments = attachmentService.createAttachments(artifactDO.getId(), storedFiles, new UserSessionKey[0]);

        // Later steps read get(0) as the newest row; here it is the only one.
        auditList = mAuditingService.listAuditTrail(artifactDO.getId(), new UserSessionKey[0]);
        assertEquals("Audit Count", 1, auditList.size());
        auditRow = (AuditRow) auditList.get(0);
        // The checks apply only when the row is the create. It must then hold one change named
        // $create, typed as the artifact object type name followed by the literal Key.
        if (auditRow.getOperation().equals("create")) {
            assertEquals("User Name", user1.getUsername(), auditRow.getCreatedBy());
            assertEquals("Operation", "create", auditRow.getOperation());
            assertEquals("Change Count", 1, auditRow.getAuditingChanges().length);
            changes = auditRow.getAuditingChanges();
            assertEquals("$create", changes[0].getPropertyName());
            assertEquals(ArtifactType.getType().getObjectTypeName() + "Key", changes[0].getPropertyType().toString());
        }

      // The pause keeps each step's audit time apart from the previous step's.
      Thread.sleep(1500L);

        // Set Current User 2
        mAuthenticationService.setCurrentUser(user2);
        setTransaction(user2.getUsername());

        // Add a comment.
        String commentText = "Comment Text";
        // Saving with only a comment and a null file array is expected to add an update row by
        // user2 with zero property changes.
        trackerService.setArtifactDataWithAttachments(artifactDO, commentText, null, new UserSessionKey[0]);
        // The artifact is re-read so the next save starts from the stored state of the artifact.
        artifactDO = trackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        auditList = mAuditingService.listAuditTrail(artifactDO.getId(), new UserSessionKey[0]);
        // The count grows by one per step: 1 after creation, 2 after the comment, 3 after the new
        // attachment and 4 after the deletion.
        assertEquals("Audit Count", 2, auditList.size());
        auditRow = (AuditRow) auditList.get(0);
        if (auditRow.getOperation().equals("update")) {
            assertEquals("User Name", user2.getUsername(), auditRow.getCreatedBy());
            assertEquals("Operation", "update", auditRow.getOperation());
            assertEquals("Change Count", 0, auditRow.getAuditingChanges().length);
        }

        Thread.sleep(1500L);

        // Set Current User 3
        mAuthenticationService.setCurrentUser(user3);
        setTransaction(user3.getUsername());

        // Add the attachment.
        GuidKey fileKey3 = fileStorage.storeTextFile(attachmentText);
        // The third file gets the fixed name attachment.txt, unlike the GUID names used for the
        // first two.
        StoredFileDO[] moreFiles = new StoredFileDO[1];
        moreFiles[0] = new StoredFileDO();
        moreFiles[0].setRawFileId(fileKey3);
        moreFiles[0].setMimeType("text/ascii");
        moreFiles[0].setFileSize(attachmentText.length());
        moreFiles[0].setFileName("attachment.txt");
        // A null comment with one new file makes an update whose single change is $add_attachment,
        // typed as a string array, made by user3.
        trackerService.setArtifactDataWithAttachments(artifactDO, null, moreFiles, new UserSessionKey[0]);
        artifactDO = trackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        auditList = mAuditingService.listAuditTrail(artifactDO.getId(), new UserSessionKey[0]);
        assertEquals("Audit Count", 3, auditList.size());
        auditRow = (AuditRow) auditList.get(0);
        if (auditRow.getOperation().equals("update")) {
            assertEquals("User Name", user3.getUsername(), auditRow.getCreatedBy());
            assertEquals("Operation", "update", auditRow.getOperation());
            assertEquals("Change Count", 1, auditRow.getAuditingChanges().length);
            changes = auditRow.getAuditingChanges();
            assertEquals("$add_attachment", changes[0].getPropertyName());
            assertEquals(AuditingPropertyType.STRINGARRAY, changes[0].getPropertyType());
        }

        Thread.sleep(1500L);

        // Set Current User 4
        mAuthenticationService.setCurrentUser(user4);
        setTransaction(user4.getUsername());

        // Remove the attachment.
        attachmentService.deleteAttachment(createdAttachments[0].getId(), new UserSessionKey[0]);
        // Deleting through the attachment service still lands on the artifact's trail as a fourth
        // row by user4. Its $delete_attachment change holds the removed attachment's file name as
        // the old value.
        auditList = mAuditingService.listAuditTrail(artifactDO.getId(), new UserSessionKey[0]);
        assertEquals("Audit Count", 4, auditList.size());
        auditRow = (AuditRow) auditList.get(0);
        if (auditRow.getOperation().equals("update")) {
            assertEquals("User Name", user4.getUsername(), auditRow.getCreatedBy());
            assertEquals("Operation", "update", auditRow.getOperation());
            assertEquals("Change Count", 1, auditRow.getAuditingChanges().length);
            changes = auditRow.getAuditingChanges();
            assertEquals("$delete_attachment", changes[0].getPropertyName());
            assertEquals(ArtifactType.getType().getObjectTypeName() + "Key", changes[0].getPropertyType().toString());
            assertEquals(createdAttachments[0].getFileName(), changes[0].getOldValue());
        }
    }

    /**
     * Create a task, a tracker and artifacts and check the recently accessed objects and projects.
     */
    public void testRecentHistory() throws Exception {
        // The task group is created in the project's task manager folder, derived from the
        // per-test project path.
        FolderPath taskMgrAppPath = TaskMgrApplication.getApplicationFolder(mProjectPath);

        // Create a task group and a task so that they show up in the recent objects.
        TaskService taskService = ServiceUtil.getTaskService();
        String taskGroupName = "group";
        String taskGroupTitle = "Group Title";
        String taskGroupDesc = "Group Description";
        // The task group is created but left out of the expected map; only the task and the
        // artifact are expected in the recent-object list.
        TaskGroupDO taskGroupDO = taskService.createTaskGroup(taskMgrAppPath, taskGroupName,
                    taskGroupTitle, taskGroupDesc, new UserSessionKey[0]);

        String taskTitle = "Task Title";
        String taskDescr = "Task Description";
        int taskPriority = 1;
        int taskEstimated = 1;
        int taskRequired = 1;
        // Null dates, null assigned users and the status OK are passed straight into createTask.
        Date taskEstimatedStart = null;
        Date startDate = null;
        Date endDate = null;

        String assignedUsers = null;
        String taskStatus = "OK";
        TaskDO taskDO = taskService.createTask(taskGroupDO.getPath(), taskTitle, taskDescr,
                taskPriority, taskEstimated, taskRequired, taskEstimatedStart, startDate, endDate, assignedUsers, taskStatus, false, new UserSessionKey[0]);

        // Create the tracker.
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectDO.key(), getRandomSfName("trck"),
                "Test Tracker", "Test tracker for auditing test.", null, null, false, new UserSessionKey[0]);

        // Get a valid status field value, in order to create an artifact.
        FieldService fieldService = ServiceUtil.getFieldService();
        FieldDO statusField = fieldService.getFieldData(trackerDO.key(), "status", new UserSessionKey[0]);
        FieldValueDO[] statusValues = statusField.getFieldValues();

        boolean createAnother = false;
        ArtifactDO artifactDO = trackerService.createArtifact(trackerDO.key(),
                "Test artifact", "Artifact fro testing auditing", null, null,
                statusValues[0].getValue(), null, 1, 10, createAnother, null, null, null, null, null, new UserSessionKey[0]);

        // Check the objects list.
        Map expectedRecentObjects = new HashMap();
        // Expected entries carry only id and title and are keyed by id, so each returned row can
        // be matched whatever the list order.
        TaskDO expectedTask = new TaskDO();
        expectedTask.setId(taskDO.getId());
        expectedTask.setTitle(taskDO.getTitle());
        expectedRecentObjects.put(taskDO.getId(), expectedTask);
        ArtifactDO expectedArtifact = new ArtifactDO();
        expectedArtifact.setId(artifactDO.getId());
        expectedArtifact.setTitle(artifactDO.getTitle());
        expectedRecentObjects.put(artifactDO.getId(), expectedArtifact);

        // The size must equal the map's two entries, so neither the task group nor the tracker is
        // expected in the list.
        RecentObjectList recentObjectList = mAuditingService.listRecentObjects(new UserSessionKey[0]);
        assertEquals("Recent Object Count", expectedRecentObjects.size(), recentObjectList.size());
        for (int i = 0; i < recentObjectList.size(); i++) {
            RecentObjectRow recentObjectRow = (RecentObjectRow)recentObjectList.get(i);
            ItemDO expectedObjectRow = (ItemDO)expectedRecentObjects.get(recentObjectRow.getId());
            // The object type inside the returned id must equal the type the expected object
            // reports, so a task row is matched to the TaskDO and an artifact row to the
            // ArtifactDO.
            assertEquals("Object Type", expectedObjectRow.getType(), recentObjectRow.getId().getObjectType());
            assertEquals("Object id", expectedObjectRow.getId(), recentObjectRow.getId());
            assertEquals("Object title", expectedObjectRow.getTitle(), recentObjectRow.getTitle());
        }

        // Check the project list.
        RecentProjectList recentProjectList = mAuditingService.listRecentProjects(new UserSessionKey[0]);
        // Every object was created under the one per-test project, so exactly one recent project
        // is expected, and its path and title must match.
        assertEquals("Recent Project Count", 1, recentProjectList.size());
        RecentProjectRow projectRow = (RecentProjectRow)recentProjectList.get(0);
        assertEquals("Recent Project Path", mProjectDO.getPath(), projectRow.getProjectPath());
        assertEquals("Recent Project Title", mProjectDO.getTitle(), projectRow.getTitle());

        // Add another artifact.
        artifactDO = trackerService.createArtifact(trackerDO.key(),
                "Test artifact 2", "Artifact fro testing auditing", null, null,
                statusValues[0].getValue(), null, 1, 10, createAnother, null, null, null, null, null, new UserSessionKey[0]);
        // A second artifact raises the recent-object count from 2 to 3.
        recentObjectList = mAuditingService.listRecentObjects(new UserSessionKey[0]);
        assertEquals("Recent Object Count", 3, recentObjectList.size());

        // Remove the oldest entry by limiting the maximum number of entries.
        String user = mAuthenticationService.getCurrentUser().key().getGuid();
        // Pruning the current user's OBJECTS entries to at most 2 takes the count from 3 to 2. The
        // user is named by the GUID of the current user's key.
        mTestSupportService.pruneRecentAccessForUser(user, RecentAccessType.OBJECTS, 2);
        recentObjectList = mAuditingService.listRecentObjects(new UserSessionKey[0]);
        assertEquals("Recent Object Count", 2, recentObjectList.size());

        // Limit the age to one day, which keeps the recent entries.
        mTestSupportService.pruneRecentAccessByMaxAgeAndMaxEntries(new Date(System.currentTimeMillis() - 86400000L)); // Convert one day to milliseconds.
        // The cutoff was now minus 86,400,000 ms (24 × 60 × 60 × 1000). Both remaining entries
        // were made moments ago, so both survive.
        recentObjectList = mAuditingService.listRecentObjects(new UserSessionKey[0]);
        assertEquals("Recent Object Count", 2, recentObjectList.size());

        // Limit the age so that all entries are deleted.
        mTestSupportService.pruneRecentAccessByMaxAgeAndMaxEntries(new Date(System.currentTimeMillis()));
        // A cutoff equal to the current time is expected to remove every remaining entry, bringing
        // the count to 0.
        recentObjectList = mAuditingService.listRecentObjects(new UserSessionKey[0]);
        assertEquals("Recent Object Count", 0, recentObjectList.size());

    }

    /**
     *  Tests the changelog of an artifact, including attachments and associations.
     */
    public void testChangeLog() throws Exception {
    	TrackerService trackerService=ServiceUtil.getTrackerService();
    	FieldService fieldService = ServiceUtil.getFieldService();
    	UserService userService = ServiceUtil.getUserService();
    	AuditingService auditingService = ServiceUtil.getAuditingService();
    	AttachmentService attachmentService = ServiceUtil.getAttachmentService();
    	RelationshipService relationshipService = ServiceUtil.getRelationshipService();
    	TeamService teamService=ServiceUtil.getTeamService();
    	//test1: add 2 users then look for their changes
    	int origCount= auditingService.getAuditHistoryEntriesCountForAdminAndFrameworkEvents(
                        null,
                        new UserSessionKey[0]);
    	// Creating two users is expected to raise the admin-and-framework event count by exactly
    	// 2, one per user. The same null argument is passed to both count calls.
    	createTestUser("usr1");
    	createTestUser("usr2");
    	int newCount= auditingService.getAuditHistoryEntriesCountForAdminAndFrameworkEvents(
                null,
                new UserSessionKey[0]);
    	assertEquals("Admin and framework events' audit history entries count mismatch",
                origCount+2,
                newCount);

    	int rowCount = 1;
        // Asking for rowCount = 1 must return exactly one entry.
        AuditHistoryList adminAndFrameworkEventsHistoryList = auditingService
                .getAuditHistoryForAdminAndFrameworkEvents(null,
                                                           rowCount,
                                                           2,
                                                           new UserSessionKey[0]);
        assertEquals("No. of audit history entries retrieved should be equal to the selected row count",
                     adminAndFrameworkEventsHistoryList.size(),
                     rowCount);

    	//test2: create a tracker project
        ProjectDO aProjectDO = createQuickTestProject("associattion", false);
       	// A second project gets its own admin user, who becomes current while the source artifact
       	// aArtifactDO is created in that project's tracker.
       	String associationUser = TrackerUsers.createAdminUser(aProjectDO.getPath());
       	UserDO aUserDO = userService.getUserData(associationUser, new UserSessionKey[0]);
       	mAuthenticationService.setCurrentUser(aUserDO);
        setTransaction(aUserDO.getUsername());
        TrackerDO aTrackerDO = trackerService.createTrackerFolder(aProjectDO.key(), getRandomSfName("trck"),
                "Test Tracker", "Test tracker for auditing test.", null, null, false, new UserSessionKey[0]);
        FieldDO statusField = fieldService.getFieldData(aTrackerDO.key(), "status", new UserSessionKey[0]);
        FieldValueDO[] statusValues = statusField.getFieldValues();
        // statusValues comes from this second tracker's status field and is reused below for the
        // artifact in the per-test project.
        ArtifactDO aArtifactDO = trackerService.createArtifact(aTrackerDO.key(),
                "Test association artifact", "Artifact for testing association", null, null,
                statusValues[0].getValue(), null, 1, 10, false, null, null, null, null, null, new UserSessionKey[0]);

    	//test2: create the first test tracker
        UserDO user1_1 = createTestSuperUser("audt");
        // Set current user 1
        mAuthenticationService.setCurrentUser(user1_1);
        // The artifact whose change log is checked is created by user1_1 under the per-test
        // project.
        setTransaction(user1_1.getUsername());
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectDO.key(), getRandomSfName("trck"),
                "Test Tracker", "Test tracker for auditing test.", null, null, false, new UserSessionKey[0]);
        ArtifactDO artifactDO = trackerService.createArtifact(trackerDO.key(),
                "Test artifact", "Artifact for testing auditing", null, null,
                statusValues[0].getValue(), null, 1, 10, false, null, null, null, null, null, new UserSessionKey[0]);

        //test3: check assign team id to artifact
        UserDO oldUser = mAuthenticationService.getCurrentUser();
        // The current user is kept in oldUser and restored before the attachment step, after a
        // separate super user has created the team.
        UserDO teamUser = createTestSuperUser("team");
        mAuthenticationService.setCurrentUser(teamUser);
        // The team is rooted in the per-test project, and the current session key's GUID is passed
        // as the one-element key array.
        Team team = teamService.create("testChangeLogTeam", "teamDesc", mProjectDO.key().toString(), "team-root", null, null, null,
                new String[] { mAuthenticationService.getCurrentSessionKey().getGuid() });
        // Assigning the team and saving produces the oldest expected history row: an update of the
        // team property whose new value is the team's title, not its id.
        artifactDO.setTeamId(new TeamKey(team.getId()));
        trackerService.setArtifactData(artifactDO, new UserSessionKey[] {HttpTestUtil.getSessionKey() });

    	// One-second pauses between the steps give the seven history rows a distinct order.
    	Thread.sleep(1000L);
    	// Each change is followed by a re-read, so the next save starts from the stored artifact.
    	artifactDO = trackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);

        //test4: add attachment
        // Set current user

        mAuthenticationService.setCurrentUser(oldUser);
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        RawFileStorage fileStorage=fileStorageService.getRawFileStorage(new UserSessionKey[0]);
        String attachmentText="Attachment Text";
        GuidKey fileKey1=fileStorage.storeTextFile(attachmentText);
        StoredFileDO[] moreFiles = new StoredFileDO[1];
        moreFiles[0] = new StoredFileDO();
        moreFiles[0].setRawFileId(fileKey1);
        moreFiles[0].setMimeType("text/ascii");
        moreFiles[0].setFileSize(attachmentText.length());
        moreFiles[0].setFileName("attachment.txt");
        // Adding one file shows in the history as a create named $add_attachment, sixth from the
        // newest.
        trackerService.setArtifactDataWithAttachments(artifactDO, null, moreFiles, new UserSessionKey[0]);
        artifactDO = trackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        //test5: delete attachment
        Thread.sleep(1000L);
        // The file just added is found by listing the artifact's attachments; with one file
        // attached, get(0) is that attachment.
        List<AttachmentData> list=attachmentService.listAttachments(artifactDO.getId(), false, new UserSessionKey[0]);
        attachmentService.deleteAttachment(new AttachmentKey(list.get(0).getAttachmentId()), new UserSessionKey[0]);

        Thread.sleep(1000L);
        artifactDO = trackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);

        //test6: add association
        RelationshipDO rDO4=relationshipService.createGenericRelationship(aArtifactDO.getId(), artifactDO.getId(), "test", new UserSessionKey[0]);
        // The generic relationship from aArtifactDO to artifactDO is expected on artifactDO's
        // history as a create named $create_association whose object id is rDO4's id.
        Thread.sleep(1000L);
        //test7: add comment then modify other attribute,checking single update log
        String commentText = "Comment Text";
        // Raising the priority to 3 and adding a comment in one save is expected to give a single
        // priority update row; the comment adds no row.
        artifactDO.setPriority(3);
        trackerService.setArtifactDataWithAttachments(artifactDO, commentText, null, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        Thread.sleep(1000L);

        //test8: delete then add association. check association log
        relationshipService.deleteGenericRelationship(aArtifactDO.getId(), artifactDO.getId(), new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // Deleting the relationship is expected to show as a delete named $delete_association.
        Thread.sleep(1000L);
        // Re-creating the relationship gives the newest row, whose object id must match rDO5
        // rather than rDO4.
        RelationshipDO rDO5=relationshipService.createGenericRelationship(aArtifactDO.getId(), artifactDO.getId(), "test", new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // Read as oldUser with the null argument, the history must hold exactly 7 rows, newest
        // first, and no row for the artifact's own creation.
        AuditHistoryList history = auditingService.getAuditHistoryIncludeAssociationAndAttachment(artifactDO.getId(), null, new UserSessionKey[0] );
		assertEquals("Audit History size", history.size(), 7);
		for(int i=0;i<history.size();i++)
		{
			AuditHistoryRow aRow = (AuditHistoryRow)history.get(i);
			// i+1 numbers the rows from 1 for the newest: 1 re-created association, 2 deleted
			// association, 3 priority, 4 first association, 5 removed attachment, 6 added
			// attachment, 7 team assignment.
			switch (i+1){
			case 1:
				assertEquals("Operation", aRow.getOperation(),"create");
                assertEquals("PropertyName",aRow.getPropertyName(),"$create_association");
                assertEquals("ID", aRow.getObjectId().getGuid(),rDO5.getId().getGuid());
			 	break;
			case 2:
				assertEquals("Operation", aRow.getOperation(),"delete");
                assertEquals("PropertyName",aRow.getPropertyName(),"$delete_association");
			 	break;
			case 3:
				assertEquals("Operation", aRow.getOperation(),"update");
                assertEquals("PropertyName",aRow.getPropertyName(),"priority");
			 	break;
			case 4:
				assertEquals("Operation", aRow.getOperation(),"create");
                assertEquals("PropertyName",aRow.getPropertyName(),"$create_association");
                assertEquals("ID", aRow.getObjectId().getGuid(),rDO4.getId().getGuid());
			 	break;
			case 5:
				assertEquals("Operation", aRow.getOperation(),"delete");
                assertEquals("PropertyName",aRow.getPropertyName(),"$delete_attachment");
			 	break;
			case 6:
				assertEquals("Operation", aRow.getOperation(),"create");
                assertEquals("PropertyName",aRow.getPropertyName(),"$add_attachment");
			 	break;
            case 7:
            	assertEquals("Operation", aRow.getOperation(),"update");
                assertEquals("PropertyName",aRow.getPropertyName(),"team");
                assertEquals("TeamName", aRow.getNewValue(), team.getTitle());
                break;
			}
		}

		// With the second project's admin current again, the source artifact's own history is
		// expected to be empty, so the associations made from it are not listed there.
		mAuthenticationService.setCurrentUser(aUserDO);
		history = auditingService.getAuditHistoryIncludeAssociationAndAttachment(aArtifactDO.getId(), null, new UserSessionKey[0] );
		assertEquals("Audit History size",history.size(),0);
    }

    /**
     * Tests team creation addition audit check.
     */
    public void testCreateTeamAuditChangeLog() throws Exception {
        AuditingService auditingService = ServiceUtil.getAuditingService();
        TeamService teamService = ServiceUtil.getTeamService();
        List<String> teamMembersIds = new ArrayList<String>();
        List<String> teamMembersNames = new ArrayList<String>();

        UserDO user1 = createTestUser("usr1");
        UserDO teamOwnerDO = mAuthenticationService.getCurrentUser();

        // A super user is made current before the team is created, so the creation runs under that
        // user's session key.
        UserDO teamUser = createTestSuperUser("team");
        mAuthenticationService.setCurrentUser(teamUser);
        Team team = teamService.create("testTeam", "teamDesc", mProjectDO.key()
                .toString(), "team-root", null, null, null, new String[] { mAuthenticationService
                .getCurrentSessionKey().getGuid() });
        String teamId = team.getId();

        // The history is read by the team's id string. The first entry's first operation must be
        // the team's create, and its object id must be the team id.
        List<AuditHistoryData> teamAuditData = mAuditingService
                .getAuditHistory(team.getId(), 0, -1, new UserSessionKey[0]);
        assertEquals("Create Operation Success", teamAuditData
                .get(0).getOperations().get(0).getOperation(), "create");
        assertEquals("Object Id ", teamAuditData.get(0).getObjectId(), teamId);

    }

    /*
     * Tests update team audit check.
     */
    public void testUpdateTeamAuditChangeLog() throws Exception {
        AuditingService auditingService = ServiceUtil.getAuditingService();
        TeamService teamService = ServiceUtil.getTeamService();

        UserDO oldUser = mAuthenticationService.getCurrentUser();

        UserDO teamUser = createTestSuperUser("team");
        mAuthenticationService.setCurrentUser(teamUser);
        Team team = teamService.create("testTeam", "teamDesc", mProjectDO.key()
                .toString(), "team-root", null, null, null, new String[] { mAuthenticationService
                .getCurrentSessionKey().getGuid() });
        String teamId = team.getId();

        String updatedTeamTitle = "teamUpdate";
        String updatedTeamDesc = "teamNewDesc";
        // The version returned at creation is passed to setTeamData along with the changes below.
        int version = team.getVersion();

        List<String> teamMemebersNames = new ArrayList<String>();
        List<String> teamMembersIds = new ArrayList<String>();

        UserDO user1 = createTestUser("usr1");
        UserDO user2 = createTestUser("usr2");
        UserDO teamOwnerDO = createTestUser("usr3");

        // The three users become members of the project before they are named as team members and
        // owner.
        addProjectMember(mProjectDO.key(), user1.getUsername());
        addProjectMember(mProjectDO.key(), user2.getUsername());
        addProjectMember(mProjectDO.key(), teamOwnerDO.getUsername());

        // Members go to setTeamData by username, but the audit entry is checked against user
        // GUIDs, so teamMembersIds lists the same three users in the same order.
        teamMemebersNames.add(user1.getUsername());
        teamMemebersNames.add(user2.getUsername());
        teamMemebersNames.add(teamOwnerDO.getUsername());

        teamMembersIds.add(user1.getId().getGuid());
        teamMembersIds.add(user2.getId().getGuid());
        teamMembersIds.add(teamOwnerDO.getId().getGuid());

        // The owner is one of the three members and is also passed on its own by username.
        String teamOwner = teamOwnerDO.getUsername();

        // One setTeamData call changes title, description, owner and members together; each change
        // is then read back as its own filtered history row.
        teamService.setTeamData(teamId, updatedTeamTitle, updatedTeamDesc, teamOwner, null,
                teamMemebersNames, version, new String[] { mAuthenticationService
                        .getCurrentSessionKey().getGuid() });

        // Validate modified team members list
        validateTeamMemebers(teamId, (ArrayList<String>) teamMembersIds);
        // Validate changed team owner
        validateTeamOwner(teamId, teamOwnerDO);
        // Validate changed team title
        validateTeamTitle(teamId, updatedTeamTitle);
        // Validate changed team Description
        validateTeamDescription(teamId, updatedTeamDesc);
    }

    /**
     * Validating team mebers list
     * @param String teamId
     * @param ArrayList<String> teamMembersIds
     */
    private void validateTeamMemebers(String teamId, ArrayList<String> teamMembersIds) throws Exception{

        AuditHistoryList history;
        // An AND combination holding a single equals filter on the property name teamMembers
        // narrows the team's history to member changes.
        FilterAndCombiner filters = new FilterAndCombiner();
        filters.add(StringFilter.newEqualsFilter(AuditHistoryListFilter.PROPERTY_NAME, "teamMembers"));
        history = mAuditingService.getAuditHistory(new TeamKey(teamId), filters, new UserSessionKey[0] );
        // Only the first matching row is checked; it must be an update of this team.
        AuditHistoryRow historyRow = (AuditHistoryRow) history.get(0);
        assertEquals("Update Operation Success", historyRow.getOperation(), "update");
        assertEquals("Object Id ", historyRow.getObjectId().toString(), teamId);

        // The new value lists member GUIDs one per line, so splitting on the newline yields one id
        // per member; three members give three ids.
        String[] newMememberList = historyRow.getNewValue().split("\\n");
        assertEquals("teamMembersSize", newMememberList.length, teamMembersIds.size());

        ArrayList<String> newMememberListIds = new ArrayList<String>( Arrays.asList(newMememberList));
        // retainAll returns true only if it removed something from teamMembersIds, so false means
        // every expected id appears in the audit value. For ids a, b, c against a\nb\nc nothing is
        // removed. The call changes the passed list, which the caller does not read again.
        boolean teamMememberValidate = teamMembersIds.retainAll(newMememberListIds);
        assertFalse("List value", teamMememberValidate);

    }

    /**
     * Validating team owner
     * @param String teamId
     * @param UserDO teamOwnerDO
     */
    private void validateTeamOwner(String teamId, UserDO teamOwnerDO ) throws Exception {

        AuditHistoryList history;
        // Filters the team's history to rows whose property name is teamOwnerId.
        FilterAndCombiner teamOwnerfilter = new FilterAndCombiner();
        teamOwnerfilter.add(StringFilter.newEqualsFilter(AuditHistoryListFilter.PROPERTY_NAME, "teamOwnerId"));
        history = mAuditingService.getAuditHistory(new TeamKey(teamId), teamOwnerfilter,
                new UserSessionKey[0]);
        AuditHistoryRow historyRow = (AuditHistoryRow) history.get(0);
        assertEquals("Update Operation Success",  historyRow.getOperation(), "update");
        assertEquals("Object Id ", historyRow.getObjectId().toString(), teamId);
        // The expected old value is null, and the new value is the owner's GUID even though
        // setTeamData received the username.
        assertNull("Old Value", historyRow.getOldValue());
        assertEquals("New Value", historyRow.getNewValue(), teamOwnerDO.getId().getGuid());

    }


    /**
     * Validating team title
     * @param String teamId
     * @param String teamTitle
     */
    private void validateTeamTitle(String teamId, String teamTitle) throws Exception {

        AuditHistoryList history;
        FilterAndCombiner teamTitleFilter = new FilterAndCombiner();
        // Filters on the title property. Old and new values are compared with the literals used at
        // creation and update, testTeam and teamUpdate.
        teamTitleFilter.add(StringFilter.newEqualsFilter(AuditHistoryListFilter.PROPERTY_NAME, "title"));
        history = mAuditingService.getAuditHistory(new TeamKey(teamId), teamTitleFilter,
                new UserSessionKey[0]);
        AuditHistoryRow historyRow = (AuditHistoryRow) history.get(0);
        assertEquals("Update Operation success",  historyRow.getOperation(), "update");
        assertEquals("Object Id ", historyRow.getObjectId().toString(), teamId);
        assertEquals("Old Value",historyRow.getOldValue(), "testTeam");
        assertEquals("New Value",historyRow.getNewValue(), "teamUpdate");

    }

    /**
     * Validating team Description
     * @param String teamId
     * @param String teamDesc
     */
    private void validateTeamDescription(String teamId, String teamDesc) throws Exception {

        AuditHistoryList history;
        FilterAndCombiner teamDescFilter = new FilterAndCombiner();
        // Filters on the description property. Old and new values must be the creation text
        // teamDesc and the update text teamNewDesc.
        teamDescFilter.add(StringFilter.newEqualsFilter(AuditHistoryListFilter.PROPERTY_NAME, "description"));
        history = mAuditingService.getAuditHistory(new TeamKey(teamId), teamDescFilter,
                new UserSessionKey[0]);
        AuditHistoryRow historyRow = (AuditHistoryRow) history.get(0);
        assertEquals("Update Operation success",  historyRow.getOperation(), "update");
        assertEquals("Object Id ", historyRow.getObjectId().toString(), teamId);
        assertEquals("old value",historyRow.getOldValue(), "teamDesc");
        assertEquals("new value", historyRow.getNewValue(), "teamNewDesc");

    }

    /**
     *  Tests the audit check entry when a team gets deleted
     *  Scenarios covered:
     *      1. A team create action.
     *      2. Assigning a team to an artifact.
     */
    public void testDeleteTeamAuditChnageLog() throws Exception {

        AuditList<AuditRow> auditList ;
        AuditingService auditService = ServiceUtil.getAuditingService();
        TeamService teamService = ServiceUtil.getTeamService();

        UserDO user1 = createTestUser("usr1");
        UserDO oldUser = mAuthenticationService.getCurrentUser();

        // Create a test Team
        UserDO teamUser = createTestSuperUser("team");
        // The team is created under a fresh super user's session.
        mAuthenticationService.setCurrentUser(teamUser);

        Team teamB = teamService.create("testTeam", "teamDesc", mProjectDO.key()
                .toString(), "team-root", null, null, null, new String[] { mAuthenticationService
                .getCurrentSessionKey().getGuid() });

        String teamId = teamB.getId();

        TrackerService trackerService = ServiceUtil.getTrackerService();

        // create trackerDO
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectDO.key(), getRandomSfName("trck"),
                "Audit Entry Testing Tracker", "Test tracker for auditing entry for an artifact.", null, null, false, new UserSessionKey[0]);

        // create an artifact assigned to the team
        ArtifactDO artifactDO = trackerService.createArtifact(trackerDO.key(), null,  new TeamKey(teamId),
                "Audit Entry Testing Artifact", "Artifact for  auditing entry for monitor user",
                null, null, "Open", null, 1, 0, 0, false, 0, false, null, null, null, null, null, new UserSessionKey[0]);

        // The team is deleted after the artifact was assigned to it. The checks below expect this
        // to leave a delete row on the team and a team update on the artifact.
        teamService.deleteTeam(teamId, new String[] { mAuthenticationService.getCurrentSessionKey().getGuid() });

        // Any delete row on the team's trail must carry the team's id; a null list is skipped, and
        // rows of other operations are passed over.
        auditList = mAuditingService.listAuditTrail(new TeamKey(teamB.getId()), new UserSessionKey[0]);
        String operationType  = null ;

        if(auditList != null){
            for(AuditRow auditRow : auditList){
                operationType  = auditRow.getOperation();
                if(operationType.equals("delete")){
                    assertEquals("Object Id  ", auditRow.getObjectId().toString(), teamId);
                }
            }
        }

        // Waits for the event queue to empty before reading the artifact, whose update for the
        // deleted team is checked next.
        waitForEmptyEventQueue();
        auditList = mAuditingService.listAuditTrail(artifactDO.getId(),new UserSessionKey[0]);
        // for delete team, need to update the team information value to that of the current system user
        if (auditList != null) {

            for (AuditRow row : auditList) {

                // Each update row on the artifact must show the System user clearing the team. The
                // old value is the team id, formatted as the team title; the new value is null,
                // formatted as an empty string.
                if ("update".equals(row.getOperation())) {

                    assertEquals("Object Id", row.getObjectId().toString(), artifactDO.getId().getGuid());
                    assertEquals("Created By","System user",row.getCreatorFullName());
                    AuditChange[] auditChanges = row.getAuditingChanges();
                    for ( AuditChange auditChange : auditChanges  ) {

                        assertEquals("Property Name", "team", auditChange.getPropertyName());
                        assertEquals("Old Value", teamId, auditChange.getOldValue());
                        assertEquals("Formatted Old Value", teamB.getTitle(), auditChange.getFormattedOldValue());
                        assertNull("New Value should be null", auditChange.getNewValue());
                        assertEquals("Formatted New Value", "", auditChange.getFormattedNewValue());
                    }
                }
            }
        }
    }


    /**
     * Check that after removing a monitor user from an artifact, the audit trail has no
     * removeUser operation and the audit history has no monitoring property entry.
     */
    public void testAuditEntryForRemovedMonitorUsers() throws Exception {

        UserDO user = createTestSuperUser("mntr");

        String failureMessage= "Audit entry list should not include removeUser operation type";
        String userName = user.getUsername();
        String monitoringOperation = "removeUser";
        String monitoringProperty = "monitoring";
        String[] users = {userName};

        // The user is made a project member before being subscribed to the artifact.
        addProjectMember(mProjectDO.key(), userName);

        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectDO.key(),
                getRandomSfName("trck"), "Audit Entry Testing Tracker",
                "Test tracker for auditing entry for monitor user.", null, null, false, new UserSessionKey[0]);

        // get valid status field value
        FieldService fieldService = ServiceUtil.getFieldService();
        FieldDO statusField = fieldService.getFieldData(trackerDO.key(), "status", new UserSessionKey[0]);
        FieldValueDO[] statusValues = statusField.getFieldValues();
        ArtifactDO artifactDO = trackerService.createArtifact(trackerDO.key(),
                "Audit Entry Testing Artifact",
                "Artifact for  auditing entry for monitor user", null, null,
                statusValues[0].getValue(), null, 1, 10, false,
                null, null, null, null, null, new UserSessionKey[0]);
        ObjectKey objectKey = artifactDO.getId();

        // The same user is subscribed and then removed. The checks below require that neither the
        // audit trail nor the change history records these monitoring changes.
        mMonitoringService.createMonitoringSubscription(mProjectPath, objectKey, userName, new UserSessionKey[0]);
        // The user array holds just this user, and the wildcard is passed as given.
        mMonitoringService.removeUsersMonitoringSubscriptions(users, "*", objectKey, new UserSessionKey[0]);
        AuditList<AuditRow> auditList = mAuditingService.listAuditTrail(objectKey,new UserSessionKey[0]);
        String opeartionType = null;
        // The whole trail is scanned, and any row with the removeUser operation fails the test.
        for ( AuditRow auditRow : auditList ){
            opeartionType = auditRow.getOperation();
            if(monitoringOperation.equals(opeartionType)){
                fail(failureMessage);
            }
        }
        // The history that includes associations and attachments is scanned the same way for any
        // row on the monitoring property.
        AuditHistoryList<AuditHistoryRow> historyList = mAuditingService.getAuditHistoryIncludeAssociationAndAttachment(objectKey,
                null, new UserSessionKey[0]);
        String propertyName = null;
        for(AuditHistoryRow auditHistoryRow : historyList){

            propertyName = auditHistoryRow.getPropertyName();
            if(monitoringProperty.equals(propertyName)){
                fail(failureMessage);
            }
        }
    }

    /**
     * Check audit entry is created when a tag is removed from an artifact
     * Check that removing the tag, is reflected in the changelog for that artifact
     */
    public void testChangeLogForTagChanges() throws Exception {

        TagService tagService = ServiceUtil.getTagService();
        TrackerService trackerService = ServiceUtil.getTrackerService();
        // Both tags are created in the per-test project with the GUID of the base class session
        // key.
        Tag tag1 = tagService.create("tag1", "tag1", mProjectDO.key().getGuid(), new String[] { mUserSessionKey
                .getGuid() });
        Tag tag2 = tagService.create("tag2", "tag2", mProjectDO.key().getGuid(), new String[] { mUserSessionKey
                .getGuid() });

        // create trackerDO
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectDO.key(), getRandomSfName("trck"),
                "Audit Entry Testing Tracker", "Test tracker for auditing entry for an artifact with tags.",
                null, null, false, new UserSessionKey[0]);

        // The set holds tag ids, not names; it is later reduced in place and reused as the
        // artifact's new tag set.
        Set<String> tagSet1 = new HashSet<String>();
        tagSet1.add(tag1.getId());
        tagSet1.add(tag2.getId());

        // create artifactDO with both tags
        ArtifactDO artifactDO = trackerService.createArtifact(trackerDO.key(),
                "Audit Entry Testing Artifact",
                "Artifact for  auditing entry for monitor user", null, null, "Open", null,
                1, 10, false, null, null, null, null, tagSet1, new UserSessionKey[] { mUserSessionKey });

        // The created artifact must carry both tag ids.
        assertEquals("Tags associated to artifact ", tagSet1, artifactDO.getTagIds());

        // Removing tag1 from the same set and saving leaves only tag2 on the artifact.
        tagSet1.remove(tag1.getId());
        artifactDO.setTagIds(tagSet1);
        trackerService.setArtifactData(artifactDO, new UserSessionKey[] { HttpTestUtil.getSessionKey() });

        assertEquals("Tags associated to artifact ", tagSet1, artifactDO.getTagIds());

        AuditingService auditingService = ServiceUtil.getAuditingService();
        // The history is read for the artifact after the tag change, with the same null argument
        // used elsewhere.
        AuditHistoryList history = auditingService.getAuditHistoryIncludeAssociationAndAttachment(artifactDO.getId(),
                null, new UserSessionKey[0]);

        // compare the changelogs
        for ( int i = 0; i < history.size(); i++ ){

            // Each row must be an update of the tags property whose new value is the name of tag2,
            // the tag left after removal, not its id.
            AuditHistoryRow aRow = (AuditHistoryRow) history.get(i);

            assertEquals("Operation", aRow.getOperation(), "update");
            assertEquals("PropertyName", aRow.getPropertyName(), "tags");
            assertEquals("Tags", aRow.getNewValue(), tag2.getName());
        }

    }
}
