/*
 * Defines a SOAP fault whose fault code comes from SfQName for this class, built either from a
 * message or from a cause's message.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class ChangeParentNotAllowedFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName
            .getQName(ChangeParentNotAllowedFault.class);

    public ChangeParentNotAllowedFault(Throwable t) {
        super(FAULT_CODE, t);
    }

    public ChangeParentNotAllowedFault(String msg) {
        super(FAULT_CODE, msg);
    }
}
