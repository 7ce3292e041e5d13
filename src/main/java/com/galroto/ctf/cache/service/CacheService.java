package com.galroto.ctf.cache.service;

import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface CacheService extends RestrictedCacheService {

    void clearAllCaches(UserSessionKey... sessionKey);

    void clearCache(String cacheName, UserSessionKey... sessionKey);

    Object getCachedObject(String cacheName, Object key, UserSessionKey... sessionKey);

    void putCachedObject(String cacheName, Object key, Object value, UserSessionKey... sessionKey);

    void removeCachedObject(String cacheName, Object key, UserSessionKey... sessionKey);

}
