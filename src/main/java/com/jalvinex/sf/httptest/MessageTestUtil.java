/*
 * Test helpers for reading e-mail that the server captures in mail debug mode. Each server call
 * goes through the test support service and passes a one-element array holding the current session
 * key. Retrieval and clearing first wait for the server event queue to drain, so mail from earlier
 * actions is included or removed. Raw messages arrive as byte arrays and are parsed into
 * MimeBodyPart objects, which the body, subject, recipient and URL helpers then read. Messaging
 * and I/O failures are rethrown as SfSystemException.
 */
package com.jalvinex.sf.httptest;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.BodyPart;
import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import junit.framework.AssertionFailedError;

public class MessageTestUtil {

    private static final String MESSAGE_HEADER_SUBJECT = "Subject";
    private static final String MESSAGE_HEADER_TO = "To";

    public static void setMailDebugMode(boolean mode) {
        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        testSupport.setMailDebugMode(mode,
                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
    }

    public static boolean isMailDebugModeEnabled() {
        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        return testSupport.isMailDebugModeEnabled(new UserSessionKey[] {
                HttpTestUtil.getSessionKey()
        });
    }

    public static void clearMessageList() {
        // Waiting first stops mail from still-pending events from arriving after the clear and
        // being counted as mail from the next step.
        SfMainTestUtil.waitForEmptyEventQueue();
        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        testSupport.clearMessageList(new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        // Attachments are cleared together with messages so both captured lists are reset at the
        // same point.
        testSupport.clearAttachmentList(new UserSessionKey[] { HttpTestUtil.getSessionKey() });

    }

    public static List getMessageList() {
        SfMainTestUtil.waitForEmptyEventQueue();
        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        List rawMessages = testSupport
                .getMessageByteArrayList(new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        List parts = new ArrayList();
        // Each byte array is parsed as a complete MIME entity, headers included. One unparsable
        // message aborts the whole call instead of being skipped.
        for (Iterator iterator = rawMessages.iterator(); iterator.hasNext();) {
            byte[] bytes = (byte[]) iterator.next();
            try {
                MimeBodyPart part = new MimeBodyPart(new ByteArrayInputStream(bytes));
                parts.add(part);
            }
            catch (MessagingException e) {
                throw new SfSystemException(e);
            }
        }
        return parts;
    }

    public static int getAttachmentCount() {
        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        return testSupport.getAttachmentCount(new UserSessionKey[] { HttpTestUtil
                .getSessionKey() });
    }

    /**
     * Assert if this message is sent to the given recipient
     * 
     * @param msg
     * @param recipient
     */
    public static void assertHasRecipient(MimeBodyPart msg, String recipient) {
        if (!hasRecipient(msg, recipient)) {
            throw new AssertionFailedError("Message does not have recipient: " + recipient);
        }
    }

    /**
     * Return true if this message is sent to the given recipient
     * 
     * @param msg
     * @param recipient
     */
    public static boolean hasRecipient(MimeBodyPart msg, String recipient) {
        try {
            // Checks every To header and matches when recipient occurs anywhere as a substring of
            // the raw header value. A bare address therefore also matches a header of the form
            // Name <address>.
            Enumeration enumeration = msg.getMatchingHeaders(new String[] { MESSAGE_HEADER_TO });
            while (enumeration.hasMoreElements()) {
                Header header = (Header) enumeration.nextElement();
                String headerValue = header.getValue();
                if (headerValue.indexOf(recipient) > -1) {
                    return true;
                }
            }
        }
        catch (MessagingException e) {
            throw new SfSystemException(e);
        }
        return false;
    }

    public static String getMessageBody(Part msg) {
        try {
            Object content = msg.getContent();
            if (content instanceof String) {
                return (String) content;
            }
            else if (content instanceof MimeMultipart) {
                // use the content of the first body part
                BodyPart part = ((MimeMultipart) content).getBodyPart(0);
                return (String) part.getContent();
            }
            else if (content == null) {
                throw new SfSystemException();
            }
            else {
                // An attachment, but non-text
                return content.toString();
            }
        }
        catch (MessagingException e) {
            throw new SfSystemException(e);
        }
        catch (IOException e) {
            throw new SfSystemException(e);
        }
    }

    public static String getMessageSubject(Part msg) {
        try {
            String[] subjectValue = msg.getHeader(MESSAGE_HEADER_SUBJECT);
            // A message with no Subject header gives an empty string rather than null.
            if (subjectValue == null || subjectValue.length <= 0) {
                return "";
            }
            else {
                try {
                    // Only the first Subject header is used: its encoded words are decoded and
                    // line breaks removed. An unknown charset returns the raw header text instead.
                    return StringUtil.removeCRLF(MimeUtility.decodeText(subjectValue[0]));
                }
                catch (UnsupportedEncodingException e) {
                    return subjectValue[0];
                }
            }
        }
        catch (MessagingException e) {
            throw new SfSystemException(e);
        }
    }

    public static String getMessageRecipients(Part msg) {
        try {
            String[] recipientValue = msg.getHeader(MESSAGE_HEADER_TO);
            // A message without any To header gives an empty string rather than null.
            if (recipientValue == null) {
                return "";
            }

            StringBuffer recipientString = new StringBuffer();
            for (int i = 0; i < recipientValue.length; i++) {
                String address;
                try {
                    // Each To header is decoded on its own. An unknown charset leaves that header
                    // undecoded instead of failing the whole call.
                    address = MimeUtility.decodeText(recipientValue[i]);
                }
                catch (UnsupportedEncodingException e) {
                    address = recipientValue[i];
                }
                //regexp will fail if < and > are treated as html tags
                address = address.replaceAll("[<]", "&lt;").replaceAll("[>]", "&gt;");
                // For example, headers "a@x" and "<b@y>" produce "a@x, &lt;b@y&gt;".
                recipientString.append(address);

                // no comma is required after the last item
                if (i + 1 < recipientValue.length) {
                    recipientString.append(", ");
                }

            }
            return recipientString.toString();
        }
        catch (MessagingException e) {
            throw new SfSystemException(e);
        }
    }

    public static String extractUrlFromMessage(MimeBodyPart message) {
        String body = getMessageBody(message);

        // Pattern: .+(http[s]?://[\\S]+).*
        Matcher urlMatcher = Pattern.compile(".+(http[s]?://[\\S]+).*", Pattern.DOTALL | Pattern.MULTILINE).matcher(
                body);
        if (!urlMatcher.matches()) {
            return null;
        }
        String url = urlMatcher.group(1);
        url = url.replaceFirst("^http[s]?://.+?/sf", "");
        return url;
    }

    public static String mimeEncodeString(String input) {
        TestSupportService service = HttpTestUtil.getTestSupportService();
        // Uses the server's configured multibyte mail encoding, falling back to utf-8 when none is
        // set.
        String multibyteEncoding = service.getServerConfiguration().getMailCharacterEncodingMultibyte();
        if (multibyteEncoding == null) {
            multibyteEncoding = "utf-8";
        }

        String result;
        try {
            // "B" requests Base64 encoded words in that charset, the form MimeUtility.decodeText
            // reverses.
            result = MimeUtility.encodeWord(input, multibyteEncoding, "B");
        }
        catch (UnsupportedEncodingException e) {
            throw new SfSystemException("multibyte encoding, " + multibyteEncoding + " is unsupported!");
        }

        return result;
    }
}
