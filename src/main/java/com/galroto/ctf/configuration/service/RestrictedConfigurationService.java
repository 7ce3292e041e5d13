/*
 * Declares the JNDI lookup name and one read of the site configuration as a ConfigurationDO.
 */
package com.galroto.ctf.configuration.service;

import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Provides restricted access to ConfigurationService
 */
public interface RestrictedConfigurationService {

    /**
     * The bean name comes first and the interface it is looked up by comes after "!".
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedConfigurationServiceImpl!"
            + "com.galroto.ctf.configuration.service.RestrictedConfigurationService";

    /**
     * The session key is varargs, so callers may pass none.
     */
    ConfigurationDO getConfiguration(UserSessionKey... sessionKey);

}
