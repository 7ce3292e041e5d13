/*
 * Converts document-folder lists in both directions on top of AbstractSoapMarshaler, through
 * public soapToRmi and rmiToSoap entry points and protected two-argument hooks for each direction.
 * Like the folder marshaler, it keeps its constructor private and its shared instance in a private
 * static field, so outside code obtains it only through getInstance. Unlike
 * DocumentFolderSoapDOMarshaler, it declares protectedRmiToSoap itself rather than inheriting it.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class DocumentFolderSoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * Private and static, so a single value is shared across callers and only this class can set
     * it.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so instances cannot be created with new from outside this class.
     */
    private DocumentFolderSoapListMarshaler() {
        throw new Error( "Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tAbstractSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type DocumentFolderSoapListMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type DocumentFolderSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n" );
    }

    /**
     * Static accessor and the only public way to obtain this marshaler.
     */
    public static SoapMarshaler getInstance() {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n" );
    }

    public Object soapToRmi( Object soapObject ) throws SoapMarshalingException {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n" );
    }

    /**
     * Protected, so it is visible only to subclasses and to classes in the docman package; other
     * callers use soapToRmi.
     */
    protected void protectedSoapToRmi( Object soapObject, Object rmiObject ) throws SoapMarshalingException {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n" );
    }

    public Object rmiToSoap( Object rmiObject ) throws SoapMarshalingException {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type DocumentFolderSoapListMarshaler refers to the missing type SoapMarshalingException\n" );
    }

	/**
	 * Protected counterpart to rmiToSoap, with the same visibility limits as protectedSoapToRmi.
	 */
	protected void protectedRmiToSoap( Object soapObject, Object rmiObject ) throws SoapMarshalingException {
		throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getInstance() from the type DocumentFolderSoapRowMarshaler refers to the missing type SoapMarshaler\n\tAbstractSoapMarshaler cannot be resolved to a type\n" );
	}
}
