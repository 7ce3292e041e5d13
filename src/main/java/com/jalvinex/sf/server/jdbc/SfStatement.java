/*
 * Wraps a JDBC Statement so that every Statement method delegates to it, and times each execute
 * call with a QueryProfile whenever query profiling is enabled. Each wrapper gets a unique numeric
 * id from a shared static counter, and that id tags all of its profiles. While profiling is on,
 * addBatch also collects the batched SQL text, and executeBatch hands that text to the profile.
 * The profiling flag is checked on each call, so turning it on or off takes effect for the next
 * call without creating a new wrapper.
 */
package com.jalvinex.sf.server.jdbc;

import com.jalvinex.sf.common.profiler.ProfileObject;
import com.jalvinex.sf.common.profiler.QueryProfile;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

public class SfStatement implements Statement {
    /**
     * The wrapped driver statement; every Statement method, profiled or not, ends in a call on it.
     */
    private Statement mStatement;
    /**
     * Batched SQL joined with newlines, collected only while profiling is on; it is null when
     * nothing has been collected, and both clearBatch and executeBatch reset it.
     */
    private String mBatchSql;
    /**
     * Id of this wrapper, fixed in the constructor and used only to build the profile tag.
     */
    private Long mId;

    /**
     * Shared lock that serialises access to the id counter across all instances.
     */
    private static Object smLock = new Object();
    /**
     * Next id to hand out; it starts at 0, so the first wrapper built in the JVM gets id 0 and the
     * tag "query0".
     */
    private static long smStatementId = 0;

    public SfStatement(Statement statement) {
        // The post-increment reads and then writes the counter, so without this lock two threads
        // constructing wrappers at once could receive the same id.
        synchronized (smLock) {
            mId = new Long(smStatementId++);
        }
        mStatement = statement;
    }

    public void close() throws SQLException {
        mStatement.close();
    }

    public void closeOnCompletion() throws SQLException {
        mStatement.closeOnCompletion();
    }

    /**
     * Builds the tag for this wrapper's profiles; for id 7 it yields "query7", and every query run
     * through this wrapper shares that tag.
     */
    protected String getQueryId() {
        return "query" + mId;
    }

    public int getMaxFieldSize() throws SQLException {
        return mStatement.getMaxFieldSize();
    }

    public void setMaxFieldSize(int max) throws SQLException {
        mStatement.setMaxFieldSize(max);
    }

    public int getMaxRows() throws SQLException {
        return mStatement.getMaxRows();
    }

    public void setMaxRows(int max) throws SQLException {
        mStatement.setMaxRows(max);
    }

    public void setEscapeProcessing(boolean enable) throws SQLException {
        mStatement.setEscapeProcessing(enable);
    }

    public int getQueryTimeout() throws SQLException {
        return mStatement.getQueryTimeout();
    }

    public void setQueryTimeout(int seconds) throws SQLException {
        mStatement.setQueryTimeout(seconds);
    }

    public void cancel() throws SQLException {
        mStatement.cancel();
    }

    public SQLWarning getWarnings() throws SQLException {
        return mStatement.getWarnings();
    }

    public void clearWarnings() throws SQLException {
        mStatement.clearWarnings();
    }

    public void setCursorName(String name) throws SQLException {
        mStatement.setCursorName(name);
    }

    public ResultSet getResultSet() throws SQLException {
        return mStatement.getResultSet();
    }

    public int getUpdateCount() throws SQLException {
        return mStatement.getUpdateCount();
    }

    public boolean getMoreResults() throws SQLException {
        return mStatement.getMoreResults();
    }

    public void setFetchDirection(int direction) throws SQLException {
        mStatement.setFetchDirection(direction);
    }

    public int getFetchDirection() throws SQLException {
        return mStatement.getFetchDirection();
    }

    public void setFetchSize(int rows) throws SQLException {
        mStatement.setFetchSize(rows);
    }

    public int getFetchSize() throws SQLException {
        return mStatement.getFetchSize();
    }

    public int getResultSetConcurrency() throws SQLException {
        return mStatement.getResultSetConcurrency();
    }

    public int getResultSetType() throws SQLException {
        return mStatement.getResultSetType();
    }

    public void addBatch(String sql) throws SQLException {
        // Text is collected only while profiling is on, so statements added while it was off are
        // missing from the profiled text, and the driver batch still receives them.
        if (ProfileObject.isQueryProfilingEnabled()) {
            // After addBatch("A") and then addBatch("B") the text is "A\nB\n"; the first call
            // starts from an empty string because the field is null.
            mBatchSql = (mBatchSql != null ? mBatchSql : "") + sql + "\n";
        }
        mStatement.addBatch(sql);
    }

    public void clearBatch() throws SQLException {
        // Resets the collected text together with the driver batch so that the two stay in step.
        mBatchSql = null;
        mStatement.clearBatch();
    }

    public int[] executeBatch() throws SQLException {
        String batchSql = mBatchSql;
        // The text is taken and cleared before the driver runs, so the next batch starts empty
        // even if executeBatch throws; batchSql can be null if nothing was collected.
        mBatchSql = null;
        if (ProfileObject.isQueryProfilingEnabled()) {
            // The profile is created just before the driver call and ended right after it, so the
            // timed span covers only the batch execution.
            QueryProfile queryProfile = new QueryProfile(getQueryId(), batchSql, null);
            int[] result = mStatement.executeBatch();
            queryProfile.end();
            return result;
        }
        else {
            return mStatement.executeBatch();
        }
    }

    public Connection getConnection() throws SQLException {
        return mStatement.getConnection();
    }

    public boolean getMoreResults(int current) throws SQLException {
        return mStatement.getMoreResults(current);
    }

    public ResultSet getGeneratedKeys() throws SQLException {
        return mStatement.getGeneratedKeys();
    }

    public int getResultSetHoldability() throws SQLException {
        return mStatement.getResultSetHoldability();
    }

    public boolean execute(String sql) throws SQLException {
        // All execute variants use this shape: check the flag, open a profile tagged with this
        // wrapper's id and the SQL, delegate, end the profile, and return the driver's result
        // unchanged.
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), sql, null);
            boolean result = mStatement.execute(sql);
            queryProfile.end();
            return result;
        }
        else {
            return mStatement.execute(sql);
        }
    }

    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), sql, null);
            boolean result = mStatement.execute(sql, autoGeneratedKeys);
            queryProfile.end();
            return result;
        }
        else {
            return mStatement.execute(sql, autoGeneratedKeys);
        }
    }

    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), sql, null);
            boolean result = mStatement.execute(sql, columnIndexes);
            queryProfile.end();
            return result;
        }
        else {
            return mStatement.execute(sql, columnIndexes);
        }
    }

    public boolean execute(String sql, String[] columnNames) throws SQLException {
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), sql, null);
            boolean result = mStatement.execute(sql, columnNames);
            queryProfile.end();
            return result;
        }
        else {
            return mStatement.execute(sql, columnNames);
        }
    }

    public ResultSet executeQuery(String sql) throws SQLException {
        // The profile ends as soon as the driver returns the ResultSet, so rows fetched later
        // while iterating it are not included in the measured time.
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), sql, null);
            ResultSet result = mStatement.executeQuery(sql);
            queryProfile.end();
            return result;
        }
        else {
            return mStatement.executeQuery(sql);
        }
    }

    public int executeUpdate(String sql) throws SQLException {
        // Same profiling shape as execute, returning the driver's update count unchanged.
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), sql, null);
            int result = mStatement.executeUpdate(sql);
            queryProfile.end();
            return result;
        }
        else {
            return mStatement.executeUpdate(sql);
        }
    }

    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), sql, null);
            int result = mStatement.executeUpdate(sql, autoGeneratedKeys);
            queryProfile.end();
            return result;
        }
        else {
            return mStatement.executeUpdate(sql, autoGeneratedKeys);
        }
    }

    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), sql, null);
            int result = mStatement.executeUpdate(sql, columnIndexes);
            queryProfile.end();
            return result;
        }
        else {
            return mStatement.executeUpdate(sql, columnIndexes);
        }
    }

    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), sql, null);
            int result = mStatement.executeUpdate(sql, columnNames);
            queryProfile.end();
            return result;
        }
        else {
            return mStatement.executeUpdate(sql, columnNames);
        }
    }

    public boolean isClosed() throws SQLException {
        return mStatement.isClosed();
    }

    public boolean isCloseOnCompletion() throws SQLException {
        return mStatement.isCloseOnCompletion();
    }

    public boolean isPoolable() throws SQLException {
        return mStatement.isPoolable();
    }

    public void setPoolable(boolean poolable) throws SQLException {
        mStatement.setPoolable(poolable);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return mStatement.isWrapperFor(iface);
    }

    /**
     * Unwrapping delegates to the inner statement, so the object it returns is the driver's own,
     * and queries run on it are not profiled.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return mStatement.unwrap(iface);
    }
}
