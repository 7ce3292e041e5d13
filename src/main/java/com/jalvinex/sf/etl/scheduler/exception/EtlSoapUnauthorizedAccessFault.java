package com.jalvinex.sf.etl.scheduler.exception;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * ETL Unauthorized Access Soap Fault.
 */
public class EtlSoapUnauthorizedAccessFault extends AbstractEtlSoapFault {
    
    
    /**
     * The fault code associated with this exception.
     */
    public static final QName FAULT_CODE = getQName(EtlSoapUnauthorizedAccessFault.class);    

    /**
     * ETL Un-authorized access Service Message.
     */
    public static final String ETL_UNAUTHORIZED_ACCESS_EXCEPTION = "ETL SOAP Unauthorized Access : ";

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = -8036804126862892317L;
    
    /**
     * Constructor.
     *
     * @param message the friendly fault string.
     */
    public EtlSoapUnauthorizedAccessFault(String message) {
        // The fault string is the fixed prefix plus the message, e.g. "ETL SOAP Unauthorized
        // Access : no role". Actor and details are left null.
        super(FAULT_CODE, ETL_UNAUTHORIZED_ACCESS_EXCEPTION + message, null, null);
    }

    /**
     * Construct an ETL Unauthorized Access Soap Fault.
     *
     * @param userMessage a user friendly message.
     * @param e the original exception.
     */
    public EtlSoapUnauthorizedAccessFault(String userMessage, Exception e) {
        // e must be non-null. Its message follows " - ", and a null message appears as the text
        // "null".
        super(FAULT_CODE, ETL_UNAUTHORIZED_ACCESS_EXCEPTION + userMessage + " - " + e.getMessage(), null, null);
    }

    /**
     * Constructor.
     *
     * @param faultCode the fault code for this fault.
     * @param faultString the user fault string.
     * @param actor the actor associated with this fault.
     * @param details the details for this fault.
     */
    public EtlSoapUnauthorizedAccessFault(QName faultCode, String faultString, String actor, 
            Element[] details) {
        // The caller's fault code is used as given, so it may differ from FAULT_CODE.
        super(faultCode, faultString, actor, details);
    }

    /**
     * Returns EtlSoapUnauthorizedAccessFault instance fault code.
     *
     * @return fault code
     */
    protected QName getClassFaultCode() {
        // This is the code that the exception-based base constructor assigns.
        return FAULT_CODE;
    }

    
}
