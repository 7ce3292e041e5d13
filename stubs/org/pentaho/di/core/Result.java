package org.pentaho.di.core;

/**
 * Stand-in for Pentaho Kettle's Result (org.pentaho.di), which is not served by Maven Central:
 * the outcome of a finished job.
 */
public class Result {

    private long mNrErrors;

    public long getNrErrors() {
        return mNrErrors;
    }

    public void setNrErrors(long nrErrors) {
        mNrErrors = nrErrors;
    }
}
