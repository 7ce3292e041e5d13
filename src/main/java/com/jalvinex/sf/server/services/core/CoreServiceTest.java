package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.SiteModeUnsetException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.InvalidSiteModeException;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TransactionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ejb.EJBException;
import javax.mail.internet.MimeMessage;

/**
 * Tests the core service inside the container: license expiration emails, site mode rules, the
 * per-thread transaction context and log level settings. Most calls pass an empty session key
 * array and act as whichever user was last set as current.
 */
public class CoreServiceTest extends SfServerCactusTestCase {

    //
    // Class data
    //

    private AuthenticationService mAuthService;

    private CoreService mCoreService;

    private AccessControlService mAccessControlService;

    private UserService mUserService;

    private RBACService mRbacService;

    /**
     * Creates the test case.
     *
     * @param name the name of the test case
     */
    public CoreServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mAuthService = ServiceUtil.getAuthenticationService();
        mAccessControlService = ServiceUtil.getAccessControlService();
        mUserService = ServiceUtil.getUserService();
        mRbacService = ServiceUtil.getRBACService();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test for sending license expiration notification emails.
     */
    public void testLicenseExpirationEmail() throws Exception {
        // Make sure we have at least two site admin.  We might have two already if the login
        // user is site admin.
        UserDO deletedSiteAdmin = createTestSuperUser("del");
        // A removed site admin must exist so that the count at the end shows that mail goes only
        // to active admins, not to every admin.
        deletedSiteAdmin.setStatus(UserStatus.REMOVED);
        setCurrentUser("admin");
        // The status change is saved as "admin", so the removed user is not the one making the
        // change.
        getUserService().setUserData(deletedSiteAdmin, new UserSessionKey[] { mUserSessionKey });

        // Mail is expected for 60, 30 and 1 days only when the license has an expiration date.
        boolean hasExpirationDate = (mAccessControlService.getExpirationDate(new UserSessionKey[0]) != null);
        // Always send for 60, 30, and 1 day, 61 days is too far, and zero is ignored
        verifyExpirationEmail(60, hasExpirationDate);
        verifyExpirationEmail(30, hasExpirationDate);
        verifyExpirationEmail(1, hasExpirationDate);

        verifyExpirationEmail(61, false);
        verifyExpirationEmail(0, false);
    }

    /**
     * Helper method that actually does the test
     */
    private void verifyExpirationEmail(int daysRemaining, boolean expectEmails) throws Exception
    {
        UserService userService = ServiceUtil.getUserService();

        // wait for existing messages to be delivered successfully
        waitForEmptyEventQueue();

        // clear output buffer
        clearMessageList();

        // Send the notification emails
        mAccessControlService.sendExpirationNotificationEmail(daysRemaining);
        // Sending runs through the event queue, so wait for it to drain before reading the
        // delivered messages.
        waitForEmptyEventQueue();
        List messages = getMessageList();

        if (!expectEmails) {
            assertEquals("No emails should be sent for " + daysRemaining + " day(s) remaining",
                         0, messages.size());
            return;
        }

        Map<String, String> emailTargetToSubjectMap = new HashMap<String, String>();
        Map<String, String> emailTargetToContentMap = new HashMap<String, String>();
        for (Object message : messages) {
            MimeMessage msg = (MimeMessage) message;
            // The map is keyed by the first "To" header, which is "Full Name <email>". Two
            // messages to the same target keep only the later one, and the size check at the end
            // then fails.
            String emailTarget = msg.getHeader("To")[0].trim();
            String subjectString = msg.getHeader("Subject")[0].trim();
            String content = (String) msg.getContent();
            emailTargetToSubjectMap.put(emailTarget, subjectString);
            emailTargetToContentMap.put(emailTarget, content);
        }

        // Get all the site admins
        UserDO[] siteAdmins = userService.getSiteAdmins();

        int numActiveAdmins = 0;
        Date expirationDate = mAccessControlService.getExpirationDate(new UserSessionKey[0]);
        for (UserDO siteAdminDO : siteAdmins) {
            // Only ACTIVE admins count. The REMOVED admin gets no mail, and the final size check
            // catches it if one is sent.
            if (UserStatus.ACTIVE.equals(siteAdminDO.getStatus())) {
                // Make sure a notification was sent
                String expectedTarget = siteAdminDO.getFullName() + " <" + siteAdminDO.getEmail() + ">";
                // Line breaks are removed because a long Subject header can be folded over several
                // lines, which would split the date text.
                String subject = emailTargetToSubjectMap.get(expectedTarget);
                String content = emailTargetToContentMap.get(expectedTarget);
                assertNotNull("Did not get email for " + siteAdminDO.getUsername() +
                              " (" + expectedTarget + ")", content);
                subject = subject.replaceAll("[\n\r]", "");

                // Verify the content is at least as expected, we can't easily check all details
                // because the dates will vary depending on the current date
                Locale userLocal = siteAdminDO.getLocale();
                SimpleDateFormat format = new SimpleDateFormat(
                        Localizer.getLocalizedCommonString("license.dateformat", userLocal));
                // The test is "> 0", not ">= 0", so the date must come after some leading subject
                // text.
                assertTrue("Did not find end date in [" + subject + "]",
                    subject.indexOf("(on " + format.format(expirationDate) + ")") > 0);
                assertTrue("Did not find days remaining in content",
                    content.indexOf("will expire in " + daysRemaining + " ") > 0);
                numActiveAdmins++;
            }
        }

        // Make sure we only sent to active users
        assertEquals("Incorrect number of License Expired notification emails.",
            numActiveAdmins, messages.size());
    }

    public void testSiteMode() throws Exception {
        UserDO siteAdmin = createTestSuperUser("mod");
        UserDO scmUser = createTestUser("scm");
        UserDO almUser = createTestUser("alm");
        ProjectDO projectData = createQuickTestProject("sitemode", false);
        addProjectMember((ProjectKey)projectData.getId(), siteAdmin.getUsername());
        addProjectMember((ProjectKey)projectData.getId(), scmUser.getUsername());
        addProjectMember((ProjectKey)projectData.getId(), almUser.getUsername());
        RBACService rbacService = ServiceUtil.getRBACService();
        // The role gives scmUser and almUser tracker admin rights on every resource in the
        // project.
        RoleDO roleData = rbacService.createRole("Tracker admin", projectData.getPath(), 
                "desc", new UserSessionKey[] { });
        rbacService.addCluster(roleData.key(),
                               "tracker_admin", Resource.WILDCARD, new UserSessionKey[] {});
        addUser(scmUser.getUsername(), roleData.key(), projectData.getPath());
        addUser(almUser.getUsername(), roleData.key(), projectData.getPath());
        mAuthService.setCurrentUser(siteAdmin);

        String originalSiteMode;
        try {
            originalSiteMode = mAccessControlService.getSiteMode(new UserSessionKey[] { });
        }
        catch (SiteModeUnsetException e) {
            // With no mode set, even the non-admin almUser must be able to set ALM.
            originalSiteMode = "unset";
            //validate that a non-admin user is able to set an unset site mode
            mAuthService.setCurrentUser(almUser);
            boolean setSitemodeDone = true;
            try {
                mAccessControlService.setSiteMode("ALM", new UserSessionKey[] { });
            }
            catch (RBACPermissionDeniedException e1) {
                setSitemodeDone = false;
            }
            assertTrue("If site mode is not set then," +
                       "anybody should be able to reset it", setSitemodeDone);
        }

        //validate that the site mode has to be ALM
        boolean invalidModeTested = false;
        try {
            // "unset" is not a settable mode and must raise InvalidSiteModeException. At this
            // point the current user is the site admin or almUser.
            mAccessControlService.setSiteMode("unset", new UserSessionKey[] { });
        }
        catch (InvalidSiteModeException e) {
            invalidModeTested = true;
        }
        assertTrue("Set site mode should accept only ALM site mode", invalidModeTested);

        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        UserDO nobodyUserData = getUserService().getNobodyUserData(new UserSessionKey[]{sessionKey});
        // Once a mode is set, a user without site admin rights, here the nobody user, must be
        // denied.
        mAuthService.setCurrentUser(nobodyUserData);

        //validate that only Site administrator is allowed to set site mode
        boolean setSiteModePermissionCheck = false;
        try {
            mAccessControlService.setSiteMode("ALM", new UserSessionKey[] { });
        }
        catch (RBACPermissionDeniedException e) {
            setSiteModePermissionCheck = true;
        }
        assertTrue("If site mode is already set then," +
                       "admin alone should be able to reset it", setSiteModePermissionCheck);
        mAuthService.setCurrentUser(siteAdmin);

        //reset to original site mode
     	mAuthService.setCurrentUser(siteAdmin);
        // Restores the mode read at the start, acting as the site admin. An unset mode cannot be
        // set again, so in that case the mode stays ALM.
        if (!"unset".equals(originalSiteMode)) {
            mAccessControlService.setSiteMode(originalSiteMode, new UserSessionKey[] { });
        }
    }

    /**
     * Test for internal transaction management.
     * @throws Exception if an error occurs
     */
    public void testTransaction() throws Exception {
        // A newly built key was never issued, so it is never a valid session, as the next line
        // asserts.
        UserSessionKey userSessionKey = new UserSessionKey();
        assertFalse("Session should be invalid", mAuthService.isValidUserSession(userSessionKey));

        // Make sure we start with no transaction key
        mCoreService.clearTransactionKey();
        try {
            // A rejected session must not leave a transaction context behind
            mCoreService.checkAndSetTransactionContext(userSessionKey);
            fail("The fake userSessionKey should had been rejected");
        }
        catch (InvalidSessionKeyException e) {
            try {
                // With no context set, getTransactionKey must throw NoActiveTransactionException.
                // Returning a key means the rejected session still left a context on this thread.
                TransactionKey key = mCoreService.getTransactionKey();
                fail("There should not be a transaction key set for this thread: " + key.getGuid());
            }
            catch (NoActiveTransactionException e1) {
                // OK
            }
        }
    }

    /**
     * Test for log configuration functions.
     * @throws Exception if an error occurs
     */
    public void testConfigureLogging() throws Exception {
        String defaultLogCategory = "JBOSS";

        // Make sure we can get current log level for
        String existingLogLevel = mCoreService.getLogLevel("JBOSS",
            new UserSessionKey[0]);

        // Toggle log level and make sure change is successful
        String newLogLevel;
        // Toggling makes sure the new level differs from the current one, so the read-back proves
        // the set took effect.
        if (existingLogLevel.equals("INFO")) {
            newLogLevel = "DEBUG";
        }
        else {
             newLogLevel = "INFO";
        }
        mCoreService.setLogLevel("JBOSS", newLogLevel, new UserSessionKey[0]);
        String logLevel = mCoreService.getLogLevel("JBOSS",
            new UserSessionKey[0]);
        assertEquals(newLogLevel, logLevel);

        try {
            logLevel = mCoreService.getLogLevel(
                "APACHE", new UserSessionKey[0]);
            fail("Unsupported log category must be rejected");
        } catch (EJBException e) {
            // Service errors arrive wrapped in EJBException. Only a cause of
            // IllegalArgumentException counts as the expected rejection, and anything else is
            // rethrown.
            if (e.getCause() == null || !(e.getCause() instanceof IllegalArgumentException)) {
                throw e;
            }
        }

        // Make increasing level is rejected
        verifyInvalidLogLevel("JBOSS",
            "WARN");

        // Make sure empty and null are rejected
        verifyInvalidLogLevel("JBOSS", "");
        verifyInvalidLogLevel("JBOSS", null);

        // Make sure we only allow setting supported category
        verifyInvalidLogLevel(
            "TOMCAT", newLogLevel);
        verifyInvalidLogLevel("", newLogLevel);
        verifyInvalidLogLevel(null, newLogLevel);
        verifyInvalidLogLevel(
            "TOMCAT", "WARN");
        verifyInvalidLogLevel("", "");
        verifyInvalidLogLevel(null, null);

        // Put original log level back
        mCoreService.setLogLevel("JBOSS",
            existingLogLevel, new UserSessionKey[0]);
        logLevel = mCoreService.getLogLevel("JBOSS",
            new UserSessionKey[0]);
        assertEquals(existingLogLevel, logLevel);
    }

    /**
     * Helper method to veriy invalid setLogLevel parameters rejected.
     */
    private void verifyInvalidLogLevel(String logCategory, String logLevel)
        throws RBACPermissionDeniedException
    {
        // The fail() call throws an assertion error, not EJBException, so it passes through the
        // catch and fails the test when the call is accepted.
        try {
            mCoreService.setLogLevel(logCategory, logLevel, new UserSessionKey[0]);
            fail("Invalid log category must be rejected");
        } catch (EJBException e) {
            if (e.getCause() == null || !(e.getCause() instanceof IllegalArgumentException)) {
                throw e;
            }
        }
    }
}
