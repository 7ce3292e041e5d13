package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * <code>DocumentFolderSoapListMarshaler</code>
 * provides a means of mapping DOM objects of type <code>MFolder[]</code> to
 * SOAP type <code>DocumentFolderSoapList</code>.
 *
 */
public class DocumentFolderSoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * Shared by every caller once created; it stays null until the first getInstance call.
     */
    private static SoapMarshaler smInstance;

    /**
     * Constructor
     */
    private DocumentFolderSoapListMarshaler()
    {
    }

    /**
     * Gets a singleton instance of a
     * <code>DocumentFolderSoapListMarshaler</code>
     *
     * @return Singleton instance
     */
    public static SoapMarshaler getInstance()
    {
        // Created on first use; every later call returns that same instance.
        if (smInstance == null)
        {
            smInstance = new DocumentFolderSoapListMarshaler();
        }
        return smInstance;
    }

    /**
     * Unmarshaling a <code>DocumentFolderSoapList</code> is not supported.
     *
     * @param soapObject <code>DocumentFolderSoapList</code> object
     * @return never returns normally
     * @exception SoapMarshalingException  Always thrown
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // This marshaler only produces lists. Both unmarshal entry points throw.
        throw new SoapMarshalingException("Unmarshaling of DocumentFolderSoapList is not supported");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Unmarshaling of DocumentFolderSoapList is not supported");
    }

    /**
     * Marshal a <code>MFolder[]</code> object creating and populating
     * an instance of <code>DocumentFolderSoapList</code>.
     *
     * @param rmiObject <code>MFolder[]</code> object
     * @return <code>DocumentFolderSoapList</code> instance containing data copied from the
     *      <code>MFolder[]</code> instance.
     * @exception SoapMarshalingException  The marshaling operation was not
     *      successful
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        DocumentFolderSoapList folderSoapList = new DocumentFolderSoapList();
        protectedRmiToSoap(folderSoapList, rmiObject);
        return folderSoapList;
    }

    /**
     * The base class runs before the rows are built. Argument order is the SOAP target first, then
     * the source array.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        super.protectedRmiToSoap(soapObject, rmiObject);
        DocumentFolderSoapList folderSoapList = (DocumentFolderSoapList) soapObject;
        MFolder[] rmiFolders = (MFolder[]) rmiObject;
        // Builds one row per input folder, in the same order. An empty array gives an empty rows
        // array, and a null array cannot get past this line.
        DocumentFolderSoapRow[] folderSoapListRows = new DocumentFolderSoapRow[rmiFolders.length];
        int count = 0;
        for (MFolder rmiFolder : rmiFolders)
        {
            // Every element must really be an MDocumentFolder, because the row marshaler casts to
            // it. A plain MFolder throws ClassCastException.
            folderSoapListRows[count] = (DocumentFolderSoapRow) DocumentFolderSoapRowMarshaler.getInstance().rmiToSoap(rmiFolder);
            count++;
        }
        folderSoapList.setDataRows(folderSoapListRows);
    }

}
