package com.jalvinex.sf.common.filter;

import com.jalvinex.sf.server.types.ProjectPath;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Filters combined by AND or OR (see {@link #getCombinerType()}). A combiner may also carry a
 * text to look for in the objects, their comments and their attachments, and the projects the
 * search covers.
 */
public abstract class FilterCombiner implements Filter {
    private static final long serialVersionUID = 1L;

    private Set<Filter> mFilterSet = new LinkedHashSet<Filter>();
    private String mQueryStringForAttachmentComment;
    private boolean mSearchObject;
    private boolean mSearchComments;
    private boolean mSearchAttachments;
    private ProjectPath[] mProjectsSelected;

    protected FilterCombiner() {
    }

    /**
     * @param queryStringForAttachmentComment the text to look for
     * @param searchObject whether to search the objects themselves
     * @param searchComments whether to search the comments on the objects
     * @param searchAttachments whether to search the attachments on the objects
     */
    protected FilterCombiner(String queryStringForAttachmentComment, boolean searchObject,
            boolean searchComments, boolean searchAttachments) {
        mQueryStringForAttachmentComment = queryStringForAttachmentComment;
        mSearchObject = searchObject;
        mSearchComments = searchComments;
        mSearchAttachments = searchAttachments;
    }

    /**
     * @return "AND" or "OR"
     */
    public abstract String getCombinerType();

    /**
     * Adds a filter; a filter equal to one already held is not added twice.
     */
    public void add(Filter filter) {
        mFilterSet.add(filter);
    }

    /**
     * Replaces the combined filters by those of the array.
     */
    public void setWhereArray(Filter[] filters) {
        mFilterSet = new LinkedHashSet<Filter>(Arrays.asList(filters));
    }

    /**
     * @return the combined filters, in the order they were added
     */
    public Set<Filter> getFilterSet() {
        return mFilterSet;
    }

    public String getQueryStringForAttachmentComment() {
        return mQueryStringForAttachmentComment;
    }

    public boolean isSearchingObject() {
        return mSearchObject;
    }

    public boolean isSearchingComments() {
        return mSearchComments;
    }

    public boolean isSearchingAttachments() {
        return mSearchAttachments;
    }

    /**
     * @return the projects the search covers, or null for the project it starts from
     */
    public ProjectPath[] getProjectsSelected() {
        return mProjectsSelected;
    }

    public void setProjectsSelected(ProjectPath[] projectsSelected) {
        mProjectsSelected = projectsSelected;
    }
}
