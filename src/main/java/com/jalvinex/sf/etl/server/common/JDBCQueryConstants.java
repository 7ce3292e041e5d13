package com.jalvinex.sf.etl.server.common;

/**
 * Queries used for JDBC.
 *
 */
public interface JDBCQueryConstants {
	
	/** Select sql to fetch entries with failure status from simbel_project_data table*/
	String SELECT_SIMBEL_QUERY = "select * from simbel_project_data where status = '-1'";
	
	/** Update status of simbel project data table */
	String UPDATE_SIMBEL_STATUS_QUERY = "UPDATE simbel_project_data SET status = ? where simbel_key = ?";
	
}
