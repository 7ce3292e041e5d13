package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * <code>DocumentFolderSoapDOMarshaler</code>
 * provides a means of mapping DOM objects of type <code>MDocumentFolder</code> to
 * SOAP type <code>DocumentFolderSoapDO</code>.
 */
public class DocumentFolderSoapDOMarshaler extends FolderSoapDOMarshaler
{
    /**
     * Shared by every caller once created; it stays null until the first getInstance call.
     */
    private static SoapMarshaler smInstance;

    /**
     * Constructor
     */
    private DocumentFolderSoapDOMarshaler()
    {
    }

    /**
     * Gets a singleton instance of a <code>DocumentFolderSoapDOMarshaler</code>
     *
     * @return Singleton instance
     */
    public static SoapMarshaler getInstance()
    {
        // Created on first use; every later call returns that same instance.
        if (smInstance == null)
        {
            smInstance = new DocumentFolderSoapDOMarshaler();
        }
        return smInstance;
    }

    /**
     * Unmarshal a <code>DocumentFolderSoapDO</code> object creating and populating
     * an instance of <code>MDocumentFolder</code>.
     *
     * @param soapObject <code>DocumentFolderSoapDO</code> object
     * @return <code>MDocumentFolder</code> instance containing data copied from the
     *      <code>DocumentFolderSoapDO</code> instance.
     * @exception SoapMarshalingException  The marshaling operation was not
     *      successful
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Any argument other than a DocumentFolderSoapDO fails here with ClassCastException,
        // before an MDocumentFolder is created.
        DocumentFolderSoapDO soapDocumentFolderDO = (DocumentFolderSoapDO) soapObject;
        MDocumentFolder moduleFolder = new MDocumentFolder();

        // Unmarshal attributes
        protectedSoapToRmi(soapDocumentFolderDO, moduleFolder);
        return moduleFolder;
    }

    /**
     * Fills an MDocumentFolder the caller supplies. The superclass copies the shared folder
     * attributes first, and the document flag is added after that.
     */
    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        super.protectedSoapToRmi(soapObject, rmiObject);
        DocumentFolderSoapDO soapDocumentFolderDO = (DocumentFolderSoapDO) soapObject;
        MDocumentFolder moduleFolder = (MDocumentFolder) rmiObject;

        // Unmarshal attributes
        BaseSoapDOMarshaler.unmarshalDocFlag(soapDocumentFolderDO, moduleFolder);
    }

    /**
     * Marshal a <code>MDocumentFolder</code> object creating and populating
     * an instance of <code>DocumentFolderSoapDO</code>.
     *
     * @param rmiObject <code>MDocumentFolder</code> object
     * @return <code>DocumentFolderSoapDO</code> instance containing data copied from the
     *      <code>MDocumentFolder</code> instance.
     * @exception SoapMarshalingException  The marshaling operation was not
     *      successful
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // The attributes are copied by the inherited protectedRmiToSoap, which this class does not
        // override. The SOAP target is passed first and the source second.
        MDocumentFolder documentDOFolder = (MDocumentFolder) rmiObject;
        DocumentFolderSoapDO soapDocumentFolderDO = new DocumentFolderSoapDO();

        // Marshal attributes
        protectedRmiToSoap(soapDocumentFolderDO, documentDOFolder);
        return soapDocumentFolderDO;
    }
}
