/*
 * Exercises the email listener end to end over SOAP. Each test builds a project, grants the test
 * user rights and creates a tracker, then calls listener operations through a SOAP client and
 * reads the results back through the tracker and comment services. setUp creates the user and
 * caches the configuration and the shared secret that every listener call passes as its first
 * argument. Arguments always follow one order: secret, sender email, target GUID (tracker for
 * create, artifact for edit), title, content and an empty list. testCreateArtifactFromEmail also
 * covers wrong secrets, empty input and the content-reject pattern.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.comment.service.CommentService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.axis.AxisFault;

public class TrackerListenerTest extends SfServerCactusTestCase {
	/**
	 * Address of the listener under test; both SoapClientHelper instances are built from it, so
	 * the listener must be reachable there over HTTP while the tests run.
	 */
	private static final String LISTENER_URL = "http://localhost:8080/ce-soap/services/TrackerListener";

	/**
	 * Sender for every listener call; created artifacts and comments are checked against its
	 * username and full name.
	 */
	private UserDO mUser;
	/**
	 * Live configuration object; testCreateArtifactFromEmail sets the reject-content pattern on
	 * it, which the last listener calls of that test depend on.
	 */
	private ConfigurationDO mConfig;
	/**
	 * Secret passed first in every accepted listener call; calls passing any other value are
	 * expected to fault.
	 */
	private String soapSharedSecret;

	public TrackerListenerTest(String name) {
		super(name);
	}

	@Override
	public void setUp() throws Exception {
		super.setUp();

		// The random part keeps the address unique per run, and both users below are created with
		// it.
		String email = getRandomSfName("user") + ".tlt@dev.example";
		// Create a throw away user first.
		createTestUser("scmt", "Tracker Test User 0", email, false);
		// mUser is this second user, and the tests send its email and expect its username back, so
		// the listener must resolve the email to this user.
		mUser = createTestUser("scmt", "Tracker Test User", email, false);

		setTransaction(mUser.getUsername());

		mConfig = SfConfiguration.getConfiguration();
		soapSharedSecret = SfConfiguration.getConfiguration().getSoapSharedSecret();

	}

	/**
	 * Runs create, edit, rejection and filter cases against one tracker in sequence; later steps
	 * reuse the artifact row read after the first successful create.
	 */
	public void testCreateArtifactFromEmail() throws Exception {
		ProjectDO projectDO = createQuickTestProject("doc1", false);
		addProjectMember(projectDO.key(), mUser.getUsername());
		// The user gets create-artifact, artifact view and tracker view rights here, but no
		// artifact edit right.
		grantAccess(mUser.getUsername(), projectDO.getPath(),
				TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT, Resource.WILDCARD);
		grantAccess(mUser.getUsername(), projectDO.getPath(), ArtifactType.CATEGORY_VIEW.VIEW,
				Resource.WILDCARD);
		grantAccess(mUser.getUsername(), projectDO.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
				Resource.WILDCARD);

		TrackerService trackerService = ServiceUtil.getTrackerService();

		TrackerDO trackerDO = trackerService.createTrackerFolder(projectDO.key(), "testTracker",
				"testTitle", "testDescription", null, null, false, new UserSessionKey[0]);

		TrackerKey trackerKey = trackerDO.key();

		// Adds a date field and a user field to the tracker before any artifact arrives by email;
		// nothing below reads them back.
		trackerService.addDateField(trackerKey, "date", false, false, false, null,
				new UserSessionKey[0]);
		trackerService.addUserField(trackerKey, "user", 40, false, false, false,
				null, "user_all", null, new UserSessionKey[0]);

		TestSupportService support = ServiceUtil.getTestSupportService();
		// Clears folder locks and the message list through the test-support service before the
		// listener is called.
		support.deleteAllFolderLocks(new UserSessionKey[0]);
		support.clearMessageList(new UserSessionKey[0]);

		SoapClientHelper soapHelper = new SoapClientHelper(LISTENER_URL);
		String content = "content";
		String title = "title";

		// A wrong secret must fault before anything is created; the count of exactly one artifact
		// asserted below relies on this.
		try {
			soapHelper.invoke("createArtifactByEmail", new Object[] { "wrong", mUser.getEmail(),
					trackerKey.getGuid(), title, content, new ArrayList<Object>() });
			fail("Expected exception because share secret was wrong");
		} catch (AxisFault ex) {
			// Expected
		}

		soapHelper.invoke("createArtifactByEmail", new Object[] { soapSharedSecret,
				mUser.getEmail(), trackerKey.getGuid(), title, content, new ArrayList<Object>() });

		ArtifactList artifactList = trackerService.listArtifacts(trackerKey, null,
				new UserSessionKey[0]);
		assertEquals("artifact count", 1, artifactList.size());

		// The single row from the list is the artifact made by email; its title, description and
		// submitter must match the email arguments and mUser.
		ArtifactRow row = (ArtifactRow) artifactList.get(0);
		assertEquals("title", title, row.getTitle());
		assertEquals("description", content, row.getDescription());
		assertEquals("created by", mUser.getUsername(), row.getSubmittedByUsername());
		assertEquals("created by fullname", mUser.getFullName(), row.getSubmittedByFullname());

		try {
			soapHelper.invoke("isEditableArtifact", new Object[] { "wrong", mUser.getEmail(),
					row.getId().getGuid() });
			fail("Expected exception because share secret was wrong");
		} catch (AxisFault ex) {
			// Expected
		}
		// Without the artifact edit right in this test, the listener must report the new artifact
		// as not editable.
		Boolean editable = (Boolean) soapHelper.invoke("isEditableArtifact", new Object[] { soapSharedSecret,
				mUser.getEmail(), row.getId().getGuid() });
		assertFalse("Artifact is not editable", editable.booleanValue());

		// Try and edit artifact using email.

		String newComment = "content 2";

		try {
			soapHelper.invoke("editArtifactByEmail", new Object[] { "wrong", mUser.getEmail(),
					row.getId().getGuid(), title, newComment, new ArrayList<Object>() });
			fail("Expected exception because share secret was wrong");
		} catch (AxisFault ex) {
			// Expected
		}

		// Editing by email is expected to add the content as a comment rather than change the
		// artifact, so the comment list, not the row, is checked.
		soapHelper.invoke("editArtifactByEmail", new Object[] { soapSharedSecret,
				mUser.getEmail(), row.getId().getGuid(), title, newComment, new ArrayList<Object>() });

		CommentService commentService = ServiceUtil.getCommentService();
		CommentList commentList = commentService.listComments(row.getId(), new UserSessionKey[0]);

		assertEquals("comment count", 1, commentList.size());
		CommentRow commentRow = (CommentRow) commentList.get(0);
		assertEquals("comment created by", mUser.getUsername(), commentRow.getCreatedBy());
		assertEquals("comment created by full name", mUser.getFullName(), commentRow
				.getCreatedByFullname());
		assertEquals("comment content 2", newComment, commentRow.getDescription());

		// Now check that we get exception if we try and create or edit with
		// something that is nil.
		try {
			// An empty title must fail; the server's IllegalArgumentException reaches the client
			// only as text in the RemoteException message, so its class name is searched for
			// there.
			soapHelper.invoke("createArtifactByEmail", new Object[]{ soapSharedSecret,
					mUser.getEmail(), trackerKey.getGuid(), "", content, new ArrayList<Object>()});
			fail("We should get an IllegalArgumentException");
		} catch (RemoteException e) {
			assertTrue("We should get an IllegalArgumentException", e.getMessage().indexOf(
					IllegalArgumentException.class.getName()) >= 0);
		}

		try {
			// Same check for null content.
			soapHelper.invoke("createArtifactByEmail", new Object[]{ soapSharedSecret,
					mUser.getEmail(), trackerKey.getGuid(), title, null, new ArrayList<Object>()});
			fail("We should get an IllegalArgumentException");
		} catch (RemoteException e) {
			assertTrue("We should get an IllegalArgumentException", e.getMessage().indexOf(
					IllegalArgumentException.class.getName()) >= 0);
		}

		// Now lets test that we cant create or edit using an email with spammy
		// subject or content
		mConfig.setArtifactRejectContent("(?s).*spam.*");

		// With (?s) the dot also matches line breaks, so the pattern matches any text containing
		// spam, even across lines; the four calls put it first in the title, then in the content,
		// for create and then for edit.
		validateEmailFilter(soapHelper, "createArtifactByEmail", trackerKey.getGuid(),
				"Test spam email title", "Test email content");
		validateEmailFilter(soapHelper, "createArtifactByEmail", trackerKey.getGuid(),
				"Test email title", "Test spam email content");

		validateEmailFilter(soapHelper, "editArtifactByEmail", row.getId().getGuid(),
				"Test spam email title", "Test email content");
		validateEmailFilter(soapHelper, "editArtifactByEmail", row.getId().getGuid(),
				"Test artifact title", "Test spam email content");

	}

	/**
	 * Unlike the first test, the artifact is created directly through the tracker service and the
	 * user holds the artifact edit right; editing by email must then add exactly one comment.
	 */
	public void testEditArtifactFromEmail() throws Exception {
		ProjectDO projectDO = createQuickTestProject("doc1", false);
		addProjectMember(projectDO.key(), mUser.getUsername());

		grantAccess(mUser.getUsername(), projectDO.getPath(),
				TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT, Resource.WILDCARD);
		grantAccess(mUser.getUsername(), projectDO.getPath(), ArtifactType.CATEGORY_EDIT.EDIT,
				Resource.WILDCARD);
		grantAccess(mUser.getUsername(), projectDO.getPath(), ArtifactType.CATEGORY_VIEW.VIEW,
				Resource.WILDCARD);

		TrackerService trackerService = ServiceUtil.getTrackerService();

		TrackerDO trackerDO = trackerService.createTrackerFolder(projectDO.key(), "testTracker",
				"testTitle", "testDescription", null, null, false, new UserSessionKey[0]);

		// Get the default value of the status field. 
		Map fieldMap = trackerService.getCustomFieldMap(trackerDO.key(), new UserSessionKey[0]);
		FieldDO statusFieldDO = (FieldDO)fieldMap.get("status");
		// The first value listed for the status field is passed as the artifact's status, so the
		// artifact gets a value the tracker defines.
		String statusValue = statusFieldDO.getFieldValues()[0].getValue();
		
		ArtifactDO artifactDO = trackerService.createArtifact(trackerDO.key(), "title",
				"description", null, null, statusValue, null, 0, 0, false, null, null, null, null, null, new UserSessionKey[0]);

		SoapClientHelper soapHelper = new SoapClientHelper(LISTENER_URL);

		String content = "content";
		// The title sent here is not asserted; only the comment's author and text are checked.
		soapHelper.invoke("editArtifactByEmail", new Object[] { soapSharedSecret,
				mUser.getEmail(), artifactDO.key().getGuid(), "testTitle", content,
				new ArrayList<Object>() });

		CommentService commentService = ServiceUtil.getCommentService();
		CommentList commentList = commentService.listComments(artifactDO.key(),
				new UserSessionKey[0]);

		assertEquals("comment count", 1, commentList.size());
		CommentRow commentRow = (CommentRow) commentList.get(0);
		assertEquals("comment created by", mUser.getUsername(), commentRow.getCreatedBy());
		assertEquals("comment created by full name", mUser.getFullName(), commentRow
				.getCreatedByFullname());
		assertEquals("comment content", content, commentRow.getDescription());
	}

	/**
	 * Sends one call with a valid secret and expects it to fail with
	 * ArtifactMailContentViolationException, found by class name in the RemoteException message; a
	 * call that succeeds fails the test.
	 */
	private void validateEmailFilter(SoapClientHelper soapHelper, String method,
			String objectId, String title, String content) throws Exception {

		try {
			soapHelper.invoke(method, new Object[] {  soapSharedSecret,
					mUser.getEmail(), objectId, title, content, new ArrayList<Object>() });
			fail("We should get an ArtifactMailContentViolationException");
		} catch (RemoteException e) {
			assertTrue("We should get an ArtifactMailContentViolationException", e.getMessage()
					.indexOf(ArtifactMailContentViolationException.class.getName()) >= 0);
		}
	}
}
