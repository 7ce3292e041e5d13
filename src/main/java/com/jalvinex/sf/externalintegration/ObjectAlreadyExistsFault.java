/*
 * Represents an object that already exists on the external system as a fault whose code is built
 * from this class by getQName and also reported by getClassFaultCode.
 */
package com.jalvinex.sf.externalintegration;

import com.jalvinex.sf.common.AbstractIntegrationFault;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * The object (e.g. a repository) already exists on the external system.
 */
public class ObjectAlreadyExistsFault extends AbstractIntegrationFault {

    private static final long serialVersionUID = 1L;

    public static final QName FAULT_CODE = getQName(ObjectAlreadyExistsFault.class);

    /**
     * This is the only constructor, and it takes the fault's parts as given, so callers pass the
     * code themselves, usually FAULT_CODE.
     */
    public ObjectAlreadyExistsFault(QName faultCode, String faultString, String faultActor, Element[] details) {
        super(faultCode, faultString, faultActor, details);
    }

    @Override
    protected QName getClassFaultCode() {
        return FAULT_CODE;
    }
}
