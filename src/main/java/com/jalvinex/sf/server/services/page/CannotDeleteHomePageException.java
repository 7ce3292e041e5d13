package com.jalvinex.sf.server.services.page;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.PageKey;

/**
 * An CannotDeleteHomePageException will be thrown whenever an attempt to delete the page that is the home page of a project occurs.
 */
public class CannotDeleteHomePageException extends SfApplicationException {

    /* ==================================================================== *\
       Constructors
    \* ==================================================================== */

    public CannotDeleteHomePageException(PageKey pageId) {
        // pageId is dereferenced while building the text, so a null key throws
        // NullPointerException instead of this exception.
        super("The home page " + pageId.getGuid() + " cannot be deleted");
    }
}
