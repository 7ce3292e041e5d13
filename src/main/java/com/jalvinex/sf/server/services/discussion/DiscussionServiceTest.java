/*
 * Tests the discussion service through its public calls: forums, topics, posts, moderation,
 * trusted users, mailing-list mail, monitoring notices, copying between projects and search. setUp
 * fetches the services from ServiceUtil, creates a new project and a user, and makes that user
 * current. Every service call in a test then runs as that user until the test switches identity
 * through the authentication service or the base helper setCurrentUser; tearDown makes the site
 * admin current again. Most tests create a forum, open a topic (which also creates its first post)
 * and add replies with createPost, passing the parent post key so that reply links, reply paths
 * and last-post fields form. Mail checks read the development mail queue and expect no messages
 * when the matching template is disabled; search checks first wait for the search queue to drain.
 */
package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.search.service.SearchService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.SearchFilter;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.monitoring.GuestMonitoringSubscriptionList;
import com.jalvinex.sf.server.services.monitoring.GuestMonitoringSubscriptionRow;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DiscussionApplication;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TopicKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;

/**
 * Unit tests for DiscussionService
 *
 */
public class DiscussionServiceTest extends SfServerCactusTestCase {

    private static Logger smLogger = Logger.getLogger(DiscussionServiceTest.class);

    /**
     * Service under test. setUp fetches it again before each test, and nearly every test method
     * calls it.
     */
    private DiscussionService mDiscussionService;
    /**
     * A new project is created for each test in setUp, so names such as test_forum, which many
     * tests reuse, land in a different project every time. Listing tests rely on this when they
     * expect exactly one forum or zero topics at the start.
     */
    private ProjectDO mTestProject;
    private ProjectPath mTestProjectPath;
    private CoreService mCoreService;
    private AuthenticationService mAuthenticationService;
    private RBACService mRbacService;
    /**
     * User made current in setUp. Tests compare created-by and last-post-by values against it and,
     * in the moderated-forum tests, register it as the forum's moderator.
     */
    private UserDO mUser;
    /**
     * Server name read from configuration in setUp, used as the expected value of the server-name
     * header on notification mail in testEditMonitoredForum.
     */
    private String mServerName;
    /**
     * Configuration object read in setUp. The two content-filter tests set the discussion reject
     * pattern on this same object before they create a topic.
     */
    private ConfigurationDO mConfig;
    /**
     * Raw file store that testCreateTopicMIME uses to save attachment bytes before it wraps the
     * returned key in a StoredFileDO.
     */
    private RawFileStorage mRawFileStorage;

    /**
     * Create a new instance of this test case.
     *
     * @param name the name of the test
     */
    public DiscussionServiceTest(String name) {
        super(name);
    }

    @Override
    public void setUp() throws Exception {
        // The base setup runs before anything else here, so the base case is prepared before its
        // helpers createQuickTestProject and createTestUser are called below.
        super.setUp();
        mDiscussionService = ServiceUtil.getDiscussionService();
        mCoreService = ServiceUtil.getCoreService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mRbacService = ServiceUtil.getRBACService();
        // A fresh project per test means forum lists, list names and counters start empty, which
        // is what the size and count assertions throughout the file assume.
        mTestProject = createQuickTestProject("disc", false);
        mTestProjectPath = mTestProject.getPath();
        mUser = createTestUser("user", "Discussion User", true);
        // From here on, every service call runs as mUser, so created-by and last-post-by values
        // default to this user unless a test switches identity.
        mAuthenticationService.setCurrentUser(mUser);
        final FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        // An empty array of session keys is passed. The store is only used to save attachment
        // bytes in testCreateTopicMIME.
        mRawFileStorage = fileStorageService.getRawFileStorage(new UserSessionKey[0]);
        mConfig = SfConfiguration.getConfiguration();
        mServerName = mConfig.getServerName();
    }

    @Override
    public void tearDown() throws Exception {
        // The base teardown runs first, and then the site admin becomes current. This replaces
        // whatever user the test switched to, so the next test's setUp starts under the admin
        // identity.
        super.tearDown();
        UserService userService = ServiceUtil.getUserService();
        UserDO siteAdmin = userService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);
    }

    /**
     * Test.
     */
    public void testGetDiscussionFolder() {
        // The application folder is derived from the project path alone. It must belong to the
        // same project and carry the folder name "discussion".
        FolderPath folderPath = DiscussionApplication.getApplicationFolder(mTestProjectPath);
        assertEquals(mTestProjectPath.getProjectName(), folderPath.getProjectPath().getProjectName());
        assertEquals("discussion", folderPath.getFolderName());
    }

    /**
     * Test.
     *
     * @throws Exception if there is an unexpected error.
     */
    public void testCreateAndUpdateForum() throws Exception {
        // Random names keep forum and list names distinct between runs. The duplicate checks
        // further down show that a list name already used in the project is refused.
        String name = getRandomSfName("forum");
        String title = "Test Forum Title";
        String listName = getRandomSfName("list");
        String desc = "This is a test forum.  Abandon all hope, ye who post here.";
        String footer = "Test Footer Text";
        String prefix = "Test prefix Text";
        // The long createForum form. It takes path, name, list name, title and description, then
        // list integration off (false), prefix, footer and forum type "MF", followed by further
        // flags and the posters and viewers values from DiscussionConstants. The assertions below
        // require the result to be private and not list-enabled.
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath, name, listName, title, desc, false,
                prefix, footer, "MF", true, "REPLYTOLIST", 0, DiscussionConstants.FORUM_POSTERS.intValue(),
                DiscussionConstants.FORUM_VIEWERS.intValue(), DiscussionConstants.FORUM_POSTERS.intValue(), "AN");
        // The returned object must already carry every given value before any reload, so
        // createForum hands back the stored state and not an empty shell.
        assertEquals("Title doesn't match", title, forumDO.getTitle());
        assertEquals("Description doesn't match", desc, forumDO.getDescription());
        assertEquals("ListName doesn't match", listName, forumDO.getListName());
        assertFalse("List integration should not be enabled", forumDO.getListEnabled());
        assertEquals("Prefix doesn't match", prefix, forumDO.getPrefix());
        assertEquals("Footer text does not match", footer, forumDO.getFooter());
        assertEquals("Forum type does not match", "MF", forumDO.getForumType());
        assertTrue("Forum is public, should have been private", forumDO.getPrivateForum());

        // The forum is reloaded by its folder path to prove the values were persisted and not just
        // echoed back from the create call.
        ForumDO fetchedDO = mDiscussionService.getForumData(forumDO.getPath());
        assertEquals("Title doesn't match", title, fetchedDO.getTitle());
        assertEquals("Description doesn't match", desc, fetchedDO.getDescription());
        assertEquals("ListName doesn't match", listName, fetchedDO.getListName());
        assertFalse("List integration should not be enabled", fetchedDO.getListEnabled());
        assertEquals("Prefix doesn't match", prefix, fetchedDO.getPrefix());
        assertEquals("Footer doesn't match", footer, fetchedDO.getFooter());
        assertEquals("Forum type does not match", "MF", fetchedDO.getForumType());
        assertTrue("Forum is public, should have been private", fetchedDO.getPrivateForum());

        String newTitle = "The new test forum title";
        String newDesc = "This is the new description. The names has been changed to protect the innocent. ";
        String newListName = getRandomSfName("list");
        String newPrefixTest = "newPrefixTest";
        String newFooter = "Footer content changed";
        // Every editable field is changed at once: title, description, a new random list name,
        // list integration turned on, prefix, footer, type from "MF" to "UF", and private to
        // public.
        fetchedDO.setTitle(newTitle);
        fetchedDO.setDescription(newDesc);
        fetchedDO.setListName(newListName);
        fetchedDO.setListEnabled(true);
        fetchedDO.setPrefix(newPrefixTest);
        fetchedDO.setFooter(newFooter);
        fetchedDO.setForumType("UF");
        fetchedDO.setPrivateForum(false);
        mDiscussionService.setForumData(fetchedDO);

        // A fresh read after setForumData must show each new value, including the switch to "UF"
        // and to a public forum.
        ForumDO updatedDO = mDiscussionService.getForumData(forumDO.getPath());
        assertEquals("Title not updated", newTitle, updatedDO.getTitle());
        assertEquals("Description doesn't match", newDesc, updatedDO.getDescription());
        assertEquals("ListName doesn't match", newListName, updatedDO.getListName());
        assertEquals("Prefix doesn't match", newPrefixTest, updatedDO.getPrefix());
        assertEquals("Footer content does not match", newFooter, updatedDO.getFooter());
        assertEquals("Forum type does not match", "UF", updatedDO.getForumType());
        assertFalse("Forum is private, should have been public", updatedDO.getPrivateForum());

        // Test invalid forum list names
        fetchedDO.setListName(""); // cannot be null or empty
        // The list name was cleared to an empty string just above. Saving must then throw
        // InvalidListNameException, so an empty name is refused on update as well as on create.
        try {
            mDiscussionService.setForumData(fetchedDO);
            fail("Should have thrown an InvalidListNameException");
        } catch (InvalidListNameException e) {
            // We expected an InvalidListNameException to be thrown
        }

        // Test fetching forum data by listname
        fetchedDO = mDiscussionService.getForumData(mTestProjectPath, newListName);
        // Lookup by project path and list name must find the forum renamed above and return the
        // same title, description and stored list name.
        assertNotNull(fetchedDO);
        assertEquals("Title doesn't match", newTitle, fetchedDO.getTitle());
        assertEquals("Description doesn't match", newDesc, fetchedDO.getDescription());
        assertEquals("ListName doesn't match", newListName, fetchedDO.getListName());

        // try fetching with all caps list name, this should work
        fetchedDO = mDiscussionService.getForumData(mTestProjectPath, newListName.toUpperCase());
        // The whole list name is upper-cased and the forum is still found, so the lookup ignores
        // case. getListName still returns the name in the case it was stored in.
        assertNotNull(fetchedDO);
        assertEquals("Title doesn't match", newTitle, fetchedDO.getTitle());
        assertEquals("Description doesn't match", newDesc, fetchedDO.getDescription());
        assertEquals("ListName doesn't match", newListName, fetchedDO.getListName());
        assertEquals("Prefix doesn't match", newPrefixTest, fetchedDO.getPrefix());

        // try fetching with one caps, rest lowercase list name, this should work
        fetchedDO = mDiscussionService.getForumData(mTestProjectPath,
                newListName.substring(0, 1).toUpperCase() + newListName.substring(1));
        // Mixed case works too. The first character is upper-cased and the rest left unchanged,
        // for example "list" with a suffix becomes "List" with the same suffix, and it resolves to
        // the same forum.
        assertNotNull(fetchedDO);
        assertEquals("Title doesn't match", newTitle, fetchedDO.getTitle());
        assertEquals("Description doesn't match", newDesc, fetchedDO.getDescription());
        assertEquals("ListName doesn't match", newListName, fetchedDO.getListName());

        // Try creating a forum with no list name
        name = getRandomSfName("forum");
        // The short createForum form with a null list name and list integration off is accepted.
        // The created forum stores no list name at all, not an empty one.
        forumDO = mDiscussionService.createForum(mTestProjectPath, name, null, title, desc, false, null,
                null, "UF");
        // Should be blank
        assertNull("ListName should be null", forumDO.getListName());

        // Reloading confirms that the null list name was persisted as null.
        fetchedDO = mDiscussionService.getForumData(forumDO.getPath());
        assertNull("ListName should be null", fetchedDO.getListName());

        // Try creating forums with duplicate list names
        try {
            // newListName already belongs to the first forum created in this test. Creating
            // another forum with it must throw DuplicateListNameException, and any other outcome
            // fails the test.
            forumDO = mDiscussionService.createForum(mTestProjectPath, name, newListName, title, desc, true, null,
                    null, "UF");
            fail("Should have thrown an DuplicateListNameException");
        } catch (DuplicateListNameException e) {
            // We expected a DuplicateListNameException to be thrown
        }

        // Try creating a forum with list integration enabled but no list name.
        // Should get an InvalidListNameException
        try {
            // List integration is switched on (true) but the list name is null. That combination
            // must raise InvalidListNameException.
            forumDO = mDiscussionService.createForum(mTestProjectPath, name, null, title, desc, true, null,
                    null, "UF");
            fail("Should have thrown an InvalidListNameException");
        } catch (InvalidListNameException e) {
            // We expected a InvalidListNameException to be thrown
        }

        // Try changing to a duplicate list name
        name = getRandomSfName("forum");
        String secondListName = getRandomSfName("list");
        // A second forum with its own list name saves fine. Its object is then given the first
        // forum's list name, and the save is expected to raise DuplicateListNameException, so the
        // duplicate check also runs on update.
        ForumDO secondDO = mDiscussionService.createForum(mTestProjectPath, name, secondListName, title, desc, true, null,
                null, "UF");
        secondDO.setListName(newListName);
        try {
            mDiscussionService.setForumData(secondDO);
            fail("Should have thrown an InvalidListNameException");
        } catch (DuplicateListNameException e) {
            // We expected a DuplicateListNameException to be thrown
        }
    }

    /**
     * Test.
     *
     * @throws Exception if there is an unexpected error.
     */
    public void testCreateGetIncrementTopic() throws Exception {

        // Short createForum form: project, forum name, list name (null here), title, description,
        // list-integration flag, prefix, footer and forum type.
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");

        // Create a topic
        String title = "Test Topic Title";
        String message = "This is a test post in a forrrrrrum topic.";
        // createTopic also creates the topic's first post. That is why lastPostBy is already the
        // current user and why getLastPostId is used as the reply target below. The last argument
        // is the cc list, as testCreateTopicWithCc shows.
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title,
                message,
                null,  // attachments
                null);
        assertEquals("Topic name does not match", title, topicDO.getTitle());
        assertEquals("Last post by does not match", mUser.getUsername(), topicDO.getLastPostBy());
        // A newly created topic starts with a view count of zero.
        assertEquals("Topic view count is incorrect", 0, topicDO.getViewCount());

        // Create a reply post and see that it is listed as the last post
        PostKey postKey = topicDO.getLastPostId();
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";
        // Passing the first post's key as the reply-to value makes this post a reply. The topic's
        // last-post id must then move to this reply.
        PostDO postDO = mDiscussionService.createPost(topicDO.getPath(),
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                null);


        // Reloading the topic must show the reply as last post, still by mUser, with the view
        // count unchanged at zero.
        TopicDO returnedDO = mDiscussionService.getTopicData(topicDO.getPath());
        assertEquals("Returned Topic name does not match", title, returnedDO.getTitle());
        assertEquals("Returned Last post id does not match", postDO.getId(), returnedDO.getLastPostId());
        assertEquals("Returned Last post by does not match", mUser.getUsername(), returnedDO.getLastPostBy());
        assertEquals("Returned Topic view count is incorrect", 0, returnedDO.getViewCount());

        // The TopicKey is built from the topic id's guid, which points at the same topic.
        mDiscussionService.incrementTopicViewCount(new TopicKey(returnedDO.getId().getGuid()));
        // One call to incrementTopicViewCount takes the stored count from 0 to 1, and a fresh read
        // sees the new value.
        returnedDO = mDiscussionService.getTopicData(topicDO.getPath());
        assertEquals("Returned Topic view count is incorrect", 1, returnedDO.getViewCount());
    }

    /**
     * Deleting a topic must remove the topic folder and every post item in it, the first post
     * included. After that, reading the topic or listing its posts must throw.
     */
    public void testDeleteTopic() throws Exception {
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");

        // Create a topic
        String title = "Test Topic Title";
        String message = "This is a test post in a forrrrrrum topic.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title,
                message,
                null,  // attachments
                null);

        // Create a reply post
        PostKey postKey = topicDO.getLastPostId();
        // The first post's item path is taken before the delete so that the test can check
        // afterwards that the item is gone.
        ItemPath initialPostPath = mCoreService.getItemPath(postKey);
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";
        PostDO replyDO = mDiscussionService.createPost(topicDO.getPath(),
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                null);

        //doing the deletion
        mDiscussionService.deleteTopic(topicDO.getPath());
        //test to verify
        assertFalse("topic shouldn't exist", mCoreService.doesFolderExist(topicDO.getPath()));
        assertFalse("initial post shouldn't exist", mCoreService.doesItemExist(initialPostPath));
        assertFalse("post shouldn't exist", mCoreService.doesItemExist(replyDO.getPath()));
        // Any exception counts as success here. The test only requires that reading a deleted
        // topic does not return normally.
        try {
            mDiscussionService.getTopicData(topicDO.getPath());
            fail("Should not be possible to get data of deleted topic");
        } catch (Exception e) {

        }
        try {
            mDiscussionService.listPosts(topicDO.getPath(), null);
            fail("Should not be possible to list posts of deleted topic");
        } catch (Exception e) {

        }
    }

    /**
     * Deleting a forum must cascade to its topic folder and to both post items inside it, which
     * the existence checks below confirm one by one.
     */
    public void testDeleteForum() throws Exception {
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");

        // Create a topic
        String title = "Test Topic Title";
        String message = "This is a test post in a forrrrrrum topic.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title,
                message,
                null,  // attachments
                null);

        // Create a reply post
        PostKey postKey = topicDO.getLastPostId();
        ItemPath initialPostPath = mCoreService.getItemPath(postKey);
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";
        PostDO replyDO = mDiscussionService.createPost(topicDO.getPath(),
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                null);

        //doing the deletion
        mDiscussionService.deleteForum(forumDO.getPath());
        //test to verify
        assertFalse("forum shouldn't exist", mCoreService.doesFolderExist(forumDO.getPath()));
        assertFalse("topic shouldn't exist", mCoreService.doesFolderExist(topicDO.getPath()));
        assertFalse("initial post shouldn't exist", mCoreService.doesItemExist(initialPostPath));
        assertFalse("post shouldn't exist", mCoreService.doesItemExist(replyDO.getPath()));
        try {
            mDiscussionService.getForumData(topicDO.getPath());
            fail("Should not be possible to get data of deleted forum");
        } catch (Exception e) {

        }
        try {
            mDiscussionService.getTopicData(topicDO.getPath());
            fail("Should not be possible to get data of deleted topic");
        } catch (Exception e) {

        }
        try {
            mDiscussionService.listPosts(topicDO.getPath(), null);
            fail("Should not be possible to list posts of deleted topic");
        } catch (Exception e) {

        }
    }


    /**
     * Test.
     *
     * @throws Exception if there is an unexpected error.
     */
    public void testCreateGetPost() throws Exception {


        // Create a forum first
        String forumTitle = "Test Forum Title";
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");


        // Then create a discussion topic
        String title = "Test Topic Title";
        String message = "This is a test post in a forrrrrrum topic.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                        null,  // Message Id
                        title,
                        message,
                        null,
                        null);

        assertEquals("Topic name does not match", title, topicDO.getTitle());
        assertEquals("Last post by does not match", mUser.getUsername(), topicDO.getLastPostBy());
        assertEquals("Topic view count is incorrect", 0, topicDO.getViewCount());


        // Get the first post
        PostKey postKey = topicDO.getLastPostId();
        // The first post's key is turned into an item path so that the path-based getPostData
        // overload can read it.
        ItemPath postPath = mCoreService.getItemPath(postKey);
        PostDO postDO = mDiscussionService.getPostData(postPath);
        // A topic's first post answers nothing, so its reply-to id is null. Replies below point
        // back to it.
        assertNull("Post reply-to should be null", postDO.getReplyToId());

        // Create a reply
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing ";
        // A random message id keeps ids distinct between runs. The assertions then check that
        // createPost stores the id exactly as given.
        String messageId = getRandomSfName("messageId") + "@mail.example";
        // The post's id is cast to PostKey so it can be passed as the reply target. The reply must
        // then name this post as its reply-to.
        PostDO replyDO = mDiscussionService.createPost(topicDO.getPath(),
                messageId,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);

        assertEquals("Post title does not match", replyTitle, replyDO.getTitle());
        assertEquals("Post content does not match", replyMessage, replyDO.getContent());
        assertEquals("Post reply-to does not match", postDO.getId(), replyDO.getReplyToId());
        assertEquals("MessageId does not match", messageId, replyDO.getMessageId());
        // Reply paths chain guids with dots. For a parent whose reply path is "g1" and a reply
        // with guid "g2", the expected path is "g1.g2", so each path records the reply's whole
        // ancestry.
        String expectedReplyPath = postDO.getReplyPath() + "." + replyDO.getId().getGuid();
        assertEquals("Reply path does not match", expectedReplyPath, replyDO.getReplyPath());

        // Fetch the post and make sure it all checks out
        PostDO resultDO = mDiscussionService.getPostData(replyDO.getPath());
        // The reply is read back by its own path and must match what was written. It must also
        // report the parent forum's title, which the create call did not carry.
        assertEquals("Post title does not match", replyTitle, resultDO.getTitle());
        assertEquals("Post content does not match", replyMessage, resultDO.getContent());
        assertEquals("Post reply-to does not match", postDO.getId(), resultDO.getReplyToId());
        assertEquals("Forum title does not match", forumTitle, resultDO.getForumTitle());
        assertEquals("MessageId does not match", messageId, replyDO.getMessageId());
        assertEquals("Reply path does not match", expectedReplyPath, replyDO.getReplyPath());
    }


    /**
     * Test.
     *
     * @throws Exception if there is an unexpected error.
     */
    public void testCreateLongPost() throws Exception {

        // Create a forum first
        String forumTitle = "Test Forum Title";
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_long_forum",
                null,
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");


        // Then create a discussion topic
        String title = "Test Topic Title";
        String message = "This is a test post in a forrrrrrum topic.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null, // Message Id
                title,
                message,
                null,
                null);

        assertEquals("Topic name does not match", title, topicDO.getTitle());
        assertEquals("Last post by does not match", mUser.getUsername(), topicDO.getLastPostBy());
        assertEquals("Topic view count is incorrect", 0, topicDO.getViewCount());


        // Get the first post
        PostKey postKey = topicDO.getLastPostId();
        ItemPath postPath = mCoreService.getItemPath(postKey);
        PostDO postDO = mDiscussionService.getPostData(postPath);
        assertNull("Post reply-to should be null", postDO.getReplyToId());

        // Create a reply
        String replyTitle = "Test post reply Title";
        String messageId = getRandomSfName("messageId") + "@mail.example";

        // Build a message of at least 4000 characters
        StringBuffer messageContent = new StringBuffer();
        // A 43-character sentence is appended until the buffer reaches 4000 characters. 93 copies
        // give 3999, so a 94th is added and the content ends at 4042 characters. The content must
        // survive storage and reload unchanged.
        while (messageContent.length() < 4000) {
            messageContent.append("I am a foo string.  This is my tale of woe.");
        }

        String replyMessage = messageContent.toString();

        PostDO replyDO = mDiscussionService.createPost(topicDO.getPath(),
                messageId,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);

        assertEquals("Post title does not match", replyTitle, replyDO.getTitle());
        // The long content must come back identical from createPost and, below, from a fresh read,
        // so nothing is cut off at 4000 characters.
        assertEquals("Post content does not match", replyMessage, replyDO.getContent());
        assertEquals("Post reply-to does not match", postDO.getId(), replyDO.getReplyToId());
        assertEquals("MessageId does not match", messageId, replyDO.getMessageId());
        String expectedReplyPath = postDO.getReplyPath() + "." + replyDO.getId().getGuid();
        assertEquals("Reply path does not match", expectedReplyPath, replyDO.getReplyPath());

        // Fetch the post and make sure it all checks out
        PostDO resultDO = mDiscussionService.getPostData(replyDO.getPath());
        assertEquals("Post title does not match", replyTitle, resultDO.getTitle());
        assertEquals("Post content does not match", replyMessage, resultDO.getContent());
        assertEquals("Post reply-to does not match", postDO.getId(), resultDO.getReplyToId());
        assertEquals("Forum title does not match", forumTitle, resultDO.getForumTitle());
        assertEquals("MessageId does not match", messageId, replyDO.getMessageId());
        assertEquals("Reply path does not match", expectedReplyPath, replyDO.getReplyPath());
    }


    /**
     * Creates 45 topics with the same title in one forum. There are no assertions, so the test
     * passes as long as none of the createTopic calls throws.
     */
    public void testCreateManyTopicsSameTitle() throws Exception {
        // Create a forum first
        String forumTitle =  "testCreateManyTopicsSameTitle";
        String forumDescription =
                "This forum should contain a large number of topics with the same title.";
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                forumTitle,
                forumDescription,
                false,
                null,
                null,
                "UF");

        // Creates many topics with the same title in this forum.

        TopicDO lastTopicCreated = null;
        for (int i = 0; i < 45; i++) {
            // note that the title contains forumTitle
            String title = "title for testCreateManyTopicsSameTitle, which happens to be very long";
            String message = "This is a test post in a forrrrrrum topic.";
            lastTopicCreated = mDiscussionService.createTopic(forumDO.getPath(),
                            null,  // Message Id
                            title,
                            message,
                            null,
                            null);
        }
    }

    /**
     * Test.
     *
     * @throws Exception if there is an unexpected error.
     */
    public void testGetPostByKey() throws Exception {

        // Create a forum first
        String forumTitle = "Test Forum Title";
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");


        // Then create a discussion topic
        String title = "Test Topic Title";
        String message = "This is a test post in a forrrrrrum topic.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null, // Message Id
                title,
                message,
                null,
                null);

        // Get the first post
        PostKey postKey = topicDO.getLastPostId();
        // This time the first post is read directly by its PostKey instead of through an item
        // path.
        PostDO postDO = mDiscussionService.getPostData(postKey);
        assertNull("Post reply-to should be null", postDO.getReplyToId());

        // Create a reply
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing ";
        String messageId = getRandomSfName("messageId") + "@mail.example";
        PostDO replyDO = mDiscussionService.createPost(topicDO.getPath(),
                messageId,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);

        // Fetch the post and make sure it all checks out
        PostDO resultDO = mDiscussionService.getPostData(replyDO.key());

        // The reply is read through replyDO.key(). Title, content, reply-to, forum title and
        // message id must all match the values used when it was created.
        assertEquals("Post title does not match", replyTitle, resultDO.getTitle());
        assertEquals("Post content does not match", replyMessage, resultDO.getContent());
        assertEquals("Post reply-to does not match", postDO.getId(), resultDO.getReplyToId());
        assertEquals("Forum title does not match", forumTitle, resultDO.getForumTitle());
        assertEquals("MessageId does not match", messageId, resultDO.getMessageId());
    }


    /**
     * Test.
     *
     * @throws Exception if there is an unexpected error
     */
    public void testDeletePost() throws Exception {
        // Create a forum first
        String forumTitle = "Test Forum Title";
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");


        // Then create a discussion topic
        String title = "Test Topic Title";
        String message = "This is a test post in a forrrrrrum topic.";

        // each user has their own postDO so we have to make sure that it corresponds to the current user when
        // that user deletes the post.
        UserDO user1 = createTestSuperUser("disc");
        // user1 opens the topic, so the first post and the topic's initial last-post fields belong
        // to user1. The checks after the delete rely on this.
        mAuthenticationService.setCurrentUser(user1);
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                    null, // Message Id
                    title,
                    message,
                    null,
                    null);

        // first post was created by user1, who will not be able to delete it
        PostKey postKey = topicDO.getLastPostId();
        ItemPath postPath = mCoreService.getItemPath(postKey);
        PostDO firstPostDO = mDiscussionService.getPostData(postPath);

        // A topic's first post cannot be deleted on its own. CannotDeleteFirstPostException is the
        // only accepted outcome, and the post stays in place.
        try {
            mDiscussionService.deletePost(postPath);
            fail("We should not be able to delete the first post");
        } catch (CannotDeleteFirstPostException e) {
        }

        // now user2 creates a second post to be deleted.
        UserDO user2 = createTestSuperUser("disc");
        // A second user writes the reply so that the topic's last-post-by visibly changes to user2
        // and then must change back when the reply is deleted.
        mAuthenticationService.setCurrentUser(user2);
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";
        PostDO postDO = mDiscussionService.createPost(topicDO.getPath(),
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                null);

        //doing the deletion
        mDiscussionService.deletePost(postDO.getPath());

        //test to verify
        assertFalse("post shouldn't exist", mCoreService.doesItemExist(postDO.getPath()));

        // With the reply gone, the topic's last-post id, author and date must fall back to the
        // first post: its id, user1, and its created date.
        topicDO = mDiscussionService.getTopicData(topicDO.getPath());
        assertEquals("Last post was not adjusted when last post was deleted", topicDO.getLastPostId(),
            firstPostDO.getId());
        assertEquals("Last post was not adjusted when last post was deleted", topicDO.getLastPostBy(), user1.getUsername());
        assertEquals("Last post was not adjusted when last post was deleted", topicDO.getLastPostDate(),
            firstPostDO.getCreatedDate());

        try {
            mDiscussionService.getPostData(postDO.getPath());
            fail("Should not be possible to get data of deleted post");
        } catch (Exception e) {

        }
        // Only the undeletable first post remains, so the topic's post list holds exactly one row.
        PostList list = mDiscussionService.listPosts(topicDO.getPath(), null);
        assertEquals(1, list.size());
    }

    /**
     * Test.
     *
     * @throws Exception if there is an unexpected error.
     */
    public void testListForums() throws Exception {

        // Create a forum and then list it
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");

        // The project from setUp holds only the forum just created, so the list has exactly one
        // row.
        ForumList forumList = mDiscussionService.listForums(mTestProjectPath, null);
        assertEquals("ForumSummaryList size is wrong", 1, forumList.size());

        // The row must carry the same id, folder path and title as the forum returned by
        // createForum.
        ForumRow row = (ForumRow) forumList.get(0);
        assertEquals("Forum id is wrong", forumDO.getId(), row.getId());
        assertEquals("Forum FolderPath is wrong", forumDO.getPath(), row.getPath());
        assertEquals("Forum title is wrong", forumDO.getTitle(), row.getTitle());

        // The second forum is created by a different user. Listing still returns both forums, so
        // the list is not limited to the current user's own forums.
        UserDO user1 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user1);
        forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum2",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");

        // list all the forums in the project again
        forumList = mDiscussionService.listForums(mTestProjectPath, null);
        assertEquals("ForumSummaryList size is wrong", 2, forumList.size());
    }


    /**
     * Test.
     *
     * @throws Exception if there is an unexpected error.
     */
    public void testListForumSummary() throws Exception {

        // Create a forum and then list it
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");


        // A forum with no topics has zero topic, post and participant counts and no last-post
        // data. The created-by name fields come from mUser.
        ForumSummaryList forumList = mDiscussionService.listForumSummary(mTestProjectPath, null);
        assertEquals("ForumSummaryList size is wrong", 1, forumList.size());
        ForumSummaryRow row = (ForumSummaryRow) forumList.get(0);
        assertEquals("CreatedByUsername is wrong", mUser.getUsername(),
                row.getCreatedByUserName());
        assertEquals("CreatedByFullname is wrong", mUser.getFullName(),
                row.getCreatedByFullName());
        assertEquals("Forum FolderPath is wrong", forumDO.getPath(), row.getFolderPath());
        assertEquals("Forum title is wrong", forumDO.getTitle(), row.getTitle());
        assertEquals("Forum description is wrong", forumDO.getDescription(), row.getDescription()
        );
        assertEquals("Topic count is wrong", new Integer(0), row.getTopicCount());
        assertNull("LastPostByFullName should be null", row.getLastPostByFullName());
        assertNull("LastPostByUserName should be null", row.getLastPostByUserName());
        assertNull("LastPostDate should be null", row.getLastPostDate());
        assertEquals("Post count is wrong", new Integer(0), row.getPostCount());
        assertEquals("Participant count is wrong", new Integer(0), row.getParticipantCount());

        // user1 creates the second forum and both its topics, so user1 is the first participant
        // there.
        UserDO user1 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user1);
        forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum2",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");

        // create a topic in the second forum
        String title1 = "Test Topic Title1";
        String message1 = "This is a test post in a forrrrrrum topic1.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title1,
                message1,
                null,  // attachments
                null);

        // create another topic in the forum
        String title2 = "Test Topic Title2";
        String message2 = "This is a test post in a forrrrrrum topic2.";
        mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title2,
                message2,
                null,  // attachments
                null);

        // user2 replies to the first post of topic 1 and becomes the second participant.
        UserDO user2 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user2);

        // Create a reply post on the first topic
        PostKey postKey = topicDO.getLastPostId();
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";
        PostDO postDO = mDiscussionService.createPost(topicDO.getPath(),
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                null);

        // user3 replies to user2's post, becoming the third participant and the author of the
        // forum's latest post.
        UserDO user3 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user3);
        // reply to the second post in the topic
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing ";

        mDiscussionService.createPost(topicDO.getPath(),
                null,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);

        // Expected totals for forum 2: 2 topics; 2 first posts plus 2 replies = 4 posts; user1,
        // user2 and user3 = 3 participants; last post by user3. Index 1 is read, so the test
        // expects forum 2 to be listed after forum 1.
        forumList = mDiscussionService.listForumSummary(mTestProjectPath, null);
        assertEquals("ForumSummaryList size is wrong", 2, forumList.size());
        row = (ForumSummaryRow) forumList.get(1);
        assertEquals("Topic count is wrong", new Integer(2), row.getTopicCount());
        assertEquals("Post count is wrong", new Integer(4), row.getPostCount());
        assertEquals("Participant count is wrong", new Integer(3), row.getParticipantCount());
        assertEquals("LastPostByFullName is wrong", user3.getFullName(), row.getLastPostByFullName());
        assertEquals("LastPostByUserName is wrong", user3.getUsername(), row.getLastPostByUserName());
    }

    /**
     * Same scenario as testListForumSummary, but it reads a single forum through
     * getForumSummaryData, and the counts come back as plain ints.
     */
    public void testGetForumSummaryData() throws Exception {

        // Create a forum and then get its summary
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");


        ForumSummaryDO forumSummary = mDiscussionService.getForumSummaryData(forumDO.getPath());
        // getCreatedBy must hold the username of the user current when the forum was created, here
        // mUser.
        assertEquals("CreatedByUsername is wrong", mUser.getUsername(), forumSummary.getCreatedBy());
        assertEquals("Forum FolderPath is wrong", forumDO.getPath(), forumSummary.getPath());
        assertEquals("Forum title is wrong", forumDO.getTitle(), forumSummary.getTitle());
        assertEquals("Forum description is wrong", forumDO.getDescription(), forumSummary.getDescription()
        );
        assertEquals("Topic count is wrong", 0, forumSummary.getTopicCount());
        assertEquals("Post count is wrong", 0, forumSummary.getPostCount());
        assertEquals("Participant count is wrong", 0, forumSummary.getParticipantCount());

        UserDO user1 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user1);
        forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum2",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");

        // create a topic in the second forum
        String title1 = "Test Topic Title1";
        String message1 = "This is a test post in a forrrrrrum topic1.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title1,
                message1,
                null,  // attachments
                null);

        // create another topic in the forum
        String title2 = "Test Topic Title2";
        String message2 = "This is a test post in a forrrrrrum topic2.";
        mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title2,
                message2,
                null,  // attachments
                null);

        UserDO user2 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user2);

        // Create a reply post on the first topic
        PostList postList = mDiscussionService.listPosts(topicDO.getPath(), null);
        // Row 0 of the topic's post list is taken as the first post. Its key becomes the reply
        // target, as getLastPostId does elsewhere.
        PostRow firstPost = (PostRow) postList.get(0);
        PostKey postKey = firstPost.getId();
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";
        PostDO postDO = mDiscussionService.createPost(topicDO.getPath(),
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                null);

        UserDO user3 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user3);
        // reply to the second post in the topic
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing ";

        mDiscussionService.createPost(topicDO.getPath(),
                null,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);

        // Same totals as the list test: 2 topics, 4 posts and 3 participants.
        forumSummary = mDiscussionService.getForumSummaryData(forumDO.getPath());
        assertEquals("Topic count is wrong", 2, forumSummary.getTopicCount());
        assertEquals("Post count is wrong", 4, forumSummary.getPostCount());
        assertEquals("Participant count is wrong", 3, forumSummary.getParticipantCount());
    }


    /**
     * In an "MF" forum a moderator's post is stored as "A" and another user's post as "W". Here
     * the forum creator is made moderator after the forum is created.
     */
    public void testPostModeratedForum() throws Exception {
        //create moderated forum
        UserDO user1 = createTestSuperUser("disc");
        // user1 creates the forum and is then registered as its moderator, with both forum and
        // user passed by guid.
        mAuthenticationService.setCurrentUser(user1);
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "testModeratedForum",
                null,
                "Test Moderated Forum Title",
                "This is a test Moderated forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "MF");
        //createModerator for the forum created
        mDiscussionService.createModerator(forumDO.getId().getGuid(), user1.getId().getGuid());
        // create a topic for moderator user in the forum
        String title1 = "Test Moderator Topic Title1";
        String message1 = "This is a test post in a forrrrrrum topic1.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title1,
                message1,
                null,  // attachments
                null);
        // The moderator's topic post is read back through the topic's last-post key and must have
        // status "A".
        PostDO postDO = mDiscussionService.getPostData(topicDO.getLastPostId());
        assertEquals("Wrong PostStatus for Moderator", "A", postDO.getStatus());
        UserDO user2 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user2);
        // create a topic for non-moderator user in the forum
        String title2 = "Test Non-Moderator Topic Title2";
        String message2 = "This is a test post in a forrrrrrum topic2 by Non-Moderator.";
        TopicDO topicDO2 = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title2,
                message2,
                null,  // attachments
                null);
        PostDO postDO1 = mDiscussionService.getPostData(topicDO2.getLastPostId());
        // A user who is not a moderator posts in the same forum, and that post must have status
        // "W".
        assertEquals("Wrong PostStatus for Non-Moderator", "W", postDO1.getStatus());
    }

    public void testListTopicSummaryForModeratedForum() throws Exception {
        //create moderated forum
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "testModForum",
                null,
                "Test Moderated Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "MF");
        //createModerator for the forum created
        mDiscussionService.createModerator(forumDO.getId().getGuid(), mUser.getId().getGuid());

        // A new moderated forum lists no topics.
        TopicSummaryList topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        assertEquals("TopicSummaryList size is wrong", 0, topicList.size());

        // create a topic in the forum
        String title1 = "Test Topic Title1";
        String message1 = "This is a test post in a forrrrrrum topic1.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title1,
                message1,
                null,  // attachments
                null);

        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        assertEquals("TopicSummaryList size is wrong", 1, topicList.size());
        TopicSummaryRow row = (TopicSummaryRow) topicList.get(0);
        assertEquals("CreatedByUsername is wrong", mUser.getUsername(),
                row.getCreatedByUsername());
        assertEquals("CreatedByFullname is wrong", mUser.getFullName(),
                row.getCreatedByFullName());
        assertEquals("Topic FolderPath is wrong", topicDO.getPath(), row.getPath());
        assertEquals("Topic title is wrong", topicDO.getTitle(), row.getTitle());
        assertEquals("Topic view count is wrong", new Integer(0), row.getViewCount());
        assertEquals("LastPostByFullName is wrong", mUser.getFullName(),
                row.getLastPostByFullName());
        assertEquals("LastPostByUserName is wrong", mUser.getUsername(),
                row.getLastPostByUserName());
        // The moderator's own topic counts its single first post.
        assertEquals("Post count is wrong", new Integer(1), row.getPostCount());

        PostList postList = mDiscussionService.listPosts(topicDO.getPath(), null);
        PostRow firstPost = (PostRow) postList.get(0);
        PostKey postKey = firstPost.getId();
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";
        PostDO postDO = mDiscussionService.createPost(topicDO.getPath(),
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                null);

        // Both of the moderator's posts count: 1 topic and 2 posts in the forum summary.
        ForumSummaryDO forumSummaryData = mDiscussionService.getForumSummaryData(forumDO.getPath());
        assertEquals("ForumSummary topic count size is wrong", 1, forumSummaryData.getTopicCount());
        assertEquals("ForumSummary post count size is wrong", 2, forumSummaryData.getPostCount());

        // create a topic for non-moderator user in the one forum
        UserDO user1 = createTestSuperUser("disc");
        // From here on user1, who is not a moderator, is current, so the next topic is created
        // with status "W".
        mAuthenticationService.setCurrentUser(user1);

        String title2 = "Test Topic Title2";
        String message2 = "This is a test post in a forrrrrrum topic2.";
        TopicDO topicDO2 = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title2,
                message2,
                null,  // attachments
                null);
        PostDO postDO2 = mDiscussionService.getPostData(topicDO2.getLastPostId());
        // replying to the pending topic of the non-moderator user must fail
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing topic";
        // Replying to a topic whose first post is still "W" must throw PendingPostStatusException.
        try {
            mDiscussionService.createPost(topicDO2.getPath(),
                    null,
                    replyTitle,
                    replyMessage,
                    (PostKey) postDO2.getId(),
                    null,
                    null);
            fail("No Reply could be created for pending topic");
        } catch (PendingPostStatusException e) {
        }

        // creating a reply post to the topic of the moderator
        mDiscussionService.createPost(topicDO.getPath(),
                null,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);

        // user1 sees 2 rows: the moderator's topic and its own pending one. Row 0 is user1's
        // topic, and its last-post date must equal the one the create call returned.
        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        assertEquals("TopicSummaryList size is wrong", 2, topicList.size());
        row = (TopicSummaryRow) topicList.get(0);
        //first row will be the topic under non-moderator user
        assertEquals("Topic view count is wrong", new Integer(0), row.getViewCount());
        assertEquals("LastPostByFullName is wrong", user1.getFullName(), row.getLastPostByFullName());
        assertEquals("LastPostByUserName is wrong", user1.getUsername(), row.getLastPostByUserName());
        assertEquals("LastPostDate is wrong", topicDO2.getLastPostDate(), row.getLastPostDate());

        // user1's topic has only a "W" post and reports a post count of 0, so posts still in "W"
        // are not counted.
        assertEquals("Non-Moderator Post count is wrong", new Integer(0), row.getPostCount());

        // increment the view count of the non-moderator topic
        mDiscussionService.incrementTopicViewCount(new TopicKey(topicDO2.getId().getGuid()));
        // The view count of the pending topic rises from 0 to 1 even though its post is not
        // approved.
        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        row = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic view count is wrong", new Integer(1), row.getViewCount());

        // create a topic for non-moderator user in the one forum
        UserDO user2 = createTestSuperUser("disc");
        // user2, another user who is not a moderator, opens a third topic.
        mAuthenticationService.setCurrentUser(user2);
        String title3 = "Test Topic Title3";
        String message3 = "This is a test post in a forrrrrrum topic2.";
        TopicDO topicDO3 = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title3,
                message3,
                null,  // attachments
                null);
        mDiscussionService.getPostData(topicDO3.getLastPostId());
        // new topic has to be listed even though non-moderator
        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        // user2 also sees only 2 rows although 3 topics exist: its own new topic at row 0 and the
        // moderator's topic at row 1. user1's pending topic is not in user2's list.
        assertEquals("TopicSummaryList size is wrong", 2, topicList.size());
        row = (TopicSummaryRow) topicList.get(0);
        //first row will be the new topic
        assertEquals("Topic view count is wrong", new Integer(0), row.getViewCount());
        assertEquals("Topic title is wrong", topicDO3.getTitle(), row.getTitle());
        assertEquals("LastPostByFullName is wrong", user2.getFullName(), row.getLastPostByFullName());
        assertEquals("LastPostByUserName is wrong", user2.getUsername(), row.getLastPostByUserName());
        assertEquals("LastPostDate is wrong", topicDO3.getLastPostDate(), row.getLastPostDate());
        assertEquals("Non-Moderator Post count is wrong", new Integer(0), row.getPostCount());
        row = (TopicSummaryRow) topicList.get(1);

        assertEquals("Topic title is wrong", topicDO.getTitle(), row.getTitle());
        // The forum totals stay at 1 topic and 2 posts. Neither "W" topic adds to them.
        forumSummaryData = mDiscussionService.getForumSummaryData(forumDO.getPath());
        //topic count should increase for moderator and not for non-moderator
        assertEquals("ForumSummary topic count size is wrong", 1, forumSummaryData.getTopicCount());

        //post count should increase for moderator and not for non-moderator
        assertEquals("ForumSummary post count size is wrong", 2, forumSummaryData.getPostCount());

        // The moderator becomes current again and creates a fourth topic.
        mAuthenticationService.setCurrentUser(mUser);
        //The last topic created by moderator user
        mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                "Title 4-moderator",
                "Another test post creadted by moderator",
                null,  // attachments
                null);
        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        // The moderator sees all 4 topics. The loop requires "Title 4-moderator" to report "A" and
        // every other row to report "W".
        assertEquals("TopicSummaryList size is wrong for Moderator", 4, topicList.size());
        //only the topic created by the moderator is authorised, the others are pending
        Iterator iterator = topicList.iterator();
        while (iterator.hasNext()) {
            TopicSummaryRow topicSummaryRow = (TopicSummaryRow) iterator.next();
            if (topicSummaryRow.getTitle().equals("Title 4-moderator")) {
                assertEquals("Topic does not have authorised status", "A", topicSummaryRow.getStatus());
                continue;
            }
            assertEquals("Topic does not have authorised pending", "W", topicSummaryRow.getStatus());
        }
    }

    /**
     * A trusted user's posts in an "MF" forum are stored as "A" like a moderator's. Topics the
     * user opened before becoming trusted stay "W".
     */
    public void testListTopicSummaryForForumWithTrustedUser() throws Exception {

        //create moderated forum with trusted users as posters
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "testTrustForum",
                null,
                "Test Moderated Forum with Trusted users Title",
                "This is a test forum which is moderated with trusted users as posters",
                false,
                null,
                null,
                "MF");
        //create moderator
        mDiscussionService.createModerator(forumDO.getId().getGuid(), mUser.getId().getGuid());
        // No topics yet, so the list is empty.
        TopicSummaryList topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        assertEquals("TopicSummaryList size is wrong", 0, topicList.size());
        // create a topic for moderator user in the forum
        String title1 = "Test Topic Title1";
        String message1 = "This is a test post in a forrrrrrum topic1.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title1,
                message1,
                null,  // attachments
                null);
        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        assertEquals("TopicSummaryList size is wrong", 1, topicList.size());
        TopicSummaryRow row = (TopicSummaryRow) topicList.get(0);
        assertEquals("CreatedByUsername is wrong", mUser.getUsername(),
                row.getCreatedByUsername());
        assertEquals("CreatedByFullname is wrong", mUser.getFullName(),
                row.getCreatedByFullName());
        assertEquals("Topic FolderPath is wrong", topicDO.getPath(), row.getPath());
        assertEquals("Topic title is wrong", topicDO.getTitle(), row.getTitle());
        assertEquals("Topic view count is wrong", new Integer(0), row.getViewCount());
        assertEquals("LastPostByFullName is wrong", mUser.getFullName(),
                row.getLastPostByFullName());
        assertEquals("LastPostByUserName is wrong", mUser.getUsername(),
                row.getLastPostByUserName());
        assertEquals("Post count is wrong", new Integer(1), row.getPostCount());

        PostList postList = mDiscussionService.listPosts(topicDO.getPath(), null);
        PostRow firstPost = (PostRow) postList.get(0);
        PostKey postKey = firstPost.getId();
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";
        mDiscussionService.createPost(topicDO.getPath(),
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                null);

        ForumSummaryDO forumSummaryData = mDiscussionService.getForumSummaryData(forumDO.getPath());
        // The moderator's topic and reply give 1 topic and 2 posts in the summary.
        assertEquals("ForumSummary topic count size is wrong", 1, forumSummaryData.getTopicCount());
        assertEquals("ForumSummary post count size is wrong", 2, forumSummaryData.getPostCount());

        // create a topic and reply for non-moderator user without trust
        UserDO user1 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user1);

        String title2 = "Test Topic Title2";
        String message2 = "This is a test post in a forrrrrrum topic2.";
        TopicDO topicDO2 = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title2,
                message2,
                null,  // attachments
                null);
        // user1 is neither moderator nor trusted yet, so its first post is "W", and replying to it
        // must throw PendingPostStatusException.
        PostDO postDO2 = mDiscussionService.getPostData(topicDO2.getLastPostId());
        assertEquals("Wrong PostStatus for Non-Moderator", "W", postDO2.getStatus());
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing topic";
        try {
            mDiscussionService.createPost(topicDO2.getPath(),
                    null,
                    replyTitle,
                    replyMessage,
                    (PostKey) postDO2.getId(),
                    null,
                    null);
            fail("No Reply could be created for pending topic");
        } catch (PendingPostStatusException e) {
        }

        // make user1 a trusted user of the forum
        mDiscussionService.createTrustedUser(forumDO.getId().getGuid(), user1.getId().getGuid());
        //trusted user creates a topic
        String title3 = "Test Topic Title3-trust";
        String message3 = "This is a test post in a forrrrrrum topic3.";
        // createTrustedUser registered user1 for this forum, and user1's next topic is stored "A"
        // straight away.
        TopicDO topicDO3 = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title3,
                message3,
                null,  // attachments
                null);
        PostDO postDO3 = mDiscussionService.getPostData(topicDO3.getLastPostId());

        assertEquals("Wrong PostStatus for Trusted User", "A", postDO3.getStatus());
        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        //will contain all topics from moderator, non-trusted user and trusted user
        assertEquals("TopicSummaryList size is wrong", 3, topicList.size());
        // user1 sees 3 topics. Row 0 is the trusted topic, whose one approved post counts as 1.
        row = (TopicSummaryRow) topicList.get(0);
        //first row will be the new topic from trusted user
        assertEquals("Topic title is wrong", topicDO3.getTitle(), row.getTitle());
        assertEquals("LastPostByFullName is wrong", user1.getFullName(), row.getLastPostByFullName());
        assertEquals("LastPostByUserName is wrong", user1.getUsername(), row.getLastPostByUserName());
        assertEquals("LastPostDate is wrong", topicDO3.getLastPostDate(), row.getLastPostDate());
        assertEquals("Trusted user Post count is wrong", new Integer(1), row.getPostCount());

        row = (TopicSummaryRow) topicList.get(1);
        //second topic would be the pending status topic from non-trusted user

        // create a topic for moderator user
        mAuthenticationService.setCurrentUser(mUser);
        mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                "Title 4-moderator",
                "Another test post creadted by moderator",
                null,  // attachments
                null);

        // now list topics created after the adding of a trusted user and a regular user
        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        // The moderator sees all 4 topics. Only "Test Topic Title2", opened before user1 became
        // trusted, must still be "W", and every other row must be "A", so trust does not change
        // earlier posts.
        assertEquals("TopicSummaryList size is wrong for Moderator", 4, topicList.size());

        Iterator iterator = topicList.iterator();
        while (iterator.hasNext()) {
            TopicSummaryRow topicSummaryRow = (TopicSummaryRow) iterator.next();
            if (topicSummaryRow.getTitle().equals("Test Topic Title2")) {
                assertEquals("Topic does not have pending status", "W", topicSummaryRow.getStatus());
                continue;
            }
            assertEquals("Topic does not have authorised status", "A", topicSummaryRow.getStatus());
        }
    }


    public void testApprovePostsForModeratedForum() throws Exception {
        // Identity is switched here with the base helper setCurrentUser by username, not through
        // the authentication service.
        setCurrentUser(mUser.getUsername());
        //create moderated forum
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "testModForum",
                null,
                "Test Moderated Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "MF");
        //createModerator for the forum created
        mDiscussionService.createModerator(forumDO.getId().getGuid(), mUser.getId().getGuid());
        String title1 = "Test Topic Title1";
        String message1 = "This is a test post in a forrrrrrum topic1.";
        // creating a topic by the moderator
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title1,
                message1,
                null,  // attachments
                null);
        PostDO postDO = mDiscussionService.getPostData(topicDO.getLastPostId());
        // creating a new user
        UserDO user1 = createTestSuperUser("disc");
        // user1, who is not a moderator, opens a topic and replies to the moderator's topic. Both
        // posts are expected to wait for approval.
        setCurrentUser(user1.getUsername());
        String title2 = "Test Topic Title2";
        String message2 = "This is a test post in a forrrrrrum topic2.";
        TopicDO topicDO2 = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title2,
                message2,
                null,  // attachments
                null);
        PostDO postDO2 = mDiscussionService.getPostData(topicDO2.getLastPostId());
        // creating reply post by new user
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing ";

        // The reply goes to the moderator's approved topic, yet it still gets "W". Moderation
        // therefore applies to each post, not to each topic.
        PostDO replyDO = mDiscussionService.createPost(topicDO.getPath(),
                null,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);
        assertEquals("Wrong PostStatus for Non-Moderator", "W", replyDO.getStatus());
        setCurrentUser(mUser.getUsername());
        // moderator initiating the approval
        mDiscussionService.approvePost(postDO2.getPath());
        // After the moderator calls approvePost, the first post of user1's topic reads back as
        // "A".
        postDO2 = mDiscussionService.getPostData(topicDO2.getLastPostId());
        assertEquals("Wrong PostStatus after approval", "A", postDO2.getStatus());
        // approval for reply to the post of moderator user
        mDiscussionService.approvePost(replyDO.getPath());
        // The reply is approved the same way and a fresh read shows "A".
        replyDO = mDiscussionService.getPostData(replyDO.getPath());
        assertEquals("Wrong PostStatus after approval for reply", "A", replyDO.getStatus());

    }


    public void testRejectPostsForModeratedForum() throws Exception {
        //create moderated forum
        mAuthenticationService.setCurrentUser(mUser);
        // Set-up matches the approval test: mUser creates the "MF" forum and becomes its
        // moderator; user1 then opens a topic and replies to the moderator's topic.
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "testModForum",
                null,
                "Test Moderated Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "MF");
        //createModerator for the forum created
        mDiscussionService.createModerator(forumDO.getId().getGuid(), mUser.getId().getGuid());
        // create a topic for moderator user in the forum
        String title1 = "Test Topic Title1";
        String message1 = "This is a test post in a forrrrrrum topic1.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title1,
                message1,
                null,  // attachments
                null);
        PostDO postDO = mDiscussionService.getPostData(topicDO.getLastPostId());
        //  creating new non moderator user and construct reply post

        UserDO user1 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user1);
        String title2 = "Test Topic Title2";
        String message2 = "This is a test post in a forrrrrrum topic2.";
        TopicDO topicDO2 = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title2,
                message2,
                null,  // attachments
                null);
        PostDO postDO2 = mDiscussionService.getPostData(topicDO2.getLastPostId());
        // creating reply post to check the rejection of all the replies
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing ";
        PostDO replyDO = mDiscussionService.createPost(topicDO.getPath(),
                null,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);
        // user1's reply to the moderator's topic starts as "W" and waits for a decision.
        assertEquals("Wrong PostStatus for Non-Moderator", "W", replyDO.getStatus());
        // now moderator going to reject the pending topic
        mAuthenticationService.setCurrentUser(mUser);
        // Rejecting the first post of a pending topic removes the whole topic folder as well as
        // the post item. The comment text is passed to the service with the rejection.
        mDiscussionService.rejectPostWithComment(postDO2.getPath(), "Test rejection comment");
        assertFalse("Topic shouldn't exist", mCoreService.doesFolderExist(topicDO2.getPath()));
        assertFalse("Initial post shouldn't exist", mCoreService.doesItemExist(postDO2.getPath()));
        // rejection for reply to the topic of moderator user
        mDiscussionService.rejectPost(replyDO.getPath());
        // rejectPost, without a comment, removes just the reply item and leaves the moderator's
        // topic in place.
        assertFalse("Reply post shouldn't exist", mCoreService.doesItemExist(replyDO.getPath()));
    }

    /**
     * TopicSummaryList test
     *
     * @throws Exception if there is an unexpected error.
     */
    public void testListTopicSummary() throws Exception {

        // Create a forum and then list it
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");

        // The new forum in the fresh project lists no topics.
        TopicSummaryList topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        assertEquals("TopicSummaryList size is wrong", 0, topicList.size());

        // create a topic in the forum
        String title1 = "Test Topic Title1";
        String message1 = "This is a test post in a forrrrrrum topic1.";


        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title1,
                message1,
                null,  // attachments
                null);

        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        assertEquals("TopicSummaryList size is wrong", 1, topicList.size());
        TopicSummaryRow row = (TopicSummaryRow) topicList.get(0);
        assertEquals("CreatedByUsername is wrong", mUser.getUsername(),
                row.getCreatedByUsername());
        assertEquals("CreatedByFullname is wrong", mUser.getFullName(),
                row.getCreatedByFullName());
        assertEquals("Topic FolderPath is wrong", topicDO.getPath(), row.getPath());
        assertEquals("Topic title is wrong", topicDO.getTitle(), row.getTitle());
        assertEquals("Topic view count is wrong", new Integer(0), row.getViewCount());
        assertEquals("LastPostByFullName is wrong", mUser.getFullName(),
                row.getLastPostByFullName());
        assertEquals("LastPostByUserName is wrong", mUser.getUsername(),
                row.getLastPostByUserName());
        // A one-post topic by mUser: created-by and last-post-by are both mUser, and the post
        // count is 1.
        assertEquals("Post count is wrong", new Integer(1), row.getPostCount());

        // create another topic in the forum
        String title2 = "Test Topic Title2";
        String message2 = "This is a test post in a forrrrrrum topic2.";
        topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title2,
                message2,
                null,  // attachments
                null);

        // Create a reply post on the second topic and see that it is listed as the last post
        PostList postList = mDiscussionService.listPosts(topicDO.getPath(), null);
        // Row 0 of the second topic's post list is its first post. Its key becomes the reply
        // target.
        PostRow firstPost = (PostRow) postList.get(0);
        PostKey postKey = firstPost.getId();
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";
        PostDO postDO = mDiscussionService.createPost(topicDO.getPath(),
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                null);

        UserDO user1 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user1);
        // reply to the second post in the topic
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing ";

        // user1 replies to mUser's reply, so the second topic ends with three posts and a last
        // post by user1.
        mDiscussionService.createPost(topicDO.getPath(),
                null,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);

        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        // Row 0 is the second topic, which holds the latest post. It has the first post, a reply
        // and a reply to that reply, which gives 3.
        assertEquals("TopicSummaryList size is wrong", 2, topicList.size());
        row = (TopicSummaryRow) topicList.get(0);
        //first row will be the new topic
        assertEquals("Topic view count is wrong", new Integer(0), row.getViewCount());
        assertEquals("LastPostByFullName is wrong", user1.getFullName(), row.getLastPostByFullName());
        assertEquals("LastPostByUserName is wrong", user1.getUsername(), row.getLastPostByUserName());
        assertEquals("Post count is wrong", new Integer(3), row.getPostCount());

        // increment the view count of the second topic
        mDiscussionService.incrementTopicViewCount(new TopicKey(topicDO.getId().getGuid()));
        // One increment raises the second topic's view count from 0 to 1, and it stays at row 0.
        topicList = mDiscussionService.listTopicSummary(forumDO.getPath(), null);
        row = (TopicSummaryRow) topicList.get(0);
        assertEquals("Topic view count is wrong", new Integer(1), row.getViewCount());
    }


    public void testListPosts() throws Exception {
        // Create a forum and then list it
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                "Test Forum Title",
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");

        // create a topic in the forum
        String title1 = "Test Topic Title1";
        String message1 = "This is a test post in a forrrrrrum topic1.";


        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                null,  // messageId
                title1,
                message1,
                null,  // attachments
                null);

        FolderPath topicPath = topicDO.getPath();

        // A new topic lists exactly one post, its first post, with the topic's title and message
        // and no reply-to id.
        PostList postList = mDiscussionService.listPosts(topicPath, null);
        assertEquals("PostList size is wrong", 1, postList.size());
        PostRow row = (PostRow) postList.get(0);
        assertEquals("CreatedByUsername is wrong", mUser.getUsername(),
                row.getCreatedByUserName());
        assertEquals("CreatedByFullname is wrong", mUser.getFullName(),
                row.getCreatedByFullName());
        assertEquals("Post title is wrong", title1, row.getTitle());
        assertEquals("Post content is wrong", message1, row.getContent());
        assertNull("Reply-to for first post should be null", row.getReplyToId());

        // create first reply post on the topic
        PostRow firstPost = (PostRow) postList.get(0);
        PostKey postKey = firstPost.getId();
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";
        PostDO postDO = mDiscussionService.createPost(topicPath,
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                null);

        UserDO user2 = createTestSuperUser("disc");
        mAuthenticationService.setCurrentUser(user2);
        // reply to the second post in the topic
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing ";

        mDiscussionService.createPost(topicDO.getPath(),
                null,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);

        postList = mDiscussionService.listPosts(topicPath, null);
        // Three posts, read in creation order. Index 2 is user2's reply, whose reply-to must be
        // postDO's id.
        assertEquals("PostList size is wrong", 3, postList.size());
        row = (PostRow) postList.get(2);
        //this row should be the reply post
        assertEquals("CreatedByUsername is wrong", user2.getUsername(),
                row.getCreatedByUserName());
        assertEquals("CreatedByFullname is wrong", user2.getFullName(),
                row.getCreatedByFullName());
        assertEquals("Post title is wrong", replyTitle, row.getTitle());
        assertEquals("Post content is wrong", replyMessage, row.getContent());
        assertEquals("Reply-to for last post should match the previous post",
                postDO.getId(), row.getReplyToId());
    }


    /**
     * Test.
     *
     * @throws Exception if there is an unexpected error.
     */
    public void testGetPostByMessageId() throws Exception {

        // Create a forum first
        String forumTitle = "Test Forum Title";
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                false,
                null,
                null,
                "UF");


        // Then create a discussion topic
        String title = "Test Topic Title";
        String message = "This is a test post in a forrrrrrum topic.";
        // The topic is created with its own random message id, which its first post takes on.
        String topicMessageId = getRandomSfName("guid") + "@mail.example";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                        topicMessageId,
                        title,
                        message,
                        null,
                        null);

        // Lookup by message id is scoped by forum guid. The topic's first post comes back with the
        // topic title and message and no reply-to id.
        PostDO resultDO =
                mDiscussionService.getPostDataFromMessageId(topicMessageId,
                        forumDO.getId().getGuid());

        assertEquals("Post title does not match", title, resultDO.getTitle());
        assertEquals("Post content does not match", message, resultDO.getContent());
        assertNull("Post reply-to does not match", resultDO.getReplyToId());
        assertEquals("Post messageId does not match", topicMessageId, resultDO.getMessageId());

        // Get the first post
        PostKey postKey = topicDO.getLastPostId();
        ItemPath postPath = mCoreService.getItemPath(postKey);
        PostDO postDO = mDiscussionService.getPostData(postPath);
        assertNull("Post reply-to should be null", postDO.getReplyToId());

        // Create a reply
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing ";
        String messageId = getRandomSfName("guid") + "@mail.example";
        PostDO replyDO = mDiscussionService.createPost(topicDO.getPath(),
                messageId,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                null);

        assertEquals("Post title does not match", replyTitle, replyDO.getTitle());
        assertEquals("Post content does not match", replyMessage, replyDO.getContent());
        assertEquals("Post reply-to does not match", postDO.getId(), replyDO.getReplyToId());
        assertEquals("MessageId does not match", messageId, replyDO.getMessageId());

        // Fetch the post and make sure it all checks out
        resultDO = mDiscussionService.getPostDataFromMessageId(messageId,forumDO.getId().getGuid());

        // The reply is found the same way by its own message id and must also report the forum's
        // title.
        assertEquals("Post title does not match", replyTitle, resultDO.getTitle());
        assertEquals("Post content does not match", replyMessage, resultDO.getContent());
        assertEquals("Post reply-to does not match", postDO.getId(), resultDO.getReplyToId());
        assertEquals("Forum title does not match", forumTitle, resultDO.getForumTitle());
        assertEquals("MessageId does not match", messageId, resultDO.getMessageId());
    }

    /**
     * Test creating posts on a forum that has list integration turned on.
     * This test is mostly geared at checking the message headers of the created
     * email.
     */
    public void testCreateMailingListPost() throws Exception {
        // Create a forum first
        final String forumTitle = "Test Forum Title";
        final String listName = getRandomSfName("list");
        // A second user writes the posts, so the From header can be checked against this user's
        // email rather than mUser's.
        UserDO newUser = createTestUser("usr2", "Discussion User", true);

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(newUser);

        // The forum has list integration on with a random list name, so posts are also sent out as
        // mail.
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                listName,
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                true,
                null,
                null,
                "UF");


        // Then create a discussion topic
        String title = "Test Topic Title";
        String message = "This is a test post in a forrrrrrum topic.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                        null,  // Message Id
                        title,
                        message,
                        null,
                        null);

        // Get the first post
        PostKey postKey = topicDO.getLastPostId();
        ItemPath postPath = mCoreService.getItemPath(postKey);
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        // getFolderPath of the post is the topic folder, and its parent is the forum folder. mUser
        // is subscribed to the forum through its path and key.
        FolderPath parentFolderPath = postPath.getFolderPath().getParentFolderPath();
        FolderKey parentFolderKey = ServiceUtil.getCoreService().getFolderKey(parentFolderPath);
        monitoringService.createMonitoringSubscription(parentFolderPath, parentFolderKey,
            mUser.getUsername());

        // clear the development email queue
        DevEmailTransport.clearMessageList();

        // The mail queue was cleared after the topic and the subscription were set up, so only
        // mail caused by the reply below is counted.
        PostDO postDO = mDiscussionService.getPostData(postPath);

        // Create a reply and cc some addresses
        String replyTitle = "Test post reply Title";
        String replyMessage = "This is a reply to an existing ";
        String messageId = getRandomSfName("messageId");
        // The last argument is a comma-separated cc list of two addresses, and the sent mail must
        // carry both in its CC header.
        PostDO replyDO = mDiscussionService.createPost(topicDO.getPath(),
                messageId,
                replyTitle,
                replyMessage,
                (PostKey) postDO.getId(),
                null,
                "user1@teset.com,user2@test.com");

        // Fetch the post and make sure it all checks out
        PostDO resultDO = mDiscussionService.getPostData(replyDO.getPath());

        assertEquals("Post title does not match", replyTitle, resultDO.getTitle());
        assertEquals("Post content does not match", replyMessage, resultDO.getContent());
        assertEquals("Post reply-to does not match",
                        postDO.getId(),
                        resultDO.getReplyToId());
        assertEquals("Forum title does not match", forumTitle, resultDO.getForumTitle());
        assertEquals("Message id does not match", messageId, resultDO.getMessageId());

        // Let's verify that the created email looks the way we think it
        // should.  We'll check the "From", "To", "CC", "Reply-to" and
        // "In-Reply-To" headers.
        List messageList = getMessageList();
        // With the mailing-list template disabled no mail is sent at all. Otherwise three messages
        // are expected and only the first is inspected.
        if (isTemplateDisabled("discussion_mailinglist_post_template")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        } else {
            assertEquals("3 emails should have been sent", 3, messageList.size());
            MimeMessage sentMessage = (MimeMessage) messageList.get(0);

            // Check that the From address is the user's
            Address[] from = sentMessage.getFrom();
            assertEquals("There should be one from", 1, from.length);
            // The From address has a display name with the address in angle brackets. The text
            // between '<' and '>' must equal the posting user's email.
            String fromString = from[0].toString();
            assertEquals("From should match posting user", newUser.getEmail(),
                            fromString.substring(fromString.indexOf('<') + 1,
                                            fromString.indexOf('>')));

            ConfigurationDO configDO = SfConfiguration.getConfiguration();

            // Check that the To address is the forum's address
            ProjectPath projectPath = replyDO.getPath().getProjectPath();
            String listname = forumDO.getListName();
            // The expected To value is built by DiscussionUtil from the project path, list name,
            // full list name and the configured email domain, and it is compared as the whole
            // address string.
            String listProjectName =
                    DiscussionUtil.getFullForumListName(projectPath, listname);
            Address[] recipients = sentMessage.getRecipients(Message.RecipientType.TO);
            assertEquals("Mail recipient should be forum list as personal name, " +
                "but post ID as real address",
                DiscussionUtil.getFullForumPostAddress(projectPath, listname,
                        listProjectName, configDO.getEmailFqdn()), recipients[0].toString());

            //Check that CC is the addresses given during post creation
            Address[] ccRecipients = sentMessage.getRecipients(Message.RecipientType.CC);
            // Both cc addresses passed to createPost must appear as CC recipients.
            assertEquals("The no. of CC Recipients should be 2 ", ccRecipients.length, 2);

            //Check that the reply-to field is set correctly
            String[] replyToHeader = sentMessage.getHeader("Reply-to");
            // Reply-to must be the forum's list address, built from the project path, list name
            // and email domain, so answers go back to the list.
            String postEmailAddress =  DiscussionUtil.getFullForumListAddress(projectPath,
                    listname, configDO.getEmailFqdn());
            assertEquals("reply-to field should be forum address", postEmailAddress, replyToHeader[0]);
            // Check that the inreply to field is set correctly
            String[] inReplyToHeader = sentMessage.getHeader("In-Reply-To");
            // In-Reply-To carries the message id of the post being answered, which threads the
            // mail under the parent post.
            assertEquals("in-reply-to field should be list name",
                postDO.getMessageId(), inReplyToHeader[0]);
        }

    }

    /**
     * Three forums are created in the source project, the first with a list name and list
     * integration on. copyApplicationFolders then copies them into an empty target project.
     */
    public void testCopyApplication() throws Exception {
        // create two test projects
        ProjectDO sourceProject = createTestProject("TaskSource");
        ProjectDO targetProject = createTestProject("TaskTarget");
        // Source project will have three forums, while target project will not
        // create 3 forums in the source project
        ForumDO forum1 = mDiscussionService.createForum(sourceProject.getPath(),
            "source1",
            "list1",
            "Source Forum 1",
            "First test forum",
            true,
            null,
            null,
            "UF");
        ForumDO forum2 = mDiscussionService.createForum(sourceProject.getPath(),
            "source2",
            null,
            "Source Forum 2",
            "Second test forum",
            false,
            null,
            null,
            "UF");
        ForumDO forum3 = mDiscussionService.createForum(sourceProject.getPath(),
            "source3",
            null,
            "Source Forum 3",
            "Third test forum",
            false,
            null,
            null,
            "UF");
        //now discussion is copied from source to target
        mDiscussionService.copyApplicationFolders(sourceProject.key(), targetProject.key());
        // verify all forums are copied over to the target project
        // verify all the forums in target project have forum titles, desc, list
        // names and list enabled property copied correctly
        // the target folder path is built from the path of the source forum
        FolderPath targetPath1 = new FolderPath(targetProject.getPath(),
            forum1.getPath().getFolderPathString());
        // The target path combines the target project with the source forum's folder path string,
        // so a copied forum keeps its folder path relative to the project.
        ForumDO target1 = mDiscussionService.getForumData(targetPath1);
        assertEquals("Forum title mismatch", forum1.getTitle(), target1.getTitle());
        assertEquals("Forum description mismatch", forum1.getDescription(),
            target1.getDescription());
        assertEquals("Forum list name mismatch", forum1.getListName(), target1.getListName());
        assertEquals("Forum list enabled mismatch", forum1.getListEnabled(),
            target1.getListEnabled());
        // The second and third forums have no list name and list integration off. Those values
        // must be copied too, null list name included.
        FolderPath targetPath2 = new FolderPath(targetProject.getPath(),
          forum2.getPath().getFolderPathString());
        ForumDO target2 = mDiscussionService.getForumData(targetPath2);
        assertEquals("Forum title mismatch", forum2.getTitle(), target2.getTitle());
        assertEquals("Forum description mismatch", forum2.getDescription(),
            target2.getDescription());
        assertEquals("Forum list name mismatch", forum2.getListName(), target2.getListName());
        assertEquals("Forum list enabled mismatch", forum2.getListEnabled(),
            target2.getListEnabled());
        FolderPath targetPath3 = new FolderPath(targetProject.getPath(),
            forum3.getPath().getFolderPathString());
        ForumDO target3 = mDiscussionService.getForumData(targetPath3);
        assertEquals("Forum title mismatch", forum3.getTitle(), target3.getTitle());
        assertEquals("Forum description mismatch", forum3.getDescription(),
            target3.getDescription());
        assertEquals("Forum list name mismatch", forum3.getListName(), target3.getListName());
        assertEquals("Forum list enabled mismatch", forum3.getListEnabled(),
            target3.getListEnabled());
    }

    /**
     * Editing a forum must send one change notice to the user who monitors it. The notice must
     * list the old and new title, description and list name.
     */
    public void testEditMonitoredForum() throws Exception {
        // 1, create a monitoring user and a test user
        // 2, create a forum as the test user
        // 3, add the monitoring user to the new forum
        // 4, edit the forum content
        // 5, check that a notification has been sent out

        // First create the users
        UserDO monitorUser = createTestSuperUser("form");
        UserDO testUser = createTestSuperUser("form");

        // create the forum initial data
        String originalTitle = "Forum Title";
        String originalDescription = "Forum Description";
        String originalListName = getRandomSfName("form");

        // create the modified data
        String modifiedTitle = "New Title";
        String modifiedDescription = "New Description";
        String modifiedListName = getRandomSfName("form");

        // create and edit the forum as the test user
        mAuthenticationService.setCurrentUser(testUser);
        // The same random string is used as both forum name and list name, and the test later
        // looks for it in the mail body as the original list name.
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                originalListName,
                originalListName,
                originalTitle,
                originalDescription,
                false,
                null,
                null,
                "UF");

        // create a monitoring subscription for the monitoring user
        // to monitor the forum
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        // monitorUser subscribes to the forum's folder, identified by its path and id.
        monitoringService.createMonitoringSubscription(
                forumDO.getPath(),
                forumDO.getId(),
                monitorUser.getUsername());

        // now edit the forum

        forumDO.setTitle(modifiedTitle);
        forumDO.setDescription(modifiedDescription);
        forumDO.setListName(modifiedListName);

        // clear the queue so the create notification will not be on there
        clearMessageList();

        // setForumData saves the edits and triggers the change notice. The queue was cleared just
        // before, so the message below is the only one counted.
        mDiscussionService.setForumData(forumDO);

        // Now check the email and make sure that everything is kosher
        List messageList = getMessageList();

        // If the change-notice template is disabled no mail is expected. Otherwise exactly one
        // message must reach the subscriber.
        if (isTemplateDisabled("folder_change_notification")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        } else {
            assertEquals("1 email should be sent out to the monitoring user",
                    1, messageList.size());
            MimeMessage msg = (MimeMessage) messageList.get(0);

            // Each custom header must identify this server, the test project, the discussion
            // application, this forum's folder id and the forum object type.
            assertEquals("X-TeamForge-ServerName header should match",
                    mServerName,
                    msg.getHeader("X-TeamForge-ServerName")[0]);

            assertEquals("X-TeamForge-ProjectId header should match",
                    mTestProject.getId().getGuid(),
                    msg.getHeader("X-TeamForge-ProjectId")[0]);

            assertEquals("X-TeamForge-Application header should match",
                    ForumType.getType().getApplicationName(),
                    msg.getHeader("X-TeamForge-Application")[0]);

            assertEquals("X-TeamForge-FolderId header should match",
                    forumDO.getId().getGuid(),
                    msg.getHeader("X-TeamForge-FolderId")[0]);

            assertEquals("X-TeamForge-Type header should match",
                    ForumType.getType().getObjectTypeName(),
                    msg.getHeader("X-TeamForge-Type")[0]);

            String subject = msg.getSubject();
            Address[] recipients = msg.getAllRecipients();
            // Only the subscriber receives the notice. The editing user, testUser, is not among
            // the recipients.
            assertEquals("Message should be sent only to one recipient",
                    1,
                    recipients.length);

            String recipient = recipients[0].toString();
            // The recipient string only has to contain the subscriber's email somewhere, so a
            // display name around the address still matches.
            assertTrue("Message should be sent to " + monitorUser.getEmail(),
                    recipient.matches("^.*" + monitorUser.getEmail() + ".*$"));

            String msgBody = (String) msg.getContent();
            assertTrue("Message subject should contain the folder type",
                    subject.indexOf(forumDO.getType().getObjectTypeName()) >= 0);
            assertTrue("Message subject should contain the modified title",
                    subject.indexOf(modifiedTitle) >= 0);
            assertTrue("Message body should contain the name of the user making the change",
                    msgBody.indexOf(testUser.getFullName()) >= 0);
            assertTrue("Message body should contain the folder type",
                    msgBody.indexOf(forumDO.getType().getObjectTypeName()) >= 0);

            // Check the title
            assertTrue("Message body should contain the original title",
                    msgBody.indexOf(originalTitle) >= 0);
            // The body must hold both the old and the new value for title, description and list
            // name, so the notice shows each change before and after.
            assertTrue("Message body should contain the modified title",
                    msgBody.indexOf(modifiedTitle) >= 0);

            // Check the description
            assertTrue("Message body should contain the original description",
                    msgBody.indexOf(originalDescription) >= 0);
            assertTrue("Message body should contain the modified description",
                    msgBody.indexOf(modifiedDescription) >= 0);

            // Check the list name
            assertTrue("Message body should contain the original list name",
                    msgBody.indexOf(originalListName) >= 0);
            assertTrue("Message body should contain the modified list name",
                    msgBody.indexOf(modifiedListName) >= 0);
        }

    }

    public void testSearchPosts() throws Exception {

        UserDO testSuperUser = createTestSuperUser("disc");
        AuthenticationService  authenticationService   = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testSuperUser);

        ForumDO forumDO1 = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                null,
                "Test Forum Title",
                "This is a test forum.Used for search Test",
                false,
                null,
                null,
                "UF");

        String title1 = "Test Post Title by posterone";
        String message1 = "This is a test post in a test forumxyz check if content is not missed";

        String title2 = "Test Post Title by postertwo";
        String message2 = "This is a test post in a test forumabc check if content is not missed";


        // The topic subject and message do not contain the phrase "Test Post Title" or "forumabc",
        // so only the replies should match the searches below.
        TopicDO topicDO = mDiscussionService.createTopic(forumDO1.getPath(),
                null,  // messageId
                "Topic-subject",
                "Used by Search",
                null,  // attachments
                null);

        PostKey postKey = topicDO.getLastPostId();

        PostDO[]post1List = new PostDO[2];

        // Both replies in each forum answer the topic's first post, and they are kept in arrays
        // that later serve as the expected results.
        post1List[0] = mDiscussionService.createPost( topicDO.getPath(),
                                                        null,  // messageId
                                                        title1,
                                                        message1,
                                                        postKey,
                                                        null,
                                                        null);

        post1List[1] = mDiscussionService.createPost( topicDO.getPath(),
                                                        null,  // messageId
                                                        title2,
                                                        message2,
                                                        postKey,
                                                        null,
                                                        null);

        ForumDO forumDO2 = mDiscussionService.createForum(mTestProjectPath,
                "test_forum2",
                null,
                "Test Forum Title2",
                "This is a test forum.Used for search Test",
                false,
                null,
                null,
                "UF");

        TopicDO topicDO2 = mDiscussionService.createTopic(forumDO2.getPath(),
                null,  // messageId
                "Topic-subject-forum2",
                "Forum2 used by search",
                null,  // attachments
                null);

        postKey = topicDO2.getLastPostId();

        PostDO[]post2List = new PostDO[2];

        post2List[0] = mDiscussionService.createPost( topicDO2.getPath(),
                null,  // messageId
                title1,
                message1,
                postKey,
                null,
                null);

        post2List[1] = mDiscussionService.createPost( topicDO2.getPath(),
                null,  // messageId
                title2,
                message2,
                postKey,
                null,
                null);

        // "Test Post Title" appears in all four reply titles, so four hits are expected.
        // "forumabc" appears only in message2, so just the second reply of each forum is expected.
        assertExpectedposts(forumDO2.getPath().getProjectPath(), "Test Post Title",
                            post1List[0], post1List[1],post2List[0],post2List[1]);

        assertExpectedposts(forumDO2.getPath().getProjectPath(), "forumabc",
                post1List[1], post2List[1]);

    }

    /**
     * Waits for indexing, then searches posts in one project for the term. Each expected post must
     * be among the hits, and the number of hits must equal the number of expected posts. With two
     * expected posts, a third hit passes the lookup loop but fails the final count check.
     */
    private void assertExpectedposts(ProjectPath projectPath, String searchTerm, PostDO ... expectedPosts)
            throws Exception {

        // Indexing runs through a queue. Searching before it drains could miss posts created
        // moments earlier.
        waitForEmptySearchQueue();
        SearchService searchService = ServiceUtil.getSearchService();
        // The search service returns a general list type. It is cast to PostList, which only
        // works if the search for PostType really returns a PostList at run time.
        PostList posts = (PostList) searchService.findSomething(searchTerm, PostType.getType(),
            new ProjectPath[] {projectPath}, true, false, false, false);

        // Holds the hit guids for failure messages, each with a leading comma, for example
        // ",g1,g2".
        StringBuffer actualPostsBuf      = new StringBuffer();
        Map<PostKey, PostRow> PostIdToRowMap    = new HashMap<>();

        for (Object Post : posts) {
            PostRow PostRow = (PostRow) Post;

            // Rows are keyed by PostKey so that each expected post can be found by its key().
            PostIdToRowMap.put(PostRow.getId(), PostRow);
            actualPostsBuf.append(",").append(PostRow.getId().getGuid());
        }

        StringBuffer expectedPostsBuf = new StringBuffer();

        for (PostDO expectedPost : expectedPosts) {
            expectedPostsBuf.append(" ").append(expectedPost.key().getGuid());

            PostRow foundPost = PostIdToRowMap.get(expectedPost.key());

            assertNotNull("Expected Post not found in (" + actualPostsBuf.toString() + "): " + expectedPost.key().getGuid(),
                    foundPost);

        }

        // Equal lengths together with every expected post being found means no extra post matched.
        assertEquals("Wrong number of Posts found. expected:" + expectedPostsBuf.toString()
                + ", actual:" + actualPostsBuf.toString(),
                expectedPosts.length, posts.getRowCount());
    }

    /**
     * Test creating a topic with attachments.
     * @throws Exception exception
     */
    public void testCreateTopicMIME() throws Exception {
        final String forumTitle = "Test MIME Forum";
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_mime_forum",
                "tstmime",
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                true,
                null,
                null,
                "UF");
        String title = "Test Topic Title1";
        String message = "This is a test post in a forrrrrrum topic.";
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                        null,  // Message Id
                        title,
                        message,
                        null,
                        null);
        // A topic without attachments has a single MIME part of type text/plain.
        MimePartList mimeList0 = mDiscussionService.listMimeParts(topicDO.getLastPostId());
        assertEquals("The Mime Part array length should be one", 1, mimeList0.size());
        MimePartRow topicMime0 = (MimePartRow) mimeList0.get(0);
        assertEquals("The mime type needs to be text/plain", "text/plain",
            topicMime0.getMimeType());

        final String attachText = "Test Atachment content \n Line1 \n Line2";
        final String filename = "test.txt";
        StoredFileDO[] storedAttachments = new StoredFileDO[1];
        // The attachment bytes are stored first, and the returned key links the StoredFileDO to
        // them. The file size is the byte length of the text in the platform default charset.
        GuidKey fileKey = mRawFileStorage.storeInputStream(
                new ByteArrayInputStream(attachText.getBytes()));
        StoredFileDO storedFile = new StoredFileDO();
        storedFile.setRawFileId(fileKey);
        storedFile.setMimeType("text/plain");
        storedFile.setFileSize(attachText.getBytes().length);
        storedFile.setFileName(filename);
        storedAttachments[0] = storedFile;

        // The same title and message are posted again, now with the one attachment, and the last
        // argument again carries no cc list.
        topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                        null,  // Message Id
                        title,
                        message,
                        storedAttachments,
                        null);
        // Each part is classified: no parent means the multipart/mixed root, a file id means the
        // attachment, and anything else must be the primary text/plain part. The parent-id check
        // only runs once the root has already appeared earlier in the list.
        String parentMimeId = null;
        MimePartList mimeList = mDiscussionService.listMimeParts(topicDO.getLastPostId());
        for (int i = 0; i < mimeList.size(); i++) {
            MimePartRow row = (MimePartRow) mimeList.get(i);
            if (row.getParentMimeId() == null) {
                parentMimeId = row.getId().getGuid();
                assertEquals("The mime type needs to be multipart/mixed", "multipart/mixed",
                    row.getMimeType());
                assertTrue("Must be of type multipart", row.getIsMultipart());
            } else if (row.getFileId() != null) {
                if (parentMimeId != null) {
                    assertEquals("The parent mime id does not match should be",
                        parentMimeId, row.getParentMimeId().getGuid());
                }
                String header = row.getHeader();
                // The attachment part's header must name the file, and the stored file name must
                // be the same "test.txt".
                assertTrue("The header does not contain file name",
                    header.contains(filename));
                assertEquals("The file name is not the same in file storage",
                    filename, row.getFileName());
            } else {
                if (parentMimeId != null) {
                    assertEquals("The parent mime id does not match should be",
                        parentMimeId, row.getParentMimeId().getGuid());
                }
                assertTrue("Must be of Primary part", row.getIsPrimary());
                assertEquals("Must be of mime type text/plain",
                    row.getMimeType(), "text/plain");
            }
        }
    }

    /**
     * Test creating a topic with CcList.
     * @throws Exception exception
     */
    public void testCreateTopicWithCc() throws Exception {
        final String forumTitle = "Test Topic CC Forum";
        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_topic_cc_forum",
                "tsttopiccc",
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                true,
                null,
                null,
                "A");
        String title = "Test Topic Title1";
        String message = "This is a test post in a forrrrrrum topic.";
        String cc = "abc@xyz.com";
        // A topic created with a cc address keeps it in the header of its single MIME part.
        TopicDO topicDO = mDiscussionService.createTopic(forumDO.getPath(),
                        null,  // Message Id
                        title,
                        message,
                        null,
                        cc);

        MimePartList mimeList0 = mDiscussionService.listMimeParts(topicDO.getLastPostId());
        assertEquals("The Mime Part array length should be one", 1, mimeList0.size());
        MimePartRow topicMime0 = (MimePartRow) mimeList0.get(0);

        assertTrue("The mime header doesnot contain cc", topicMime0.getHeader().contains(cc));

        // The reply uses a different cc address, so the check below proves that the reply's own
        // header was written and not the topic's.
        cc = "abc-reply@xyz.com";
        PostKey postKey = topicDO.getLastPostId();
        String postTitle = "Test post Title";
        String postMessage = "This is a second post to the topic.";

        PostDO postDO = mDiscussionService.createPost(topicDO.getPath(),
                null,  // messageId
                postTitle,
                postMessage,
                postKey,
                null,
                cc);

        MimePartList mimeList1 = mDiscussionService.listMimeParts(postDO.getId());
        assertEquals("The Mime Part array length should be one", 1, mimeList1.size());
        MimePartRow postMime1 = (MimePartRow) mimeList1.get(0);

        assertTrue("The mime header doesnot contain cc", postMime1.getHeader().contains(cc));
    }

    /**
     * Test creating a guest monitoring subscription.
     * @throws Exception assertion failure
     */
    @SuppressWarnings("unchecked")
    public void testCreateGuestMonitoring() throws Exception {
        // Create a forum first
        final String forumTitle = "Test Forum Title";
        final String listName = getRandomSfName("list");

        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                listName,
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                true,
                null,
                null,
                "UF");

        // Log in as a new user
        UserDO newUser = createTestUser("usr2", "Discussion User", true);
        mAuthenticationService.setCurrentUser(newUser);
        // The guest subscription is tied to a plain email address rather than a user account.
        final String email = "usr2@guest.example";

        // Subscribe to updates as a guest
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        // After the forum path and id come the email, subscription type 1 and status "A". The row
        // read back must repeat them as type "1" and status "A", with target type "folder" and
        // operation "*".
        monitoringService.createGuestMonitoringSubscription(forumDO.getPath(),
                forumDO.getId(),
                email,
                1,
                "A");

        // List subscriptions
        GuestMonitoringSubscriptionList guestList =
            monitoringService.getGuestMonitoringSubscriptions(forumDO.getId());
        assertEquals("Number of guest monitoring subscriptions", 1, guestList.size());
        Iterator i = guestList.iterator();
        while (i.hasNext()) {
            GuestMonitoringSubscriptionRow row = (GuestMonitoringSubscriptionRow) i.next();
            assertEquals("Forum id does not match", forumDO.getId(), row.getObjectKey());
            assertEquals("Guest monitoring target type does not match", "folder",
                row.getEventTargetType());
            assertEquals("Email does not match", email, row.getEmail());
            assertEquals("Subscription type does not match", "1",
                row.getSubscriptionType().toString());
            assertEquals("Event operation does not match", "*", row.getEventOperation());
            assertEquals("Guest monitoring status does not match", "A", row.getStatus());
        }
    }

    /**
     * Test removing a guest monitoring subscription.
     * @throws Exception assertion failure
     */
    @SuppressWarnings("unchecked")
    public void testRemoveGuestMonitoring() throws Exception {
        // Create a forum first
        final String forumTitle = "Test Forum Title";
        final String listName = getRandomSfName("list");

        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_forum",
                listName,
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                true,
                null,
                null,
                "UF");

        // Log in as a new user
        UserDO newUser = createTestUser("usr2", "Discussion User", true);
        mAuthenticationService.setCurrentUser(newUser);
        final String email = "usr2@guest.example";

        // Subscribe to updates as a guest
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        monitoringService.createGuestMonitoringSubscription(forumDO.getPath(),
                forumDO.getId(),
                email,
                1,
                "A");

        // Remove subscription
        monitoringService.removeGuestMonitoringSubscription(email, "*", forumDO.getId());

        // List subscriptions
        GuestMonitoringSubscriptionList guestList =
            monitoringService.getGuestMonitoringSubscriptions(forumDO.getId());
        // Removal by email, operation "*" and forum id leaves the forum with no guest
        // subscriptions.
        assertEquals("Number of guest monitoring subscriptions", 0, guestList.size());
    }

    public void testRejectContentFilterOnMessageTitle() throws Exception {
        // Create a forum
        final String forumTitle = "Test email filter Forum";
        final String listName = "tsttopiccc";

        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_topic_cc_forum",
                listName,
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                true,
                null,
                null,
                "UF");

        //Add the title to the content filter
        mConfig.setDiscussionRejectContent("(?s).*spam.*");

        // Create a topic
        String title = "Test spam rejection";
        String message = "This is a test post in a forrrrrrum topic.";

        // The pattern "(?s).*spam.*" matches any text that contains "spam", across line breaks
        // too. The title "Test spam rejection" matches, so createTopic must throw
        // PostRejectContentException.
        try {
                mDiscussionService.createTopic(forumDO.getPath(),
                                null, // Message Id
                                title, message, null, null);
                fail("Post was created");
        } catch (PostRejectContentException e) {
            assertTrue("Post was rejected", true);
        }
    }

    public void testRejectContentFilterOnMessageContent() throws Exception {
        // Create a forum
        final String forumTitle = "Test email filter Forum";
        final String listName = "tsttopiccc";

        ForumDO forumDO = mDiscussionService.createForum(mTestProjectPath,
                "test_topic_cc_forum",
                listName,
                forumTitle,
                "This is a test forum.  Abandon all hope, ye who post here.",
                true,
                null,
                null,
                "UF");

        // Add content to the content filter
        mConfig.setDiscussionRejectContent("(?s).*spam.*");

        // Create a topic
        String title = "Test message";
        // This time only the message body contains "spam", so the filter is shown to check content
        // as well as titles.
        String message = "This is a test spam post in a forrrrrrum topic.";


        try {
                mDiscussionService.createTopic(forumDO.getPath(),
                                null, // Message Id
                                title, message, null, null);
                fail("Post was created");
        } catch (PostRejectContentException e) {
            assertTrue("Post was rejected", true);
        }
    }

    /**
     * Tests to make sure that the forum post search is only accurate when
     * based on rbac permissions.
     * @throws Exception on error
     */
    public void testSearchDiscussionPosts() throws Exception {
        // Two projects each get two forums with one topic and one reply per topic. The search then
        // runs over project 1 only, first as mUser and then as a user with access to a single
        // forum.
        ProjectDO projectDO1 = createTestProject("srch");
        ProjectDO projectDO2 = createTestProject("srch");

        DiscussionService discussionService = ServiceUtil.getDiscussionService();
        // "second" occurs only in the reply text "This is a second post to the topic.", not in any
        // topic message.
        String searchStr = "second";
        String desc = "This is a test forum.  Abandon all hope, ye who post here.";
        String topicTitle = "Test Topic Title";
        String message = "This is a test post in a forrrrrrum topic.";

        ForumDO forum1 = discussionService.createForum(projectDO1.getPath(),
                                                       getRandomSfName("title"),
                                                       null,
                                                       getRandomSfName("title"),
                                                       desc,
                                                       false,
                                                       null,
                                                       null,
                                                       "UF");

        TopicDO topic1 = discussionService.createTopic(forum1.getPath(),
                                                       null,  // messageId
                                                       getRandomSfName("title"),
                                                       message,
                                                       null,  // attachments
                                                       null);

        ForumDO forum2 = discussionService.createForum(projectDO1.getPath(),
                                                       getRandomSfName("title"),
                                                       null,
                                                       getRandomSfName("title"),
                                                       desc,
                                                       false,
                                                       null,
                                                       null,
                                                       "UF");

        TopicDO topic2 = discussionService.createTopic(forum2.getPath(),
                                                       null,  // messageId
                                                       getRandomSfName("title"),
                                                       message,
                                                       null,  // attachments
                                                       null);

        ForumDO forum1Project2 = discussionService.createForum(projectDO2.getPath(),
                                                               getRandomSfName("title"),
                                                               null,
                                                               getRandomSfName("title"),
                                                               desc,
                                                               false,
                                                               null,
                                                               null,
                                                               "UF");

        TopicDO topic1Project2 = discussionService.createTopic(forum1Project2.getPath(),
                                                               null,  // messageId
                                                               getRandomSfName("title"),
                                                               message,
                                                               null,  // attachments
                                                               null);

        ForumDO forum2Project2 = discussionService.createForum(projectDO2.getPath(),
                                                               getRandomSfName("title"),
                                                               null,
                                                               getRandomSfName("title"),
                                                               desc,
                                                               false,
                                                               null,
                                                               null,
                                                               "UF");

        TopicDO topic2Project2 = discussionService.createTopic(forum2Project2.getPath(),
                                                               null,  // messageId
                                                               getRandomSfName("title"),
                                                               message,
                                                               null,  // attachments
                                                               null);

        PostKey postKey1 = topic1.getLastPostId();
        PostKey postKey2 = topic2.getLastPostId();
        PostKey postKey1Project2 = topic1Project2.getLastPostId();
        PostKey postKey2Project2 = topic2Project2.getLastPostId();

        String postMessage = "This is a second post to the topic.";

        PostDO post1 = discussionService.createPost(topic1.getPath(), 
                                                    null,
                                                    "title",
                                                    postMessage,
                                                    postKey1,
                                                    null,
                                                    null);
        
        PostDO post2 = discussionService.createPost(topic2.getPath(), 
                                                    null,
                                                    "title",
                                                    postMessage,
                                                    postKey2,
                                                    null,
                                                    null);

        discussionService.createPost(topic1Project2.getPath(),
                                     null,
                                     "title",
                                     postMessage,
                                     postKey1Project2,
                                     null,
                                     null);

        discussionService.createPost(topic2Project2.getPath(),
                                     null,
                                     "title",
                                     postMessage,
                                     postKey2Project2,
                                     null,
                                     null);

        waitForEmptySearchQueue();

        // The combined filter carries the search string and adds a content filter on the same
        // word.
        FilterAndCombiner filters = new FilterAndCombiner(searchStr, true, false, false);
        filters.add(SearchFilter.newSearchFilter(PostListFilter.CONTENT, searchStr, false));

        // Searching project 1 as mUser must give exactly post1 and post2. Replies in project 2
        // fall outside the project path.
        PostList postList = mDiscussionService.listPosts(projectDO1.getPath(),
                filters, true, true, false);
        // Only the id column is requested, and the iterator reads it back through getKey.
        postList.setColumnNames(new String[]{"id"});
        DataListIterator postListIterator = postList.getListIterator();

        assertEquals("Check post count", 2, postList.getRowCount());
        
        // Every hit must be one of the two project-1 replies, and anything else fails the test.
        while ( postListIterator.next() ) {
            String id = postListIterator.getKey("id").getGuid();
            
            if ( !post1.getId().getGuid().equals(id) && !post2.getId().getGuid().equals(id) ) {
                fail("post search didn't return the correct documents");
            }
        }
        
        // A new user whose only access in project 1 comes from a role that grants discussion_view
        // on forum1's folder.
        UserDO      userDO  = createTestUser("disc");
        RoleDO      roleDO  = mRbacService.createRole("forum 1 permission",
                                                     projectDO1.getPath(), "description");

        mRbacService.addCluster(roleDO.key(), "discussion_view",
                                new Resource("forum", forum1.getPath().getFolderPathString()));
        
        addUser(userDO.getUsername(), roleDO.key(),    projectDO1.getPath());

        mAuthenticationService.setCurrentUser(userDO);

        postList = mDiscussionService.listPosts(projectDO1.getPath(),
                filters, true, true, false);
        postList.setColumnNames(new String[]{"id"});
        postListIterator = postList.getListIterator();

        // This user gets one hit, post1. forum2's reply is left out because forum2 is not among
        // the role's resources.
        assertEquals("Check posts count", 1, postList.getRowCount());
        
        postListIterator.next();

        String id = postListIterator.getKey("id").getGuid();
        
        assertEquals("Wrong result for search", post1.getId().getGuid(), id);
    }
}
