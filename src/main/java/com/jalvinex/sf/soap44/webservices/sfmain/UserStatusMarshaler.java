/*
 * Gives out one UserStatusMarshaler built lazily by getInstance; it extends
 * AbstractStatelessSoapMarshaler and overrides just the two public conversion methods.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class UserStatusMarshaler extends AbstractStatelessSoapMarshaler {
    private UserStatusMarshaler() { }

    /**
     * Returns the concrete type rather than SoapMarshaler, so callers need no cast to reach this
     * class.
     */
    public static UserStatusMarshaler getInstance() {
        if (smSingleton == null) {
            smSingleton = new UserStatusMarshaler();
        }
        return smSingleton;
    }
    
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        return null;
    }
    
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        return null;
    }
    
    private static UserStatusMarshaler smSingleton;
}
