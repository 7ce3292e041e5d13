/*
 * Group bean that extends ObjectSoapDO with a full name and description, both stored as given. Its
 * registerTypeMappings registers the urn:sfmain44 GroupSoapDO type and then the ObjectSoapDO
 * mappings, so a single call prepares the Call for both types.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * Represents group information in the format used for the soap client.
 *
 */
public class GroupSoapDO
    extends ObjectSoapDO
{
    private String fullName;
    private String description;

    public GroupSoapDO() { }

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
        this.description = description;
    }


    public static void registerTypeMappings(Call call) {
        call.registerTypeMapping(GroupSoapDO.class, new SfQName("urn:sfmain44",
         "GroupSoapDO"),
         BeanSerializerFactory.class,
         BeanDeserializerFactory.class);

        // Registering the parent type here means callers need not call
        // ObjectSoapDO.registerTypeMappings separately.
        ObjectSoapDO.registerTypeMappings(call);
    }
}
