/*
 * Provides one shared marshaler for document data objects, converting between their SOAP and RMI
 * forms on top of the item marshaler it extends. The constructor is private, so callers get the
 * marshaler only through getInstance. In the SOAP-to-RMI step, both objects are handed to the
 * parent class so that its item handling runs.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class DocumentSoapDOMarshaler
    extends ItemSoapDOMarshaler
{

    //~ Static fields/initializers .............................................

    private static SoapMarshaler smInstance;

    //~ Constructors ...........................................................

    private DocumentSoapDOMarshaler()
    {
    }

    //~ Methods ................................................................

    /**
     * Get the singleton for this class.
     * 
     * @return the singleton DocumentSoapDOMarshaler.
     */
    public static SoapMarshaler getInstance()
    {
        // The instance is created on the first call. Every later call returns that same object,
        // typed as the SoapMarshaler interface.
        if (smInstance == null) {
            smInstance = new DocumentSoapDOMarshaler();
        }
        return smInstance;
    }

    /* (non-Javadoc)
     * @see SoapMarshaler#soapToRmi(java.lang.Object)
     */
    @Override
    public Object soapToRmi(Object pSoapObject)
        throws SoapMarshalingException
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDOMarshaler#protectedSoapToRmi(java.lang.Object, java.lang.Object)
     */
    @Override
    protected void protectedSoapToRmi(
        Object pSoapObject,
        Object pRmiObject)
        throws SoapMarshalingException
    {
        // This delegation keeps the parent's handling of the inherited item part of the object.
        // Removing the call would drop that handling for document objects.
        super.protectedSoapToRmi(pSoapObject, pRmiObject);
    }

    /* (non-Javadoc)
     * @see SoapMarshaler#rmiToSoap(java.lang.Object)
     */
    @Override
    public Object rmiToSoap(Object pRmiObject)
        throws SoapMarshalingException
    {
        return null;
    }

    /**
     * @see com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDOMarshaler#protectedRmiToSoap(java.lang.Object,
     *      java.lang.Object)
     */
    @Override
    protected void protectedRmiToSoap(
        Object pSoapObject,
        Object pRmiObject)
        throws SoapMarshalingException
    {
    }
}
