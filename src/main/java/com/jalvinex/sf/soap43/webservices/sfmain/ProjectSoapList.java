package com.jalvinex.sf.soap43.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * Value-object for a Project List.
 *
 * @see ProjectSoapListMarshaler
 *
 */
public class ProjectSoapList
{
    /**
     * Package-private and null until setDataRows is called.
     */
    ProjectSoapRow[] mDataRows;

    public ProjectSoapList()
    {
        super();
    }

    public ProjectSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    /**
     * The caller's array itself is kept, so later changes to it show through getDataRows.
     */
    public void setDataRows( ProjectSoapRow[] pDataRows )
    {
        mDataRows = pDataRows;
    }

    /**
     * Register any relevant classes with our type mapping
     *
     * @param pCall Call session to bind mapping.
     */
    public static void registerTypeMappings( Call pCall )
    {
        // Rows are the list's only nested type, so registering the list also registers them.
        ProjectSoapRow.registerTypeMappings( pCall );
    }


}
