package com.jalvinex.sf.etl.scheduler.job;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.configuration.EtlConfiguration;
import com.jalvinex.sf.etl.scheduler.exception.AbstractETLException;
import com.jalvinex.sf.etl.scheduler.exception.ETLRunException;
import com.jalvinex.sf.etl.scheduler.util.DependentKettleJob;
import com.jalvinex.sf.etl.scheduler.util.DependentKettleJobsConfigUtil;
import com.jalvinex.sf.etl.scheduler.util.EtlEmailSendingUtil;
import com.jalvinex.sf.etl.util.EtlServiceManager;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.quartz.JobExecutionException;

/**
 * Abstract Job definition for ETL Jobs that can be scheduled. The methods used here allow the
 * implementing ETL jobs to provide specific implementations of this job.
 * <br/>
 * The pre-task and post-task remain the same for the implementing jobs.
 * Individual jobs need to override the primary task and provide their own implementation.
 * <br/>
 * The ETL run in the runTask() method will make use of the name of the corresponding KETTLE job
 * to be executed.
 */
public class EtlJob extends AbstractJob {

	/* Initialize logging framework */
    private static Logger smLogger = Logger.getLogger(EtlJob.class);

    @Override
    protected void preExecute() throws ETLRunException {
        smLogger.debug("Running pre-execute.");
    }

    @Override
    protected void postExecute() throws ETLRunException {
        smLogger.debug("Running post-execute.");
    }

    @Override
    protected void runTask() throws ETLRunException {
        // Dependent jobs run before the main Kettle file, and all of them share the same variables
        // map.
        try {
            String jobFile = getEtlJobFileName();
            Map<String, String> kettleJobVariablesMap = getKettleJobVariablesMap();
            List<String> depJobNames = getDependentJobNames();
            executeDependentJobs(depJobNames, kettleJobVariablesMap);
            executeJob(jobFile, kettleJobVariablesMap);
        } catch (Exception e) {
            smLogger.error("Etl Task run Failed with Errors" + e.getMessage());
            // Only the message is carried over; the original is not attached as the cause. The
            // emailed stack trace therefore starts at this frame.
            throw new ETLRunException(e.getMessage());
        }
    }
    
    /**
     * Gets the names of the dependent jobs that need to be executed prior to this job.
     * 
     * @return List of dependent job names as Strings.
     */
    protected final List<String> getDependentJobNames() {
        // This is null when "DependentKettleJobNames" is absent. The cast is unchecked, so a wrong
        // element type fails later, inside runTask().
        @SuppressWarnings("unchecked")
        List<String> depJobNames = (List<String>) getJobDetail().getJobDataMap().get(
            "DependentKettleJobNames");
        return depJobNames;
    }
    
    /**
     * Get the kettle variables passed to job.
     * 
     * @return Map of Kettle variables.
     */
    @SuppressWarnings("unchecked")
    protected final Map<String, String> getKettleJobVariablesMap() {
        // This is null when "KettleJobVariablesMap" is absent, and it is passed to Kettle
        // unchanged.
        Map<String, String> kettleJobVariablesMap = (Map<String, String>) getJobDetail()
                .getJobDataMap().get("KettleJobVariablesMap");
        return kettleJobVariablesMap;
    }
    
    /**
     * Gets the name of the Kettle file that needs to be executed.
     * The Kettle file name is stored as a value in JobDataMap.
     *
     * @return the Kettle File Name.
     */
    protected final String getEtlJobFileName() {
        // getString() casts the stored value. When the key is absent, the path ends in "null".
        String etlFileName = getJobDetail().getJobDataMap().getString(
            "KettleFileName");
        return getEtlFilePath(etlFileName);
    }
    
    /**
     * Generates the absolute file path of Kettle file to be executed.
     *
     * @param etlFileName the name of the Kettle file.
     * @return the ETL file as a String containing the absolute path.
     */
    protected String getEtlFilePath(String etlFileName) {
        EtlConfiguration config = EtlConfiguration.getInstance();
        // For example, a Kettle home of "/opt/kettle" and "load.kjb" give "/opt/kettle/load.kjb"
        // on Unix.
        String jobFile = config.getKettleHome() + File.separator
            + etlFileName;
        return jobFile;
    }

    /**
     * Execute the Kettle file.
     *
     * @param jobFile the Kettle file to be executed.
     * @param kettleJobVariablesMap the Kettle variables passed to the job.
     * @throws ETLRunException if there was an error executing the job.
     */
    protected void executeJob(String jobFile, Map<String, String> kettleJobVariablesMap)
        throws ETLRunException {
        // The main job asks for no return variables, unlike the dependent jobs.
        EtlServiceManager.getInstance().getService().executeJob(jobFile, 
            Collections.<String>emptySet(), kettleJobVariablesMap);
    }
    
    /**
     * Execute the Dependent Kettle jobs.
     *
     * @param depJobNames the names of the dependent jobs to be executed.
     * @param kettleJobVariablesMap the Kettle variables passed to the jobs.
     * @throws ETLRunException if there was an error executing the job.
     */
    protected void executeDependentJobs(List<String> depJobNames,
        Map<String, String> kettleJobVariablesMap) throws ETLRunException {
        // A null list means no dependents. Dependents run in list order, and one failure stops the
        // rest and the main job.
        if (depJobNames != null) {
            for (String depJobName : depJobNames) {
                DependentKettleJob depJob = DependentKettleJobsConfigUtil.
                    getDependentKettleJob(depJobName);
                EtlServiceManager.getInstance().getService().executeJob(
                    EtlConfiguration.getInstance().getKettleHome() + File.separator
                    + depJob.getKettleJobFileName(), depJob.getReturnVariables(),
                    kettleJobVariablesMap);
            }
        }
    }
    
    /**
     * Get the email failure notification message.
     *
     * @param ex the exception that resulted in this failure.
     * @return the failure message.
     */
    protected String getEmailFailureNotificationMessage(AbstractETLException ex) {
        // The email body is the exception's full stack trace.
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
    
    /**
     * On encountering an exception for a run, send an email to the group admin.
     * 
     * @param abEx exception in case of job failure.
     */
    protected void actionOnFailure(AbstractETLException abEx) 
    throws JobExecutionException {

        // This replaces the rethrowing default. After the email, execute() returns normally, so
        // Quartz does not see the run as failed.
        smLogger.warn("ETL Job " + getJobDetail().getKey().getName() + " failed");
        
        EtlEmailSendingUtil.sendJobFailureNotificationToAdmin(
            getJobDetail(), getEmailFailureNotificationMessage(abEx));
    }
}
