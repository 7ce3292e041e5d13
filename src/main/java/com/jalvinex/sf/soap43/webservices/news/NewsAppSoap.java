package com.jalvinex.sf.soap43.webservices.news;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NewsPostType;
import com.jalvinex.sf.soap43.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.webservices.WebService;

/**
 * SOAP binding for news API.
 *
 */
public class NewsAppSoap extends WebService implements INewsAppSoap {


    /**
     * Declares the specific faults instead of RemoteException. An override may narrow its throws
     * clause, but callers holding an INewsAppSoap still have to handle RemoteException.
     */
    public NewsPostSoapList getNewsPostList(String sessionId, String projectId)
          throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type NewsPostSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    public NewsPostSoapList getAllNewsPostList(String sessionId)
          throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type NewsPostSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    public NewsPostSoapDO createNewsPost(String sessionId, String projectId, String title, String body)
          throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type NewsPostSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * Deletes an existing news post.
     *
     * @param sessionId the session identifier
     * @param newsPostId the identifier of the news post to be deleted
     *
     * @exception InvalidSessionFault the specified session identifier is invalid
     * @exception NoSuchObjectFault the news post was not found
     * @exception PermissionDeniedFault the current user is not authorized to perform this operation
     * @exception SystemFault a system error occurred
     */
    public void deleteNewsPost(String sessionId, String newsPostId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        try {
            // The session is checked and saved before newsPostId is resolved. A bad session is
            // therefore reported as InvalidSessionFault even when the ID is bad too, and
            // getSessionKey below runs only after this check.
            checkAndSaveSessionId(sessionId);

            // Get the path of the news post.
            ItemPath newsPostPath = getItemPath(newsPostId, (NewsPostType)NewsPostType.getType());

            // Permission is checked on the resolved path before the delete call, so the delete is
            // reached only once this check returns.
            checkPermission(newsPostPath, NewsPostType.CATEGORY_DELETE.DELETE);
            getNews().deleteNewsPost(getSessionKey(), newsPostPath);
        }
        catch (SfSystemException e) {
            // Only SfSystemException is wrapped here. InvalidSessionFault, NoSuchObjectFault and
            // PermissionDeniedFault propagate unchanged.
            throw new SystemFault(e);
        }
    }


    public NewsPostSoapList findNews(String sessionId, String queryString, String projectId, boolean searchAttachments)
          throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SearchQuerySyntaxFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type NewsPostSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

}
