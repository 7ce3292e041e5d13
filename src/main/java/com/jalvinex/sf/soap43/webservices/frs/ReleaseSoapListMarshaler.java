/*
 * Converts a server-side ReleaseList into a ReleaseSoapList. rmiToSoap creates the empty SOAP
 * list, and protectedRmiToSoap copies the paging and query state: page size, query, query error,
 * cache, token, more flag and error. It then converts each release through
 * ReleaseSoapRowMarshaler, so the rows come out as ReleaseSoapRow objects carrying folder columns,
 * status and maturity. getInstance hands out one shared marshaler.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

public class ReleaseSoapListMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    private ReleaseSoapListMarshaler()
    {
        //intentionally blank
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null) {
            smInstance = new ReleaseSoapListMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("ReleaseSoapListMarshaler.soapToRmi: This is not yet supported.");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        throw new SoapMarshalingException("ReleaseSoapListMarshaler.protectedSoapToRmi: This is not yet supported.");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        if (rmiObject == null) {
            return null;
        }
        ReleaseSoapList soapObject = new ReleaseSoapList();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // The cast throws ClassCastException for anything but a ReleaseList; rmiToSoap has already
        // turned a null input into a null result.
        ReleaseList anRmiObj = (ReleaseList) rmiObject;
        ReleaseSoapList anSoapObj = (ReleaseSoapList) soapObject;
        anSoapObj.setPageSize(anRmiObj.getPageSize());
        anSoapObj.setQuery(anRmiObj.getQuery());
        anSoapObj.setQueryError(anRmiObj.getQueryError());
        anSoapObj.setCache(anRmiObj.getCache());
        anSoapObj.setToken(anRmiObj.getToken());
        anSoapObj.setMore(anRmiObj.isMore());
        anSoapObj.setError(anRmiObj.getError());
        if (anRmiObj != null) {
            // The array is sized from getNumberOfDOs, so each position matches the list index; for
            // example, three releases give a three-slot array, and an empty list gives an empty
            // array rather than null.
            ReleaseSoapRow[] rows = new ReleaseSoapRow[anRmiObj.getNumberOfDOs()];
            Release aRow;
            for (int index = 0; index < anRmiObj.getNumberOfDOs(); index++) {
                aRow = anRmiObj.getDOAsReleaseAtIndex(index);
                // A null release leaves a null slot at the same index instead of being dropped, so
                // the rows after it keep their positions.
                if (aRow == null) {
                    rows[index] = null;
                } else {
                    // getInstance is called for each row but returns the same shared row marshaler
                    // every time.
                    rows[index] = (ReleaseSoapRow) ReleaseSoapRowMarshaler.getInstance().rmiToSoap(aRow);
                }
            }
            anSoapObj.setDataRows(rows);
        }
    }
}
