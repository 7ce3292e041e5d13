package com.jalvinex.sf.common.filter;

import com.galroto.ctf.base.SfApplicationException;

/**
 * An exception that is thrown when an undefined filter is requested from a FilterableCollection
 * 
 */
public class NoSuchFilterException extends SfApplicationException {
    private static final long serialVersionUID = 3840359363966173843L;

    /**
     * Create the exception with a message to show
     * 
     * @param filter
     *            The name of the undefined filter
     */
    public NoSuchFilterException(String filter) {
        // The name is joined as given, so a null name gives "Filter not found: null".
        super("Filter not found: " + filter);
    }
}
