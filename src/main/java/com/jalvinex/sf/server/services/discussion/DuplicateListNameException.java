package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Indicates that a discussion forum's list name is a duplicate.
 *
 */
public class DuplicateListNameException extends SfApplicationException {
    private static final long serialVersionUID = 550929300066702747L;

    public DuplicateListNameException(String listName) {
        // The name is appended as given, so a null name appears in the message as "null".
        super("The list name is already associated with a discussion forum: " + listName);
    }
}
