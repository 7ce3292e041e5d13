/*
 * Holds pending IndexingContext items grouped by batch identifier, bounded by a total capacity,
 * with every access made under one fair lock. offer blocks while the pool is full. peek reads a
 * batch's head; hasNext then removes that head, wakes one blocked offer and reports whether the
 * batch has more. initialize must run before offer, peek or hasNext, because they use smTasks
 * without a null check.
 */
package com.jalvinex.sf.phoenix.search;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The pool of index requests to be processed.
 *
 */
class IndexRequestProcessPool {
    private static ReentrantLock smLock = new ReentrantLock(true);
    private static Condition smNotFull;
    /**
     * Maximum number of items across all batches together, not per batch.
     */
    private static int smCapacity;
    private static HashMultiMap<String, IndexingContext> smTasks;

    static {
        smNotFull = smLock.newCondition();
    }

    static void initialize(int capacity) {
        smCapacity = capacity;
        smTasks = new HashMultiMap<String, IndexingContext>(capacity);
    }

    static void destroy() {
        smTasks = null;
        smNotFull = null;
        smLock = null;
    }

    static boolean elementsToIndex() {
        if (smTasks != null) {
            return smTasks.size() > 0;
        } else {
            return false;
        }
    }

    /**
     * @return -1 means addition failed,
     *          0 means addition succeeded but request batch queue was empty,
     *          1 means addition succeeded and request batch queue was non-empty
     * @throws java.lang.InterruptedException
     */
    static int offer(String indexRequestBatchIdentifier, IndexingContext req) throws InterruptedException {
        int status = -1;
        // The wait budget starts at Long.MAX_VALUE, so in practice it never runs out, and a full
        // pool makes the caller wait until hasNext signals.
        long nanos = Long.MAX_VALUE;
        smLock.lockInterruptibly();
        try {
            while (smTasks.size() == smCapacity) {
                if (nanos <= 0)
                    return status;
                nanos = smNotFull.awaitNanos(nanos);
            }
            status = smTasks.put(indexRequestBatchIdentifier, req);
        } finally {
            smLock.unlock();
        }
        return status;
    }

    static IndexingContext peek(String indexRequestBatchIdentifier) {
        IndexingContext ic = null;

        smLock.lock();
        try {
            ic = smTasks.getFirst(indexRequestBatchIdentifier);
        } finally {
            smLock.unlock();
        }

        return ic;
    }

    static boolean hasNext(String indexRequestBatchIdentifier) {
        boolean hasNext = false;

        smLock.lock();
        try {
            hasNext = smTasks.removeFirstAndCheckNext(indexRequestBatchIdentifier);
            // The signal comes after the removal so that a producer blocked in offer rechecks the
            // count with room already freed.
            smNotFull.signal();
        } finally {
            smLock.unlock();
        }
        
        return hasNext;
    }
}
