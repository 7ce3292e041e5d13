/*
 * Adds the folder path to the object-level field copying of ObjectSoapDOMarshaler, in both
 * directions. The class is abstract and has no instance accessor, so concrete subclasses supply
 * creation and the entry points.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for the FolderSoapDO type.
 *
 */
public abstract class FolderSoapDOMarshaler
    extends ObjectSoapDOMarshaler
{
    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        // Base fields are copied first, and the folder-specific path is set on top of them
        // afterwards.
        super.protectedSoapToRmi(soapObject, rmiObject);

        FolderSoapDO soapDO = (FolderSoapDO)soapObject;
        FolderDO serverDO = (FolderDO)rmiObject;

        if (soapDO != null && serverDO != null) {
            // The path is read by property name through Reflector instead of through a getter.
            serverDO.setPath((Reflector.getStringObject(soapDO, "path")));
        }
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        super.protectedRmiToSoap(soapObject, rmiObject);


        FolderSoapDO soapDO = (FolderSoapDO)soapObject;
        FolderDO serverDO = (FolderDO)rmiObject;
        if (soapDO != null && serverDO != null) {
            soapDO.setPath(serverDO.getPath());
        }
    }
}
