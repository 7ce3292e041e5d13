/*
 * Declares the item path marshaler, converting item paths in both directions between their RMI and
 * SOAP forms. It is built as a singleton: the private constructor blocks outside construction, and
 * getInstance hands out the instance kept in the static smSingleton field. soapToRmi and rmiToSoap
 * carry no per-instance state, so one shared object can serve every caller, and each declares
 * SoapMarshalingException.
 */
package com.jalvinex.sf.soap44.types;

import com.jalvinex.sf.soap44.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/** Marshals ItemPaths between their RMI and SOAP forms */
public class ItemPathMarshaler extends AbstractStatelessSoapMarshaler {
	private static ItemPathMarshaler smSingleton;

	private ItemPathMarshaler() {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tAbstractStatelessSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	public static ItemPathMarshaler getInstance() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
	}
}
