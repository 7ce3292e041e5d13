package com.galroto.ctf.configuration.service;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface ConfigurationService extends RestrictedConfigurationService {

}
