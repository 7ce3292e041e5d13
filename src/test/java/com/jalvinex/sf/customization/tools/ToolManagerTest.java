package com.jalvinex.sf.customization.tools;

import static org.junit.Assert.assertEquals;

import com.jalvinex.sf.server.ServletHost;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * A customization template rendered with the tools that ToolManager puts in its context (MESSAGE and
 * GLOBAL's date pattern from the shipped message bundles).
 */
public class ToolManagerTest {

    @Test
    public void rendersTemplateWithTools() throws Exception {
        String template = new String(getClass().getResourceAsStream("/customization/page.vm").readAllBytes(),
                StandardCharsets.UTF_8);
        assertEquals("200\n<h1>Release notes</h1>\n"
                + "<p>/page: logged in false, 2 words</p>\n"
                + "<p>Owner: <a href=\"/global/do/viewUser/jdoe\">Jane &lt;Doe&gt;</a></p>\n"
                + "<img src=\"/sf-images/logo.gif\"/>\n"
                + "<p>Created user jdoe. Dates as MM/dd/yyyy</p>\n",
                ServletHost.get(new TemplateExample(template), "/page?title=Release+notes"));
    }
}
