package com.galroto.ctf.security.servlet.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvinex.sf.server.ServletHost;

import org.junit.Test;

/**
 * A request whose parameter bears a script, plain or encoded, gets 400; a plain one passes.
 */
public class XSSRequestUtilTest {

    @Test
    public void scriptBearingParameterGetsBadRequest() throws Exception {
        String refused = ServletHost.get(new XssCheckExample(), "/check?comment=%3Cscript%3Ealert(1)%3C%2Fscript%3E");
        assertTrue(refused, refused.startsWith("400\n"));
        // values are canonicalized first: an HTML-encoded script is one too
        assertTrue(ServletHost.get(new XssCheckExample(), "/check?comment=%26lt%3Bscript%26gt%3B").startsWith("400\n"));
        assertEquals("200\naccepted: [comment]", ServletHost.get(new XssCheckExample(), "/check?comment=fine"));
    }
}
