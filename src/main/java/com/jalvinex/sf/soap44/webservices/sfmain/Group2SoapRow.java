/*
 * Plain string bean for one group, filled by Group2SoapRowMarshaler. Axis sends it under the QName
 * that SfQName derives from the class once registerTypeMappings has run on the Call.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * Flat group row with id, full name and description, mapped as a bean under the soap44 type namespace.
 */
public class Group2SoapRow {


    private String fullName;
    private String description;
    /**
     * Holds the toString() form of the server group's id.
     */
    private String id;

    public Group2SoapRow() { }

    public String getFullName() {
        return fullName;
    }
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        // Stored as given, without the SoapSafeString wrapping that the comment and folder rows
        // apply.
        this.description = description;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }


    public static void registerTypeMappings(Call call) {
        call.registerTypeMapping(Group2SoapRow.class, SfQName.getQName(Group2SoapRow.class),
         BeanSerializerFactory.class,
         BeanDeserializerFactory.class);
    }
}
