/*
 * Converts repository records between the SOAP form (RepositorySoapDO) and the RMI form
 * (RepositoryDO), in both directions. It builds on the folder marshaler, so the superclass handles
 * the folder fields and this class adds the repository ones. Each public method, soapToRmi or
 * rmiToSoap, creates an empty target and passes it to the matching protected fill method. Callers
 * reach one shared instance through getInstance.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class RepositorySoapDOMarshaler extends FolderSoapDOMarshaler {
    /**
     * Shared instance. It is created on the first getInstance call and reused for every later
     * call.
     */
    private static SoapMarshaler smInstance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private RepositorySoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new RepositorySoapDOMarshaler();
        }
        return smInstance;
    }

    /**
     * The argument must be a RepositorySoapDO; any other type fails the cast with a
     * ClassCastException.
     */
    public Object soapToRmi( Object soapObject ) throws SoapMarshalingException {
        RepositorySoapDO soapRepositoryDO = (RepositorySoapDO) soapObject;
        RepositoryDO rmiRepositoryDO = new RepositoryDO();
        protectedSoapToRmi( soapRepositoryDO, rmiRepositoryDO );
        return rmiRepositoryDO;
    }

    @Override
    protected void protectedSoapToRmi( Object soapObject, Object rmiObject ) throws SoapMarshalingException {
        RepositorySoapDO soapRepositoryDO = (RepositorySoapDO) soapObject;
        RepositoryDO rmiRepositoryDO = (RepositoryDO) rmiObject;
        // Folder fields are copied first, then the repository-only fields: external system id and
        // title, path and whether commits need an id.
        super.protectedSoapToRmi( soapRepositoryDO, rmiRepositoryDO );
        // The field names differ between the two forms: SOAP systemId is RMI externalSystemId, and
        // SOAP repositoryDirectory is RMI repositoryPath.
        rmiRepositoryDO.setExternalSystemId( soapRepositoryDO.getSystemId() );
        rmiRepositoryDO.setSystemTitle( soapRepositoryDO.getSystemTitle() );
        rmiRepositoryDO.setRepositoryPath( soapRepositoryDO.getRepositoryDirectory() );
        rmiRepositoryDO.setIdRequiredOnCommit( soapRepositoryDO.getIdRequiredOnCommit() );
    }

    public Object rmiToSoap( Object rmiObject ) throws SoapMarshalingException {
        RepositoryDO rmiRepositoryDO = (RepositoryDO) rmiObject;
        RepositorySoapDO soapRepositoryDO = new RepositorySoapDO();
        protectedRmiToSoap( soapRepositoryDO, rmiRepositoryDO );
        return soapRepositoryDO;
    }

    @Override
    protected void protectedRmiToSoap( Object soapObject, Object rmiObject ) throws SoapMarshalingException {
        RepositorySoapDO soapRepositoryDO = (RepositorySoapDO) soapObject;
        RepositoryDO rmiRepositoryDO = (RepositoryDO) rmiObject;
        // Mirrors protectedSoapToRmi: folder fields first, then the same four repository fields
        // with the names mapped the other way.
        super.protectedRmiToSoap( soapRepositoryDO, rmiRepositoryDO );
        soapRepositoryDO.setSystemId( rmiRepositoryDO.getExternalSystemId() );
        soapRepositoryDO.setSystemTitle( rmiRepositoryDO.getSystemTitle() );
        soapRepositoryDO.setRepositoryDirectory( rmiRepositoryDO.getRepositoryPath() );
        soapRepositoryDO.setIdRequiredOnCommit( rmiRepositoryDO.getIdRequiredOnCommit() );
    }

}
