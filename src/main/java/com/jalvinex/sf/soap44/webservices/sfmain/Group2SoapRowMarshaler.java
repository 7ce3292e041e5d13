/*
 * Lazily created singleton that copies a server group's id, full name and description into a
 * Group2SoapRow. Group2SoapListMarshaler uses it to convert each element of a list. soapToRmi and
 * protectedSoapToRmi always throw SoapMarshalingException.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for the Group2SoapRow type.
 *
 */
public class Group2SoapRowMarshaler
    extends AbstractSoapMarshaler
{

    private static SoapMarshaler smInstance;

    private Group2SoapRowMarshaler() { }

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new Group2SoapRowMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Marshaling of Group2SoapRow objects to a server domain object DO is not supported.");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Marshaling of Group2SoapRow objects to a server domain object DO is not supported.");
    }

    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        // Null input returns null, so a null list element becomes a null row, and a non-GroupDO
        // throws ClassCastException.
        GroupDO serverDO = (GroupDO)rmiObject;
        if (serverDO != null) {
            Group2SoapRow soapDO = new Group2SoapRow();
            protectedRmiToSoap(soapDO, serverDO);
            return soapDO;
        }
        return null;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        Group2SoapRow soapDO = (Group2SoapRow)soapObject;
        GroupDO serverDO = (GroupDO)rmiObject;

        if (soapDO != null && serverDO != null) {
            // getId() must be non-null, because its toString() result becomes the row id.
            soapDO.setId(serverDO.getId().toString());
            soapDO.setFullName(serverDO.getFullName());
            soapDO.setDescription(serverDO.getDescription());
        }
    }
}
