/*
 * Exercises the user service end to end inside a running server: account creation and validation,
 * profile edits and protected accounts, account requests with approval or rejection, listings and
 * counts, license arithmetic, password-expiry processing and the user picker's permission rules.
 * Before each test, setUp fetches the services through ServiceUtil and creates a fresh super-user
 * kept in mAdminUser; tearDown deletes any site-wide role still held in mSiteRole. Tests switch
 * the acting user with setCurrentUser, and the calls that follow pass mUserSessionKey. Many tests
 * also change the shared site configuration to choose between immediate creation and account
 * requests. Captured mail is read through getMessageList after clearMessageList, with expectations
 * relaxed when the matching template is disabled.
 */
package com.jalvinex.sf.server.services.user;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.IllegalUserModificationException;
import com.galroto.ctf.common.exceptions.InvalidLicenseException;
import com.galroto.ctf.common.exceptions.InvalidOrganizationNameException;
import com.galroto.ctf.common.exceptions.InvalidPasswordException;
import com.galroto.ctf.common.exceptions.InvalidRequestStateException;
import com.galroto.ctf.common.exceptions.InvalidUserEmailException;
import com.galroto.ctf.common.exceptions.InvalidUserFullNameException;
import com.galroto.ctf.common.exceptions.InvalidUserHostEmailException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.MessagingException;
import com.galroto.ctf.common.exceptions.NameAlreadyExistsException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.UserLimitExceededException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.group.service.GroupService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.request.service.RequestApprovalService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filter.BooleanFilter;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterOrCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.UserRequestList;
import com.jalvinex.sf.server.services.core.UserRequestRow;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.requestapproval.RequestDO;
import com.jalvinex.sf.server.services.scm.ScmAdapterTestUtil;
import com.jalvinex.sf.server.services.search.OverlyVagueSearchQueryException;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.DiscussionAppFolderKey;
import com.jalvinex.sf.server.types.DiscussionApplication;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TimeZoneHandler;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserType;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;

public class UserServiceTest extends SfServerCactusTestCase {
	/**
	 * Service handles fetched through ServiceUtil in setUp before every test. The picker helpers
	 * and tearDown use them, and mGroupService is fetched last, after the extra super-user has
	 * been created.
	 */
	private AuthenticationService mAuthService;
	private UserService mUserService;
	private TrackerService mTrackerService;
	private RBACService mRbacService;
	private CoreService mCoreService;
	private AccessControlService mAccessService;
	private GroupService mGroupService;
	/**
	 * Subject used to pick account-verification mails out of the captured list in the creation and
	 * approval tests; other captured mails are ignored by those counts.
	 */
	protected static final String EMAIL_VERIFICATION_SUBJECT_LINE = "Welcome to TeamForge - email verification";

	/**
	 * Site-wide role created by the user picker helpers, which set it back to null once they
	 * delete it themselves. A non-null value at tearDown means a helper stopped before its own
	 * cleanup, and tearDown then removes the role while acting as mAdminUser.
	 */
	RoleDO mSiteRole = null;
	/**
	 * Super-user other than admin, created anew in setUp with a reset password. tearDown and the
	 * public-project picker helper act as this user.
	 */
	UserDO mAdminUser = null;

    /**
     * Application names that getUserPickerFilter compares against to decide between building a
     * tracker folder filter and a discussion folder filter.
     */
    private static final String TRACKER_APPLICATION = "Tracker";
    private static final String DISCUSSION_APPLICATION = "Discussion";
	
	public UserServiceTest(String name) {
		super(name);
	}

	/**
	 * Returns a username the service reports as free, built from the prefix plus a random number
	 * from 0 to 9999. Prefixes longer than four characters are refused with SfSystemException, so
	 * a name is at most eight characters. Draws repeat until the name is both available and at
	 * least six characters long. With prefix cre8, drawing 7 gives cre87 (five characters, drawn
	 * again), while 412 gives cre8412. With a three-letter prefix such as req, only numbers from
	 * 100 upward can pass.
	 */
	private String getAvailableUsername(String prefix) {
		if (prefix.length() > 4)
		{
			throw new SfSystemException();
		}
		Random random = new Random();
		String username;
		do {
			int num = random.nextInt(10000);
			username = prefix+Integer.toString(num);
		} while (!mUserService.usernameAvailable(username, new UserSessionKey[0])
			// keep generated usernames at least six characters long
			|| (username.length() < 6));
		return username;
	}

	/**
	 * Looks up each service through ServiceUtil after super.setUp() has prepared the base test
	 * case. It then creates a super-user with prefix usr and sets that user's password to the
	 * value getResetPassword returns. The group service handle is fetched after that user exists.
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		mUserService = ServiceUtil.getUserService();
		mAuthService = ServiceUtil.getAuthenticationService();
		mTrackerService = ServiceUtil.getTrackerService();
		mRbacService = ServiceUtil.getRBACService();
		mCoreService = ServiceUtil.getCoreService();
		mAccessService = ServiceUtil.getAccessControlService();

		// some tests need a super-user who is not the admin.
		mAdminUser = createTestSuperUser("usr");
        String userName = mAdminUser.getUsername();
		mAuthService.setPassword(userName, getResetPassword(userName), new UserSessionKey[0]);
		mGroupService = ServiceUtil.getGroupService();
	}

	/**
	 * Removes a site-wide role left behind by a picker helper that did not reach its own cleanup.
	 * It switches to mAdminUser first so the deletion runs as a super-user, and super.tearDown()
	 * runs last so the base cleanup follows.
	 */
	@Override
	protected void tearDown() throws Exception {
		if (mSiteRole != null) {
			mAuthService.setCurrentUser(mAdminUser);
			mRbacService.deleteRole(mSiteRole.key(), new UserSessionKey[0]);
		}
		super.tearDown();
	}

	/**
	 * Raises the shared minimum password length to 8 and builds a password one character shorter,
	 * which the service must reject with InvalidPasswordException. The array is handed straight to
	 * the service's createUser instead of going through the local helper. The finally block
	 * restores the original minimum whether or not the call failed, because the configuration
	 * object is shared with later tests. The final check confirms that a rejected creation sends
	 * no mail.
	 */
	public void testCreateUserInvalidPassword() throws Exception {
		clearMessageList();
		ConfigurationDO configurationDO = SfConfiguration.getConfiguration();
		int originalPasswordLength = configurationDO.getMinimumPasswordLength();
		configurationDO.setMinimumPasswordLength(8);
		String username = getAvailableUsername("cre8");
		// The length derives from the configured minimum: 8 - 1 = 7 characters, each set to 'a' by
		// the loop below.
		char[] password = new char[configurationDO.getMinimumPasswordLength() - 1];
		for (int i = 0; i < password.length; i++) {
			password[i] = 'a';
		}

		ScmAdapterTestUtil.getMockSystemKey(false);

		try {
			mUserService.createUser(
                username, "test@mail.example", "Test User, testCreateUserInvalidPassword",
                null, Locale.getDefault(), TimeZone.getDefault(), UserStatus.PENDING,
                Arrays.asList(new LicenseType[]{LicenseType.ALM}), false, true, password, new UserSessionKey[0]);
			fail("Password should have failed validation - Too short.");
		} 
		catch (InvalidPasswordException e) {
			// pass!
		} 
		finally {
			configurationDO.setMinimumPasswordLength(originalPasswordLength);
		}
		// Checked after the finally block, so the configuration is already restored even when this
		// assertion fails.
		assertEquals("Emails were sent when user was not created.", 0, getMessageList().size());
	}

	/**
	 * A name made of the letters long followed by generateRandomString(28) must be refused as too
	 * long with InvalidUsernameException. Any other exception type escapes the catch and errors
	 * the test instead of failing it.
	 */
	public void testCreateUserUsernameTooLong() throws Exception {
		clearMessageList();
		String longUsername = "long" + generateRandomString(28);
		try {
            createUser(
                    longUsername, "test@mail.example", "Test User, username too long",
                    null, Locale.getDefault(), TimeZone.getDefault(), UserStatus.PENDING,
                    LicenseType.ALM, false, true, "password".toCharArray());
			fail("Username should have failed validation - too long.");
		}
		catch (InvalidUsernameException e) {
			// pass!
		}
	}

	/**
	 * Four malformed addresses, each in its own try block with a freshly generated free username:
	 * a domain label ending in a hyphen, a one-letter top-level label, an empty local part, and
	 * the one-letter label again padded with spaces. Each must raise InvalidUserEmailException.
	 * Because each case has its own try, the failure message comes from the case that slipped
	 * through.
	 */
	public void testCreateUserEmailInvalid() throws Exception {
		clearMessageList();
		try {
			createUser(
                getAvailableUsername("cre8"), "test@t-.test", "Test User, with invalid email format",
                null, Locale.getDefault(), TimeZone.getDefault(), UserStatus.PENDING,
                LicenseType.ALM, false, true, "password".toCharArray());
			fail("User email is invalid");
		}
		catch (InvalidUserEmailException e) {
			// pass!
		}

		try {
			createUser(
                getAvailableUsername("cre8"), "test@test.c", "Test User, with invalid email format",
                null, Locale.getDefault(), TimeZone.getDefault(), UserStatus.PENDING,
                LicenseType.ALM, false, true, "password".toCharArray());
			fail("User email is invalid");
		}
		catch (InvalidUserEmailException e) {
			// pass!
		}

		try {
			createUser(
                getAvailableUsername("cre8"), "@test.com", "Test User, with invalid email format",
                null, Locale.getDefault(), TimeZone.getDefault(), UserStatus.PENDING,
                LicenseType.ALM, false, true, "password".toCharArray());
			fail("User email is invalid");
		}
		catch (InvalidUserEmailException e) {
			// pass!
		}

		try {
			createUser(
                    getAvailableUsername("cre8"), "   test@test.c   ",
                    "Test User, with invalid email format", null, Locale.getDefault(), TimeZone.getDefault(),
                    UserStatus.PENDING, LicenseType.ALM, false, true, "password".toCharArray());
			fail("User email is invalid");
		}
		catch (InvalidUserEmailException e) {
            // pass!
		}
	}

    /**
     * Test a variety of valid e-mail addresses: non-dotted domain, ".systems" and ".in" TLDs.
     */
    public void testCreateUserWithValidEmail() throws Exception {
        clearMessageList();
        // Each of the three addresses is expected to pass validation: a domain without a dot, a
        // long top-level label and a two-letter one. InvalidUserEmailException is turned into a
        // test failure, while any other exception still propagates out of the method.
        try {
            createUser(getAvailableUsername("cre8"), 
                       "test@test",
                       "Test User, with invalid email format",
                       null,
                       Locale.getDefault(),
                       TimeZone.getDefault(), 
                       UserStatus.PENDING,
                       LicenseType.ALM,
                       false,
                       true,
                       "password".toCharArray());
        }
        catch (InvalidUserEmailException e) {
            fail("User email is invalid");
        }

        try {
            createUser(getAvailableUsername("cre8"), 
                       "test@test.systems",
                       "Test User, with valid email",
                       null,
                       Locale.getDefault(),
                       TimeZone.getDefault(),
                       UserStatus.PENDING,
                       LicenseType.ALM,
                       false,
                       true,
                       "password".toCharArray());
        }
        catch (InvalidUserEmailException e) {
            fail("User email is invalid");
        }

        try {
            createUser(getAvailableUsername("cre8"), 
                       "test@test.in",
                       "Test User, with valid email",
                       null,
                       Locale.getDefault(),
                       TimeZone.getDefault(),
                       UserStatus.PENDING,
                       LicenseType.ALM,
                       false,
                       true,
                       "password".toCharArray());
        }
        catch (InvalidUserEmailException e) {
            fail("User email is invalid");
        }
    }
	
	/**
	 * Creates a pending restricted user with a null locale and reads it back by name. Approval of
	 * new accounts is switched off first, so createUser makes an account instead of an account
	 * request. The null locale is expected back as the configured system default, the EULA flag
	 * starts false, and a pending user carries an activation code. When the
	 * new_user_validate_email template is enabled, exactly one verification mail goes out and its
	 * body holds hashcode= followed by that code; when disabled, none is sent.
	 */
	public void testCreateGetUserDO() throws Exception {
		clearMessageList();
	
		String username = getAvailableUsername("cre8");
		String email = "test@mail.example";
		String fullName = "Test User tcgud";
		boolean isSuperUser = false;
		boolean isRestrictedUser = true;
		UserStatus status = UserStatus.PENDING;

		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		configDO.setApproveNewUserAccounts(false);
		// Writing the configuration back is what makes the changed approval setting visible to the
		// service for the createUser call below.
		SfConfiguration.setConfiguration(configDO);

		createUser(
            username, email, fullName, null, null, TimeZone.getDefault(),
            status, LicenseType.ALM, isSuperUser, isRestrictedUser, username.toCharArray());
		UserDO userDO = mUserService.getUserData(username, new UserSessionKey[0]);
		
		// Assert that the user data matches what we passed in to the create function
		assertEquals(username, userDO.getUsername());
		assertEquals(email, userDO.getEmail());
		assertEquals(fullName, userDO.getFullName());
		assertEquals(isSuperUser, userDO.getIsSuperUser());
		assertEquals(isRestrictedUser, userDO.getIsRestrictedUser());
		assertEquals(status, userDO.getStatus());
		assertEquals(false, userDO.getIsEulaAccepted());
		assertEquals(configDO.getSystemDefaultLocale(), userDO.getLocale());
		
		String activationCode = mUserService.getActivationCode(username, new UserSessionKey[0]);
		assertTrue("No activation code set for new pending user", activationCode != null);
		
		// Now check the assertion that a confirmation email is sent when service is enabled
		int count = getMessageCountWithSubject(EMAIL_VERIFICATION_SUBJECT_LINE);
		if (isTemplateDisabled("new_user_validate_email")) {
		    assertEquals("Should be no emails with template disabled", 0, count);
		}
		else {
		    assertEquals("Incorrect number of mails sent for user confirmation", 1, count);
    		String msgBody = getMessageWithSubject(EMAIL_VERIFICATION_SUBJECT_LINE);
    		assertTrue("Email should contain activation code", msgBody.indexOf("hashcode=" + activationCode) != -1);
		}
	    
	}

	/**
	 * Same field checks as the test above, but against the UserDO carried in the returned
	 * UserAccountRequestInfo. That object is null when a request was filed instead (see
	 * testRequestUserAccount), so approval is switched off before the call.
	 */
	public void testCreateGetUserDOByHandle() throws Exception {

		String username = getAvailableUsername("cget");
		String email = "test@mail.example";
		String fullName = "Test User tcgudbh";
		boolean isSuperUser = false;
		boolean isRestrictedUser = true;
		UserStatus status = UserStatus.PENDING;
		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		configDO.setApproveNewUserAccounts(false);
		SfConfiguration.setConfiguration(configDO);
		
		UserDO userDO = createUser(
            username, email, fullName, null,
            Locale.getDefault(), TimeZone.getDefault(),
            status, LicenseType.ALM, isSuperUser, isRestrictedUser, username.toCharArray()
        ).getUserDO();

		// Assert that the user data matches what we passed in to the create function
		assertEquals(username, userDO.getUsername());
		assertEquals(email, userDO.getEmail());
		assertEquals(fullName, userDO.getFullName());
		assertEquals(isSuperUser, userDO.getIsSuperUser());
		assertEquals(isRestrictedUser, userDO.getIsRestrictedUser());
		assertEquals(status, userDO.getStatus());
	}
	
	/**
	 * Creates a pending super-user as admin, then changes every editable field in one setUserData
	 * call and checks that each comes back on a fresh read. Moving the status from PENDING to
	 * ACTIVE is expected to clear the activation code that was set at creation. The save passes
	 * mUserSessionKey, the session of the user last given to setCurrentUser, here admin.
	 */
	public void testModifyUserData() throws Exception {
		String username = getAvailableUsername("modU");
		String email = "test@mail.example";
		String fullName = "Original Name";
		boolean isSuperUser = true;
		boolean isRestrictedUser = true;
		UserStatus status = UserStatus.PENDING;

		// need to create user as the site master user in order to create a super user
		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		configDO.setApproveNewUserAccounts(false);
		SfConfiguration.setConfiguration(configDO);

		setCurrentUser("admin");

		createUser(
			username, email, fullName, null,
			Locale.getDefault(), TimeZone.getDefault(),
			status, LicenseType.ALM, isSuperUser, isRestrictedUser, username.toCharArray()
        );
		UserDO userDO = mUserService.getUserData(username, new UserSessionKey[0]);
		assertTrue("Activation code not set for pending user", 
			mUserService.getActivationCode(username, new UserSessionKey[0]) != null);

		// Setup the info to be modified
		String newEmail = "test@mail.example";
		String newFullName = "New Full name";
		Locale newLocale =  Locale.GERMANY;
		TimeZone newTimeZone = TimeZone.getTimeZone("America/New_York");
		boolean newIsSuperUser = false;
		boolean newIsRestrictedUser = false;
		String alternateEmail1 = "test1@mail.example";
		String alternateEmail2 = "test2@mail.example";
		String alternateEmail3 = "test3@mail.example";

		// Modify the info
		userDO.setEmail(newEmail);
		userDO.setFullName(newFullName);
		userDO.setLocale(newLocale);
		userDO.setTimeZone(newTimeZone);
		userDO.setIsSuperUser(newIsSuperUser);
		userDO.setIsRestrictedUser(newIsRestrictedUser);
		// The ACTIVE status is saved together with the other fields. The activation-code check at
		// the end of the test depends on this status change.
		userDO.setStatus(UserStatus.ACTIVE);
		userDO.setIsEulaAccepted(true);
		userDO.setAlternateEmail1(alternateEmail1);
		userDO.setAlternateEmail2(alternateEmail2);
		userDO.setAlternateEmail3(alternateEmail3);

		// Call the setUserData method
		getUserService().setUserData(userDO, new UserSessionKey[] {mUserSessionKey});

		// Get the data and make sure it match the input
		UserDO resultDO = mUserService.getUserData(username, new UserSessionKey[0]);
		assertEquals(username, resultDO.getUsername());
		assertEquals(newEmail, resultDO.getEmail(), newEmail);
		assertEquals("locale does not match", newLocale, resultDO.getLocale());
		assertEquals("timezone does not match", newTimeZone, resultDO.getTimeZone());
		assertEquals(newFullName, resultDO.getFullName(), newFullName);
		assertEquals(newIsSuperUser, resultDO.getIsSuperUser());
		assertEquals(newIsRestrictedUser, resultDO.getIsRestrictedUser());
		assertEquals(userDO.getStatus(), resultDO.getStatus());
		assertEquals(userDO.getIsEulaAccepted(), resultDO.getIsEulaAccepted());
		assertEquals(alternateEmail1, resultDO.getAlternateEmail1(), alternateEmail1);
		assertEquals(alternateEmail2, resultDO.getAlternateEmail2(), alternateEmail2);
		assertEquals(alternateEmail3, resultDO.getAlternateEmail3(), alternateEmail3);
		assertEquals("Activation code not set to null for active user", 
			null, mUserService.getActivationCode(username, new UserSessionKey[0]));
	}
    
	/**
	 * Changing the email of an active user, done while acting as an ordinary test user, does not
	 * take effect at once: the stored email stays the old one and an email verification code is
	 * recorded. Captured mail is then scanned for confirmation messages by subject. The one
	 * addressed to the new address must contain the verification code, the one to the old address
	 * must not, and exactly one of each is expected. If either confirmation template is disabled,
	 * the mail checks are skipped by returning early.
	 */
	public void testModifyUserEmailPending() throws Exception {
		UserDO testUser = createTestUser("test");
		setCurrentUser(testUser.getUsername());

		String username = getAvailableUsername("modU");
		String email = "test@mail.example";
		String fullName = "Original Name";
		boolean isSuperUser = true;
		boolean isRestrictedUser = true;
		UserStatus status = UserStatus.ACTIVE;

		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		configDO.setApproveNewUserAccounts(false);
		SfConfiguration.setConfiguration(configDO);
		createUser(
			username, email, fullName, null,
			Locale.getDefault(), TimeZone.getDefault(),
			status, LicenseType.ALM, isSuperUser, isRestrictedUser, username.toCharArray()
        );
		UserDO userDO = mUserService.getUserData(username, new UserSessionKey[0]);		
		// Cleared after creation, so mails sent for the new account do not count toward the
		// confirmation totals below.
		clearMessageList();
		String newEmail = "foo@mail.example";
		userDO.setEmail(newEmail);
		getUserService().setUserData(userDO, new UserSessionKey[] {mUserSessionKey});
		
		// Get the data and make sure it matches the input
		UserDO resultDO = mUserService.getUserData(username, new UserSessionKey[0]);
		assertEquals(username, resultDO.getUsername());
		assertEquals("Email should not change without confirmation", email, resultDO.getEmail());
		assertNotNull("An email verification code should be set",
			mUserService.getEmailVerificationCode(username, new UserSessionKey[0]));
		
		// New and old addresses both get a confirmation email
		if (isTemplateDisabled("user_change_email_request") 
		    || isTemplateDisabled("user_change_email_request_to_old_address")) {
		    return;
		}
		int count_new = 0;
		int count_old = 0;
		// Recipients are matched by substring on the string form of the first TO address, so the
		// address is found even when a display name surrounds it. Mails with other subjects are
		// skipped.
		List messageList = getMessageList();
		for (Iterator iterator = messageList.iterator(); iterator.hasNext();) {
			MimeMessage msg = (MimeMessage) iterator.next();
			Address[] recipients = msg.getRecipients(Message.RecipientType.TO);
                        String actualSubject = msg.getSubject();
                        if (actualSubject.equals("TeamForge email change confirmation")) {
			    String msgBody = (String) msg.getContent();
			    boolean hasVerificationCode = msgBody.indexOf(
				mUserService.getEmailVerificationCode(username, new UserSessionKey[0])) >= 0;
			    if (recipients[0].toString().indexOf(newEmail) >= 0) {
				assertTrue(
					"Email to new address should contain verification code.", 
					hasVerificationCode);
				count_new++;
				} 
			    else if (recipients[0].toString().indexOf(email) >= 0) {
				assertFalse(
					"Email to old address should not contain verification code.", 
					hasVerificationCode);
				count_old++;
				}
            	}
		}
		assertTrue("Both new and old address should receive one email.", 
			count_new == 1 && count_old == 1);
	}
	
	/**
	 * setUserData records the new address as pending, and setPendingEmail then commits it.
	 * Afterwards the stored email is the new one and the verification code is gone, the opposite
	 * of the state asserted in the pending test above.
	 */
	public void testModifyUserEmailConfirm() throws Exception {
		UserDO user = createTestUser("setu", "Test User ", "test@mail.example", false);
		setCurrentUser(user.getUsername());
		String username = getAvailableUsername("modU");
		String email = "test@mail.example";
		String fullName = "Original Name";
		boolean isSuperUser = true;
		boolean isRestrictedUser = true;
		UserStatus status = UserStatus.ACTIVE;

		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		configDO.setApproveNewUserAccounts(false);
		SfConfiguration.setConfiguration(configDO);
		createUser(
			username, email, fullName, null, Locale.getDefault(), TimeZone.getDefault(),
			status, LicenseType.ALM, isSuperUser, isRestrictedUser, username.toCharArray()
        );
		UserDO userDO = mUserService.getUserData(username, new UserSessionKey[0]);
		String newEmail = "foo@mail.example";
		userDO.setEmail(newEmail);
		getUserService().setUserData(userDO, new UserSessionKey[] {mUserSessionKey});
		getUserService().setPendingEmail(username, new UserSessionKey[] {mUserSessionKey});

		// Get the data and make sure it matches the input
		UserDO resultDO = mUserService.getUserData(username, new UserSessionKey[0]);
		assertEquals(username, resultDO.getUsername());
		assertEquals("Email should be set to the new one", newEmail, resultDO.getEmail());
		assertNull("An email verification code should be null",
			mUserService.getEmailVerificationCode(username, new UserSessionKey[0]));
	}
	
	/**
	 * Checks the audit fields: who created and last modified a user, and when. userA creates the
	 * user and userB later edits it, and each has its password reset before acting. Each action is
	 * bracketed by time readings with one-second pauses on both sides, and the stored time must
	 * fall inside that window. For example, readings at t and about t+2s bracket a creation made
	 * around t+1s. The edit must move the modification time into its own window while leaving the
	 * creation time and creator unchanged.
	 */
	public void testUserMetaData() throws Exception {
		UserDO userA = createTestUser("usra");
		UserDO userB = createTestUser("usrb");
		String usernameA = userA.getUsername();
		String usernameB = userB.getUsername();
		String username = getAvailableUsername("meta");
		String email = "test@mail.example";
		String fullName = "Original Name";
		UserStatus status = UserStatus.PENDING;
		boolean isSuperUser = false;
		boolean isRestrictedUser = true;

        String userName = userA.getUsername();
		mAuthService.setPassword(userName, getResetPassword(userName), new UserSessionKey[0]);

		// create the user as userA
		setCurrentUser(userA.getUsername());
		long beforeCreationTime = getCurrentTime();
		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		configDO.setApproveNewUserAccounts(false);
		SfConfiguration.setConfiguration(configDO);
		// The pause before and the pause after the call keep each bound at least a second away
		// from the moment the service stamps the record.
		Thread.sleep(1000);
		createUser(
			username, email, fullName, null, Locale.getDefault(), TimeZone.getDefault(),
			status, LicenseType.ALM, isSuperUser, isRestrictedUser, username.toCharArray()
        );
		Thread.sleep(1000);
		long afterCreationTime = getCurrentTime();
		UserDO newDO = mUserService.getUserData(username, new UserSessionKey[0]);
		assertEquals("Current user should be the creator", usernameA, newDO.getCreatedBy());
		assertEquals("Current user should be the last modify user", usernameA, newDO.getLastModifiedBy());
		long returnedCreateTime = newDO.getCreatedDate().getTime();
		long returnedModificationTime = newDO.getLastModifiedDate().getTime();
		assertTrue(returnedCreateTime >= beforeCreationTime);
		assertTrue(returnedCreateTime <= afterCreationTime);
		assertTrue(returnedModificationTime >= beforeCreationTime);
		assertTrue(returnedModificationTime <= afterCreationTime);

        userName = userB.getUsername();
		mAuthService.setPassword(userName, getResetPassword(userName), new UserSessionKey[0]);

		// modify the user as a different user
		setCurrentUser(userB.getUsername());
		String newEmail = "test@mail.example";
		String newFullName = "New Full name";
		newDO.setEmail(newEmail);
		newDO.setFullName(newFullName);
		long beforeModificationTime = getCurrentTime();
		Thread.sleep(1000);
		getUserService().setUserData(newDO, new UserSessionKey[] {mUserSessionKey});
		Thread.sleep(1000);
		long afterModificationTime = getCurrentTime();

		// Get the data and make sure it matches the input
		UserDO updatedDO = mUserService.getUserData(username, new UserSessionKey[0]);
		assertEquals(updatedDO.getCreatedBy(), usernameA);
		assertEquals(updatedDO.getLastModifiedBy(), usernameB);
		long newReturnedCreateTime = updatedDO.getCreatedDate().getTime();
		long newReturnedModificationTime = updatedDO.getLastModifiedDate().getTime();
		// check that metadata values didn't change inappropriately
		assertEquals(returnedCreateTime, newReturnedCreateTime);
		// check that modification time is correct
		assertTrue(newReturnedModificationTime >= beforeModificationTime);
		assertTrue(newReturnedModificationTime <= afterModificationTime);
	}
		
	/**
	 * The address is stored with the upper-case LUBE prefix and looked up in lower case, so a
	 * single match shows that the email lookup ignores case. The random part from getRandomSfName
	 * keeps the address unused by other users, which is why exactly one row is expected.
	 */
	public void testListUsersByEmail() throws Exception {
		String emailAddress = "LUBE" + getRandomSfName("user") + "@localhost.com";
		createTestUser("lube", "List Users By Email", emailAddress, false);
		String emailAddressToLower = emailAddress.toLowerCase();
		UserList userList = mUserService.listUsersByEmail(emailAddressToLower);
		assertEquals("Userlist should have one value", 1, userList.size());
	}

	/**
	 * Four users share one address. The filter is an AND wrapper around an OR of three
	 * contains-conditions: an empty username part, an empty full-name part and the shared address.
	 * listUsers is called with a limit of 2 and must return exactly 2 rows. listActiveUsers and
	 * listNonRemovedUsers take 0 and 2 as their numeric arguments and are each expected to return
	 * 3 rows.
	 */
	public void testListUsersByLimit() throws Exception {
		String emailAddress = "LUBE" + getRandomSfName("user") + "@localhos.com";
		createTestUser("lub1", "List Users By Email", emailAddress, false);
		createTestUser("lub2", "List Users By Email", emailAddress, false);
		createTestUser("lub3", "List Users By Email", emailAddress, false);
		createTestUser("lub4", "List Users By Email", emailAddress, false);
		
		FilterAndCombiner filters = new FilterAndCombiner();
		FilterOrCombiner orCombiner = new FilterOrCombiner();
		orCombiner.add(StringFilter.newContainsFilter(UserListFilter.USERNAME, ""));
		orCombiner.add(StringFilter.newContainsFilter(UserListFilter.FULL_NAME, ""));
		orCombiner.add(StringFilter.newContainsFilter(UserListFilter.EMAIL, emailAddress));
		filters.add(orCombiner);
				
		UserList userList = mUserService.listUsers(filters, 2, false, new UserSessionKey[0]);
		assertEquals("Userlist should have value 2 ", 2, userList.size());
		
		userList = mUserService.listActiveUsers(filters, 0, 2, new UserSessionKey[0]);
		assertEquals("Userlist should have value 3 ", 3, userList.size());
		
		userList = mUserService.listNonRemovedUsers(filters, 0, 2, new UserSessionKey[0]);
		assertEquals("Userlist should have value 3 ", 3, userList.size());
	}


	/**
	 * allUsers is listed as admin after the five users exist but before any of them joins
	 * project1. Two users then join project1, and one of them also joins project2. With a limit of
	 * 250, the non-member list must not exceed 250 rows and must leave out both members. With -1,
	 * which this test treats as no limit, the count must equal allUsers minus the two members, so
	 * 120 users give 118.
	 */
	public void testListNonProjectMembers() throws Exception {
		//create projects
		setCurrentUser("admin");
		ProjectDO project1 = createTestProject("pj1");
		ProjectDO project2 = createTestProject("pj2");

		//creating users
		UserDO projectMember1 = createTestUser("us1");
		UserDO projectMember2 = createTestUser("us2");
		createTestUser("us3");
		createTestUser("us4");
		createTestUser("us5");
		setCurrentUser("admin");
		
		int userLimit = 250;
		UserList allUsers = getUserService().listUsers(null, false, new UserSessionKey[] {mUserSessionKey});
		addProjectMember(project1.key(), projectMember1.getUsername());
		addProjectMember(project1.key(), projectMember2.getUsername());
		addProjectMember(project2.key(), projectMember1.getUsername());

		UserList nonMemberList = mUserService.listNonProjectMembers(null, userLimit, project1.key(), new UserSessionKey[0]);
		assertTrue("User list not limiting, expected <="+userLimit+" but was "+nonMemberList.size(), nonMemberList.size()<=userLimit);
		
		for (Iterator iterator = nonMemberList.iterator(); iterator.hasNext();) {
            UserRow userRow = (UserRow) iterator.next();
            assertNotEquals("Project member "+projectMember1.getUsername()+" should not have been returned", projectMember1.getUsername(), userRow.getUsername());
            assertNotEquals("Project member "+projectMember2.getUsername()+" should not have been returned", projectMember2.getUsername(), userRow.getUsername());   
        }
		
		nonMemberList = mUserService.listNonProjectMembers(null, -1 , project1.key(), new UserSessionKey[0]);
		assertEquals("listNonProjectMembers() not returning correct results without limit", allUsers.size()-2, nonMemberList.size());
	}

	/**
	 * Creates ten users with identical name and email details, maps each generated username to its
	 * key, fetches all of them by username in one call and checks that every name comes back with
	 * its own key. Only presence and key match are checked; extra rows in the result are not
	 * rejected.
	 */
	public void testListUsersByUsername() throws Exception {
		//create users
		HashMap usernameToUserId = new HashMap();
		for(int i=0; i<10; i++) {
			UserDO userDO = createTestUser("lube", "List Users By Email", "test@dev.example", false);
			usernameToUserId.put(userDO.getUsername(), userDO.key());
		}
		
		//listUsersByUsernames		
		UserList userList = mUserService.listUsersByUsernames((String[]) usernameToUserId.keySet().toArray(new String[0]), false, new UserSessionKey[0]);
		
		//collect the returned users
		HashMap foundUsers = new HashMap();
		for(Iterator iterator = userList.iterator(); iterator.hasNext();) {
			UserRow userRow = (UserRow) iterator.next();
			foundUsers.put(userRow.getUsername(), userRow.getId());
		}
		
		for (Iterator iterator = usernameToUserId.keySet().iterator(); iterator.hasNext();) {
			String username = (String) iterator.next();
			assertTrue("Could not find "+username+" in list.", foundUsers.containsKey(username));
			assertEquals("UserKeys did not match for "+username, usernameToUserId.get(username), foundUsers.get(username));
		}
	}
	
	/**
	 * Lower-cases the stored username and looks it up again. The returned name must match the
	 * stored spelling exactly, so the lookup ignores case but returns the canonical form.
	 */
	public void testGetUsernameFromCaseInsensitiveUsername() throws Exception {
		UserDO userData = createTestUser("GuCi");
		String usernameToLowered = userData.getUsername().toLowerCase();
        
		String gottenUsername = mUserService.getCanonicalUsernameFromUsernameIgnoreCase(usernameToLowered);
		
        // Make sure that the username string case matches user data's case
        assertEquals("Username should exactly match case", gottenUsername, userData.getUsername());
	}
	
	/**
	 * Removal is a status change, not a deletion: after deleteUser the record can still be read,
	 * and its status is REMOVED.
	 */
	public void testDeleteUser() throws Exception {
		UserDO testUser = createTestUser("cach");
		setCurrentUser("admin");
		deleteUser(testUser.getUsername());

		UserDO userData = mUserService.getUserData(testUser.getUsername(), new UserSessionKey[0]);
		assertEquals("Wrong user status", UserStatus.REMOVED, userData.getStatus());
	}
	
	/**
	 * Approval is turned off so that an acceptable name would be created at once. Each of three
	 * names must be refused: all digits, a leading underscore, and a leading digit. The empty
	 * catch is the passing path, and any other exception errors the test.
	 */
	public void testInvalidUsername() throws Exception {
		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		configDO.setApproveNewUserAccounts(false);
		SfConfiguration.setConfiguration(configDO);

		String email = "test@test.example";
		String fullName = "Test User";
		char[] password = new char[] {'t','e','s','t','u','s','e','r'};
		TimeZone tz = TimeZone.getDefault();
		UserStatus status = UserStatus.ACTIVE;

		String username = "123456";
		try {
			createUser(
				username, email,	fullName, null, Locale.US, tz, status, LicenseType.ALM, false, false, password);
			fail("This should be an invalid username: "+username);
		} 
		catch (InvalidUsernameException eiu) {}
		
		username = "_testtest";
		try {
			createUser(
				username, email,	fullName,
				null, Locale.US, tz, status, LicenseType.ALM, false, false, password);
			fail("This should be an invalid username: "+username);
		} 
		catch (InvalidUsernameException eiu) {}
		
		username = "1testtest";
		try {
			createUser(
				username, email,	fullName,
				null, Locale.US, tz, status, LicenseType.ALM, false, false, password);
			fail("This should be an invalid username: "+username);
		} 
		catch (InvalidUsernameException eiu) {}
	}
	
	/**
	 * Disabling a user sends notification mail to administrators of that user's projects. First, a
	 * project member is disabled while another member holds a role with the project_admin cluster;
	 * exactly one mail must go out, from a single sender, addressed to that admin. Then a parent
	 * project with a child and two grandchildren (the first made public) is built. u1 gets a
	 * founder role on the parent, and u2 gets a founder role on the child through group g1, with
	 * that role's recursion blocked. Disabling m1 (child member) and m2 (first grandchild member)
	 * must each produce two mails, and disabling m3 (second grandchild member) one.
	 */
	public void testDisableUser() throws Exception {
		UserDO testUser = createTestUser("disa");
		UserDO userProjAdmin = createTestUser("dd");
		setCurrentUser("admin");

		ProjectDO mTestProject = createQuickTestProject("disp", false);
		addProjectMember((ProjectKey) mTestProject.getId(), testUser.getUsername());
		addProjectMember((ProjectKey) mTestProject.getId(), userProjAdmin.getUsername());		

		// role for sending emails
		RoleDO role = mRbacService.createRole("cluster test role", mTestProject.getPath(),
				"desc", new UserSessionKey[0]);
		// Passing false lifts the recursion block on this role. The same call with true is used
		// further down on the child's founder role.
		mRbacService.setBlockRecurse(role.getId().getGuid(), false, new UserSessionKey[0]);
		mRbacService.addCluster(role.key(), "project_admin",
				Resource.WILDCARD, new UserSessionKey[0]);
		addUser(userProjAdmin.getUsername(), role.key(), role.getCreatedInProject());

		// test emailing disabled user
		DevEmailTransport.clearMessageList();
		testUser.setStatus(UserStatus.DISABLED);
		getUserService().setUserData(testUser, new UserSessionKey[] {mUserSessionKey});
		
		UserDO updatedUserData = mUserService.getUserData(testUser.getUsername(), new UserSessionKey[0]);
		assertEquals("Updated user status", UserStatus.DISABLED, updatedUserData.getStatus());
			
		List messageList = getMessageList();
		assertEquals("Only one email should have been sent", 1, messageList.size());
		MimeMessage sentMessage = (MimeMessage) messageList.get(0);
		javax.mail.Address[] from = sentMessage.getFrom();
		assertEquals("There should be one from", 1, from.length);
		javax.mail.Address[] recipients = sentMessage.getRecipients(Message.RecipientType.TO);
		String recipient = recipients[0].toString();
		// String.matches treats the admin's email as a regular expression, so its dots match any
		// character. The check only needs the address text to appear somewhere in the recipient
		// string.
		assertTrue("Message recipient should be project admin " + userProjAdmin.getEmail(),
			recipient.matches("^.*" + userProjAdmin.getEmail() + ".*$"));
		
		// test emailing disabled in-line admins of projects
		setCurrentUser("admin");
		ProjectDO p1 = createTestProject("parent", null, null);
		ProjectDO p2 = createTestProject(p1.getPath(), "child");
		ProjectDO p3 = createTestProject(p2.getPath(), "gchild");
		mAccessService.makeProjectPublic(p3.key(), new UserSessionKey[0]);
		ProjectDO p4 = createTestProject(p2.getPath(), "gchild");
		UserDO u1 = SfMainTestUtil.createUser("U");
		SfMainTestUtil.addProjectMember(p2.getPath(), u1.getUsername());
		SfMainTestUtil.addProjectMember(p3.getPath(), u1.getUsername());
		SfMainTestUtil.addProjectMember(p4.getPath(), u1.getUsername());
		UserDO u2 = SfMainTestUtil.createUser("U");
		SfMainTestUtil.addProjectMember(p3.getPath(), u2.getUsername());		
		SfMainTestUtil.addProjectMember(p4.getPath(), u2.getUsername());
		UserDO m1 = SfMainTestUtil.createUser("M");
		SfMainTestUtil.addProjectMember(p2.getPath(), m1.getUsername());
		UserDO m2 = SfMainTestUtil.createUser("M");
		SfMainTestUtil.addProjectMember(p3.getPath(), m2.getUsername());
		UserDO m3 = SfMainTestUtil.createUser("M");
		SfMainTestUtil.addProjectMember(p4.getPath(), m3.getUsername());
		
		RoleDO p1r1 = SfMainTestUtil.createProjectFounderRole(p1.getPath());
		SfMainTestUtil.addUserToRole(p1.getPath(), u1.getUsername(), p1r1.key());
	
		RoleDO p2r1 = SfMainTestUtil.createProjectFounderRole(p2.getPath());
		// Blocks recursion for the child's founder role. u2 receives this role only through group
		// g1, set up below.
		mRbacService.setBlockRecurse(p2r1.getId().getGuid(), true, new UserSessionKey[0]);

		GroupDO g1 = SfMainTestUtil.createGroup();
		SfMainTestUtil.addGroupMember(g1.key(), u2.getUsername());
		SfMainTestUtil.addGroupToRole(g1.key(), p2r1.key(), p2.getPath());

		// disabled user is an effective administrator AND an explicitly defined administrator
		DevEmailTransport.clearMessageList();
		m1.setStatus(UserStatus.DISABLED);
		getUserService().setUserData(m1, new UserSessionKey[] {mUserSessionKey});
		updatedUserData = mUserService.getUserData(m1.getUsername(), new UserSessionKey[0]);
		assertEquals("Updated user status", UserStatus.DISABLED, updatedUserData.getStatus());
		messageList = getMessageList();
		assertEquals("Two emails should have been sent", 2, messageList.size());

		// disabled user is an effective administrator AND NOT an explicitly defined administrator
		DevEmailTransport.clearMessageList();
		m2.setStatus(UserStatus.DISABLED);
		getUserService().setUserData(m2, new UserSessionKey[] {mUserSessionKey});
		updatedUserData = mUserService.getUserData(m2.getUsername(), new UserSessionKey[0]);
		assertEquals("Updated user status", UserStatus.DISABLED, updatedUserData.getStatus());
		messageList = getMessageList();
		assertEquals("Two emails should have been sent", 2, messageList.size());

		// disabled user is NOT an effective administrator
		DevEmailTransport.clearMessageList();
		m3.setStatus(UserStatus.DISABLED);
		getUserService().setUserData(m3, new UserSessionKey[] {mUserSessionKey});
		updatedUserData = mUserService.getUserData(m3.getUsername(), new UserSessionKey[0]);
		assertEquals("Updated user status", UserStatus.DISABLED, updatedUserData.getStatus());
		messageList = getMessageList();
		assertEquals("Only one email should have been sent", 1, messageList.size());
			
		// reset environment for subsequent tests
		DevEmailTransport.clearMessageList();
	}

	/**
	 * The built-in accounts admin, nobody, system and scmviewer cannot be removed, and nobody,
	 * system and scmviewer cannot be saved at all, even unchanged; each attempt raises
	 * IllegalUserModificationException. The admin account accepts changes to full name and email
	 * but refuses changes to its restricted flag, super-user flag or status. The super-user and
	 * status attempts are made while acting as an ordinary test user. The finally block reloads
	 * admin, puts back the original name and email and saves as admin, so later tests find admin
	 * unchanged.
	 */
	public void testProtectedUserEdit() throws Exception {
		setCurrentUser("admin");

		try {
			deleteUser("admin");
			fail("You should not be able to delete the admin user.");
		}
		catch (IllegalUserModificationException e) {
			// pass!
		}

		try {
			deleteUser("nobody");
			fail("You should not be able to delete the nobody user.");
		}
		catch (IllegalUserModificationException e) {
			// pass!
		}

		try {
			deleteUser("system");
			fail("You should not be able to delete the system user.");
		}
		catch (IllegalUserModificationException e) {
			// pass!
		}
		
		try {
			deleteUser("scmviewer");
			fail("You should not be able to delete the scm user.");
		}
		catch (IllegalUserModificationException e) {
			// pass!
		}

		UserDO systemUser = mUserService.getUserData("system", new UserSessionKey[0]);
		UserDO nobodyUser = mUserService.getUserData("nobody", new UserSessionKey[0]);
		UserDO scmUser = mUserService.getUserData("scmviewer", new UserSessionKey[0]);
				
		try {
			getUserService().setUserData(systemUser, new UserSessionKey[] {mUserSessionKey});
			fail("You should not be able to edit the system user.");
		}
		catch (IllegalUserModificationException e) {
			// pass!
		}
		
		try {
			getUserService().setUserData(nobodyUser, new UserSessionKey[] {mUserSessionKey});
			fail("You should not be able to edit the nobody user.");
		}
		catch (IllegalUserModificationException e) {
			// pass!
		}
		
		try {
			getUserService().setUserData(scmUser, new UserSessionKey[] {mUserSessionKey});
			fail("You should not be able to edit the nobody user.");
		}
		catch (IllegalUserModificationException e) {
			// pass!
		}
		
		ServiceUtil.getAuthenticationService();
		// Two separate reads: originalAdmin keeps the starting values for the restores below,
		// while adminUser is the copy that gets edited.
		UserDO originalAdmin = mUserService.getUserData("admin", new UserSessionKey[0]);
		UserDO adminUser = mUserService.getUserData("admin", new UserSessionKey[0]);
		try{
			//Change Admin User full name and email
			adminUser.setFullName(adminUser.getFullName() + "1");
			getUserService().setUserData(adminUser, new UserSessionKey[] {mUserSessionKey});
			adminUser = mUserService.getUserData("admin", new UserSessionKey[0]);
			adminUser.setEmail("test" + adminUser.getEmail());
			getUserService().setUserData(adminUser, new UserSessionKey[] {mUserSessionKey});
			adminUser = mUserService.getUserData("admin", new UserSessionKey[0]);

			//Error trying to set admin user as restricted
			try{
				// After the refusal, the flag is flipped back only in the local copy, so each
				// later attempt changes exactly one field.
				adminUser.setIsRestrictedUser(!adminUser.getIsRestrictedUser());
				getUserService().setUserData(adminUser, new UserSessionKey[] {mUserSessionKey});
				fail("You should not be able to set the restricted flag for the admin user.");
			}
			catch(IllegalUserModificationException e){
				//Set back the original Value for admin user
				adminUser.setIsRestrictedUser(originalAdmin.getIsRestrictedUser());
			}
			
			setCurrentUser("admin");
			UserDO testUser = createTestUser("user");
			
			setCurrentUser(testUser.getUsername());
			

			//Error trying to set admin user as super user
			try{
				adminUser.setIsSuperUser(!adminUser.getIsSuperUser());				
				getUserService().setUserData(adminUser, new UserSessionKey[] {mUserSessionKey});
				fail("You should not be able to set the super user flag for the admin user.");
			}
			catch(IllegalUserModificationException e){
				//Set back the original Value for admin user
				adminUser.setIsSuperUser(originalAdmin.getIsSuperUser());
			}	

			//Change State of Admin to Pending
			try{
				adminUser.setStatus(UserStatus.PENDING);
				getUserService().setUserData(adminUser, new UserSessionKey[] {mUserSessionKey});
				fail("You should not be able to set the status for the admin user.");
			}
			catch(IllegalUserModificationException e){
				//Set back the original Value for admin user
				adminUser.setStatus(originalAdmin.getStatus());
			}
		}
		finally{
			// Reloaded so the restore starts from the stored record rather than from the local
			// copy that still carries the refused edits.
			adminUser = mUserService.getUserData("admin", new UserSessionKey[0]);
			adminUser.setFullName(originalAdmin.getFullName());
			adminUser.setEmail(originalAdmin.getEmail());
			setCurrentUser("admin");
			getUserService().setUserData(adminUser, new UserSessionKey[] {mUserSessionKey});
		}
	}

	/**
	 * Marks a user as removed by saving the record with status REMOVED under the current session
	 * key. For protected accounts, setUserData throws IllegalUserModificationException, which
	 * testProtectedUserEdit expects.
	 */
	private void deleteUser(String username) throws Exception {
		UserDO userData = mUserService.getUserData(username, new UserSessionKey[0]);
		userData.setStatus(UserStatus.REMOVED);
		getUserService().setUserData(userData, new UserSessionKey[] {mUserSessionKey});
	}


	/**
	 * Covers the request path for new accounts and is skipped in hosted mode. With approval on, an
	 * ordinary user's createUser files a pending request instead of creating an account.
	 * Notification mail must reach each active user holding the activate permission on the root
	 * project, including one extra user given a site-wide role with sitewide_user_admin. A pending
	 * request reserves the username: further createUser calls for it fail with
	 * NameAlreadyExistsException whether approval is on or off. With approval off, a new name is
	 * created at once. Finally, a super-user's createUser turns two pending requests into
	 * accounts.
	 */
	public void testRequestUserAccount() throws Exception {

		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		if (configDO.getIsHostedMode()) {
			return; // skip test in hosted mode
		}

		// create a restricted site admin to test the user account request email fragment
		setCurrentUser("admin");
		UserDO restrictedSiteAdmin = createTestUser("user");
		RBACService rbac = ServiceUtil.getRBACService();
		RoleDO siteWideRole = rbac.createSiteWideRole(generateRandomString(8), "site wide role description", new UserSessionKey[0]);
		rbac.addCluster(siteWideRole.key(), "sitewide_user_admin", Resource.WILDCARD, new UserSessionKey[0]);
		SfMainTestUtil.addUserToRole(ProjectPath.ROOT_PROJECT_PATH, restrictedSiteAdmin.getUsername(), siteWideRole.key());

		setCurrentUser("admin");
		UserDO actingUser = createTestUser("user");
		setCurrentUser(actingUser.getUsername());
		configDO.setApproveNewUserAccounts(true);
		SfConfiguration.setConfiguration(configDO);

		clearMessageList();
		String username = getAvailableUsername("req");
		String fullName = "Test User, testRequestUserAccount";

		UserAccountRequestInfo requestInfo = createUser(
            username, "test@mail.example", fullName, null,
			null, TimeZone.getDefault(), UserStatus.PENDING, LicenseType.ALM, false, true, username.toCharArray()
        );
		
		assertFalse("The requestUserAccount call should have created a user account request, not a user", requestInfo.isUserCreated());
		assertNull("The user DO should be null", requestInfo.getUserDO());
		UserRequestDO userRequestDO = requestInfo.getRequestDO();

		verifyUserRequest(configDO, username, fullName, userRequestDO);

	// Check that the users allowed to activate accounts were notified
    ProjectKey projectsProjectKey = ServiceUtil.getCoreService().getProjectKey(ProjectPath.ROOT_PROJECT_PATH, new UserSessionKey[0]);
    AccessControlService access = ServiceUtil.getAccessControlService();
    UserList recipients;
    try {
	    recipients = access.listUsersWithPermissionOnObject(
	            projectsProjectKey, UserType.CATEGORY_EDIT.ACTIVATE, null,
	            false, configDO.getNotifySiteAdminsForSiteActivities(), true, false, true, true);
	} 
	catch (NoSuchObjectException e) {
		throw new SfSystemException(e);
	}
	
	List messageList = getMessageList();
	List activeRecipients = new ArrayList();
	// Disabled and removed users are dropped by comparing status strings. The remaining count must
	// equal the number of captured mails; for example, five holders with one disabled means four
	// mails.
	for (int i = 0; i < recipients.size(); ++i ) {
		UserRow user = (UserRow) recipients.get(i);
		if (!(user.getStatus().equals(UserStatus.DISABLED.toString()) ||
				user.getStatus().equals(UserStatus.REMOVED.toString()))) {
			activeRecipients.add(user);
		}
	}
	
	if (isTemplateDisabled("user_create_pending")) {
	    assertEquals("Should be no emails with template disabled", 0, messageList.size());
	}
	else {
	    assertEquals("Incorrect number of messages sent out to site admin",
			activeRecipients.size(), messageList.size());
		// Only the first mail is inspected. Its subject and body must carry the username, and the
		// body must also carry the full name and the email address.
		MimeMessage msg = (MimeMessage) messageList.get(0);
		String subject = msg.getSubject();
		String msgBody = (String) msg.getContent();
		assertTrue("Message subject should contain username", subject.indexOf(username) >= 0);
		assertTrue("Message body should contain username", msgBody.indexOf(username) >= 0);
		assertTrue("Message body should contain full name", msgBody.indexOf(fullName) >= 0);
		assertTrue("Message body should contain email",
			msgBody.indexOf("test@mail.example") >= 0);
	}
		
		try{
			//create user with existing user request
			createUser(
                username, "test@mail.example", "foo", null,
				Locale.getDefault(), TimeZone.getDefault(), UserStatus.ACTIVE, LicenseType.ALM, true, false, username.toCharArray()
            );
			fail("requestUserAccount call should fail for duplicate usernames");
		}
		catch (NameAlreadyExistsException e) {
			// pass!
		}

		// A pending request alone makes usernameAvailable report false, which also stops
		// getAvailableUsername from handing the same name out again.
		boolean available = mUserService.usernameAvailable(username, new UserSessionKey[0]);
		assertFalse("Username should not be available when a user account request for the user exists.", available);
	
		// Try to create user with existing user account request
		configDO = SfConfiguration.getConfiguration();
		configDO.setApproveNewUserAccounts(false);
		SfConfiguration.setConfiguration(configDO);
		
		try{
			//create user with existing user request
			createUser(
                username, "test@mail.example", "foo", null,
				Locale.getDefault(), TimeZone.getDefault(), UserStatus.PENDING, LicenseType.ALM, true, false, username.toCharArray()
            );
			fail("requestUserAccount call should fail for duplicate usernames");
		}
		catch (NameAlreadyExistsException e) {
			// pass!
		}
		
		// Create without approval
		username = getAvailableUsername("req");
		
		// Approval is off now, so this call creates the account directly: the returned info
		// carries a UserDO and no request.
		requestInfo = createUser(
            username, "test@mail.example", fullName, null,
			Locale.getDefault(), TimeZone.getDefault(), UserStatus.ACTIVE, LicenseType.ALM, true, false, username.toCharArray()
        );
		
		assertTrue("The requestUserAccount call should have created a user account, not a user account request", requestInfo.isUserCreated());
		UserDO userDO = requestInfo.getUserDO();
		assertNotNull("The user DO should not be null", userDO);
		assertNull("The request DO should be null", requestInfo.getRequestDO());
		// Make sure the user has the values passed in to create user
		assertEquals("Username is incorrect", username, userDO.getUsername());
		assertEquals("User email is incorrect", "test@mail.example", userDO.getEmail());
		assertEquals("User fullname is incorrect", fullName, userDO.getFullName());
		assertEquals("User locale is incorrect", Locale.getDefault(), userDO.getLocale());
		assertEquals("User timezone is incorrect", TimeZone.getDefault(), userDO.getTimeZone());
		assertEquals("User isSiteAdmin flag is incorrect", false, userDO.getIsSuperUser());
		assertEquals("User isRestrictedUser flag is incorrect", false, userDO.getIsRestrictedUser());
		assertEquals("User status is incorrect",UserStatus.ACTIVE , userDO.getStatus());
		
		configDO = SfConfiguration.getConfiguration();
		configDO.setApproveNewUserAccounts(true);
		SfConfiguration.setConfiguration(configDO);
		
		// Approval is back on, so this call and the next file pending requests for two new names
		// instead of creating accounts.
		String username1 = getAvailableUsername("req");
		// create a pending account request
		createUser(
			username1, "test@mail.example", "foo", null, Locale.getDefault(), TimeZone.getDefault(),
			UserStatus.PENDING, LicenseType.ALM, false, true, username.toCharArray()
		);
		
		String username2 = getAvailableUsername("req");

		// create another pending account request with different username
		createUser(
            username2, "test@mail.example", "foo", null,
			Locale.getDefault(), TimeZone.getDefault(), UserStatus.PENDING, LicenseType.ALM, false, true, username.toCharArray()
        );
		
		TestSupportService support = ServiceUtil.getTestSupportService();
		// Clears the locks and transaction key kept by the test-support service before switching
		// to a different acting user, and again right after the switch.
		support.deleteAllLocksAndClearTransactionKey();
	
		// create the requested users as an additional super user
		setCurrentUser("admin");
		UserDO siteAdmin = createTestSuperUser("test");

        String userName = siteAdmin.getUsername();
		setCurrentUser(userName);
		support.deleteAllLocksAndClearTransactionKey();
		// Unlike the duplicate attempts above, which an ordinary user made, this call runs as a
		// super-user. The assertions expect the pending request for username1 to become an account
		// even though approval is still on.
		requestInfo = createUser(
            username1, "test@mail.example", fullName, null,
			Locale.getDefault(), TimeZone.getDefault(), UserStatus.PENDING, LicenseType.ALM, false, true, username.toCharArray()
        );
		
		// User creation done for the existing request
		assertTrue("The requestUserAccount call should have created a user account, not a user account request", requestInfo.isUserCreated());
		userDO =  requestInfo.getUserDO();
		assertNotNull("The user DO should not be null", userDO);
		assertNull("The request key should be null", requestInfo.getRequestDO());
		assertEquals("Username is incorrect", username1, userDO.getUsername());
	
		configDO = SfConfiguration.getConfiguration();
		configDO.setApproveNewUserAccounts(false);
		SfConfiguration.setConfiguration(configDO);
		
		// With approval switched off, the same super-user call is expected to turn username2's
		// pending request into an account as well.
		requestInfo = createUser(
            username2, "test@mail.example", fullName, null,
			Locale.getDefault(), TimeZone.getDefault(), UserStatus.PENDING, LicenseType.ALM, false, true, username.toCharArray()
        );
		
		// User creation done for the existing request
		assertTrue("The requestUserAccount call should have created a user account, not a user account request", requestInfo.isUserCreated());
		userDO =  requestInfo.getUserDO();
		assertNotNull("The user id should not be null", userDO);
		assertNull("The request key should be null", requestInfo.getRequestDO());
		assertEquals("Username is incorrect", username2, userDO.getUsername());
		
		// reauthenticate as administrator
		setCurrentUser("admin");

		// delete site-wide role created to test triggering of user account request email
		rbac.deleteRole(siteWideRole.key(), new UserSessionKey[0]);
	}


	/**
	 * Checks a stored request against what testRequestUserAccount sent: the fixed test address,
	 * the system default locale (the request passed a null locale), and the default time zone.
	 * Locale and time zone are compared through their string forms, the zone via TimeZoneHandler.
	 * It also expects the super-user flag false, the restricted flag true, and a non-null stored
	 * password.
	 */
	private void verifyUserRequest(ConfigurationDO configDO, String username, String fullName, UserRequestDO userRequestDO) {
		assertNotNull("The requestDO should not be null", userRequestDO);
		// Make sure the request has the values passed in to create user
		assertEquals("Username in the request is incorrect", username, userRequestDO.getUsername());
		assertEquals("User email in the request is incorrect", "test@mail.example", userRequestDO.getEmail());
		assertEquals("User fullName in the request is incorrect", fullName, userRequestDO.getFullName());
		TimeZoneHandler timeZoneHandler=new TimeZoneHandler();
		assertEquals("User locale in the request is incorrect",
				configDO.getSystemDefaultLocale().toString(), 
				userRequestDO.getLocale().toString());
		assertEquals("User timezone in the request is incorrect",
				timeZoneHandler.convertToString(TimeZone.getDefault()),
				timeZoneHandler.convertToString(userRequestDO.getTimeZone()));
		assertEquals("isSuperUser flag in the request is incorrect", false, userRequestDO.getIsSuperUser());
		assertEquals("isRestrictedUser flag in the request is incorrect", true, userRequestDO.getIsRestrictedUser());
		assertNotNull("User password in the request should not be null", userRequestDO.getPassword());
	}
	
	/**
	 * Records how many pending user requests already exist and their ids, then files two requests
	 * with approval on. The second asks for an active super-user account and still becomes a
	 * request. Both the listing and the pending count must grow by exactly two, so 3 existing
	 * requests give 5. Rows matching the new request ids must carry the submitted values and
	 * creation dates, and every other row must be one of the recorded ids.
	 */
	public void testListUserRequests() throws Exception {	
		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		if (configDO.getIsHostedMode()) {
			return; // skip test in hosted mode
		}

		// Create the acting user
		UserDO actingUser = createTestUser("user");		
		setCurrentUser(actingUser.getUsername());
		configDO.setApproveNewUserAccounts(true);
		SfConfiguration.setConfiguration(configDO);

		RequestApprovalService requestApprovalService = ServiceUtil.getRequestApprovalService();
		// Lists requests by the user type string and the Pending state, the same population that
		// getPendingUserRequestsCount is later expected to count.
		Collection initialRequests = requestApprovalService.listRequests(UserType.getType().getTypeString(), "Pending", new UserSessionKey[0]);
		int initialCount = initialRequests.size();
		Set existingRequestIds = new HashSet();
		for (Iterator iterator = initialRequests.iterator(); iterator.hasNext();) {
			RequestDO requestDO = (RequestDO) iterator.next();
			existingRequestIds.add(requestDO.getId());			
		}
		
		// Create an account request
		String username1 = getAvailableUsername("req");
		String fullName1 = "Test User, testRequestUserAccount";
		UserAccountRequestInfo requestInfo = createUser(
            username1, "test@mail.example", fullName1, null, Locale.getDefault(),
			TimeZone.getDefault(), UserStatus.PENDING, LicenseType.ALM, false, true, username1.toCharArray()
        );	
		UserRequestDO requestDO1 = requestInfo.getRequestDO();
		
		// Create another request
		String username2 = getAvailableUsername("req");
		String fullName2 = "Test User, testRequestUserAccount 2";
		String email2 =  "foo@mail.example";
		requestInfo = createUser(
            username2, email2, fullName2, null,
			Locale.getDefault(), TimeZone.getDefault(), UserStatus.ACTIVE, LicenseType.ALM, true, false, username2.toCharArray()
        );
		
		UserRequestDO requestDO2 = requestInfo.getRequestDO();
		
		// List requests and make sure they correspond to the ones we created
		UserRequestList list = mUserService.listUserRequests(new UserSessionKey[0]);
		int count = mUserService.getPendingUserRequestsCount(new UserSessionKey[0]);
		assertEquals("List count is incorrect",2 + initialCount, list.size());
		assertEquals("getPendingUserRequestCount() returned the wrong count", 2 + initialCount, count);
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			UserRequestRow row = (UserRequestRow) iterator.next();
			if (row.getId().equals(requestDO1.getId())) {
				assertEquals("User fullname is incorrect", username1, row.getUsername());
				assertEquals("User fullname is incorrect", fullName1, row.getFullName());
				assertEquals("User email is incorrect", "test@mail.example", row.getEmail());
				assertEquals("User request date is incorrect", requestDO1.getCreatedDate(), row.getCreatedDate());
			}
			else if (row.getId().equals(requestDO2.getId())) {
				assertEquals("User fullname is incorrect", username2, row.getUsername());
				assertEquals("User fullname is incorrect", fullName2, row.getFullName());
				assertEquals("User email is incorrect", email2, row.getEmail());
				assertEquals("User request date is incorrect", requestDO2.getCreatedDate(), row.getCreatedDate());
			} else if (!existingRequestIds.contains(row.getId())) {
			    fail("Unexpected request id in UserRequestList");
			}
		}
	}
	
	/**
	 * Approves a pending request and picks the SCM license, although the request asked for ALM.
	 * The resulting account keeps the requested details, holds SCM as its first license, and stays
	 * PENDING until the user activates it. When the verification template is enabled, the approval
	 * comment must appear in that mail. Afterwards the request is gone from the pending list and
	 * reads Approved, and a later rejection throws InvalidRequestStateException without sending
	 * mail.
	 */
	public void testApproveUserAccountRequest() throws Exception {
		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		if (configDO.getIsHostedMode()) {
			return; // skip test in hosted mode
		}
		// create the acting user
		UserDO actingUser = createTestUser("user");		
		setCurrentUser(actingUser.getUsername());
		configDO.setApproveNewUserAccounts(true);
		SfConfiguration.setConfiguration(configDO);
		
		// create a pending account request
		String username1 = getAvailableUsername("req");
		String fullName1 = "Test User, testRequestUserAccount";
		UserAccountRequestInfo requestInfo = createUser(
            username1, "test@mail.example", fullName1, null, Locale.getDefault(),
			TimeZone.getDefault(), UserStatus.PENDING, LicenseType.ALM, false, true, username1.toCharArray()
        );	
		UserRequestDO requestDO1 = requestInfo.getRequestDO();
		
		clearMessageList();
		String approvalcomment = username1+" approval comment";
		UserDO returnedUserDO = mUserService.approveUserRequest(requestDO1.key(), approvalcomment, Arrays.asList(new LicenseType[]{LicenseType.SCM}), new UserSessionKey[0]);
		UserDO userDO = mUserService.getUserData(username1, new UserSessionKey[0]);
		// The UserDO returned by approval must equal a fresh read, so the approval call hands back
		// the stored state of the new account.
		assertEquals("The userDO should be equal", returnedUserDO, userDO);
		
		// Make sure that what we get back from getUserData matches with what we passed in to createUser
		assertEquals("Username is incorrect", username1, userDO.getUsername());
		assertEquals("User email is incorrect", "test@mail.example", userDO.getEmail());
		assertEquals("User fullname is incorrect", fullName1, userDO.getFullName());
		assertEquals("User locale is incorrect", Locale.getDefault(), userDO.getLocale());
		assertEquals("User timezone is incorrect", TimeZone.getDefault(), userDO.getTimeZone());
		assertEquals("User isSiteAdmin flag is incorrect", false, userDO.getIsSuperUser());
		assertEquals("User isRestrictedUser flag is incorrect", true, userDO.getIsRestrictedUser());
		// this is pending since the user has not activated their account
		assertEquals("User status is incorrect",UserStatus.PENDING , userDO.getStatus());
		assertEquals("User licenseType is incorrect", LicenseType.SCM, userDO.getLicenseType().get(0));
		
		// make sure the appropriate email was sent out
		int count = 0;
		MimeMessage msg = null;
		List messageList = getMessageList();
		// Only mails with the verification subject are counted. msg keeps the last such mail,
		// which, given the expected count of one, is the only one.
		for (Iterator iterator = messageList.iterator(); iterator.hasNext();) {
			MimeMessage message = (MimeMessage) iterator.next();
			String msgSubject = message.getSubject();
			if (msgSubject.equals(EMAIL_VERIFICATION_SUBJECT_LINE)) {
				count++;
				msg = message;
			}	
		}
		
		if (isTemplateDisabled("new_user_validate_email")) {
		    assertEquals("Should be no emails with template disabled", 0, count);
		}
		else {
			assertEquals("1 email should be sent out for user creation", 1, count);
			String msgBody = (String) msg.getContent();
			assertTrue("Message body should contain the approval comment", msgBody.indexOf(approvalcomment) >= 0);
		}
		// List requests and make sure the request has been removed from the list
		UserRequestList list = mUserService.listUserRequests(new UserSessionKey[0]);
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			UserRequestRow row = (UserRequestRow) iterator.next();
			assertNotEquals("The approved request was found in the request list", row.getId(), requestDO1.key());
		}
		
		// Make sure the request state is set to Approved
		RequestApprovalService requestService = ServiceUtil.getRequestApprovalService();
		RequestDO requestDOAfterApproval = requestService.getRequestData(requestDO1.key(), new UserSessionKey[0]);
		assertEquals("The request status should be changed to approved", "Approved", requestDOAfterApproval.getRequestStatus());

		// try rejecting an already approved request.  It should fail.
		clearMessageList();
		try{
			mUserService.rejectUserRequest(requestDO1.key(), "this rejection should not happen", new UserSessionKey[0]);
			fail("Should not be allowed to reject an already approved request");
		}
		catch(InvalidRequestStateException e){
			//pass !
		}
		assertEquals("no emails should be sent out", 0, getMessageList().size());
	}	

	/**
	 * Rejects a pending request. No account exists afterwards, so reading the name throws
	 * InvalidUsernameException. When the account_request_rejection template is enabled, one mail
	 * goes to the requester's address only, with the username in the subject and the rejection
	 * comment in the body. The request leaves the pending list and reads Rejected. Approving it
	 * later throws InvalidRequestStateException and sends no mail.
	 */
	public void testRejectUserAccountRequest() throws Exception {	
		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		if (configDO.getIsHostedMode()) {
			return; // skip test in hosted mode
		}
		
		// create the acting user
		UserDO actingUser = createTestUser("user");		
		actingUser.getUsername();
		setCurrentUser(actingUser.getUsername());
		configDO.setApproveNewUserAccounts(true);
		SfConfiguration.setConfiguration(configDO);
		
		// create a pending account request
		String username1 = getAvailableUsername("req");
		String fullName1 = "Test User, testRequestUserAccount";
		UserAccountRequestInfo requestInfo = createUser(
            username1, "test@mail.example", fullName1, null, Locale.getDefault(),
			TimeZone.getDefault(), UserStatus.PENDING, LicenseType.ALM, true, false, username1.toCharArray()
        );	
		UserRequestDO requestDO1 = requestInfo.getRequestDO();
		
		clearMessageList();
		String rejectionComment = username1+", it's not you it's me.";
		
		mUserService.rejectUserRequest(requestDO1.key(), rejectionComment, new UserSessionKey[0]);
		try{
			mUserService.getUserData(username1, new UserSessionKey[0]);
			fail("should not find the user we never created.");
		}
		catch(InvalidUsernameException e){
			//pass!
		}
		
		// make sure the appropriate email was sent out
		List messageList = getMessageList();
		if (isTemplateDisabled("account_request_rejection")) {
		    assertEquals("Should be no emails with template disabled", 0, messageList.size());
		}
		else {
			assertEquals("1 email should be sent out for user reqeust rejection", 1, messageList.size());
			MimeMessage msg = (MimeMessage) messageList.get(0);
			
			String subject = msg.getSubject();
			
			Address[] recipients = msg.getAllRecipients();
			// There should be only one recipient (username1)
			assertEquals("Message should be sent only to one recipient", 1, recipients.length);
			
			String recipient = recipients[0].toString();
			assertTrue("Message should be sent to "+username1, recipient.matches("^.*test@mail.example.*$"));
			String msgBody = (String) msg.getContent();
			assertTrue("Message subject should contain the username", subject.indexOf(username1) >= 0);
			assertTrue("Message body should contain the reject comment", msgBody.indexOf(rejectionComment) >= 0);
		}
		
		// List requests and make sure the rejected request has been removed 
		UserRequestList list = mUserService.listUserRequests(new UserSessionKey[0]);
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			UserRequestRow row = (UserRequestRow) iterator.next();
			assertNotEquals("The rejected request was found in the request list", row.getId(), requestDO1.key());
		}
		
		// Make sure the request state is set to Rejected
		RequestApprovalService requestService = ServiceUtil.getRequestApprovalService();
		RequestDO requestDOAfterRejection = requestService.getRequestData(requestDO1.key(), new UserSessionKey[0]);
		assertEquals("The request status should be changed to rejected", "Rejected", requestDOAfterRejection.getRequestStatus() );
		
		clearMessageList();
		try{
			mUserService.approveUserRequest(requestDO1.key(), "this approval should not happen", null, new UserSessionKey[0]);
			fail("Should not be allowed to approve an already rejected request");
		}
		catch(InvalidRequestStateException e){
			//pass !
		}
		assertEquals("no emails should be sent out", 0, getMessageList().size());
	}

	/**
	 * Two users share an address kept unique by the current time in milliseconds. Both are listed
	 * at first. After one is set to REMOVED, only the other, identified by full name, is returned,
	 * so the email lookup leaves out removed users.
	 */
	public void testUserListByEmailAddress() throws Exception {
		// create two test users with the same email address
		String sharedEmail = "test" + System.currentTimeMillis() + "@company.example";
		UserDO user1 = createTestUser("test", "Test List User 1", sharedEmail, false);
		UserDO user2 = createTestUser("test", "Test List User 2", user1.getEmail(), false);
		
		// do tests as site admin
		setCurrentUser("admin");
		
		// both valid users should be found
		UserList userList = mUserService.listUsersByEmail(user1.getEmail());
		assertEquals("Both valid users were not found", 2, userList.size());
		
		user1.setStatus(UserStatus.REMOVED);
		getUserService().setUserData(user1, new UserSessionKey[] {mUserSessionKey});
		userList = mUserService.listUsersByEmail(user2.getEmail());
		assertEquals("Only non-deleted users should be returned in the list.", 1, userList.size());
		UserRow row = (UserRow) userList.get(0);
		assertEquals("Returned user was not the correct user", user2.getFullName(), row.getFullName());
	}
	
	/**
	 * New test users start without EULA acceptance. setIsEulaAccepted stores true, which a fresh
	 * read then shows.
	 */
	public void testSetIsEulaAccepted() throws Exception {
		UserDO user = createTestUser("test");
		assertFalse(user.getIsEulaAccepted());
		mUserService.setIsEulaAccepted(user.getUsername(), true, new UserSessionKey[0]);
		UserDO resultDO = mUserService.getUserData(user.getUsername(), new UserSessionKey[0]);
		assertTrue(resultDO.getIsEulaAccepted());
	}

	/**
	 * When executing listUsers with a false isRestrictedUser filter, make sure
	 * that only the unrestricted users are returned. Admin should always be 
	 * returned though. 
	 */
	public void testUnrestrictedUserFilter() throws Exception {
		// create 4 restricted users
		Set restrictedUsersSet = new HashSet(4);
		// Each user gets a new name with prefix rest or unre; the restricted flag passed to
		// createUser is the only difference between the two groups of four.
		for (int i = 0; i < 4; i++) {
			String username = getAvailableUsername("rest");
			createUser(
				username, "test@mail.example", "Test User, testUnrestrictedUserFilter", null,
				Locale.getDefault(), TimeZone.getDefault(), UserStatus.ACTIVE,
				LicenseType.ALM, false, true, username.toCharArray()
            );
			restrictedUsersSet.add(username);
		}
		
		// create 4 unrestricted users
		Set unRestrictedUsersSet = new HashSet(4);
		for (int i = 0; i < 4; i++) {
			String username = getAvailableUsername("unre");
			createUser(
				username, "test@mail.example", "Test User, testUnrestrictedUserFilter", null,
				Locale.getDefault(), TimeZone.getDefault(), UserStatus.ACTIVE,
				LicenseType.ALM, false, false, username.toCharArray()
            );
			unRestrictedUsersSet.add(username);
		}

		// Selects users whose restricted flag is false. The loop below removes each unrestricted
		// test user it finds from the set, so an empty set at the end means all four were listed.
		// admin is tracked separately and must appear exactly when its own restricted flag is
		// false.
		Filter unRestrictedFilter = BooleanFilter.newEqualsFilter(UserListFilter.IS_RESTRICTED_USER,
				Boolean.FALSE);

		// make sure all of the unrestricted users and the admin user are there.
		setCurrentUser("admin");
		UserList unrestrictedUsers = getUserService().listUsers(unRestrictedFilter, false, new UserSessionKey[] {mUserSessionKey});
		boolean foundAdmin = false;
		for (Iterator iterator = unrestrictedUsers.iterator(); iterator.hasNext();) {
			UserRow userRow = (UserRow) iterator.next();
			String userName = userRow.getUsername();
			if (userName.equals("admin")) {
				foundAdmin = true;
			}
			else if (!userRow.getIsRestrictedUser() && unRestrictedUsersSet
					.contains(userName)) {
				unRestrictedUsersSet.remove(userName);
			}
		}
		assertEquals("All the unrestricted users were not found in the list of unrestricted users."
				+ " Missing Users:" + unRestrictedUsersSet.toString(), 0,
				unRestrictedUsersSet.size());
		
		UserDO adminUser = mUserService.getUserData("admin", new UserSessionKey[0]);
		if (adminUser.getIsRestrictedUser()) {
			assertFalse("admin user was returned in the list of unrestricted users. ",
					foundAdmin);
		}
		else {
			assertTrue("admin user was not returned in the list of unrestricted users. ",
			foundAdmin);
		}		
	}
	
	/**
	 * Creates one SCM user and one ALM user through the service directly and checks that the first
	 * license on each stored record is the one requested. The SCM call uses the overload with an
	 * extra boolean before the session keys and the ALM call uses the shorter one, so both
	 * overloads are exercised.
	 */
	public void testCreateUsersOfLicenseType() throws Exception {
		//test createUser with licenseType for SCM user
		String scmUsername = getAvailableUsername("scm");
		mUserService.createUser(
			scmUsername, "test@mail.example", "testCreateUsersOfLicenseType",
			"acme", null, TimeZone.getDefault(), UserStatus.ACTIVE,
			Arrays.asList(new LicenseType[]{LicenseType.SCM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), true, new UserSessionKey[0]
		);
		UserDO scmUserDO = mUserService.getUserData(scmUsername, new UserSessionKey[0]);
		assertEquals("should be the same", LicenseType.SCM, scmUserDO.getLicenseType().get(0));
		
		//test createUser with licenseType for ALM user
		String almUsername = getAvailableUsername("alm");
		mUserService.createUser(
			almUsername, "test@mail.example", "testCreateUsersOfLicenseType",
			"acme", null, TimeZone.getDefault(),
			UserStatus.ACTIVE, Arrays.asList(new LicenseType[]{LicenseType.ALM}), false,
			true, HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);
		UserDO almUserDO = mUserService.getUserData(almUsername, new UserSessionKey[0]);
		assertEquals("should be the same", LicenseType.ALM, almUserDO.getLicenseType().get(0));			
	}	
	
	/**
	 * Runs only when password security is required. Setting the expiry period to 0 puts freshly
	 * created accounts past expiry at once, and calling sendWarningMailsPriorToPckEffectiveDate as
	 * admin then processes them. The restricted user is expected DISABLED, with the localized
	 * disabled suffix on the full name. The unrestricted user stays ACTIVE, with (expired)
	 * appended to the name. The original expiry period is written back at the end.
	 */
	public void testPasswordCronDailyCheckWithoutPasswordEffectiveDate() throws Exception {
		String username1 = getAvailableUsername("pru");
		String username2 = getAvailableUsername("puru");
		String email = "test@mail.example";
		String fullName = "Test Pwd User";
		
		ConfigurationDO	configDO = SfConfiguration.getConfiguration();

		if (!configDO.getRequirePasswordSecurity()) {
			return;
		}
		
		Locale systemDefaultLocale = configDO.getSystemDefaultLocale();		
		
		int origExpiryPeriod = configDO.getPasswordExpiryPeriod();
		UserDO user1DO = createUser(
            username1, email, fullName, null, Locale.getDefault(), TimeZone.getDefault(),
            UserStatus.ACTIVE, LicenseType.ALM, false, true, username1.toCharArray()
        ).getUserDO();
		UserDO user2DO = createUser(
            username2, email, fullName, null, Locale.getDefault(), TimeZone.getDefault(),
            UserStatus.ACTIVE,LicenseType.ALM, false, false, username2.toCharArray()
        ).getUserDO();

		// No Password Effective date. 
		// Restricted users should get disabled after the password expiry period
		// and their name suffixed with the disabled suffix; unrestricted users
		// stay active and their name is suffixed with (expired)
		
		configDO.setPasswordExpiryPeriod(0);
		// Written back so the service reads the zero expiry period before the expiry run below.
		SfConfiguration.setConfiguration(configDO);

		setCurrentUser("admin");
		// Runs the expiry processing directly as admin, with 0 and the current time for both
		// dates. The checks below read the users again because user1DO and user2DO still hold the
		// values from creation.
		mUserService.sendWarningMailsPriorToPckEffectiveDate(0, new Date(), new Date(), new UserSessionKey[] {mUserSessionKey});

		user1DO = mUserService.getUserData(username1, new UserSessionKey[0]);
		user2DO = mUserService.getUserData(username2, new UserSessionKey[0]);
		assertEquals("On Expiry, Restricted User Status is incorrect",
				UserStatus.DISABLED.toString(), user1DO.getStatus().toString());
		assertTrue("On Expiry, Restricted User name is incorrect",
				user1DO.getFullName().endsWith(Localizer.getLocalizedCommonString("User.disabledUserSuffix", systemDefaultLocale)));
		assertEquals("On Expiry, UnRestricted User Status is incorrect",
				UserStatus.ACTIVE.toString(), user2DO.getStatus().toString());
		assertTrue("On Expiry, UnRestricted User name is incorrect",
				user2DO.getFullName().endsWith("(expired)"));
		configDO.setPasswordExpiryPeriod(origExpiryPeriod);
		SfConfiguration.setConfiguration(configDO);
	}

	/**
	 * Same setup as above, but the password control effective date is set 14 days ahead. Until
	 * that date arrives, neither user is touched: both stay ACTIVE and neither name gets a suffix.
	 * Both configuration values are written back afterwards.
	 */
	public void testPasswordCronDailyCheckWithPasswordEffectiveDate() throws Exception {
		String username1 = getAvailableUsername("pru");
		String username2 = getAvailableUsername("puru");
		String email = "test@mail.example";
		String fullName = "Test Pwd User";
		
		ConfigurationDO	configDO = SfConfiguration.getConfiguration();

		if (!configDO.getRequirePasswordSecurity()) {
			return;
		}
		
		Locale systemDefaultLocale = configDO.getSystemDefaultLocale();		

		int origExpiryPeriod = configDO.getPasswordExpiryPeriod();
		String origEffectiveDate = configDO.getPasswordControlEffectiveDate();

		UserDO user1DO = createUser(
            username1, email, fullName, null, Locale.getDefault(), TimeZone.getDefault(),
            UserStatus.ACTIVE, LicenseType.ALM, false, true, username1.toCharArray()
        ).getUserDO();
		UserDO user2DO = createUser(
            username2, email, fullName, null, Locale.getDefault(), TimeZone.getDefault(),
            UserStatus.ACTIVE, LicenseType.ALM, false, false, username2.toCharArray()
        ).getUserDO();

		// Account validity for restricted and unrestricted Users are expired, 
		// however the password control effective date is in future. 
		// Restricted user status should be active if password effective date is in future.
		// unrestricted user name should not be suffixed with (expired)

		configDO.setPasswordExpiryPeriod(0);
		// Today plus 14 days, in the MM/dd/yyyy form produced by getPasswordEffectiveDate.
		configDO.setPasswordControlEffectiveDate(getPasswordEffectiveDate(14));
		SfConfiguration.setConfiguration(configDO);

		setCurrentUser("admin");
		mUserService.sendWarningMailsPriorToPckEffectiveDate(0, new Date(), new Date(), new UserSessionKey[] {mUserSessionKey});

		user1DO = mUserService.getUserData(username1, new UserSessionKey[0]);
		user2DO = mUserService.getUserData(username2, new UserSessionKey[0]);
		assertEquals("Not Expiry, Restricted User Status is incorrect",
				UserStatus.ACTIVE.toString(), user1DO.getStatus().toString());
		assertFalse("Not Expiry, Restricted User name is incorrect",
				user1DO.getFullName().endsWith(Localizer.getLocalizedCommonString("User.disabledUserSuffix", systemDefaultLocale)));
		assertEquals("Not Expiry, Restricted User Status is incorrect",
				UserStatus.ACTIVE.toString(), user2DO.getStatus().toString());
		assertFalse("Not Expiry, UnRestricted User name is incorrect",
				user2DO.getFullName().endsWith("(expired)"));

		configDO.setPasswordExpiryPeriod(origExpiryPeriod);
		configDO.setPasswordControlEffectiveDate(origEffectiveDate);
		SfConfiguration.setConfiguration(configDO);
	}
	
	/**
	 * Differs from the test above only in the offset given to getPasswordEffectiveDate, 0 instead
	 * of 14. That puts the effective date on today and lets expiry take effect in this run.
	 */
	public void testPasswordCronDailyCheckWithPasswordEffectiveDateAsToday() throws Exception {
		String username1 = getAvailableUsername("pru");
		String username2 = getAvailableUsername("puru");
		String email = "test@mail.example";
		String fullName = "Test Pwd User";
		
		ConfigurationDO	configDO = SfConfiguration.getConfiguration();

		if (!configDO.getRequirePasswordSecurity()) {
			return;
		}

		configDO.getSystemDefaultLocale();		

		int origExpiryPeriod = configDO.getPasswordExpiryPeriod();
		String origEffectiveDate = configDO.getPasswordControlEffectiveDate();

		UserDO user1DO = createUser(
            username1, email, fullName, null, Locale.getDefault(), TimeZone.getDefault(),
            UserStatus.ACTIVE, LicenseType.ALM, false, true, username1.toCharArray()
        ).getUserDO();
		UserDO user2DO = createUser(
            username2, email, fullName, null, Locale.getDefault(), TimeZone.getDefault(),
            UserStatus.ACTIVE, LicenseType.ALM, false, false, username2.toCharArray()
        ).getUserDO();

		// With the password control effective date set to today, restricted users
		// are disabled with their full name unchanged, while unrestricted users
		// stay active and their name is suffixed with (expired)

		configDO.setPasswordExpiryPeriod(0);
		// Offset 0 places the effective date on the current day.
		configDO.setPasswordControlEffectiveDate(getPasswordEffectiveDate(0));
		SfConfiguration.setConfiguration(configDO);

		setCurrentUser("admin");
		mUserService.sendWarningMailsPriorToPckEffectiveDate(0, new Date(), new Date(), new UserSessionKey[] {mUserSessionKey});

		user1DO = mUserService.getUserData(username1, new UserSessionKey[0]);
		user2DO = mUserService.getUserData(username2, new UserSessionKey[0]);
		assertEquals("On Expiry, Restricted User Status is incorrect",
				UserStatus.DISABLED.toString(), user1DO.getStatus().toString());
		assertTrue("On Expiry, Restricted User name is incorrect",
				user1DO.getFullName().equals(fullName));
		assertEquals("On Expiry, UnRestricted User Status is incorrect",
				UserStatus.ACTIVE.toString(), user2DO.getStatus().toString());
		assertTrue("On Expiry, UnRestricted User name is incorrect",
				user2DO.getFullName().endsWith("(expired)"));
		configDO.setPasswordExpiryPeriod(origExpiryPeriod);
		configDO.setPasswordControlEffectiveDate(origEffectiveDate);
		SfConfiguration.setConfiguration(configDO);
	}
	
	/**
	 * Formats today plus numOfdays as MM/dd/yyyy in the default time zone, the string form passed
	 * to setPasswordControlEffectiveDate. Calendar.add carries over month and year ends, so adding
	 * 14 days to the 25th of a 30-day month gives the 9th of the next month, and 0 gives today.
	 */
	private String getPasswordEffectiveDate(int numOfdays){
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy"); 
		Calendar c = Calendar.getInstance();
		c.setTime(new java.util.Date());
		c.add(Calendar.DATE, numOfdays);
		return sdf.format(c.getTime());
	}
	
	/**
	 * Test-side wrapper over the service's createUser. It wraps the single license in a list and
	 * passes mUserSessionKey, the session of the user last given to setCurrentUser. Its outcome
	 * therefore depends on that user and on the approval setting. The returned info holds either
	 * the new UserDO or the pending UserRequestDO.
	 */
	private UserAccountRequestInfo createUser(
        String username, String email, String fullName, String organization, Locale locale,
        TimeZone timezone, UserStatus status, LicenseType licenseType,
        boolean isSuperUser, boolean isRestrictedUser, char[] password)
        throws InvalidUsernameException, NameAlreadyExistsException, MessagingException,
            InvalidPasswordException, UserLimitExceededException, InvalidUserEmailException,
             InvalidUserHostEmailException, InvalidUserFullNameException,
             InvalidOrganizationNameException, InvalidSessionKeyException, RemoteException, InvalidLicenseException {
        return getUserService().createUser(
            username, email, fullName, organization, locale, timezone, status,
            Arrays.asList(new LicenseType[]{licenseType}), isSuperUser, isRestrictedUser,
            HttpTestUtil.getInitialPassword().toCharArray(),
            new UserSessionKey[] { mUserSessionKey });
    }

	/**
	 * Takes the ALM count as a baseline, then creates an SCM user, which must leave the count
	 * unchanged, and an ALM user, which must raise it by one. For example, 40 stays 40, then
	 * becomes 41.
	 */
	public void testGetAlmUserCount() throws Exception {
		// create test SCM user
		int existingAlmUser = mUserService.getAlmUserCount(new UserSessionKey[0]);
		String username = getAvailableUsername("scm2");
		mUserService.createUser(
			username, "test@mail.example", "testGetScmUserCount1",
			"acme", null, TimeZone.getDefault(), UserStatus.ACTIVE,
			Arrays.asList(new LicenseType[]{LicenseType.SCM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);
		
		assertEquals("should be the same", existingAlmUser, mUserService.getAlmUserCount(new UserSessionKey[0]));

		// create test ALM user
		username = getAvailableUsername("alm2");
		mUserService.createUser(
			username, "test@mail.example", "testGetScmUserCount2",
			"acme", null, TimeZone.getDefault(), UserStatus.ACTIVE,
			Arrays.asList(new LicenseType[]{LicenseType.ALM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);

		assertEquals("should be the same", existingAlmUser + 1, mUserService.getAlmUserCount(new UserSessionKey[0]));
	}
	
	/**
	 * Mirror of the ALM count test: an ALM user must leave the SCM count unchanged, and an SCM
	 * user must raise it by one, so 12 stays 12, then becomes 13.
	 */
	public void testGetScmUserCount() throws Exception {
		// create test ALM user
		int existingScmUser = mUserService.getScmUserCount(new UserSessionKey[0]);
		String username = getAvailableUsername("alm1");
		mUserService.createUser(
			username, "test@mail.example", "testGetScmUserCount1",
			"Acme", null, TimeZone.getDefault(), UserStatus.ACTIVE,
			Arrays.asList(new LicenseType[]{LicenseType.ALM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);
		
		assertEquals("should be the same", existingScmUser, mUserService.getScmUserCount(new UserSessionKey[0]));
		// create test SCM user
		username = getAvailableUsername("scm1");
		mUserService.createUser(
			username, "test@mail.example", "testGetScmUserCount2",
			"acme", null, TimeZone.getDefault(), UserStatus.ACTIVE,
			Arrays.asList(new LicenseType[]{LicenseType.SCM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);
		
		assertEquals("should be the same", existingScmUser + 1 , mUserService.getScmUserCount(new UserSessionKey[0]));
	}
	
	/**
	 * Creates six users: two active SCM, two active ALM, one removed SCM and one removed ALM. It
	 * then asks for the counts that would result from giving all six the ALM license, and then the
	 * SCM license. Only the two active users that actually switch move a count; the removed ones
	 * move nothing. With a baseline of 10 ALM and 5 SCM, the first map must read 12 and 3, and the
	 * second 8 and 7. Both expectations use the same baseline, so the first call must leave stored
	 * licenses unchanged.
	 */
	public void testGetLicenseStatusAfterLicenseChange() throws Exception {
		// create 2 test scm users, 2 test alm users, 1 removed scm user and 1 removed alm user
		int count = 0;
		String[] username = new String[6];
		username[count] = getAvailableUsername("scm");
		mUserService.createUser(
			username[count], "test@mail.example", "testGetLicenseStatusAfterLicenseChange1",
			"acme", null, TimeZone.getDefault(), UserStatus.ACTIVE,
			Arrays.asList(new LicenseType[]{LicenseType.SCM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);
		
		count++;
		username[count] = getAvailableUsername("scm");
		mUserService.createUser(
			username[count], "test@mail.example", "testGetLicenseStatusAfterLicenseChange2",
			"acme", null, TimeZone.getDefault(), UserStatus.ACTIVE,
			Arrays.asList(new LicenseType[]{LicenseType.SCM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);
		
		count++;
		username[count] = getAvailableUsername("alm");
		mUserService.createUser(
			username[count], "test@mail.example", "testGetLicenseStatusAfterLicenseChange3",
			"acme", null, TimeZone.getDefault(), UserStatus.ACTIVE,
			Arrays.asList(new LicenseType[]{LicenseType.ALM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);
		
		count++;
		username[count] = getAvailableUsername("alm");
		mUserService.createUser(
			username[count], "test@mail.example", "testGetLicenseStatusAfterLicenseChange4",
			"acme", null, TimeZone.getDefault(), UserStatus.ACTIVE,
			Arrays.asList(new LicenseType[]{LicenseType.ALM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);
		
		count++;
		username[count] = getAvailableUsername("scm");
		mUserService.createUser(
			username[count], "test@mail.example", "testGetLicenseStatusAfterLicenseChange5",
			"acme", null, TimeZone.getDefault(), UserStatus.REMOVED,
			Arrays.asList(new LicenseType[]{LicenseType.SCM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);
		
		count++;
		username[count] = getAvailableUsername("alm");
		mUserService.createUser(
			username[count], "test@mail.example", "testGetLicenseStatusAfterLicenseChange6",
			"acme", null, TimeZone.getDefault(), UserStatus.REMOVED,
			Arrays.asList(new LicenseType[]{LicenseType.ALM}), false, true,
			HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[0]
		);
		
		// The baseline is read after all six users exist, so it already includes the two active
		// users of each type.
		int existingAlmUsers = mUserService.getAlmUserCount(new UserSessionKey[0]);
		int existingScmUsers = mUserService.getScmUserCount(new UserSessionKey[0]);
		
		
		// check current ALM users and SCM users after change 2 scm users to alm users
		Map<String, Integer> licenseStatus = mUserService.getLicenseStatusAfterLicenseChange(
			Arrays.asList(username),
			Arrays.asList(new LicenseType[]{LicenseType.ALM}),
			new UserSessionKey[0]
		);
		
		// The returned map is keyed by each license type's string form, and the values are boxed
		// counts.
		assertEquals("The number of ALM users must go up by 2", existingAlmUsers + 2, licenseStatus.get(LicenseType.ALM.toString()).intValue());
		assertEquals("The number of SCM users must go down by 2", existingScmUsers - 2, licenseStatus.get(LicenseType.SCM.toString()).intValue());
		
		// check current ALM users and SCM user after change 2 alm users to scm users
		licenseStatus = mUserService.getLicenseStatusAfterLicenseChange(
			Arrays.asList(username),
			Arrays.asList(new LicenseType[]{LicenseType.SCM}),
			new UserSessionKey[0]
		);
		
		assertEquals("The number of ALM users must go down by 2", existingAlmUsers - 2, licenseStatus.get(LicenseType.ALM.toString()).intValue());
		assertEquals("The number of SCM users must go up by 2", existingScmUsers + 2, licenseStatus.get(LicenseType.SCM.toString()).intValue());
	}

	/**
	 * Runs the three picker scenarios with both include flags false, so the helpers expect neither
	 * default-access members nor site admins in the results. The public-project scenario uses the
	 * view operation and the other two use the edit operation, all with the tracker_admin cluster
	 * and the tracker filter.
	 */
	public void testGetUserPickerListPermissionFromRoleProject() throws Exception {
		setCurrentUser("admin");

        checkGetUserPickerListPrivateProject("permission_from_role_project", false, false, ArtifactType.CATEGORY_EDIT.EDIT,
                "tracker_admin", TRACKER_APPLICATION);
        checkGetUserPickerListPublicProject("permission_from_role_project", false, false, ArtifactType.CATEGORY_VIEW.VIEW,
                "tracker_admin", TRACKER_APPLICATION);
        checkGetUserPickerListAllUserGroup("permission_from_role_project", false, false, ArtifactType.CATEGORY_EDIT.EDIT,
                "tracker_admin", TRACKER_APPLICATION);
    }

	/**
	 * Same three scenarios with the discussion create-post operation and the all_project_users
	 * filter. Both include flags are true, so the helpers add the active site admins to the
	 * expected list, plus, in the public project, members who get access through the default user
	 * class.
	 */
	public void testGetUserPickerListAllPermissionsProject() throws Exception {
		setCurrentUser("admin");

        checkGetUserPickerListPrivateProject("all_project_users", true, true, TopicType.CATEGORY_CREATE.CREATE_POST,
                "discussion_admin", DISCUSSION_APPLICATION);
        checkGetUserPickerListPublicProject("all_project_users", true, true, TopicType.CATEGORY_CREATE.CREATE_POST,
                "discussion_admin", DISCUSSION_APPLICATION);
        checkGetUserPickerListAllUserGroup("all_project_users", true, true, TopicType.CATEGORY_CREATE.CREATE_POST,
                "discussion_admin", DISCUSSION_APPLICATION);
    }

    /**
     * Helper method which creates lots of users for a public project and tests GetUserPickerList
     */
    private void checkGetUserPickerListPublicProject(
        String userPickerFilterType, boolean includeDefaultAccess,
        boolean includeSuperUsers, Operation operation, String cluster, String application)
    throws Exception {
        // Makes the project public and gives the cluster to the default member user class, so
        // plain membership can carry the permission here. Ten test users and four groups, each
        // holding one of those users, are created. Only projectMember joins the project now; the
        // others receive access step by step below.
        ProjectDO project1 = createTestProject("trck");
        mAccessService.makeProjectPublic(project1.key(), new UserSessionKey[0]);
        mRbacService.giveClusterToDefaultUserClass(
            project1.key(), cluster, Resource.WILDCARD,
            RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[0]);
        // create test user and make them a project member through default role
        UserDO projectMember = createTestUser("trck");
        addProjectMember(project1.key(), projectMember.getUsername());
        // create test user and make them a project member through customized role
        UserDO user1 = createTestUser("trck");
        // create test user and make them a project member through role
        // created on top level project
        UserDO userData3 = createTestUser("trck");

        // create test user and make them a project member through role
        // as a group member
        UserDO userData4 = createTestUser("trck");
        GroupDO userGroup = createTestGroup();
        addGroupMember(userGroup.key(), userData4.getUsername());

        // create user and make them part of user group and project role
        // created on top level project
        UserDO userData5 = createTestUser("trck");
        GroupDO userGroup2 = createTestGroup();
        addGroupMember(userGroup2.key(), userData5.getUsername());

        // create test user and make them a project member through role
        // created on system
        UserDO userData6 = createTestUser("trck");

        // create test user and make them a project member through role
        // in projectGroup
        UserDO userData7 = createTestUser("trck");

        // create user and make them part of user group and role
        // in projectGroup
        UserDO userData8 = createTestUser("trck");
        GroupDO userGroup3 = createTestGroup();
        addGroupMember(userGroup3.key(), userData8.getUsername());

        // create user and make them part of user group and role
        // in parent group
        UserDO userData9 = createTestUser("trck");
        UserDO userData10 = createTestUser("trck");
        GroupDO userGroup4 = createTestGroup();
        addGroupMember(userGroup4.key(), userData10.getUsername());


        // authenticate as site admin
        ServiceUtil.getAuthenticationService().setCurrentUser(mAdminUser);
        setCurrentUser(mAdminUser.getUsername());

        UserPickerFilter userPickerFilter = getUserPickerFilter(userPickerFilterType, operation, application, project1);

        UserList userList = mUserService.getUserPickerList(
            userPickerFilter, null, new UserSessionKey[0]);
        List expectedResult = new ArrayList();
        // Expected keys accumulate in expectedResult, and each later step adds the users it grants
        // before comparing the full list again. With both flags false the first query must be
        // empty; with both true it must hold the active site admins plus projectMember. Mixed flag
        // values are not checked at this point.
        if (!includeDefaultAccess && !includeSuperUsers) {
            // The returned userList should be empty
            assertTrue("no users should be found", userList.isEmpty());
        }
        else if (includeDefaultAccess && includeSuperUsers) {
            // the returned userList should contain site admins and
            // project members with default role
            if (includeSuperUsers) {
                UserDO[] siteAdmins = mUserService.getSiteAdmins();
                for (int i = 0; i < siteAdmins.length; i++) {
                    UserDO superUser = siteAdmins[i];
                    if (UserStatus.ACTIVE.equals(superUser.getStatus())) {
                        expectedResult.add(superUser.key());
                    }
                }
            }
            if (includeDefaultAccess) {
                expectedResult.add(projectMember.key());
            }
            assertListEquals(userList, expectedResult);
        }

        addProjectMember(project1.key(), user1.getUsername());

        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        // After user1 joins as a plain member, the list is empty when default access is not
        // counted; otherwise user1 joins the expected list.
        if (!includeDefaultAccess) {
            // The returned userList should be empty
            assertTrue("no users should be found", userList.isEmpty());
        }
        else {
            // the returned userList should contain site admins and
            // project members with default role
            expectedResult.add(user1.key());
            assertListEquals(userList, expectedResult);
        }


        // verify users with "permission_from_role_project" filter
        RoleDO r1 = mRbacService.createRole(
            getRandomSfName("role"), project1.getPath(), "role description", new UserSessionKey[0]);
        mRbacService.addCluster(r1.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user1.getUsername(), r1.key(), project1.getPath());
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);

        // The remaining steps run only when default access is excluded. In this public project, a
        // role on the parent project, the site-wide role and the project-group role all count
        // without any setBlockRecurse call, unlike in the private-project helper.
        if (!includeDefaultAccess) {
            // the returned userList should contain site admins and
            // project members with the right role on the artifact's project
            expectedResult.add(user1.key());
            assertListEquals(userList, expectedResult);

            // assign a group with a role on the artifact's project
            addGroup(userGroup.key(), r1.key(), project1.getPath());
            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            expectedResult.add(userData4.key());
            assertListEquals(userList, expectedResult);

            // assign a user or group with a role on a parent group of the artifact's project
            ProjectDO parentProject = createTestProject("trck");
            mCoreService.addProjectParent(project1.key().getGuid(), parentProject.key().getGuid(), new UserSessionKey[0]);
            RoleDO roleParentProject = mRbacService.createRole(
                getRandomSfName("role"), parentProject.getPath(), "role description", new UserSessionKey[0]);
            mRbacService.addCluster(roleParentProject.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
            addUser(userData3.getUsername(), roleParentProject.key(), parentProject.getPath());
            addGroup(userGroup2.key(), roleParentProject.key(), parentProject.getPath());

            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            expectedResult.add(userData3.key());
            expectedResult.add(userData5.key());
            assertListEquals(userList, expectedResult);

            // assign a user a role on the root project
            mSiteRole = mRbacService.createSiteWideRole(getRandomSfName("site"), "Site wide role description", new UserSessionKey[0]);
            mRbacService.addCluster(mSiteRole.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
            addUser(userData6.getUsername(), mSiteRole.key(), ProjectPath.ROOT_PROJECT_PATH);
            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            expectedResult.add(userData6.key());

            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            assertListEquals(userList, expectedResult);

            // assign a user a global role in the project
            RoleDO globalRole = mRbacService.createGlobalRole(getRandomSfName("global"), "Global role description", new UserSessionKey[0]);
            mRbacService.addCluster(globalRole.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
            // userData7 first becomes a project member and then receives the global role in
            // project1, so the expected key is added before the role assignment.
            addProjectMember(project1.key(), userData7.getUsername());
            expectedResult.add(userData7.key());
            addUser(userData7.getUsername(), globalRole.key(), project1.getPath());
            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            assertListEquals(userList, expectedResult);
            // assign a group a global role in the project
            addGroup(userGroup3.key(), globalRole.key(), project1.getPath());
            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            expectedResult.add(userData8.key());
            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            assertListEquals(userList, expectedResult);

            // assign a user or group with a role on a group that the artifacts project is a member of
            ProjectDO projectGroup = createTestProjectGroup();
            mCoreService.addProjectToProjectGroup(new String[]{project1.key().getGuid()}, projectGroup.getId().getGuid(), new UserSessionKey[0]);
            RoleDO roleProjectGroup = mRbacService.createRole(
                getRandomSfName("pgrole"), projectGroup.getPath(), "project group role description",
                new UserSessionKey[0]);
            mRbacService.addCluster(roleProjectGroup.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
            addUser(userData9.getUsername(), roleProjectGroup.key(), projectGroup.getPath());
            addGroup(userGroup4.key(), roleProjectGroup.key(), projectGroup.getPath());
            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            expectedResult.add(userData9.key());
            expectedResult.add(userData10.key());
            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            assertListEquals(userList, expectedResult);

            // delete role
            mRbacService.deleteRole(mSiteRole.key(), new UserSessionKey[0]);
            mSiteRole = null;
        }
    }

    /**
     * Helper method which builds a user picker filter for the given application and filter type
     */
    private UserPickerFilter getUserPickerFilter(String userPickerFilterType, Operation operation,
                                                 String application, ProjectDO project)
    throws Exception {
        // Builds a filter for only two pairings. The tracker application with
        // permission_from_role_project creates a new tracker folder in the project and filters on
        // its path. The discussion application with all_project_users looks up the project's
        // discussion folder key and turns it into a folder path. Both pass false for the
        // constructor's last two flags, and any other pairing throws.
        UserPickerFilter userPickerFilter = null;
        if (TRACKER_APPLICATION.equals(application) && "permission_from_role_project".equals(userPickerFilterType)){
            TrackerDO trackerData = mTrackerService.createTrackerFolder(
                project.key(), getRandomSfName("trck"), "Test Tracker",
                "this is a tracker created and used during junit tests.",
                null, null, false, new UserSessionKey[0]);
            userPickerFilter = new UserPickerFilter(
                trackerData.getPath(), operation, userPickerFilterType, false, false);
        }
        else if (DISCUSSION_APPLICATION.equals(application) &&  "all_project_users".equals(userPickerFilterType)){
            DiscussionAppFolderKey discussionAppfolderKey = (DiscussionAppFolderKey) mCoreService
                .getFolderKey(DiscussionApplication.getApplicationFolder(project.getPath()),
                              new UserSessionKey[0]);
            FolderPath folderPath = mCoreService.getFolderPath(discussionAppfolderKey, new UserSessionKey[0]);
            userPickerFilter = new UserPickerFilter(
                folderPath, operation, userPickerFilterType, false, false);
        }
        else {
            throw new Exception("test doesn't support this yet");
        }
        return userPickerFilter;
    }

    /**
	 * Helper method that creates lots of users for a private project and tests GetUserPickerList
	 */
    private void checkGetUserPickerListPrivateProject(
        String userPickerFilterType, boolean includeDefaultAccess,
        boolean includeSuperUsers, Operation operation, String cluster, String application)
    throws Exception {
        // The project stays private, and no cluster goes to the default user class. admin is set
        // again before each group is created, so group creation and membership changes run as
        // admin.
        setCurrentUser("admin");
		ProjectDO project1 = createTestProject("trck");
        UserDO user1 = createTestUser("trck");
        UserDO userData3 = createTestUser("trck");
        // create test user and make them a project member through role
        // as a group member
        UserDO userData4 = createTestUser("trck");
        setCurrentUser("admin");
        GroupDO userGroup = createTestGroup();
        addGroupMember(userGroup.key(), userData4.getUsername());

        // create user and make them part of user group and role
        // created on top level project
        UserDO userData5 = createTestUser("trck");
        setCurrentUser("admin");
        GroupDO userGroup2 = createTestGroup();
        addGroupMember(userGroup2.key(), userData5.getUsername());

        // create test user and make them a project member through role
        // created on system
        UserDO userData6 = createTestUser("trck");

        // create test user and make them a project member through role
        // in projectGroup
        UserDO userData7 = createTestUser("trck");

        // create user and make them part of user group and role
        // in projectGroup
        UserDO userData8 = createTestUser("trck");
        setCurrentUser("admin");
        GroupDO userGroup3 = createTestGroup();
        addGroupMember(userGroup3.key(), userData8.getUsername());

        // create user and make them part of user group and role
        // in parent group
        UserDO userData9 = createTestUser("trck");
        UserDO userData10 = createTestUser("trck");
        setCurrentUser("admin");
        GroupDO userGroup4 = createTestGroup();
        addGroupMember(userGroup4.key(), userData10.getUsername());

        UserPickerFilter userPickerFilter = getUserPickerFilter(userPickerFilterType, operation, application, project1);

        UserList userList = mUserService.getUserPickerList(
            userPickerFilter, null, new UserSessionKey[0]);
        // Active site admins are expected only when includeSuperUsers is set; otherwise the list
        // must be empty. Adding user1 as a plain member next changes nothing, so expectedResult is
        // not extended there.
        List expectedResult = new ArrayList();
        if (includeSuperUsers) {
            // the returned userList should contain the active site admins
            UserDO[] siteAdmins = mUserService.getSiteAdmins();
            for (int i = 0; i < siteAdmins.length; i++) {
                UserDO superUser = siteAdmins[i];
                if (UserStatus.ACTIVE.equals(superUser.getStatus())) {
                    expectedResult.add(superUser.key());
                }
            }
            assertListEquals(userList, expectedResult);
        }
        else {
            // The returned userList should be empty
            assertTrue("no users should be found", userList.isEmpty());
        }

        addProjectMember(project1.key(), user1.getUsername());

        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        if (includeSuperUsers) {
            assertListEquals(userList, expectedResult);
        }
        else {
            assertTrue("no users should be found", userList.isEmpty());
        }


        // verify users with "permission_from_role_project" filter
        RoleDO r1 = mRbacService.createRole(
            getRandomSfName("role"), project1.getPath(), "role description", new UserSessionKey[0]);
        mRbacService.addCluster(r1.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        // From here on, expectations no longer depend on the flags: holding r1 in project1 adds
        // user1, and membership in a group holding r1 adds userData4.
        addUser(user1.getUsername(), r1.key(), project1.getPath());
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);

        // the returned userList should contain site admins and
        // project members with the right role on the artifact's project
        expectedResult.add(user1.key());
        assertListEquals(userList, expectedResult);

        // assign a group with a role on the artifact's project
        addGroup(userGroup.key(), r1.key(), project1.getPath());
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        expectedResult.add(userData4.key());
        assertListEquals(userList, expectedResult);

        // assign a user or group with a role on a parent group i.e. parent project of the artifact's
        ProjectDO parentProject = createTestProject("trck");
        mCoreService.addProjectParent(project1.key().getGuid(), parentProject.key().getGuid(), new UserSessionKey[0]);
        RoleDO roleParentProject = mRbacService.createRole(
            getRandomSfName("role"), parentProject.getPath(), "role description", new UserSessionKey[0]);
        mRbacService.addCluster(roleParentProject.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        addUser(userData3.getUsername(), roleParentProject.key(), parentProject.getPath());
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        // the parent project role does not apply while recursion is blocked
        assertListEquals(userList, expectedResult);

        addProjectMember(project1.key(), userData3.getUsername());

        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        // the parent project role still does not apply after the user is
        // made part of the artifact's project
        assertListEquals(userList, expectedResult);

        addGroup(userGroup2.key(), roleParentProject.key(), parentProject.getPath());
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        // nor for a group holding the parent project role
        assertListEquals(userList, expectedResult);

        // Lifting the block on the parent project role admits both its direct holder userData3 and
        // userData5, who holds it through userGroup2.
        mRbacService.setBlockRecurse(roleParentProject.getId().getGuid(), false, new UserSessionKey[0]);

        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        // once recursion is unblocked, the parent project role applies
        expectedResult.add(userData3.key());
        expectedResult.add(userData5.key());
        assertListEquals(userList, expectedResult);

        // users with a role on the root project are not returned while recursion is blocked
        mSiteRole = mRbacService.createSiteWideRole(getRandomSfName("site"), "Site wide role description", new UserSessionKey[0]);
        mRbacService.addCluster(mSiteRole.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        // The site-wide role goes to userData6 on the root project path. The role sits in
        // mSiteRole, so tearDown removes it if an assertion below fails.
        addUser(userData6.getUsername(), mSiteRole.key(), ProjectPath.ROOT_PROJECT_PATH);
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        assertListEquals(userList, expectedResult);

        // once recursion is unblocked, they are returned
        mRbacService.setBlockRecurse(mSiteRole.getId().getGuid(), false, new UserSessionKey[0]);
        expectedResult.add(userData6.key());

        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        assertListEquals(userList, expectedResult);

        // assign a global role in the project to a user and then to a group
        RoleDO globalRole = mRbacService.createGlobalRole(getRandomSfName("global"), "Global role description", new UserSessionKey[0]);
        mRbacService.addCluster(globalRole.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        // A global role counts without lifting any block: userData7 is both a member and a role
        // holder in project1, and userData8 then gets the role through userGroup3.
        addProjectMember(project1.key(), userData7.getUsername());
        expectedResult.add(userData7.key());
        addUser(userData7.getUsername(), globalRole.key(), project1.getPath());
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        assertListEquals(userList, expectedResult);

        addGroup(userGroup3.key(), globalRole.key(), project1.getPath());
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        expectedResult.add(userData8.key());
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);

        assertListEquals(userList, expectedResult);

        // users with a role on the project group are not returned while recursion is blocked
        ProjectDO projectGroup = createTestProjectGroup();
        mCoreService.addProjectToProjectGroup(new String[]{project1.key().getGuid()}, projectGroup.getId().getGuid(), new UserSessionKey[0]);
        RoleDO roleProjectGroup = mRbacService.createRole(
            getRandomSfName("pgrole"), projectGroup.getPath(), "project group role description",
            new UserSessionKey[0]);
        mRbacService.addCluster(roleProjectGroup.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        addUser(userData9.getUsername(), roleProjectGroup.key(), projectGroup.getPath());
        addGroup(userGroup4.key(), roleProjectGroup.key(), projectGroup.getPath());
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        assertListEquals(userList, expectedResult);

        // Lifting the block on the project-group role admits userData9 directly and userData10
        // through userGroup4.
        mRbacService.setBlockRecurse(roleProjectGroup.getId().getGuid(), false, new UserSessionKey[0]);

        expectedResult.add(userData9.key());
        expectedResult.add(userData10.key());

        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        assertListEquals(userList, expectedResult);

        // delete role
        mRbacService.deleteRole(mSiteRole.key(), new UserSessionKey[0]);
        mSiteRole = null;
    }

	/**
	 * Grants the cluster to the built-in All Users group in four ways: a role on the project, a
	 * role on a parent project, a global role in the project, and a role on a project group
	 * containing the project. Direct and global grants are expected to yield every active user.
	 * Parent-project and project-group grants yield only the active site admins, or nothing
	 * without includeSuperUsers, until the role's recursion block is lifted; then they too yield
	 * every active user. Each role is deleted before the next grant, so only one is in effect at a
	 * time.
	 */
	private void checkGetUserPickerListAllUserGroup(String userPickerFilterType, boolean includeDefaultAccess,
			                                        boolean includeSuperUsers, Operation operation, String cluster,
                                                    String application)
	throws Exception {
        ProjectDO project = createTestProject("trck");
        GroupDO allUserGroup = mGroupService.getGroupData("All Users", new UserSessionKey[0]);
        RoleDO role1 = mRbacService.createRole(getRandomSfName("role"), project.getPath(), "project role description",
                                               new UserSessionKey[0]);
        mRbacService.addCluster(role1.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);

        UserPickerFilter userPickerFilter = getUserPickerFilter(userPickerFilterType, operation, application, project);

        // assign the role with the permission on the project to the "All Users" group
        addGroup(allUserGroup.key(), role1.key(), project.getPath());
        // verify that the userList has all the users
        UserList expectedUsers = mUserService.listActiveUsers(null, new UserSessionKey[0]);
        // An OverlyVagueSearchQueryException from the picker skips the comparison for that step
        // instead of failing it; the same pattern repeats for the later full-population checks.
        try {
            UserList userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            Set resultUserSet = new HashSet();
            for (Iterator it = userList.iterator(); it.hasNext();) {
                UserRow userRow = (UserRow) it.next();
                resultUserSet.add(userRow.getUsername());
            }
            Set expectedUserSet = new HashSet();
            for (Iterator it1 = expectedUsers.iterator(); it1.hasNext();) {
                UserRow userRow = (UserRow) it1.next();
                expectedUserSet.add(userRow.getUsername());
            }
            // When the counts differ, the set differences are asserted so the failure message
            // lists names: the extra names when the picker returned more, the missing expected
            // names when it returned fewer. Equal sizes fall through to the final count check.
            if(resultUserSet.size() > expectedUserSet.size()) {
                resultUserSet.removeAll(expectedUserSet);
                assertEquals(Arrays.toString(resultUserSet.toArray(new String[0])), 0, resultUserSet.size());
            }
            if(resultUserSet.size() < expectedUserSet.size()) {
                expectedUserSet.removeAll(resultUserSet);
                assertEquals(Arrays.toString(expectedUserSet.toArray(new String[0])), 0, resultUserSet.size());
            }

            assertEquals(expectedUsers.size(), userList.size());
        } catch(OverlyVagueSearchQueryException e) {}
        // remove the role from the "All Users" group
        mRbacService.deleteRole(role1.key(), new UserSessionKey[0]);

        ProjectDO parentProject = createTestProject("trck");
        mCoreService.addProjectParent(project.key().getGuid(), parentProject.key().getGuid(), new UserSessionKey[0]);
        RoleDO roleParentProject = mRbacService.createRole(getRandomSfName("role"), parentProject.getPath(),
                                                           "role description", new UserSessionKey[0]);
        mRbacService.addCluster(roleParentProject.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);

        // assign the role with the permission on a parent project to the "All Users" group
        addGroup(allUserGroup.key(), roleParentProject.key(), parentProject.getPath());
        // while recursion is blocked only the site admins are returned
        UserList userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        // Active site admins collected here are reused as the expectation for the blocked
        // project-group step further down.
        List siteAdminResult = new ArrayList();
        if (includeSuperUsers) {
            UserDO[] siteAdmins = mUserService.getSiteAdmins();
            for (int i = 0; i < siteAdmins.length; i++) {
                UserDO superUser = siteAdmins[i];
                if (UserStatus.ACTIVE.equals(superUser.getStatus())) {
                    siteAdminResult.add(superUser.key());
                }
            }
            assertListEquals(userList, siteAdminResult);
        }
        else {
            assertTrue(userList.size() == 0);
        }

        // unblock recursion of the parent project role
        mRbacService.setBlockRecurse(roleParentProject.getId().getGuid(), false, new UserSessionKey[0]);

        // verify that the userList has all the users
        try {
            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            assertEquals(expectedUsers.size(), userList.size());
        } catch(OverlyVagueSearchQueryException e) {}

        mRbacService.deleteRole(roleParentProject.key(), new UserSessionKey[0]);

        // assign the global role with the permission on the project to the "All Users" group
        RoleDO globalRole = mRbacService.createGlobalRole(getRandomSfName("global"), "Global role description", new UserSessionKey[0]);
        mRbacService.addCluster(globalRole.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        addGroup(allUserGroup.key(), globalRole.key(), project.getPath());
        // verify that the userList has all the users
        try {
            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            assertEquals(expectedUsers.size(), userList.size());
        } catch(OverlyVagueSearchQueryException e) {}
        mRbacService.deleteRole(globalRole.key(), new UserSessionKey[0]);

        // assign the role with the permission on the ProjectGroup to the "All Users" group
        ProjectDO projectGroup = createTestProjectGroup();
        mCoreService.addProjectToProjectGroup(new String[]{project.key().getGuid()}, projectGroup.getId().getGuid(), new UserSessionKey[0]);
        RoleDO roleProjectGroup = mRbacService.createRole(getRandomSfName("pgrole"), projectGroup.getPath(), "project group role description", new UserSessionKey[0]);
        mRbacService.addCluster(roleProjectGroup.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        addGroup(allUserGroup.key(), roleProjectGroup.key(), projectGroup.getPath());
        userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
        if (includeSuperUsers) {
            assertListEquals(userList, siteAdminResult);
        }
        else {
            assertTrue(userList.size() == 0);
        }

        // unblock recursion of the project group role
        mRbacService.setBlockRecurse(roleProjectGroup.getId().getGuid(), false, new UserSessionKey[0]);
        // verify that the userList has all the users
        try {
            userList = mUserService.getUserPickerList(userPickerFilter, null, new UserSessionKey[0]);
            assertEquals(expectedUsers.size(), userList.size());
        } catch(OverlyVagueSearchQueryException e) {}
        mRbacService.deleteRole(roleProjectGroup.key(), new UserSessionKey[0]);
    }

	/**
	 * Passes when the result has as many rows as there are expected keys and every expected key
	 * appears among the result's row ids. With distinct keys on both sides this means the same
	 * set, with order ignored. For example, expected {a, b} with rows [b, a] passes, while rows
	 * [a, c] fail on b.
	 */
	private void assertListEquals(UserList result, List<UserKey> expectedResult) {
		assertEquals(expectedResult.size(), result.size());
		Set userKeys = getResultUserKeys(result);
		for (Iterator iterator = expectedResult.iterator(); iterator.hasNext();) {
			UserKey expectedUserKey = (UserKey) iterator.next();
			assertTrue("should contain "+expectedUserKey.getGuid(), userKeys.contains(expectedUserKey));
		}
	}

	/**
	 * Collects each row's id into a set. Duplicate ids collapse here, while assertListEquals
	 * compares sizes against the raw row count from the list.
	 */
	private Set<UserKey> getResultUserKeys(UserList userList) {
		Set userKeySet = new HashSet();
		for (int i = 0; i < userList.size(); i++) {
			UserRow row = (UserRow) userList.get(i);
			userKeySet.add(row.getId());
		}
		return userKeySet;
	}
}
