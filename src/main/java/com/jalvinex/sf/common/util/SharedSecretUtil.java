package com.jalvinex.sf.common.util;

import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.logger.Logger;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Utility class to generate and maintain internal service session keys.
 */
public class SharedSecretUtil {

    /**
     * Prefix identifier
     */
    public static final String PREFIX_SERVER_SESSION = "svrs";

    /**
     * Logger
     */
    private static final Logger smLogger = Logger.getLogger(SharedSecretUtil.class);

    /*----------------------------------------------------------------
     * Singleton implementation
     *--------------------------------------------------------------*/

    /**
     * Singleton instance of this service class
     */
    private static final SharedSecretUtil smInstance = new SharedSecretUtil();

    /*----------------------------------------------------------------
     * Instance Methods
     *--------------------------------------------------------------*/

    /**
     * The value of the Shared Secret key
     */
    private String mSessionKeyValue = SfConfiguration.getSharedSecret();

    /**
     * Private constructor.  Generates a new shared secret if none is configured.
     */
    private SharedSecretUtil() {
        if (mSessionKeyValue == null) {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Generating new Shared Secret");
            }
            generateNewSharedSecretValue();
        } else {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Using Shared Secret from Configuration");
            }
        }
    }

    /**
     * Generate a new shared secret value
     */
    private void generateNewSharedSecretValue() {
        Random random = new SecureRandom();
        String key = Long.toHexString(random.nextLong());
        key += Long.toHexString(random.nextLong());
        key += Long.toHexString(random.nextLong());
        key += Long.toHexString(random.nextLong());
        mSessionKeyValue = PREFIX_SERVER_SESSION + key;
    }

    /**
     * Get the session key.  This is the value returned by the session key
     * in the user validation services used for all internal APIs.
     */
    private String getSharedSecretValue() {
        return mSessionKeyValue;
    }

    /**
     * Get the SharedSecret Value.
     */
    public static synchronized String getSharedSecret() {
        return smInstance.getSharedSecretValue();
    }

    /**
     * Get the SharedSecret as a char array.
     */
    public static char[] getSharedSecretAsCharArray() {
        return getSharedSecret().toCharArray();
    }
}
