package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Indicates that a discussion forum's list name is empty or illegal.
 *
 */
public class InvalidListNameException extends SfApplicationException {
    private static final long serialVersionUID = 139372134577819885L;

    public InvalidListNameException(String listName) {
        // One exception covers both empty and illegal names, and the message does not say which.
        super("The list name is either empty of contains illegal characters: " + listName);
    }
}
