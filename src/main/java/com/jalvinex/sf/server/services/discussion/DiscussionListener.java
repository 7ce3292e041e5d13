package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.integration.SoapMailListener;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TopicType;

import java.util.List;

import org.apache.axis.encoding.Base64;

/**
 * The SOAP service that turns mail to a forum's list into posts, and handles the commands sent to
 * the list's addresses. A list is named &lt;list name&gt;-&lt;project name&gt; (the forum's list
 * name and the name of its project); its command addresses add -subscribe, -digest-subscribe,
 * -unsubscribe or -confirm-&lt;code&gt;. A post is named by its id, the moderation of a post by its
 * id and -accept, -reject or -allow. Subjects and texts of new posts come Base64 encoded.
 */
public class DiscussionListener extends SoapMailListener {

    private static final String CONFIRM = "-confirm-";

    private static final String[] SUBSCRIPTION_SUFFIXES = {"-unsubscribe", "-digest-subscribe", "-subscribe"};

    private static final String COMMENT_START = "%%% Start Comment", COMMENT_END = "%%% End Comment";

    public boolean isPostableList(String secret, String email, String listName) {
        checkSharedSecret(secret);
        ForumDO forum = forum(listName);
        return forum != null && userWithPermission(email, forum.key(), ForumType.CATEGORY_CREATE.CREATE_TOPIC) != null;
    }

    public boolean isPostableReply(String secret, String email, String postId) {
        checkSharedSecret(secret);
        return post(postId) != null && userWithPermission(email, new PostKey(postId), TopicType.CATEGORY_CREATE.CREATE_POST) != null;
    }

    /**
     * A new topic in the list's forum, or a reply to the post of the forum that the mail refers to.
     * A mail whose id the forum has already is not posted again.
     */
    public void createPost(String secret, String listName, String messageId, String[] referenceIds, String email,
            String subject, String content, List attachments, byte[] mimeMessage) throws Exception {
        checkSharedSecret(secret);
        ForumDO forum = forum(listName);
        if (forum == null) {
            throw new IllegalArgumentException("No such list: " + listName);
        }
        DiscussionService discussions = ServiceUtil.getDiscussionService();
        String forumId = forum.getId().getGuid();
        if (messageId != null && discussions.getPostDataFromMessageId(messageId, forumId) != null) {
            return;
        }
        for (String referenceId : referenceIds == null ? new String[0] : referenceIds) {
            PostDO post = discussions.getPostDataFromMessageId(referenceId, forumId);
            if (post != null) {
                reply(post, messageId, email, subject, content, attachments);
                return;
            }
        }
        String title = decode(subject);
        String text = decode(content);
        setCurrentUser(requireUser(email, forum.key(), ForumType.CATEGORY_CREATE.CREATE_TOPIC));
        try {
            discussions.createTopic(forum.getPath(), messageId, title, text, storeAttachments(attachments), null);
        } finally {
            clearUserContext();
        }
    }

    public void createPostWithReplyToPostId(String secret, String postId, String messageId, String[] referenceIds,
            String email, String subject, String content, List attachments, byte[] mimeMessage) throws Exception {
        checkSharedSecret(secret);
        PostDO post = post(postId);
        if (post == null) {
            throw new IllegalArgumentException("No such post: " + postId);
        }
        reply(post, messageId, email, subject, content, attachments);
    }

    private void reply(PostDO post, String messageId, String email, String subject, String content, List attachments)
            throws Exception {
        String title = decode(subject);
        String text = decode(content);
        setCurrentUser(requireUser(email, post.key(), TopicType.CATEGORY_CREATE.CREATE_POST));
        try {
            ServiceUtil.getDiscussionService().createPost(post.getPath().getFolderPath(), messageId, title, text,
                    post.key(), storeAttachments(attachments), null);
        } finally {
            clearUserContext();
        }
    }

    /**
     * Accepts, rejects (with the moderator's comment: the text between the comment marks, or else
     * the whole text) or allows (accepts, and trusts its author from now on) a post waiting for
     * moderation.
     *
     * @return false unless the address is one of a moderator of the post's forum
     */
    public boolean handleModeration(String secret, String email, String postId, String content, String action)
            throws Exception {
        checkSharedSecret(secret);
        PostDO post = post(postId);
        DiscussionService discussions = ServiceUtil.getDiscussionService();
        ForumDO forum = post == null ? null : discussions.getForumData(post.getPath().getFolderPath().getParentFolderPath());
        String moderator = null;
        for (User user : users(email)) {
            if (forum != null && moderator == null && discussions.isModerator(user.getId(), forum.getId().getGuid())) {
                moderator = user.getUsername();
            }
        }
        if (moderator == null) {
            return false;
        }
        setCurrentUser(moderator);
        try {
            if ("reject".equals(action)) {
                discussions.rejectPostWithComment(post.getPath(), comment(content));
            } else {
                discussions.approvePost(post.getPath());
                if ("allow".equals(action)) {
                    discussions.createTrustedUser(forum.getId().getGuid(),
                            ServiceUtil.getUserService().getUserPOJOUsingCache(post.getCreatedBy()).getId());
                }
            }
        } finally {
            clearUserContext();
        }
        return true;
    }

    public boolean hasSubscribed(String secret, String email, String address) throws Exception {
        checkSharedSecret(secret);
        ForumDO forum = forum(listOf(address));
        return forum != null && subscriber(email, forum) != null;
    }

    public boolean isViewableList(String secret, String email, String address) {
        checkSharedSecret(secret);
        ForumDO forum = forum(listOf(address));
        return forum != null && userWithPermission(email, forum.key(), ForumType.CATEGORY_VIEW.VIEW) != null;
    }

    /**
     * Subscribes the first user of the address who may view the list's forum to it, or
     * unsubscribes the first subscribed user of the address.
     *
     * @return whether there was such a user
     */
    public boolean addOrDelSubscription(String secret, String email, String address, boolean subscribe)
            throws Exception {
        checkSharedSecret(secret);
        ForumDO forum = forum(listOf(address));
        MonitoringService monitoring = ServiceUtil.getMonitoringService();
        String username = forum == null ? null : subscribe
                ? knownUserWithPermission(email, forum.key(), ForumType.CATEGORY_VIEW.VIEW) : subscriber(email, forum);
        if (username == null) {
            return false;
        }
        if (subscribe) {
            monitoring.createMonitoringSubscription(forum.getPath(), forum.getId(), username);
        } else {
            monitoring.deleteMonitoringSubscription(forum.getPath(), username);
        }
        return true;
    }

    /**
     * Confirms the subscription of the address to the list of the confirmation address: the first
     * user of the address who may view the list's forum is subscribed to it.
     */
    public boolean handleSubscriptionConfirm(String secret, String email, String address) throws Exception {
        return addOrDelSubscription(secret, email, address, true);
    }

    /**
     * @return the forum of the list named &lt;list name&gt;-&lt;project name&gt;, or null
     */
    private static ForumDO forum(String listName) {
        DiscussionService discussions = ServiceUtil.getDiscussionService();
        for (int i = listName.indexOf('-'); i > 0; i = listName.indexOf('-', i + 1)) {
            ForumDO forum = discussions.getForumData(new ProjectPath(ProjectPath.PROJECTS_BRANCH,
                    listName.substring(i + 1)), listName.substring(0, i));
            if (forum != null) {
                return forum;
            }
        }
        return null;
    }

    /**
     * @return the list of a command address
     */
    private static String listOf(String address) {
        if (address.contains(CONFIRM)) {
            return address.substring(0, address.indexOf(CONFIRM));
        }
        for (String suffix : SUBSCRIPTION_SUFFIXES) {
            if (address.endsWith(suffix)) {
                return address.substring(0, address.length() - suffix.length());
            }
        }
        return address;
    }

    private static PostDO post(String postId) {
        try {
            return ServiceUtil.getDiscussionService().getPostData(new PostKey(postId));
        } catch (NoSuchObjectException | IllegalArgumentException e) {
            return null;
        } catch (com.galroto.ctf.common.exceptions.PermissionDeniedException e) {
            throw new SecurityException(e);
        }
    }

    private static List<User> users(String email) {
        return NewServiceLookupUtil.getInstance().getNewUserService().listUsersByAnyEmail(email);
    }

    private static String subscriber(String email, ForumDO forum) throws Exception {
        for (User user : users(email)) {
            if (ServiceUtil.getMonitoringService().isObjectMonitoredByUser(user.getUsername(), forum.getPath(),
                    forum.getId())) {
                return user.getUsername();
            }
        }
        return null;
    }

    private static String comment(String content) {
        int start = content.indexOf(COMMENT_START);
        int end = content.indexOf(COMMENT_END);
        return start >= 0 && end > start ? content.substring(start + COMMENT_START.length(), end).trim() : content.trim();
    }

    private static String decode(String base64) {
        return new String(Base64.decode(base64));
    }
}
