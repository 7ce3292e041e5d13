package com.jalvinex.sf.common.configuration;

import java.io.File;

/**
 * Where the server's data and settings live. The data directory is the system property
 * {@value #DATA_DIR_PROPERTY} (default {@value #DEFAULT_DATA_DIR}, relative to the working
 * directory); the settings directory {@value #RUNTIME_CONF_DIR_PROPERTY} defaults to its
 * "runtime-conf" subdirectory, the version directory {@value #VERSION_DIR_PROPERTY} to its
 * "version" subdirectory, and site files are kept in its "etc" subdirectory.
 */
public class SfPaths {
    public static final String DATA_DIR_PROPERTY = "sf.dataDir";
    public static final String RUNTIME_CONF_DIR_PROPERTY = "sf.runtimeConfDir";
    public static final String VERSION_DIR_PROPERTY = "sf.versionDir";
    public static final String DEFAULT_DATA_DIR = "data";

    private SfPaths() {
    }

    public static String dataDir() {
        return System.getProperty(DATA_DIR_PROPERTY, DEFAULT_DATA_DIR);
    }

    public static String runtimeConfDir() {
        return System.getProperty(RUNTIME_CONF_DIR_PROPERTY, dataDir() + File.separator + "runtime-conf");
    }

    public static String runtimeConfPath(String fileName) {
        return runtimeConfDir() + File.separator + fileName;
    }

    public static String versionDir() {
        return System.getProperty(VERSION_DIR_PROPERTY, dataDir() + File.separator + "version");
    }

    public static String dataEtcPath(String fileName) {
        return dataDir() + File.separator + "etc" + File.separator + fileName;
    }
}
