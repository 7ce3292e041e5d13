package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.messaging.MimeAttachment;
import com.galroto.ctf.messaging.service.MessagingService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.apps.sfmain.messaging.MessageDigestTransport;
import com.jalvinex.sf.server.apps.sfmain.messaging.MessagingPreferenceUtil;
import com.jalvinex.sf.server.apps.sfmain.messaging.ProcessDigestCronjob;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

/**
 * Tests for the messaging service
 */
public class MessagingServiceTest
        extends SfServerCactusTestCase
{
    private MessagingService mMessagingService = null;
    private EmailDestination mVictim;
    private EmailSource      mSender;
    private static final String smTestTitle = "SF-Saturn-Messaging test";
    private static final String smTestBody  = "This is a test message";

    private static final TextMessage smTestMessage = new TextMessage(smTestTitle, smTestBody, new HashMap<>(), null);

    public MessagingServiceTest(String name)
    {
        super(name);
    }

    /**
     * Initializes the test fixture. This method is called before each test is executed.
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        mMessagingService = ServiceUtil.getMessagingService();
        // A fresh GUID suffix makes both addresses unique to this run, so blacklist entries left
        // by earlier runs never match them.
        final String testSuffix = GuidKey.newKey("test").getGuid();
        mVictim = new EmailDestination("Victim", "victim-" + testSuffix + "@mail.example");
        mSender = new EmailSource("Sender", "sender-" + testSuffix + "@mail.example");
    }

    /**
     * Test blacklist notification emails get sent correctly
     *
     * @throws Exception on error
     */
    public void testBlacklisting() throws Exception
    {
        // Flush any digests still queued from earlier tests first, so that they are not counted as
        // blacklist notifications below.
        mMessagingService.sendAllDigestMessages(new UserSessionKey[0]);

        //do initial clearing of messages
        clearMessageList();

        // Blacklist state persists between runs, so the address is forced back to unblacklisted
        // before the real check. Otherwise blacklisting it again might send no notification.
        boolean isblacklisted = mMessagingService.isEmailAddressBlacklisted(mVictim.getAddress(), new UserSessionKey[0]);
        if (isblacklisted) {
            mMessagingService.unblacklistEmailAddress(mVictim.getAddress(), new UserSessionKey[0]);
        }

        isblacklisted = mMessagingService.isEmailAddressBlacklisted(mVictim.getAddress(), new UserSessionKey[0]);

        //ensure email is unblacklisted initially
        assertFalse("Initial unblacklisting of email address should have been successful.", isblacklisted);

        //blacklist that address
        mMessagingService.blacklistEmailAddress(mVictim.getAddress(), new UserSessionKey[0]);
        isblacklisted = mMessagingService.isEmailAddressBlacklisted(mVictim.getAddress(), new UserSessionKey[0]);
        assertEquals("Unable to blacklist email address", true, isblacklisted);

        //get site wide admins
        UserList<UserRow> recipients;
        final ConfigurationDO configData = SfConfiguration.getConfiguration();
        try {
            // The expected recipients are the admins of the root project. The same configuration
            // flag the notifier reads is passed along, so the expected list follows the site
            // setting.
            recipients = ServiceUtil.getAccessControlService().listUsersWithPermissionOnObject(ServiceUtil.getCoreService().getProjectKey(ProjectPath.ROOT_PROJECT_PATH, new UserSessionKey[0]),
                    UserType.CATEGORY_ADMIN.ADMIN, null, false, configData.getNotifySiteAdminsForSiteActivities(), true, false, true, true);
        } catch (final NoSuchObjectException e) {
            throw new SfSystemException(e);
        }

        // Disabled and removed admins are left out, because the count check below expects exactly
        // one notification per remaining admin.
        List<UserRow> activeRecipients = new ArrayList<>();
        for (final UserRow user : recipients) {
            if (!UserStatus.DISABLED.toString().equals(user.getStatus()) &&
                    !UserStatus.REMOVED.toString().equals(user.getStatus())) {
                activeRecipients.add(user);
            }
        }

        //send out all messages.
        mMessagingService.sendAllDigestMessages(new UserSessionKey[0]);

        //ensure email got sent
        final List messages = getMessageList();
        // One notification per active admin: the number of sent messages must equal the filtered
        // list size, not the raw admin list size.
        assertEquals("Incorrect number of blacklist notification emails.", activeRecipients.size(), messages.size());

        // "!!!" separates the decoded To headers, for example "!!!Ann <a@x>!!!Bob <b@x>!!!". The
        // [^!]* parts of the pattern below then cannot run across a separator, so a name and an
        // email must come from the same header.
        final StringBuffer searchStringBuffer = new StringBuffer("!!!");
        for (final Object message : messages) {
            final MimeMessage msg = (MimeMessage) message;
            // Headers are decoded first because admin names may be MIME-encoded, and the match
            // below uses plain text.
            searchStringBuffer.append(MimeUtility.decodeText(msg.getHeader("To")[0])).append("!!!");
            final String subjectString = msg.getHeader("Subject")[0].trim();
            // Either subject wording is accepted.
            assertTrue("Wrong email subject for blacklist: " + subjectString, subjectString.indexOf("blacklisted") >= 0 || subjectString.indexOf("unknown") >= 0);
        }
        final String searchString = searchStringBuffer.toString();
        for (final UserRow user : activeRecipients) {
            //escape any characters that would be problematic for the regular expression
            final String escapedName = user.getFullName()
                    .replaceAll("\\(", "\\\\(")
                    .replaceAll("\\)", "\\\\)");
            // Each active admin must appear with their own name and email inside a single To
            // header, in that order.
            assertTrue("Unable to match admin [" + user.getFullName() + " <" + user.getEmail() + ">] in search string [" + searchString + "].", searchString.matches("^.*!!![^!]*" + escapedName + "[^!]*" + user.getEmail() + "[^!]*!!!.*$"));
        }

        //unblacklist the address
        mMessagingService.unblacklistEmailAddress(mVictim.getAddress(), new UserSessionKey[0]);
        isblacklisted = mMessagingService.isEmailAddressBlacklisted(mVictim.getAddress(), new UserSessionKey[0]);
        assertEquals(false, isblacklisted);
    }

    /**
     * Test the sending of a single message
     *
     * @throws Exception
     */
    public void testSingleSend() throws Exception
    {
        clearMessageList();
        // The returned map is keyed by transport method. One destination should give exactly one
        // entry, keyed by the email transport.
        final Map sent = mMessagingService.sendMessage(smTestMessage, mSender, mVictim, new UserSessionKey[0]);
        assertEquals("Message count incorrect", 1, getMessageList().size());
        assertEquals("Incorrect number of destinations used.", 1, sent.size());
        String transportMethod = mVictim.getTransportMethod();
        assertTrue("Could not find email in sent message map", sent.containsKey(transportMethod));
    }

    /**
     * Test the sending of multiple messages
     *
     * @throws Exception
     */
    public void testMultiSend() throws Exception
    {
        // The same destination is listed twice. Nothing is asserted; the test only requires that
        // the send completes without throwing.
        mMessagingService.sendMessage(smTestMessage, mSender, new MessageDestination[]{mVictim, mVictim}, new UserSessionKey[0]);
    }

    /**
     * Test the creation, retrieval, setting and deletion of a messaging template
     *
     * @throws Exception
     */
    public void testCreateGetSetDeleteMessagingTemplate() throws Exception
    {
        String titleTemplate = "Test title: $titleValue";
        String bodyTemplate = "Test body: $bodyValue";
        // A random suffix keeps the template name unique, so a template left behind by a failed
        // run does not clash with this one.
        String name = "service_test_template" + getRandomSfName("msgt");
        String description = "Test template";
        final ConfigurationDO configData = SfConfiguration.getConfiguration();
        Locale locale = configData.getSystemDefaultLocale();

        MessagingTemplateDO retrievedTemplateDO = mMessagingService.createMessagingTemplate(name,
                locale.toString(),
                description,
                titleTemplate,
                bodyTemplate,
                false, new UserSessionKey[0]);

        //check if the retrieved data is as originally set
        assertEquals("Incorrect template name in the retrieved template: ", name, retrievedTemplateDO.getName());
        assertEquals("Incorrect template description in the retrieved template: ",
                description,
                retrievedTemplateDO.getDescription());
        assertEquals("Incorrect template title in the retrieved template: ",
                titleTemplate,
                retrievedTemplateDO.getTitleTemplate());
        assertEquals("Incorrect template body in the retrieved template: ",
                bodyTemplate,
                retrievedTemplateDO.getBodyTemplate());

        String newDescription = "Updated test template";
        String newTitle = "New Test Title: $titleValue";
        String newBody = "New Test body: $bodyValue";

        //set the data on the retrieved template
        retrievedTemplateDO.setDescription(newDescription);
        retrievedTemplateDO.setTitleTemplate(newTitle);
        retrievedTemplateDO.setBodyTemplate(newBody);

        // The template is read back by name and locale rather than reusing the local object, so
        // the asserts check what was stored, not what was set in memory.
        mMessagingService.setMessagingTemplateData(retrievedTemplateDO, new UserSessionKey[0]);

        //check if the data was properly persisted in the database
        MessagingTemplateDO newDO = mMessagingService.getMessagingTemplateData(name, locale, new UserSessionKey[0]);
        assertEquals("Incorrect template name in the retrieved template: ", name, newDO.getName());
        assertEquals("Incorrect template description in the retrieved template: ",
                newDescription,
                newDO.getDescription());
        assertEquals("Incorrect template title in the retrieved template: ",
                newTitle,
                newDO.getTitleTemplate());
        assertEquals("Incorrect template body in the retrieved template: ",
                newBody,
                newDO.getBodyTemplate());

        // Once deleted, looking the template up by name and locale must throw
        // NoSuchObjectException. Returning a result means the delete did not happen.
        mMessagingService.deleteMessagingTemplate(retrievedTemplateDO.key(), new UserSessionKey[0]);
        //check if we can get the deleted template, that should throw the exception
        try {
            newDO = mMessagingService.getMessagingTemplateData(name, locale, new UserSessionKey[0]);
            fail("template data get did not throw exception-- template was not deleted");
        } catch (NoSuchObjectException e) {
            //this is expected
        } //end try
    } //end testCreateGetSetDeleteMessagingTemplate

    /**
     * Test retrieving a localized Text message from a template
     *
     * @throws Exception
     */
    public void testGetTextMessageFromTemplate() throws Exception
    {
        String titlePrefix = "Test title: ";
        String titleReplace = "titleValue";
        String titleValue = "Title Value";
        // The template holds "$titleValue", while the context key below has no "$". Rendering
        // "Test title: $titleValue" with titleValue = "Title Value" must give "Test title: Title
        // Value".
        String titleTemplate = titlePrefix + "$" + titleReplace;
        String bodyPrefix = "Test body: ";
        String bodyReplace = "bodyValue";
        String bodyValue = "Body Value";
        String bodyTemplate = bodyPrefix + "$" + bodyReplace;
        String name = "service_test_template" + getRandomSfName("msgt");
        String description = "Test template";
        final ConfigurationDO configData = SfConfiguration.getConfiguration();
        Locale locale = configData.getSystemDefaultLocale();

        MessagingTemplateDO template = mMessagingService.createMessagingTemplate(name,
                locale.toString(),
                description,
                titleTemplate,
                bodyTemplate,
                false, new UserSessionKey[0]);
        // The template is deleted in finally, so a failed assertion does not leave it in the
        // database.
        try {
            HashMap testContext = new HashMap();
            testContext.put(titleReplace, titleValue);
            testContext.put(bodyReplace, bodyValue);
            TextMessage textMessage = mMessagingService.getTextMessageFromTemplate(name,
                    testContext,
                    null,
                    new MimeAttachment[0],
                    locale,
                    null, null, new UserSessionKey[0]);
            assertEquals("The template title was incorrect", titlePrefix + titleValue, textMessage.getTitle());
            assertEquals("The template body was incorrect", bodyPrefix + bodyValue, textMessage.getBody());
        } finally {
            mMessagingService.deleteMessagingTemplate(template.key(), new UserSessionKey[0]);
        }
    } //end testGetTextMessageFromTemplate

    /**
     * Test the digest transport
     *
     * @throws Exception
     */
    public void testDigestTransport() throws Exception
    {
        final ProjectDO projectData = createQuickTestProject("msgt", false);
        final String testTitle = "test title";
        final String testBody = "test body";
        final TextMessage message = new TextMessage(testTitle, testBody, new HashMap<>(), new MimeAttachment[0]);
        final UserDO testUserData = createTestUser("msgt");
        final UserKey userKey = new UserKey(testUserData.getId().getGuid());
        final MessageDigestDestination dest = new MessageDigestDestination(testUserData.getUsername());
        final ProjectKey project = projectData.key();
        final MessageSource source = new MessageDigestSource(project, TrackerApplication.getName());
        //get transport
        MessageDigestTransport transport = (MessageDigestTransport) (Object) mMessagingService.getMessageTransport("MessageDigestTransport", new UserSessionKey[0]);
        //add a few messages to the digest
        mMessagingService.sendMessage(message, source, dest, new UserSessionKey[0]);
        mMessagingService.sendMessage(message, source, dest, new UserSessionKey[0]);
        mMessagingService.sendMessage(message, source, dest, new UserSessionKey[0]);
        mMessagingService.sendMessage(message, source, dest, new UserSessionKey[0]);

        //test that the messages were added
        int messageCount = transport.getDigestEntryCount(userKey, project);
        // Sending to a digest destination queues entries instead of delivering them, so four sends
        // must show as four entries for this user and project.
        assertEquals("Message count should be 4", 4, messageCount);

        //get mock destination
        NoOpMessageDestination destination = new NoOpMessageDestination(testUserData.getUsername());
        //send the message, purging the digest
        transport.sendMessageAndPurgeDigest(destination, testUserData, project);

        //test that the messages went away
        messageCount = transport.getDigestEntryCount(userKey, project);
        // sendMessageAndPurgeDigest must empty the digest for this user and project, leaving zero
        // entries.
        assertEquals("Message count should be 0", 0, messageCount);
    } //end testDigestTransport

    /**
     * Test the ProcessDigestCronjob.
     * This makes sure the send digests cronjob is working properly
     *
     * @throws Exception
     */
    public void testDigestCronjob() throws Exception
    {
        final String testTitle = "test title";
        final String testBody = "test body";
        final TextMessage message = new TextMessage(testTitle, testBody, new HashMap<>(), new MimeAttachment[0]);
        final UserDO testUserData = createTestUser("msgt");
        final UserKey userKey = new UserKey(testUserData.getId().getGuid());
        final ProjectDO projectData = createQuickTestProject("msgt", false);
        final ProjectKey project = projectData.key();
        final MessageDigestDestination dest = new MessageDigestDestination(testUserData.getUsername());
        final MessageDigestSource source = new MessageDigestSource(projectData.key(), TrackerApplication.getName());
        final ProcessDigestCronjob job = new ProcessDigestCronjob();
        //test it being run on a clean site
        job.execute(null);
        //run it again with a cleared message list
        DevEmailTransport.clearMessageList();
        // The first run flushes any digests already pending on the site. After clearing the
        // captured mail, this second run has nothing to send and must produce no email.
        job.execute(null);
        int msgCount = DevEmailTransport.getMessageList().size();
        //assert we did nothing
        assertEquals("Count of messages should be zero", ((int) 0), msgCount);

        // Unlike most calls in this class, these pass the test's own session key.
        MessageDigestTransport transport = (MessageDigestTransport) (Object) mMessagingService.getMessageTransport("MessageDigestTransport", new UserSessionKey[]{mUserSessionKey});
        //add a few messages to the digest
        mMessagingService.sendMessage(message, source, dest, new UserSessionKey[]{mUserSessionKey});
        mMessagingService.sendMessage(message, source, dest, new UserSessionKey[]{mUserSessionKey});
        mMessagingService.sendMessage(message, source, dest, new UserSessionKey[]{mUserSessionKey});
        mMessagingService.sendMessage(message, source, dest, new UserSessionKey[]{mUserSessionKey});

        //test that the messages were added
        int messageCount = transport.getDigestEntryCount(userKey, project);
        // The four entries must stay queued until the cron job runs.
        assertEquals("Message count should be 4", 4, messageCount);

        //send the messages
        job.execute(null);

        //test that the messages went away
        messageCount = transport.getDigestEntryCount(userKey, project);
        // After the job runs, the digest for this user and project must be empty.
        assertEquals("Message count should be 0", 0, messageCount);

        msgCount = DevEmailTransport.getMessageList().size();

        // The four entries are combined into a single email, unless the digest template is
        // disabled, in which case none is sent.
        if (isTemplateDisabled("digest_email_template")) {
            assertEquals("Should be no emails with template disabled", 0, msgCount);
        } else {
            //make sure the email was sent out appropriately
            assertEquals("One message should have been sent", 1, msgCount);
        }
    } //end testDigestCronjob

    /**
     * Test that message headers, body and content type are encoded correctly
     * for plain ASCII text and for multibyte text
     *
     * @throws Exception
     */
    public void testLocalizedMessage() throws Exception
    {
        UserDO recipientData = createTestUser("user");
        UserDO senderData = createTestUser("user");
        //send out a couple test messages to make sure header is set
        EmailDestination victim = new EmailDestination(recipientData.getFullName(), recipientData.getEmail());
        EmailSource sender = new EmailSource(senderData.getFullName(), senderData.getEmail());
        final ConfigurationDO configData = SfConfiguration.getConfiguration();
        Locale systemLocale = configData.getSystemDefaultLocale();
        String titleTemplateText = "Test Title: $someTitleString";
        String itemTemplateText = "This is the test template body.\n\n$someBodyString";
        MessagingTemplateDO templateDO = mMessagingService.createMessagingTemplate(getRandomSfName("tmpl"),
                systemLocale.toString(),
                "test description",
                titleTemplateText,
                itemTemplateText,
                false, new UserSessionKey[0]);
        try {
        String titleString = "Ascii characters";
        String bodyString = "Ascii characters";
        Map context = new HashMap();
        context.put("someTitleString", titleString);
        context.put("someBodyString", bodyString);
        // Both encodings are read so each case can be checked: ASCII-only content is expected to
        // use the unicode encoding, and multibyte content the multibyte encoding.
        String multiByteEncodingToUse = MessagingPreferenceUtil.getMultibyteEncodingString();
        String unicodeEncodingToUse = MessagingPreferenceUtil.getUnicodeEncodingString();
        TextMessage textMessage = mMessagingService.getTextMessageFromTemplate(templateDO.getName(),
                context,
                new HashMap(),
                null,
                systemLocale,
                null, null,
                new UserSessionKey[0]);

        // Expected Content-Type is the MIME type plus the charset. For a MIME type "text/plain"
        // and an encoding "UTF-8" it would be "text/plain; charset=UTF-8".
        final String expectedMultibyteContentType = textMessage.getMimeType() +
                "; charset=" + multiByteEncodingToUse;
        final String expectedUnicodeContentType = textMessage.getMimeType() +
                "; charset=" + unicodeEncodingToUse;
        //turn off debug mode but keep the sent messages for inspection
        DevEmailTransport.setDebugMode(false);
        // With debug mode off, messages are still kept so they can be inspected. Both settings are
        // restored at the end of the test.
        DevEmailTransport.setWhenNoDebugKeepMessagesEnabled(true);
        //first test with plain ASCII text
        clearMessageList();
        mMessagingService.sendMessage(textMessage, sender, victim, new UserSessionKey[0]);
        List messages = getMessageList();
        assertEquals("message list size", 1, messages.size());
        // Encoded words look like "=?charset?X?text?=". Plain ASCII names and subjects must be
        // sent as-is, so neither marker may appear.
        MimeMessage msg = (MimeMessage) messages.get(0);
        //from will have quoted characters if the message isn't encoded correctly
        String fromString = msg.getHeader("From")[0];
        //make sure no quoted text exists
        assertTrue("The from header is not encoded correctly", fromString.indexOf("=?") == -1);
        assertTrue("The from header is not encoded correctly", fromString.indexOf("?=") == -1);
        //make sure from matches what we expect
        assertTrue("From does not match", fromString.matches("^.*" + sender.getName() + ".*" + sender.getAddress() + ".*$"));
        //now check the to
        String toString = msg.getHeader("To")[0];
        //make sure no quoted text exists
        assertTrue("The to header is not encoded correctly", toString.indexOf("=?") == -1);
        assertTrue("The to header is not encoded correctly", toString.indexOf("?=") == -1);
        //make sure to matches what we expect
        assertTrue("To does not match", toString.matches("^.*" + victim.getName() + ".*" + victim.getAddress() + ".*$"));
        //now check the subject
        String subjectString = msg.getHeader("Subject")[0];
        //make sure no quoted text exists
        assertTrue("The subject header is not encoded correctly", subjectString.indexOf("=?") == -1);
        assertTrue("The subject header is not encoded correctly", subjectString.indexOf("?=") == -1);
        //make sure subject matches
        assertEquals("The message subject does not match", textMessage.getTitle(), subjectString);

        //make sure content of message matches
        String body = (String) msg.getContent();
        // For ASCII content the body must round-trip unchanged.
        assertEquals("The message body does not match", textMessage.getBody(), body);
        //make sure the content type header matches
        String contentType = msg.getContentType();
        assertEquals("ContentType of the message is incorrect", expectedUnicodeContentType, contentType);

        //get a text message with multibyte characters
        titleString = "マルチ";
        bodyString = "これは日本語のメッセー";
        Map context1 = new HashMap();
        context1.put("someTitleString", titleString);
        context1.put("someBodyString", bodyString);
        textMessage = mMessagingService.getTextMessageFromTemplate(templateDO.getName(),
                context1,
                new HashMap(),
                null,
                systemLocale,
                null, null,
                new UserSessionKey[0]);
        //edit users names to have multibyte data in them
        ServiceUtil.getUserService();
        // The stored full names are changed to multibyte text. New source and destination objects
        // are then built, because the old ones still hold the ASCII names.
        senderData.setFullName("マルチ");
        getUserService().setUserData(senderData, new UserSessionKey[]{mUserSessionKey});
        sender = new EmailSource(senderData.getFullName(), senderData.getEmail());
        recipientData.setFullName("マルチ");
        getUserService().setUserData(recipientData, new UserSessionKey[]{mUserSessionKey});
        victim = new EmailDestination(recipientData.getFullName(), recipientData.getEmail());
        //now test that the multibyte encoding works as well.
        clearMessageList();
        mMessagingService.sendMessage(textMessage, sender, victim, new UserSessionKey[0]);
        messages = getMessageList();
        assertEquals("message list size", 1, messages.size());
        msg = (MimeMessage) messages.get(0);
        //check the from header
        fromString = msg.getHeader("From")[0];
        //make sure the header is encoded
        assertTrue("The from header is not encoded correctly", fromString.startsWith("=?"));
        // Only the name part is encoded and the address follows it, so "?=" is searched anywhere
        // rather than required at the end.
        assertTrue("The from header is not encoded correctly", fromString.indexOf("?=") > -1);
        // Splitting "=?charset?B?data?=" on "?" gives ["=", "charset", "B", "data", "="], so index
        // 1 is the charset.
        String[] fromTokens = fromString.split("\\?");
        String retrievedEncoding = fromTokens[1];
        assertEquals("Incorrect character encoding", multiByteEncodingToUse, retrievedEncoding);
        //try to get raw string
        String from = MimeUtility.decodeText(fromString);
        // The decoded header must equal the source's string form, so the name and address layout
        // of the header has to match it.
        assertEquals("From does not match", sender.toString(), from);
        //check the to header
        toString = msg.getHeader("To")[0];
        //make sure the header is encoded
        assertTrue("The to header is not encoded correctly", toString.startsWith("=?"));
        assertTrue("The to header is not encoded correctly", toString.indexOf("?=") > -1);
        String[] toTokens = toString.split("\\?");
        retrievedEncoding = toTokens[1];
        assertEquals("Incorrect character encoding", multiByteEncodingToUse, retrievedEncoding);
        //try to get raw string
        String to = MimeUtility.decodeText(toString);
        assertEquals("To does not match", victim.toString(), to);
        //extract the subject header from the message
        subjectString = msg.getHeader("Subject")[0];
        // The raw Subject may carry surrounding whitespace, which would break the
        // startsWith/endsWith checks.
        subjectString = subjectString.trim();
        //make sure the header is encoded
        assertTrue("The subject header is not encoded correctly", subjectString.startsWith("=?"));
        // The subject is encoded as a whole, so it must both start and end with the encoded-word
        // markers.
        assertTrue("The subject header is not encoded correctly", subjectString.endsWith("?="));
        String[] tokens = subjectString.split("\\?");
        //second element is the character encoding
        retrievedEncoding = tokens[1];
        //check if encoding is the multibyte encoding
        assertEquals("Incorrect character encoding", multiByteEncodingToUse, retrievedEncoding);
        //get the real subject that was quoted
        String subject = MimeUtility.decodeText(subjectString);
        assertEquals("Subject does not match", textMessage.getTitle(), subject);
        //make sure content type header has the multibyte encoding set
        contentType = msg.getContentType();
        // The Content-Type must switch to the multibyte charset once the content holds multibyte
        // text.
        assertEquals("ContentType of the message is incorrect", expectedMultibyteContentType, contentType);
        //make sure body matches
        body = (String) msg.getContent();
        assertEquals("The message body does not match", textMessage.getBody(), body);

        } finally {
            //reset the enabled/debug modes
            DevEmailTransport.setWhenNoDebugKeepMessagesEnabled(false);
            DevEmailTransport.setDebugMode(true);
            mMessagingService.deleteMessagingTemplate(templateDO.key(), new UserSessionKey[0]);
        }
    } //end testLocalizedMessage

    /**
     * Test the message suppression feature
     *
     * @throws Exception
     */
    public void testMessageSuppression() throws Exception
    {

        try {
            //clear message queue
            clearMessageList();
            // Unsuppress first, because a suppressed state left over from another run would make
            // this baseline send deliver nothing.
            mMessagingService.unsuppressMessages(new UserSessionKey[0]);
            final Map sent = mMessagingService.sendMessage(smTestMessage, mSender, mVictim, new UserSessionKey[0]);
            assertEquals("Message count incorrect", 1, getMessageList().size());
            assertEquals("Incorrect number of destinations used.", 1, sent.size());
            String transportMethod = mVictim.getTransportMethod();
            assertTrue("Could not find email in sent message map", sent.containsKey(transportMethod));

            //clear message queue
            clearMessageList();
            mMessagingService.suppressMessages(new UserSessionKey[0]);
            final Map sent2 = mMessagingService.sendMessage(smTestMessage, mSender, mVictim, new UserSessionKey[0]);
            // A suppressed send returns null instead of a map, and nothing reaches the mail list.
            assertNull("Messages were sent while they should have been supressed.", sent2);
            assertEquals("Messages were unexpectedly sent.", 0, getMessageList().size());
        } //end try
        finally {
            // Suppression is turned off in finally, so a failure here does not silence mail for
            // later tests.
            mMessagingService.unsuppressMessages(new UserSessionKey[0]);
        } //end finally

    } //end testMessageSuppression
} //end MessagingServiceTest
