package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Extends ItemSoapDOMarshaler. The constructor is private, so instances come only through
 * getInstance.
 */
public class FrsFileSoapDOMarshaler extends ItemSoapDOMarshaler
{
    /**
     * Shared SoapMarshaler that getInstance hands out.
     */
    private static SoapMarshaler smInstance;

    private FrsFileSoapDOMarshaler()
	{
		if (true)
		    throw new Error("Unresolved compilation problems: \n"
			    + "	The import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
			    + "	The import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
			    + "	The hierarchy of the type FrsFileSoapDOMarshaler is inconsistent\n"
			    + "	SoapMarshaler cannot be resolved to a type\n" + "	SoapMarshaler cannot be resolved to a type\n"
			    + "	SoapMarshaler cannot be resolved to a type\n" + "	SoapMarshalingException cannot be resolved to a type\n"
			    + "	The method protectedSoapToRmi(Object, Object) from the type FrsFileSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
			    + "	SoapMarshalingException cannot be resolved to a type\n"
			    + "	The method protectedSoapToRmi(Object, Object) from the type ItemSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
			    + "	SoapMarshalingException cannot be resolved to a type\n"
			    + "	The method protectedRmiToSoap(Object, Object) from the type FrsFileSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
			    + "	SoapMarshalingException cannot be resolved to a type\n");

	}

    public static SoapMarshaler getInstance()
	{
		throw new Error("Unresolved compilation problems: \n" + "	SoapMarshaler cannot be resolved to a type\n"
			+ "	SoapMarshaler cannot be resolved to a type\n");
	}
 
    /**
     * Public entry point for the SOAP-to-RMI direction. protectedSoapToRmi takes both the source
     * object and the target object.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
	{
		throw new Error("Unresolved compilation problems: \n" + "	SoapMarshalingException cannot be resolved to a type\n"
			+ "	The method protectedSoapToRmi(Object, Object) from the type FrsFileSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
	}

    /**
     * Overrides the ItemSoapDOMarshaler method of the same name and declares the same
     * SoapMarshalingException.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		throw new Error("Unresolved compilation problems: \n" + "	SoapMarshalingException cannot be resolved to a type\n"
			+ "	The method protectedSoapToRmi(Object, Object) from the type ItemSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
	}

    /**
     * Public entry point for the RMI-to-SOAP direction, paired with protectedRmiToSoap.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
	{
		throw new Error("Unresolved compilation problems: \n" + "	SoapMarshalingException cannot be resolved to a type\n"
			+ "	The method protectedRmiToSoap(Object, Object) from the type FrsFileSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
	}
 
    /**
     * Parameter order here is soapObject, then rmiObject, the same as protectedSoapToRmi, even
     * though the name runs from RMI to SOAP.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		throw new Error("Unresolved compilation problem: \n" + "	SoapMarshalingException cannot be resolved to a type\n");
	}
}
