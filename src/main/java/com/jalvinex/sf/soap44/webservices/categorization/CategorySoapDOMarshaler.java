/*
 * Converts between the server's CategoryData and the SOAP CategorySoapDO, reusing the conversion
 * logic of FolderSoapDOMarshaler. Each direction creates a new target object and passes it, with
 * the source, to the parent's protected conversion. A single instance is created on the first
 * getInstance call and returned on every later call.
 */
package com.jalvinex.sf.soap44.webservices.categorization;

import com.jalvinex.sf.server.types.CategoryData;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class CategorySoapDOMarshaler extends FolderSoapDOMarshaler {
    
    /**
     * Null until the first getInstance call.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so instances are obtained only through getInstance.
     */
    private CategorySoapDOMarshaler() { 
    }
    
    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new CategorySoapDOMarshaler();
        }
        return smInstance;
    }
    
    /* 
     * Converts SOAP object to Java object
     */
    public Object soapToRmi (Object soapObject) throws SoapMarshalingException {
        // A new CategoryData is created as the target for each conversion.
        return protectedSoapToRmi(soapObject, new CategoryData());
    }
    
    /* 
     * Converts Java object to SOAP object 
     */
    public Object rmiToSoap (Object rmiObject) throws SoapMarshalingException {
        // The target is a new CategorySoapDO, which is why callers can cast the result to that
        // type.
        return protectedRmiToSoap(rmiObject, new CategorySoapDO());
    }
}
