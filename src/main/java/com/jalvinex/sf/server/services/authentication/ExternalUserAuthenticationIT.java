/*
 * Checks password verification against external user authentication, and only when the
 * configuration has it switched on. Otherwise setUp, tearDown and every test return at once and
 * the class passes with no checks. When it is on, setUp acts as admin, turns off approval of new
 * accounts, creates testuser1 with its username as its password, and makes it the current user;
 * tearDown marks that user REMOVED as admin. The tests confirm that credentials are checked
 * externally, that an unknown local user with valid credentials is reported, and that a successful
 * check writes the accepted password back to the stored value.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.PasswordUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import junit.framework.AssertionFailedError;

public class ExternalUserAuthenticationIT extends SfServerCactusTestCase {
    private UserService mUserService;

    private AuthenticationService mAuthenticationService;

    /**
     * Each test user's password is its own username, both when created and when verified.
     */
    private static final String TEST_USERNAME_1 = "testuser1";

    private static final String TEST_USERNAME_2 = "testuser2";

    /**
     * testuser3 is never created here; it is only passed to verifyUserPassword.
     */
    private static final String TEST_USERNAME_3 = "testuser3";

    private static final Logger smLogger = Logger.getLogger(ExternalUserAuthenticationIT.class);

    /**
     * Read from configuration in setUp; false makes every test and tearDown return early.
     */
    private boolean mIsEnabled = false;

    /**
     * Holds testuser1 after setUp, but testMissingAuthenticatedUser overwrites it with testuser2;
     * tearDown looks users up by name, so what it removes is unaffected.
     */
    private UserDO mTestUser1;

    public ExternalUserAuthenticationIT(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
        mIsEnabled = SfConfiguration.getConfiguration().getIsUsingExternalUserAuthentication();
        if (!mIsEnabled) {
            smLogger.debug("Skipping external authentication test since external authentication is disabled.");
            return;
        }

        mUserService = ServiceUtil.getUserService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        // Admin becomes the current user for the configuration change and account creation below.
        mAuthenticationService.setCurrentUser(mUserService.getUserData("admin", new UserSessionKey[0]));
        ConfigurationDO configDO = SfConfiguration.getConfiguration();
        configDO.setApproveNewUserAccounts(false);
        SfConfiguration.setConfiguration(configDO);

        // Created active with its username as its password, matching what the external check is
        // given.
        mTestUser1 = mUserService.createUser(TEST_USERNAME_1, "test@mail.example", "Test User 1",
            "Example Org", Locale.ENGLISH, TimeZone.getDefault(), UserStatus.ACTIVE,
            Arrays.asList(new LicenseType[] {LicenseType.ALM}), true, false,
            TEST_USERNAME_1.toCharArray(), new UserSessionKey[0]).getUserDO();

        // Later calls run as testuser1.
        mAuthenticationService.setCurrentUser(mTestUser1);
    }

    protected void tearDown() throws Exception {
        // Base teardown runs before the early return, so it happens whether or not external
        // authentication is on.
        super.tearDown();
        if (!mIsEnabled) {
            return;
        }
        UserDO adminUser = mUserService.getUserData("admin", new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(adminUser);
        UserDO userData = mUserService.getUserData(TEST_USERNAME_1, new UserSessionKey[0]);
        // The user is marked REMOVED rather than deleted, with admin as current user.
        userData.setStatus(UserStatus.REMOVED);
        mUserService.setUserData(userData, new UserSessionKey[0]);
    }

    public void testExternalPasswordCheck() throws Exception {
        if (!mIsEnabled) {
            return;
        }
        // The password is accepted through the external check for a user that exists locally.
        assertTrue("Unable to verify password for testuser1", mAuthenticationService
            .verifyUserPassword(TEST_USERNAME_1.toCharArray(), TEST_USERNAME_1.toCharArray(), new UserSessionKey[0]));
    }

    public void testExternalPasswordCheckFallthrough() throws Exception {
        if (!mIsEnabled) {
            return;
        }
        // testuser3 has no local account made by this class, yet its credentials must still
        // verify.
        assertTrue("Unable to verify password for testuser3", mAuthenticationService
            .verifyUserPassword(TEST_USERNAME_3.toCharArray(), TEST_USERNAME_3.toCharArray(), new UserSessionKey[0]));
    }

    public void testMissingAuthenticatedUser() throws Exception {
        if (!mIsEnabled) {
            return;
        }

        try {
            // testuser2 does not exist locally yet, so valid credentials must raise
            // ValidCredentialsUnknownUserException; if a session is created instead,
            // AssertionFailedError is thrown directly.
            mAuthenticationService.createUserSession(getRandomSfName("test"),
                TEST_USERNAME_2.toCharArray(), TEST_USERNAME_2.toCharArray(), null, true, true, true);
            throw new AssertionFailedError(
                "The second test user should not exist on the system at this point.");
        } catch (ValidCredentialsUnknownUserException e) {
            ConfigurationDO configDO = SfConfiguration.getConfiguration();
            // Approval is turned off again before testuser2 is created.
            configDO.setApproveNewUserAccounts(false);
            SfConfiguration.setConfiguration(configDO);

            mTestUser1 = mUserService.createUser(TEST_USERNAME_2, "test@mail.example",
                "Test User 2", "Example Org", Locale.ENGLISH, TimeZone.getDefault(), UserStatus.ACTIVE,
                Arrays.asList(new LicenseType[] {LicenseType.ALM}), true, false,
                TEST_USERNAME_2.toCharArray(), new UserSessionKey[0]).getUserDO();

            try {
                // Now that testuser2 exists, the same login must succeed; finally marks it REMOVED
                // even if this throws.
                mAuthenticationService.createUserSession(getRandomSfName("test"),
                    TEST_USERNAME_2.toCharArray(), TEST_USERNAME_2.toCharArray(), null, true, true,
                    true);
            } finally {
                UserDO userData = mUserService.getUserData(TEST_USERNAME_2, new UserSessionKey[0]);
                userData.setStatus(UserStatus.REMOVED);
                mUserService.setUserData(userData, new UserSessionKey[0]);
            }
        }
    }

    public void testExternalPasswordSynchronization() throws Exception {
        if (!mIsEnabled) {
            return;
        }

        // Make sure the password works.
        assertTrue("Unable to verify password for testuser1", mAuthenticationService
            .verifyUserPassword(TEST_USERNAME_1.toCharArray(), TEST_USERNAME_1.toCharArray(), new UserSessionKey[0]));

        // Remember the stored password
        String originalEncryptedPassword = mUserService.getPassword(TEST_USERNAME_1);

        // Intentionally set the password to a different password
        mAuthenticationService.setPassword(TEST_USERNAME_1, "something_different".toCharArray(), new UserSessionKey[0]);

        // Setting a different password locally must change the stored value.
        String modifiedEncryptedPassword = mUserService.getPassword(TEST_USERNAME_1);
        assertNotEquals("Password changed", originalEncryptedPassword, modifiedEncryptedPassword);

        // Verify the password and make sure it synchronized properly
        assertTrue("Unable to verify password for testuser1", mAuthenticationService
            .verifyUserPassword(TEST_USERNAME_1.toCharArray(), TEST_USERNAME_1.toCharArray(), new UserSessionKey[0]));

        // The earlier verify used the username password. The stored value now matches that
        // password again, so the successful external check must have written it back.
        String synchronizedEncryptedPassword = mUserService.getPassword(TEST_USERNAME_1);
        assertTrue("Failed to synchronize password!", PasswordUtil.passwordMatches(TEST_USERNAME_1
            .toCharArray(), synchronizedEncryptedPassword));
    }
}
