/*
 * Builds FolderSoapRow beans from server folder objects. The reverse direction always throws
 * SoapMarshalingException. rmiToSoap makes an empty row and protectedRmiToSoap fills it, reducing
 * the parent and the project to their ids. The class is abstract and declares no instance
 * accessor, so a subclass decides how it is obtained.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for the FolderSoapRow type.
 *
 */
public abstract class FolderSoapRowMarshaler
    extends AbstractSoapMarshaler
{

    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Marshaling of FolderSoapRow objects to a server domain object DO not currently supported.");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Marshaling of FolderSoapRow objects to a server domain object DO not currently supported.");
    }

    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        // Null input gives a null result, and any non-FolderDO throws ClassCastException at this
        // cast.
        FolderDO serverDO = (FolderDO)rmiObject;
        if (serverDO != null) {
            FolderSoapRow soapDO = new FolderSoapRow();
            protectedRmiToSoap(soapDO, serverDO);
            return soapDO;
        }
        return null;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        FolderSoapRow soapDO = (FolderSoapRow)soapObject;
        FolderDO serverDO = (FolderDO)rmiObject;
        if (soapDO != null && serverDO != null) {
            // The folder's own id is required here, and a null id throws NullPointerException.
            soapDO.setId(serverDO.getId().toString());

            Folder parentFolder = serverDO.getParentFolder();
            // Both the related object and its id must be present, otherwise the row's field keeps
            // its default of null.
            if (parentFolder != null && parentFolder.getId() != null) {
                soapDO.setParentFolderId(parentFolder.getId().toString());
            }
            Project project = serverDO.getProject();
            if (project != null && project.getId() != null) {
                soapDO.setProjectId(project.getId().toString());
            }

            // Title and description are read by property name through Reflector and then pass
            // through the row's SoapSafeString setters.
            soapDO.setTitle(Reflector.getStringObject(serverDO, "title"));
            soapDO.setDescription((Reflector.getStringObject(serverDO, "description")));
        }
    }
}
