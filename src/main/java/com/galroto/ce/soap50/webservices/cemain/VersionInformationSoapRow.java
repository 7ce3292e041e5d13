/*
 * Holds one version record as a plain bean whose get/set pairs become its SOAP properties. It also
 * registers Axis bean serializer and deserializer factories for the class under the QName that
 * SfQName gives it.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Version record for one folder or item; isFolder tells which of the two the id refers to.
 */
public class VersionInformationSoapRow {
    private String mId;
    /**
     * Read through getIsFolder, which bean introspection turns into the property name isFolder.
     */
    private boolean mIsFolder;
    private int mVersion;
    private Date mLastModifiedDate;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public boolean getIsFolder() {
        return mIsFolder;
    }

    public void setIsFolder(boolean isFolder) {
        mIsFolder = isFolder;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public Date getLastModifiedDate() {
        return mLastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        mLastModifiedDate = lastModifiedDate;
    }

    /**
     * The mapping is registered only on the given Call, so any other Call needs its own
     * registration before it sends or receives this type.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = VersionInformationSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
