package com.jalvinex.sf.common.filter;

import com.jalvinex.sf.server.types.ObjectType;

/**
 * A filter that allows searching across many fields of a SearchFilterable.
 *
 */
public class SearchFilter implements Filter {
    // Serializable id
    private static final long serialVersionUID = -5694760156994362126L;

    // The primary key alias
    private String mPkAlias;

    // The target of the search
    private SearchFilterable mTarget;

    // The string to match against
    private String mMatch;

    // The object type the search is limited to
    private ObjectType mObjectType;

    // Should the columns of the object be searched?
    private boolean mSearchObject = false;

    // Similar to mSearchObject except this is for the object's comments
    private boolean mSearchComments = false;

    // Similar to mSearchObject except this is for the object's attachments
    private boolean mSearchAttachments = false;

    // should we use Full Text searching
    private boolean mFullText;

    /**
     * Private constructor
     *
     * @param target  The target of the search
     * @param primaryKeyAlias  The primary key of the target record
     * @param match  The string to look for
     * @param objectType  The object type of search
     * @param searchObject  should we search the columns on the object or not (globally set flag)
     * @param searchComments  should we search comments
     * @param searchAttachments  should we search attachments
     * @param fullText  should we use full text
     */
    private SearchFilter(
            SearchFilterable target, String primaryKeyAlias, String match,
            ObjectType objectType, boolean searchObject, boolean searchComments,
            boolean searchAttachments, boolean fullText) {
        // This class does not override equals or hashCode, so two SearchFilters are equal only
        // when they are the same instance, even if every field matches.
        mTarget = target;
        mPkAlias = primaryKeyAlias;
        mMatch = match;
        mObjectType = objectType;
        mSearchObject = searchObject;
        mSearchComments = searchComments;
        mSearchAttachments = searchAttachments;
        mFullText = fullText;
    }

    /**
     * Create a new SearchFilter for a static object
     *
     * @param target  The target of the search
     * @param match  The string to look for
     * @param searchObject  should we search the columns on the object or not (globally set flag)
     * @param searchComments  should we search comments
     * @param searchAttachments  should we search attachments
     * @return a new SearchFilter
     */
    public static SearchFilter newSearchFilter(SearchFilterable target,
            String match, boolean searchObject, boolean searchComments,
            boolean searchAttachments) {
        // The primary key name and object type are read from the target once, at creation. A null
        // target throws NullPointerException. Full text is always off in this overload.
        return new SearchFilter(target, target.getPrimaryKeyName(), match,
                target.getObjectType(), searchObject, searchComments,
                searchAttachments, false);
    }

    /**
     * Create a new SearchFilter for a static object
     *
     * @param target  The target of the search
     * @param match  The string to look for
     * @param fullTextSearch should we use full text searching
     * @return a new SearchFilter
     */
    public static SearchFilter newSearchFilter(SearchFilterable target,
            String match, boolean fullTextSearch) {
        // All three search flags are forced off; only the full-text choice is taken from the
        // caller.
        return new SearchFilter(target, target.getPrimaryKeyName(), match,
                target.getObjectType(), false, false, false, fullTextSearch);
    }

    /**
     * Create a new full text SearchFilter for a dynamic object
     *
     * @param target  The target of the search
     * @param match  The string to look for
     * @param objectType  The dynamic object type being searched
     * @param searchObject  should we search the columns on the object or not (globally set flag)
     * @param searchComments  should we search comments
     * @param searchAttachments  should we search attachments
     * @return a new SearchFilter
     */
    public static SearchFilter newSearchFilter(SearchFilterable target,
            String match, ObjectType objectType, boolean searchObject,
            boolean searchComments, boolean searchAttachments) {
        // Unlike the other dynamic overload, this one always enables full text. The object type
        // comes from the argument, not from the target.
        return new SearchFilter(target, target.getPrimaryKeyName(), match,
                objectType, searchObject, searchComments, searchAttachments,
                true);
    }

    /**
     * Create a new SearchFilter for a dynamic object
     *
     * @param target  The target of the search
     * @param match  The string to look for
     * @param objectType  The dynamic object type being searched
     * @param fullText should we use full text searching
     * @return a new SearchFilter
     */
    public static SearchFilter newSearchFilter(SearchFilterable target,
            String match, ObjectType objectType, boolean fullText) {
        // All three search flags are forced off, and the object type is the given one rather than
        // the target's.
        return new SearchFilter(target, target.getPrimaryKeyName(), match,
                objectType, false, false, false, fullText);
    }

    /**
     * @return the target of this filter
     */
    public SearchFilterable getTarget() {
        return mTarget;
    }

    /**
     * @return the string to look for
     */
    public String getMatch() {
        return mMatch;
    }

    /**
     * @return the primary key column for this object
     */
    public String getPkAlias() {
        return mPkAlias;
    }

    /**
     * @return the object type
     */
    public ObjectType getObjectType() {
        return mObjectType;
    }

    /**
     * @return true if we should search the columns of the object
     */
    public boolean isSearchingObject() {
        return mSearchObject;
    }

    /**
     * @return true if we should search the comments
     */
    public boolean isSearchingComments() {
        return mSearchComments;
    }

    /**
     * @return true if we should search the attachments
     */
    public boolean isSearchingAttachments() {
        return mSearchAttachments;
    }

    /**
     * @return true if we should search using Full Text
     */
    public boolean isFullText() {
        return mFullText;
    }
}
