package com.jalvinex.sf.etl.scheduler.service;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.scheduler.core.SchedulerManager;
import com.jalvinex.sf.etl.scheduler.exception.AbstractEtlSoapFault;
import com.jalvinex.sf.etl.scheduler.exception.EtlSchedulerFailureException;
import com.jalvinex.sf.etl.scheduler.exception.EtlSoapServiceFault;
import com.jalvinex.sf.etl.scheduler.util.EtlJobsConfigUtil;

/**
 * Provides Access to the application's available SOAP functions 
 * - getStatusOfJobs(sharedSecret, groupName) - Retrieves the status of the jobs, filtered by the groupName. 
 * - triggerJob(sharedSecret, jobName) - Triggers a job with the specified job name. Returns the status of whether the job was triggered or not.  
 * - getEtlServerStatus(sharedSecret) - Returns OK if the invocation is valid and if the server is up. 
 */
public class EtlAppSoap extends WebService {
	private static Logger smLogger = Logger.getLogger(EtlAppSoap.class);
	
	/**
	 * Constructor
	 */
	public EtlAppSoap() throws EtlSoapServiceFault {
		// The superclass reads the shared secret, so a failed lookup surfaces here as
		// EtlSoapServiceFault.
		super();
	}
	
	/**
	 * Get the status of the ETL jobs
	 * @param sharedSecret The shared secret needed for authentication
	 * @param groupNameToFilter
	 * @return String array of status for the specified groupName
	 */
	public String[] getStatusOfJobs(String sharedSecret, String groupNameToFilter) throws AbstractEtlSoapFault {
		// Authentication comes before any scheduler access. A wrong or null secret raises
		// EtlSoapUnauthorizedAccessFault.
		authenticateClientRequest(sharedSecret);
		String[] statusArray = null;
		try {
			statusArray = SchedulerManager.getInstance().getStatusOfJobs(groupNameToFilter);
		} catch (EtlSchedulerFailureException e) {
			smLogger.error("Encountered an error while fetching status from ETL Scheduler Manager", e);
			// Scheduler errors are logged and rethrown wrapped as a SOAP fault.
			throw new EtlSoapServiceFault("Encountered an error while fetching status from ETL Scheduler Manager", e);
		}
		return statusArray;
	}
	
	/**
	 * Start a job with the specified job name 
	 * @param sharedSecret The shared secret needed for authentication
	 * @param jobName
	 * @return String with the status of whether the job was triggered
	 */
	public String triggerJob(String sharedSecret, String jobName) throws AbstractEtlSoapFault {
		authenticateClientRequest(sharedSecret);
		try{		
			SchedulerManager smanager= SchedulerManager.getInstance();
			String groupName = EtlJobsConfigUtil.getGroupName(jobName);
			// An unknown job name returns a message string instead of a fault, so callers must
			// check the returned text.
			if(groupName==null){
				return new StringBuilder("Job Name ").append(jobName).append(" is not valid.")
					.append("Please trigger with valid jobName.").toString();
			}
			// The group is looked up from the job configuration, so callers pass only the job
			// name.
			return smanager.triggerJob(jobName, groupName);
		} catch (EtlSchedulerFailureException e) {
			smLogger.error("Encountered an error while triggering job " + jobName, e);
			throw new EtlSoapServiceFault("Encountered an error while triggering job " + jobName, e);
		}
	}
	
	/**
	 * Get the status of the ETL server
	 * @param sharedSecret The shared secret needed for authentication
	 * @return String 
	 * 				Returns OK if the shared secret is valid and if the server is up
	 * @throws AbstractEtlSoapFault
	 */
	public String getEtlServerStatus(String sharedSecret) throws AbstractEtlSoapFault {
		authenticateClientRequest(sharedSecret);
		// Reached only after the secret check passes, so OK confirms both the server and the
		// credential.
		return "OK";
	}
}
