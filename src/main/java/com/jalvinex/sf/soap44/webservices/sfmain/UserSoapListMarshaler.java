/*
 * Keeps one marshaler for UserSoapList, built lazily by getInstance and stored in a static field
 * that every caller shares; it extends AbstractSoapMarshaler directly rather than
 * ObjectSoapDOMarshaler.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class UserSoapListMarshaler extends AbstractSoapMarshaler {

    private UserSoapListMarshaler() { }

    /**
     * Declared to return the SoapMarshaler interface type, so callers work through the interface
     * methods only.
     */
    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new UserSoapListMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        return null;
    }

    protected void protectedSoapToRmi(final Object soapObj, final Object rmiObj) throws SoapMarshalingException { }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        return null;
    }

    protected void protectedRmiToSoap(final Object soapObj, final Object rmiObj) throws SoapMarshalingException { }
    
    /**
     * Null until the first getInstance call stores the shared instance here.
     */
    private static SoapMarshaler smInstance;
}
