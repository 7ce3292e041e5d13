/*
 * Checks over HTTP what the running server answers for its customization resources. get opens a
 * URL under ServerWebApp.url(), compares the media type of the answer with the expected one after
 * cutting off any parameters, and returns the body decoded as UTF-8. The tests call it for the CSS
 * and JavaScript endpoints and for a bundle file. They expect 404 for a missing file in the
 * bundle, and an exception for a module path outside it.
 */
package com.galroto.ctf.jupiter;

import static org.junit.Assert.assertEquals;

import com.jalvinex.sf.server.ServerWebApp;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The CSS, JavaScript and bundle customizations of the running server, served from the example
 * customization of the settings folder (WEB-INF/conf/customizations/example).
 */
public class CustomizationsTest {

    /**
     * Public and static so other tests can reuse it. For a 404 answer, getInputStream throws
     * FileNotFoundException before any assertion runs.
     */
    public static String get(String path, String contentType) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerWebApp.url() + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // Everything from the first semicolon on is dropped, so "text/css;charset=UTF-8"
            // compares as "text/css".
            assertEquals(contentType, connection.getContentType().replaceFirst(";.*", ""));
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void servesCssJsAndBundleResources() throws Exception {
        assertEquals("/* example customization */\n#header { background-color: #2a4d69; }\n\n",
                get("/api/main/css-customization", "text/css"));
        String script = "/* example customization */\nwindow.customizationExample = true;\n";
        // The endpoint answers the script followed by one extra newline, while the raw bundle file
        // read below has none.
        assertEquals(script + "\n", get("/api/main/js-customization", "text/javascript"));
        assertEquals(script, get("/js/modules/customization-example/script.js", "application/octet-stream"));
    }

    @Test
    public void missingBundleResourceIsNotFound() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerWebApp.url()
                + "/js/modules/customization-example/missing.js").openConnection();
        assertEquals(HttpURLConnection.HTTP_NOT_FOUND, connection.getResponseCode());
    }

    /**
     * The content type passed is never compared, because getInputStream throws before the
     * assertion is reached.
     */
    @Test(expected = FileNotFoundException.class)
    public void otherModulePathsPassDownTheChain() throws Exception {
        get("/js/modules/example/script.js", null);
    }
}
