package com.jalvinex.sf.server.apps.sfmain.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The <code>DataCache</code> class represents a generic cache for data.
 */

public class DataCache
    extends LinkedHashMap
{
    /** Initial serial version UID. */
    private static final long             serialVersionUID = -2814534597065282227L;

    private int mMaxSize;

    /**
     * Default constructor.
     * 
     * @param maxSize the max size allowed for this cache.
     */
    public DataCache(int maxSize) {

        // Access order (true) makes get() move an entry to the end, so eviction drops the least
        // recently used entry. For example, maxSize 100 gives capacity 200, which rounds to 256,
        // with a threshold of 128, so the map never rehashes. A negative maxSize makes this
        // constructor throw IllegalArgumentException.
        super(maxSize * 2, 0.5f, true); 
        mMaxSize = maxSize;
    }

    /**
     * Removes the eldest entry once the cache grows beyond its max size.
     *
     * @param eldest the least recently accessed entry.
     * @return true if the eldest entry should be removed.
     */
    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // This runs after each put and removes at most one entry, so size never exceeds maxSize.
        // With maxSize 0 every new entry is removed right after it is inserted.
        return this.size() > mMaxSize;
    }

}
