/*
 * Axis bean for one role, adding a title, a description and the owning project id to the fields
 * inherited from ObjectSoapDO. registerTypeMappings registers this class and then the ObjectSoapDO
 * mapping, so one call covers the whole hierarchy.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.SoapSafeString;
import com.galroto.ce.soap50.webservices.cemain.ObjectSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP Data Object for the RoleDO class.
 */
public class RoleSoapDO extends ObjectSoapDO {
    private String mTitle;
    private String mDescription;
    /**
     * GUID of the project the role was created in, or null when the server role has none.
     */
    private String mProjectId;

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
     * The description goes through SoapSafeString.makeSafe before it is stored; the title and
     * project id are stored as given.
     */
    public void setDescription(String description) {
        mDescription = SoapSafeString.makeSafe(description);
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RoleSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ObjectSoapDO.registerTypeMappings(call);
    }
}
