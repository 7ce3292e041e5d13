/*
 * Declares a marshaler for tracker objects that subclasses FolderSoapDOMarshaler and is reached
 * only through the static getInstance, which hands out a single instance held in the static
 * smInstance field. Callers then use its two public conversion methods, soapToRmi and rmiToSoap,
 * each taking one Object and returning one Object. Both conversion methods declare the checked
 * SoapMarshalingException, so every caller must catch it or declare it.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Marshaler for TrackerSoapDO objects.
 */
public class TrackerSoapDOMarshaler extends FolderSoapDOMarshaler 
{
    /**
     * This marshaler extends FolderSoapDOMarshaler, just as TrackerSoapDO extends FolderSoapDO.
     * The private constructor means only this class creates instances, through getInstance.
     */
    private TrackerSoapDOMarshaler() {
        // The explicit super call runs FolderSoapDOMarshaler's constructor first, as Java
        // requires, so any state set up there exists before this constructor's body runs.
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved\n\tThe hierarchy of the type TrackerSoapDOMarshaler is inconsistent\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getAssignments() from the type TrackerSoapDO refers to the missing type SoapNamedValues\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tThe method rmiToSoap(Object) from the type NamedValuesMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * The field is static and private, so one value is shared by every caller of getInstance. It
     * is typed as SoapMarshaler to match that method's return type.
     */
    private static SoapMarshaler smInstance;
    /**
     * Declared to return SoapMarshaler, so callers see only that interface, not this class's own
     * type.
     */
    public static SoapMarshaler getInstance() {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tSoapMarshaler cannot be resolved to a type\n");
    }

    /**
     * soapToRmi and rmiToSoap take and return plain Object, so a wrongly typed argument is not
     * caught by the compiler.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tThe method getAssignments() from the type TrackerSoapDO refers to the missing type SoapNamedValues\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedSoapToRmi(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }

    /**
     * This is the reverse direction of soapToRmi. It declares the same checked
     * SoapMarshalingException, so code that calls both can handle failure in one catch.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        throw new Error("Unresolved compilation problems: \n\tSoapMarshalingException cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tThe method rmiToSoap(Object) from the type NamedValuesMarshaler refers to the missing type SoapMarshalingException\n\tSoapMarshalingException cannot be resolved to a type\n\tThe method protectedRmiToSoap(Object, Object) from the type FolderSoapDOMarshaler refers to the missing type SoapMarshalingException\n");
    }
}
