/*
 * Keeps one UserSoapDOMarshaler, made on the first getInstance call and handed back to every later
 * caller, with its conversion hooks overriding those of ObjectSoapDOMarshaler.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class UserSoapDOMarshaler extends ObjectSoapDOMarshaler {

    /**
     * Private, so getInstance is the way to obtain an instance from outside this class.
     */
    private UserSoapDOMarshaler() { }

    public static SoapMarshaler getInstance() {
        // The static field starts as null, so the first call builds the instance and later calls
        // skip this branch and reuse it.
        if (smInstance == null) {
            smInstance = new UserSoapDOMarshaler();
        }
        return smInstance;
    }
    
    public Object soapToRmi(Object obj) throws SoapMarshalingException {
        return null;
    }

    @Override
    protected void protectedSoapToRmi(final Object soapObj, final Object rmiObj) throws SoapMarshalingException { }
    
    public Object rmiToSoap(final Object rmiObject) throws SoapMarshalingException {
        return null;
    }
    
    @Override
    protected void protectedRmiToSoap(final Object soapObj, final Object rmiObj) throws SoapMarshalingException { }

    private static SoapMarshaler smInstance;
}
