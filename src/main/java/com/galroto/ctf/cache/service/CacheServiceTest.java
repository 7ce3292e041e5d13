/*
 * In-container test of the platform cache service against the cache named "default". One test
 * checks put, get, remove and clearCache round trips, and another checks that invalid names or
 * keys raise SfSystemException. A third times rounds of randomly chosen CacheOperation tasks on a
 * fixed pool of ten threads: a short warm-up, then the full run after clearing the cache. setUp
 * fetches the service before each test into a static field that the tests read.
 */
package com.galroto.ctf.cache.service;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheServiceTest extends SfServerCactusTestCase {

    private static final String smKey = "key-";
    private static final String smValue = "value-";

    private static CacheService smCacheService;

    /**
     * The full run is 20 rounds of 10,000 tasks, 200,000 operations in all; the warm-up is 2
     * rounds of 1,000.
     */
    private static final int MAX_ROUNDS = 20;
    private static final int WARM_UP_ROUNDS = 2;
    private static final int MAX_OPERATIONS = 10000;
    private static final int WARM_UP_OPERATIONS = 1000;
    private static final int MAX_CONCURRENCY = 10;

    private static Logger smLogger = Logger.getLogger(CacheServiceTest.class);

    /**
     * Visible within the package so that CacheOperation uses the same cache name.
     */
    protected static final String CACHE_NAME = "default";

    public CacheServiceTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
        smCacheService = ServiceUtil.getCacheService();
    }

    public void testCacheService() {
        // This first assertion needs key-0 to be absent from the cache before the test starts.
        assertNull(smCacheService.getCachedObject(CACHE_NAME, smKey + "0"));

        for (int i = 0; i < 100; i++) {
            smCacheService.putCachedObject(CACHE_NAME, smKey + i, smValue + i);
            assertEquals(smValue + i, smCacheService.getCachedObject(CACHE_NAME, smKey + i));
        }
        // Clearing between phases keeps entries from the loop out of the single-key check that
        // follows.
        smCacheService.clearCache(CACHE_NAME);

        smCacheService.putCachedObject(CACHE_NAME, smKey, smValue);
        assertEquals(smValue, smCacheService.getCachedObject(CACHE_NAME, smKey));
        smCacheService.removeCachedObject(CACHE_NAME, smKey);
        assertNull(smCacheService.getCachedObject(CACHE_NAME, smKey));

        smCacheService.clearCache(CACHE_NAME);

        // a slightly more complicated test
        for (int i = 0; i < 100; i++) {
            smCacheService.putCachedObject(CACHE_NAME, smKey + i, smValue + i);
            assertEquals(smValue + i, smCacheService.getCachedObject(CACHE_NAME, smKey + i));
        }
        smCacheService.clearCache(CACHE_NAME);
        // After clearCache, each of the 100 keys must read back as null.
        for (int i = 0; i < 100; i++) {
            assertNull(smCacheService.getCachedObject(CACHE_NAME, smKey + i));
        }
    }

    // test service behavior when invalid values are passed to its methods
    public void testWithInvalidValues() {
        // Each block passes only if the call throws SfSystemException; a normal return reaches
        // fail.
        try {
            smCacheService.clearCache(null);
            fail("clearCache should not accept 'null' value as cache name");
        } catch (SfSystemException e) {
        }

        try {
            smCacheService.getCachedObject("", smKey);
            fail("getCachedObject should not accept empty value as cache name");
        } catch (SfSystemException e) {
        }

        try {
            smCacheService.getCachedObject(CACHE_NAME, null);
            fail("getCachedObject should not accept null value as cache key");
        } catch (SfSystemException e) {
        }

        try {
            smCacheService.getCachedObject(null, null);
            fail("getCachedObject should not accept 'null' value as cache name or key");
        } catch (SfSystemException e) {
        }

        // No fail follows these puts, so a null key or value passes whether the call returns
        // normally or throws SfSystemException.
        try {
            smCacheService.putCachedObject(CACHE_NAME, null, smValue);
        } catch (SfSystemException e) {
        }

        try {
            smCacheService.putCachedObject(CACHE_NAME, smKey, null);
        } catch (SfSystemException e) {
        }
    }

    // Test concurrently executing cache requests
    public void testCacheConcurrency() {
        long interval = executeTest(WARM_UP_ROUNDS, WARM_UP_OPERATIONS);
        smLogger.info("Cache Concurrency Test : warm up took " + interval + " ms.");

        // Empties the cache before the timed run. The static key set in CacheOperation is not
        // cleared, so warm-up keys carry over into it.
        smCacheService.clearCache(CACHE_NAME);

        // actual test execution
        interval = executeTest(MAX_ROUNDS, MAX_OPERATIONS);
        smLogger.info("Cache Concurrency Test : test execution took " + interval + " ms.");
    }

    /**
     * Returns the wall-clock milliseconds for all rounds. Each round builds maxOperations tasks
     * with random codes 1 to 4, runs them with invokeAll, which waits for every task to finish,
     * then shuts the pool down. A new pool of MAX_CONCURRENCY threads is created per round.
     */
    private long executeTest(int maxRounds, int maxOperations) {
        long startTime = System.currentTimeMillis();
        for (int j = 0; j < maxRounds; j++) {
            List<CacheOperation> cacheOperations = new ArrayList<CacheOperation>();
            for (int i = 0; i < maxOperations; i++) {
                CacheOperation operation = new CacheOperation(CacheOperation.getRandom(1, 4));
                cacheOperations.add(operation);
            }
            ExecutorService executorService = Executors.newFixedThreadPool(MAX_CONCURRENCY);
            try {
                // Exceptions thrown by tasks are held in the returned futures, which are not read
                // here, so only the timing is reported.
                executorService.invokeAll(cacheOperations);
                executorService.shutdown();
            } catch (InterruptedException e) {
                // An interrupt while waiting is logged, and the loop goes on to the next round.
                smLogger.error(e.getMessage(), e);
            }
        }
        return System.currentTimeMillis() - startTime;
    }

}
