/*
 * Converts a server-side ProjectList into a ProjectSoapList for the SOAP layer, and the reverse
 * direction always throws SoapMarshalingException. rmiToSoap creates the empty SOAP list and hands
 * both objects to protectedRmiToSoap. That method passes each row through the shared
 * ProjectSoapRowMarshaler and then lets the base marshaler finish.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectSoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * Created when the class loads, and the private constructor makes it the only instance. This
     * class declares no instance fields, so calls share no per-call state.
     */
    private static SoapMarshaler smInstance = new ProjectSoapListMarshaler();

    private ProjectSoapListMarshaler() {}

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
        ProjectSoapList soapList = new ProjectSoapList();
        ProjectList rmiList = (ProjectList) rmiObject;
        this.protectedRmiToSoap(soapList, rmiList);

        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        ProjectSoapList soapList = (ProjectSoapList) soapObject;
        ProjectList rmiList = (ProjectList) rmiObject;

        // Rows are collected in iterator order, so the SOAP rows keep the server list's order. An
        // empty list yields a zero-length array, not null.
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        while (rmiRows.hasNext())
        {
            ProjectRow rmiRow = (ProjectRow) rmiRows.next();
            // If a row fails to marshal, the exception propagates before setDataRows, and the SOAP
            // list is left without rows.
            ProjectSoapRow soapRow = (ProjectSoapRow)
                ProjectSoapRowMarshaler.getInstance().rmiToSoap(rmiRow);
            soapRows.add(soapRow);
        }
        soapList.setDataRows((ProjectSoapRow[])
                             soapRows.toArray(new ProjectSoapRow[0]));

        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
