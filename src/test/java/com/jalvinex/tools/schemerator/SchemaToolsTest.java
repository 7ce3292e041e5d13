/*
 * Runs BatchRunner in a separate JVM against a fresh PostgreSQL database, and SQLRunner in this
 * JVM against another one, then checks the tables they leave. Each database is dropped when its
 * try block ends.
 */
package com.jalvinex.tools.schemerator;

import static com.jalvinex.tools.schemerator.PostgresTestDatabase.PASSWORD;
import static com.jalvinex.tools.schemerator.PostgresTestDatabase.USER;
import static org.junit.Assert.assertEquals;

import com.jalvinex.tools.schemerator.BatchRunner.BatchRunner;
import com.jalvinex.tools.schemerator.PostgresTestDatabase.Run;
import com.jalvinex.tools.schemerator.SQLRunner.SQLRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The schema installer and the SQL file runner against PostgreSQL.
 */
public class SchemaToolsTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void batchRunnerInstallsTheBaseSchemaOnlyOnce() throws Exception {
        try (PostgresTestDatabase db = new PostgresTestDatabase()) {
            // Its own JVM gives the exit code and the output, and the output serves as the
            // assertion message so that a failure shows it.
            Run install = PostgresTestDatabase.runJava(BatchRunner.class.getName(), db.getUrl(), USER, PASSWORD);
            assertEquals(install.output, 0, install.exitCode);
            // The query joins the four version columns with dots and appends the migration_log row
            // count, so a fresh install reads as SCHEMA_VERSION followed by 0.
            assertEquals(SchemaVersion.SCHEMA_VERSION + " 0", db.query("SELECT major || '.' || minor || '.' || sp || '.' "
                    + "|| hotfix || ' ' || (SELECT count(*) FROM migration_log) FROM schema_version"));

            Run again = PostgresTestDatabase.runJava(BatchRunner.class.getName(), db.getUrl(), USER, PASSWORD);
            // A second run on an installed schema must exit with 2 and add no version row.
            assertEquals(again.output, 2, again.exitCode);
            assertEquals("1", db.query("SELECT count(*) FROM schema_version"));
        }
    }

    @Test
    public void sqlRunnerRunsEachFileStatementByStatement() throws Exception {
        File first = mTmp.newFile("first.sql");
        Files.write(first.toPath(), "CREATE TABLE t (n INTEGER);\nINSERT INTO t\n  VALUES (1);\n".getBytes(StandardCharsets.UTF_8));
        File second = mTmp.newFile("second.sql");
        Files.write(second.toPath(), "INSERT INTO t VALUES (2);\n".getBytes(StandardCharsets.UTF_8));
        try (PostgresTestDatabase db = new PostgresTestDatabase()) {
            SQLRunner.main(new String[] {db.getUrl(), USER, PASSWORD, first.getPath(), second.getPath()});
            // The INSERT that spans two lines adds 1 and the second file adds 2, so 3 shows that
            // both files and the split statement ran.
            assertEquals("3", db.query("SELECT sum(n) FROM t"));
        }
    }
}
