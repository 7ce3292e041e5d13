/*
 * A mutable bean that carries one artifact across the SOAP boundary.
 * TrackerAppSoap.getArtifactData fills it from the server-side ArtifactDO, setArtifactData copies
 * it back onto a freshly loaded one, and the client stub registers its type mappings before each
 * call. Id, version and audit fields are inherited from ObjectSoapDO. Flex fields travel as
 * parallel name, type and value arrays inside SoapFieldValues and stay null when the artifact has
 * no flex field map.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.types.SoapFieldValues;
import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDO;
import com.galroto.ce.soap60.webservices.cemain.SoapTypeMapping;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for one artifact: its title, description, status, the class of that status
 * ("Open" or "Close") and its flex fields.
 */
public class ArtifactSoapDO extends ObjectSoapDO {
    private String mTitle;
    private String mDescription;
    private String mStatus;
    private String mStatusClass;
    /**
     * Null means no flex fields were sent, and TrackerAppSoap.setArtifactData then keeps the
     * artifact's stored flex fields as loaded.
     */
    private SoapFieldValues mFlexFields;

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

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStatusClass() {
        return mStatusClass;
    }

    public void setStatusClass(String statusClass) {
        mStatusClass = statusClass;
    }

    public SoapFieldValues getFlexFields() {
        return mFlexFields;
    }

    public void setFlexFields(SoapFieldValues flexFields) {
        mFlexFields = flexFields;
    }

    /**
     * Registers this bean, its flex field values and its base class with the call.
     */
    public static void registerTypeMappings(Call call) {
        // Each class gets a bean serializer and deserializer under the QName that SfQName gives
        // it, so Axis can map the XML to this bean and to the SoapFieldValues nested in it.
        for (Class myClass : new Class[] {ArtifactSoapDO.class, SoapFieldValues.class}) {
            QName qn = SfQName.getQName(myClass);
            call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                    new BeanDeserializerFactory(myClass, qn));
        }
        SoapTypeMapping.registerTypeMappings(call);
    }
}
