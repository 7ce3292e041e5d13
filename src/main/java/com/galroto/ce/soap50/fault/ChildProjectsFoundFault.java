/*
 * A SOAP fault with its own class-specific fault code; the Throwable constructor takes its text
 * from the cause, and the String one uses the text as given.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class ChildProjectsFoundFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName
            .getQName(ChildProjectsFoundFault.class);

    public ChildProjectsFoundFault(Throwable t) {
        super(FAULT_CODE, t);
    }

    public ChildProjectsFoundFault(String msg) {
        super(FAULT_CODE, msg);
    }
}
