/*
 * Creates faults with the NoSuchObject code, building the message from one quoted id or a list of
 * ids, or taking it from a cause.
 */
package com.jalvinex.sf.soap43.fault;

import java.util.Arrays;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that the object that was requested does not exist.
 */
public class NoSuchObjectFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.NoSuchObject;

    public NoSuchObjectFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public NoSuchObjectFault(String id) {
        super(FAULT_CODE, "\'" + id + "\' does not exist.");
    }

    public NoSuchObjectFault(String[] objects) {
        // Arrays.toString renders {"a","b"} as [a, b], so the message quotes '[a, b]'.
        super(FAULT_CODE, "One or more of the objects in \'" + Arrays.toString(objects) + "\' could not be found");
    }

}
