package com.jalvinex.sf.common;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Base class for the SOAP faults raised by the external integration layer.
 */

public abstract class AbstractIntegrationFault extends SfSoapFault {

    private static final long serialVersionUID = -8822907204156296563L;
    /**
     * Shared by every subclass through getNamespace().
     */
    private static final String NAMESPACE = "http://schema.jalvinex.com/soapfault/extint";

    /**
     * Must be implemented in sub-classes: should return the static QName specific to the subclass.
     *
     * @return the fault code of the subclass
     */
    protected abstract QName getClassFaultCode();

    /**
     * Constructor which uses the SOAP fault constructor.
     *
     * @param faultCode   Code signifying the error.
     * @param faultString String describing the error.
     * @param faultActor  Could be the Web Service actor or recipient, or an ID.
     * @param details     Detail of the SOAP Fault.
     */
    public AbstractIntegrationFault(QName faultCode, String faultString, String faultActor, Element[] details) {

        // This constructor keeps the caller's faultCode and never applies getClassFaultCode.
        super(faultCode, faultString, faultActor, details);
    }

    /**
     * Builds a SOAP Fault from an Exception.
     *
     * @param exception Exception that will be used to build the SOAP Fault.
     */
    public AbstractIntegrationFault(Exception exception) {

        super(exception);

        // This overrides whatever code super(exception) set. It runs before subclass fields are
        // initialized, so getClassFaultCode must return a static QName, not an instance field.
        setFaultCode(getClassFaultCode());
    }

    /**
     * Getter for the namespace.
     *
     * @return String representation of the namespace.
     */
    protected static String getNamespace() {
        return NAMESPACE;
    }
}
