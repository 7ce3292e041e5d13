/*
 * Turns a server GenericRelationshipList into an AssociationSoapList for SOAP replies. rmiToSoap
 * creates the empty list bean and passes it to protectedRmiToSoap, which walks the rows and fills
 * it. Both SOAP-to-RMI entry points always throw SoapMarshalingException.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts the generic relationships of an object into an AssociationSoapList. Only the RMI-to-SOAP direction is supported.
 */
public class AssociationSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * A single instance is created when the class loads. The constructor is private and the class
     * has no instance fields, so getInstance hands the same object to every caller.
     */
    private static SoapMarshaler smInstance = new AssociationSoapListMarshaler();

    private AssociationSoapListMarshaler() {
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
        AssociationSoapList soapList = new AssociationSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        List soapRows = new ArrayList();
        // Each relationship row maps to one SOAP row. The origin and target keys become their GUID
        // strings, and only the forward description is carried over. An empty relationship list
        // yields an empty array, not null, because toArray is given a zero-length array.
        for (Iterator rmiRows = ((GenericRelationshipList) rmiObject).iterator(); rmiRows.hasNext();) {
            GenericRelationshipRow rmiRow = (GenericRelationshipRow) rmiRows.next();
            AssociationSoapRow soapRow = new AssociationSoapRow();
            soapRow.setOriginId(rmiRow.getOriginId().getGuid());
            soapRow.setTargetId(rmiRow.getTargetId().getGuid());
            soapRow.setDescription(rmiRow.getForwardDescription());
            soapRows.add(soapRow);
        }
        ((AssociationSoapList) soapObject).setDataRows((AssociationSoapRow[]) soapRows.toArray(new AssociationSoapRow[0]));
    }
}
