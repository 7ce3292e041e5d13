/*
 * Lays out a marshaler in singleton form: a private constructor, the private static smInstance
 * field and a static getInstance accessor. Public soapToRmi and rmiToSoap entry points are paired
 * with protected protectedSoapToRmi and protectedRmiToSoap counterparts. The Error each body
 * throws is unchecked and not a subclass of Exception, so a caller's catch of
 * SoapMarshalingException or Exception does not stop it.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/** Marshaler for project member lists.
 * Every member fails with an Error because the marshaling types it depends on
 * could not be resolved when the class was built.
 */
public class ProjectMemberSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Private, so only code inside this class could call it; because the body throws, no instance
     * is ever created.
     */
    private ProjectMemberSoapListMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ProjectMemberSoapListMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type ProjectMemberSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Keeps the default null, since no code in this class assigns it.
     */
    private static SoapMarshaler smInstance;

    /**
     * Throws before smInstance is read, so callers get no shared instance from this accessor.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Declared to throw the checked SoapMarshalingException, but the body throws Error, which
     * passes through a catch clause for SoapMarshalingException.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Throws before reading either argument, so null and non-null arguments end in the same Error.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Any try/catch around this call that handles only Exception subclasses lets the thrown Error
     * reach the next caller up the stack.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ProjectMemberSoapListMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * The parameter order here is soapObject then rmiObject; neither is read before the Error is
     * thrown.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type ProjectMemberSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }
}
