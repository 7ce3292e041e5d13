/*
 * Converts between CommitSoapDO and CommitDO in both directions, building on ItemSoapDOMarshaler.
 * Each public entry point returns null for null input, creates the target object and hands both
 * objects to the matching protected copy method. That method first lets the base class copy the
 * inherited item fields, then copies the commit message, creator full name and file list. The file
 * list is converted by ScmFileSoapListMarshaler, so that nested conversion follows the list
 * marshaler's rules. Input of the wrong type ends in a SoapMarshalingException naming the classes
 * involved.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import java.util.List;

import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class CommitSoapDOMarshaler
        extends ItemSoapDOMarshaler {

    /**
     * Cached proxy, built on the first getInstance call and returned on every later one.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so callers reach this marshaler only through the proxy that getInstance obtains
     * from SoapMarshalingProxyFactory.
     */
    private CommitSoapDOMarshaler() {
    }

    /*
     *  Return a proxy delegate for type CommitDO.
     */
    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = SoapMarshalingProxyFactory.getInstance().getMarshalerProxy(CommitSoapDOMarshaler.class);
        }
        return smInstance;
    }

    @Override
    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {

        if (soapObject == null) {
            return null;
        }

        if (soapObject instanceof CommitSoapDO) {
            RmiObjectFactory objFactory = RmiObjectFactory.getInstance();
            // The target comes from RmiObjectFactory rather than a constructor, and
            // protectedSoapToRmi then fills it in place.
            CommitDO rmiObject = ((RmiObjectFactory) objFactory).createCommitDO();
            protectedSoapToRmi(soapObject, rmiObject);
            return rmiObject;
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapDOMarshaler): "
                    + " from class=" + soapObject.getClass().getName()
                    + " to class=CommitDO requested");
        }
    }

    /**
     * Must override this method and call the protected method in the base class ...
     */
    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {

        if ((soapObject == null) || (rmiObject == null)) {
            return;
        }

        // Both objects must have the expected types, and a mismatch on either side throws below. A
        // null on either side has already returned without copying anything.
        if ((soapObject instanceof CommitSoapDO) && (rmiObject instanceof CommitDO)) {

            // Call base class marshaler ...
            super.protectedSoapToRmi(soapObject, rmiObject);

            // Because this override replaces the base method, the inherited item fields are copied
            // only by the explicit super call above. Dropping that call would leave them unset on
            // the CommitDO.
            CommitSoapDO pSoapObject = (CommitSoapDO) soapObject;
            CommitDO pRmiObject = (CommitDO) rmiObject;
            pRmiObject.setCommitMessage(pSoapObject.getCommitMessage());
            pRmiObject.setCreatedByFullname(pSoapObject.getCreatedByFullname());
            // Call ScmFile list marshaler.
            pRmiObject.setFiles((List) ScmFileSoapListMarshaler.getInstance().soapToRmi(pSoapObject.getFiles()));
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapDOMarshaler): "
                    + "from class=" + soapObject.getClass().getName()
                    + " to class=" + rmiObject.getClass().getName() + " requested");
        }
    }

    @Override
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {

        if (rmiObject == null) {
            return null;
        }

        if (rmiObject instanceof CommitDO) {
            CommitSoapDO soapObject = new CommitSoapDO();
            protectedRmiToSoap(soapObject, rmiObject);
            return soapObject;
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapDOMarshaler): "
                    + " from class=" + rmiObject.getClass().getName()
                    + " to class=CommitSoapDO requested");
        }
    }

    /**
     * Must override this method and call the protected method in the base class ...
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {

        if ((soapObject == null) || (rmiObject == null)) {
            return;
        }

        if ((soapObject instanceof CommitSoapDO) && (rmiObject instanceof CommitDO)) {

            // Call base class marshaler ...
            super.protectedRmiToSoap(soapObject, rmiObject);

            CommitSoapDO pSoapObject = (CommitSoapDO) soapObject;
            CommitDO pRmiObject = (CommitDO) rmiObject;
            // CommitSoapDO.setCommitMessage runs the value through SoapSafeString.makeSafe, so the
            // SOAP copy built here may hold a changed commit message.
            pSoapObject.setCommitMessage(pRmiObject.getCommitMessage());
            pSoapObject.setCreatedByFullname(pRmiObject.getCreatedByFullname());
            // Call ScmFile list marshaler.
            pSoapObject.setFiles((ScmFileSoapList) ScmFileSoapListMarshaler.getInstance().rmiToSoap(pRmiObject.getFiles()));
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapDOMarshaler): "
                    + "from class=" + rmiObject.getClass().getName()
                    + " to class=" + soapObject.getClass().getName() + " requested");
        }
    }
}
