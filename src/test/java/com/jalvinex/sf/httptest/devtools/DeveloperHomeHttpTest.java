package com.jalvinex.sf.httptest.devtools;

import com.jalvinex.sf.httptest.HttpTestCase;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.ServerWebApp;

/**
 * An in-app HTTP test: the test runner of the developer tools lists and runs it in the server
 * (which sets the base URL); run on its own, it starts the server.
 */
public class DeveloperHomeHttpTest extends HttpTestCase {

    protected void setUp() throws Exception {
        String baseUrl = HttpTestUtil.getBaseUrl();
        getTestContext().setBaseUrl(baseUrl != null ? baseUrl : ServerWebApp.url() + "/sf");
    }

    public void testHomeLinksTheTools() {
        beginAt("/devtools/do/home");
        assertTitleEquals("Developer tools");
        assertLinkPresentWithText("Find users");
    }
}
