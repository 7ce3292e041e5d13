/*
 * Converts a server-side PackageRow into a PackageSoapRow for the SOAP layer, reusing the folder
 * row conversion of FolderSoapRowMarshaler. rmiToSoap creates the empty SOAP row and hands it to
 * protectedRmiToSoap, which lets the parent fill the shared folder columns before it copies the
 * status column. getInstance hands out one shared marshaler.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.server.services.frs.PackageRow;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class PackageSoapRowMarshaler extends FolderSoapRowMarshaler
{
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static SoapMarshaler smInstance;

    private PackageSoapRowMarshaler()
    {
        //intentionally blank
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null) {
            smInstance = new PackageSoapRowMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("PackageSoapRowMarshaler.soapToRmi: This is not yet supported.");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("PackageSoapRowMarshaler.protectedSoapToRmi: This is not yet supported.");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // A null server row maps to a null SOAP row rather than an empty one.
        if (rmiObject == null) {
            return null;
        }
        // The target row is created here so that protectedRmiToSoap can fill the parent's folder
        // columns and the package columns into the same object.
        PackageSoapRow soapObject = new PackageSoapRow();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // The folder row marshaler fills the folder columns; status is added here.
        super.protectedRmiToSoap(soapObject, rmiObject);
        // Both casts throw ClassCastException if the arguments are not a PackageSoapRow and a
        // PackageRow.
        PackageSoapRow anSoapObj = (PackageSoapRow) soapObject;
        PackageRow anRmiObj = (PackageRow) rmiObject;
        anSoapObj.setStatus(anRmiObj.getStatus());
    }
}
