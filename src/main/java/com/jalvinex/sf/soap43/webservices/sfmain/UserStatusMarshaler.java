/*
 * Converts a user status value between its SOAP and RMI forms, extending
 * AbstractStatelessSoapMarshaler. The constructor is private, so the shared instance is obtained
 * only through getInstance.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class UserStatusMarshaler extends AbstractStatelessSoapMarshaler {
    /**
     * Typed as this class itself, unlike the SoapMarshaler-typed instance field in
     * UserSoapDOMarshaler.
     */
    private static UserStatusMarshaler smSingleton;

    private UserStatusMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractStatelessSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    public static UserStatusMarshaler getInstance() {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Either direction can fail with the checked SoapMarshalingException.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
    }
}
