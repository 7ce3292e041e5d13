package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Abstract base for folder marshalers. Subclasses provide the concrete folder types.
 */
public abstract class FolderSoapDOMarshaler extends ObjectSoapDOMarshaler {

    /**
     * Converts a single object in SOAP format to a single object in RMI format.
     */
    @Override
    protected void protectedSoapToRmi(Object soapObject,
                                      Object rmiObject)
        throws SoapMarshalingException
    {
        // SOAP-to-RMI copies only what the base class handles. No folder-specific field is
        // written.
        super.protectedSoapToRmi(soapObject, rmiObject);
        FolderSoapDO soapDO = (FolderSoapDO) soapObject;
        Folder rmiDO = (Folder) rmiObject;
    }

    /**
     * Converts a single DO in RMI format to a single folder DO in SOAP format.
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject,
                                      Object rmiObject)
        throws SoapMarshalingException
    {
        super.protectedRmiToSoap(soapObject, rmiObject);
        FolderSoapDO folderSoapDO = (FolderSoapDO) soapObject;
        Folder folderRmiDO = (Folder) rmiObject;
        folderSoapDO.setTableName(folderRmiDO.getTableName());
        // A null foreign key throws NullPointerException in intValue().
        folderSoapDO.setForignKey(folderRmiDO.getForignKey().intValue());
    }
}
