/*
 * SOAP bean for one application link in a project; Axis's bean factories serialize it through its
 * get/set pairs under the XML name SfQName gives the class.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One integrated application enabled in a project.
 */
public class LinkPluggableComponentSoapRow {
    /**
     * Copied straight from the server row, without conversion.
     */
    private String mProjIntegratedAppId;
    /**
     * Holds the GUID in string form, or null; LinkIASoapListMarshaler fills it this way.
     */
    private String mPlugId;
    /**
     * Filled from the server row's link prefix.
     */
    private String mPrefix;
    /**
     * The project GUID in string form, or null when the server row has none.
     */
    private String mProjectId;

    public String getProjIntegratedAppId() {
        return mProjIntegratedAppId;
    }

    public void setProjIntegratedAppId(String projIntegratedAppId) {
        mProjIntegratedAppId = projIntegratedAppId;
    }

    public String getPlugId() {
        return mPlugId;
    }

    public void setPlugId(String plugId) {
        mPlugId = plugId;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = LinkPluggableComponentSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
