/*
 * Sets up a SoapMarshaler on AbstractSoapMarshaler in the package's usual shape: a private
 * constructor, a static getInstance, public soapToRmi and rmiToSoap, and the two protected hooks.
 * In the code shown, each of these members throws java.lang.Error as its only statement. So no
 * instance is created, getInstance never returns, and neither direction converts anything. Nothing
 * assigns smInstance, so it stays null.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class UserSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Static and typed as the SoapMarshaler interface; getInstance hands out this one field.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so instances can only come from inside this class.
     */
    private UserSoapListMarshaler() {
        // Because this throws, no object of this class can exist, so the instance methods below
        // never run on a real receiver.
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type UserSoapListMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type UserSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

    public static SoapMarshaler getInstance() {
        // Error is not a subclass of Exception, so a catch for SoapMarshalingException or
        // Exception lets it through; only a catch of Error or Throwable stops it.
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // The argument is never read, so null or an object of any type ends the same way, with no
        // RMI object returned.
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Neither argument is touched, so an RMI object passed in keeps whatever state it had.
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        // No SOAP object is built and no hook is called before the throw.
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type UserSoapListMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * The SOAP object is the first argument here too, matching protectedSoapToRmi.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type UserSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }
}
