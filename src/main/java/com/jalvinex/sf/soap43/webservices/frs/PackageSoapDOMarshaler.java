/*
 * Converts packages both ways, between PackageRemDO on the server and PackageSoapDO for SOAP
 * clients. Each direction creates the package-typed target and passes it to the protected copy
 * methods inherited from FolderSoapDOMarshaler, which do all field copying.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Converts packages between their RMI and SOAP forms.
 */
public class PackageSoapDOMarshaler extends FolderSoapDOMarshaler {

    /**
     * Private to this class, so getInstance here always yields a PackageSoapDOMarshaler.
     */
    private static SoapMarshaler smInstance;

    private PackageSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        if ( smInstance == null ) {
            smInstance = new PackageSoapDOMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObj) throws SoapMarshalingException {
        // Null maps to null in both directions.
        if ( soapObj == null ) {
            return null;
        } else {
            PackageRemDO ro = new PackageRemDO();
            protectedSoapToRmi(soapObj, ro);
            return ro;
        }
    }

    @Override
    protected void protectedSoapToRmi(Object soapObj, Object rmiObj) throws SoapMarshalingException {
        // Only delegates; the target passed in already has the package type chosen by soapToRmi.
        super.protectedSoapToRmi(soapObj, rmiObj);
    }

    public Object rmiToSoap(Object rmiObj) throws SoapMarshalingException {
        if ( rmiObj == null ) {
            return null;
        } else {
            PackageSoapDO so = new PackageSoapDO();
            protectedRmiToSoap(so, rmiObj);
            return so;
        }
    }

    @Override
    protected void protectedRmiToSoap(Object soapObj, Object rmiObj) throws SoapMarshalingException {
        // Only delegates; rmiToSoap has already supplied a PackageSoapDO as the target.
        super.protectedRmiToSoap(soapObj, rmiObj);
    }

}
