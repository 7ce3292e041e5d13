package com.jalvinex.sf.soap44.webservices.wiki;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * A marshaler for converting WikiPage objects.
 * 
 * @see WikiPageSoapRow
 */
public class WikiPageSoapRowMarshaler extends AbstractSoapMarshaler {
    // Instance
    // --------------------------------------------------------------------------

    private WikiPageSoapRowMarshaler() {
        super();
    }
    /**
     * A single stateless instance is shared by all callers, including the list marshaler for every
     * row.
     */
    private static SoapMarshaler smInstance = new WikiPageSoapRowMarshaler();

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    // Overridden from SoapMarshaler
    // --------------------------------------------------------------------------

    /**
     * Overrides <code>soapToRmi</code> in <code>SoapMarshaler</code> by
     * building an RMI object from the given SOAP object.
     * 
     * @param pSoapObject
     *            a reference to the SOAP object
     * @return an RMI object
     * @throws SoapMarshalingException
     *             if there is an error converting the object
     */
    public Object soapToRmi(Object pSoapObject) throws SoapMarshalingException {
        // A new page object is created for each call, so results are never shared between calls.
        WikiPageLightWeight pageLightWeight = new WikiPageLightWeight();
        protectedSoapToRmi(pSoapObject, pageLightWeight);
        return pageLightWeight;
    }

    /**
     * Overrides <code>protectedSoapToRmi</code> in <code>AbstractSoapMarshaler</code> by insuring
     * that the given source and target object are of the proper type and populates the page
     * object from the SOAP object.
     * 
     * @param pSoapObject
     *            a reference to the SOAP object
     * @param pRmiObject
     *            a reference to the RMI object
     * @throws SoapMarshalingException
     *             if the source and target objects are not of the proper type, or if there is an
     *             error converting the object
     */
    protected void protectedSoapToRmi(Object pSoapObject, Object pRmiObject) throws SoapMarshalingException {
        // Both objects are checked before any field is copied, so a type mismatch leaves the
        // target untouched.
        if (!(pSoapObject instanceof WikiPageSoapRow)) {
            throw new SoapMarshalingException("Cannot convert SOAP object.  SOAP object must be an instance of WikiPageSoapRow.  Was: " + pSoapObject.getClass());
        }
        if (!(pRmiObject instanceof WikiPageLightWeight)) {
            throw new SoapMarshalingException("Cannot convert SOAP object.  RMI object must be an instance of WikiPageLightWeight.  Was: " + pRmiObject.getClass());
        }

        // Extract the values from the arguments
        WikiPageSoapRow soapObject = (WikiPageSoapRow)pSoapObject;
        WikiPageLightWeight pageLightWeight = (WikiPageLightWeight)pRmiObject;

        // Set the values on the RMI object
        pageLightWeight.setWikiPageName(soapObject.getWikiPageName());
        pageLightWeight.setWikiPageVersion(soapObject.getWikiPageVersion());
        pageLightWeight.setDateVersionCreated(soapObject.getDateVersionCreated());
        pageLightWeight.setVersionCreatedBy(soapObject.getVersionCreatedBy());
    }

    /**
     * Overrides <code>rmiToSoap</code> in <code>SoapMarshaler</code> by
     * creating a <code>WikiPageSoapRow</code> object from an RMI object.
     * 
     * @param pRmiObject
     *            a reference to the RMI object
     * @return a SOAP object
     * @throws SoapMarshalingException
     *             if there is an error converting the object
     */
    public Object rmiToSoap(Object pRmiObject) throws SoapMarshalingException {
        // A new row is created for each call; its id and other fields are then filled from the RMI
        // object.
        WikiPageSoapRow row = new WikiPageSoapRow();
        protectedRmiToSoap(row, pRmiObject);
        return row;
    }

    /**
     * Overrides <code>protectedRmiToSoap</code> in <code>AbstractSoapMarshaler</code> by insuring
     * that the given source and target object are of the proper type and populates the SOAP
     * object from the RMI object.
     * 
     * @param pSoapObject
     *            a reference to the <code>WikiPageSoapRow</code> object to receive property
     * @param pRmiObject
     *            a reference to the RMI object
     * @throws SoapMarshalingException
     *             if the source and target objects are not of the proper type, or if there is an
     *             error converting the object
     */
    protected void protectedRmiToSoap(Object pSoapObject, Object pRmiObject) throws SoapMarshalingException {
        if (!(pSoapObject instanceof WikiPageSoapRow)) {
            throw new SoapMarshalingException("Cannot convert RMI object.  SOAP object must be an instance of WikiPageSoapRow.  Was: " + pSoapObject.getClass());
        }
        // Both objects are checked before the extension info is read or any field is set.
        if (!(pRmiObject instanceof WikiPageLightWeight)) {
            throw new SoapMarshalingException("Cannot convert RMI object.  RMI object must be an instance of WikiPageLightWeight.  Was: " + pRmiObject.getClass());
        }

        // Extract the values from the arguments
        WikiPageSoapRow soapObject = (WikiPageSoapRow)pSoapObject;
        WikiPageLightWeight pageLightWeight = (WikiPageLightWeight)pRmiObject;
        // Read before the fields are copied because the row's id is taken from it rather than from
        // the page itself.
        ScriptObjectExtensionInfo extensionInfo = pageLightWeight.getObjectExtensionInfo();

        // Set the values on the SOAP object
        soapObject.setWikiPageName(pageLightWeight.getWikiPageName());
        soapObject.setWikiPageVersion(pageLightWeight.getWikiPageVersion());
        soapObject.setDateVersionCreated(pageLightWeight.getDateVersionCreated());
        soapObject.setVersionCreatedBy(pageLightWeight.getVersionCreatedBy());
        // The SOAP id is the extension info's entity id; it is the only field that does not come
        // from the page's own getters.
        soapObject.setId(extensionInfo.getEntityId());
    }
}
