package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.attachment.service.AttachmentService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.server.messaging.MimeAttachment;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.httptest.MessageTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.messaging.GenericMimeAttachment;
import com.jalvinex.sf.server.services.messaging.MimeAttachmentDataSource;
import com.jalvinex.sf.server.services.monitoring.GuestMonitoringSubscriptionDO;
import com.jalvinex.sf.server.services.monitoring.MonitoringSubscriptionDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DiscussionAppFolderKey;
import com.jalvinex.sf.server.types.DiscussionAppFolderType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.activation.DataHandler;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Integration tests for the handling of incoming discussion mail.
 */
public class IncomingDiscussionMailetIT extends SfServerCactusTestCase {
    private static final Logger smLogger = Logger.getLogger(IncomingDiscussionMailetIT.class);
    private static String smJamesSmtpHost = "localhost";
    private static String smJamesSmtpPort = System.getProperty("mail.smtp.port");
	private static final int WAIT_ITERATIONS = 20; //number of times to retry getting the current topic list
	private static final int ITERATION_WAIT_TIME = 5000; //number of milliseconds to wait for every iteration of retry

    private ForumDO mForumData;
    private UserDO mUser;
    private String mListEmailAddress;
    private DiscussionService mDiscussionService;
    private ConfigurationDO mConfigurationData;
    private ProjectDO mProject;

    public IncomingDiscussionMailetIT(String name) {
        super(name);

        // fall back to port 2500 when no SMTP port is configured
        if (StringUtil.isEmpty(smJamesSmtpPort)) {
            smJamesSmtpPort = "2500";
        }

        smLogger.info("james.smtp.host=" + smJamesSmtpHost);
        smLogger.info("james.smtp.port=" + smJamesSmtpPort);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        mConfigurationData = SfConfiguration.getConfiguration();

        String userEmail = getRandomSfName("scmt") + "@dev.example";
        mUser = createTestUser("scmt", "Discussion Test User", userEmail, false);
        mDiscussionService = ServiceUtil.getDiscussionService();

        // create project
        mProject = createQuickTestProject("dsc1", false);

        AccessControlService accessService = ServiceUtil.getAccessControlService();
        
        addProjectMember(mProject.key(), mUser.getUsername());

        // grant user access to project
        accessService.grantAccess(mUser.getUsername(), mProject.getPath(),
                TopicType.CATEGORY_CREATE.CREATE_POST, Resource.WILDCARD);
        accessService.grantAccess(mUser.getUsername(), mProject.getPath(),
                PostType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        accessService.grantAccess(mUser.getUsername(), mProject.getPath(),
                ForumType.CATEGORY_CREATE.CREATE_TOPIC, Resource.WILDCARD);
        accessService.grantAccess(mUser.getUsername(), mProject.getPath(),
                TopicType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        accessService.grantAccess(mUser.getUsername(), mProject.getPath(),
                ForumType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        String forumName = getRandomSfName("form");
        String listName = getRandomSfName("list");

        mForumData = mDiscussionService.createForum(mProject.getPath(), forumName, listName,
                "test list " + forumName,
                "test list description" + forumName,
                true, null, null, "UF",
                new UserSessionKey[0]);

        // The list address is "<listName>-<projectName>@<fqdn>". It must match the address the
        // server assigns to the forum's list.
        String fullListName = listName + "-" + mProject.getPath().getProjectName();
        mListEmailAddress = getToAddress(fullListName);
    }

	public void testBlacklistPostingUser() throws Exception {
		final int maxAllowedLoopSize = 3;
		// The limit is 3 posts per minute. The topic plus 3 replies and then one more reply are
		// all sent within one minute: the sleeps add up to 3 × 0.5 s + 5 s + 2 s. Only the reply
		// after the loop is expected to push the address onto the blacklist. Longer pauses could
		// let earlier posts fall outside the one-minute window.
		SfConfiguration.getConfiguration().setMaxPostsPerMinute(maxAllowedLoopSize);
		
		// first, post a topic to our new forum
        String topicTitle = "Blacklist Test topic";
		String[] toAddresses = new String[] { mListEmailAddress };
        String origMessageId = postMail(toAddresses, mUser.getEmail(), topicTitle,
                "blah blah", null);
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        // Polls until the topic from the mail above shows up.
        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        int topicSize = topicList.size();
        assertTrue("Topic created", topicSize > 0);

		// let's test that posting more than 'maxAllowedLoopSize' posts succeeds
		String subject = "Blacklist test reply post ";
		String content = "Here is some reply content.";
		Map headers = new HashMap();
		// The bare Message-ID in References makes each later mail a reply to the first topic
		// rather than a new topic.
		headers.put("References", origMessageId);

		// first, ensure that the mail address is not blacklisted.
		assertFalse("The user's email address should not be blacklisted.",
            ServiceUtil.getMessagingService().isEmailAddressBlacklisted(mUser.getEmail(), new UserSessionKey[0]));

		int numAdditionalEmails = maxAllowedLoopSize;
		for (int i = 0; i < numAdditionalEmails; i++) {
			postMail(toAddresses, mUser.getEmail(), subject + (i+1), content, headers);
			Thread.sleep(500); // sleep for 0.5 seconds
			smLogger.debug("Sending email number " + (i+1));
			assertFalse("The user's email address should not be blacklisted.",
                ServiceUtil.getMessagingService().isEmailAddressBlacklisted(mUser.getEmail(), new UserSessionKey[0]));
		}

		// OK, 'maxAllowedLoopSize' posts in a short amount of time is OK
		// let's see what happens when they post 'maxAllowedLoopSize + 1' posts
		// wait for this email address to be blacklisted.  this could take a while.
		Thread.sleep(5000); // sleep for 5 seconds
		// Only logged, not asserted. The blacklist may or may not be set at this point.
		smLogger.debug("blacklist: " +
            ServiceUtil.getMessagingService().isEmailAddressBlacklisted(mUser.getEmail(), new UserSessionKey[0]));

		smLogger.debug("Sending email number " + (maxAllowedLoopSize + 1));
		postMail(toAddresses, mUser.getEmail(), subject, content, headers);
		Thread.sleep(2000); // sleep for 2 seconds

		// now, the user's email address should be blacklisted!!
		assertTrue("The user's email address should be blacklisted.",
            ServiceUtil.getMessagingService().isEmailAddressBlacklisted(mUser.getEmail(), new UserSessionKey[0]));

		// clean things up by removing the email address from the blacklist
        ServiceUtil.getMessagingService().unblacklistEmailAddress(mUser.getEmail(), new UserSessionKey[0]);
	}

    public void testBadCharactersInMessageSubject() throws Exception {
        // verify that a bad character doesn't cause the mailet to fail
        String subject = "bad character: " + (char) 19; // this is an illegal ascii character that our system can't handle
        String content = "This is a test post";
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), subject, content, null);

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        assertEquals("Number of posts is incorrect.", 1, topicList.size());

        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", subject, topicRow.getTitle());
    }

    public void testBadCharactersInMessageContent() throws Exception {
        // verify that a bad character doesn't cause the mailet to fail
        String subject = "This is a test post";
        // Only the title is checked here. The content with the control character just has to be
        // accepted without losing the post.
        String content = "bad character: " + (char) 19; // this is an illegal ascii character that our system can't handle
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), subject, content, null);

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        assertEquals("Number of posts is incorrect.", 1, topicList.size());

        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", subject, topicRow.getTitle());
    }

    public void testBadCharactersInMessageAttachment() throws Exception {
        // verify that a bad character doesn't cause the mailet to fail
        String subject = "This is a test post";
        String content = "Here is some content.";
        String attachmentStr = "bad character: " + (char) 19; // this is an illegal ascii character that our system can't handle
        // The six-argument overload sends a multipart message: an inline text body and a text
        // attachment holding the control character.
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), subject, content, null, attachmentStr);

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        assertEquals("Number of posts is incorrect.", 1, topicList.size());

        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", subject, topicRow.getTitle());

        FolderPath topicPath = topicRow.getPath();

        // No polling needed. getCurrentTopicList already waited for the topic, and the topic's
        // first post comes with it.
        PostList postList = mDiscussionService.listPosts(topicPath, null, new UserSessionKey[0]);

        PostRow postRow = (PostRow) postList.get(0);
        PostDO postData = mDiscussionService.getPostData(postRow.getId(), new UserSessionKey[0]);

        AttachmentService attachmentService = ServiceUtil.getAttachmentService();
        int attachmentCount = attachmentService.getAttachmentCount(postData.getId(), new UserSessionKey[0]);
        // The message holds two MIME parts, the inline body and the attached text, and 2
        // attachments are expected on the post.
        assertEquals("Incorrect number of attachments", 2, attachmentCount);
    }

    public void testCreateTopic() throws Exception {        
        // "mail" to the list
        String subject = "This is a test post";
        String content = "Here is some content.";
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), subject, content, null);

        // verify that the topic was created
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        assertEquals("Number of posts is incorrect.", 1, topicList.size());

        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", subject, topicRow.getTitle());
    }

    public void testCreateTopics() throws Exception {
        String forumName2 = getRandomSfName("form");
        String listName2 = getRandomSfName("list");

        ForumDO forumData2 = mDiscussionService.createForum(mProject.getPath(), forumName2, listName2,
            "test list " + forumName2, "test list description" + forumName2, true,
            null, null, "UF",
            new UserSessionKey[0]);
        String fullListName2 = listName2 + "-" + mProject.getPath().getProjectName();
        String list2EmailAddress = getToAddress(fullListName2);        
        
        // "mail" to both lists
        String subject = "This is a test post";
        String content = "Here is some content.";
        // One message addressed to two lists must create a separate topic in each forum.
        postMail(new String[] { mListEmailAddress, list2EmailAddress }, mUser.getEmail(), subject, content, null);

        // verify that the topic was added to both
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        assertEquals("Number of posts is incorrect.", 1, topicList.size());

        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", subject, topicRow.getTitle());

        topicList = getCurrentTopicList(forumData2);
        assertEquals("Number of posts is incorrect.", 1, topicList.size());

        topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", subject, topicRow.getTitle());

        // test that the topic will not go to the list the author posted to
        postMail(new String[] { mListEmailAddress }, mListEmailAddress, subject, content, null);

        // getCurrentTopicList returns as soon as one topic exists, so the full polling period is
        // waited here instead, stopping early only if a second topic appears.
        for (int j = 0; j < WAIT_ITERATIONS; j++) {
            Thread.sleep(ITERATION_WAIT_TIME);
            topicList = mDiscussionService.listTopicSummary(mForumData.getPath(), null, new UserSessionKey[0]);
            if (topicList != null && topicList.size() > 1) break;
        }
        assertEquals("Number of posts is incorrect.", 1, topicList.size());
    }

    public void testDuplicateMessageId() throws Exception {
        // test that we don't create two topics for the
        // same message addressed to two lists...
        
        // "mail" to the list
        String subject = "This is a test post";
        String content = "Here is some content.";
        // The same list appears twice in To. Both deliveries carry one Message-ID, and only one
        // topic may result.
        postMail(new String[] { mListEmailAddress, mListEmailAddress }, mUser.getEmail(), subject, content, null);

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        assertEquals("Number of posts is incorrect.", 1, topicList.size());

        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", subject, topicRow.getTitle());
    }

    public void testReplyToPostThroughReferencesHeader() throws Exception {
        // first, post a topic to our new forum
        String topicTitle = "Test post";
        String origMessageId = postMail(new String[] { mListEmailAddress }, mUser.getEmail(), topicTitle,
                "blah blah", null);
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        int topicSize = topicList.size();
        assertTrue("Topic created", topicSize > 0);

        // now reply to the "mail"
        String subject = "This is a reply post";
        String content = "Here is some reply content.";
        Map headers = new HashMap();
        headers.put("References", origMessageId);
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), subject, content, headers);

        // verify that the post was a reply to the topic and not a new topic
        assertEquals("Should not create a new topic.", topicSize, getCurrentTopicList(mForumData).size());

        // Reuses the list fetched before the reply. The first topic row is the same either way.
        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", topicTitle, topicRow.getTitle());

        FolderPath topicPath = topicRow.getPath();

        PostList postList = getCurrentPostList(topicPath, 2);

        // Relies on listPosts putting the original post at index 0 and the reply at index 1.
        PostRow postRow = (PostRow) postList.get(1);
        PostDO postData = mDiscussionService.getPostData(postRow.getId(), new UserSessionKey[0]);
        assertEquals("Reply post title is not correct", subject, postData.getTitle());
    }

    public void testReplyToPostThroughReplyToIdHeader() throws Exception {
        // first, post a topic to our new forum
        String topicTitle = "Test post";
        String origMessageId = postMail(new String[] { mListEmailAddress }, mUser.getEmail(), topicTitle,
                "blah blah", null);
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        int topicSize = topicList.size();
        assertTrue("Topic created", topicSize > 0);

        // now reply to the "mail"
        String subject = "This is a reply post";
        String content = "Here is some reply content.";
        Map headers = new HashMap();
        // In-Reply-To alone, without References, must also thread the reply.
        headers.put("In-Reply-To", origMessageId);
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), subject, content, headers);

        // verify that the post was a reply to the topic and not a new topic
        assertEquals("Should not create a new topic.", topicSize, getCurrentTopicList(mForumData).size());

        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", topicTitle, topicRow.getTitle());

        FolderPath topicPath = topicRow.getPath();

        PostList postList = getCurrentPostList(topicPath, 2);

        PostRow postRow = (PostRow) postList.get(1);
        PostDO postData = mDiscussionService.getPostData(postRow.getId(), new UserSessionKey[0]);
        assertEquals("Reply post title is not correct", subject, postData.getTitle());
    }

    public void testReplyToPostThroughReplyToAddress() throws Exception {
        // first, post a topic to our new forum
        String topicTitle = "Test post";
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), topicTitle, "blah blah", null);
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        int topicSize = topicList.size();
        assertTrue("Topic created", topicSize > 0);

        // get the reply-to address of the topic
        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        FolderPath topicPath = topicRow.getPath();

        PostList postList = getCurrentPostList(topicPath, 1);

        PostRow postRow = (PostRow) postList.get(0);
        PostDO postData = mDiscussionService.getPostData(postRow.getId(), new UserSessionKey[0]);
        // A post's reply-to address is its GUID at the mail domain, for example "<guid>@<fqdn>".
        // Mail sent there becomes a reply with no threading headers.
        String replyToAddress = getToAddress(postData.getId().getGuid());

        // now reply to the "mail" through the reply-to address
        String subject = "This is a reply post";
        String content = "Here is some reply content.";
        postMail(new String[] { replyToAddress }, mUser.getEmail(), subject, content, null);

        // verify that the post was a reply to the topic and not a new topic
        assertEquals("Should not create a new topic.", topicSize, getCurrentTopicList(mForumData).size());

        // Still the list fetched before the reply. Only the post count is re-polled below.
        topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", topicTitle, topicRow.getTitle());

        topicPath = topicRow.getPath();

        postList = getCurrentPostList(topicPath, 2);

        postRow = (PostRow) postList.get(1);
        postData = mDiscussionService.getPostData(postRow.getId(), new UserSessionKey[0]);
        assertEquals("Reply post title is not correct", subject, postData.getTitle());
    }
    
    public void testAddOrDelSubscribe() throws Exception 
    {    	
    	UserDO userTest = createTestUser("scmt", "Discussion Test User", "test@mail.example", false);
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        AccessControlService accessService = ServiceUtil.getAccessControlService();
         
        addProjectMember(mProject.key(), userTest.getUsername());
        //Grant the access for test user
        accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
        	ForumType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        
        accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
        	PostType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        
        accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
            ForumType.CATEGORY_CREATE.CREATE_TOPIC, Resource.WILDCARD);

        //test subscribe of user using the email address 
        String topicTitle = "Test Email Subscribe";
        // Command addresses insert a suffix before the "@". For example "list-proj@fqdn" becomes
        // "list-proj-subscribe@fqdn". String.replace changes every "@", and a list address has
        // only one.
        String subscribeAddr = mListEmailAddress.replace("@", "-subscribe@");
        postMail(new String[] { subscribeAddr }, userTest.getEmail(), topicTitle, "blah blah", null);
        Thread.sleep(5000); // sleep for 5 second
        
        //check if the user is subscribed to the forum per change
        boolean isForumMonitored = monitoringService.isObjectMonitoredByUser(userTest.getUsername(), 
        	mForumData.getPath(), mForumData.getId(), 1, new UserSessionKey[0]);
        assertTrue("User is not subscribed to EMail per change type:" + userTest.getUsername(), isForumMonitored);
                
        
        //test digest subscribe of user using the email address
        topicTitle = "Test Digest Subscribe";
        String digestSubscribeAddr = mListEmailAddress.replace("@", "-digest-subscribe@");
        MessageTestUtil.clearMessageList();
        postMail(new String[] { digestSubscribeAddr }, userTest.getEmail(), topicTitle, "blah blah", null);    
        Thread.sleep(5000); // sleep for 5 second
        
        //confirm the subscription in case of Digest subscribe
        MonitoringSubscriptionDO msDO = 
        		monitoringService.getMonitoringSubscriptionData(mForumData.getPath(), "*", 
        				userTest.getUsername(), new UserSessionKey[0]);
        // The digest subscription is confirmed by mailing "<list>-confirm-<hash>@<fqdn>". The hash
        // comes from the subscription's created date and "SfUser". If no subscription record
        // exists, no confirmation is sent, and the assertion below decides the outcome.
        if (msDO != null) {
	        String hashCode = DiscussionUtil.getHashpartForConfirmEmail(msDO.getCreatedDate(), "SfUser");
	        topicTitle = "Test Confirm Subscribe";
	        String confirmSubscribeAddr = mListEmailAddress.replace("@", "-confirm-" + hashCode + "@");
            MessageTestUtil.clearMessageList();
	        postMail(new String[] { confirmSubscribeAddr }, userTest.getEmail(), topicTitle, "blah blah", null);    
	        Thread.sleep(5000); // sleep for 5 second
        }
        //check if the user is subscribed to the forum per digest type
        isForumMonitored = monitoringService.isObjectMonitoredByUser(userTest.getUsername(), 
        	mForumData.getPath(), mForumData.getId(), 2, new UserSessionKey[0]);
        assertTrue("User is not subscribed to Digest type:" + userTest.getUsername(), isForumMonitored);
        
        //test the unsubscribe
        topicTitle = "Test unsubscribe";
        String unsubscribeAddr = mListEmailAddress.replace("@", "-unsubscribe@");        
        MessageTestUtil.clearMessageList();
        postMail(new String[] { unsubscribeAddr }, userTest.getEmail(), topicTitle, "blah blah", null);    
        Thread.sleep(5000); // sleep for 5 second
        isForumMonitored = monitoringService.isObjectMonitoredByUser(userTest.getUsername(), 
        	mForumData.getPath(), mForumData.getId(), new UserSessionKey[0]);
        assertFalse("User not un-subscribed:" + userTest.getUsername(), isForumMonitored);
               
        //test subscribe of the list using its own email address
        topicTitle = "Test Email Subscribe with list address";
        subscribeAddr = mListEmailAddress.replace("@", "-subscribe@");
        // The list's own address is the sender, so any subscription would be a guest one. The
        // check below uses isObjectMonitoredByGuest with that address.
        postMail(new String[] { subscribeAddr }, mListEmailAddress, topicTitle, "blah blah", null);
        Thread.sleep(5000); // sleep for 5 second
        
        //check that the list is not subscribed to the forum using its email address
        isForumMonitored = monitoringService.isObjectMonitoredByGuest(mForumData.getId(), mListEmailAddress,
            1, new UserSessionKey[0]);
        assertFalse("User is subscribed to list:" + mListEmailAddress, isForumMonitored);        
    }      
    
    public void testModeration() throws Exception 
    {    	    		
    	UserDO userTest = createTestUser("scmt", "Discussion Test User", "test@mail.example", false);
    	UserDO userMod = createTestUser("mod", "Discussion Moderator User", "mod@mail.example", false);
        ServiceUtil.getMonitoringService();
        AccessControlService accessService = ServiceUtil.getAccessControlService();
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        
        addProjectMember(mProject.key(), userTest.getUsername());
        addProjectMember(mProject.key(), userMod.getUsername());
        
        // create a moderated forum
        String name = "tstModForum";
		ForumDO forumData = mDiscussionService.createForum(mProject.getPath(), name, "tmf",
				"test list - " + name,	"test list description - " + name, true,
				null, null, "MF", new UserSessionKey[0]);        
		
		String fullListName = "tmf-" + mProject.getPath().getProjectName();
		String listAddress = getToAddress(fullListName);
        
        //Grant the needed access
		accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
			ForumType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        
        accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
        	PostType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        
        accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
            ForumType.CATEGORY_CREATE.CREATE_TOPIC, Resource.WILDCARD);
        
        accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
            TopicType.CATEGORY_CREATE.CREATE_POST, Resource.WILDCARD);
        
        accessService.grantAccess(userMod.getUsername(), mProject.getPath(),
            ForumType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        
        accessService.grantAccess(userMod.getUsername(), mProject.getPath(),
            PostType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
            
        accessService.grantAccess(userMod.getUsername(), mProject.getPath(),
            TopicType.CATEGORY_CREATE.CREATE_POST, Resource.WILDCARD);
        
        accessService.grantAccess(userMod.getUsername(), mProject.getPath(),
            ForumType.CATEGORY_CREATE.CREATE_TOPIC, Resource.WILDCARD);                    
        
        mDiscussionService.createModerator(
            forumData.getId().getGuid(), userMod.getId().getGuid(), new UserSessionKey[0]);

        //Post 3 mails to moderated forum
        authService.setCurrentUser(userTest);
        String topicTitle = "Test Topic ";
        postMail(new String[] { listAddress }, userTest.getEmail(), topicTitle + "1",
                "blah blah", null);
        postMail(new String[] { listAddress }, userTest.getEmail(), topicTitle + "2",
                "blah blah", null);
        postMail(new String[] { listAddress }, userTest.getEmail(), topicTitle + "3",
                "blah blah", null);
        authService.setCurrentUser(userMod);
        // One fixed 5 s wait, without polling, must be enough for all three posts to reach the
        // approval queue.
        Thread.sleep(5000); // sleep for 5 second
                
        // test for Moderation approval. Should return 3 moderation emails
        PostList mailApprovalList = mDiscussionService.listApprovalMails(mProject.getPath(),
        	userMod.getId().getGuid(), forumData.getId().getGuid(), null, new UserSessionKey[0]);
        assertEquals("Number of posts is incorrect.", 3, mailApprovalList.size());
        
        //test the approval mail
        PostRow postRow = (PostRow)mailApprovalList.get(0);
        // Keeps the "@" in the suffix. For example "tmf-proj@fqdn" yields "@fqdn", and the approve
        // address becomes "<guid>-accept@fqdn".
        String listAddrsuffix = listAddress.substring(listAddress.indexOf("@"));
        String approveAddr = postRow.getId().getGuid() + "-accept" + listAddrsuffix;
        // Text between the "%%% Start Comment" and "%%% End Comment" markers is the moderator's
        // comment. The approved post's content must then contain "Good content".
        postMail(new String[] { approveAddr }, userMod.getEmail(), topicTitle,
            "%%% Start Comment " +
            " Approval comment: Good content " +
            " %%% End Comment ", null);
        Thread.sleep(5000); // sleep for 5 second
                
        //check for the comments after approval
        PostDO approvedPostData = mDiscussionService.getPostData(postRow.getId(),
				new UserSessionKey[0]);
        String comments = approvedPostData.getContent();        
        assertTrue("Approved mail does not contain comments", comments.contains("Good content"));
        
        // test for Moderation approval. Should return only 2 moderation emails
        mailApprovalList = mDiscussionService.listApprovalMails(mProject.getPath(),
        	userMod.getId().getGuid(), forumData.getId().getGuid(), null, new UserSessionKey[0]);
        // Each command removes one post from the queue: accept leaves 2, reject leaves 1, allow
        // leaves 0.
        assertEquals("Number of posts is incorrect.", 2, mailApprovalList.size());
        
        //test the reject mail
        postRow = (PostRow)mailApprovalList.get(0);
        String rejectAddr = postRow.getId().getGuid() + "-reject" + listAddrsuffix;
        postMail(new String[] { rejectAddr }, userMod.getEmail(), topicTitle, "blah blah", null);
        Thread.sleep(5000); // sleep for 5 second
        mailApprovalList = mDiscussionService.listApprovalMails(mProject.getPath(),
        	userMod.getId().getGuid(), forumData.getId().getGuid(), null, new UserSessionKey[0]);
        assertEquals("Number of posts is incorrect.", 1, mailApprovalList.size());
        
        //test the allow mail
        postRow = (PostRow)mailApprovalList.get(0);
        String allowAddr = postRow.getId().getGuid() + "-allow" + listAddrsuffix;
        postMail(new String[] { allowAddr }, userMod.getEmail(), topicTitle, "blah blah", null);
        Thread.sleep(5000); // sleep for 5 second
        mailApprovalList = mDiscussionService.listApprovalMails(mProject.getPath(),
        	userMod.getId().getGuid(), forumData.getId().getGuid(), null, new UserSessionKey[0]);
        assertEquals("Number of posts is incorrect.", 0, mailApprovalList.size());
        
        //Check for trusted users added
        UserDO[] trustedUsers = mDiscussionService.getUserDataForTrustedUsers(forumData.getId().getGuid(), true, new UserSessionKey[0]);
        // After the allow command exactly one trusted user must exist, and it must be userTest,
        // the author of all three posts.
        assertEquals("Number of trusted users is incorrect", 1, trustedUsers.length);
        assertEquals("Incorrect trusted user added", userTest.getUsername(), trustedUsers[0].getUsername());
    }
    
    public void testMultipleEmailAliases() throws Exception 
    {    
        // set up the user
        UserDO userTest = createTestUser("scmt", "Discussion Test User", "test@mail.example", false);        
        userTest.setAlternateEmail1("test1@mail.example");
        AccessControlService accessService = ServiceUtil.getAccessControlService();
        UserService userService = ServiceUtil.getUserService();        
        userService.setUserData(userTest, new UserSessionKey[] { mUserSessionKey });
        
        addProjectMember(mProject.key(), userTest.getUsername());
        
        // create a forum
        String name = "tstForum";
		ForumDO forumData = mDiscussionService.createForum(mProject.getPath(), name, "tlf",
				"test list - " + name,	"test list description - " + name, true,
				null, null, "UF", new UserSessionKey[0]);        

		String fullListName = "tlf-" + mProject.getPath().getProjectName();
		String listAddress = getToAddress(fullListName); 

        // grant the needed access
		accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
			ForumType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
                PostType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
                ForumType.CATEGORY_CREATE.CREATE_TOPIC, Resource.WILDCARD);

        accessService.grantAccess(userTest.getUsername(), mProject.getPath(),
            TopicType.CATEGORY_CREATE.CREATE_POST, Resource.WILDCARD);

        //post two email from different email addresses
        String topicTitle = "Test Topic1";
        postMail(new String[] { listAddress }, userTest.getEmail(), topicTitle, "blah blah", null);
        Thread.sleep(5000); // sleep for 5 second

        topicTitle = "Test Topic2";
        postMail(new String[] { listAddress }, userTest.getAlternateEmail1(), topicTitle, "blah blah", null);
        Thread.sleep(5000); // sleep for 5 second
        
        //You should get two Topics and the createdByuser name should be same.
        TopicSummaryList topicSummaryList = mDiscussionService.listTopicSummary(forumData.getPath(), null,
                new UserSessionKey[0]);
		// Both topics must be credited to the same username, whichever of the user's addresses
		// sent them.
		assertEquals("Number of topics is incorrect.", 2, topicSummaryList.size());
		Iterator iterator = topicSummaryList.iterator();
		while (iterator.hasNext()) {
			TopicSummaryRow row = (TopicSummaryRow) iterator.next();
			assertEquals("Created by does not match", row.getCreatedByUsername(), userTest.getUsername());
		}
    }
    
    public void testRejectContentFilterOnMessageSubject() throws Exception 
    {
        String subject = "This is spam post";
        String content = "This is a test post for reject content filter";

        // reject postings with the phrase "spam" in it.
        mConfigurationData.setDiscussionRejectContent("(?s).*spam.*");
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), subject, content, null);
        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        // Expects no topic. getCurrentTopicList runs its full 100 s wait before returning the
        // empty list.
        assertEquals("Number of topics is incorrect.", 0, topicList.size());
    }
    
    public void testRejectContentFilterOnMessageContent() throws Exception 
    {
        String subject = "This is test post for reject content filter check";
        String content = "This is a spam post content";

        // reject postings with the phrase "spam" in it.
        mConfigurationData.setDiscussionRejectContent("(?s).*spam.*");
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), subject, content, null);
        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        assertEquals("Number of topics is incorrect.", 0, topicList.size());
    }
    
    public void testRemoveHeadersFilter() throws Exception 
    {
        String subject = "This is test post for remove MIME-Version header filter check";
        String content = "This is a test post for remove header filter";
        
        // Remove the MIME-Version header
        Map headers = new HashMap();
        headers.put("MIME-Version", "1.0");
        // Configured before posting, so the mailet strips MIME-Version from the stored post even
        // though the sent mail carries it.
        mConfigurationData.setDiscussionRemoveHeaders("MIME-Version");
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), subject, content, headers);
        //check that the post was made to the forum successfully since mail was valid
        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        assertEquals("Number of topics is incorrect.", 1, topicList.size());

        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", subject, topicRow.getTitle());
        
        //check if the mail has MIME-Version header
        FolderPath topicPath = topicRow.getPath();        
        PostList postList = getCurrentPostList(topicPath, 1);        
        PostRow postRow = (PostRow) postList.get(0);
        MimePartList bodyParts = mDiscussionService.listMimeParts(postRow.getId(), new UserSessionKey[0]);
        MimePartRow mimeRow = (MimePartRow) bodyParts.get(0);
        String hdrs =  mimeRow.getHeader();
        // Header names are compared case-insensitively in the headers stored with the first MIME
        // part of the post.
        assertEquals("The MIME-Version header should not be in the headers", false, isHeaderExist(hdrs, "MIME-Version"));
    }
    
    public void testRejectHeadersFilter() throws Exception 
    {
        String subject = "This is test post for reject ListID header filter check";
        String content = "This is a test post for reject header filter";
        
        // Reject the post if there is a "ListID" header with the specified value
        Map headers = new HashMap();
        headers.put("ListID", "test-look@test.net");
        // The reject rule uses "Name: value" form and matches the header added just above, so the
        // post must be dropped.
        mConfigurationData.setDiscussionRejectHeaders("ListID: test-look@test.net");
        postMail(new String[] { mListEmailAddress }, mUser.getEmail(), subject, content, headers);
        //check that the post was not made to the forum since mail was invalid by specification
        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        assertEquals("Number of posts is incorrect.", 0, topicList.size());        
    }


    public void testReplyToPostThroughReplyToAddressByAllUsers() throws Exception {
        // Change the global configuration for Email posting
        mConfigurationData.setDiscussionEmailPosting(6); //along with Guest user
        // Change the forum configuration as well
        CoreService coreService = ServiceUtil.getCoreService();
        DiscussionAppFolderKey discussionAppfolderKey = (DiscussionAppFolderKey)mForumData.getParentFolderId();
        coreService.setPreference(DiscussionAppFolderType.getType(), null,
            discussionAppfolderKey, "emailPosting", "6",
            new UserSessionKey[0]);
        mForumData.setEmailPosting(6);
        mDiscussionService.setForumData(mForumData, new UserSessionKey[0]);

        // first, post a topic to our new forum as a guest
        String topicTitle = "This is test guest post";
        String content = "This is a test post posted by a guest";
        // This sender is not a registered user, so the topic must be created as a guest post.
        postMail(new String[] { mListEmailAddress }, "guest@test.com", topicTitle,
                content, null);

        TopicSummaryList topicList = getCurrentTopicList(mForumData);
        int topicSize = topicList.size();
        assertEquals("Number of topics is incorrect.", 1, topicList.size());

        TopicSummaryRow topicRow = (TopicSummaryRow) topicList.get(0);
        FolderPath topicPath = topicRow.getPath();
        PostList postList = getCurrentPostList(topicPath, 1);
        PostRow postRow = (PostRow) postList.get(0);

        PostDO postData = mDiscussionService.getPostData(postRow.getId(), new UserSessionKey[0]);
        // get the reply-to address of the topic
        String replyToAddress = getToAddress(postData.getId().getGuid());

        // now reply to the "mail" through the reply-to address
        String subject = "This is a reply guest post";
        content = "Here is some reply guest content.";
        postMail(new String[] { replyToAddress }, "guest@test.com", subject,
                content, null);

        // verify that the post was a reply to the topic and not a new topic
        assertEquals("Should not create a new topic.", topicSize, getCurrentTopicList(mForumData).size());

        topicRow = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic title is not correct", topicTitle, topicRow.getTitle());

        topicPath = topicRow.getPath();
        postList = getCurrentPostList(topicPath, 2);
        postRow = (PostRow) postList.get(1);
        postData = mDiscussionService.getPostData(postRow.getId(), new UserSessionKey[0]);
        assertEquals("Reply post title is not correct", subject, postData.getTitle());
    }

    public void testAddOrDelSubscribeByAllUsers() throws Exception {
        // Change the global configuration for Email monitoring
        mConfigurationData.setDiscussionEmailMonitoring(5); //along with Guest user
        // Change the forum configuration as well
        CoreService coreService = ServiceUtil.getCoreService();
        DiscussionAppFolderKey discussionAppfolderKey =
        		(DiscussionAppFolderKey)(mForumData.getParentFolderId());
        coreService.setPreference(DiscussionAppFolderType.getType(), null,
            discussionAppfolderKey, "emailMonitoring", "5",
            new UserSessionKey[0]);
        mForumData.setEmailMonitoring(5);
        mDiscussionService.setForumData(mForumData, new UserSessionKey[0]);
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        //test subscribe of guest user using the email address
        String topicTitle = "Test Guest Email Subscription";
        String subscribeAddr = mListEmailAddress.replace("@", "-subscribe@");
        postMail(new String[] { subscribeAddr }, "guest@test.com", topicTitle, "blah blah", null);
        Thread.sleep(5000); // sleep for 5 second

        //confirm the subscription for the guest user
        confirmGuestSubscription();

        //check if the guest user is subscribed to the forum
        boolean isForumMonitored = monitoringService.isObjectMonitoredByGuest(mForumData.getId(),
            "guest@test.com", 1, new UserSessionKey[0]);
        assertTrue("Guest is not subscribed to Email per change type: guest@test.com",
            isForumMonitored);

        //test digest subscribe of user using the email address
        topicTitle = "Test Guest Digest Subscribe";
        String digestSubscribeAddr = mListEmailAddress.replace("@", "-digest-subscribe@");
        MessageTestUtil.clearMessageList();
        postMail(new String[] { digestSubscribeAddr }, "guest@test.com", topicTitle, "blah blah", null);
        Thread.sleep(5000); // sleep for 5 second

        //confirm the guest subscription
        confirmGuestSubscription();
        //check if the guest is subscribed to the forum per digest type
        isForumMonitored = monitoringService.isObjectMonitoredByGuest(mForumData.getId(),
            "guest@test.com", 2, new UserSessionKey[0]);
        assertTrue("Guest is not subscribed to Digest type: guest@test.com", isForumMonitored);

        //test the unsubscribe by guest user
        topicTitle = "Test Guest unsubscribe";
        String unsubscribeAddr = mListEmailAddress.replace("@", "-unsubscribe@");
        MessageTestUtil.clearMessageList();
        postMail(new String[] { unsubscribeAddr }, "guest@test.com", topicTitle, "blah blah", null);
        Thread.sleep(5000); // sleep for 5 second
        //Guest user should not exist now. Unsubscribe all.
        isForumMonitored = monitoringService.isObjectMonitoredByGuest(mForumData.getId(),
            "guest@test.com", -1, new UserSessionKey[0]);
        assertFalse("Guest is not un-subscribed: guest@test.com", isForumMonitored);
    }

    private void confirmGuestSubscription() throws Exception {
        GuestMonitoringSubscriptionDO msDO =
            ServiceUtil.getMonitoringService().getGuestMonitoringSubscriptionData(mForumData.getId(), "guest@test.com", new UserSessionKey[0]);

        if (msDO != null) {
            // Guest confirmations derive the hash with "String" where the user flow uses "SfUser".
            // The address only works if it matches what the mailet expects for guests.
            String hashCode = DiscussionUtil.getHashpartForConfirmEmail(msDO.getCreatedDate(), "String");
            String topicTitle = "Test Confirm Subscribe";
            String confirmSubscribeAddr = mListEmailAddress.replace("@", "-confirm-" + hashCode + "@");
            MessageTestUtil.clearMessageList();
            postMail(new String[] { confirmSubscribeAddr }, "guest@test.com", topicTitle, "blah blah", null);
            Thread.sleep(5000); // sleep for 5 second
        }
    }

    /**
     * Send a email (with optional headers).
     *
     * @param to   the array of email address of recipients.
     * @param from the email address of sender.
     * @param subject The subject line of email.
     * @param body The text body of the email
     * @param headers optional headers
     * @return the Message-ID of the sent mail, without the enclosing angle brackets
     * @throws MessagingException
     */
    public String postMail(String to[], String from, String subject, String body, Map headers)
        throws MessagingException {
        return postMail(to, from, subject, body, headers, null);
    }

    private String postMail(String to[], String from, String subject, String body,
             Map headers, String attachmentContent) throws MessagingException {
        boolean debug = false;

         // Set the host smtp address
        Properties props = new Properties();
        props.put("mail.smtp.host", smJamesSmtpHost);
        props.put("mail.smtp.port", smJamesSmtpPort);

        // create some properties and get the default Session
        Session session = Session.getInstance(props, null);
        session.setDebug(debug);

        // create a message
        Message msg = new MimeMessage(session);

        // set the from and to address
        InternetAddress addressFrom = new InternetAddress(from);
        msg.setFrom(addressFrom);

        InternetAddress[] addressTo = new InternetAddress[to.length];
        for (int i = 0; i < to.length; i++) {
            addressTo[i] = new InternetAddress(to[i]);
        }
        msg.setRecipients(Message.RecipientType.TO, addressTo);

        if (headers != null) {
            Iterator iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry headerEntry = (Map.Entry) iterator.next();
                // addHeader appends rather than replaces. Every key and value in the map must be a
                // String, or the casts throw ClassCastException.
                msg.addHeader((String) headerEntry.getKey(), (String) headerEntry.getValue());
            }
        }
        // Setting the Subject and Content Type
        msg.setSubject(subject);

        if (attachmentContent == null) {
            msg.setContent(body, "text/plain");
        } else {
            // create and fill the first message part
            MimeMultipart multipart = new MimeMultipart();
            MimeBodyPart mainBody = new MimeBodyPart();
            mainBody.setContent(body, "text/plain");
            mainBody.setDisposition("inline");
            multipart.addBodyPart(mainBody);

            // attach file to message
            MimeAttachment attachment = new GenericMimeAttachment("text/plain", attachmentContent.getBytes());
            MimeBodyPart bodyPart = new MimeBodyPart();
            bodyPart.setDataHandler(new DataHandler(new MimeAttachmentDataSource(attachment)));
            bodyPart.setFileName(attachment.getFilename());
            bodyPart.setDisposition("attachment");

            multipart.addBodyPart(bodyPart);
            msg.setContent(multipart);
        }

        // send the message
        Transport.send(msg);
        // Read the header only after sending. The Message-ID is assigned during send, so reading
        // it earlier would find no header.
        String messageIdHeader = msg.getHeader("Message-ID")[0];
        // Transport.send saves the message and gives it a Message-ID of the form "<id@host>".
        // Dropping the first and last characters returns "id@host", and callers pass that bare id
        // as References or In-Reply-To.
        return messageIdHeader.substring(1, messageIdHeader.length() - 1);
    }
    
    private String getToAddress(String to) {
        // For example "list-proj" becomes "list-proj@<fqdn>", with the domain taken from the
        // configuration.
        return to + "@" + mConfigurationData.getEmailFqdn();
    }

    private TopicSummaryList getCurrentTopicList(ForumDO forumDO) throws Exception {
        TopicSummaryList topicList = null;
        // Polls the forum up to WAIT_ITERATIONS times, ITERATION_WAIT_TIME apart: 20 × 5000 ms,
        // about 100 s at most. It stops at the first non-empty list, so once a forum has any
        // topic, later calls return at once without waiting for mail still in flight. When no
        // topic ever appears it returns the last, empty list after the full wait, so tests that
        // expect 0 topics always take about 100 s.
        for (int j = 0; j < WAIT_ITERATIONS; j++) {
            topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null, new UserSessionKey[0]);
            if (topicList != null && topicList.size() > 0) break;
            Thread.sleep(ITERATION_WAIT_TIME);
        }
        return topicList;
    }

    private PostList getCurrentPostList(FolderPath topicPath, int postCount) throws Exception {
        PostList postList = null;
        // Waits until at least postCount posts exist, up to the same 100 s. After a timeout the
        // shorter list is returned, so a caller's get(postCount - 1) throws an
        // IndexOutOfBoundsException instead of failing an assertion.
        for (int j = 0; j < WAIT_ITERATIONS; j++) {
            postList = mDiscussionService.listPosts(topicPath, null, new UserSessionKey[0]);
            if (postList != null && postList.size() >= postCount) break;
            Thread.sleep(ITERATION_WAIT_TIME);
        }
        return postList;
    }

    private boolean isHeaderExist(String headers, String name) {
        List<Header> header = deserializeMailHeaders(headers);
        for(Header h: header){
            if (h.getName().equalsIgnoreCase(name))
                return true;
        }
        return false;
    }

    // parses "Name: value" lines; lines starting with whitespace continue the previous value
    private List deserializeMailHeaders(String mailHeaderStr) {
        // StringTokenizer skips empty tokens, so every line has at least one character for
        // charAt(0). A trailing "\r" stays on the line but is removed by trim when the value ends
        // there.
        StringTokenizer st = new StringTokenizer(mailHeaderStr, "\n", false);
        List headers = new ArrayList();
        String name = null, value = null;
        while (st.hasMoreTokens()) {
            String line = st.nextToken();
            if (Character.isWhitespace(line.charAt(0))) {
                // A continuation line is appended directly, keeping its leading whitespace and
                // adding no separator.
                value = value + line;
                continue;
            }
            // A header is stored only when the next header line starts. The check after the loop
            // stores the last one.
            if (name != null && value != null) {
                headers.add(new Header(name, value));
            }
            // Splits at the first colon only, so values that contain colons stay whole.
            int ix = line.indexOf(':');
            name = line.substring(0, ix).trim();
            value = line.substring(ix + 1).trim();
        }
        if (name != null && value != null) {
            headers.add(new Header(name, value));
        }
        return headers;
    }
}
