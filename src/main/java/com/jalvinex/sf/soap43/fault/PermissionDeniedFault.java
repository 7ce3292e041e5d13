package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that the session does not have sufficient permissions to access the object
 * specified.
 */
public class PermissionDeniedFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.PermissionDenied;

    public PermissionDeniedFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    /**
     * Use when there is no underlying exception; the text is sent to the client as is.
     */
    public PermissionDeniedFault(String faultString) {
        super(FAULT_CODE, faultString);
    }

}
