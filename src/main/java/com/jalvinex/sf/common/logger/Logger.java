package com.jalvinex.sf.common.logger;

/**
 * The logger under its older package name; the same as {@link com.galroto.ctf.base.logging.Logger}.
 */
public class Logger extends com.galroto.ctf.base.logging.Logger {
    private Logger(org.apache.log4j.Logger logger) {
        super(logger);
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(org.apache.log4j.Logger.getLogger(clazz));
    }

    public static Logger getLogger(String name) {
        return new Logger(org.apache.log4j.Logger.getLogger(name));
    }
}
