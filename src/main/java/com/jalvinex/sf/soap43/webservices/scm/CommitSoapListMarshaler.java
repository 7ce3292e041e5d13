package com.jalvinex.sf.soap43.webservices.scm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Singleton class for converting between SOAP scm commit list object and RMI
 * scm commit objects.
 */
public class CommitSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * Singleton.
     */
    private static SoapMarshaler smInstance;

    /**
     * Constructor. This class is a Singleton.
     */
    private CommitSoapListMarshaler() {
        // The constructor is private, so getInstance is the only way to obtain this marshaler.
        super();
    }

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
            smInstance = (SoapMarshaler) new CommitSoapListMarshaler();
        }

        // The first call creates the instance and later calls return the same one.
        return smInstance;
    }

    /**
     * From SoapMarshaler. Marshal a SOAP object to an RMI object.
     *
     * @param soap Object to marshal.
     *
     * @return RMI version of the SOAP object.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    public Object soapToRmi(Object soap)
            throws SoapMarshalingException {

        // Declare variables...
        Object returnObject;

        // Check type...
        if (soap instanceof CommitSoapList) {
            // Create a new list...
            List rmiList = new ArrayList();

            // Marshal the data rows...
            if (((CommitSoapList) soap).getDataRows() != null) {
                // Build a list of the rmi rows...
                for (int i = 0;
                        i < ((CommitSoapList) soap).getDataRows().length; i++) {

                    // Each row gets its own ExternalizedCommit, filled in place by the row
                    // marshaler's protectedSoapToRmi. The cast reaches that method because both
                    // classes share a package.
                    ExternalizedCommit rmi = new ExternalizedCommit();

                    ((CommitSoapRowMarshaler) CommitSoapRowMarshaler.getInstance()).protectedSoapToRmi(
                            ((CommitSoapList) soap).getDataRows()[i], rmi);

                    // The output list keeps the order of the data-row array.
                    rmiList.add(rmi);
                }
            }

            // Assign the return object...
            returnObject = rmiList;

        } else {
            // Bad type, callback structure may be corrupted or someone is
            // passing the wrong type...
            throw new SoapMarshalingException(
                    "CommitSoapListMarshaler::soapToRmi()", soap);
        }

        // A null data-row array gives an empty list, never null.
        return returnObject;
    }

    /**
     * From SoapMarshaler.  Marshal an RMI object to a SOAP object.
     *
     * @param rmi RMI object to marshal.
     *
     * @return SOAP version of the RMI object.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    public Object rmiToSoap(Object rmi)
            throws SoapMarshalingException {

        // Call internal marshal method...
        CommitSoapList soapList = new CommitSoapList();
        this.protectedRmiToSoap(soapList, rmi);
        return soapList;
    }

    /**
     * Internal marshaler for the SOAP-to-RMI marshaling. Only subclasses should
     * call this.
     *
     * @param soap SOAP structure.
     * @param rmi RMI structure.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    protected void protectedSoapToRmi(Object soap, Object rmi)
            throws SoapMarshalingException {

        // This fills a List supplied by the caller instead of creating one. Any other rmi type, or
        // null, throws.
        if ((soap instanceof CommitSoapList)
                && (rmi instanceof List)) {

            List rmiList = (List) rmi;

            // Marshal the data rows...
            if (((CommitSoapList) soap).getDataRows() != null) {
                // Build a list of the rmi entities...
                for (int i = 0;
                        i < ((CommitSoapList) soap).getDataRows().length; i++) {

                    ExternalizedCommit commit = new ExternalizedCommit();

                    ((CommitSoapRowMarshaler) CommitSoapRowMarshaler.getInstance()).protectedSoapToRmi(
                            ((CommitSoapList) soap).getDataRows()[i], commit);

                    // Commits are appended, so any entries already in the list stay ahead of them.
                    rmiList.add(commit);
                }
            }
        } else {
            throw new SoapMarshalingException("CommitSoapListMarshaler::"
                    + "protectedSoapToRmi()", soap);
        }
    }

    /**
     * From SoapMarshaler.  Marshal a list of RMI commits to a SOAP
     * object.
     *
     * @param soap SOAP structure.
     * @param rmi RMI structure.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    protected void protectedRmiToSoap(Object soap, Object rmi)
            throws SoapMarshalingException {

        if ((soap instanceof CommitSoapList)
                && (rmi instanceof List)) {

            List rmiRows = (List) rmi;
            CommitSoapList soapList = (CommitSoapList) soap;

            // Create rows...
            CommitSoapRow[] soapRows = new CommitSoapRow[ rmiRows.size() ];
            // The array length is fixed from size() before the loop, so the list must not change
            // while it is iterated. An empty list gives a zero-length array, not null.
            Iterator iterator = rmiRows.iterator();
            int i = 0;

            // Iterate...
            while (iterator.hasNext()) {
                // Create the row...
                soapRows[i] = new CommitSoapRow();
                ((CommitSoapRowMarshaler) CommitSoapRowMarshaler.getInstance()).protectedRmiToSoap(
                        soapRows[i], iterator.next());
                // If the row marshaler throws on any element, setDataRows is never reached and the
                // SOAP list keeps its previous rows.
                i++;
            }

            // Update the list...
            soapList.setDataRows(soapRows);
        } else {
            // Bad type(s)...
            throw new SoapMarshalingException("CommitSoapListMarshaler::"
                    + "rmiToSoap()", soap, rmi);
        }
    }
}
