package com.jalvinex.sf.soap43.webservices.rbac;

import com.jalvinex.sf.soap43.webservices.sfmain.ObjectSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for RoleSoapDO.
 *
 */
public class RoleSoapDOMarshaler extends ObjectSoapDOMarshaler {
    // ------------------------------------------------------------------------
    // Private Data
    // ------------------------------------------------------------------------
    private static SoapMarshaler smSingleton;

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------
    /**
     * Get the singleton.
     *
     * @return Singleton.
     */
    public static SoapMarshaler getInstance() {
        // Check for the object...
        if (smSingleton == null) {
            // Create a new object...
            smSingleton = (SoapMarshaler) new RoleSoapDOMarshaler();
        }

        // The first call creates the instance and every later call returns that same one, so all
        // callers share a single marshaler.
        return smSingleton;
    }

    /**
     * From SoapMarshaler. Marshal a SOAP object to an RMI object.
     *
     * @param soap Object to marshal.
     *
     * @return RMI object.
     *
     * @throws SoapMarshalingException Marshaling error.
     */
    public Object soapToRmi(Object soap)
            throws SoapMarshalingException {
        // Call internal marshal method...
        ExternalizedRole rmiRole = new ExternalizedRole();
        // Only a RoleSoapDO is accepted here. Any other type, or null, makes protectedSoapToRmi
        // throw SoapMarshalingException, so no partly filled role is returned.
        this.protectedSoapToRmi(soap, rmiRole);
        return rmiRole;
    }

    /**
     * From SoapMarshaler. Marshal an RMI object to a SOAP object.
     *
     * @param rmi Object to marshal.
     *
     * @return SOAP object.
     *
     * @throws SoapMarshalingException Marshaling error.
     */
    public Object rmiToSoap(Object rmi)
            throws SoapMarshalingException {
        // Call internal marshal method...
        RoleSoapDO soapRole = new RoleSoapDO();
        // Any Role is accepted, not only ExternalizedRole, because protectedRmiToSoap checks
        // against Role.
        this.protectedRmiToSoap(soapRole, rmi);
        return soapRole;
    }

    // ------------------------------------------------------------------------
    // Protected Methods
    // ------------------------------------------------------------------------
    /**
     * Marshal SOAP object to RMI object.  Derived classes much override this.
     *
     * @param soap SOAP object.
     * @param rmi RMI object.
     *
     * @throws SoapMarshalingException Marshaling error.
     */
    protected void protectedSoapToRmi(Object soap, Object rmi)
            throws SoapMarshalingException {
        // Check types...
        if ((soap instanceof RoleSoapDO)
                && (rmi instanceof ExternalizedRole)) {
            // Cast...
            RoleSoapDO soapRole = (RoleSoapDO) soap;
            // The parent fields are copied before the role fields. If the parent marshaler sets
            // any of the same fields, the title, description and ID set below replace them.
            ExternalizedRole rmiRole = (ExternalizedRole) rmi;

            // Marshal the parent...
            super.protectedSoapToRmi(soapRole, rmiRole);

            // Marshal the type-specific items...
            rmiRole.setTitle(soapRole.getTitle());

            // Use override instead of set since the field may inherit a base
            // Role's description...
            rmiRole.overrideDescription(soapRole.getDescription());

            // Both null and an empty string mean "no ID". An ID of "" becomes null, not a
            // GenericObjectId holding "".
            if (soapRole.getId() == null
                    || soapRole.getId().length() == 0) {

                rmiRole.setId(null);

            } else {

                rmiRole.setId(new GenericObjectId(soapRole.getId()));

            }

        } else {
            // Bad types!  Throw an exception...
            throw new SoapMarshalingException(
                    "RoleSoapDOMarshaler::protectedSoapToRmi()", soap, rmi);
        }
    }

    /**
     * Marshal RMI object to SOAP object.  Derived classes much override this.
     *
     * @param soap SOAP object.
     * @param rmi RMI object.
     *
     * @throws SoapMarshalingException Marshaling error.
     */
    protected void protectedRmiToSoap(Object soap, Object rmi) {
        // Check types...
        if ((soap instanceof RoleSoapDO)
                && (rmi instanceof Role)) {
            // Cast...
            RoleSoapDO soapRole = (RoleSoapDO) soap;
            Role rmiRole = (Role) rmi;

            // Marshal the parent...
            super.protectedRmiToSoap(soapRole, rmiRole);

            // A null RMI ID stays null; otherwise it goes out as its string form. protectedSoapToRmi
            // turns a non-empty string back into a GenericObjectId.
            soapRole.setId(rmiRole.getId() == null ? null : rmiRole.getId().toString());

            // Marshal the type-specific items...
            soapRole.setTitle(rmiRole.getTitle());
            soapRole.setDescription(rmiRole.getDescription());

        } else {
            // Bad types!  Throw an exception...
            throw new SoapMarshalingException(
                    "RoleSoapDOMarshaler::protectedRmiToSoap()", soap, rmi);
        }
    }

    /**
     * Constructor.
     */
    protected RoleSoapDOMarshaler() {
        // Call super...
        super();
    }
}
