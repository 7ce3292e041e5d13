package com.jalvinex.sf.common;

/**
 * Unchecked exception for search index server failures, so callers need not declare it.
 */
public class SearchServerException extends RuntimeException {

    private static final long serialVersionUID = -7469818318102115445L;
    /**
     * Every message begins with this prefix, followed by the caller's explanation.
     */
    public static final String SEARCH_SERVER = "RMI Search Index Server : ";

    public SearchServerException(final String explanation) {
        super(SEARCH_SERVER + explanation);
    }

    public SearchServerException(final String explanation, final Exception e) {
        super(SEARCH_SERVER + explanation, e);
    }
}
