package com.galroto.ctf.common.services.cache;

/**
 * Named caches of the domain objects.
 */
public interface CacheService {

}
