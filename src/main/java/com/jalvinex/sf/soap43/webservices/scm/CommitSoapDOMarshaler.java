package com.jalvinex.sf.soap43.webservices.scm;

import java.util.List;

import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Singleton class for converting between SOAP scm commit objects and RMI
 * scm commit objects.
 *
 */
public class CommitSoapDOMarshaler extends ItemSoapDOMarshaler {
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
            smInstance = (SoapMarshaler) new CommitSoapDOMarshaler();
        }

        // The first call creates the instance and later calls return the same one.
        return smInstance;
    }

    /**
     * From SoapMarshaler. Marshal a SOAP object to an RMI object.
     *
     * @param soap Object to marshal.
     *
     * @return RMI object.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    public Object soapToRmi(Object soap)
            throws SoapMarshalingException {
        // Call internal marshal method...
        ExternalizedCommit rmiCommit = new ExternalizedCommit();
        // Only a CommitSoapDO is accepted. Any other type, or null, throws SoapMarshalingException
        // instead of returning an empty commit.
        this.protectedSoapToRmi(soap, rmiCommit);
        return rmiCommit;
    }

    // ------------------------------------------------------------------------
    // Protected Methods
    // ------------------------------------------------------------------------
    /**
     * Internal marshal SOAP object to RMI object.  Derived classes much
     * override this.
     *
     * @param soap SOAP object.
     * @param rmi RMI object.
     *
     * @throws SoapMarshalingException Marshaling error.
     */
    protected void protectedSoapToRmi(Object soap, Object rmi)
            throws SoapMarshalingException {

        // Check types...
        if ((soap instanceof CommitSoapDO)
                && (rmi instanceof ExternalizedCommit)) {

            // Cast...
            CommitSoapDO soapCommit = (CommitSoapDO) soap;
            // The parent item fields are copied before the commit fields. If the parent sets a
            // field that is also set below, the value below wins.
            ExternalizedCommit rmiCommit = (ExternalizedCommit) rmi;

            // Marshal the parent...
            super.protectedSoapToRmi(soapCommit, rmiCommit);

            // Marshal the type-specific items...
            rmiCommit.setCommitMessage(soapCommit.getCommitMessage());

            // Marshal the files...
            if (soapCommit.getFiles() != null) {

                // The files go through the list marshaler's public soapToRmi, which returns a new
                // List. When the SOAP commit has no files, setFiles is never called and the RMI
                // commit keeps whatever files it already had.
                rmiCommit.setFiles((List) ScmFileSoapListMarshaler.getInstance().soapToRmi(
                    soapCommit.getFiles()));
            }

        } else {

            // Bad types!  Throw an exception...
            throw new SoapMarshalingException(
                    "CommitSoapDOMarshaler::protectedSoapToRmi()", soap, rmi);
        }
    }

    /**
     * From SoapMarshaler. Marshal an RMI object to a SOAP object.
     *
     * @param rmi Object to marshal.
     * @return SOAP object.
     * @throws SoapMarshalingException Marshaler error.
     */
    public Object rmiToSoap(Object rmi)
            throws SoapMarshalingException {
        // Call internal marshal method...
        CommitSoapDO soapCommit = new CommitSoapDO();
        // Any Commit is accepted, not only ExternalizedCommit, because protectedRmiToSoap checks
        // against Commit.
        this.protectedRmiToSoap(soapCommit, rmi);
        return soapCommit;
    }

    /**
     * Internal marshaler for the RMI-to-SOAP conversion.
     *
     * @param soap SOAP structure.
     * @param rmi RMI structure.
     *
     * @throws SoapMarshalingException Marshaler error.
     */
    protected void protectedRmiToSoap(Object soap, Object rmi)
            throws SoapMarshalingException {

        // Check types...
        if ((soap instanceof CommitSoapDO)
                && (rmi instanceof Commit)) {

            // Cast...
            CommitSoapDO soapCommit = (CommitSoapDO) soap;
            Commit rmiCommit = (Commit) rmi;

            // Marshal the parent...
            super.protectedRmiToSoap(soapCommit, rmiCommit);

            // Marshal the type-specific items...
            soapCommit.setCommitMessage(rmiCommit.getCommitMessage());
            // createdByFullname is copied only in this direction. protectedSoapToRmi never reads
            // it back from the SOAP object.
            soapCommit.setCreatedByFullname(rmiCommit.getCreatedByFullname());

            // Marshal the files...
            if (rmiCommit.getFiles() != null) {

                // Null RMI files leave the SOAP files property null. An empty RMI list gives a
                // CommitSoapList with a zero-length row array instead.
                soapCommit.setFiles((ScmFileSoapList) ScmFileSoapListMarshaler.getInstance().rmiToSoap(
                    rmiCommit.getFiles()));
            }

        } else {

            // Bad type(s)...
            throw new SoapMarshalingException(
                    "CommitSoapDOMarshaler::protectedRmiToSoap()", soap, rmi);
        }
    }

    // ------------------------------------------------------------------------
    // Private Methods
    // ------------------------------------------------------------------------
    /**
     * Private constructor.
     */
    private CommitSoapDOMarshaler() {
        // The constructor is private, so getInstance is the only way to obtain this marshaler.
        super();
    }

}
