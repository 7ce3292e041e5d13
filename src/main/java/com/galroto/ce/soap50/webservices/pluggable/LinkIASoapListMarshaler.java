/*
 * Converts the server's list of project-linked applications into SOAP rows through a single shared
 * instance. rmiToSoap creates an empty LinkPluggableComponentSoapList and fills it via
 * protectedRmiToSoap. Both SOAP-to-RMI entry points throw at once.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts the integrated applications enabled in a project into a LinkPluggableComponentSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class LinkIASoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Eager singleton; with the constructor private, getInstance is the only way to obtain it.
     */
    private static SoapMarshaler smInstance = new LinkIASoapListMarshaler();

    private LinkIASoapListMarshaler() {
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
        LinkPluggableComponentSoapList soapList = new LinkPluggableComponentSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        // rmiObject must be a LinkPluggableComponentList or the cast throws ClassCastException; an
        // empty list yields a zero-length array, not null.
        for (Iterator rmiRows = ((LinkPluggableComponentList) rmiObject).iterator(); rmiRows.hasNext();) {
            LinkPluggableComponentRow rmiRow = (LinkPluggableComponentRow) rmiRows.next();
            LinkPluggableComponentSoapRow soapRow = new LinkPluggableComponentSoapRow();
            soapRow.setProjIntegratedAppId(rmiRow.getProjIntegratedAppId());
            // GUID ids are flattened to their string form, and a null id stays null rather than
            // throwing; the project id is handled the same way.
            soapRow.setPlugId(rmiRow.getPlugId() == null ? null : rmiRow.getPlugId().getGuid());
            soapRow.setPrefix(rmiRow.getLinkprefix());
            soapRow.setProjectId(rmiRow.getProjectId() == null ? null : rmiRow.getProjectId().getGuid());
            // Unlike PluggableComponentParameterSoapDOMarshaler, this does not call the superclass
            // step before copying fields.
            soapRows.add(soapRow);
        }
        ((LinkPluggableComponentSoapList) soapObject).setDataRows((LinkPluggableComponentSoapRow[]) soapRows.toArray(new LinkPluggableComponentSoapRow[0]));
    }
}
