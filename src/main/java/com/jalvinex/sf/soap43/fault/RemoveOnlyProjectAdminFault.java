package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that the only project admin cannot be removed without first adding another
 * project admin to the project.
 */
public class RemoveOnlyProjectAdminFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.RemoveOnlyProjectAdmin;

    /**
     * An abort event cause replaces its message with the collected event error messages.
     */
    public RemoveOnlyProjectAdminFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public RemoveOnlyProjectAdminFault(String faultString) {
        super(FAULT_CODE, faultString);
    }
}
