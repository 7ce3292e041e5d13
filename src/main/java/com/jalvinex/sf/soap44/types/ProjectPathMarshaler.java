/*
 * Declares the project path marshaler, converting project paths between their RMI and SOAP forms.
 * Its shape matches the folder and item path marshalers: the constructor is private, the static
 * smSingleton field holds the single instance, and getInstance is the only way to obtain it.
 * soapToRmi and rmiToSoap handle the two directions without instance state, so the instance can be
 * shared, and both declare SoapMarshalingException.
 */
package com.jalvinex.sf.soap44.types;

import com.jalvinex.sf.soap44.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/** Marshals ProjectPaths between their RMI and SOAP forms */
public class ProjectPathMarshaler extends AbstractStatelessSoapMarshaler {
	private static ProjectPathMarshaler smSingleton;

	private ProjectPathMarshaler() {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tAbstractStatelessSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	public static ProjectPathMarshaler getInstance() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
	}
}
