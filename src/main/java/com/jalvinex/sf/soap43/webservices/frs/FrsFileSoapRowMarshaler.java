/*
 * Copies the properties of a server-side FrsFileRemRow into a new FrsFileSoapRow for SOAP clients.
 * FrsFileSoapListMarshaler uses the instance from getInstance for the rows of each list. rmiToSoap
 * creates the row and protectedRmiToSoap fills it, while both SOAP-to-RMI methods always throw.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Converts file release rows between their RMI and SOAP forms.
 */
public class FrsFileSoapRowMarshaler extends AbstractSoapMarshaler {

    /**
     * Created on the first getInstance call and then shared by every later caller.
     */
    private static SoapMarshaler smInstance;

    private FrsFileSoapRowMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        if ( smInstance == null ) {
            smInstance = new FrsFileSoapRowMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObj) throws SoapMarshalingException {
        // Rows are only ever sent from the server to the client
        throw new SoapMarshalingException("SOAP to RMI conversion is not supported for FrsFileSoapRow");
    }

    protected void protectedSoapToRmi(Object soapObj, Object rmiObj) throws SoapMarshalingException {
        throw new SoapMarshalingException("SOAP to RMI conversion is not supported for FrsFileSoapRow");
    }

    public Object rmiToSoap(Object rmiObj) throws SoapMarshalingException {
        // A null RMI row yields null rather than an empty SOAP row.
        if ( rmiObj == null ) {
            return null;
        } else {
            FrsFileSoapRow so = new FrsFileSoapRow();
            protectedRmiToSoap(so, rmiObj);
            return so;
        }
    }

    protected void protectedRmiToSoap(Object soapObj, Object rmiObj) throws SoapMarshalingException {
        final String currentPropertyName = "<NOT SET>";
        FrsFileSoapRow so = (FrsFileSoapRow) soapObj;
        // The casts run before the try block, so a wrong argument type escapes as a
        // ClassCastException instead of being wrapped.
        FrsFileRemRow ro = (FrsFileRemRow) rmiObj;
        try {
            // The project, release and package titles, the title and the description pass through
            // SoapSafeString.makeSafe inside the FrsFileSoapRow setters. Ids, paths, filename,
            // content id and MIME type are stored as given.
            so.setId( ro.getId() );
            so.setProjectPathString( ro.getProjectPathString() );
            so.setFolderPathString( ro.getFolderPathString() );
            so.setProjectTitle( ro.getProjectTitle() );
            so.setProjectId( ro.getProjectId() );
            so.setReleaseTitle( ro.getReleaseTitle() );
            so.setReleaseId( ro.getReleaseId() );
            so.setPackageTitle( ro.getPackageTitle() );
            so.setPackageId( ro.getPackageId() );
            so.setTitle( ro.getTitle() );
            so.setDescription( ro.getDescription() );
            so.setFilename( ro.getFilename() );
            so.setContentId( ro.getContentId() );
            so.setFileSize( ro.getFileSize() );
            so.setMimeType( ro.getMimeType() );
            // The setter keeps the Date reference it receives.
            so.setDateCreated( ro.getDateCreated());
        } catch (Exception e) {
            // If any getter or setter throws, copying stops there. The partly filled row never
            // reaches the caller, because the exception leaves rmiToSoap; the message names "<NOT
            // SET>" as the property.
            throw new AbstractSoapMarshaler.ConversionException("Conversion failure for class: com.jalvinex.sf.interfaces.frs.FrsFileRemRow Property name: " + currentPropertyName + " Exception: " + e, e);
        }
    }

}
