package com.jalvinex.sf.soap43.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * Value-object for a Project.
 *
 * @see ProjectSoapDOMarshaler
 *
 */
public class ProjectSoapDO
    extends ObjectSoapDO
{
    /**
     * Project visibility constants
     *
     */
    public static final int PUBLIC = 1;
    /**
     * Values are not contiguous (2 is unused), so test against these names rather than a numeric
     * range.
     */
    public static final int GATED_COMMUNITY = 3;
    public static final int PRIVATE = 4;

    private String path;
    private String title;
    private String description;

    /**
     * Axis bean serialization needs a public no-argument constructor and matching getter/setter
     * pairs; path, title and description stay null until set.
     */
    public ProjectSoapDO()
    {
        super();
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

    /**
     * Register any classes with our type mapping
     *
     * @param pCall Call session to bind mapping.
     */
    public static void registerTypeMappings( Call pCall )
    {
    }
}
