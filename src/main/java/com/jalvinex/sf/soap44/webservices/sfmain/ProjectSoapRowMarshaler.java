package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for ProjectSoapRow.
 */
public class ProjectSoapRowMarshaler extends AbstractSoapMarshaler
{

	/**
	 * A single static slot for the row marshaler, starting as null. The list marshaler depends on
	 * ProjectSoapRowMarshaler.getInstance, so this class has to be able to hand out an instance
	 * whenever a list is converted.
	 */
	static private SoapMarshaler smInstance = null;

	/**
	 * The constructor is private, so only this class can create the marshaler. Everything else,
	 * including the list marshaler, reaches it through getInstance.
	 */
	private ProjectSoapRowMarshaler()
	{
		// BEGIN GENERATED CODE
		throw new Error("Unresolved compilation problems: \n" +
			"\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n" +
			"\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n" +
			"\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n" +
			"\tAbstractSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshaler cannot be resolved to a type\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tThe method protectedRmiToSoap(Object, Object) from the type ProjectSoapRowMarshaler refers to the missing type SoapMarshalingException\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tAbstractSoapMarshaler cannot be resolved to a type\n");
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
	 * Copies the fields of the soap object into the rmi object.
	 * @param soapObject the soap object to convert
	 * @param rmiObject the rmi object that receives the converted fields
	 * @exception SoapMarshalingException
	 */
	protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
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
			"\tThe method protectedRmiToSoap(Object, Object) from the type ProjectSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
		// END GENERATED CODE
	}

	/**
	 * Copies the fields of the rmi object into the soap object.
	 * @param soapObject the soap object that receives the converted fields
	 * @param rmiObject the rmi object to convert
	 * @exception SoapMarshalingException
	 */
	protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problems: \n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tAbstractSoapMarshaler cannot be resolved to a type\n");
		// END GENERATED CODE
	}

}
