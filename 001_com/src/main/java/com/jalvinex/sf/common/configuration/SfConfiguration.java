package com.jalvinex.sf.common.configuration;

import com.jalvinex.sf.server.services.configuration.ConfigurationDO;

import java.lang.annotation.Annotation;

import javax.enterprise.inject.spi.CDI;

/**
 * This class is responsible for providing configuration information about the instance.  Specifically,
 * it provides access to the core configuration parameters of a TeamForge.
 */
public class SfConfiguration {
    /** Core SF configuration information.  This is a cache of the configuration information. */
    private static ConfigurationDO config = null;

    /**
     * Private constructor to prevent instantiation.
     */
    private SfConfiguration() {
        // nothing to do
    }

    /**
     * Method to get at the core SF configuration information.
     * If no configuration has been set, it is looked up through CDI and cached.
     *
     * @return the configuration
     */
    public synchronized static ConfigurationDO getConfiguration() {
        // The check and the lookup both run under the class lock, so CDI is only queried while no
        // configuration is cached. CDI.current() throws IllegalStateException when no CDI
        // container is available.
        if (config == null) {
            config = CDI.current().select(ConfigurationDO.class, new Annotation[0]).get();
        }
        return config;
    }

    /**
     * Set the configuration
     * @param configData the configuration
     */
    public static synchronized void setConfiguration(ConfigurationDO configData) {
        // Passing null clears the cache, so the next getConfiguration call looks the configuration
        // up through CDI again.
        config = configData;
    }

    /**
     * Method to check if the system is running in clustered mode.
     * @return if the system is running in a clustered mode
     */
    public static boolean isClustered() {
        // An absent value, or anything other than "true" in any letter case, gives false. An
        // unreadable configuration file throws SfSystemException.
        return Boolean.parseBoolean(ApplicationConfiguration.getRawConfiguration().getProperty(ApplicationConfiguration.CLUSTERED));
    }

    /**
     * Method to check if a particular templated email is disabled
     * @param templateName name of the template
     * @return whether the template is disabled
     */
    public static boolean isTemplateDisabled(String templateName) {
        // The key is "email.suppress." plus the template name. A null templateName yields the key
        // "email.suppress.null", and a missing property gives false.
        return Boolean.valueOf(ApplicationConfiguration.getRawConfiguration().getProperty(
                ApplicationConfiguration.DISABLE_TEMPLATE_PREFIX + templateName));
    }
}
