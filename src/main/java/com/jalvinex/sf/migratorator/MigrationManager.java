/*
 * Migrates a database schema by running ordered migration steps read from a script inside the jar
 * or directory this class was loaded from. main strips the --dryrun and --validate-only flags and
 * reads positional connection arguments. It then builds one manager, either for the main database
 * alone or for a reporting database paired with the main one. The manager works out the start
 * version and asks MigrationSchedule for the steps up to the target. It then either reports
 * whether any are pending or hands them to a dry or transactional executor, and the result is
 * given back as the process exit code.
 */
package com.jalvinex.sf.migratorator;

import com.galroto.ctf.base.Version;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.text.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MigrationManager {
    
    public final static String DEFAULT_TARGET_VERSION = "latest";
    
    /**
     * When the migrated database reports this version, its own version is not used as the start;
     * the main database's version is read instead.
     */
    private final static Version LEGACY_REPORTS_SCHEMA_VERSION = new Version(0, 3, 0, 0);

    private final static String VALIDATE_ONLY_OPTION = "--validate-only";
    private final static String DRYRUN_OPTION = "--dryrun";

    /**
     * Exit codes returned by main; the usage text prints the same constants.
     */
    private final static int EXIT_SUCCESS = 0;
    private final static int EXIT_MIGRATION_REQUIRED = 1;
    private final static int EXIT_MIGRATION_FAILED = 2;
    private final static int EXIT_WRONG_USAGE = 3;

    private final Logger logger;
    /**
     * In the main-database form this is the same instance as ctfDatabase.
     */
    private final Database databaseToMigrate;
    private final Database ctfDatabase;
    /**
     * Explicit start version from the command line, or null to read it from the database.
     */
    private final Version fromVersion;
    private final Version targetVersion;
    /**
     * Resource path of the migration script handed to ReleaseMigrationSet when loading sets from
     * the jar.
     */
    private final String migrationScriptFilePattern;
    private final boolean writeMigrationLog;

    public MigrationManager(Database databaseToMigrate, Database ctfDatabase, Version fromVersion,
                            Version targetVersion, String migrationScriptFilePattern, boolean writeMigrationLog) {
        this.logger = Logger.getLogger(MigrationManager.class);
        this.databaseToMigrate = databaseToMigrate;
        this.ctfDatabase = ctfDatabase;
        this.fromVersion = fromVersion;
        this.targetVersion = targetVersion;
        this.migrationScriptFilePattern = migrationScriptFilePattern;
        this.writeMigrationLog = writeMigrationLog;
    }
    
    

    private static void printUsageAndExit() {
        System.err.printf("Usage of this program%n%n");
        System.err.printf("  ...for migrating the database:%n");
        System.err.printf("      java MigrationManager [options] <db-url> <db-user> <db-password> %n" +
                "                  <db-timeout-ms> <is-reporting> [<target-version>]%n%n");
        System.err.printf("  ...for migrating the datamart:%n");
        System.err.printf("      java MigrationManager [options] <ctf-db-url> <ctf-db-user> <ctf-db-password> %n" +
                "                  <ctf-db-timeout-ms> <is-reporting> <db-url> <db-user> <db-password> %n" +
                "                  <db-timeout-ms> [<target-version> <from-version>]%n%n");
        System.err.printf("Options:%n");
        System.err.printf("  %-20s print migration schedule, but do not execute migrations%n", DRYRUN_OPTION);
        System.err.printf("  %-20s only validate if schema is up to date, do not execute migrations%n%n", VALIDATE_ONLY_OPTION);
        System.err.printf("Exit Codes:%n");
        System.err.printf("  %d Database now up to date%n", EXIT_SUCCESS);
        System.err.printf("  %d Migration required%n", EXIT_MIGRATION_REQUIRED);
        System.err.printf("  %d Migration failed%n", EXIT_MIGRATION_FAILED);
        System.err.printf("  %d Usage error%n", EXIT_WRONG_USAGE);
        // The process ends here, so code in main after a call to this does not run on a usage
        // error.
        System.exit(EXIT_WRONG_USAGE);
    }

    public static void main(String[] args) throws MigrationException {
        // Copied into a mutable list because Arrays.asList does not support remove; only the first
        // occurrence of each flag is removed, and what remains is read by position.
        List<String> argsList = new ArrayList<>(Arrays.asList(args));

        boolean validateOnly = argsList.contains(VALIDATE_ONLY_OPTION);
        boolean dryrun = argsList.contains(DRYRUN_OPTION);
        argsList.remove(VALIDATE_ONLY_OPTION);
        argsList.remove(DRYRUN_OPTION);

        // Refresh the args reference
        args = argsList.stream().toArray(String[]::new);

        // Fewer than five arguments cannot hold the main connection plus the is-reporting flag.
        if (args.length < 5) {
            printUsageAndExit();
        }

        // Seven or eight arguments fit neither form: the main form uses at most six, the reporting
        // form at least nine.
        if (args.length > 6 && args.length < 9) {
            printUsageAndExit();
        }

        int argIndex = 0;
        String url = args[argIndex++];
        String user = args[argIndex++];
        String password = args[argIndex++];
        String dbTimeoutMillis = args[argIndex++];
        String runReportMigration = args[argIndex++];
        String dbUrlForReports = null;
        String dbUserForReports = null;
        String dbPasswordForReports = null;
        String dbTimeoutSecForReports = null;
        // Boolean.valueOf is true only for "true" in any case, so any other value selects the
        // main-database form.
        if (Boolean.valueOf(runReportMigration)) {
            // The reporting form needs four more connection arguments after the first five.
            if (args.length < argIndex + 4) {
                printUsageAndExit();
            }
            dbUrlForReports = args[argIndex++];
            dbUserForReports = args[argIndex++];
            dbPasswordForReports = args[argIndex++];
            dbTimeoutSecForReports = args[argIndex++];
        }
        String targetVersion = DEFAULT_TARGET_VERSION;
        String fromVersion = null;
        // Example: with ten arguments the tenth is the target; with eleven, the eleventh is also
        // the start version, and an empty one means read it from the database; other counts keep
        // the default target.
        if (Boolean.valueOf(runReportMigration)) {
            if (args.length == argIndex + 1) {
                targetVersion = args[argIndex++];
                // TODO maybe validate should save current version in static variable so it can be used here
            } else if (args.length == argIndex + 2) {
                targetVersion = args[argIndex++];
                fromVersion = args[argIndex++];
                if (StringUtil.isEmpty(fromVersion)) {
                    fromVersion = null;
                }
            }
        } else if (args.length == argIndex + 1) {
            targetVersion = args[argIndex++];
        }

        MigrationManager manager = null;
        // An empty timeout becomes -1; a non-numeric one makes parseInt throw before any manager
        // is built.
        Database ctfDatabase = new Database(url, user, password, dbTimeoutMillis != null && !dbTimeoutMillis.isEmpty() ? Integer.parseInt(dbTimeoutMillis): -1);
        // Reporting form: the second connection is migrated with the reports script and no
        // migration log, while the first serves only as the version fallback.
        if (Boolean.valueOf(runReportMigration)) {
            manager = new MigrationManager(
                    new Database(dbUrlForReports, dbUserForReports, dbPasswordForReports, dbTimeoutSecForReports != null && !dbTimeoutSecForReports.isEmpty() ? Integer.parseInt(dbTimeoutSecForReports): -1),
                    ctfDatabase,
                    fromVersion != null ? Version.fromString(fromVersion) : null,
                    Version.fromString(targetVersion),
                    "/reports_migration.xml",
                    false);
        } else {
            // Main form: one Database instance is both migrated and used for the fallback version,
            // with migration logging on.
            manager = new MigrationManager(
                    ctfDatabase,
                    ctfDatabase,
                    fromVersion != null ? Version.fromString(fromVersion) : null,
                    Version.fromString(targetVersion),
                    "/migration.xml",
                    true);
        }
        try {
            // Validation builds the schedule without running it; pending steps give exit code 1.
            if (validateOnly) {
                if (manager.isUpToDate()) {
                    System.exit(EXIT_SUCCESS);
                } else {
                    System.exit(EXIT_MIGRATION_REQUIRED);
                }
            } else {
                manager.migrate(dryrun);
                System.exit(EXIT_SUCCESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(EXIT_MIGRATION_FAILED);
        }
    }

    private static File getMigrationJar() throws MigrationException {
        try {
            // Converting through a URI decodes escaped characters such as spaces in the path; any
            // failure, including a null code source, is wrapped.
            return new File(MigrationManager.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
        } catch (Exception e) {
            throw new MigrationException(e);
        }
    }

    private boolean isUpToDate() throws MigrationException {
        // Up to date means no step applies between the start version and the target.
        return createMigrationSchedule().isEmpty();
    }

    private MigrationSchedule createMigrationSchedule() throws MigrationException {
        // The schedule keeps the order of the returned sets, so this order is the execution order.
        List<ReleaseMigrationSet> allSets = ReleaseMigrationSet.loadMigrationSetsInOrder(getMigrationJar(), this.migrationScriptFilePattern);
        Version effectiveFromVersion;
        if (fromVersion != null) {
            effectiveFromVersion = fromVersion;
        } else {
            Version currentVersion = databaseToMigrate.getCurrentSchemaVersion();
            if (currentVersion.equals(LEGACY_REPORTS_SCHEMA_VERSION)) {
                currentVersion = ctfDatabase.getCurrentSchemaVersion();
            }
            effectiveFromVersion = currentVersion;
        }
        return MigrationSchedule.createSchedule(allSets, effectiveFromVersion, targetVersion);
    }

    private void migrate(boolean dryrun) throws MigrationException {
        // Built outside the try, so a scheduling error such as a gap reaches the caller without
        // being wrapped again.
        MigrationSchedule schedule = createMigrationSchedule();
        try {
            if (schedule.isEmpty()) {
                logger.info("No applicable migrations found, database is up to date");
            } else {
                logger.info("Database not up to date, executing migrations");
                MigrationStepExecutor executor;
                if (dryrun) {
                    executor = new DryMigrationStepExecutor();
                } else {
                    // The dry executor is given no database; the real one gets the migrated
                    // database and the logging flag.
                    executor = new SeparateTransactionMigrationStepExecutor(databaseToMigrate, writeMigrationLog);
                }
                schedule.run(executor);
            }
        }
        catch (Exception e) {
            // Executor failures of any type are rethrown as MigrationException, which main turns
            // into exit code 2.
            throw new MigrationException(e);
        }
    }    
}
