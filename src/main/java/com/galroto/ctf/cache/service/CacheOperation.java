/*
 * A Callable that the concurrency test uses to run one cache action against the default cache.
 * Operation 1 puts a fresh UUID key and records it in the shared key set; 2 reads, 3 removes and 4
 * re-puts a key drawn at random from that set. The key set is static and concurrent, so many pool
 * threads can add and sample keys at once. Keys stay in the set after they are removed from the
 * cache, so later tasks can target entries that are gone.
 */
package com.galroto.ctf.cache.service;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.server.services.ServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentSkipListSet;

class CacheOperation implements Callable<Object> {

    /**
     * Resolved once when the class loads, so all tasks share one service instance.
     */
    static CacheService cacheService = ServiceUtil.getCacheService();
    private static Logger smLogger = Logger.getLogger(CacheOperation.class);
    static ConcurrentSkipListSet<String> cacheKeyList = new ConcurrentSkipListSet<String>();

    int operation;

    public CacheOperation(int operation) {
        this.operation = operation;
    }

    public Object call() throws Exception {
        String key;
        try {
            switch (operation) {
                case 1:
                    // Add cache entries
                    key = UUID.randomUUID().toString();
                    cacheService.putCachedObject(CacheServiceTest.CACHE_NAME, key, new Object());
                    cacheKeyList.add(key);
                    smLogger.debug("Added "+key+" to cache");
                    break;

                case 2:
                    // Query cache
                    key = getRandomCacheKey();
                    cacheService.getCachedObject(CacheServiceTest.CACHE_NAME, key);
                    smLogger.debug("Queried " + key + " from cache");
                    break;

                case 3:
                    // Remove cache entries
                    key = getRandomCacheKey();
                    cacheService.removeCachedObject(CacheServiceTest.CACHE_NAME, key);
                    smLogger.debug("Removed " + key + " from cache");
                    break;

                case 4:
                    // Add cache entries again
                    key = getRandomCacheKey();
                    cacheService.putCachedObject(CacheServiceTest.CACHE_NAME, key, new Object());
                    smLogger.debug("Added again " + key + " from cache");
                    break;

                // Any code outside 1 to 4 is logged and fails the task with a RuntimeException.
                default:
                    smLogger.error("Error - Invalid operation");
                    throw new RuntimeException("Error - Invalid operation");
            }
        } catch (Exception e) {
            // Logs and rethrows, so the failure reaches the Future that the executor returns for
            // this task.
            smLogger.error("Error occurred : " + e.getMessage());
            throw e;
        }
        return null;
    }

    /**
     * Snapshots the set into a list and picks a uniform index. high - (low - 1) equals the size,
     * so with 3 keys nextInt(3) gives 0 to 2. If no key has been added yet, it returns "test".
     */
    static String getRandomCacheKey() {
        Random random = new Random();
        List<String> idsList = new ArrayList<String>(cacheKeyList);
        if (idsList.size() > 0) {
            int low = 0;
            int high = idsList.size() - 1;
            int rand = random.nextInt(high - (low - 1)) + low;
            return idsList.get(rand);
        }
        return "test";
    }

    /**
     * The range is inclusive: max - (min - 1) counts the values, so getRandom(1, 4) is nextInt(4)
     * + 1, one of 1 to 4.
     */
    static int getRandom(int min, int max) {
        return new Random().nextInt(max - (min - 1)) + min;
    }

}
