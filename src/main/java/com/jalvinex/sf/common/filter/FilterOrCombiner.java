package com.jalvinex.sf.common.filter;

/**
 * A class that allows multiple filters that are OR'd together
 *
 */
public class FilterOrCombiner extends FilterCombiner {

    private static final long serialVersionUID = -649544722295378878L;

    /**
     * A combiner that also searches objects, comments and attachments
     *
     * @param queryStringForAttachmentComment
     *            The string to use to look for attachments/comments
     * @param searchObject
     *            Whether to search the objects themselves
     * @param searchComments
     *            Whether to search the comments on the objects
     * @param searchAttachments
     *            Whether to search the attachments on the objects.
     */
    public FilterOrCombiner(
            String queryStringForAttachmentComment, boolean searchObject,
            boolean searchComments, boolean searchAttachments) {
        super(queryStringForAttachmentComment, searchObject, searchComments,
                searchAttachments);
    }

    /**
     * Constructor that accepts an array of filters and combines them
     *
     * @param filterArray
     *            an array of filters to combine
     */
    public FilterOrCombiner(Filter[] filterArray) {
        // The implicit no-argument super constructor runs before this line, so the search flags
        // keep whatever values it leaves; only the filter array is set here.
        this.setWhereArray(filterArray);
    }

    /**
     * Default Constructor
     */
    public FilterOrCombiner() {
        super();
    }

    /**
     * @return always returns "OR"
     */
    @Override
    public String getCombinerType() {
        // This value is all that separates this class from the other combiners; it adds no other
        // behaviour.
        return "OR";
    }
}
