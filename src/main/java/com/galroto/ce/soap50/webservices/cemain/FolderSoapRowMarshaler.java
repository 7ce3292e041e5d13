/*
 * Copies a server FolderRow into a FolderSoapRow for subclasses that build folder row beans.
 * protectedRmiToSoap checks both argument types first and does nothing for any other pair, so a
 * wrong pair produces an unfilled row and no error. The SOAP-to-server methods only throw
 * SoapMarshalingException.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.FolderRow;

/**
 * Base of the marshalers of folder rows. Only the server-to-SOAP direction is supported. The
 * folder fields are copied when both rows are folder rows; subclasses copy their own fields.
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

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        // instanceof is false for null, so a null argument is skipped silently as well.
        if (soapObject instanceof FolderSoapRow && rmiObject instanceof FolderRow) {
            FolderSoapRow soapRow = (FolderSoapRow) soapObject;
            FolderRow rmiRow = (FolderRow) rmiObject;
            // A row without an id fails here with NullPointerException.
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setProjectId(rmiRow.getProjectId() == null ? null : rmiRow.getProjectId().getGuid());
            soapRow.setParentFolderId(rmiRow.getParentFolderId() == null ? null
                    : rmiRow.getParentFolderId().getGuid());
            // The path arrives as a string, so a null path passes through unchanged.
            soapRow.setPath(rmiRow.getPathString());
            soapRow.setTitle(rmiRow.getTitle());
            soapRow.setDescription(rmiRow.getDescription());
        }
    }
}
