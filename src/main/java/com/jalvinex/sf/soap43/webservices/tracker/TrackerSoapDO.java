/*
 * Declares a holder that extends FolderSoapDO and adds a String autoAssignField and a
 * SoapNamedValues assignments, each with a public getter and setter, plus a static
 * registerTypeMappings hook taking an Apache Axis Call. Every constructor and method throws
 * java.lang.Error when invoked, and the constructor does so after super() has run. As a result no
 * instance is built and no accessor returns.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.types.SoapNamedValues;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

/**
 * Represents a sf tracker.
 */
public class TrackerSoapDO extends FolderSoapDO
{
    /**
     * The field assignments uses the simple name SoapNamedValues from the import, while its getter
     * and setter spell out com.jalvinex.sf.soap43.types.SoapNamedValues. Both refer to the same
     * class because the import points at that package.
     */
    private String autoAssignField;
    private SoapNamedValues assignments;
    

    /**
     * Constructor.
     */
    public TrackerSoapDO()
    {
        // super() runs the FolderSoapDO constructor before this body continues.
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved\n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tcom.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n\tSfQName cannot be resolved\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tFolderSoapDO cannot be resolved\n");
    }

    // --- Property accessor methods

    public String getAutoAssignField()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The autoAssignField getter and setter share the String type, so JavaBeans introspection
     * pairs them as one read-write property named autoAssignField.
     */
    public void setAutoAssignField(String autoAssignField)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The getter and setter both use com.jalvinex.sf.soap43.types.SoapNamedValues. JavaBeans pairs them as one
     * assignments property only while the two types match.
     */
    public com.jalvinex.sf.soap43.types.SoapNamedValues getAssignments()  {
        throw new Error("Unresolved compilation problems: \n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n");
    }

    public void setAssignments(com.jalvinex.sf.soap43.types.SoapNamedValues assignments)  {
        throw new Error("Unresolved compilation problems: \n\tSoapNamedValues cannot be resolved to a type\n\tSoapNamedValues cannot be resolved to a type\n");
    }

    /**
     * registerTypeMappings is static and takes an Apache Axis Call, so it can be called before any
     * TrackerSoapDO exists. TrackerFieldValueSoapDO, TrackerSoapList and TrackerSoapRow declare
     * the same signature.
     */
    public static void registerTypeMappings(Call call)
    {
        throw new Error("Unresolved compilation problems: \n\tSfQName cannot be resolved\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tFolderSoapDO cannot be resolved\n");
    }
}
