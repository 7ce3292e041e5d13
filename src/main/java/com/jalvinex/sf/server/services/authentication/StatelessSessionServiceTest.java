/*
 * Creates users through the user service with a session-key array holding one UserTokenKey built
 * from a username, in place of a logged-in session, and checks what gets stored. setUp fetches the
 * user service and creates a super user whose name later serves as a valid token. Each test calls
 * initializeValues first to clear messages, pick a free username and turn off approval of new
 * accounts. It then goes through createUser and, on success, reads the user back with
 * assertValues.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.InvalidLicenseException;
import com.galroto.ctf.common.exceptions.InvalidOrganizationNameException;
import com.galroto.ctf.common.exceptions.InvalidPasswordException;
import com.galroto.ctf.common.exceptions.InvalidUserEmailException;
import com.galroto.ctf.common.exceptions.InvalidUserFullNameException;
import com.galroto.ctf.common.exceptions.InvalidUserHostEmailException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.MessagingException;
import com.galroto.ctf.common.exceptions.NameAlreadyExistsException;
import com.galroto.ctf.common.exceptions.UserLimitExceededException;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.user.UserAccountRequestInfo;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserTokenKey;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class StatelessSessionServiceTest extends SfServerCactusTestCase {

    /**
     * Looked up in setUp; used to find free usernames and to read created users back.
     */
    private UserService mUserService;
    /**
     * Super user created in setUp; its username is the token name in
     * testCreateUserWithValidUserToken.
     */
    private UserDO mAdminUser;

    public StatelessSessionServiceTest(String testName) {
        super(testName);
    }

    protected void setUp() throws Exception {

        super.setUp();
        mUserService = ServiceUtil.getUserService();

        this.mAdminUser = createTestSuperUser("usr");
    }

    /**
     * Returns the prefix plus a random number from 0 to 9999, retrying until the service reports
     * the name as free and it is at least 6 characters long.
     */
    private String getAvailableUsername(String prefix) {
        // Prefixes longer than 4 characters throw SfSystemException. With a 4-character prefix the
        // name has 5 to 8 characters: "cre8" + "7" = "cre87" (5, rejected) and "cre8" + "42" =
        // "cre842" (6, kept if free).
        if (prefix.length() > 4) {
            throw new SfSystemException();
        }

        Random random = new Random();
        String username;

        // The loop has no retry cap, so it runs until a free name of valid length turns up.
        do {
            int num = random.nextInt(10000);
            username = prefix + Integer.toString(num);
        } while (mUserService.usernameAvailable(username, new UserSessionKey[] {}) != true
                || username.length() < 6);

        return username;
    }


    /**
     * Passes an empty token name; the test passes only if createUser throws
     * IllegalArgumentException, and any normal return reaches fail.
     */
    public void testCreateUserWithInValidUserToken() throws Exception {
        String username = initializeValues();
        try {
            createUser(username, "test@mail.example", "Test User tcgud",
                    null, null, TimeZone.getDefault(), UserStatus.PENDING,
                    LicenseType.ALM, false, true, username.toCharArray(), "");
            fail("Validation should fail as username is empty. Cannot create usertoken with empty username");
        }
        catch(IllegalArgumentException e){
        }
    }


    /**
     * Reads the user with an empty session-key array and checks every stored field against the
     * fixed values both tests pass to createUser, including that the EULA is not yet accepted.
     */
    private void assertValues(String username) throws InvalidUsernameException {
        UserDO userDO = mUserService.getUserData(username, new UserSessionKey[] {});
        assertEquals(username, userDO.getUsername());
        assertEquals("test@mail.example", userDO.getEmail());
        assertEquals("Test User tcgud", userDO.getFullName());
        assertEquals(false, userDO.getIsSuperUser());
        assertEquals(true, userDO.getIsRestrictedUser());
        assertEquals(UserStatus.PENDING, userDO.getStatus());
        assertEquals(false, userDO.getIsEulaAccepted());
    }

    /**
     * Must run before createUser in each test: messages are cleared, a "cre8" username is chosen,
     * and the configuration is read, set to not require approval of new accounts, and written
     * back.
     */
    private String initializeValues() {
        clearMessageList();
        String username = getAvailableUsername("cre8");
        ConfigurationDO configDO = SfConfiguration.getConfiguration();
        configDO.setApproveNewUserAccounts(false);
        SfConfiguration.setConfiguration(configDO);
        return username;

    }

    public void testCreateUserWithValidUserToken() throws Exception {
        String username = initializeValues();
        createUser(username, "test@mail.example", "Test User tcgud",
                null, null, TimeZone.getDefault(), UserStatus.PENDING,
                LicenseType.ALM, false, true, username.toCharArray(), this.mAdminUser.getUsername());
        assertValues(username);


        // Two keys built from the same username must compare equal, so a token key depends only on
        // the name and not on when it was made.
        UserTokenKey userTokenKey1 = UserTokenKey.getUserTokenKey(
                this.mAdminUser.getUsername());

        UserTokenKey userTokenKey2 = UserTokenKey.getUserTokenKey(
                this.mAdminUser.getUsername());

        assertEquals(userTokenKey1, userTokenKey2);

        // A second user with a fresh "cre9" name is created using the first new user's name as the
        // token; the assertValues that follows re-checks the first user.
        createUser(getAvailableUsername("cre9"), "test@mail.example",
                "Test User ", null, null, TimeZone.getDefault(), UserStatus.PENDING,
                LicenseType.ALM, false, true, username.toCharArray(), username);
        assertValues(username);

    }

    /**
     * Wraps the single licence type in a one-element list and sends one UserTokenKey built from
     * usernameToken as the only session key; the account password comes from
     * HttpTestUtil.getInitialPassword().
     */
    private UserAccountRequestInfo createUser(String username,
                                              String email,
                                              String fullName,
                                              String companyName,
                                              Locale locale,
                                              TimeZone timeZone,
                                              UserStatus status,
                                              LicenseType licenseType,
                                              boolean isSuperUser,
                                              boolean isRestrictedUser,
                                              char[] password,
                                              String usernameToken)
            throws InvalidUsernameException,
            NameAlreadyExistsException,
            MessagingException,
            InvalidPasswordException,
            UserLimitExceededException,
            InvalidUserEmailException,
            InvalidUserHostEmailException,
            InvalidUserFullNameException,
            InvalidOrganizationNameException,
            InvalidSessionKeyException,
            RemoteException,
            InvalidLicenseException {
        return getUserService().createUser(username, email, fullName, companyName, locale,
                timeZone, status,
                Arrays.asList(new LicenseType[]{licenseType}),
                isSuperUser, isRestrictedUser,
                HttpTestUtil.getInitialPassword().toCharArray(), new UserSessionKey[]{
                        UserTokenKey.getUserTokenKey(usernameToken)});
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }
}
