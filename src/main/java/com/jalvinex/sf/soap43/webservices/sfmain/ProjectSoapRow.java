/*
 * Holds one row of a project list for SOAP transport: identifier, path, title, description and
 * creation date, each with a plain getter and setter.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * Value-object for a Project List Row.
 *
 * @see ProjectSoapRowMarshaler
 *
 */
public class ProjectSoapRow
{
    /**
     * Declared here because this class extends no base value object, unlike ProjectSoapDO.
     */
    private String id;
    private String path;
    private String title;
    private String description;
    /**
     * Stored and returned as the same Date object, so changing it through one reference also
     * changes the row.
     */
    private Date dateCreated;

    public ProjectSoapRow()
    {
        super();
    }

    public String getId()
    {
        return id;
    }

    public void setId( String pId )
    {
        id = pId;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath( String pPath )
    {
        path = pPath;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle( String pTitle )
    {
        title = pTitle;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription( String pDescription )
    {
        description = pDescription;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated( Date pDateCreated )
    {
        dateCreated = pDateCreated;
    }

    /**
     * Register any classes with our type mapping
     *
     * @param pCall Call session to bind mapping.
     */
    public static void registerTypeMappings( Call pCall )
    {
    }
}
