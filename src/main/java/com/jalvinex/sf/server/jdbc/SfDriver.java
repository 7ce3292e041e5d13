/*
 * Acts as a JDBC Driver that picks the real driver from the connection URL, loads it once, and
 * wraps each connection it opens in SfConnection. On first use initializeDriver matches the URL
 * against DRIVER_MAP, instantiates the matching class, and swaps the real driver's DriverManager
 * registration for this wrapper. connect, acceptsURL and getPropertyInfo all run that
 * initialization before delegating.
 */
package com.jalvinex.sf.server.jdbc;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SfDriver implements Driver {

    private static final Logger smLogger = Logger.getLogger(SfDriver.class);

    /**
     * URL regular expressions mapped to driver class names; each pattern must match the whole URL,
     * and the leading and trailing .* turn it into a case-sensitive substring test.
     */
    private static final HashMap<String, String> DRIVER_MAP = new HashMap<String, String>();

    static {
        DRIVER_MAP.put(".*postgres.*", "org.postgresql.Driver");
        DRIVER_MAP.put(".*mysql.*", "com.mysql.jdbc.Driver");
        DRIVER_MAP.put(".*oracle.*", "oracle.jdbc.driver.OracleDriver");
    }

    /**
     * Chosen by the first URL seen; later URLs reuse it even if they would match another pattern.
     */
    private Driver mDriver = null;

    public SfDriver() {
    }

    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return null;
    }

    /**
     * Calls the driver's connect and returns the underlying connection wrapped
     * in an {@link SfConnection} object.
     *
     * @param url  The database url.
     * @param info Driver connection properties.
     * @return An {@link SfConnection} object, wrapping the connection returned
     *         by the real jdbc driver.
     * @throws SQLException
     * @see Driver#connect(String, Properties)
     */
    public Connection connect(String url, Properties info) throws SQLException {
        initializeDriver(url);
        Connection conn = mDriver.connect(url, info);
        // A driver returns null for a URL it does not handle, per the JDBC contract; that null is
        // passed on rather than wrapped.
        if (conn == null) {
            return null;
        }
        return new SfConnection(conn);
    }

    public boolean acceptsURL(String url) throws SQLException {
        initializeDriver(url);
        return mDriver.acceptsURL(url);
    }

    private void initializeDriver(String url) {
        if (mDriver == null) {
            try {
                String driverClassName = null;
                for (Map.Entry<String, String> entry : DRIVER_MAP.entrySet()) {
                    if (url.matches(entry.getKey())) {
                        driverClassName = entry.getValue();
                        break;
                    }
                }
                if (driverClassName == null) {
                    throw new SfSystemException("Unknown driver class for url: " + url);
                }

                // Loading the class normally runs the driver's static registration with
                // DriverManager; the loop below finds that instance by class name and replaces it
                // with this wrapper, and swaps nothing if none is found.
                mDriver = Class.forName(driverClassName).asSubclass(Driver.class).newInstance();
                // Replace the registered real driver with this wrapper
                Enumeration<Driver> enumeration = DriverManager.getDrivers();
                while (enumeration.hasMoreElements()) {
                    Driver testDriver = enumeration.nextElement();
                    if (driverClassName.equals(testDriver.getClass().getName())) {
                        DriverManager.deregisterDriver(testDriver);
                        DriverManager.registerDriver(this);
                        break;
                    }
                }
            } catch (Exception e) {
                // Also catches the SfSystemException thrown above for an unknown URL and a
                // NullPointerException from a null url, logging each and rethrowing it wrapped.
                smLogger.fatal("Unable to dereg/reg testDriver.", e);
                throw new SfSystemException("Unable to register driver wrapper.", e);
            }
        }
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        initializeDriver(url);
        return mDriver.getPropertyInfo(url, info);
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return true;
    }
}
