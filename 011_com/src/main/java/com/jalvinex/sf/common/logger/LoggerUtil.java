package com.jalvinex.sf.common.logger;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Static helpers that set and read one log level for the two site logger trees, "com.jalvinex"
 * and "com.galroto".
 */
public class LoggerUtil {
	
	public static final String DEFAULT_LOG_CATEGORY = "JBOSS";
	public static final String DEFAULT_LOG_LEVEL = "INFO";
	public static final String INFO_MODE = "INFO";
	public static final String DEBUG_MODE = "DEBUG";
	
    /**
     * Set the log level of the TeamForge related logging category.
     *
     * @param logLevel the log level in effect for TeamForge loggers, such as
     *            DEBUG and INFO
     */
	public static void setSiteLogLevel(String logLevel) {
        Logger jalvinexLogger = LogManager.getLogger("com.jalvinex");
        Logger galrotoLogger = LogManager.getLogger("com.galroto");
        // log4j's Level.toLevel(String) falls back to DEBUG for an unrecognized name, so a typo
        // turns on debug logging rather than failing.
        jalvinexLogger.setLevel(Level.toLevel(logLevel));
        galrotoLogger.setLevel(Level.toLevel(logLevel));
    }
	
    /** Return the log level of the TeamForge related loggers. */
    public static String getSiteLogLevel() {
        // Only the "com.jalvinex" logger is read, which holds because setSiteLogLevel always
        // sets both trees to the same level.
        return LogManager.getLogger("com.jalvinex").getEffectiveLevel().toString();
    }

	
}
