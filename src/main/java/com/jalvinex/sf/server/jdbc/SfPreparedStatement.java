/*
 * Wraps a driver PreparedStatement, forwarding every call to it while keeping the SQL text and the
 * values bound through the common setters. Those setters record the value in mBindVariables before
 * delegating; setNull and clearParameters remove entries so the map follows the statement. When
 * query profiling is enabled, each execute variant builds a QueryProfile from the inherited query
 * id, the SQL and the bound values, runs the real statement, then ends the profile. Setters for
 * streams, LOBs, byte arrays and similar types delegate without recording.
 */
package com.jalvinex.sf.server.jdbc;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.profiler.ProfileObject;
import com.jalvinex.sf.common.profiler.QueryProfile;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

public class SfPreparedStatement extends SfStatement implements PreparedStatement {

    /**
     * The same object passed to the superclass, kept under its PreparedStatement type so the
     * prepared-only methods can be called without casts.
     */
    private PreparedStatement mPreparedStatement;
    /**
     * The SQL given at construction; null when the one-argument constructor is used, and
     * QueryProfile then receives null.
     */
    private String mSql;
    /**
     * Parameter index to last bound value. A TreeMap keeps entries in numeric index order, so
     * indexes 1, 2 and 10 come out in that order rather than as text; every key must be an Integer
     * or comparisons throw ClassCastException. Values may be null, for example after setString(1,
     * null).
     */
    private Map<Object, Object> mBindVariables;

    public SfPreparedStatement(PreparedStatement preparedStatement) {
        this(preparedStatement, null);
    }

    /**
     * super must run first, so the wrapped statement ends up stored in both classes; the map
     * starts empty here so setters called before any execute have somewhere to record.
     */
    public SfPreparedStatement(PreparedStatement preparedStatement, String sql) {
        super(preparedStatement);
        mPreparedStatement = preparedStatement;
        mBindVariables = new TreeMap<Object, Object>();
        setSql(sql);
    }

    /**
     * Package-private so classes in this package can replace the SQL after construction; the new
     * text is used by the next profiled execute.
     */
    void setSql(String sql) {
        mSql = sql;
    }

    String getSql() {
        return mSql;
    }

    /**
     * Removing rather than storing null means a parameter bound to SQL NULL has no entry in the
     * profile's map.
     */
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        mBindVariables.remove(new Integer(parameterIndex));
        mPreparedStatement.setNull(parameterIndex, sqlType);
    }

    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setBoolean(parameterIndex, x);
    }

    public void setByte(int parameterIndex, byte x) throws SQLException {
        // byte and short values are widened and stored as Integer, so the map does not keep the
        // narrower Java type; setBoolean relies on autoboxing instead.
        mBindVariables.put(new Integer(parameterIndex), new Integer(x));
        mPreparedStatement.setByte(parameterIndex, x);
    }

    public void setShort(int parameterIndex, short x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), new Integer(x));
        mPreparedStatement.setShort(parameterIndex, x);
    }

    public void setInt(int parameterIndex, int x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), new Integer(x));
        mPreparedStatement.setInt(parameterIndex, x);
    }

    public void setLong(int parameterIndex, long x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), new Long(x));
        mPreparedStatement.setLong(parameterIndex, x);
    }

    public void setFloat(int parameterIndex, float x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), new Float(x));
        mPreparedStatement.setFloat(parameterIndex, x);
    }

    public void setDouble(int parameterIndex, double x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), new Double(x));
        mPreparedStatement.setDouble(parameterIndex, x);
    }

    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        // setBigDecimal and setBytes delegate without recording, so these values are not in
        // mBindVariables.
        mPreparedStatement.setBigDecimal(parameterIndex, x);
    }

    public void setString(int parameterIndex, String x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setString(parameterIndex, x);
    }

    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        mPreparedStatement.setBytes(parameterIndex, x);
    }

    public void setDate(int parameterIndex, Date x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setDate(parameterIndex, x);
    }

    public void setTime(int parameterIndex, Time x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setTime(parameterIndex, x);
    }

    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setTimestamp(parameterIndex, x);
    }

    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        mPreparedStatement.setAsciiStream(parameterIndex, x, length);
    }

    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        // Always throws SfSystemException without touching the real statement, so nothing is bound
        // and nothing recorded.
        throw new SfSystemException("setUnicodeStream(int,InputStream,int) is depricated. No suggestions available.");
    }

    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        mPreparedStatement.setBinaryStream(parameterIndex, x, length);
    }

    public void clearParameters() throws SQLException {
        // The map is cleared before the driver call, so an exception from the driver still leaves
        // no stale recorded values.
        mBindVariables.clear();
        mPreparedStatement.clearParameters();
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
        // All setObject forms record the object as given, whatever target SQL type or scale is
        // requested from the driver.
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setObject(parameterIndex, x, targetSqlType, scale);
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setObject(parameterIndex, x, targetSqlType);
    }

    public void setObject(int parameterIndex, Object x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setObject(parameterIndex, x);
    }

    public void addBatch() throws SQLException {
        // Batches are not tracked: after several addBatch calls the map holds only the values
        // bound most recently.
        mPreparedStatement.addBatch();
    }

    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        mPreparedStatement.setCharacterStream(parameterIndex, reader, length);
    }

    public void setRef(int parameterIndex, Ref x) throws SQLException {
        mPreparedStatement.setRef(parameterIndex, x);
    }

    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        mPreparedStatement.setBlob(parameterIndex, x);
    }

    public void setClob(int parameterIndex, Clob x) throws SQLException {
        mPreparedStatement.setClob(parameterIndex, x);
    }

    public void setArray(int parameterIndex, Array x) throws SQLException {
        mPreparedStatement.setArray(parameterIndex, x);
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        return mPreparedStatement.getMetaData();
    }

    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        // The Calendar variants record only the value; the calendar affects the driver's
        // conversion and is not kept.
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setDate(parameterIndex, x, cal);
    }

    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setTime(parameterIndex, x, cal);
    }

    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setTimestamp(parameterIndex, x, cal);
    }

    public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException {
        // Same as the two-argument setNull: the entry is dropped before the type name is handed to
        // the driver.
        mBindVariables.remove(new Integer(paramIndex));
        mPreparedStatement.setNull(paramIndex, sqlType, typeName);
    }

    public void setURL(int parameterIndex, URL x) throws SQLException {
        mBindVariables.put(new Integer(parameterIndex), x);
        mPreparedStatement.setURL(parameterIndex, x);
    }

    public ParameterMetaData getParameterMetaData() throws SQLException {
        return mPreparedStatement.getParameterMetaData();
    }

    public boolean execute() throws SQLException {
        // The profiling flag is read on every call, so switching it takes effect at the next
        // execution. The QueryProfile is built before the statement runs and ended only after it
        // returns normally; an exception from execute skips end() and propagates.
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), mSql, mBindVariables);
            boolean result = mPreparedStatement.execute();
            queryProfile.end();
            return result;
        } else {
            return mPreparedStatement.execute();
        }
    }

    public ResultSet executeQuery() throws SQLException {
        // Same pattern as execute; end() is called as soon as executeQuery returns, before the
        // caller reads any rows from the unwrapped ResultSet.
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), mSql, mBindVariables);
            ResultSet result = mPreparedStatement.executeQuery();
            queryProfile.end();
            return result;
        } else {
            return mPreparedStatement.executeQuery();
        }
    }

    public int executeUpdate() throws SQLException {
        // Same pattern again; the update count is returned as the driver reports it.
        if (ProfileObject.isQueryProfilingEnabled()) {
            QueryProfile queryProfile = new QueryProfile(getQueryId(), mSql, mBindVariables);
            int result = mPreparedStatement.executeUpdate();
            queryProfile.end();
            return result;
        } else {
            return mPreparedStatement.executeUpdate();
        }
    }

    /**
     * The stream, reader, LOB, NString, RowId and SQLXML setters from here on delegate only, so
     * parameters bound this way do not appear in mBindVariables.
     */
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        mPreparedStatement.setAsciiStream(parameterIndex, x);
    }

    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        mPreparedStatement.setAsciiStream(parameterIndex, x, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        mPreparedStatement.setBinaryStream(parameterIndex, x);
    }

    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        mPreparedStatement.setBinaryStream(parameterIndex, x, length);
    }

    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        mPreparedStatement.setBlob(parameterIndex, inputStream);
    }

    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        mPreparedStatement.setBlob(parameterIndex, inputStream, length);
    }

    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        mPreparedStatement.setCharacterStream(parameterIndex, reader);
    }

    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        mPreparedStatement.setCharacterStream(parameterIndex, reader, length);
    }

    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        mPreparedStatement.setClob(parameterIndex, reader);
    }

    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        mPreparedStatement.setClob(parameterIndex, reader, length);
    }

    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        mPreparedStatement.setNCharacterStream(parameterIndex, value);
    }

    public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        mPreparedStatement.setNCharacterStream(parameterIndex, value, length);
    }

    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        mPreparedStatement.setNClob(parameterIndex, value);
    }

    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        mPreparedStatement.setNClob(parameterIndex, reader);
    }

    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        mPreparedStatement.setNClob(parameterIndex, reader, length);
    }

    public void setNString(int parameterIndex, String value) throws SQLException {
        mPreparedStatement.setNString(parameterIndex, value);
    }

    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        mPreparedStatement.setRowId(parameterIndex, x);
    }

    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        mPreparedStatement.setSQLXML(parameterIndex, xmlObject);
    }
}
