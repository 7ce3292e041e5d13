package com.jalvinex.sf.soap43.webservices.rbac;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Singleton class for converting between SOAP list object and RMI
 * <code>List</code> objects.
 *
 */
public class RoleSoapListMarshaler extends AbstractSoapMarshaler {
    // ------------------------------------------------------------------------
    // Private Data
    // ------------------------------------------------------------------------
    private static SoapMarshaler smInstance;

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------
    /**
     * Get the singleton instance.
     *
     * @return Singleton.
     */
    public static SoapMarshaler getInstance() {
        // Check for the object...
        if (smInstance == null) {
            // Create a new object...
            smInstance = (SoapMarshaler) new RoleSoapListMarshaler();
        }

        // The first call creates the instance and later calls return the same one.
        return smInstance;
    }

    /**
     * From SoapMarshaler.  Marshals a SOAP list object to a <code>List</code>
     * object.
     *
     * @param soap List of <code>RoleSoapRow</code> objects.
     *
     * @return List of <code>ExternalizedRole</code> objects.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    public Object soapToRmi(Object soap)
            throws SoapMarshalingException {
        // Declare variables...
        Object returnObject;

        // Check type...
        if (soap instanceof RoleSoapList) {
            // Create a new list...
            List rmiList = new ArrayList();

            // Marshal the data rows...
            if (((RoleSoapList) soap).getDataRows() != null) {
                // Build a list of the rmi rows...
                for (int i = 0;
                        i < ((RoleSoapList) soap).getDataRows().length; i++) {

                    // Each row is filled in place on a fresh ExternalizedRole through
                    // protectedSoapToRmi, because the row marshaler's public soapToRmi always
                    // throws. The cast reaches that protected method, which is callable here since
                    // both classes share a package.
                    ExternalizedRole rmi = new ExternalizedRole();

                    ((RoleSoapRowMarshaler) RoleSoapRowMarshaler.getInstance()).protectedSoapToRmi(
                            ((RoleSoapList) soap).getDataRows()[i], rmi);

                    // The output list keeps the order of the data-row array.
                    rmiList.add(rmi);
                }
            }

            // Assign the return object...
            returnObject = rmiList;
        } else {
            // Bad type, callback structure may be corrupted or someone is
            // passing the wrong type...
            throw new SoapMarshalingException("RoleSoapListMarshaler::"
                    + "soapToRmi()", soap);
        }

        // A null data-row array gives an empty list, never null.
        return returnObject;
    }

    /**
     * From SoapMarshaler. Marshals a <code>List</code> object to SOAP.
     *
     * @param rmi List of roles.
     *
     * @return <code>RoleSoapList</code> object.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    public Object rmiToSoap(Object rmi)
            throws SoapMarshalingException {
        // Call internal marshal method...
        RoleSoapList soapList = new RoleSoapList();
        this.protectedRmiToSoap(soapList, rmi);
        return soapList;
    }

    // ------------------------------------------------------------------------
    // Protected Methods
    // ------------------------------------------------------------------------
    /**
     * From SoapMarshaler. Marshaler for a partial deserialization. Only 
     * subclasses should call this.
     * 
     * @param soap SOAP structure.
     * @param rmi RMI structure.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    protected void protectedSoapToRmi(Object soap, Object rmi)
            throws SoapMarshalingException {

        // Unlike soapToRmi, this fills a List supplied by the caller. Any other rmi type, or null,
        // throws.
        if ((soap instanceof RoleSoapList)
                && (rmi instanceof List)) {

            List rmiList = (List) rmi;

            // Marshal the data rows...
            if (((RoleSoapList) soap).getDataRows() != null) {
                // Build a list of the rmi entities...
                for (int i = 0;
                        i < ((RoleSoapList) soap).getDataRows().length; i++) {

                    ExternalizedRole role = new ExternalizedRole();

                    ((RoleSoapRowMarshaler) RoleSoapRowMarshaler.getInstance()).protectedSoapToRmi(
                        ((RoleSoapList) soap).getDataRows()[i], role);

                    // Rows are appended, so any entries already in the list stay ahead of them.
                    rmiList.add(role);
                }
            }
        } else {

            throw new SoapMarshalingException("RoleSoapListMarshaler::"
                    + "protectedSoapToRmi()", soap);
        }
    }

    /**
     * From SoapMarshaler.  Marshal a list of RMI roles to a SOAP
     * object.
     *
     * @param soap SOAP structure.
     * @param rmi RMI structure.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    protected void protectedRmiToSoap(Object soap, Object rmi)
            throws SoapMarshalingException {

        if ((soap instanceof RoleSoapList)
                && (rmi instanceof List)) {

            List rmiRows = (List) rmi;
            RoleSoapList soapList = (RoleSoapList) soap;

            // Create rows...
            RoleSoapRow[] soapRows = new RoleSoapRow[ rmiRows.size() ];
            // The array length is fixed from size() before the loop, so the list must not change
            // while it is iterated. An empty list gives a zero-length array, not null.
            Iterator iterator = rmiRows.iterator();
            int i = 0;

            // Iterate...
            while (iterator.hasNext()) {
                // Create the row...
                soapRows[i] = new RoleSoapRow();
                ((RoleSoapRowMarshaler) RoleSoapRowMarshaler.getInstance()).protectedRmiToSoap(
                        soapRows[i], iterator.next());
                // Each element must be a Role. Any other element makes the row marshaler throw,
                // which stops the whole conversion before setDataRows runs, so the SOAP list keeps
                // its previous rows.
                i++;
            }

            // Update the list...
            soapList.setDataRows(soapRows);
        } else {
            // Bad type(s)...
            throw new SoapMarshalingException("EntityBasicMarshaler::"
                    + "rmiToSoap()", soap, rmi);
        }
    }

    // ------------------------------------------------------------------------
    // Private Methods
    // ------------------------------------------------------------------------
    /**
     * Constructor.
     */
    private RoleSoapListMarshaler() {
        // The constructor is private, so getInstance is the only way to obtain this marshaler.
        super();
    }
}
