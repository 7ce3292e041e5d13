package com.galroto.ctf.registry.service;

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

    RegPath createRegistryKey(RegPath fieldPath, String key, UserSessionKey... sessionKey);

    String getRegistryValue(RegPath regPath, String key, UserSessionKey... sessionKey);

    Map getRegistryValues(RegPath regPath, UserSessionKey... sessionKey);

    void setRegistryValue(RegPath fieldPath, String key, String key2, UserSessionKey... sessionKey);

}
