/*
 * Wraps a JDBC CallableStatement so that a stored-procedure call can be used as an
 * SfPreparedStatement while still offering the full CallableStatement interface. The wrapped
 * statement goes to the superclass along with the optional SQL text, and it is also kept here in
 * mCallableStatement. Every method declared here except the deprecated getBigDecimal(int, int)
 * forwards straight to that one statement, so driver return values and SQLExceptions pass through
 * unchanged. Execution is not declared here and comes from SfPreparedStatement, so the usual JDBC
 * order holds: register OUT parameters and set inputs, execute through the inherited methods, then
 * read the OUT values with the getters below.
 */
package com.jalvinex.sf.server.jdbc;

import com.jalvinex.sf.common.SfSystemException;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class SfCallabableStatement extends SfPreparedStatement implements CallableStatement {

    //////
    // Instance variables
    //////

    private CallableStatement mCallableStatement;

    //////
    // Constructor
    //////

    public SfCallabableStatement(CallableStatement callableStatement) {
        // Chains to the two-argument constructor with a null SQL string, so only the statement
        // object itself reaches SfPreparedStatement.
        this(callableStatement, null);
        mCallableStatement = callableStatement;
    }

    public SfCallabableStatement(CallableStatement callableStatement, String sql) {
        // Java requires the super call first; the superclass gets the same statement object, so
        // inherited methods and the methods declared here work on one statement and share its
        // parameters and results.
        super(callableStatement, sql);
        // Holds the statement under its CallableStatement type so the forwarding methods can call
        // CallableStatement-only methods such as registerOutParameter without a cast.
        mCallableStatement = callableStatement;
    }

    //////
    // Public methods
    //////

    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
        // JDBC expects each OUT parameter to be registered before the statement runs;
        // parameterIndex counts from 1, and sqlType is a java.sql.Types constant.
        mCallableStatement.registerOutParameter(parameterIndex, sqlType);
    }

    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
        // scale is the number of digits after the decimal point for NUMERIC or DECIMAL OUT values,
        // so with scale 2 a value such as 12.35 comes back with both of its fractional digits.
        mCallableStatement.registerOutParameter(parameterIndex, sqlType, scale);
    }

    public boolean wasNull() throws SQLException {
        // Refers to the last OUT parameter read through the wrapped statement, and every getter
        // here reads through that same object; call it right after a primitive getter such as
        // getInt, which returns 0 for SQL NULL, to tell a NULL from a real zero.
        return mCallableStatement.wasNull();
    }

    public String getString(int parameterIndex) throws SQLException {
        return mCallableStatement.getString(parameterIndex);
    }

    public boolean getBoolean(int parameterIndex) throws SQLException {
        return mCallableStatement.getBoolean(parameterIndex);
    }

    public byte getByte(int parameterIndex) throws SQLException {
        return mCallableStatement.getByte(parameterIndex);
    }

    public short getShort(int parameterIndex) throws SQLException {
        return mCallableStatement.getShort(parameterIndex);
    }

    public int getInt(int parameterIndex) throws SQLException {
        return mCallableStatement.getInt(parameterIndex);
    }

    public long getLong(int parameterIndex) throws SQLException {
        return mCallableStatement.getLong(parameterIndex);
    }

    public float getFloat(int parameterIndex) throws SQLException {
        return mCallableStatement.getFloat(parameterIndex);
    }

    public double getDouble(int parameterIndex) throws SQLException {
        return mCallableStatement.getDouble(parameterIndex);
    }

    public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
        // Does not reach the driver: callers always get an SfSystemException here instead of a
        // value, while getBigDecimal(int) below forwards normally and returns the value with all
        // of its fractional digits.
        throw new SfSystemException("getBigDecimal(int,int) is depricated, use getBigDecimal(int)");
    }

    public byte[] getBytes(int parameterIndex) throws SQLException {
        return mCallableStatement.getBytes(parameterIndex);
    }

    public java.sql.Date getDate(int parameterIndex) throws SQLException {
        return mCallableStatement.getDate(parameterIndex);
    }

    public Time getTime(int parameterIndex) throws SQLException {
        return mCallableStatement.getTime(parameterIndex);
    }

    public Timestamp getTimestamp(int parameterIndex) throws SQLException {
        return mCallableStatement.getTimestamp(parameterIndex);
    }

    public Object getObject(int parameterIndex) throws SQLException {
        // The Java type of the returned object follows the JDBC type registered for that index
        // with registerOutParameter.
        return mCallableStatement.getObject(parameterIndex);
    }

    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
        return mCallableStatement.getBigDecimal(parameterIndex);
    }

    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
        // Only setters by parameter name are declared in this class; setters by index resolve to
        // the SfPreparedStatement versions. This int length form and the long form further down
        // reach separate driver overloads.
        mCallableStatement.setAsciiStream(parameterName, x, length);
    }

    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
        mCallableStatement.setBinaryStream(parameterName, x, length);
    }

    public void setObject(String parameterName, Object x) throws SQLException {
        // Without a target type the driver picks the SQL type from the Java class of x; the
        // overloads below fix the SQL type and, for numeric types, the scale.
        mCallableStatement.setObject(parameterName, x);
    }

    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
        mCallableStatement.setObject(parameterName, x, targetSqlType);
    }

    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
        mCallableStatement.setObject(parameterName, x, targetSqlType, scale);
    }

    public Ref getRef(int parameterIndex) throws SQLException {
        return mCallableStatement.getRef(parameterIndex);
    }

    public Blob getBlob(int parameterIndex) throws SQLException {
        return mCallableStatement.getBlob(parameterIndex);
    }

    public Clob getClob(int parameterIndex) throws SQLException {
        return mCallableStatement.getClob(parameterIndex);
    }

    public Array getArray(int parameterIndex) throws SQLException {
        return mCallableStatement.getArray(parameterIndex);
    }

    public java.sql.Date getDate(int parameterIndex, Calendar cal) throws SQLException {
        // The Calendar gives the time zone the driver uses to build the date when the stored value
        // has none; the overload without it uses the JVM default zone.
        return mCallableStatement.getDate(parameterIndex, cal);
    }

    public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
        return mCallableStatement.getTime(parameterIndex, cal);
    }

    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
        return mCallableStatement.getTimestamp(parameterIndex, cal);
    }

    public void registerOutParameter(int paramIndex, int sqlType, String typeName) throws SQLException {
        // typeName names the SQL type for user-defined and REF OUT parameters, used with sqlType
        // values such as STRUCT or REF.
        mCallableStatement.registerOutParameter(paramIndex, sqlType, typeName);
    }

    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
        // Registration by name; the getters that take a parameter name further down read values
        // registered this way.
        mCallableStatement.registerOutParameter(parameterName, sqlType);
    }

    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
        mCallableStatement.registerOutParameter(parameterName, sqlType, scale);
    }

    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
        mCallableStatement.registerOutParameter(parameterName, sqlType, typeName);
    }

    public URL getURL(int parameterIndex) throws SQLException {
        return mCallableStatement.getURL(parameterIndex);
    }

    public void setURL(String parameterName, URL val) throws SQLException {
        mCallableStatement.setURL(parameterName, val);
    }

    public void setNull(String parameterName, int sqlType) throws SQLException {
        // The SQL type lets the driver bind a typed NULL; the three-argument form further down
        // also takes a type name for user-defined and REF types.
        mCallableStatement.setNull(parameterName, sqlType);
    }

    public void setBoolean(String parameterName, boolean x) throws SQLException {
        mCallableStatement.setBoolean(parameterName, x);
    }

    public void setByte(String parameterName, byte x) throws SQLException {
        mCallableStatement.setByte(parameterName, x);
    }

    public void setShort(String parameterName, short x) throws SQLException {
        mCallableStatement.setShort(parameterName, x);
    }

    public void setInt(String parameterName, int x) throws SQLException {
        mCallableStatement.setInt(parameterName, x);
    }

    public void setLong(String parameterName, long x) throws SQLException {
        mCallableStatement.setLong(parameterName, x);
    }

    public void setFloat(String parameterName, float x) throws SQLException {
        mCallableStatement.setFloat(parameterName, x);
    }

    public void setDouble(String parameterName, double x) throws SQLException {
        mCallableStatement.setDouble(parameterName, x);
    }

    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
        mCallableStatement.setBigDecimal(parameterName, x);
    }

    public void setString(String parameterName, String x) throws SQLException {
        mCallableStatement.setString(parameterName, x);
    }

    public void setBytes(String parameterName, byte[] x) throws SQLException {
        mCallableStatement.setBytes(parameterName, x);
    }

    public void setDate(String parameterName, java.sql.Date x) throws SQLException {
        // The Date, Time and Timestamp setters without a Calendar convert with the JVM default
        // time zone; the overloads below take a Calendar to pick another zone.
        mCallableStatement.setDate(parameterName, x);
    }

    public void setTime(String parameterName, Time x) throws SQLException {
        mCallableStatement.setTime(parameterName, x);
    }

    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
        mCallableStatement.setTimestamp(parameterName, x);
    }

    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
        mCallableStatement.setCharacterStream(parameterName, reader, length);
    }

    public void setDate(String parameterName, java.sql.Date x, Calendar cal) throws SQLException {
        mCallableStatement.setDate(parameterName, x, cal);
    }

    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
        mCallableStatement.setTime(parameterName, x, cal);
    }

    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
        mCallableStatement.setTimestamp(parameterName, x, cal);
    }

    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
        mCallableStatement.setNull(parameterName, sqlType, typeName);
    }

    public String getString(String parameterName) throws SQLException {
        // Name-keyed counterparts of the index getters above; the same wasNull rule applies after
        // each primitive read.
        return mCallableStatement.getString(parameterName);
    }

    public boolean getBoolean(String parameterName) throws SQLException {
        return mCallableStatement.getBoolean(parameterName);
    }

    public byte getByte(String parameterName) throws SQLException {
        return mCallableStatement.getByte(parameterName);
    }

    public short getShort(String parameterName) throws SQLException {
        return mCallableStatement.getShort(parameterName);
    }

    public int getInt(String parameterName) throws SQLException {
        return mCallableStatement.getInt(parameterName);
    }

    public long getLong(String parameterName) throws SQLException {
        return mCallableStatement.getLong(parameterName);
    }

    public float getFloat(String parameterName) throws SQLException {
        return mCallableStatement.getFloat(parameterName);
    }

    public double getDouble(String parameterName) throws SQLException {
        return mCallableStatement.getDouble(parameterName);
    }

    public byte[] getBytes(String parameterName) throws SQLException {
        return mCallableStatement.getBytes(parameterName);
    }

    public java.sql.Date getDate(String parameterName) throws SQLException {
        return mCallableStatement.getDate(parameterName);
    }

    public Time getTime(String parameterName) throws SQLException {
        return mCallableStatement.getTime(parameterName);
    }

    public Timestamp getTimestamp(String parameterName) throws SQLException {
        return mCallableStatement.getTimestamp(parameterName);
    }

    public Object getObject(String parameterName) throws SQLException {
        return mCallableStatement.getObject(parameterName);
    }

    public BigDecimal getBigDecimal(String parameterName) throws SQLException {
        return mCallableStatement.getBigDecimal(parameterName);
    }

    public Ref getRef(String parameterName) throws SQLException {
        return mCallableStatement.getRef(parameterName);
    }

    public Blob getBlob(String parameterName) throws SQLException {
        // LOB, Ref and Array objects come back exactly as the driver returns them, with no
        // wrapping.
        return mCallableStatement.getBlob(parameterName);
    }

    public Clob getClob(String parameterName) throws SQLException {
        return mCallableStatement.getClob(parameterName);
    }

    public Array getArray(String parameterName) throws SQLException {
        return mCallableStatement.getArray(parameterName);
    }

    public java.sql.Date getDate(String parameterName, Calendar cal) throws SQLException {
        return mCallableStatement.getDate(parameterName, cal);
    }

    public Time getTime(String parameterName, Calendar cal) throws SQLException {
        return mCallableStatement.getTime(parameterName, cal);
    }

    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
        return mCallableStatement.getTimestamp(parameterName, cal);
    }

    public URL getURL(String parameterName) throws SQLException {
        return mCallableStatement.getURL(parameterName);
    }

    public Reader getCharacterStream(int i) throws SQLException {
        // Readers and streams from these getters come straight from the driver; the
        // NCharacterStream and NString variants read national character set values.
        return mCallableStatement.getCharacterStream(i);
    }

    public Reader getCharacterStream(String parameterName) throws SQLException {
        return mCallableStatement.getCharacterStream(parameterName);
    }

    public Reader getNCharacterStream(int i) throws SQLException {
        return mCallableStatement.getNCharacterStream(i);
    }

    public Reader getNCharacterStream(String parameterName) throws SQLException {
        return mCallableStatement.getNCharacterStream(parameterName);
    }

    public NClob getNClob(int i) throws SQLException {
        return mCallableStatement.getNClob(i);
    }

    public NClob getNClob(String parameterName) throws SQLException {
        return mCallableStatement.getNClob(parameterName);
    }

    public String getNString(int i) throws SQLException {
        return mCallableStatement.getNString(i);
    }

    public String getNString(String parameterName) throws SQLException {
        return mCallableStatement.getNString(parameterName);
    }

    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
        // The Class form asks the driver to convert the OUT value to type T; when the driver
        // cannot convert, its SQLException passes through unchanged.
        return mCallableStatement.getObject(parameterName, type);
    }

    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
        return mCallableStatement.getObject(parameterIndex, type);
    }

    public Object getObject(int i, Map<String, Class<?>> stringClassMap) throws SQLException {
        // The map pairs SQL user-defined type names with Java classes so the driver can map the
        // OUT value to a custom class.
        return mCallableStatement.getObject(i, stringClassMap);
    }

    public Object getObject(String parameterName, Map<String, Class<?>> stringClassMap) throws SQLException {
        return mCallableStatement.getObject(parameterName, stringClassMap);
    }

    public RowId getRowId(int i) throws SQLException {
        // RowId and SQLXML values are returned just as the driver builds them.
        return mCallableStatement.getRowId(i);
    }

    public RowId getRowId(String parameterName) throws SQLException {
        return mCallableStatement.getRowId(parameterName);
    }

    public SQLXML getSQLXML(int i) throws SQLException {
        return mCallableStatement.getSQLXML(i);
    }

    public SQLXML getSQLXML(String parameterName) throws SQLException {
        return mCallableStatement.getSQLXML(parameterName);
    }

    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
        // Streaming setters without a length let the driver read the stream up to its end.
        mCallableStatement.setAsciiStream(parameterName, x);
    }

    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
        // The long length overloads accept lengths above Integer.MAX_VALUE, 2147483647, which the
        // int forms further up cannot express.
        mCallableStatement.setAsciiStream(parameterName, x, length);
    }

    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
        mCallableStatement.setBinaryStream(parameterName, x);
    }

    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
        mCallableStatement.setBinaryStream(parameterName, x, length);
    }

    public void setBlob(String parameterName, Blob x) throws SQLException {
        mCallableStatement.setBlob(parameterName, x);
    }

    public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
        // The InputStream forms of setBlob bind the stream's bytes as a BLOB; with a length, that
        // many bytes are expected.
        mCallableStatement.setBlob(parameterName, inputStream);
    }

    public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
        mCallableStatement.setBlob(parameterName, inputStream, length);
    }

    public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
        mCallableStatement.setCharacterStream(parameterName, reader);
    }

    public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
        mCallableStatement.setCharacterStream(parameterName, reader, length);
    }

    public void setClob(String parameterName, Clob x) throws SQLException {
        mCallableStatement.setClob(parameterName, x);
    }

    public void setClob(String parameterName, Reader reader) throws SQLException {
        mCallableStatement.setClob(parameterName, reader);
    }

    public void setClob(String parameterName, Reader reader, long length) throws SQLException {
        mCallableStatement.setClob(parameterName, reader, length);
    }

    public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
        // National character set counterpart of setCharacterStream; the reader's text is sent as
        // an NCHAR, NVARCHAR or LONGNVARCHAR value.
        mCallableStatement.setNCharacterStream(parameterName, value);
    }

    public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
        mCallableStatement.setNCharacterStream(parameterName, value, length);
    }

    public void setNClob(String parameterName, NClob value) throws SQLException {
        mCallableStatement.setNClob(parameterName, value);
    }

    public void setNClob(String parameterName, Reader reader) throws SQLException {
        mCallableStatement.setNClob(parameterName, reader);
    }

    public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
        mCallableStatement.setNClob(parameterName, reader, length);
    }

    public void setNString(String parameterName, String value) throws SQLException {
        mCallableStatement.setNString(parameterName, value);
    }

    public void setRowId(String parameterName, RowId x) throws SQLException {
        // Binds a driver-built RowId by name, and setSQLXML below binds an SQLXML object the same
        // way.
        mCallableStatement.setRowId(parameterName, x);
    }

    public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
        mCallableStatement.setSQLXML(parameterName, xmlObject);
    }

}
