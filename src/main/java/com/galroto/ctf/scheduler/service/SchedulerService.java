/*
 * Declares calls that identify a Quartz job by a job name and group name pair: registering a Job
 * class and triggering it now, scheduling it with a named trigger and a cron string, checking
 * whether it is scheduled, reading its trigger as an untyped Object, and deleting it.
 */
package com.galroto.ctf.scheduler.service;

import com.jalvinex.sf.server.types.UserSessionKey;
import org.quartz.Job;

/**
 * Jobs run on a schedule.
 */
public interface SchedulerService {

    void deleteJob(String jobName, String groupName, UserSessionKey... sessionKey);

    Object getTrigger(String jobName, String groupName, UserSessionKey... sessionKey);

    boolean isJobScheduled(String jobName, String groupName, UserSessionKey... sessionKey);

    void registerAndTriggerNow(String jobName, String groupName, Class<? extends Job> jobClass, UserSessionKey... sessionKey);

    void scheduleJob(String jobName, String groupName, Class<? extends Job> jobClass, String triggerName, String triggerGroupName, String cronString, UserSessionKey... sessionKey);

}
