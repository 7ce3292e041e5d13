/*
 * Converts between one ScmFileSoapRow and one ScmFile, through a lazily created shared instance
 * that the list marshalers reuse for each element. Each public method returns null for null input.
 * Otherwise it makes a new target object and passes the source and target to its protected
 * counterpart.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class ScmFileSoapRowMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    private ScmFileSoapRowMarshaler()
    {
        // singleton
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new ScmFileSoapRowMarshaler();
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

        ScmFile scmFile = new ScmFile();
        protectedSoapToRmi(soapObject, scmFile);
        return scmFile;
    }

    /**
     * The target is checked before the source, so when both are wrong the message names ScmFile. A
     * wrong type surfaces as SoapMarshalingException, not ClassCastException.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        if (!(rmiObject instanceof ScmFile))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting ScmFile, but got " + rmiObject.getClass().getName());
        }

        if (!(soapObject instanceof ScmFileSoapRow))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting ScmFileSoapRow, but got " + soapObject.getClass().getName());
        }
    }

    /**
     * The type is checked here before a row is built. protectedRmiToSoap checks it again because
     * it can also be called directly with any pair of objects.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        if (rmiObject == null)
        {
            return null;
        }

        if (!(rmiObject instanceof ScmFile))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting ScmFile, but got " + rmiObject.getClass().getName());
        }

        ScmFileSoapRow row = new ScmFileSoapRow();
        protectedRmiToSoap(row, rmiObject);
        return row;
    }

    /**
     * Here the ScmFile source is checked before the row target, the reverse of protectedSoapToRmi,
     * so each message names the first mismatch found in that order.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        if (!(rmiObject instanceof ScmFile))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting ScmFile, but got " + rmiObject.getClass().getName());
        }

        if (!(soapObject instanceof ScmFileSoapRow))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting ScmFileSoapRow, but got " + soapObject.getClass().getName());
        }
    }
}
