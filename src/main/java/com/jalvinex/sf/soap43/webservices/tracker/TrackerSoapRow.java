/*
 * Declares a row holder that extends FolderSoapRow and adds three private properties:
 * lastEditedByUsername, lastEditedByFullname and lastEditedDate. Each has a public getter and
 * setter, and the class also has a static registerTypeMappings hook taking an Apache Axis Call.
 * Every constructor and method throws java.lang.Error when invoked, and the constructor does so
 * after super() has run.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRow;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * A simple tracker item datarow.
 */
public class TrackerSoapRow extends FolderSoapRow
{

    // system fields ...
    private String lastEditedByUsername;
    private String lastEditedByFullname;
    /**
     * java.util.Date is mutable and holds an instant with no time zone of its own.
     */
    private Date lastEditedDate;

    public TrackerSoapRow()
    {
        // super() runs the FolderSoapRow constructor before this body continues.
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public String getLastEditedByUsername()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setLastEditedByUsername(String lastEditedByUsername)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    public String getLastEditedByFullname()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setLastEditedByFullname(String lastEditedByFullname)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The Date getter and setter share one type, so JavaBeans introspection pairs them as a
     * read-write property named lastEditedDate.
     */
    public Date getLastEditedDate()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setLastEditedDate(Date lastEditedDate)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public static void registerTypeMappings(Call call)
    {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
