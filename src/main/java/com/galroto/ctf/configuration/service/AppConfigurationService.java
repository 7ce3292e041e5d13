package com.galroto.ctf.configuration.service;

import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Reads and writes the site-wide application configuration values (the app_configuration
 * settings that AppConfiguration names by key).
 */
public interface AppConfigurationService extends RestrictedAppConfigurationService {

    void setAppConfiguration(String key, Object value, UserSessionKey... sessionKey);

}
