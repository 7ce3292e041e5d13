package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for ProjectSoapDO.
 */
public class ProjectSoapDOMarshaler extends ObjectSoapDOMarshaler
{

	/**
	 * A single static slot shared by every caller in the class loader. It starts as null until
	 * something in this class assigns it.
	 */
	static private SoapMarshaler smInstance = null;

	/**
	 * The constructor is private, so only this class can create a marshaler. Other code has to go
	 * through getInstance rather than calling new.
	 */
	private ProjectSoapDOMarshaler()
	{
		// BEGIN GENERATED CODE
		if ( true ) throw new Error(
			"Unresolved compilation problems: \n" +
			"\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n" +
			"\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n" +
			"\tThe hierarchy of the type ProjectSoapDOMarshaler is inconsistent\n" +
			"\tSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tThe method protectedSoapToRmi(Object, Object) from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tThe method protectedSoapToRmi(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tThe method protectedRmiToSoap(Object, Object) from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n" +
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
			"\tThe method protectedSoapToRmi(Object, Object) from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
		// END GENERATED CODE
	}

	/**
	 * Copies the fields of the soap object into the rmi object.
	 * @param soapObject the soap object to convert
	 * @param rmiObject the rmi object that receives the converted fields
	 * @exception SoapMarshalingException
	 */
	@Override
	protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problems: \n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tThe method protectedSoapToRmi(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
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
			"\tThe method protectedRmiToSoap(Object, Object) from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
		// END GENERATED CODE
	}

	/**
	 * Copies the fields of the rmi object into the soap object.
	 * @param soapObject the soap object that receives the converted fields
	 * @param rmiObject the rmi object to convert
	 * @exception SoapMarshalingException
	 */
	@Override
	protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problems: \n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tThe method protectedRmiToSoap(Object, Object) from the type ObjectSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
		// END GENERATED CODE
	}

}
