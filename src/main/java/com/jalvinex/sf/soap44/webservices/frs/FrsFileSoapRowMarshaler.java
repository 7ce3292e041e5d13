package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for the Row List SOAP Table.
 *
 * @see FrsFileSoapRow
 * @see FrsFileRowDO
 */
public class FrsFileSoapRowMarshaler extends AbstractSoapMarshaler
{
    /**
     * Create an instance of the FrsFileSoapRowMarshaler class.
     */
    private FrsFileSoapRowMarshaler()
    {
        // The constructor is private, so getInstance is the only source of instances.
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
            smInstance = new FrsFileSoapRowMarshaler();
        }
        return smInstance;
    }

    /**
     * Marshal the object from the SOAP/DOM representation to the RMI representation.
     * Not supported for this type.
     *
     * @param soapObject The object to convert from SOAP to RMI.
     * @return The object in RMI representation.
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
     *          Always, as this conversion is not supported.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Rows only go from RMI to SOAP, so a row coming back from SOAP is always rejected.
        throw new SoapMarshalingException("Conversion of FrsFileSoapRow to RMI is not supported.");
    }

    /**
     * Marshal the object from the SOAP/DOM representation to the given RMI representation.
     * Not supported for this type.
     *
     * @param soapObject The object to transform.
     * @param rmiObject The resulting object.
     * @throws SoapMarshalingException Always, as this conversion is not supported.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // This fails for the same reason as soapToRmi.
        throw new SoapMarshalingException("Conversion of FrsFileSoapRow to RMI is not supported.");
    }

    /**
     * Marshal the object from the RMI representation to the SOAP/DOM representation.
     *
     * @param rmiObject The object to convert from RMI to SOAP.
     * @return The object in SOAP/DOM representation.
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
     *          A problem occurred during the marshaling / unmarshaling.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // Each call builds a new row, so the shared marshaler keeps no state between rows.
        Object soapObject = new FrsFileSoapRow();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    /**
     * Marshal the object from the RMI representation to the given SOAP/DOM representation.
     *
     * @param soapObject The object to fill in.
     * @param rmiObject The object to transform to SOAP.
     * @throws SoapMarshalingException A problem occurred during the marshaling / unmarshaling.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // The base marshaler runs first. The row fields below are set after it.
        super.protectedRmiToSoap(soapObject, rmiObject);

        // rmiObject must be a FrsFileRowDO, and soapObject must be a FrsFileSoapRow.
        FrsFileRowDO row = (FrsFileRowDO) rmiObject;
        FrsFileSoapRow soapRow = (FrsFileSoapRow) soapObject;

        // Only copy the id when one is set.
        if (row.getId() != null)
        {
            // On a new FrsFileSoapRow, skipping this leaves id null, just as copying a null would.
            // The result differs only when soapObject already holds an id, which is then kept.
            soapRow.setId(row.getId());
        }

        // DO locations become SOAP path strings. Project goes to the project path, and folder goes
        // to the folder path.
        soapRow.setProjectPathString(row.getProjectLocation());
        soapRow.setFolderPathString(row.getFolderLocation());
        // DO names become SOAP titles, and the ids pass through unchanged.
        soapRow.setProjectTitle(row.getProjectName());
        soapRow.setProjectId(row.getProjectId());
        soapRow.setReleaseTitle(row.getReleaseName());
        soapRow.setReleaseId(row.getReleaseId());
        soapRow.setPackageTitle(row.getPackageName());
        soapRow.setPackageId(row.getPackageId());
        soapRow.setTitle(row.getFileTitle());
        soapRow.setDescription(row.getDescription());
        soapRow.setFilename(row.getFilename());
        soapRow.setContentId(row.getContentId());
        // The file size is a long on both sides, so it is copied exactly.
        soapRow.setFileSize(row.getFileSize());
        soapRow.setMimeType(row.getMimeType());
        soapRow.setDateCreated(row.getDateCreated());
    }

    /** The singleton instance of this marshaler. */
    private static SoapMarshaler smInstance = null;
}
