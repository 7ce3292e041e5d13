/*
 * Converts a server-side RoleRow into the RoleSoapRow sent over SOAP, copying its id, title and
 * description; the reverse direction always fails. One shared instance, built when the class
 * loads, is reached through getInstance.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;

/**
 * Marshals RoleRow to RoleSoapRow. SOAP->RMI marshaling is not supported.
 */
public class RoleSoapRowMarshaler extends AbstractSoapMarshaler {

    /**
     * The single shared marshaler; the private constructor leaves getInstance as the only way to
     * obtain one.
     */
    private static SoapMarshaler smInstance;

    private RoleSoapRowMarshaler() {
    }

    static {
        smInstance = new RoleSoapRowMarshaler();
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Always throws, so callers must never route SOAP role rows back through this marshaler.
     */
    public Object soapToRmi(Object theObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object theSoapObj, Object theRmiObj) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * Fails with ClassCastException if the argument is not a RoleRow, before any field is copied.
     */
    public Object rmiToSoap(Object theObject) throws SoapMarshalingException {
        RoleSoapRow rRow = new RoleSoapRow();
        RoleRow rmiRow = (RoleRow) theObject;
        protectedRmiToSoap(rRow, rmiRow);
        return rRow;
    }

    protected void protectedRmiToSoap(Object theRowObject, Object theRmiObj) throws SoapMarshalingException {
        RoleSoapRow sRow = (RoleSoapRow) theRowObject;
        RoleRow rmiRow = (RoleRow) theRmiObj;
        // A null id leaves the SOAP row's id unset instead of calling getGuid on null.
        if (rmiRow.getId() != null) {
            sRow.setId(rmiRow.getId().getGuid());
        }
        sRow.setTitle(rmiRow.getTitle());
        sRow.setDescription(rmiRow.getDescription());
        super.protectedRmiToSoap(theRowObject, theRmiObj);
    }
}
