/*
 * Declares a WebServiceFault subtype whose fault code comes from SfQName for this class, with text
 * taken from a message or a cause.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class ParentRoleUsedInChildProjectsFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName
            .getQName(ParentRoleUsedInChildProjectsFault.class);

    public ParentRoleUsedInChildProjectsFault(Throwable t) {
        super(FAULT_CODE, t);
    }

    public ParentRoleUsedInChildProjectsFault(String msg) {
        super(FAULT_CODE, msg);
    }
}
