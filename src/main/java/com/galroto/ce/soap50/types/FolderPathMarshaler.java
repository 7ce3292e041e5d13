package com.galroto.ce.soap50.types;

import com.galroto.ce.soap50.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * Marshaler for {@link FolderPath} objects.
 *
 */
public class FolderPathMarshaler extends AbstractStatelessSoapMarshaler {
    /** Singleton instance. */
    private static FolderPathMarshaler smSingleton = new FolderPathMarshaler();

    /** Private constructor for singleton pattern. */
    private FolderPathMarshaler() {
    }

    /** Getter for singleton instance. */
    public static FolderPathMarshaler getInstance() {
        // One shared instance is enough because this marshaler keeps no fields.
        return smSingleton;
    }

    // implementation of SoapMarshaler interface

    /**
     * Convert the SOAP side between {@link String} and the RMI side
     * {@link FolderPath}.  This method creates a new {@link FolderPath}.
     * @param soapObject the folder path as a {@link String} on the SOAP side.
     * If this is null, then null is returned.
     */
    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // A null path maps to null instead of reaching the parser.
        if (soapObject == null) {
            return null;
        }
        String folderPathString = (String) soapObject;
        // How the string is split into folders is decided by
        // FolderPath.createFolderPathFromString, not here.
        return FolderPath.createFolderPathFromString(folderPathString);
    }

    /**
     * Convert the RMI side {@link FolderPath} to its {@link String} representation
     * for the SOAP side.
     * @param rmiObject the {@code FolderPath} object.  If this is null, then no
     * conversion is performed and null is returned.
     */
    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        // A null path maps to null; otherwise the path's own getPathString form is sent.
        if (rmiObject == null) {
            return null;
        }
        FolderPath folderPath = (FolderPath) rmiObject;
        return folderPath.getPathString();
    }
}
