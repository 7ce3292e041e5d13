/*
 * Serves the news SOAP operations. Each method validates the caller's session, resolves the
 * project or post identifier to an ItemPath and checks the matching permission on that path. It
 * then calls the news service with the session key and converts the result with a SOAP marshaler.
 * Listing and search results become a NewsPostSoapList of rows, and a created post becomes a
 * NewsPostSoapDO. An SfSystemException from any step surfaces as SystemFault, and in findNews a
 * Lucene ParseException from the query surfaces as SearchQuerySyntaxFault.
 */
package com.jalvinex.sf.soap44.webservices.news;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.news.INewsFinder;
import com.jalvinex.sf.server.services.news.NewsPost;
import com.jalvinex.sf.server.services.search.FinderResults;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NewsPostType;
import com.jalvinex.sf.server.types.ProjectContainerType;
import com.jalvinex.sf.soap44.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.webservices.WebService;

import org.apache.lucene.queryParser.ParseException;

public class NewsAppSoap extends WebService implements INewsAppSoap {
    @Override
    public NewsPostSoapList getNewsPostList(String sessionId, String projectId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        try {
            // Runs before every other step, and the getSessionKey() calls later in this method
            // come after it.
            checkAndSaveSessionId(sessionId);
            ItemPath containerPath = getProjectContext(projectId);
            // Check if the user can read the news posts of the project.
            checkPermission(containerPath, ProjectContainerType.CATEGORY_READ.GET_NEWS_POST_LIST);
            // The false argument goes straight to the service, and the resulting summary array is
            // what NewsPostSoapListMarshaler turns into one row per summary.
            NewsPost.Summary[] newsPostList = getNews().getNewsPosts(getSessionKey(), containerPath, false);
            return (NewsPostSoapList) NewsPostSoapListMarshaler.getInstance().toSoap(newsPostList);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    @Override
    public NewsPostSoapList getAllNewsPostList(String sessionId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            // No project path is resolved here, and null is passed to the service as the second
            // argument.
            NewsPost.Summary[] newsPostList = getNews().getAllNewsPosts(getSessionKey(), null);
            return (NewsPostSoapList) NewsPostSoapListMarshaler.getInstance().toSoap(newsPostList);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    @Override
    public NewsPostSoapDO createNewsPost(String sessionId, String projectId, String title,
            String body) throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault,
            PermissionDeniedFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);

            ItemPath projectContext = getProjectContext(projectId);

            // Check if the user can create the news post within the project.
            checkPermission(projectContext, ProjectContainerType.CATEGORY_CREATE.CREATE_IN_NEWS);
            // The title and body go to the service unchanged, and the returned NewsPost is
            // marshaled into a NewsPostSoapDO.
            NewsPost output = getNews().createNewsPost(getSessionKey(), projectContext, title, body);
            return (NewsPostSoapDO) NewsPostSoapDOMarshaler.getInstance().toSoap(output);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    @Override
    public void deleteNewsPost(String sessionId, String postId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            // The path is resolved against NewsPostType, and that same path is both the permission
            // target and the delete target.
            ItemPath itemPath = getItemPath(postId, NewsPostType.getType());

            // Check If user has Delete permission on the NewsPost itself
            checkPermission(itemPath, NewsPostType.CATEGORY_DELETE.DELETE);
            getNews().deleteNewsPost(getSessionKey(), itemPath);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    @Override
    public NewsPostSoapList findNews(String sessionId, String queryString, String projectId,
            boolean searchAttachments) throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SearchQuerySyntaxFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);

            // When projectId is null or empty the context stays null and the finder is built
            // without a project.
            ItemPath context = null;

            // A non-empty projectId is resolved before the query is checked, so an unknown project
            // fails first even when queryString is null.
            if (projectId != null && projectId.length() > 0) {
                context = getProjectContext(projectId);
            }

            if (queryString == null) {
                throw new NoSuchObjectFault("Search query string must not be null.");
            }

            // The returned finder is cast to INewsFinder to reach query(String).
            INewsFinder newsFinder = (INewsFinder) getNews().getFinder(getSessionKey(),
                    context);
            // Query parsing happens here: a syntax error arrives as Lucene's ParseException and is
            // rethrown below as SearchQuerySyntaxFault.
            FinderResults finderResults = newsFinder.query(queryString);

            // getItems() goes to the list marshaler, which builds rows from either path strings or
            // summaries.
            return (NewsPostSoapList) NewsPostSoapListMarshaler.getInstance().toSoap(finderResults.getItems());
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (ParseException e) {
            throw new SearchQuerySyntaxFault(e);
        }
    }
}
