package com.jalvinex.sf.server.services.search;

import com.galroto.ctf.common.exceptions.SfApplicationException;

/**
 * Carries the id of the conflicting search or filter, reachable only through getSearchOrFilterId;
 * the message text never includes that id.
 */
public class SearchOrFilterAlreadyExistsException extends SfApplicationException {
    /**
     * Id of the search or filter that caused the exception.
     */
    private String mSearchOrFilterId;

    /**
     * Creates an exception object for <code>name</code>
     * @param userId id of user that owns <code>name</code>
     * @param folderId id of folder
     * @param name name of search or filter
     * @param searchOrFilterId guid of search or filter
     */
    public SearchOrFilterAlreadyExistsException(String userId,
                              String folderId, String name,
                              String searchOrFilterId) {
        super("Attempt to create duplicate search or filter ("
                + name + ") for folder (" + folderId
                + ") " + "for user (" + userId + ").");
        this.mSearchOrFilterId = searchOrFilterId;
    }

    /**
     * Creates an exception object for <code>name</code>
     * @param folderId id of folder
     * @param name name of search or filter
     * @param searchOrFilterId guid of search or filter
     */
    public SearchOrFilterAlreadyExistsException(String folderId, String name,
                                    String searchOrFilterId) {
        // This form has no user, so its message speaks of a public search; the id is stored just
        // as in the four-argument form.
        super("Attempt to create duplicate public search (" + name
                + ") for folder (" + folderId + ")");
        this.mSearchOrFilterId = searchOrFilterId;
    }

    public String getSearchOrFilterId() {
        return mSearchOrFilterId;
    }
}
