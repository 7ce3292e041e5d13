package com.jalvinex.sf.migratorator.ctf72_ctf80;

import static com.jalvinex.tools.schemerator.PostgresTestDatabase.PASSWORD;
import static com.jalvinex.tools.schemerator.PostgresTestDatabase.USER;
import static org.junit.Assert.assertEquals;

import com.galroto.ctf.base.Version;
import com.jalvinex.sf.migratorator.Database;
import com.jalvinex.sf.migratorator.ReleaseMigrationStep;
import com.jalvinex.sf.migratorator.SeparateTransactionMigrationStepExecutor;
import com.jalvinex.tools.schemerator.PostgresTestDatabase;

import org.junit.Test;

/**
 * The 7.2 to 8.0 step that gives the report table its new columns, run as the migrator runs it,
 * on the tables it reads.
 */
public class ModifyReportTableTest {

    @Test
    public void reportsOfEveryTypeGetATypeAndACategory() throws Exception {
        try (PostgresTestDatabase db = new PostgresTestDatabase()) {
            // Each report's title lives in its item row, and report has a named primary key and a
            // NOT NULL description.
            db.execute("CREATE TABLE schema_version (major INTEGER, minor INTEGER, sp INTEGER, hotfix INTEGER)",
                    "INSERT INTO schema_version VALUES (7, 2, 0, 0)",
                    "CREATE TABLE folder (id VARCHAR(32), project_id VARCHAR(32))",
                    "CREATE TABLE item (id VARCHAR(32), title VARCHAR(255), folder_id VARCHAR(32), is_deleted BOOLEAN, "
                            + "date_created TIMESTAMP, created_by_id VARCHAR(32), date_last_modified TIMESTAMP, "
                            + "last_modified_by_id VARCHAR(32))",
                    "CREATE TABLE report (id VARCHAR(32) CONSTRAINT report_pk PRIMARY KEY, report_type VARCHAR(64), "
                            + "description VARCHAR(255) NOT NULL)",
                    "INSERT INTO folder VALUES ('reportfolder1001', 'proj1001')",
                    "INSERT INTO item VALUES ('report1001', 'Open bugs', 'reportfolder1001', FALSE, now(), 'user1001', now(), 'user1001'), "
                            + "('report1002', 'My tasks', 'reportfolder1001', FALSE, now(), 'user1001', now(), 'user1002')",
                    "INSERT INTO report VALUES ('report1001', 'tracker_report', 'bugs'), ('report1002', 'planning_report', 'tasks')");

            new SeparateTransactionMigrationStepExecutor(new Database(db.getUrl(), USER, PASSWORD, 30000), false)
                    .runStep(new ReleaseMigrationStep(ModifyReportTable.class.getName(), Version.fromString("7.2.0.0"),
                            Version.fromString("8.0.0.0")));

            // report1001 gets surrogate id 1001; its tracker_report type becomes Tracker while
            // planning_report stays as it was, and both get category TableReports and the title of
            // their item.
            assertEquals("1001 Tracker TableReports Open bugs, 1002 planning_report TableReports My tasks", db.query(
                    "SELECT string_agg(surrogate_id || ' ' || type || ' ' || category || ' ' || title, ', ' ORDER BY id) FROM report"));
        }
    }
}
