/*
 * System exception raised when a requested entity bean cannot be found.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;

public class NoSuchBeanException extends SfSystemException {
    private static final long serialVersionUID = 1765247084539738962L;

    public static final String CODE_NO_SUCH_BEAN = "No such entity bean: ";

    /**
     * Appends the bean name to the fixed prefix.
     */
    public NoSuchBeanException(String beanName) {
        super(CODE_NO_SUCH_BEAN + beanName);
    }
}
