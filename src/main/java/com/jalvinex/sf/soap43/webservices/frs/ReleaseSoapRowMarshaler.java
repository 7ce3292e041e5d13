/*
 * Converts a server-side Release into a ReleaseSoapRow, the row form used inside ReleaseSoapList.
 * rmiToSoap makes the empty row, and protectedRmiToSoap lets FolderSoapRowMarshaler fill the
 * folder columns before it copies status and maturity. ReleaseSoapListMarshaler calls it once for
 * each non-null release in a list, through the shared instance from getInstance.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class ReleaseSoapRowMarshaler extends FolderSoapRowMarshaler
{
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static SoapMarshaler smInstance;

    private ReleaseSoapRowMarshaler()
    {
        //intentionally blank
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null) {
            smInstance = new ReleaseSoapRowMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("ReleaseSoapRowMarshaler.soapToRmi: This is not yet supported.");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("ReleaseSoapRowMarshaler.protectedSoapToRmi: This is not yet supported.");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // A null release gives a null row, although the list marshaler fills null slots itself and
        // does not pass nulls here.
        if (rmiObject == null) {
            return null;
        }
        ReleaseSoapRow soapObject = new ReleaseSoapRow();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // The folder row marshaler fills the folder columns; status and maturity are added here.
        super.protectedRmiToSoap(soapObject, rmiObject);
        // The Release read here is the same type that ReleaseSoapDOMarshaler builds and reads, so
        // the row form and the data-object form take the same status and maturity values.
        ReleaseSoapRow anSoapObj = (ReleaseSoapRow) soapObject;
        Release anRmiObj = (Release) rmiObject;
        anSoapObj.setStatus(anRmiObj.getStatus());
        anSoapObj.setMaturity(anRmiObj.getMaturity());
    }
}
