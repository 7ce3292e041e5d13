package com.jalvinex.sf.common.util;

/**
 * A task that runs until it is asked to stop.
 */
public interface Stoppable {

    /**
     * Asks the task to stop.
     */
    void stop();

    /**
     * @return true once stop has been called
     */
    boolean isStopped();
}
