package com.jalvinex.sf.migratorator;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Methods for manipulating database schemas
 */
@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public abstract class DatabaseUtil {

    public static final String DB_TYPE_POSTGRESQL = "postgresql";

    public static final String DB_TYPE_ORACLE = "oracle";

    /**
     * Scratch column used by alterColumnType. A table being altered must not already have a column
     * with this name.
     */
    public static final String TEMP_COLUMN_NAME = "t";

    public static final int DATE_ONLY = -54321;

    public static final int INT = 6543;

    /**
     * The surrounding spaces let the value sit directly between the constraint name and "(" in
     * createConstraint.
     */
    private static final String UNIQUE_CONSTRAINT = " unique ";

    private static final String PRIMARY_KEY_CONSTRAINT = " primary key ";

    public DatabaseUtil() {
    }

    public static String getNextId(Connection connection, String applicationName, String objectName)
            throws SQLException, MigrationException {
        throw new MigrationException("method not implemented");
    }

    public static int getIdMaxCounterValue(Connection connection, String tableName, String objectTypePrefix,
            int counterStartValue, boolean hasOldFormat) throws MigrationException, SQLException {
        // Same as the full overload, without filtering on objectTypePrefix.
        return getIdMaxCounterValue(connection, tableName, objectTypePrefix, counterStartValue, hasOldFormat, false);
    }

    /**
     * Returns the numeric counter part of the highest id in the given table,
     * or counterStartValue if the table holds no matching ids.
     */
    public static int getIdMaxCounterValue(Connection connection, String tableName, String objectTypePrefix,
            int counterStartValue, boolean hasOldFormat, boolean filterOnObjectType) throws MigrationException,
            SQLException {
        // Counters are compared by id length first, because text ordering alone would rank "x9"
        // above "x10". The longest id length is found first, and only ids of that length are
        // compared.
        StringBuffer statement = new StringBuffer("select max (LENGTH(id)) as maxLength from " + tableName);
        if (hasOldFormat) {
            // When hasOldFormat is set, 28-character ids are left out of the search.
            statement.append(" where LENGTH(id) != 28");
        }
        if (filterOnObjectType) {
            // Starts the WHERE clause unless the hasOldFormat filter has already opened it.
            if (!hasOldFormat) {
                statement.append(" where id LIKE '" + objectTypePrefix + "%'");
            } else {
                statement.append(" AND id LIKE '" + objectTypePrefix + "%'");
            }
        }
        int maxLength;
        try (Statement st1 = connection.createStatement();
                ResultSet maxLengths = st1.executeQuery(statement.toString())) {
            maxLengths.next();
            maxLength = maxLengths.getInt("maxLength");
            // max over no rows is SQL NULL, which getInt reads as 0. An empty table, or one with
            // no matching ids, therefore returns counterStartValue.
            if (maxLength == 0) {
                return counterStartValue;
            }
        }
        // ids of the greatest length sort numerically, so max(id) yields the highest counter
        statement = new StringBuffer("select max(id) as maxId from " + tableName + " where LENGTH(id) =" + maxLength);
        if (filterOnObjectType) {
            statement.append(" AND id LIKE '" + objectTypePrefix + "%'");
        }
        try (Statement st2 = connection.createStatement()) {
            String counterStr;
            try (ResultSet maxs = st2.executeQuery(statement.toString())) {
                maxs.next();
                String maxId = maxs.getString("maxId");
                // The highest id must be the prefix followed only by digits, otherwise it is
                // rejected. Without filterOnObjectType, an id with another prefix can be the
                // maximum and cause this error.
                if (!maxId.startsWith(objectTypePrefix)) {
                    throw new MigrationException("Invalid ID (" + maxId + ")");
                }
                counterStr = maxId.substring(objectTypePrefix.length());
                char[] chars = counterStr.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    if (!Character.isDigit(chars[i])) {
                        throw new MigrationException("Invalid ID (" + maxId + ")");
                    }
                }
            }
            // Example: prefix "task" and max id "task1042" give 1042. If the id equals the prefix,
            // or the counter exceeds int range, parseInt throws an unchecked
            // NumberFormatException.
            return Integer.parseInt(counterStr);
        }
    }

    public abstract String getDatabaseType();

    public abstract void createTable(Connection connection, String tableName, ColumnDescriptor[] columns, String primaryKey) throws MigrationException;

    public abstract void renameColumn(Connection connection, String tableName, String originalName, String newName) throws MigrationException;

    public abstract void renameTable(Connection connection, String originalName, String newName) throws MigrationException;

    /**
     * Default Column type is the primitive type. If you want a nullable column,
     * see <code><a href="#setColumnNull">setColumnNull</a></code>.
     *
     * @param connection --
     * @param tableName --
     * @param columnName --
     * @param type should match java.sql.Types constant
     * @param columnWidth is number of allowed characters for varchar type but
     * some other number for BLOBs
     */
    public abstract void addColumn(Connection connection, String tableName, String columnName, int type, int columnWidth)
            throws MigrationException;

    public void dropTable(Connection connection, String tableName) throws MigrationException {
        PreparedStatement stmt = null;
        try {
            stmt = connection.prepareStatement("drop table " + tableName);
            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new MigrationException("Unable to drop table: " + tableName);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignored) {
                }
            }
        }
    }

    public abstract void dropColumn(Connection connection, String tableName, String columnName) throws MigrationException;

    /**
     * Add column for non-varchar types, for varchar column, size must be
     * provided.
     *
     * @param connection --
     * @param tableName --
     * @param columnName --
     * @param type java.sql.Types constant
     * @throws com.jalvinex.sf.migratorator.MigrationException
     */
    public void addColumn(Connection connection, String tableName, String columnName, int type) throws MigrationException {
        if (type == Types.VARCHAR) {
            throw new MigrationException("Size must be provided for VARCHAR columns");
        }
        // Width 0 is passed for all non-VARCHAR types, since only VARCHAR needs a width.
        addColumn(connection, tableName, columnName, type, 0);
    }

    public abstract void createIndex(Connection connection, boolean unique, String tableName, String indexName, String[] columns)
            throws MigrationException;

    public abstract void createIndex(Connection connection, boolean unique, String tableName, String indexName, String[] columns,
                                     String whereClause) throws MigrationException;

    /**
     * Renames an index on the database.
     *
     * @param origIndexName current name of the index
     * @param newIndexName new name of the index
     */
    public void renameIndex(Connection connection, String origIndexName, String newIndexName) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // The same ALTER INDEX ... RENAME TO statement is sent for every database type.
            stmt.execute("ALTER INDEX " + origIndexName + " RENAME TO " + newIndexName);
        } catch (SQLException e) {
            throw new MigrationException("Failed to rename index from " + origIndexName + " to " + newIndexName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    /**
     * Drops the specified index, qualify with schema if not dropping index from
     * current schema.
     * 
     * @param indexName -- qualified name of index
     */
    public abstract void dropIndex(Connection connection, String indexName) throws MigrationException;

    /**
     * Creates a primary key constraint on the specified table.
     *
     * @param connection active connection
     * @param tableName table name
     * @param constraintName the name of the primary key constraint
     * @param columnName the column(s) that make up the primary key. At least
     * one should be present.
     * @throws MigrationException if the columnName is of length 0 or some other
     * error occurs
     */
    public void createPrimaryKeyConstraint(Connection connection, String tableName, String constraintName, String[] columnName)
            throws MigrationException {
        createConstraint(connection, tableName, constraintName, columnName, PRIMARY_KEY_CONSTRAINT);
    }

    /**
     * Creates a unique constraint on the specified table.
     *
     * @param connection active connection
     * @param tableName table name
     * @param constraintName the name of the unique constraint
     * @param columnName the column(s) that make up the constraint. At least
     * one should be present.
     * @throws MigrationException if the columnName is of length 0 or some other
     * error occurs
     */
    public void createUniqueConstraint(Connection connection, String tableName, String constraintName, String[] columnName)
            throws MigrationException {
        createConstraint(connection, tableName, constraintName, columnName, UNIQUE_CONSTRAINT);
    }

    /**
     * Creates a constraint on the specified table.
     *
     * @param connection active connection
     * @param tableName table name
     * @param constraintName the name of the constraint
     * @param columnName the column(s) that make up the constraint. At least
     * one should be present.
     * @param constraintType the type of the constraint
     * @throws MigrationException if the columnName is of length 0 or some other
     * error occurs
     */
    private void createConstraint(Connection connection, String tableName, String constraintName, String[] columnName,
                                  String constraintType) throws MigrationException {
        // An empty column list is rejected before any SQL is sent.
        if (columnName.length == 0) {
            throw new MigrationException("Failed to create " + constraintType + "constraint."
                    + "At least one column should be specified. "
                    + "Table: " + tableName + " Constraint: " + constraintName);
        }
        Statement stmt = null;
        try {
            // Example: table "a", constraint "pk_a", columns {"x","y"} with the primary-key type
            // give "ALTER TABLE a ADD CONSTRAINT pk_a primary key (x, y)".
            StringBuilder sql = new StringBuilder("ALTER TABLE " + tableName + " ADD CONSTRAINT " + constraintName + constraintType);
            sql.append("(");
            for (int i = 0; i < columnName.length; i++) {
                if (i != 0) {
                    sql.append(", ");
                }
                sql.append(columnName[i]);
            }
            sql.append(")");
            stmt = connection.createStatement();
            stmt.execute(sql.toString());
        } catch (SQLException e) {
            throw new MigrationException("Failed to create " + constraintType + "constraint."
                    + " Table: " + tableName + " Constraint: " + constraintName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    /**
     * Drops the constraint (primary key, unique, foreign key) on the specified
     * table.
     *
     * @param connection Connection to use
     * @param tableName table name
     * @param constraintName the name of the constraint to drop
     */
    public abstract void dropConstraint(Connection connection, String tableName, String constraintName)
            throws MigrationException;

    public abstract void setColumnNotNull(Connection connection, String tableName, String columnName)
            throws MigrationException;

    public abstract void setColumnNull(Connection connection, String tableName, String columnName) throws MigrationException;

    public abstract String getConcatSql(String[] strings);

    public abstract String getFalse();

    public abstract String getTrue();

    /**
     * Accepts null. Close errors are swallowed so they cannot mask an exception already being
     * thrown.
     */
    public static void closeStatement(Statement statement) {
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException ignored) {
            }
        }
    }

    public static void closeResultSet(ResultSet resultSet) {
        if (resultSet != null) {
            try {
                resultSet.close();
            } catch (SQLException ignored) {
            }
        }
    }

    /**
     * Changes a column's type by adding TEMP_COLUMN_NAME, copying the data into it, dropping the
     * original and renaming the scratch column back. Each step is a separate statement, and
     * earlier steps are not undone here if a later one fails. Only VARCHAR to CLOB, VARCHAR to
     * VARCHAR (new width) and SQLXML to CLOB are handled.
     */
    public void alterColumnType(Connection connection, String tableName, String columnName, int originalType, int newType,
            int columnWidth) throws MigrationException {
        // Read before the original column is dropped, because the replacement column does not keep
        // its NOT NULL constraint. The constraint is reapplied at the end.
        boolean nullConstrained = isColumnNullConstrained(connection, tableName, columnName);
        // TODO: merge the technique here with DatabaseTableColumn.setDBDataType
        // TODO: make section below independent of DatabaseUtlils
        Statement stmt = null;
        if (originalType == Types.VARCHAR && newType == Types.CLOB) {
            addColumn(connection, tableName, TEMP_COLUMN_NAME, newType);
            try {
                stmt = connection.createStatement();
                stmt.execute("UPDATE " + tableName + " SET " + TEMP_COLUMN_NAME + "=" + columnName);
            } catch (SQLException e) {
                throw new MigrationException("failed to set temporary column values in alterColumnType", e);
            } finally {
                closeStatement(stmt);
            }
            dropColumn(connection, tableName, columnName);
            renameColumn(connection, tableName, TEMP_COLUMN_NAME, columnName);
        } else if (originalType == Types.VARCHAR && newType == Types.VARCHAR) {
            // VARCHAR to VARCHAR is how a column's width changes; columnWidth is used only on this
            // path.
            addColumn(connection, tableName, TEMP_COLUMN_NAME, newType, columnWidth);
            try {
                stmt = connection.createStatement();
                stmt.execute("UPDATE " + tableName + " SET " + TEMP_COLUMN_NAME + "=" + columnName);
            } catch (SQLException e) {
                throw new MigrationException("failed to set temporary column values in alterColumnType", e);
            } finally {
                closeStatement(stmt);
            }
            dropColumn(connection, tableName, columnName);
            renameColumn(connection, tableName, TEMP_COLUMN_NAME, columnName);
        } else if (originalType == Types.SQLXML && newType == Types.CLOB) {
            String copyDataSqlStr = null;
            // The copy SQL is chosen before the scratch column is added, so an unsupported
            // database type fails before the schema is touched.
            if (DatabaseUtil.DB_TYPE_POSTGRESQL.equals(getDatabaseType())) { // for
                // postgres
                // code
                copyDataSqlStr = "UPDATE " + tableName + " SET " + TEMP_COLUMN_NAME + "=" + columnName;
            } else if (DatabaseUtil.DB_TYPE_ORACLE.equals(getDatabaseType())) {// for
                // oracle
                // code
                copyDataSqlStr = "UPDATE " + tableName + " t SET t." + TEMP_COLUMN_NAME + " = t." + columnName
                        + ".getCLOBVal()";
            } else {
                throw new MigrationException("alter functionality for " + originalType + " to " + newType
                        + " is not implemented in case of " + getDatabaseType());
            }
            addColumn(connection, tableName, TEMP_COLUMN_NAME, newType);
            try {
                stmt = connection.createStatement();
                stmt.execute(copyDataSqlStr);
            } catch (SQLException e) {
                throw new MigrationException("failed to set temporary column values in alterColumnType", e);
            } finally {
                closeStatement(stmt);
            }
            dropColumn(connection, tableName, columnName);
            renameColumn(connection, tableName, TEMP_COLUMN_NAME, columnName);
        } else {
            throw new MigrationException("alterColumnType is not implemented for the given column types");
        }
        // Done after the rename, so the constraint lands on the column under its final name.
        if (nullConstrained) {
            setColumnNotNull(connection, tableName, columnName);
        }
    }

    public boolean isColumnNullConstrained(Connection connection, String tableName, String columnName)
            throws MigrationException {
        ResultSet set = null;
        boolean nullConstrained;
        try {
            set = getColumnInfo(connection, tableName, columnName);
            // JDBC metadata gives IS_NULLABLE as "YES", "NO" or empty when unknown. Only "NO"
            // counts as constrained. A second row means the table and column exist in more than
            // one schema, so the answer would be ambiguous.
            if (set.next()) {
                String nullableString = set.getString("IS_NULLABLE");
                nullConstrained = "NO".equals(nullableString);
                if (set.next()) {
                    throw new MigrationException("Multiple schemas found for table: " + tableName + " column: " + columnName);
                }
            } else {
                throw new MigrationException("Could not get column: " + columnName + " in table: " + tableName);
            }
        } catch (SQLException e) {
            throw new MigrationException("SQL exception trying to get table: " + tableName + " with column: "
                    + columnName, e);
        } finally {
            closeResultSet(set);
        }
        return nullConstrained;
    }

    public int getColumnSize(Connection connection, String tableName, String columnName) throws MigrationException {
        int actualSize = 0;
        ResultSet set = null;
        try {
            set = getColumnInfo(connection, tableName, columnName);
            if (set.next()) {
                // Only the first matching row is used. Unlike isColumnNullConstrained, extra rows
                // are not checked.
                actualSize = set.getInt("COLUMN_SIZE");
            } else {
                throw new MigrationException("Column not found: " + columnName + " in table: " + tableName);
            }
        } catch (SQLException e) {
            throw new MigrationException("SQL error getting column size for column" + columnName + " in table " + tableName, e);
        } finally {
            closeResultSet(set);
        }
        return actualSize;
    }

    public abstract ResultSet getColumnInfo(Connection connection, String tableName, String columnName) throws SQLException;

    public abstract ResultSet getIndexInfo(Connection connection, String tableName) throws SQLException;

    public abstract ResultSet getTableInfo(Connection connection, String tableName) throws SQLException;

    public abstract ResultSet getSequenceInfo(Connection connection, String sequenceName) throws SQLException;

    public abstract ResultSet getViewInfo(Connection connection, String viewName) throws SQLException;

    /**
     * Executes the given view creation statement, e.g.
     * <form>create view usersView as select <user> from <somewhere> ;</form>
     *
     * @param connection --
     * @param viewName --
     * @param viewQuery -- the full statement, executed as given
     * @throws com.jalvinex.sf.migratorator.MigrationException
     */
    public void createView(Connection connection, String viewName, String viewQuery) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            stmt.execute(viewQuery);
        } catch (SQLException e) {
            throw new MigrationException("Failed to create database view: " + viewName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    public abstract void dropView(Connection connection, String viewName) throws MigrationException;

    public void createSequence(Connection connection, String sequenceName, String sequenceQuery) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            stmt.execute(sequenceQuery);
        } catch (SQLException e) {
            throw new MigrationException("Failed to create database sequence: " + sequenceName);
        } finally {
            closeStatement(stmt);
        }
    }

    public abstract void createSequence(Connection connection, String sequenceName, int start, int increment,
            String maxValue, boolean cycle) throws MigrationException;

    public abstract boolean triggerExists(Connection connection, String triggerName) throws MigrationException;

    public abstract void dropTrigger(Connection connection, String tableName, String triggerName)
            throws MigrationException;

    /**
     * On success the Statement is left open, because closing it would also close the returned
     * ResultSet. The caller must close both, the Statement being reachable via getStatement().
     */
    public ResultSet executeQuery(Connection connection, String sql) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            return stmt.executeQuery(sql);
        } catch (SQLException e) {
            closeStatement(stmt);
            throw new MigrationException("Failed to execute query: " + sql, e);
        }
    }

    /**
     * Returns true when the first result is a ResultSet. That ResultSet is closed with the
     * statement before the caller can read it.
     */
    public boolean execute(Connection connection, String sql) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            return stmt.execute(sql);
        } catch (SQLException e) {
            throw new MigrationException("Failed to execute query: " + sql, e);
        } finally {
            closeStatement(stmt);
        }
    }

    public int executeUpdate(Connection connection, String sql) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            return stmt.executeUpdate(sql);
        } catch (SQLException e) {
            throw new MigrationException("Failed to execute query: " + sql, e);
        } finally {
            closeStatement(stmt);
        }
    }

    /**
     * Get the next id from the specified sequence.
     *
     * @param connection db connection
     * @param sequenceName name of the sequence
     * @return the next id
     */
    public abstract int getNextSequence(Connection connection, String sequenceName) throws MigrationException;

    public abstract String getNextSequenceValue(String sequenceName);

    public void dropSequence(Connection connection, String sequenceName) throws MigrationException {
        try (Statement stmt = connection.createStatement()) {
            String sql = "DROP SEQUENCE " + sequenceName;
            stmt.execute(sql);
        } catch (SQLException e) {
            throw new MigrationException("Failed to drop sequence: " + sequenceName, e);
        }
    }

    public boolean viewExists(Connection connection, String viewName) throws MigrationException {
        try (ResultSet viewInfo = getViewInfo(connection, viewName)) {
            while (viewInfo.next()) {
                String name = viewInfo.getString("TABLE_NAME");
                // The name is compared ignoring case, because metadata may report the stored name
                // in a different case than the one given.
                if (viewName.equalsIgnoreCase(name)) {
                    return true;
                }
            }
            return false;
        } catch (SQLException e) {
            throw new MigrationException("Error verifying view!", e);
        }
    }
}
