/*
 * Caches the DataSource bound under "WebrDS" along with its raw product name. Both are filled in
 * lazily by the synchronized initialize the first time either getter finds smDatabaseType null.
 * One connection is opened only to read metadata and log the isolation level, then closed. The
 * recheck of smDatabaseType inside initialize keeps concurrent first callers from repeating the
 * JNDI lookup.
 */
package com.jalvinex.sf.server.common;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Utility class for access to a cached DataSource for webr.
 */
public class WebrDataSource {
    private static final String DATASOURCE_JNDI_NAME = "WebrDS";

    /**
     * Written before smDatabaseType inside initialize; that ordering against the volatile write is
     * what makes this plain field visible to callers that skip the lock.
     */
    private static javax.sql.DataSource smDataSource = null;
    private static final Logger smLogger = Logger.getLogger(WebrDataSource.class);
    private static volatile String smDatabaseType = null;

    private static synchronized void initialize() {
        if (smDatabaseType != null) {
            return;
        }
        smLogger.info("Initializing cached DataSource (webr)");
        Connection connection = null;
        try {
            InitialContext ic = new InitialContext();
            smDataSource = (javax.sql.DataSource) ic.lookup(DATASOURCE_JNDI_NAME);
            // figure out what kind of database we are using
            connection = smDataSource.getConnection();
            // The raw product name is stored with no "DB2" normalization. A null name stays in the
            // field, so after the exception the next call initializes again.
            smDatabaseType = connection.getMetaData().getDatabaseProductName();
            if (smDatabaseType == null) {
                smLogger.error("Driver returned a null product name for webr");
                throw new SfSystemException();
            }
            smLogger.info(
                    "Datasource transaction isolation level: " + connection.getTransactionIsolation());
        }
        catch (NamingException e) {
            smLogger.error("Failed to set up DataSource for webr in initial deploy.");
            throw new SfSystemException(e);
        }
        catch (SQLException e) {
            smLogger.error("Failed to establish database connection for webr", e);
            throw new SfSystemException(e);
        }
        finally {
            if (connection != null) {
                try {
                    connection.close();
                }
                catch (SQLException e) {
                    throw new SfSystemException(e);
                }
            }
        }

        smLogger.info("Done initializing cached DataSource (webr)");
    }

    /**
     * Returns a DataSource for access to a database.
     *
     * @return the datasource (not null)
     */
    public static javax.sql.DataSource getDataSource() {
        // Fast path: once the type is non-null no lock is taken and the cached DataSource is
        // returned directly.
        if (smDatabaseType == null) {
            initialize();
        }
        return smDataSource;
    }

    /**
     * Returns the database type (need to know for some SQL).
     *
     * @return the type (not null)
     */
    public static String getDatabaseType() {
        if (smDatabaseType == null) {
            initialize();
        }
        return smDatabaseType;
    }
}
