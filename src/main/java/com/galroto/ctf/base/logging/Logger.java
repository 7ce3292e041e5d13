/*
 * Wraps one log4j Logger per instance and forwards each call to it unchanged. The factories wrap
 * log4j's logger for a class or a name. The trace, debug and info checks let callers skip building
 * costly messages, and each level has a plain method and one that also takes a Throwable.
 */
package com.galroto.ctf.base.logging;

/**
 * The application's logger: a thin facade over log4j, one per class.
 */
public class Logger {
    private final org.apache.log4j.Logger mLogger;

    /**
     * Protected, so other code obtains instances through getLogger or a subclass.
     */
    protected Logger(org.apache.log4j.Logger logger) {
        mLogger = logger;
    }

    public static Logger getLogger(Class<?> clazz) {
        // Each call builds a new wrapper, but log4j hands back its shared logger for the same
        // class, so all wrappers for one class log through the same configuration.
        return new Logger(org.apache.log4j.Logger.getLogger(clazz));
    }

    public static Logger getLogger(String name) {
        return new Logger(org.apache.log4j.Logger.getLogger(name));
    }

    public boolean isTraceEnabled() {
        return mLogger.isTraceEnabled();
    }

    public boolean isDebugEnabled() {
        return mLogger.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return mLogger.isInfoEnabled();
    }

    public void trace(Object message) {
        mLogger.trace(message);
    }

    public void trace(Object message, Throwable t) {
        mLogger.trace(message, t);
    }

    public void debug(Object message) {
        mLogger.debug(message);
    }

    public void debug(Object message, Throwable t) {
        mLogger.debug(message, t);
    }

    public void info(Object message) {
        mLogger.info(message);
    }

    public void info(Object message, Throwable t) {
        mLogger.info(message, t);
    }

    public void warn(Object message) {
        mLogger.warn(message);
    }

    public void warn(Object message, Throwable t) {
        mLogger.warn(message, t);
    }

    public void error(Object message) {
        mLogger.error(message);
    }

    public void error(Object message, Throwable t) {
        mLogger.error(message, t);
    }

    public void fatal(Object message) {
        mLogger.fatal(message);
    }

    public void fatal(Object message, Throwable t) {
        mLogger.fatal(message, t);
    }
}
