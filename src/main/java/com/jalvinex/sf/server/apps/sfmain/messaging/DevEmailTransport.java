package com.jalvinex.sf.server.apps.sfmain.messaging;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.StoredMessageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * a mail transport class for unit testing
 */
public class DevEmailTransport extends EmailTransport {
    /**
     * All state is static, so every instance shares one message list and one attachment counter.
     */
    private static final List smMessageList = Collections.synchronizedList(new ArrayList());

    private static final Logger smLogger = Logger.getLogger(DevEmailTransport.class);

    /**
     * Only the exact string "true" in this system property enables debug mode at class load.
     */
    private static boolean smDebugMode = "true".equals(System.getProperty("sf.messagingDebugMode"));

    private static boolean smNoDebugKeepMessageListEnabled = false;

    private static int smAttachmentCount = 0;

    public static final String EVENT2_QUEUE = "Event2Queue";

    /**
     * Nothing is delivered. A message is only stored when debug mode or keep-messages mode is on;
     * otherwise it is dropped.
     */
    public static void sendMessage(MimeMessage msg, InternetAddress[] dests) throws MessagingException {
        if (isDebugModeEnabled() || isWhenNoDebugKeepMessagesEnabled()) {
            try {
                Object content = msg.getContent();
                int attachments = 0;
                String attachmentCount = "";
                if (content instanceof MimeMultipart) {
                    MimeMultipart mpart = (MimeMultipart)content;
                    // Counts every part except the first as an attachment; for example, a
                    // multipart with 3 parts adds 2. A message that is not multipart adds 0.
                    attachments = mpart.getCount() - 1;
                    synchronized (DevEmailTransport.class) {
                        smAttachmentCount += attachments;
                    }
                }
                // saveChanges updates the derived headers first, so stored messages look the way
                // they would after a real send.
                msg.saveChanges();
                smMessageList.add(msg);
                if (smLogger.isDebugEnabled()) {
                    attachmentCount = "Attachments: " + attachments;
                    smLogger.debug("Sending Email - " + msg.getFrom() + ": " + msg.getSubject() 
                    	+ ": No.of.Attachments: " + attachmentCount);
                }
            } catch (IOException e) {
                throw new SfSystemException(e);
            }
        }
    }

    /**
     * Send a message as SF does by default
     *
     * @param msg   the message to be sent
     * @param dests the recipients
     * @throws MessagingException if some kind of messaging problem arises
     * @see javax.mail.Transport#send(javax.mail.Message, javax.mail.Address[])
     */
    @Override
    public void send(MimeMessage msg, InternetAddress[] dests) throws MessagingException {
        sendMessage(msg, dests);
    }

    /**
     * Sets the debug flag
     *
     * @param value if true, messages are saved; otherwise they are not
     */
    public static void setDebugMode(boolean value) {
        smDebugMode = value;
    }

    /**
     * Whether messages are kept in the message list even when not in debug mode.
     *
     * @return true if we are to keep messages in the message list even when not
     *         in debug mode.
     */
    public static boolean isWhenNoDebugKeepMessagesEnabled() {
        return smNoDebugKeepMessageListEnabled;
    }

    /**
     * Sets whether messages are kept in the message list even when not in
     * debug mode.
     *
     * @param isEnabled true to enable this feature, false to disable
     */
    public static void setWhenNoDebugKeepMessagesEnabled(boolean isEnabled) {
        smNoDebugKeepMessageListEnabled = isEnabled;
    }

    /**
     * Determine whether debug mode is enabled
     *
     * @return true if debug mode is enabled
     */
    public static boolean isDebugModeEnabled() {
        return smDebugMode;
    }

    /**
     * Retrieve a list of the messages that have been "sent"
     *
     * @return a list of MimeMessages
     */
    public static List getMessageList() {
        // Waits for both event queues to drain, so that messages still being generated
        // asynchronously are included. A copy is returned.
        StoredMessageUtil.waitForEmptyEventQueue("EventQueue");
        StoredMessageUtil.waitForEmptyEventQueue(EVENT2_QUEUE);
        return new ArrayList(smMessageList);
    }

    /**
     * Clears the list of messages that have been "sent"
     */
    public static void clearMessageList() {
        // Draining the queues first keeps late messages from arriving just after the list is
        // cleared.
        StoredMessageUtil.waitForEmptyEventQueue("EventQueue");
        StoredMessageUtil.waitForEmptyEventQueue(EVENT2_QUEUE);
        smMessageList.clear();
    }

    /**
     * Return the number of attachments that have been "sent"
     *
     * @return the attachment count
     */
    public static synchronized int getAttachmentCount() {
        return smAttachmentCount;
    }

    /**
     * Clears the attachment count value.
     */
    public static synchronized void clearAttachmentList() {
        // Resets only the counter; stored messages stay in the list.
        smAttachmentCount = 0;
    }
}
