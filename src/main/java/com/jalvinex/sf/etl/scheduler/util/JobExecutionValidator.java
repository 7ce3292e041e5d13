package com.jalvinex.sf.etl.scheduler.util;

import com.jalvinex.sf.etl.constants.JobGroupType;
import com.jalvinex.sf.etl.server.apps.persistence.core.EtlDataAccessException;
import com.jalvinex.sf.etl.util.EtlServiceManager;

/**
 * @see The utility class does some validation checks and validates if any job
 *      execution can be allowed to proceed.
 */
public class JobExecutionValidator {
  
  /**
   * Checking constraints defined for job execution condition
   */
  public static boolean checkJobExecutionCanProceed(String groupName) {

    if (JobGroupType.SIMBEL_LOAD_JOB_GROUP_NAME.getJobGroupType().equals(groupName)
        || JobGroupType.START_UP_ONE_TIME_LOAD_JOB_GROUP_NAME.getJobGroupType().equals(groupName)) {
      return true;
    } else {
      try {
        return !EtlServiceManager.getInstance().getEtlBackroomService().checkSimbelProjectDataWithNegativeStatus();
      } catch (EtlDataAccessException etlDataAccessEx) {
        // If the status cannot be read, the job is refused rather than allowed.
        EtlJobsConfigUtil.smLogger.error("Exception while verifying simbel project data process status ", etlDataAccessEx);
        return false;
      }
    }
  }
  public static String getJobExecutionCannotProceedMsg(String jobName){
    return new StringBuilder("Job execution can not proceed for " + jobName
              + ". Simbel import job should run before triggering any other jobs").toString();
  }
}
