/*
 * Checks that creating or reactivating users is refused with UserLimitExceededException once the
 * access control service is in its reached-user-limit debug mode. setUp makes the admin the
 * current user and loads the initial password used for every new account. tearDown switches back
 * to the admin and turns the debug mode off, so one test's forced limit does not reach the next
 * test. Admin creation, self-registration with approval off and registration requests with
 * approval on are each tried. The last two run as the "nobody" user after the approval setting is
 * stored through the test support service.
 */
package com.jalvinex.sf.server.services.user;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.UserLimitExceededException;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Limited licensing user service tests.
 */
public class UserServiceLimitedIT extends SfServerCactusTestCase {

    private AuthenticationService mAuthService;
    private UserService mUserService;
    /**
     * Initial password given to every user these tests create.
     */
    private char[] mPassword;
    /**
     * Admin account loaded in setUp and restored as current user in tearDown.
     */
    private UserDO mAdminUser;

    /**
     * Constructor.
     *
     * @param aName String message
     */
    public UserServiceLimitedIT(final String aName) {
        super(aName);
    }

    /**
     * Get a username that isn't in use, built from the prefix and the last
     * eight digits of the current time.
     */
    private String getAvailableUsername(final String aPrefix) {
        String username;
        do {
            // The name keeps only the last eight digits of the epoch milliseconds; for a 13-digit
            // value, substring(5) keeps digits 6 to 13. If that name is taken, the loop asks again
            // and spins until the clock gives a new suffix.
            String time = String.valueOf(System.currentTimeMillis());
            username = aPrefix + time.substring(time.length()-8);
           
        }
        while (!mUserService.usernameAvailable(username, new UserSessionKey[]{}));
        return username;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mUserService = ServiceUtil.getUserService();
        mAuthService = ServiceUtil.getAuthenticationService();
        // Fetched once so that tearDown can make the admin current again after a test has switched
        // to nobody.
        mAdminUser = mUserService.getUserData("admin", new UserSessionKey[]{});

        SfConfiguration.getConfiguration();
        mPassword = HttpTestUtil.getInitialPassword().toCharArray();

        mAuthService.setCurrentUser(mAdminUser);
        
    }

    @Override
    protected void tearDown() throws Exception {
        mAuthService.setCurrentUser(mAdminUser);
        mAuthService.setCurrentUser(mAdminUser);
        AccessControlService accessService = ServiceUtil.getAccessControlService();
        // Turning the debug mode off keeps a forced limit from making user creation fail in later
        // tests.
        accessService.setReachedUserLimitDebugMode(false, new UserSessionKey[]{});
        tearDownSession();
        super.tearDown();
    }

    /**
     * Tests createUser.
     * 
     * @throws Exception if this unit test fails.
     */
    public void testAdminCreateUserExceedLimit() throws Exception {
        // Admin creating new user with exceed user limit
        mAuthService.setCurrentUser(mAdminUser);
        
        // This first creation runs before the debug mode is switched on, so it is expected to
        // succeed as a normal admin creation.
        String username = getAvailableUsername("cre8");
        mUserService.createUser(
                username,
                "test@mail.example",
                "Test User, test",
                null,
                Locale.getDefault(),
                TimeZone.getDefault(),
                UserStatus.ACTIVE,
                Arrays.asList(LicenseType.ALM),false, true, mPassword,
                new UserSessionKey[]{});
        
        AccessControlService accessService = ServiceUtil.getAccessControlService();
        // From here the next createUser must throw UserLimitExceededException; reaching the fail
        // call means the limit was not applied.
        accessService.setReachedUserLimitDebugMode(true, new UserSessionKey[]{});

        // The first name is now taken, so the loop yields a different name even within the same
        // millisecond.
        String lastUsername = getAvailableUsername("cre8");
        // The expected exception is caught and ignored, while any other exception fails the test.
        try {
            mUserService.createUser(
                    lastUsername,
                    "test@mail.example",
                    "Test User, test",
                    null,
                    Locale.getDefault(),
                    TimeZone.getDefault(),
                    UserStatus.DISABLED,
                    Arrays.asList(LicenseType.ALM),
                    false, true, mPassword,
                    new UserSessionKey[] {}
            );
            fail ("Created more users than the maximum allowed limit");
        } catch (UserLimitExceededException expected) {
		}          
    }

    public void testCreateUserSelfExceedLimit() throws Exception {
        // User trying to register with exceed user limit

        ConfigurationDO configurationDO = SfConfiguration.getConfiguration();
        // Approval is turned off so that a createUser call from nobody registers the account
        // directly instead of filing a request.
        configurationDO.setApproveNewUserAccounts(false);
        TestSupportService testSupportService = ServiceUtil.getTestSupportService();
        testSupportService.setConfiguration(configurationDO, null);

        // Acting as nobody instead of admin makes this call a self-registration.
        UserDO nobodyUser = mUserService.getUserData("nobody", new UserSessionKey[]{});
        mAuthService.setCurrentUser(nobodyUser);
        AccessControlService accessService = ServiceUtil.getAccessControlService();
        accessService.setReachedUserLimitDebugMode(true, new UserSessionKey[]{});
        // The debug mode is already on, so this very first self-registration is expected to be
        // refused.
        String username = getAvailableUsername("cre8");
        try {
            mUserService.createUser(
                    username,
                    "test@mail.example",
                    "Test User, test",
                    null,
                    Locale.getDefault(),
                    TimeZone.getDefault(),
                    UserStatus.ACTIVE,
                    Arrays.asList(LicenseType.ALM),
                    false, true, mPassword,
                    new UserSessionKey[] {}
            );
            fail ("Created more self users than the maximum allowed limit");
        } catch (UserLimitExceededException expected) {
		}         
    }

    public void testCreateUserRequestExceedLimit() throws Exception {
        // User trying to register with exceed user limit

        ConfigurationDO configurationDO = SfConfiguration.getConfiguration();
        // With approval on, the first request from nobody runs before the debug mode and is
        // expected to succeed; only the second is expected to be refused.
        configurationDO.setApproveNewUserAccounts(true);
        TestSupportService testSupportService = ServiceUtil.getTestSupportService();
        testSupportService.setConfiguration(configurationDO, null);

        UserDO nobodyUser = mUserService.getUserData("nobody", new UserSessionKey[]{});
        mAuthService.setCurrentUser(nobodyUser);
        String username = getAvailableUsername("cre8");

        mUserService.createUser(
                username,
                "test@mail.example",
                "Test User, test",
                null,
                Locale.getDefault(),
                TimeZone.getDefault(),
                UserStatus.ACTIVE,
                Arrays.asList(LicenseType.ALM),
                false, true, mPassword,
                new UserSessionKey[] {}
        );

        AccessControlService accessService = ServiceUtil.getAccessControlService();
        // Only this second registration request runs with the limit forced.
        accessService.setReachedUserLimitDebugMode(true, new UserSessionKey[]{});
        mAuthService.setCurrentUser(nobodyUser);
        username = getAvailableUsername("cre8");        
        try {
            mUserService.createUser(
                    username,
                    "test@mail.example",
                    "Test User, test",
                    null,
                    Locale.getDefault(),
                    TimeZone.getDefault(),
                    UserStatus.ACTIVE,
                    Arrays.asList(LicenseType.ALM),
                    false, true, mPassword,
                    new UserSessionKey[] {}
            );
            fail ("Created more user requests than the maximum allowed limit");
        } catch (UserLimitExceededException expected) {
		}
    }

    /**
     * Toggles a test user between REMOVED and ACTIVE once under normal limits, then expects the
     * final reactivation to be refused once the debug mode is on.
     */
    public void IGNORED_testActivateDeletedUser() throws Exception {
        // Create new test user
        setCurrentUser("admin");

        final UserDO testUser = createTestUser("disa");
        // delete the user
        testUser.setStatus(UserStatus.REMOVED);
        // Each status change is followed by a fresh getUserData, so the next setUserData always
        // works on the latest stored copy of the user.
        getUserService().setUserData(testUser, new UserSessionKey[]{mUserSessionKey});
         // get currency
        UserDO updatedUserDO = getUserService().getUserData(testUser.getUsername(), new UserSessionKey[]{mUserSessionKey});
        updatedUserDO.setStatus(UserStatus.ACTIVE);
        getUserService().setUserData(updatedUserDO, new UserSessionKey[]{mUserSessionKey});
         // get currency
        updatedUserDO = getUserService().getUserData(updatedUserDO.getUsername(), new UserSessionKey[]{mUserSessionKey});
        updatedUserDO.setStatus(UserStatus.REMOVED);
        getUserService().setUserData(updatedUserDO, new UserSessionKey[]{mUserSessionKey});
        // get currency
        updatedUserDO = getUserService().getUserData(updatedUserDO.getUsername(), new UserSessionKey[]{mUserSessionKey});
        AccessControlService accessService = ServiceUtil.getAccessControlService();
        accessService.setReachedUserLimitDebugMode(true, new UserSessionKey[]{});
        try {
            updatedUserDO.setStatus(UserStatus.ACTIVE);
            // Only reactivation is checked here: the user is already REMOVED, and turning it
            // ACTIVE must throw UserLimitExceededException.
            getUserService().setUserData(updatedUserDO, new UserSessionKey[]{mUserSessionKey});
            fail("Should not be able to activate user once reached user limit");
        } catch (UserLimitExceededException expected) {
        } finally {
            // The finally block turns the debug mode off even when the assertion fails, before
            // tearDown does the same.
            accessService.setReachedUserLimitDebugMode(false, new UserSessionKey[]{});
        }
    }
}
