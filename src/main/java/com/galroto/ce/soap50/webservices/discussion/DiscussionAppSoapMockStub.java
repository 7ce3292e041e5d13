/*
 * Test double for the discussion SOAP client, in which each service method is paired with one or
 * more prepare methods. A test first calls a prepare method, which passes a method-name string, an
 * argument array and a canned outcome to the inherited addSimulatedResult. Later the matching
 * service method calls simulateCall with the same name string and an argument array built in the
 * same order and with the same boxing. What comes back is handled in one of three ways: an
 * Exception is thrown rather than returned, null raises StubNotFoundException naming the method,
 * and any other value is cast to the declared return type. Void methods record the string "void"
 * and accept only that.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.webservices.ClientSoapMockStub;
import com.jalvinex.sf.server.types.ProjectPath;

import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;

/**
 * Implements IDiscussionAppSoap by replaying results recorded through ClientSoapMockStub, so no
 * SOAP traffic comes from this class's own code.
 */
public class DiscussionAppSoapMockStub extends ClientSoapMockStub implements IDiscussionAppSoap
{
    /**
     * The server URL is only passed on to ClientSoapMockStub; nothing in this class reads it.
     */
    public DiscussionAppSoapMockStub( String soapServerUrl )
    {
        super( soapServerUrl );
    }

    /**
     * returnValue is typed Object so a test can record either a ForumSoapList or an Exception;
     * getForumList tells them apart at run time. The array is sessionId then projectId, the same
     * layout getForumList builds.
     */
    public void prepareGetForumList( String sessionId,
                                     String projectId,
                                     Object returnValue
    )
    {
        addSimulatedResult( "getForumList",
                            new Object[] { sessionId,
                                         projectId },
                            returnValue );
    }

    /**
     * Returns whatever prepareGetForumList recorded for the same session and project ids. A
     * recorded exception is thrown instead of returned.
     */
    @Override
    public ForumSoapList getForumList( String sessionId,
                                             String projectId
    )
            throws RemoteException
    {
        // The name string and the element order must stay identical to prepareGetForumList. If
        // they differ, the two sides no longer describe the same call.
        Object result = simulateCall( "getForumList",
                                      new Object[] { sessionId,
                                                   projectId } );
        // Exceptions are checked before null and before the cast, so a recorded exception is never
        // cast to ForumSoapList.
        if ( result instanceof Exception )
        {
            // RemoteException matches the throws clause and is rethrown unchanged, so a test can
            // simulate a failed SOAP call.
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                // Unchecked exceptions need no declaration and also pass through unchanged.
                throw (RuntimeException) result;
            }
            else
            {
                // Any other checked exception cannot leave a method that declares only
                // RemoteException. It is therefore wrapped, with the original kept as the cause.
                // For example, a recorded IOException surfaces as a RuntimeException with message
                // "Invalid exception" and the IOException as its cause.
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        // A null result is treated as "nothing prepared" and raised as StubNotFoundException
        // carrying the method name. StubNotFoundException is a RemoteException subclass, so the
        // throws clause covers it.
        if ( result == null )
        {
            throw new StubNotFoundException( "getForumList" );
        }
        // A recorded value of the wrong type is only detected here, as a ClassCastException, not
        // when it was prepared.
        return (ForumSoapList) result;
    }

    /**
     * The recorded array holds all eight string arguments, attachment fields and ccRecipients
     * included, in the order createTopic2 uses. A test must therefore supply the same eight
     * values, not just the session and forum ids.
     */
    public void prepareCreateTopic2( String sessionId,
                                      String forumId,
                                      String title,
                                      String message,
                                      String attachmentFileName,
                                      String attachmentMimeType,
                                      String attachmentFileId,
                                      String ccRecipients,
                                      Object returnValue
    )
    {
        addSimulatedResult( "createTopic2",
                            new Object[] { sessionId,
                                         forumId,
                                         title,
                                         message,
                                         attachmentFileName,
                                         attachmentMimeType,
                                         attachmentFileId,
                                         ccRecipients },
                            returnValue );
    }

    /**
     * Uses the key "createTopic2", which is separate from "createTopic". Results prepared for the
     * four-argument variant are never returned here.
     */
    @Override
    public TopicSoapDO createTopic2( String sessionId,
                                           String forumId,
                                           String title,
                                           String message,
                                           String attachmentFileName,
                                           String attachmentMimeType,
                                           String attachmentFileId,
                                           String ccRecipients
    )
            throws RemoteException
    {
        // The layout is sessionId, forumId, title, message, then the three attachment strings,
        // then ccRecipients, mirroring prepareCreateTopic2 exactly.
        Object result = simulateCall( "createTopic2",
                                      new Object[] { sessionId,
                                                   forumId,
                                                   title,
                                                   message,
                                                   attachmentFileName,
                                                   attachmentMimeType,
                                                   attachmentFileId,
                                                   ccRecipients } );
        // Same exception dispatch as getForumList: RemoteException and RuntimeException are
        // rethrown, and other checked exceptions are wrapped.
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        // The message is "createTopic2", so a failing test shows which variant had no prepared
        // result.
        if ( result == null )
        {
            throw new StubNotFoundException( "createTopic2" );
        }
        // Expects a TopicSoapDO; any other non-exception value fails with ClassCastException.
        return (TopicSoapDO) result;
    }

    /**
     * Four-element array of sessionId, forumId, title and message, recorded under "createTopic"
     * for the plain createTopic call.
     */
    public void prepareCreateTopic( String sessionId,
                                     String forumId,
                                     String title,
                                     String message,
                                     Object returnValue
    )
    {
        addSimulatedResult( "createTopic",
                            new Object[] { sessionId,
                                         forumId,
                                         title,
                                         message },
                            returnValue );
    }

    /**
     * Replays the outcome recorded by prepareCreateTopic, with the same three-way handling of
     * exception, null and value.
     */
    @Override
    public TopicSoapDO createTopic( String sessionId,
                                          String forumId,
                                          String title,
                                          String message
    )
            throws RemoteException
    {
        // Has no attachment or cc elements, so it cannot line up with anything prepared through
        // prepareCreateTopic2.
        Object result = simulateCall( "createTopic",
                                      new Object[] { sessionId,
                                                   forumId,
                                                   title,
                                                   message } );
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        if ( result == null )
        {
            throw new StubNotFoundException( "createTopic" );
        }
        return (TopicSoapDO) result;
    }

    /**
     * A void method has no value to return, so success is recorded as the string "void". Null
     * cannot serve as the marker because null already means nothing was prepared.
     */
    public void prepareDeleteTopic( String sessionId,
                                     String topicId
    )
    {
        // The same literal is compared in deleteTopic; changing one without the other makes every
        // prepared success fail.
        String returnValue = "void";
        addSimulatedResult( "deleteTopic",
                            new Object[] { sessionId,
                                         topicId },
                            returnValue );
    }

    /**
     * Records an exception as the outcome under the same key and arguments, so deleteTopic throws
     * it instead of completing. A checked exception other than RemoteException reaches the caller
     * wrapped in a RuntimeException.
     */
    public void prepareDeleteTopic( String sessionId,
                                     String topicId,
                                     Exception exception
    )
    {
        addSimulatedResult( "deleteTopic",
                            new Object[] { sessionId,
                                         topicId },
                            exception );
    }

    /**
     * Completes normally only when the recorded result is exactly the "void" marker.
     */
    @Override
    public void deleteTopic( String sessionId,
                              String topicId
    )
            throws RemoteException
    {
        // The array is sessionId then topicId, as in both prepareDeleteTopic overloads.
        Object result = simulateCall( "deleteTopic",
                                      new Object[] { sessionId,
                                                   topicId } );
        // Exceptions are handled before the marker check, which lets the exception overload of
        // prepareDeleteTopic take effect.
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        // Missing result: reported the same way as in the value-returning methods.
        if ( result == null )
        {
            throw new StubNotFoundException( "deleteTopic" );
        }
        // Any other non-null, non-exception value also raises StubNotFoundException, for example a
        // TopicSoapDO recorded by mistake. A missing result and a wrong-kind result look the same
        // to the caller.
        if ( ! "void".equals( result ) )
        {
            throw new StubNotFoundException( "deleteTopic" );
        }
    }

    /**
     * Records a TopicSoapList, or an Exception to be thrown, for the given session and forum ids.
     */
    public void prepareGetTopicList( String sessionId,
                                      String forumId,
                                      Object returnValue
    )
    {
        addSimulatedResult( "getTopicList",
                            new Object[] { sessionId,
                                         forumId },
                            returnValue );
    }

    /**
     * Returns the recorded topic list for a forum.
     */
    @Override
    public TopicSoapList getTopicList( String sessionId,
                                             String forumId
    )
            throws RemoteException
    {
        // The second element is the forum id, whereas getForumList uses a project id in that slot.
        // The keys differ, so the two never mix.
        Object result = simulateCall( "getTopicList",
                                      new Object[] { sessionId,
                                                   forumId } );
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        // Thrown when simulateCall yields null for this name and these arguments.
        if ( result == null )
        {
            throw new StubNotFoundException( "getTopicList" );
        }
        // Expects a TopicSoapList; any other value fails with ClassCastException.
        return (TopicSoapList) result;
    }

    /**
     * Same eight-field shape as prepareCreateTopic2, but the second element is a parent post id
     * rather than a forum id, and it is recorded under "createPost2".
     */
    public void prepareCreatePost2( String sessionId,
                                     String parentPostId,
                                     String title,
                                     String message,
                                     String attachmentFileName,
                                     String attachmentMimeType,
                                     String attachmentFileId,
                                     String ccRecipients,
                                     Object returnValue
    )
    {
        addSimulatedResult( "createPost2",
                            new Object[] { sessionId,
                                         parentPostId,
                                         title,
                                         message,
                                         attachmentFileName,
                                         attachmentMimeType,
                                         attachmentFileId,
                                         ccRecipients },
                            returnValue );
    }

    /**
     * Replies to a post, with attachment and cc fields, by replaying what prepareCreatePost2
     * stored.
     */
    @Override
    public PostSoapDO createPost2( String sessionId,
                                         String parentPostId,
                                         String title,
                                         String message,
                                         String attachmentFileName,
                                         String attachmentMimeType,
                                         String attachmentFileId,
                                         String ccRecipients
    )
            throws RemoteException
    {
        // The order is sessionId, parentPostId, title, message, attachmentFileName,
        // attachmentMimeType, attachmentFileId, ccRecipients, the same as prepareCreatePost2.
        Object result = simulateCall( "createPost2",
                                      new Object[] { sessionId,
                                                   parentPostId,
                                                   title,
                                                   message,
                                                   attachmentFileName,
                                                   attachmentMimeType,
                                                   attachmentFileId,
                                                   ccRecipients } );
        // A recorded Exception never reaches the PostSoapDO cast below; it is thrown or wrapped
        // here.
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        if ( result == null )
        {
            throw new StubNotFoundException( "createPost2" );
        }
        // Expects a PostSoapDO; any other value fails with ClassCastException.
        return (PostSoapDO) result;
    }

    /**
     * Four-element array under "createPost": session, parent post id, title and message, with no
     * attachment data.
     */
    public void prepareCreatePost( String sessionId,
                                    String parentPostId,
                                    String title,
                                    String message,
                                    Object returnValue
    )
    {
        addSimulatedResult( "createPost",
                            new Object[] { sessionId,
                                         parentPostId,
                                         title,
                                         message },
                            returnValue );
    }

    /**
     * Replays the outcome stored by prepareCreatePost for the same four values.
     */
    @Override
    public PostSoapDO createPost( String sessionId,
                                        String parentPostId,
                                        String title,
                                        String message
    )
            throws RemoteException
    {
        // Kept in step with prepareCreatePost. Adding an element to only one side leaves the two
        // arrays of different lengths.
        Object result = simulateCall( "createPost",
                                      new Object[] { sessionId,
                                                   parentPostId,
                                                   title,
                                                   message } );
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        if ( result == null )
        {
            throw new StubNotFoundException( "createPost" );
        }
        return (PostSoapDO) result;
    }

    /**
     * Success for a void call is stored as the "void" marker, for the same reason as in
     * prepareDeleteTopic.
     */
    public void prepareDeletePost( String sessionId,
                                    String postId
    )
    {
        // Must stay equal to the literal checked in deletePost.
        String returnValue = "void";
        addSimulatedResult( "deletePost",
                            new Object[] { sessionId,
                                         postId },
                            returnValue );
    }

    /**
     * Makes deletePost throw the given exception for this session and post id.
     */
    public void prepareDeletePost( String sessionId,
                                    String postId,
                                    Exception exception
    )
    {
        addSimulatedResult( "deletePost",
                            new Object[] { sessionId,
                                         postId },
                            exception );
    }

    /**
     * Returns nothing on success and throws when the recorded outcome is an exception, missing, or
     * not the marker.
     */
    @Override
    public void deletePost( String sessionId,
                             String postId
    )
            throws RemoteException
    {
        // The array is sessionId then postId, matching both prepareDeletePost overloads.
        Object result = simulateCall( "deletePost",
                                      new Object[] { sessionId,
                                                   postId } );
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        if ( result == null )
        {
            throw new StubNotFoundException( "deletePost" );
        }
        // A result that is neither an exception nor "void" is reported as StubNotFoundException,
        // so the caller cannot tell it apart from a missing result.
        if ( ! "void".equals( result ) )
        {
            throw new StubNotFoundException( "deletePost" );
        }
    }

    /**
     * Records the post list, or an exception, to return for a topic.
     */
    public void prepareGetPostList( String sessionId,
                                     String topicId,
                                     Object returnValue
    )
    {
        addSimulatedResult( "getPostList",
                            new Object[] { sessionId,
                                         topicId },
                            returnValue );
    }

    /**
     * Lists the posts of a topic by replaying what prepareGetPostList stored.
     */
    @Override
    public PostSoapList getPostList( String sessionId,
                                           String topicId
    )
            throws RemoteException
    {
        // The key is "getPostList", distinct from "findPosts", although both return a
        // PostSoapList.
        Object result = simulateCall( "getPostList",
                                      new Object[] { sessionId,
                                                   topicId } );
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        if ( result == null )
        {
            throw new StubNotFoundException( "getPostList" );
        }
        // Expects a PostSoapList; any other value fails with ClassCastException.
        return (PostSoapList) result;
    }

    /**
     * The searchAttachments flag is part of the recorded array, so a prepared result for true is a
     * separate entry from one for false.
     */
    public void prepareFindPosts( String sessionId,
                                   String queryString,
                                   String projectId,
                                   boolean searchAttachments,
                                   Object returnValue
    )
    {
        // The primitive is boxed with Boolean.valueOf so it can sit in the Object array. findPosts
        // boxes it the same way, and Boolean.valueOf returns the shared TRUE or FALSE instance on
        // both sides.
        addSimulatedResult( "findPosts",
                            new Object[] { sessionId,
                                         queryString,
                                         projectId,
                                         Boolean.valueOf( searchAttachments ) },
                            returnValue );
    }

    /**
     * Search by query string within a project, replayed from prepareFindPosts.
     */
    @Override
    public PostSoapList findPosts( String sessionId,
                                         String queryString,
                                         String projectId,
                                         boolean searchAttachments
    )
            throws RemoteException
    {
        // Four elements: sessionId, queryString, projectId and the boxed flag, in the order
        // prepareFindPosts uses.
        Object result = simulateCall( "findPosts",
                                      new Object[] { sessionId,
                                                   queryString,
                                                   projectId,
                                                   Boolean.valueOf( searchAttachments ) } );
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        // Thrown when simulateCall yields null for this name and these arguments.
        if ( result == null )
        {
            throw new StubNotFoundException( "findPosts" );
        }
        // Expects a PostSoapList; any other value fails with ClassCastException.
        return (PostSoapList) result;
    }

    /**
     * Thirteen arguments plus the return value, covering the forum's mailing-list settings,
     * moderator and trusted-user arrays, reply-to address and message size.
     */
    public void prepareCreateForum2( String sessionId,
                                      String projectId,
                                      String listName,
                                      String forumName,
                                      String description,
                                      boolean listEnabled,
                                      String prefix,
                                      String footer,
                                      String forumType,
                                      String[] moderators,
                                      String[] trustedUsers,
                                      String replyTo,
                                      int messageSize,
                                      Object returnValue
    )
    {
        // listEnabled is boxed with Boolean.valueOf and messageSize with new Integer. new Integer
        // always creates a fresh object, so this array and the one in createForum2 hold equal but
        // distinct Integer instances. The two String[] arguments are stored as the array
        // references the caller passed.
        addSimulatedResult( "createForum2",
                            new Object[] { sessionId,
                                         projectId,
                                         listName,
                                         forumName,
                                         description,
                                         Boolean.valueOf( listEnabled ),
                                         prefix,
                                         footer,
                                         forumType,
                                         moderators,
                                         trustedUsers,
                                         replyTo,
                                         new Integer( messageSize ) },
                            returnValue );
    }

    /**
     * Replays what prepareCreateForum2 recorded under "createForum2" for the same thirteen values.
     */
    @Override
    public ForumSoapDO createForum2( String sessionId,
                                           String projectId,
                                           String listName,
                                           String forumName,
                                           String description,
                                           boolean listEnabled,
                                           String prefix,
                                           String footer,
                                           String forumType,
                                           String[] moderators,
                                           String[] trustedUsers,
                                           String replyTo,
                                           int messageSize
    )
            throws RemoteException
    {
        // The order is sessionId, projectId, listName, forumName, description, listEnabled,
        // prefix, footer, forumType, moderators, trustedUsers, replyTo, messageSize, boxed exactly
        // as in prepareCreateForum2.
        Object result = simulateCall( "createForum2",
                                      new Object[] { sessionId,
                                                   projectId,
                                                   listName,
                                                   forumName,
                                                   description,
                                                   Boolean.valueOf( listEnabled ),
                                                   prefix,
                                                   footer,
                                                   forumType,
                                                   moderators,
                                                   trustedUsers,
                                                   replyTo,
                                                   new Integer( messageSize ) } );
        // Same exception dispatch as the other methods.
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        if ( result == null )
        {
            throw new StubNotFoundException( "createForum2" );
        }
        // Expects a ForumSoapDO; any other value fails with ClassCastException.
        return (ForumSoapDO) result;
    }

    /**
     * Eleven-argument form without replyTo and messageSize, recorded under "createForum". The
     * fourteen-argument prepareCreateForum further down records under the same name.
     */
    public void prepareCreateForum( String sessionId,
                                     String projectId,
                                     String listName,
                                     String forumName,
                                     String description,
                                     boolean listEnabled,
                                     String prefix,
                                     String footer,
                                     String forumType,
                                     String[] moderators,
                                     String[] trustedUsers,
                                     Object returnValue
    )
    {
        addSimulatedResult( "createForum",
                            new Object[] { sessionId,
                                         projectId,
                                         listName,
                                         forumName,
                                         description,
                                         Boolean.valueOf( listEnabled ),
                                         prefix,
                                         footer,
                                         forumType,
                                         moderators,
                                         trustedUsers },
                            returnValue );
    }

    /**
     * Eleven-element call under "createForum". Only the array contents separate it from the
     * fourteen-argument createForum: here index 8 is forumType and index 9 is the moderators
     * array.
     */
    @Override
    public ForumSoapDO createForum( String sessionId,
                                          String projectId,
                                          String listName,
                                          String forumName,
                                          String description,
                                          boolean listEnabled,
                                          String prefix,
                                          String footer,
                                          String forumType,
                                          String[] moderators,
                                          String[] trustedUsers
    )
            throws RemoteException
    {
        // Must match the eleven-element layout of the eleven-argument prepareCreateForum. The
        // fourteen-element layout puts a Boolean at index 9.
        Object result = simulateCall( "createForum",
                                      new Object[] { sessionId,
                                                   projectId,
                                                   listName,
                                                   forumName,
                                                   description,
                                                   Boolean.valueOf( listEnabled ),
                                                   prefix,
                                                   footer,
                                                   forumType,
                                                   moderators,
                                                   trustedUsers } );
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        if ( result == null )
        {
            throw new StubNotFoundException( "createForum" );
        }
        // Expects a ForumSoapDO; any other value fails with ClassCastException.
        return (ForumSoapDO) result;
    }

    /**
     * Same thirteen arguments as prepareCreateForum2, recorded under the separate name
     * "createPrivateForum2", so public and private forum results do not share entries.
     */
    public void prepareCreatePrivateForum2( String sessionId,
                                             String projectId,
                                             String listName,
                                             String forumName,
                                             String description,
                                             boolean listEnabled,
                                             String prefix,
                                             String footer,
                                             String forumType,
                                             String[] moderators,
                                             String[] trustedUsers,
                                             String replyTo,
                                             int messageSize,
                                             Object returnValue
    )
    {
        // Boxing is the same as in prepareCreateForum2: Boolean.valueOf for the flag and new
        // Integer for the size.
        addSimulatedResult( "createPrivateForum2",
                            new Object[] { sessionId,
                                         projectId,
                                         listName,
                                         forumName,
                                         description,
                                         Boolean.valueOf( listEnabled ),
                                         prefix,
                                         footer,
                                         forumType,
                                         moderators,
                                         trustedUsers,
                                         replyTo,
                                         new Integer( messageSize ) },
                            returnValue );
    }

    /**
     * Replays the outcome stored by prepareCreatePrivateForum2.
     */
    @Override
    public ForumSoapDO createPrivateForum2( String sessionId,
                                                  String projectId,
                                                  String listName,
                                                  String forumName,
                                                  String description,
                                                  boolean listEnabled,
                                                  String prefix,
                                                  String footer,
                                                  String forumType,
                                                  String[] moderators,
                                                  String[] trustedUsers,
                                                  String replyTo,
                                                  int messageSize
    )
            throws RemoteException
    {
        // The element order is identical to createForum2's; only the name string differs.
        Object result = simulateCall( "createPrivateForum2",
                                      new Object[] { sessionId,
                                                   projectId,
                                                   listName,
                                                   forumName,
                                                   description,
                                                   Boolean.valueOf( listEnabled ),
                                                   prefix,
                                                   footer,
                                                   forumType,
                                                   moderators,
                                                   trustedUsers,
                                                   replyTo,
                                                   new Integer( messageSize ) } );
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        if ( result == null )
        {
            throw new StubNotFoundException( "createPrivateForum2" );
        }
        // Expects a ForumSoapDO; any other value fails with ClassCastException.
        return (ForumSoapDO) result;
    }

    /**
     * Eleven-argument private variant under "createPrivateForum", laid out like the
     * eleven-argument prepareCreateForum.
     */
    public void prepareCreatePrivateForum( String sessionId,
                                            String projectId,
                                            String listName,
                                            String forumName,
                                            String description,
                                            boolean listEnabled,
                                            String prefix,
                                            String footer,
                                            String forumType,
                                            String[] moderators,
                                            String[] trustedUsers,
                                            Object returnValue
    )
    {
        addSimulatedResult( "createPrivateForum",
                            new Object[] { sessionId,
                                         projectId,
                                         listName,
                                         forumName,
                                         description,
                                         Boolean.valueOf( listEnabled ),
                                         prefix,
                                         footer,
                                         forumType,
                                         moderators,
                                         trustedUsers },
                            returnValue );
    }

    /**
     * Replays the outcome stored by prepareCreatePrivateForum for the same eleven values.
     */
    @Override
    public ForumSoapDO createPrivateForum( String sessionId,
                                                 String projectId,
                                                 String listName,
                                                 String forumName,
                                                 String description,
                                                 boolean listEnabled,
                                                 String prefix,
                                                 String footer,
                                                 String forumType,
                                                 String[] moderators,
                                                 String[] trustedUsers
    )
            throws RemoteException
    {
        // Eleven elements, ending with the moderators and trustedUsers arrays.
        Object result = simulateCall( "createPrivateForum",
                                      new Object[] { sessionId,
                                                   projectId,
                                                   listName,
                                                   forumName,
                                                   description,
                                                   Boolean.valueOf( listEnabled ),
                                                   prefix,
                                                   footer,
                                                   forumType,
                                                   moderators,
                                                   trustedUsers } );
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        if ( result == null )
        {
            throw new StubNotFoundException( "createPrivateForum" );
        }
        // Expects a ForumSoapDO; any other value fails with ClassCastException.
        return (ForumSoapDO) result;
    }

    /**
     * Fourteen-argument form that takes the privacy choice as a boolean instead of a separate
     * method name. It records under "createForum", the same name as the eleven-argument overload.
     * In the fourteen-element array, index 8 is type, index 9 is the boxed isPrivate, and replyTo
     * and messageSize come last.
     */
    public void prepareCreateForum( String sessionId,
                                     String projectId,
                                     String listName,
                                     String forumName,
                                     String description,
                                     boolean listEnabled,
                                     String prefix,
                                     String footer,
                                     String type,
                                     boolean isPrivate,
                                     String[] moderators,
                                     String[] trustedUsers,
                                     String replyTo,
                                     int messageSize,
                                     Object returnValue
    )
    {
        addSimulatedResult( "createForum",
                            new Object[] { sessionId,
                                         projectId,
                                         listName,
                                         forumName,
                                         description,
                                         Boolean.valueOf( listEnabled ),
                                         prefix,
                                         footer,
                                         type,
                                         Boolean.valueOf( isPrivate ),
                                         moderators,
                                         trustedUsers,
                                         replyTo,
                                         new Integer( messageSize ) },
                            returnValue );
    }

    /**
     * Counterpart of the fourteen-argument prepareCreateForum. The shared name "createForum" is
     * separated from the eleven-argument call only by the array's length and contents.
     */
    public ForumSoapDO createForum( String sessionId,
                                          String projectId,
                                          String listName,
                                          String forumName,
                                          String description,
                                          boolean listEnabled,
                                          String prefix,
                                          String footer,
                                          String type,
                                          boolean isPrivate,
                                          String[] moderators,
                                          String[] trustedUsers,
                                          String replyTo,
                                          int messageSize
    )
            throws RemoteException
    {
        // The boxing of listEnabled and isPrivate with Boolean.valueOf and of messageSize with new
        // Integer mirrors the fourteen-argument prepareCreateForum.
        Object result = simulateCall( "createForum",
                                      new Object[] { sessionId,
                                                   projectId,
                                                   listName,
                                                   forumName,
                                                   description,
                                                   Boolean.valueOf( listEnabled ),
                                                   prefix,
                                                   footer,
                                                   type,
                                                   Boolean.valueOf( isPrivate ),
                                                   moderators,
                                                   trustedUsers,
                                                   replyTo,
                                                   new Integer( messageSize ) } );
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        // The message "createForum" is the same for both overloads, so it does not show which
        // arity went unprepared.
        if ( result == null )
        {
            throw new StubNotFoundException( "createForum" );
        }
        // Expects a ForumSoapDO; any other value fails with ClassCastException.
        return (ForumSoapDO) result;
    }

    /**
     * Unlike the other methods, the first element is a ProjectPath rather than a session id.
     * Success is stored as the "void" marker because validatePermissions returns nothing.
     */
    public void prepareValidatePermissions( ProjectPath projectPath,
                                             String[] moderators,
                                             boolean isModerator,
                                             boolean isPrivate
    )
    {
        // Must stay equal to the literal compared in validatePermissions.
        String returnValue = "void";
        addSimulatedResult( "validatePermissions",
                            new Object[] { projectPath,
                                         moderators,
                                         Boolean.valueOf( isModerator ),
                                         Boolean.valueOf( isPrivate ) },
                            returnValue );
    }

    /**
     * Records an exception so validatePermissions throws it for these four values. This is how a
     * test simulates a permission check that fails.
     */
    public void prepareValidatePermissions( ProjectPath projectPath,
                                             String[] moderators,
                                             boolean isModerator,
                                             boolean isPrivate,
                                             Exception exception
    )
    {
        addSimulatedResult( "validatePermissions",
                            new Object[] { projectPath,
                                         moderators,
                                         Boolean.valueOf( isModerator ),
                                         Boolean.valueOf( isPrivate ) },
                            exception );
    }

    /**
     * Completes normally only when the recorded outcome for this path, moderator list and two
     * flags is the "void" marker.
     */
    public void validatePermissions( ProjectPath projectPath,
                                      String[] moderators,
                                      boolean isModerator,
                                      boolean isPrivate
    )
            throws RemoteException
    {
        // Both booleans are boxed with Boolean.valueOf in the same order as the two
        // prepareValidatePermissions overloads: isModerator, then isPrivate.
        Object result = simulateCall( "validatePermissions",
                                      new Object[] { projectPath,
                                                   moderators,
                                                   Boolean.valueOf( isModerator ),
                                                   Boolean.valueOf( isPrivate ) } );
        // Exceptions are handled first, so the exception overload of prepareValidatePermissions
        // takes effect before the marker check.
        if ( result instanceof Exception )
        {
            if ( result instanceof RemoteException )
            {
                throw (RemoteException) result;
            }
            else if ( result instanceof RuntimeException )
            {
                throw (RuntimeException) result;
            }
            else
            {
                throw new RuntimeException( "Invalid exception", (Exception) result );
            }
        }
        // Thrown when simulateCall yields null for this name and these arguments.
        if ( result == null )
        {
            throw new StubNotFoundException( "validatePermissions" );
        }
        // Any other value is rejected the same way as a missing one.
        if ( ! "void".equals( result ) )
        {
            throw new StubNotFoundException( "validatePermissions" );
        }
    }
}
