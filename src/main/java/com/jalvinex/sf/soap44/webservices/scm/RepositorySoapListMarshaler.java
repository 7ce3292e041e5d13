/*
 * Turns an array of RepositoryDO into a RepositorySoapList. Only this direction works; both
 * SOAP-to-RMI methods throw SoapMarshalingException. Each array element is converted by the shared
 * RepositorySoapRowMarshaler, so every row holds the folder row fields plus the path and the
 * weekly commit count.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class RepositorySoapListMarshaler extends AbstractSoapMarshaler {

    private static SoapMarshaler smInstance;

    private RepositorySoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        if (smInstance == null) {
            smInstance = new RepositorySoapListMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi( Object soapObject ) throws SoapMarshalingException {
        throw new SoapMarshalingException( "Conversion from SOAP to RMI is not supported" );
    }

    protected void protectedSoapToRmi( Object soapObject, Object rmiObject ) throws SoapMarshalingException {
        throw new SoapMarshalingException( "Conversion from SOAP to RMI is not supported" );
    }

    public Object rmiToSoap( Object rmiObject ) throws SoapMarshalingException {
        RepositorySoapList soapRepositoryList = new RepositorySoapList();
        protectedRmiToSoap( soapRepositoryList, rmiObject );
        return soapRepositoryList;
    }

    protected void protectedRmiToSoap( Object soapObject, Object rmiObject ) throws SoapMarshalingException {
        RepositorySoapList soapRepositoryList = (RepositorySoapList) soapObject;
        // Stays null if the input array is null, so the list gets null rows. An empty array gives
        // a zero-length rows array instead.
        RepositorySoapRow[] rows = null;
        RepositoryDO[] rmiRepositoryDOArray = (RepositoryDO[]) rmiObject;
        if ( rmiRepositoryDOArray != null ) {
            rows = new RepositorySoapRow[rmiRepositoryDOArray.length];
            for ( int i = 0; i < rmiRepositoryDOArray.length; ++i ) {
                // Keeps element order. For example, three DOs become rows[0..2], each converted
                // from the DO at the same index.
                rows[i] = (RepositorySoapRow) RepositorySoapRowMarshaler.getInstance().rmiToSoap( rmiRepositoryDOArray[i] );
            }
        }
        soapRepositoryList.setDataRows( rows );
    }
}
