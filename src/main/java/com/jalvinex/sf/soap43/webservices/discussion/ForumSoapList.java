/*
 * Declares a forum list type extending FolderSoapList that keeps its rows in a ForumSoapRow array
 * reached through a getter and setter. It also offers a static registerTypeMappings hook that
 * takes an Apache Axis client Call.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

public class ForumSoapList extends FolderSoapList {

    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the array without going through getDataRows or setDataRows.
     */
    ForumSoapRow[] mDataRows;

    public ForumSoapList() {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public ForumSoapRow[] getDataRows() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDataRows(ForumSoapRow[] pDataRows) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Static and tied to no instance, so it can be invoked with an Axis Call before any list
     * object exists.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
