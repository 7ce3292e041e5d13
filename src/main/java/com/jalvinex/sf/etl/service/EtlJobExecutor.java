package com.jalvinex.sf.etl.service;

import com.jalvinex.sf.etl.scheduler.exception.ETLRunException;

import java.util.Map;
import java.util.Set;

public interface EtlJobExecutor {

	/**
	 * This method executes the etl job by given job file path and returns the output for specified variables.
	 * 
	 * @param jobFile
	 *            -kettle file
	 * @param returnVariables
	 *            variables whose values are to be returned
	 * @param kettleJobVariables
	 *            kettle job variables and their values
	 * @throws ETLRunException
	 */
	public void executeJob(String jobFile, Set<String> returnVariables, Map<String, String> kettleJobVariables)
			throws ETLRunException;
}
