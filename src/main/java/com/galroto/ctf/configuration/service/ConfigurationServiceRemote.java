package com.galroto.ctf.configuration.service;

/**
 * The remote view of the configuration service, as clients outside the server look it up.
 */
public interface ConfigurationServiceRemote extends ConfigurationService {
}
