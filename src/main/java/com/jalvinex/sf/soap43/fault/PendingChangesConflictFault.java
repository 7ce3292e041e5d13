package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that you already have an uncheckedout version of the object.
 */
public class PendingChangesConflictFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.PendingChangesConflict;

    /**
     * A null cause throws; otherwise its message is sent as the fault string.
     */
    public PendingChangesConflictFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

}
