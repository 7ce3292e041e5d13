package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that an association of two objects which is not valid has been requested.
 */
public class InvalidAssociationFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.InvalidAssociation;

    /**
     * The cause must not be null; its message becomes the fault string.
     */
    public InvalidAssociationFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }


    public InvalidAssociationFault(String msg) {
        super(FAULT_CODE, msg);
    }

}
