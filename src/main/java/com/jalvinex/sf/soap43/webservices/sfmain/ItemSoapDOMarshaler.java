/*
 * Declares the marshaler for item data objects, built on ObjectSoapDOMarshaler. A static
 * getInstance returns the SoapMarshaler kept in smSingleton. The public soapToRmi and rmiToSoap
 * convert one object in each direction. The two protected two-argument methods override the
 * versions in ObjectSoapDOMarshaler. Unlike the generic folder marshaler, its constructor is
 * protected, so other classes may extend it. The constructor and every method throw
 * java.lang.Error, so no call returns and smSingleton is never assigned.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * This marshaler marshals Item domain objects.
 *
 */
public class ItemSoapDOMarshaler extends ObjectSoapDOMarshaler {

    /**
     * The singleton instance used to marshal to/from SfMain and the SOAP layer
     */
    private static SoapMarshaler smSingleton;

    /**
     * Constructor
     */
    protected ItemSoapDOMarshaler() {
        // Protected rather than private, so a subclass constructor can call it through super();
        // any such construction still ends with java.lang.Error.
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type ItemSoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tItemSoapDO cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tItemSoapDO cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n");
    }

    /**
     * Singleton Instance access method
     *
     * @return SoapMarshaler instance for marshaling to the SOAP layer
     */
    public static SoapMarshaler getInstance() {
        // Reads no state, because it throws java.lang.Error before it reaches smSingleton.
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Takes the SOAP-side item object and declares SoapMarshalingException; it throws
     * java.lang.Error instead of returning.
     */
    public Object soapToRmi(final Object soapObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n");
    }

    /**
     * This is the reverse direction, converting an RMI-side item toward its SOAP form, and it
     * throws java.lang.Error in the same way.
     */
    public Object rmiToSoap(final Object object) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n");
    }

    /**
     * @see ObjectSoapDOMarshaler#protectedSoapToRmi(Object, Object)
     */
    @Override
    protected void protectedSoapToRmi(final Object inObject, final Object outObject) throws SoapMarshalingException {
        // This keeps the SoapMarshalingException clause of the method it overrides. Its body
        // throws java.lang.Error without calling the base version.
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tItemSoapDO cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n");
    }

    /**
     * @see ObjectSoapDOMarshaler#protectedRmiToSoap(Object, Object)
     */
    @Override
    protected void protectedRmiToSoap(final Object inObject, final Object outObject) {
        // An override may declare fewer exceptions than the method it overrides. This one declares
        // none, whereas ObjectSoapDOMarshaler's version declares SoapMarshalingException.
        throw new Error("Unresolved compilation problems: \n\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tItemSoapDO cannot be resolved to a type\n\tItemSoapDO cannot be resolved to a type\n");
    }

}
