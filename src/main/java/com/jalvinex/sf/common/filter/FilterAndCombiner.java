package com.jalvinex.sf.common.filter;

/**
 * Filters that must all match.
 */
public class FilterAndCombiner extends FilterCombiner {
    private static final long serialVersionUID = 1L;

    public FilterAndCombiner() {
    }

    /**
     * @see FilterCombiner#FilterCombiner(String, boolean, boolean, boolean)
     */
    public FilterAndCombiner(String queryStringForAttachmentComment, boolean searchObject,
            boolean searchComments, boolean searchAttachments) {
        super(queryStringForAttachmentComment, searchObject, searchComments, searchAttachments);
    }

    /**
     * @return always "AND"
     */
    public String getCombinerType() {
        return "AND";
    }
}
