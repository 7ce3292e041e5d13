/*
 * Checks how validate judges a Subversion viewer URL. A local HTTP server answers every path with
 * a page titled Subversion Repository Browser, validate must accept its URL as OK, and the server
 * is stopped in finally.
 */
package com.jalvinex.sf.common.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The types of the parameters an SCM adapter declares, checked as adding an external system checks
 * them.
 */
public class AdapterParamTypeUtilTest {

    @Test
    public void aViewerUrlWhosePageNamesTheRepositoryKindIsValid() throws Exception {
        // Port 0 binds any free port, so the URL is built from the port actually bound.
        HttpServer viewer = HttpServer.create(new InetSocketAddress(0), 0);
        viewer.createContext("/", exchange -> {
            byte[] page = "<html><title>Subversion Repository Browser</title></html>".getBytes(StandardCharsets.UTF_8);
            // The length sent in the headers is the byte count of the page written next, so the
            // two must match.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        viewer.start();
        try {
            assertEquals(AdapterParamTypeUtil.OK, AdapterParamTypeUtil.validate(
                    AdapterParamTypeUtil.TYPE_SUBVERSION_VIEWER_URL, "http://localhost:" + viewer.getAddress().getPort() + "/"));
        } finally {
            viewer.stop(0);
        }
    }
}
