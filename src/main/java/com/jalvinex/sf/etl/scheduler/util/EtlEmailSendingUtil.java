package com.jalvinex.sf.etl.scheduler.util;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.constants.JobGroupType;
import com.jalvinex.sf.etl.scheduler.core.SchedulerManager;
import com.jalvinex.sf.etl.scheduler.exception.EmailFailureException;
import com.jalvinex.sf.etl.scheduler.exception.EtlSchedulerFailureException;
import com.jalvinex.sf.etl.service.mail.EmailManager;

import java.util.Date;

import org.quartz.JobDetail;
import org.quartz.JobExecutionException;

/**
 * Responsible for preparing and sending email to server administrator
 */
public class EtlEmailSendingUtil {
	// --- [Private Constants] ------------------------------------------------
	private static Logger smLogger = Logger.getLogger(EtlEmailSendingUtil.class);

	/**
	 * Notify the server administrator about a failed job
	 * 
	 * @param jobDetail
	 *          Job detail containing details of the failed job
	 */
	public static void sendJobFailureNotificationToAdmin(JobDetail jobDetail, String exceptionMessage) throws JobExecutionException {
		// Sending Job Failure Notification to all site administrator
		smLogger.warn("Sending Job Failure Notification email to site admins");

		Date eventTime = new Date();

		// The Quartz job key name, the failure message and the current time go into the email.
		EmailManager email = new EmailManager(jobDetail.getKey().getName(), exceptionMessage, eventTime);

		try {
			email.sendJobFailureNotificationToAdmin();
		} catch (EmailFailureException em) {
			// An email failure becomes a JobExecutionException without the original cause.
			throw new JobExecutionException();
		} finally {
			// Runs in finally, so a failed start-up one-time load stops the scheduler whether or
			// not the email was sent. A shutdown failure replaces any email exception.
			if (jobDetail.getKey().getGroup().equals(JobGroupType.START_UP_ONE_TIME_LOAD_JOB_GROUP_NAME.getJobGroupType())) {
				try {
					SchedulerManager.getInstance().shutdown();
				} catch (EtlSchedulerFailureException ee) {
					throw new JobExecutionException("Unable to stop scheduler " + ee);
				}
			}
		}
	}
}
