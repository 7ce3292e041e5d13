package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that a general system error has occurred.
 */
public class SystemFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.System;

    /**
     * Wraps any unexpected exception; a null cause throws before the fault is built.
     */
    public SystemFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public SystemFault(String message){
        super(FAULT_CODE, message);
    }

}
