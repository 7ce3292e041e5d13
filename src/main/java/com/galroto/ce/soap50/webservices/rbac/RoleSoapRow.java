/*
 * Axis bean for one role in a RoleSoapList, holding its GUID, title and description. The marshaler
 * sets each field, and registerTypeMappings binds the class to its qualified name.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.SoapSafeString;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP object representing one role.
 */
public class RoleSoapRow {
    private String mId;
    private String mTitle;
    private String mDescription;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Only the description passes through SoapSafeString.makeSafe; the id and title are stored
     * unchanged.
     */
    public void setDescription(String description) {
        mDescription = SoapSafeString.makeSafe(description);
    }

    /**
     * Registers only this class, as its fields are plain Strings.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = RoleSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
