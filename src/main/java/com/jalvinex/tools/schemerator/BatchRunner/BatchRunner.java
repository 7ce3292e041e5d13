/*
 * Installs a database schema from SQL scripts packaged on the classpath. main reads
 * /META-INF/config.xml into a BatchRunnerConfig, fills in URL, user and password from the command
 * line, and builds a BatchRunner. The constructor parses /META-INF/batch-list.xml into an ordered
 * file list and opens an SQLRunner. If a schema_version table already exists, the process exits
 * with code 2 without running anything. Otherwise runBatch executes every listed file in order
 * through the one shared SQLRunner, a single version row is inserted for either the data or the
 * reports schema, and the process exits with 0.
 */
package com.jalvinex.tools.schemerator.BatchRunner;

import com.galroto.ctf.base.xml.XmlException;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.tools.schemerator.SchemaVersion;
import com.jalvinex.tools.schemerator.SQLRunner.SQLRunner;
import com.jalvinex.tools.schemerator.SQLRunner.SQLRunnerException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BatchRunner {
    /**
     * Resource at the classpath root that names the SQL files to run; main looks it up and the
     * constructor parses it.
     */
    private static final String BATCH_FILE = "/META-INF/batch-list.xml";

    /**
     * Resource at the classpath root holding database type, driver class, URL prefix and
     * separators; getConfig reads no connection credentials from it.
     */
    private static final String CONFIG_FILE = "/META-INF/config.xml";

    /**
     * The supported database types
     */
    private static final String DB_TYPE_POSTGRESQL = "postgresql";

    /**
     * Compared with the configured database-type in setSchemaVersion to pick the boolean literal
     * written to is_complete.
     */
    private static final String DB_TYPE_ORACLE = "oracle";

    private static final int EXIT_SUCCESS = 0;

    /**
     * Exit code telling the caller that a schema_version table was found and no SQL was run.
     */
    private static final int EXIT_SCHEMA_EXISTS_ALREADY = 2;

    /**
     * SQL resource names in the order they appear in the batch list; runBatch executes them in
     * this order.
     */
    private final List<String> mFileList;

    /**
     * A single runner, and so a single connection and statement, shared by the batch and by the
     * version inserts that follow it.
     */
    private final SQLRunner mSQLRunner;

    public BatchRunner(URL fileListUrl, BatchRunnerConfig config)
            throws BatchRunnerException {
        // The file list is parsed before any connection is opened, so a malformed list fails
        // without touching the database.
        try {
            mFileList = getBatchFileList(fileListUrl);
        } catch (XmlException e) {
            throw new BatchRunnerException("error parsing file list", e);
        }

        try {
            // The config must already carry URL, user and password; getConfig alone leaves them
            // unset, so main sets them first.
            mSQLRunner =
                    new SQLRunner(config.getUrl(), config.getUser(),
                            config.getPassword(), config.getDriverClass());
        } catch (SQLRunnerException e) {
            throw new BatchRunnerException("failed to initialize SQLRunner", e);
        }
    }

    /**
     * Alternative constructor that takes a Connection instead of username and
     * password.
     */
    public BatchRunner(URL fileListUrl, Connection dbConnection)
            throws BatchRunnerException {
        try {
            mFileList = getBatchFileList(fileListUrl);
        } catch (XmlException e) {
            throw new BatchRunnerException("error parsing file list", e);
        }

        try {
            // Statements run over the caller's connection, and cleanup() closes that connection
            // too, since SQLRunner closes whatever connection it holds.
            mSQLRunner = new SQLRunner(dbConnection);
        } catch (SQLRunnerException e) {
            throw new BatchRunnerException("failed to initialize SQLRunner", e);
        }
    }

    /**
     * Ignores null and swallows every failure, so a finally block can close both reader and stream
     * without replacing the exception already being thrown.
     */
    private static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        }
        catch (Throwable t) {
            // this is the best we can do
        }
    }

    public static void main(String[] args)
            throws BatchRunnerException {
        // Both resources are looked up before the arguments are checked, so a missing one aborts
        // first.
        URL batchListUrl = BatchRunner.class.getResource(BATCH_FILE);
        if (batchListUrl == null) {
            throw new BatchRunnerException("failed to find batch file");
        }

        URL configFileUrl = BatchRunner.class.getResource(CONFIG_FILE);
        if (configFileUrl == null) {
            throw new BatchRunnerException("failed to find config file");
        }

        BatchRunnerConfig config;
        try {
            config = getConfig(configFileUrl);
        } catch (XmlException e) {
            throw new BatchRunnerException("error parsing config file", e);
        }

        // When database-type is the literal "deadCode", the first argument is a database name
        // appended to url-prefix, e.g. prefix "jdbc:x:" and name "app" give "jdbc:x:app"; for any
        // other type it is taken as the full JDBC URL.
        if ("deadCode".equals(config.getDatabaseType())) {
            // Two or three arguments are accepted; the optional third one is the password.
            if (args == null || ((args.length != 2) && (args.length != 3))) {
                throw new BatchRunnerException("Usage: java -jar db-install.jar <db-name> <db-username> <db-password>");
            } else {
                // Load the settings, build jdbc URL from prefix and database name
                String dbUrl = config.getUrlPrefix() + args[0];
                config.setUrl(dbUrl);
                config.setUser(args[1]);
                if (args.length == 3) {
                    config.setPassword(args[2]);
                } else {
                    // With only the first two arguments given, the password is set to an empty
                    // string.
                    config.setPassword("");
                }
            }
        } else {
            if (args == null || ((args.length != 2) && (args.length != 3))) {
                throw new BatchRunnerException("Usage: java -jar db-install.jar <db-url> <db-username> <db-password>");
            } else {
                // Load the settings, the jdbc URL is given as is
                String dbUrl = args[0];
                config.setUrl(dbUrl);
                config.setUser(args[1]);
                if (args.length == 3) {
                    config.setPassword(args[2]);
                } else {
                    config.setPassword("");
                }
            }
        }

        // Connects here, so a bad URL or bad credentials surface as a BatchRunnerException before
        // the table check.
        BatchRunner batchRunner = new BatchRunner(batchListUrl, config);
        // check if schema_version table already exists.
        // If yes, then don't run any SQL
        if (batchRunner.isSchemaVersionTableExisting()) {
            // Exiting with 2 leaves an already installed schema untouched; no file from the batch
            // list is run.
            System.exit(EXIT_SCHEMA_EXISTS_ALREADY);
        }

        // Run the batch of SQL files
        batchRunner.runBatch();
        // Update the schema-version
        if (batchListUrl.getPath().contains("-reports-" + config.getDatabaseType() + ".jar")) {
            batchRunner.setReportsSchemaVersion(config);

        } else {
            batchRunner.setSchemaVersion(config);
        }
        // Exit 0 is reached only after the batch and the version insert have succeeded; any
        // failure propagates as an exception instead.
        System.exit(EXIT_SUCCESS);
    }

    private static BatchRunnerConfig getConfig(URL configFileUrl)
            throws XmlException {
        // Reads child elements of the root; URL, user and password stay unset here and are filled
        // in by main from the command line.
        Document document = XmlHelper.parseXml(configFileUrl);

        BatchRunnerConfig config = new BatchRunnerConfig();

        Element rootEl = document.getDocumentElement();
        config.setDatabaseType(XmlHelper.getChildElementText(rootEl, "database-type"));
        config.setDriverClass(XmlHelper.getChildElementText(rootEl,
                "driver-class"));
        config.setUrlPrefix(XmlHelper.getChildElementText(rootEl, "url-prefix"));
        config.setPortSeparator(XmlHelper.getChildElementText(rootEl,
                "url-port-separator"));
        config.setNameSeparator(XmlHelper.getChildElementText(rootEl,
                "url-name-separator"));

        return config;
    }

    /**
     * Closes the statement and connection held by the SQLRunner.
     */
    public void cleanup() {
        if (mSQLRunner != null) {
            mSQLRunner.cleanup();
        }
    }

    /**
     * Run the list of sql files.
     *
     * @throws BatchRunnerException When any errors occur.
     */
    @SuppressFBWarnings("DM_DEFAULT_ENCODING")
    public void runBatch()
            throws BatchRunnerException {
        // Files run one at a time in list order. The first missing file, read error or failing
        // statement stops the loop, and statements already executed are not rolled back here.
        for (String fileName :mFileList) {
            // Class.getResource resolves names that start with '/' from the classpath root, and
            // other names relative to this class's package.
            URL fileUrl = BatchRunner.class.getResource(fileName);
            if (fileUrl == null) {
                throw new BatchRunnerException("failed to find file: " +
                        fileName);
            } else {
                InputStream fileStream = null;
                BufferedReader fileReader = null;

                try {
                    fileStream = fileUrl.openStream();
                    fileReader =
                            new BufferedReader(new InputStreamReader(fileStream));
                    // The call passes neither commit nor debug, so whether each statement is
                    // committed depends on the connection's auto-commit setting.
                    mSQLRunner.runSQL(fileReader, false, false);
                } catch (IOException e) {
                    throw new BatchRunnerException("IOException opening file: " +
                            fileName, e);
                } catch (SQLRunnerException e) {
                    throw new BatchRunnerException("SQLRunnerException while " +
                            "running file: " + fileName, e);
                } finally {
                    // The reader is closed before its underlying stream; the stream is also closed
                    // separately, for the case where the reader was never built.
                    close(fileReader);
                    close(fileStream);
                }
            }
        }
    }

    @SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
    private void setSchemaVersion(BatchRunnerConfig config)
            throws BatchRunnerException {

        // On postgresql, is_complete gets 't'; on oracle it gets 1.
        String trueString = "";
        if (config.getDatabaseType().equals(DB_TYPE_POSTGRESQL)) {
            trueString = "'t'";
        } else if (config.getDatabaseType().equals(DB_TYPE_ORACLE)) {
            trueString = "1";
        }
        String[] versionParts = SchemaVersion.SCHEMA_VERSION.split("\\.");

        String sql = "INSERT INTO schema_version (major, minor, sp, hotfix, is_complete) "
                + " VALUES ("
                + versionParts[0]
                + ","
                + versionParts[1]
                + ","
                + versionParts[2]
                + ","
                + versionParts[3]
                + ","
                + trueString +
                ")";

        try {
            mSQLRunner.runSQL(sql, false, false);
        } catch (SQLRunnerException e) {
            throw new BatchRunnerException("SQLRunnerException while " +
                    "setting schema version", e);
        }
    }

    private void setReportsSchemaVersion(BatchRunnerConfig config)
            throws BatchRunnerException {
        String [] reportsVersionParts = SchemaVersion.REPORTS_SCHEMA_VERSION.split("\\.");

        String sql = "INSERT INTO schema_version (major, minor, sp, hotfix) "
                + " VALUES ("
                + reportsVersionParts[0]
                + ","
                + reportsVersionParts[1]
                + ","
                + reportsVersionParts[2]
                + ","
                + reportsVersionParts[3]
                +
                ")";

        try {
            mSQLRunner.runSQL(sql, false, false);
        } catch (SQLRunnerException e) {
            throw new BatchRunnerException("SQLRunnerException while " +
                    "setting schema version", e);
        }
        // After the version insert, every etl_job row gets ctf_version set to the data schema
        // version, not the reports version.
        updateCTFVersionInEtljob();
    }

    private boolean isSchemaVersionTableExisting()
            throws BatchRunnerException {
        try {
            // Both spellings are checked because the metadata lookup matches the name as given,
            // and databases differ in whether they store unquoted names in lower or upper case.
            return (mSQLRunner.isTableExisting("schema_version")
                || mSQLRunner.isTableExisting("SCHEMA_VERSION"));
        } catch (SQLRunnerException e) {
            throw new BatchRunnerException("Checking for existing table failed", e);
        }
    }

    private void updateCTFVersionInEtljob()
            throws BatchRunnerException {
        String sql = "UPDATE etl_job SET ctf_version = '"
                + SchemaVersion.SCHEMA_VERSION +
                "'";
        try {
            mSQLRunner.runSQL(sql, false, false);
        } catch (SQLRunnerException e) {
            throw new BatchRunnerException("SQLRunnerException while " +
                    "setting CTF schema version in etl_job", e);
        }
    }

    private List<String> getBatchFileList(URL batchListUrl)
            throws XmlException {
        // Collects the text of each sql-file child of the root in document order. Elements with
        // null text are skipped, and a list with no entries leaves runBatch with nothing to run.
        Document document = XmlHelper.parseXml(batchListUrl);

        List<String> batchFileList = new ArrayList<String>();

        Element rootEl = document.getDocumentElement();
        for (Element sqlFileEl = XmlHelper.getFirstChildOfType(rootEl,
                "sql-file"); sqlFileEl != null; sqlFileEl =
                XmlHelper.getNextChildOfType(sqlFileEl, "sql-file")) {
            final String sqlFile = XmlHelper.getElementText(sqlFileEl);
            if (sqlFile != null) {
                batchFileList.add(sqlFile);
            }
        }

        return batchFileList;
    }

    /**
     * Mutable settings holder. getConfig fills type, driver, prefix and separators from XML, main
     * fills URL, user and password, and the constructor reads URL, user, password and driver
     * class.
     */
    private static class BatchRunnerConfig {
        private String mUrl;
        private String mUrlPrefix;
        private String mUser;
        private String mPassword;
        private String mDriverClass;
        private String mPortSeparator;
        private String mNameSeparator;
        private String mDatabaseType;

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public String getUrlPrefix() {
            return mUrlPrefix;
        }

        public void setUrlPrefix(String urlPrefix) {
            mUrlPrefix = urlPrefix;
        }

        public String getUser() {
            return mUser;
        }

        public void setUser(String user) {
            mUser = user;
        }

        public String getPassword() {
            return mPassword;
        }

        public void setPassword(String password) {
            mPassword = password;
        }

        public String getDriverClass() {
            return mDriverClass;
        }

        public void setDriverClass(String driverClass) {
            mDriverClass = driverClass;
        }

        public String getPortSeparator() {
            return mPortSeparator;
        }

        public void setPortSeparator(String portSeparator) {
            mPortSeparator = portSeparator;
        }

        public String getNameSeparator() {
            return mNameSeparator;
        }

        public void setNameSeparator(String nameSeparator) {
            mNameSeparator = nameSeparator;
        }

        public String getDatabaseType() {
            return mDatabaseType;
        }

        public void setDatabaseType(String databaseType) {
            mDatabaseType = databaseType;
        }
    }

}
