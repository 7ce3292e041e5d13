/*
 * Starts the ETL web application once for the whole class in an embedded Jetty bound to localhost,
 * backed by a new PostgreSQL database loaded with the reports schema, and drops that database
 * afterwards. start writes the settings copy and sets the system properties before the server
 * starts, so they are in place when the webapp comes up. The tests then check job rows in the
 * database, the scheduler's job status, the /health endpoint, the SOAP service and job triggers.
 * All tests share the one server, database and runtime folder, so rows written by one test are
 * visible to the others. count, update and waitFor each open their own JDBC connection per call.
 */
package com.jalvinex.sf.etl;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalvinex.sf.etl.scheduler.core.SchedulerManager;
import com.jalvinex.sf.etl.scheduler.exception.ETLRunException;
import com.jalvinex.sf.etl.scheduler.job.AbstractJob;
import com.jalvinex.sf.etl.service.mail.EtlSupport;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.regex.Matcher;

import org.apache.axis.AxisFault;
import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.Mockito;
import org.quartz.JobBuilder;
import org.quartz.JobExecutionContext;
import org.quartz.TriggerBuilder;

/**
 * The ETL server web application (src/main/etl-webapp) in an embedded Jetty on localhost, with a
 * PostgreSQL reports database of its own: its start, health check, SOAP service and SIMBEL reload.
 * Its settings are a copy of the shipped etl.properties at $ETL_PROPERTIES_PATH (set by Surefire)
 * whose runtime folder is the copy's.
 */
public class EtlServerTest {
    /**
     * Served at the root context; it also holds the shipped etl.properties and the kettle folder
     * used in start.
     */
    private static final String WEBAPP = "src/main/etl-webapp";
    /**
     * Passed as the first argument of each SOAP call; the tests expect the server to accept it and
     * to refuse "wrong".
     */
    private static final String SECRET = "etl-shared-secret";
    /**
     * Has no database name: "postgres" is appended for create and drop, DB for everything else.
     * The pg.host and pg.port system properties override localhost:5432.
     */
    private static final String SERVER = "jdbc:postgresql://" + System.getProperty("pg.host", "localhost") + ":"
            + System.getProperty("pg.port", "5432") + "/";
    private static final String USER = System.getProperty("pg.user", "sf");
    private static final String PASSWORD = System.getProperty("pg.password", "sf");
    /**
     * Made unique per run by the millisecond clock, so a database left over from an earlier run is
     * never reused.
     */
    private static final String DB = "etl_test_" + System.currentTimeMillis();
    /**
     * Grandparent of the settings file; settings at /x/rt/conf/etl.properties give /x/rt. The
     * offline marker in healthCheck lives under its conf folder.
     */
    private static File smRuntime;
    private static Server smServer;
    private static String smUrl;

    @BeforeClass
    public static void start() throws Exception {
        // The test database does not exist yet, so CREATE DATABASE runs over a connection to
        // postgres. DB holds only lowercase letters, digits and underscores, so it is valid
        // unquoted.
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", USER, PASSWORD)) {
            c.createStatement().execute("CREATE DATABASE " + DB);
        }
        try (Connection c = DriverManager.getConnection(SERVER + DB, USER, PASSWORD)) {
            c.createStatement().execute(read("src/main/resources/META-INF/sql/postgresql/etl-reports-schema.sql"));
        }
        // ETL_PROPERTIES_PATH must be set; without it getenv returns null and new File(null)
        // throws NullPointerException.
        File settings = new File(System.getenv("ETL_PROPERTIES_PATH"));
        smRuntime = settings.getParentFile().getParentFile();
        settings.getParentFile().mkdirs();
        // (?m) makes ^ and $ match at line ends, so only the app.runtime line is replaced.
        // quoteReplacement stops backslashes or $ in the absolute path from being read as group
        // references. If the file has no app.runtime line, the copy is written unchanged.
        Files.write(settings.toPath(), read(WEBAPP + "/WEB-INF/conf/etl.properties").replaceFirst("(?m)^app\\.runtime=.*$",
                Matcher.quoteReplacement("app.runtime=" + smRuntime.getAbsolutePath())).getBytes(UTF_8));
        System.setProperty("KETTLE_HOME", new File(WEBAPP, "WEB-INF/kettle").getAbsolutePath());
        // Both database properties name the one test database, so every table the tests query
        // lives in it.
        System.setProperty("etl.reports.db", DB);
        System.setProperty("etl.ctf.db", DB);

        // Port from etl.test.port, default 8181, bound to localhost only.
        int port = Integer.getInteger("etl.test.port", 8181);
        smServer = new Server(new InetSocketAddress("localhost", port));
        WebAppContext webApp = new WebAppContext(WEBAPP, "/");
        webApp.setConfigurations(new Configuration[] { new WebInfConfiguration(), new WebXmlConfiguration(),
            new EnvConfiguration(), new PlusConfiguration(), new JettyWebXmlConfiguration() });
        // Classes on the test class path win over WEB-INF/lib, which lets the tests call
        // SchedulerManager.getInstance() and see the webapp's jobs.
        webApp.setParentLoaderPriority(true);
        // A failed webapp start makes smServer.start() throw, failing the class at once instead of
        // serving an unavailable context.
        webApp.setThrowUnavailableOnStartupException(true);
        smServer.setHandler(webApp);
        smServer.start();
        smUrl = "http://localhost:" + port;
    }

    @AfterClass
    public static void stop() throws Exception {
        // smServer is null when start failed before creating it.
        if (smServer != null) {
            smServer.stop();
        }
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", USER, PASSWORD)) {
            // IF EXISTS covers a failed create. FORCE ends connections still open to the database,
            // which would otherwise block the drop.
            c.createStatement().execute("DROP DATABASE IF EXISTS " + DB + " WITH (FORCE)");
        }
    }

    /** start: the start-up job has run, the incremental one is scheduled. */
    @Test
    public void startRunsStartUpJobsAndSchedulesIncrementalOnes() throws Exception {
        // Exactly one start-up row: the start-up job ran once, when the server started.
        assertEquals(1, count("SELECT count(*) FROM etl_job WHERE job_type = ?", "start-up"));
        String[] status = SchedulerManager.getInstance().getStatusOfJobs(null);
        assertTrue(Arrays.toString(status),
                Arrays.stream(status).anyMatch(s -> s.startsWith("[ProjectIncrementalJob] - Scheduled to run at ")));
    }

    /** health: healthy verbose JSON, thorough with both data sources; 503 while the marker exists. */
    @Test
    public void healthCheck() throws Exception {
        HttpURLConnection healthy = (HttpURLConnection) new URL(smUrl + "/health?verbose=true&thorough=true").openConnection();
        assertEquals(200, healthy.getResponseCode());
        String json = read(healthy.getInputStream());
        // Passes as long as no component reports healthy false, and both data sources appear.
        assertTrue(json, json.contains("\"_type\":\"health-report\"") && json.contains("\"reportsDatabase\"")
                && json.contains("\"operationalDatabase\"") && !json.contains("\"healthy\":false"));

        File marker = new File(smRuntime, "conf/app.offline");
        // createNewFile returns false if the marker already exists, so a leftover marker fails the
        // test here.
        assertTrue(marker.createNewFile());
        try {
            HttpURLConnection offline = (HttpURLConnection) new URL(smUrl + "/health").openConnection();
            assertEquals(503, offline.getResponseCode());
            // For a 503 status HttpURLConnection.getInputStream throws, so the body comes from
            // getErrorStream.
            assertEquals("ERROR", read(offline.getErrorStream()));
        } finally {
            // Deleted in finally so the other tests see a healthy server.
            marker.delete();
        }
    }

    /** SOAP: the status of one job group, a triggered job runs, a wrong shared secret is refused. */
    @Test
    public void soapStatusTriggerAndSharedSecret() throws Exception {
        // Filtering on the INCREMENTAL group leaves exactly one job.
        Object[] status = (Object[]) soap("getStatusOfJobs", SECRET, "INCREMENTAL");
        assertEquals(1, status.length);
        assertTrue((String) status[0], ((String) status[0]).startsWith("[ProjectIncrementalJob] - Scheduled to run at "));

        assertEquals("ProjectHistoricalJob manually triggered. Run etl-client.py script to check the job status.",
                soap("triggerJob", SECRET, "ProjectHistoricalJob"));
        // triggerJob returns its message right away, so waitFor polls until the historical row
        // exists.
        waitFor(1, "SELECT count(*) FROM etl_job WHERE job_type = ?", "historical");

        try {
            soap("getEtlServerStatus", "wrong");
            fail();
        } catch (AxisFault e) {
            assertTrue(e.getFaultString(), e.getFaultString().startsWith("ETL SOAP Unauthorized Access"));
        }
    }

    /** SIMBEL reload: each failed project's data is deleted and reloaded, and its row marked done. */
    @Test
    public void simbelReloadProcessesFailedRowsAndMarksThemDone() throws Exception {
        // An old row for proj1001, which the reload is expected to delete.
        update("INSERT INTO etl_job (job_type, project_id, date_run) VALUES (?, ?, now())", "old", "proj1001");
        for (int key = 1; key <= 2; key++) {
            // Key 1 gives proj1001 and key 2 gives proj1002. Both start at -1 in the last column,
            // which the assertions below read as status and expect to become 0.
            update("INSERT INTO simbel_project_data VALUES (?, now(), ?, ?, -1)", key, "proj100" + key, "full");
        }
        // Triggered through the scheduler singleton rather than over SOAP.
        SchedulerManager.getInstance().triggerJob("SimbelImportJob", "SIMBEL");
        waitFor(1, "SELECT count(*) FROM etl_job WHERE job_type = ?", "simbel");

        assertEquals(2, count("SELECT count(*) FROM simbel_project_data WHERE status = ?", 0));
        assertEquals(0, count("SELECT count(*) FROM etl_job WHERE job_type = ?", "old"));
        // Each reloaded project gets incremental rows; counting distinct projects gives 2.
        assertEquals(2, count("SELECT count(DISTINCT project_id) FROM etl_job WHERE job_type = ?", "incremental"));
    }

    /** A run fired by a manual trigger (Quartz names those "MT_...") shows as a manual run. */
    @Test
    public void manualRunShowsManualStatus() throws Exception {
        // One-element array because the anonymous class can only capture effectively final locals,
        // but it must still pass out the status.
        String[] seen = new String[1];
        AbstractJob job = new AbstractJob() {
            protected void preExecute() {
            }

            protected void runTask() throws ETLRunException {
                try {
                    // Read inside runTask, while the job counts as running.
                    seen[0] = SchedulerManager.getInstance().getStatus("ManualRun", "SIMBEL");
                } catch (Exception e) {
                    throw new ETLRunException(e);
                }
            }

            protected void postExecute() {
            }
        };
        // Only the job detail and trigger are stubbed; other getters return Mockito defaults.
        JobExecutionContext context = Mockito.mock(JobExecutionContext.class);
        Mockito.when(context.getJobDetail()).thenReturn(JobBuilder.newJob(job.getClass()).withIdentity("ManualRun", "SIMBEL").build());
        Mockito.when(context.getTrigger()).thenReturn(TriggerBuilder.newTrigger().withIdentity("MT_1").forJob("ManualRun", "SIMBEL").build());
        // Called directly on the test thread, not through the scheduler.
        job.execute(context);
        assertTrue(seen[0], seen[0].startsWith("Manual job run in progress since "));
    }

    private static Object soap(String operation, Object... args) throws Exception {
        // Each call builds a new EtlSupport and reaches the EtlApp service under smUrl.
        return new EtlSupport().invokeEtlSoapStub(smUrl + "/services/EtlApp", operation, args);
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), UTF_8);
    }

    private static String read(InputStream in) throws Exception {
        // The stream is closed even when reading fails.
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), UTF_8);
        }
    }

    private static void update(String sql, Object... values) throws Exception {
        try (Connection c = DriverManager.getConnection(SERVER + DB, USER, PASSWORD);
                PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters are 1-based, so values[0] binds to index 1.
                st.setObject(i + 1, values[i]);
            }
            st.executeUpdate();
        }
    }

    private static long count(String sql, Object... values) throws Exception {
        try (Connection c = DriverManager.getConnection(SERVER + DB, USER, PASSWORD);
                PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                // Each query here is a count(*) and returns one row.
                rs.next();
                return rs.getLong(1);
            }
        }
    }

    /** Waits up to 30 s for the count to reach the expected one. */
    private static void waitFor(long expected, String sql, Object... values) throws Exception {
        // 300 tries of 100 ms give the 30 s. The loop stops early once the count reaches expected;
        // the final assert also fails if the count overshoots.
        for (int i = 0; i < 300 && count(sql, values) < expected; i++) {
            Thread.sleep(100);
        }
        assertEquals(expected, count(sql, values));
    }
}
