package com.jalvinex.sf.externalintegration.james;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.mailet.Mail;
import org.apache.mailet.MailAddress;
import org.apache.mailet.Mailet;
import org.apache.mailet.MailetConfig;
import org.apache.mailet.MailetContext;
import org.apache.mailet.Matcher;
import org.apache.mailet.MatcherConfig;

/**
 * Does the part of the James 2.x mail server (not to be had) for the incoming mail of the server:
 * creates a matcher and a mailet with their configuration, builds a MIME message and hands it to
 * the mailet for the recipients that the matcher matches; a bounce is kept (and printed) instead
 * of being mailed back.
 * <p>
 * Usage: MailHost serverUrl sharedSecret matcherClass mailetClass from to subject text [file ...]
 * (matcher and mailet classes without the package com.jalvinex.sf.externalintegration.james; each
 * file, a text file, is attached).
 */
public class MailHost {

    private final String mServerUrl;

    private final String mSharedSecret;

    private final List<String> mBounces = new ArrayList<String>();

    private String mOutcome;

    private final MailetContext mContext = (MailetContext) Proxy.newProxyInstance(
            MailetContext.class.getClassLoader(), new Class<?>[] {MailetContext.class}, (proxy, method, args) -> {
                if ("bounce".equals(method.getName())) {
                    mBounces.add((String) args[1]);
                    System.out.println("Bounced: " + args[1]);
                } else if ("log".equals(method.getName())) {
                    System.out.println(args[0]);
                } else {
                    throw new UnsupportedOperationException(method.getName());
                }
                return null;
            });

    public MailHost(String serverUrl, String sharedSecret) {
        mServerUrl = serverUrl;
        mSharedSecret = sharedSecret;
    }

    /**
     * @return the messages of the mails bounced so far
     */
    public List<String> getBounces() {
        return mBounces;
    }

    /**
     * @return what became of the last mail sent: "Delivered", "Bounced" or, where the matcher
     *         matched no recipient (so that no mailet got it), "Not delivered (no recipient matched)"
     */
    public String getOutcome() {
        return mOutcome;
    }

    /**
     * The matcher, initialized with the mail domain as its condition.
     */
    public Matcher matcher(Matcher matcher, String domain) throws MessagingException {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put("getCondition", domain);
        config.put("getMatcherName", matcher.getClass().getSimpleName());
        config.put("getMailetContext", mContext);
        matcher.init((MatcherConfig) proxy(MatcherConfig.class, config));
        return matcher;
    }

    /**
     * The mailet, initialized with the server's address and shared secret.
     */
    public Mailet mailet(Mailet mailet) throws MessagingException {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put("serverUrl", mServerUrl);
        config.put("soapSharedSecret", mSharedSecret);
        config.put("getMailetName", mailet.getClass().getSimpleName());
        config.put("getMailetContext", mContext);
        mailet.init((MailetConfig) proxy(MailetConfig.class, config));
        return mailet;
    }

    /**
     * Mails the text (and the attachments: file name, then content, each a text file) from the
     * sender to the recipient through the matcher and the mailet.
     *
     * @return the Message-ID of the mail, without its angle brackets
     */
    public String send(Matcher matcher, Mailet mailet, String from, String to, String subject, String text,
            String... attachments) throws MessagingException {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress(from));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject(subject);
        if (attachments.length == 0) {
            message.setText(text);
        } else {
            MimeMultipart multipart = new MimeMultipart();
            MimeBodyPart body = new MimeBodyPart();
            body.setText(text);
            multipart.addBodyPart(body);
            for (int i = 0; i < attachments.length; i += 2) {
                MimeBodyPart attachment = new MimeBodyPart();
                attachment.setText(attachments[i + 1]);
                attachment.setFileName(attachments[i]);
                multipart.addBodyPart(attachment);
            }
            message.setContent(multipart);
        }
        message.saveChanges();
        Map<String, Object> state = new HashMap<String, Object>();
        state.put("getName", "mail" + System.nanoTime());
        state.put("getMessage", message);
        state.put("getSender", new MailAddress(from));
        state.put("getRecipients", new ArrayList<MailAddress>(List.of(new MailAddress(to))));
        Mail mail = (Mail) proxy(Mail.class, state);
        int bounces = mBounces.size();
        Collection<?> matched = matcher.match(mail);
        if (!matched.isEmpty()) {
            state.put("getRecipients", matched);
            mailet.service(mail);
        }
        mOutcome = matched.isEmpty() ? "Not delivered (no recipient matched)"
                : mBounces.size() > bounces ? "Bounced" : "Delivered";
        return message.getMessageID().replaceAll("^<|>$", "");
    }

    /**
     * An object of the interface whose getters (and init parameters) answer from the map and whose
     * setters (setRecipients, setState, ...) change it.
     */
    private static Object proxy(Class<?> type, Map<String, Object> values) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if ("getInitParameter".equals(name)) {
                return values.get(args[0]);
            }
            if (name.startsWith("set") && args != null && args.length == 1) {
                return values.put("get" + name.substring(3), args[0]);
            }
            if (values.containsKey(name)) {
                return values.get(name);
            }
            throw new UnsupportedOperationException(type.getSimpleName() + "." + name);
        });
    }

    public static void main(String[] args) throws Exception {
        String james = MailHost.class.getPackage().getName() + ".";
        MailHost host = new MailHost(args[0], args[1]);
        Matcher matcher = host.matcher((Matcher) Class.forName(james + args[2]).getConstructor().newInstance(),
                args[5].substring(args[5].indexOf('@') + 1));
        Mailet mailet = host.mailet((Mailet) Class.forName(james + args[3]).getConstructor().newInstance());
        List<String> attachments = new ArrayList<String>();
        for (int i = 8; i < args.length; i++) {
            attachments.add(Paths.get(args[i]).getFileName().toString());
            attachments.add(Files.readString(Paths.get(args[i])));
        }
        String messageId = host.send(matcher, mailet, args[4], args[5], args[6], args[7],
                attachments.toArray(new String[0]));
        System.out.println(host.getOutcome() + ": Message-ID " + messageId);
    }
}
