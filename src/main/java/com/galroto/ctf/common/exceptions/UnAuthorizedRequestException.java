package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class UnAuthorizedRequestException extends SfApplicationException {

    private static final long serialVersionUID = 5052587657472867786L;
    /**
     * Used when unauthorized user try to perform some action on the system.
     */
    public final static String ERROR_CODE_UNAUTHORIZED_REQUEST =
            "User should login to perform the action";


    /**
     * No default message: the code passed in, such as ERROR_CODE_UNAUTHORIZED_REQUEST, becomes the
     * message as it stands.
     */
    public UnAuthorizedRequestException(String code) {
        super(code);
    }

    public UnAuthorizedRequestException(String code, Exception wrapped) {
        super(code, wrapped);
    }

}
