package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

/**
 * Class that represents a list of repositories, for use with a SOAP/Axis interface.
 */
public class RepositorySoapList extends FolderSoapList
{
    // The data rows that are a part of this list.
    RepositorySoapRow[] mDataRows;

    /**
     * Creates an uninitialized instance.
     */
    public RepositorySoapList()
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    /**
     * Returns all data rows in this list
     *
     * @return an array of <code>RepositorySoapRow</code> objects
     */
    public RepositorySoapRow[] getDataRows()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets data rows for this list
     *
     * @param pRows an array of <code>RepositorySoapRow</code> objects
     */
    public void setDataRows( RepositorySoapRow[] pRows )
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Registers object type mappings with a <code>org.apache.axis.client.Call</code> object. This method implements the
     * mapping from the SourceForge Java type, to the XML Schema type and vice versa.
     *
     * @param call the client-side <code>org.apache.axis.client.Call</code> object
     */
    public static void registerTypeMappings( Call call )
    {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
