package com.jalvinex.sf.phoenix.search;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the fixed-size thread pool used for concurrent, parallel processing of index requests
 *
 */
class IndexingExecutorService {
    private static ExecutorService smExecutor;

    private IndexingExecutorService() {
    }

    /**
     * The thread count must be positive. Work beyond that count waits in the executor's unbounded
     * queue.
     */
    static void initialize(int maximumConcurrentIndexerThreads) {
        smExecutor = Executors.newFixedThreadPool(maximumConcurrentIndexerThreads);
    }

    /**
     * Returns null until initialize has run.
     */
    static ExecutorService getInstance() {
        return smExecutor;
    }
}
