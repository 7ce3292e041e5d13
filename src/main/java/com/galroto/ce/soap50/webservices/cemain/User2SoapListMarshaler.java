/*
 * Converts a server UserList into a User2SoapList, and SOAP-to-RMI calls always throw
 * SoapMarshalingException. rmiToSoap builds the empty SOAP list. protectedRmiToSoap then turns
 * each UserRow into a User2SoapRow through the shared User2SoapRowMarshaler before calling the
 * base step.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class User2SoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * A single instance is built at class load, and the private constructor prevents any others.
     * No instance fields are declared here.
     */
    private static SoapMarshaler smInstance = new User2SoapListMarshaler();

    private User2SoapListMarshaler() {}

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
        User2SoapList soapList = new User2SoapList();
        UserList rmiList = (UserList) rmiObject;
        this.protectedRmiToSoap(soapList, rmiList);

        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        User2SoapList soapList = (User2SoapList) soapObject;
        UserList rmiList = (UserList) rmiObject;

        // Rows keep iterator order, and an empty list gives a zero-length array rather than null.
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        while (rmiRows.hasNext())
        {
            UserRow rmiRow = (UserRow) rmiRows.next();
            // A failing row aborts the whole conversion before setDataRows, leaving the SOAP list
            // without rows.
            User2SoapRow soapRow = (User2SoapRow)
                User2SoapRowMarshaler.getInstance().rmiToSoap(rmiRow);
            soapRows.add(soapRow);
        }
        soapList.setDataRows((User2SoapRow[]) soapRows.toArray(new User2SoapRow[0]));

        // The base step runs only after the rows are in place.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
