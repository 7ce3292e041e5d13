package com.jalvinex.sf.phoenix.search;

/**
 * This class maintains the initialization state of the Search Service
 *
 */
public class SearchServerInitializer {
    /** is search server service intialized and ready */
    private static volatile boolean smInitialized = false;

    /**
     * Single shared instance. The state is a static volatile flag, so every caller sees the latest
     * initialize or destroy without locking.
     */
    private static SearchServerInitializer smInit = new SearchServerInitializer();

    public synchronized static SearchServerInitializer getInstance() { return smInit; }

    public void initialize() { smInitialized = true; }

    public void destroy() {  smInitialized = false; }

    public boolean isRunning() { return smInitialized; }
}
