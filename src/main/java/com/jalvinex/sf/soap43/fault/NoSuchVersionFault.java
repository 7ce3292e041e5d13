package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that the version of object that was requested does not exist.
 */
public class NoSuchVersionFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.NoSuchVersion;

    /**
     * Fault string is the cause message, or the abort event errors.
     */
    public NoSuchVersionFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

}
