/*
 * Thrown by SfGlobalOptions on construction or option lookup before options have been set; its
 * message is fixed.
 */
package com.jalvinex.sf.common.configuration;

import com.galroto.ctf.base.SfSystemException;

public class GlobalOptionsNotInitializedException
    extends SfSystemException
{

	private static final long serialVersionUID = 7602996542074021201L;
	private static final String CODE_NOTINITIALIZED = "Global Options Not Initialized";

    public GlobalOptionsNotInitializedException()
    {
        super(CODE_NOTINITIALIZED);
    }
}
