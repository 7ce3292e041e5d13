package com.jalvinex.sf.common.util;

/**
 * LinkUtil is responsible for generating permalink URLs for rendering within the application.
 */
public class LinkUtil {

    /** The path under which "go" URLs are configured. */
    private static final String GO_PATH = "/go";

    /**
     * Get a permalink URL for a given GUID.
     *
     * @param serverBaseUrl the base url of the server
     * @param guid the globally unique identifier for the object
     * @return link to any object by guid
     */
    public static String getGoLink(String serverBaseUrl, String guid) {
        // Base B and guid G give "B/go/G/", always with a trailing slash; no part is trimmed or
        // encoded.
        return serverBaseUrl + GO_PATH + "/" + guid + "/";
    }
}
