package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Thrown when a user to be activated has already been removed.
 */
public class ActivationUserAlreadyRemovedFault extends WebServiceFault {

    /**
     * Static and not final, so a reassignment is seen everywhere this class is used; it holds null
     * until then.
     */
    public static QName FAULT_CODE = null;

    public ActivationUserAlreadyRemovedFault(Throwable cause) {
        super((QName) null, (String) null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }
}
