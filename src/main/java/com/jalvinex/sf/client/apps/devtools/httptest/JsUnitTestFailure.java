/*
 * Carries a failure message reported by a JavaScript test so it can be stored as a run cause;
 * printing its stack trace to a writer prints only that message.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import java.io.PrintWriter;

public class JsUnitTestFailure extends Throwable {
    
    private static final long serialVersionUID = -6278590584043882547L;
    
    private String mCause;

    public JsUnitTestFailure(String cause) {
        mCause = cause;
    }
    
    /**
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    @Override
    public void printStackTrace(PrintWriter writer) {
        writer.println(mCause);
    }
}
