/*
 * Tests the news service against a project created for each test. setUp makes a fresh super user
 * the current user and creates the project. Each test then creates posts under the project's path
 * and reads them back. tearDown switches to the site admin before deleting the project. The checks
 * cover two things: created and edited titles and bodies come back unchanged, and listing returns
 * exactly the posts made, with each field matching the created post object.
 */
package com.jalvinex.sf.server.services.news;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.news.NewsPostData;
import com.galroto.ctf.news.service.NewsService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.List;

/**
 * Tests the NewsService.
 */
public class NewsServiceTest extends SfServerCactusTestCase {

    /**
     * Path of the project for this test; every post is created and listed under it.
     */
    private ProjectPath mProjectPath;

    private NewsService mNewsService;

    private ProjectKey mProjectId;

    /**
     * Kept so that assertNewsRow can compare the project title in listed rows.
     */
    private ProjectDO mProjectDO;

    public NewsServiceTest(String methodName) {
        super(methodName);
    }

    protected void setUp() throws Exception {
        super.setUp();
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        UserDO userDO = createTestSuperUser("news");
        // The current user is set before the project is created, so project creation and the tests
        // run as this super user.
        authenticationService.setCurrentUser(userDO);
        mProjectDO = createQuickTestProject("NEWS", false);
        mProjectPath = mProjectDO.getPath();
        mProjectId = mProjectDO.key();
        mNewsService = ServiceUtil.getNewsService();
    }

    protected void tearDown() throws Exception {
        // Cleanup: delete project
        CoreService coreService = ServiceUtil.getCoreService();
        UserService userService = ServiceUtil.getUserService();
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // Makes the site admin the current user so that the project deletion runs under that
        // account.
        UserDO siteAdmin = userService.getAdminUserData();
        authenticationService.setCurrentUser(siteAdmin);

        coreService.deleteProject(mProjectId);

        super.tearDown();
    }

    /**
     * Tests creation and modifying of a news posting.
     * Of course this really means it tests both create and edit of postings.
     *
     * @throws Exception
     */
    public void testCreateAndEditNewsPosting() throws Exception {
        Date date = new Date();
        // The millisecond timestamp suffix makes the title differ between runs; for example, time
        // 1234 gives the title test1234.
        String datestamp = date.getTime() + "";
        String title = "test".concat(datestamp);
        NewsPostDO newsData = createNewsPost(title);
        // Fails if either field differs; the body is the fixed "test body" that createNewsPost
        // supplies.
        if (!newsData.getTitle().equals(title) || !newsData.getBody().equals("test body")) {
            fail("The data returned is not the same as the data created.");
        }
        String newTitle = "titleModified";
        String newBody = "bodyModified";
        // Edits by path, then fetches again by the same path, so the check reads what the service
        // returns rather than the local object.
        mNewsService.setNewsPost(newsData.getPath(), newTitle, newBody);
        NewsPostDO modifiedNewsData = mNewsService.getNewsPostData(newsData.getPath());
        if (!modifiedNewsData.getTitle().equals(newTitle) || !modifiedNewsData.getBody().equals(newBody)) {
            fail("The data returned is not the same as the data modified.");
        }
    }

    /**
     * Tests the listing of news posts.
     *
     * @throws Exception
     */
    public void testListNewsPosts() throws Exception {
        NewsPostDO post1 = mNewsService.createNewsPost(mProjectPath, "title 1", "body 1");
        NewsPostDO post2 = mNewsService.createNewsPost(mProjectPath, "title 2", "body 2");
        List<NewsPostData> newsPostList = mNewsService.getNews(mProjectPath);
        // Exactly two rows are expected, so the project must start with no news posts.
        assertEquals("news post list should have two rows", 2, newsPostList.size());
        for (NewsPostData news : newsPostList) {
            // Rows are matched by title: any row not titled "title 1" is compared against post2,
            // so an unexpected row fails on its id.
            if (news.getTitle().equals("title 1")) {
                assertNewsRow(news, post1);
            } else {
                assertNewsRow(news, post2);
            }
        }
    }

    /**
     * Compares a NewsPostData object with a NewsPostDO object
     *
     * @param newsPost the NewsPostData object
     * @param postDO   the NewsPostDO object
     * @throws Exception
     */
    private void assertNewsRow(NewsPostData newsPost, NewsPostDO postDO) throws Exception {
        // The listed row holds the post id as a GUID and the project path as a string, so the DO
        // values are converted before comparison.
        assertEquals("id", postDO.getId().getGuid(), newsPost.getItemId());
        assertEquals("title", postDO.getTitle(), newsPost.getTitle());
        assertEquals("last modified", postDO.getLastModifiedDate(), newsPost.getDateLastModified());
        assertEquals("project path string", postDO.getPath().getProjectPathString(), newsPost.getProjectPath());
        assertEquals("body", postDO.getBody(), newsPost.getNewsPostBody());
        assertEquals("project title", mProjectDO.getTitle(), newsPost.getProjectTitle());
    }

    /**
     * Creates a news post
     *
     * @param title the title
     * @return the created news post
     * @throws Exception
     */
    private NewsPostDO createNewsPost(String title) throws Exception {
        // Every post made here gets the fixed body "test body", which testCreateAndEditNewsPosting
        // checks.
        return mNewsService.createNewsPost(mProjectPath, title, "test body");
    }
}
