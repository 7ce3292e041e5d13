/*
 * Turns schema-change requests into PostgreSQL SQL text and runs each one through a fresh JDBC
 * Statement on the caller's connection. Each statement is closed in a finally block, and any
 * SQLException is rethrown as MigrationException. createTable and addColumn map java.sql.Types
 * codes, plus two application type codes, to PostgreSQL column types, and VARCHAR switches to TEXT
 * above a size threshold. The metadata lookups lowercase the names they search for and return open
 * ResultSets. The sequence and boolean helpers return SQL fragments for callers to embed in their
 * own statements, and no state is kept between calls apart from one constant.
 */
package com.jalvinex.sf.migratorator;

import com.galroto.ctf.base.text.StringUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class PostgresUtil extends DatabaseUtil {

    /**
     * Largest VARCHAR size kept as CHARACTER VARYING(n) in both createTable and addColumn: size
     * 255 gives CHARACTER VARYING(255), while 256 gives TEXT.
     */
    public static final int TEXT_THRESHHOLD = 255;

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#getDatabaseType()
     */
    @Override
    public String getDatabaseType() {
        return "postgresql";
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#createTable(java.sql.Connection, java.lang.String, com.jalvinex.sf.migratorator.ColumnDescriptor[], java.lang.String)
     */
    @Override
    public void createTable(Connection connection, String tableName, ColumnDescriptor[] columns, String primaryKeyConstraintName) throws MigrationException {

        // Builds one statement of the form CREATE TABLE t (col TYPE [NOT NULL], ... [,CONSTRAINT
        // name primary key (keys)]). For key column id BIGINT not nullable, nullable name VARCHAR
        // 50 and constraint pk_t, it yields CREATE TABLE t (id BIGINT NOT NULL, name CHARACTER
        // VARYING(50),CONSTRAINT pk_t primary key (id)).
        StringBuffer sql = new StringBuffer("CREATE TABLE " + tableName + " (");

        String primaryKey = null;

        for (int i = 0; i < columns.length; i++) {

            ColumnDescriptor column = columns[i];

            // Key column names are joined with commas in array order, so key columns id and ver
            // give id,ver. The joined list is written only when a constraint name is supplied.
            if (column.isPrimaryKey()) {
                if (primaryKey == null) {
                    primaryKey = column.getName();
                } else {
                    primaryKey = primaryKey + ',' + column.getName();
                }
            }

            sql.append(column.getName()).append(" ");

            String columnDetails;
            switch (column.getType()) {
                case Types.BIGINT:
                    columnDetails = "BIGINT";
                    break;
                case Types.INTEGER:
                    columnDetails = "INTEGER";
                    break;
                case Types.SMALLINT:
                    columnDetails = "SMALLINT";
                    break;
                case Types.VARCHAR:
                    // A zero size is rejected before any SQL runs, so no table is created for this
                    // call.
                    if (column.getSize() == 0) {
                        throw new MigrationException("Column: " + column.getName() + " of type varchar should have a non 0 size");
                    }
                    if (column.getSize() > TEXT_THRESHHOLD) {
                        columnDetails = "TEXT";
                    } else {
                        columnDetails = "CHARACTER VARYING(" + String.valueOf(column.getSize()) + ")";
                    }
                    break;
                // Types.DATE maps to a time-zone-aware timestamp, which keeps a time of day; the
                // DATE_ONLY code is the one that produces a plain DATE column.
                case Types.DATE:
                    columnDetails = "TIMESTAMP with time zone";
                    break;
                case Types.CLOB:
                    columnDetails = "TEXT";
                    break;
                case Types.BLOB:
                    columnDetails = "BYTEA";
                    break;
                case Types.BOOLEAN:
                    columnDetails = "BOOLEAN";
                    break;
                // application specific type code for a plain date
                case DATE_ONLY:
                    columnDetails = "DATE";
                    break;
                // application specific type code for an int
                case INT:
                    columnDetails = "INT";
                    break;
                case Types.SQLXML:
                    columnDetails = "XML";
                    break;
                // Any other type code aborts the whole table before the statement is executed, and
                // the error names the offending table and column.
                default:
                    throw new MigrationException("Column Type not supported. Table : " + tableName + " Column : " + column.getName());
            }
            sql.append(columnDetails);

            if (!column.isNullable()) sql.append(" NOT NULL");

            // The separator goes after every column but the last, so the column list never ends
            // with a comma before the constraint or closing parenthesis.
            if (i < columns.length - 1) sql.append(", ");
        }

        // With a null or empty constraint name no primary key clause is written, even if columns
        // are flagged as keys.
        if (primaryKeyConstraintName != null && primaryKeyConstraintName.length() > 0) {
            sql.append(',').append("CONSTRAINT ").append(primaryKeyConstraintName)
                    .append(" primary key (").append(primaryKey).append(')');
        }

        sql.append(')');

        Statement stmt = null;
        try {

            stmt = connection.createStatement();
            stmt.execute(sql.toString());

        } catch (SQLException e) {
            e.printStackTrace();
            throw new MigrationException("Failed to create table: " + tableName, e);
        } finally {
            // closeStatement, inherited from the superclass, receives null here when
            // createStatement itself threw.
            closeStatement(stmt);
        }
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#renameColumn(java.sql.Connection, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void renameColumn(Connection connection, String tableName, String originalColumn, String newColumn) throws MigrationException {

        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // Names are concatenated into the statement as given, so PostgreSQL folds any unquoted
            // identifier to lower case.
            stmt.execute("ALTER TABLE " + tableName + " RENAME COLUMN " + originalColumn + " TO " + newColumn);
        } catch (SQLException e) {
            throw new MigrationException("Failed to rename column. Table: " + tableName + " Original Column: " + originalColumn + " New Column: " + newColumn, e);
        } finally {
            closeStatement(stmt);
        }
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#renameTable(java.sql.Connection, java.lang.String, java.lang.String)
     */
    @Override
    public void renameTable(Connection connection, String oldTableName, String newTableName) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // Only the table is renamed; its indexes and constraints keep their existing names.
            stmt.execute("ALTER TABLE " + oldTableName + " RENAME TO " + newTableName);
        } catch (SQLException e) {
            throw new MigrationException("Failed to rename table: " + oldTableName + " to: " + newTableName, e);
        } finally {
            closeStatement(stmt);
        }

    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#addColumn(java.sql.Connection, java.lang.String, java.lang.String, int, int)
     */
    @Override
    public void addColumn(Connection connection, String tableName, String columnName, int type, int size)
            throws MigrationException {

        // Type codes without a case here, DATE_ONLY among them, fall to the default and raise
        // MigrationException before any SQL runs.
        String columnDetails;
        switch (type) {
            case Types.BIGINT:
                columnDetails = "BIGINT";
                break;
            case Types.INTEGER:
                columnDetails = "INTEGER";
                break;
            case Types.SMALLINT:
                columnDetails = "SMALLINT";
                break;
            case Types.VARCHAR:
                if (size > TEXT_THRESHHOLD) {
                    columnDetails = "TEXT";
                } else {
                    columnDetails = "CHARACTER VARYING(" + String.valueOf(size) + ")";
                }
                break;
            case Types.DATE:
                columnDetails = "TIMESTAMP with time zone";
                break;
            case Types.CLOB:
                columnDetails = "TEXT";
                break;
            case Types.BLOB:
                columnDetails = "BYTEA";
                break;
            case Types.BOOLEAN:
                columnDetails = "BOOLEAN";
                break;
            case Types.SQLXML:
                columnDetails = "XML";
                break;
            // application specific type code for an int
            case INT:
                columnDetails = "INT";
                break;
            default:
                throw new MigrationException("Column Type not supported. Table : " + tableName + " Column : " + columnName);
        }

        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // The new column is added nullable, since no NOT NULL is written; setColumnNotNull can
            // tighten it afterwards.
            stmt.execute("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnDetails);
        } catch (SQLException e) {
            throw new MigrationException("Failed to add column. Table: " + tableName + " Column :" + columnName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#dropColumn(java.sql.Connection, java.lang.String, java.lang.String)
     */
    @Override
    public void dropColumn(Connection connection, String tableName, String columnName) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // No IF EXISTS is used, so dropping an absent column raises SQLException, which is
            // rethrown below as MigrationException.
            stmt.execute("ALTER TABLE " + tableName + " DROP COLUMN " + columnName);
        } catch (SQLException e) {
            throw new MigrationException("Failed to delete column. Table: " + tableName + " Column :" + columnName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#dropView(java.sql.Connection, java.lang.String)
     */
    @Override
    public void dropView(Connection connection, String viewName) throws MigrationException {
        Statement stmt = null;

        try {

            stmt = connection.createStatement();
            // IF EXISTS makes dropping an absent view succeed without error, so the call can be
            // repeated.
            stmt.execute("drop view if exists " + viewName);

        } catch (SQLException e) {
            throw new MigrationException("Failed to drop database view: " + viewName, e);
        } finally {
            closeStatement(stmt);
        }
    }


    /**
     * Create an index on a table
     *
     * @param connection The JDBC connection to use.
     * @param unique     Whether this is a unique index, if unique no rows may
     *                   contain the same value before NULL
     * @param tableName  The name of the table to create the index on
     * @param indexName  The name for the index
     * @param columnName The ordered list of column names to use to create the
     *                   index
     * @throws MigrationException thrown in case of any error
     */
    @Override
    public void createIndex(Connection connection, boolean unique, String tableName,
                            String indexName, String[] columnName) throws MigrationException {
        // Delegates to the six-argument overload with no where clause, giving a plain index over
        // the listed columns.
        createIndex(connection, unique, tableName, indexName, columnName, null);
    }

    /**
     * Builds CREATE [UNIQUE] INDEX name ON table (c1, c2, ...) [where clause]. For unique true,
     * index ix, table t, columns a and b and clause x > 0, it runs CREATE UNIQUE INDEX ix ON t (a,
     * b) where x > 0, which creates a partial index.
     */
    @Override
    public void createIndex(Connection connection, boolean unique,
                            String tableName, String indexName, String[] columnName, String whereClause)
            throws MigrationException {

        // An empty column array is rejected up front. Otherwise the loop below would never open
        // the parenthesis, and the SQL would end in ON t).
        if (columnName.length == 0) throw new MigrationException(
                "Failed to create index. At least one column should be specified. Table: " + tableName + " Index: " + indexName);

        Statement stmt = null;
        try {

            StringBuffer sql = new StringBuffer("CREATE ");
            if (unique) sql.append("UNIQUE ");
            sql.append("INDEX ").append(indexName).append(" ON ").append(tableName);

            for (int i = 0; i < columnName.length; i++) {
                // The first column opens the list and later ones follow a comma, so array order
                // becomes the index key order.
                if (i == 0) {
                    sql.append(" (");
                } else {
                    sql.append(", ");
                }
                sql.append(columnName[i]);
            }

            sql.append(")");

            if (!StringUtil.isEmpty(whereClause)) {
                // the where clause is appended as given by the caller
                sql.append(" where " + whereClause);
            }

            stmt = connection.createStatement();
            stmt.execute(sql.toString());

        } catch (SQLException e) {
            throw new MigrationException("Failed to create index. Table: " + tableName + " Index: " + indexName, e);
        } finally {
            closeStatement(stmt);
        }
    }


    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#dropIndex(java.sql.Connection, java.lang.String)
     */
    @Override
    public void dropIndex(Connection connection, String indexName) throws MigrationException {
        Statement stmt = null;
        try {

            stmt = connection.createStatement();
            // A PostgreSQL index is a schema object rather than a table-scoped one, so its name
            // alone identifies it. Without IF EXISTS, a missing index surfaces as
            // MigrationException.
            stmt.execute("DROP INDEX " + indexName);

        } catch (SQLException e) {
            throw new MigrationException("Failed to drop index : " + indexName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#dropConstraint(java.sql.Connection, java.lang.String, java.lang.String)
     */
    @Override
    public void dropConstraint(Connection connection, String tableName, String constraintName) throws MigrationException {
        Statement stmt = null;
        try {
            // IF EXISTS lets the call succeed when the constraint is already gone.
            StringBuilder sql = new StringBuilder("ALTER TABLE " + tableName + " DROP CONSTRAINT IF EXISTS " + constraintName);
            stmt = connection.createStatement();
            stmt.execute(sql.toString());

        } catch (SQLException e) {
            throw new MigrationException("Failed to drop constraint. Table: " + tableName + " Constraint: " +
                    constraintName, e);
        } finally {
            closeStatement(stmt);
        }
    }


    @Override
    public boolean triggerExists(Connection connection, String triggerName) throws MigrationException {
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        try {
            // Queries the pg_trigger catalog with a bound parameter and returns true when at least
            // one row matches. The name is matched across all tables, since no table filter is
            // applied.
            stmt = connection.prepareStatement("select tgname from  pg_trigger where tgname = ?");
            stmt.setString(1, triggerName);
            resultSet = stmt.executeQuery();
            return resultSet.next();
        } catch (SQLException e) {
            throw new MigrationException("Error while verifying triggers.", e);
        } finally {
            // The result set is closed before its statement; either may still be null if preparing
            // or executing failed.
            closeResultSet(resultSet);
            closeStatement(stmt);
        }
    }


    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#dropTrigger(java.sql.Connection, java.lang.String, java.lang.String)
     */
    @Override
    public void dropTrigger(Connection connection, String tableName, String triggerName) throws MigrationException {
        Statement stmt = null;
        try {

            stmt = connection.createStatement();
            // PostgreSQL triggers belong to a table, so the ON clause is needed to pick the
            // trigger. A missing trigger raises SQLException because IF EXISTS is not used.
            stmt.execute("DROP TRIGGER " + triggerName + " ON " + tableName);

        } catch (SQLException e) {
            throw new MigrationException("Failed to drop trigger : " + triggerName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#setColumnNotNull(java.sql.Connection, java.lang.String, java.lang.String)
     */
    @Override
    public void setColumnNotNull(Connection connection, String tableName, String columnName) throws MigrationException {
        Statement stmt = null;

        try {

            stmt = connection.createStatement();
            // PostgreSQL refuses this while any existing row holds NULL in the column, and that
            // SQLException is rethrown below.
            stmt.execute("ALTER TABLE " + tableName + " ALTER COLUMN " + columnName + " SET NOT NULL");

        } catch (SQLException e) {
            throw new MigrationException("Failed to set column to not null. Table: " + tableName + " Column: " + columnName, e);
        } finally {
            closeStatement(stmt);
        }

    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#setColumnNull(java.sql.Connection, java.lang.String, java.lang.String)
     */
    @Override
    public void setColumnNull(Connection connection, String tableName, String columnName) throws MigrationException {
        Statement stmt = null;

        try {

            stmt = connection.createStatement();
            stmt.execute("ALTER TABLE " + tableName + " ALTER COLUMN " + columnName + " DROP NOT NULL");

        } catch (SQLException e) {
            throw new MigrationException("Failed to set column to null. Table: " + tableName + " Column: " + columnName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#getFalse()
     */
    @Override
    public String getFalse() {
        // Returns a quoted literal that PostgreSQL accepts as boolean false, for splicing into SQL
        // text; getTrue returns the matching literal for true.
        return "'f'";
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#getTrue()
     */
    @Override
    public String getTrue() {
        return "'t'";
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#getColumnInfo(java.sql.Connection, java.lang.String, java.lang.String)
     */
    @Override
    public ResultSet getColumnInfo(Connection connection, String tableName, String columnName) throws SQLException {
        // Names are lowercased because PostgreSQL stores unquoted identifiers in lower case and
        // the metadata search compares them exactly. Null catalog and schema mean no filter, and
        // the names act as LIKE patterns, so _ and % match any character. The caller owns the
        // returned ResultSet and must close it.
        return connection.getMetaData().getColumns(null, null, tableName.toLowerCase(), columnName.toLowerCase());
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#getIndexInfo(java.sql.Connection, java.lang.String)
     */
    @Override
    public ResultSet getIndexInfo(Connection connection, String tableName) throws SQLException {
        // unique=false includes non-unique indexes as well, and approximate=false asks for
        // accurate rather than cached statistics.
        return connection.getMetaData().getIndexInfo(null, null, tableName.toLowerCase(), false, false);
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#getTableInfo(java.sql.Connection, java.lang.String)
     */
    @Override
    public ResultSet getTableInfo(Connection connection, String tableName) throws SQLException {
        // A null types array matches every table type, so a view or sequence with the same name is
        // returned too.
        return connection.getMetaData().getTables(null, null, tableName.toLowerCase(), null);
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#getSequenceInfo(java.sql.Connection, java.lang.String)
     */
    @Override
    public ResultSet getSequenceInfo(Connection connection, String sequenceName) throws SQLException {
        String[] types = {"SEQUENCE"};
        // The PostgreSQL JDBC driver reports sequences as table type SEQUENCE, so they are found
        // through getTables.
        return connection.getMetaData().getTables(null, null, sequenceName.toLowerCase(), types);
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#getViewInfo(java.sql.Connection, java.lang.String)
     */
    @Override
    public ResultSet getViewInfo(Connection connection, String viewName) throws SQLException {

        String[] types = {"VIEW"};
        return connection.getMetaData().getTables(null, null, viewName.toLowerCase(), types);
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.migratorator.DatabaseUtil#getConcatSql(java.lang.String[])
     */
    @Override
    public String getConcatSql(String[] concatStrings) {

        // Joins the fragments with the SQL || operator: {"a", "b", "c"} gives a || b || c, a
        // single element comes back unchanged, and an empty array gives an empty result.
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < concatStrings.length; ) {
            result.append(concatStrings[i]);
            // The counter advances before the check, so the separator is written only when another
            // element follows.
            i++;
            if (i < concatStrings.length) {
                result.append(" || ");
            }
        }
        return result.toString();
    }

    /**
     * Create a sequence.
     */
    @Override
    public void createSequence(Connection connection, String sequenceName, int start, int increment, String maxValue, boolean cycle) throws MigrationException {
        // For sequence s, start 1, increment 1, maxValue 1000 and cycle false, this builds create
        // sequence s start 1 increment 1 maxvalue 1000 no cycle.
        StringBuffer sql = new StringBuffer()
                .append("create sequence ")
                .append(sequenceName)
                .append(" start ")
                .append(start)
                .append(" increment ")
                .append(increment);

        //If maxValue is specified append it to create sequence statement.
        //Otherwise do not set maximum value for sequence
        if (maxValue != null && maxValue.length() > 0) {
            sql
                    .append(" maxvalue ")
                    .append(maxValue);
        }

        // Cycle or no cycle is always written out, so the statement never depends on the server
        // default.
        sql
                .append(cycle ? " cycle" : " no cycle");
        Statement stmt = null;

        try {
            stmt = connection.createStatement();
            stmt.execute(sql.toString());
        } catch (SQLException e) {
            throw new MigrationException("Failed to create sequence: " + sequenceName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    /**
     * Get the next sequence value from a sequence.  This method should
     * only be used if the next value is needed.  If you are simply using the
     * sequence value in an insert use <code>getNextSequenceValue(...)</code>.
     */
    @Override
    public int getNextSequence(Connection connection, String sequenceName) throws MigrationException {

        try {
            try (final Statement stmt = connection.createStatement()) {
                // nextval advances the sequence on its own, so each call uses up a value even if
                // the caller discards it; the value is read back as a Java int.
                try (final ResultSet set = stmt.executeQuery("select nextval('" + sequenceName + "')")) {
                    set.next();
                    return set.getInt(1);
                }
            }
        } catch (SQLException e) {
            throw new MigrationException("Failed to get value from sequence: " + sequenceName, e);
        }
    }

    @Override
    public String getNextSequenceValue(String sequenceName) {
        // Only the SQL expression is returned, so the sequence advances when the caller's
        // statement runs, not during this call.
        return "nextval('" + sequenceName + "')";
    }


}
