package com.galroto.ce.soap50.types;

import com.galroto.ce.soap50.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.types.ItemPath;

/**
 * Marshaler for {@link ItemPath} objects.
 *
 */
public class ItemPathMarshaler extends AbstractStatelessSoapMarshaler {
    /** Singleton instance. */
    private static ItemPathMarshaler smSingleton = new ItemPathMarshaler();

    /** Private constructor for singleton pattern. */
    private ItemPathMarshaler() {
    }

    /** Getter for singleton instance. */
    public static ItemPathMarshaler getInstance() {
        // One shared instance is enough because this marshaler keeps no fields.
        return smSingleton;
    }

    // implementation of SoapMarshaler interface

    /**
     * Convert the SOAP side between {@link String} and the RMI side
     * {@link ItemPath}.  This method creates a new {@link ItemPath}.
     * @param soapObject the item path as a {@link String} on the SOAP side.
     * If this is null, then null is returned.
     */
    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // A null path maps to null instead of reaching the parser.
        if (soapObject == null) {
            return null;
        }
        String itemPathString = (String) soapObject;
        // How the string is parsed is decided by ItemPath.createItemPathFromString, not here.
        return ItemPath.createItemPathFromString(itemPathString);
    }

    /**
     * Convert the RMI side {@link ItemPath} to its {@link String} representation
     * for the SOAP side.
     * @param rmiObject the {@code ItemPath} object.  If this is null, then no
     * conversion is performed and null is returned.
     */
    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        // A null path maps to null; otherwise the path's own getPathString form is sent.
        if (rmiObject == null) {
            return null;
        }
        ItemPath itemPath = (ItemPath) rmiObject;
        return itemPath.getPathString();
    }
}
