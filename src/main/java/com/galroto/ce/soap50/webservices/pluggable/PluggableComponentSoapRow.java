/*
 * A flat bean of one component's summary fields, each a String, with getters, setters and its own
 * Axis type mapping.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One integrated application of a PluggableComponentSoapList.
 */
public class PluggableComponentSoapRow {
    /**
     * The list marshaler sets this to the component id's GUID string, not the id object.
     */
    private String mId;
    private String mName;
    private String mDescription;
    private String mPrefix;
    private String mCategory;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    /**
     * The bean's XML name comes from SfQName for this class. The list's registration calls this
     * method, so a caller that registers the list need not call it again.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = PluggableComponentSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
