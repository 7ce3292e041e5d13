package com.jalvinex.sf.common.system.utils;

import com.jalvinex.sf.common.SfSystemException;

/**
 * The Obfuscator Exception. Wraps up all kinds of exceptions into a 
 * Obfuscator Exception.
 *
 */
public class ObfuscatorException extends SfSystemException
{
    /** String representing common prefix of all Obfuscator exception messages. */
    private static final String OBFUSCATOR_MESSAGE = "Obfuscator Exception: ";

    /**
     * Constructs a ObfuscatorException with the appropriate error information.
     * 
     * @param message Exception Message
     */
    public ObfuscatorException(String message)
    {
        //Append the prefix to the message.
        super(OBFUSCATOR_MESSAGE + message);
    }

    /**
     * Constructs a ObfuscatorException with the the original enclosed exception.
     * @param ex The original exception
     */
    public ObfuscatorException(Exception ex)
    {
        super(ex);
    }
}
