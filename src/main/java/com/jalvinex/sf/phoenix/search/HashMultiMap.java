/*
 * Keeps, for each key, a list of values in insertion order, plus a running total of values across
 * all keys. put appends to a key's list, getFirst reads the head of that list, and
 * removeFirstAndCheckNext drops the head. When a key's list becomes empty the key is removed, so a
 * key is present only while it still holds values.
 */
package com.jalvinex.sf.phoenix.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Represents a hash table of key,list<value> pairs.
 *
 */
class HashMultiMap<K, V> {
    private final int mCapacity;
    private transient HashMap<K, List<V>> mMap;
    /**
     * Total number of values over all lists. It is volatile so that a size() call on another
     * thread sees the latest write.
     */
    private volatile int mCount = 0;

    /**
     * Create a multilist with specified capacity and other attributes.
     */
    HashMultiMap(final int capacity) {
        if (capacity <= 0) throw new IllegalArgumentException();
        this.mCapacity = capacity;
        this.mMap = new HashMap<K, List<V>>(this.mCapacity + 1, 1);
    }

    int size() {
        return this.mCount;
    }

    /**
     * Returns 0 when the key was absent and a new list was created for it, and 1 when the value
     * joined an existing list.
     */
    int put(final K k, final V v) {
        List<V> q;
        int status = 0;
        if (!mMap.containsKey(k)) {
            q = new ArrayList<V>(this.mCapacity);
            mMap.put(k, q);
        } else {
            q = mMap.get(k);
            status = 1;
        }

        q.add(v);
        ++mCount;
        return status;
    }

    /**
     * Callers may only ask for a key that still holds a value; for an absent key mMap.get returns
     * null and the chained get fails.
     */
    V getFirst(final K k) {
        return this.mMap.get(k).get(0);
    }

    boolean removeFirstAndCheckNext(final Object k) {
        boolean hasNext = false;
        List<V> q = mMap.get(k);
        if (q != null) {
            q.remove(0);
            --this.mCount;

            if (!q.isEmpty()) {
                hasNext = true;
            } else {
                //if every request has been provessed
                mMap.remove(k);
            }
        }

        return hasNext;
    }
}
