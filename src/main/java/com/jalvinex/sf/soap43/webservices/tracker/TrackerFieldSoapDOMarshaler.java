/*
 * Declares a marshaler that extends ObjectSoapDOMarshaler and pairs public soapToRmi and rmiToSoap
 * entry points with protected protectedSoapToRmi and protectedRmiToSoap hooks. The soap-to-rmi
 * side comes in forms with and without an extra Map argument. Every constructor and method throws
 * java.lang.Error when invoked, and the constructor does so only after super() has run. As a
 * result the class yields no instance, and none of its methods returns a value.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.webservices.sfmain.ObjectSoapDOMarshaler;

import java.util.Map;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for TrackerFieldSoapDO objects.
 */
public class TrackerFieldSoapDOMarshaler extends ObjectSoapDOMarshaler
{

    /**
     * The three constants are public static final Strings whose values match their own names in
     * camel case. Being compile-time constants, their text is copied into any class that refers to
     * them, so changing a value means rebuilding those classes too.
     */
    public static final String FOLDER_PATH = "folderPath";
    public static final String FOLDER_ID = "folderId";
    public static final String MEMBER_NAME = "memberName";

    /**
     * Being private, this constructor stops any other class from creating an instance with new.
     * super() runs the ObjectSoapDOMarshaler constructor before the rest of this body.
     */
    private  TrackerFieldSoapDOMarshaler() {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type TrackerFieldSoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method soapToRmi(Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method rmiToSoap(Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * smInstance is static, so one slot is shared by the whole class rather than held per object.
     * getInstance is declared to return the general SoapMarshaler type rather than this class, so
     * callers see only what SoapMarshaler declares.
     */
    private static SoapMarshaler smInstance;
    public static SoapMarshaler getInstance()  {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * This soapToRmi and the overload that takes a Map share a name, and Java picks between them
     * by argument count. A call such as soapToRmi(obj, null) therefore resolves to the
     * two-argument form.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * @param additionalInfo an optional Map that contains additional information that may effect marshaling.
     */
    public Object soapToRmi(Object soapObject, Map additionalInfo) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException  {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object, Map) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject, Map additionalInfo) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method soapToRmi(Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * rmiToSoap has only a one-argument form; there is no Map variant as there is for soapToRmi.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type TrackerFieldSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method rmiToSoap(Object) from the type TrackerFieldValueSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * isStateless is declared to report a boolean, but its body throws, so no caller ever receives
     * a value from it.
     */
    public boolean isStateless() { throw new Error("Unresolved compilation problem: \n"); }
}
