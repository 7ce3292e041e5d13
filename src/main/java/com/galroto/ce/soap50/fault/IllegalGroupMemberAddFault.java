/*
 * Declares a WebServiceFault subtype whose fault code, taken from SfQName for this class, is what
 * sets it apart from its sibling faults.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class IllegalGroupMemberAddFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName
            .getQName(IllegalGroupMemberAddFault.class);

    public IllegalGroupMemberAddFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public IllegalGroupMemberAddFault(String msg) {
        super(FAULT_CODE, msg);
    }
}
