/*
 * Caches the main JNDI data source and its database product name in volatile static fields,
 * filling them lazily on first use. Both getters run initialize() whenever the cached type is
 * null. initialize() holds no lock and has no early return, so every call that sees a null type
 * does a full lookup and probe. The product name is read over one probe connection, which is then
 * closed.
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
public class DataSource {

    private static final String DATASOURCE_JNDI_NAME = "SourceForgeDS";

    private static volatile javax.sql.DataSource smDataSource;
    private static final Logger smLogger             = Logger.getLogger(DataSource.class);
    private static volatile String smDatabaseType    = null;

    private static void initialize() {
        smLogger.info("Initializing cached DataSource");
        Connection connection = null;
        try {
            InitialContext ic = new InitialContext();
            smDataSource = (javax.sql.DataSource)ic.lookup(DATASOURCE_JNDI_NAME);
            connection = smDataSource.getConnection();
            // The type is built in a local variable and written to smDatabaseType only after the
            // null check and DB2 shortening. A reader that sees a non-null type therefore gets the
            // final value, with smDataSource already written before it.
            String databaseType = connection.getMetaData().getDatabaseProductName();
            if (databaseType == null) {
                smLogger.error("Driver returned a null product name.");
                throw new SfSystemException();
            }
            // Return just "DB2" for any DB2 product name
            if (databaseType.startsWith("DB2")) {
                databaseType = "DB2";
            }
            smDatabaseType = databaseType;
            smLogger.info("Datasource transaction isolation level: " + connection.getTransactionIsolation());
        } catch (NamingException e) {
            smLogger.error("Failed to set up DataSource in initial deploy.");
            throw new SfSystemException(e);
        } catch (SQLException e) {
            smLogger.error("Failed to establish database connection");
            throw new SfSystemException(e);
        } finally {
            // The probe connection is closed even when the lookup or metadata read threw; a
            // failure to close surfaces as SfSystemException.
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    throw new SfSystemException(e);
                }
            }
        }
        smLogger.info("Done initializing cached DataSource");
    }

    /**
     * Return the datasource in the Application Server.
     * 
     * @return the datasource object.
     */
    public static javax.sql.DataSource getDataSource() {
        // A null type means setup has not finished; a failed lookup or connection attempt leaves
        // it null, so the next call tries again.
        if (smDatabaseType == null) {
            initialize();
        }
        return smDataSource;
    }

    /**
     * Return the database type of datasource.
     * 
     * @return the database type.
     */
    public static String getDatabaseType() {
        if (smDatabaseType == null) {
            initialize();
        }
        return smDatabaseType;
    }
}
