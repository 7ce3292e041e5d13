package com.jalvinex.sf.etl.scheduler.exception;

import com.jalvinex.sf.common.SfSoapFault;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Abstract SOAP Fault representation.  It provides the mechanism for a customer
 * friendly set of SOAP faults within the app.  We provide messages that are
 * safe to be presented to the end user that also provides the necessary context
 * to debug and correct the exception.
 * <p>
 * This class currently contains SOAP faults associated with the ETL services.
 */
public abstract class AbstractEtlSoapFault extends SfSoapFault {

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = -6775235549783408214L;
    
    /**
     ** Base namespace for all etl related faults.
     */
    private static final String NAMESPACE = "http://schema.jalvinex.com/soapfault/etl";

    /**
     * Constructor for our base fault.
     *
     * @param faultCode the code for this fault.
     * @param faultString the friendly fault string.
     * @param actor the actor responsible for this fault.
     * @param details any details for this fault.
     */
    public AbstractEtlSoapFault(QName faultCode, String faultString, String actor,
            Element[] details) {
        super(faultCode, faultString, actor, details);
    }

    /**
     * Constructor for creating a SOAP fault from an exception.
     *
     * @param e the exception used as a basis for creating a SOAP fault.
     */
    public AbstractEtlSoapFault(Exception e) {
        // The parent builds the fault from the exception first, and then the code is replaced with
        // the concrete class's code.
        super(e);
        // This runs during construction, so getClassFaultCode() must not depend on subclass
        // instance fields. The subclasses return a static constant, which is already set by then.
        setFaultCode(getClassFaultCode());
    }

    /**
     * Get the namespace for all fault codes defined in this class.
     *
     * @return the namespace for the faults found in this class.
     */
    protected static String getNamespace() {
        // Every ETL fault shares this one namespace.
        return NAMESPACE;
    }

    /**
     * Returns the fault code of the concrete fault class.
     *
     * @return the fault code.
     */
    protected abstract QName getClassFaultCode();    
}
