package com.jalvinex.sf.server.services.monitoring;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserType;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/**
 * Tests the notifications sent for a field change of an artifact in a
 * monitored tracker, formatted with each subscriber's date preference.
 */

public class MonitorArtifactUpdateFieldServiceTest extends
		SfServerCactusTestCase {

	private CoreService mCoreService;

	private AuthenticationService mAuthenticationService;

	private MonitoringService mMonitoringService = null;

	private UserDO mUserData = null;

	private UserDO mUserData1 = null;

	private TrackerService mTrackerService = null;

	private ProjectKey mProjectId;

	/**
	 * Day-first pattern for the first subscriber; the year-first pattern below differs, so the
	 * date text tells which subscriber a mail was formatted for.
	 */
	private String mDatePattern = "dd-MM-yyyy";

	private String mDatePattern1 = "yyyy-MM-dd";

	public MonitorArtifactUpdateFieldServiceTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
		mCoreService = ServiceUtil.getCoreService();
		mMonitoringService = ServiceUtil.getMonitoringService();
		mAuthenticationService = ServiceUtil.getAuthenticationService();
		mTrackerService = ServiceUtil.getTrackerService();
		mUserData = createTestSuperUser("mntr");
		// sets the user preference.
		mCoreService.setPreference(UserType.getType(),
				mUserData.getUsername(), null, "DatePattern", mDatePattern);
		// The second subscriber gets the other date pattern; the test only proves per-user
		// formatting because the two preferences differ.
		mUserData1 = createTestSuperUser("mntr");
		// sets the user preference.
		mCoreService.setPreference(UserType.getType(),
				mUserData1.getUsername(), null, "DatePattern", mDatePattern1);
		ProjectDO projectData = createQuickTestProject("mntr", false);
		mProjectId = projectData.key();

	}

	protected void tearDown() throws Exception {
		mCoreService.deleteProject(mProjectId);
		super.tearDown();
	}

	/**
	 * Monitors a tracker containg a user field, and change the value of the
	 * user field sends the notification depending upon the which user have to
	 * be notified and in which format.
	 */
	public void testArtifactSubscriptionUserFieldChange() throws Exception {

		// create a user
		UserDO superUserDO = createTestSuperUser("mntr");
		// Set user as the current user
		mAuthenticationService.setCurrentUser(superUserDO);

		// create a tracker.
		TrackerDO trackerData = mTrackerService.createTrackerFolder(mProjectId,
				TrackerApplication.getApplicationFolderName(), "Test Tracker",
				"A test tracker", null, null, false);

		// add a flex field to the tracker
		FieldDO userField = mTrackerService.addUserField(trackerData.key(),
				"user1", 5, false, false, false, new UserKey[0], "user_all",
				null);
		// add a date flex field to the tracker.
		FieldDO dateField = mTrackerService.addDateField(trackerData.key(),
				"date1", false, false, false, null);
		// Create a subscription and 2nd subscription
		mMonitoringService.createMonitoringSubscription(trackerData.getPath(),
				trackerData.getId(), mUserData.getUsername());
		// Two subscribers on the tracker, so exactly two notifications are expected after the
		// update.
		mMonitoringService.createMonitoringSubscription(trackerData.getPath(),
				trackerData.getId(), mUserData1.getUsername());

		// Create an artifact
		ArtifactDO originalArtifactDO = mTrackerService.createArtifact(
				trackerData.key(), "Test Title", "Test Description", null, null,
				"Open", null, 1, 10, false, null, null, null, null, null);

		// Drops mails sent for the artifact creation so only the field-change notifications are
		// counted below.
		clearMessageList();
		// Update artifact data with the keys of the user to change the user
		// flex field.
		ValueMap newFlexField = new ValueMap();
		// The user field holds two users; the mail may list them in either order, so both orders
		// are accepted later.
		newFlexField.putUserKeys(userField.getName(), new UserKey[] {
				superUserDO.key(), mUserData.key() });
		// add date to artifact.
		Date setDate = new Date();
		newFlexField.putDate(dateField.getName(), setDate);

		// The change is set on a clone of the created artifact and then saved.
		ArtifactDO updatedArtifactDO = (ArtifactDO) originalArtifactDO.clone();
		updatedArtifactDO.setFlexFields(newFlexField);
		mTrackerService.setArtifactData(updatedArtifactDO);

		// Expected dates use the same patterns as the preferences, so the first user's text is
		// day-first and the second user's is year-first.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(mDatePattern);
		String expectedDateFmt = dateFormatter.format(setDate);
		SimpleDateFormat dateFormatter1 = new SimpleDateFormat(mDatePattern1);
		String expectedDateFmt1 = dateFormatter1.format(setDate);

		List<MimeMessage> messageList = getMessageList();

		String expectedMessage1 = "user1: " + superUserDO.getFullName() + ", "
				+ mUserData.getFullName();
		String expectedMessage2 = "user1: " + mUserData.getFullName() + ", "
				+ superUserDO.getFullName();

		// Any of the three forms counts: the modification line, the change line, or the field
		// value line.
		String expectedMessage3 = "Modified on " + expectedDateFmt;
		String expectedMessage4 = "date1: - New: \"" + expectedDateFmt + "\"";
		String expectedMessage5 = "date1: " + expectedDateFmt;

		String expectedMessage6 = "Modified on " + expectedDateFmt1;
		String expectedMessage7 = "date1: - New: \"" + expectedDateFmt1 + "\"";
		String expectedMessage8 = "date1: " + expectedDateFmt1;
		// Check if message returned is the same as the expected message.
		// that is, the user field change is correctly displayed.
		Thread.sleep(5000);
		// Waits until queued events are handled, so every notification is sent before the count is
		// checked.
		waitForEmptyEventQueue();

		// One mail per subscriber; mails from creation were cleared earlier.
		assertEquals(2, messageList.size());

		for (MimeMessage message : messageList) {
			String messageBody = getMessageBody(message);
			assertTrue("message doesn't contain user field details: ",
					(messageBody.indexOf(expectedMessage1) > -1
							|| messageBody.indexOf(expectedMessage2) > -1));
			// Mails addressed to the first subscriber must carry the day-first date; any other
			// mail must carry the year-first date.
			if (messageBody.indexOf("To: " + mUserData.getFullName()) > -1) {
				assertTrue(
						"message doesn't contain user date format preference ",
						(messageBody.indexOf(expectedMessage3) > -1
								|| messageBody.indexOf(expectedMessage4) > -1 || messageBody
								.indexOf(expectedMessage5) > -1));
			} else {
				assertTrue(
						"message doesn't contain user date format preference ",
						(messageBody.indexOf(expectedMessage6) > -1
								|| messageBody.indexOf(expectedMessage7) > -1 || messageBody
								.indexOf(expectedMessage8) > -1));
			}
		}

	}

	// returns the body of the MimeMessage
	private String getMessageBody(MimeMessage message) throws IOException,
			MessagingException {
		// writeTo emits the headers as well as the body, which lets the "To: " search work;
		// toString decodes with the platform default charset.
		OutputStream messageOutput = new ByteArrayOutputStream();
		message.writeTo(messageOutput);
		return messageOutput.toString();

	}
}
