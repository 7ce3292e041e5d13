package com.jalvinex.sf.common.configuration;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.common.system.utils.ObfuscatorProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This class is responsible for reading property files and
 * returning the merged representation as a java.util.Properties object.
 */
class ApplicationConfiguration {
    /**
     * Configuration file for the SourceForge.
     */
    private static final String SF_CONFIGURATION_PROPERTIES = "sourceforge_configuration.properties";

    /**
     * This file lists the version of the major components.
     */
    private static final String SF_CORE_VERSION = "core-version.txt";

    /**
     * The prefix for all properties to disable sending email notifications for a particular template.
     */
    public static final String DISABLE_TEMPLATE_PREFIX = "email.suppress.";

    /**
     * Property indicating whether the application is clustered.
     */
    public static final String CLUSTERED = "ctf.clustered";

    /**
     * Prefix of the .NET project URL property.
     */
    public static final String DOTNET_PROJECT_URL_PREFIX = "dotnet.project.url";

    /**
     * logger
     */
    private static final Logger logger = Logger.getLogger(ApplicationConfiguration.class);

    /**
     * This method is responsible for reading and merging together the core application configuration
     * values.  It reads raw value from the {@link #SF_CONFIGURATION_PROPERTIES} file and then augments
     * the configuration with the values from the version file.
     *
     * @return Properties object containing the values read from configuration files.
     *         The response is never null.
     * @throws SfSystemException when the {@link #SF_CONFIGURATION_PROPERTIES} file is not available or can't
     *                           be read due to IOException.
     */
    static Properties getRawConfiguration() {
        // Nothing here caches the result, so every call reads both files from disk again. Callers
        // such as SfConfiguration.isClustered pay that file I/O on each call.
        String sfConfigPropPath = SfPaths.runtimeConfPath(SF_CONFIGURATION_PROPERTIES);
        Properties rawConfig;
        try (FileInputStream propertyIS = new FileInputStream(sfConfigPropPath)) {
            Properties teamForgeProps = new Properties();
            teamForgeProps.load(propertyIS);
            rawConfig = new ObfuscatorProperties(teamForgeProps);
        } catch (IOException e) {
            throw new SfSystemException("Error reading configuration properties (" +
                    sfConfigPropPath + ")", e);
        }

        // The version keys are loaded into the same object afterwards. A key present in both files
        // ends up with the version file's value, because Properties.load overwrites existing
        // entries.
        String versionFileName = SfPaths.versionDir() + File.separator + SF_CORE_VERSION;
        try (FileInputStream versionIS = new FileInputStream(versionFileName)) {
            rawConfig.load(versionIS);
        } catch (IOException e) {
            // a missing version file is only reported, not thrown
            logger.warn("Could not read the version file [" + versionFileName + "] - " +
                    "this is a problem for a production system");
        }

        // If the version file could not be read, the result holds only the configuration file's
        // keys, with no version values.
        return rawConfig;
    }
}
