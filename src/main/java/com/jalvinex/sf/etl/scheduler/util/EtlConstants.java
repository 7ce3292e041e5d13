package com.jalvinex.sf.etl.scheduler.util;

/**
 * List of constants defined for this Scheduler implementation
 */
public interface EtlConstants {
	/** To Newly scheduled jobs,this will be the status string */
	public static final String JOB_STATUS_SCHEDULLED_STR = "Scheduled to run at ";
	/** To jobs which can't find the scheduled execution time */
	public static final String JOB_STATUS_SCHEDULE_UNKNOWN = "Unable to determine next fire time. Please try after some time.";
	/** No further scheduled jobs to run status string */
	public static final String JOB_STATUS_NO_FURTHER_RUNS = "No further runs scheduled.";
	/** Status when job is running to fetch data */
	public static final String JOB_STATUS_RUNNING_STR = "Scheduled run in progress since ";
	/** Status for ETL schedule when daily batch is disabled */
	public static final String JOB_STATUS_ONLY_MANUAL_TRIGGER = "This job can only be triggered manually";
	/** Config file name */
	public static final String ETL_JOBS_CONFIG_FILE = "/etl-jobs-config.xml";
	/** Config file for dependent jobs */
	public static final String DEPENDENT_KETTLE_JOBS_CONFIG_FILE = "/dependent-kettle-jobs-config.xml";	
	/** The common group name used for the etl job triggers. */
	public static final String DEFAULT_TRIGGER_GROUP_NAME = "EtlTriggerGroup";
	/** The suffix to be used for trigger names - Appended to the jobName */
	public static final String DEFAULT_TRIGGER_NAME_SUFFIX = "Trigger";
	/** Job Data Map Property for the Kettle file name */
	public static final String JOB_DATA_MAP_KETTLE_FILE_NAME = "KettleFileName";
	/** Path for Kettle home dir */
	public static final String SYSTEM_PROPS_KETTLE_HOME = "KETTLE_HOME";
	/** Status when manual job is running */
	public static final String JOB_STATUS_MANUAL_RUNNING_STR = "Manual job run in progress since ";
	/** Job Data Map Property for dependent kettle job names */
	public static final String JOB_DATA_MAP_DEPENDENT_KETTLE_JOB_NAMES = "DependentKettleJobNames";	
	/** Map of variables used for Kettle runtime configuration */
	public static final String KETTLE_JOB_VARIABLES_MAP = "KettleJobVariablesMap";
	/** ETL persistence mechanism */
	public static final String ETL_PERSISTENCE_TYPE = "JDBC";
}
