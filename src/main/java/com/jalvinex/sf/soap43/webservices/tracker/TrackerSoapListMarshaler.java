/*
 * Declares a marshaler that extends AbstractSoapMarshaler rather than the stateless base used by
 * TrackerFieldValueSoapDOMarshaler. It has public soapToRmi and rmiToSoap entry points and
 * protected protectedSoapToRmi and protectedRmiToSoap hooks. Every constructor and method throws
 * java.lang.Error when invoked, and the constructor does so after super() has run. As a result no
 * instance is built and no method returns.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for TrackerSoapList objects.
 */
public class TrackerSoapListMarshaler extends AbstractSoapMarshaler
{

    /**
     * The private constructor blocks new from other classes. super() runs the
     * AbstractSoapMarshaler constructor before the body continues.
     */
    private  TrackerSoapListMarshaler() {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type TrackerSoapListMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type TrackerSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * As in TrackerFieldSoapDOMarshaler, smInstance and getInstance use the general SoapMarshaler
     * type, so callers see only what SoapMarshaler declares.
     */
    private static SoapMarshaler smInstance;
    public static SoapMarshaler getInstance()  {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * soapToRmi here has only a one-argument form; this class declares no overload that takes a
     * Map.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type TrackerSoapListMarshaler refers to the missing type SoapMarshalingException\n");
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
    	throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type TrackerSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n");

    }

}
