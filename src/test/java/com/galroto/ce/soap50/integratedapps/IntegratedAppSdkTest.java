/*
 * Starts the sample web application in an embedded Jetty next to the running server, creates and
 * links an application into a fresh project through IntegratedAppExample, then drives the sample
 * over plain HTTP. The sample's filter sends its SOAP calls through a local recording proxy, which
 * forwards each one to the server and appends its status and request to a thread-safe list that
 * the test polls. The helpers build GET connections without redirects, read a 200 body, and pick
 * one cookie out of the Set-Cookie headers. Order matters: the sample's cookie comes from the
 * first page response, and later requests send it back.
 */
package com.galroto.ce.soap50.integratedapps;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap50.integratedapps.util.RecentAccessManager;
import com.galroto.ce.soap50.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap50.webservices.cemain.IGalroToSoap;
import com.jalvinex.sf.server.ServerWebApp;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * The sample integrated application (src/main/sample-webapp) next to the server web application:
 * opened by the server with a one-time token, it shows the project's button bar, keeps its session
 * through its cookie, and reports reads and writes to the server's updateRecentAccess.
 */
public class IntegratedAppSdkTest {

    /** GET with the cookies given (name=value; ...), redirects not followed. */
    private static HttpURLConnection get(String url, String cookies) throws Exception {
        // Redirects are not followed, so callers can assert the 302 themselves and read its
        // Location.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        // With null, no Cookie header is sent at all.
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        return connection;
    }

    private static String body(HttpURLConnection connection) throws Exception {
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), UTF_8);
    }

    /** The cookie of that name the response sets, as name=value. */
    private static String cookie(HttpURLConnection connection, String name) throws Exception {
        connection.getResponseCode();
        // Only the first cookie parsed from each header is checked, and the first header whose
        // cookie has the wanted name wins.
        for (String header : connection.getHeaderFields().get("Set-Cookie")) {
            HttpCookie cookie = HttpCookie.parse(header).get(0);
            if (cookie.getName().equals(name)) {
                return name + "=" + cookie.getValue();
            }
        }
        throw new AssertionError("no cookie " + name);
    }

    /**
     * Passes SOAP calls on to the server and records each as "<status> <request>".
     */
    private static HttpServer recordingProxy(String server, List<String> calls) throws Exception {
        // Port 0 lets the system pick a free port; the test later reads it from getAddress to
        // write the filter's settings.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] request = exchange.getRequestBody().readAllBytes();
            // Every request is forwarded as a POST to the same path on the server, with only
            // Content-Type and SOAPAction copied across.
            HttpURLConnection forward = (HttpURLConnection) new URL(server + exchange.getRequestURI()).openConnection();
            forward.setRequestMethod("POST");
            forward.setDoOutput(true);
            forward.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            forward.setRequestProperty("SOAPAction", exchange.getRequestHeaders().getFirst("SOAPAction"));
            forward.getOutputStream().write(request);
            int status = forward.getResponseCode();
            // For statuses of 400 and up the body is on the error stream, and reading
            // getInputStream there would throw.
            byte[] response = (status < 400 ? forward.getInputStream() : forward.getErrorStream()).readAllBytes();
            // Recorded only after the server has answered, so each entry starts with the server's
            // status, for example "200 " followed by the SOAP envelope.
            calls.add(status + " " + new String(request, UTF_8));
            exchange.getResponseHeaders().set("Content-Type", forward.getContentType());
            exchange.sendResponseHeaders(status, response.length);
            exchange.getResponseBody().write(response);
            exchange.close();
        });
        proxy.start();
        return proxy;
    }

    private static void awaitCalls(List<String> calls, int count) throws InterruptedException {
        // Polls every 100 ms at most 150 times, so for about 15 seconds, and stops early once
        // count entries exist.
        for (int i = 0; i < 150 && calls.size() < count; i++) {
            Thread.sleep(100);
        }
        // Exact equality, so any extra call beyond count also fails the test.
        assertEquals(count, calls.size());
    }

    @Test
    public void serverOpensTheSampleApplication() throws Exception {
        String server = ServerWebApp.url();
        Server jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("localhost");
        // The connector is opened before Jetty starts, so its port is already known for the sample
        // URL and the settings below.
        connector.open();
        jetty.addConnector(connector);
        String sample = "http://localhost:" + connector.getLocalPort() + "/";

        // an application created and linked into a project over soap50
        String suffix = Long.toString(System.nanoTime() % 100000);
        String session = ((IGalroToSoap) ClientSoapStubFactory.getSoapStub(IGalroToSoap.class, server)).login("admin",
                "admin");
        // ids[0] is the plug id and ids[1] the link id; with suffix 12345 the project is ia12345
        // and the application sample12345.
        String[] ids = IntegratedAppExample.createAndLink(server, session, "ia" + suffix, "sample" + suffix, sample);
        String plugId = ids[0];
        String linkId = ids[1];

        // the sample application's web.xml, its settings pointed at this server (the filter's at the recorder)
        List<String> calls = new CopyOnWriteArrayList<String>();
        HttpServer recorder = recordingProxy(server, calls);
        // This override descriptor is applied over the sample's own web.xml and sets only the init
        // params listed.
        File settings = File.createTempFile("sample-web", ".xml");
        settings.deleteOnExit();
        // The filter's ctfbaseurl points at the recorder, so only its calls are recorded; the
        // servlet's ctfbaseurl points straight at the server.
        Files.write(settings.toPath(), ("<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\">"
                + "<filter><filter-name>RecentAccessFilter</filter-name><init-param><param-name>ctfbaseurl</param-name>"
                + "<param-value>http://localhost:" + recorder.getAddress().getPort() + "/</param-value></init-param></filter>"
                + "<servlet><servlet-name>SampleIAController</servlet-name><init-param><param-name>ctfbaseurl"
                + "</param-name><param-value>" + server + "/</param-value></init-param><init-param><param-name>"
                + "iabaseurl</param-name><param-value>" + sample + "</param-value></init-param></servlet></web-app>")
                .getBytes(UTF_8));
        WebAppContext webApp = new WebAppContext("src/main/sample-webapp", "/");
        webApp.setOverrideDescriptor(settings.getPath());
        // The web app loads classes from the test's class path first, so the RecentAccessManager
        // used below is the one the sample's classes also see.
        webApp.setParentLoaderPriority(true);
        // A failure in the sample's startup then throws from jetty.start.
        webApp.setThrowUnavailableOnStartupException(true);
        // Annotation scanning is added before JettyWebXmlConfiguration so that the sample's
        // annotated classes are picked up.
        Configuration.ClassList.setServerDefault(jetty).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
                "org.eclipse.jetty.annotations.AnnotationConfiguration");
        jetty.setHandler(webApp);
        jetty.start();
        try {
            // the user logs in to the server, which opens the application with a one-time token
            String serverCookie = cookie(get(server + "/sf/devtools/do/quickLogin?user=admin&password=admin", null),
                    "JSESSIONID");
            HttpURLConnection open = get(server + "/sf/pluggable/do/viewPluggableComponent/ia" + suffix + "/" + plugId,
                    serverCookie);
            assertEquals(302, open.getResponseCode());
            // Requested with no cookie, so the sample must accept the token in the redirect URL on
            // its own.
            HttpURLConnection first = get(open.getHeaderField("Location"), null);
            String page = body(first);
            // The selected button of the bar must carry the application's own name.
            assertTrue(page, page.contains("<td class=\"Button Selected\"") && page.contains(">sample" + suffix + "</td>"));
            assertTrue(page, page.contains("User: admin"));

            // the next requests: the session of the application's cookie; a read and a write of object 7
            String appCookie = cookie(first, "IntApp_" + linkId);
            String object = sample + "?linkId=" + linkId + "&objectId=7&title=Seventh_object";
            assertTrue(body(get(object, appCookie)).contains("Read object"));
            assertTrue(body(get(object + "&action=Edit", appCookie)).contains("Changed object"));
            // The title Seventh_object shows up in the reported id as "Seventh object", with a
            // space.
            String id = "glpl_" + linkId + "_SAMPLE" + suffix + "_7_Seventh object";
            // The read and the write each produce exactly one recorded call.
            awaitCalls(calls, 2);
            // the manager's worker goes on after a batch of three and one of one
            RecentAccessManager manager = RecentAccessManager.getInstance(null);
            // A batch of three ids becomes three calls, which takes the count from 2 to 5; each
            // later single id adds one more.
            manager.enqueue("user", new String[] {id, id, id});
            awaitCalls(calls, 5);
            manager.enqueue("user", new String[] {id});
            awaitCalls(calls, 6);
            manager.enqueue("user", new String[] {id});
            awaitCalls(calls, 7);
            // Every recorded call must have succeeded with 200, named updateRecentAccess and
            // carried this id.
            for (String call : calls) {
                assertTrue(call, call.startsWith("200 ") && call.contains("updateRecentAccess") && call.contains(id));
            }

            // a cookie with a session the server does not know leads back to the server
            HttpURLConnection foreign = get(sample + "?linkId=" + linkId,
                    "IntApp_" + linkId + "=soap0&node0&" + sample + "&ia" + suffix + "&true");
            // The session in this cookie was never issued by the server, so the sample redirects
            // to a Location on the server.
            assertEquals(302, foreign.getResponseCode());
            assertTrue(foreign.getHeaderField("Location").startsWith(server));
        } finally {
            // Stopped in finally, so both ports are released even when an assertion fails.
            jetty.stop();
            // A delay of 0 stops the proxy without waiting for open exchanges.
            recorder.stop(0);
        }
    }
}
