package com.jalvinex.sf.soap44.webservices.docman;

import org.apache.axis.client.Call;

/**
 * Wrapper that carries a list of document rows as one array property, so the whole list travels as
 * a single object.
 */
public class DocumentSoapList
{

    //~ Instance fields ........................................................

    DocumentSoapRow[] mDataRows;

    //~ Constructors ...........................................................

    public DocumentSoapList()
    {
    }

    //~ Methods ................................................................

    /**
     * @return the value for the dataRows property.
     */
    public DocumentSoapRow[] getDataRows()
    {
        // Returns the held array itself, not a copy. It is null until setDataRows is called.
        return mDataRows;
    }

    /**
     * @param rows The new value for the dataRows property.
     */
    public void setDataRows(DocumentSoapRow[] rows)
    {
        // Keeps the caller's array, so later element changes by the caller are visible through
        // getDataRows.
        mDataRows = rows;
    }

    /**
     * Register the bean serializer/deserializer classes for this class with the Call object
     * 
     * @param pCall the deserializer mappings are registered against
     */
    public static void registerTypeMappings(Call pCall)
    {
    }
}
