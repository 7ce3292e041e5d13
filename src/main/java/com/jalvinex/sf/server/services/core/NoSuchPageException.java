package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.SfSystemException;

/**
 * This exception is thrown when there is no such page.
 **/
public class NoSuchPageException extends SfSystemException {
    private static final long serialVersionUID = -1722233251607578661L;
    private static final String CODE_NO_SUCH_PAGE = "No such page in data list: ";

    public NoSuchPageException(int pageNumber) {
        // The number is reported as passed, so it is 1-based when it comes from DataList.getPage.
        super(CODE_NO_SUCH_PAGE + pageNumber);
    }

}
