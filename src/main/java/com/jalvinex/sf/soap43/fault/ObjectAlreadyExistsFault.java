package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that an object already exists and cannot be created.
 */
public class ObjectAlreadyExistsFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.ObjectAlreadyExists;

    /**
     * Requires a non-null cause, whose message becomes the SOAP fault string.
     */
    public ObjectAlreadyExistsFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

}
