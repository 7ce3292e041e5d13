/*
 * Declares the forum row type used in ForumSoapList. It adds only a constructor and a static Axis
 * type-mapping hook to FolderSoapRow, so any row fields it carries are inherited from that parent.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

public class ForumSoapRow extends FolderSoapRow {

    public ForumSoapRow() {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    /**
     * Static hook that takes an Apache Axis client Call, so it can run before any row is built.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
