/*
 * Turns the server's PluggableComponentList into a SOAP list of summary rows. The opposite
 * direction is refused with SoapMarshalingException from both the public and the protected entry.
 * Each server row yields one SOAP row holding its GUID string, name, description, prefix and
 * category, in iteration order. The single instance is shared through getInstance.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a PluggableComponentList into a PluggableComponentSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class PluggableComponentSoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new PluggableComponentSoapListMarshaler();

    private PluggableComponentSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        PluggableComponentSoapList soapList = new PluggableComponentSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    /**
     * soapObject must be a PluggableComponentSoapList and rmiObject a PluggableComponentList. Rows
     * are gathered in a list first and copied into an array at the end, so an empty server list
     * gives a zero-length array rather than null.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        for (Iterator rmiRows = ((PluggableComponentList) rmiObject).iterator(); rmiRows.hasNext();) {
            PluggableComponentRow rmiRow = (PluggableComponentRow) rmiRows.next();
            PluggableComponentSoapRow soapRow = new PluggableComponentSoapRow();
            // Each server row must have an id, since its GUID is read here.
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setName(rmiRow.getName());
            soapRow.setDescription(rmiRow.getDescription());
            soapRow.setPrefix(rmiRow.getPrefix());
            soapRow.setCategory(rmiRow.getCategory());
            soapRows.add(soapRow);
        }
        ((PluggableComponentSoapList) soapObject).setDataRows((PluggableComponentSoapRow[]) soapRows.toArray(new PluggableComponentSoapRow[0]));
    }
}
