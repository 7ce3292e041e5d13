/*
 * Marshals rows in the folder-row hierarchy on top of FolderSoapRowMarshaler. It overrides the two
 * public conversions, soapToRmi and rmiToSoap, and the two protected steps that copy between a
 * given SOAP object and RMI object. Other classes can reach it only through getInstance.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * The constructor is private, so instances come only from within this class, and getInstance is
 * the public entry point.
 */
public class DocumentFolderSoapRowMarshaler extends FolderSoapRowMarshaler
{
    /**
     * Private and static, so all callers of getInstance share one slot.
     */
    private static SoapMarshaler smInstance;

    /**
     * Because this is the only constructor and it is private, no class outside this one can
     * declare a subclass of it.
     */
    private DocumentFolderSoapRowMarshaler() {
        throw new Error( "Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type DocumentFolderSoapRowMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type DocumentFolderSoapRowMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapRowMarshaler refers to the missing type SoapMarshalingException\n" );
    }

    /**
     * Declared to return SoapMarshaler, so callers see only the generic Object-based methods and
     * must cast whatever they get back.
     */
    public static SoapMarshaler getInstance() {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n" );
    }

    @Override
    public Object soapToRmi( Object soapObject ) throws SoapMarshalingException {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n" );
    }

    @Override
    protected void protectedSoapToRmi( Object soapObject, Object rmiObject )
            throws SoapMarshalingException {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n" );
    }

    @Override
    public Object rmiToSoap( Object rmiObject ) throws SoapMarshalingException {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type DocumentFolderSoapRowMarshaler refers to the missing type SoapMarshalingException\n" );
    }

    /**
     * In both protected methods the SOAP object comes first and the RMI object second. Both
     * parameters are Object, so a call with the two swapped still compiles.
     */
    @Override
    protected void protectedRmiToSoap( Object soapObject, Object rmiObject ) throws SoapMarshalingException {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapRowMarshaler refers to the missing type SoapMarshalingException\n" );
    }

}
