/*
 * Exercises a discussion SOAP endpoint end to end. setUp builds a user and a project that the user
 * joins with post, topic and view rights, plus a forum with its own list name. It then binds a
 * SOAP client to the endpoint and reads the configured shared secret. Most tests first invoke an
 * operation by name with a wrong or null secret and expect an AxisFault, then repeat it with the
 * configured secret. Posting tests send subject and body Base64-encoded, then read the stored
 * posts back through the discussion service and compare them with the plain text.
 */
package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;

import org.apache.axis.AxisFault;
import org.apache.axis.encoding.Base64;

/**
 * Test the DiscussionListener SOAP interface.
 *
 */
public class DiscussionListenerTest extends SfServerCactusTestCase{

    /**
     * Endpoint the SOAP helper is bound to; the tests need a server answering at this local
     * address.
     */
    private final static String APP_SERVER_URL =  "http://localhost:8080/ce-soap/services/DiscussionListener";

	/**
	 * Number of posts testCreatePostFromEmail sends and then reads back; with 51, the indices run
	 * from 0 to 50.
	 */
	public static final int NUM_POSTS = 51;

    private DiscussionService mDiscussionService;

    // Test User
    private UserDO  mUserData;
    // Forum data
    private ForumDO mForumData;
    /**
     * Derived in setUp from the project path and the short list name; the list operations address
     * the forum by this name, not by its id.
     */
    private String  mFullListName;

    SoapClientHelper mSoapHelper;
    /**
     * Read from configuration in setUp and passed as the first argument of every SOAP call that is
     * expected to succeed.
     */
    private String soapSharedSecret;
    
    public DiscussionListenerTest(String name) {
        super(name);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();

        // Create User
        String userEmail = getRandomSfName("user") + "@dev.example";
        // The remote operations identify the caller by this user's email, not by username.
        mUserData = createTestUser("scmt", "Discussion Test User", userEmail, false);
        mDiscussionService = ServiceUtil.getDiscussionService();

        // Create test project.
        ProjectDO project = createQuickTestProject("dsc1", false);
        AccessControlService accessService = ServiceUtil.getAccessControlService();
        // Make user project member.
        addProjectMember(project.key(), mUserData.getUsername());
        accessService.grantAccess(mUserData.getUsername(), project.getPath(), 
        		TopicType.CATEGORY_CREATE.CREATE_POST, Resource.WILDCARD);        
        accessService.grantAccess(mUserData.getUsername(), project.getPath(), 
        		ForumType.CATEGORY_CREATE.CREATE_TOPIC, Resource.WILDCARD);     	
        accessService.grantAccess(mUserData.getUsername(), project.getPath(),
        		PostType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        
        // Create Test Forum in Project, with its own random list name.
        String forumName =  getRandomSfName("form");
        // Combined with the project path after createForum to form mFullListName.
        String shortListName = getRandomSfName("list");
        
        mForumData = mDiscussionService.createForum(project.getPath(), forumName,
        		shortListName, "test list " + forumName, "test list description" + forumName, true,
        		null, null, "UF", new UserSessionKey[0]);
        mFullListName = DiscussionUtil.getFullForumListName(project.getPath(), shortListName);         
        // Perform all test transactions as this user.
        setTransaction(mUserData.getUsername());
        
        // Every invoke call below goes through this client, naming the operation and passing an
        // Object array of arguments.
        mSoapHelper = new SoapClientHelper(APP_SERVER_URL);        

        soapSharedSecret = SfConfiguration.getConfiguration().getSoapSharedSecret();
        
    }
    
    public void testIsPostableList() throws Exception {
        // Arguments are secret, email, full list name; the reply is cast to Boolean and unboxed by
        // assertTrue.
        Boolean result = (Boolean) mSoapHelper.invoke("isPostableList", new Object[] { soapSharedSecret, mUserData.getEmail(), mFullListName });
        assertTrue("Bootstrapped user should have access to list.", result);

        // Now create an user that has no access to this list and verify access denied.
        String userEmail = getRandomSfName("user") + "@dev.example";
        // This user gets no membership or grants, so the later list check should answer false.
        UserDO badUserData = createTestUser("badu", "Test User", userEmail, false);

        try {
        	// Only the AxisFault type is checked, so any fault raised for this call makes the test
        	// pass.
        	mSoapHelper.invoke("isPostableList", new Object[] { "wrong", badUserData.getEmail(), mFullListName });        	
        	fail("Expected exception because share secret was wrong");
        } catch(AxisFault e) {
        	// expected
        }
        result = (Boolean) mSoapHelper.invoke("isPostableList", new Object[] { soapSharedSecret, badUserData.getEmail(), mFullListName });
        assertFalse("Non-bootstrapped user should not have access to list.", result);
    }
 
	public void testIsPostableReply() throws Exception {
		
        // A new topic holds one post, so its last post id is the post that the reply checks
        // target.
        TopicDO topicData = mDiscussionService.createTopic(mForumData.getPath(), null, "test topic",
        		"this is a test message", new StoredFileDO[0], null, new UserSessionKey[0]);

        // Get the last post id so we can reply to the topic.
        String postId = topicData.getLastPostId().getGuid();
        try {
            // A null secret must be rejected with an AxisFault as well.
            mSoapHelper.invoke("isPostableReply", new Object[] { null, mUserData.getEmail(), postId });
        	fail("Expected exception because share secret was wrong");
        } catch(AxisFault e) {
        	// expected
        }
        
        Boolean result = (Boolean) mSoapHelper.invoke("isPostableReply", new Object[] { soapSharedSecret, mUserData.getEmail(), postId });        
        assertTrue("Bootstrapped user should be able to reply to posts.", result);

		
        // Now create an user that has no access to this list and verify access denied.
        String userEmail = getRandomSfName("user") + "@dev.example";
        UserDO badUserData = createTestUser("badu", "Test User", userEmail, false);

		result = (Boolean) mSoapHelper.invoke("isPostableReply", new Object[] { soapSharedSecret, badUserData.getEmail(), postId });
		assertFalse("Non-bootstrapped user should not have access to reply.", result);
		
	}

	public void testCreatePostWithReplyToPostId() throws Exception {
        TopicDO topicData = mDiscussionService.createTopic(mForumData.getPath(), null, "test topic",
        		"this is a test message", new StoredFileDO[0], null, new UserSessionKey[0]);

        // Get the last post id so we can reply to the topic.
        String postId = topicData.getLastPostId().getGuid();
        String messageIdPrefix = getRandomSfName("post");
        String subject = "This is a test subject";
        String content = "This is test content"; 
        
        try {
        	// Argument order is secret, parent post guid, message id, an empty array, sender
        	// email, Base64 subject, Base64 body, an empty list and null. The message id appends
        	// the current time in milliseconds to the generated prefix.
        	mSoapHelper.invoke("createPostWithReplyToPostId", new Object[] { null, 
        			postId, messageIdPrefix + "_" + System.currentTimeMillis(), new String[0], 
            		
            		mUserData.getEmail(), Base64.encode( subject.getBytes()), Base64.encode(content.getBytes()), 
            		new ArrayList<Object>(), null });
        	fail("Expected exception because share secret was wrong");
        	
        } catch(AxisFault e) {
        	// expected
        }
        
    	// Same call with the configured secret; its return value is ignored and the effect is
    	// checked through listPosts.
    	mSoapHelper.invoke("createPostWithReplyToPostId", new Object[] { soapSharedSecret, 
    			postId, messageIdPrefix + "_" + System.currentTimeMillis(), new String[0], 
        		
        		mUserData.getEmail(), Base64.encode( subject.getBytes()), Base64.encode(content.getBytes()), 
        		new ArrayList<Object>(), null });

    	// Now there should be 2 posts in the topic.
        PostList postList = mDiscussionService.listPosts(topicData.getPath(), null, new UserSessionKey[0]);
        // Expect the topic's opening post plus the new reply.
        assertEquals("Number of posts is incorrect.", 2, postList.size());
        // List order is not assumed: if row 0's reply-to id does not match the opening post's id,
        // row 1 is taken instead.
        PostRow row = (PostRow) postList.get(0);
        // Verify the row is for the reply post 
        if (!topicData.getLastPostId().equals(row.getReplyToId())) {
        	row = (PostRow) postList.get(1);
        }

        // Comparing with the plain subject and content shows the server decoded the Base64
        // payloads before storing them.
        assertEquals("Could not find correct post row", postId, row.getReplyToId().getGuid());
        assertEquals("Post was created with the wrong subject", subject, row.getTitle());
        assertEquals("Post body is incorrect", content, row.getContent());
        assertEquals("Post creator was not who we expected", mUserData.getUsername(), row.getCreatedByUserName());        
	}
    
    // Create multiple posts and then check that each post is written.
	public void testCreatePostFromEmail() throws Exception {
		String username = mUserData.getUsername();
		String subject = "subject";
		// The same one-element reply-to array is sent with every post.
		String[] replyToId = { "replyToId" };
		String content = "content";
		String messageId;
		String messageIdPrefix = getRandomSfName("post");
		for (int i=0; i < NUM_POSTS; i++) {
			// Appending the index keeps each message id distinct, so every post can be fetched on
			// its own later.
			messageId = messageIdPrefix + i + "@localhost";
			String thisContent = content + i;
			mSoapHelper.invoke("createPost", new Object[] { soapSharedSecret, 
					mFullListName, messageId, replyToId, mUserData.getEmail(),
					Base64.encode( subject.getBytes()), Base64.encode(thisContent.getBytes()), 
					new ArrayList<Object>(), null });
		}
		// Verify that all the posts were written correctly
		for (int i = 0; i<NUM_POSTS; i++) { 
			String mailId = messageIdPrefix + i + "@localhost";
			// Lookup by message id is scoped to the forum's guid.
			PostDO postDO = mDiscussionService.getPostDataFromMessageId(mailId, mForumData.getId().getGuid(), new UserSessionKey[0]);
			assertEquals("Subject should be title", subject, postDO.getTitle());
			assertEquals("username should match", username, postDO.getCreatedBy());
			// Expected body is the base text plus the index, for example "content7" for i = 7.
			assertEquals("Content should match", content+i, postDO.getContent());
		}
	}
    
}
