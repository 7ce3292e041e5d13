package com.jalvinex.sf.server.services.group;

import com.galroto.ctf.base.SfApplicationException;

/**
 * This is thrown when a user try to add a new user to a system-created 
 * group. In the system-created groups, comprise all users.  So addition of
 * new members would result in same group constituents. 
 * 
 */
public class IlLegalGroupMemberAddException 
    extends SfApplicationException {

    private static final long serialVersionUID = -397507346255141835L;
    private static final String MESSAGE = 
        "User attempted to add existing user to system created group: "
        + "System created group comprises of all users in the system";

    public IlLegalGroupMemberAddException(String username) {
        // The username is appended with no separator, so it runs straight on after the last word
        // of MESSAGE in the final text.
        super(MESSAGE + username);
    }

    public IlLegalGroupMemberAddException(String username, Exception ex) {
        super(MESSAGE + username, ex);
    }
}
