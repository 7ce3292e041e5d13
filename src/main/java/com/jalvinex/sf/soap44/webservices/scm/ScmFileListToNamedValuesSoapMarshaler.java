/*
 * Converts between the wire list of SCM file rows and a name-to-value map, through a lazily
 * created shared instance. soapToRmi walks the list's rows, passes each to the
 * ScmFileSoapRowMarshaler singleton and files the result under that row's id. rmiToSoap goes the
 * other way: it scans the map's values for the first ScmFileSOAPClientProxy and turns each of its
 * files into a row through the same row marshaler. Null input returns null in both directions, and
 * input of the wrong type throws SoapMarshalingException.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.types.SoapNamedValues;

import com.jalvinex.sf.soap44.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class ScmFileListToNamedValuesSoapMarshaler extends AbstractStatelessSoapMarshaler
{
    /**
     * Created on the first getInstance call and reused after that; the private constructor stops
     * other code from making more.
     */
    private static ScmFileListToNamedValuesSoapMarshaler smSingleton;

    private ScmFileListToNamedValuesSoapMarshaler()
    {
        // Enforce singleton-ness
    }

    public static ScmFileListToNamedValuesSoapMarshaler getInstance()
    {
        if (smSingleton == null)
        {
            smSingleton = new ScmFileListToNamedValuesSoapMarshaler();
        }
        return smSingleton;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        if (soapObject == null)
        {
            return null;
        }

        if (!(soapObject instanceof ScmFileSoapList))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting ScmFileSoapList, but got " + soapObject.getClass().getName());
        }

        ScmFileSoapRow[] arr = ((ScmFileSoapList) soapObject).getDataRows();

        SoapNamedValues rmiVals = new SoapNamedValues();

        ScmFileSoapRow scmFileSoapRow = null;
        
        ScmFileSoapRowMarshaler marshaler = (ScmFileSoapRowMarshaler) ScmFileSoapRowMarshaler.getInstance();

        // A null rows array gives an empty map, not null.
        if (arr != null)
        {
            for (int i = 0; i < arr.length; i++)
            {
            	scmFileSoapRow = arr[i];
                // Each row is keyed by its own id, so rows with ids "a" and "b" give two entries.
                // A null element in the array throws NullPointerException at getId.
                rmiVals.setValue(scmFileSoapRow.getId(), marshaler.soapToRmi(scmFileSoapRow));
            }
        }
        
        return rmiVals;
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        if (rmiObject == null)
        {
            return null;
        }

        if (!(rmiObject instanceof SoapNamedValues))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting SoapNamedValues, but got " + rmiObject.getClass().getName());
        }

        SoapNamedValues vals = (SoapNamedValues) rmiObject;
        
        ScmFileSoapList scmFileSoapList = new ScmFileSoapList();  
        scmFileSoapList.setDataRows(null);
        
        ScmFileSoapRow[] scmFileSoapRows = null;
        ScmFileSoapRowMarshaler scmFileSoapRowMarshaler = (ScmFileSoapRowMarshaler) ScmFileSoapRowMarshaler.getInstance();
        Object rmiObj = null;
        
        // Keys are visited in the order getKeys returns them. The break means the first proxy
        // value ends the scan, so no later proxy is read. Values that match no branch, such as a
        // string, are passed over, and if no proxy is found the list keeps its null rows.
        for (String key : vals.getKeys())
        {
            rmiObj = vals.getValue(key);
            if (rmiObj instanceof ScmFileSOAPClientProxy)
            {
            	ScmFileSOAPClientProxy scmFileAdapter = (ScmFileSOAPClientProxy)rmiObj;
            	scmFileSoapRows = new ScmFileSoapRow[scmFileAdapter.size()]; 
            	
            	for (int i = 0; i < scmFileAdapter.size(); i++)
            	{
            		ScmFile scmFile = scmFileAdapter.getScmFile(i);
            		scmFileSoapRows[i] = (ScmFileSoapRow) scmFileSoapRowMarshaler.rmiToSoap(scmFile);
            	}
            	scmFileSoapList.setDataRows(scmFileSoapRows);
            	break;
            }
            else if (rmiObj instanceof ScmFile[])
            {
                // ScmFile arrays are skipped without marshaling
            }
            else if (rmiObj instanceof Object[])
            {
                // We should never drop in here
            	Object[] newObj = (Object[])rmiObj;
            	// An empty Object[] is let through; only an array with at least one element
            	// throws.
            	if(newObj.length > 0)
            		throw new SoapMarshalingException("Marshal target type is wrong: expecting SoapNamedValues, but got " + rmiObject.getClass().getName());
            }  
        }
  
        return scmFileSoapList;
    }
}
