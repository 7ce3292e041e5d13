package com.jalvinex.sf.server.services.user;

import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.user.ActivationCodeExpiredException;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Arrays;
import java.util.Random;
import java.util.TimeZone;

/**
 * Test cases for forgot password service.
 */
public class ForgotPasswordServiceTest extends SfServerCactusTestCase {
    private UserService mUserService;

    /**
     * Constructor.
     *
     * @param aName Name of test.
     */
    public ForgotPasswordServiceTest(final String aName) {
        super(aName);
    }

    /**
     * Get a username that isn't in use.
     *
     * @param aPrefix username prefix
     *
     * @return username guarenteed to not be in use
     */
    private String getAvailableUsername(final String aPrefix) {
        // Picks a random suffix from 0 to 9999 and retries until the server reports the name free;
        // for example the prefix "cfp1" yields names from "cfp10" to "cfp19999".
        Random random = new Random();
        String username;
        do {
            int num = random.nextInt(10000);
            username = aPrefix + Integer.toString(num);
        } while (!mUserService.usernameAvailable(username, new UserSessionKey[]{}));
        return (username);
    }

    /**
     * Performs test setup.
     *
     * @throws Exception if an error occurred during setup.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mUserService = ServiceUtil.getUserService();
    }

    /**
     * Releases any test fixtures.
     *
     * @throws Exception if an error occurred during destructions
     */
    @Override
    protected void tearDown() throws Exception {
        // Ends the test session before the superclass tear-down runs.
        tearDownSession();
        super.tearDown();
    }

    /**
     * Test forgot password: <br>
     * 0. Approve user account set to false. <br>
     * 1. Create a user with temp password <br>
     * 2. Request forgot password, user shall get the new activation code <br>
     * 3. User reset password, new activation code has to be blanked <br>
     * 4. Request forgot password, change the activation timeout to a very short <br>
     * value. After timeout, get activation code and make sure it thrown <br>
     * ActivationCodeExpiredException exception
     *
     * @throws Exception if unexpected error occurs
     */
    public void testForgotPassword() throws Exception {
        String username = getAvailableUsername("cfp1");

        // Change the config so user does not have to be approved
        ConfigurationDO configDO = SfConfiguration.getConfiguration();
        // With approval turned off, the created user is usable at once; the change takes effect
        // only when written back on the next line.
        configDO.setApproveNewUserAccounts(false);
        SfConfiguration.setConfiguration(configDO);

        String fullName = "Test FP1 User forgot";

        String email = "test.fp1@test.com";
        // Create a normal user
        mUserService.createUser(username, email, fullName, null, null, TimeZone.getDefault(), UserStatus.ACTIVE,
                Arrays.asList(LicenseType.ALM), false, false, HttpTestUtil.getInitialPassword().toCharArray(),
                new UserSessionKey[]{});

        // Get the user back and validate that everything was set
        UserDO userDO = mUserService.getUserData(username, new UserSessionKey[]{});
        assertEquals(username, userDO.getUsername());
        assertEquals(email, userDO.getEmail());
        assertEquals(fullName, userDO.getFullName());
        assertEquals(false, userDO.getIsSuperUser());
        assertEquals(false, userDO.getIsRestrictedUser());
        assertEquals(UserStatus.ACTIVE, userDO.getStatus());
        assertEquals(false, userDO.getIsEulaAccepted());
        // No locale was given, so the system default locale should be used
        assertEquals(configDO.getSystemDefaultLocale(), userDO.getLocale());

        // Reset the email list
        clearMessageList();

        // Request the forgot password
        mUserService.forgotPassword(username, new UserSessionKey[]{});

        // Check to see that there is only a single email sent to this user
        assertEquals("No forgot password request email send.", 1,
                getMessageCountWithSubject("TeamForge change password request"));

        // Get activation code
        String activationCode = mUserService.getActivationCode(username, new UserSessionKey[]{});
        // A forgot-password request must leave a non-empty activation code on the user.
        assertTrue("No activation code set when user request reset password", !StringUtil.isEmpty(activationCode));

        // User reset his password
        mUserService.setPassword(username, username.toCharArray());

        // Get activation code, it has to be empty
        activationCode = mUserService.getActivationCode(username, new UserSessionKey[]{});
        // Setting the password must clear the activation code that the request issued.
        assertTrue("Activation code should be blanked after user reset it's password", StringUtil.isEmpty(
                activationCode));

        // Now set the some value to ActivationCodeTimeout and test
        // for ActivationCodeExpiredException exception
        String oldActivationCodeTimeout = configDO.getActivationCodeTimeout();

        try {
            // The timeout is read in hours, going by the sleep below: 0.001 hours is about 3600
            // ms.
            float newActivationCodeTimeout = 0.001f;
            configDO.setActivationCodeTimeout(Float.toString(newActivationCodeTimeout));
            SfConfiguration.setConfiguration(configDO);

            // Request the forgot password
            mUserService.forgotPassword(username, new UserSessionKey[]{});

            // Get activation code
            activationCode = mUserService.getActivationCode(username, new UserSessionKey[]{});
            assertTrue("No activation code set when user request reset password", !StringUtil.isEmpty(activationCode));

            // Wait for code to timeout
            Thread.sleep((long) (newActivationCodeTimeout * 60F * 60F * 1000F) + 1);

            // Get activation code, it will thrown ActivationCodeExpiredException
            activationCode = mUserService.getActivationCode(username, new UserSessionKey[]{});
            // This runs only if no exception was thrown. fail throws an Error, which the catch
            // below does not intercept, so the test fails.
            fail("The acitvation code should be timeout");
        } catch (Exception e) {
            // ok
            assertTrue(e instanceof ActivationCodeExpiredException);
        } finally {
            // Reset
            configDO.setActivationCodeTimeout(oldActivationCodeTimeout);
            // The finally block restores the original timeout even when an assertion fails, so
            // later tests see the old value.
            SfConfiguration.setConfiguration(configDO);
        }
    }

}
