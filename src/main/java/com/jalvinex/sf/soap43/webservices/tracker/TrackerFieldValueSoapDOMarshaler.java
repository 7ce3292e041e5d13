/*
 * Declares a marshaler that extends AbstractStatelessSoapMarshaler, with public soapToRmi and
 * rmiToSoap entry points beside protected hooks that each take a soapObject and an rmiObject.
 * Every constructor and method throws java.lang.Error when invoked, and the constructor does so
 * after super() has run. As a result no instance is produced and no method returns.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for TrackerFieldValueSoapDO objects.
 */
public class TrackerFieldValueSoapDOMarshaler extends AbstractStatelessSoapMarshaler
{
    /**
     * The private constructor stops other classes from calling new on this type.
     */
    private TrackerFieldValueSoapDOMarshaler() {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractStatelessSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    /**
     * Unlike TrackerFieldSoapDOMarshaler and TrackerSoapListMarshaler, smInstance and getInstance
     * are typed as this concrete class. Callers therefore receive a
     * TrackerFieldValueSoapDOMarshaler without a cast.
     */
    private static TrackerFieldValueSoapDOMarshaler smInstance;
    public static TrackerFieldValueSoapDOMarshaler getInstance() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }


    /**
     * The parameter order matches protectedSoapToRmi: soapObject comes first and rmiObject second.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
    }
}
