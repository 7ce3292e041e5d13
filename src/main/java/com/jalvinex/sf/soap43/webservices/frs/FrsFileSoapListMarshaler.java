/*
 * Turns a server-side FrsFileRemList into the FrsFileSoapList sent to SOAP clients. Each row is
 * converted through the shared FrsFileSoapRowMarshaler. Callers take the single marshaler from
 * getInstance and call rmiToSoap, which creates the SOAP list and fills it through
 * protectedRmiToSoap. Both SOAP-to-RMI methods always throw.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Converts file release lists between their RMI and SOAP forms.
 */
public class FrsFileSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static SoapMarshaler smInstance;

    private FrsFileSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        if ( smInstance == null ) {
            smInstance = new FrsFileSoapListMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObj) throws SoapMarshalingException {
        // Lists are only ever sent from the server to the client
        throw new SoapMarshalingException("SOAP to RMI conversion is not supported for FrsFileSoapList");
    }

    protected void protectedSoapToRmi(Object soapObj, Object rmiObj) throws SoapMarshalingException {
        throw new SoapMarshalingException("SOAP to RMI conversion is not supported for FrsFileSoapList");
    }

    public Object rmiToSoap(Object rmiObj) throws SoapMarshalingException {
        // A null RMI list maps to a null SOAP list, not an empty one.
        if ( rmiObj == null ) {
            return null;
        } else {
            FrsFileSoapList so = new FrsFileSoapList();
            protectedRmiToSoap(so, rmiObj);
            return so;
        }
    }

    protected void protectedRmiToSoap(Object soapObj, Object rmiObj) throws SoapMarshalingException {
        final String currentPropertyName = "<NOT SET>";
        // These casts sit outside the try block, so a wrong argument type surfaces as a plain
        // ClassCastException rather than a ConversionException.
        FrsFileSoapList so = (FrsFileSoapList) soapObj;
        FrsFileRemList ro = (FrsFileRemList) rmiObj;
        try {
            Object arrayToConvert[] = ro.getDataRows();
            // A missing row array becomes a zero-length FrsFileSoapRow array, so a non-null list
            // never carries null rows.
            if ( arrayToConvert == null ) {
                so.setDataRows( new FrsFileSoapRow[0] );
            } else {
                // The result is cast to FrsFileSoapRow[], so the helper must return that array
                // type; failures here or in the row marshaler are caught below.
                so.setDataRows(  (FrsFileSoapRow[]) com.jalvinex.sf.soap43.webservices.SOAPUtils.convertRmiArrayToSOAPArray(arrayToConvert, new FrsFileSoapRow[0], FrsFileSoapRowMarshaler.getInstance()) );
            }
        } catch (Exception e) {
            // Keeps the original exception as cause; the property name in the message is always
            // "<NOT SET>".
            throw new AbstractSoapMarshaler.ConversionException("Conversion failure for class: com.jalvinex.sf.interfaces.frs.FrsFileSoapList Property name: " + currentPropertyName + " Exception: " + e, e);
        }
    }

}
