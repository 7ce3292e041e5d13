package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that a specified filter for finding a list of objects was invalid.
 */
public class InvalidFilterFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.InvalidFilter;

    /**
     * The message is passed unchanged as the SOAP fault string.
     */
    public InvalidFilterFault(String msg) {
        super(FAULT_CODE, msg);
    }

}
