/*
 * Server-side fault built from a cause or a message.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Thrown when something bad happened on the server.
 */
public class SystemFault extends WebServiceFault {
    /**
     * Derived once from the class by SfQName.getQName, so each instance carries the same code
     * whichever constructor is used.
     */
    public static final QName FAULT_CODE = SfQName.getQName(SystemFault.class);

    public SystemFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public SystemFault(String message) {
        super(FAULT_CODE, message);
    }
}
