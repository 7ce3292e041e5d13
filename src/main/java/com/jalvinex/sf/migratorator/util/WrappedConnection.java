/*
 * Wraps a JDBC Connection so that every Statement, PreparedStatement and CallableStatement made
 * through it is recorded, and all of them can be released with one close() call. Each
 * statement-creating overload asks the wrapped connection for the statement, adds it to a shared
 * list and returns it unchanged. Every other method passes straight to the wrapped connection with
 * no bookkeeping. The list only grows, and it is read only by close(), which closes each recorded
 * statement and then the wrapped connection.
 */
package com.jalvinex.sf.migratorator.util;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A WrappedConnection is a Connection that tracks all Statements that it creates and closes them when the
 * WrappedConnection is closed.
 */
public class WrappedConnection implements Connection {
    /**
     * Target of every delegated call; the wrapper adds state only for statements, so transactions,
     * settings and metadata all live on this object.
     */
    private final Connection mDbConnection;
    /**
     * Holds statements in creation order. Nothing ever removes an entry, so a statement the caller
     * has already closed stays here and is closed again by close().
     */
    private final ArrayList<Statement> mStatementList = new ArrayList<Statement>();

    /**
     * Creates a new WrappedConnection object.
     *
     * @param dbConnection the connection to wrap
     */
    public WrappedConnection(Connection dbConnection) {
        // Stored as given with no null check; a null argument surfaces later as a
        // NullPointerException on the first delegated call.
        mDbConnection = dbConnection;
    }

    /**
     * Closes this WrappedConnection. First, the Statements of this Connection are closed before the Connection is.
     *
     * Exceptions of all Statement close methods are discarded.
     *
     * @exception RuntimeException This will wrap any SQLException that occurs on connection close.
     */
    @Override
    public void close() {

        // The inner catch absorbs statement errors, so this outer catch only ever sees a failure
        // from closing the wrapped connection itself.
        try {

            // Uses a raw Iterator, hence the cast on each element below.
            Iterator statementIterator = mStatementList.iterator();
            while (statementIterator.hasNext()) {
                Statement statement = (Statement) statementIterator.next();
                // Each close gets its own try, so one failure does not stop the loop; with three
                // statements where the second throws, the first and third are still closed and the
                // connection is still closed.
                try {
                    statement.close();
                } catch (SQLException sqlException) {
                    // Exceptions on statement close are ignored.
                }
            }
            // Runs only after every recorded statement has been attempted, so statements are
            // released before the connection that owns them.
            mDbConnection.close();
        } catch (SQLException sqlException) {
            // Rethrown unchecked because this override declares no SQLException. The list is not
            // cleared, so a second close() call walks and closes the same statements again.
            throw new RuntimeException(sqlException);
        }
    }

    /**
     * Creates a statement which is tracked by this connection.
     *
     * @return the statement.
     * @throws SQLException      if statement creation fails.
     */
    @Override
    public Statement createStatement() throws SQLException {
        // If the delegate throws, the add below is skipped, so the list holds only statements that
        // were actually created.
        Statement result = mDbConnection.createStatement();
        // Recording happens before return, so the caller never holds an untracked statement from
        // this method.
        mStatementList.add(result);
        return result;
    }

    /**
     * Creates a prepared statement which is tracked by this connection.
     *
     * @param sql the sql to prepare
     * @return the prepared statement.
     * @throws SQLException if preparing the statement fails.
     */
    @Override
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        // Same create-then-record pattern; parameters the caller binds later have no effect on
        // tracking.
        PreparedStatement result = mDbConnection.prepareStatement(sql);
        mStatementList.add(result);
        return result;
    }

    /* JUST DELEGATE ANY CALL TO THE SUBCONNECTION OF THIS CONNECTION */
    /** @inheritDoc */
    public CallableStatement prepareCall(String sql) throws SQLException {
        // Callable statements are recorded like the other statement kinds, so close() also
        // releases them.
        CallableStatement statement = mDbConnection.prepareCall(sql);
        mStatementList.add(statement);
        return statement;
    }

    /** @inheritDoc */
    public String nativeSQL(String sql) throws SQLException {
        // Methods that return no Statement, from here on, forward the call and result as they are
        // and keep no state in the wrapper.
        return mDbConnection.nativeSQL(sql);
    }

    /** @inheritDoc */
    public boolean getAutoCommit() throws SQLException {
        return mDbConnection.getAutoCommit();
    }

    /** @inheritDoc */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        mDbConnection.setAutoCommit(autoCommit);
    }

    /** @inheritDoc */
    public void commit() throws SQLException {
        mDbConnection.commit();
    }

    /** @inheritDoc */
    public void rollback() throws SQLException {
        mDbConnection.rollback();
    }

    /** @inheritDoc */
    public boolean isClosed() throws SQLException {
        // Reports only the wrapped connection, which close() shuts after the statements, so this
        // stays false until the very end of close().
        return mDbConnection.isClosed();
    }

    /** @inheritDoc */
    public void abort(Executor executor) throws SQLException {
        // Forwards abort directly; the recorded statements are neither closed nor removed here, so
        // only close() walks the list.
        mDbConnection.abort(executor);
    }

    /** @inheritDoc */
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        mDbConnection.setNetworkTimeout(executor, milliseconds);
    }

    /** @inheritDoc */
    public int getNetworkTimeout() throws SQLException {
        return mDbConnection.getNetworkTimeout();
    }

    /** @inheritDoc */
    public String getSchema() throws SQLException {
        return mDbConnection.getSchema();
    }

    /** @inheritDoc */
    public void setSchema(String schema) throws SQLException {
        mDbConnection.setSchema(schema);
    }

    /** @inheritDoc */
    public DatabaseMetaData getMetaData() throws SQLException {
        return mDbConnection.getMetaData();
    }

    /** @inheritDoc */
    public boolean isReadOnly() throws SQLException {
        return mDbConnection.isReadOnly();
    }

    /** @inheritDoc */
    public void setReadOnly(boolean readOnly) throws SQLException {
        mDbConnection.setReadOnly(readOnly);
    }

    /** @inheritDoc */
    public String getCatalog() throws SQLException {
        return mDbConnection.getCatalog();
    }

    /** @inheritDoc */
    public void setCatalog(String catalog) throws SQLException {
        mDbConnection.setCatalog(catalog);
    }

    /** @inheritDoc */
    public int getTransactionIsolation() throws SQLException {
        return mDbConnection.getTransactionIsolation();
    }

    /** @inheritDoc */
    public void setTransactionIsolation(int level) throws SQLException {
        mDbConnection.setTransactionIsolation(level);
    }

    /** @inheritDoc */
    public SQLWarning getWarnings() throws SQLException {
        return mDbConnection.getWarnings();
    }

    /** @inheritDoc */
    public void clearWarnings() throws SQLException {
        mDbConnection.clearWarnings();
    }

    /** @inheritDoc */
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        // Each typed overload records its statement the same way as the one-argument form, so
        // close() covers every creation path through this class.
        Statement statement = mDbConnection.createStatement(resultSetType, resultSetConcurrency);
        mStatementList.add(statement);
        return statement;
    }

    /** @inheritDoc */
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
            throws SQLException {
        // The result set type and concurrency are only passed on; tracking does not depend on
        // them.
        PreparedStatement statement = mDbConnection.prepareStatement(sql, resultSetType, resultSetConcurrency);
        mStatementList.add(statement);
        return statement;
    }

    /** @inheritDoc */
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        // Typed callable statements are recorded as well, matching prepareCall(String).
        CallableStatement statement = mDbConnection.prepareCall(sql, resultSetType, resultSetConcurrency);
        mStatementList.add(statement);
        return statement;
    }

    /** @inheritDoc */
    public Map<String, Class<?>> getTypeMap() throws SQLException {
        return mDbConnection.getTypeMap();
    }

    /** @inheritDoc */
    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        mDbConnection.setTypeMap(map);
    }

    /** @inheritDoc */
    public int getHoldability() throws SQLException {
        return mDbConnection.getHoldability();
    }

    /** @inheritDoc */
    public void setHoldability(int holdability) throws SQLException {
        mDbConnection.setHoldability(holdability);
    }

    /** @inheritDoc */
    public Savepoint setSavepoint() throws SQLException {
        // Savepoints are not recorded; they live on the wrapped connection and end with it.
        return mDbConnection.setSavepoint();
    }

    /** @inheritDoc */
    public Savepoint setSavepoint(String name) throws SQLException {
        return mDbConnection.setSavepoint(name);
    }

    /** @inheritDoc */
    public void rollback(Savepoint savepoint) throws SQLException {
        mDbConnection.rollback(savepoint);
    }

    /** @inheritDoc */
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        mDbConnection.releaseSavepoint(savepoint);
    }

    /** @inheritDoc */
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
        // Holdability is passed through unchanged; close() still closes this statement whatever
        // holdability was requested.
        Statement statement = mDbConnection.createStatement(
                resultSetType, resultSetConcurrency, resultSetHoldability);
        mStatementList.add(statement);
        return statement;
    }

    /** @inheritDoc */
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency,
                                              int resultSetHoldability) throws SQLException {
        // Same create-then-record pattern as the shorter prepareStatement overloads.
        PreparedStatement statement = mDbConnection.prepareStatement(
                sql, resultSetType, resultSetConcurrency, resultSetHoldability);
        mStatementList.add(statement);
        return statement;
    }

    /** @inheritDoc */
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency,
                                         int resultSetHoldability) throws SQLException {
        // Recorded like the other callable overloads.
        CallableStatement statement =
                mDbConnection.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
        mStatementList.add(statement);
        return statement;
    }

    /** @inheritDoc */
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        // Statements prepared for generated keys are tracked too, so their key result sets depend
        // on the statement staying open until the caller is done.
        PreparedStatement statement = mDbConnection.prepareStatement(sql, autoGeneratedKeys);
        mStatementList.add(statement);
        return statement;
    }

    /** @inheritDoc */
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        // Column-index variant, tracked the same way.
        PreparedStatement statement = mDbConnection.prepareStatement(sql, columnIndexes);
        mStatementList.add(statement);
        return statement;
    }

    /** @inheritDoc */
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        // Column-name variant, tracked the same way; it is the last of the statement-creating
        // overloads that add to the list.
        PreparedStatement statement = mDbConnection.prepareStatement(sql, columnNames);
        mStatementList.add(statement);
        return statement;
    }

    /** @inheritDoc */
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        // Arrays and LOB objects made here are not recorded, so close() does not free them
        // separately.
        return mDbConnection.createArrayOf(typeName, elements);
    }

    /** @inheritDoc */
    public Blob createBlob() throws SQLException {
        return mDbConnection.createBlob();
    }

    /** @inheritDoc */
    public Clob createClob() throws SQLException {
        return mDbConnection.createClob();
    }

    /** @inheritDoc */
    public NClob createNClob() throws SQLException {
        return mDbConnection.createNClob();
    }

    /** @inheritDoc */
    public SQLXML createSQLXML() throws SQLException {
        return mDbConnection.createSQLXML();
    }

    /** @inheritDoc */
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        return mDbConnection.createStruct(typeName, attributes);
    }

    /** @inheritDoc */
    public Properties getClientInfo() throws SQLException {
        return mDbConnection.getClientInfo();
    }

    /** @inheritDoc */
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        mDbConnection.setClientInfo(properties);
    }

    /** @inheritDoc */
    public String getClientInfo(String name) throws SQLException {
        return mDbConnection.getClientInfo(name);
    }

    /** @inheritDoc */
    public boolean isValid(int timeout) throws SQLException {
        return mDbConnection.isValid(timeout);
    }

    /** @inheritDoc */
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        mDbConnection.setClientInfo(name, value);
    }

    /** @inheritDoc */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Answers from the wrapped connection alone, so the wrapper's own class is not taken into
        // account.
        return mDbConnection.isWrapperFor(iface);
    }

    /** @inheritDoc */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // A connection obtained by unwrapping bypasses this wrapper, so statements created on it
        // are not added to the list and close() does not close them.
        return mDbConnection.unwrap(iface);
    }
}
