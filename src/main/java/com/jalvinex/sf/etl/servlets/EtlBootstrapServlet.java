/*
 * Ties the ETL scheduler to the servlet lifecycle. init copies the effective log4j level of
 * "org.pentaho.di" into shared configuration, may switch Axis's secure socket factory, then starts
 * the scheduler; destroy shuts it down. Scheduler failures are logged, not rethrown, so the
 * servlet still loads and unloads.
 */
package com.jalvinex.sf.etl.servlets;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.configuration.EtlConfiguration;
import com.jalvinex.sf.etl.configuration.EtlOptionManager;
import com.jalvinex.sf.etl.scheduler.core.SchedulerManager;
import com.jalvinex.sf.etl.scheduler.exception.EtlSchedulerFailureException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.axis.AxisProperties;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;

/**
 * EtlBootstrapservlet is used as a scheduler servlet. This servlet configures
 * the pentaho log level and it also manages the life cycle of the scheduler
 * 
 */
public class EtlBootstrapServlet extends HttpServlet {

	private static final long serialVersionUID = -4351167874071241711L;

	/**
	 * Logger
	 */
	private static Logger smLogger = Logger.getLogger(EtlBootstrapServlet.class);

	@Override
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);

		// The effective level comes from the nearest ancestor logger with a level, so an
		// unconfigured package takes the root's level.
		Level configuredLog4jLogLevel = LogManager.getLogger("org.pentaho.di")
				.getEffectiveLevel();

		// Stored before the scheduler starts because each executed job reads it and maps it to a
		// Kettle level through EtlLogUtil.
		EtlConfiguration.getInstance().setLog4jLogLevelForPentao(configuredLog4jLogLevel);
		String validateCerts = EtlOptionManager.getOption("sfmain.ssl.validate_certs");
		// A missing option gives null, which never equals "false", so Axis keeps its default
		// factory.
		if ("false".equalsIgnoreCase(validateCerts)) {
			AxisProperties.setProperty("axis.socketSecureFactory",
					"org.apache.axis.components.net.SunFakeTrustSocketFactory");
		}

		try {
			SchedulerManager.getInstance().init();
			smLogger.info("ETL service initialzed successfully.");
		} catch (EtlSchedulerFailureException e) {
			smLogger.error("Scheduler failed to start.", e);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		try {
			SchedulerManager.getInstance().shutdown();
			smLogger.info("ETL Scheduler service shutdown successfully.");
		} catch (EtlSchedulerFailureException sfe) {
			smLogger.error("Scheduler failed to shutdown.", sfe);
		}

	}

}
