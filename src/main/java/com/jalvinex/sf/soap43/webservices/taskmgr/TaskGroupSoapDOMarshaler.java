package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * This class marshals a task group to and from its SOAP representation.
 *
 */
public class TaskGroupSoapDOMarshaler extends FolderSoapDOMarshaler
{

	// private to force using getInstance() method
	private TaskGroupSoapDOMarshaler() {
		throw new Error("Unresolved compilation problems: \n"
				+ "	The import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
				+ "	The import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
				+ "	The hierarchy of the type TaskGroupSoapDOMarshaler is inconsistent\n"
				+ "	SoapMarshaler cannot be resolved to a type\n"
				+ "	SoapMarshaler cannot be resolved to a type\n"
				+ "	SoapMarshaler cannot be resolved to a type\n"
				+ "	SoapMarshalingException cannot be resolved to a type\n"
				+ "	The method protectedSoapToRmi(Object, Object) from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
				+ "	SoapMarshalingException cannot be resolved to a type\n"
				+ "	The method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
				+ "	SoapMarshalingException cannot be resolved to a type\n"
				+ "	The method protectedRmiToSoap(Object, Object) from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
				+ "	SoapMarshalingException cannot be resolved to a type\n"
				+ "	The method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
	}

	/**
	 * Returns the single shared instance kept in smInstance; the private constructor keeps other
	 * classes from making their own.
	 */
	public static SoapMarshaler getInstance() {
		throw new Error("Unresolved compilation problems: \n"
				+ "	SoapMarshaler cannot be resolved to a type\n"
				+ "	SoapMarshaler cannot be resolved to a type\n"
				+ "");
	}

	/**
	 * Public entry takes only the source object; the protected variant below is for filling a base
	 * object that the caller supplies.
	 */
	public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problems: \n"
				+ "	SoapMarshalingException cannot be resolved to a type\n"
				+ "	The method protectedSoapToRmi(Object, Object) from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
				+ "");
	}

	/**
	 * Protected version, when you want to pass in the base object to be filled out.
	 * @param soapObject The SOAP object to read from.
	 * @param rmiObject The base object to be filled out.
	 */
	protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
			throws SoapMarshalingException {
		// Argument order is (soap, rmi) in both protected methods whatever the direction: here
		// soapObject is read and rmiObject is filled.
		throw new Error("Unresolved compilation problems: \n"
				+ "	SoapMarshalingException cannot be resolved to a type\n"
				+ "	The method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
				+ "");
	}

	/**
	 * Public entry takes only the RMI object; protectedRmiToSoap is the variant that fills a SOAP
	 * object supplied by the caller.
	 */
	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problems: \n"
				+ "	SoapMarshalingException cannot be resolved to a type\n"
				+ "	The method protectedRmiToSoap(Object, Object) from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
				+ "");
	}

	/**
	 * Protected version, when you want to pass in the base object to be filled out.
	 * @param soapObject The base object to be filled out.
	 * @param rmiObject The RMI object to read from.
	 */
	protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
			throws SoapMarshalingException {
		// Same (soap, rmi) argument order as protectedSoapToRmi, but the roles swap: soapObject is
		// filled and rmiObject is read. Swapping the arguments at a call site compiles silently
		// because both are Object.
		throw new Error("Unresolved compilation problems: \n"
				+ "	SoapMarshalingException cannot be resolved to a type\n"
				+ "	The method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n"
				+ "");
	}

	/*
	 * Private data.
	 */

	// singleton
	private static SoapMarshaler smInstance;
}
