/*
 * Converts document folders in both directions through the public soapToRmi and rmiToSoap entry
 * points, with a protected two-argument hook that replaces the one in FolderSoapDOMarshaler. The
 * constructor is private and the shared instance lives in a private static field, so outside code
 * reaches a marshaler only through the static getInstance. Both conversion entry points and the
 * hook declare SoapMarshalingException for failed conversions.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class DocumentFolderSoapDOMarshaler extends FolderSoapDOMarshaler {
    /**
     * Private and static, so one value is shared by every caller and only code inside this class
     * can assign it.
     */
    private static SoapMarshaler smInstance;
    /**
     * Private, so no other class can construct this marshaler directly or subclass it through this
     * constructor.
     */
    private DocumentFolderSoapDOMarshaler() {
        throw new Error( "Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type DocumentFolderSoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type DocumentFolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n" );
    }
    /**
     * Static accessor that is the only route outside this class to a marshaler instance.
     */
    public static SoapMarshaler getInstance() {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n" );
    }
    public Object soapToRmi( Object soapObject ) throws SoapMarshalingException {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type DocumentFolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n" );
    }
    /**
     * Replaces the FolderSoapDOMarshaler hook of the same signature, so any inherited code that
     * calls protectedSoapToRmi dispatches here for this class. It takes the source SOAP object and
     * the target RMI object as separate arguments.
     */
    @Override
    protected void protectedSoapToRmi( Object soapObject, Object rmiObject ) throws SoapMarshalingException {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n" );
    }
    /**
     * Public entry point for the opposite direction; this class declares no protectedRmiToSoap of
     * its own, so that hook comes from FolderSoapDOMarshaler.
     */
    public Object rmiToSoap( Object rmiObject ) throws SoapMarshalingException {
        throw new Error( "Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n" );
    }
}
