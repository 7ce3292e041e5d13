/*
 * Copies one ProjectRow into a new ProjectSoapRow and then calls the base marshaler. The id goes
 * across as its GUID, along with the path string, title, description and creation date.
 * ProjectSoapListMarshaler uses this for each list row, and SOAP-to-RMI calls always throw.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectRow;

public class ProjectSoapRowMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance = new ProjectSoapRowMarshaler();

    private ProjectSoapRowMarshaler() {}

    public static SoapMarshaler getInstance()
    {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException
            ("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException
            ("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        ProjectSoapRow soapRow = new ProjectSoapRow();
        ProjectRow rmiRow = (ProjectRow) rmiObject;
        this.protectedRmiToSoap(soapRow, rmiRow);

        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        ProjectSoapRow soapRow = (ProjectSoapRow) soapObject;
        ProjectRow rmiRow = (ProjectRow) rmiObject;

        // The id is optional. When it is null, the SOAP row's id is left unset instead of being
        // read from a null key.
        if (rmiRow.getId() != null)
        {
            soapRow.setId(rmiRow.getId().getGuid());
        }
        // The path comes from the row's string form of the project path, not from a path object.
        soapRow.setPath(rmiRow.getProjectPathString());
        soapRow.setTitle(rmiRow.getTitle());
        soapRow.setDescription(rmiRow.getDescription());
        soapRow.setDateCreated(rmiRow.getDateCreated());

        // Runs last, after every project field has been copied.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
