/*
 * Runs text searches and requests indexing of single objects, folders and projects. Both search
 * overloads take a query, an ObjectType, a ProjectPath and four flags choosing whether title,
 * description, content and comments are matched. Results come back as a DataList, and an
 * unsearchable type is reported as UnsearchableObjectTypeException.
 */
package com.jalvinex.sf.server.api.search;

import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.search.UnsearchableObjectTypeException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;


/**
 * Search over the objects of the server, and the indexing of them.
 */
public interface Search {
    DataList findSomething(UserSessionKey sessionKey, String query, ObjectType objectType, ProjectPath projectPath, boolean searchTitle, boolean searchDescription, boolean searchContent, boolean searchComments) throws SearchException, SearchQuerySyntaxException, UnsearchableObjectTypeException;

    /**
     * Adds fetchHierarchyPath to the overload above and otherwise takes the same arguments and
     * exceptions.
     */
    DataList findSomething(UserSessionKey sessionKey, String query, ObjectType objectType, ProjectPath projectPath, boolean searchTitle, boolean searchDescription, boolean searchContent, boolean searchComments, boolean fetchHierarchyPath) throws SearchException, SearchQuerySyntaxException, UnsearchableObjectTypeException;

    /**
     * The three indexing calls return nothing and declare no checked exception, so they report no
     * outcome to the caller.
     */
    void indexObject(UserSessionKey sessionKey, ObjectKey objectKey);

    void indexFolderContents(UserSessionKey sessionKey, FolderKey folderKey);

    void indexProjectContents(UserSessionKey sessionKey, ProjectKey projectKey);
}
