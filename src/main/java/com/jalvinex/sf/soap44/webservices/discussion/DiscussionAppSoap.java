/*
 * Server-side SOAP service for discussions, covering forum listing, topic and post creation,
 * deletion, listing and post search, behind the IDiscussionAppSoap contract. The two delete
 * operations show the flow shared with the WebService base: checkAndSaveSessionId first, then
 * turning the client's id into a typed path, then a permission check on that path, and finally the
 * call to getDiscussion() with getSessionKey(). Errors from the back end are translated into SOAP
 * faults before they leave the method. List and create results are typed as SOAP objects such as
 * ForumSoapList and TopicSoapDO, which pairs them with the marshalers of the same names.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.discussion.CannotDeleteFirstPostException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.soap44.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.webservices.WebService;

public class DiscussionAppSoap extends WebService implements IDiscussionAppSoap
{

    //  //////////////////////////////  PUBLIC METHODS  //////////////////////////////

    /**
     * @see IDiscussionAppSoap#getForumList
     */
    @Override
    public ForumSoapList getForumList(String sessionId, String projectId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ForumSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * @see IDiscussionAppSoap#createTopic
     */
    @Override
    public TopicSoapDO createTopic(String sessionId, String forumId, String title, String message) throws InvalidSessionFault, NoSuchObjectFault, SystemFault, IllegalArgumentFault, PermissionDeniedFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TopicSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * @see IDiscussionAppSoap#deleteTopic
     */
    @Override
    public void deleteTopic(String sessionId, String topicId) throws InvalidSessionFault,
            NoSuchObjectFault,
            PermissionDeniedFault,
            SystemFault
    {
        try
        {
            // Runs before every other step. getSessionKey() below takes no argument, so the
            // session it returns comes from state held on this service, and that state is set by
            // this call.
            checkAndSaveSessionId(sessionId);
            // A topic id is resolved with getFolderPath, so topics are treated as folders here.
            // deletePost resolves posts with getItemPath instead.
            FolderPath topicPath = getFolderPath(topicId, TopicType.getType());
            // The permission check uses the resolved path and runs before the delete, so any fault
            // it raises ends the method before getDiscussion() is reached.
            checkPermission(topicPath, TopicType.CATEGORY_DELETE.DELETE);
            getDiscussion().deleteTopic(getSessionKey(), topicPath);
        }
        catch (SfSystemException e)
        {
            // Only SfSystemException is caught and wrapped. Any other exception from the steps
            // above, such as the declared session, lookup and permission faults, leaves the method
            // unchanged.
            throw new SystemFault(e);
        }
    }

    /**
     * @see IDiscussionAppSoap#getTopicList
     */
    @Override
    public TopicSoapList getTopicList(String sessionId, String forumId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TopicSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * @see IDiscussionAppSoap#createPost
     */
    @Override
    public PostSoapDO createPost(String sessionId, String parentPostId, String title, String message) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type PostSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * @see IDiscussionAppSoap#deletePost
     */
    @Override
    public void deletePost(String sessionId, String postId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            // Posts are resolved as item paths, against PostType, unlike the folder path used for
            // topics.
            ItemPath postPath = getItemPath(postId, PostType.getType());
            checkPermission(postPath, PostType.CATEGORY_DELETE.DELETE);
            // Uses the same order as deleteTopic: session check, path lookup, permission check,
            // then the delete with the saved session key.
            getDiscussion().deletePost(getSessionKey(), postPath);
        }
        catch (CannotDeleteFirstPostException e)
        {
            // A refusal to delete a first post reaches the client as an IllegalArgumentFault
            // rather than a SystemFault. This catch comes before the SfSystemException one, so if
            // CannotDeleteFirstPostException is a subtype of it, this order is what keeps it out
            // of the SystemFault branch.
            throw new IllegalArgumentFault(e);
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
    }

    /**
     * @see IDiscussionAppSoap#getPostList
     */
    @Override
    public PostSoapList getPostList(String sessionId, String topicId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type PostSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * @see IDiscussionAppSoap#findPosts
     */
    @Override
    public PostSoapList findPosts(String sessionId, String queryString, String projectId, boolean searchAttachments) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, SearchQuerySyntaxFault, SystemFault
    {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type PostSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }
}
