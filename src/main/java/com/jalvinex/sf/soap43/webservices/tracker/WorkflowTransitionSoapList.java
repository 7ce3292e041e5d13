/*
 * Wraps an array of workflow transition rows as a bean-style SOAP value; the getter and setter
 * pass the same array reference in and out.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import org.apache.axis.client.Call;

public class WorkflowTransitionSoapList
{
    WorkflowTransitionSoapRow[] mDataRows;

    public WorkflowTransitionSoapList() {
    }

    public WorkflowTransitionSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(WorkflowTransitionSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
    }
}
