package com.jalvinex.sf.common.util;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.sql.WrappedConnection;
import com.jalvinex.sf.server.common.CtfReadOnlyDataSource;
import com.jalvinex.sf.server.common.DataSource;

import java.sql.SQLException;

/**
 * Class to provide access to the datasource associated with this instance
 * of the application. All plugins should use this instead of a private references to
 * the datasource.
 *
 * Call the DbConnection.getDbConnection method from anywhere in the code to obtain a connection.
 * The returned connection is wrapped in a WrappedConnection.
 *
 *
 */
public class DbConnection {
    /** @return a connection to the application datasource. */
    public static final WrappedConnection getDbConnection() {
        try {
            // Each call takes a new connection from the data source. Nothing here closes it, so
            // the caller must. SQLException is rethrown unchecked, so callers need not declare it.
            return new WrappedConnection(DataSource.getDataSource().getConnection());
        } catch (SQLException e) {
            throw new SfSystemException(e);
        }
    }

    /** @return a connection to the read only datasource. */
    public static final WrappedConnection getReadOnlyDbConnection() {
        try {
            // Same contract as getDbConnection, but against the read-only data source.
            return new WrappedConnection(CtfReadOnlyDataSource.getDataSource().getConnection());
        } catch (SQLException e) {
            throw new SfSystemException(e);
        }
    }
}
