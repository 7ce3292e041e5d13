package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * <code>DocumentFolderSoapRowMarshaler</code>
 * provides a means of mapping DOM objects of type <code>MDocumentFolder</code> to
 * SOAP type <code>DocumentFolderSoapRow</code>.
 */
public class DocumentFolderSoapRowMarshaler extends FolderSoapRowMarshaler
{
    /**
     * Shared by every caller once created; it stays null until the first getInstance call.
     */
    private static SoapMarshaler smInstance;

    /**
     * Constructor
     */
    private DocumentFolderSoapRowMarshaler()
    {
    }

    /**
     * Gets a singleton instance of a <code>DocumentFolderSoapRowMarshaler</code>
     *
     * @return Singleton instance
     */
    public static SoapMarshaler getInstance()
    {
        // Created on first use; every later call returns that same instance.
        if (smInstance == null)
        {
            smInstance = new DocumentFolderSoapRowMarshaler();
        }
        return smInstance;
    }

    /**
     * Unmarshaling a <code>DocumentFolderSoapRow</code> is not supported.
     *
     * @param soapObject <code>DocumentFolderSoapRow</code> object
     * @return never returns normally
     * @exception SoapMarshalingException  Always thrown
     */
    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Rows are output only. Both unmarshal entry points throw.
        throw new SoapMarshalingException("Unmarshaling of DocumentFolderSoapRow is not supported");
    }

    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Unmarshaling of DocumentFolderSoapRow is not supported");
    }

    /**
     * Marshal a <code>MDocumentFolder</code> object creating and populating
     * an instance of <code>DocumentFolderSoapRow</code>.
     *
     * @param rmiObject <code>MDocumentFolder</code> object
     * @return <code>DocumentFolderSoapRow</code> instance containing data copied from the
     *      <code>MDocumentFolder</code> instance.
     * @exception SoapMarshalingException  The marshaling operation was not
     *      successful
     */
    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // The source must be an MDocumentFolder, otherwise a ClassCastException is thrown.
        MDocumentFolder documentDOFolder = (MDocumentFolder) rmiObject;
        DocumentFolderSoapRow soapDocumentFolderDO = new DocumentFolderSoapRow();

        // Marshal attributes
        protectedRmiToSoap(soapDocumentFolderDO, documentDOFolder);
        return soapDocumentFolderDO;
    }

    /**
     * Called from rmiToSoap with the new row first and the folder second. The superclass fills the
     * shared folder columns before the document flag is copied.
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        super.protectedRmiToSoap(soapObject, rmiObject);
        MDocumentFolder documentFolder = (MDocumentFolder) rmiObject;
        DocumentFolderSoapRow soapDocumentFolderDO = (DocumentFolderSoapRow) soapObject;

        // Marshal attributes
        BaseSoapDOMarshaler.marshalDocFlag(documentFolder, soapDocumentFolderDO);
    }
}
