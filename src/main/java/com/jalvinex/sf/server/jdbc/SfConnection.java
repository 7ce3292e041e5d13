/*
 * Wraps a connection from the underlying JDBC driver and passes every Connection call straight
 * through to it, except the statement factories. Those create the real statement on the wrapped
 * connection and return it inside SfStatement, SfPreparedStatement or SfCallabableStatement,
 * handing the prepared and callable wrappers the SQL text as well. Transaction, metadata,
 * savepoint, LOB and client-info calls return the underlying driver's objects unwrapped, and their
 * exceptions propagate unchanged. Instances are created by SfDriver.connect, which passes only a
 * non-null connection.
 */
package com.jalvinex.sf.server.jdbc;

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
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public class SfConnection implements Connection {
    /**
     * The real driver's connection, assigned only in the constructor; no method here checks it for
     * null.
     */
    private Connection mConn;

    /**
     * Takes the connection as is; a null argument is not rejected here, and every later call would
     * then fail with a NullPointerException.
     */
    public SfConnection(Connection conn) {
        this.mConn = conn;
    }

    public String nativeSQL(String sql) throws SQLException {
        return mConn.nativeSQL(sql);
    }

    public void setAutoCommit(boolean autoCommit) throws SQLException {
        mConn.setAutoCommit(autoCommit);
    }

    public boolean getAutoCommit() throws SQLException {
        return mConn.getAutoCommit();
    }

    public void commit() throws SQLException {
        mConn.commit();
    }

    public void rollback() throws SQLException {
        mConn.rollback();
    }

    /**
     * Closing delegates to the real connection; the wrapper keeps no state of its own to release.
     */
    public void close() throws SQLException {
        mConn.close();
    }

    public boolean isClosed() throws SQLException {
        return mConn.isClosed();
    }

    /**
     * Returns the driver's metadata object directly, not a wrapper.
     */
    public DatabaseMetaData getMetaData() throws SQLException {
        return mConn.getMetaData();
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
        mConn.setReadOnly(readOnly);
    }

    public boolean isReadOnly() throws SQLException {
        return mConn.isReadOnly();
    }

    public void setCatalog(String catalog) throws SQLException {
        mConn.setCatalog(catalog);
    }

    public String getCatalog() throws SQLException {
        return mConn.getCatalog();
    }

    public void setTransactionIsolation(int level) throws SQLException {
        mConn.setTransactionIsolation(level);
    }

    public int getTransactionIsolation() throws SQLException {
        return mConn.getTransactionIsolation();
    }

    public SQLWarning getWarnings() throws SQLException {
        return mConn.getWarnings();
    }

    public void clearWarnings() throws SQLException {
        mConn.clearWarnings();
    }

    public Map<String, Class<?>> getTypeMap() throws SQLException {
        return mConn.getTypeMap();
    }

    public void setHoldability(int holdability) throws SQLException {
        mConn.setHoldability(holdability);
    }

    public int getHoldability() throws SQLException {
        return mConn.getHoldability();
    }

    public Savepoint setSavepoint() throws SQLException {
        return mConn.setSavepoint();
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        return mConn.setSavepoint(name);
    }

    /**
     * The real statement is created first with the same arguments, so any SQLException from the
     * driver propagates before a wrapper is built.
     */
    public Statement createStatement() throws SQLException {
        return new SfStatement(mConn.createStatement());
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        return new SfStatement(mConn.createStatement(resultSetType, resultSetConcurrency));
    }

    public Statement createStatement(
            int resultSetType,
            int resultSetConcurrency,
            int resultSetHoldability) throws SQLException {
        return new SfStatement(mConn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability));
    }

    /**
     * The SQL text is passed alongside the real prepared statement because a JDBC
     * PreparedStatement offers no standard way to read it back, and SfPreparedStatement reports it
     * when profiling.
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return new SfPreparedStatement(mConn.prepareStatement(sql), sql);
    }

    public PreparedStatement prepareStatement(
            String sql,
            int resultSetType,
            int resultSetConcurrency) throws SQLException {
        return new SfPreparedStatement(mConn.prepareStatement(sql, resultSetType, resultSetConcurrency), sql);
    }

    public PreparedStatement prepareStatement(
            String sql,
            int resultSetType,
            int resultSetConcurrency,
            int resultSetHoldability) throws SQLException {
        return new SfPreparedStatement(mConn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability), sql);
    }

    /**
     * Key-generation variants still hand the same SQL string to the wrapper; the generated-key
     * option affects only the real statement.
     */
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        return new SfPreparedStatement(mConn.prepareStatement(sql, autoGeneratedKeys), sql);
    }

    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        return new SfPreparedStatement(mConn.prepareStatement(sql, columnIndexes), sql);
    }

    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        return new SfPreparedStatement(mConn.prepareStatement(sql, columnNames), sql);
    }

    /**
     * Callable statements get the same treatment, wrapped in SfCallabableStatement with their SQL
     * text.
     */
    public CallableStatement prepareCall(String sql) throws SQLException {
        return new SfCallabableStatement(mConn.prepareCall(sql), sql);
    }

    public CallableStatement prepareCall(
            String sql,
            int resultSetType,
            int resultSetConcurrency) throws SQLException {
        return new SfCallabableStatement(mConn.prepareCall(sql, resultSetType, resultSetConcurrency), sql);
    }

    public CallableStatement prepareCall(
            String sql,
            int resultSetType, int resultSetConcurrency,
            int resultSetHoldability) throws SQLException {
        return new SfCallabableStatement(mConn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability), sql);
    }

    /**
     * LOB, array, struct and XML factories return the driver's objects unwrapped, and the wrapped
     * statements pass such objects to the driver as they are.
     */
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        return mConn.createArrayOf(typeName, elements);
    }

    public Blob createBlob() throws SQLException {
        return mConn.createBlob();
    }

    public Clob createClob() throws SQLException {
        return mConn.createClob();
    }

    public NClob createNClob() throws SQLException {
        return mConn.createNClob();
    }

    public SQLXML createSQLXML() throws SQLException {
        return mConn.createSQLXML();
    }

    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        return mConn.createStruct(typeName, attributes);
    }

    public Properties getClientInfo() throws SQLException {
        return mConn.getClientInfo();
    }

    public String getClientInfo(String name) throws SQLException {
        return mConn.getClientInfo(name);
    }

    public boolean isValid(int timeout) throws SQLException {
        return mConn.isValid(timeout);
    }

    /**
     * Declared to throw only SQLClientInfoException, matching Connection; the delegate's exception
     * passes through unchanged.
     */
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        mConn.setClientInfo(properties);
    }

    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        mConn.setClientInfo(name, value);
    }

    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        mConn.setTypeMap(map);
    }

    /**
     * Both wrapper queries are answered by the real connection, so they describe the driver's
     * object rather than this SfConnection.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return mConn.isWrapperFor(iface);
    }

    /**
     * Returns whatever the real connection returns, so a caller that unwraps gets a driver object
     * whose statements are not wrapped or profiled.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return mConn.unwrap(iface);
    }

    /**
     * abort and the network timeout act on the underlying connection; this wrapper adds no timing
     * of its own.
     */
    public void abort(Executor executor) throws SQLException {
        mConn.abort(executor);
    }

    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        mConn.setNetworkTimeout(executor, milliseconds);
    }

    public int getNetworkTimeout() throws SQLException {
        return mConn.getNetworkTimeout();
    }

    public void setSchema(String schema) throws SQLException {
        mConn.setSchema(schema);
    }

    public String getSchema() throws SQLException {
        return mConn.getSchema();
    }

    /**
     * Savepoints come from the real connection via setSavepoint, so the same objects are handed
     * back here without translation.
     */
    public void rollback(Savepoint savepoint) throws SQLException {
        mConn.rollback(savepoint);
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        mConn.releaseSavepoint(savepoint);
    }
}
