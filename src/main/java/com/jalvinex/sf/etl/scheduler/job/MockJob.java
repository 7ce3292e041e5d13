package com.jalvinex.sf.etl.scheduler.job;

import com.jalvinex.sf.etl.scheduler.exception.ETLRunException;

/**
 * Mock Job definition for Jobs that can be scheduled for testing purposes.
 *
 * Sole task to be test the functionality and scheduling of the jobs.
 */
public class MockJob extends AbstractJob {

    @Override
    protected void preExecute() throws ETLRunException {
        mLogger.debug("Running pre-execute.");
    }

    public void runTask() throws ETLRunException {
        mLogger.debug("Executing primary job task.");
        try {
            mLogger.debug("This job is going to sleep for 5 min.");
            // Blocks for 300000 ms (5 minutes), so scheduling and non-concurrent execution can be
            // observed.
            Thread.currentThread().sleep(300000);
        } catch (InterruptedException ie) {
            // An interrupt ends the sleep early, and the run still completes as a success.
            mLogger.error("Encountered an error while calling current thread's sleep() : " 
                    + ie.getMessage());
        }
    }

    @Override
    protected void postExecute() throws ETLRunException {
        mLogger.debug("Running post-execute.");
    }
}
