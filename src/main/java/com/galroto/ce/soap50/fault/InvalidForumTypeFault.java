/*
 * Declares a WebServiceFault subtype keyed by a QName from SfQName, taking its text either from a
 * message or from a cause.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class InvalidForumTypeFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName
            .getQName(InvalidForumTypeFault.class);

    public InvalidForumTypeFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public InvalidForumTypeFault(String msg) {
        super(FAULT_CODE, msg);
    }
}
