/*
 * Fault for an invalid filter; its one constructor hands the message to WebServiceFault together
 * with the class-wide code.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * An invalid filter exception.
 */
public class InvalidFilterFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(InvalidFilterFault.class);

    public InvalidFilterFault(String msg) {
        super(FAULT_CODE, msg);
    }
}
