package com.galroto.ctf.common.services.configuration;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface ConfigurationService {

    Object getConfiguration(String... sessionKey);

}
