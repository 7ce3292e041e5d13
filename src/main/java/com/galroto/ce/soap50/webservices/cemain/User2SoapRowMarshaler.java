/*
 * Copies one UserRow into a new User2SoapRow and then calls the base marshaler. The fields copied
 * are user name, email, full name, super-user flag, status, last login and license type.
 * User2SoapListMarshaler uses this for each row, and SOAP-to-RMI calls always throw.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.user.UserRow;

public class User2SoapRowMarshaler extends AbstractSoapMarshaler
{
    /**
     * A shared single instance is created at class load, and callers obtain it through getInstance
     * because the constructor is private.
     */
    private static SoapMarshaler smInstance = new User2SoapRowMarshaler();

    private User2SoapRowMarshaler() {}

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
        User2SoapRow soapRow = new User2SoapRow();
        UserRow rmiRow = (UserRow) rmiObject;
        this.protectedRmiToSoap(soapRow, rmiRow);

        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        User2SoapRow soapRow = (User2SoapRow) soapObject;
        UserRow rmiRow = (UserRow) rmiObject;

        // The row's getUsername feeds the SOAP setUserName, so the SOAP field name differs in case
        // from the server one.
        soapRow.setUserName(rmiRow.getUsername());
        soapRow.setEmail(rmiRow.getEmail());
        soapRow.setFullName(rmiRow.getFullName());
        soapRow.setSuperUser(rmiRow.getIsSuperUser());
	// Status and license type are passed through exactly as the row returns them, with no
	// conversion here. User2SoapDOMarshaler, by contrast, converts both.
	soapRow.setStatus(rmiRow.getStatus());
        soapRow.setLastLogin(rmiRow.getLastLogin());
	soapRow.setLicenseType(rmiRow.getLicenseType());

        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
