package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.group.service.GroupService;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.relationship.service.RelationshipService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.util.PasswordUtil;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.MessageTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.common.util.TextProcessingUtil;
import com.jalvinex.sf.server.common.util.TfKeyGenerator;
import com.jalvinex.sf.server.integration.scm.GenericScmAdapter;
import com.jalvinex.sf.server.integration.scm.ScmMockAdapter;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ScmSystemRequest;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipRow;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.IntegrationType;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TaskKey;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/**
 * Tests the ScmService
 */
public class ScmServiceTest extends SfServerCactusTestCase {
    private ProjectDO mTestProjectDO = null;
    private UserDO mTestUser = null;

    private AuthenticationService mAuthService;
    private ScmService mScmService;
    private RBACService mRBACService;
    private UserService mUserService;
    private ExternalSystemKey mLocation = null;
    private IntegrationService mIntegrationService;

    /**
     * Verifies the notification email for createCommit().
     *
     * @param monitoringUser  the monitoring user
     * @param commitMessage   the commit message
     * @param files           the committed files
     * @param diff            diff text
     * @param repositoryTitle the repository title
     */
    private void verifyCommitEmail(UserDO monitoringUser, String commitMessage,
                                   ScmFileRow[] files, String diff, String repositoryTitle)
            throws MessagingException {
        List messages = getMessageList();

        // verify that a message was sent
        if (isTemplateDisabled("scm_commit_create")) {
            assertEquals("Should be no emails with template disabled", 0, messages.size());
        } else {
            assertEquals("One message should be sent", 1, messages.size());
        }
        for (Object message : messages) {
            MimeMessage msg = (MimeMessage) message;
            String subject = MessageTestUtil.getMessageSubject(msg).trim();
            String msgBody = MessageTestUtil.getMessageBody(msg);
            String recipient = msg.getHeader("To")[0];


            // The expected subject goes through StringUtil.collapseLines with "/" and a limit of
            // 128, so a long or multi-line commit message must match the trimmed subject exactly
            // after that same collapse.
            String expectedSubject = StringUtil.collapseLines("Commit to "+
            repositoryTitle+": " + commitMessage, "/", 128);

            // Only the first "To" header is read, and it passes if it contains the monitoring
            // user's full name anywhere.
            if (recipient.indexOf(monitoringUser.getFullName()) == -1) {
                fail("Unexpected message recipient: " + recipient);
            }

            // Subject contains commit message
            assertEquals("Subject does not contain commit message", expectedSubject,
                          subject);

            // Message body contains commit message
            assertTrue("Message body does not contain commit message",
                       msgBody.indexOf(commitMessage) >= 0);

            // Message body contains filenames
            for (ScmFileRow fileRow : files) {
                String filename = fileRow.getFilename();
                assertTrue("Message body does not contain " + filename, msgBody.indexOf(filename) >= 0);
            }

            // Only diffs longer than 25000 characters must show the "...(truncated)" marker. Null
            // or shorter diffs are not checked for truncation either way.
            if (diff != null && diff.length() > 25000) {
                assertTrue("Message was not truncated as expected",
                        msgBody.indexOf("...(truncated)") > -1);
            }
        }
    }

    // ****** Tests
    public void testCreateCommitWithAssociations() throws Exception{
        TaskService taskService = ServiceUtil.getTaskService();
        RelationshipService relationshipService = ServiceUtil.getRelationshipService();

        ProjectPath testPath = mTestProjectDO.getPath();
         // testing association create for commits

        TaskGroupDO group = taskService.createTaskGroup(
                TaskMgrApplication.getApplicationFolder(mTestProjectDO.getPath()),
                getRandomSfName("cmmt"),"Test Task Group for SCM",
                "This task group is for testing associations for commits", new UserSessionKey[0]);
        TaskDO task = taskService.createTask(group.getPath(), "scm test task",
                "test task for testing scm commits", 2, 0, 0,
                new Date(), new Date(), new Date(), null, "OK",
                true, new UserSessionKey[0]);

        String repositoryName = getRandomSfName("cmmt");
        RepositoryDO repository = mScmService.createRepository(
                testPath, repositoryName,
               "Test Repos", "desc", false, mLocation, "", false, false, new UserSessionKey[0]);

        CommitDO commit1 = mScmService.createCommit(
                repository.getPath(), "commit title", "This should have no associations.", null, null,
                new UserSessionKey[0]);
        assertEquals("relationships not zero", 0, relationshipService.
                listGenericRelationships(commit1.getId(), new UserSessionKey[0]).size());

        // The bracketed task GUID is what creates a relationship. commit1 has no brackets and gets
        // none, while this message must give exactly one, pointing from the commit to the task.
        String commitMessage = "Related to ["+task.getId().getGuid()+"]";

        CommitDO commit2 = mScmService.createCommit(
                repository.getPath(), "commit title", commitMessage, null, null, new UserSessionKey[0]);

        GenericRelationshipList genericRelationshipList =
                relationshipService.listGenericRelationships(commit2.getId(), new UserSessionKey[0]);
        assertEquals("relationships not one", 1, genericRelationshipList.size());

        GenericRelationshipRow row = (GenericRelationshipRow)genericRelationshipList.get(0);
        assertEquals("Origin should match", row.getOriginId().getGuid(), commit2.getId().getGuid());
        assertEquals("Destination should match", row.getTargetId().getGuid(), task.getId().getGuid());
        // The relationship's forward description is the whole commit message, not just the
        // bracketed key.
        assertEquals("Message should match", row.getForwardDescription(), commitMessage);
    }

    /*
     * Tests that the setPassword method updates the password on the adapter, and that
     * receiving events does the same
     */
    public void testSetPassword() throws Exception {
        String adapterName = SfServerCactusTestCase.getRandomSfName("scm");
        NamedValue[] params = new NamedValue[]{new NamedValue("RequireApproval", "false"),};
        ExternalSystemDO systemData = mIntegrationService.addExternalSystem(adapterName,
                "Test System", "MOCK_SCM", "SCM", params, new UserSessionKey[0]);
        final ScmMockAdapter unusedAdapter =
                (ScmMockAdapter) mIntegrationService.getConnection(systemData.key(), new UserSessionKey[0]);

        // someone changes password
        String password = getRandomSfName("pass") + HttpTestUtil.getResetPassword();
        setCurrentUser("admin");
        // This password change reaches the adapter only through an event, so the queue must drain
        // before the adapter is read.
        mAuthService.setPassword(mTestUser.getUsername(), password.toCharArray(), new UserSessionKey[0]); // set authorized

        // wait for it to get to the adapter
        waitForEmptyEventQueue();

        String adapterPassword = unusedAdapter.getPassword(mTestUser.getUsername());
        assertEquals("password changed from event", password, adapterPassword);

        // someone changes password directly
        String password2 = getRandomSfName("pass") + HttpTestUtil.getResetPassword();

        // set unauthorized
        mScmService.setPassword(mTestUser.getUsername(), password2, PasswordUtil.generatePasswordHash(password2.toCharArray()),
               new UserSessionKey[0]);

        String adapterPassword2 = unusedAdapter.getPassword(mTestUser.getUsername());
        assertEquals("password changed from service", password2, adapterPassword2);
    }

    /**
     * This tests the text processing stuff out.
     */
    public void testTextProcessor() throws Exception {

        HashMap result = (HashMap) TextProcessingUtil.parseText(
                "This should return no keys. Period."
        );
        // "goodids" holds an ObjectKey[] and "badids" holds an ArrayList. Text with no brackets
        // must still yield an empty array rather than null, or the length check would throw.
        ObjectKey[] result1 = (ObjectKey[]) result.get("goodids");
        assertEquals("This should have returned an empty array", 0, result1.length);

        ArtifactKey key1 = TfKeyGenerator.generateOldWay(ArtifactKey.class);

        result = (HashMap) TextProcessingUtil.parseText(
                "This is being commited against [" + key1.getGuid() + "]"
        );
        ObjectKey[] result3 = (ObjectKey[]) result.get("goodids");

        assertEquals("This should have returned one entry", 1, result3.length);

        TaskKey key2 = TfKeyGenerator.generateOldWay(TaskKey.class);

        result = (HashMap) TextProcessingUtil.parseText(
                "I am commiting against task [" + key2.getGuid() + "]"
        );

        ObjectKey[] result4 = (ObjectKey[]) result.get("goodids");

        assertEquals("This should have returned one entries", 1, result4.length);

        TaskKey key4 = TfKeyGenerator.generateOldWay(TaskKey.class);
        TaskKey key5 = TfKeyGenerator.generateOldWay(TaskKey.class);
        TaskKey key6 = TfKeyGenerator.generateOldWay(TaskKey.class);


        // One bracket may hold several keys separated by commas, with or without a space after the
        // comma. Each one counts, giving three here.
        result = (HashMap) TextProcessingUtil.parseText(
                "I am commiting against [" + key4.getGuid() + ", " + key5.getGuid() + "," + key6.getGuid() + "]"
        );

        ObjectKey[] result6 = (ObjectKey[]) result.get("goodids");

        assertEquals("This should have returned three key matches", 3, result6.length);


        // Bracketed tokens that are not valid keys are not dropped but collected in "badids".
        result = (HashMap) TextProcessingUtil.parseText("[test1] [test2]");

        ObjectKey[] result7 = (ObjectKey[]) result.get("goodids");
        ArrayList result8 =  (ArrayList) result.get("badids");

        assertEquals("Should have zero matches", 0, result7.length);
        assertEquals("Should have two matches", 2, result8.size());

        // "artf1234" counts as a good id here, while the two unmatched tokens still make two bad
        // ids.
        result = (HashMap) TextProcessingUtil.parseText("[test1] [test2] [artf1234]");

        ObjectKey[] result9 = (ObjectKey[]) result.get("goodids");
        ArrayList result10 = (ArrayList)result.get("badids");

        assertEquals("Should have one match", 1, result9.length);

        assertEquals("Should have two matches", 2, result10.size());
    }

    /**
     * This tests the system requests
     *
     */
    public void testSystemRequests() throws Exception {
        // The count is taken first because other system requests may already exist. The assertions
        // are relative to it.
        int initialSize = mScmService.listSystemRequests(new UserSessionKey[0]).size();
        String nameA = getRandomSfName("rep");
        mScmService.createRepository(mTestProjectDO.getPath(),
                nameA, nameA+"title", nameA+"desc", false, mLocation, "", false, false, new UserSessionKey[0]);
        RepositoryList repositoryList = mScmService.listRepositories(mTestProjectDO.getPath(), new UserSessionKey[0]);
        GenericScmAdapter adapter = new  GenericScmAdapter();

        adapter.initializeAdapter(mLocation, "testAdapter", null, new NamedValues());

        ScmSystemRequest request = ScmSystemRequest.createAddUserRequest(
                adapter, "user1", repositoryList);
        request.createNewRequest();

        SystemRequestList systemRequestList = mScmService.listSystemRequests(new UserSessionKey[0]);
        assertEquals(initialSize+1, systemRequestList.size());
        // The new request is expected first in the list. Approving it must remove it, bringing the
        // size back to initialSize.
        SystemRequestRow requestRow = (SystemRequestRow) systemRequestList.get(0);
        mScmService.approveSystemRequest(requestRow.getId(), "just do it!", new UserSessionKey[0]);
        systemRequestList = mScmService.listSystemRequests(new UserSessionKey[0]);
        assertEquals(initialSize, systemRequestList.size());
    }

    /**
     * This tests the authorized key functionality
     *
     */
    public void testGetAndSetAuthorizedKeys() throws Exception {
        String username = mTestUser.getUsername();
        String shouldBeEmpty = mScmService.getAuthorizedKeys(username, new UserSessionKey[0]);
        // A user with no keys gets null back, not an empty string.
        assertNull("An authorized Key should start out as being emtpy", shouldBeEmpty);

        String testAuthorizedKeys = "key1 host1 blahblahblah\nkey2 host2 blahblahblahblah\n";
        mScmService.createAuthorizedKeysFile(username, testAuthorizedKeys, new UserSessionKey[0]);
        String keys = mScmService.getAuthorizedKeys(username, new UserSessionKey[0]);
        assertEquals("Authorized keys should exactly match.", testAuthorizedKeys, keys);
        String newAuthorizedKeys = "key3 host3 lalalalalala\nkey4 key4 hahahahahaha\n";
        // A second createAuthorizedKeysFile replaces the stored keys rather than appending, since
        // the exact new text is asserted.
        mScmService.createAuthorizedKeysFile(username, newAuthorizedKeys, new UserSessionKey[0]);
        keys = mScmService.getAuthorizedKeys(username, new UserSessionKey[0]);
        assertEquals("Authorized keys should exactly match again.", newAuthorizedKeys, keys);
    }

    /**
     * This tests that the user can set repository data & that
     * each save is passed on to the adapter
     */
    public void testSetRepositoryData() throws Exception {
        RepositoryDO repDataB;
        RepositoryDO repDataA;

        NamedValue[] params = new NamedValue[]{
                new NamedValue("ProtectHistory", "disabled"),
                new NamedValue("RepoCategory", "default")
        };
        String adapterName = getRandomSfName("scm");

        ExternalSystemDO systemData = mIntegrationService.addExternalSystem(adapterName,
                "Test System", "MOCK_SCM", "SCM", params, new UserSessionKey[0]);
        ScmMockAdapter adapter = (ScmMockAdapter) mIntegrationService.getConnection(
                (ExternalSystemKey) systemData.getId(), new UserSessionKey[0]);

        // create a repository
        String nameA = getRandomSfName("rep");
        // The queue is drained before the baseline count. That way events left over from adding
        // the external system are not credited to the repository creation.
        waitForEmptyEventQueue();
        int count = adapter.getMock().getCallCount("handleRepositoryEvent");
        repDataA = mScmService.createRepository(mTestProjectDO.getPath(),
                nameA, nameA+"title", nameA+"desc", false, systemData.key(), "", false, false, new UserSessionKey[0]);
        waitForEmptyEventQueue();
        int adapterCalled = adapter.getMock().getCallCount("handleRepositoryEvent");
        // The assertions check "greater than" rather than an exact count, so one change may raise
        // more than one repository event.
        assertTrue(msg("repository creation ", adapterCalled, count), adapterCalled > count);
        count = adapterCalled;       

        String newTitle = "newTitle";
        String newDescription = "newDescription";

        // set title and description of the repository
        repDataA.setTitle(newTitle);
        repDataA.setDescription(newDescription);
        repDataA.setIdRequiredOnCommit(true);
        // This single-element array is reused. Each step puts a fresh RepositoryParamDO in slot 0,
        // so every save carries exactly one parameter.
        RepositoryParamDO[] revisedParams = new RepositoryParamDO[1];
        mScmService.setRepositoryData(repDataA, new UserSessionKey[0]);

        waitForEmptyEventQueue();
        adapterCalled = adapter.getMock().getCallCount("handleRepositoryEvent");
        assertTrue(msg("title, description and idReqOnCommit change ", adapterCalled, count), adapterCalled > count);
        count = adapterCalled;

        // change protect history value
        repDataB = mScmService.getRepositoryData(repDataA.key(), new UserSessionKey[0]);
        revisedParams[0] = new RepositoryParamDO();
        revisedParams[0].setParamKey("ProtectHistory");
        revisedParams[0].setParamValue("enabled");
        repDataB.setParams(revisedParams);
        mScmService.setRepositoryData(repDataB, new UserSessionKey[0]);
        waitForEmptyEventQueue();
        adapterCalled = adapter.getMock().getCallCount("handleRepositoryEvent");
        assertTrue(msg("enabling protect history ", adapterCalled, count), adapterCalled > count);
        count = adapterCalled;

        // change RepoCategory value
        revisedParams[0] = new RepositoryParamDO();
        revisedParams[0].setParamKey("RepoCategory");
        revisedParams[0].setParamValue("optional_review");
        RepositoryDO repDataC = mScmService.getRepositoryData(repDataB.key(), new UserSessionKey[0]);
        repDataC.setParams(revisedParams);
        mScmService.setRepositoryData(repDataC, new UserSessionKey[0]);
        waitForEmptyEventQueue();
        adapterCalled = adapter.getMock().getCallCount("handleRepositoryEvent");
        assertTrue(msg("repo category change ", adapterCalled, count), adapterCalled > count);
    }

    /**
     * Builds the assertion message. For example, msg("repo category change ", 5, 4) gives "Mock
     * adapter called after repo category change (5 > 4)".
     */
    private String msg(String msg, int newCountCall, int oldCountCall) {
        return "Mock adapter called after " + msg + "("+newCountCall+" > " +oldCountCall +")";
    }
    /**
     * Tests that the group update event will be correctly propagated downstream
     * @throws Exception
     */
    public void testGroupUpdate() throws Exception{
        UserDO siteAdmin = mUserService.getAdminUserData();
        // All group, membership and role calls below run as the site admin.
        mAuthService.setCurrentUser(siteAdmin);
        ExternalSystemDO systemData;
        ScmMockAdapter adapter;

        // create external system and repository
        NamedValue[] params = null;

        String adapterName = getRandomSfName("scm");

        systemData = mIntegrationService.addExternalSystem(adapterName,
                "Test System", "MOCK_SCM", "SCM", params, new UserSessionKey[0]);
        adapter = (ScmMockAdapter) mIntegrationService.getConnection((ExternalSystemKey) systemData.getId(),
                new UserSessionKey[0]);
        String nameA = getRandomSfName("rep");
        mScmService.createRepository(mTestProjectDO.getPath(),
               nameA, nameA+"title", nameA+"desc", false, mLocation, "", false, false, new UserSessionKey[0]);
        GroupService groupService = ServiceUtil.getGroupService();

        // first checking for group creation event
        String testGroupName = getRandomSfName("grp");
        GroupDO group = groupService.createGroup(testGroupName, "test group", new UserSessionKey[0]);
        // wait for any event handling to take place
        waitForEmptyEventQueue();
        // The counts are cumulative on this adapter's mock. Creation, update and delete must each
        // add exactly one handleGroupEvent, giving 1, 2 and 3.
        assertEquals("handleGroupEvent method not called for group creation", 1,
                (adapter.getMock().getCallCount("handleGroupEvent")));

        // checking for group update event
        group.setDescription("updated description");
        groupService.setGroupData(group, new UserSessionKey[0]);
        waitForEmptyEventQueue();
        assertEquals("handleGroupEvent method not called for group update", 2,
                (adapter.getMock().getCallCount("handleGroupEvent")));

        //checking for group deleted event
        groupService.deleteGroup(group.key(), new UserSessionKey[0]);
        waitForEmptyEventQueue();
        assertEquals("handleGroupEvent method not called for group delete", 3,
                (adapter.getMock().getCallCount("handleGroupEvent")));
    }


    /**
     * Tests that the group membership events will be correctly propagated downstream
     * (addGroupMember, removeGroupMember and addGroup to role)
     * @throws Exception
     */
    public void testGroupMembership() throws Exception{
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);
        ExternalSystemDO systemData;
        ScmMockAdapter adapter;


        NamedValue[] params = null;

        // creating external system and repository
        String adapterName = getRandomSfName("scm");
        
        systemData = mIntegrationService.addExternalSystem(adapterName,
                "Test System", "MOCK_SCM", "SCM", params, new UserSessionKey[0]);
        adapter = (ScmMockAdapter) mIntegrationService.getConnection((ExternalSystemKey)systemData.getId(),
                new UserSessionKey[0]);

        String nameA = getRandomSfName("rep");
        mScmService.createRepository(mTestProjectDO.getPath(),
                nameA, nameA+"title", nameA+"desc", false, mLocation, "", false, false, new UserSessionKey[0]);

        // creating a group
        GroupService groupService = ServiceUtil.getGroupService();
        String groupName = getRandomSfName("grp");
        GroupDO group = groupService.createGroup(groupName, "test group", new UserSessionKey[0]);
        
        // Testing for a group member addition
        groupService.addGroupMember(group.key(), siteAdmin.getUsername(), new UserSessionKey[0]);
        waitForEmptyEventQueue();
        // Adding and then removing the same member must each produce exactly one membership event,
        // giving 1 and then 2.
        assertEquals("handleGroupMembershipEvent not called for adding a member to group", 1,
                (adapter.getMock().getCallCount("handleGroupMembershipEvent")));

        // Checking for group member removal
        groupService.removeGroupMember(group.key(), siteAdmin.getUsername(), new UserSessionKey[0]);
        waitForEmptyEventQueue();
        assertEquals("handleGroupMembershipEvent not called for removing member of a group", 2,
                (adapter.getMock().getCallCount("handleGroupMembershipEvent")));

        // Creating a role for testing add group to role
        RoleDO roleDO = mRBACService.createRole(
                mTestProjectDO.key().getGuid() + " testRole title",
                mTestProjectDO.getPath(),
                mTestProjectDO.key().getGuid() + " testRole description",
                new UserSessionKey[0]);

        mRBACService.addGroup(group.key(), roleDO.key(), mTestProjectDO.getPath(), new UserSessionKey[0]);
        waitForEmptyEventQueue();
        // Role-group events are counted separately from membership events, so this count starts at
        // 1.
        assertEquals("handleRoleGroupEvent not called for adding a group to role", 1,
                (adapter.getMock().getCallCount("handleRoleGroupEvent")));
    }

    /**
     * Gets All admins (SCM_EDIT_ADMINS & SITE_ADMINS) details
     */
    private UserDO[] getAdminsDetails() throws Exception{
        // Which admins are returned depends on the site setting for notifying site admins about
        // site activities. With it off, only users holding the SCM edit permission are returned.
        UserDO[] admins = SfConfiguration.getConfiguration().getNotifySiteAdminsForSiteActivities()?
                getIntegrationScmAdminsAndSiteAdmins():
                getIntegrationScmAdmins();
        return admins;
    }

    /**
     * Gets All admins (SCM_EDIT_ADMINS & SITE_ADMINS) details
     */
    private UserDO[] getIntegrationScmAdminsAndSiteAdmins()throws NoSuchObjectException{
        // The SCM admins come first, then the site admins. The lists are joined without removing
        // duplicates, so a user in both appears twice.
        UserDO[] scmAdmins = getIntegrationScmAdmins();
        UserDO[] siteAdmins = ServiceUtil.getUserService().getSiteAdmins();
        UserDO[] allAdmins = new UserDO[scmAdmins.length + siteAdmins.length];
        System.arraycopy(scmAdmins, 0, allAdmins, 0, scmAdmins.length);
        System.arraycopy(siteAdmins, 0, allAdmins, scmAdmins.length, siteAdmins.length);
        return allAdmins;
    }

    /**
     * Gets All integration/Scm edit admins by using user service.
     */
    public UserDO[] getIntegrationScmAdmins()throws NoSuchObjectException {
        UserService userService = ServiceUtil.getUserService();
        UserList<?> userList = ServiceUtil.getAccessControlService().listUsersWithPermissionInSiteWideRole(
                IntegrationType.CATEGORY_EDIT.EDIT_SCM);
        int size = userList.size();
        // Each row costs one getUserData lookup. An empty permission list gives an empty array,
        // not null.
        UserDO[] userDOs = new UserDO[size];
        for (int i = 0; i < size; i++) {
            UserRow row  = (UserRow)userList.get(i);
            userDOs[i] = userService.getUserData(row.getId(), new UserSessionKey[0]);
        }
        return userDOs;
    }
}
