/*
 * Wraps a cause in a web service fault that carries this class's fixed fault code.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Thrown when an object already exists.
 */
public class ObjectAlreadyExistsFault extends WebServiceFault {
    /**
     * Its local part is ObjectAlreadyExistsFault, in SfQName's namespace.
     */
    public static final QName FAULT_CODE = SfQName.getQName(ObjectAlreadyExistsFault.class);

    public ObjectAlreadyExistsFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
}
