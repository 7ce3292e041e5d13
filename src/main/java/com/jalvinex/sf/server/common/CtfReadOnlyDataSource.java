/*
 * Looks up the read-only JNDI data source once, on first use, and caches it together with the
 * database product name in static fields. Both getters test smDatabaseType and call the
 * synchronized initialize(), and a non-null type is what marks setup as finished. Setup opens one
 * connection, reads the product name and isolation level from it, and closes it again. A failed
 * JNDI lookup or connection attempt throws SfSystemException while the type is still null, so the
 * next call tries again.
 */
package com.jalvinex.sf.server.common;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Cached datasources that comes from app server.
 * 
 */

public class CtfReadOnlyDataSource {
	
	private static final String READ_ONLY_DATASOURCE_JNDI_NAME = "SourceForgeReadOnlyDS";

    private static javax.sql.DataSource smDataSource = null;
    private static final Logger smLogger = Logger.getLogger(CtfReadOnlyDataSource.class);

    private static volatile String smDatabaseType = null;


    private static synchronized void initialize() {
        // Checked again under the class lock, so a thread that waited while another thread ran the
        // setup returns here without a second lookup.
        if (smDatabaseType != null) {
            return;
        }

        smLogger.info("Initializing cached DataSource");
        Connection connection = null;
        try {
            InitialContext ic = new InitialContext();
            smDataSource = (javax.sql.DataSource) ic.lookup(READ_ONLY_DATASOURCE_JNDI_NAME);
            connection = smDataSource.getConnection();
            smDatabaseType = connection.getMetaData().getDatabaseProductName();
            if (smDatabaseType == null) {
            	smLogger.error("Driver returned a null product name.");
            	throw new SfSystemException();
            }
            // Return just "DB2" for any DB2 product name
            if (smDatabaseType.startsWith("DB2")) {
            	// For example, a product name such as "DB2/NT" becomes "DB2", while names that do
            	// not start with "DB2" are kept exactly as the driver reports them.
            	smDatabaseType = "DB2";
            }
            smLogger.info("Datasource transaction isolation level: " + connection.getTransactionIsolation());
        }
        catch (NamingException e) {
            smLogger.error("Failed to set up DataSource in initial deploy.");
            throw new SfSystemException(e);
        }
        catch (SQLException e) {
            smLogger.error("Failed to establish database connection");
            throw new SfSystemException(e);
        }
        finally {
            // The connection is only a probe, so it is closed whenever it was opened, including
            // when an earlier step threw; a failure to close is also raised as SfSystemException.
            if (connection != null) {
                try {
                    connection.close();
                }
                catch (SQLException e) {
                    throw new SfSystemException(e);
                }
            }
        }
        smLogger.info("Done initializing cached DataSource");
    }


    /**
     * Return the datasource in the Application Server.
     *
     *
     * @return the datasource object.
     */
    public static javax.sql.DataSource getDataSource() {
        // Concurrent first calls wait for the one initialize() that runs.
        if (smDatabaseType == null) {
            initialize();
        }
        return smDataSource;
    }
    
    /**
     * Return the database type of datasource.
     *
     *
     * @return the database type.
     */
    public static String getDatabaseType() {
    	// Either getter may be called first, because both of them trigger the same one-time setup.
    	if (smDatabaseType == null) {
            initialize();
        }
    	return smDatabaseType;
    }

}
