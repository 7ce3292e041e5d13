/*
 * Same lazy JNDI caching as the main DataSource holder, but for the "BaselineDS" name. The first
 * call to either getter runs initialize, which stores the DataSource and the raw database product
 * name from one short-lived connection. The product name is not normalized. initialize is
 * synchronized and rechecks the type, so concurrent first callers set things up only once.
 */
package com.jalvinex.sf.server.common;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Utility class for access to a cached DataSource for baseline.
 */
public class BaselineDataSource {
    private static final String DATASOURCE_JNDI_NAME = "BaselineDS";

    /**
     * Not volatile. Readers that skip the lock still see it because initialize writes it before
     * the volatile smDatabaseType, so that order must be kept.
     */
    private static javax.sql.DataSource smDataSource = null;
    private static final Logger smLogger = Logger.getLogger(BaselineDataSource.class);
    private static volatile String smDatabaseType = null;

    private static synchronized void initialize() {
        if (smDatabaseType != null) {
            return;
        }
        smLogger.info("Initializing cached DataSource (baseline)");
        Connection connection = null;
        try {
            InitialContext ic = new InitialContext();
            smDataSource = (javax.sql.DataSource) ic.lookup(DATASOURCE_JNDI_NAME);
            // figure out what kind of database we are using
            connection = smDataSource.getConnection();
            // Assigned straight into the field, so a null name leaves the field null and the next
            // getter call retries the whole setup after this one throws.
            smDatabaseType = connection.getMetaData().getDatabaseProductName();
            if (smDatabaseType == null) {
                smLogger.error("Driver returned a null product name for baseline");
                throw new SfSystemException();
            }
            smLogger.info(
                    "Datasource transaction isolation level: " + connection.getTransactionIsolation());
        }
        catch (NamingException e) {
            smLogger.error("Failed to set up DataSource for baseline in initial deploy.");
            throw new SfSystemException(e);
        }
        catch (SQLException e) {
            smLogger.error("Failed to establish database connection for baseline", e);
            throw new SfSystemException(e);
        }
        finally {
            // A failing close throws SfSystemException even after smDatabaseType has been set, so
            // later calls take the fast path without retrying.
            if (connection != null) {
                try {
                    connection.close();
                }
                catch (SQLException e) {
                    throw new SfSystemException(e);
                }
            }
        }

        smLogger.info("Done initializing cached DataSource (baseline)");
    }

    /**
     * Returns a DataSource for access to a database.
     *
     * @return the datasource (not null)
     */
    public static javax.sql.DataSource getDataSource() {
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
