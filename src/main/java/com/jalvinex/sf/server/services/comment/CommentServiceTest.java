/*
 * Exercises creating, listing and fetching comments. Two identical comments are attached to a
 * newly generated project key, then listed back and checked for count, author, text and target
 * key. A third comment on a new artifact key is then read back by its row's GUID.
 */
package com.jalvinex.sf.server.services.comment;

import com.galroto.ctf.comment.service.CommentService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.common.util.TfKeyGenerator;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Iterator;

public class CommentServiceTest extends SfServerCactusTestCase {

    public CommentServiceTest(String name) {
        super(name);
    }

    public void testCommentService() throws Exception {
        CommentService mCommentService = ServiceUtil.getCommentService();
        // The key is generated here and no project is created for it, so the list starts empty.
        ProjectKey projectId = TfKeyGenerator.generateOldWay(ProjectKey.class);
        String commentText = "Comment Text";
        mCommentService.createComment(projectId, commentText, new UserSessionKey[0]);
        // The same text is posted twice; the list must keep both.
        mCommentService.createComment(projectId, commentText, new UserSessionKey[0]);
        CommentList commentList = mCommentService.listComments(projectId, new UserSessionKey[0]);
        assertEquals("Comment Count", 2, commentList.size());
        String userName = getCurrentUserName();
        for (Iterator iterator = commentList.iterator(); iterator.hasNext();) {
            CommentRow commentRow = (CommentRow)iterator.next();
            // The author must be the user of the current test session.
            assertEquals("User Name", userName, commentRow.getCreatedBy());
            assertEquals("Comment", commentText, commentRow.getDescription());
            assertEquals("Object Id", projectId, commentRow.getObjectId());
        }

        ArtifactKey artifactId = TfKeyGenerator.generateOldWay(ArtifactKey.class);
        String originalCommentText = "Test service method - 'getComment'";
        mCommentService.createComment(artifactId, originalCommentText, new UserSessionKey[0]);
        // The artifact key is new, so its list holds only this comment and get(0) picks it.
        CommentRow commentRow = (CommentRow)mCommentService.listComments(artifactId, new UserSessionKey[0]).get(0);
        // getComment is keyed by the GUID of the row's id and returns the text alone.
        String retrievedCommentText = mCommentService.getComment(
                commentRow.getId().getGuid(), new UserSessionKey[0]);
        assertEquals("Comment text mismatch", originalCommentText, retrievedCommentText);
    }
}
