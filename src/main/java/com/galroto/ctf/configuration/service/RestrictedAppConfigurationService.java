/*
 * Declares one lookup that returns configuration data for an application root, taking an optional
 * session key and signalling an unknown root with NoSuchObjectException.
 */
package com.galroto.ctf.configuration.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.services.configuration.AppConfigurationDO;
import com.jalvinex.sf.server.types.UserSessionKey;

public interface RestrictedAppConfigurationService {

    String GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedAppConfigurationServiceImpl!"
            + "com.galroto.ctf.configuration.service.RestrictedAppConfigurationService";

    AppConfigurationDO getAppConfigurationData(String appRoot, UserSessionKey... sessionKey) throws NoSuchObjectException;

}
