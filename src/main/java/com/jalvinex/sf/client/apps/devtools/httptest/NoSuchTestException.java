/*
 * Application error for a named test that cannot be found; its message includes the test name.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.galroto.ctf.base.SfApplicationException;

public class NoSuchTestException extends SfApplicationException {

    private static final long serialVersionUID = -1468295039878917244L;

    public NoSuchTestException(String testName) {
        super("The specified test cannot be found: " + testName);
    }
    
}
