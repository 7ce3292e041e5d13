package com.jalvinex.sf.common;

/**
 * {@link com.galroto.ctf.common.exceptions.UserLimitExceededException} under its older package
 * name.
 */
public class UserLimitExceededException extends com.galroto.ctf.common.exceptions.UserLimitExceededException {
    private static final long serialVersionUID = 1L;
}
