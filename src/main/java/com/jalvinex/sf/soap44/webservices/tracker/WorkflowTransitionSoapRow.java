/*
 * A SOAP bean for one workflow transition row, holding two status names, a display order and a
 * list of required fields, with getters and setters that Axis uses to write it out and rebuild it.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class WorkflowTransitionSoapRow {
    private String fromStatusName;
    private String toStatusName;
    /**
     * This is a boxed Integer, so it stays null until a value is set.
     */
    private Integer displayOrder;
    private String[] requiredFields;
    
    /**
     * Only the two status names get the SoapSafeString default here; displayOrder and
     * requiredFields stay null until they are set.
     */
    public WorkflowTransitionSoapRow() {
        fromStatusName = SoapSafeString.getDefaultObject();
        toStatusName = SoapSafeString.getDefaultObject();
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
    
    public void setRequiredFields(String[] requiredFields) {
        this.requiredFields = requiredFields;
    }
    
    /**
     * Registers this class with the Axis bean serializer and deserializer factories under the
     * QName that SfQName derives from the class, so that a Call can send and receive it.
     */
    public static void registerTypeMappings(Call call)
    {
        call.registerTypeMapping(
            WorkflowTransitionSoapRow.class, 
            SfQName.getQName(WorkflowTransitionSoapRow.class),
            BeanSerializerFactory.class, BeanDeserializerFactory.class);
    }
}
