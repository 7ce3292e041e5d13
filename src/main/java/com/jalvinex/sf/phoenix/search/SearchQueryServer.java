package com.jalvinex.sf.phoenix.search;

import com.jalvinex.sf.server.apps.search.SearchResults;
import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.ObjectType;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface to a search query service.
 */
public interface SearchQueryServer extends Remote {

	/**
	 * Executes a query string on the search index.
	 * 
	 *
     * @param queryString A query string in the appropriate query syntax
	 * @param rootObjectId The ID of the root object whose descendants will be
	 *            searched on the query string, or null to search across
	 *            everything in the site
	 * @param rootObjectChildIdKey The key of the child id field of the root
	 *            object
	 * @param objectType The object type to search within
	 * @param objectTypeKey The key of the object type field for the root
	 *            object
	 * @param keyFieldName Optional parameter to specify just what key the caller wants back
	 * @return The query results.
	 * @throws SearchException If an error occurs during execution of the search.
	 */
	public SearchResults findFieldValues(String queryString, String rootObjectId, String rootObjectChildIdKey, ObjectType objectType, String objectTypeKey,
			String keyFieldName) throws SearchException, RemoteException, SearchQuerySyntaxException;

	/**
	 * Executes a query string on the search index.
	 * 
	 * @param queryString A query string in the appropriate query syntax
	 * @param rootObjectId The ID of the root object whose descendants will be
	 *            searched on the query string, or null to search across
	 *            everything in the site
	 * @param rootObjectChildIdKey The key of the child id field of the root
	 *            object
	 * @param objectType The object type to search within
	 * @param objectTypeKey The key of the object type field for the root
	 *            object
	 * @param keyFieldName Optional parameter to specify just what key the caller wants back
	 * @param useNoSearchByes if true, the caller wants noByes i.e. exact match. if false, the caller wants standard search by.
	 * @param transformWildcardsInQuery toggles whether wildcards are transformed out.
	 * @param useGeneralWildcardReplacement determines how wildcard replacement happens.
	 * @return The query results.
	 * @throws SearchException If an error occurs during execution of the search.
	 */
	public SearchResults findFieldValues(String queryString, String rootObjectId, String rootObjectChildIdKey, ObjectType objectType, String objectTypeKey,
			String keyFieldName, boolean useNoSearchByes,  boolean transformWildcardsInQuery, 
			boolean assertFailureOnBadSyntax, boolean useGeneralWildcardReplacement) throws SearchException, RemoteException,
			SearchQuerySyntaxException;
	
	
	/**
	 * Indicates whether the given query string is valid or not
	 * @param standardSearchByWithStar true if the passed in string should be transformed from simple string to a big * 
	 * 		     joined by ORs. When invoked from front-end, this should be true, since that's formatted for client side search viewing
	 * @param fuzzyByDefault
	 *            when set to true, fuzzy search is performed by default on single terms (e.g. text!~foo if text!=foo wasn't
	 *            specified in the query string)
	 * @throws SearchQuerySyntaxException if the syntax is incorrect.
	 */
	public void validateQueryString(String queryString, String defaultFieldOfSearch, boolean standardSearchByWithStar, boolean fuzzyByDefault)
			throws SearchQuerySyntaxException, RemoteException, SearchException;
	
	/**
	 * Tells the caller that the QueryServer is alive and responding.
	 */
	public void ping() throws RemoteException;
	
	/**
	 * Waits for the searcher to be refreshed.
	 */
	boolean waitForRefreshedSearcher() throws RemoteException;

}
