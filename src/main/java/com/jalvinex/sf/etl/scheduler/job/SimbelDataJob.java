package com.jalvinex.sf.etl.scheduler.job;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.constants.JobGroupType;
import com.jalvinex.sf.etl.scheduler.exception.AbstractETLException;
import com.jalvinex.sf.etl.scheduler.exception.ETLRunException;
import com.jalvinex.sf.etl.scheduler.util.EtlJobsConfigUtil;
import com.jalvinex.sf.etl.server.apps.domain.SimbelProjectData;
import com.jalvinex.sf.etl.server.apps.persistence.core.EtlDataAccessException;
import com.jalvinex.sf.etl.util.EtlServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is the Quartz job for the simbel data import. It extends the EtlJob and provides an implementation for the runTask() method. 
 * For every simbel project it first deletes the project data from the datamart and then triggers all ETL Jobs of the default group for that project.
 * When all projects were processed successfully, it runs this job's own kettle job.
 */
public class SimbelDataJob extends EtlJob {

    private static final String SIMBEL_EMAIL_FAILURE_MESSAGE = "Simbel Import Job failed.";

    private static final String DELETE_DATAMART_PROJECT_DATA_JOB = "common/delete_datamart_proj_data.kjb";

    private static final String SIMBEL_IMPORTED_PROJECT_ID = "SIMBEL_IMPORTED_PROJECT_ID";

    private static Logger smLogger = Logger.getLogger(EtlJob.class);

    /**
     * Imports the data of all simbel projects.
     * 
     * @throws ETLRunException
     */
    @Override
    protected void runTask() throws ETLRunException {
        mLogger.info("Starting simbel data job execution...");
        // Starts empty but is replaced by the backroom result. A failed fetch aborts the job
        // before any project is touched.
        List<SimbelProjectData> simbelProjectDatas = new ArrayList<SimbelProjectData>();
        try {
            simbelProjectDatas = EtlServiceManager.getInstance().getEtlBackroomService().getSimbelProjectIds();
        } catch (EtlDataAccessException etlDataEx) {
            throw new ETLRunException("Exception while fetching simbel project Ids ", etlDataEx);
        }
        // This job's own variables map, used for its dependent jobs and for its final kettle job.
        Map<String, String> kettleJobVariablesMap = getKettleJobVariablesMap();
        // execute the dependent jobs of this job before the project imports
        List<String> depJobNames = getDependentJobNames();
        // Dependent jobs run once, before any project. An ETLRunException from them propagates, so
        // no project is processed.
        executeDependentJobs(depJobNames, kettleJobVariablesMap);

        // get all jobs which in DEFAULT_JOB_GROUP_NAME
        List<EtlJobsConfigUtil.EtlJobConfig> etlJobConfigList =
        		EtlJobsConfigUtil.getAllJobsForGroup(JobGroupType.DEFAULT_JOB_GROUP_NAME.getJobGroupType());

        boolean successfulExecution = false;
        boolean successfulSimbelRun = true;
        // A failing project marks the whole run as failed, but the loop still processes the
        // remaining projects.
        for (SimbelProjectData simbelProjectData : simbelProjectDatas) {
            successfulExecution = false;
            // Datamart data is deleted before the default-group jobs reload it. If the delete
            // fails, the project's jobs are skipped and its status is not updated.
            successfulExecution = executeDeleteDatamartJob(simbelProjectData.getProjectId());
            if (!successfulExecution) {
                successfulSimbelRun = false;
                continue;
            }
            int defaultGroupJobsProcessed = 0;
            boolean defaultGroupJobExecute = false;
            for (EtlJobsConfigUtil.EtlJobConfig etlJobConfig : etlJobConfigList) {
                try {
                    // Each job config's variables map is shared by every project, so the project
                    // id is set for this run and cleared in finally, even when the job throws.
                    addSimbelProjectIdToJobVariablesMap(etlJobConfig.getKettleJobVariablesMap(), simbelProjectData
                            .getProjectId());
                    defaultGroupJobExecute = executeEtlJobInDefaultGroup(simbelProjectData.getProjectId(), etlJobConfig);
                } finally {
                    updateSimbelProjectIdInJobVariablesMap(etlJobConfig.getKettleJobVariablesMap());
                }
                // A failed job does not stop the remaining jobs for the same project.
                if (!defaultGroupJobExecute) {
                    successfulSimbelRun = false;
                } else {
                    defaultGroupJobsProcessed = defaultGroupJobsProcessed + 1;
                }
            }
            // Status is updated only when every default-group job succeeded. With an empty job
            // list, 0 equals 0, so each project whose delete succeeded is marked. A backroom
            // failure here aborts the entire run.
            if (defaultGroupJobsProcessed == etlJobConfigList.size()) {
                try {
                    EtlServiceManager.getInstance().getEtlBackroomService().updateProjectStatusSuccess(
                            simbelProjectData.getSimbelKey());
                } catch (EtlDataAccessException etlDataEx) {
                    throw new ETLRunException("Exception while updating simbel project data ", etlDataEx);
                }
            }
        }

        // The job's own kettle file runs only if every project succeeded. With no projects the
        // flag stays true, so it still runs.
        if (successfulSimbelRun) {
            executeJob(getEtlJobFileName(), kettleJobVariablesMap);
            mLogger.info("Finished simbel data job execution...");
        } else {
            throw new ETLRunException(SIMBEL_EMAIL_FAILURE_MESSAGE);
        }
    }

    /**
     * Execute common/delete_datamart_proj_data.kjb to delete project data from datamart
     * 
     * @param projectId
     *            The id of the project whose data will be deleted
     * @return true if execution was successful
     */
    private boolean executeDeleteDatamartJob(String projectId) {
        // A fresh map, so the delete job sees only the project id and none of this job's
        // variables.
        Map<String, String> jobVariablesMap = new HashMap<String, String>();
        addSimbelProjectIdToJobVariablesMap(jobVariablesMap, projectId);
        try {
            mLogger.info("Starting " + DELETE_DATAMART_PROJECT_DATA_JOB + " job execution...");
            executeJob(getEtlFilePath(DELETE_DATAMART_PROJECT_DATA_JOB), jobVariablesMap);
            mLogger.info("Finished " + DELETE_DATAMART_PROJECT_DATA_JOB + " job execution...");
        } catch (ETLRunException runException) {
            smLogger.error(
                    "Exception while running " + DELETE_DATAMART_PROJECT_DATA_JOB + "  job for project " + projectId,
                    runException);
            return false;
        }
        return true;
    }

    private void addSimbelProjectIdToJobVariablesMap(Map<String, String> jobVariablesMap, String projectId) {
        jobVariablesMap.put(SIMBEL_IMPORTED_PROJECT_ID, projectId);
    }

    /**
     * Overwrites only an existing value, so a map that never had the key does not gain it. The key
     * is kept with an empty value.
     */
    private void updateSimbelProjectIdInJobVariablesMap(Map<String, String> jobVariablesMap) {
        // TODO: isnt this supposed to remove the project ID from the variables map? 
    	// Why replace with empty string? 
        if (jobVariablesMap.get(SIMBEL_IMPORTED_PROJECT_ID) != null) {
            jobVariablesMap.put(SIMBEL_IMPORTED_PROJECT_ID, "");
        }
    }

    /**
     * Execute an ETL Job of the default group for the specified simbel project
     * 
     * @param projectId
     * @param etlJobConfig
     * @return true if execution was successful
     */
    private boolean executeEtlJobInDefaultGroup(final String projectId,
            final EtlJobsConfigUtil.EtlJobConfig etlJobConfig) {

        boolean successfulExecution = false;

        List<String> dependentJobList = etlJobConfig.getDependentKettleJobNames();
        successfulExecution = executeDependentJobs(projectId, etlJobConfig, dependentJobList);
        if (successfulExecution) {
            try {
                // the tracker incremental job is not run here
                if (!etlJobConfig.getJobName().equals("TrackerIncrementalJob")) {
                    mLogger.info("Starting job execution for job  " + etlJobConfig.getJobName() + "and for project "
                            + projectId + "...");
                    executeJob(getEtlFilePath(etlJobConfig.getKettleEtlFileName()), etlJobConfig
                            .getKettleJobVariablesMap());
                    mLogger.info("Finished job execution for job  " + etlJobConfig.getJobName() + "and for project "
                            + projectId + "...");
                }

            } catch (ETLRunException runException) {
                smLogger.error("Exception while running " + etlJobConfig.getJobName() + "  job for project " + projectId, runException);
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Execute the dependent jobs of an ETL job for the specified simbel project
     * 
     * @param projectId
     * @param etlJobConfig
     * @param dependentJobList
     * @return true if execution was successful
     */
    private boolean executeDependentJobs(final String projectId, final EtlJobsConfigUtil.EtlJobConfig etlJobConfig, final List<String> dependentJobList) {
    	// Failures are logged and returned as false rather than thrown, so one project's failure
    	// does not end the run.
    	boolean successfulExecution = false;
        try {
            // the tracker incremental job is not run here
            if (!etlJobConfig.getJobName().equals("TrackerIncrementalJob")) {
                mLogger.info("Starting dependent job execution for job  " + etlJobConfig.getJobName() + " and for project "
                        + projectId + "...");
                // execute the dependent jobs
                executeDependentJobs(dependentJobList, etlJobConfig.getKettleJobVariablesMap());
                mLogger.info("Finished depedent job execution for job  " + etlJobConfig.getJobName() + " and for project "
                        + projectId + "...");
            }
            successfulExecution = true;
            return successfulExecution;
        } catch (ETLRunException runException) {
            smLogger.error("Exception while running dependent jobs for project " + projectId, runException);
            return false;
        }
	}

    /**
     * The notification text is always the fixed failure message, whatever the exception holds.
     */
    @Override
    protected String getEmailFailureNotificationMessage(AbstractETLException ex) {
        final StringBuilder sb = new StringBuilder();
        sb.append(SIMBEL_EMAIL_FAILURE_MESSAGE);
        return SIMBEL_EMAIL_FAILURE_MESSAGE;
    }

}
