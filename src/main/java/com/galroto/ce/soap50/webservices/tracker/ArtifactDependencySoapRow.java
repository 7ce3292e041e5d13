/*
 * Carries one dependency between an origin artifact and a target artifact as plain strings plus a
 * view-permission flag, exchanged as an Axis bean through its getter and setter pairs.
 * registerTypeMappings registers only this class, since no property needs a nested mapping.
 * ArtifactDependencySoapList calls it after registering itself.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * The SOAP equivalent of the ArtifactDependencyRow.
 */
public class ArtifactDependencySoapRow {
    /**
     * Origin and target are each described by id, title, status and status class. Every string
     * setter stores its argument unchanged, so a null stays null.
     */
    private String mOriginId;
    private String mOriginTitle;
    private String mTargetId;
    private String mTargetTitle;
    private String mDescription;
    private String mOriginStatus;
    private String mTargetStatus;
    private String mOriginStatusClass;
    private String mTargetStatusClass;
    /**
     * This is a primitive, so a row whose setHasViewPermission was never called reports false, and
     * a null cannot be carried.
     */
    private boolean mHasViewPermission;

    public String getOriginId() {
        return mOriginId;
    }

    public void setOriginId(String originId) {
        mOriginId = originId;
    }

    public String getOriginTitle() {
        return mOriginTitle;
    }

    public void setOriginTitle(String originTitle) {
        mOriginTitle = originTitle;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public String getTargetTitle() {
        return mTargetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        mTargetTitle = targetTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getOriginStatus() {
        return mOriginStatus;
    }

    public void setOriginStatus(String originStatus) {
        mOriginStatus = originStatus;
    }

    public String getTargetStatus() {
        return mTargetStatus;
    }

    public void setTargetStatus(String targetStatus) {
        mTargetStatus = targetStatus;
    }

    public String getOriginStatusClass() {
        return mOriginStatusClass;
    }

    public void setOriginStatusClass(String originStatusClass) {
        mOriginStatusClass = originStatusClass;
    }

    public String getTargetStatusClass() {
        return mTargetStatusClass;
    }

    public void setTargetStatusClass(String targetStatusClass) {
        mTargetStatusClass = targetStatusClass;
    }

    /**
     * Uses the get prefix rather than is for a boolean. JavaBeans introspection accepts both, so
     * the bean property is still named hasViewPermission.
     */
    public boolean getHasViewPermission() {
        return mHasViewPermission;
    }

    public void setHasViewPermission(boolean hasViewPermission) {
        mHasViewPermission = hasViewPermission;
    }

    /**
     * Pairs this class with the QName that SfQName derives from it, using Axis bean factories for
     * both serializing and deserializing.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ArtifactDependencySoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
