package com.jalvinex.sf.common.configuration;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.common.system.utils.ObfuscatorProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Application configuration file
 *
 * @see sourceforge_configuration.properties
 */
    class ApplicationConfiguration {

    private static final String SF_CONFIGURATION_PROPERTIES =
            "sourceforge_configuration.properties";

    private static final String SF_CORE_VERSION = "core-version.txt";

    /**
     * Prefix for disabling templates.
     */
    public static final String DISABLE_TEMPLATE_PREFIX = "email.suppress.";
    /**
     * Property key indicating whether the SF instance is clustered or not.
     */
    public static final String CLUSTERED = "ctf.clustered";
    /**
     * Property key of the internal shared secret; the nodes of a cluster must share one value.
     */
    public static final String SHARED_SECRET = "ctf.shared_secret";
    /**
     * Property prefix for SFCE project mapping properties
     */
    public static final String SFCE_PROJECT_ID_PREFIX = "sfce.project.id";
    public static final String DOTNET_PROJECT_URL_PREFIX =
            "dotnet.project.url";
    private static Logger logger = Logger.getLogger(
            ApplicationConfiguration.class);


    /**
     * Get configuration properties
     *
     * @return properties from configuration file
     */
    static Properties getRawConfiguration() {

        // Both files are reread from disk on every call; nothing is cached. A missing or
        // unreadable main file is fatal.
        String sfConfigPropPath = SfPaths.runtimeConfPath(SF_CONFIGURATION_PROPERTIES);

        Properties rawConfig;
        try (FileInputStream  propertyIS = new FileInputStream(sfConfigPropPath)) {

            Properties teamForgeProps = new Properties();
            teamForgeProps.load(propertyIS);
            // The version file below is loaded into this same wrapped object after the main file.
            rawConfig = new ObfuscatorProperties(teamForgeProps);

        } catch (IOException e) {
            throw new SfSystemException("Error reading configuration properties ("
                                        + sfConfigPropPath + ")", e);
        }

        // A missing version file only logs a warning, and the main configuration is still
        // returned.
        String versionFileName =  SfPaths.versionDir() + File.separator
                                  + SF_CORE_VERSION;
        try (FileInputStream  versionIS = new FileInputStream(versionFileName)){
            rawConfig.load(versionIS);

        } catch (IOException e) {
            logger.warn("Could not read the version file [" + versionFileName
                        + "] - this is a problem for a production system");
        }

        return rawConfig;
    }

}
