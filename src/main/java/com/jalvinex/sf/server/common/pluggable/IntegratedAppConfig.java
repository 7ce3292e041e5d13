/*
 * A serializable bean that holds one project's settings for an integrated application: project id,
 * name, URL and parent, user, the deleted, locked and template flags, and an array of parameter
 * definitions. Its plain getters and setters let Apache Axis bean serialization carry it over a
 * SOAP call once registerTypeMappings has registered it and its parameter type on that Call.
 */
package com.jalvinex.sf.server.common.pluggable;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class IntegratedAppConfig implements Serializable {
    private String mProjectId;
    private String mProjectName;
    /**
     * The setter keeps the passed array itself, so later changes to that array show through
     * getConfigParam; null stays null.
     */
    private IntegratedAppConfigParamDO[] mConfigInfo;
    private String mProjectUrl;
    private String mParentProjectId;
    private String mUserId;
    private boolean mDeleted;
    private boolean mLocked;
    private boolean mTemplate;


    public boolean getTemplate() {
        return mTemplate;
    }

    public void setTemplate(boolean template) {
        mTemplate = template;
    }

    public String getProjectUrl() {
        return mProjectUrl;
    }

    public void setProjectUrl(String projectUrl) {
        mProjectUrl = projectUrl;
    }

    /**
     * @return the ProjectId
     */
    public String getProjectId() {
        return mProjectId;
    }

    /**
     * @param projectId
     */
    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    /**
     * @return the ProjectName
     */
    public String getProjectName() {
        return mProjectName;
    }

    /**
     * @param projectName
     */
    public void setProjectName(String projectName) {
        mProjectName = projectName;
    }

    /**
     * @return the ParentProjectId
     */
    public String getParentProjectId() {
        return mParentProjectId;
    }

    /**
     * @param parentProjectId
     */
    public void setParentProjectId(String parentProjectId) {
        mParentProjectId = parentProjectId;
    }

    /**
     * @return the UserId
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * @param userId
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }


    /**
     * @return the configParam
     */
    public IntegratedAppConfigParamDO[] getConfigParam() {
        return mConfigInfo;
    }

    /**
     * @param appDO
     */
    public void setConfigParam(IntegratedAppConfigParamDO[] appDO) {
        mConfigInfo = appDO;
    }


    public boolean getDeleted() {
        return mDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        mDeleted = isDeleted;
    }

    public boolean getLocked() {
        return mLocked;
    }

    public void setLocked(boolean isLocked) {
        mLocked = isLocked;
    }

    /**
     * Registers a bean serializer and deserializer for this class on the given Call, then has
     * IntegratedAppConfigParamDO register itself, so both the config and the elements of its
     * parameter array have a mapping; no instance state is read.
     */
    public void registerTypeMappings(Call call) {
        Class myClass = IntegratedAppConfig.class;
        // The first QName argument is the namespace and the second is the local part, so the XML
        // type is the fully qualified class name in namespace qConfigParam.
        QName qn = new QName("qConfigParam", IntegratedAppConfig.class.getName());
        call.registerTypeMapping(myClass, qn,
                new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));

        IntegratedAppConfigParamDO.registerTypeMappings(call);
    }

}
