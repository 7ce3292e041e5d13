/*
 * Holds only the global JNDI lookup name of its implementing bean.
 */
package com.galroto.ctf.cache.service;

/**
 * Provides restricted access to CacheService
 */
public interface RestrictedCacheService {

    String GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedCacheServiceImpl!"
            + "com.galroto.ctf.cache.service.RestrictedCacheService";

}
