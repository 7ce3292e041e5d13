package com.jalvinex.sf.externalintegration.james;

import com.jalvinex.sf.common.SoapClientHelper;

import java.net.MalformedURLException;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.mailet.Mail;
import org.apache.mailet.MailAddress;
import org.apache.mailet.Mailet;
import org.apache.mailet.MailetConfig;
import org.apache.mailet.MailetContext;
import org.apache.mailet.MailetException;

/**
 * Base of the mailets that deliver incoming mail into the server through its SOAP listeners. Each
 * recipient of a mail is handed to handleMail as a MailDO; a BounceException sends the mail back to
 * its sender with the exception's message. The mail ends here (its state becomes GHOST).
 * <p>
 * Init parameters: serverUrl, the address of the server (such as http://localhost:8080), whose
 * listeners are at serverUrl/ce-soap/services/&lt;Name&gt;Listener, and soapSharedSecret, the
 * shared secret of the server's SOAP listeners. All mailets of a mail server talk to one server.
 */
public abstract class AbstractMailet implements Mailet {

    private static final String LISTENER_PATH = "/ce-soap/services/";

    private static SoapClientHelper smDiscussionListener;
    private static SoapClientHelper smTrackerListener;
    private static SoapClientHelper smDocmanListener;
    private static SoapClientHelper smMessagingListener;
    private static String smSoapSharedSecret;

    private MailetConfig mConfig;

    public abstract String getMailetName();

    /**
     * Delivers the mail for one recipient.
     *
     * @param msgEx the failure to read the content of the message, or null
     */
    protected abstract void handleMail(MailDO mailDO, MessagingException msgEx) throws BounceException;

    public void init(MailetConfig config) throws MessagingException {
        mConfig = config;
        String serverUrl = getInitParameter("serverUrl");
        if (serverUrl == null || getInitParameter("soapSharedSecret") == null) {
            throw new MailetException(getMailetName() + " needs the init parameters serverUrl and soapSharedSecret");
        }
        try {
            synchronized (AbstractMailet.class) {
                smDiscussionListener = new SoapClientHelper(serverUrl + LISTENER_PATH + "DiscussionListener");
                smTrackerListener = new SoapClientHelper(serverUrl + LISTENER_PATH + "TrackerListener");
                smDocmanListener = new SoapClientHelper(serverUrl + LISTENER_PATH + "DocmanListener");
                smMessagingListener = new SoapClientHelper(serverUrl + LISTENER_PATH + "MessagingListener");
                smSoapSharedSecret = getInitParameter("soapSharedSecret");
            }
        } catch (MalformedURLException e) {
            throw new MailetException("Invalid serverUrl: " + serverUrl, e);
        }
    }

    public void service(Mail mail) throws MessagingException {
        MimeMessage message = mail.getMessage();
        for (Object recipient : mail.getRecipients()) {
            MailDO mailDO = new MailDO(message, mail.getSender(), (MailAddress) recipient);
            MessagingException msgEx = null;
            try {
                mailDO.readContent(message);
            } catch (MessagingException e) {
                msgEx = e;
            }
            try {
                handleMail(mailDO, msgEx);
            } catch (BounceException e) {
                log(mailDO, "Bounced: " + e.getMessage());
                getMailetContext().bounce(mail, e.getMessage());
            }
        }
        mail.setState(Mail.GHOST);
    }

    public MailetConfig getMailetConfig() {
        return mConfig;
    }

    public MailetContext getMailetContext() {
        return mConfig.getMailetContext();
    }

    public String getInitParameter(String name) {
        return mConfig.getInitParameter(name);
    }

    public String getMailetInfo() {
        return getMailetName();
    }

    public void destroy() {
    }

    public void log(String message) {
        getMailetContext().log(getMailetName() + ": " + message);
    }

    protected void log(MailDO mailDO, String message) {
        log(message + " (Message-ID " + mailDO.getMailId() + " from " + mailDO.getFromEmail() + " to "
                + mailDO.getToEmail() + ")");
    }

    protected static SoapClientHelper getDiscussionListener() {
        return smDiscussionListener;
    }

    protected static SoapClientHelper getTrackerListener() {
        return smTrackerListener;
    }

    public static SoapClientHelper getDocmanListener() {
        return smDocmanListener;
    }

    protected static SoapClientHelper getMessagingListener() {
        return smMessagingListener;
    }

    public static String getSoapSharedSecret() {
        return smSoapSharedSecret;
    }
}
