package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * If given password does not conform to the password rules, then
 * this will be thrown.
 */
public class InvalidPasswordFault extends WebServiceFault {

    public static final QName FAULT_CODE = SfQName.getQName(InvalidPasswordFault.class);

    public InvalidPasswordFault(String message ) {
        super( FAULT_CODE, message );
    }

    public InvalidPasswordFault( Throwable cause ) {
        super( FAULT_CODE, cause );
    }
}
