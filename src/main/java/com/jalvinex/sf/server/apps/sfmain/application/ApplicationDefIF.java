package com.jalvinex.sf.server.apps.sfmain.application;

import com.jalvinex.sf.server.services.application.EntityBeanDef;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This interface provides access to application information.
 */
public interface ApplicationDefIF extends Serializable {

    public String getTitle();

    public String getDescription();

    public String getVendor();

    public String getApplicationVersion();

    public String getCopyright();

    public String[] getMessageTemplateNames();

    public String getApplicationName();

    /**
     * Looks up one object type definition by name. Its operation categories and auto-monitoring
     * data hang off the returned definition.
     */
    public ObjectTypeDef getObjectTypeDef(String objectTypeName);

    public HashMap getObjectTypeDefs();

    public EntityBeanDef getEntityBeanDef(String beanName);
}
