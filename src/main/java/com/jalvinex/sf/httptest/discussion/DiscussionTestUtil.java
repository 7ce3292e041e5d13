/*
 * Test helper that drives the discussion service for HTTP tests: it creates forums, topics, posts,
 * moderators and trusted users, and switches the configured forum and post editors to plain text
 * and back. Most methods fetch the discussion service and the current session key from
 * HttpTestUtil and pass the key as a one-element array. Checked service failures are mostly
 * rethrown as unchecked SfSystemException, but a post-rule rejection returns null, so callers must
 * null-check. The editor methods share static state, so setConfigEditor must run before
 * setOriginalConfigEditor.
 */
package com.jalvinex.sf.httptest.discussion;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.discussion.DiscussionConstants;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.InvalidMessageIdException;
import com.jalvinex.sf.server.services.discussion.PendingPostStatusException;
import com.jalvinex.sf.server.services.discussion.PostDO;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.PostRejectContentException;
import com.jalvinex.sf.server.services.discussion.PostRejectHeaderException;
import com.jalvinex.sf.server.services.discussion.PostRow;
import com.jalvinex.sf.server.services.discussion.PostRuleRejectException;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.DiscussionApplication;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.SfNameHandler;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Iterator;

/**
 * All members are static; the only state is the saved editor values and the shared configuration
 * object.
 */
public class DiscussionTestUtil {

    /**
     * Filled only by setConfigEditor (through its setter); it stays null until then, and
     * setOriginalConfigEditor would then pass null back to the configuration.
     */
    private static String smOrigForumEditor;
    private static String smOrigPostEditor;

    /**
     * Loaded once, when the class is initialized, and then changed in place by both editor
     * methods; the configuration is not read again afterwards.
     */
    private static ConfigurationDO smConfigData = SfMainTestUtil.getConfiguration();

    /**
     * Uses a generated name with the prefix "Forum" as the title.
     */
    public static ForumDO createForum(ProjectPath projectPath) throws Exception {

        return createForum(projectPath, HttpTestUtil.generateName("Forum"));
    }

    public static ForumDO createForum(ProjectPath projectPath, String title)
            throws Exception {

        // A null footer is passed on unchanged to the service.
        return createForum(projectPath, title, null);
    }

    public static ForumDO createForum(ProjectPath projectPath, String title, String footer)
            throws Exception {

        // Supplies "UF" as the default forum type.
        return createForum(projectPath, "UF",
                title, footer);
    }

    public static ForumDO createForum(ProjectPath projectPath, String forumType, String title,
            String footer) throws Exception {

        // Defaults: no prefix, not private, reply-to "REPLYTOLIST" and message size 0. Email
        // posting and web posting take the FORUM_POSTERS constant, and email monitoring takes
        // FORUM_VIEWERS.
        return createForum(projectPath, forumType, title, footer, null, false,
                "REPLYTOLIST", 0,
                DiscussionConstants.FORUM_POSTERS.intValue(),
                DiscussionConstants.FORUM_VIEWERS.intValue(),
                DiscussionConstants.FORUM_POSTERS.intValue());
    }

    public static ForumDO createForum(ProjectPath projectPath, String forumType, String title,
            String footer, String prefix, boolean isPrivate, String replyTo, int messageSize,
            int emailPosting, int emailMonitoring, int webPosting) throws Exception {

        ForumDO forumData;

        DiscussionService discussion = HttpTestUtil.getDiscussionService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        // Resolves the project's discussion folder to its key, because the unique-name lookup
        // below needs the key rather than the path.
        FolderPath forumRoot = DiscussionApplication.getApplicationFolder(projectPath);
        FolderKey forumRootId = getCoreService().getFolderKey(forumRoot,
                new UserSessionKey[] { sessionKey });

        String description = "Created via API on: " + HttpTestUtil.getTimeStamp()
                + " as a part of HttpTest";
        // The title is first turned into a valid name. If that yields null, the uniqueness step is
        // skipped and null goes to the service as the name.
        String name = SfNameHandler.convertToValidSfName(title);
        if (name != null) {
            // Asks the core service for a name under the forum root that does not clash with an
            // existing folder, so repeated runs can reuse one title.
            name = getCoreService().makeUniqueFolderName(forumRootId, name,
                    new UserSessionKey[] { sessionKey });
        }

        // Title and description go through createInputString, while prefix and footer are passed
        // raw. The literal "NO" is a fixed argument for every forum made here.
        forumData = discussion.createForum(projectPath, name, null, HttpTestUtil
                .createInputString(title), HttpTestUtil.createInputString(description), false,
                prefix, footer, forumType, isPrivate, replyTo, messageSize, emailPosting,
                emailMonitoring, webPosting, "NO",
                new UserSessionKey[] { sessionKey });

        return forumData;
    }

    public static TopicDO createTopic(ForumDO forumDO) {

        String content = "Created via API on: " + HttpTestUtil.getTimeStamp()
                + " as a part of HttpTest";

        // The generated title and content go through createInputString here, and the
        // three-argument overload applies it again, so both values are processed twice.
        return createTopic(forumDO, HttpTestUtil.createInputString(HttpTestUtil
                .generateName("Topic")), HttpTestUtil.createInputString(content));
    }

    public static TopicDO createTopic(ForumDO forumDO, String title, String content) {

        try {
            TopicDO topicData;

            DiscussionService discussion = HttpTestUtil.getDiscussionService();
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

            // Only the title and content are supplied; the other optional arguments are null.
            topicData = discussion.createTopic(forumDO.getPath(), null, HttpTestUtil
                    .createInputString(title), HttpTestUtil.createInputString(content), null,
                    null, new UserSessionKey[] { sessionKey });
            return topicData;

        } catch (ObjectAlreadyExistsException e) {
            // Every checked failure except a rule rejection becomes unchecked, so this method
            // declares no checked exceptions.
            throw new SfSystemException(e);
        } catch (InvalidNameException e) {
            throw new SfSystemException(e);
        } catch (InvalidMessageIdException e) {
            throw new SfSystemException(e);
        } catch (PostRuleRejectException e) {
            // in case cannot start topic
            return null;
        } catch (PostRejectContentException e) {
            throw new SfSystemException(e);
        } catch (PostRejectHeaderException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates numTopics topics as userName. The current user is switched before the session key is
     * read and is not switched back, so later calls in the test run as that user.
     */
    public static TopicDO[] createPendingTopics(ForumDO forumDO, String userName, int numTopics) {

        try {
            DiscussionService discussion = HttpTestUtil.getDiscussionService();

            HttpTestUtil.setCurrentUser(userName);
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

            // A numTopics of zero returns an empty array, though the user switch still happens; a
            // negative count throws NegativeArraySizeException.
            TopicDO[] pendingTopics = new TopicDO[numTopics];

            for (int i = 0; i < numTopics; i++) {
                // The loop index keeps titles distinct. For example, numTopics 3 gives
                // "Test-Topic-Moderation0" to "Test-Topic-Moderation2", with contents ending in
                // the same digits.
                pendingTopics[i] = discussion.createTopic(forumDO.getPath(), null,
                        HttpTestUtil.createInputString("Test-Topic-Moderation" + i), HttpTestUtil
                                .createInputString("Test-Content-Moderated Forum" + i), null,
                        null, new UserSessionKey[] { sessionKey });
            }
            // If a rule rejection hits partway through, the whole result is null, and topics
            // already created stay in the forum.
            return pendingTopics;

        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidNameException e) {
            throw new SfSystemException(e);
        } catch (InvalidMessageIdException e) {
            throw new SfSystemException(e);
        } catch (PostRuleRejectException e) {
            // in case cannot start topic
            return null;
        } catch (PostRejectContentException e) {
            throw new SfSystemException(e);
        } catch (PostRejectHeaderException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * A top-level post gets a fresh generated title; a reply reuses its parent's title.
     */
    public static PostDO createPost(TopicDO topicData, PostDO parentPostData, int postLength)
            throws PermissionDeniedException {

        String title;
        if (parentPostData == null) {
            title = HttpTestUtil.createInputString(HttpTestUtil.generateName("Test Post"));
        } else {
            title = parentPostData.getTitle();
        }

        return createPost(topicData, parentPostData, title, postLength);
    }

    public static PostDO createPost(TopicDO topicData, PostDO parentPostData, String title,
            int postLength) throws PermissionDeniedException {

        PostDO responsePostData;

        DiscussionService discussion = HttpTestUtil.getDiscussionService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        PostKey parentKey;
        // With no parent, the new post replies to the topic's last post. The content-based
        // overload below passes a null parent key in that case instead.
        if (parentPostData == null) {
            parentKey = topicData.getLastPostId();
        } else {
            parentKey = parentPostData.key();
        }

        try {
            // The body is a random string of postLength characters, passed through
            // createInputString.
            responsePostData = discussion.createPost(topicData.getPath(), null, title,
                    HttpTestUtil.createInputString(HttpTestUtil.generateRandomString(postLength)),
                    parentKey, null, null, new UserSessionKey[] { sessionKey });
            return responsePostData;

        } catch (NoSuchObjectException e) {
            // NoSuchObjectException, InvalidMessageIdException, PendingPostStatusException and
            // content or header rejections are wrapped; PermissionDeniedException passes straight
            // through, as declared.
            throw new SfSystemException(e);
        } catch (InvalidMessageIdException e) {
            throw new SfSystemException(e);
        } catch (PendingPostStatusException e) {
            throw new SfSystemException(e);
        } catch (PostRuleRejectException e) {
            // in case cannot reply
            return null;
        } catch (PostRejectContentException e) {
            // in case cannot reply
            throw new SfSystemException(e);
        } catch (PostRejectHeaderException e) {
            // in case cannot reply
            throw new SfSystemException(e);
        }
    }

    /**
     * Unlike the length-based overload, postContent is sent exactly as given, without
     * createInputString. When parentPostData is null the parent key stays null, rather than
     * pointing to the topic's last post.
     */
    public static PostDO createPost(TopicDO topicData, PostDO parentPostData, String postContent)
            throws PermissionDeniedException {

        PostDO responsePostData;
        String title;

        DiscussionService discussion = HttpTestUtil.getDiscussionService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        PostKey parentKey = null;

        if (parentPostData == null) {
            title = HttpTestUtil.createInputString(HttpTestUtil.generateName("Test Post"));
        } else {
            title = parentPostData.getTitle();
            parentKey = parentPostData.key();
        }

        try {
            responsePostData = discussion.createPost(topicData.getPath(), null, title, postContent,
                    parentKey, null, null, new UserSessionKey[] { sessionKey });
            return responsePostData;
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (InvalidMessageIdException e) {
            throw new SfSystemException(e);
        } catch (PendingPostStatusException e) {
            throw new SfSystemException(e);
        } catch (PostRuleRejectException e) {
            // in case cannot reply
            return null;
        } catch (PostRejectContentException e) {
            // in case cannot reply
            throw new SfSystemException(e);
        } catch (PostRejectHeaderException e) {
            // in case cannot reply
            throw new SfSystemException(e);
        }
    }

    public static PostDO getInitialPost(TopicDO topicData) {

        PostDO postData;

        DiscussionService discussion = HttpTestUtil.getDiscussionService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        PostList postList;
        try {
            // Lists every post of the topic with a null second argument; failures to list are
            // wrapped as unchecked.
            postList = discussion.listPosts(topicData.getPath(), null,
                    new UserSessionKey[] { sessionKey });
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (SearchQuerySyntaxException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }

        PostKey initialPostId = null;
        // The earliest post wins. Starting from the current time means posts stamped at or after
        // now are never chosen. Because the test is strictly less-than, on a tie the first post in
        // iteration order is kept: for posts at 100 and 100, the first stays.
        long initDate = System.currentTimeMillis();

        // the post with the earliest creation date is the initial one
        Iterator iterator = postList.iterator();
        while (iterator.hasNext()) {
            PostRow pr = (PostRow) iterator.next();
            if (pr.getCreatedDate().getTime() < initDate) {
                initDate = pr.getCreatedDate().getTime();
                initialPostId = pr.getId();
            }
        }

        // An empty list, or only future-dated posts, leaves the id null and the method returns
        // null without a second service call.
        if (initialPostId != null) {
            try {
                // The list rows carry only summary fields, so the full post is fetched by its id.
                postData = discussion.getPostData(initialPostId,
                        new UserSessionKey[] { sessionKey });
            } catch (NoSuchObjectException e) {
                throw new SfSystemException(e);
            } catch (PermissionDeniedException e) {
                throw new SfSystemException(e);
            }

            return postData;
        }

        return null;
    }

    /**
     * The service takes the user's GUID, so the user name is first resolved through the user
     * service. An unknown name becomes an SfSystemException.
     */
    public static boolean isModerator(String userName, String forumId) {

        DiscussionService discussion = HttpTestUtil.getDiscussionService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        try {
            String userId = HttpTestUtil.getUserService().getUserData(userName,
                    new UserSessionKey[] { sessionKey }).getId().getGuid();
            return discussion
                    .isModerator(userId, forumId, new UserSessionKey[] { sessionKey });
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    public static void addModerator(String userName, String forumId) {

        DiscussionService discussion = HttpTestUtil.getDiscussionService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        try {
            String userId = HttpTestUtil.getUserService().getUserData(userName,
                    new UserSessionKey[] { sessionKey }).getId().getGuid();
            // Adds one moderator by GUID; an unknown forum or user surfaces as a wrapped
            // NoSuchObjectException.
            discussion.createModerator(forumId, userId, new UserSessionKey[] { sessionKey });
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException ne) {
            throw new SfSystemException(ne);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }

    }

    /**
     * Passes the user names straight to the service without resolving GUIDs, unlike addModerator.
     */
    public static void updateModerators(String[] userNames, String forumId) {

        DiscussionService discussion = HttpTestUtil.getDiscussionService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        try {
            discussion.updateModerators(userNames, forumId, new UserSessionKey[] { sessionKey });
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }

    }

    public static void addTrustedUser(String userName, String forumId) {

        DiscussionService discussion = HttpTestUtil.getDiscussionService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        try {
            // Same name-to-GUID lookup as addModerator, followed by the trusted-user call.
            String userId = HttpTestUtil.getUserService().getUserData(userName,
                    new UserSessionKey[] { sessionKey }).getId().getGuid();
            discussion.createTrustedUser(forumId, userId, new UserSessionKey[] { sessionKey });
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException ne) {
            throw new SfSystemException(ne);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Delegates to the test-support service with the current session; NoSuchObjectException is
     * left to the caller.
     */
    public static void setItemDataDate(ItemDO itemData) throws NoSuchObjectException {

        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        testSupport.setItemDataDate(itemData, new UserSessionKey[] { HttpTestUtil
                .getSessionKey() });
    }

    /**
     * Wraps the raw id string in a PostKey. A missing post propagates as NoSuchObjectException,
     * while a permission failure becomes unchecked.
     */
    public static PostDO getPostById(String postId) throws NoSuchObjectException {

        PostDO postData;

        DiscussionService discussion = HttpTestUtil.getDiscussionService();

        try {
            PostKey postKey = new PostKey(postId);
            postData = discussion.getPostData(postKey, new UserSessionKey[] { HttpTestUtil
                    .getSessionKey() });

            return postData;
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    public static String getOrigForumEditor() {
        return smOrigForumEditor;
    }

    public static void setOrigForumEditor(String configForumEditor) {
        smOrigForumEditor = configForumEditor;
    }

    public static String getOrigPostEditor() {
        return smOrigPostEditor;
    }

    public static void setOrigPostEditor(String configPostEditor) {
        smOrigPostEditor = configPostEditor;
    }

    /**
     * Save the current editors first, then force both to "PlainText" and push the whole
     * configuration. Calling it twice overwrites the saved values with "PlainText", so the later
     * restore would not bring back the original editors.
     */
    public static void setConfigEditor() {

        setOrigForumEditor(smConfigData.getDiscussionForumEditor());
        setOrigPostEditor(smConfigData.getDiscussionPostEditor());

        smConfigData.setDiscussionForumEditor("PlainText");
        smConfigData.setDiscussionPostEditor("PlainText");

        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        // The edit to smConfigData has no effect on the server until this call sends the
        // configuration through the test-support service.
        testSupport.setConfiguration(smConfigData, new UserSessionKey[] { HttpTestUtil
                .getSessionKey() });
    }

    /**
     * Writes back the values saved by setConfigEditor and pushes the configuration again, reusing
     * the same shared object.
     */
    public static void setOriginalConfigEditor() {

        smConfigData.setDiscussionForumEditor(getOrigForumEditor());
        smConfigData.setDiscussionPostEditor(getOrigPostEditor());

        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        testSupport.setConfiguration(smConfigData, new UserSessionKey[] { HttpTestUtil
                .getSessionKey() });
    }

    /**
     * Shortcut so the forum code reads the core service from HttpTestUtil in one place.
     */
    private static CoreService getCoreService() {

        return HttpTestUtil.getCoreService();
    }
}
