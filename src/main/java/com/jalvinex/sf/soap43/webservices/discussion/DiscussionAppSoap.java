/*
 * Server side of the discussion SOAP service: each operation validates and records the session id,
 * turns the caller's id into a typed project, folder or item path, checks the needed permission,
 * calls the discussion service with the session key and marshals the returned object or list into
 * its SOAP type. Server errors (SfSystemException) are wrapped in SystemFault, while a few
 * specific exceptions become IllegalArgumentFault or SearchQuerySyntaxFault instead. The session
 * check runs first in every method, before any path lookup or getSessionKey call.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import java.util.List;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.discussion.CannotAttachPostToFirstPostException;
import com.jalvinex.sf.server.services.discussion.CannotAttachTopicAtThisDepthException;
import com.jalvinex.sf.server.services.discussion.CannotDeleteFirstPostException;
import com.jalvinex.sf.server.services.discussion.DetachedPost;
import com.jalvinex.sf.server.services.discussion.DetachedTopic;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.soap43.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.webservices.WebService;

/**
 * discussionApp SOAP web service
 *
 */
public class DiscussionAppSoap extends WebService implements IDiscussionAppSoap
{
    /**
     * Forums are listed per project, so the permission is checked against the project path rather
     * than a folder.
     */
    @Override
    public ForumSoapList getForumList(String sessionId, String projectId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            final ProjectPath projectPath = getProjectPath(projectId);
            checkProjectPermission(projectPath, ForumType.HOME_READ);
            // The service's raw List is marshaled into the SOAP list type through the shared
            // ForumSoapListMarshaler instance before returning.
            final List forumList = getDiscussion().getForumList(getSessionKey(), projectPath);
            return (ForumSoapList) ForumSoapListMarshaler.getInstance().rmiToSoap(forumList);
        }
        catch (SfSystemException e)
        {
            // Any other service failure is wrapped as SystemFault with the exception passed to its
            // constructor; faults such as InvalidSessionFault are not caught here and leave the
            // method as declared.
            throw new SystemFault(e);
        }
    }

    @Override
    public TopicSoapDO createTopic(String sessionId, String forumId, String title, String message)
        throws InvalidSessionFault, NoSuchObjectFault, SystemFault, IllegalArgumentFault, PermissionDeniedFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            // The forum id is resolved as a folder of forum type; the create-topic permission is
            // checked on that forum before the topic is made.
            final FolderPath forumPath = getFolderPath(forumId, ForumType.getType());
            checkPermission(forumPath, ForumType.CATEGORY_POST.CREATE_TOPIC);
            final DetachedTopic detachedTopic =
                getDiscussion().createTopic(getSessionKey(), forumPath, title, message);
            return (TopicSoapDO) TopicSoapDOMarshaler.getInstance().rmiToSoap(
                detachedTopic);
        }
        catch (CannotAttachTopicAtThisDepthException e)
        {
            // A CannotAttachTopicAtThisDepthException from the service is reported to the caller
            // as a bad argument rather than a system failure.
            throw new IllegalArgumentFault(e);
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
    }

    @Override
    public void deleteTopic(String sessionId, String topicId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            // Topics are folders, so the topic id resolves to a FolderPath of topic type and
            // delete permission is checked on the topic itself.
            final FolderPath topicPath = getFolderPath(topicId, TopicType.getType());
            checkPermission(topicPath, TopicType.CATEGORY_DELETE.DELETE);
            getDiscussion().deleteTopic(getSessionKey(), topicPath);
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
    }


    @Override
    public TopicSoapList getTopicList(String sessionId, String forumId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            final FolderPath forumPath = getFolderPath(forumId, ForumType.getType());
            checkPermission(forumPath, ForumType.HOME_READ);
            final List topicList = getDiscussion().getTopicList(getSessionKey(), forumPath, false);
            return (TopicSoapList) TopicSoapListMarshaler.getInstance().rmiToSoap(topicList);
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
    }

    @Override
    public PostSoapDO createPost(String sessionId, String parentPostId, String title, String message)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault,
        SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            // Posts are items, so the parent post resolves to an ItemPath; the new post is created
            // under it after the create-post permission check on the parent.
            ItemPath parentPostPath = getItemPath(parentPostId, PostType.getType());
            checkPermission(parentPostPath, PostType.CATEGORY_POST.CREATE_POST);
            final DetachedPost detachedPost =
                getDiscussion().createPost(getSessionKey(), parentPostPath, title, message);
            return (PostSoapDO) PostSoapDOMarshaler.getInstance().rmiToSoap(detachedPost);
        }
        catch (CannotAttachPostToFirstPostException e)
        {
            // A CannotAttachPostToFirstPostException from the service surfaces as
            // IllegalArgumentFault.
            throw new IllegalArgumentFault(e);
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
    }

    @Override
    public void deletePost(String sessionId, String postId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            final ItemPath postPath = getItemPath(postId, PostType.getType());
            checkPermission(postPath, PostType.CATEGORY_DELETE.DELETE);
            getDiscussion().deletePost(getSessionKey(), postPath);
        }
        catch (CannotDeleteFirstPostException e)
        {
            // When the service refuses the deletion with CannotDeleteFirstPostException, the
            // caller gets IllegalArgumentFault instead of SystemFault.
            throw new IllegalArgumentFault(e);
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
    }

    @Override
    public PostSoapList getPostList(String sessionId, String topicId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            // Posts are looked up by their topic, so the topic id resolves as a folder of topic
            // type.
            final FolderPath topicPath = getFolderPath(topicId, TopicType.getType());
            checkPermission(topicPath, ForumType.HOME_READ);
            final List postList = getDiscussion().getPostList(getSessionKey(), topicPath);
            return (PostSoapList) PostSoapListMarshaler.getInstance().rmiToSoap(postList);
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
    }

    /**
     * Searches posts within one project: view permission on posts is checked at project level, and
     * queryString and searchAttachments go unchanged to the discussion service's search.
     */
    @Override
    public PostSoapList findPosts(String sessionId, String queryString, String projectId, boolean searchAttachments)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        IllegalArgumentFault, SearchQuerySyntaxFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            final ProjectPath projectPath = getProjectPath(projectId);
            checkProjectPermission(projectPath, PostType.CATEGORY_READ.VIEW);
            final List postList = getDiscussion().findPosts(getSessionKey(), projectPath, queryString, searchAttachments);
            return (PostSoapList) PostSoapListMarshaler.getInstance().rmiToSoap(postList);
        }
        catch (SearchQuerySyntaxException e)
        {
            // A query the search cannot parse becomes SearchQuerySyntaxFault, so the caller can
            // tell it apart from a server failure.
            throw new SearchQuerySyntaxFault(e);
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
    }
}
