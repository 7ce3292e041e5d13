/*
 * Has the same singleton layout as the list marshaler: a private constructor, a private static
 * smInstance field and a static getInstance accessor. Public soapToRmi and rmiToSoap entry points
 * are paired with protected protectedSoapToRmi and protectedRmiToSoap methods. Each body throws
 * java.lang.Error, which extends Throwable but not Exception, so it is not caught by handlers for
 * SoapMarshalingException or Exception.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/** Marshaler for project member rows.
 * Every member fails with an Error because the marshaling types it depends on
 * could not be resolved when the class was built.
 */
public class ProjectMemberSoapRowMarshaler extends AbstractSoapMarshaler {
    /**
     * Private, so no outside code can construct this class, and the throwing body means no
     * instance ever exists.
     */
    private ProjectMemberSoapRowMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ProjectMemberSoapRowMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Stays null, because nothing in this class writes to it.
     */
    private static SoapMarshaler smInstance;

    /**
     * No marshaler is returned; the Error is thrown before the field is read.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * The throws clause names SoapMarshalingException, but the body throws Error, so handlers for
     * the checked exception do not run.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Neither argument is read, so a null soapObject or rmiObject gives the same Error as any
     * other input.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * The Error from this call propagates through any catch of Exception to the caller's own
     * callers.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ProjectMemberSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * Takes soapObject first and rmiObject second and throws without reading either one.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }
}
