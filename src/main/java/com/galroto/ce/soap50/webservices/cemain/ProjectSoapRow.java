/*
 * Holds one project entry, with id, path, title, description and creation date, as bean properties
 * that Axis serializes through the getter and setter pairs below.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Value-object for a Project List Row. @see ProjectSoapRowMarshaler
 */
public class ProjectSoapRow {
    private String mId;
    private String mPath;
    private String mTitle;
    private String mDescription;
    /**
     * A java.util.Date, which Axis encodes with its built-in date handling, so no extra mapping is
     * registered for it. It is null until set.
     */
    private Date mDateCreated;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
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

    public void setDescription(String description) {
        mDescription = description;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        mDateCreated = dateCreated;
    }

    /**
     * Registers only this class. Unlike ProjectSoapDO it does not extend ObjectSoapDO, so there is
     * no parent registration to chain.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ProjectSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
