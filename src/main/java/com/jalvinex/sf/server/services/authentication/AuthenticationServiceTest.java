/*
 * Runs the authentication service against a test server. setUp creates a fresh user for each test.
 * Tests switch to the admin identity to change passwords or user records, and tear the session
 * down before logging in as that user. Password-policy tests read the shared configuration, change
 * its flags through the test-support service, and restore the saved values in a finally block.
 * Then checkPasswordValidation, getBasicPassword and validatePasswordChange work as a chain: build
 * a password that breaks or meets the active rule, try to set it, then prove through the old
 * password whether the stored one changed.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.InvalidPasswordException;
import com.galroto.ctf.common.exceptions.UserLoginException;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.PasswordUtil;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * JUnit test for AuthenticationService.
 *
 */
public class AuthenticationServiceTest extends SfServerCactusTestCase {

    /**
     * Service under test, looked up again in every setUp call.
     */
    private AuthenticationService mAuthenticationService;

    /**
     * Used to reload user records after a change, so assertions see what was stored rather than
     * the local copy.
     */
    private UserService mUserService;

    /**
     * Fresh user made in setUp; validatePasswordChange and the status tests replace it with a
     * reloaded copy, so it need not be the object setUp created.
     */
    private UserDO mUser = null;

    /**
     * Creates an instance of AuthenticationServiceTest with the provided name.
     *
     * @param name -
     *            Name of the test.
     */
    public AuthenticationServiceTest(String name) {
        super(name);
    }

    /**
     * Sets up instance variables required by this test case.
     */
    protected void setUp() throws Exception {
        super.setUp();
        mUserService = ServiceUtil.getUserService();
        // A new user per test keeps password and status changes from one test out of the next.
        mUser = createTestUser("Auth");
        mAuthenticationService = ServiceUtil.getAuthenticationService();
    }

    /**
     * Sets the current user and reads it back.
     *
     * @throws Exception if anything goes wrong
     */
    public void testSetGetSessionUser() throws Exception {
        // Pure round trip: the object set as current user must come back equal.
        mAuthenticationService.setCurrentUser(mUser);
        assertEquals(mUser, mAuthenticationService.getCurrentUser());
    }

    /**
     * Sets up and deletes a user's session.
     *
     * @throws Exception if anything goes wrong
     */
    public void testCreateGetUserSession() throws Exception {
        // setup:
        setCurrentUser("admin");
        // As admin, give the user a known password so the login below has credentials to match.
        mAuthenticationService.setPassword(mUser.getUsername(), HttpTestUtil.getResetPassword().toCharArray(), new UserSessionKey[0]);

        // create and get user session
        tearDownSession();
        getCurrentTime();
        // The admin session has been torn down, so this logs in as the test user with the password
        // just set; the username goes in both as a String and as a char array.
        UserSessionKey userSessionKey = mAuthenticationService.createUserSession(mUser.getUsername(), mUser.getUsername().toCharArray(), HttpTestUtil
                .getResetPassword().toCharArray(), null, true, true, true);
        // getCurrentUser below is expected to report this session's user once the key is bound as
        // context.
        mAuthenticationService.setSessionContext(userSessionKey);
        assertTrue("Session should be valid", mAuthenticationService.isValidUserSession(userSessionKey));
        assertEquals(mUser.getUsername(), mAuthenticationService.getCurrentUser().getUsername());
        // Context is cleared before deletion, so the final validity check depends on the key
        // alone.
        mAuthenticationService.clearSessionContext();

        // delete user session
        mAuthenticationService.deleteUserSession(userSessionKey);
        // Deleting the session must make the same key fail validation.
        assertFalse("Session must have become invalid", mAuthenticationService.isValidUserSession(userSessionKey));
    }

    /**
     * Make sure our MD5 crypt implementation produces the expected crypt strings for known inputs.
     *
     * @throws Exception if anything goes wrong
     */
    public void testMd5Crypt() throws Exception {
        String password;
        String salt;
        String cryptedPassword;
        String processedPassword;
        // Each case pairs a password and salt with a fixed expected string that begins with $1$,
        // then the salt, then the hash part after another $.
        password = "foo";
        salt = "j/8zyhRN";
        cryptedPassword = "$1$j/8zyhRN$oy3xbP8Z2JHBh2eKeXLDb/";
        // getBytes uses the platform default charset; these salts are plain ASCII, so bytes and
        // characters line up.
        processedPassword = PasswordUtil.md5Crypt(password.toCharArray(), salt.getBytes());
        assertEquals("short password", cryptedPassword, processedPassword);
        // This password is much longer than one digest, covering inputs that span more than a
        // single hash block of material.
        password = "passwordThatIsQuiteABitLongerThanTheMd5OfTheSamePasswordWithItsSaltButNotAllThatMuchLongerReally";
        salt = "983e4jvI";
        cryptedPassword = "$1$983e4jvI$kAL5j.krcsA0tSV4rXllv1";
        processedPassword = PasswordUtil.md5Crypt(password.toCharArray(), salt.getBytes());
        assertEquals("long password", cryptedPassword, processedPassword);
    }

    /**
     * @throws Exception if anything goes wrong
     */
    public void IGNORED_testSaneLoginExceptions() throws Exception {
        // Admin sets a known password, then reloads the user through the current session key
        // before changing its status.
        setCurrentUser("admin");
        mAuthenticationService.setPassword(mUser.getUsername(), HttpTestUtil.getResetPassword().toCharArray(), new UserSessionKey[0]);
        mUser = getUserService().getUserData(mUser.getUsername(), new UserSessionKey[] {mUserSessionKey});
        // A pending user with valid credentials must be refused with the pending-specific
        // exception; instanceof lets subclasses pass too.
        mUser.setStatus(UserStatus.PENDING);
        getUserService().setUserData(mUser, new UserSessionKey[] {mUserSessionKey});
        tearDownSession();
        try {
            mAuthenticationService.createUserSession(mUser.getUsername(), mUser.getUsername().toCharArray(), HttpTestUtil.getResetPassword().toCharArray(),
                    null, true, true, true);
            fail("Expecting UserPendingLoginException");
        } catch (UserLoginException e) {
            assertTrue("error is pending user error", (Object) e instanceof UserPendingLoginException);
        }
        // Reload the stored record so the next status change starts from the server's copy.
        mUser = mUserService.getUserData(mUser.getUsername(), new UserSessionKey[] {mUserSessionKey});

        setCurrentUser("admin");
        // Same check for a disabled account, again made as admin before the session is dropped.
        mUser.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(mUser, new UserSessionKey[] {mUserSessionKey});
        tearDownSession();
        try {
            mAuthenticationService.createUserSession(mUser.getUsername(), mUser.getUsername().toCharArray(), HttpTestUtil.getResetPassword().toCharArray(),
                    null, true, true, true);
            fail("Expecting UserDisabledLoginException");
        } catch (UserLoginException e) {
            assertTrue("error is disabled user error", (Object) e instanceof UserDisabledLoginException);
        }
        mUser = mUserService.getUserData(mUser.getUsername(), new UserSessionKey[] {mUserSessionKey});
    }

    /**
     * @throws Exception if anything goes wrong
     */
    public void testSetPasswordWithCurrentPassword() throws Exception {
        setCurrentUser("admin");
        String originalPassword = HttpTestUtil.getResetPassword();
        // Starting password set with the form that does not ask for the old one.
        mAuthenticationService.setPassword(mUser.getUsername(), originalPassword.toCharArray(), new UserSessionKey[0]);

        String newPassword = "Newp$$sw0rd";
        try {
            // The overload taking the old password must reject a wrong one with
            // InvalidPasswordException; any other exception escapes and errors the test.
            mAuthenticationService.setPassword(mUser.getUsername(), newPassword.toCharArray(), "bogusPasswword".toCharArray(), new UserSessionKey[0]);
            fail("setting password with a bogus old password didn't throw an exception.");
        } catch (InvalidPasswordException e) {
            // expect this exception
        }
        try {
            // With the correct old password the change must succeed; an InvalidPasswordException
            // here becomes a failure rather than an error.
            mAuthenticationService.setPassword(mUser.getUsername(), newPassword.toCharArray(), originalPassword.toCharArray(), new UserSessionKey[0]);
        } catch (InvalidPasswordException e) {
            fail("setting password with the correct original password threw an exception.");
        }
        // The new password must now verify for the user.
        assertTrue("User password was not set properly", mAuthenticationService.verifyUserPassword(mUser.getUsername().toCharArray(), newPassword.toCharArray(),
                new UserSessionKey[0]));
    }

    /**
     * @throws Exception if anything goes wrong
     */
    public void testPasswordValidation() throws Exception {
        TestSupportService testSupport = ServiceUtil.getTestSupportService();
        ConfigurationDO configData = SfConfiguration.getConfiguration();
        // Save the four policy values so the finally block restores them whatever the outcome.
        boolean origMixedCase = configData.getPasswordRequiresMixedCase();
        boolean origNumbers = configData.getPasswordRequiresNumber();
        boolean origNonAlphaNumeric = configData.getPasswordRequiresNonAlphaNum();
        int origMinLength = configData.getMinimumPasswordLength();

        String newPassword;

        setCurrentUser("admin");
        try {

            // Start with length as the only rule, minimum 8, so each later step enables one
            // character rule at a time.
            configData.setPasswordRequiresMixedCase(false);
            configData.setPasswordRequiresNonAlphaNum(false);
            configData.setPasswordRequiresNumber(false);
            configData.setMinimumPasswordLength(8);
            testSupport.setConfiguration(configData, null);

            // save an "original" password to later verify that it was/was not set properly.
            String originalPassword = "original";
            // "original" is exactly 8 characters, meeting the minimum just set.
            mAuthenticationService.setPassword(mUser.getUsername(), originalPassword.toCharArray(), new UserSessionKey[0]);

            // check minimum length (no other limits)
            newPassword = checkPasswordValidation(configData.getMinimumPasswordLength() - 1, originalPassword, false, false, false);
            // Length step: actualLength 7 yields "aaaaaaa", which must be rejected, then
            // "aaaaaaaa" is accepted. Each accepted password becomes the baseline the next step
            // checks after its rejection.
            originalPassword = newPassword;

            // check mixed case
            newPassword = checkPasswordValidation(configData.getMinimumPasswordLength(), originalPassword, true, false, false);
            // Mixed-case step: "aaaaaaaa" meets the length but must be rejected, then "aaaaaaaD"
            // is accepted.
            originalPassword = newPassword;

            // check numbers
            newPassword = checkPasswordValidation(configData.getMinimumPasswordLength(), originalPassword, false, true, false);
            // Number step: "aaaaaaaa" rejected, "aaaaaaa8" accepted.
            originalPassword = newPassword;

            // check non alpha-numeric characters
            newPassword = checkPasswordValidation(configData.getMinimumPasswordLength(), originalPassword, false, false, true);
            // Non-alphanumeric step: "aaaaaaaa" rejected, "aaaaaaa*" accepted.
            originalPassword = newPassword;

        } finally {
            // Restore the saved policy and push it back, even after a failed assertion.
            configData.setPasswordRequiresMixedCase(origMixedCase);
            configData.setPasswordRequiresNonAlphaNum(origNonAlphaNumeric);
            configData.setPasswordRequiresNumber(origNumbers);
            configData.setMinimumPasswordLength(origMinLength);
            testSupport.setConfiguration(configData, null);
        }
    }

    /**
     * tests to make sure that the right exceptions are thrown when various invalid user status are found during an authentication request.
     *
     * @throws Exception if anything goes wrong.
     */
    public void IGNORED_testExceptionThrownOnUserStatus() throws Exception {
        // Each row holds a user status, whether the EULA counts as accepted, and the exception
        // class a login must raise in that state.
        List statusExceptionList = new ArrayList();
        statusExceptionList.add(new Object[] { UserStatus.ACTIVE, Boolean.FALSE, UserEulaLoginException.class });
        statusExceptionList.add(new Object[] { UserStatus.PENDING, Boolean.FALSE, UserPendingLoginException.class });
        statusExceptionList.add(new Object[] { UserStatus.DISABLED, Boolean.FALSE, UserDisabledLoginException.class });
        statusExceptionList.add(new Object[] { UserStatus.REMOVED, Boolean.FALSE, ValidCredentialsUnknownUserException.class });

        ConfigurationDO configDO = SfConfiguration.getConfiguration();
        // Save the EULA flag, then require it, so an active user who has not accepted it is
        // refused.
        boolean origEula = configDO.getIsRequireEula();
        configDO.setIsRequireEula(true);
        SfConfiguration.setConfiguration(configDO);
        try {

        UserDO testUser = createTestUser("auth");
        setCurrentUser("admin");
        mAuthenticationService.setPassword(testUser.getUsername(), HttpTestUtil.getResetPassword().toCharArray(), new UserSessionKey[0]);

        for (Iterator iterator = statusExceptionList.iterator(); iterator.hasNext();) {
            Object[] objects = (Object[]) iterator.next();
            UserStatus userStatus = (UserStatus) objects[0];
            Boolean isEulaRead = (Boolean) objects[1];
            // A null class is kept as null; every row here supplies one.
            Class expectedException = (objects[2] == null) ? null : (Class) objects[2];

            // get test user and set status and eula read
            testUser = mUserService.getUserData(testUser.getUsername(), new UserSessionKey[] {mUserSessionKey});
            // Set EULA and status on a freshly loaded record, save it as admin, then drop the
            // session so the login runs as the test user.
            testUser.setIsEulaAccepted(isEulaRead);
            testUser.setStatus(userStatus);

            setCurrentUser("admin");
            getUserService().setUserData(testUser, new UserSessionKey[] {mUserSessionKey});
            tearDownSession();

            // try to login - what gets exception?
            try {
                mAuthenticationService.createUserSession(testUser.getUsername(), testUser.getUsername().toCharArray(), HttpTestUtil.getResetPassword()
                        .toCharArray(), null, false, false, false);
                fail("Expecting UserEulaLoginException");
            } catch (Exception e) {
                // Compares exact classes, so a subclass of the expected exception counts as wrong.
                assertTrue("This is not the expected exception : " + e.getMessage(), e.getClass().equals(expectedException));
            }
        }
        } finally {
            configDO.setIsRequireEula(origEula);
            SfConfiguration.setConfiguration(configDO);
        }
    }

    /**
     * Username case must matter only when case-insensitive login is on. With it off, both the
     * upper- and lower-cased names must fail, so the created username has to mix cases; the
     * unchanged name must pass in both modes. The original flag is restored in finally.
     */
    public void testUsernameNormalization() throws Exception {
        ConfigurationDO configData = SfConfiguration.getConfiguration();
        TestSupportService testSupport = ServiceUtil.getTestSupportService();
        boolean origAllowCaseInsensitiveLogin = configData.getAllowCaseInsensitiveLogin();

        // set a known password to authenticate with
        String newPassword = HttpTestUtil.getResetPassword();
        // Password is set before the config changes, so every check below uses the same
        // credentials.
        mAuthenticationService.setPassword(mUser.getUsername(), newPassword.toCharArray(), new UserSessionKey[0]);

        try {
            // First test with ALLOW_CASE_INSENSITIVE_LOGIN set to false
            configData.setAllowCaseInsensitiveLogin(false);
            testSupport.setConfiguration(configData, null);
            assertFalse("Username is not case-sensitive when ALLOW_CASE_INSENSITIVE_LOGIN is false", mAuthenticationService.verifyUserPassword(mUser
                    .getUsername().toUpperCase().toCharArray(), newPassword.toCharArray(), new UserSessionKey[0]));
            assertFalse("Username is not case-sensitive when ALLOW_CASE_INSENSITIVE_LOGIN is false", mAuthenticationService.verifyUserPassword(mUser
                    .getUsername().toLowerCase().toCharArray(), newPassword.toCharArray(), new UserSessionKey[0]));
            assertTrue("Basic authentication fails", mAuthenticationService.verifyUserPassword(mUser.getUsername().toCharArray(), newPassword
                    .toCharArray(), new UserSessionKey[0]));

            // Now with ALLOW_CASE_INSENSITIVE_LOGIN set to true
            configData.setAllowCaseInsensitiveLogin(true);
            testSupport.setConfiguration(configData, null);
            assertTrue("Username is case-sensitive even though ALLOW_CASE_INSENSITIVE_LOGIN is true", mAuthenticationService.verifyUserPassword(mUser
                    .getUsername().toUpperCase().toCharArray(), newPassword.toCharArray(), new UserSessionKey[0]));
            assertTrue("Username is case-sensitive even though ALLOW_CASE_INSENSITIVE_LOGIN is true", mAuthenticationService.verifyUserPassword(mUser
                    .getUsername().toLowerCase().toCharArray(), newPassword.toCharArray(), new UserSessionKey[0]));
            assertTrue("Basic authentication fails2", mAuthenticationService.verifyUserPassword(mUser.getUsername().toCharArray(), newPassword.toCharArray(),
                    new UserSessionKey[0]));

        } finally {
            configData.setAllowCaseInsensitiveLogin(origAllowCaseInsensitiveLogin);
            testSupport.setConfiguration(configData, null);
        }
    }

    /**
     * Enables only the given character rules, proves a bad password is refused and leaves the old
     * one working, then sets a valid password and proves the old one stops working. Returns the
     * accepted password for the caller's next step. Example: length 8, numbers only: "aaaaaaaa" is
     * refused, "aaaaaaa8" is accepted and returned.
     */
    private String checkPasswordValidation(int actualLength, String originalPassword, boolean checkMixedCase, boolean checkNumbers, boolean checkNonAlphaNumeric)
            throws Exception {
        TestSupportService testSupport = ServiceUtil.getTestSupportService();
        ConfigurationDO configData = SfConfiguration.getConfiguration();
        // All three flags are written on every call, so earlier rules are switched off; the
        // minimum length stays as already configured.
        configData.setPasswordRequiresMixedCase(checkMixedCase);
        configData.setPasswordRequiresNumber(checkNumbers);
        configData.setPasswordRequiresNonAlphaNum(checkNonAlphaNumeric);
        testSupport.setConfiguration(configData, null);
        // check value that is too small, bad value.
        String newPassword = getBasicPassword(actualLength, false, false, false);

        // The refused candidate has no digit, capital or symbol and actualLength characters, so it
        // breaks the length rule when actualLength is below the minimum, otherwise the one
        // character rule enabled.
        try {
            mAuthenticationService.setPassword(mUser.getUsername(), newPassword.toCharArray(), new UserSessionKey[0]);
            fail("Illegal password was successfully set: " + newPassword);
        } catch (InvalidPasswordException e) {
            // pass.
            validatePasswordChange(false, originalPassword);
        }

        // check good value.
        newPassword = getBasicPassword(configData.getMinimumPasswordLength(), checkNumbers, checkMixedCase, checkNonAlphaNumeric);
        // Valid candidate: minimum length with exactly the markers the enabled rules need.
        mAuthenticationService.setPassword(mUser.getUsername(), newPassword.toCharArray(), new UserSessionKey[0]);
        validatePasswordChange(true, originalPassword);
        return newPassword;
    }

    /**
     * Generates a simple password containing all of the specified indicators.
     *
     * @param length number of characters. Must be at least 4
     * @param numbers whether to include a numeric digit.
     * @param mixedCase whether to include an upper-case character besides the lower-case ones.
     * @param nonAlpha whether to include a non-alphanumeric character.
     * @return the password
     */
    private String getBasicPassword(int length, boolean numbers, boolean mixedCase, boolean nonAlpha) {
        // At least 4 characters leaves room for up to three markers plus one 'a'.
        assertTrue("test password must be at least 4 digits.", length >= 4);
        // Each requested marker takes one slot from the run of 'a's so the total stays at length;
        // length 8 with numbers and nonAlpha gives 6 a's, then "8" and "*": "aaaaaa8*".
        if (numbers) {
            length--;
        }
        if (mixedCase) {
            length--;
        }
        if (nonAlpha) {
            length--;
        }
        String password = "";
        for (int i = 0; i < length; i++) {
            password += "a";
        }
        // Markers are appended after the a's in a fixed order: digit, capital, symbol.
        if (numbers) {
            password += "8";
        }
        if (mixedCase) {
            password += "D";
        }
        if (nonAlpha) {
            password += "*";
        }
        return password;
    }

    /**
     * Verifies that a new password was/was not set properly by checking whether the original password still authenticates the user.
     *
     * @param expectChange - do we expect the password to have been changed?
     * @param originalPassword old password in plain text.
     */
    private void validatePasswordChange(boolean expectChange, String originalPassword) throws Exception {
        // Reload the user by key, then check the old password: it verifies only if nothing
        // changed, so the result must equal the opposite of expectChange.
        mUser = mUserService.getUserData(mUser.key(), new UserSessionKey[0]);
        assertEquals("User password was changed when it should not have been.", !expectChange, mAuthenticationService.verifyUserPassword(mUser.getUsername()
                .toCharArray(), originalPassword.toCharArray(), new UserSessionKey[0]));
    }
}
