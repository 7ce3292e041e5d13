/*
 * Copies folder fields between FolderSoapDO and the server's FolderDO in both directions. The
 * superclass first copies the common object fields. Ids travel as guid strings on the SOAP side
 * and as keys on the server side, and the path as a string versus a FolderPath. Each optional
 * field maps null to null.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;

/**
 * Marshaler for the FolderSoapDO type. Subclasses create the concrete folder objects and copy
 * their own fields; the object fields and the folder fields are copied here.
 */
public abstract class FolderSoapDOMarshaler
    extends ObjectSoapDOMarshaler
{
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        // Runs first, so ObjectSoapDOMarshaler fills the common object fields before the folder
        // fields are set.
        super.protectedSoapToRmi(soapObject, rmiObject);
        FolderSoapDO soapDO = (FolderSoapDO) soapObject;
        FolderDO rmiDO = (FolderDO) rmiObject;
        rmiDO.setProjectId(soapDO.getProjectId() == null ? null : new ProjectKey(soapDO.getProjectId()));
        // The key from createObjectKey is cast to FolderKey, so a guid whose key is of another
        // kind fails with ClassCastException.
        rmiDO.setParentFolderId(soapDO.getParentFolderId() == null ? null
                : (FolderKey) ObjectKey.createObjectKey(soapDO.getParentFolderId()));
        // Parses the string form written by protectedRmiToSoap back into a FolderPath.
        rmiDO.setPath(soapDO.getPath() == null ? null : FolderPath.createFolderPathFromString(soapDO.getPath()));
        rmiDO.setTitle(soapDO.getTitle());
        rmiDO.setDescription(soapDO.getDescription());
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        // Same order as the other direction: the superclass copies the common fields before the
        // folder fields.
        super.protectedRmiToSoap(soapObject, rmiObject);
        FolderSoapDO soapDO = (FolderSoapDO) soapObject;
        FolderDO rmiDO = (FolderDO) rmiObject;
        // Each key is reduced to its guid and the path to its string, so the SOAP bean carries
        // text only.
        soapDO.setProjectId(rmiDO.getProjectId() == null ? null : rmiDO.getProjectId().getGuid());
        soapDO.setParentFolderId(rmiDO.getParentFolderId() == null ? null : rmiDO.getParentFolderId().getGuid());
        soapDO.setPath(rmiDO.getPath() == null ? null : rmiDO.getPath().getPathString());
        soapDO.setTitle(rmiDO.getTitle());
        soapDO.setDescription(rmiDO.getDescription());
    }
}
