/*
 * Declares a list holder that extends FolderSoapList and keeps an array of TrackerSoapRow behind
 * the dataRows accessors, plus a static registerTypeMappings hook taking an Apache Axis Call.
 * Every constructor and method throws java.lang.Error when invoked, and the constructor does so
 * after super() has run.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

/**
 * A simple list DO for tracker rows.
 */
public class TrackerSoapList extends FolderSoapList
{
    /**
     * mDataRows has no access modifier, so any class in this package can read or write it directly
     * without going through getDataRows and setDataRows.
     */
    TrackerSoapRow[] mDataRows;

    // Constructor
    public TrackerSoapList()
    {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public TrackerSoapRow[] getDataRows()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDataRows(TrackerSoapRow[] rows)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public static void registerTypeMappings(Call call)
    {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
