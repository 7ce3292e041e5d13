package com.jalvinex.sf.server.apps.sfmain.registry;

import com.jalvinex.sf.server.types.RegPath;

/**
 * Defines constant paths and key names for the system registry.
 */
public interface SystemRegistryKeys {
    /**
     * Path to all system settings in the registry.
     */
    public static final RegPath SYS_PATH = new RegPath("/sys");

    /**
     * Path to all configuration settings in the registry.
     */
    public static final RegPath CONFIG_PATH = new RegPath("/sys/config");

    /**
     * Path to the SOAP configuration settings in the registry.
     */
    public static final RegPath SOAP_CONFIG_PATH = new RegPath("/sys/config/soap");

}
