/*
 * Translates generic schema-migration steps into Oracle SQL and runs them over a JDBC connection.
 * Most changing methods build one DDL string from the caller's names, run it on a new Statement,
 * wrap any SQLException in a MigrationException naming the objects involved, and close the
 * statement in a finally block. Existence checks and metadata lookups query the current user's
 * data dictionary views or DatabaseMetaData, upper-casing names first. Booleans are stored as
 * NUMBER(1), matching the "1"/"0" literals from getTrue and getFalse. No state is kept between
 * calls, so the methods can be called in any order.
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

/**
 * The suppression covers the whole class because the DDL here is assembled from caller-supplied
 * table, column, index, trigger and sequence names rather than from constant strings.
 */
@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class OracleUtil extends DatabaseUtil {

    /**
     * Used only by createSequence, and only when cycle is true and no max value is given; the
     * string is appended as it stands after "maxvalue".
     */
    private static final String DEFAULT_SEQUENCE_MAX_VALUE = "999999999999999999999999999";
    /**
     * Compared with SQLException.getErrorCode() in setColumnNull; a failure carrying this vendor
     * code is swallowed instead of being wrapped and rethrown.
     */
    private static final int ERROR_CODE_NULL_EXISTS = 1451;

    @Override
    public String getDatabaseType() {
        return "oracle";
    }

    @Override
    public void createTable(Connection connection, String tableName, ColumnDescriptor[] columns,
                            String primaryKeyConstraintName) throws MigrationException {
        // Builds a single CREATE TABLE statement. For example, ID (BIGINT, primary, not nullable)
        // and NAME (VARCHAR size 40, nullable) with constraint PK_T give "CREATE TABLE T (ID
        // NUMBER NOT NULL, NAME VARCHAR2(40),CONSTRAINT PK_T primary key (ID))".
        StringBuffer sql = new StringBuffer("CREATE TABLE " + tableName + " (");
        // Gathers primary-key columns in array order, joined by commas without spaces, so two key
        // columns A and B give "A,B"; it stays null when no column is marked primary.
        String primaryKey = null;
        for (int i = 0; i < columns.length; i++) {
            ColumnDescriptor column = columns[i];
            if (column.isPrimaryKey()) {
                if (primaryKey == null) {
                    primaryKey = column.getName();
                } else {
                    primaryKey = primaryKey + "," + column.getName();
                }
            }

            sql.append(column.getName() + " ");
            String columnDetails = "";
            // BIGINT and INTEGER both become an unbounded NUMBER, BOOLEAN becomes NUMBER(1), and
            // java.sql.Types.DATE becomes TIMESTAMP, while the DATE_ONLY code is the one that maps
            // to an Oracle DATE.
            switch (column.getType()) {
                case DATE_ONLY:
                    columnDetails = "DATE";
                    break;
                case Types.BIGINT:
                    columnDetails = "NUMBER";
                    break;
                case Types.INTEGER:
                    columnDetails = "NUMBER";
                    break;
                case Types.SMALLINT:
                    columnDetails = "SMALLINT";
                    break;
                case Types.VARCHAR:
                    // A zero size is rejected before anything is sent, so an empty "VARCHAR2()"
                    // never reaches the database.
                    if (column.getSize() == 0) {
                        throw new MigrationException("Column: " + column.getName() + " of type varchar should have a non 0 size");
                    }
                    columnDetails = "VARCHAR2(" + String.valueOf(column.getSize()) + ")";
                    break;
                case Types.BOOLEAN:
                    columnDetails = "NUMBER(1)";
                    break;
                case Types.BLOB:
                    columnDetails = "BLOB";
                    break;
                case Types.CLOB:
                    columnDetails = "CLOB";
                    break;
                case Types.SQLXML:
                    columnDetails = "XMLTYPE";
                    break;
                case Types.DATE:
                    columnDetails = "TIMESTAMP";
                    break;
                case INT:
                    columnDetails = "INT";
                    break;
                // Any unmapped type code aborts the whole call before execution, so no partial
                // table is created.
                default:
                    throw new MigrationException("Column Type not supported. Table : " + tableName + " Column : " + column.getName());
            }

            sql.append(columnDetails);
            if (!column.isNullable()) {
                sql.append(" NOT NULL");
            }
            // The separator goes only between columns, leaving no trailing comma before the
            // constraint clause or the closing parenthesis.
            if (i < columns.length - 1) {
                sql.append(", ");
            }
        }

        // The key is declared only when a non-empty constraint name is passed; with a null or
        // empty name, columns marked primary are created without any key.
        if ((primaryKeyConstraintName != null) && (primaryKeyConstraintName.length() > 0)) {
            sql.append(',')
                    .append("CONSTRAINT ")
                    .append(primaryKeyConstraintName)
                    .append(" primary key (")
                    .append(primaryKey)
                    .append(')');
        }

        sql.append(')');
        Statement stmt = null;

        try {
            stmt = connection.createStatement();
            stmt.execute(sql.toString());
        } catch (SQLException e) {
            // The full SQL text goes into the message so a failing definition can be read from the
            // exception alone.
            throw new MigrationException("Failed to create table: " + tableName + " SQL: " + sql.toString(), e);
        } finally {
            // Runs on success and on failure, so the statement is released either way.
            closeStatement(stmt);
        }
    }

    @Override
    public void renameColumn(Connection connection, String tableName, String originalColumn,
                             String newColumn) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            stmt.execute("ALTER TABLE " + tableName + " RENAME COLUMN " + originalColumn + " TO " + newColumn);
        } catch (SQLException e) {
            throw new MigrationException("Failed to rename column. Table: " + tableName + " Original Column: " + originalColumn + " New Column: " + newColumn, e);
        } finally {
            closeStatement(stmt);
        }
    }

    @Override
    public void renameTable(Connection connection, String oldTableName,
                            String newTableName) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // Oracle's standalone RENAME statement takes no ALTER TABLE prefix.
            stmt.execute("RENAME " + oldTableName + " TO " + newTableName);
        } catch (SQLException e) {
            throw new MigrationException("Failed to rename table: " + oldTableName + " to: " + newTableName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    @Override
    public void addColumn(Connection connection, String tableName, String columnName, int type,
                          int size) throws MigrationException {
        // For example, type VARCHAR with size 20 for column C on table T leads to "ALTER TABLE T
        // ADD C VARCHAR2(20)".
        String columnDetails = "";
        // Unlike createTable, this switch has no case for DATE_ONLY, so that code falls to the
        // default and is rejected. A VARCHAR2 size is used as given, with no zero check.
        switch (type) {
            case Types.BIGINT:
                columnDetails = "NUMBER";
                break;
            case Types.INTEGER:
                columnDetails = "NUMBER";
                break;
            case Types.SMALLINT:
                columnDetails = "SMALLINT";
                break;
            case Types.VARCHAR:
                columnDetails = "VARCHAR2(" + String.valueOf(size) + ")";
                break;
            case Types.BOOLEAN:
                columnDetails = "NUMBER(1)";
                break;
            case Types.BLOB:
                columnDetails = "BLOB";
                break;
            case Types.CLOB:
                columnDetails = "CLOB";
                break;
            case Types.SQLXML:
                columnDetails = "XMLTYPE";
                break;
            case Types.DATE:
                columnDetails = "TIMESTAMP";
                break;
            case INT:
                columnDetails = "INT";
                break;
            default:
                throw new MigrationException("Column Type not supported. Table : " + tableName + " Column : " + columnName);
        }
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // No NOT NULL clause is added here, so the new column is created nullable;
            // setColumnNotNull can tighten it afterwards.
            stmt.execute("ALTER TABLE " + tableName + " ADD " + columnName + " " + columnDetails);
        } catch (SQLException e) {
            throw new MigrationException("Failed to add column. Table: " + tableName + " Column :" + columnName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    @Override
    public void dropColumn(Connection connection, String tableName,
                           String columnName) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            stmt.execute("ALTER TABLE " + tableName + " DROP COLUMN " + columnName);
        } catch (SQLException e) {
            throw new MigrationException("Failed to delete column. Table: " + tableName + " Column :" + columnName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    @Override
    public void createIndex(Connection connection, boolean unique, String tableName,
                            String indexName, String[] columnName) throws MigrationException {
        // Delegates with a null where clause, so the index covers all rows.
        createIndex(connection, unique, tableName, indexName, columnName, null);
    }

    @Override
    public void createIndex(Connection connection, boolean unique, String tableName,
                            String indexName, String[] columnName, String whereClause) throws MigrationException {
        // Checked before any statement is opened, so an empty column array produces a
        // MigrationException and no SQL.
        if (columnName.length == 0) {
            throw new MigrationException("Failed to create index. At least one column should be specified. Table: " + tableName + " Index: " + indexName);
        }
        Statement stmt = null;
        try {
            StringBuffer sql = new StringBuffer("CREATE ");
            if (unique) {
                sql.append("UNIQUE ");
            }
            sql.append("INDEX ").append(indexName).append(" ON ").append(tableName);
            // The first column opens the list and later ones are prefixed with ", ". For example,
            // unique true, index IX, table T, columns {A, B} and where clause "A > 0" give "CREATE
            // UNIQUE INDEX IX ON T (A, B) where A > 0".
            for (int i = 0; i < columnName.length; i++) {
                if (i == 0) {
                    sql.append(" (");
                } else {
                    sql.append(", ");
                }
                sql.append(columnName[i]);
            }
            sql.append(")");
            // The clause is appended as given, after a lowercase "where", when StringUtil.isEmpty
            // reports it is not empty.
            if (!StringUtil.isEmpty(whereClause)) {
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

    @Override
    public void dropIndex(Connection connection, String indexName) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // Only the index name is used; no table name appears in the statement.
            stmt.execute("DROP INDEX " + indexName);
        } catch (SQLException e) {
            throw new MigrationException("Failed to drop index : " + indexName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    @Override
    public void dropConstraint(Connection connection, String tableName,
                               String constraintName) throws MigrationException {
        Statement stmt = null;
        try {
            // The dictionary is checked first, so dropping a constraint that does not exist does
            // nothing instead of failing.
            if (constraintExists(connection, tableName, constraintName)) {
                StringBuilder sql = new StringBuilder("ALTER TABLE " + tableName + " DROP CONSTRAINT "
                        + constraintName);
                stmt = connection.createStatement();
                stmt.execute(sql.toString());
            }
        } catch (SQLException e) {
            throw new MigrationException("Failed to drop constraint. Table: " + tableName + " Constraint: " + constraintName, e);
        } finally {
            closeStatement(stmt);
        }
        // An index sharing the constraint's name is dropped after the constraint step, including
        // when no constraint was found. The constraint goes first because Oracle refuses to drop
        // an index that still enforces a unique or primary key constraint.
        if (indexExists(connection, tableName, constraintName)) {
            dropIndex(connection, constraintName);
        }
    }

    private boolean constraintExists(Connection connection, String tableName,
                                     String constraintName) throws MigrationException {
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            // Both names are upper-cased before binding because the dictionary stores unquoted
            // identifiers in upper case; a name created quoted in mixed case would not match.
            stmt = connection.prepareStatement("select constraint_name from "
                    + " user_constraints where table_name = ? and constraint_name = ?");
            stmt.setString(1, tableName.toUpperCase());
            stmt.setString(2, constraintName.toUpperCase());
            resultSet = stmt.executeQuery();
            // One matching row is enough to report the constraint as present.
            return resultSet.next();
        } catch (SQLException e) {
            throw new MigrationException("Error while verifying constraint.", e);
        } finally {
            closeResultSet(resultSet);
            closeStatement(stmt);
        }
    }

    private boolean indexExists(Connection connection, String tableName,
                                String constraintName) throws MigrationException {
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            // Same lookup against user_indexes; dropConstraint passes the constraint name here as
            // the index name to look for.
            stmt = connection.prepareStatement("select index_name from "
                    + " user_indexes where table_name = ? and index_name = ?");
            stmt.setString(1, tableName.toUpperCase());
            stmt.setString(2, constraintName.toUpperCase());
            resultSet = stmt.executeQuery();
            return resultSet.next();
        } catch (SQLException e) {
            throw new MigrationException("Error while verifying index.", e);
        } finally {
            closeResultSet(resultSet);
            closeStatement(stmt);
        }
    }

    @Override
    public void setColumnNotNull(Connection connection, String tableName,
                                 String columnName) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // MODIFY with NOT NULL fails if the column already holds nulls, and that error is
            // wrapped like any other.
            stmt.execute("ALTER TABLE " + tableName + " MODIFY " + columnName + " NOT NULL");
        } catch (SQLException e) {
            throw new MigrationException("Failed to set column to not null. Table: " + tableName + " Column: " + columnName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    @Override
    public void setColumnNull(Connection connection, String tableName,
                              String columnName) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            stmt.execute("ALTER TABLE " + tableName + " MODIFY " + columnName + " NULL");
        } catch (SQLException e) {
            // Only an error whose vendor code equals ERROR_CODE_NULL_EXISTS is ignored, so the
            // method then returns normally; every other SQL error is wrapped and thrown.
            if (e.getErrorCode() != ERROR_CODE_NULL_EXISTS) {
                throw new MigrationException("Failed to set column to null. Table: " + tableName + " Column: " + columnName, e);
            }
        } finally {
            closeStatement(stmt);
        }
    }

    @Override
    public String getFalse() {
        // Matches the NUMBER(1) columns produced for BOOLEAN types.
        return "0";
    }

    @Override
    public String getTrue() {
        return "1";
    }

    @Override
    public ResultSet getColumnInfo(Connection connection, String tableName,
                                   String columnName) throws SQLException {
        // The connecting user name serves as the schema pattern and names are upper-cased, so only
        // objects owned by that user are found. The caller must close the returned ResultSet.
        return connection.getMetaData().getColumns(null,
                connection.getMetaData().getUserName(), tableName.toUpperCase(),
                columnName.toUpperCase());
    }

    @Override
    public ResultSet getIndexInfo(Connection connection, String tableName) throws SQLException {
        // Passing false for unique returns all indexes, not only unique ones, and false for
        // approximate asks for accurate values.
        return connection.getMetaData().getIndexInfo(null,
                connection.getMetaData().getUserName(), tableName.toUpperCase(), false, false);
    }

    @Override
    public ResultSet getTableInfo(Connection connection, String tableName) throws SQLException {
        // A null types array places no restriction on table type.
        return connection.getMetaData().getTables(null,
                connection.getMetaData().getUserName(), tableName.toUpperCase(), null);
    }

    @Override
    @SuppressFBWarnings("OBL_UNSATISFIED_OBLIGATION_EXCEPTION_EDGE")
    public ResultSet getSequenceInfo(Connection connection,
                                     String sequenceName) throws SQLException {

        // SEQUENCE_NAME is aliased to TABLE_NAME so callers can read this result with the same
        // column label as getTableInfo. The caller is left to close the returned ResultSet.
        PreparedStatement stmt = connection.prepareStatement("select SEQUENCE_NAME AS TABLE_NAME from user_sequences where SEQUENCE_NAME=?");
        stmt.setString(1, sequenceName.toUpperCase());
        return stmt.executeQuery();
    }

    @Override
    public ResultSet getViewInfo(Connection connection, String viewName) throws SQLException {
        // Restricting the types to VIEW keeps ordinary tables of the same name from matching.
        String[] types = new String[] { "VIEW" };
        return connection.getMetaData().getTables(null,
                connection.getMetaData().getUserName(), viewName.toUpperCase(), types);
    }

    @Override
    public boolean triggerExists(Connection connection, String triggerName) throws MigrationException {
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            stmt = connection.prepareStatement("select trigger_name from "
                    + " user_triggers where trigger_name = ?");
            // Unlike the constraint and index checks, the trigger name is bound as given, without
            // upper-casing, so the caller's case must match the dictionary's.
            stmt.setString(1, triggerName);
            resultSet = stmt.executeQuery();
            return resultSet.next();
        } catch (SQLException e) {
            throw new MigrationException("Error while verifying triggers.", e);
        } finally {
            closeResultSet(resultSet);
            closeStatement(stmt);
        }
    }

    @Override
    public void dropTrigger(Connection connection, String tableName, String triggerName) throws MigrationException {
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // The trigger is dropped by name alone; the table name does not appear in the
            // statement.
            stmt.execute("DROP TRIGGER " + triggerName);
        } catch (SQLException e) {
            throw new MigrationException("Failed to drop trigger : " + triggerName, e);
        } finally {
            closeStatement(stmt);
        }
    }

    @Override
    public String getConcatSql(String[] concatStrings) {
        // Joins the fragments with Oracle's || operator. For example, {"a", "'-'", "b"} gives "a
        // || '-' || b"; one element comes back unchanged and an empty array gives an empty string.
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < concatStrings.length; i++) {
            result.append(concatStrings[i]);
            if (i + 1 < concatStrings.length) {
                result.append(" || ");
            }
        }
        return result.toString();
    }

    @Override
    public void createSequence(Connection connection, String sequenceName, int start,
                               int increment, String maxValue, boolean cycle) throws MigrationException {
        // For example, name S, start 1, increment 5, max value "100" and cycle false give "create
        // sequence S start with 1 increment by 5 maxvalue 100 nocycle".
        StringBuffer sql = new StringBuffer()
                .append("create sequence ").append(sequenceName)
                .append(" start with ").append(start)
                .append(" increment by ").append(increment);
        // A non-empty explicit max value is used whether or not the sequence cycles; with no max
        // value and no cycling, no maxvalue clause is emitted.
        if (maxValue != null && maxValue.length() > 0) {
            sql.append(" maxvalue ").append(maxValue);
        } else if (cycle) {
            // a cycling sequence without an explicit max value gets the default one
            sql.append(" maxvalue ").append(DEFAULT_SEQUENCE_MAX_VALUE);
        }
        // The cycle setting is always stated explicitly.
        sql.append(cycle ? " cycle" : " nocycle");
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

    @Override
    public int getNextSequence(Connection connection, String sequenceName) throws MigrationException {
        // Each call advances the sequence, so the value read here is used up even if the caller
        // discards it; try-with-resources closes the result set and statement.
        try (Statement stmt = connection.createStatement();
             ResultSet set = stmt.executeQuery("select "+sequenceName+".nextval num from dual");
        ) {
            set.next();
            // Reads the single row's only column as an int.
            return set.getInt(1);
        } catch (SQLException e) {
            throw new MigrationException("Failed to get value from sequence: " + sequenceName, e);
        }
    }

    @Override
    public String getNextSequenceValue(String sequenceName) {
        // Returns an SQL fragment for embedding in another statement; the sequence is advanced
        // only when the database evaluates it.
        return sequenceName + ".nextval";
    }

    @Override
    public void dropView(Connection connection, String viewName) throws MigrationException {
        Statement stmt = null;
        // A missing view is a no-op rather than an error, and no statement is created in that
        // case.
        if (viewExists(connection, viewName)) {
            try {
                stmt = connection.createStatement();
                stmt.execute("drop view " + viewName);
            } catch (SQLException e) {
                throw new MigrationException("Failed to drop database view: " + viewName, e);
            } finally {
                closeStatement(stmt);
            }
        }
    }
}
