package com.jalvinex.sf.server;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the server web application (src/main/webapp, classes from the test class path) in an
 * embedded Jetty on localhost, once per test JVM. The port is the system property sf.test.port,
 * or a free one.
 */
public final class ServerWebApp {
    private static String smUrl;

    private ServerWebApp() {
    }

    /**
     * The base URL of the running server, such as http://localhost:8081; starts it on the first call.
     */
    public static synchronized String url() throws Exception {
        if (smUrl == null) {
            Server server = new Server(new InetSocketAddress("localhost", Integer.getInteger("sf.test.port", 0)));
            WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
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
