/*
 * DocumentSoapRowMarshaler is a singleton marshaler built on AbstractSoapMarshaler, with a public
 * and a protected method for each direction, SOAP-to-RMI and RMI-to-SOAP. Every body, including
 * the private constructor, throws java.lang.Error. No instance is ever produced and no conversion
 * returns.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class DocumentSoapRowMarshaler extends AbstractSoapMarshaler {
	/**
	 * smInstance starts as null. getInstance throws before it could assign or return it, so it
	 * stays null.
	 */
	private static SoapMarshaler smInstance = null;

	/**
	 * The constructor is private, so getInstance is the only route to an instance. super() runs
	 * first, then the guarded throw ends construction.
	 */
	private DocumentSoapRowMarshaler() {
		super();

		if (true) {
			throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type DocumentSoapRowMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
		}
	}

	public static SoapMarshaler getInstance() {
		throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
	}

	/**
	 * The public conversion throws Error rather than the declared SoapMarshalingException. Callers
	 * that catch only SoapMarshalingException will not catch it.
	 */
	public Object soapToRmi(Object soapInput) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	/**
	 * Both protected helpers take (soapInput, rmiInput) in that order, whichever direction they
	 * serve. Keep the argument order when calling them.
	 */
	protected void protectedSoapToRmi(Object soapInput,
									  Object rmiInput)
		throws SoapMarshalingException {
		throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	public Object rmiToSoap(Object rmiInput) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type DocumentSoapRowMarshaler refers to the missing type SoapMarshalingException\n");
	}

	protected void protectedRmiToSoap(Object soapInput,
									  Object rmiInput)
		throws SoapMarshalingException {
		throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tAbstractSoapMarshaler cannot be resolved to a type\n");
	}
}
