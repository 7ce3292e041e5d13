package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.user.UserStatus;

/**
 * Converts between a user status as its SOAP string and the server-side UserStatus. A null
 * stays null in both directions.
 */
public class UserStatusMarshaler extends AbstractStatelessSoapMarshaler {
    private static UserStatusMarshaler smSingleton = new UserStatusMarshaler();

    private UserStatusMarshaler() {
    }

    public static UserStatusMarshaler getInstance() {
        return smSingleton;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        if (soapObject == null) {
            return null;
        }
        UserStatus status = new UserStatus();
        status.setValue((String) soapObject);
        return status;
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        return rmiObject == null ? null : ((UserStatus) rmiObject).getValue();
    }
}
