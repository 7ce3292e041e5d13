/*
 * Runs MigrationManager as a separate Java process against empty PostgreSQL databases of its own
 * and checks its exit code, its console output and the rows it leaves behind. Each test creates
 * only the tables the scripts read, then calls migrate with positional arguments: the database
 * URL, user, password, the number 30000 and a reports flag, followed in reports mode by the URL,
 * user, password and number of the reports database. The exit codes asserted are 0 for a migration
 * or an up-to-date database, 1 from --validate-only on an older schema, 2 where no set starts at
 * the current version and 3 for a usage error.
 */
package com.jalvinex.sf.migratorator;

import static com.jalvinex.tools.schemerator.PostgresTestDatabase.PASSWORD;
import static com.jalvinex.tools.schemerator.PostgresTestDatabase.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvinex.tools.schemerator.BatchRunner.BatchRunner;
import com.jalvinex.tools.schemerator.PostgresTestDatabase;
import com.jalvinex.tools.schemerator.PostgresTestDatabase.Run;
import com.jalvinex.tools.schemerator.SchemaVersion;

import java.io.File;

import org.junit.Test;

/**
 * MigrationManager run from the built jar (an integration test: the jar exists from the package
 * phase on) against databases of its own.
 */
public class MigrationManagerIT {

    private static final String VERSION = "SELECT major || '.' || minor || '.' || sp || '.' || hotfix FROM schema_version";

    /**
     * Echoes the child's output to the test log, so a failed assertion on the returned Run can be
     * read against what the migrator printed.
     */
    private static Run migrate(String... args) throws Exception {
        Run run = PostgresTestDatabase.runJava(MigrationManager.class.getName(), args);
        System.out.println(run.output);
        return run;
    }

    @Test
    public void migratesAnEarlierSchemaToTheLatest() throws Exception {
        // The path of the code source ends in ".jar" only when the class comes from the packaged
        // jar, so the test runs only against the built artifact.
        assertTrue(MigrationManager.class.getProtectionDomain().getCodeSource().getLocation().getPath().endsWith(".jar"));
        try (PostgresTestDatabase db = new PostgresTestDatabase(); PostgresTestDatabase reports = new PostgresTestDatabase()) {
            // the tables the scripts of the last release hop (17.4 to 17.8) touch
            db.execute("CREATE TABLE schema_version (major INTEGER, minor INTEGER, sp INTEGER, hotfix INTEGER, "
                            + "is_complete BOOLEAN)",
                    "INSERT INTO schema_version VALUES (17, 4, 0, 0, TRUE)",
                    "CREATE TABLE migration_log (id VARCHAR(64), date_run TIMESTAMP WITH TIME ZONE, "
                            + "from_version VARCHAR(32), to_version VARCHAR(32), script_class VARCHAR(255), log_text TEXT)",
                    "CREATE TABLE artifact (id VARCHAR(32))",
                    "INSERT INTO artifact VALUES ('artf1001')",
                    "CREATE TABLE mntr_subscription_exception (id VARCHAR(32))",
                    "CREATE TABLE custom_event_handlers (id VARCHAR(32), jar_file_name VARCHAR(64))",
                    "INSERT INTO custom_event_handlers VALUES ('ceh1001', 'cli-reports.jar')");
            // The same five arguments serve the plain runs below; cat prepends an option to them.
            String[] args = {db.getUrl(), USER, PASSWORD, "30000", "false"};

            assertEquals(1, migrate(cat("--validate-only", args)).exitCode);
            Run dryRun = migrate(cat("--dryrun", args));
            assertEquals(0, dryRun.exitCode);
            assertTrue(dryRun.output.contains("Dry running [17.8.0.4 -> 17.8.0.5]"));
            assertEquals("17.4.0.0", db.query(VERSION));

            assertEquals(0, migrate(args).exitCode);
            assertEquals("17.8.0.5", db.query(VERSION));
            assertEquals("5 0 0", db.query("SELECT (SELECT count(*) FROM migration_log) || ' ' || "
                    + "(SELECT rank FROM artifact) || ' ' || (SELECT count(*) FROM custom_event_handlers)"));
            // Running again on the migrated database changes nothing and exits 0.
            Run again = migrate(args);
            assertEquals(0, again.exitCode);
            assertTrue(again.output.contains("database is up to date"));

            // reports mode migrates the second database along the reports sets
            reports.execute("CREATE TABLE schema_version (major INTEGER, minor INTEGER, sp INTEGER, hotfix INTEGER)",
                    "INSERT INTO schema_version VALUES (17, 4, 0, 0)");
            assertEquals(0, migrate(db.getUrl(), USER, PASSWORD, "30000", "true",
                    reports.getUrl(), USER, PASSWORD, "30000").exitCode);
            assertEquals("17.8.0.0", reports.query(VERSION));

            db.execute("UPDATE schema_version SET minor = 5, hotfix = 0");
            Run unknown = migrate(args);
            assertEquals(2, unknown.exitCode);
            assertTrue(unknown.output.contains("No applicable migrations found to migrate from 17.5.0.0"));
        }
    }

    @Test
    public void reportsInstallSetsTheReportsSchemaVersion() throws Exception {
        // Derives the reports jar from the main jar's path, e.g. ".../x.jar" becomes
        // ".../x-reports-postgresql.jar".
        String reportsJar = MigrationManager.class.getProtectionDomain().getCodeSource().getLocation().getPath()
                .replaceAll("\\.jar$", "-reports-postgresql.jar");
        try (PostgresTestDatabase db = new PostgresTestDatabase(); PostgresTestDatabase reports = new PostgresTestDatabase()) {
            // The reports jar is put ahead of the test class path for the BatchRunner process that
            // installs the reports schema.
            Run install = PostgresTestDatabase.runJavaOnClassPath(reportsJar + File.pathSeparator
                    + System.getProperty("java.class.path"), BatchRunner.class.getName(), reports.getUrl(), USER, PASSWORD);
            // The install output is the failure message, so a failing install shows what it
            // printed.
            assertEquals(install.output, 0, install.exitCode);
            assertEquals(SchemaVersion.REPORTS_SCHEMA_VERSION, reports.query(VERSION));

            // A freshly installed reports schema needs no migration.
            Run migration = migrate(db.getUrl(), USER, PASSWORD, "30000", "true", reports.getUrl(), USER, PASSWORD, "30000");
            assertEquals(0, migration.exitCode);
            assertTrue(migration.output.contains("database is up to date"));
        }
    }

    /**
     * Reports mode is on, but only one reports argument ("x") follows, and no database is created
     * for the URL.
     */
    @Test
    public void reportsModeWithoutTheReportsDatabaseIsAUsageError() throws Exception {
        // exit code 1 would tell the caller that a migration is required
        assertEquals(3, migrate("jdbc:postgresql://localhost/sfdb", USER, PASSWORD, "30000", "true", "x").exitCode);
    }

    /**
     * Unlike the jar test, artifact already has a rank column here.
     */
    @Test
    public void ranksAlreadyGivenAreKept() throws Exception {
        try (PostgresTestDatabase db = new PostgresTestDatabase()) {
            db.execute("CREATE TABLE schema_version (major INTEGER, minor INTEGER, sp INTEGER, hotfix INTEGER)",
                    "INSERT INTO schema_version VALUES (17, 4, 0, 0)",
                    "CREATE TABLE migration_log (id VARCHAR(64), date_run TIMESTAMP WITH TIME ZONE, "
                            + "from_version VARCHAR(32), to_version VARCHAR(32), script_class VARCHAR(255), log_text TEXT)",
                    "CREATE TABLE artifact (id VARCHAR(32), rank BIGINT)",
                    "INSERT INTO artifact VALUES ('artf1001', 7), ('artf1002', NULL)",
                    "CREATE TABLE mntr_subscription_exception (id VARCHAR(32))",
                    "CREATE TABLE custom_event_handlers (id VARCHAR(32), jar_file_name VARCHAR(64))");
            assertEquals(0, migrate(db.getUrl(), USER, PASSWORD, "30000", "false").exitCode);
            // Ordered by id, the existing rank 7 of artf1001 stays and the NULL of artf1002
            // becomes 0.
            assertEquals("7 0", db.query("SELECT string_agg(rank::text, ' ' ORDER BY id) FROM artifact"));
        }
    }

    /**
     * Returns a new array with the option first, e.g. "--dryrun" plus five arguments gives six
     * elements.
     */
    private static String[] cat(String option, String[] args) {
        String[] all = new String[args.length + 1];
        all[0] = option;
        System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }
}
