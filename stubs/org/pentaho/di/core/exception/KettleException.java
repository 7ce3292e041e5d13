package org.pentaho.di.core.exception;

/**
 * Stand-in for Pentaho Kettle's KettleException (org.pentaho.di), which is not served by Maven
 * Central: a job file that can't be read or parsed.
 */
public class KettleException extends Exception {

    private static final long serialVersionUID = 1L;

    public KettleException(String message, Throwable cause) {
        super(message, cause);
    }
}
