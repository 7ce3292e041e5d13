package com.jalvinex.sf.phoenix.search;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.apps.search.SearchResults;
import com.jalvinex.sf.server.services.search.OverlyVagueSearchQueryException;
import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectType;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.avalon.framework.logger.Logger;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.core.WhitespaceAnalyzer;
import org.apache.lucene.index.Term;
import org.apache.lucene.queries.ChainedFilter;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.QueryWrapperFilter;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.SearcherManager;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocsCollector;
import org.apache.lucene.search.TopScoreDocCollector;

/**
 * RMI query service over a shared Lucene SearcherManager. Every searcher acquired here is released
 * in a finally block.
 */
public class SearchQueryServerImpl extends UnicastRemoteObject implements SearchQueryServer {

    private static final long serialVersionUID = -4573161396058984183L;

    /**
     * To keep track when logging
     */
    private static long smCallId = 0;

    /**
     * These statics are reassigned by every constructor call, so all instances use whatever
     * analyzer and searcher manager were set last.
     */
    private static SearcherManager smSearcherManager = null;

    /**
     * The search analyzer singleton.
     */
    private static Analyzer smAnalyzer;

    private static Analyzer smWhiteSpaceAnalyzer;

    /**
     * Reference to the logger instance provided by the logging hierarchy.
     */
    private Logger mLogger;

    /**
     * Maximum number of hits for a searching by default.
     */
    private static final int NUM_HITS = 500;

    private static final int INCREASED_NUM_HITS = 10000;

    public SearchQueryServerImpl(Logger logger, String analyzerClass) throws RemoteException {
        smAnalyzer  = SearchAnalyzerFactory.getSearchAnalyzer(analyzerClass);
        smWhiteSpaceAnalyzer = new WhitespaceAnalyzer(SearchConstants.LUCENE_VERSION);
        smSearcherManager = IndexSearcherHelper.INSTANCE.getSearcherManager();
        mLogger = logger;
    }

    /**
     * @see SearchQueryServer#findFieldValues(String, String, String, ObjectType, String, String)
     */
    @SuppressWarnings("unchecked")
    public SearchResults findFieldValues(String queryString, String queryStringCommentAndAttachment,
                                         String queryStringRBAC, ObjectType searchType, String fieldName, String keyFieldName) throws
            SearchException, SearchQuerySyntaxException {
        // Defaults to searching objects only, without comments or attachments, with 500 hits.
        return findFieldValues(queryString, queryStringCommentAndAttachment, queryStringRBAC,searchType,
                fieldName, keyFieldName, true, false, false, false);
    }

    /**
     * @see SearchQueryServer#findFieldValues(String, String, String, ObjectType, String, String, boolean, boolean, boolean, boolean)
     */
    @SuppressWarnings("unchecked")
    public SearchResults findFieldValues(String queryString, String queryStringCommentAndAttachment,
                                         String queryStringRBAC, ObjectType searchType, String fieldName, String keyFieldName,
                                         boolean searchObject, boolean searchComments, boolean searchAttachments,
                                         boolean increaseNumHits) throws
            SearchException, SearchQuerySyntaxException {
        // 500 top hits normally, 10000 when increaseNumHits is set.
        int numHits = NUM_HITS;
        if (increaseNumHits) {
            numHits = INCREASED_NUM_HITS;
        }
        return findFieldValues(queryString, queryStringCommentAndAttachment,
                queryStringRBAC, searchType, fieldName,
                keyFieldName, searchObject, searchComments, searchAttachments, numHits);
    }

    /**
     * @see SearchQueryServer#findFieldValues(String, String, String, ObjectType, String, String, boolean, boolean, boolean, int)
     */
    @SuppressWarnings("unchecked")
    public SearchResults findFieldValues(String queryString, String queryStringCommentAndAttachment,
                                         String queryStringRBAC,ObjectType searchType, String fieldName,
                                         String keyFieldName, boolean searchObject, boolean searchComments,
                                         boolean searchAttachments, int numHits) throws SearchException, SearchQuerySyntaxException {

        // The call id pairs the Start and End memory-snapshot log lines of one call.
        long id = getCallId();
        LogUtil.logMemorySnapshot(mLogger, "Start findFieldValues [Id: " + id + "] [ObjectType: " +
                searchType.getTypeString() + "] [FieldName: " + fieldName +
                "] [KeyFieldName: " + keyFieldName +
                "] [Search Object: " + searchObject +
                "] [Search Comments: " + searchComments +
                "] [Search Attachments: " + searchAttachments + "]");

        // The Lucene query to be executed.
        Query query = null;

        // The index searcher for executing the query.
        IndexSearcher indexSearcher = null;

        // The parser for parsing the querystring.
        QueryParser queryParser = null;
        try {
            // The finally block releases this searcher on every exit, including early returns and
            // the RBAC retry path.
            indexSearcher = smSearcherManager.acquire();

            // Unqualified terms go to the "__fulltext__" field and are analyzed with the
            // configured search analyzer.
            queryParser = new QueryParser(SearchConstants.LUCENE_VERSION, "__fulltext__", smAnalyzer);
            query = getQuery(queryParser, queryString, queryStringCommentAndAttachment, queryStringRBAC,
                    searchType, keyFieldName, searchObject, searchComments, searchAttachments);

            // getQuery returns null only when object, comment and attachment search are all off.
            // The result is then empty, with a total of 0.
            if (query == null) {
                LogUtil.debug(mLogger, "No search performed due to null query.");
                return new SearchResults(new LinkedHashMap<String, String>(), 0, numHits);
            }

            // Keeps at most numHits top-scoring documents; getTotalHits still counts every match.
            TopDocsCollector collector = TopScoreDocCollector.create(numHits, true);
            try {
                indexSearcher.search(query, collector);
            } catch (IOException e) {
                throw e;
            } catch (BooleanQuery.TooManyClauses e) {
                throw e;
            } catch (Exception e) {
                // handle the case of invalid query such as query contains all special characters, etc.
                LogUtil.error(mLogger, "Exception in findFieldValues... querystring=" + queryString, e);
                // if PhraseQuery, try removing the double quote
                if (e.getMessage() != null && e.getMessage().contains("was indexed without position data; cannot run PhraseQuery")) {
                    // Fields indexed without positions cannot run phrase queries, so the query is
                    // rebuilt with all double quotes removed and searched again into the same
                    // collector. I/O and clause-limit failures are rethrown; any other search failure
                    // is only logged, and the collector's contents are returned.
                    query = getQuery(queryParser, queryString.replaceAll("\"", ""), queryStringCommentAndAttachment, queryStringRBAC,
                            searchType, keyFieldName, searchObject, searchComments, searchAttachments);
                    indexSearcher.search(query, collector);
                }
            }
            ScoreDoc[] hits = collector.topDocs().scoreDocs;
            Map fieldValues = TranslationHelper.getTranslationHelper().getFieldValuesFromHits(searchType,
                    hits, indexSearcher, fieldName);

            return new SearchResults(fieldValues, collector.getTotalHits(), numHits);
        } catch (IOException e) {
            throw new SearchException(e);
        } catch (BooleanQuery.TooManyClauses e) {
            // the max clause count was exceeded, so retry with the RBAC clauses applied as filters
            // instead of query clauses.
            if (queryStringRBAC != null) {
                LogUtil.debug(mLogger, "too many clauses found.. using a query filter for RBAC");
                // This return runs before the finally block, so indexSearcher is still acquired
                // while the filter retry uses it.
                return queryWithRBACFilters(queryString, queryStringCommentAndAttachment, queryStringRBAC,
                        searchType, fieldName, keyFieldName, searchObject, searchComments, searchAttachments, numHits, indexSearcher, queryParser);
            } else {
                // the non-null query is used as part of the message in the exception
                String actualQueryString = (query == null? "" : "\n" + query.toString());
                throw new OverlyVagueSearchQueryException("{" + queryString + actualQueryString + "}", searchType);
            }
        } finally {
            try {
                // A release failure becomes SfSystemException, which replaces any result or
                // exception already on its way out.
                if (indexSearcher != null) smSearcherManager.release(indexSearcher);
                indexSearcher = null;
            }
            catch (IOException e) {
                LogUtil.error(mLogger, "Unable to release index searcher", e);
                throw new SfSystemException(e);
            }
            LogUtil.logMemorySnapshot(mLogger, "End findFieldValues [Id: " + id + "] [ObjectType: " +
                    searchType.getTypeString() + "] [FieldName: " + fieldName +
                    "] [KeyFieldName: " + keyFieldName +
                    "] [Search Object: " + searchObject +
                    "] [Search Comments: " + searchComments +
                    "] [Search Attachments: " + searchAttachments + "]");
        }
    }

    /**
     * Runs the query without the RBAC clauses and applies them instead as a chain of query filters,
     * one filter for each group of clauses starting with "(SfMain_Item_folder_project_path".
     *
     * @return the search results
     * @throws SearchQuerySyntaxException
     * @throws SearchException
     */
    @SuppressWarnings("unchecked")
    private SearchResults queryWithRBACFilters(String queryString, String queryStringCommentAndAttachment,
                                               String queryStringRBAC, ObjectType searchType, String fieldName, String keyFieldName,
                                               boolean searchObject, boolean searchComments, boolean searchAttachments, int numHits,
                                               IndexSearcher indexSearcher, QueryParser queryParser) throws SearchQuerySyntaxException, SearchException {
        Query query = null;
        try {
            // Built without RBAC clauses; access control is applied below as filters instead.
            query = getQuery(queryParser, queryString, queryStringCommentAndAttachment, null,
                    searchType, keyFieldName, searchObject, searchComments, searchAttachments);
            // anything that starts with "(SfMain_Item_folder_project_path"
            // will be created as its own rbac filter.
            // note that each filter has its own limit of total clauses.
            String[] splitedRBAC = queryStringRBAC.split("\\(SfMain\\_Item\\_folder\\_project\\_path");
            // If the prefix never occurs, the filter array is empty.
            QueryWrapperFilter filters[] = new QueryWrapperFilter[splitedRBAC.length - 1];
            QueryParser whiteSpaceQueryParser = new QueryParser(SearchConstants.LUCENE_VERSION, "__fulltext__", smWhiteSpaceAnalyzer);
            for (int i = 1; i < splitedRBAC.length; i++) {
                String s = "(SfMain_Item_folder_project_path" + splitedRBAC[i];
                // Each group is parsed separately, so the clause limit applies to each group alone
                // rather than to the whole RBAC string.
                Query filterQuery = whiteSpaceQueryParser.parse(s);
                filters[i - 1] = new QueryWrapperFilter (filterQuery);
            }
            // OR chaining: a document passes if it matches any one RBAC group.
            Filter chainedQueryFilter = new ChainedFilter(filters, ChainedFilter.OR);
            TopDocsCollector collector = TopScoreDocCollector.create(numHits, true);
            indexSearcher.search(query,chainedQueryFilter,collector);
            ScoreDoc[] hits = collector.topDocs().scoreDocs;
            Map fieldValues = TranslationHelper.getTranslationHelper().getFieldValuesFromHits(searchType,
                    hits, indexSearcher, fieldName);

            return new SearchResults(fieldValues, collector.getTotalHits(), numHits);
        } catch (ParseException ex) {
            // A clause-limit failure wrapped in ParseException is still reported as an overly
            // vague query.
            if (ex.getCause() instanceof BooleanQuery.TooManyClauses) {
                // the non-null query is used as part of the message in the exception
                String actualQueryString = (query == null? "" : "\n" + query.toString());
                throw new OverlyVagueSearchQueryException("{" + queryString + actualQueryString + "}", searchType);
            }
            throw new SearchException(ex);
        } catch (IOException ex) {
            throw new SearchException(ex);
        }  catch (BooleanQuery.TooManyClauses ex) {
            // the non-null query is used as part of the message in the exception
            String actualQueryString = (query == null? "" : "\n" + query.toString());
            throw new OverlyVagueSearchQueryException("{" + queryString + actualQueryString + "}", searchType);
        }
    }

    /**
     * @see SearchQueryServer#validateQueryString(String, String, boolean, boolean)
     */
    @SuppressWarnings("unchecked")
    public void validateQueryString(String queryString, String queryStringCommentAndAttachment,
                                    boolean searchComments, boolean searchAttachments) throws SearchQuerySyntaxException, SearchException {
        long id = getCallId();
        LogUtil.logMemorySnapshot(mLogger, "Start validateQueryString [Id: " + id + "] [QueryString: " + queryString + "]");

        IndexSearcher indexSearcher = null;
        try {
            indexSearcher = smSearcherManager.acquire();

            // the search object option is always set, so that at least one option is checked off.
            Query query;
            ObjectType objectType = ProjectType.getType();
            // Key field is applicationName_objectTypeName_id for the project type.
            String fieldName = objectType.getApplicationName() + "_" + objectType.getObjectTypeName() + "_id";

            query = getQuery(new QueryParser(SearchConstants.LUCENE_VERSION, "__fulltext__", smAnalyzer), queryString, queryStringCommentAndAttachment,
                    null, ProjectType.getType(), fieldName, true, searchComments, searchAttachments);


            try {
                // Asks for a single hit; only whether the search throws matters.
                indexSearcher.search(query, 1);
            } catch (Exception e) {
                // handle the case of invalid query such as query contains all special characters, etc.
                // specifically we're chewing up the lucene exeption below:
                //java.lang.IllegalStateException: field "prefsource_ServerEvent_content" was indexed without position data; cannot run PhraseQuery (phrase=Home is  ok but raw is not)
                LogUtil.error(mLogger, "Exception in validateQueryString... querystring=" + queryString, e);
                // if PhraseQuery, try removing the double quote

                if (e.getMessage() != null && e.getMessage().contains("was indexed without position data; cannot run PhraseQuery")) {
                    query = getQuery(new QueryParser(SearchConstants.LUCENE_VERSION, "__fulltext__", smAnalyzer),
                            queryString.replaceAll("\"", ""), queryStringCommentAndAttachment, null,
                            ProjectType.getType(), fieldName, true, searchComments, searchAttachments);
                    indexSearcher.search(query, 1);
                }
            }
        } catch (BooleanQuery.TooManyClauses e) {
            throw new OverlyVagueSearchQueryException(queryString);
        } catch (IllegalStateException e) {
            // Reached only when the quote-stripped retry still throws IllegalStateException.
            // Failures of the first search are caught by the inner block.
            throw new SearchQuerySyntaxException(queryString, null);
        } catch (IOException e) {
            throw new SearchException(e);
        } finally {
            try {
                if (indexSearcher != null) smSearcherManager.release(indexSearcher);
                indexSearcher = null;
            }
            catch (IOException e) {
                LogUtil.error(mLogger, "Unable to release index searcher", e);
                throw new SfSystemException(e);
            }
            LogUtil.logMemorySnapshot(mLogger, "End validateQueryString [Id: " + id + "] [QueryString: " + queryString + "]");
        }
    }

    /**
     * A convenience method that the server uses to determine whether the remote SearchQueryService is alive.
     *
     * @throws RemoteException if the remote service cannot be reached
     */
    public void ping() throws RemoteException {
        // nothing to do
    }

    /**
     * The query that will be executed against the index.
     *
     * @param queryString                     The query text.
     * @param queryStringCommentAndAttachment The query text to search the comments or attachments (if applicable).
     * @param rbacQueryString                 The query text to filter the RBAC clauses.
     * @param searchType                      The object type or application being searched.
     * @param keyFieldName
     * @param searchObject
     * @param searchComments
     * @param searchAttachments
     * @return The query to execute against the index.
     * @throws SearchQuerySyntaxException If the query text cannot be parsed
     */
    private Query getQuery(QueryParser queryParser,
                           String queryString,
                           String queryStringCommentAndAttachment,
                           String rbacQueryString,
                           ObjectType searchType,
                           String keyFieldName,
                           boolean searchObject,
                           boolean searchComments,
                           boolean searchAttachments)
            throws SearchQuerySyntaxException {
        // Callers treat null as "nothing to search" and return empty results.
        if (!searchObject && !searchComments && !searchAttachments) {
            return null;
        }

        Query queryStringQuery = null;
        Query queryStringCommentAndAttachmentQuery = null;
        Query queryStringRBACQuery = null;
        try {
            // queryString is parsed even when searchObject is false, so a syntax error in it fails
            // the whole call.
            queryStringQuery = queryParser.parse(queryString);
            // also parse queryStringCommentAndAttachment when it is not null
            if (queryStringCommentAndAttachment != null) {
                queryStringCommentAndAttachmentQuery = queryParser.parse(queryStringCommentAndAttachment);
            }
            if (rbacQueryString != null) {
                // use a whitespace query parser for the RBAC query string.
                QueryParser whiteSpaceQueryParser = new QueryParser(SearchConstants.LUCENE_VERSION, "__fulltext__", smWhiteSpaceAnalyzer);
                // WhitespaceAnalyzer only splits on whitespace, so RBAC terms are matched as
                // written, without the search analyzer's processing.
                queryStringRBACQuery = whiteSpaceQueryParser.parse(rbacQueryString);
            }
        }
        catch (ParseException e) {
            // Rethrown unwrapped so the callers' TooManyClauses handlers run (RBAC filter retry or
            // overly-vague error). Any other parse failure becomes a syntax error.
            if (e.getCause() instanceof BooleanQuery.TooManyClauses) {
                throw new BooleanQuery.TooManyClauses();
            } else {
                LogUtil.error(mLogger, "Invalid search string", e);
                throw new SearchQuerySyntaxException(queryString, searchType);
            }
        }
        catch (IllegalArgumentException e) {
            if (e.getCause() instanceof BooleanQuery.TooManyClauses) {
                throw new BooleanQuery.TooManyClauses();
            } else {
                LogUtil.error(mLogger, "Invalid search string", e);
                throw new SearchQuerySyntaxException(queryString, searchType);
            }
        }

        BooleanQuery booleanQuery = new BooleanQuery();
        // add the rbac condition to the boolean query
        if (rbacQueryString != null) {
            // RBAC is a required clause beside the type query, so no hit can bypass it.
            booleanQuery.add(queryStringRBACQuery, BooleanClause.Occur.MUST);
        }
        BooleanQuery typeQuery = new BooleanQuery();
        // If comments or attachments are searched, use OR to link the object, comment, and attachment conditions.
        // Otherwise, the object condition is required.
        BooleanClause.Occur required = (!searchComments && !searchAttachments) ? BooleanClause.Occur.MUST : BooleanClause.Occur.SHOULD;
        // ========= Construct query for objects =========
        if (searchObject) {
            BooleanQuery searchObjectQuery = new BooleanQuery();
            // Ensure that the object is the correct type
            String objectFieldKey = "__" + keyFieldName + "__";
            searchObjectQuery.add(new TermQuery(new Term(objectFieldKey, keyFieldName)), BooleanClause.Occur.MUST);
            // Add the queryString as part of that condition
            searchObjectQuery.add(queryStringQuery, BooleanClause.Occur.MUST);
            // Add this to overall query
            typeQuery.add(searchObjectQuery, required);
        }

        // ========= Construct query for comments =========
        if (searchComments && queryStringCommentAndAttachmentQuery != null) {
            BooleanQuery commentObjectQuery = new BooleanQuery();
            // Ensure that the comment is of the correct parent object's type
            commentObjectQuery.add(new TermQuery(new Term("__SfMain_Comment_objectId__",
                    "SfMain_Comment_objectId"
            )), BooleanClause.Occur.MUST);
            // Limits comments to those whose parent object has searchType's prefix.
            commentObjectQuery.add(new TermQuery(new Term("pp_objectPrefix", searchType.getPrefix())), BooleanClause.Occur.MUST);
            // Add the queryString as part of that condition
            commentObjectQuery.add(queryStringCommentAndAttachmentQuery, BooleanClause.Occur.MUST);
            // Add this to overall query
            typeQuery.add(commentObjectQuery, required);
        }

        // ========= Construct query for attachments =========
        if (searchAttachments && queryStringCommentAndAttachmentQuery != null) {
            BooleanQuery attachmentObjectQuery = new BooleanQuery();
            // Ensure that the attachment is of the correct parent object's type
            attachmentObjectQuery.add(new TermQuery(new Term("__SfMain_Attachment_objectId__",
                    "SfMain_Attachment_objectId"
            )), BooleanClause.Occur.MUST);
            attachmentObjectQuery.add(new TermQuery(new Term("pp_objectPrefix", searchType.getPrefix())), BooleanClause.Occur.MUST);
            // Add the queryString as part of that condition
            attachmentObjectQuery.add(queryStringCommentAndAttachmentQuery, BooleanClause.Occur.MUST);
            // Add this to overall query
            typeQuery.add(attachmentObjectQuery, required);
        }

        booleanQuery.add(typeQuery, BooleanClause.Occur.MUST);
        LogUtil.debug(mLogger, "Created Search Query: " + booleanQuery.toString());

        return booleanQuery;
    }

    /**
     * Synchronized because ++ on a long is not atomic, so concurrent RMI calls on this object
     * still get distinct ids.
     */
    private synchronized long getCallId() {
        return smCallId++;
    }


    /**
     * Waits for the searcher to be refreshed, checking up to 15 times two seconds apart.
     * @return true if the searcher is current, false otherwise
     */
    public boolean waitForRefreshedSearcher() throws RemoteException {
        // Up to 15 checks, sleeping 2 s after each one that is not current, so about 30 s at most.
        // An IOException returns false at once.
        for(int i=1;i<=15;i++)
        {
            try {
                if (smSearcherManager.isSearcherCurrent()) {
                    return true;
                }
                else {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
            }
            catch(IOException ioe)
            {
                LogUtil.logMemorySnapshot(mLogger, "exception during wait for refreshed searcher "+ioe.getMessage());
                return false;
            }
        }
        return false;
    }

}
