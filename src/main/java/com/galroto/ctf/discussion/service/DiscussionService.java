/*
 * Declares the discussion operations on forums, topics and posts, plus moderation, trusted users
 * and approval of posts. Every method ends in a varargs UserSessionKey, so a caller may pass no
 * key at all, and the method then receives an empty array. Objects are addressed by the server
 * path and key types: FolderPath for forums and topics, ItemPath for single posts, ProjectPath for
 * project-wide lists. Several operations are overloaded, among them createForum, getForumData,
 * getPostData and listPosts, and the overloads differ in how the target is named and in which
 * checked exceptions they declare.
 */
package com.galroto.ctf.discussion.service;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.discussion.CannotDeleteFirstPostException;
import com.jalvinex.sf.server.services.discussion.DuplicateListNameException;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.ForumList;
import com.jalvinex.sf.server.services.discussion.ForumSummaryDO;
import com.jalvinex.sf.server.services.discussion.ForumSummaryList;
import com.jalvinex.sf.server.services.discussion.InvalidListNameException;
import com.jalvinex.sf.server.services.discussion.InvalidMessageIdException;
import com.jalvinex.sf.server.services.discussion.MimePartList;
import com.jalvinex.sf.server.services.discussion.PendingPostStatusException;
import com.jalvinex.sf.server.services.discussion.PostDO;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.PostRejectContentException;
import com.jalvinex.sf.server.services.discussion.PostRejectHeaderException;
import com.jalvinex.sf.server.services.discussion.PostRuleRejectException;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.discussion.TopicSummaryList;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TopicKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;

/**
 * Discussion forums, topics and posts.
 */
public interface DiscussionService {

    /**
     * Takes the post by ItemPath, as rejectPost and rejectPostWithComment do. No checked exception
     * is declared, so any failure reaches the caller as an unchecked exception.
     */
    void approvePost(ItemPath path, UserSessionKey... sessionKey);

    void copyApplicationFolders(ProjectKey projectKey, ProjectKey arg1, UserSessionKey... sessionKey);

    /**
     * Short form of createForum. Of the two overloads, this is the one that declares
     * DuplicateListNameException and InvalidListNameException, so callers must handle these
     * list-name errors here but not with the longer form.
     */
    ForumDO createForum(ProjectPath testProjectPath, String newListName, String listName, String forumTitle, String desc, boolean flag, String prefix, String footer, String forumType, UserSessionKey... sessionKey)
            throws DuplicateListNameException, InvalidListNameException;

    /**
     * Long form that adds privacy, a reply-to string, a message size, three int settings for email
     * posting, email monitoring and web posting, and a second forum type string; it declares no
     * checked exceptions.
     */
    ForumDO createForum(ProjectPath projectPath, String newListName, String listName, String title, String desc, boolean flag, String prefix, String footer, String forumType, boolean isPrivate, String replyTo, int messageSize, int emailPosting, int emailMonitoring, int webPosting, String forumType2, UserSessionKey... sessionKey);

    /**
     * Declares the same three checked exceptions as createTrustedUser: invalid user name, missing
     * object and denied permission.
     */
    void createModerator(String footer, String userId, UserSessionKey... sessionKey)
            throws InvalidUsernameException, NoSuchObjectException, PermissionDeniedException;

    /**
     * Attachments come as an array of stored files and cc as one string. The six declared
     * exceptions let a caller tell apart a missing target, a bad message id, a pending post status
     * and rejection by content, header or rule.
     */
    PostDO createPost(Path path, String messageId, String replyTitle, String postMessage, PostKey postKey, StoredFileDO[] attachmentFiles, String cc, UserSessionKey... sessionKey)
            throws NoSuchObjectException, InvalidMessageIdException, PendingPostStatusException, PostRejectContentException, PostRejectHeaderException, PostRuleRejectException;

    /**
     * Unlike createPost, takes a FolderPath and declares ObjectAlreadyExistsException and
     * InvalidNameException, so a name clash or an invalid name comes back as a checked error.
     */
    TopicDO createTopic(FolderPath path, String topicMessageId, String title, String message, StoredFileDO[] attachmentFiles, String cc, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, PermissionDeniedException, InvalidNameException, InvalidMessageIdException, PostRejectContentException, PostRejectHeaderException, PostRuleRejectException;

    void createTrustedUser(String forumId, String userId, UserSessionKey... sessionKey)
            throws InvalidUsernameException, NoSuchObjectException, PermissionDeniedException;

    void deleteForum(FolderPath path, UserSessionKey... sessionKey);

    /**
     * Declares CannotDeleteFirstPostException, which callers must catch; deleteForum and
     * deleteTopic declare no checked exceptions.
     */
    void deletePost(ItemPath postPath, UserSessionKey... sessionKey)
            throws CannotDeleteFirstPostException;

    void deleteTopic(FolderPath path, UserSessionKey... sessionKey);

    /**
     * Addresses the forum by a generic Path; the overload below addresses it by project path plus
     * list name.
     */
    ForumDO getForumData(Path path, UserSessionKey... sessionKey);

    ForumDO getForumData(ProjectPath testProjectPath, String newListName, UserSessionKey... sessionKey);

    ForumSummaryDO getForumSummaryData(FolderPath path, UserSessionKey... sessionKey);

    /**
     * Lookup by PostKey declares NoSuchObjectException and PermissionDeniedException, while the
     * ItemPath overload below declares none, so the two report a missing post differently.
     */
    PostDO getPostData(PostKey lastPostId, UserSessionKey... sessionKey)
            throws NoSuchObjectException, PermissionDeniedException;

    PostDO getPostData(ItemPath postPath, UserSessionKey... sessionKey);

    /**
     * Finds a post from a mail id string instead of a key or path.
     */
    PostDO getPostDataFromMessageId(String mailId, String forumType, UserSessionKey... sessionKey);

    TopicDO getTopicData(FolderPath path, UserSessionKey... sessionKey);

    UserDO[] getUserDataForTrustedUsers(String userId, boolean flag, UserSessionKey... sessionKey);

    /**
     * Takes a TopicKey; no other method here addresses a topic by key rather than by FolderPath.
     */
    void incrementTopicViewCount(TopicKey id, UserSessionKey... sessionKey);

    /**
     * Returns a boolean but may instead throw for an invalid user name or denied permission, so a
     * false result and an exception are separate outcomes.
     */
    boolean isModerator(String userId, String forumId, UserSessionKey... sessionKey)
            throws InvalidUsernameException, PermissionDeniedException;

    PostList listApprovalMails(ProjectPath path, String newListName, String listName, String forumTitle, UserSessionKey... sessionKey);

    ForumSummaryList listForumSummary(ProjectPath testProjectPath, String newListName, UserSessionKey... sessionKey);

    ForumList listForums(ProjectPath testProjectPath, String newListName, UserSessionKey... sessionKey);

    MimePartList listMimeParts(ObjectKey lastPostId, UserSessionKey... sessionKey);

    /**
     * Three listPosts overloads: this one returns a PostList by path and message id and declares
     * permission and search-syntax exceptions, the next returns a List with no element type, and
     * the last returns a PostList filtered by a FilterAndCombiner.
     */
    PostList listPosts(Path path, String messageId, UserSessionKey... sessionKey)
            throws PermissionDeniedException, RBACPermissionDeniedException, SearchQuerySyntaxException;

    List listPosts(ProjectPath path, String newListName, boolean flag, boolean arg3, UserSessionKey... sessionKey);

    PostList listPosts(ProjectPath path, FilterAndCombiner filters, boolean flag, boolean arg3, boolean arg4, UserSessionKey... sessionKey);

    TopicSummaryList listTopicSummary(FolderPath path, String topicMessageId, UserSessionKey... sessionKey);

    void rejectPost(ItemPath path, UserSessionKey... sessionKey);

    void rejectPostWithComment(ItemPath path, String forumType, UserSessionKey... sessionKey);

    /**
     * Takes a whole ForumDO to write back; it declares the same two list-name exceptions as the
     * short createForum.
     */
    void setForumData(ForumDO fetchedDO, UserSessionKey... sessionKey)
            throws DuplicateListNameException, InvalidListNameException;

    /**
     * Takes an array of user names for one forum in a single call, where createModerator takes one
     * user id; it declares only PermissionDeniedException.
     */
    void updateModerators(String[] userNames, String forumId, UserSessionKey... sessionKey)
            throws PermissionDeniedException;

}
