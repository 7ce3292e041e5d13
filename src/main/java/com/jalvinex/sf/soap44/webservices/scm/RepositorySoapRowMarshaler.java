/*
 * Fills a RepositorySoapRow from a RepositoryDO, in that direction only; the SOAP-to-RMI methods
 * throw SoapMarshalingException. The folder row superclass fills the inherited fields first, then
 * this class copies the commit count and the path. RepositorySoapListMarshaler uses the shared
 * instance once for each element of its array.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class RepositorySoapRowMarshaler extends FolderSoapRowMarshaler {

    private static SoapMarshaler smInstance;

    private RepositorySoapRowMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new RepositorySoapRowMarshaler();
        }
        return smInstance;
    }

    /**
     * Overrides the folder row behaviour to refuse the reverse conversion for repository rows.
     */
    @Override
    public Object soapToRmi( Object soapObject ) throws SoapMarshalingException {
        throw new SoapMarshalingException( "Conversion from SOAP to RMI is not supported" );
    }

    @Override
    protected void protectedSoapToRmi( Object soapObject, Object rmiObject ) throws SoapMarshalingException {
        throw new SoapMarshalingException( "Conversion from SOAP to RMI is not supported" );
    }

    @Override
    public Object rmiToSoap( Object rmiObject ) throws SoapMarshalingException {
        // Creates a new row for each call, so rows from separate calls are never shared.
        RepositorySoapRow soapRepositoryRow = new RepositorySoapRow();
        protectedRmiToSoap( soapRepositoryRow, rmiObject );
        return soapRepositoryRow;
    }

    @Override
    protected void protectedRmiToSoap( Object soapObject, Object rmiObject ) throws SoapMarshalingException {
        RepositorySoapRow soapRepositoryRow = (RepositorySoapRow) soapObject;
        RepositoryDO rmiRepositoryDO = (RepositoryDO) rmiObject;
        // The superclass fills the folder row fields before the repository fields are set.
        super.protectedRmiToSoap( soapRepositoryRow, rmiRepositoryDO );

        soapRepositoryRow.setCommitsThisWeek( rmiRepositoryDO.getCommitsThisWeek() );
        soapRepositoryRow.setRepositoryPath( rmiRepositoryDO.getRepositoryPath() );
    }

}
