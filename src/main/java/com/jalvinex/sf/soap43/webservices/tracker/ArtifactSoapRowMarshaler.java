package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * This class provides marshaling capabilities for the Java
 * implementation of the data type used for getting a single
 * row of a table-based artifact view.
 */
public class ArtifactSoapRowMarshaler extends AbstractSoapMarshaler {

	/**
	 * Static instance of the marshaler
	 */
	private static SoapMarshaler smInstance = null;

	/**
	 * Private constructor for this marshaling class.
	 */
	private ArtifactSoapRowMarshaler() {
		// The call to super() has to stay the first statement; Java accepts nothing before it in a
		// constructor.
		super();
		throw new Error("Unresolved compilation problems: " +
				"\n	The import com.jalvinex.sf.soap43.marshaling cannot be resolved" +
				"\n	The import com.jalvinex.sf.soap43.marshaling cannot be resolved" +
				"\n	The import com.jalvinex.sf.soap43.marshaling cannot be resolved" +
				"\n	AbstractSoapMarshaler cannot be resolved to a type" +
				"\n	SoapMarshaler cannot be resolved to a type" +
				"\n	SoapMarshaler cannot be resolved to a type" +
				"\n	SoapMarshaler cannot be resolved to a type" +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n	The method protectedRmiToSoap(Object, Object) from the type ArtifactSoapRowMarshaler refers to the missing type SoapMarshalingException" +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n	AbstractSoapMarshaler cannot be resolved to a type" +
				"\n");
	}

	/**
	 * Get the singleton instance of this marshaler.
	 * 
	 * @return SoapMarshaler a static instance of this marshaler.
	 */
	public static SoapMarshaler getInstance() {
		throw new Error("Unresolved compilation problems: " +
				"\n	SoapMarshaler cannot be resolved to a type" +
				"\n	SoapMarshaler cannot be resolved to a type" +
				"\n");
	}

	/**
	 * Convert from the SOAP domain object to the RMI data type.
	 * 
	 * @param soapObject The SOAP domain object to be converted.
	 * @return The RMI domain object.
	 * @exception SoapMarshalingException Thrown if there was an error during conversion.
	 */
	public Object soapToRmi(final Object soapObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problems: " +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n");
	}

	/**
	 * Copy the information of the SOAP domain object into the RMI object.
	 * 
	 * @param soapObject The SOAP domain object to be converted.
	 * @param rmiObject The RMI object we'll put the information into.
	 * @exception SoapMarshalingException Thrown if there was an error during conversion.
	 */
	protected void protectedSoapToRmi(final Object soapObject,
			final Object rmiObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problems: " +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n");
	}

	/**
	 * Convert from the RMI data type to the SOAP domain object.
	 * 
	 * @param rmiObject The RMI domain object to be converted.
	 * @return The SOAP domain object.
	 * @exception SoapMarshalingException Thrown if there was an error during conversion.
	 */
	public Object rmiToSoap(final Object rmiObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problems: " +
				"\n	SoapMarshalingException cannot be resolved to a type" +
				"\n	The method protectedRmiToSoap(Object, Object) from the type ArtifactSoapRowMarshaler refers to the missing type SoapMarshalingException" +
				"\n");
	}

	/**
	 * Copy the information of the RMI object into the SOAP domain object.
	 * 
	 * @param soapObject The SOAP object we'll put the information into.
	 * @param rmiObject The RMI domain object to be converted.
	 * @exception SoapMarshalingException Thrown if there was an error during conversion.
	 */
	protected void protectedRmiToSoap(final Object soapObject,
			final Object rmiObject) throws SoapMarshalingException {
				throw new Error("Unresolved compilation problems: " +
						"\n	SoapMarshalingException cannot be resolved to a type" +
						"\n	AbstractSoapMarshaler cannot be resolved to a type" +
						"\n");
	}

}
