package com.jalvinex.sf.common.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class for getting and setting log levels
 * dynamically.
 *
 */
public class LoggerUtil {

    public static final String DEFAULT_LOG_CATEGORY = "JBOSS";
    public static final String DEFAULT_SOAP_LOG_CATEGORY = "SOAP";
    public static final String DEFAULT_LOG_LEVEL = "INFO";
    public static final String INFO_MODE = "INFO";
    public static final String DEBUG_MODE = "DEBUG";
    public static final String ERROR_MODE = "ERROR";

    /**
     * Set the site-wide log level for the given category.
     * @param logCategory    The category of the logger to use
     * @param logLevel    The level to use, as accepted by java.util.logging.Level.parse
     */
    public static void setSiteLogLevel(String logCategory, String logLevel) {
        // Any category other than these two is ignored without error.
        if (DEFAULT_LOG_CATEGORY.equals(logCategory)) {
            // Change the application loggers
            Logger vaLogger = Logger.getLogger("com.jalvinex");
            Logger cnLogger = Logger.getLogger("com.galroto");

            // Level.parse accepts names such as INFO or SEVERE, or an integer string, and throws
            // IllegalArgumentException on anything else. It runs before the first setLevel, so a
            // bad value changes neither logger.
            vaLogger.setLevel(Level.parse(logLevel));
            cnLogger.setLevel(Level.parse(logLevel));
        } else if (DEFAULT_SOAP_LOG_CATEGORY.equals(logCategory)) {
            // Change the SOAP profiler logger
            Logger axLogger = Logger.getLogger("com.jalvinex.sf.common.profiler");
            // This logger sits under "com.jalvinex", so a level set here stays in force when the
            // parent's level later changes.
            axLogger.setLevel(Level.parse(logLevel));
        }
    }

    /**
     * Get the site-wide log level for the default category.
     * @return the effective level of the "com.jalvinex" logger
     */
    public static String getSiteLogLevel() {
        Logger vaLogger = Logger.getLogger("com.jalvinex");
        java.util.logging.Level vaLogLevel = vaLogger.getLevel();
        Logger current = vaLogger;
        while (vaLogLevel == null && current.getParent() != null) {
            current = current.getParent();
            vaLogLevel = current.getLevel();
        }
        return vaLogLevel == null ? DEFAULT_LOG_LEVEL : vaLogLevel.toString();
    }

}
