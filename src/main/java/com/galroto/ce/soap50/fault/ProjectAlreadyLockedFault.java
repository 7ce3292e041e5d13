/*
 * A SOAP fault keyed by a QName from SfQName for this class, carrying either a given message or a
 * cause's message.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class ProjectAlreadyLockedFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName
            .getQName(ProjectAlreadyLockedFault.class);

    public ProjectAlreadyLockedFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public ProjectAlreadyLockedFault(String msg) {
        super(FAULT_CODE, msg);
    }
}
