package com.jalvinex.sf.customization.tools;

import com.jalvinex.sf.axis.BootstrapServlet;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.ServletHost;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;

/**
 * Does the part of the product's page renderer (not in the tree) for customization templates: a
 * servlet that fills a Velocity context with the customization tools through ToolManager.addTools
 * and renders its template with it. The SOAP tools (API43, API44) load the 4.3 and 4.4 SOAP APIs,
 * which this build leaves out: addTools fails there, and the template gets the tools put before
 * them (DATE, NUMBER, ARRAY, PAGE_INFO, MESSAGE, LINK, GLOBAL). GLOBAL and MESSAGE read the server's
 * settings (system properties sf.runtimeConfDir and sf.versionDir).
 * <p>
 * Arguments: the template file and a query string; main serves the template on localhost, requests
 * it once and prints the status and the page.
 */
public class TemplateExample extends HttpServlet {
    private static final long serialVersionUID = 1L;

    private static final Logger smLogger = Logger.getLogger(TemplateExample.class);

    private final String mTemplate;

    private final VelocityEngine mEngine = new VelocityEngine();

    public TemplateExample(String template) {
        mTemplate = template;
        mEngine.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, "org.apache.velocity.runtime.log.Log4JLogChute");
        mEngine.setProperty("runtime.log.logsystem.log4j.logger", "velocity");
        mEngine.init();
    }

    /**
     * Runs the server's bootstrap first (as the server starts it before its pages): it maps each
     * application to its message bundle, which MESSAGE reads.
     */
    @Override
    public void init() throws ServletException {
        new BootstrapServlet().init(getServletConfig());
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        VelocityContext context = new VelocityContext();
        try {
            ToolManager.addTools(context, request, request.getRequestURI());
        } catch (SfSystemException e) {
            smLogger.warn("Tools after the SOAP tools left out: " + e.getMessage());
        }
        response.setContentType("text/html");
        mEngine.evaluate(context, response.getWriter(), "template", mTemplate);
    }

    public static void main(String[] args) throws Exception {
        String template = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        System.out.println(ServletHost.get(new TemplateExample(template), "/page?" + (args.length > 1 ? args[1] : "")));
    }
}
