package com.jalvinex.sf.soap44.webservices.wiki;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * A marshaler for converting to and from list objects containing WikiPageLightWeight objects.
 * 
 * @see WikiPageSoapRow
 */
public class WikiPageSoapListMarshaler extends AbstractSoapMarshaler {
    // Instance
    // --------------------------------------------------------------------------------

    private WikiPageSoapListMarshaler() {
        super();
    }
    /**
     * A single stateless instance is created when the class loads and is shared by every caller of
     * getInstance.
     */
    private static SoapMarshaler smInstance = new WikiPageSoapListMarshaler();

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    // Overridden from SoapMarshaler
    // --------------------------------------------------------------------------

    /**
     * Overrides <code>soapToRmi</code> in <code>SoapMarshaler</code> by
     * building an RMI list object from the given SOAP list object.
     * 
     * @param pSoapObject
     *            a reference to the SOAP object
     * @return an RMI list object
     * @throws SoapMarshalingException
     *             if there is an error converting the object
     */
    @SuppressWarnings("unchecked")
	public Object soapToRmi(Object pSoapObject) throws SoapMarshalingException {
    	// Called only for its type check, with no target object; it throws unless the SOAP object
    	// is a List.
    	protectedSoapToRmi(pSoapObject, null);

        // Since there is no basis for the converted object, build the list object here instead of in
        // the common method
        List soapList = (List)pSoapObject;
        // The result is a new list and the input list is left unchanged; elements keep their input
        // order.
        List rmiList = new ArrayList();
        Iterator iterator = soapList.iterator();
        while (iterator.hasNext()) {
            // Every element must be a WikiPageSoapRow; any other element type fails the cast with
            // a ClassCastException rather than a SoapMarshalingException.
            WikiPageSoapRow soapObject = (WikiPageSoapRow)iterator.next();
            // Each row is converted by the row marshaler, so the fields carried across are exactly
            // those it copies.
            WikiPageLightWeight rmiObject = (WikiPageLightWeight)WikiPageSoapRowMarshaler.getInstance().soapToRmi(soapObject);
            rmiList.add(rmiObject);
        }

        return rmiList;
    }

    /**
     * Overrides <code>protectedSoapToRmi</code> in <code>AbstractSoapMarshaler</code> by insuring
     * that the given source object is of the proper type.
     * 
     * @param pSoapObject
     *            a reference to the SOAP object
     * @param pRmiObject
     *            a reference to the RMI object
     * @throws SoapMarshalingException
     *             if the source object is not of the proper type
     */
    protected void protectedSoapToRmi(Object pSoapObject, Object pRmiObject) throws SoapMarshalingException {
        if (!(pSoapObject instanceof List)) {
            throw new SoapMarshalingException("Cannot convert SOAP object.  SOAP object must be an instance of List.  Was: " + pSoapObject.getClass());
        }
    }

    /**
     * Overrides <code>rmiToSoap</code> in <code>SoapMarshaler</code> by
     * creating a list of <code>WikiPageSoapRow</code> objects from an
     * RMI list object.
     * 
     * @param pRmiObject
     *            a reference to the RMI object
     * @return a SOAP object
     * @throws SoapMarshalingException
     *             if there is an error converting the object
     */
    public Object rmiToSoap(Object pRmiObject) throws SoapMarshalingException {
    	// An empty RMI list yields an empty SOAP list.
    	List soapList = new ArrayList();
        // The list is filled in place; if a row fails to convert, the exception propagates and the
        // partly filled list is never returned.
        protectedRmiToSoap(soapList, pRmiObject);
        return soapList;
    }

    /**
     * Overrides <code>protectedRmiToSoap</code> in <code>AbstractSoapMarshaler</code> by insuring
     * that the given source object is of the proper type and fills the SOAP list
     * from the RMI object.
     * 
     * @param pSoapObject
     *            the <code>List</code> object to receive the converted rows
     * @param pRmiObject
     *            a reference to the RMI object
     * @throws SoapMarshalingException
     *             if the source object is not of the proper type, or if there is an
     *             error converting the object
     */
    @SuppressWarnings("unchecked")
	protected void protectedRmiToSoap(Object pSoapObject, Object pRmiObject) throws SoapMarshalingException {
        if (!(pRmiObject instanceof List)) {
            throw new SoapMarshalingException("Cannot convert RMI object.  RMI object must be an instance of List.  Was: " + pRmiObject.getClass());
        }

        // Convert each RMI entry and add it to the given SOAP list
        List rmiList = (List)pRmiObject;
        // The target is not type-checked here, so callers must pass a mutable List; rmiToSoap
        // always passes a fresh ArrayList.
        List soapList = (List)pSoapObject;
        Iterator iterator = rmiList.iterator();
        while (iterator.hasNext()) {
            // Every element must be a WikiPageLightWeight, or the cast fails.
            WikiPageLightWeight rmiObject = (WikiPageLightWeight)iterator.next();
            WikiPageSoapRow soapObject = (WikiPageSoapRow)WikiPageSoapRowMarshaler.getInstance().rmiToSoap(rmiObject);
            soapList.add(soapObject);
        }
    }
}
