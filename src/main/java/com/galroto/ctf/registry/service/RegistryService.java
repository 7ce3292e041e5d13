/*
 * Extends RestrictedRegistryService with the registry operations that change or walk the key tree:
 * creating a path, listing child keys and removing a path. Each declares
 * InvalidRegistryKeyException, and getChildRegistryKeys returns a raw Set.
 */
package com.galroto.ctf.registry.service;

import com.jalvinex.sf.server.services.registry.InvalidRegistryKeyException;
import com.jalvinex.sf.server.types.RegPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Set;

/**
 * The registry of settings, a tree of keys with values.
 */
public interface RegistryService extends RestrictedRegistryService {

    RegPath createRegistryPath(RegPath regPath, UserSessionKey... sessionKey)
            throws InvalidRegistryKeyException;

    Set getChildRegistryKeys(RegPath path, UserSessionKey... sessionKey)
            throws InvalidRegistryKeyException;

    void removeRegistryPath(RegPath keyPath, UserSessionKey... sessionKey)
            throws InvalidRegistryKeyException;

}
