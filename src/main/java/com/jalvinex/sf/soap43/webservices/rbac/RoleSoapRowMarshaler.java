package com.jalvinex.sf.soap43.webservices.rbac;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Singleton marshaler class for converting between SOAP
 * <code>RoleSoapRow</code> objects and
 * <code>ExternalizedRole</code> objects.
 *
 */
public class RoleSoapRowMarshaler extends AbstractSoapMarshaler {
    // ------------------------------------------------------------------------
    // Private Data
    // ------------------------------------------------------------------------
    private static SoapMarshaler smInstance;

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------
    /**
     * Gets the RoleSoapRowMarshaler singleton.
     *
     * @return The marshaler singleton.
     */
    public static SoapMarshaler getInstance() {
        // Check for the object...
        if (smInstance == null) {
            // Create a new object...
            smInstance = (SoapMarshaler) new RoleSoapRowMarshaler();
        }

        // The first call creates the instance and later calls return the same one.
        return smInstance;
    }

    /**
     * From SoapMarshaler. Not supported for rows; you must call
     * protectedSoapToRmi() given an instantiated RMI object instead.
     *
     * @param soap SOAP object to marshal.
     *
     * @return Never returns.
     *
     * @throws SoapMarshalingException Always.
     */
    public Object soapToRmi(Object soap)
            throws SoapMarshalingException {
        // This always throws. Callers must create the ExternalizedRole themselves and pass it to
        // protectedSoapToRmi, as the list marshaler does.
        throw new SoapMarshalingException(
                "RoleSoapRowMarshaler::soapToRmi()", soap);
    }

    // ------------------------------------------------------------------------
    // Protected Methods
    // ------------------------------------------------------------------------
    /**
     * Marshals a SOAP role object to an RMI role object passed in as an
     * argument.
     *
     * @param soap SOAP object to marshal.
     * @param rmi RMI object.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    protected void protectedSoapToRmi(Object soap, Object rmi)
            throws SoapMarshalingException {
        // Check types...
        if ((soap instanceof RoleSoapRow)
                && (rmi instanceof ExternalizedRole)) {
            // Cast...
            RoleSoapRow soapRow = (RoleSoapRow) soap;
            // The ID string is wrapped as it stands. The null-or-empty check that
            // RoleSoapDOMarshaler applies to IDs is not applied to rows.
            ExternalizedRole rmiRow = (ExternalizedRole) rmi;

            // Set the values...
            rmiRow.setId(new GenericObjectId(soapRow.getId()));
            rmiRow.setTitle(soapRow.getTitle());
            rmiRow.setDescription(soapRow.getDescription());

        } else {
            // Bad types!  Throw an exception...
            throw new SoapMarshalingException(
                    "RoleSoapRowMarshaler::protectedSoapToRmi()",
                    soap, rmi);
        }
    }

    /**
     * From SoapMarshaler. Marshal an RMI object to a SOAP object.
     *
     * @param rmi RMI object to marshal.
     *
     * @return SOAP object.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    public Object rmiToSoap(Object rmi)
            throws SoapMarshalingException {
        // Call internal marshal method...
        RoleSoapRow soapRow = new RoleSoapRow();
        // Any Role is accepted. Other types throw from protectedRmiToSoap before the new row is
        // returned.
        this.protectedRmiToSoap(soapRow, rmi);
        return soapRow;
    }

    /**
     * From SoapMarshaler. Marshal an RMI role to a SOAP row.
     *
     * @param soap SOAP structure.
     * @param rmi RMI object.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    protected void protectedRmiToSoap(Object soap, Object rmi)
            throws SoapMarshalingException {

        // Check types...
        if ((soap instanceof RoleSoapRow)
                && (rmi instanceof Role)) {

            // Cast...
            RoleSoapRow soapRow = (RoleSoapRow) soap;
            // The ID is sent as the string form of the role's ID, matching what protectedSoapToRmi
            // wraps back into a GenericObjectId.
            Role role = (Role) rmi;

            // Set the values...
            soapRow.setId(role.getId().toString());
            soapRow.setTitle(role.getTitle());
            // The description is passed through RoleSoapRow.setDescription, which applies
            // SoapSafeString.encode.
            soapRow.setDescription(role.getDescription());

        } else {

            // Bad types!  Throw an exception...
            throw new SoapMarshalingException(
                    "RoleSoapRowMarshaler::protectedRmiToSoap()",
                    soap, rmi);
        }
    }

    // ------------------------------------------------------------------------
    // Private Methods
    // ------------------------------------------------------------------------

    /**
     * Constructor.  This is a Singleton class so you need to use
     * <code>getInstance()</code>.
     */
    private RoleSoapRowMarshaler() {
        // The constructor is private, so getInstance is the only way to obtain this marshaler.
        super();
    }
}
