package com.jalvinex.sf.server.container;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Stands in for the application server's managed data source (its connection manager), which the
 * EJB container ends with each transaction: the pool of WEB-INF/jetty-env.xml (SourceForgeDS) is
 * handed out through it. A connection taken while a container transaction runs on the thread
 * (begin, end: played by the EJB container around a service bean's call) is enlisted in it, and the
 * end of the transaction closes (gives back to the pool) each one the call left open. Outside a
 * transaction a connection is the caller's to close.
 */
public class ManagedDataSource implements DataSource {
    private static final ThreadLocal<List<Connection>> smTransaction = new ThreadLocal<List<Connection>>();

    private final DataSource mPool;

    public ManagedDataSource(DataSource pool) {
        mPool = pool;
    }

    /**
     * Begins a transaction on the thread unless one runs.
     *
     * @return whether this call began it (and so must end it)
     */
    public static boolean begin() {
        if (smTransaction.get() != null) {
            return false;
        }
        smTransaction.set(new ArrayList<Connection>());
        return true;
    }

    /**
     * Ends the thread's transaction: closes the connections taken in it that are still open.
     */
    public static void end() throws SQLException {
        List<Connection> enlisted = smTransaction.get();
        smTransaction.remove();
        for (Connection connection : enlisted == null ? new ArrayList<Connection>() : enlisted) {
            if (!connection.isClosed()) {
                connection.close();
            }
        }
    }

    private static Connection enlist(Connection connection) {
        List<Connection> enlisted = smTransaction.get();
        if (enlisted != null) {
            enlisted.add(connection);
        }
        return connection;
    }

    public Connection getConnection() throws SQLException {
        return enlist(mPool.getConnection());
    }

    public Connection getConnection(String username, String password) throws SQLException {
        return enlist(mPool.getConnection(username, password));
    }

    public PrintWriter getLogWriter() throws SQLException {
        return mPool.getLogWriter();
    }

    public void setLogWriter(PrintWriter out) throws SQLException {
        mPool.setLogWriter(out);
    }

    public void setLoginTimeout(int seconds) throws SQLException {
        mPool.setLoginTimeout(seconds);
    }

    public int getLoginTimeout() throws SQLException {
        return mPool.getLoginTimeout();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return mPool.getParentLogger();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        return iface.isInstance(mPool) ? iface.cast(mPool) : mPool.unwrap(iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(mPool) || mPool.isWrapperFor(iface);
    }
}
