/*
 * Declares operations on named caches keyed by arbitrary objects; every method ends with an
 * optional session key varargs.
 */
package com.galroto.ctf.cache.service;

import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Named caches of objects shared by the servers.
 */
public interface CacheService extends RestrictedCacheService {

    void clearAllCaches(UserSessionKey... sessionKey);

    void clearCache(String cacheName, UserSessionKey... sessionKey);

    /**
     * Returns Object, so callers cast to the type they stored.
     */
    Object getCachedObject(String cacheName, Object key, UserSessionKey... sessionKey);

    void putCachedObject(String cacheName, Object key, Object value, UserSessionKey... sessionKey);

    void removeCachedObject(String cacheName, Object key, UserSessionKey... sessionKey);

}
