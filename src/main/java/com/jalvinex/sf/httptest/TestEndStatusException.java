package com.jalvinex.sf.httptest;

/**
 * An exception that may be thrown when a reg test wants to wrap up with a special status. Tests that get a special
 * results need to have their status recorded such that the reporting module can report that status instead of a
 * pass/fail.
 */
public class TestEndStatusException extends Exception {

    private static final long serialVersionUID = 2616854684470220894L;

    /**
     * Status code reported in place of pass/fail.
     */
    private int mReturnCode;
    /**
     * Held in its own field rather than passed to Exception, so read it through
     * getWrappedException. It is null when the code-only constructor is used.
     */
    private Throwable mWrapped;

    public TestEndStatusException(int returnCode) {
        mReturnCode = returnCode;
    }

    public TestEndStatusException(Throwable wrapped, int returnCode) {
        mWrapped = wrapped;
        mReturnCode = returnCode;
    }

    public int getReturnCode() {
        return mReturnCode;
    }

    public Throwable getWrappedException() {
        return mWrapped;
    }

}
