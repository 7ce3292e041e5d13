package com.jalvinex.sf.soap44.webservices.frs;

import java.util.List;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for the Row List SOAP Table.
 *
 * @see PackageSoapRow
 * @see PackageRowDO
 */
public class PackageSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Create an instance of the PackageSoapListMarshaler class.
     */
    private PackageSoapListMarshaler()
    {
        super();
    }

    /**
     * Returns a marshaler instance.
     *
     * @return The marshaler instances.
     */
    public static SoapMarshaler getInstance()
    {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (smInstance == null)
        {
            smInstance = new PackageSoapListMarshaler();
        }
        return smInstance;
    }

    /**
     * Marshal the object from the SOAP/DOM representation to the RMI representation.
     * Not supported for this type.
     *
     * @param soapObject The object to convert from SOAP to RMI.
     * @return The object in RMI representation.
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException
     *          Always, as this conversion is not supported.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Package lists only go from RMI to SOAP, so a list coming back from SOAP is always
        // rejected.
        throw new SoapMarshalingException("Conversion of PackageSoapList to RMI is not supported.");
    }

    /**
     * Marshal the object from the SOAP/DOM representation to the given RMI
     * representation. Not supported for this type.
     *
     * @param soapObject The object to transform.
     * @param rmiObject The resulting object.
     * @throws SoapMarshalingException Always, as this conversion is not
     *           supported.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // This fails for the same reason as soapToRmi.
        throw new SoapMarshalingException("Conversion of PackageSoapList to RMI is not supported.");
    }

    /**
     * Marshal the object from the RMI representation to the SOAP/DOM
     * representation.
     *
     * @param rmiObject The object to convert from RMI to SOAP.
     * @return The object in SOAP/DOM representation
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException A
     *             problem occurred during the marshaling / unmarshaling.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // Each call builds a new PackageSoapList, so the shared marshaler keeps no state between
        // calls.
        Object soapObject = new PackageSoapList();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    /**
     * Marshal the object from the RMI representation to the given SOAP/DOM
     * representation.
     *
     * @param soapObject The object to fill in.
     * @param rmiObject The object to transform to SOAP.
     * @throws SoapMarshalingException A problem occurred during the marshaling /
     *           unmarshaling.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // rmiObject must be a PackageListDO with a non-null row list. Otherwise the cast or size()
        // throws.
        List<PackageRowDO> rmiRows = ((PackageListDO) rmiObject).getDataRows();
        // The array has the same length as the list, so an empty list yields a zero-length array,
        // not null.
        PackageSoapRow[] soapRows = new PackageSoapRow[rmiRows.size()];

        // One row marshaler instance is reused for every row.
        PackageSoapRowMarshaler marshaler = (PackageSoapRowMarshaler)PackageSoapRowMarshaler.getInstance();

        // i follows the list's iteration order, so the package rows keep their order.
        int i = 0;
        for (PackageRowDO row : rmiRows)
        {
            // If any row fails, the exception escapes before setDataRows runs. The list's
            // mDataRows then stays null, not partly filled.
            soapRows[i++] = (PackageSoapRow) marshaler.rmiToSoap(row);
        }

        ((PackageSoapList) soapObject).setDataRows(soapRows);
    }

    /** The singleton instance of this marshaler. */
    private static SoapMarshaler smInstance = null;
}
