/*
 * Drives the developer tools screens of a running server over HTTP, as a browser would. Each test
 * instance has its own HttpClient with a cookie store, so the session cookie set by quickLogin
 * goes with its later requests. send builds the URL under /sf/devtools/do/. It posts the name and
 * value pairs as a URL-encoded form when any are given, and sends a GET otherwise. open also
 * asserts status 200 and returns the page. Tests log in first where a screen needs it, then check
 * the HTML of the screens and, in some tests, the state behind them through the test support
 * service, SOAP stubs, a JNDI lookup or a raw socket.
 */
package com.jalvinex.sf.client.apps.devtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap50.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap50.webservices.cemain.IGalroToSoap;
import com.galroto.ce.soap50.webservices.cemain.WebServiceSessionManager;
import com.galroto.ce.soap50.webservices.scm.IScmAppSoap;
import com.galroto.ce.soap50.webservices.scm.RepositorySoapRow;
import com.galroto.ce.soap60.webservices.tracker.ArtifactSoapDO;
import com.galroto.ce.soap60.webservices.tracker.ITrackerAppSoap;
import com.galroto.ctf.base.profiler.PageRecord;
import com.galroto.ctf.base.profiler.ProfileObject;
import com.galroto.ctf.base.profiler.QueryProfile;
import com.galroto.ctf.base.sql.WrappedConnection;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.testsupport.service.TestSupportServiceRemote;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.util.DbConnection;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.ServerWebApp;
import com.jalvinex.sf.server.container.ManagedDataSource;
import com.jalvinex.sf.server.jdbc.SfDriver;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.tools.schemerator.PostgresTestDatabase;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

/**
 * The developer tools' screens (/sf/devtools/do/...) in the running server, each opened with input
 * the test gives, as a browser of its own (with its own HTTP session) uses them.
 */
public class DevToolsTest {

    /**
     * JUnit 4 builds a new instance for each test method, so every test starts with a fresh client
     * that holds no session cookie.
     */
    private final HttpClient mBrowser = browser();

    private static HttpClient browser() {
        // The CookieManager keeps the cookies the server sets, and that is what carries the HTTP
        // session from one request to the next.
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    /**
     * form holds names and values in turn, so its length must be even, or form[i + 1] throws
     * ArrayIndexOutOfBoundsException. Names go in as given and only values are URL-encoded:
     * ("match", "a b") becomes match=a+b.
     */
    private static HttpResponse<String> send(HttpClient browser, String page, String... form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(ServerWebApp.url() + "/sf/devtools/do/" + page));
        // With no pairs the builder keeps its default GET, and any query parameters must be
        // written into page itself, as login does.
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                // The separator is left out before the first pair only.
                body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                        .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
            }
            request.header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        }
        // The client keeps HttpClient's default policy of not following redirects, which is why
        // callers can see 302 statuses and Location headers.
        return browser.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * @return the page the screen answers (with the form's fields and values, if any, posted)
     */
    private String open(String page, String... form) throws Exception {
        HttpResponse<String> response = send(mBrowser, page, form);
        // The body is the assertion message, so a wrong status shows the page the server returned.
        assertEquals(response.body(), 200, response.statusCode());
        return response.body();
    }

    private String login(HttpClient browser) throws Exception {
        // The status is not checked here: the first test reads the body for the login message, and
        // the others ignore the result.
        return send(browser, "quickLogin?user=admin&password=admin").body();
    }

    @Test
    public void quickLoginLogsTheUserIn() throws Exception {
        assertTrue(login(mBrowser).contains("Logged in as admin"));
        // A wrong password must answer 500.
        assertEquals(500, send(mBrowser, "quickLogin?user=admin&password=wrong").statusCode());
    }

    @Test
    public void findsUsersAndIds() throws Exception {
        login(mBrowser);
        // The match is given in upper case while the listing shows admin, so the search must
        // ignore case.
        String users = open("findUsers", "match", "ADMIN", "sfsubmit", "Find");
        assertTrue(users.contains("<td>admin</td><td>Site Administrator</td>"));
        assertFalse(open("findUsers", "match", "nobody-like-this", "sfsubmit", "Find").contains("<td>admin</td>"));

        // The plus sign encodes a space in the query. Exactly one object, the admin user, is
        // expected.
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
        // The list is read again after the second browser has logged in, from the first browser's
        // own session.
        String after = open("listUserSessions");
        Matcher sessions = Pattern.compile("value=\"(admin:[^\"]+)\"").matcher(after);
        String otherSession = null;
        while (sessions.find()) {
            // An id found on the later page but not on the earlier one replaces the candidate, so
            // the last new admin session found is kept. That should be the session the second
            // browser opened.
            otherSession = before.contains(sessions.group(1)) ? otherSession : sessions.group(1);
        }
        assertTrue(after, otherSession != null);

        // Posting a session id as sfsubmit kills it, and the list that comes back must no longer
        // contain it.
        assertFalse(open("listUserSessions", "sfsubmit", otherSession).contains(otherSession));
        // a kill posted from a stale page, for a user with no session left
        open("listUserSessions", "sfsubmit", "nobody" + otherSession.substring(otherSession.indexOf(':')));
    }

    @Test
    public void showsAndClearsTheCapturedEmails() throws Exception {
        login(mBrowser);
        // Mail debug mode is on only around the send, and the finally block turns it off again
        // even if clearing or sending fails.
        TestSupportService testSupport = ServiceUtil.getTestSupportService();
        UserSessionKey key = HttpTestUtil.getSessionKey();
        testSupport.setMailDebugMode(true, key);
        try {
            // Clearing first makes the count checked below exactly 1, whatever earlier tests sent.
            testSupport.clearMessageList(key);
            testSupport.sendEmail("Builder", "builder@localhost", "Bob", "bob@localhost", "Nightly build", "All green.", key);
        } finally {
            testSupport.setMailDebugMode(false, key);
        }
        String emails = open("listEmails");
        assertTrue(emails.contains("1 e-mails"));
        assertTrue(emails.contains("Subject: Nightly build"));
        // Posting clearEmailQueue empties the list, and the same answer must already show 0.
        assertTrue(open("listEmails", "sfsubmit", "clearEmailQueue").contains("0 e-mails"));
    }

    @Test
    public void runsExplainsAndShowsProfiledQueries() throws Exception {
        // Its level is raised to FINE only around the prepared query below. Resetting it to null
        // makes it inherit its parent's level again.
        Logger profiler = Logger.getLogger("com.jalvinex.sf.common.profiler");
        // The test database is closed when the try block ends, including after the early return
        // from the search loop.
        try (PostgresTestDatabase database = new PostgresTestDatabase()) {
            ComboPooledDataSource dataSource = new ComboPooledDataSource();
            dataSource.setDriverClass(SfDriver.class.getName());
            // This makes c3p0 load SfDriver by name instead of asking DriverManager for a driver
            // that accepts the URL.
            dataSource.setForceUseNamedDriverClass(true);
            dataSource.setJdbcUrl(database.getUrl());
            dataSource.setUser(PostgresTestDatabase.USER);
            dataSource.setPassword(PostgresTestDatabase.PASSWORD);
            // The pool is bound as the JNDI resource SourceForgeDS before any query runs. The item
            // table exists only in this test database, so the screens can only find it through
            // this binding.
            new org.eclipse.jetty.plus.jndi.Resource("SourceForgeDS", new ManagedDataSource(dataSource));
            login(mBrowser);
            // Ids 1 to 3, so id > 1 selects two rows, which runQuery must report as "2 rows".
            database.execute("CREATE TABLE item (id INTEGER, title VARCHAR(40))",
                    "INSERT INTO item VALUES (1, 'one'), (2, 'two'), (3, 'three')");

            for (int i = 0; i < 20; i++) {
                String run = open("runQuery", "query", "SELECT title FROM item WHERE id > 1", "sfsubmit", "Run");
                assertTrue(run.contains("2 rows"));
            }
            // Explain shows the query plan. The table has no index, so Postgres plans a sequential
            // scan of item.
            String explain = open("runQuery", "query", "SELECT title FROM item", "sfsubmit", "Explain");
            assertTrue(explain.contains("Seq Scan on item"));

            profiler.setLevel(Level.FINE);
            // The query is prepared straight through DbConnection with title "two" and id 3, and
            // the profiler is expected to record it with those values.
            try (WrappedConnection connection = DbConnection.getDbConnection();
                    PreparedStatement select = connection.prepareStatement("SELECT id FROM item WHERE title = ? AND id < ?")) {
                select.setString(1, "two");
                select.setInt(2, 3);
                select.executeQuery().close();
            } finally {
                profiler.setLevel(null);
            }
            // Searches every profiled page for the query containing "title = ?". The first match
            // is viewed and the test returns; getting through all the loops without a match fails
            // the test.
            for (PageRecord page : PageRecord.getPageActivityList()) {
                for (ProfileObject profile : page.getProfileObjects()) {
                    if (profile instanceof QueryProfile && ((QueryProfile) profile).getQuery().contains("title = ?")) {
                        String view = open("viewQuery?pageId=" + page.getId() + "&queryId=" + profile.getId());
                        // The view puts the bound values in place of the markers and escapes the
                        // text for HTML, so the quotes show as &#39; and < shows as &lt;.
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
        // Before login, developerMode still redirects, but the mode stays off, as the home page
        // then shows.
        assertEquals(302, send(mBrowser, "developerMode").statusCode());
        assertTrue(open("home").contains("Developer mode is off"));
        login(mBrowser);
        HttpResponse<String> mode = send(mBrowser, "developerMode");
        // The scheme and host are stripped, so an absolute or a relative Location both compare as
        // the path /sf.
        assertEquals("/sf", mode.headers().firstValue("Location").get().replaceAll("^http://[^/]+", ""));
        assertTrue(open("home").contains("Developer mode is on"));
    }

    @Test
    public void bootstrapsADemoProjectWithItsUsers() throws Exception {
        login(mBrowser);
        // The nanoTime suffix keeps the user and project names apart from those made by earlier
        // runs against the same server.
        String name = "demo" + System.nanoTime();
        // Makes the user and logs in as it, makes the project, adds two users named with the
        // prefix name + "u" (name + "u1" and name + "u2", as checked below), and makes the
        // categories.
        String page = open("bootstrap", "sfsubmit", "bootstrapUser", "makeuser", "on", "username", name,
                "password", "demo-pass", "login", "on", "makeproj", "on", "projpath", name, "addUsers", "on",
                "numUsers", "2", "userPref", name + "u", "makeCategory", "on");
        assertTrue(page, page.contains("Created user " + name + "."));
        assertTrue(page.contains("Logged in as " + name + "."));
        assertTrue(page.contains("Created project " + name + " (b)"));
        assertTrue(page.contains("Added " + name + "u2 to project projects." + name + "."));
        assertTrue(page.contains("Created the categories and their projects."));
        // The project matched by "some perl" and the category Perl come from the server's category
        // step; this form does not name them.
        assertTrue(open("findIds?query=some+perl&objectType=Project&searchObject=true").contains("1 found"));
        assertTrue(open("findIds?query=perl&objectType=Category&searchObject=true").contains("<td>Perl</td>"));

        // Filtering users by the new project must list its creator and both added users.
        String members = open("findUsers", "projectPath", "projects." + name, "sfsubmit", "Find");
        for (String member : new String[] {name, name + "u1", name + "u2"}) {
            assertTrue(members.contains("<td>" + member + "</td>"));
        }
    }

    /** The id of the first object of the type the find ids screen finds by its title in the project. */
    private String findId(String objectType, String title, String name) throws Exception {
        // Takes the first id cell (lower-case letters, then digits) whose next cell starts with
        // this project's path, so objects with the same title in other projects are skipped. The
        // title goes into the query string unencoded, so it must not need URL encoding.
        Matcher id = Pattern.compile("<td>([a-z]+[0-9]+)</td><td>projects." + name + "/")
                .matcher(open("findIds?query=" + title + "&objectType=" + objectType + "&searchObject=true"));
        // objectType is the message, so a failure names the type that was not found.
        assertTrue(objectType, id.find());
        return id.group(1);
    }

    @Test
    public void bootstrapsTheContentOfTheProjectTheUrlNames() throws Exception {
        login(mBrowser);
        String name = "demo" + System.nanoTime();
        // The project must exist before the second post can fill it. That post names the project
        // in its path, bootstrap/projects.name.
        open("bootstrap", "sfsubmit", "bootstrapUser", "ignore", "on", "makeproj", "on", "projpath", name);
        // The prefix x begins the names of the created objects, such as task group x1 and forum x3
        // checked below. docReviewNum 2 gives the closed review 1 and the created review 2.
        String page = open("bootstrap/projects." + name, "sfsubmit", "bootstrap", "ignore", "on", "prefix", "x",
                "taskGroups", "on", "taskGroupsNum", "1", "tasks", "on", "tasksNum", "1", "discussions", "on",
                "scm", "on", "planning", "on", "planningNum", "1", "planningSubNum", "0", "trackers", "on",
                "trackersNum", "1", "realDropdownFields", "on", "numDropdown", "1", "artifacts", "on",
                "artifactsNum", "2", "attachmentsNum", "1", "assignToPlanningFolder", "on", "news", "on", "frs", "on",
                "frsPackageNum", "1", "docman", "on", "docmanNum", "1", "docmanSubNum", "0", "docs", "on",
                "docsNum", "1", "docReviewNum", "2");
        for (String made : new String[] {"Created task group x1.", "Created task 1 in", "Created forum x3",
            "Created topic x4", "Created repository bx5", "Created commit", "Created planning folder", "Created tracker x1.",
            "Created artifact 2 in", "Created news post", "Created file x3 in release x3.", "Created document folder",
            "Created document", "Closed review 1 of", "Created review 2 of"}) {
            assertTrue(made, page.contains(made));
        }
        // Any "Cannot" in the page fails the test, even for a step whose success line is not in
        // the list above.
        assertFalse(page, page.contains("Cannot"));

        IGalroToSoap galroTo = (IGalroToSoap) ClientSoapStubFactory.getSoapStub(IGalroToSoap.class, ServerWebApp.url());
        IScmAppSoap scm = (IScmAppSoap) ClientSoapStubFactory.getSoapStub(IScmAppSoap.class, ServerWebApp.url());
        // The SOAP checks log in again as admin and pass the returned session string to each call.
        String session = galroTo.login("admin", "admin");
        RepositorySoapRow[] repositories = scm.getRepositoryList(session,
                galroTo.getProjectByPath(session, "projects." + name).getId()).getDataRows();
        // Five repositories are expected, and the first of them must hold 39 commits.
        assertEquals(5, repositories.length);
        assertEquals(39, scm.getCommitList(session, repositories[0].getId(), null).getDataRows().length);
        assertEquals(2, galroTo.getVersionInformationList(session, findId("Tracker", "tracker", name)).getDataRows().length);
        String artifact = findId("Artifact", "artifact", name);
        // The soap60 stub factory is a different class with the same simple name as the imported
        // soap50 one, hence the full name.
        ArtifactSoapDO artifactData = ((ITrackerAppSoap) com.galroto.ce.soap60.webservices.ClientSoapStubFactory
                .getSoapStub(ITrackerAppSoap.class, ServerWebApp.url())).getArtifactData(session, artifact);
        // The dropdown fields asked for must give the artifact a flex field named Dropdown_req_0.
        assertTrue(Arrays.asList(artifactData.getFlexFields().getNames()).contains("Dropdown_req_0"));
        assertEquals(1, galroTo.listAttachments(session, artifact).getDataRows().length);
        assertEquals(1, galroTo.getAssociationList(session, artifact).getDataRows().length);
        assertEquals(4, galroTo.getVersionInformationList(session, findId("Forum", "forum", name)).getDataRows().length);
    }

    @Test
    public void massExodusAsksEveryMemberToLeave() throws Exception {
        login(mBrowser);
        String name = "demo" + System.nanoTime();
        open("bootstrap", "sfsubmit", "bootstrapUser", "ignore", "on", "makeproj", "on", "projpath", name);
        // With no project path in the URL, the screen only asks for one to be opened.
        assertTrue(open("massExodus", "sfsubmit", "leave").contains("Open a project to empty it."));
        assertTrue(open("massExodus/projects." + name, "sfsubmit", "leave").contains("admin asks to leave the project."));
        // A second post for the same project must report the earlier request instead of making
        // another.
        assertTrue(open("massExodus/projects." + name, "sfsubmit", "leave").contains("admin has already asked to leave"));
    }

    @Test
    public void sendsTheDigestsAndTellsThatTheSearchQueueIsEmpty() throws Exception {
        login(mBrowser);
        // sendDigests answers a redirect, and its message must show on this browser's next page.
        assertEquals(302, send(mBrowser, "sendDigests").statusCode());
        assertTrue(open("home").contains("The digest messages were sent."));
        URI url = URI.create(ServerWebApp.url());
        // A raw socket reads the first status line exactly as the server sends it, and only that
        // line is read.
        try (Socket socket = new Socket(url.getHost(), url.getPort())) {
            // A minimal HTTP/1.1 request: the request line, a Host header and the empty line that
            // ends the headers. It carries no cookie, so it is sent without the login session.
            socket.getOutputStream().write(("GET /sf/devtools/do/searchFinished HTTP/1.1\r\nHost: localhost\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            assertEquals("HTTP/1.1 100 Continue", new BufferedReader(new InputStreamReader(socket.getInputStream(),
                    StandardCharsets.US_ASCII)).readLine());
        }
    }

    @Test
    public void testSupportActsOnABootstrappedProject() throws Exception {
        login(mBrowser);
        String name = "demo" + System.nanoTime();
        open("bootstrap", "sfsubmit", "bootstrapUser", "makeuser", "on", "username", name, "password", "demo-pass",
                "makeproj", "on", "projpath", name);
        TestSupportService testSupport = ServiceUtil.getTestSupportService();
        Hashtable<String, String> naming = new Hashtable<String, String>();
        naming.put(Context.URL_PKG_PREFIXES, "org.jboss.ejb.client.naming");
        // The lookup through the JBoss EJB client naming prefix must return the very instance that
        // ServiceUtil gives.
        assertSame(testSupport, new InitialContext(naming).lookup("java:global/teamforge/test-support/"
                + "TestSupportServiceImpl!" + TestSupportServiceRemote.class.getName()));
        UserSessionKey key = HttpTestUtil.getSessionKey();
        // These three calls run with admin's session key.
        testSupport.makeProjectMostActive(new ProjectPath("projects." + name), key);
        testSupport.clearPendingScmRequestApproval(key);
        testSupport.deleteScmRequests(key);
        // as the bootstrapped user, no site administrator
        testSupport.resetSiteModeToALM(WebServiceSessionManager.getSessionKey(((IGalroToSoap) ClientSoapStubFactory
                .getSoapStub(IGalroToSoap.class, ServerWebApp.url())).login(name, "demo-pass")));
        // The user is deleted with admin's key, and findUsers with status Removed must still list
        // it.
        testSupport.deleteUser(name, key);
        assertTrue(open("findUsers", "match", name, "status", "Removed", "sfsubmit", "Find").contains("<td>" + name + "</td>"));
    }

    @Test
    public void aTooShortPasswordLeavesTheSiteSettings() throws Exception {
        login(mBrowser);
        ConfigurationDO config = SfConfiguration.getConfiguration();
        // The current setting is saved so the finally block can put it back.
        boolean approve = config.getApproveNewUserAccounts();
        // Set to true first, so that a screen that changed it would show false afterwards.
        config.setApproveNewUserAccounts(true);
        ServiceUtil.getTestSupportService().setConfiguration(config, HttpTestUtil.getSessionKey());
        try {
            // The password abc is posted with no other step asked for, and the setting must still
            // read true afterwards.
            open("bootstrap", "sfsubmit", "bootstrapUser", "makeuser", "on", "username", "shorty", "password", "abc");
            assertTrue(SfConfiguration.getConfiguration().getApproveNewUserAccounts());
        } finally {
            config.setApproveNewUserAccounts(approve);
            ServiceUtil.getTestSupportService().setConfiguration(config, HttpTestUtil.getSessionKey());
        }
    }

    @Test
    public void listsAndRunsTheInAppTests() throws Exception {
        // No login is made before the test screens are used.
        String list = open("listTests?testPackage=httpunit");
        assertTrue(list.contains("<a href=\"viewTestDetails?name=DeveloperHomeHttpTest\">"));
        // runTests answers 200 itself rather than a redirect; testRunId tags this run.
        assertEquals(200, send(mBrowser, "runTests", "selectedTests", "DeveloperHomeHttpTest", "testRunId", "1").statusCode());
        String ran = open("listTests");
        // After the run, the cell after the test name must show 0; after clearTestLogs the same
        // cell must show 4.
        assertTrue(ran, ran.contains("DeveloperHomeHttpTest</a></td><td>0</td>"));
        assertTrue(open("getTestStatuses?summary=DeveloperHomeHttpTest").contains("Test Status: Success"));

        // clearTestLogs is sent from a new browser with no login, and it still answers a redirect.
        assertEquals(302, send(browser(), "clearTestLogs").statusCode());
        assertTrue(open("listTests").contains("DeveloperHomeHttpTest</a></td><td>4</td>"));
    }

    @Test
    public void refusesAnUnknownTest() throws Exception {
        // An unknown test name still answers 200, and the error is shown on the list page.
        assertEquals(200, send(mBrowser, "runTests", "selectedTests", "NoSuchHttpTest", "testRunId", "2").statusCode());
        assertTrue(open("listTests").contains("No such test: The specified test cannot be found: NoSuchHttpTest"));
    }
}
