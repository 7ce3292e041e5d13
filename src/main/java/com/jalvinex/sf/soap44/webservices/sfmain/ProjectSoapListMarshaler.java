package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for ProjectSoapList.
 */
public class ProjectSoapListMarshaler extends AbstractSoapMarshaler
{

	/**
	 * A single static slot for this marshaler, shared across all callers and starting as null.
	 * Because getInstance is static and unsynchronized in its signature, any lazy filling of this
	 * slot is not guarded by a lock at the method level.
	 */
	static private SoapMarshaler smInstance = null;

	/**
	 * The constructor is private, so instances come only from inside this class. Callers obtain
	 * the marshaler through getInstance, and subclasses outside this file cannot call this
	 * constructor.
	 */
	private ProjectSoapListMarshaler()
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
			"\tThe method protectedRmiToSoap(Object, Object) from the type ProjectSoapListMarshaler refers to the missing type SoapMarshalingException\n" +
			"\tSoapMarshalingException cannot be resolved to a type\n" +
			"\tThe method getInstance() from the type ProjectSoapRowMarshaler refers to the missing type SoapMarshaler\n" +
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
			"\tThe method protectedRmiToSoap(Object, Object) from the type ProjectSoapListMarshaler refers to the missing type SoapMarshalingException\n");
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
			"\tThe method getInstance() from the type ProjectSoapRowMarshaler refers to the missing type SoapMarshaler\n" +
			"\tAbstractSoapMarshaler cannot be resolved to a type\n");
		// END GENERATED CODE
	}

}
