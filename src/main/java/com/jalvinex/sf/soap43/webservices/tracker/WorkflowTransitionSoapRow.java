/*
 * Bean-style SOAP value for one workflow transition, holding from and to status names, a display
 * order and required field names, each as a plain field behind a getter and setter.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import org.apache.axis.client.Call;

public class WorkflowTransitionSoapRow
{
    private String fromStatusName;
    private String toStatusName;
    /**
     * Boxed Integer, so the order stays null until it is set.
     */
    private Integer displayOrder;
    private String[] requiredFields;

    public WorkflowTransitionSoapRow() {
    }

    public String getFromStatusName() {
        return fromStatusName;
    }

    public void setFromStatusName(String fromStatusName) {
        this.fromStatusName = fromStatusName;
    }

    public String getToStatusName() {
        return toStatusName;
    }

    public void setToStatusName(String toStatusName) {
        this.toStatusName = toStatusName;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String[] getRequiredFields() {
        return requiredFields;
    }

    /**
     * The caller's array is kept itself rather than copied, so later changes to it show through
     * getRequiredFields.
     */
    public void setRequiredFields(String[] requiredFields) {
        this.requiredFields = requiredFields;
    }

    public static void registerTypeMappings(Call call) {
    }
}
