package com.jalvinex.sf.common.configuration;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.common.system.utils.ObfuscatorProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SfGlobalOptionsManager class initializes the SfGlobalOptions by reading the sourceforge.properties
 * file from runtime-conf in data directory.
 * Whenever the sourceforge.properties is updated, the server should be restarted to reflect the change.
 * <p/>
 * Once the global options have been initialized, the file is not read again.
 */
public class SfGlobalOptionsManager {


    /* Initialize the SfGlobalOptions */
    public static void initialize() {

        // Once options are set the file is never reread, so later edits take effect only after a
        // restart.
        if (SfGlobalOptions.isInitialized())
            return;

        File sourceforgeProperties = new File(SfPaths.runtimeConfDir(), "sourceforge.properties");
        // A missing file, a directory, or an unreadable file throws rather than leaving the
        // options unset.
        if (sourceforgeProperties.exists() && sourceforgeProperties.isFile() && sourceforgeProperties.canRead()) {
            try (InputStream propertyInputStream = new FileInputStream(sourceforgeProperties)) {
                Properties properties = new Properties();
                properties.load(propertyInputStream);
                SfGlobalOptions.setOptions(new ObfuscatorProperties(properties));
            } catch (IOException e) {
                    throw new SfSystemException(e);
            }
        } else {
            throw new SfSystemException("Missing or cannot access " + sourceforgeProperties.getAbsolutePath());
        }
    }

    /* Get the global options. */

    public static SfGlobalOptions getOptions() {

        // This runs first so the returned SfGlobalOptions sees options already set. If the file is
        // unavailable it throws SfSystemException instead of returning.
        initialize();

        return new SfGlobalOptions();
    }


}
