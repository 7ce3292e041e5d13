/*
 * Loads the global options from a properties file in the runtime configuration directory and hands
 * them to SfGlobalOptions, whose static state all option readers share; getOptions triggers that
 * load on demand before returning a reader.
 */
package com.jalvinex.sf.common.configuration;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.common.system.utils.ObfuscatorProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SfGlobalOptionsManager {

    /**
     * Initialize the global options.
     */
    public static void initialize() {

        // Once options are set, later calls return without rereading the file, so edits made after
        // that are not picked up.
        if(SfGlobalOptions.isInitialized()) {
            return;
        }

        File sourceforgeProperties = new File(SfPaths.runtimeConfDir(), "sourceforge.properties");

        // A missing path, a directory or an unreadable file fails fast with the absolute path in
        // the message, before any options are set.
        if (!sourceforgeProperties.exists() || !sourceforgeProperties.isFile()
                || !sourceforgeProperties.canRead()) {
            throw new SfSystemException("Missing or cannot access "
                                        + sourceforgeProperties.getAbsolutePath());
        }

        try (InputStream propertyInputStream = new FileInputStream(sourceforgeProperties)) {
            Properties properties = new Properties();
            properties.load(propertyInputStream);
            // The loaded properties are wrapped before being stored; an IOException while reading
            // leaves the options unset and is rethrown as SfSystemException.
            SfGlobalOptions.setOptions(new ObfuscatorProperties(properties));
        } catch (IOException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Gets the {@link SfGlobalOptions} instance.
     *
     * @return the current value.
     */
    public static SfGlobalOptions getOptions() {
        initialize();
        return new SfGlobalOptions();
    }
}
