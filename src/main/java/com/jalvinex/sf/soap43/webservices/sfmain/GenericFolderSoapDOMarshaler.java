/*
 * Declares a singleton marshaler for generic folder data objects that extends
 * FolderSoapDOMarshaler. Its constructor is private, so outside code can obtain it only through
 * the static getInstance and then call soapToRmi or rmiToSoap on the returned SoapMarshaler. The
 * private static smInstance field is the shared slot for that instance. As written, the
 * constructor and all three methods throw java.lang.Error, so getInstance never hands out an
 * instance and smInstance is never assigned.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * This singleton class marshals GenericFolderSoapDO to and from the corresponding GenericFolder object
 * in rmi form.
 *
 */
public class GenericFolderSoapDOMarshaler extends FolderSoapDOMarshaler {
    /**
     * The singleton instance used to marshal to/from SfMain and the SOAP layer
     */
    private static SoapMarshaler smInstance;

    /**
     * With this as the only constructor, and private, no other class can create or extend this
     * marshaler.
     */
    private GenericFolderSoapDOMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type GenericFolderSoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tFolderSoapDO cannot be resolved to a type\n\tFolderSoapDO cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tFolderSoapDO cannot be resolved to a type\n\tGenericFolderSoapDO cannot be resolved to a type\n");
    }

    /**
     * Singleton Instance access method
     *
     * @return SoapMarshaler instance for marshaling to the SOAP layer
     */
    public static SoapMarshaler getInstance() {
        // Static and unsynchronized; the body throws java.lang.Error before smInstance is read or
        // set.
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * Takes the SOAP-side object and declares SoapMarshalingException; it throws java.lang.Error
     * instead of returning the converted object.
     */
    public Object soapToRmi(final Object soapObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tFolderSoapDO cannot be resolved to a type\n\tFolderSoapDO cannot be resolved to a type\n");
    }

    /**
     * This is the reverse direction, from the RMI-side object to the SOAP form, and it throws
     * java.lang.Error in the same way.
     */
    public Object rmiToSoap(final Object object) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tFolderSoapDO cannot be resolved to a type\n\tGenericFolderSoapDO cannot be resolved to a type\n");
    }

}
