/*
 * Looks up the JNDI data source lazily on first use and probes it once with a connection to read
 * the database product name. The volatile product name also serves as the initialised flag:
 * getDataSource and getDatabaseType check it without locking and only then enter the synchronized
 * initialize, which checks again so that concurrent first callers probe only once.
 */
package com.jalvinex.sf.etl.server.common;

import com.galroto.ctf.base.logging.Logger;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Starts an DataSource
 * 
 */
public class EtlDataSource {

    private static final String DATASOURCE_JNDI_NAME = "java:comp/env/jdbc/ReportsDS";

    private static final Logger smLogger = Logger.getLogger(EtlDataSource.class);

    private static DataSource smDataSource;

    private static volatile String smDatabaseType = null;

    private static synchronized void initialize() throws Exception {
        if (smDatabaseType != null) {
            return;
        }

        smLogger.info("Initializing DataSource for etl");

        Connection connection = null;

        try {
            // Look up the data source via JNDI and probe it once to learn the database type
            InitialContext ic = new InitialContext();
            smDataSource = (DataSource) ic
                    .lookup(DATASOURCE_JNDI_NAME);

            // If any step from here fails, the product name stays null, so the next call repeats
            // the whole lookup and probe.
            connection = smDataSource.getConnection();
            smDatabaseType = connection.getMetaData().getDatabaseProductName();
            if (smDatabaseType == null) {
                smLogger.error("Driver returned a null product name.");
                throw new Exception();
            }
            smLogger.info("Datasource transaction isolation level: "
                    + connection.getTransactionIsolation());
        } catch (NamingException e) {
            smLogger.error("Failed to set up DataSource in initial deploy.");
            throw new Exception(e);
        } catch (SQLException e) {
            smLogger.error("Failed to establish database connection");
            throw new Exception(e);
        } finally {
            // The probe connection is closed whenever it was opened, and a failure to close it is
            // rethrown even if the probe itself succeeded.
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    throw new Exception(e);
                }
            }
        }

        smLogger.info("Initializing DataSource for etl done");
    }

    public static DataSource getDataSource() throws Exception {
        if (smDatabaseType == null) {
            initialize();
        }
        return smDataSource;
    }

    public static String getDatabaseType() throws Exception {
        if (smDatabaseType == null) {
            // Calls getDataSource only to trigger initialisation and ignores its return value.
            getDataSource();
        }
        return smDatabaseType;
    }
}
