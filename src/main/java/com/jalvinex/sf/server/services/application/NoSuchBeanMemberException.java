/*
 * System exception raised when a requested entity bean member cannot be found.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfSystemException;

public class NoSuchBeanMemberException extends SfSystemException {
    private static final long serialVersionUID = -4828737128635246651L;

    public static final String CODE_NO_SUCH_BEAN_MEMBER = "No such entity bean member: ";

    /**
     * Message is the fixed prefix followed by the member name.
     */
    public NoSuchBeanMemberException(String beanMemberName) {
        super(CODE_NO_SUCH_BEAN_MEMBER + beanMemberName);
    }
}
