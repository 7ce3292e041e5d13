package com.jalvinex.sf.server.services.messaging;

import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import org.apache.axis.AxisFault;

/**
 * Test cases for the web services messaging listener methods.
 */
public class MessagingListenerTest extends SfServerCactusTestCase {
   /**
    * Fixed local endpoint, so these tests only pass with the SOAP webapp deployed at this host and
    * port.
    */
   private static final String LISTENER_URL = "http://localhost:8080/ce-soap/services/MessagingListener";

   private UserDO mUser;
   private boolean mCurrentDebugMode;
   private String soapSharedSecret;

   public MessagingListenerTest(
         String name) {
      super(name);
   }

   public void setUp() throws Exception {
      super.setUp();

      String userEmail = getRandomSfName("user") + "@test-mail.example";
      // Both users get the same random address; mUser holds the second one.
      createTestUser("scmt", "Tracker Test User 0", userEmail, false);
      mUser = createTestUser("scmt", "Tracker Test User", userEmail, false);
      setTransaction(mUser.getUsername());

      // We don't want the emails going to anyone
      mCurrentDebugMode = DevEmailTransport.isDebugModeEnabled();
      // The previous mode is saved first so tearDown can put it back and later tests keep their
      // setting.
      DevEmailTransport.setDebugMode(true);

      // Read from configuration so the valid calls send the same secret the server is set up with.
      soapSharedSecret = SfConfiguration.getConfiguration().getSoapSharedSecret();
   }

   public void tearDown() throws Exception {
      // Restored before super.tearDown, which runs even if the test failed.
      DevEmailTransport.setDebugMode(mCurrentDebugMode);
      super.tearDown();
   }

   public void testBlacklistEmailAdress() throws Exception {
      SoapClientHelper soapHelper = new SoapClientHelper(LISTENER_URL);

      // First do a call with the wrong shared secret
      try {
         soapHelper.invoke("blacklistEmailAddress", new Object[]{"", mUser.getEmail()});
         // fail throws AssertionFailedError, not AxisFault, so the empty catch below does not
         // swallow it.
         fail("Expected exception because share secret was wrong");
      }
      catch (AxisFault fault) {
      }

      // Now do the correct one
      soapHelper.invoke("blacklistEmailAddress", new Object[]{soapSharedSecret, mUser.getEmail()});

      // Verify the address is blacklisted
      assertTrue(mUser.getEmail() + " should be blacklisted.",
            ServiceUtil.getMessagingService().isEmailAddressBlacklisted(mUser.getEmail(), new UserSessionKey[0]));
   }

   public void testIsSfUser() throws Exception {
      SoapClientHelper soapHelper = new SoapClientHelper(LISTENER_URL);

      // First do a call with the wrong shared secret
      try {
         soapHelper.invoke("isSfUser", new Object[]{"wrongsecret", mUser.getEmail()});
         fail("Expected exception because share secret was wrong");
      }
      catch (AxisFault fault) {
      }

      // Now do the correct one
      Boolean valid = (Boolean) soapHelper.invoke("isSfUser", new Object[]{soapSharedSecret, mUser.getEmail()});

      // Verify the address belongs to a user
      assertTrue(mUser.getEmail() + " should be valid.", valid.booleanValue());
   }
}
