package com.jalvinex.sf.soap43.webservices.frs;

import org.apache.axis.client.Call;

/**
 * Holds an array of FrsFileSoapRow.
 */
public class FrsFileSoapList
{
    /**
     * mDataRows has package access, so other classes in this package can reach it without going
     * through the accessors.
     */
    FrsFileSoapRow [] mDataRows;
    
    public FrsFileSoapList()
    {
        if (true)
            throw new Error("Unresolved compilation problems: \n" +
            		"	The import com.jalvinex.sf.soap43.marshaling cannot be resolved\n" +
            		"	The import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n" +
            		"	SfQName cannot be resolved\n");

    }
    
    public FrsFileSoapRow [] getDataRows()
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void setDataRows(FrsFileSoapRow [] rows)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Static and takes an Axis Call, so the mappings are attached to one Call object at a time.
     */
    public static void registerTypeMappings(Call call)
    {
        throw new Error("Unresolved compilation problem: \n" +
        		"	SfQName cannot be resolved\n");
    }
}
