/*
 * SOAP bean for an integrated application, extending ObjectSoapDO with descriptive strings, URLs,
 * flags and three nested bean arrays. registerTypeMappings registers every bean type the object
 * graph contains, so one call prepares a Call to send or receive it.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.ObjectSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean of an integrated (pluggable) application.
 */
public class PluggableComponentSoapDO extends ObjectSoapDO {
    private String mName;
    private String mDescription;
    private String mCategory;
    private String mPrefix;
    private String mBaseurl;
    private String mAdminurl;
    private String mGourl;
    private String mEndpoint;
    private String mIdPattern;
    /**
     * Held as a string, not a boolean; the same holds for the page-component flag below.
     */
    private String mIsScmRequired;
    private String mIsPageComponentRequired;
    /**
     * A separate property from mPrefix; each has its own get/set pair.
     */
    private String mPrefixinxml;
    /**
     * The permissions array is stored by reference; the setter keeps the caller's array.
     */
    private PluggablePermissionSoapDO[] mPermissions;
    /**
     * Of the same element type as mGlobalConfigParameters; the two arrays are kept as separate
     * properties.
     */
    private PluggableComponentParameterSoapDO[] mConfigParameters;
    private PluggableComponentParameterSoapDO[] mGlobalConfigParameters;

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

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    public String getBaseurl() {
        return mBaseurl;
    }

    public void setBaseurl(String baseurl) {
        mBaseurl = baseurl;
    }

    public String getAdminurl() {
        return mAdminurl;
    }

    public void setAdminurl(String adminurl) {
        mAdminurl = adminurl;
    }

    public String getGourl() {
        return mGourl;
    }

    public void setGourl(String gourl) {
        mGourl = gourl;
    }

    public String getEndpoint() {
        return mEndpoint;
    }

    public void setEndpoint(String endpoint) {
        mEndpoint = endpoint;
    }

    public String getIdPattern() {
        return mIdPattern;
    }

    public void setIdPattern(String idPattern) {
        mIdPattern = idPattern;
    }

    public String getIsScmRequired() {
        return mIsScmRequired;
    }

    public void setIsScmRequired(String isScmRequired) {
        mIsScmRequired = isScmRequired;
    }

    public String getIsPageComponentRequired() {
        return mIsPageComponentRequired;
    }

    public void setIsPageComponentRequired(String isPageComponentRequired) {
        mIsPageComponentRequired = isPageComponentRequired;
    }

    public String getPrefixinxml() {
        return mPrefixinxml;
    }

    public void setPrefixinxml(String prefixinxml) {
        mPrefixinxml = prefixinxml;
    }

    public PluggablePermissionSoapDO[] getPermissions() {
        return mPermissions;
    }

    public void setPermissions(PluggablePermissionSoapDO[] permissions) {
        mPermissions = permissions;
    }

    public PluggableComponentParameterSoapDO[] getConfigParameters() {
        return mConfigParameters;
    }

    public void setConfigParameters(PluggableComponentParameterSoapDO[] configParameters) {
        mConfigParameters = configParameters;
    }

    public PluggableComponentParameterSoapDO[] getGlobalConfigParameters() {
        return mGlobalConfigParameters;
    }

    public void setGlobalConfigParameters(PluggableComponentParameterSoapDO[] globalConfigParameters) {
        mGlobalConfigParameters = globalConfigParameters;
    }

    /**
     * Registers this class, then its superclass ObjectSoapDO and the element types of its
     * permission and parameter arrays; without these, Axis could not map the inherited or nested
     * values.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = PluggableComponentSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ObjectSoapDO.registerTypeMappings(call);
        PluggablePermissionSoapDO.registerTypeMappings(call);
        PluggableComponentParameterSoapDO.registerTypeMappings(call);
    }
}
