package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that you are attempting to perform an operation with an object that is the result
 * of an obsolescence causing request.
 */
public class VersionMismatchFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.VersionMismatch;

    /**
     * The fault string is the cause message unless the cause aborts an event.
     */
    public VersionMismatchFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

}
