/*
 * Serves a health endpoint over HTTP GET that always checks for an offline marker file under the
 * app.runtime directory and, when thorough=true, also runs a trivial query against each of the two
 * injected data sources. Each check yields a HealthEntity.Check, and the results are combined with
 * a logical AND into one overall status that selects 200 or 503. With verbose=true the response is
 * a JSON HealthEntity carrying host name, manifest version, class-load time and the individual
 * checks; otherwise it is plain OK or ERROR text.
 */
package com.jalvinex.sf.etl.server;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.google.common.base.Stopwatch;
import com.jalvinex.sf.etl.configuration.EtlOptionManager;
import com.jalvinex.sf.etl.server.HealthEntity.Check;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.annotation.Resource;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

public class HealthCheck extends HttpServlet{
  
  public static final String APPLICATION_JSON = "application/json";
  public static final String TEXT_PLAIN = "text/plain";
  public static final String TEXT_OK = "OK";
  public static final String TEXT_ERROR = "ERROR";

  private static final Logger LOGGER = Logger.getLogger(HealthCheck.class);
  private static final long serialVersionUID = 0;
  /**
   * Appended to the app.runtime option value; the file's mere presence marks the application
   * offline.
   */
  private static final String MARKER_FILE = "/conf/app.offline";
  private static final String POSTGRESQL_QUERY = "select 1";
  private static final String ORACLE_QUERY = "select 1 from dual";
  /**
   * Set once when the class is loaded, so every response reports the same time for the life of the
   * class.
   */
  private static final Date STARTUP_TIME;  
  static {
    ZonedDateTime zdt = ZonedDateTime.now();
    STARTUP_TIME =  Date.from(zdt.toInstant());
  }
  
  /**
   * Injected by the container from the named resource; only used by thorough requests.
   */
  @Resource(name = "jdbc/CtfDS")
  private DataSource sourceForgeDS;
  
  @Resource(name="jdbc/ReportsDS")
  private DataSource reportsDS;
  
  /**
   * Reports healthy only when the marker file is absent; a failure to read the option or test the
   * file counts as unhealthy. Duration is always 0 because nothing is timed.
   */
  public static Check checkMarkerFile() {
    try {
      String runtimeDir = EtlOptionManager.getOption("app.runtime");
      File markerFile = new File(runtimeDir + MARKER_FILE);
      if (markerFile.exists()) {
        LOGGER.error("Marker file health check failed - marker file present");
        return new Check(false, 0);
      } else {
        LOGGER.info("Marker file health check passed - no marker file present");
        return new Check(true, 0);
      }
    } catch (Exception e) {
      LOGGER.error("Marker file health check failed", e);
      return new Check(false, 0);
    }
  }

  /**
   * Only SQLException marks the check unhealthy here; the null-product and unknown-database
   * exceptions are not caught and propagate out after the finally block closes the connection.
   */
  public static Check checkDatabaseHealth(DataSource dataSource) {
    boolean successful;
    Stopwatch stopwatch = new Stopwatch().start();
    Connection connection = null;
    try {
      connection = dataSource.getConnection();

      String databaseType = connection.getMetaData().getDatabaseProductName();
      if (databaseType == null) {
        throw new SfSystemException();
      }

      String query;
      // The product name is matched by prefix, ignoring case, to pick a query valid for that
      // dialect; any other database is rejected.
      if (databaseType.toLowerCase().startsWith("postgresql")) {
        query = POSTGRESQL_QUERY;
      } else if (databaseType.toLowerCase().startsWith("oracle")) {
        query = ORACLE_QUERY;
      } else {
        throw new IllegalStateException("Unrecognized database driver");
      }

      try (Statement statement = connection.createStatement()) {
        statement.execute(query);
      }

      successful = true;

    } catch (SQLException e) {
      LOGGER.error("Database health check failed", e);
      successful = false;
    } finally {
      if (connection != null) {
        try {
          connection.close();
        } catch (SQLException e) {
          // A failure to close the connection turns an otherwise passing check unhealthy.
          successful = false;
        }
      }
    }

    // Elapsed time covers getting the connection, the query and closing, truncated to whole
    // milliseconds.
    int elapsedTime = (int) stopwatch.stop().elapsed(TimeUnit.MILLISECONDS);
    if (successful) {
      LOGGER.info("Database health check passed in " + elapsedTime + " ms");
    } else {
      LOGGER.error("Database health check failed in " + elapsedTime + " ms");
    }

    return new Check(successful, elapsedTime);
  }
    
  @Override
  protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    String verboseStr = req.getParameter("verbose") != null ? req.getParameter("verbose") : "false";
    String thoroughStr = req.getParameter("thorough") != null ? req.getParameter("thorough") : "false";
    // Boolean.valueOf is true only for "true" in any case, so "yes" or "1" behave like an absent
    // parameter.
    boolean verbose = Boolean.valueOf(verboseStr);
    boolean thorough = Boolean.valueOf(thoroughStr);
    
    Map<String,Check> checks = new HashMap<>();
    checks.put("offline", checkMarkerFile());
    if (thorough) {
      checks.put("operationalDatabase", checkDatabaseHealth(sourceForgeDS));
      checks.put("reportsDatabase", checkDatabaseHealth(reportsDS));
    }
    // The map always holds the offline check, so the reduce has at least one value and get never
    // finds it empty; any unhealthy check makes the whole result false.
    boolean overallHealth = checks.values().stream().map(check -> check.isHealthy()).reduce((a,b) -> a && b).get();
    
    // Both formats use the same status code: 200 when healthy, 503 otherwise.
    if (verbose) {
      HealthEntity result = HealthEntity.getHealthEntity(overallHealth, getHostName(), getVersion(), getStartupTime(), checks);
      
      if (overallHealth) {
        writeResponse(res, HttpServletResponse.SC_OK, APPLICATION_JSON, result.toJson());
      } else {
        writeResponse(res, HttpServletResponse.SC_SERVICE_UNAVAILABLE, APPLICATION_JSON, result.toJson());
      }
    } else {
      if (overallHealth) {
        writeResponse(res, HttpServletResponse.SC_OK, TEXT_PLAIN, TEXT_OK);        
      } else {
        writeResponse(res, HttpServletResponse.SC_SERVICE_UNAVAILABLE, TEXT_PLAIN, TEXT_ERROR);
      }
    }
    
  }
    
  /**
   * Closes the writer after writing, so nothing more can be added to the response afterwards.
   */
  private void writeResponse(HttpServletResponse response, int statusCode, String contentType, String content) throws IOException {
    response.setStatus(statusCode);
    response.setContentType(contentType);
    response.getWriter().write(content);
    response.getWriter().flush();
    response.getWriter().close();
  }
    
  /**
   * Reads the version attribute of the web application's manifest and trims it.
   */
  private String getVersion() {
    String version = "";
    try {
      ServletContext application = getServletConfig().getServletContext();
      Manifest manifest;
      try (InputStream inputStream = application.getResourceAsStream("/META-INF/MANIFEST.MF")) {
        manifest = new Manifest(inputStream);
      }
      Attributes manifestAttributes = manifest.getMainAttributes();    
      // A missing attribute makes getValue return null and trim throw, which the catch turns into
      // an empty version.
      version = manifestAttributes.getValue("version").trim();
    } catch (Exception e) {
      // version stays empty when the manifest cannot be read
    }
    return version;
  }
  
  /**
   * Falls back to the literal "localhost" when the local host name cannot be resolved.
   */
  private String getHostName() {
    try {
      return InetAddress.getLocalHost().getHostName();
    } catch (UnknownHostException uhe) {
      return "localhost";
    }
  }  
  
  private Date getStartupTime() {
    return STARTUP_TIME;
  }
  
  
}
