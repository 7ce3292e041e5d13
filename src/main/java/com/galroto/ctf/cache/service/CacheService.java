package com.galroto.ctf.cache.service;

import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;
import java.util.Map;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface CacheService extends RestrictedCacheService {

    void clearAllCaches(UserSessionKey... sessionKey);

    void clearCache(String value, UserSessionKey... sessionKey);

    Object getCachedObject(String value, PlanningFolderKey pfKey, UserSessionKey... sessionKey);

    String getCachedObject(String value, String key, UserSessionKey... sessionKey);

    void putCachedObject(String value, String key, String key2, UserSessionKey... sessionKey);

    void putCachedObject(String value, String key, Map objectMap, UserSessionKey... sessionKey);

    void putCachedObject(String value, String key, List htmlPageComponentsToTransform, UserSessionKey... sessionKey);

    void removeCachedObject(String value, String key, UserSessionKey... sessionKey);

}
