package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;

/** Container for project member list data.
 * Every member fails with an Error because the marshaling types it depends on
 * could not be resolved when the class was built.
 */
public class ProjectMemberSoapList {

    /** List of data rows */
    ProjectMemberSoapRow[] mDataRows;

    public ProjectMemberSoapRow[] getDataRows() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDataRows(ProjectMemberSoapRow[] rows) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public ProjectMemberSoapList() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    /**
     * This is static and takes the Apache Axis Call, so mappings attach to a call without any list
     * instance. The row class has its own registerTypeMappings.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
