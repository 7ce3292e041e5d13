package com.jalvinex.sf.soap44.webservices.scm;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshals between Legacy CommitSoapList and API List<CommitDO>.
 *
 * @see CommitSoapList
 *
 */
public class CommitSoapListMarshaler
        extends AbstractSoapMarshaler {

    /**
     * Proxy from getInstance(); null until the first call.
     */
    private static SoapMarshaler smInstance;

    /**
     * Prevent instantiation except in getInstance()
     */
    private CommitSoapListMarshaler() {
    }

    /** 
     * Return a proxy delegate for type List<CommitDO>.
     * @return SoapMarshaler delegate proxy
     */
    public static SoapMarshaler getInstance() {
        // Created lazily and cached; every later call returns the same proxy.
        if (smInstance == null) {
            smInstance = SoapMarshalingProxyFactory.getInstance().getMarshalerProxy(CommitSoapListMarshaler.class);
        }
        return smInstance;
    }

    /** 
     * Convert a CommitSoapList to a List<CommitDO>.
     *
     * @param soapObject A CommitSoapList
     * @return A List<CommitDO>
     * @throws SoapMarshalingException Error occured converting types.
     */
    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {

        if (soapObject == null) {
            return null;
        }

        if (soapObject instanceof CommitSoapList) {
            RmiObjectFactory objFactory = RmiObjectFactory.getInstance();
            // Starts from the factory's empty list and lets protectedSoapToRmi append to it, so an
            // input with no rows yields an empty list, not null.
            List rmiObject = (List) objFactory.createEmptyList();
            protectedSoapToRmi(soapObject, rmiObject);
            return rmiObject;
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapListMarshaler): "
                    + " from class=" + soapObject.getClass().getName()
                    + " to class=List<CommitDO> requested");
        }
    }

    /** 
     * Copy values from a CommitSoapList to a List<CommitDO>.
     *
     * @param soapObject A CommitSoapList
     * @param rmiObject A List<CommitDO>
     * @throws SoapMarshalingException Error occured converting types.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {

        // A null on either side is a no-op; only a type mismatch throws.
        if ((soapObject == null) || (rmiObject == null)) {
            return;
        }

        if ((soapObject instanceof CommitSoapList) && (rmiObject instanceof List)) {
            CommitSoapList pSoapObject = (CommitSoapList) soapObject;
            List pRmiObject = (List) rmiObject;

            CommitSoapRow[] cdoArray = pSoapObject.getDataRows();
            // A null rows array counts as zero rows. Elements are appended in array order, and a
            // null element is handed to the row marshaler rather than skipped.
            for (int i = 0; ((cdoArray != null) && (i < cdoArray.length)); i++) {
                CommitSoapRow soapElem = cdoArray[i];
                // Each row goes through the CommitSoapRowMarshaler proxy, not a direct copy.
                CommitDO rmiElem = (CommitDO) CommitSoapRowMarshaler.getInstance().soapToRmi(soapElem);
                pRmiObject.add(rmiElem);
            }
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapListMarshaler): "
                    + "from class=" + soapObject.getClass().getName()
                    + " to class=" + rmiObject.getClass().getName() + " requested");
        }
    }

    /** 
     * Convert a List<CommitDO> to a CommitSoapList.
     *
     * @param rmiObject A List of CommitDO objects
     * @return A CommitSoapList
     * @throws SoapMarshalingException Error occured converting types.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {

        if (rmiObject == null) {
            return null;
        }

        if (rmiObject instanceof List) {
            CommitSoapList soapObject = new CommitSoapList();
            protectedRmiToSoap(soapObject, rmiObject);
            return soapObject;
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapListMarshaler): "
                    + " from class=" + rmiObject.getClass().getName()
                    + " to class=CommitSoapList requested");
        }
    }

    /** 
     * Copy values from a List<CommitDO> to a CommitSoapList.
     *
     * @param soapObject A CommitSoapList
     * @param rmiObject A List<CommitDO>
     * @throws SoapMarshalingException Error occured converting types.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {
        if ((soapObject == null) || (rmiObject == null)) {
            return;
        }

        if ((soapObject instanceof CommitSoapList) && (rmiObject instanceof List)) {
            CommitSoapList pSoapObject = (CommitSoapList) soapObject;
            List pRmiObject = (List) rmiObject;
            // collect applies the row marshaler proxy, as a Transformer, to each element in
            // iteration order; toArray with a zero-length array gives a CommitSoapRow[] of exactly
            // that size, so an empty list becomes an empty array, not null.
            pSoapObject.setDataRows((CommitSoapRow[]) CollectionUtils.collect(pRmiObject, CommitSoapRowMarshaler.getInstance()).toArray(new CommitSoapRow[0]));
        } else {
            // Both arguments are non-null here, so getClass() cannot throw.
            throw new SoapMarshalingException("Invalid marshaling attempt (CommitSoapListMarshaler):"
                    + "  from class=" + rmiObject.getClass().getName()
                    + " to class=" + soapObject.getClass().getName() + " requested");
        }
    }
}
