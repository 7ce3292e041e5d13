/*
 * Declares the marshaler for folder paths, converting them between their RMI and SOAP forms
 * through one shared instance. The constructor is private, so the static smSingleton field holds
 * the only instance, and callers reach it through getInstance. soapToRmi and rmiToSoap are the two
 * directions; the class has no instance fields, so calls keep no state between them. Both declare
 * SoapMarshalingException when a value cannot be converted.
 */
package com.jalvinex.sf.soap44.types;

import com.jalvinex.sf.soap44.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/** Marshals FolderPaths between their RMI and SOAP forms */
public class FolderPathMarshaler extends AbstractStatelessSoapMarshaler {
	private static FolderPathMarshaler smSingleton;

	private FolderPathMarshaler() {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tAbstractStatelessSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	public static FolderPathMarshaler getInstance() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
	}
}
