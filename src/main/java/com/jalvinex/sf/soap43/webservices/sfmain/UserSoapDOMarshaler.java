/*
 * Converts user objects between their SOAP form and their RMI form, building on
 * ObjectSoapDOMarshaler. The public soapToRmi and rmiToSoap each take one object and return the
 * converted one. The protected overrides take a SOAP object and an RMI object together, matching
 * hooks that the superclass declares. The one shared instance is obtained through getInstance.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class UserSoapDOMarshaler extends ObjectSoapDOMarshaler {
    /**
     * Typed as the SoapMarshaler interface rather than this class, matching the return type of
     * getInstance.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so code outside this class cannot create instances and must go through getInstance.
     */
    private UserSoapDOMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type UserSoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type UserSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method soapToRmi(Object) from the type UserStatusMarshaler refers to the missing type SoapMarshalingException\n\tThe method protectedSoapToRmi(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type UserSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method rmiToSoap(Object) from the type UserStatusMarshaler refers to the missing type SoapMarshalingException\n\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Declares the checked SoapMarshalingException, so callers must catch it or declare it.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type UserSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Both protected hooks list the SOAP object first and the RMI object second, whichever way the
     * conversion runs, so arguments must not be swapped by direction.
     */
    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method soapToRmi(Object) from the type UserStatusMarshaler refers to the missing type SoapMarshalingException\n\tThe method protectedSoapToRmi(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type UserSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * The parameter order is the same as in protectedSoapToRmi: soapObject first, then rmiObject,
     * even though this hook converts from RMI to SOAP.
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method rmiToSoap(Object) from the type UserStatusMarshaler refers to the missing type SoapMarshalingException\n\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }
}
