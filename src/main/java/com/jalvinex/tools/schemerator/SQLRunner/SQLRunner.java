package com.jalvinex.tools.schemerator.SQLRunner;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Executes semicolon-terminated SQL statements one by one through a single reused Statement.
 */
public class SQLRunner {
    private Statement mStatement = null;
    private Connection mConnection = null;

    public SQLRunner(String url, String dbUser, String dbPassword,
                     final String dbDriverClass)
            throws SQLRunnerException {
        /**
         * Load database driver
         */
        if (dbDriverClass != null) {
            try {
                Class.forName(dbDriverClass);
            } catch (ClassNotFoundException cnfex) {
                throw new SQLRunnerException("Failed to load driver class",
                        cnfex);
            }
        }

        /**
         * Connect to the db
         */
        try {
            mConnection = DriverManager.getConnection(url, dbUser, dbPassword);
        } catch (SQLException sqlex1) {
            throw new SQLRunnerException("Failed to connect to database.",
                    sqlex1);
        }

        try {
            mStatement = mConnection.createStatement();
        } catch (SQLException sqlex) {
            throw new SQLRunnerException("Failed to create statement handle",
                    sqlex);
        }
    }

    /**
     * The runner takes over the connection: cleanup() closes it.
     */
    public SQLRunner(Connection connection)
            throws SQLRunnerException {
        mConnection = connection;
        try {
            mStatement = connection.createStatement();
        } catch (SQLException e) {
            throw new SQLRunnerException("Failed to create statement handle",
                    e);
        }
    }

    /**
     * @param args see usage string below
     */
    public static void main(String[] args)
            throws SQLRunnerException {

        // At least one batch file is required. Each file is committed after it runs.
        if (args.length < 4) {
            throw new SQLRunnerException("Usage: java SQLRunner <db-url> " +
                    "<db-user> <db-password> <sql-batch-file> [... " +
                    "<sql-batch-file>]");
        }

        String url = args[0];
        String user = args[1];
        String password = args[2];

        SQLRunner sqlRunner = new SQLRunner(url, user, password, null);
        for (int i = 3; i < args.length; ++i) {
            File batchFile = new File(args[i]);
            // Files run in argument order, and the first failing file stops the rest.
            sqlRunner.runSQL(batchFile, true, false);
        }
    }

    /**
     * The statement is closed before the connection. Errors are ignored so that both closes are
     * always attempted.
     */
    public void cleanup() {
        if (mStatement != null) {
            try {
                mStatement.close();
            } catch (SQLException e) {
                // this is the best we can do
            }
        }
        if (mConnection != null) {
            try {
                mConnection.close();
            } catch (SQLException e) {
                // this is the best we can do
            }
        }
    }

    /**
     * Run the SQL contained in the file passed as argument.
     *
     * @throws SQLRunnerException When any SQL errors occur while running the SQL.
     */
    @SuppressFBWarnings("DM_DEFAULT_ENCODING")
    public void runSQL(File batchFile, boolean explicitCommit, boolean debug)
            throws SQLRunnerException {
        BufferedReader dataStream = null;
        try {
            // Reads with the platform default charset.
            dataStream = new BufferedReader(new FileReader(batchFile));
        } catch (IOException ioex) {
            throw new SQLRunnerException("Failed to open file " + batchFile +
                    " for reading.", ioex);
        }

        try {
            runSQL(dataStream, explicitCommit, debug);
        } finally {
            try {
                dataStream.close();
            } catch (IOException e) {
                // this is the best we can do
            }
        }
    }

    /**
     * A failing statement throws SQLRunnerQueryException with its text and stops the run. With
     * explicitCommit, a single commit follows the last statement unless the connection commits
     * each statement itself (auto-commit).
     */
    public void runSQL(BufferedReader reader, boolean explicitCommit, boolean debug)
            throws SQLRunnerException {
        StringBuffer sql = new StringBuffer();

        boolean haveSQL = false;
        try {
            haveSQL = fetchSQL(reader, sql);
        } catch (IOException ioex) {
            throw new SQLRunnerException("Failed to read from file.", ioex);
        }
        while (haveSQL) {
            try {
                if (debug) {
                    System.out.println("Executing: " + sql.toString());
                }

                mStatement.execute(sql.toString());
            }
            catch (SQLException sqlex) {
                throw new SQLRunnerQueryException("Error executing query: " +
                        sql.toString(), sqlex);
            }

            try {
                haveSQL = fetchSQL(reader, sql);
            } catch (IOException ioex) {
                throw new SQLRunnerException("Failed to read from file.",
                        ioex);
            }
        }

        try {
            if (explicitCommit && !mStatement.getConnection().getAutoCommit()) {
                mStatement.getConnection().commit();
            }
        } catch (SQLException ex) {
            throw new SQLRunnerException("commit failed", ex);
        }
    }

    public void runSQL(String sql, boolean explicitCommit, boolean debug)
            throws SQLRunnerException {

        try {
            if (debug) {
                System.out.println("Executing: " + sql);
            }

            mStatement.execute(sql);
        }
        catch (SQLException sqlex) {
            throw new SQLRunnerQueryException("Error executing query: " +
                    sql.toString(), sqlex);
        }

        try {
            if (explicitCommit && !mStatement.getConnection().getAutoCommit()) {
                mStatement.getConnection().commit();
            }
        } catch (SQLException ex) {
            throw new SQLRunnerException("commit failed", ex);
        }
    }

    /**
     * Fetch the SQL statement from the input stream and store it
     * in the string buffer.  The statement must end with ';'
     *
     * @return <code>true</code> if a statement was fetched
     *         <code>false</code> if there aren't any more statements
     * @throws IOException thrown while reading
     */
    private boolean fetchSQL(BufferedReader reader, StringBuffer buffer)
            throws IOException {
        // The buffer is reused, so it is cleared before each statement.
        buffer.setLength(0);

        while (true) {
            String line = reader.readLine();
            if (line == null) {
                // Text after the last semicolon at end of input is discarded, not executed.
                return false;
            }

            line = line.trim();
            // Only a line ending in ';' ends a statement, and the ';' is stripped. Lines are
            // joined with a space: "CREATE TABLE t (" plus "id INT);" gives "CREATE TABLE t ( id
            // INT)".
            if (!line.isEmpty() && line.charAt(line.length() - 1) == ';') {
                buffer.append(line.substring(0, line.length() - 1));
                return true;
            } else {
                buffer.append(line).append(" ");
            }
        }
    }

    /**
     * Check whether a table exists in the database or not.
     *
     * @param tableName The name of the table to check for existence.
     * @return True when the table exists in the database.
     * False when not.
     * @throws SQLRunnerException When the check for existence fails.
     */
    @SuppressFBWarnings("DE_MIGHT_IGNORE")
    public boolean isTableExisting(String tableName)
            throws SQLRunnerException {
        ResultSet tableMetadata = null;

        try {
            // tableName is a pattern, so '_' and '%' act as wildcards.
            tableMetadata = mConnection.getMetaData().getTables(null,
                    null, tableName, new String[] {"TABLE"});
            // True if any matching table row is returned.
            return tableMetadata.next();
        } catch (SQLException e) {
            throw new SQLRunnerException("Failed to fetch metadata for " +
                    "table " + tableName, e);
        } finally {
            if (tableMetadata != null) {
                try {
                    tableMetadata.close();
                } catch (SQLException e) {
                    // this is the best we can do
                }
            }
        }
    }

}
