/*
 * Looks up the JNDI DataSource named by DATASOURCE_JNDI_NAME once, caches it in static fields, and
 * records the database product name read from one short-lived connection. getDataSource and
 * getDatabaseType both run initialize lazily while smDatabaseType is still null, so the type field
 * also serves as the "initialized" flag. assertPrimaryKeyExists builds on both getters. It checks
 * the configuration flag and the cached type before running PRIMARY_KEY_QUERY, then turns any
 * returned tables into an SfSystemException.
 */
package com.jalvinex.sf.server.common;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.common.configuration.SfConfiguration;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Utility class for access to a cached DataSource.
 */
public class DataSource {
    private static final String DATASOURCE_JNDI_NAME = "SourceForgeDS";

    private static volatile javax.sql.DataSource smDataSource;
    private static final Logger smLogger = Logger.getLogger(DataSource.class);
    /**
     * Null until initialize finishes the type lookup. Both getters test this field, not
     * smDataSource, so a run that found the DataSource but failed on the connection leaves it
     * null, and the next call repeats the whole setup.
     */
    private static volatile String smDatabaseType = null;
    public static final String DB_TYPE_POSTGRESQL = "PostgreSQL";

    private static void initialize() {
        smLogger.info("Initializing cached DataSource");

        Connection connection = null;
        try {
            InitialContext ic = new InitialContext();
            smDataSource = (javax.sql.DataSource) ic.lookup(DATASOURCE_JNDI_NAME);


            // figure out what kind of database we are using
            connection = smDataSource.getConnection();
            // Read into a local first so the field is only published after the DB2 normalization
            // below, and callers never see the raw name. For example, a product name such as
            // "DB2/NT" becomes "DB2", while "PostgreSQL" is kept as is and matches
            // DB_TYPE_POSTGRESQL.
            String databaseType = connection.getMetaData().getDatabaseProductName();
            if (databaseType == null) {
                smLogger.error("Driver returned a null product name.");
                throw new SfSystemException();
            }
            // Normalize "DB2 ..." product names to "DB2"
            if (databaseType.startsWith("DB2")) {
                databaseType = "DB2";
            }
            smDatabaseType = databaseType;

            smLogger.info(
                    "Datasource transaction isolation level: " + connection.getTransactionIsolation());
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
            // The connection only served the metadata reads, and closing it here happens whether
            // or not an exception is in flight. A close failure is rethrown as SfSystemException
            // even when smDatabaseType has already been set.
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

    /**
     * Lists the public, non-view tables that have no primary key.
     */
    public static final String PRIMARY_KEY_QUERY =
            " SELECT table_catalog," + "        table_name," + "        table_type "
            + " FROM   information_schema.tables " + " WHERE  (table_catalog," + "        table_schema,"
            + "        table_name) " + " NOT IN ( SELECT table_catalog," + "        table_schema,"
            + "        table_name " + " FROM   information_schema.table_constraints "
            + " WHERE  constraint_type = 'PRIMARY KEY') " + " AND    table_schema " + " IN     ('public') "
            + " AND    table_type <> 'VIEW';";

    /**
     * Asserts that every public table has a primary key; only checked in minimal downtime mode on PostgreSQL.
     */
    public static void assertPrimaryKeyExists() {
        if (!SfConfiguration.getConfiguration().getMinimalDowntime()) {
            return;
        }

        // Exact, case-sensitive comparison against the product name stored by initialize, so any
        // other database returns without running the query.
        if (!getDatabaseType().equals(DB_TYPE_POSTGRESQL)) {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Skipping primary key assert for database type >> " + getDatabaseType());
            }
            return;
        }
        // Resources close in reverse order: result set, statement, connection. Any returned row is
        // a public base table with no primary key constraint.
        try (Connection conn = DataSource.getDataSource().getConnection();
                Statement statement = conn.createStatement();
                ResultSet resultSet = statement.executeQuery(PRIMARY_KEY_QUERY)) {
            boolean hasTables = false;
            StringBuffer tableNames = new StringBuffer();
            while (resultSet.next()) {
                hasTables = true;
                // Column 2 is table_name. Example: tables a and b build "a ,b ,", and the
                // substring below drops only the final comma, so the message reads "( a ,b  )".
                tableNames.append(resultSet.getString(2) + " ,");
            }
            if (hasTables) {
                throw new SfSystemException("Current ctf database tables ( "
                        + tableNames.toString().substring(0, tableNames.length() - 1)
                        + " ) doesn't have required primary key.");
            }
        }
        catch (SQLException e) {
            throw new SfSystemException(e);
        }
    }
}
