/*
 * Picks a database-specific utility from the JDBC URL when constructed, then opens connections
 * with the stored credentials. The same type decides which driver class connect loads. For
 * PostgreSQL, each connect call also sets the session statement timeout unless it holds the
 * not-set marker. getCurrentSchemaVersion opens its own connection, reads one version row and
 * closes the connection before returning.
 */
package com.jalvinex.sf.migratorator;

import com.galroto.ctf.base.Version;
import com.jalvinex.sf.migratorator.util.WrappedConnection;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Database {

    /**
     * specifies that the statement_timeout for the database connection should
     * have may have the default timeout set on the postgresql server.
     */
    public static final int DB_TIMEOUT_NOT_SET = -1;

    private final DatabaseUtil util;

    private final String url;

    private final String user;

    private final String password;

    /**
     * Sets the SESSION statement_timeout. The default value is set by the
     * postgresql server. Queries that take longer than the timeout will result
     * in errors, like canceling statement due to statement timeout.
     */
    private final int sessionTimeoutMillis;

    /**
     * @param url
     * @param user
     * @param password
     * @param sessionTimeout
     * @throws MigrationException
     */
    public Database(String url, String user, String password, int sessionTimeout) throws MigrationException {
        this.url = url;
        this.user = user;
        this.password = password;
        this.sessionTimeoutMillis = sessionTimeout;

        // The type is resolved here, so a null URL or an unrecognized prefix fails construction
        // and util is never left null.
        String type = getDbTypeFromUrl(url);
        util = getDatabaseUtil(type);
    }

    /**
     * Note: Throws MigrationException instead of Exception to signify that it
     * only throws Exceptions of that specific type.
     * 
     * @param dbType database type
     * @return a concrete instance of DatabaseUtil
     * @throws com.jalvinex.sf.migratorator.MigrationException
     */
    private static DatabaseUtil getDatabaseUtil(String dbType) throws MigrationException {
        // Any string other than the two type constants, null included, ends in MigrationException.
        if (DatabaseUtil.DB_TYPE_POSTGRESQL.equals(dbType)) {
            return new PostgresUtil();
        } else if (DatabaseUtil.DB_TYPE_ORACLE.equals(dbType)) {
            return new OracleUtil();
        } else {
            throw new MigrationException("could not load database util class");
        }
    }

    private static String getDbTypeFromUrl(String url) throws MigrationException {
        if (null == url) {
            // A null URL raises an unchecked RuntimeException, not the declared
            // MigrationException.
            throw new RuntimeException("dbUrl must be specified");
        }
        if (url.startsWith("jdbc:postgresql://")) {
            return DatabaseUtil.DB_TYPE_POSTGRESQL;
        } else if (url.startsWith("jdbc:oracle:")) {
            return DatabaseUtil.DB_TYPE_ORACLE;
        } else {
            throw new MigrationException("could not determine database type from connection url");
        }
    }

    public DatabaseUtil getUtil() {
        return util;
    }

    public WrappedConnection connect() throws MigrationException {
        try {
            // Loading the driver class by name registers it with DriverManager; a driver missing
            // from the classpath is reported as MigrationException.
            if (DatabaseUtil.DB_TYPE_POSTGRESQL.equals(util.getDatabaseType())) {
                Class.forName("org.postgresql.Driver");
            } else if (DatabaseUtil.DB_TYPE_ORACLE.equals(util.getDatabaseType())) {
                Class.forName("oracle.jdbc.driver.OracleDriver");
            } else {
                throw new MigrationException("unknown database type");
            }
        } catch (ClassNotFoundException e) {
            throw new MigrationException("Failed to load driver class", e);
        }
        try {
            WrappedConnection wc = null;
            int timeOut = 0;
            wc = new WrappedConnection(DriverManager.getConnection(url, user, password));
            timeOut = this.sessionTimeoutMillis;
            if (DatabaseUtil.DB_TYPE_POSTGRESQL.equals(util.getDatabaseType())) {
                // The value -1 keeps the server default; any other value, including 0, is sent as
                // given, so 30000 yields SET SESSION statement_timeout = 30000. Oracle connections
                // skip this step.
                if (DB_TIMEOUT_NOT_SET != timeOut) {
                    try {
                        util.execute(wc, "SET SESSION statement_timeout = " + timeOut);
                    } catch (Throwable t) {
                        try {
                            wc.close();
                        } catch (Exception ce) {
                            t.addSuppressed(ce);
                        }
                        throw t;
                    }
                }
            }
            return wc;
        } catch (SQLException e) {
            // Only SQLException is wrapped here; a MigrationException from setting the timeout
            // passes through unchanged.
            throw new MigrationException("Failed to connect to database.", e);
        }
    }

    @SuppressFBWarnings("DE_MIGHT_IGNORE")
    public Version getCurrentSchemaVersion() throws MigrationException {
        String sql = "SELECT major, minor, sp, hotfix FROM schema_version";
        Connection connection = connect();
        Version version;
        try {
            // Only the first row is read, and its four columns map in order to Version's major,
            // minor, sp and hotfix.
            try (PreparedStatement ps = connection.prepareStatement(sql); ResultSet rs = ps.executeQuery(); ) {
                rs.next();
                version = new Version(rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getInt(4));
            }
        } catch (SQLException e) {
            throw new MigrationException("Failed to read current schema version", e);
        } finally {
            // The connection is closed whether reading succeeded or failed; a close error is
            // dropped so it cannot replace the result or the original exception.
            try {
                connection.close();
            } catch (SQLException e) {
                // ignore
            }
        }
        return version;
    }

}
