/*
 * Declares one call returning the Configuration, with session keys as String varargs.
 */
package com.galroto.ctf.common.services.configuration;

import com.galroto.ctf.common.configuration.Configuration;

/**
 * Reads the site configuration.
 */
public interface ConfigurationService {

    Configuration getConfiguration(String... sessionKey);

}
