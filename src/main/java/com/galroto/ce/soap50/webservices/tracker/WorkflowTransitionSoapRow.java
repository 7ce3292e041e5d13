/*
 * Describes one workflow transition from a status to another, its display order and the fields it
 * requires. registerTypeMappings gives an Axis call bean factories for the class under its
 * qualified name.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Transport row for one workflow transition. Every field stays null until it is set.
 */
public class WorkflowTransitionSoapRow {
    private String mFromStatusName;
    private String mToStatusName;
    /**
     * An Integer rather than an int, so an unset display order stays null instead of reading as
     * zero.
     */
    private Integer mDisplayOrder;
    private String[] mRequiredFields;

    public String getFromStatusName() {
        return mFromStatusName;
    }

    public void setFromStatusName(String fromStatusName) {
        mFromStatusName = fromStatusName;
    }

    public String getToStatusName() {
        return mToStatusName;
    }

    public void setToStatusName(String toStatusName) {
        mToStatusName = toStatusName;
    }

    public Integer getDisplayOrder() {
        return mDisplayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        mDisplayOrder = displayOrder;
    }

    public String[] getRequiredFields() {
        return mRequiredFields;
    }

    public void setRequiredFields(String[] requiredFields) {
        // The array is kept as given, not copied, so changes the caller makes to it later show
        // through getRequiredFields.
        mRequiredFields = requiredFields;
    }

    /**
     * Unlike the list type, this registers no other bean, because every field is a String, an
     * Integer or a String array.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = WorkflowTransitionSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
