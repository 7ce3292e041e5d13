package com.jalvinex.sf.soap44.webservices.rbac;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshals between Legacy RoleSoapRow and API RoleDO.
 *
 * @see RoleSoapRow
 *
 */
public class RoleSoapRowMarshaler
        extends AbstractSoapMarshaler {

    /**
     * Proxy returned by getInstance(); null until the first call.
     */
    private static SoapMarshaler smInstance;

    /**
     * Prevent instantiation except in getInstance()
     */
    private RoleSoapRowMarshaler() {
    }

    /** 
     * Return a proxy delegate for type RoleDO.
     * @return SoapMarshaler delegate proxy
     */
    public static SoapMarshaler getInstance() {
        // Created lazily on the first call and cached; callers always get the factory's proxy for
        // this class, never a bare instance, since the constructor is private.
        if (smInstance == null) {
            smInstance = SoapMarshalingProxyFactory.getInstance().getMarshalerProxy(RoleSoapRowMarshaler.class);
        }
        return smInstance;
    }

    /** 
     * Convert a RoleSoapRow to a RoleDO.
     *
     * @param soapObject A RoleSoapRow
     * @return A RoleDO
     * @throws SoapMarshalingException Error occured converting types.
     */
    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {

        // Null maps to null rather than to an empty RoleDO.
        if (soapObject == null) {
            return null;
        }

        if (soapObject instanceof RoleSoapRow) {
            RmiObjectFactory objFactory = RmiObjectFactory.getInstance();
            // The RoleDO comes from RmiObjectFactory, not a constructor; the copy below then fills
            // it in place.
            RoleDO rmiObject = ((RmiObjectFactory) objFactory).createRoleDO();
            protectedSoapToRmi(soapObject, rmiObject);
            return rmiObject;
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (RoleSoapRowMarshaler): "
                    + " from class=" + soapObject.getClass().getName()
                    + " to class=RoleDO requested");
        }
    }

    /** 
     * Copy values from a RoleSoapRow to a RoleDO.
     *
     * @param soapObject A RoleSoapRow
     * @param rmiObject A RoleDO
     * @throws SoapMarshalingException Error occured converting types.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {

        // A null on either side is a silent no-op, unlike a type mismatch, which throws.
        if ((soapObject == null) || (rmiObject == null)) {
            return;
        }

        if ((soapObject instanceof RoleSoapRow) && (rmiObject instanceof RoleDO)) {
            RoleSoapRow pSoapObject = (RoleSoapRow) soapObject;
            RoleDO pRmiObject = (RoleDO) rmiObject;

            // Copies the same three properties as protectedRmiToSoap; a property added to one
            // direction must be added to the other to keep round trips lossless.
            pRmiObject.setDescription(pSoapObject.getDescription());
            pRmiObject.setId(pSoapObject.getId());
            pRmiObject.setTitle(pSoapObject.getTitle());

        } else {
            // Both arguments are non-null here, so building the message cannot throw
            // NullPointerException.
            throw new SoapMarshalingException("Invalid marshaling attempt (RoleSoapRowMarshaler): "
                    + "from class=" + soapObject.getClass().getName()
                    + " to class=" + rmiObject.getClass().getName() + " requested");
        }
    }

    /** 
     * Convert a RoleDO to a RoleSoapRow.
     *
     * @param rmiObject A RoleDO
     * @return A RoleSoapRow
     * @throws SoapMarshalingException Error occured converting types.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {

        if (rmiObject == null) {
            return null;
        }

        if (rmiObject instanceof RoleDO) {
            RoleSoapRow soapObject = new RoleSoapRow();
            protectedRmiToSoap(soapObject, rmiObject);
            return soapObject;
        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (RoleSoapRowMarshaler): "
                    + " from class=" + rmiObject.getClass().getName()
                    + " to class=RoleSoapRow requested");
        }
    }

    /** 
     * Copy values from a RoleDO to a RoleSoapRow.
     *
     * @param soapObject A RoleSoapRow
     * @param rmiObject A RoleDO
     * @throws SoapMarshalingException Error occured converting types.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {

        if ((soapObject == null) || (rmiObject == null)) {
            return;
        }

        if ((soapObject instanceof RoleSoapRow) && (rmiObject instanceof RoleDO)) {
            RoleSoapRow pSoapObject = (RoleSoapRow) soapObject;
            RoleDO pRmiObject = (RoleDO) rmiObject;

            // Mirror of the soap-to-RMI copy, property for property.
            pSoapObject.setDescription(pRmiObject.getDescription());
            pSoapObject.setId(pRmiObject.getId());
            pSoapObject.setTitle(pRmiObject.getTitle());

        } else {
            throw new SoapMarshalingException("Invalid marshaling attempt (RoleSoapRowMarshaler):"
                    + "  from class=" + rmiObject.getClass().getName()
                    + " to class=" + soapObject.getClass().getName() + " requested");
        }
    }
}
