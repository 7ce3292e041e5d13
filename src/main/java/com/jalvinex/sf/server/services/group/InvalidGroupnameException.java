package com.jalvinex.sf.server.services.group;

import com.galroto.ctf.base.SfApplicationException;

/**
 * The fullname argument was invalid.
 *
 */
public class InvalidGroupnameException extends SfApplicationException {


    /**
     * @param why the reason why the group name is invalid.
     */
    public InvalidGroupnameException(String why) {
        // The reason follows the fixed prefix: a why of "too long" gives "Invalid fullname: too
        // long".
        super(CODE_INVALID_GROUPNAME + why);
    }


    public InvalidGroupnameException(String why, Exception ex) {
        super(CODE_INVALID_GROUPNAME + why, ex);
    }


    private static final long serialVersionUID = 7376333005382292866L;
    private static final String CODE_INVALID_GROUPNAME = "Invalid fullname: ";
}
