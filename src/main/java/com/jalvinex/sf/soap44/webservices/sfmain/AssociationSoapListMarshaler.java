/*
 * Converts between the wire list of association rows and an AssociationList of Association
 * objects, through a lazily created shared instance. Every element goes through the
 * AssociationSoapRowMarshaler singleton in both directions. soapToRmi converts inline, while
 * rmiToSoap makes a new list bean and delegates to protectedRmiToSoap. protectedSoapToRmi fills an
 * AssociationList the caller already holds. Null input to a public method returns null, and a
 * wrong type throws SoapMarshalingException.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class AssociationSoapListMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    private AssociationSoapListMarshaler()
    {
        // singleton
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new AssociationSoapListMarshaler();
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

        if (!(soapObject instanceof AssociationSoapList))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting AssociationSoapList, but got " + soapObject.getClass().getName());
        }

        AssociationList associationList = new AssociationList();
        AssociationSoapRowMarshaler marshaler = (AssociationSoapRowMarshaler) AssociationSoapRowMarshaler.getInstance();

        AssociationSoapList list = (AssociationSoapList) soapObject;
        AssociationSoapRow[] rows = list.getDataRows();

        // A null rows array gives an empty AssociationList. Rows are added in array order, and a
        // null row element becomes a null entry because the row marshaler returns null for it.
        if (rows != null)
        {
            for (int i = 0; i < rows.length; i++)
            {
                associationList.add((Association) marshaler.soapToRmi(rows[i]));
            }
        }

        return associationList;
    }

    /**
     * Checks the caller's target first, then the source, then empties the target, so it ends up
     * holding only this list's rows.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        if (!(rmiObject instanceof AssociationList))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting AssociationList, but got " + rmiObject.getClass().getName());
        }

        AssociationList associationList = (AssociationList) rmiObject;

        if (!(soapObject instanceof AssociationSoapList))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting AssociationSoapList, but got " + soapObject.getClass().getName());
        }

        AssociationSoapList list = (AssociationSoapList) soapObject;

        // Clearing matters for reuse: a list holding 4 associations, filled from a 2-row list,
        // ends with 2 entries rather than 6.
        if (associationList.size() > 0)
        {
            associationList.clear(); // clear the contents of the adapter
        }

        AssociationSoapRow[] rows = (AssociationSoapRow[]) list.getDataRows();

        if (rows != null)
        {
            SoapMarshaler marshaler = AssociationSoapRowMarshaler.getInstance();

            for (int i = 0; i < rows.length; i++)
            {
                associationList.add(((Association) marshaler.soapToRmi(rows[i])));
            }
        }
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        if (rmiObject == null)
        {
            return null;
        }

        if (!(rmiObject instanceof AssociationList))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting AssociationList, but got " + rmiObject.getClass().getName());
        }

        AssociationSoapList list = new AssociationSoapList();
        protectedRmiToSoap(list, rmiObject);
        return list;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        if (!(rmiObject instanceof AssociationList))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting AssociationList, but got " + rmiObject.getClass().getName());
        }

        AssociationList associationList = (AssociationList) rmiObject;

        // Unchecked cast: anything but an AssociationSoapList here throws ClassCastException
        // rather than SoapMarshalingException.
        AssociationSoapList list = (AssociationSoapList) soapObject;
        int numAssociations = associationList.size();
        // The size is fixed from the list up front. An empty AssociationList gives a zero-length
        // array, not null.
        AssociationSoapRow[] rows = new AssociationSoapRow[numAssociations];

        AssociationSoapRowMarshaler marshaler = (AssociationSoapRowMarshaler) AssociationSoapRowMarshaler.getInstance();

        for (int i = 0; i < rows.length; i++)
        {
            rows[i] = (AssociationSoapRow) marshaler.rmiToSoap(associationList.get(i));
        }
        list.setDataRows(rows);
    }
}
