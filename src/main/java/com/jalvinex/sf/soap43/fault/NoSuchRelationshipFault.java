package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that the relationship that was requested does not exist.
 */
public class NoSuchRelationshipFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.NoSuchRelationship;

    /**
     * The cause must be non-null; its message is used as the fault string.
     */
    public NoSuchRelationshipFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

}
