/*
 * Converts between the wire list of SCM file rows and a ScmFileSOAPClientProxy holding ScmFile
 * objects, through a lazily created shared instance. Each public method checks for null, makes a
 * fresh target and calls its protected counterpart. The protected method checks the types and
 * copies element by element through the ScmFileSoapRowMarshaler singleton. The protected methods
 * can also fill a target the caller already holds.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class ScmFileSoapListMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    private ScmFileSoapListMarshaler()
    {
        // singleton
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new ScmFileSoapListMarshaler();
        }
        return smInstance;
    }

    /**
     * @see SoapMarshaler#soapToRmi(Object)
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        if (soapObject == null)
        {
            return null;
        }

        ScmFileSOAPClientProxy scmFileAdapter = new ScmFileSOAPClientProxy();
        protectedSoapToRmi(soapObject, scmFileAdapter);
        return scmFileAdapter;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        if (!(rmiObject instanceof ScmFileSOAPClientProxy))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting ScmFileSOAPClientProxy, but got " + rmiObject.getClass().getName());
        }

        ScmFileSOAPClientProxy scmFileAdapter = (ScmFileSOAPClientProxy) rmiObject;

        if (!(soapObject instanceof ScmFileSoapList))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting ScmFileSoapList, but got " + soapObject.getClass().getName());
        }

        ScmFileSoapList list = (ScmFileSoapList) soapObject;

        // Emptying the proxy first makes a refill replace its files. Without it, a proxy holding 3
        // files, filled from a 2-row list, would end up with 5.
        if (scmFileAdapter.size() > 0)
        {
            scmFileAdapter.setSize(0); // clear the contents of the adapter
        }

        ScmFileSoapRow[] rows = list.getDataRows();

        // A null rows array leaves the proxy empty. A null element converts to null through the
        // row marshaler and is added as null.
        if (rows != null)
        {
            SoapMarshaler marshaler = ScmFileSoapRowMarshaler.getInstance();

            for (int i = 0; i < rows.length; i++)
            {
                scmFileAdapter.add(((ScmFile) marshaler.soapToRmi(rows[i])));
            }
        }
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        if (rmiObject == null)
        {
            return null;
        }

        if (!(rmiObject instanceof ScmFileSOAPClientProxy))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting ScmFileSOAPClientProxy, but got " + rmiObject.getClass().getName());
        }

        ScmFileSoapList list = new ScmFileSoapList();
        protectedRmiToSoap(list, rmiObject);
        return list;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        if (!(rmiObject instanceof ScmFileSOAPClientProxy))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting ScmFileSOAPClientProxy, but got " + rmiObject.getClass().getName());
        }

        ScmFileSOAPClientProxy scmFileAdapter = (ScmFileSOAPClientProxy) rmiObject;

        // Unchecked cast: a caller passing anything but a ScmFileSoapList gets ClassCastException,
        // not SoapMarshalingException.
        ScmFileSoapList list = (ScmFileSoapList) soapObject;
        int numFiles = scmFileAdapter.size();
        // An empty proxy gives a zero-length array, not null, so the list always has rows set once
        // this method returns.
        ScmFileSoapRow[] rows = new ScmFileSoapRow[numFiles];

        SoapMarshaler marshaler = ScmFileSoapRowMarshaler.getInstance();

        for (int i = 0; i < rows.length; i++)
        {
            rows[i] = (ScmFileSoapRow) marshaler.rmiToSoap(scmFileAdapter.getScmFile(i));
        }
        list.setDataRows(rows);
    }
}
