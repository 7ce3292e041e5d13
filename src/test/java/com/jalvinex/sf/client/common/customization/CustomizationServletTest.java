/*
 * Checks the /sfcustom/ paths of the running server: a known key answers its HTML resource,
 * checked by media type through CustomizationsTest.get.
 */
package com.jalvinex.sf.client.common.customization;

import static org.junit.Assert.assertEquals;

import com.galroto.ctf.jupiter.CustomizationsTest;
import com.jalvinex.sf.server.ServerWebApp;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

/**
 * The running server serves the resources that the bundle sfcustom/customization.properties names.
 */
public class CustomizationServletTest {

    @Test
    public void servesResourceByKey() throws Exception {
        assertEquals("<div id=\"customHeader\"></div>\n", CustomizationsTest.get("/sfcustom/header", "text/html"));
    }

    @Test
    public void refusesUnknownKey() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerWebApp.url() + "/sfcustom/footer").openConnection();
        // A key with no resource is a server error here, not a 404.
        assertEquals(HttpURLConnection.HTTP_INTERNAL_ERROR, connection.getResponseCode());
    }
}
