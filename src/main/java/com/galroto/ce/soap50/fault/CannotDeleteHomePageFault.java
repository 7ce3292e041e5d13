/*
 * Fault for a project whose home page cannot be deleted; it either wraps a cause or names the
 * project in its message, and its code comes from SfQName.getQName on this class.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class CannotDeleteHomePageFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(CannotDeleteHomePageFault.class);
    
    public CannotDeleteHomePageFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
    
    public CannotDeleteHomePageFault(String project) {
        super(FAULT_CODE, "Cannot Delete Home Page: " + project);
    }

}
