/*
 * Singleton marshaler that turns server folders into GenericFolderSoapDO objects. The inherited
 * protectedRmiToSoap copies the base fields and the path, and then rmiToSoap adds the parent
 * folder id. It refuses the reverse direction.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler for the GenericFolderSoapDO.
 *
 */
public class GenericFolderSoapDOMarshaler
    extends FolderSoapDOMarshaler
{
    private static SoapMarshaler smInstance;

    private GenericFolderSoapDOMarshaler() { }

    public static SoapMarshaler getInstance() {

        if (smInstance == null) {
            smInstance = new GenericFolderSoapDOMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // Throws the unchecked UnsupportedOperationException rather than the declared
        // SoapMarshalingException, so a handler that catches only the latter will not see it.
        throw new UnsupportedOperationException("Marshaling of GenericFolderSoapDO objects to a server domain object DO is not supported.");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        FolderDO serverDO = (FolderDO)rmiObject;
        if (serverDO != null) {
            GenericFolderSoapDO soapDO = new GenericFolderSoapDO();
            protectedRmiToSoap(soapDO, serverDO);

            // Folder parent
            Folder parent = serverDO.getParentFolder();
            // Only a null parent is skipped, and a parent whose getId() is null throws
            // NullPointerException.
            if (parent != null) {
                soapDO.setParentFolderId(parent.getId().toString());
            }

            return soapDO;
        }
        return null;
    }
}
