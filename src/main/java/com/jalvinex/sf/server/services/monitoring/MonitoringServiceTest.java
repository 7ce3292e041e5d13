/*
 * Exercises the monitoring service through the server's services. setUp builds a fresh project,
 * task group, task, test user and three messaging templates. Each test then creates subscriptions
 * and triggers changes, either by firing ItemEvent, FolderEvent or UserEvent directly or through
 * the real task, document, tracker and attachment services. It then checks subscription queries,
 * smState or the captured outgoing mail. Asynchronous delivery is awaited through the static lock,
 * deadline and state shared by waitForEvent and notifyOnEvent, plus queue-drain helpers and fixed
 * sleeps around each clearMessageList. Most mail counts drop to zero when the named notification
 * template is disabled.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.attachment.service.AttachmentService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.attachment.AttachmentData;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.event.service.EventService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.messaging.service.MessagingService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.team.service.TeamService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.StoredMessageUtil;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.apps.sfmain.messaging.MessageDigestTransport;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.QueryCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.JoinClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;
import com.jalvinex.sf.server.fields.sfmain.MonitoringSubscriptionFields;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.event.EventListener;
import com.jalvinex.sf.server.services.event.FolderEvent;
import com.jalvinex.sf.server.services.event.ItemEvent;
import com.jalvinex.sf.server.services.event.MonitoringEvent;
import com.jalvinex.sf.server.services.event.UserEvent;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.messaging.MessagingTemplateDO;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.MessagingTemplateKey;
import com.jalvinex.sf.server.types.MonitoringSubscriptionType;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TaskGroupType;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.TrackerAppFolderType;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/**
 * This module tests the Monitoring service methods.
 *
 */
public class MonitoringServiceTest extends SfServerCactusTestCase {

    /**
     * Keys of the three templates created in setUp. They all share one subject text and differ
     * only in their body. Only mItemTemplate is ever linked to an event through
     * createMonitoringTemplateLink. tearDown deletes each key that is non-null, so a setUp that
     * fails before creating them leaves nothing to delete.
     */
    private MessagingTemplateKey mItemTemplate;
    private MessagingTemplateKey mFolderTemplate;
    private MessagingTemplateKey mProjectTemplate;

    /**
     * Path and key of the task created in setUp inside mFolderPath. setUp clears its
     * subscriptions, and many tests subscribe to it. testMoveItem moves it and
     * testDeletingItemRemovesSubscription deletes it, which affects no other test because setUp
     * builds a new one every time.
     */
    private ItemPath mItemPath;
    private ItemKey mItemId;
    /**
     * Path and key of the task group created in setUp under the project's task application folder.
     * It is the parent of mItemPath and of the inner, peer and destination folders that some tests
     * add beneath it.
     */
    private FolderPath mFolderPath;
    private FolderKey mFolderId;

    private CoreService mCoreService;
    private RBACService mRBACService;
    private AuthenticationService mAuthenticationService;

    /**
     * Monitor object for waitForEvent and notifyOnEvent. It must be static because notifyOnEvent
     * is static and has no test instance to reach. A notify on it wakes a test thread blocked in
     * wait.
     */
    private static final Object smLock = new Object();
    /**
     * Absolute deadline in milliseconds for waitForEvent, set to one second after the fixtures are
     * built at the end of setUp. It is never moved forward during a test. So a waitForEvent called
     * after a two-second sleep finds the deadline already passed and returns at once, leaving the
     * queue helpers and fixed sleeps to do the waiting.
     */
    private static long smEndTime = 0;

    /**
     * Progress states written by notifyOnEvent. COMPLETED is an alias of MESSAGES_SENT, so
     * waitForEvent returns early only after a messages-sent event. A notification that leads to no
     * mail still waits out the whole deadline.
     */
    private static final int STARTED = 1;
    private static final int NOTIFIED = 2;
    private static final int MESSAGES_SENT = 3;
    private static final int COMPLETED = MESSAGES_SENT;
    /**
     * Shared by every test instance because it is static. setUp resets it to STARTED so that a
     * value left by an earlier test can neither satisfy waitForEvent nor pass the state assertions
     * in testItemSubscriptionItemChange.
     */
    static private int smState = STARTED;
    /**
     * The listener instance registered in setUp together with a MonitoringTestFilter. tearDown
     * removes this same reference, so it must not be replaced between the two calls.
     */
    private EventListener mListener = null;
    private MonitoringService mMonitoringService = null;
    private MessagingService mMessagingService = null;
    /**
     * Plain test user created fresh in setUp and the subscriber in most tests. It receives view
     * permissions only through createRoleWithOperationAndUser. Some tests mark it REMOVED or take
     * it out of its role to check that its subscriptions stop being returned.
     */
    private UserDO mUserData = null;
    private String mUsername = null;
    /**
     * Path and key of the project created in setUp. Roles, preferences, default user class grants
     * and application folders in the tests are all scoped to it, and
     * testCleanOrphanedSubscriptions deletes it outright.
     */
    private ProjectPath mProjectPath = null;
    private ProjectKey mProjectId = null;
    private TaskService mTaskService = null;
    private EventService mEventService = null;
    private TrackerService mTrackerService = null;
    private DocumentService mDocumentService = null;
    /**
     * Raw file storage taken from the file storage service. Document contents and attachment bytes
     * are stored here first and are then referred to by the GuidKey that storage returns.
     */
    private RawFileStorage mFileStorage = null;
    private AttachmentService mAttachmentService = null;

    /**
     * Create an instance of MonitoringServiceTest with the specified name.
     *
     * @param name the test case name
     */
    public MonitoringServiceTest(String name) {
        super(name);
    }

    /**
     * Blocks on smLock until smState reaches COMPLETED or the smEndTime deadline passes. Each
     * round waits at most the remaining time, so a notify that never comes cannot hang the test.
     * Example: called 300 ms after setUp ends, it waits up to 700 ms; called after a 2000 ms
     * sleep, it returns without waiting. An InterruptedException is swallowed and the loop
     * re-checks both conditions.
     */
    public static void waitForEvent() {
        synchronized (smLock) {
            while ((System.currentTimeMillis() < smEndTime) && (smState != COMPLETED)) {
                try {
                    // The clock is read again because the deadline may pass between the loop test
                    // and this point. A remainder of zero must break rather than reach wait:
                    // Object.wait(0) blocks with no time limit, and a negative value throws
                    // IllegalArgumentException.
                    long remaining = smEndTime - System.currentTimeMillis();
                    if (remaining <= 0) {
                        break;
                    }
                    smLock.wait(remaining);
                } catch (InterruptedException e) {
                    // we woke up
                }
            }
        }
    }

    /**
     * Maps a monitoring event's operation text onto smState, moving first to NOTIFIED and then to
     * MESSAGES_SENT, and wakes one thread waiting in waitForEvent. Any other operation leaves the
     * state unchanged but still notifies. The waiter then re-checks its conditions and sleeps
     * again for whatever time remains.
     */
    public static void notifyOnEvent(MonitoringEvent event) {
        if (event.getEventOperation().equals("Received Change Notification")) {
            smState = NOTIFIED;
        } else if (event.getEventOperation().equals("Monitoring message(s) sent")) {
            smState = MESSAGES_SENT;
        }
        // The notify has to be made while holding smLock; calling Object.notify without owning the
        // monitor throws IllegalMonitorStateException.
        synchronized (smLock) {
            smLock.notify();
        }
    }

    /**
     * Services are fetched first. Then smState is reset and the listener is registered before any
     * project, folder or task is created, so the listener is in place before the fixtures raise
     * events. The one-second waitForEvent deadline is set last so that building the fixtures does
     * not use it up.
     */
    protected void setUp() throws Exception {
        super.setUp();

        mEventService = ServiceUtil.getEventService();
        mCoreService = ServiceUtil.getCoreService();
        mMonitoringService = ServiceUtil.getMonitoringService();
        mMessagingService = ServiceUtil.getMessagingService();
        mRBACService = ServiceUtil.getRBACService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mTaskService = ServiceUtil.getTaskService();
        mTrackerService = ServiceUtil.getTrackerService();
        mDocumentService = ServiceUtil.getDocumentService();
        mAttachmentService = ServiceUtil.getAttachmentService();
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        mFileStorage = fileStorageService.getRawFileStorage();

        smState = STARTED;
        mListener = new MonitoringTestListener();
        mEventService.registerEventListener(mListener, new MonitoringTestFilter());
        ProjectDO projectData = createQuickTestProject("mntr", false);
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();
        FolderDO folderDO = createTestFolder();
        mFolderPath = folderDO.getPath();
        mFolderId = (FolderKey)folderDO.getId();

        TaskDO taskData = createTestItem(mFolderPath);
        mItemPath = taskData.getPath();
        mItemId = (ItemKey)taskData.key();

        // Looks up each object's key from its path and removes every subscription on it, passing
        // an empty session key array. This makes the subscription counts that the tests assert
        // start from zero for the setUp task and folder.
        mMonitoringService.deleteSubscriptionsByObject(mCoreService.getObjectKey(mItemPath),
                                                        new UserSessionKey[0]);
        mMonitoringService.deleteSubscriptionsByObject(mCoreService.getObjectKey(mFolderPath),
                                                        new UserSessionKey[0]);

        // The generated name, not the DO, is what subscriptions, role assignments and subscription
        // queries take in most tests.
        mUserData = createTestUser("mntr");
        mUsername = mUserData.getUsername();

        // The subject and bodies use placeholders for the original object, the updated object and
        // the change time. Each body prints the object's Id.Guid, which the mailing tests search
        // for in the message text when mItemTemplate is linked to item updates.
        String titleTemplateText = "Object updated: $originalItem.Title";
        String itemTemplateText = "This is the test item template.\n\n" +
                "Id: $originalItem.Id.Guid\n" +
                "Path: $originalItem.Path\n\n" +
                "Title: $updatedItem.Title (was: $originalItem.Title)\n\n" +
                "[Date of change: $time]";

        String folderTemplateText = "This is the test folder template.\n\n" +
                "Id: $originalFolder.Id.Guid\n" +
                "Path: $originalFolder.Path\n\n" +
                "Title: $updatedFolder.Title (was: $originalFolder.Title)\n\n" +
                "[Date of change: $time]";
        String projectTemplateText = "This is the test project template.\n\n" +
                "Id: $originalProject.Id.Guid\n" +
                "Path: $originalProject.Path\n\n" +
                "Title: $updatedProject.Title (was: $originalProject.Title)\n\n" +
                "[Date of change: $time]";
        // Template names are random, so these three calls cannot collide with each other or with
        // templates from other runs, which createMessagingTemplate would reject with
        // ObjectAlreadyExistsException.
        mProjectTemplate = createTestTemplate(titleTemplateText, projectTemplateText);
        mFolderTemplate = createTestTemplate(titleTemplateText, folderTemplateText);
        mItemTemplate = createTestTemplate(titleTemplateText, itemTemplateText);

        smEndTime = System.currentTimeMillis() + 1000;
    }

    /**
     * A failure to remove the listener becomes a test failure rather than an error. Each template
     * is deleted only if its key was assigned, so a setUp that stopped early is handled.
     * super.tearDown runs last so the inherited cleanup comes after these services have been used.
     */
    protected void tearDown() throws Exception {
        try {
            mEventService.removeEventListener(mListener);
        } catch (SfApplicationException e) {
            fail(e.getMessage());
        }

        if (mItemTemplate != null) {
            mMessagingService.deleteMessagingTemplate(mItemTemplate);
        }
        if (mFolderTemplate != null) {
            mMessagingService.deleteMessagingTemplate(mFolderTemplate);
        }
        if (mProjectTemplate != null) {
            mMessagingService.deleteMessagingTemplate(mProjectTemplate);
        }

        super.tearDown();
    }

    /**
     * The random suffix keeps names unique when one test calls this many times in the same
     * application folder, as testGetMonitoringSubscriptionsByUser does 25 times.
     */
    private FolderDO createTestFolder() throws Exception {
        FolderDO folderDO = mTaskService.createTaskGroup(
            TaskMgrApplication.getApplicationFolder(mProjectPath), "testfolder" + getRandomSfName("mntr"),
            "test task group title", "test task group description");
        return folderDO;
    }

    /**
     * Uses the caller's fixed name, so each name can be used once per parent. Callers create
     * "innerfolder", "peerfolder" and "destination" under the per-test folder, which is new in
     * every setUp.
     */
    private FolderDO createTestFolder(FolderPath folderPath, String folderName) throws Exception {
        FolderDO folderDO = mTaskService.createTaskGroup(
            folderPath, folderName, "test task group title", "test task group description");
        return folderDO;
    }

    /**
     * Creates a task titled "test title" in status "NotStarted", with all three date arguments set
     * to the current time. The numeric and flag arguments are the same fixed values
     * createTaskGroupAndTask passes.
     */
    private TaskDO createTestItem(FolderPath folderPath) throws Exception {

        TaskDO taskDO = mTaskService.createTask(folderPath, "test title",
                                    "test description", 1, 50, 0, new Date(),
                                    new Date(), new Date(), null, "NotStarted",
                                    true);

        return taskDO;
    }

    /**
     * Creates a template under a random "tmpl" name for locale "en" and returns only its key,
     * which is all the template links and tearDown need.
     */
    private MessagingTemplateKey createTestTemplate(String titleTemplateText,
                                                    String bodyTemplateText)
            throws ObjectAlreadyExistsException {
        MessagingTemplateDO templateDO = mMessagingService.createMessagingTemplate(
            getRandomSfName("tmpl"), "en", "test description", titleTemplateText,
            bodyTemplateText, false);
        return templateDO.key();
    }

    /**
     * Subscribes mUsername to the folder and then the task, and reads each subscription back by
     * path and the operation "create", checking user, object key and operation. Any exception is
     * rethrown wrapped in SfSystemException. The finally block deletes each subscription that was
     * read back successfully.
     */
    public void testGetMonitoringSubscriptionData() throws Exception {
        MonitoringSubscriptionDO folderSub = null, itemSub = null;
        FolderDO folderData = mCoreService.getFolderData(mFolderId);
        ItemDO itemData = mCoreService.getItemData(mItemId);

        try {
            // Test folder subscription
            mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, mUsername);
            folderSub = mMonitoringService.getMonitoringSubscriptionData(mFolderPath, "create",
                                                                    mUsername);
            assertEquals("user should match", mUsername, folderSub.getUser());
            assertEquals("referred object should match", folderData.getId(),
                            folderSub.getObjectKey());
            // The stored operation is "*" even though the lookup asked for "create". So a
            // subscription made through createMonitoringSubscription is found under that specific
            // operation as well.
            assertEquals("operation should match", "*", folderSub.getEventOperation());

            // Test item subscription
            mMonitoringService.createMonitoringSubscription(mItemPath, mItemId, mUsername);
            itemSub = mMonitoringService.getMonitoringSubscriptionData(mItemPath, "create",
                                                                        mUsername);
            assertEquals("user should match", mUsername, itemSub.getUser());
            assertEquals("referred object should match", itemData.getId(), itemSub.getObjectKey());
            assertEquals("operation should match", "*", itemSub.getEventOperation());
        } catch (Exception e) {
            throw new SfSystemException(e);
        } finally {
            // Cleanup is keyed off the returned DOs, so a subscription is deleted here only when
            // its lookup succeeded.
            if (folderSub != null) {
                mMonitoringService.deleteMonitoringSubscription(mFolderPath, mUsername);
            }
            if (itemSub != null) {
                mMonitoringService.deleteMonitoringSubscription(mItemPath, mUsername);
            }
        }
    }

    /**
     * Switches to a new super user, links mItemTemplate to "update" on "object.item", subscribes
     * the super user to the task and fires an item update event. After the monitoring queues
     * drain, smState must be MESSAGES_SENT, or only NOTIFIED when the item change template is
     * disabled. The template link and the subscription are removed in finally.
     */
    public void testItemSubscriptionItemChange() throws Exception {
        UserDO superUserDO = createTestSuperUser("mntr");
        String superUsername = superUserDO.getUsername();
        mAuthenticationService.setCurrentUser(superUserDO);

        MonitoringTemplateLinkDO templateLink = null;
        try {
            TaskDO originalItemDO = mTaskService.getTaskData(mItemPath);
            // The clone differs from the original only in its title, which gives the template's
            // updated and original title placeholders different values.
            TaskDO updatedItemDO = (TaskDO)originalItemDO.clone();
            updatedItemDO.setTitle("Updated For Item Test");
            // The link ties mItemTemplate to update events on objects of kind "object.item". Its
            // DO is kept so that finally can delete the link by key.
            templateLink = mMonitoringService.createMonitoringTemplateLink(mItemTemplate, "update",
                                                                        "object.item");
            mMonitoringService.createMonitoringSubscription(originalItemDO.getPath(),
                                            originalItemDO.getId(), superUsername);

            // Make sure we have no pending events in the queue.
            waitForEmptyMonitoringQueue();
            // The event is fired directly with the two snapshots. The stored task is never
            // changed, so only the monitoring reaction to the event is exercised.
            ItemEvent.notifyUpdate(originalItemDO, updatedItemDO);
            waitForEmptyMonitoringQueue();
            if (isTemplateDisabled("item_change_notification")) {
                assertEquals(NOTIFIED, smState);
            } else {
                assertEquals(MESSAGES_SENT, smState);
            }
        } finally {
            if (templateLink != null) {
                mMonitoringService.deleteMonitoringTemplateLink(templateLink.key());
            }
            mMonitoringService.deleteMonitoringSubscription(mItemPath, superUsername);
        }
    }

    /**
     * Test that all monitoring subscriptions for a user are removed with the removal of the user.
     */
    public void testRemoveMonitoringSubscriptionOnUserRemoval() throws Exception {
        // A super user subscribes to the setUp task and a new artifact. A second super user then
        // fires an event marking the first one REMOVED. Once the monitoring queues drain, the
        // first user must have no subscriptions left, and a later task update must produce no mail
        // at all.
        UserDO originalUserDO = createTestSuperUser("mntr");
        String originalUsername = originalUserDO.getUsername();
        mAuthenticationService.setCurrentUser(originalUserDO);
        try {
            TaskDO originalTaskDO = mTaskService.getTaskData(mItemPath);
            ArtifactDO originalArtifactDO = createTrackerAndArtifact();
            mMonitoringService.createMonitoringSubscription(originalTaskDO.getPath(),
                                    originalTaskDO.getId(), originalUsername);
            mMonitoringService.createMonitoringSubscription(originalArtifactDO.getPath(),
                                    originalArtifactDO.getId(), originalUsername);

            // The removal is made under a different super user so that the user being removed is
            // not the acting user.
            UserDO superSuperUserDO = createTestSuperUser("mntr");
            mAuthenticationService.setCurrentUser(superSuperUserDO);
            UserDO updatedUserDO = (UserDO)originalUserDO.clone();
            updatedUserDO.setStatus(UserStatus.REMOVED);
            // Only the event is raised and the user record is never saved. So removing the
            // subscriptions depends on handling the event alone.
            UserEvent.notifyUpdate(originalUserDO, updatedUserDO);
            waitForEmptyMonitoringQueue();

            // A null filter and true for including application folders ask for every subscription
            // the user holds.
            MonitoringSubscriptionList list = mMonitoringService.getMonitoringSubscriptionsByUser(originalUsername, null, true);
            assertEquals("There should be no monitoring subscriptions for a user after user removal", 0, list.size());

            // wait before sending email
            Thread.sleep(2000);
            // The two-second sleep before clearing lets mail caused by earlier steps arrive first,
            // so it is discarded rather than counted against the step that follows. The same
            // pattern recurs throughout the tests.
            clearMessageList();

            TaskDO updatedTaskDO = (TaskDO)originalTaskDO.clone();
            updatedTaskDO.setTitle("Updated For Item Test");
            // The same clone-and-retitle update the other tests use. With the user's subscriptions
            // gone, it must produce no mail.
            ItemEvent.notifyUpdate(originalTaskDO, updatedTaskDO);
            waitForEvent();
            List messageList = getMessageList();
            assertEquals("No emails should have been sent out", 0, messageList.size());

        } finally {
            mMonitoringService.deleteMonitoringSubscription(mItemPath, mUsername);
        }
    }


    /**
     * Gives mUsername view on task groups and tasks everywhere, links mItemTemplate to item
     * updates, subscribes mUsername to the task and fires a title change. It then waits for the
     * event, the event queue and a further 30 seconds. Exactly one mail must arrive whose text
     * contains the task's guid, or none when the item change template is disabled. Without the
     * view permission the subscription would not be seen, as testIsObjectMonitoredByUser shows.
     */
    public void testItemSubscriptionMailing() throws Exception {

        MonitoringTemplateLinkDO templateLink = null;

        // Create a role with the necessary operations.
        RoleDO roleDO = createRoleWithOperationAndUser(mUsername,
                                  new Operation[]{TaskGroupType.CATEGORY_VIEW.VIEW,
                                                  TaskType.CATEGORY_VIEW.VIEW},
                                  Resource.WILDCARD);
        // The task is read outside the try so that finally can use its path to delete the
        // subscription.
        TaskDO originalItemDO = mTaskService.getTaskData(mItemPath);
        try {
            TaskDO updatedItemDO = (TaskDO)originalItemDO.clone();
            updatedItemDO.setTitle("Updated For Item Test");
            templateLink = mMonitoringService.createMonitoringTemplateLink(
                                        mItemTemplate, "update", "object.item");
            mMonitoringService.createMonitoringSubscription(
                originalItemDO.getPath(), originalItemDO.getId(), mUsername);

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            ItemEvent.notifyUpdate(originalItemDO, updatedItemDO);
            waitForEvent();

            // Ensure that the async queue has processed any work.
            waitForEmptyEventQueue();

            // wait before checking if email has been sent.
            Thread.sleep(30000);

            List messageList = getMessageList();
            if (isTemplateDisabled("item_change_notification")) {
                assertEquals("Should be no emails with template disabled", 0,
                        messageList.size());
            } else {
                assertEquals("Wrong number of emails received", 1, messageList.size());
                // Entries in the captured list are cast to MimeMessage; after the count check the
                // first entry is the only one.
                MimeMessage message = (MimeMessage)messageList.get(0);
                String messageString = getMessageBody(message);

                // getMessageBody returns the whole MIME text with the headers first, so the guid
                // cannot sit at index 0. A result greater than zero therefore means it was found.
                int idIndex = messageString.indexOf(originalItemDO.getId().getGuid());

                // Check that the guid is in the message.
                assertTrue("Message should contain guid", idIndex > 0);
            }
        } finally {
            if (templateLink != null) {
                mMonitoringService.deleteMonitoringTemplateLink(templateLink.key());
            }

            // wait before sending email
            Thread.sleep(2000);
            // The subscription is deleted by the path of the task read before the try, which the
            // synthetic event leaves unchanged.
            mMonitoringService.deleteMonitoringSubscription(originalItemDO.getPath(), mUsername);
            if (roleDO != null) {
                mRBACService.deleteRole((RoleKey)roleDO.getId());
            }
        }
    }

    /**
     * Four users, each given view on task groups and tasks, subscribe to different objects around
     * one task. User 0 watches the task and user 1 its folder innerfolder. User 2 watches the
     * sibling peerfolder and user 3 the enclosing per-test folder. A task title change must mail
     * three of them, and a title change on innerfolder must mail two.
     */
    public void testMultipleUserItemSubscriptionMailing() throws Exception {
        int userCount = 4;
        UserDO[] users = new UserDO[userCount];
        RoleDO[] roleDO = new RoleDO[userCount];
        String[] usernames = new String[userCount];
        for (int i = 0; i < userCount; i++) {
            users[i] = createTestUser("mntr");
            usernames[i] = users[i].getUsername();

            // Create a role with the necessary operations.
            roleDO[i] = createRoleWithOperationAndUser(usernames[i],
                                      new Operation[]{TaskGroupType.CATEGORY_VIEW.VIEW,
                                                      TaskType.CATEGORY_VIEW.VIEW},
                                      Resource.WILDCARD);
        }

        // Fixed folder names are safe here because mFolderPath is new in every setUp.
        FolderDO innerFolderDO = createTestFolder(mFolderPath, "innerfolder");
        FolderDO peerFolderDO = createTestFolder(mFolderPath, "peerfolder");
        TaskDO originalItemDO = createTestItem(innerFolderDO.getPath());

        // Subscriptions on each new object are cleared through the one-argument overload before
        // the four are created, so the mail counts come only from the subscriptions made below.
        mMonitoringService.deleteSubscriptionsByObject(originalItemDO.getId());
        mMonitoringService.deleteSubscriptionsByObject(peerFolderDO.getId());
        mMonitoringService.deleteSubscriptionsByObject(innerFolderDO.getId());

        mMonitoringService.createMonitoringSubscription(
            originalItemDO.getPath(), originalItemDO.getId(), usernames[0]);
        mMonitoringService.createMonitoringSubscription(
            innerFolderDO.getPath(), innerFolderDO.getId(), usernames[1]);
        mMonitoringService.createMonitoringSubscription(
            peerFolderDO.getPath(), peerFolderDO.getId(), usernames[2]);
        // The enclosing folder is addressed by the setUp path and key, since no DO for it is held
        // here.
        mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, usernames[3]);

        TaskDO updatedItemDO = (TaskDO)originalItemDO.clone();
        updatedItemDO.setTitle("Updated For Item Test");

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        ItemEvent.notifyUpdate(originalItemDO, updatedItemDO);

        // wait before sending email
        Thread.sleep(2000);

        waitForEvent();

        // Ensure that the async queue has processed any work.
        waitForEmptyEventQueue();

        // wait before checking if email has been sent.
        Thread.sleep(2000);

        // Zero mails are expected only when both the item and the folder change templates are
        // disabled. Otherwise three subscribers are mailed. That matches those on the task, its
        // folder and the enclosing folder, leaving out the subscriber on the sibling folder.
        if (isTemplateDisabled("item_change_notification") && isTemplateDisabled("folder_change_notification")) {
            assertListResults(0, originalItemDO.getId().getGuid());
        } else {
            assertListResults(3, originalItemDO.getId().getGuid());
        }

        // Only innerfolder's title changes, and its clone is the new state carried by the folder
        // event.
        TaskGroupDO updatedFolderDO = (TaskGroupDO)innerFolderDO.clone();
        updatedFolderDO.setTitle("Updated For Folder Test");

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        FolderEvent.notifyUpdate(innerFolderDO, updatedFolderDO);

        // wait before sending email
        Thread.sleep(2000);

        waitForEvent();

        // Ensure that the async queue has processed any work.
        waitForEmptyEventQueue();
       
        // wait before checking if email has been sent.
        Thread.sleep(2000);

        // Two mails for the folder change, consistent with the subscribers on innerfolder itself
        // and on the enclosing folder. The task subscriber and the sibling folder subscriber are
        // not counted.
        assertListResults(2, (innerFolderDO.getId()).getGuid());

        // wait before cleanup, otherwise delete folder will delete the subscriptions
        Thread.sleep(2000);
    }

    /**
     * Builds the same four subscriptions as testMultipleUserItemSubscriptionMailing. This time
     * user 1, who watches innerfolder, is marked REMOVED through the user service before any
     * change. The task change must then mail two users instead of three, and the folder change one
     * instead of two.
     */
    public void testMultipleUserItemSubscriptionMailingWithRemovedUser() throws Exception {
        int userCount = 4;
        UserDO[] users = new UserDO[userCount];
        RoleDO[] roleDO = new RoleDO[userCount];
        String[] usernames = new String[userCount];
        for (int i = 0; i < userCount; i++) {
            users[i] = createTestUser("mntr");
            usernames[i] = users[i].getUsername();

            // Create a role with the necessary operations.
            roleDO[i] = createRoleWithOperationAndUser(usernames[i],
                                      new Operation[]{TaskGroupType.CATEGORY_VIEW.VIEW,
                                                      TaskType.CATEGORY_VIEW.VIEW},
                                      Resource.WILDCARD);
        }

        FolderDO innerFolderDO = createTestFolder(mFolderPath, "innerfolder");
        FolderDO peerFolderDO = createTestFolder(mFolderPath, "peerfolder");
        TaskDO originalItemDO = createTestItem(innerFolderDO.getPath());

        mMonitoringService.deleteSubscriptionsByObject(originalItemDO.getId());
        mMonitoringService.deleteSubscriptionsByObject(peerFolderDO.getId());
        mMonitoringService.deleteSubscriptionsByObject(innerFolderDO.getId());

        mMonitoringService.createMonitoringSubscription(
            originalItemDO.getPath(), originalItemDO.getId(), usernames[0]);
        mMonitoringService.createMonitoringSubscription(
            innerFolderDO.getPath(), innerFolderDO.getId(), usernames[1]);
        mMonitoringService.createMonitoringSubscription(
            peerFolderDO.getPath(), peerFolderDO.getId(), usernames[2]);
        mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, usernames[3]);

        UserService userService = ServiceUtil.getUserService();
        // The user is read by name, marked REMOVED and saved with the inherited session key.
        // Unlike a bare UserEvent, this changes the stored user record.
        UserDO userData = userService.getUserData(usernames[1]);
        userData.setStatus(UserStatus.REMOVED);
        getUserService().setUserData(userData, new UserSessionKey[] {mUserSessionKey});

        TaskDO updatedItemDO = (TaskDO)originalItemDO.clone();
        updatedItemDO.setTitle("Updated For Item Test");

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        ItemEvent.notifyUpdate(originalItemDO, updatedItemDO);
        waitForEvent();

        // Ensure that the async queue has processed any work.
        waitForEmptyEventQueue();

        // wait before checking if email has been sent.
        Thread.sleep(30000);

        // Two mails: removing user 1 drops one of the three subscribers that the same task change
        // reaches in testMultipleUserItemSubscriptionMailing.
        assertListResults(2, (originalItemDO.getId()).getGuid());

        // The folder is read again from the task service rather than reusing innerFolderDO, so the
        // event's original snapshot is the stored task group data.
        TaskGroupDO originalFolderDO = mTaskService.getTaskGroupData(innerFolderDO.getPath());
        TaskGroupDO updatedFolderDO = (TaskGroupDO)originalFolderDO.clone();
        updatedFolderDO.setTitle("Updated For Folder Test");

        // wait before sending email
        Thread.sleep(10000);
        clearMessageList();

        FolderEvent.notifyUpdate(originalFolderDO, updatedFolderDO);
        waitForEvent();

        // Ensure that the async queue has processed any work.
        waitForEmptyEventQueue();

        // wait before checking if email has been sent.
        Thread.sleep(20000);

        // One mail remains for the folder change, which matches the enclosing folder's subscriber
        // once user 1 is removed.
        assertListResults(1, originalFolderDO.getId().getGuid());

        // wait before cleanup, otherwise delete folder will delete the subscriptions
        Thread.sleep(5000);
    }


    /**
     * Checks the size of the captured list and that the first message's MIME text contains the
     * guid at a positive index. Zero mails are expected whenever the item change template is
     * disabled, whatever count is passed. Callers pass zero only in that case, so the first
     * message is read only when at least one exists.
     */
    private void assertListResults(int count, String guid) throws Exception {
        // Check the message count and that the guid is in the first message.
        List messageList = getMessageList();
        if (isTemplateDisabled("item_change_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
           assertEquals("Wrong number of emails received", count, messageList.size());
           MimeMessage message = (MimeMessage)messageList.get(0);
           String messageString = getMessageBody(message);
           int idIndex = messageString.indexOf(guid);
           assertTrue("Message should contain guid", idIndex > 0);
        }
    }

    /**
     * Serialises the whole message, headers and encoded body, into memory and turns the bytes into
     * a String with the platform default charset. Guids and plain ASCII phrases survive this
     * conversion, and they are all the callers search for.
     */
    private String getMessageBody(MimeMessage message) throws IOException, MessagingException {
        OutputStream messageOutput = new ByteArrayOutputStream();
        message.writeTo(messageOutput);
        String messageString = messageOutput.toString();
        return messageString;
    }

    public void testItemSubscriptionNoMailToChanger() throws Exception {

        // mUsername subscribes to the task and is also recorded as the updated task's last
        // modifier. The title change event must then produce no mail, so a subscriber is not told
        // about a change they made themselves.
        MonitoringTemplateLinkDO templateLink = null;

        TaskDO originalItemDO = mTaskService.getTaskData(mItemPath);
        try {
            TaskDO updatedItemDO = (TaskDO)originalItemDO.clone();
            updatedItemDO.setTitle("Updated For Item Test");
            // indicate user is the one making the update
            updatedItemDO.setLastModifiedBy(mUsername);
            templateLink = mMonitoringService.createMonitoringTemplateLink(
                                        mItemTemplate, "update", "object.item");
            mMonitoringService.createMonitoringSubscription(
                originalItemDO.getPath(), originalItemDO.getId(), mUsername);

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            ItemEvent.notifyUpdate(originalItemDO, updatedItemDO);
            List messageList = getMessageList();
            assertEquals("Wrong number of emails received", 0, messageList.size());

        } finally {
            if (templateLink != null) {
                mMonitoringService.deleteMonitoringTemplateLink(templateLink.key());
            }
            mMonitoringService.deleteMonitoringSubscription(originalItemDO.getPath(), mUsername);
        }
    }

    /** Try to create the exact same subscription to a folder. */
    public void testDuplicateFolderSubscription() throws Exception {
        // Creating the same folder subscription three times in a row must not throw. The finally
        // block deletes it once.
        try {
            mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, mUsername);
            mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, mUsername);
            mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, mUsername);
        } finally {
            mMonitoringService.deleteMonitoringSubscription(mFolderPath, mUsername);
        }
    }

    /** Try to resubscribe to a folder. */
    public void testResubscribe() throws Exception {
        // A subscription deleted and then created again for the same user and folder must be
        // accepted; finally deletes the second one.
        try {
            mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, mUsername);
            mMonitoringService.deleteMonitoringSubscription(mFolderPath, mUsername);
            mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, mUsername);
        } finally {
            mMonitoringService.deleteMonitoringSubscription(mFolderPath, mUsername);
        }
    }

    /** method to test the isObjectMonitoredByUser method in MonitoringService. */
    public void testIsObjectMonitoredByUser() throws Exception {
        // Create a role with the necessary operations.
        RoleDO roleDO = createRoleWithOperationAndUser(mUsername,
                                  new Operation[]{TaskGroupType.CATEGORY_VIEW.VIEW,
                                                  TaskType.CATEGORY_VIEW.VIEW},
                                  Resource.WILDCARD);
        // Before subscribing, isObjectMonitoredByUser must be false for both the folder and the
        // task, and true afterwards. Once mUsername leaves the role that grants view, both must
        // read false again even though the subscriptions still exist. So the answer depends on
        // current permissions. finally removes the subscriptions and the role.
        try {
            // Folder
            boolean before = mMonitoringService.isObjectMonitoredByUser(mUsername, mFolderPath, mFolderId);
            assertFalse("no subscription before folder subscription creation", before);
            mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, mUsername);
            boolean after = mMonitoringService.isObjectMonitoredByUser(mUsername, mFolderPath, mFolderId);
            assertTrue("Subscription exists after folder subscription creation", after);

            //Item
            before = mMonitoringService.isObjectMonitoredByUser(mUsername, mItemPath, mItemId);
            assertFalse("no subscription before item subscription creation", before);
            mMonitoringService.createMonitoringSubscription(mItemPath, mItemId, mUsername);
            after = mMonitoringService.isObjectMonitoredByUser(mUsername, mItemPath, mItemId);
            assertTrue("Subscription exists after item subscription creation", after);

            mRBACService.removeUser(mUsername, (RoleKey)roleDO.getId(), mProjectPath);
            boolean seen;
            seen = mMonitoringService.isObjectMonitoredByUser(mUsername, mFolderPath, mFolderId);
            assertFalse("can still see folder subscription", seen);
            seen = mMonitoringService.isObjectMonitoredByUser(mUsername, mItemPath, mItemId);
            assertFalse("can still see item subscription", seen);
        } finally {
            mMonitoringService.deleteMonitoringSubscription(mFolderPath, mUsername);
            mMonitoringService.deleteMonitoringSubscription(mItemPath, mUsername);
            if (roleDO != null) {
                mRBACService.deleteRole((RoleKey)roleDO.getId());
            }
        }
    }

    /** Test to ensure that we actually deliver the correct subscriptions. */
    public void testGetMonitoringSubscriptionsByUser() throws Exception {

        // Create a role with the necessary operations. OK that it's more than necessary.
        int createCount = 25;
        // Creates 25 task groups with one task each, subscribes mUsername to every group and task,
        // and also to the tracker application folder. Counting with application folders included
        // gives 25 × 2 + 1 = 51, and without them 50. After mUsername leaves the role that grants
        // view, the count is 0.
        RoleDO roleDO = createRoleWithOperationAndUser(mUsername,
                          new Operation[]{TaskGroupType.CATEGORY_VIEW.VIEW,
                                          TaskType.CATEGORY_VIEW.VIEW,
                                          TrackerAppFolderType.CATEGORY_VIEW.VIEW},
                          Resource.WILDCARD);
        TaskDO itemDO = null;
        FolderDO folderDO = null;
        try {
            // The queries run as mUsername, the user whose subscriptions are counted.
            ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);

            MonitoringSubscriptionList before;
            before = mMonitoringService.getMonitoringSubscriptionsByUser(
                                    mUsername, new FilterAndCombiner(), true);
            // An empty FilterAndCombiner applies no filtering. The count starts at zero because
            // setUp gave this user no subscriptions.
            assertEquals("no subscriptions before creation", 0, before.getRowCount());

            for (int i = 0; i < createCount; i++) {
                folderDO = createTestFolder();
                itemDO = createTestItem(folderDO.getPath());
                mMonitoringService.createMonitoringSubscription(folderDO.getPath(),
                                    folderDO.getId(), mUsername);
                mMonitoringService.createMonitoringSubscription(itemDO.getPath(),
                                    itemDO.getId(), mUsername);
            }

            // Now create a subscription for the application folder.
            FolderPath applicationFolderPath = TrackerApplication.getApplicationFolder(mProjectPath);
            // No DO is held for the application folder, so its key is looked up from its path
            // through the core service.
            FolderKey applicationFolderKey = ServiceUtil.getCoreService().getFolderKey(applicationFolderPath);
            mMonitoringService.createMonitoringSubscription(applicationFolderPath, applicationFolderKey, mUsername);

            // test with application folders included
            MonitoringSubscriptionList after;
            after = mMonitoringService.getMonitoringSubscriptionsByUser(
                                        mUsername, new FilterAndCombiner(), true);
            assertEquals("wrong no. of subscriptions(including app folder) after creation", createCount * 2 + 1, after.getRowCount());

            // test with application folders excluded
            after = mMonitoringService.getMonitoringSubscriptionsByUser(
                mUsername, new FilterAndCombiner(), false);
            // Excluding application folders drops exactly the tracker application folder
            // subscription, which leaves the 50 group and task subscriptions.
            assertEquals("wrong no. of subscriptions(excluding app folder) after creation", createCount * 2, after.getRowCount());

            mRBACService.removeUser(mUsername, (RoleKey)roleDO.getId(), mProjectPath);
            after = mMonitoringService.getMonitoringSubscriptionsByUser(
                                                mUsername, new FilterAndCombiner(), true);
            assertEquals("wrong no. of subscriptions after removing role", 0, after.getRowCount());
        } finally {
            mMonitoringService.deleteMonitoringSubscription(mFolderPath, mUsername);
            if (roleDO != null) {
                mRBACService.deleteRole((RoleKey)roleDO.getId());
            }
        }
    }

    /** Test to ensure that we don't deliver the subscriptions of a removed user. */
    public void testGetMonitoringSubscriptionsByRemovedUser() throws Exception {
        // Create a role with the necessary operations.
        RoleDO roleDO = createRoleWithOperationAndUser(mUsername,
                          new Operation[]{TaskGroupType.CATEGORY_VIEW.VIEW,
                                          TaskType.CATEGORY_VIEW.VIEW},
                          Resource.WILDCARD);
        // mUsername subscribes to the setUp folder and must see exactly one row, carrying that
        // folder's key and title. After the stored user is marked REMOVED and the monitoring
        // queues drain, the same query must return no rows. The role is deleted in finally.
        try {
            FolderDO folderDO = mCoreService.getFolderData(mFolderId);
            ObjectKey folderKey = folderDO.getId();
            String folderTitle = folderDO.getTitle();
            ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);

            MonitoringSubscriptionList before;
            before = mMonitoringService.getMonitoringSubscriptionsByUser(
                                    mUsername, new FilterAndCombiner(), true);
            assertEquals("no subscriptions before creation", 0, before.getRowCount());
            mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, mUsername);

            MonitoringSubscriptionList after;
            after = mMonitoringService.getMonitoringSubscriptionsByUser(
                                        mUsername, new FilterAndCombiner(), true);
            assertEquals("wrong no. of subscriptions after creation", 1, after.getRowCount());
            Iterator iter = after.iterator();
            // The single row is read through the iterator and compared with the key and title
            // captured from the folder before subscribing.
            MonitoringSubscriptionRow subscriptionRow = (MonitoringSubscriptionRow)iter.next();
            assertEquals("folder key should match", folderKey, subscriptionRow.getObjectKey());
            assertEquals("folder title should match", folderTitle, subscriptionRow.getObjectTitle());

            UserService userService = ServiceUtil.getUserService();
            UserDO userData = userService.getUserData(mUsername);
            userData.setStatus(UserStatus.REMOVED);
            getUserService().setUserData(userData, new UserSessionKey[] {mUserSessionKey});
            // The drain gives any queued handling of the status change time to finish before the
            // subscriptions are counted again.
            waitForEmptyMonitoringQueue();

            after = mMonitoringService.getMonitoringSubscriptionsByUser(
                                                    mUsername, new FilterAndCombiner(), true);
            assertEquals("wrong no. of subscriptions after removing user from system", 0,
                                after.getRowCount());
        } finally {
            mMonitoringService.deleteMonitoringSubscription(mFolderPath, mUsername);
            if (roleDO != null) {
                 mRBACService.deleteRole((RoleKey)roleDO.getId());
            }
        }
    }

    /** Test to ensure that we don't deliver the subscriptions created by a removed user. */
    public void testGetMonitoringSubscriptionsByDeletedUser() throws Exception {
        // Create a role with the necessary operations.

        RoleDO roleDO = createRoleWithOperationAndUser(mUsername,
                          new Operation[]{TaskGroupType.CATEGORY_VIEW.VIEW,
                                          TaskType.CATEGORY_VIEW.VIEW},
                          Resource.WILDCARD);
        // Follows the same steps as the removed-user test, but a new super user fetches mUsername
        // by UserKey and marks it REMOVED. The count is read right after saving, with no queue
        // drain in between.
        try {
            FolderDO folderDO = mCoreService.getFolderData(mFolderId);
            ObjectKey folderKey = folderDO.getId();
            String folderTitle = folderDO.getTitle();
            ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);

            MonitoringSubscriptionList before;
            before = mMonitoringService.getMonitoringSubscriptionsByUser(
                                    mUsername, new FilterAndCombiner(), true);
            assertEquals("no subscriptions before creation", 0, before.getRowCount());
            mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, mUsername);

            MonitoringSubscriptionList after;
            after = mMonitoringService.getMonitoringSubscriptionsByUser(
                                        mUsername, new FilterAndCombiner(), true);
            assertEquals("wrong no. of subscriptions after creation", 1, after.getRowCount());
            Iterator iter = after.iterator();
            MonitoringSubscriptionRow subscriptionRow = (MonitoringSubscriptionRow)iter.next();
            assertEquals("folder key should match", folderKey, subscriptionRow.getObjectKey());
            assertEquals("folder title should match", folderTitle, subscriptionRow.getObjectTitle());

            // Remove user as super user. This should cause the subscription to go away
            UserDO superUser = createTestSuperUser("test");
            mAuthenticationService.setCurrentUser(superUser);
            UserService userService = ServiceUtil.getUserService();
            UserDO userData = userService.getUserData((UserKey)mUserData.getId());
            userData.setStatus(UserStatus.REMOVED);
            getUserService().setUserData(userData, new UserSessionKey[] {mUserSessionKey});
            after = mMonitoringService.getMonitoringSubscriptionsByUser(
                                                    mUsername, new FilterAndCombiner(), true);
            assertEquals("wrong no. of subscriptions after user deleted", 0, after.getRowCount());
        } finally {
            if (roleDO != null) {
                mRBACService.deleteRole((RoleKey)roleDO.getId());
            }
        }
    }

    /**
     * Test to ensure that anonymous users can't create subscriptions.
     */
    public void testCreateSubscriptionAsAnonymousUser() throws Exception {
        // A super user makes the project public and grants "taskmgr_view" to the all default user
        // class, so tasks become viewable without an account. Subscribing "nobody" to the task
        // group or the task must still throw InvalidUsernameException, and looking those
        // subscriptions up must throw NoSuchObjectException. Folder and task updates must then
        // send no mail.
        UserDO superUserDO = createTestSuperUser("mntr");
        String superUsername = superUserDO.getUsername();
        mAuthenticationService.setCurrentUser(superUserDO);

        AccessControlService accessControlService = ServiceUtil.getAccessControlService();
        accessControlService.makeProjectPublic(mProjectId);
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "taskmgr_view", Resource.WILDCARD,
                                                    RBACConstants.DEFAULT_USER_CLASS_ALL);

        MonitoringTemplateLinkDO templateLink = null;
        // The task group and task are created by the super user inside the project that has just
        // been made public.
        TaskDO taskData = createTaskGroupAndTask();
        try {
            templateLink = mMonitoringService.createMonitoringTemplateLink(mItemTemplate, "update",
                                                                        "object.item");
            try {
                mMonitoringService.createMonitoringSubscription(taskData.getPath().getFolderPath(),
                                                taskData.getFolderId(), "nobody");
                // Reaching fail means the call returned normally. Only InvalidUsernameException is
                // caught, so any other exception ends the test as an error.
                fail("We should not be able to create subscriptions for nobody");
            } catch (InvalidUsernameException e) {} // this is what we expect
            try {
                mMonitoringService.createMonitoringSubscription(taskData.getPath(),
                                                                taskData.getId(), "nobody");
                fail("We should not be able to create subscriptions for nobody");
            } catch (InvalidUsernameException e) {} // this is what we expect
            try {
                mMonitoringService.getMonitoringSubscriptionData(taskData.getPath().getFolderPath(),
                                                        "update", "nobody");
                fail("There should be no monitoring subscription for the nobody user");
            } catch (NoSuchObjectException e) {} // this is what we expect
            try {
                mMonitoringService.getMonitoringSubscriptionData(taskData.getPath(),
                                                        "update", "nobody");
                fail("There should be no monitoring subscription for the nobody user");
            } catch (NoSuchObjectException e) {} // this is what we expect

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            // The task group is read through the task's folder path, and only its description
            // changes in the clone.
            TaskGroupDO taskGroupData = mTaskService.getTaskGroupData(taskData.getPath().getFolderPath());
            TaskGroupDO updatedTaskGroupData = (TaskGroupDO)taskGroupData.clone();
            updatedTaskGroupData.setDescription("New Description for test");
            FolderEvent.notifyUpdate(taskGroupData, updatedTaskGroupData);
            waitForEvent();

            List messageList = getMessageList();
            assertEquals("No emails should be sent", 0, messageList.size());

            TaskDO updatedTaskData = (TaskDO)taskData.clone();
            updatedTaskData.setStatus("OK");
            // The super user is recorded as last modifier of the task change.
            updatedTaskData.setLastModifiedBy(superUsername);
            ItemEvent.notifyUpdate(taskData, updatedTaskData);
            waitForEvent();

            messageList = getMessageList();
            assertEquals("No emails should be sent", 0, messageList.size());
        } finally {
           if (templateLink != null) {
                mMonitoringService.deleteMonitoringTemplateLink(templateLink.key());
            }
        }
    }

    /**
     * Test for changes in permission of the user holding an item
     * subscription.
     */
    public void testItemSubscriptionWithPermission() throws Exception {

        // A plain user with only task view subscribes to a new task, and a super user's status
        // change must mail that user once. After the user is removed from the role, a second
        // change must send no mail. So permission counts at delivery time, not only when
        // subscribing.
        UserDO testUserDO = createTestUser("mntr");
        String testUsername = testUserDO.getUsername();
        UserDO superUserDO = createTestSuperUser("mntr");
        String superUsername = superUserDO.getUsername();
        mAuthenticationService.setCurrentUser(superUserDO);

        RoleDO roleDO = createRoleWithOperationAndUser(testUsername,
                                                        new Operation[]{TaskType.CATEGORY_VIEW.VIEW},
                                                        Resource.WILDCARD);

        MonitoringTemplateLinkDO templateLink = null;
        TaskDO taskData = createTaskGroupAndTask();
        try {
            templateLink = mMonitoringService.createMonitoringTemplateLink(
                                        mItemTemplate, "update", "object.item");
            mMonitoringService.createMonitoringSubscription(
                                    taskData.getPath(), taskData.getId(), testUsername);

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            // create an event
            TaskDO updatedTaskData = (TaskDO)taskData.clone();
            updatedTaskData.setStatus("OK");
            updatedTaskData.setLastModifiedBy(superUsername);
            // Fired as a synthetic event with the super user as modifier, so the subscriber is not
            // the changer.
            ItemEvent.notifyUpdate(taskData, updatedTaskData);
            waitForEvent();

            // Ensure that the async queue has processed any work.
            waitForEmptyEventQueue();

            // wait before checking if email has been sent.
            Thread.sleep(2000);

            List messageList = getMessageList();
            if (isTemplateDisabled("item_change_notification")) {
                assertEquals("Should be no emails with template disabled", 0, messageList.size());
            } else {
                assertEquals("Wrong number of emails received", 1, messageList.size());
            }

            mRBACService.removeUser(testUsername, (RoleKey)roleDO.getId(), mProjectPath);
            // The same clone is changed again and compared with the untouched original taskData.
            // The second event therefore carries status "Complete" against "NotStarted".
            updatedTaskData.setStatus("Complete");
            updatedTaskData.setLastModifiedBy(superUsername);

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            // create another event
            ItemEvent.notifyUpdate(taskData, updatedTaskData);
            waitForEvent();

            messageList = getMessageList();
            assertEquals("No emails should have been sent", 0, messageList.size());
        } finally {
            if (templateLink != null) {
                mMonitoringService.deleteMonitoringTemplateLink(templateLink.key());
            }

            mMonitoringService.deleteMonitoringSubscription(taskData.getPath(), testUsername);
            mRBACService.deleteRole((RoleKey)roleDO.getId());
        }
    }

    /**
     * When a monitored task is changed we check if the user still has whatever permissions
     * are configured for the role, and we only send an email if those permissions allow the user to
     * see the item being updated.
     */
    public void testFolderSubscriptionItemChangeWithPermission() throws Exception {

        // Follows the flow of testItemSubscriptionWithPermission: a plain user with task view only
        // subscribes to the task itself and gets one mail for a super user's status change. After
        // leaving the role, the user gets none. This version also drains the event queue and
        // sleeps after the second change before counting.
        UserDO testUserDO = createTestUser("mntr");
        String testUsername = testUserDO.getUsername();
        UserDO superUserDO = createTestSuperUser("mntr");
        String superUsername = superUserDO.getUsername();
        mAuthenticationService.setCurrentUser(superUserDO);

        RoleDO roleDO = createRoleWithOperationAndUser(testUsername,
                                                        new Operation[]{TaskType.CATEGORY_VIEW.VIEW},
                                                        Resource.WILDCARD);
        MonitoringTemplateLinkDO templateLink = null;
        TaskDO taskData = createTaskGroupAndTask();

        try {

            templateLink = mMonitoringService.createMonitoringTemplateLink(
                                        mItemTemplate, "update", "object.item");

            mMonitoringService.createMonitoringSubscription(
                                            taskData.getPath(), taskData.getId(), testUsername);

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            // now update a task inside the folder
            TaskDO updatedTaskData = (TaskDO)taskData.clone();
            updatedTaskData.setStatus("OK");
            updatedTaskData.setLastModifiedBy(superUsername);
            ItemEvent.notifyUpdate(taskData, updatedTaskData);
            waitForEvent();

            // Ensure that the async queue has processed any work.
            waitForEmptyEventQueue();

            List messageList = getMessageList();
            if (isTemplateDisabled("item_change_notification")) {
               assertEquals("Should be no emails with template disabled", 0, messageList.size());
            } else {
               assertEquals("One email should have been sent", 1, messageList.size());
            }

            // Removing the user from the role takes away the task view, which is the only
            // permission the role held.
            mRBACService.removeUser(testUsername, (RoleKey)roleDO.getId(), mProjectPath);
            updatedTaskData.setStatus("Complete");
            updatedTaskData.setLastModifiedBy(superUsername);

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            ItemEvent.notifyUpdate(taskData, updatedTaskData);
            waitForEvent();

            // Ensure that the async queue has processed any work.
            waitForEmptyEventQueue();

            // wait before checking if email has been sent.
            Thread.sleep(2000);

            messageList = getMessageList();
            assertEquals("No emails should have been sent", 0, messageList.size());
        } finally {
            if (templateLink != null) {
                mMonitoringService.deleteMonitoringTemplateLink(templateLink.key());
            }

            mMonitoringService.deleteMonitoringSubscription(taskData.getPath(), testUsername);
            mRBACService.deleteRole((RoleKey)roleDO.getId());
        }
    }

    /*
     * Test the case when the user is using the default preference for notification.
     *
     * a) Email is set as the user's global preference
     * b) The preference at the TaskMgr application folder is cleared.
     *
     * So an email should be sent.
     */
    public void testItemSubscriptionWithDefaultPreference() throws Exception {

        UserDO testUserDO = createTestUser("mntr");
        String testUsername = testUserDO.getUsername();
        UserDO superUserDO = createTestSuperUser("mntr");
        String superUsername = superUserDO.getUsername();
        mAuthenticationService.setCurrentUser(superUserDO);

        MonitoringTemplateLinkDO templateLink = null;

        RoleDO roleDO = createRoleWithOperationAndUser(testUsername,
                                                    new Operation[]{TaskType.CATEGORY_VIEW.VIEW},
                                                    Resource.WILDCARD);
        TaskDO taskData = createTaskGroupAndTask();

        // set the user's global preference to be Email notification
        mCoreService.setPreference(MonitoringSubscriptionType.getType(), testUsername, null,
                                    "monitorNotification", "email");

        // clear the application folder level
        mCoreService.setPreference(MonitoringSubscriptionType.getType(), testUsername,
            mCoreService.getFolderKey(TaskMgrApplication.getApplicationFolder(mProjectPath)),
            "monitorNotification", null);
        try {
            templateLink = mMonitoringService.createMonitoringTemplateLink(
                                        mItemTemplate, "update", "object.item");
            mMonitoringService.createMonitoringSubscription(
                taskData.getPath(), taskData.getId(), testUsername);

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            // create an event
            TaskDO updatedTaskData = (TaskDO)taskData.clone();
            updatedTaskData.setStatus("OK");
            updatedTaskData.setLastModifiedBy(superUsername);
            ItemEvent.notifyUpdate(taskData, updatedTaskData);
            waitForEvent();

            // Ensure that the async queue has processed any work.
            waitForEmptyEventQueue();

            List messageList = getMessageList();
            if (isTemplateDisabled("item_change_notification")) {
                assertEquals("Should be no emails with template disabled", 0,
                        messageList.size());
            } else {
                assertEquals("One email should have been sent", 1, messageList.size());
            }
        } finally {
            if (templateLink != null) {
                mMonitoringService.deleteMonitoringTemplateLink(templateLink.key());
            }

            mMonitoringService.deleteMonitoringSubscription(taskData.getPath(), testUsername);
            mRBACService.deleteRole((RoleKey)roleDO.getId());
        }
    }

    /*
     * Test the case when the user is using the application monitoring preference for notification.
     *
     * a) Email preference is set for the test user at the TaskMgr application level
     * b) Digest preference is set for the test user at the Tracker application level
     * c) A change to the subscribed task -> an email is sent, the digest stays empty
     * d) Two changes to the subscribed artifact -> no email, two digest entries
     * e) TaskMgr application monitoring preference is changed to none. another change to the same
     * task will not result in any email.
     */
    public void testItemSubscriptionWithApplicationMonitoringPreference() throws Exception {

        // Sets "email" for the task application folder and "digest" for the tracker application
        // folder, then subscribes the user to a task and an artifact. A task change mails once and
        // adds no digest entry. Two artifact changes mail nothing and leave two digest entries.
        // After the task application value becomes "none", another task change neither mails nor
        // adds an entry, so the digest stays at two.
        UserDO testUserDO = createTestUser("mntr");
        String testUsername = testUserDO.getUsername();
        UserDO superUserDO = createTestSuperUser("mntr");
        String superUsername = superUserDO.getUsername();
        mAuthenticationService.setCurrentUser(superUserDO);

        MonitoringTemplateLinkDO templateLink = null;

        RoleDO roleDO = createRoleWithOperationAndUser(testUsername,
                                                        new Operation[]{TaskType.CATEGORY_VIEW.VIEW,
                                                                        ArtifactType.CATEGORY_VIEW.VIEW},
                                                        Resource.WILDCARD);

        // create the first test task
        TaskDO taskData = createTaskGroupAndTask();

        // flush out the async queue
        waitForEmptyMonitoringQueue();
        mCoreService.setPreference(MonitoringSubscriptionType.getType(), testUsername,
                mCoreService.getFolderKey(TaskMgrApplication.getApplicationFolder(mProjectPath)),
                "monitorNotification", "email");

        // create an artifact in the same project
        ArtifactDO artifactData = createTrackerAndArtifact();
        // flush out the async queue
        waitForEmptyMonitoringQueue();
        mCoreService.setPreference(MonitoringSubscriptionType.getType(), testUsername,
                mCoreService.getFolderKey(TrackerApplication.getApplicationFolder(mProjectPath)),
                "monitorNotification", "digest");
        try {
            templateLink = mMonitoringService.createMonitoringTemplateLink(
                mItemTemplate, "update", "object.item");

            mMonitoringService.createMonitoringSubscription(
                taskData.getPath(), taskData.getId(), testUsername);
            mMonitoringService.createMonitoringSubscription(
                artifactData.getPath(), artifactData.getId(), testUsername);

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            // update the task
            TaskDO updatedTaskData = (TaskDO)taskData.clone();
            updatedTaskData.setStatus("OK");
            updatedTaskData.setLastModifiedBy(superUsername);
            ItemEvent.notifyUpdate(taskData, updatedTaskData);

            List messageList = getMessageList();
            // The project DO is read to get the project key, which scopes the digest entry count
            // together with the user key.
            ProjectDO projectData = mCoreService.getProjectData(mProjectId);

            if (isTemplateDisabled("item_change_notification")) {
                assertEquals("Should be no emails with template disabled", 0,
                        messageList.size());
            } else {
                assertEquals("One email should have been sent", 1, messageList.size());
            }
            // The digest transport is looked up by name and cast to its class so that its
            // per-user, per-project entry count can be read.
            MessageDigestTransport transport = (MessageDigestTransport)mMessagingService.
                getMessageTransport("MessageDigestTransport");
            assertEquals("Wrong number of messages in the digest", 0,
                transport.getDigestEntryCount((UserKey)testUserDO.getId(), projectData.key()));

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            ArtifactDO updatedArtifact = (ArtifactDO)artifactData.clone();
            updatedArtifact.setTitle("Changed title");
            updatedArtifact.setLastModifiedBy(superUsername);

            ItemEvent.notifyUpdate(artifactData, updatedArtifact);
            waitForEvent();

            // The second change reuses the same clone and the same original. Each delivered change
            // adds one digest entry, which gives the count of two checked below.
            updatedArtifact.setTitle("Changed title again");
            updatedArtifact.setLastModifiedBy(superUsername);
            ItemEvent.notifyUpdate(artifactData, updatedArtifact);
            waitForEvent();

            messageList = getMessageList();
            // No mail is expected for artifact changes, because the tracker application preference
            // routes them to the digest.
            assertEquals("No emails should have been sent", 0, messageList.size());
            if (isTemplateDisabled("item_change_notification")) {
                assertEquals("Should be no emails with template disabled", 0,
                        transport.getDigestEntryCount((UserKey)testUserDO.getId(), projectData.key()));
            } else {
                assertEquals("Wrong number of messages in the digest", 2,
                        transport.getDigestEntryCount((UserKey)testUserDO.getId(), projectData.key()));
            }
            mCoreService.setPreference(MonitoringSubscriptionType.getType(), testUsername,
                mCoreService.getFolderKey(TaskMgrApplication.getApplicationFolder(mProjectPath)),
                "monitorNotification", "none");

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            updatedTaskData.setStatus("Complete");
            updatedTaskData.setLastModifiedBy(superUsername);
            ItemEvent.notifyUpdate(taskData, updatedTaskData);
            waitForEvent();

            messageList = getMessageList();
            assertEquals("Noemails should have been sent", 0, messageList.size());
            if (isTemplateDisabled("item_change_notification")) {
                assertEquals("Should be no emails with template disabled", 0,
                        transport.getDigestEntryCount((UserKey)testUserDO.getId(), projectData.key()));
            } else {
                // The digest still holds two. The task change now adds no entry, and nothing in
                // between removes the earlier artifact entries.
                assertEquals("Wrong number of messages in the digest", 2,
                        transport.getDigestEntryCount((UserKey)testUserDO.getId(), projectData.key()));
            }
        } finally {
            if (templateLink != null) {
                mMonitoringService.deleteMonitoringTemplateLink(templateLink.key());
            }
            mMonitoringService.deleteMonitoringSubscription(taskData.getPath(), testUsername);
            mMonitoringService.deleteMonitoringSubscription(artifactData.getPath(), testUsername);
            mRBACService.deleteRole((RoleKey)roleDO.getId());
        }
    }

    /**
     * Test that an object deletion does in fact remove monitoring subscriptions.
     */
    public void testDeletingItemRemovesSubscription() throws Exception {

        // With view granted, mUsername subscribes to the setUp task, and the subscription is read
        // back so its key is kept. The task is then deleted through the task service. After the
        // queues drain, looking the subscription up by that key must throw NoSuchObjectException.
        RoleDO roleDO = createRoleWithOperationAndUser(mUsername,
                               new Operation[]{TaskGroupType.CATEGORY_VIEW.VIEW,
                                               TaskType.CATEGORY_VIEW.VIEW},
                               Resource.WILDCARD);
        try {
            boolean status = mMonitoringService.isObjectMonitoredByUser(mUsername, mItemPath, mItemId);
            assertFalse("before item subscription creation", status);

            mMonitoringService.createMonitoringSubscription(mItemPath, mItemId, mUsername);
            status = mMonitoringService.isObjectMonitoredByUser(mUsername, mItemPath, mItemId);
            assertTrue("after item subscription creation", status);

            // The DO is captured now because the check after deletion is done by its key.
            MonitoringSubscriptionDO monitoringSubscriptionDO =
                    mMonitoringService.getMonitoringSubscriptionData(mItemPath, "update", mUsername);

            mTaskService.deleteTask(mItemPath);
            waitForEvent();
            // Ensure that the async queue has processed any work.
            waitForEmptyMonitoringQueue();

            try {
                mMonitoringService.getMonitoringSubscriptionData(monitoringSubscriptionDO.key());
                fail("Subscription should have been deleted");
            } catch (NoSuchObjectException e) {
                // failure is success
            }
        } finally {
            if (roleDO != null) {
                mRBACService.deleteRole((RoleKey)roleDO.getId());
            }
        }
    }

    /**
     * Test that the object type flag on monitoring subscriptions is set properly.
     */
    public void testSubscriptionDetectFolder() throws Exception {

        // Subscribes mUsername to the setUp folder and task, then maps each returned row's object
        // key back to a path. The task's row must report that it is not a folder and the folder's
        // row that it is one. Any other row fails the test.
        RoleDO roleDO = createRoleWithOperationAndUser(mUsername,
            new Operation[]{TaskGroupType.CATEGORY_VIEW.VIEW, TaskType.CATEGORY_VIEW.VIEW},
            Resource.WILDCARD);
        try {
            boolean status = mMonitoringService.isObjectMonitoredByUser(mUsername, mItemPath,
                mItemId);
            assertFalse("before item subscription creation", status);

            mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, mUsername);
            mMonitoringService.createMonitoringSubscription(mItemPath, mItemId, mUsername);

            MonitoringSubscriptionList subscriptionList = mMonitoringService.
                getMonitoringSubscriptionsByUser(mUsername, new FilterAndCombiner(), true);

            Iterator iter = subscriptionList.iterator();
            while (iter.hasNext()) {
                MonitoringSubscriptionRow subscriptionRow = (MonitoringSubscriptionRow)iter.next();
                Path path = mCoreService.getObjectPath(subscriptionRow.getObjectKey());
                if (path.getPathString().equals(mItemPath.getPathString())) {
                    assertFalse("item came back as a folder!", subscriptionRow.getObjectIsFolder());
                } else if (path.getPathString().equals(mFolderPath.getPathString())) {
                    assertTrue("folder not marked as a folder!", subscriptionRow.getObjectIsFolder());
                } else {
                    fail("Unexpected subscription result: " + subscriptionRow);
                }
            }
        } finally {
            if (roleDO != null) {
                mRBACService.deleteRole((RoleKey)roleDO.getId());
            }
        }
    }

    /**
     * Test that moving an item fires off the expected messages.
     */
    public void testMoveItem() throws Exception {

        // Create a role with the necessary operations.
        RoleDO roleDO = createRoleWithOperationAndUser(mUsername,
                                  new Operation[]{TaskGroupType.CATEGORY_VIEW.VIEW,
                                                  TaskType.CATEGORY_VIEW.VIEW},
                                  Resource.WILDCARD);
        // Subscribes mUsername to the task and moves it into a new destination folder through the
        // core service. It then fires a move event with a clone whose path points at the
        // destination. One mail is expected unless the item move template is disabled. finally
        // deletes the destination folder and the role.
        FolderDO destinationFolderData = createTestFolder(mFolderPath, "destination");
        try {
            mMonitoringService.createMonitoringSubscription(mItemPath, mItemId, mUsername);

            // wait before sending email
            Thread.sleep(2000);
            clearMessageList();

            TaskDO originalItemDO = mTaskService.getTaskData(mItemPath);
            // The real move goes through the core service; the notifyMove call after it is what
            // the monitoring listener receives.
            mCoreService.moveItem((ItemKey)originalItemDO.key(), (FolderKey)destinationFolderData.getId());
            TaskDO updatedItemDO = (TaskDO)originalItemDO.clone();
            // The new path is the destination folder plus the task's original item name, which
            // matches where moveItem placed it.
            updatedItemDO.setPath(new ItemPath(
                        destinationFolderData.getPath(), mItemPath.getItemName()));
            ItemEvent.notifyMove(originalItemDO, updatedItemDO);
            waitForEvent();
            // Ensure that the async queue has processed any work.
            waitForEmptyEventQueue();

            // wait before checking if email has been sent.
            Thread.sleep(2000);

            if (isTemplateDisabled("item_move_notification")) {
                assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
            } else {
                assertEquals("One email should have been sent", 1, getMessageList().size());
            }

        } finally {
            // Deleting the destination folder also covers the task now inside it.
            mCoreService.deleteFolder((FolderKey)destinationFolderData.getId());
            if (roleDO != null) {
                mRBACService.deleteRole((RoleKey)roleDO.getId());
            }
        }
   }

    /**
     * Test that document folder move fires off the expected messages.
     */
    public void testMonitoringSubscriptionsForFolderMove() throws Exception {
         // Builds a document tree under the document application's "root" folder. parent1 holds a
         // document and folder1, which holds one document. parent2 holds folder2, folder2 holds
         // folder3, and folder3 holds folder4, each with one document. Three moves follow, each
         // expected to send one mail to mUsername naming the moved folder and its old and new
         // parents: folder4 to folder2, folder2 into parent1, and folder1 into parent2.
         UserDO currentUser = createTestUser("mntr");
         mAuthenticationService.setCurrentUser(currentUser);

        // Create a role with the necessary operations.
        createRoleWithOperationAndUser(mUsername,
                                  new Operation[]{DocumentFolderType.CATEGORY_VIEW.VIEW,
                                                  DocumentType.CATEGORY_VIEW.VIEW},
                                  Resource.WILDCARD);

        // Create folders in different branches
        FolderPath appFolderPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootFolderPath = new FolderPath(appFolderPath, "root");
        DocumentFolderDO parent1 = mDocumentService.createDocumentFolder(rootFolderPath,
                                getRandomSfName("docf"), "Test document folder",
                                "Test document folder description");
        // Create a document in parent1
        String documentName = getRandomSfName("doc");
        // Each document's text is stored first; the storage key and the size read back from
        // storage are then passed to createDocument.
        GuidKey contentId = mFileStorage.storeTextFile("Test contents for " + documentName);
        // One empty tag set is shared by every document created here.
        Set<String> tagIds = new HashSet<String>();
        mDocumentService.createDocument(parent1.getPath(), "Test Document",
                                     "Test DOcument Description",
                                     "Initial version comment",
                                      Locale.US, DocumentMimeType.TEXT.getName(),
                                      documentName + ".foo", contentId,
                                      mFileStorage.getFileSize(contentId),
                                       null, "Draft", false, tagIds);

        DocumentFolderDO folder1 = mDocumentService.createDocumentFolder(parent1.getPath(),
                                getRandomSfName("docf"), "Test document folder",
                                "Test document folder description");
        documentName = getRandomSfName("doc");
        contentId = mFileStorage.storeTextFile("Test contents for " + documentName);
        DocumentDO folder1Doc1 = mDocumentService.createDocument(folder1.getPath(),
                                "Test Document",
                                "Test DOcument Description",
                                "Initial version comment",
                                Locale.US, DocumentMimeType.TEXT.getName(),
                                documentName + ".foo", contentId,
                                mFileStorage.getFileSize(contentId),
                                null, "Draft", false, tagIds);

        DocumentFolderDO parent2 = mDocumentService.createDocumentFolder(rootFolderPath,
                                getRandomSfName("docf"), "Test document folder",
                                "Test document folder description");
        DocumentFolderDO folder2 = mDocumentService.createDocumentFolder(parent2.getPath(),
                                getRandomSfName("docf"), "Test document folder",
                                "Test document folder description");

        // Create a document in folder2
        documentName = getRandomSfName("doc");
        contentId = mFileStorage.storeTextFile("Test contents for " + documentName);
        DocumentDO folder2Doc1 = mDocumentService.createDocument(folder2.getPath(),
                                "Test Document",
                                "Test DOcument Description",
                                "Initial version comment",
                                Locale.US, DocumentMimeType.TEXT.getName(),
                                documentName + ".foo", contentId,
                                mFileStorage.getFileSize(contentId),
                                null, "Draft", false, tagIds);


        DocumentFolderDO folder3 = mDocumentService.createDocumentFolder(folder2.getPath(),
                                getRandomSfName("docf"), "Test document folder",
                                "Test document folder description");

        // Create a document in folder3
        documentName = getRandomSfName("doc");
        contentId = mFileStorage.storeTextFile("Test contents for " + documentName);
        DocumentDO folder3Doc1 = mDocumentService.createDocument(folder3.getPath(), "Test Document",
                                     "Test DOcument Description",
                                     "Initial version comment",
                                     Locale.US, DocumentMimeType.TEXT.getName(),
                                     documentName + ".foo", contentId,
                                     mFileStorage.getFileSize(contentId),
                                     null, "Draft", false, tagIds);

        DocumentFolderDO folder4 = mDocumentService.createDocumentFolder(folder3.getPath(),
                                getRandomSfName("docf"), "Test document folder",
                                "Test document folder description");

        // Create a document in folder4
        documentName = getRandomSfName("doc");
        contentId = mFileStorage.storeTextFile("Test contents for " + documentName);
        DocumentDO folder4Doc1 = mDocumentService.createDocument(folder4.getPath(), "Test Document",
                                     "Test DOcument Description",
                                     "Initial version comment",
                                      Locale.US, DocumentMimeType.TEXT.getName(),
                                      documentName + ".foo", contentId,
                                      mFileStorage.getFileSize(contentId),
                                      null, "Draft", false, tagIds);


        mMonitoringService.createMonitoringSubscription(folder4Doc1.getPath(), folder4Doc1.getId(),
                                mUsername);

        // The moves are made by a new super user, so mUsername, the recipient that
        // validateDocumentFolderMoveMessage checks, is not the one changing anything.
        UserDO testUser = createTestSuperUser("test");
        mAuthenticationService.setCurrentUser(testUser);
        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();
        mDocumentService.moveDocumentFolder(folder4.getPath(), folder2.getPath());
        waitForEvent();
        // Ensure that the async queue has processed any work.
        waitForEmptyEventQueue();
        List messageList = getMessageList();
        // folder4's old parent is folder3 and its new parent is folder2.
        validateDocumentFolderMoveMessage(messageList, folder4, folder3.getTitle(),
                                           folder2.getTitle(), mUserData);


        // Test monitoring subscriptions
        mMonitoringService.createMonitoringSubscription(folder1.getPath(), folder1.getId(),
                                    mUsername);
        mMonitoringService.createMonitoringSubscription(folder1Doc1.getPath(),
                                    folder1Doc1.getId(), mUsername);
        mMonitoringService.createMonitoringSubscription(folder2.getPath(), folder2.getId(),
                                            mUsername);
        mMonitoringService.createMonitoringSubscription(folder2Doc1.getPath(),
                                            folder2Doc1.getId(), mUsername);
        mMonitoringService.createMonitoringSubscription(folder3.getPath(), folder3.getId(),
                                            mUsername);
        mMonitoringService.createMonitoringSubscription(folder3Doc1.getPath(),
                                            folder3Doc1.getId(), mUsername);

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();
        // Several of mUsername's subscriptions now sit on folder2 or inside it, yet
        // validateDocumentFolderMoveMessage still requires exactly one message with one recipient.
        mDocumentService.moveDocumentFolder(folder2.getPath(), parent1.getPath());
        waitForEvent();
        // Ensure that the async queue has processed any work.
        waitForEmptyEventQueue();

        messageList = getMessageList();
        validateDocumentFolderMoveMessage(messageList, folder2, parent2.getTitle(), parent1.getTitle(),
                                        mUserData);

        // Test parent folder monitoring
        mMonitoringService.createMonitoringSubscription(parent2.getPath(), parent2.getId(),
                                    mUsername);

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();
        // folder1 now sits in parent1 and moves to parent2, to which mUsername has just
        // subscribed.
        mDocumentService.moveDocumentFolder(folder1.getPath(), parent2.getPath());
        waitForEvent();

        messageList = getMessageList();
        validateDocumentFolderMoveMessage(messageList, folder1, parent1.getTitle(),
                parent2.getTitle(), mUserData);
    }


    /**
     * Test monitoring subscriptions permissions for document folders.
     */
    public void testFolderMoveMonitoringSubscriptionPermissions() throws Exception {
        // A super user builds parent1 and parent2 under the document root, with folder1 and one
        // document inside parent2. user1 gets document and folder view everywhere, while user2
        // gets the same view only on parent2. Both subscribe to folder1 and its document. Moving
        // folder1 to parent1 must mail only user1, remove all of user2's subscriptions and leave
        // user1's two.
        UserDO testUser = createTestSuperUser("test");
        mAuthenticationService.setCurrentUser(testUser);

        // Create two users (user1, user2)
        UserDO user1 = createTestUser("user");
        UserDO user2 = createTestUser("user");

        // Create folders in different branches
        FolderPath appFolderPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootFolderPath = new FolderPath(appFolderPath, "root");
        DocumentFolderDO parent1 = mDocumentService.createDocumentFolder(rootFolderPath,
                                        getRandomSfName("docf"), "Test document folder",
                                        "Test document folder description");
        DocumentFolderDO parent2 = mDocumentService.createDocumentFolder(rootFolderPath,
                                        getRandomSfName("docf"), "Test document folder",
                                        "Test document folder description");
        DocumentFolderDO folder1 = mDocumentService.createDocumentFolder(parent2.getPath(),
                                        getRandomSfName("docf"), "Test document folder",
                                        "Test document folder description");


        // Create a document in folder1
        String documentName = getRandomSfName("doc");
        GuidKey contentId = mFileStorage.storeTextFile("Test contents for " + documentName);
        Set<String> tagIds = new HashSet<String>();
        DocumentDO folder1Doc1 = mDocumentService.createDocument(folder1.getPath(),
                                    "Test Document",
                                     "Test DOcument Description",
                                     "Initial version comment",
                                     Locale.US, DocumentMimeType.TEXT.getName(),
                                     documentName + ".foo", contentId,
                                     mFileStorage.getFileSize(contentId),
                                     null, "Draft", false, tagIds);

        // Create user1 role that has view permissions everywhere and
        // user2 role that has view permission on parent2 only
        createRoleWithOperationAndUser(user1.getUsername(),
                new Operation[]{DocumentFolderType.CATEGORY_VIEW.VIEW,
                                  DocumentType.CATEGORY_VIEW.VIEW},
                                  Resource.WILDCARD);
        createRoleWithOperationAndUser(user2.getUsername(),
                new Operation[]{DocumentFolderType.CATEGORY_VIEW.VIEW,
                        DocumentType.CATEGORY_VIEW.VIEW},
                new Resource("folder", parent2.getPath().getFolderPathString()));

        mMonitoringService.createMonitoringSubscription(folder1.getPath(), folder1.getId(),
                    user1.getUsername());
        mMonitoringService.createMonitoringSubscription(folder1Doc1.getPath(),
                    folder1Doc1.getId(), user1.getUsername());
        mMonitoringService.createMonitoringSubscription(folder1.getPath(), folder1.getId(),
                    user2.getUsername());
        mMonitoringService.createMonitoringSubscription(folder1Doc1.getPath(),
                    folder1Doc1.getId(), user2.getUsername());


        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();
        mDocumentService.moveDocumentFolder(folder1.getPath(), parent1.getPath());
        waitForEvent();
        // Ensure that the async queue has processed any work.
        waitForEmptyEventQueue();

        List messageList = getMessageList();
        validateDocumentFolderMoveMessage(messageList, folder1, parent2.getTitle(), parent1.getTitle(), user1);
        // A null filter with false excludes application folder subscriptions. user2 must have
        // none, because after the move it can no longer view folder1 or its document.
        MonitoringSubscriptionList list = mMonitoringService.getMonitoringSubscriptionsByUser(
                                                    user2.getUsername(), null, false);

        // User2 subscriptions
        assertEquals("We should not have any subscriptions for " + user2.getUsername(), 0, list.size());

        // User1 subscription
        list = mMonitoringService.getMonitoringSubscriptionsByUser(user1.getUsername(), null, false);
        assertEquals("We should not have 2 subscriptions for " + user1.getUsername(), 2, list.size());
        Iterator iterator = list.iterator();

        // Each of user1's rows must point at folder1 or its document, compared by guid.
        while(iterator.hasNext()) {
            MonitoringSubscriptionRow row = (MonitoringSubscriptionRow)iterator.next();
            if (!row.getObjectKey().getGuid().equals(folder1.getId().getGuid()) &&
                    !row.getObjectKey().getGuid().equals(folder1Doc1.getId().getGuid())) {
                fail("Unexpected monitoring subscription for " + user1.getUsername());
            }
        }
    }

    /*
     * Verify that monitoring messages for a task are sent only to the users covered by the
     * default user class that has been granted view permission on the task.
     */
    public void testMonitorObjectWithDefaultPermissions() throws Exception {
        // Four subscribers of different standing watch one task: a plain user, a plain user saved
        // as unrestricted, a project member and a super user. Another super user makes every
        // change. "taskmgr_view" is granted in turn to the member, unrestricted, authenticated and
        // all default user classes. Each status change through setTaskData must then mail 2, 3, 4
        // and 4 subscribers, so each wider class adds the subscriber it newly covers.
        ServiceUtil.getUserService();
        // create an authenticated user
        UserDO authenticatedUser = createTestUser("mntr");

        // create an UNRESTRICTED (but not an authenticated user)
        UserDO unrestrictedUser = createTestUser("mntr");
        // The restricted flag is cleared on the returned DO and then saved with the inherited
        // session key, since the change lives only in the DO until it is stored.
        unrestrictedUser.setIsRestrictedUser(false);
        getUserService().setUserData(unrestrictedUser, new UserSessionKey[] {mUserSessionKey});

        // create a member user
        UserDO projectMemberUser = createTestUser("mntr");
        // This user is the one counted as the member in the expected totals below.
        addProjectMember(mProjectId, projectMemberUser.getUsername());

        // create a superuser (normal, super and admin)
        UserDO superUserDO = createTestSuperUser("mntr");

        // create the user that will be logged in
        UserDO loggedInUserDO = createTestSuperUser("mntr");
        mAuthenticationService.setCurrentUser(loggedInUserDO);

        // create the test task
        TaskDO taskData = createTaskGroupAndTask();

        // monitor the task with all users
        mMonitoringService.createMonitoringSubscription(taskData.getPath(), taskData.getId(),
                                authenticatedUser.getUsername());
        mMonitoringService.createMonitoringSubscription(taskData.getPath(), taskData.getId(),
                                unrestrictedUser.getUsername());
        mMonitoringService.createMonitoringSubscription(taskData.getPath(), taskData.getId(),
                                projectMemberUser.getUsername());
        mMonitoringService.createMonitoringSubscription(taskData.getPath(), taskData.getId(),
                                superUserDO.getUsername());

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        // change permission to Member, change status
        mRBACService.giveClusterToDefaultUserClass(taskData.getProjectId(), "taskmgr_view",
                                Resource.WILDCARD, RBACConstants.DEFAULT_USER_CLASS_MEMBER);
        // The task is re-read before each change so the saved DO carries the latest stored state,
        // including the status set in the previous step.
        taskData = mTaskService.getTaskData(taskData.key());
        taskData.setStatus("OK");
        mTaskService.setTaskData(taskData, "no comment");
        List messageList = getMessageList();

        if (isTemplateDisabled("item_change_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
            // Two mails: the super user and the project member, the only subscribers the member
            // class grant covers.
            assertEquals("Wrong number of emails received in member project (superuser + member)", 2, messageList.size());
        }

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        // change permission to Unrestricted, change status
        mRBACService.giveClusterToDefaultUserClass(taskData.getProjectId(), "taskmgr_view",
                                Resource.WILDCARD, RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED);
        taskData = mTaskService.getTaskData(taskData.key());
        taskData.setStatus("Alert");
        mTaskService.setTaskData(taskData, "no comment");
        messageList = getMessageList();
        if (isTemplateDisabled("item_change_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
            // Widening the grant to the unrestricted class adds the unrestricted user, giving
            // three.
            assertEquals("Wrong number of emails received in unrestricted project (superuser + member + unrestricted)",
                            3, messageList.size());
        }

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        // change permission to Authenticated
        mRBACService.giveClusterToDefaultUserClass(taskData.getProjectId(), "taskmgr_view",
                                        Resource.WILDCARD, RBACConstants.DEFAULT_USER_CLASS_AUTHENTICATED);

        taskData = mTaskService.getTaskData(taskData.key());
        taskData.setStatus("OK");
        mTaskService.setTaskData(taskData, "no comment");
        waitForEvent();
        messageList = getMessageList();
        if (isTemplateDisabled("item_change_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
            // The authenticated class grant adds the plain user, so all four subscribers are
            // mailed; widening to all below cannot add any further subscriber.
            assertEquals("Wrong number of emails received in authenticated project (superuser + member + unrestricted + authenticated)", 4, messageList.size());
        }

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        // change permission to All
        mRBACService.giveClusterToDefaultUserClass(taskData.getProjectId(), "taskmgr_view",
                                    Resource.WILDCARD, RBACConstants.DEFAULT_USER_CLASS_ALL);
        taskData = mTaskService.getTaskData(taskData.key());
        taskData.setStatus("OK");
        mTaskService.setTaskData(taskData, "no comment");
        waitForEvent();
        messageList = getMessageList();
        if (isTemplateDisabled("item_change_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
            assertEquals("Wrong number of emails received in all project (superuser + member + unrestricted + authenticated)", 4, messageList.size());
        }

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();
    }

    /*
     * Verify preserving ViewDocument permission for folder when all of the objects being
     * monitored are located within the DocumentService.
     */
    public void testMonitorDocumentWithDefaultPermission() throws Exception {

        // create an authenticated user
        UserDO authenticatedUser = createTestUser("mntr");

        // create a superuser (normal, super and admin)
        UserDO superUserDO = createTestSuperUser("mntr");
        // Two documents are created, one in the document root folder and one in a new subfolder,
        // and a plain user with no role watches them. Beforehand, "docman_view" is granted to all
        // default users on the subfolder only. Each document's status change mails once whether
        // the user watches both documents or the root folder. When only the subfolder is watched,
        // the root document's change mails nobody.
        mAuthenticationService.setCurrentUser(superUserDO);

        // create the test document folder
        FolderPath appFolderPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootFolderPath = new FolderPath(appFolderPath, "root");
        DocumentFolderDO subFolder = mDocumentService.createDocumentFolder(rootFolderPath,
                                        getRandomSfName("docf"), "Test document folder",
                                        "Test document folder description");

        // Create document in the root folder
        GuidKey contentId = mFileStorage.storeTextFile("Test contents for root document");
        Set<String> tagIds = new HashSet<String>();
        DocumentDO rootDocument = mDocumentService.createDocument(rootFolderPath, "root document",
                                        "", "", Locale.ENGLISH, DocumentMimeType.TEXT.getName(),
                                        "rootdoc.foo", contentId, mFileStorage.getFileSize(contentId),
                                        null, "Draft", false, tagIds);
        // Create document in the sub folder
        GuidKey contentId2 = mFileStorage.storeTextFile("Test contents for sub document");
        DocumentDO subDocument = mDocumentService.createDocument(subFolder.getPath(), "sub document",
                                        "", "", Locale.ENGLISH, DocumentMimeType.TEXT.getName(),
                                        "subdoc.foo", contentId2, mFileStorage.getFileSize(contentId2),
                                        null, "Draft", false, tagIds);

        // monitor the documents with authenticatedUser
        mMonitoringService.createMonitoringSubscription(rootDocument.getPath(), rootDocument.getId(),
                                authenticatedUser.getUsername());
        mMonitoringService.createMonitoringSubscription(subDocument.getPath(), subDocument.getId(),
                                authenticatedUser.getUsername());

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        // change permission to ALL, change status
        Resource resource = new Resource("folder", subFolder.getPath().getFolderPathString());
        // The resource is the subfolder's path, and the grant uses the root document's project
        // key, which is the setUp project.
        mRBACService.giveClusterToDefaultUserClass(rootDocument.getProjectId(), "docman_view",
                                resource, RBACConstants.DEFAULT_USER_CLASS_ALL);

        // Each document is re-read by path before its status is set, so setDocumentData saves the
        // current stored version.
        rootDocument = mDocumentService.getDocumentData(rootDocument.getPath());
        rootDocument.setStatus("Final");
        mDocumentService.setDocumentData(rootDocument);

        List messageList = getMessageList();
        if (!isTemplateDisabled("item_change_notification")) {
            assertEquals("Wrong number of emails received for root document", 1, messageList.size());
        } else {
          assertEquals("Should be no emails with template disabled", 0, messageList.size());
        }

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        subDocument = mDocumentService.getDocumentData(subDocument.getPath());
        subDocument.setStatus("Final");
        mDocumentService.setDocumentData(subDocument);

        messageList = getMessageList();
        if (!isTemplateDisabled("item_change_notification")) {
          assertEquals("Wrong number of emails received for nested document", 1, messageList.size());
        } else {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        }

        // wait before sending email
        Thread.sleep(5000);
        clearMessageList();

        // delete monitoring subscriptions
        mMonitoringService.deleteMonitoringSubscription(rootDocument.getPath(),
                                authenticatedUser.getUsername());
        mMonitoringService.deleteMonitoringSubscription(subDocument.getPath(),
                                authenticatedUser.getUsername());


        // monitor root folder and see permission change
        FolderKey rootFolderKey = ServiceUtil.getCoreService().getFolderKey(rootFolderPath);
        // No DO is held for the root folder, so its key is looked up from its path.
        mMonitoringService.createMonitoringSubscription(rootFolderPath,
                            rootFolderKey, authenticatedUser.getUsername());

        rootDocument = mDocumentService.getDocumentData(rootDocument.getPath());
        rootDocument.setStatus("Final");
        mDocumentService.setDocumentData(rootDocument);

        messageList = getMessageList();
        if (!isTemplateDisabled("item_change_notification")) {
          assertEquals("Wrong number of emails received for root document when monitoring folder",
                            1, messageList.size());
        } else {
          assertEquals("Should be no emails with template disabled", 0, messageList.size());
        }
        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        subDocument = mDocumentService.getDocumentData(subDocument.getPath());
        subDocument.setStatus("Final");
        mDocumentService.setDocumentData(subDocument);

        messageList = getMessageList();
        if (!isTemplateDisabled("item_change_notification")) {
          assertEquals("Wrong number of emails received for nested document while monitoring folder",
                            1, messageList.size());
        } else {
          assertEquals("Should be no emails with template disabled", 0, messageList.size());
        }

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();
        // delete monitoring subscription
        mMonitoringService.deleteMonitoringSubscription(rootFolderPath,
                                        authenticatedUser.getUsername());

        // monitor sub folder
        mMonitoringService.createMonitoringSubscription(subFolder.getPath(), subFolder.getId(),
                                                authenticatedUser.getUsername());

        rootDocument = mDocumentService.getDocumentData(rootDocument.getPath());
        rootDocument.setStatus("Final");
        mDocumentService.setDocumentData(rootDocument);

        messageList = getMessageList();
        // With only the subfolder watched, the root document lies outside every subscription and
        // must send nothing.
        assertEquals("Wrong number of emails received for root document when monitoring sub folder", 0,
                                                                            messageList.size());
        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        subDocument = mDocumentService.getDocumentData(subDocument.getPath());
        subDocument.setStatus("Final");
        mDocumentService.setDocumentData(subDocument);

        messageList = getMessageList();
        if (!isTemplateDisabled("folder_change_notification")) {
          assertEquals("Wrong number of emails received for nested document while monitoring sub folder",
                                        1, messageList.size());
        } else {
          assertEquals("Should be no emails with template disabled", 0, messageList.size());
        }
        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();
    }

    /**
     * Requires exactly one captured message with one recipient whose address text contains the
     * user's email. Its subject must name the document folder type and the moved folder's title.
     * Its body must contain both parent titles and the folder's link, built from the configured
     * root URL, "/go/" and the folder guid. When the folder move template is disabled, only an
     * empty list is checked.
     */
    private void validateDocumentFolderMoveMessage(List messageList,
                                            DocumentFolderDO folderMoved,
                                            String oldParentTitle,
                                            String newParentTitle,
                                            UserDO userData) throws Exception {
        if (isTemplateDisabled("folder_move_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
            return;
        }

        assertEquals("Monitoring message was not sent for folder move when an item under it is being monitored", 1, messageList.size());
        MimeMessage message = (MimeMessage)messageList.get(0);
        Address[] recipients = message.getAllRecipients();
        assertEquals("Message should be sent only to one recipient",
                        1, recipients.length);

        String recipient = recipients[0].toString();
        // The email, type name and title are placed into the patterns as regular expression text,
        // so they are expected to contain no characters with special meaning that would change the
        // match.
        assertTrue("Message should be sent to " + userData.getUsername(),
                recipient.matches("^.*" + userData.getEmail() + ".*$"));

        String messageTitle = message.getSubject();
        assertTrue("Message subject should contain " + DocumentFolderType.getType().getObjectTypeName(),
                messageTitle.matches("^.*" + DocumentFolderType.getType().getObjectTypeName() + ".*$"));
        assertTrue("Message subject should contain " + folderMoved.getTitle(),
                messageTitle.matches("^.*" + folderMoved.getTitle() + ".*$"));

        // The cast to String holds only when the message is a single text part, which is what
        // getContent returns for text content.
        String messageString = (String)message.getContent();

        String url = SfConfiguration.getConfiguration().getRootUrl() + "/go/" + folderMoved.getId().getGuid();

        assertTrue("Message body should contain old parent title, " + oldParentTitle, messageString.indexOf(oldParentTitle) > 0);
        assertTrue("Message body should contain new parent title, " + newParentTitle,
            messageString.indexOf(newParentTitle) > 0);
        assertTrue("Message body should contain URL, " + url, messageString.indexOf(url) > 0);
    }

    /*
     * Test for null user's locale
     */
    public void testUserNullLocaleMonitoringSubscription() throws Exception {
        // create a super user
        UserDO superUserDO = createTestSuperUser("mntr");
        // The user created below has no locale. It watches the setUp task and a new forum, each
        // with view granted. A task title change by a super user must mail once with the task
        // guid. Creating a topic in the forum must mail once with the guid of the topic's last
        // post.
        mAuthenticationService.setCurrentUser(superUserDO);

        UserService userService = ServiceUtil.getUserService();

        // create new user with Null locale
        String username = getRandomSfName("user");
        // The user is created active, with a single license type and the shared initial test
        // password; getUserDO unwraps the returned result.
        UserDO monitorUser = userService.createUser(username, "test@mail.example",
            "Test Null Locale User", null, null, TimeZone.getDefault(),
            UserStatus.ACTIVE, Arrays.asList(new LicenseType[] {LicenseType.ALM}), true, false, HttpTestUtil.getInitialPassword().toCharArray()).getUserDO();

        TaskDO taskDO = mTaskService.getTaskData(mItemPath);
        // grantAccess gives the new user view on tasks anywhere in the project, so the task
        // subscription is visible to it.
        grantAccess(monitorUser.getUsername(), mProjectPath, TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        // monitor the task
        mMonitoringService.createMonitoringSubscription(taskDO.getPath(), taskDO.getId(),
                                monitorUser.getUsername());

        // create test forum
        DiscussionService discussionService = ServiceUtil.getDiscussionService();

        // The forum is created in the setUp project, and view on forums, topics and posts is
        // granted so the forum subscription reaches topic creation.
        ForumDO forumDO = discussionService.createForum(mProjectPath, getRandomSfName("form"),
                                    null, "Test Forum", "Test forum created for test", false,
                                    null, "Test Footer", "UF");
        grantAccess(monitorUser.getUsername(), mProjectPath, ForumType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        grantAccess(monitorUser.getUsername(), mProjectPath, TopicType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        grantAccess(monitorUser.getUsername(), mProjectPath, PostType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        mMonitoringService.createMonitoringSubscription(forumDO.getPath(), forumDO.getId(),
                                monitorUser.getUsername());
        clearMessageList();
        // The super user becomes current by name, so the watching user is not the one making the
        // changes.
        setCurrentUser(superUserDO.getUsername());

        taskDO.setTitle("Updated For Item Test");
        // The task DO read earlier is retitled and saved through the real service with null as the
        // second argument, instead of firing a synthetic event.
        mTaskService.setTaskData(taskDO, null);

        // wait before sending email
        Thread.sleep(2000);
        waitForEvent();
        // Ensure that the async queue has processed any work.
        waitForEmptyEventQueue();
        // wait before checking if email has been sent.
        Thread.sleep(2000);

        // task should be successfully updated
        assertListResults(1, taskDO.getId().getGuid());

        // wait before checking if email has been sent.
        Thread.sleep(2000);
        clearMessageList();

        // create a topic
        TopicDO topicDO = discussionService.createTopic(forumDO.getPath(), null,
                            "Test topic", "Test message contents",
                            null, null );
        // wait before sending email
        Thread.sleep(2000);
        waitForEvent();
        // Ensure that the async queue has processed any work.
        waitForEmptyEventQueue();

        // wait before checking if email has been sent.
        Thread.sleep(2000);

        // topic should be successfully updated
        assertListResults(1, topicDO.getLastPostId().getGuid());

        // wait before cleanup, otherwise delete folder will delete the subscriptions
        Thread.sleep(2000);
    }

    /*
     * Verify:
     * when attachment has been deleted
     * each user who monitors has permission to see it
     */
    public void testAttachmentDeleteEmailMessage() throws Exception {

        /*
         * Create 4 users: creator, editor, attacher, assignee
         *
         */
        // creator
        String creatorName = getRandomSfName("Crea");
        // Each user gets a distinct random name and a matching address, so every message's To
        // header can be traced to one user by name. Only the creator passes true as the final
        // argument.
        UserDO creator = createTestUser("crea", creatorName, creatorName + "@mail.example",
                                        true);

        // editor
        String editorName = getRandomSfName("Edit");
        UserDO editor = createTestUser("edit", editorName, editorName + "@mail.example",
                                        false);

        // attacher
        String attacherName = getRandomSfName("Attc");
        UserDO attacher = createTestUser("attc", attacherName, attacherName + "@mail.example",
                                        false);

        // assignee
        String assigneeName = getRandomSfName("Assi");
        UserDO assignee = createTestUser("assi", assigneeName, assigneeName + "@mail.example",
                                        false);

        // give all four users view and edit permissions on trackers and artifacts
        RoleDO roleDO0 = createRoleWithOperationAndUser(creator.getUsername(),
                                    new Operation[]{TrackerType.CATEGORY_VIEW.VIEW,
                                                    TrackerType.CATEGORY_EDIT.EDIT,
                                                    ArtifactType.CATEGORY_VIEW.VIEW,
                                                    ArtifactType.CATEGORY_EDIT.EDIT},
                                    Resource.WILDCARD);
        // All four users share one role with view and edit on trackers and artifacts, so none of
        // them is excluded by permission.
        addUser(editor.getUsername(), roleDO0.key(), mProjectPath);
        addUser(assignee.getUsername(), roleDO0.key(), mProjectPath);
        addUser(attacher.getUsername(), roleDO0.key(), mProjectPath);

        // creator create an artifact
        mAuthenticationService.setCurrentUser(creator);

        // The creator makes the tracker and artifact, attaches the first file and assigns the
        // assignee. The editor and the attacher then each add one more attachment. The artifact is
        // re-read after every save so the next save starts from the stored version.
        ArtifactDO artifactDO = createTrackerAndArtifact();
        String content = "Content of attachment for test artifact";
        StoredFileDO storedFile1 = createAttachment(content);
        mTrackerService.setArtifactDataWithAttachments(artifactDO, null,
            new StoredFileDO[] { storedFile1 });
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());

        List<AttachmentData> attachmentList = mAttachmentService.listAttachments(
            artifactDO.getId(), false);
        // The key is taken while the artifact has a single attachment, so the first listed entry
        // is the creator's file that the editor deletes later.
        AttachmentKey attachmentKey = new AttachmentKey((attachmentList.get(0)).
                        getAttachmentId());

        // creator sets assigned to the artifact
        artifactDO.setAssignedTo(assignee.getUsername());
        mTrackerService.setArtifactData(artifactDO);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());

        // editor edits the same artifact
        mAuthenticationService.setCurrentUser(editor);
        StoredFileDO storedFile2 = createAttachment(content);
        mTrackerService.setArtifactDataWithAttachments(artifactDO, null,
            new StoredFileDO[] { storedFile2 });
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());

        // attacher attaches attachment to the artifact
        mAuthenticationService.setCurrentUser(attacher);
        StoredFileDO storedFile3 = createAttachment(content);
        mTrackerService.setArtifactDataWithAttachments(artifactDO, null,
            new StoredFileDO[] { storedFile3 });
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());

        // Editor deletes the first attachment.
        mAuthenticationService.setCurrentUser(editor);
        clearMessageList();
        // The test creates no subscription explicitly. The expected recipients are the users tied
        // to the artifact as creator, assignee or attacher.
        mAttachmentService.deleteAttachment(attachmentKey);
        List messageList = getMessageList();

        // recipient = 3, all except only editor
        // creator + assignee + attacher
        assertEquals("Wrong number of monitoring messages sent out for attachment deletion", 3,
                messageList.size());
        Iterator iterator = messageList.iterator();
        while (iterator.hasNext()) {
            MimeMessage message = (MimeMessage)iterator.next();
            // Only the first To header value is read, since each message is expected to go to one
            // recipient.
            String recipient = message.getHeader("To")[0];

            // monitoring user email is not correct
            assertTrue("Wrong monitoring message recipient for attachment deletion email: " +
                        recipient, (recipient.indexOf(creatorName) >= 0 ||
                                    recipient.indexOf(assigneeName) >= 0 ||
                                    (recipient.indexOf(attacherName) >= 0 && recipient.indexOf(editorName) < 0)));

            // When attachments are deleted a "An attachment was deleted" string appears in the message
            String messageBody = getMessageBody(message);
            // Every message must carry the deletion notice, whichever of the three users it went
            // to.
            assertTrue("The message body does not contain the attachment deletion message",
                            messageBody.indexOf("An attachment was deleted") >= 0);

            // removes carriage returns and line feeds from the message text
            messageBody = messageBody.replaceAll("\\n", "");
            messageBody = messageBody.replaceAll("\\r", "");

            // Editor deletes the attachment, so the modifiedby name should match
            assertTrue("The message body does not contain the correct attachment deleter: \n" + messageBody,
                        (messageBody.matches("^.*Modified on .* by " + editorName + ".*$")));
        }
    }

    /**
     * Test cleaning up orphaned monitoring subscriptions.
     *
     */
    public void testCleanOrphanedSubscriptions() throws Exception {
        // A super user subscribes to the setUp task, a new artifact and the setUp folder, and a
        // second super user then deletes the project. Afterwards the subscription query must
        // return none while the store still holds four rows for the project.
        // cleanOrphanedMntringSubscriptions must remove them all without sending mail.
        UserDO originalUserDO = createTestSuperUser("mntr");
        String originalUsername = originalUserDO.getUsername();
        mAuthenticationService.setCurrentUser(originalUserDO);

        TaskDO originalTaskDO = mTaskService.getTaskData(mItemPath);
        ArtifactDO originalArtifactDO = createTrackerAndArtifact();
        mMonitoringService.createMonitoringSubscription(originalTaskDO.getPath(),
                                originalTaskDO.getId(), originalUsername);
        mMonitoringService.createMonitoringSubscription(originalArtifactDO.getPath(),
                                originalArtifactDO.getId(), originalUsername);
        mMonitoringService.createMonitoringSubscription(mFolderPath, mFolderId, originalUsername);

        UserDO superSuperUserDO = createTestSuperUser("mntr");
        mAuthenticationService.setCurrentUser(superSuperUserDO);

        // The query runs as the second super user, who is current from here on.
        MonitoringSubscriptionList list = mMonitoringService.getMonitoringSubscriptionsByUser(originalUsername,
                                                null, true);

        assertEquals("There should be 3 monitoring subscriptions", 3, list.size());

        // Now, remove stuff out from under the subscriptions
        mCoreService.deleteProject(mProjectId);

        // Assure that there are still some subscriptions in the db, but none should be delivered
        list = mMonitoringService.getMonitoringSubscriptionsByUser(originalUsername, null, true);
        assertEquals("There should be 0 monitoring subscriptions", 0, list.size());

        // getNumberSubscriptionsForProject counts stored rows on the project's items and folders
        // with no visibility check, which is why it still finds them after the project is deleted.
        assertEquals("There should be 4 monitoring subscriptions in db", 4,
                        getNumberSubscriptionsForProject(mProjectId.getGuid()));

        clearMessageList();
        // The message list is cleared just before cleanup, so any mail counted below can only come
        // from the cleanup itself.
        mMonitoringService.cleanOrphanedMntringSubscriptions();
        List messageList = getMessageList();
        assertEquals("No emails should have been sent out", 0, messageList.size());

        assertEquals("There should be 0 monitoring subscriptions in db", 0,
                        getNumberSubscriptionsForProject(mProjectId.getGuid()));
    }

    /**
     * The current user creates two teams in a new project and subscribes to each through the
     * project path and a TeamKey, and getMonitoringUsers for the first team must return that one
     * user. Artifacts created or saved without a team change must send no mail. Moving an artifact
     * from no team to team1, or back to no team, must each send exactly one, as must creating one
     * already in team2.
     */
    public void testTeamMonitoring() throws Exception {
        // create one test project
        ProjectDO projectData = createQuickTestProject("TeamMonitoringTest", false);

        // create one test tracker
        TrackerDO trackerData = mTrackerService.createTrackerFolder(projectData.key(),
                getRandomSfName("trck"), "Test Tracker", "this is a tracker created and used during junit tests.",
                null, null, false);
        List<String> userNameList = new ArrayList<String>();
        String userName = getCurrentUserName();
        userNameList.add(userName);
        // The team service takes the session key as a guid string inside a string array.
        String sessionKey = mAuthenticationService.getCurrentSessionKey().getGuid();

        TeamService teamService = ServiceUtil.getTeamService();

        // Both teams are created in the new project with the current user and a one-entry member
        // list holding that same user.
        Team team1 = teamService.create("TestMonitorTeam1", "TestMonitorTeam1", projectData.getId().getGuid(),
                "team-root", userName, null, userNameList, new String[] {sessionKey});
        Team team2 = teamService.create("TestMonitorTeam2", "TestMonitorTeam2", projectData.getId().getGuid(),
                "team-root", userName, null, userNameList, new String[] {sessionKey});

        // The subscription target is the team, addressed by the project path and a TeamKey built
        // from the team's id.
        mMonitoringService.createMonitoringSubscription(projectData.getPath(), new TeamKey(team1.getId()), userName);
        assertTrue("Should have been monitored", mMonitoringService.isObjectMonitoredByUser(userName,
                projectData.getPath(), new TeamKey(team1.getId())));

        // Get monitoring user list
        List<User> userList1 = mMonitoringService.getMonitoringUsers(team1);
        assertTrue("User count should be 1", userList1.size() == 1);

        mMonitoringService.createMonitoringSubscription(projectData.getPath(), new TeamKey(team2.getId()), userName);
        assertTrue("Should have been monitored", mMonitoringService.isObjectMonitoredByUser(userName,
                projectData.getPath(), new TeamKey(team2.getId())));

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        // create artifact, no email should be sent out as team is not set
        ArtifactDO artifactDO = mTrackerService.createArtifact(trackerData.key(), null, null,
                "testMonitoring artifact1", "testMonitoring artifact1", null, null, "Open", null, 1, 5, 4,
                false, 4, false, "nobody", null, null, null, null);

        // The first artifact is created with no team, so no team subscription applies and nothing
        // is mailed.
        List messageList = getMessageList();
        assertEquals("Should be no emails as team is not set", 0, messageList.size());

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        // change priority, no email should be sent as team is not changed
        artifactDO.setPriority(2);
        mTrackerService.setArtifactData(artifactDO);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());
        messageList = getMessageList();
        assertEquals("Should be no emails as Team is not changed", 0, messageList.size());

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        // change team from null -> Team1, one email should be sent out
        assertNull(artifactDO.getTeamId());
        // The re-read artifact has no team, as the assertion shows, so this save is the change
        // from no team to team1.
        artifactDO.setTeamId(new TeamKey(team1.getId()));
        mTrackerService.setArtifactData(artifactDO);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());
        messageList = getMessageList();
        assertEquals("Incorrect number of emails", 1, messageList.size());

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        // change team from 1 -> null, one email should be sent out
        artifactDO.setTeamId(null);
        // Setting the team back to null is a team change as well, from team1 to none, and must
        // send one mail.
        mTrackerService.setArtifactData(artifactDO);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());
        assertNull(artifactDO.getTeamId());
        messageList = getMessageList();
        assertEquals("Incorrect number of emails", 1, messageList.size());

        // wait before sending email
        Thread.sleep(2000);
        clearMessageList();

        // create artifact with team2 set, one email should be sent out
        artifactDO = mTrackerService.createArtifact(trackerData.key(), null, new TeamKey(team2.getId()),
                "testMonitoring artifact1", "testMonitoring artifact1", null, null, "Open", null, 1, 5, 4,
                false, 4, false, "nobody", null, null, null, null);
        messageList = getMessageList();
        assertEquals("Incorrect number of emails", 1, messageList.size());
    }

    /**
     * Given the project id, get the count of the subscriptions on its items and folders.
     *
     */
    private int getNumberSubscriptionsForProject(String projectId) {
        // Builds two queries. One joins subscription object keys to item ids whose folder belongs
        // to the project; the other joins them to folder ids of the project. Each selects the
        // subscription id, and the combined query is run and its row count returned. Subscriptions
        // on the project itself or on teams are not part of either join and so are not counted.
        Query itemQuery = new Query();

        // Make Subscription objects
        MonitoringSubscriptionFields subscription = new MonitoringSubscriptionFields();
        ItemFields item = new ItemFields();
        FieldElement keyField = itemQuery.addMember(subscription.id(), "id");
        FieldElement objectKeyField = itemQuery.addMember(subscription.objectKey(), "objectKey");
        FieldElement itemIdField = itemQuery.addMember(item.id(), "itemId");
        FieldElement projectField = itemQuery.addMember(item.folder().project().id(), "projectId");
        itemQuery.addWhere(new EqualityClause(projectField, EqualityClause.EQUAL, projectId));
        itemQuery.addWhere(new JoinClause(objectKeyField, itemIdField));
        itemQuery.addSelect(keyField);

        Query folderQuery = new Query();
        FolderFields folder = new FolderFields();
        FieldElement keyField2 = folderQuery.addMember(subscription.id(), "id");
        FieldElement objectKeyField2 = folderQuery.addMember(subscription.objectKey(), "objectKey");
        FieldElement folderIdField = folderQuery.addMember(folder.id(), "folderId");
        FieldElement folderProjectField2 = folderQuery.addMember(folder.project().id(), "folderProject");
        folderQuery.addWhere(new EqualityClause(folderProjectField2, EqualityClause.EQUAL, projectId));
        folderQuery.addWhere(new JoinClause(objectKeyField2, folderIdField));
        folderQuery.addSelect(keyField2);

        QueryCombiner query = new QueryCombiner();
        query.addQuery(folderQuery);
        query.addQuery(itemQuery);
        // Distinct keeps a subscription id from being counted twice should both parts return it.
        query.setDistinct(true);
        List subscriptions = query.selectSingle(null);
        return subscriptions.size();
    }

    /**
     * Creates a file attachment.
     *
     * @param content the attachment content
     * @return attachment data
     */
    private StoredFileDO createAttachment(String content) throws IOException {
        // Stores the bytes of content in raw storage and describes them as "attachment.txt" of
        // type text/plain. The stream is closed in finally even when storing fails. The returned
        // DO is not linked to anything yet; the caller attaches it through
        // setArtifactDataWithAttachments.
        ByteArrayInputStream inputStream =
            new ByteArrayInputStream(content.getBytes());
        try {
            GuidKey fileKey = mFileStorage.storeInputStream(inputStream);
            StoredFileDO fileData = new StoredFileDO();
            fileData.setRawFileId(fileKey);
            fileData.setFileName("attachment.txt");
            fileData.setMimeType("text/plain");
            // The size is the character count, which equals the stored byte count only for
            // single-byte text such as the ASCII string the attachment test passes.
            fileData.setFileSize(content.length());
            return fileData;
        } finally {
            inputStream.close();
        }
    }

    /**
     * create TaskGroup and Task.
     */

    private TaskDO createTaskGroupAndTask() throws Exception {

        // Creates a task group with the fixed name "taskGroup2" in the task application folder and
        // one task inside it, returning the task. Because the name is fixed, each test calls this
        // at most once, on the fresh setUp project.
        TaskGroupDO taskGroupData = mTaskService.createTaskGroup(
            TaskMgrApplication.getApplicationFolder(mProjectPath),
            "taskGroup2", "taskGroup2", "This is task group 2");
        FolderPath taskGroupPath = taskGroupData.getPath();


        // The task uses the same fixed numeric, date and status arguments as createTestItem,
        // differing only in its title and description text.
        return mTaskService.createTask(taskGroupPath, "Test Title",
                                       "Test Description 1", 1, 50, 0, new Date(),
                                       new Date(), new Date(), null, "NotStarted",
                                       true);
    }

    /**
     * Creates a tracker in the setUp project, named with the tracker application folder name, and
     * one artifact in it. Each test calls this once, on the project from setUp.
     */
    private ArtifactDO createTrackerAndArtifact() throws Exception {
        TrackerDO trackerData = mTrackerService.createTrackerFolder(mProjectId,
                                    TrackerApplication.getApplicationFolderName(), "Test Tracker",
                                    "A test tracker", null, null, false);

        // create one test artifact
        FieldService fieldService = ServiceUtil.getFieldService();
        FieldDO statusField = fieldService.getFieldData(trackerData.key(), "status");
        // The artifact takes the first value configured on the tracker's "status" field, so it
        // starts in a status the tracker actually defines.
        String status = statusField.getFieldValues()[0].getValue();

        return mTrackerService.createArtifact(trackerData.key(), "Test Title",
            "Test Description", null, null, status, null, 1, 10, false, null, null, null, null, null);
    }

    /**
     * Creates a role with the specified operations on the given resource and
     * assigns it to the given user.
     */
    private RoleDO createRoleWithOperationAndUser(String username,
            Operation[] operations, Resource resource) throws Exception {
        // Creates a randomly named role in the setUp project, makes the user a project member,
        // adds each operation on the given resource and then assigns the user to the role. An
        // empty operations array yields a role with no operations. The caller owns the returned
        // role, and most tests delete it in finally.
        RoleDO roleDO = null;
        roleDO = mRBACService.createRole(getRandomSfName("roleTitle"), mProjectPath,
                                        "description");
        addProjectMember(mProjectId, username);

        for (int i = 0; i < operations.length; i++) {
             // Every operation is granted on the same resource, so a wildcard resource grants them
             // all project-wide.
             mRBACService.addOperation((RoleKey)roleDO.getId(), operations[i],
                                            resource);
        }
        addUser(username, (RoleKey)roleDO.getId(), mProjectPath);
        
        return roleDO;
    }

    /**
     * Waits until "EventQueue" and then "Event2Queue" are empty. Tests call it before firing an
     * event to start from idle queues, and afterwards so that handling finishes before they check
     * state or subscriptions.
     */
    private void waitForEmptyMonitoringQueue() {
        StoredMessageUtil.waitForEmptyEventQueue("EventQueue");
        StoredMessageUtil.waitForEmptyEventQueue("Event2Queue");
    }
}
