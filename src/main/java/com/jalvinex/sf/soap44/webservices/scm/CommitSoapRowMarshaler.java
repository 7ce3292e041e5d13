package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshals between Legacy CommitSoapRow and API CommitDO.
 *
 * @see CommitSoapRow
 *
 */
public class CommitSoapRowMarshaler
        extends AbstractSoapMarshaler {

    /**
     * Proxy from getInstance(); null until the first call.
     */
    private static SoapMarshaler smInstance;

    /**
     * Prevent instantiation except in getInstance()
     */
    private CommitSoapRowMarshaler() {
    }

    /** 
     * Return a proxy delegate for type CommitDO.
     * @return SoapMarshaler delegate proxy
     */
    public static SoapMarshaler getInstance() {
        // Created lazily and cached; later calls return the same proxy, which
        // CommitSoapListMarshaler uses for every row.
        if (smInstance == null) {
            smInstance = SoapMarshalingProxyFactory.getInstance().getMarshalerProxy(CommitSoapRowMarshaler.class);
        }
        return smInstance;
    }

    /** 
     * Convert a CommitSoapRow to a CommitDO.
     *
     * @param soapObject A CommitSoapRow
     * @return A CommitDO
     * @throws SoapMarshalingException Error occured converting types.
     */
    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {

        // A null row maps to null rather than to an empty CommitDO.
        if (soapObject == null) {
            return null;
        }

        if (soapObject instanceof CommitSoapRow) {
            RmiObjectFactory objFactory = RmiObjectFactory.getInstance();
            // Creates the same CommitDO type as CommitSoapDOMarshaler, but from the flat row, so
            // files are not filled.
            CommitDO rmiObject = ((RmiObjectFactory) objFactory).createCommitDO();
            protectedSoapToRmi(soapObject, rmiObject);
            return rmiObject;
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapRowMarshaler): "
                    + " from class=" + soapObject.getClass().getName()
                    + " to class=CommitDO requested");
        }
    }

    /** 
     * Copy values from a CommitSoapRow to a CommitDO.
     *
     * @param soapObject A CommitSoapRow
     * @param rmiObject A CommitDO
     * @throws SoapMarshalingException Error occured converting types.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {

        // A null on either side is a silent no-op; only a type mismatch throws.
        if ((soapObject == null) || (rmiObject == null)) {
            return;
        }

        if ((soapObject instanceof CommitSoapRow) && (rmiObject instanceof CommitDO)) {
            CommitSoapRow pSoapObject = (CommitSoapRow) soapObject;
            CommitDO pRmiObject = (CommitDO) rmiObject;

            // Nine properties, the same set in both directions; createdBy on the row and any
            // property outside this set are not carried over.
            pRmiObject.setCommitMessage(pSoapObject.getCommitMessage());
            pRmiObject.setCreatedByFullname(pSoapObject.getCreatedByFullname());
            pRmiObject.setDateCreated(pSoapObject.getDateCreated());
            pRmiObject.setFolderPathString(pSoapObject.getFolderPathString());
            pRmiObject.setId(pSoapObject.getId());
            pRmiObject.setProjectId(pSoapObject.getProjectId());
            pRmiObject.setProjectPathString(pSoapObject.getProjectPathString());
            pRmiObject.setProjectTitle(pSoapObject.getProjectTitle());
            pRmiObject.setTitle(pSoapObject.getTitle());

        } else {
            // Both arguments are non-null here, so getClass() in the message cannot throw.
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapRowMarshaler): "
                    + "from class=" + soapObject.getClass().getName()
                    + " to class=" + rmiObject.getClass().getName() + " requested");
        }
    }

    /** 
     * Convert a CommitDO to a CommitSoapRow.
     *
     * @param rmiObject A CommitDO
     * @return A CommitSoapRow
     * @throws SoapMarshalingException Error occured converting types.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {

        if (rmiObject == null) {
            return null;
        }

        if (rmiObject instanceof CommitDO) {
            // A fresh row per call; its setters apply SoapSafeString.makeSafe to title,
            // projectTitle and commitMessage as they are copied.
            CommitSoapRow soapObject = new CommitSoapRow();
            protectedRmiToSoap(soapObject, rmiObject);
            return soapObject;
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapRowMarshaler): "
                    + " from class=" + rmiObject.getClass().getName()
                    + " to class=CommitSoapRow requested");
        }
    }

    /** 
     * Copy values from a CommitDO to a CommitSoapRow.
     *
     * @param soapObject A CommitSoapRow
     * @param rmiObject A CommitDO
     * @throws SoapMarshalingException Error occured converting types.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {

        if ((soapObject == null) || (rmiObject == null)) {
            return;
        }

        // Same type check as the other direction; mismatched pairs throw instead of copying
        // partially.
        if ((soapObject instanceof CommitSoapRow) && (rmiObject instanceof CommitDO)) {
            CommitSoapRow pSoapObject = (CommitSoapRow) soapObject;
            CommitDO pRmiObject = (CommitDO) rmiObject;

            // Mirror of the copy in protectedSoapToRmi; keep the two property lists identical.
            pSoapObject.setCommitMessage(pRmiObject.getCommitMessage());
            pSoapObject.setCreatedByFullname(pRmiObject.getCreatedByFullname());
            pSoapObject.setDateCreated(pRmiObject.getDateCreated());
            pSoapObject.setFolderPathString(pRmiObject.getFolderPathString());
            pSoapObject.setId(pRmiObject.getId());
            pSoapObject.setProjectId(pRmiObject.getProjectId());
            pSoapObject.setProjectPathString(pRmiObject.getProjectPathString());
            pSoapObject.setProjectTitle(pRmiObject.getProjectTitle());
            pSoapObject.setTitle(pRmiObject.getTitle());

        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapRowMarshaler):"
                    + "  from class=" + rmiObject.getClass().getName()
                    + " to class=" + soapObject.getClass().getName() + " requested");
        }
    }
}
