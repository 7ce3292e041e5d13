package com.jalvinex.sf.etl.util;

import com.jalvinex.sf.etl.server.apps.persistence.core.ETLBackroomService;
import com.jalvinex.sf.etl.server.apps.persistence.jdbc.JDBCBackroomServiceImpl;
import com.jalvinex.sf.etl.service.EtlJobExecutor;
import com.jalvinex.sf.etl.service.pentaho.PentahoEtlJobExecutor;

/**
 * ETL service manager provider single point of access for the etl jobs or BR services.
 * 
 */
public class EtlServiceManager {

	private static EtlServiceManager smManger = new EtlServiceManager();

	private EtlServiceManager() {
	}

	public static EtlServiceManager getInstance() {
		return smManger;
	}

	/**
	 * Executor for Etl jobs
	 * 
	 * @return EtlJobExecutor etl job executor
	 */
	public EtlJobExecutor getService() {
		return PentahoEtlJobExecutor.getInstance();

	}

	/**
	 * Get the Etl backroom service implementation; the backroom type is always JDBC
	 * 
	 * @return ETLBackroomService etl backroom service
	 */
	public ETLBackroomService getEtlBackroomService() {
		ETLBackroomService ebrs = null;

		if ("JDBC".equals("JDBC")) {
			ebrs = JDBCBackroomServiceImpl.getInstance();
		}
		return ebrs;

	}
}
