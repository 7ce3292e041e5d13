/*
 * Opens a connection through SfDriver to a PostgreSQL test database and checks what the query
 * profile records. Profiling follows the level of the profiler logger. The level is set to FINE
 * for the CREATE TABLE and INSERT statements and back to INFO for the SELECT, so only the first
 * two are expected. profiles collects the recorded query profiles that mention the table from
 * every page record, and the original logger level is restored in finally.
 */
package com.jalvinex.sf.server.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galroto.ctf.base.profiler.PageRecord;
import com.galroto.ctf.base.profiler.ProfileObject;
import com.galroto.ctf.base.profiler.QueryProfile;
import com.jalvinex.tools.schemerator.PostgresTestDatabase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * Connections opened through SfDriver to PostgreSQL report every statement, with the values bound
 * to it, to the query profile while query profiling (the profiler log category at FINE) is on.
 */
public class SfDriverTest {

    /**
     * The level of this logger switches profiling: FINE records statements and INFO does not.
     */
    private static final Logger PROFILER = Logger.getLogger("com.jalvinex.sf.common.profiler");

    @Test
    public void profilesStatementsWithTheirBindVariables() throws Exception {
        // The level can be null when the logger inherits its level; it is put back as it was in
        // finally either way.
        Level oldLevel = PROFILER.getLevel();
        Properties login = new Properties();
        login.setProperty("user", PostgresTestDatabase.USER);
        login.setProperty("password", PostgresTestDatabase.PASSWORD);
        // Resources close in reverse order, so the connection closes before the database.
        try (PostgresTestDatabase database = new PostgresTestDatabase();
             Connection connection = new SfDriver().connect(database.getUrl(), login)) {
            // The connection handed out must be SfDriver's own SfConnection.
            assertTrue(connection instanceof SfConnection);
            // Profiling is on from here until the level drops back to INFO before the SELECT.
            PROFILER.setLevel(Level.FINE);
            try (Statement statement = connection.createStatement()) {
                statement.execute("CREATE TABLE profiled_item (id INTEGER, title VARCHAR(40))");
            }
            try (PreparedStatement insert = connection.prepareStatement("INSERT INTO profiled_item VALUES (?, ?)")) {
                insert.setInt(1, 7);
                insert.setString(2, "seven");
                assertEquals(1, insert.executeUpdate());
            }
            PROFILER.setLevel(Level.INFO);
            try (PreparedStatement select = connection.prepareStatement("SELECT title FROM profiled_item WHERE id = ?")) {
                select.setInt(1, 7);
                ResultSet result = select.executeQuery();
                assertTrue(result.next());
                assertEquals("seven", result.getString(1));
            }

            // with profiling off, the select is not recorded
            List<QueryProfile> profiles = profiles("profiled_item");
            assertEquals(2, profiles.size());
            assertEquals("CREATE TABLE profiled_item (id INTEGER, title VARCHAR(40))", profiles.get(0).getQuery());
            QueryProfile insert = profiles.get(1);
            assertEquals("INSERT INTO profiled_item VALUES (?, ?)", insert.getQuery());
            // Bind values are looked up by the positions given to setInt and setString, which are
            // 1 and 2.
            assertEquals(7, insert.getBindVariables().get(1));
            assertEquals("seven", insert.getBindVariables().get(2));
        } finally {
            PROFILER.setLevel(oldLevel);
        }
    }

    private static List<QueryProfile> profiles(String table) {
        List<QueryProfile> profiles = new ArrayList<QueryProfile>();
        for (PageRecord record : PageRecord.getPageActivityList()) {
            for (ProfileObject profile : record.getProfileObjects()) {
                // String.valueOf turns a missing query into "null", so profiles without a query
                // are skipped instead of causing a failure.
                if (profile instanceof QueryProfile && String.valueOf(((QueryProfile) profile).getQuery()).contains(table)) {
                    profiles.add((QueryProfile) profile);
                }
            }
        }
        return profiles;
    }
}
