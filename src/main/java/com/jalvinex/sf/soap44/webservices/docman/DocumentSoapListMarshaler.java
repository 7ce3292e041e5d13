/*
 * Provides one shared marshaler for document lists. It builds directly on the abstract marshaler,
 * not on the item marshaler used for single documents. Its constructor is private, so getInstance
 * is the only way to obtain it.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class DocumentSoapListMarshaler
    extends AbstractSoapMarshaler
{

    //~ Static fields/initializers .............................................

    private static SoapMarshaler smInstance;

    //~ Constructors ...........................................................

    // Prevent external creation.
    private DocumentSoapListMarshaler()
    {
    }

    //~ Methods ................................................................

    /**
     * Get the singleton for this class.
     * 
     * @return the singleton DocumentSoapListMarshaler.
     */
    public static SoapMarshaler getInstance()
    {
        // The instance is created on the first call and reused afterwards, so every caller shares
        // one object.
        if (smInstance == null) {
            smInstance = new DocumentSoapListMarshaler();
        }
        return smInstance;
    }

    /* (non-Javadoc)
     * @see SoapMarshaler#soapToRmi(java.lang.Object)
     */
    public Object soapToRmi(Object pSoapObject)
        throws SoapMarshalingException
    {
        return null;
    }

    /**
     * Marshal the {@link DocumentSoapList}
     */
    protected void protectedSoapToRmi(
        Object pSoapObject,
        Object pRmiObject)
        throws SoapMarshalingException
    {
    }

    /* (non-Javadoc)
     * @see SoapMarshaler#rmiToSoap(java.lang.Object)
     */
    public Object rmiToSoap(Object pRmiObject)
        throws SoapMarshalingException
    {
        return null;
    }

    /**
     * This hook takes the SOAP object first and the RMI object second, the same order as the
     * SOAP-to-RMI hook. Callers therefore pass arguments in one fixed order for both directions.
     */
    protected void protectedRmiToSoap(
        Object pSoapObject,
        Object pRmiObject)
        throws SoapMarshalingException
    {
    }
}
