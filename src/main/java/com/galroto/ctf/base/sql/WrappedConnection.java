package com.galroto.ctf.base.sql;

import java.sql.Connection;

/**
 * A Connection that closes the Statements it created when it is closed. The migrator's
 * {@link com.jalvinex.sf.migratorator.util.WrappedConnection} under the name the server tier uses.
 */
public class WrappedConnection extends com.jalvinex.sf.migratorator.util.WrappedConnection {
    public WrappedConnection(Connection dbConnection) {
        super(dbConnection);
    }
}
