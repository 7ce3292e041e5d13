/*
 * Declares a two-way marshaler between a SOAP object and a server-side ValueMap, configured by a
 * user session key and a flag rather than shared as one instance. Callers get it through the
 * static getInstance, because the constructor is private. soapToRmi and rmiToSoap are the two
 * directions, and both declare SoapMarshalingException for input that cannot be converted. The
 * private convertFromSoapFieldValues serves the SOAP-to-server direction: it takes a
 * SoapFieldValues transfer object (names, values and types arrays) and returns a ValueMap.
 */
package com.jalvinex.sf.soap44.types;

import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import com.jalvinex.sf.soap44.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/** Marshals a Map that contains FieldValues */
public class FieldValueMapMarshaler extends AbstractStatelessSoapMarshaler {
	private UserSessionKey mSessionKey;
	private boolean mAllFlexFields;

	private FieldValueMapMarshaler(UserSessionKey sessionKey, boolean allFlexFields) {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.webservices.SoapSafeString cannot be resolved\n\tAbstractStatelessSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapSafeString cannot be resolved\n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	public static FieldValueMapMarshaler getInstance(UserSessionKey sessionKey, boolean allFlexFields) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problem: \n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	/**
	 * Private helper for the inbound direction, turning the transfer object's name, value and type
	 * arrays into the ValueMap that the server side works with.
	 */
	private ValueMap convertFromSoapFieldValues(SoapFieldValues soapFieldValues) {
		throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
		throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapSafeString cannot be resolved\n\tSoapMarshalingException cannot be resolved to a type\n");
	}

	public boolean isStateless() {
		throw new Error("Unresolved compilation problem: \n");
	}
}
