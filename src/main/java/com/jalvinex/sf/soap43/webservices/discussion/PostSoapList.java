/*
 * Declares a post list that, unlike ForumSoapList, extends no project class and simply keeps its
 * rows in a PostSoapRow array behind a getter and setter. A static registerTypeMappings hook takes
 * an Apache Axis client Call.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import org.apache.axis.client.Call;

public class PostSoapList {

    /**
     * Package-private, so classes in this package can read or replace the array directly,
     * bypassing getDataRows and setDataRows.
     */
    PostSoapRow[] mDataRows;

    public PostSoapList() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public PostSoapRow[] getDataRows() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDataRows(PostSoapRow[] pDataRows) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Static, so it can take an Axis Call without any list instance.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
