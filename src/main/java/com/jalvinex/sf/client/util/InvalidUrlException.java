package com.jalvinex.sf.client.util;

/**
 * A request's URL names nothing the application can show.
 */
public class InvalidUrlException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * @param url the URL of the request
     */
    public InvalidUrlException(String url) {
        super("Invalid URL: " + url);
    }
}
