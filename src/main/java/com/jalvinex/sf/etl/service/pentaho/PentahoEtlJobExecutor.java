package com.jalvinex.sf.etl.service.pentaho;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.configuration.EtlConfiguration;
import com.jalvinex.sf.etl.scheduler.exception.ETLRunException;
import com.jalvinex.sf.etl.service.EtlJobExecutor;
import com.jalvinex.sf.etl.util.EtlLogUtil;
import com.jalvinex.sf.etl.util.PentahoLog4jLogging;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.pentaho.di.core.KettleEnvironment;
import org.pentaho.di.core.exception.KettleException;
import org.pentaho.di.core.logging.KettleLogStore;
import org.pentaho.di.core.logging.LoggingBuffer;
import org.pentaho.di.job.Job;
import org.pentaho.di.job.JobMeta;

/**
 * This class executes etl kettle job files
 * 
 */
public class PentahoEtlJobExecutor implements EtlJobExecutor {
	/**
	 * Logger
	 */
	private static Logger smLogger = Logger.getLogger(PentahoEtlJobExecutor.class);

	private static PentahoEtlJobExecutor smSingleton = new PentahoEtlJobExecutor();
	private static Map<String, Lock> smLocks = new ConcurrentHashMap<String, Lock>();

	// Initialize Kettle and forward its log events to log4j
	static {
		try {
			KettleEnvironment.init(false);
			LoggingBuffer loggingBuffer = KettleLogStore.getAppender();
			loggingBuffer.addLoggingEventListener(new PentahoLog4jLogging());
		} catch (KettleException e) {
			smLogger.error("Pentaho.Job.Run.Error.Initialization :" + e.getMessage());
		}
	}

	private PentahoEtlJobExecutor() {
	}

	public static PentahoEtlJobExecutor getInstance() {
		return smSingleton;
	}

	/**
	 * This method executes the etl job by given job file path and return the output for specified variables .
	 * 
	 * @param jobFile
	 *            -kettle file
	 * @param returnVariables
	 *            variables whose values are to be returned
	 * @param kettleJobVariables
	 *            kettle job variables and their values
	 */
	@Override
	public void executeJob(String jobFile, Set<String> returnVariables, Map<String, String> kettleJobVariables)
			throws ETLRunException {
		/* To run same job file once at a time */
		Lock jobLock = getJobLock(jobFile);
		try {
			jobLock.lock();
			JobMeta jobMeta = new JobMeta(jobFile, null, null);
			Job job = new Job(null, jobMeta);

			job.getJobMeta().setInternalKettleVariables(job);
			job.setLogLevel(EtlLogUtil.getPentahoLogLevel(EtlConfiguration.getInstance()
					.getLog4jLogLevelForPentao()));
			// The job is named after the current thread
			job.setName(Thread.currentThread().getName());

			// Setting shared variables in pentaho job for same task
			setKettleJobVariables(job, kettleJobVariables);

			// Running recently loaded kettle file
			job.start();

			// Wait until job is finished
			job.waitUntilFinished();

			if (job.getResult() != null
					&& job.getResult().getNrErrors() != 0L) {
				smLogger.error("Pentaho.Job.Run.Error.FinishedWithErrors");
				throw new ETLRunException("Pentaho.Job.Run.Error.FinishedWithErrors");
			}

			// Retrieving shared variables from pentaho job for same task
			extractKettleJobVariables(job, returnVariables, kettleJobVariables);

			job.setFinished(true);
			jobMeta.eraseParameters();
			job.eraseParameters();
		} catch (Exception e) {
			smLogger.error("Pentaho.Job.Run.Error.FinishedWithErrors :" + e.getMessage());
			throw new ETLRunException(e);
		} finally {
			/* Unblocking other threads which are waiting for same job */
			jobLock.unlock();
		}

	}

	/**
	 * Returns the lock for the given job file, creating it on first use.
	 * 
	 * @param jobFile
	 *            -kettle file
	 * @return Lock - per Job Lock
	 */
	private Lock getJobLock(String jobFile) {
		Lock lock = null;
		synchronized (smLocks) {
			lock = smLocks.get(jobFile);
			if (lock == null) {
				lock = new ReentrantLock();
				smLocks.put(jobFile, lock);
			}
		}
		return lock;
	}

	/**
	 * It sets the job variables
	 * 
	 * @param job
	 *            - Pentaho job
	 * @param kettleJobVariables
	 *            - Job variables
	 */

	private void setKettleJobVariables(Job job, Map<String, String> kettleJobVariables) {
		if (kettleJobVariables != null && !kettleJobVariables.isEmpty()) {
			for (Map.Entry<String, String> entry : kettleJobVariables.entrySet()) {
				job.setVariable(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * It retrieves variable values from pentaho job and put them into given kettleJobVariables map.
	 * 
	 * @param job
	 *            - Pentaho job
	 * @param returnVariables
	 *            - list of variables whose values are to be returned
	 * @param kettleJobVariables
	 *            - Job variables
	 * @throws ETLRunException
	 */

	private void extractKettleJobVariables(Job job, Set<String> returnVariables,
			Map<String, String> kettleJobVariables) throws ETLRunException {
		if (returnVariables != null && !returnVariables.isEmpty()) {
			for (String returnVariable : returnVariables) {
				String variableValue = job.getVariable(returnVariable);

				if (variableValue == null) {
					throw new ETLRunException("Shared variable : " + returnVariable
							+ " is not set in dependent job");
				}

				kettleJobVariables.put(returnVariable, variableValue);
			}
		}
	}

}
