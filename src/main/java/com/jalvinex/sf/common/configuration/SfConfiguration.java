package com.jalvinex.sf.common.configuration;

import com.jalvinex.sf.server.services.configuration.ConfigurationDO;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.enterprise.inject.spi.CDI;

public class SfConfiguration {

    /**
     * The SourceForge application configuration object.
     */

    private static ConfigurationDO config = null;

    private SfConfiguration() {
    }


    /**
     * Returns this application's configuration object.
     *
     * @return the application configuration
     */
    public static synchronized ConfigurationDO getConfiguration() {
        // Looked up from CDI on the first call only. Synchronized so that concurrent first calls
        // do a single lookup.
        if (config == null) {
            config = CDI.current().select(ConfigurationDO.class).get();
        }

        return config;

    }

    /**
     * Sets this application's configuration object.
     *
     * @param configData the application configuration
     */

    public static synchronized void setConfiguration(ConfigurationDO configData) {
        // Passing null makes the next getConfiguration call fetch from CDI again.
        config = configData;
    }


    /**
     * Returns whether this application is running in a cluster.
     *
     * @return is clustered
     */

    public static boolean isClustered() {
        // Rereads the configuration files on each call. A missing key parses as false.
        return Boolean.parseBoolean(
            ApplicationConfiguration.getRawConfiguration().getProperty(
                ApplicationConfiguration.CLUSTERED));
    }

    /**
     * Returns the configured internal shared secret, or null when none is configured.
     *
     * @return the shared secret
     */
    public static String getSharedSecret() {
        return ApplicationConfiguration.getRawConfiguration().getProperty(
            ApplicationConfiguration.SHARED_SECRET);
    }

    /**
     * Checks whether the template of given name is disabled.
     * TRUE == disabled
     * FALSE == enabled
     *
     * @param pTemplate template name
     * @return template disabled or not
     */
    public static boolean isTemplateDisabled(String pTemplate) {
        // For template "x", the key read is "email.suppress.x". An absent key means enabled.
        return Boolean.valueOf(
            ApplicationConfiguration.getRawConfiguration().getProperty(
                ApplicationConfiguration.DISABLE_TEMPLATE_PREFIX + pTemplate));
    }


    /**
     * Returns Map of SFCE Project ids mapped to .Net Project Urls.
     *
     * @return Map of SFCE Project ids mapped to .Net Project Urls
     */
    public static Map getSFCEProjectMapping() {
        HashMap<String, String> smSFCEProjectMap =
            new HashMap<String, String>();
        Properties rawConfig =
            ApplicationConfiguration.getRawConfiguration();
        Enumeration keys = rawConfig.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            // Key "sfce.project.id.7" gives suffix ".7", so the URL comes from
            // "dotnet.project.url.7". The map goes from the property value to the URL, and a
            // missing URL is stored as null. With duplicate values, the later key wins, in HashMap
            // order.
            if (key.startsWith(ApplicationConfiguration.SFCE_PROJECT_ID_PREFIX)) {
                String sfceProjectName = rawConfig.getProperty(key, null);
                int index = key.lastIndexOf(".");
                String dotNameProjectURL =
                    rawConfig.getProperty(ApplicationConfiguration.DOTNET_PROJECT_URL_PREFIX
                                          + key.substring(index), null);
                smSFCEProjectMap.put(sfceProjectName, dotNameProjectURL);
            }
        }
        return smSFCEProjectMap;
    }

}
