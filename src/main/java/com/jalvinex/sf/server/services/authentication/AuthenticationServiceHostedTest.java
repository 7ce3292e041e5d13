/*
 * Checks that in hosted mode a login is refused until the user has accepted the EULA, and then
 * succeeds. setUp fetches the user and authentication services and fails at once unless the
 * configuration reports hosted mode. The test creates a user and sets a known password. It tries
 * to open a session and expects a UserEulaLoginException, then marks the EULA accepted and repeats
 * the same call, which must now yield a valid session. It then clears the session context and
 * deletes that session.
 */
package com.jalvinex.sf.server.services.authentication;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Test case for authentication service in hosted mode only
 */
public class AuthenticationServiceHostedTest extends SfServerCactusTestCase {
  //~ Instance fields ------------------------------------------------------------------------------------------------

  private AuthenticationService mAuthenticationService;
  private UserService mUserService;

  //~ Constructors ---------------------------------------------------------------------------------------------------

  /**
   * Creates a new AuthenticationServiceHostedTest object
   *
   * @param name test name
   */
  public AuthenticationServiceHostedTest(String name) {
    super(name);
  }

  //~ Methods --------------------------------------------------------------------------------------------------------

  /**
   * Standard cactus setup method
   *
   * @throws Exception
   */
  protected void setUp() throws Exception {
    super.setUp();
    mUserService = ServiceUtil.getUserService();
    mAuthenticationService = ServiceUtil.getAuthenticationService();
    ConfigurationDO configuration = SfConfiguration.getConfiguration();
    // Because this assertion sits in setUp, every test in the class fails outside hosted mode.
    assertTrue("hosted mode must be enabled for this test", configuration.getIsHostedMode());
  }

  /**
   * Test EULA requirements
   *
   * @throws Exception
   */
  public void testEulaCheck() throws Exception {
    UserDO eulaUser = createTestUser("auth");
    // A known password is set so that both session attempts below pass the same credentials and
    // differ only in EULA state.
    mAuthenticationService.setPassword(eulaUser.getUsername(), HttpTestUtil.getInitialPassword().toCharArray());

    try {
      mAuthenticationService.createUserSession(
        eulaUser.getUsername(),
        eulaUser.getUsername().toCharArray(),
        HttpTestUtil.getInitialPassword().toCharArray(),
        null,
        false,
        false,
        false);
      // fail() is reached only if the session is created despite the EULA not being accepted.
      fail("Expecting UserEulaLoginException");
    } catch (UserEulaLoginException ignored) {
    }

    // Only the EULA flag changes between the two attempts, so their differing outcomes are tied to
    // it.
    mUserService.setIsEulaAccepted(eulaUser.getUsername(), true);
    UserSessionKey userSessionKey = mAuthenticationService.createUserSession(
      eulaUser.getUsername(),
      eulaUser.getUsername().toCharArray(),
      HttpTestUtil.getInitialPassword().toCharArray(),
      null,
      false,
      false,
      false);
    assertTrue("Session should be valid", mAuthenticationService.isValidUserSession(userSessionKey));
    // The session context is cleared, and the session itself is then deleted, so the test leaves
    // no open session behind.
    mAuthenticationService.clearSessionContext();

    // deleting the user session just created
    mAuthenticationService.deleteUserSession(userSessionKey);
   }
}
