package com.jalvinex.sf.etl.service.mail;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.configuration.EtlConfiguration;
import com.jalvinex.sf.etl.scheduler.exception.EmailFailureException;

import java.rmi.RemoteException;
import java.util.Date;

public class EmailManager {

	/**
	 * Logger
	 */
	private static Logger smLogger = Logger.getLogger(EmailManager.class);

	private String mAnonymousSharedSecretKey;

	private Date mEventTime;
	private String mExceptionMessage;
	private String mJobName;
	private String mETLListenerUrl;

	/**
	 * 
	 * @param jobName
	 *            Name of the job for which job failed.
	 * @param exceptionMessage
	 *            The exception message while running that job.
	 * @param eventTime
	 *            The time at which job ran.
	 */
	public EmailManager(String jobName, String exceptionMessage, Date eventTime) {

		this.mJobName = jobName;
		this.mExceptionMessage = exceptionMessage;
		this.mEventTime = eventTime;
		setUpEmailConfiguration();

	}

	/**
	 * To send failure notification to admin
	 * 
	 * @throws EmailFailureException
	 */
	public void sendJobFailureNotificationToAdmin() throws EmailFailureException {
		try {
			invokeRemoteService(mETLListenerUrl, "sendTemplatedSystemEmailToAdmin", new Object[] {
					mAnonymousSharedSecretKey, mJobName, mExceptionMessage, mEventTime });
		} catch (Exception exception) {

			smLogger.error("Error occured while sending job failure notification: " + mJobName
					+ exception.getMessage(), exception);
			throw new EmailFailureException(exception.getMessage());
		}

	}

	private void setUpEmailConfiguration() {
		EtlConfiguration config = EtlConfiguration.getInstance();
		mAnonymousSharedSecretKey = config.getSoapSharedSecret();
		mETLListenerUrl = config.getETLListenerUrl();

	}

	/**
	 * To invoke ETL Listener Service
	 * 
	 * @param endPointUrl
	 *            ETL Listener Service Url
	 * @param methodName
	 *            Name of the method in ETL Listener Service to be invoked.
	 * @param inputParams
	 *            Parameters to be passed to this service
	 * @return Object Returns the response of this service.
	 * @throws RemoteException
	 */
	private Object invokeRemoteService(String endPointUrl, String methodName, Object[] inputParams)
			throws RemoteException {
		EtlSupport support = null;
		if (support == null) {
			support = new EtlSupport();
		}
		return support.invokeEtlSoapStub(endPointUrl, methodName, inputParams);

	}
}
