/*
 * Declares the abstract base for data-object marshalers, extending AbstractStatelessSoapMarshaler,
 * with two protected hooks that each take an input object and an output object, one for each
 * direction. ItemSoapDOMarshaler overrides both hooks. The public constructor and both hooks throw
 * java.lang.Error. Because every subclass constructor runs this constructor first, no subclass
 * instance can be built.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Base class for all Data Objects Marshalers.
 *
 */
public abstract class ObjectSoapDOMarshaler extends AbstractStatelessSoapMarshaler {

    /**
     * The class is abstract, so this runs only as the implicit super() call of a subclass
     * constructor such as ItemSoapDOMarshaler's, before that constructor's own body.
     */
    public ObjectSoapDOMarshaler() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractStatelessSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tObjectSoapDO cannot be resolved to a type\n\tObjectSoapDO cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tObjectSoapDO cannot be resolved to a type\n\tObjectSoapDO cannot be resolved to a type\n");
    }

    /**
     * This is the SOAP-to-RMI hook, with inObject as the source and outObject as the target. It
     * throws java.lang.Error without touching either object.
     */
    protected void protectedSoapToRmi(final Object inObject, final Object outObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tObjectSoapDO cannot be resolved to a type\n\tObjectSoapDO cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * This is the RMI-to-SOAP hook, with the same input and output roles reversed. It throws
     * java.lang.Error without touching either object.
     */
    protected void protectedRmiToSoap(final Object inObject, final Object outObject) throws SoapMarshalingException {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tObjectSoapDO cannot be resolved to a type\n\tObjectSoapDO cannot be resolved to a type\n");
    }

}
