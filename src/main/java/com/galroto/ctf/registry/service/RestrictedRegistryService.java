/*
 * Declares the narrower registry contract: creating a child key under a parent path, and reading
 * or writing string values under a path and key. Each method declares InvalidRegistryKeyException,
 * and only createRegistryKey also declares DuplicateKeyException.
 */
package com.galroto.ctf.registry.service;

import com.jalvinex.sf.server.services.registry.DuplicateKeyException;
import com.jalvinex.sf.server.services.registry.InvalidRegistryKeyException;
import com.jalvinex.sf.server.types.RegPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Map;

/**
 * Provides restricted access to RegistryService
 */
public interface RestrictedRegistryService {

    /**
     * Global JNDI name tying the implementing bean to this interface; keep it in step with both
     * class names.
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedRegistryServiceImpl!"
            + "com.galroto.ctf.registry.service.RestrictedRegistryService";

    RegPath createRegistryKey(RegPath parentPath, String key, UserSessionKey... sessionKey)
            throws InvalidRegistryKeyException, DuplicateKeyException;

    String getRegistryValue(RegPath regPath, String key, UserSessionKey... sessionKey)
            throws InvalidRegistryKeyException;

    /**
     * Returns a raw Map for a whole path, whereas getRegistryValue reads one key as a String.
     */
    Map getRegistryValues(RegPath regPath, UserSessionKey... sessionKey)
            throws InvalidRegistryKeyException;

    void setRegistryValue(RegPath regPath, String key, String value, UserSessionKey... sessionKey)
            throws InvalidRegistryKeyException;

}
