/*
 * Declares the search operations: saved searches or filters are created, read, updated, validated
 * and deleted, objects are searched by text, and single objects or whole projects are indexed.
 * Each method ends with a UserSessionKey varargs parameter, so a call compiles with zero, one or
 * several keys. It inherits GLOBAL_JNDI_NAME from RestrictedSearchService, and that string names
 * RestrictedSearchService, not this interface.
 */
package com.galroto.ctf.search.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.apps.search.SearchResults;
import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchOrFilterAlreadyExistsException;
import com.jalvinex.sf.server.services.search.SearchOrFilterDO;
import com.jalvinex.sf.server.services.search.SearchOrFilterDetailList;
import com.jalvinex.sf.server.services.search.SearchOrFilterList;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.SearchOrFilterFieldMap;
import com.jalvinex.sf.server.types.SearchOrFilterKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Map;

/**
 * Search of objects, and saved searches.
 */
public interface SearchService extends RestrictedSearchService {

    /**
     * Of the saved-search writes (create, update, delete), only this one declares an exception.
     */
    SearchOrFilterDO createSearchOrFilter(FolderKey parentFolderId, String name, String searchOrFilterType, SearchOrFilterFieldMap savedSearchFieldValueMap, UserSessionKey... sessionKey)
            throws SearchOrFilterAlreadyExistsException;

    void deleteSearchOrFilter(SearchOrFilterKey searchOrFilterKey, UserSessionKey... sessionKey);

    /**
     * Returns a raw Map, so the key and value types are not fixed by the signature and callers
     * must cast what they read.
     */
    Map findByKeys(ObjectKey[] objectKeys, UserSessionKey... sessionKey);

    Map findIds(String searchStr, ObjectType type, UserSessionKey... sessionKey);

    /**
     * Unlike the Map overload, this one takes a second query string, project paths and four
     * booleans, returns SearchResults, and declares SearchException and
     * SearchQuerySyntaxException.
     */
    SearchResults findIds(String query, String queryStringCommentAndAttachment, ProjectPath[] projects, ObjectType objectType, boolean searchObject, boolean searchComments, boolean searchAttachments, boolean flag, UserSessionKey... sessionKey)
            throws SearchException, SearchQuerySyntaxException;

    /**
     * The two single-ObjectType overloads differ in their boolean count, four here and five in the
     * other, so the number of booleans passed picks the overload.
     */
    Object findSomething(String searchStr, ObjectType type, ProjectPath[] projects, boolean searchObject, boolean searchComments, boolean searchAttachments, boolean arg6, UserSessionKey... sessionKey);

    /**
     * Takes an array of ObjectType and returns a raw Map instead of Object.
     */
    Map findSomething(String searchStr, ObjectType[] objectTypes, ProjectPath[] projects, boolean searchObject, boolean searchComments, boolean searchAttachments, boolean arg6, UserSessionKey... sessionKey);

    Object findSomething(String searchStr, ObjectType type, ProjectPath[] projects, boolean searchObject, boolean searchComments, boolean searchAttachments, boolean searchAttachments2, boolean arg7, UserSessionKey... sessionKey);

    SearchOrFilterDO getSearchOrFilterData(SearchOrFilterKey searchOrFilterKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    SearchOrFilterDetailList getSearchOrFilterDetailList(FolderKey parentFolderId, String value, boolean flag, UserSessionKey... sessionKey);

    FolderPath getSearchOrFilterFolderPath(SearchOrFilterKey searchOrFilterKey, UserSessionKey... sessionKey);

    void indexObject(ObjectKey id, UserSessionKey... sessionKey);

    void indexProjectContents(ProjectKey id, UserSessionKey... sessionKey);

    boolean isSearchServerReachable(UserSessionKey... sessionKey);

    /**
     * Addresses the saved search by an ObjectKey, whereas the delete, read, folder-path and
     * validate methods take a SearchOrFilterKey.
     */
    SearchOrFilterDO updateSearchOrFilter(ObjectKey id, String searchOrFilterType, SearchOrFilterFieldMap savedSearchFieldValueMap, UserSessionKey... sessionKey);

    void validate(SearchOrFilterKey searchOrFilterKey, UserSessionKey... sessionKey);

    void validateQueryString(String searchStr, ObjectType type, boolean searchAttachments, boolean arg3, UserSessionKey... sessionKey);

    boolean waitForEmptySearchQueue(UserSessionKey... sessionKey);

}
