package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for FrsTrackerAttachmentFileDO class.
 *
 * @see FrsTrackerAttachmentFileDO
 */
public class FrsFileSoapDOMarshaler extends ItemSoapDOMarshaler
{
    /**
     * Create an instance of the FrsFileSoapDOMarshaler class.
     */
    private FrsFileSoapDOMarshaler()
    {
        super();
    }

    /**
     * Returns a marshaler instance.
     *
     * @return The marshaler instances.
     */
    public static SoapMarshaler getInstance()
    {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (smInstance == null)
        {
            // The constructor is private, so this is the only place an instance is made.
            smInstance = new FrsFileSoapDOMarshaler();
        }
        return smInstance;
    }

    /**
     * Marshal the object from the SOAP/DOM representation to the RMI representation.
     *
     * @param soapObject The object to convert from SOAP to RMI.
     * @return The object in RMI representation.
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException A problem occurred during
     *            the marshaling / unmarshaling.
     */
    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Each call builds a new FrsTrackerAttachmentFileDO, so the shared marshaler instance
        // keeps no state from one conversion to the next.
        Object rmiDO = new FrsTrackerAttachmentFileDO();
        protectedSoapToRmi(soapObject, rmiDO);
        return rmiDO;
    }

    /**
     * Marshal the object from the SOAP/DOM representation to the given RMI representation.
     *
     * @param soapObject The object to transform.
     * @param rmiObject The resulting object.
     * @throws SoapMarshalingException A problem occurred during the marshaling / unmarshaling.
     */
    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // The base item fields are filled in first, and the file-specific fields below are set
        // after them.
        super.protectedSoapToRmi(soapObject, rmiObject);

        // This cast throws ClassCastException unless rmiObject is a FrsTrackerAttachmentFileDO.
        FrsTrackerAttachmentFileDO attachmentFile = (FrsTrackerAttachmentFileDO)rmiObject;

        // soapObject must be a FrsFileSoapDO, or this cast throws ClassCastException.
        FrsFileSoapDO attachmentFileSoapDO = (FrsFileSoapDO)soapObject;

        // The SOAP path strings are stored in the DO's location properties. The names differ on
        // each side, so a rename must be made on both.
        attachmentFile.setFolderLocation(attachmentFileSoapDO.getFolderPathString());
        attachmentFile.setProjectLocation(attachmentFileSoapDO.getProjectPathString());
        attachmentFile.setPackageLocation(attachmentFileSoapDO.getPackagePathString());
        attachmentFile.setLinkedRelease(attachmentFileSoapDO.getLinkedRelease());
        attachmentFile.setDateCreated(attachmentFileSoapDO.getDateCreated());
        attachmentFile.setFilename(attachmentFileSoapDO.getFilename());
        // The getter is getMimeType and the setter is setMimetype. The case differs between the
        // two classes.
        attachmentFile.setMimetype(attachmentFileSoapDO.getMimeType());
        attachmentFile.setContentId(attachmentFileSoapDO.getContentId());
        // The size is copied exactly as given, with no range check.
        attachmentFile.setFileSize(attachmentFileSoapDO.getFileSize());
    }

    /**
     * Marshal the object from the RMI representation to the SOAP/DOM representation.
     *
     * @param rmiObject The object to convert from RMI to SOAP.
     * @return The object in SOAP/DOM representation.
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException A problem occurred during the marshaling / unmarshaling.
     */
    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // The result holds only what the FrsFileSoapDO constructor sets, because
        // protectedRmiToSoap copies nothing into it.
        Object soapDO = new FrsFileSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    /**
     * Marshal the object from the RMI representation to the given SOAP/DOM representation.
     *
     * @param soapObject The object to fill in.
     * @param rmiObject The object to transform to SOAP.
     * @throws SoapMarshalingException A problem occurred during the marshaling / unmarshaling.
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // Nothing is copied from the RMI object here.
    }

    /** The singleton instance of this marshaler. */
    private static SoapMarshaler smInstance = null;
}
