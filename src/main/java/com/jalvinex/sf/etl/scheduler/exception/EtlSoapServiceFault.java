package com.jalvinex.sf.etl.scheduler.exception;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * ETL Soap Service Exception.
 */
public class EtlSoapServiceFault extends AbstractEtlSoapFault {
    
    /**
     * The fault code associated with this exception.
     */
    public static final QName FAULT_CODE = getQName(EtlSoapServiceFault.class);    

    /**
     * ETL SOAP Service Message.
     */
    public static final String ETL_SERVICE_FAILURE = "ETL SOAP Service Failure : ";

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 3590348556448000496L;
    
    /**
     * Constructor.
     *
     * @param message the friendly fault string.
     */
    public EtlSoapServiceFault(String message) {
        // The fault string is the fixed prefix plus the message, e.g. "ETL SOAP Service Failure :
        // timeout". Actor and details are left null.
        super(FAULT_CODE, ETL_SERVICE_FAILURE + message, null, null);
    }

    /**
     * Construct an ETL Soap Service Fault.
     *
     * @param message a user friendly message.
     * @param e the original exception.
     */
    public EtlSoapServiceFault(String message, Exception e) {
        // e must be non-null. Its message follows " - ", and a null message appears as the text
        // "null".
        super(FAULT_CODE, ETL_SERVICE_FAILURE + message + " - " + e.getMessage(), null, null);
    }

    /**
     * Constructor.
     *
     * @param faultCode the fault code for this fault.
     * @param faultString the user fault string.
     * @param actor the actor associated with this fault.
     * @param details the details for this fault.
     */
    public EtlSoapServiceFault(QName faultCode, String faultString, String actor, 
            Element[] details) {
        // The caller's fault code is used as given, so it may differ from FAULT_CODE.
        super(faultCode, faultString, actor, details);
    }

    /**
     * Returns EtlSoapServiceFault instance fault code.
     *
     * @return fault code
     */
    protected QName getClassFaultCode() {
        // This is the code that the exception-based base constructor assigns.
        return FAULT_CODE;
    }
}
