/*
 * Declares the marshaler for RelationshipSoapDO as a subclass of ObjectSoapDOMarshaler, exposed
 * through the static getInstance accessor rather than public construction. Its soapToRmi and
 * rmiToSoap methods take and return plain Object values and declare SoapMarshalingException, so
 * callers must cast the result to the expected side's type and handle that checked exception.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for RelationshipSoapDO.
 */
public class RelationshipSoapDOMarshaler extends ObjectSoapDOMarshaler
{

	/**
	 * Shared by every caller of this class because it is static; it is typed as the SoapMarshaler
	 * interface and holds null when the class is loaded.
	 */
	static private SoapMarshaler smInstance = null;

	/**
	 * Private, so code outside this class cannot create an instance with new and has to obtain the
	 * marshaler through getInstance.
	 */
	private RelationshipSoapDOMarshaler()
	{
		// BEGIN GENERATED CODE
		if ( true ) throw new Error(
			"Unresolved compilation problems: \n" +
			"\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n" +
			"\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n" +
			"\tThe hierarchy of the type RelationshipSoapDOMarshaler is inconsistent\n" +
			"\tSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
		// END GENERATED CODE
	}

	/**
	 * Get an instance of the marshaler
	 * @return the instance
	 */
	static public SoapMarshaler getInstance()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problems: \n" +
			"\tSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshaler cannot be resolved to a type\n");
		// END GENERATED CODE
	}

	/**
	 * See SoapMarshaler#soapToRmi
	 */
	public Object soapToRmi(Object soapObject) throws SoapMarshalingException
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problems: \n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n");
		// END GENERATED CODE
	}

	/**
	 * See SoapMarshaler#rmiToSoap
	 */
	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problems: \n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
		// END GENERATED CODE
	}

}
