/*
 * Shared helpers for JDBC data-access classes: connections and the database type come from the
 * lazily initialised EtlDataSource, where any failure is logged and rethrown as JDBCException, and
 * close releases a statement and a connection without throwing.
 */
package com.jalvinex.sf.etl.server.apps.persistence.jdbc;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.server.apps.persistence.core.EtlDataAccessException;
import com.jalvinex.sf.etl.server.common.EtlDataSource;

import java.sql.Connection;
import java.sql.Statement;

public abstract class BaseJDBC<T> {
    private static final Logger smLogger = Logger.getLogger(BaseJDBC.class);

    public Connection getConnection() throws EtlDataAccessException {
        Connection con = null;

        try {    
            con = EtlDataSource.getDataSource().getConnection();
        } catch (Exception e) {
            smLogger.warn("Data source failed to initialize", e);
            throw new JDBCException("BaseJDBC getConnection failed", e);
        }
        return con;
    }
    
    protected String dbType() throws EtlDataAccessException {
        try {    
            return EtlDataSource.getDatabaseType();
        } catch (Exception e) {
            smLogger.warn("Data source failed to initialize", e);
            throw new JDBCException("BaseJDBC getConnection failed", e);
        }
    }
    
    public void close(Statement st, Connection con) {
        // Each close has its own try, so a failing statement close still lets the connection
        // close; errors are only logged, so this can run in a finally block without replacing an
        // exception already in flight.
        try {
            st.close();
        } catch (Exception proceed) {
            smLogger.info("Error while closing statement", proceed);
        }
        try {
            con.close();
        } catch (Exception ignore) {
            smLogger.info("Error while closing conection", ignore);
        }
    }
}
