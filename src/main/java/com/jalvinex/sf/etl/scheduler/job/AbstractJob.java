package com.jalvinex.sf.etl.scheduler.job;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.constants.JobGroupType;
import com.jalvinex.sf.etl.scheduler.core.SchedulerManager;
import com.jalvinex.sf.etl.scheduler.exception.AbstractETLException;
import com.jalvinex.sf.etl.scheduler.exception.ETLRunException;
import com.jalvinex.sf.etl.scheduler.exception.EtlSchedulerFailureException;
import com.jalvinex.sf.etl.scheduler.util.EtlDateUtil;
import com.jalvinex.sf.etl.scheduler.util.EtlEmailSendingUtil;
import com.jalvinex.sf.etl.scheduler.util.JobExecutionValidator;
import com.jalvinex.sf.etl.util.EtlLogUtil;

import java.util.Calendar;
import java.util.Date;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.PersistJobDataAfterExecution;

/**
 * Abstract Job definition for Jobs that can be scheduled.
 *
 * The methods used here allow the implementing classes to provide specific implementations of
 * pre-execute() and post-execute(). It also allows them to specify the action to be taken
 * when the run fails.
 */
@PersistJobDataAfterExecution
@DisallowConcurrentExecution
public abstract class AbstractJob implements Job {

    /**
     * logging framework
     */
    protected Logger mLogger = Logger.getLogger(AbstractJob.class);    

    /**
     * Jobdetail given by Quartz sets this value.
     * It represents the JobDetails of the AbstractJob
     */
    private JobDetail mJobDetail;


    /**
     * Function that should be overriden by the derived class.
     *
     * This function represents the main task to be executed by the job.
     *
     * @throws ETLRunException Exception if primary task for the job fails.
     */
    protected abstract void runTask() throws ETLRunException;

    /**
     * Runs before runTask(). An ETLRunException here skips runTask() and postExecute() and goes
     * straight to actionOnFailure().
     */
    protected abstract void preExecute() throws ETLRunException;

    /**
     * Runs only after runTask() has completed without an ETLRunException.
     */
    protected abstract void postExecute() throws ETLRunException;

    /**
     * Set job detail
     * @param jobDetail job detail
     */
    private void setJobDetail(JobDetail jobDetail) {
        mJobDetail = jobDetail;
    }

    /**
     * This method represents failure action of Job. It is 
     * called when this job is going to fail because of ETLRunException.
     * 
     * @param abEx ETLRunException due to which this job is going to fail.
     * @throws JobExecutionException always, wrapping the given exception.
     */
    protected void actionOnFailure(AbstractETLException abEx) 
    throws JobExecutionException {
        // The default failure action hands the error to Quartz. Overrides that do not throw make
        // execute() return normally.
        throw new JobExecutionException(abEx);
    }
    
    /**
     * Get all the validation done here so that the derived class doesn't have to worry about it.
     */
    protected boolean checkJobExecutionCanProceed(JobExecutionContext context)
            throws JobExecutionException {
        // The check uses the job's group. A rejected run is only logged and emailed to the admin;
        // no status is written and Quartz sees no exception.
        if (!JobExecutionValidator.checkJobExecutionCanProceed(
            context.getJobDetail().getKey().getGroup())) {
            String jobExecutionCannotProceedMsg = 
                JobExecutionValidator.getJobExecutionCannotProceedMsg(
                    context.getJobDetail().getKey().getName());

            mLogger.warn(jobExecutionCannotProceedMsg);
            
            EtlEmailSendingUtil.sendJobFailureNotificationToAdmin(
                context.getJobDetail(), jobExecutionCannotProceedMsg);

            return false;
        }
        return true;    
    }
    
    /** 
     * Execute the pre-task, the task and the post-task.
     */
    public void execute(JobExecutionContext context) throws JobExecutionException {   
        if (checkJobExecutionCanProceed(context)) {
            long etlRunStartTime = System.currentTimeMillis();
            try {
                // Naming the thread after the job lets this run's log lines carry the job name.
                Thread.currentThread().setName(context.getJobDetail().getKey().getName());
                // This must come before updateStatus(), which reads the stored job detail.
                setJobDetail(context.getJobDetail());
                
                mLogger.info("Starting job execution...");
                
                // Triggers named "MT_..." (Quartz's manual ones) count as manual runs and are stamped with
                // the current time. Scheduled runs use the trigger's fire time.
                if (context.getTrigger().getKey().getName().startsWith("MT_")) {
                    updateStatus("Manual job run in progress since " + 
                            EtlDateUtil.getFormattedDate(Calendar.getInstance().getTime(), 
                                "yyyy-MM-dd HH:mm:ss z"));
                } else {
                    updateStatus("Scheduled run in progress since " + 
                            EtlDateUtil.getFormattedDate(context.getFireTime(), 
                            "yyyy-MM-dd HH:mm:ss z"));
                }
                
                // The steps run in order: pre, task, post. An ETLRunException stops the remaining
                // steps.
                preparePreExecute();
    
                runTask();
    
                preparePostExecute();
            
            } catch (ETLRunException etlRunEx) {
                // Only ETLRunException is handled here. Other exceptions reach Quartz, but the
                // finally block still rewrites the status.
                mLogger.error("Error executing job, run failed.", etlRunEx);
                actionOnFailure(etlRunEx);
            } finally {          
                try {
                    // Runs after success or failure, even when actionOnFailure() throws, so the
                    // "in progress" status is replaced.
                    Date nextFireTime = SchedulerManager.getInstance().getNextFireTime(
                            mJobDetail.getKey().getName(), mJobDetail.getKey().getGroup());
                    // Only default-group jobs have a schedule to report. Jobs in other groups are
                    // shown as manual-only.
                    if (mJobDetail.getKey().getGroup().equals(
                            JobGroupType.DEFAULT_JOB_GROUP_NAME.getJobGroupType())) {
                        // A null next fire time means the trigger will not fire again.
                        if (nextFireTime == null) {
                            updateStatus("No further runs scheduled.");
                        } else {
                            updateStatus("Scheduled to run at " + 
                                    EtlDateUtil.getFormattedDate(nextFireTime, 
                                    "yyyy-MM-dd HH:mm:ss z"));
                        }
                    } else {
                        updateStatus("This job can only be triggered manually");
                    }
                } catch (EtlSchedulerFailureException e) {
                    updateStatus("Unable to determine next fire time. Please try after some time.");
                }
            }

            // Skipped when actionOnFailure() throws. Integer division truncates, e.g. 125400 ms is
            // logged as "Took 125 secs".
            if (mLogger.isInfoEnabled()) {
                long etlRunEndTime = System.currentTimeMillis();                
                long etlRunTimeInMillis = etlRunEndTime - etlRunStartTime;                
                mLogger.info("Job run completed. Took " + etlRunTimeInMillis / 1000 + " secs.");
            }
        }
    }
    
    /**
     * Update the job status in the DB.
     * 
     * @param statusMessage The status message to persist in the DB
     */
    private void updateStatus(String statusMessage) {
        // Status write failures are only logged, so they never fail the job run.
        try {
            SchedulerManager.getInstance().updateJobStatus(
                    getJobDetail().getKey().getName(), statusMessage);
        } catch (EtlSchedulerFailureException etlScEx) {
            mLogger.error("Encountered an error while getting instance of SchedulerManager for "
                    + "jobName " + getJobDetail().getKey().getName());
        }
    }
    
    /**
     * Internal method to prepare for the pre-execution steps.  This presently includes logging 
     * statistics for memory usage.
     *
     * @throws ETLRunException if the pre-execute step fails.
     */
    protected void preparePreExecute() throws ETLRunException {
        // The memory log string is built even when debug logging is off.
        mLogger.debug("Memory Usage before ETL Run : " 
                + EtlLogUtil.getMemoryUsageLog());
        preExecute();
    }

    /**
     * Internal method to prepare for the post-execution steps. This presently includes logging 
     * statistics for memory usage.
     *
     * @throws ETLRunException if the post-execute step fails.
     */    
    protected void preparePostExecute() throws ETLRunException {
        mLogger.debug("Memory Usage after ETL Run : "
                + EtlLogUtil.getMemoryUsageLog());
        postExecute();
    }
    
    /**
     * Return JobDetail associated with this job.
     *
     * @return JobDetail
     */
    protected JobDetail getJobDetail() {
        return mJobDetail;
    }
    
}
