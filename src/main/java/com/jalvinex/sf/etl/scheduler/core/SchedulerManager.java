package com.jalvinex.sf.etl.scheduler.core;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.constants.JobGroupType;
import com.jalvinex.sf.etl.scheduler.exception.EtlSchedulerFailureException;
import com.jalvinex.sf.etl.scheduler.job.EtlJob;
import com.jalvinex.sf.etl.scheduler.job.SimbelDataJob;
import com.jalvinex.sf.etl.scheduler.util.EtlDateUtil;
import com.jalvinex.sf.etl.scheduler.util.EtlJobsConfigUtil;
import com.jalvinex.sf.etl.scheduler.util.EtlJobsConfigUtil.EtlJobConfig;
import com.jalvinex.sf.etl.scheduler.util.JobExecutionValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.impl.matchers.GroupMatcher;

/**
 * SchedulerManager class controls the scheduler life cycle
 */
public class SchedulerManager
{
    /** Constant for SHUTDOWN message */
    private static final String ETL_SCHEDULER_SHUTDOWN_MSG = "ETL Scheduler Shutdown as START_UP_ONE_TIME_LOAD job failed to start. Please restart ETL server";
    /** Platform Logger Object */
    private static Logger smLogger = Logger.getLogger(SchedulerManager.class);
    /**
     * mScheduler is null until init() runs, so init() must come before any other public method is
     * used.
     */
    private static SchedulerManager smSingleton = new SchedulerManager();
    /** Job Current Status Map */
    private Map<String, String> mJobStatusMap = new ConcurrentHashMap<String, String>();
    /** Scheduler Object */
    private Scheduler mScheduler = null;

    /**
     * private constructor to prevent creating SchedulerManager object from other classes
     */
    private SchedulerManager()
    {
    }

    /**
     * @return Singleton instance of SchedulerManager class
     * @throws EtlSchedulerFailureException EtlSchedulerFailureException
     */
    public static SchedulerManager getInstance() throws EtlSchedulerFailureException
    {
        return smSingleton;
    }

    /**
     * Initializes the scheduler
     * <p/>
     *           1. Starts Scheduler
     * <p/>
     *          2. Trigger START_UP_ONE_TIME_LOAD jobs
     * <p/>
     *          3. Schedule configurable jobs
     * @throws EtlSchedulerFailureException EtlSchedulerFailureException
     */
    public void init() throws EtlSchedulerFailureException
    {
        try
        {
            // start quartz Scheduler
            mScheduler = StdSchedulerFactory.getDefaultScheduler();
            // The scheduler is started before the one-time jobs are scheduled, so their startNow
            // triggers fire at once.
            mScheduler.start();
            int oneTimeJobCount = 0;
            // get list of startup time jobs and trigger it
            final List<EtlJobConfig> configuredEtlJobConfigList = EtlJobsConfigUtil.getEtlKettleJobConfigList();
            for (EtlJobConfig etlJobConfig : configuredEtlJobConfigList)
            {
                // One-time jobs are triggered and waited on before scheduleConfiguredEtlJobs runs.
                // This keeps incremental jobs from starting until the one-time jobs have finished.
                if (etlJobConfig.getGroupName().equals(JobGroupType.START_UP_ONE_TIME_LOAD_JOB_GROUP_NAME.getJobGroupType()))
                {
                    triggerStartUpOneTimeJob(etlJobConfig);
                    oneTimeJobCount++;
                }
            }
            /**
             *  This logic,waits for specified seconds for completing startup time jobs
             *  Based on that its allows to schedule and trigger jobs
             */
            waitUntilOneTimeJobsCompletes(oneTimeJobCount);
            // schedule configurable jobs  
            scheduleConfiguredEtlJobs();
            smLogger.info("ETL scheduler started successfully");
        }
        catch (SchedulerException se)
        {
            throw new EtlSchedulerFailureException("ETL Scheduler failed to start.", se);
        }
        catch(EtlSchedulerFailureException ese)
        {
            // Failures from the wait and from scheduling are rethrown unchanged, not rewrapped
            // with the start-up message.
            throw ese;
        }
    }

    /**
     * This logic, waits for specified seconds for completing START_UP_ONE_TIME_LOAD jobs
     * @throws EtlSchedulerFailureException EtlSchedulerFailureException
     */
    private void waitUntilOneTimeJobsCompletes(int totalOneTimejobs) throws EtlSchedulerFailureException
    {
        try
        {
            // The loop checks the count before it sleeps, so it sleeps at most 101 times. That is
            // about 101 s at 1000 ms per wait, and about 303 s in the completion loop at 3000 ms
            // per wait.
            int maxWaitCount = 100;
            int currentWaitCount = 0;
            long startWaitTime = 1000;
            // Waits, until it executes all the START_UP_ONE_TIME_LOAD jobs
            while (mScheduler.getMetaData().getNumberOfJobsExecuted() < totalOneTimejobs)
            {
                // getNumberOfJobsExecuted counts every job run since the scheduler started. With
                // zero one-time jobs, this loop is skipped.
                if (currentWaitCount > maxWaitCount)
                {
                    break;
                }
                Thread.sleep(startWaitTime);
                currentWaitCount++;
                smLogger.info("Waiting for startup one time jobs to start. Waited for " + currentWaitCount * startWaitTime / 1000
                        + " seconds"); 
            }
            if (currentWaitCount > maxWaitCount)
            {
                throw new EtlSchedulerFailureException("Startup one time jobs failed to start.");
            }
            // Waits, until it completes all START_UP_ONE_TIME_LOAD jobs
            currentWaitCount = 0;
            long completionWaitTime = 3000;
            // This waits for any job that is running. At this point only the one-time jobs have
            // been scheduled.
            while (mScheduler.getCurrentlyExecutingJobs().size() != 0)
            {
                if (currentWaitCount > maxWaitCount)
                {
                    break;
                }
                Thread.sleep(completionWaitTime);
                currentWaitCount++;
                smLogger.info("Waiting for startup one time jobs to complete. Waited for " + currentWaitCount * completionWaitTime / 1000
                        + " seconds"); 
            }
            if (currentWaitCount > maxWaitCount)
            {
                throw new EtlSchedulerFailureException("Startup one time jobs execution failure.");
            }
        }
        catch (Exception se)
        {
            // The timeout exceptions thrown above are also caught here and wrapped a second time.
            throw new EtlSchedulerFailureException("SchedulerManager -  waitUntilOneTimeJobsCompletes failed", se);
        }
    }

    /**
     * Shuts down the scheduler.
     *
     * @throws EtlSchedulerFailureException EtlSchedulerFailureException
     */
    public void shutdown() throws EtlSchedulerFailureException
    {
        try
        {
            mScheduler.shutdown();
            smLogger.info("ETL scheduler shutdown successfully");
        }
        catch (SchedulerException se)
        {
            throw new EtlSchedulerFailureException("ETL Scheduler failed to shutdown.", se);
        }
    }

    /**
     * @param jobName  name of the job
     * @param groupName Name of the group the job belong to
     * @return status For a running job - the status is stored in a hashmap. For a scheduled job - next trigger time
     * @throws com.jalvinex.sf.etl.scheduler.exception.EtlSchedulerFailureException EtlSchedulerFailureException
     */
    public String getStatus(String jobName, String groupName) throws EtlSchedulerFailureException
    {
        try
        {
            // first see if it's a running job, thats stored in the map
            String status = getJobStatus(jobName);

            // if it's not, determine when it is next scheduled to run
            if (status == null)
            {
                // This is reached only when the map holds no status for the job. Jobs added
                // through addJob always have one, so here the job is expected to have at least one
                // trigger.
                Trigger trig = mScheduler.getTriggersOfJob(JobKey.jobKey(jobName, groupName)).get(0);
                status = "Scheduled to run at " + EtlDateUtil.getFormattedDate(trig.getNextFireTime(), "yyyy-MM-dd HH:mm:ss z");
            }
            return status;
        }
        catch (SchedulerException se)
        {
            throw new EtlSchedulerFailureException("Encountered an error while getiing the status.", se);
        }
    }

    /**
     * Get list of jobs names that are scheduled and stopped
     * It iterates triggerGroupNames and its jobs. Using getStatus(jobName), we obtain jobs status
     * @param groupNameToFilter GroupName to filter
     * @return Status Array of all Scheduled and Stopped Jobs
     * @throws EtlSchedulerFailureException EtlSchedulerFailureException
     */
    public String[] getStatusOfJobs(String groupNameToFilter) throws EtlSchedulerFailureException
    {
        String jobName;
        try
        {
            List<String> sortedStatusList = new ArrayList<String>();
            if (!mScheduler.isShutdown())
            {
                // Iterate each group of jobs
                List<String> groupNames = mScheduler.getJobGroupNames();
                for (String groupName : groupNames)
                {
                    // The start-up one-time group is never listed. When a filter is given, only its
                    // group is shown.
                    if ((groupNameToFilter != null && !groupName.equals(groupNameToFilter)) || (groupName.equals(JobGroupType.START_UP_ONE_TIME_LOAD_JOB_GROUP_NAME.getJobGroupType())))
                    {
                        continue;
                    }
                    List<String> statusList = new ArrayList<String>();
                    if (groupNameToFilter == null || (!groupName.equals(groupNameToFilter)))
                    {
                        // After the sort, " " (0x20) comes first, then the heading, which starts
                        // with a capital letter. The job lines follow, because "[" (0x5B) sorts
                        // after capitals.
                        statusList.add(" ");
                        if (groupName.equals(JobGroupType.INITIAL_LOAD_JOB_GROUP_NAME.getJobGroupType()))
                        {
                            statusList.add("Historical data collection Jobs:");
                        }
                        else if (groupName.equals(JobGroupType.SIMBEL_LOAD_JOB_GROUP_NAME.getJobGroupType()))
                        {
                            statusList.add("Simbel Jobs:");
                        }
                        else
                        {
                            statusList.add("Incremental Jobs:");
                        }
                    }

                    // Iterate all jobs of the group
                    Set<JobKey> jobKeys = mScheduler.getJobKeys(GroupMatcher.groupEquals(groupName));

                    for (JobKey jobKey : jobKeys)
                    {
                        jobName = jobKey.getName();
                        statusList.add("[" + jobName + "] - " + getStatus(jobName, groupName));
                    }

                    // sort status list and add in the final sorted list
                    Collections.sort(statusList);
                    sortedStatusList.addAll(statusList);
                }
            }
            else
            {
                sortedStatusList.add(ETL_SCHEDULER_SHUTDOWN_MSG);
            }
            String[] statusArray = sortedStatusList.toArray(new String[sortedStatusList.size()]);
            // An empty result becomes a one-element array, so callers always get at least one
            // line.
            return statusArray.length > 0 ? statusArray : new String[]
                    {
                            "No jobs configured to run."
                    };
        }
        catch (SchedulerException se)
        {
            throw new EtlSchedulerFailureException("Unable to get the status of jobs.", se);
        }
    }

    /**
     * For each job to be scheduled, do the following
     * <p/>
     * 1. Create triggerName using the mJobName
     * 2. Create a trigger with the triggerName and cron expression based on etlJobConfig and then assign to the job.
     * 3. Schedule job
     *
     * @param etlJobConfig EtlJobConfig
     * @return next execution time of the scheduled job
     * @throws EtlSchedulerFailureException EtlSchedulerFailureException
     */
    private Date scheduleJob(EtlJobConfig etlJobConfig) throws EtlSchedulerFailureException
    {
        try
        {
            // All cron triggers share the group "EtlTriggerGroup". Two configured jobs with the
            // same name therefore collide on the trigger key, even if their groups differ.
            String triggerName = etlJobConfig.getJobName() + "Trigger";
            // create a cron trigger with the trigger name and cron expression
            CronTrigger cronTrigger = (TriggerBuilder.newTrigger().withIdentity(triggerName, "EtlTriggerGroup").forJob(etlJobConfig.getJobName(), etlJobConfig.getGroupName())
                    .withSchedule(CronScheduleBuilder.cronSchedule(etlJobConfig.getCronExpression()))).build();
            // Schedule the JobDetail with the trigger, this will start the execution of the job as well
            return mScheduler.scheduleJob(prepareJobDetail(etlJobConfig), cronTrigger);
        }
        catch (Exception te)
        {
            // Catching Exception also covers the runtime exception that cronSchedule throws for an
            // invalid cron expression.
            throw new EtlSchedulerFailureException("ETL Scheduler encountered an error while scheduling the job : " + etlJobConfig.getJobName(), te);
        }
    }

    /**
     * Prepare JobDetail
     * It adds arguments/parameter that are used in EtlJob class
     *
     * @param etlJobConfig EtlJobConfig
     * @return JobDetail
     */
    private JobDetail prepareJobDetail(EtlJobConfig etlJobConfig)
    {
        // Only the SIMBEL group runs SimbelDataJob. Every other group, including the start-up
        // one-time jobs, runs EtlJob.
        Class<? extends Job> jobClass = JobGroupType.SIMBEL_LOAD_JOB_GROUP_NAME.getJobGroupType().equals(etlJobConfig.getGroupName()) ? SimbelDataJob.class
                : EtlJob.class;
        JobDetail jobDetail = JobBuilder.newJob(jobClass).withIdentity(etlJobConfig.getJobName(), etlJobConfig.getGroupName()).build();
        // prepare job data map
        JobDataMap dataMap = jobDetail.getJobDataMap();
        // These keys are looked up by string, so they must stay in step with whatever reads the
        // JobDataMap.
        dataMap.put("KettleFileName", etlJobConfig.getKettleEtlFileName());
        dataMap.put("DependentKettleJobNames", etlJobConfig.getDependentKettleJobNames());
        dataMap.put("KettleJobVariablesMap", etlJobConfig.getKettleJobVariablesMap());
        return jobDetail;
    }

    /**
     * Creates the job for configured job detail and sets the proper status
     * 1. Get configured job details from config
     * 2. For each configured job
     * a. Skip current iteration , if it is a onetimejob
     * b. Add job, if it is a historical data load
     * c. Schedule job for default group
     *
     * @throws EtlSchedulerFailureException EtlSchedulerFailureException
     */
    private void scheduleConfiguredEtlJobs() throws EtlSchedulerFailureException
    {
        // get list of configured jobs
        final List<EtlJobConfig> configuredEtlJobConfigList = EtlJobsConfigUtil.getEtlKettleJobConfigList();
        for (EtlJobConfig etlJobConfig : configuredEtlJobConfigList)
        {
            // Historical and SIMBEL jobs are stored without a trigger, and only incremental jobs
            // get a cron schedule. Start-up one-time jobs and unknown groups are skipped, because
            // init already triggered the former.
            if (etlJobConfig.getGroupName().equals(JobGroupType.INITIAL_LOAD_JOB_GROUP_NAME.getJobGroupType()) || etlJobConfig.getGroupName().equals(JobGroupType.SIMBEL_LOAD_JOB_GROUP_NAME.getJobGroupType()))
            {
                addJob(etlJobConfig);
            }
            else if (etlJobConfig.getGroupName().equals(JobGroupType.DEFAULT_JOB_GROUP_NAME.getJobGroupType()))
            {
                scheduleJob(etlJobConfig);
            }
        }
    }

    /**
     * Used to add a durable job that can only be triggered manually,
     * and also updates corresponding job status
     *
     * @param etlJobConfig EtlJobConfig
     * @throws EtlSchedulerFailureException EtlSchedulerFailureException
     */
    private void addJob(EtlJobConfig etlJobConfig) throws EtlSchedulerFailureException
    {
        try
        {
            // Prepare Job detail and add job.
            JobDetail jobDetail = prepareJobDetail(etlJobConfig).getJobBuilder().storeDurably().build();
            // Add job to the scheduler.
            mScheduler.addJob(jobDetail, false);
            // This status stays in the map, so getStatus returns it instead of looking up
            // triggers, which these jobs do not have. triggerJob matches this exact text.
            updateJobStatus(etlJobConfig.getJobName(), "This job can only be triggered manually");

        }
        catch (SchedulerException e)
        {
            smLogger.info("Unable to add job: " + etlJobConfig.getJobName() + "--> " + e.getMessage());
            throw new EtlSchedulerFailureException("Unable to add job " + etlJobConfig.getJobName(), e);
        }
    }

    /**
     * Trigger a job manually
     * <p/>
     * 1. Return the shutdown message if the scheduler is shut down.
     * 2. Return the validator's message if the job execution cannot proceed.
     * 3. Trigger the job if it is not already running.
     *
     * @param jobName name of the job
     * @param groupName Name of the group the job belong to
     * @return a string result of the triggerJob call
     * @throws com.jalvinex.sf.etl.scheduler.exception.EtlSchedulerFailureException EtlSchedulerFailureException
     */
    public String triggerJob(String jobName, String groupName) throws EtlSchedulerFailureException
    {
        try
        {
            if (mScheduler.isShutdown())
            {
                return ETL_SCHEDULER_SHUTDOWN_MSG;
            }

            // Validation fails if SimbelDataLoad jobs already running
            if (!JobExecutionValidator.checkJobExecutionCanProceed(groupName))
            {
                return JobExecutionValidator.getJobExecutionCannotProceedMsg(jobName);
            }
            String status = getStatus(jobName, groupName);
            // A stored status that contains none of these phrases is treated as "already running".
            // Any new status text that should still allow a manual run must be added here.
            if (status != null && (status.contains("Scheduled to run at ")
                    || (status.contains("Unable to determine next fire time. Please try after some time.")
                    || (status.contains("No further runs scheduled.")) || (status.contains("This job can only be triggered manually")))))
            {
                mScheduler.triggerJob(JobKey.jobKey(jobName, groupName));
                return jobName + " manually triggered. Run etl-client.py script to check the job status.";
            }
            else
            {
                // Already running
                smLogger.info("Job " + jobName + " already running. Please try again after some time.");
                return jobName + " already running. Please try again after some time.";
            }
        }
        catch (SchedulerException e)
        {
            smLogger.info("Unable to start job: " + jobName + "--> " + e.getMessage());
            throw new EtlSchedulerFailureException("Unable to start job " + jobName, e);
        }
    }

    /**
     * @param jobName  name of the job
     * @param groupName Name of the group the job belong to
     * @return next fire time of job
     * @throws EtlSchedulerFailureException EtlSchedulerFailureException
     */
    public Date getNextFireTime(String jobName, String groupName) throws EtlSchedulerFailureException
    {
        try
        {
            // get all triggers for this job. Each job should have at least one trigger.
            List<? extends Trigger> triggers = mScheduler.getTriggersOfJob(JobKey.jobKey(jobName, groupName));
            Date nextFireTime = null;
            // for each trigger find the one with the nearest fire time and return that
            for (Trigger trigger : triggers)
            {
                if (trigger.getNextFireTime() != null)
                {
                    // This keeps the earliest non-null next fire time across all triggers. If
                    // every trigger has none, the method returns null.
                    if ((nextFireTime == null || trigger.getNextFireTime().before(nextFireTime)))
                    {
                        nextFireTime = trigger.getNextFireTime();
                    }
                }
            }
            // An earliest fire time that is already in the past is reported as a failure instead
            // of being returned.
            if (nextFireTime != null && nextFireTime.before(new Date()))
            {
                throw new EtlSchedulerFailureException("Unable to determine next fire time for job '" + jobName + "'");
            }
            else
            {
                return nextFireTime;
            }
        }
        catch (SchedulerException se)
        {
            smLogger.info("Unable to determine next fire time for job '" + jobName + "' : " + se.getMessage());
            throw new EtlSchedulerFailureException("Unable to determine next fire time for job '" + jobName + "'", se);
        }
    }

    /**
     * Updates the status for a given job. An entry in the mJobStatusMap is keyed by the job name.
     * @param jobName name of the job
     * @param statusMessage the status message
     */
    public void updateJobStatus(String jobName, String statusMessage)
    {
        // The map is a ConcurrentHashMap so that updates from other threads are visible to status
        // readers. A null name or null message throws NullPointerException.
        mJobStatusMap.put(jobName, statusMessage);
    }

    /**
     * Get the status of the given job name from the mJobStatusMap.
     * @param jobName name of the job
     * @return the job status
     */
    private String getJobStatus(String jobName)
    {
        return mJobStatusMap.get(jobName);
    }

    /**
     * Starts jobs of groupname START_UP_ONE_TIME_LOAD_JOB_GROUP_NAME
     *@param jobConfig job configuration object
     * @throws EtlSchedulerFailureException EtlSchedulerFailureException
     */
    private void triggerStartUpOneTimeJob(EtlJobConfig jobConfig) throws EtlSchedulerFailureException
    {
        try
        {
            // create a simple trigger
            Trigger simpleTrigger = TriggerBuilder.newTrigger().withIdentity(jobConfig.getJobName() + "Trigger", JobGroupType.START_UP_ONE_TIME_LOAD_JOB_GROUP_NAME.getJobGroupType())
                    .startNow().forJob(jobConfig.getJobName(), jobConfig.getGroupName()).build();
            // Schedule the jobDetail with the trigger, this will start the execution of the job as well
            mScheduler.scheduleJob(prepareJobDetail(jobConfig), simpleTrigger);
        }
        catch (SchedulerException se)
        {
            smLogger.error("Unable to start onetime job: " + jobConfig.getJobName() + "--> " + se.getMessage());
            throw new EtlSchedulerFailureException("Unable to start onetime job " + jobConfig.getJobName(), se);
        }
    }
}
