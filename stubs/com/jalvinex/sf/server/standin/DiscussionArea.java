/*
 * Keeps forums, topics and posts as objects of the shared Store, each method working under the
 * Store's lock, and finds forums by scanning every stored object for a matching path or for a
 * project and list name. createTopic stores the topic and then its first post through createPost,
 * which marks a post pending only in an "MF" forum when the caller's user id is in neither that
 * forum's moderator set nor its trusted set, both keyed by forum id. approvePost and
 * rejectPostWithComment accept only a pending post. Post readers hand back copies made by
 * Store.copy. Subscriptions are held as strings of the user name, a space and the object id.
 */
package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.PostDO;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.PostRow;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ForumKey;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TopicKey;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Discussions of the stand-in: forums (folders of a project's "discussion" folder, each with a
 * list name or, with no mailing list, none), topics (folders of a forum, named by their id) and
 * posts (items of a topic). In a forum of the type "MF" (moderated) the posts of users who are
 * neither moderators nor trusted wait (status "pending") until a moderator approves or rejects
 * them; the others are "approved". Users monitor objects (subscriptions).
 */
public class DiscussionArea {
    static final String MODERATED = "MF", APPROVED = "approved", PENDING = "pending", REJECTED = "rejected";

    private final Store mStore;

    private final SfMainArea mSfMain;

    /** User ids of the moderators and of the trusted users, by forum id. */
    private final Map<String, Set<String>> mModerators = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> mTrusted = new HashMap<String, Set<String>>();

    /** Subscriptions: user name and object id. */
    private final Set<String> mMonitors = new HashSet<String>();

    DiscussionArea(Store store, SfMainArea sfMain) {
        mStore = store;
        mSfMain = sfMain;
    }

    private <T> T object(ObjectKey key, Class<T> type) throws NoSuchObjectException {
        ObjectDO object = key == null ? null : mStore.mObjects.get(key.getGuid());
        if (!type.isInstance(object)) {
            throw new NoSuchObjectException(String.valueOf(key));
        }
        return type.cast(object);
    }

    private ForumDO forum(Path path) {
        for (ObjectDO object : mStore.mObjects.values()) {
            if (object instanceof ForumDO && ((ForumDO) object).getPath().equals(path)) {
                return (ForumDO) object;
            }
        }
        return null;
    }

    public ForumDO createForum(ProjectPath projectPath, String forumName, String listName, String title,
            String description, boolean listEnabled, String prefix, String footer, String forumType,
            UserSessionKey... sessionKey) {
        synchronized (mStore) {
            ProjectDO project = mSfMain.project(projectPath);
            if (project == null || (listName != null && getForumData(projectPath, listName) != null)) {
                throw new IllegalArgumentException("No project " + projectPath + " or list " + listName + " taken");
            }
            ForumDO forum = new ForumDO();
            forum.setId(new ForumKey(mStore.newId(ForumType.getType())));
            forum.setProjectId(project.key());
            forum.setPath(new FolderPath(new FolderPath(projectPath, "discussion"), forumName));
            forum.setTitle(title);
            forum.setDescription(description);
            forum.setListName(listName);
            forum.setListEnabled(listEnabled);
            forum.setPrefix(prefix);
            forum.setFooter(footer);
            forum.setForumType(forumType);
            return mStore.add(forum, forum.getPath(), mStore.caller(sessionKey));
        }
    }

    /**
     * The project's forum with the list name, or null.
     */
    public ForumDO getForumData(ProjectPath projectPath, String listName, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof ForumDO && ((ForumDO) object).getPath().getProjectPath().equals(projectPath)
                        && listName.equals(((ForumDO) object).getListName())) {
                    return (ForumDO) object;
                }
            }
            return null;
        }
    }

    public ForumDO getForumData(Path path, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            ForumDO forum = forum(path);
            if (forum == null) {
                throw new IllegalArgumentException("No such forum: " + path);
            }
            return forum;
        }
    }

    public TopicDO createTopic(FolderPath forumPath, String messageId, String title, String message,
            StoredFileDO[] files, String cc, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            ForumDO forum = getForumData(forumPath);
            TopicDO topic = new TopicDO();
            topic.setId(new TopicKey(mStore.newId(TopicType.getType())));
            topic.setParentFolderId(forum.key());
            topic.setProjectId(forum.getProjectId());
            topic.setPath(new FolderPath(forumPath, topic.getId().getGuid()));

            topic.setTitle(title);
            mStore.add(topic, new FolderPath(forumPath, topic.getId().getGuid()), mStore.caller(sessionKey));
            createPost(new FolderPath(forumPath, topic.getId().getGuid()), messageId, title, message, null, files, cc,
                    sessionKey);
            return topic;
        }
    }

    /**
     * A post in the topic (the folder of its posts), replying to the given post, with the stored
     * files attached.
     */
    public PostDO createPost(Path topicPath, String messageId, String title, String message, PostKey replyTo,
            StoredFileDO[] files, String cc, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            FolderPath topicFolder = topicFolder(topicPath);
            ForumDO forum = getForumData(topicFolder.getParentFolderPath());
            TopicDO topic = (TopicDO) mStore.mObjects.get(topicFolder.getFolderName());
            String username = mStore.caller(sessionKey);
            UserDO user = mStore.user(username);
            PostDO post = new PostDO();
            post.setId(new PostKey(mStore.newId(PostType.getType())));
            post.setFolderId(topic.key());
            post.setProjectId(forum.getProjectId());
            post.setPath(new ItemPath(topicFolder, post.getId().getGuid()));
            post.setTitle(title);
            post.setContent(message);
            post.setMessageId(messageId);
            post.setReplyToId(replyTo);
            post.setForumTitle(forum.getTitle());
            String forumId = forum.getId().getGuid();
            boolean waits = MODERATED.equals(forum.getForumType())
                    && !ids(mModerators, forumId).contains(user.getId().getGuid())
                    && !ids(mTrusted, forumId).contains(user.getId().getGuid());
            post.setStatus(waits ? PENDING : APPROVED);
            mStore.add(post, post.getPath(), username);
            mStore.attach(post, files, username);
            topic.setLastPostId(post.key());
            topic.setLastPostBy(username);
            topic.setLastPostDate(new Date());
            return Store.copy(post);
        }
    }

    /**
     * The folder of a topic's posts, from the topic's path or that folder's.
     */
    private static FolderPath topicFolder(Path topicPath) {
        return topicPath instanceof ItemPath
                ? new FolderPath(((ItemPath) topicPath).getFolderPath(), ((ItemPath) topicPath).getItemName())
                : (FolderPath) topicPath;
    }

    public PostDO getPostData(PostKey postKey, UserSessionKey... sessionKey) throws NoSuchObjectException {
        synchronized (mStore) {
            return Store.copy(object(postKey, PostDO.class));
        }
    }

    /**
     * The post of the forum with the mail's Message-ID, or null.
     */
    public PostDO getPostDataFromMessageId(String messageId, String forumId, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof PostDO && messageId.equals(((PostDO) object).getMessageId())
                        && forumId.equals(forum(((PostDO) object).getPath().getFolderPath().getParentFolderPath()).getId().getGuid())) {
                    return Store.copy((PostDO) object);
                }
            }
            return null;
        }
    }

    /**
     * The posts of the topic that are not rejected, oldest first.
     */
    public PostList listPosts(Path topicPath, String filter, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            PostList list = new PostList();
            for (ObjectDO object : mStore.mObjects.values()) {
                PostDO post = object instanceof PostDO ? (PostDO) object : null;
                if (post != null && post.getPath().getFolderPath().equals(topicFolder(topicPath)) && !REJECTED.equals(post.getStatus())) {
                    PostRow row = new PostRow();
                    row.setId(post.key());
                    row.setReplyToId(post.getReplyToId());
                    row.setTitle(post.getTitle());
                    row.setContent(post.getContent());
                    row.setStatus(post.getStatus());
                    row.setTopicId((TopicKey) post.getFolderId());
                    row.setForumTitle(post.getForumTitle());
                    row.setCreatedByUserName(post.getCreatedBy());
                    row.setCreatedByFullName(mStore.user(post.getCreatedBy()).getFullName());
                    row.setCreatedDate(post.getCreatedDate());
                    list.add(row);
                }
            }
            return list;
        }
    }

    // ---------------------------------------------------------------- moderation

    private static Set<String> ids(Map<String, Set<String>> idsByForum, String forumId) {
        return idsByForum.computeIfAbsent(forumId, k -> new HashSet<String>());
    }

    public void createModerator(String forumId, String userId, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            ids(mModerators, forumId).add(userId);
        }
    }

    public boolean isModerator(String userId, String forumId, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            return ids(mModerators, forumId).contains(userId);
        }
    }

    public void createTrustedUser(String forumId, String userId, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            ids(mTrusted, forumId).add(userId);
        }
    }

    private PostDO pending(ItemPath postPath) {
        PostDO post = (PostDO) mStore.mObjects.get(postPath.getItemName());
        if (post == null || !PENDING.equals(post.getStatus())) {
            throw new IllegalArgumentException("No post waits for moderation at " + postPath);
        }
        return post;
    }

    public void approvePost(ItemPath postPath, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            PostDO post = pending(postPath);
            post.setStatus(APPROVED);
            mStore.touch(post, mStore.caller(sessionKey));
        }
    }

    /**
     * Rejects the post; the moderator's comment is kept as a comment on it.
     */
    public void rejectPostWithComment(ItemPath postPath, String comment, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            PostDO post = pending(postPath);
            post.setStatus(REJECTED);
            String username = mStore.caller(sessionKey);
            mStore.touch(post, username);
            mStore.comment(post, comment, username);
        }
    }

    // ---------------------------------------------------------------- monitoring

    public void createMonitoringSubscription(Path path, ObjectKey objectKey, String username,
            UserSessionKey... sessionKey) throws InvalidUsernameException {
        synchronized (mStore) {
            if (mStore.user(username) == null) {
                throw new InvalidUsernameException(username);
            }
            mMonitors.add(username + " " + objectKey.getGuid());
        }
    }

    public void deleteMonitoringSubscription(Path path, String username, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            for (Map.Entry<String, Path> object : mStore.mPaths.entrySet()) {
                if (object.getValue().equals(path)) {
                    mMonitors.remove(username + " " + object.getKey());
                }
            }
        }
    }

    public boolean isObjectMonitoredByUser(String username, Path path, ObjectKey objectKey,
            UserSessionKey... sessionKey) {
        synchronized (mStore) {
            return mMonitors.contains(username + " " + objectKey.getGuid());
        }
    }
}
