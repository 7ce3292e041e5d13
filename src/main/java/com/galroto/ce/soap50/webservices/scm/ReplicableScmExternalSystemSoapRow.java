/*
 * Axis bean for one SCM external system in a list, with its id, title, description, SCM and viewer
 * URLs and a flag. Every setter stores its argument unchanged, and registerTypeMappings maps only
 * this class.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One SCM external system that replicas can be added to.
 */
public class ReplicableScmExternalSystemSoapRow {
    private String mId;
    private String mTitle;
    private String mDescription;
    private String mScmUrl;
    private String mScmViewerUrl;
    /**
     * Because it is a primitive, it defaults to false and is never null on the wire, unlike the
     * String fields.
     */
    private boolean mIsSvnEdge;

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
     * Unlike RoleSoapRow, this class stores the description without SoapSafeString.makeSafe.
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    public String getScmUrl() {
        return mScmUrl;
    }

    public void setScmUrl(String scmUrl) {
        mScmUrl = scmUrl;
    }

    public String getScmViewerUrl() {
        return mScmViewerUrl;
    }

    public void setScmViewerUrl(String scmViewerUrl) {
        mScmViewerUrl = scmViewerUrl;
    }

    /**
     * Named getIsSvnEdge rather than isSvnEdge, so Axis sees a bean property called isSvnEdge.
     */
    public boolean getIsSvnEdge() {
        return mIsSvnEdge;
    }

    public void setIsSvnEdge(boolean isSvnEdge) {
        mIsSvnEdge = isSvnEdge;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = ReplicableScmExternalSystemSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
