package com.galroto.ctf.configuration.service;

/**
 * The site configuration.
 */
public interface ConfigurationService extends RestrictedConfigurationService {

}
