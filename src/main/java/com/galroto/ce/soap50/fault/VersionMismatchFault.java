package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Thrown when the version of the server does not match the version of a client.
 */
public class VersionMismatchFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(VersionMismatchFault.class);

    public VersionMismatchFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
}
