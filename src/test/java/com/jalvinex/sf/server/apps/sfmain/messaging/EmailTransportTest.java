/*
 * Sends one fixed message through two transports. Before each test a GreenMail SMTP server starts
 * on SMTP_PORT, and the host and port are written under the email transport's config path in the
 * registry. After each test the server stops and the system properties set by the transport are
 * cleared. The SMTP test reads the delivered message back from GreenMail. The development test
 * reads the transport's static message list and checks that GreenMail got nothing.
 */
package com.jalvinex.sf.server.apps.sfmain.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galroto.ctf.registry.service.RegistryService;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.messaging.EmailDestination;
import com.jalvinex.sf.server.services.messaging.EmailSource;
import com.jalvinex.sf.server.services.messaging.MessagingConstants;
import com.jalvinex.sf.server.services.messaging.TextMessage;
import com.jalvinex.sf.server.types.RegPath;

import java.util.HashMap;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A message built by the messaging classes is delivered over SMTP to a local GreenMail server; the
 * development transport keeps it in memory instead. The transports read their SMTP settings from
 * the registry of the service tier.
 */
public class EmailTransportTest {

    /**
     * Port from the smtp.test.port system property, or 2525 when it is unset; both GreenMail and
     * the registry settings use it.
     */
    private static final int SMTP_PORT = Integer.getInteger("smtp.test.port", 2525);

    private final GreenMail mSmtpServer = new GreenMail(new ServerSetup(SMTP_PORT, "localhost", ServerSetup.PROTOCOL_SMTP));

    /**
     * Subject and body that the tests compare against what arrives.
     */
    private final TextMessage mMessage = new TextMessage("Build finished", "All 12 tests passed.", new HashMap(), null);

    private final EmailSource mSource = new EmailSource("Site Admin", "admin@localhost");

    private final EmailDestination mDestination = new EmailDestination("Bob Builder", "bob@localhost");

    @Before
    public void configureTransport() throws Exception {
        mSmtpServer.start();
        RegistryService registry = ServiceUtil.getRegistryService();
        // The config node sits under the transport's own name below the transport config path, and
        // it is created before any values are set on it.
        RegPath config = registry.createRegistryPath(
                new RegPath(new RegPath(MessagingConstants.TRANSPORT_CONFIG_REGPATH, EmailTransport.TRANSPORT_NAME), "config"));
        registry.setRegistryValue(config, EmailTransport.PROP_SMTP_HOST, "localhost");
        registry.setRegistryValue(config, EmailTransport.PROP_SMTP_PORT, String.valueOf(SMTP_PORT));
    }

    @After
    public void stopServer() {
        mSmtpServer.stop();
        // the transport writes its settings into the system properties
        System.clearProperty(EmailTransport.PROP_SMTP_HOST);
        System.clearProperty(EmailTransport.PROP_SMTP_PORT);
    }

    @Test
    public void deliversOverSmtp() throws Exception {
        new EmailTransport().sendMessage(mMessage, mSource, mDestination);

        // Waits up to 10 000 ms for one message to arrive before reading it.
        assertTrue(mSmtpServer.waitForIncomingEmail(10000, 1));
        // GreenMail hands back jakarta.mail messages, while the development transport's list holds
        // javax.mail ones, so the two tests use different message types.
        jakarta.mail.internet.MimeMessage received = mSmtpServer.getReceivedMessages()[0];
        assertEquals("Build finished", received.getSubject());
        // Display name and address are joined as "Name <address>" in the headers read back.
        assertEquals("Site Admin <admin@localhost>", received.getFrom()[0].toString());
        assertEquals("Bob Builder <bob@localhost>", received.getAllRecipients()[0].toString());
        // The body is compared after trimming, so trailing line breaks added on the way do not
        // matter.
        assertEquals("All 12 tests passed.", GreenMailUtil.getBody(received).trim());
    }

    @Test
    public void developmentTransportKeepsTheMessage() throws Exception {
        // The message list is static, so it is emptied first and exactly one entry is expected
        // after the send.
        DevEmailTransport.clearMessageList();
        // The keep flag is static too; the finally block resets it even if sending throws.
        DevEmailTransport.setWhenNoDebugKeepMessagesEnabled(true);
        try {
            new DevEmailTransport().sendMessage(mMessage, mSource, mDestination);
        } finally {
            DevEmailTransport.setWhenNoDebugKeepMessagesEnabled(false);
        }

        List messages = DevEmailTransport.getMessageList();
        assertEquals(1, messages.size());
        assertEquals("Build finished", ((MimeMessage) messages.get(0)).getSubject());
        // GreenMail received nothing, so the development transport kept the message rather than
        // sending it.
        assertEquals(0, mSmtpServer.getReceivedMessages().length);
        // a blacklisted destination gets nothing
        new DevEmailTransport().blacklistDestination(mDestination);
        assertNull(new DevEmailTransport().sendMessage(mMessage, mSource, mDestination));
        new DevEmailTransport().unblacklistDestination(mDestination);
    }
}
