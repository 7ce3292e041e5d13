package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that the session id is invalid.
 */
public class InvalidSessionFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.InvalidSession;

    /**
     * The id is echoed into the fault string, e.g. "abc is invalid".
     */
    public InvalidSessionFault(String sessionId) {
        super(FAULT_CODE, sessionId + " is invalid");
    }

}
