/*
 * Request-scoped helper that reports a fixed service status and passes configuration queries to
 * the static SfConfiguration.
 */
package com.galroto.ctf.configuration.service;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.services.ServiceMetaData;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;

import javax.enterprise.context.Dependent;

/**
 * Helper bean giving access to the system configuration.
 *
 */
@Dependent
public class ConfigurationHelperBean {

    /**
     * Ignores serviceInfo and always returns the same text. It never throws, despite its
     * signature.
     */
    public String status(ServiceMetaData serviceInfo) throws SfApplicationException {
        return "Service running normally.";
    }

    public ConfigurationDO getConfiguration() {
        return SfConfiguration.getConfiguration();
    }

    /**
     * Passes the template name straight through with no check of its own.
     */
    public boolean isTemplateDisabled(String templateName) {
        return SfConfiguration.isTemplateDisabled(templateName);
    }

}
