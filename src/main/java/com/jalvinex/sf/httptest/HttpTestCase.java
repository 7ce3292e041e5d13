package com.jalvinex.sf.httptest;

import net.sourceforge.jwebunit.WebTestCase;

/**
 * Base of the HTTP tests that the server's test runner finds (classes named ...HttpTest under
 * com.jalvinex.sf): they drive the pages of the running server with jWebUnit.
 */
public abstract class HttpTestCase extends WebTestCase {
}
