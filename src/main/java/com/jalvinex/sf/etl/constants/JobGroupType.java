/*
 * Maps each job group constant to the group-name string that scheduler job configurations are
 * compared against.
 */
package com.jalvinex.sf.etl.constants;

/**
 * Type of Job group names
 */
public enum JobGroupType 
{
    /**
     * Matching uses the string, not the constant name: a job configured with group "INCREMENTAL"
     * is DEFAULT_JOB_GROUP_NAME.
     */
    DEFAULT_JOB_GROUP_NAME("INCREMENTAL"), INITIAL_LOAD_JOB_GROUP_NAME("HISTORICAL_LOAD"), START_UP_ONE_TIME_LOAD_JOB_GROUP_NAME("START_UP_ONE_TIME_LOAD"), SIMBEL_LOAD_JOB_GROUP_NAME("SIMBEL");
    
    private String mJobGroupType;
    
    private JobGroupType(String jobGroupType)
    {
        mJobGroupType = jobGroupType;
    }
    
    public String getJobGroupType()
    {
        return mJobGroupType;
    }
}
