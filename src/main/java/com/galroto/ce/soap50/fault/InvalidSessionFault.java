/*
 * Fault for a session that is invalid or has timed out, with the given session id at the end of
 * its message.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class InvalidSessionFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(InvalidSessionFault.class);

    public InvalidSessionFault(String sessionId) {
        super(FAULT_CODE, "Session is invalid or timed out: " + sessionId);
    }
}
