package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfApplicationException;

/**
 * This exception is thrown when an item name contains illegal characters.
 */
public class InvalidItemNameException extends SfApplicationException
{
    private static final long serialVersionUID = 7650712247536231359L;
    private static final String CODE_ILLEGAL_CHARACTER  = "The specified name contains illegal characters: ";

    public InvalidItemNameException(String name)
    {
        // The whole name goes into the message, not only the rejected characters.
        super(CODE_ILLEGAL_CHARACTER + name);
    }

}
