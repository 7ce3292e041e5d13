package com.jalvinex.sf.migratorator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base class for migration scripts. prepare() must be called before any helper that uses the
 * connection or DatabaseUtil.
 */
public abstract class MigrationScript {
    private Connection mConnection;
    private DatabaseUtil mDatabaseUtil;
    /**
     * Holds every line passed to log() so getMigrationLog() can return the whole run.
     */
    private StringBuffer mMigrationLog = new StringBuffer();

    /**
     * Final so subclasses cannot change how the connection and utility are injected.
     */
    protected final void prepare(Connection dbConnection, DatabaseUtil dbUtil) {
        mConnection = dbConnection;
        mDatabaseUtil = dbUtil;
    }

    protected final Connection getDbConnection() {
        return mConnection;
    }

    protected final DatabaseUtil getDatabaseUtil() {
        return mDatabaseUtil;
    }

    /**
     * This method should evaluate the current state of the system and return true if it determines that
     * the migration execution should continue. It may return false if the migration is simply no longer necessary.
     *
     * @return true if migration script should be executed
     * @throws MigrationException
     */
    public boolean preExecute() throws MigrationException {
        return true;
    }

    public abstract void postExecute() throws MigrationException;

    /**
     * Executes the actual migration
     *
     * @throws MigrationException  Thrown if there is a problem.
     */
    public abstract void execute() throws MigrationException;

    /**
     * Throws MigrationException when the column is absent, and also when the table cannot be
     * queried.
     */
    public void assertColumnExists(String table, String columnName) throws MigrationException {
        if (!columnExists(table, columnName)) {
            throw new MigrationException("The expected column [" +
            columnName + "] was not found in the target table [" +
            table + "]");
        }
    }

    public void assertColumnNotExists(String table, String columnName) throws MigrationException {
        if (columnExists(table, columnName)) {
            throw new MigrationException("The column [" +
            columnName + "] was unexpectedly found in the target table [" +
            table + "]");
        }
    }

    /**
     * The table name is put into the SQL as given. A missing table causes an SQLException, wrapped
     * as MigrationException, rather than a false result.
     */
    public boolean columnExists(String table, String columnName) throws MigrationException {
        boolean exists;

        // execute the select statement, which returns no rows but the column metadata
        try (PreparedStatement stmt = getDbConnection().prepareStatement("SELECT * FROM " + table + " where 0=1");
             ResultSet result = stmt.executeQuery()) {
            ResultSetMetaData metaData = result.getMetaData();
            int numColumns = metaData.getColumnCount();
            exists = false;
            for (int i = 1; i <= numColumns; i++) {
                String name = metaData.getColumnName(i);
                // Case-insensitive because the database may report unquoted identifiers in a
                // different case.
                if (columnName.equalsIgnoreCase(name)) {
                    exists = true;
                    break;
                }
            }
        } catch (SQLException sqle) {
            throw new MigrationException("Error verifying column [" +
                columnName + "] in table [" +
                table + "]", sqle);
        }

        return exists;

    }

    public void assertTableExists(String tableName) throws MigrationException {
        if (!tableExists(tableName)) {
            throw new MigrationException("The expected table [" + tableName + "] was not found");
        }
    }

    public void assertSequenceExists(String sequenceName) throws MigrationException {
        if (!sequenceExists(sequenceName)) {
            throw new MigrationException("The expected sequence [" + sequenceName + "] was not found");
        }
    }

    public void assertSequenceNotExists(String sequenceName) throws MigrationException {
        if (sequenceExists(sequenceName)) {
            throw new MigrationException("The expected sequence [" + sequenceName + "] was unexpectedly found");
        }
    }

    public void assertTableNotExists(String tableName) throws MigrationException {
        if (tableExists(tableName)) {
            throw new MigrationException("The table [" + tableName + "] was unexpectedly found");
        }
    }

    /**
     * Scans every returned row rather than trusting the first, matching TABLE_NAME
     * case-insensitively.
     */
    public boolean tableExists(String tableName) throws MigrationException {
        boolean exists = false;
        ResultSet result = null;
        try {
            DatabaseUtil dbUtil = getDatabaseUtil();
            result = dbUtil.getTableInfo(getDbConnection(), tableName);
            while (result.next()) {
                String name = result.getString("TABLE_NAME");
                if (tableName.equalsIgnoreCase(name)) {
                    exists = true;
                    break;
                }
            }
        } catch (SQLException ex) {
            throw new MigrationException("Error verifying table!", ex);
        } finally {
            DatabaseUtil.closeResultSet(result);
        }
        return exists;
    }

    public void assertRowExists(String sql) throws MigrationException {
        if (!rowExists(sql)) {
            throw new MigrationException("The sql [" + sql + "] was supposed to return row(s), but did not.");
        }
    }

    /**
     * True if the query returns at least one row; only the first row is read. The result set and
     * its statement are closed even when the query fails.
     */
    public boolean rowExists(String sql) throws MigrationException {
        boolean exists = false;
        ResultSet rs = null;
        Statement stmt = null;

        try {
            rs = getDatabaseUtil().executeQuery(getDbConnection(), sql);
            stmt = rs.getStatement();
            if (rs.next()) {
                exists = true;
            }
        } catch (SQLException sqle) {
            throw new MigrationException("Error verifying results", sqle);
        } finally {
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(stmt);
        }
        return exists;
    }

    /**
     * Return the system user id to let us associate this with the system rather than nothing/null
     *
     * @param connection
     * @return
     * @throws SQLException
     * @throws MigrationException
     */
    protected String getSystemUserId(Connection connection) throws SQLException, MigrationException {
        // Returns the first matching id if there are several, and throws if no user named system
        // exists. SQLException passes through unwrapped.
        try (Statement statement = connection.createStatement();
             ResultSet systemUserResult = statement.executeQuery("SELECT id FROM sfuser WHERE username='system'")) {
            if (systemUserResult.next()) {
                return systemUserResult.getString("id");
            } else {
                throw new MigrationException("Could not find system user id");
            }
        }
    }

    public void assertColumnIsOfType(String tableName, String columnName, int sqlType) throws MigrationException {
        int actualType = getColumnType(tableName, columnName);
        if (sqlType != actualType) {
            // Both types appear as numeric java.sql.Types codes.
            throw new MigrationException("Column type for " + tableName + "::" + columnName + " is " + actualType + " but expected " + sqlType);
        }
    }

    /**
     * Returns the java.sql.Types code of the column. WHERE 1=0 returns metadata only, and a
     * missing table or column fails as MigrationException.
     */
    public int getColumnType(String tableName, String columnName) throws MigrationException {

        Connection connection = getDbConnection();

        int actualType = 0;
        try {
            try (Statement stmt = connection.createStatement();
                 // now execute the query to get the column metadata with no data returned
                 ResultSet rs = stmt.executeQuery("SELECT " + columnName + " FROM " + tableName + " WHERE 1=0")) {
                ResultSetMetaData metaData = rs.getMetaData();
                actualType = metaData.getColumnType(1);
            }
        } catch (SQLException sqle) {
            throw new MigrationException("SQLException while determining column type.", sqle);
        }

        return actualType;
    }

    public boolean isColumnOfType(String tableName, String columnName, int sqlType) throws MigrationException {

        int actualType = getColumnType(tableName, columnName);
        if (sqlType == actualType) {
            return true;
        }
        return false;
    }

    /**
     * Nullable means DatabaseUtil reports no NOT NULL constraint on the column.
     */
    public boolean isColumnNullable(String tableName, String columnName) throws MigrationException {

        Connection connection = getDbConnection();

        DatabaseUtil dbUtil = getDatabaseUtil();
        return !dbUtil.isColumnNullConstrained(connection, tableName, columnName);
    }

    public void assertColumnSize(String tableName, String columnName, int expectedSize) throws MigrationException {

        Connection connection = getDbConnection();

        DatabaseUtil dbUtil = getDatabaseUtil();
        int actualSize = dbUtil.getColumnSize(connection, tableName, columnName);
        if (expectedSize != actualSize) {
            throw new MigrationException("Column size for " + tableName + "::" + columnName + " is " + actualSize + " but expected " + expectedSize);
        }
    }

    /**
     * Assert that a table index exist for a specific table
     *
     * @param tableName       - the name of the table
     * @param tableIndexName
     * @throws MigrationException if the index does not exist
     */
    protected void assertIndexExists(String tableName, String tableIndexName) throws MigrationException {
        if (!indexExists(tableName, tableIndexName)) {
            throw new MigrationException("Table (" + tableName + ") does not have index (" + tableIndexName + ")");
        }
    }

    /**
     * Assert that a table index does not exist for a specific table
     *
     * @param tableName        - the name of the table
     * @param tableIndexName
     * @throws MigrationException if the index exists
     */
    protected void assertIndexNotExists(String tableName, String tableIndexName) throws MigrationException {
        if (indexExists(tableName, tableIndexName)) {
            throw new MigrationException("Table (" + tableName + ") has index (" + tableIndexName + ")");
        }
    }

    /**
     * Checks for an index on a table
     *
     * @param tableName       - the name of the table
     * @param tableIndexName
     * @return true if the index exists
     * @throws MigrationException if the index information could not be read
     */
    protected boolean indexExists(String tableName, String tableIndexName) throws MigrationException {
        boolean exists = false;
        ResultSet result = null;
        try {
            DatabaseUtil dbUtil = getDatabaseUtil();
            result = dbUtil.getIndexInfo(getDbConnection(), tableName);
            while (result.next()) {
                String name = result.getString("INDEX_NAME");
                // equalsIgnoreCase returns false for null, so rows without an INDEX_NAME never
                // match.
                if (tableIndexName.equalsIgnoreCase(name)) {
                    exists = true;
                    break;
                }
            }
        } catch (SQLException ex) {
            throw new MigrationException("Error verifying indexes!", ex);
        } finally {
            DatabaseUtil.closeResultSet(result);
        }
        return exists;
    }

    /**
     * Checks for an trigger on a table
     *
     * @param tableName   - the name of the table
     * @param triggerName
     * @throws MigrationException if the trigger exists
     */
    protected void assertTriggerNotExists(String tableName, String triggerName) throws MigrationException {
        // Only the trigger name is looked up; tableName appears only in the message.
        DatabaseUtil dbUtil = getDatabaseUtil();
        if (dbUtil.triggerExists(getDbConnection(), triggerName)) {
            throw new MigrationException("The trigger '" + triggerName + "' still exists on " + tableName + " table.");
        }
    }

    /**
     * Checks that a unique index of that name exists on a table
     *
     * @param tableName       - the name of the table
     * @param tableIndexName
     * @return true if the named index exists and is unique
     * @throws MigrationException if the index information could not be read
     */
    protected boolean assertUniqueIndexExists(String tableName, String tableIndexName) throws MigrationException {
        boolean exists = false;
        ResultSet result = null;
        try {
            DatabaseUtil dbUtil = getDatabaseUtil();
            result = dbUtil.getIndexInfo(getDbConnection(), tableName);
            while (result.next()) {
                // In JDBC index metadata, NON_UNIQUE false marks a unique index.
                boolean unique = !result.getBoolean("NON_UNIQUE");
                if (unique && tableIndexName.equalsIgnoreCase(result.getString("INDEX_NAME"))) {
                    exists = true;
                    break;
                }
            }
        } catch (SQLException ex) {
            throw new MigrationException("Error verifying unique index on (" + tableIndexName + ") for table (" + tableName + ")", ex);
        } finally {
            DatabaseUtil.closeResultSet(result);
        }
        return exists;
    }

    /**
     * Prefixes a local-time timestamp, prints to stdout and keeps a copy for getMigrationLog(). A
     * new SimpleDateFormat is created per call because that class is not thread-safe.
     */
    public void log(String log) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss.SSS] ");

        log = dateFormat.format(new Date()) + log;
        System.out.println(log);
        mMigrationLog.append(log).append('\n');
    }

    public String getMigrationLog() {
        return mMigrationLog.toString();
    }

    /**
     * Checks if a sequence exists
     *
     * @param sequenceName - the name of the sequence
     * @return true if the sequence exists, false otherwise.
     */
    public boolean sequenceExists(String sequenceName) throws MigrationException {
        // Sequences are matched on the TABLE_NAME column of DatabaseUtil's sequence info,
        // case-insensitively. The result set is always closed.
        boolean exists = false;
        ResultSet result = null;
        DatabaseUtil dbUtil = getDatabaseUtil();
        try {
            result = dbUtil.getSequenceInfo(getDbConnection(), sequenceName);
            while(result.next()) {
                String name = result.getString("TABLE_NAME");
                if(sequenceName.equalsIgnoreCase(name)) {
                    exists = true;
                    break;
                }
            }
        } catch (SQLException ex) {
            throw new MigrationException("Error verifying sequence!", ex);
        } finally {
            DatabaseUtil.closeResultSet(result);
        }

        return exists;
    }

    /**
     * Checks if a view exists
     *
     * @param viewName - the name of the view
     * @return true if the view exists, false otherwise
     */
    public boolean viewExists(String viewName) throws MigrationException {
            return getDatabaseUtil().viewExists(getDbConnection(), viewName);
        }

}
