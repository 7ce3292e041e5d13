package com.jalvinex.sf.client.apps.devtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galroto.ctf.base.profiler.PageRecord;
import com.galroto.ctf.base.profiler.ProfileObject;
import com.galroto.ctf.base.profiler.QueryProfile;
import com.galroto.ctf.base.sql.WrappedConnection;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.jalvinex.sf.common.util.DbConnection;
import com.jalvinex.sf.server.ServerWebApp;
import com.jalvinex.sf.server.container.ManagedDataSource;
import com.jalvinex.sf.server.jdbc.SfDriver;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.tools.schemerator.PostgresTestDatabase;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The developer tools' screens (/sf/devtools/do/...) in the running server, each opened with input
 * the test gives, as a browser of its own (with its own HTTP session) uses them.
 */
public class DevToolsTest {

    private final HttpClient mBrowser = browser();

    private static HttpClient browser() {
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    private static HttpResponse<String> send(HttpClient browser, String page, String... form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(ServerWebApp.url() + "/sf/devtools/do/" + page));
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                        .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
            }
            request.header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        }
        return browser.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * @return the page the screen answers (with the form's fields and values, if any, posted)
     */
    private String open(String page, String... form) throws Exception {
        HttpResponse<String> response = send(mBrowser, page, form);
        assertEquals(response.body(), 200, response.statusCode());
        return response.body();
    }

    private String login(HttpClient browser) throws Exception {
        return send(browser, "quickLogin?user=admin&password=admin").body();
    }

    @Test
    public void quickLoginLogsTheUserIn() throws Exception {
        assertTrue(login(mBrowser).contains("Logged in as admin"));
        assertEquals(500, send(mBrowser, "quickLogin?user=admin&password=wrong").statusCode());
    }

    @Test
    public void findsUsersAndIds() throws Exception {
        login(mBrowser);
        String users = open("findUsers", "match", "ADMIN", "sfsubmit", "Find");
        assertTrue(users.contains("<td>admin</td><td>Site Administrator</td>"));
        assertFalse(open("findUsers", "match", "nobody-like-this", "sfsubmit", "Find").contains("<td>admin</td>"));

        String ids = open("findIds?query=site+administrator&objectType=User&searchObject=true");
        assertTrue(ids, ids.contains("1 found"));
        assertTrue(ids.contains("<td>admin</td>"));
    }

    @Test
    public void listsAndKillsSessions() throws Exception {
        login(mBrowser);
        String before = open("listUserSessions");
        HttpClient other = browser();
        login(other);
        String after = open("listUserSessions");
        Matcher sessions = Pattern.compile("value=\"(admin:[^\"]+)\"").matcher(after);
        String otherSession = null;
        while (sessions.find()) {
            otherSession = before.contains(sessions.group(1)) ? otherSession : sessions.group(1);
        }
        assertTrue(after, otherSession != null);

        assertFalse(open("listUserSessions", "sfsubmit", otherSession).contains(otherSession));
    }

    @Test
    public void showsAndClearsTheCapturedEmails() throws Exception {
        TestSupportService testSupport = ServiceUtil.getTestSupportService();
        testSupport.setMailDebugMode(true);
        try {
            testSupport.clearMessageList();
            testSupport.sendEmail("Builder", "builder@localhost", "Bob", "bob@localhost", "Nightly build", "All green.");
        } finally {
            testSupport.setMailDebugMode(false);
        }
        String emails = open("listEmails");
        assertTrue(emails.contains("1 e-mails"));
        assertTrue(emails.contains("Subject: Nightly build"));
        assertTrue(open("listEmails", "sfsubmit", "clearEmailQueue").contains("0 e-mails"));
    }

    @Test
    public void runsExplainsAndShowsProfiledQueries() throws Exception {
        Logger profiler = Logger.getLogger("com.jalvinex.sf.common.profiler");
        try (PostgresTestDatabase database = new PostgresTestDatabase()) {
            ComboPooledDataSource dataSource = new ComboPooledDataSource();
            dataSource.setDriverClass(SfDriver.class.getName());
            dataSource.setForceUseNamedDriverClass(true);
            dataSource.setJdbcUrl(database.getUrl());
            dataSource.setUser(PostgresTestDatabase.USER);
            dataSource.setPassword(PostgresTestDatabase.PASSWORD);
            new org.eclipse.jetty.plus.jndi.Resource("SourceForgeDS", new ManagedDataSource(dataSource));
            database.execute("CREATE TABLE item (id INTEGER, title VARCHAR(40))",
                    "INSERT INTO item VALUES (1, 'one'), (2, 'two'), (3, 'three')");

            String run = open("runQuery", "query", "SELECT title FROM item WHERE id > 1", "sfsubmit", "Run");
            assertTrue(run.contains("2 rows"));
            String explain = open("runQuery", "query", "SELECT title FROM item", "sfsubmit", "Explain");
            assertTrue(explain.contains("Seq Scan on item"));

            profiler.setLevel(Level.FINE);
            try (WrappedConnection connection = DbConnection.getDbConnection();
                    PreparedStatement select = connection.prepareStatement("SELECT id FROM item WHERE title = ? AND id < ?")) {
                select.setString(1, "two");
                select.setInt(2, 3);
                select.executeQuery().close();
            } finally {
                profiler.setLevel(null);
            }
            for (PageRecord page : PageRecord.getPageActivityList()) {
                for (ProfileObject profile : page.getProfileObjects()) {
                    if (profile instanceof QueryProfile && ((QueryProfile) profile).getQuery().contains("title = ?")) {
                        String view = open("viewQuery?pageId=" + page.getId() + "&queryId=" + profile.getId());
                        assertTrue(view.contains("SELECT id FROM item WHERE title = &#39;two&#39; AND id &lt; 3"));
                        return;
                    }
                }
            }
            throw new AssertionError("The query was not profiled");
        }
    }

    @Test
    public void developerModeIsOnForALoggedInUser() throws Exception {
        assertEquals(302, send(mBrowser, "developerMode").statusCode());
        assertTrue(open("home").contains("Developer mode is off"));
        login(mBrowser);
        HttpResponse<String> mode = send(mBrowser, "developerMode");
        assertEquals("/sf", mode.headers().firstValue("Location").get().replaceAll("^http://[^/]+", ""));
        assertTrue(open("home").contains("Developer mode is on"));
    }

    @Test
    public void bootstrapsADemoProjectWithItsUsers() throws Exception {
        login(mBrowser);
        String name = "demo" + System.nanoTime();
        String page = open("bootstrap", "sfsubmit", "bootstrapUser", "makeuser", "on", "username", name,
                "password", "demo-pass", "login", "on", "makeproj", "on", "projpath", name, "addUsers", "on",
                "numUsers", "2", "userPref", name + "u");
        assertTrue(page, page.contains("Created user " + name + "."));
        assertTrue(page.contains("Logged in as " + name + "."));
        assertTrue(page.contains("Created project " + name + " (b)"));
        assertTrue(page.contains("Added " + name + "u2 to project projects." + name + "."));

        String members = open("findUsers", "projectPath", "projects." + name, "sfsubmit", "Find");
        for (String member : new String[] {name, name + "u1", name + "u2"}) {
            assertTrue(members.contains("<td>" + member + "</td>"));
        }
    }

    @Test
    public void bootstrapsTheContentOfTheProjectTheUrlNames() throws Exception {
        login(mBrowser);
        String name = "demo" + System.nanoTime();
        open("bootstrap", "sfsubmit", "bootstrapUser", "ignore", "on", "makeproj", "on", "projpath", name);
        String page = open("bootstrap/projects." + name, "sfsubmit", "bootstrap", "ignore", "on", "trackers", "on",
                "trackersNum", "2");
        assertTrue(page, page.contains("Created tracker 2."));
        assertTrue(open("massExodus", "sfsubmit", "leave").contains("Open a project to empty it."));
    }

    @Test
    public void listsAndRunsTheInAppTests() throws Exception {
        String list = open("listTests?testPackage=httpunit");
        assertTrue(list.contains("<a href=\"viewTestDetails?name=DeveloperHomeHttpTest\">"));
        assertEquals(200, send(mBrowser, "runTests", "selectedTests", "DeveloperHomeHttpTest", "testRunId", "1").statusCode());
        String ran = open("listTests");
        assertTrue(ran, ran.contains("DeveloperHomeHttpTest</a></td><td>0</td>"));
        assertTrue(open("getTestStatuses?summary=DeveloperHomeHttpTest").contains("Test Status: Success"));

        assertEquals(302, send(browser(), "clearTestLogs").statusCode());
        assertTrue(open("listTests").contains("DeveloperHomeHttpTest</a></td><td>4</td>"));
    }

    @Test
    public void refusesAnUnknownTest() throws Exception {
        assertEquals(200, send(mBrowser, "runTests", "selectedTests", "NoSuchHttpTest", "testRunId", "2").statusCode());
        assertTrue(open("listTests").contains("No such test: The specified test cannot be found: NoSuchHttpTest"));
    }
}
