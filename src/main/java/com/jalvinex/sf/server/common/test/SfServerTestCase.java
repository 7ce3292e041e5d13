package com.jalvinex.sf.server.common.test;

import junit.framework.TestCase;

/**
 * Base of the server's tests that need no running service tier.
 */
public abstract class SfServerTestCase extends TestCase {

    public SfServerTestCase(String name) {
        super(name);
    }
}
