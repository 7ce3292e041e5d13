/*
 * Carries a relationship between two objects over SOAP: origin and target keys, a relationship
 * type and a description, all as strings added to the fields inherited from ObjectSoapDO.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Value-object for a Relationship. @see RelationshipSoapDOMarshaler
 */
public class RelationshipSoapDO extends ObjectSoapDO {
    /**
     * Origin and target keys are plain strings. The bean itself does not check that either is set
     * or that they differ.
     */
    private String mOriginKey;
    private String mTargetKey;
    /**
     * The type is kept as free text; no set of allowed values is enforced here.
     */
    private String mRelationshipType;
    private String mDescription;

    public String getOriginKey() {
        return mOriginKey;
    }

    public void setOriginKey(String originKey) {
        mOriginKey = originKey;
    }

    public String getTargetKey() {
        return mTargetKey;
    }

    public void setTargetKey(String targetKey) {
        mTargetKey = targetKey;
    }

    public String getRelationshipType() {
        return mRelationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        mRelationshipType = relationshipType;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RelationshipSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Chains to the parent's registration on the same Call, so that registering this class
        // also covers the inherited part.
        ObjectSoapDO.registerTypeMappings(call);
    }
}
