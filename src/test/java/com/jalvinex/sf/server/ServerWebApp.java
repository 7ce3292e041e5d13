package com.jalvinex.sf.server;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the server web application (src/main/webapp, classes from the test class path) in an
 * embedded Jetty on localhost, once per test JVM. The port is the system property sf.test.port,
 * or a free one.
 */
public final class ServerWebApp {
    private static final String CLASSES = "/WEB-INF/classes/";

    private static String smUrl;

    private ServerWebApp() {
    }

    /**
     * The base URL of the running server, such as http://localhost:8081; starts it on the first call.
     */
    public static synchronized String url() throws Exception {
        if (smUrl == null) {
            // the JSP views' expressions: the EL of Jetty's JSP support, not the first API on the class path
            System.setProperty("javax.el.ExpressionFactory", "org.apache.el.ExpressionFactoryImpl");
            Server server = new Server(new InetSocketAddress("localhost", Integer.getInteger("sf.test.port", 0)));
            File testClasses = new File(ServerWebApp.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            WebAppContext webApp = new WebAppContext("src/main/webapp", "/") {
                @Override
                public Resource getResource(String path) throws MalformedURLException {
                    // the test classes stand as WEB-INF/classes (where the in-app test runner looks for tests)
                    return path.startsWith(CLASSES)
                            ? Resource.newResource(new File(testClasses, path.substring(CLASSES.length())))
                            : super.getResource(path);
                }
            };
            // the JSP views: the annotation configuration starts Jetty's JSP support (JettyJasperInitializer)
            webApp.setConfigurationClasses(new String[] {"org.eclipse.jetty.webapp.WebInfConfiguration",
                "org.eclipse.jetty.webapp.WebXmlConfiguration", "org.eclipse.jetty.webapp.MetaInfConfiguration",
                "org.eclipse.jetty.webapp.FragmentConfiguration", "org.eclipse.jetty.annotations.AnnotationConfiguration",
                "org.eclipse.jetty.webapp.JettyWebXmlConfiguration"});
            webApp.setParentLoaderPriority(true);
            webApp.setThrowUnavailableOnStartupException(true);
            server.setHandler(webApp);
            server.setStopAtShutdown(true);
            server.start();
            smUrl = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        return smUrl;
    }
}
