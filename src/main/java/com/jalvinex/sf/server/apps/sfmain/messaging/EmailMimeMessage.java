/*
 * Wraps a received RFC822 email as a JavaMail MimeMessage and builds outgoing messages from trees
 * of EmailBodyPart objects. When a message is parsed, only the header block is read, and the
 * stream is left at the start of the body. getContentStream and closeContentStream hand that
 * stream to the caller. Recipients live in a separate field that summary reads. Every
 * createMessage overload ends in the Session-based one, which finds the root part, applies subject
 * and header overrides to it, assembles the parts recursively, and calls saveChanges; the
 * updateHeaders override keeps the existing Message-Id through that call.
 */
package com.jalvinex.sf.server.apps.sfmain.messaging;

import com.jalvinex.sf.common.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.activation.DataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Folder;
import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MailDateFormat;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**  A MimeMessage that encapsulates a received RFC822 email.
 */
public class EmailMimeMessage extends MimeMessage {

    private static final String TEXT_PLAIN = "text/plain";
    private static final String MULTIPART_MIXED = "multipart/mixed";
    private static final String HEADER_RECEIVED = "Received";
    private static final String HEADER_SUBJECT = "Subject";
    private static final String HEADER_MESSAGE_ID = "Message-Id";
    private static final String HEADER_MIME_VERSION = "MIME-Version";
    /**
     * MailDateFormat is a SimpleDateFormat, which is not thread-safe, so this shared instance is
     * only used inside a synchronized block in getReceivedDate.
     */
    private static MailDateFormat smMailDateFormat = new MailDateFormat();
    private static Logger smLogger = Logger.getLogger(EmailMimeMessage.class);
    /**
     * Recipient list kept apart from the To/Cc headers; nothing in this class writes it into the
     * headers.
     */
    private Address[] mRecipients;

    public Address[] getRecipients() {
        return mRecipients;
    }

    public void setRecipients(Address[] recipients) {
        mRecipients = recipients;
    }

    /**
     * A null collection leaves the current recipients unchanged. The array is stored only after
     * every address parses, so one bad address throws AddressException and stores nothing. An
     * empty collection stores a zero-length array.
     */
    public void setRecipients(Collection<String> addresses) throws MessagingException, AddressException {
        if (addresses != null) {
            Address[] recipients = new Address[addresses.size()];
            int i = 0;

            for (String addr : addresses) {
                recipients[i++] = new InternetAddress(addr);
            }

            setRecipients(recipients);
        }
    }

    /**  Reads only the headers; the rest of the stream is kept as the content stream.
     */
    protected void parse(InputStream in) throws MessagingException {
        // createInternetHeaders consumes the stream up to the blank line that ends the headers, so
        // the stream kept below starts exactly at the body.
        headers = createInternetHeaders(in);
        contentStream = in;
        // The message was just read from its source, so it is marked as unchanged.
        modified = false;
    }

    /**
     * The caller closes the body stream kept by parse once it has finished reading it.
     */
    public void closeContentStream() throws IOException {
        contentStream.close();
    }

    /**  Parses the Received header for the message date.
     */
    public Date getReceivedDate() throws MessagingException {
        // With a null delimiter, getHeader returns only the first Received header, which is
        // normally the one added last.
        String s = getHeader(HEADER_RECEIVED, null);

        if (s != null) {
            // lastIndexOf is used so that any ';' inside the routing text before the timestamp is
            // skipped.
            int i = s.lastIndexOf(';');

            if (i != -1) {
                // The date is taken from the text after the last ';' of the first Received
                // header, where that header puts its timestamp.
                s = s.substring(i + 1);

                try {
					// Locks the shared formatter, because concurrent parse calls on it could
					// corrupt its state.
					synchronized (smMailDateFormat) {
						return smMailDateFormat.parse(s);
					}
                }
                catch (ParseException e) {
                }
            }
        }

        // A missing header, a header with no ';', or text that fails to parse all give null rather
        // than an exception.
        return null;
    }

    public InputStream getContentStream() throws MessagingException {
        return contentStream;
    }

    /**  Constructs a EmailMimeMessage with content initialized from the InputStream.
     */
    public EmailMimeMessage(Folder folder, InputStream is, int msgnum) throws MessagingException {
        super(folder, is, msgnum);
    }

    /**  Constructor to be used to enable a provider to construct a message corresponding to
     *   a "stub" returned by the Folder's <code>getMessages</code> method.
     */
    public EmailMimeMessage(Folder folder, int msgnum) {
        super(folder, msgnum);
    }

    /**  Constructs a message from the given headers and content.
     */
    public EmailMimeMessage(Folder folder, InternetHeaders headers, byte[] content, int msgnum) throws MessagingException {
        super(folder, headers, content, msgnum);
    }

    public EmailMimeMessage(MimeMessage message) throws MessagingException {
        super(message);
    }

    public EmailMimeMessage(Session session, InputStream is) throws MessagingException {
        super(session, is);
    }

    public EmailMimeMessage(Session session) {
        super(session);
    }

    /**  Overriden to preserve the Message-Id header.
     */
    @Override
    protected void updateHeaders() throws MessagingException {
        // super.updateHeaders generates a new Message-ID, so the current one is read first and
        // restored afterwards. If there was none, the generated one stays.
        String msgId = getMessageID();
        super.updateHeaders();

        if (msgId != null) {
            setHeader(HEADER_MESSAGE_ID, msgId);
        }
    }

    /**  Generate a short diagnostic summary of the message.
     */
    public String summary() {
        StringBuffer summary = new StringBuffer();

        try {
            summary.append("Subject: ");
            summary.append(getSubject());
            Address[] recipients = getRecipients();

            if (recipients != null) {
                summary.append(" To: ");

                for (int i = 0; i < recipients.length; i++) {
                    summary.append(recipients[i].toString());
                    summary.append("; ");

                    // Checked after appending, so at most seven recipients (i = 0 to 6) are
                    // printed. "..." is added once index 6 is reached, even when there are exactly
                    // seven.
                    if (i > 5) {
                        summary.append("...");

                        break;
                    }
                }
            }
        }
        catch (MessagingException e) {
            // Text appended before the failure is kept, so the summary may be partial.
            summary.append("Error: " + e.getMessage());
        }

        return summary.toString();
    }

    /**  Convenience method for constructing simple message.
     */
    public static EmailMimeMessage createMessage(List<Header> headers, String body, String subject)
	throws MessagingException {
        return createMessage(headers, body, subject, null, null, false);
    }

    /**  Convenience method for constructing a simple message.
     */
    public static EmailMimeMessage createMessage(List<Header> headers, String body, String subject, List<String> recipients)
		throws MessagingException {
        return createMessage(headers, body, subject, recipients, null, false);
    }

    /**  Convenience method for constructing a simple message.
     */
    public static EmailMimeMessage createMessage(List<Header> headers, String body, String subject,
            List<String> recipients, String sender, boolean useVerp)
		throws MessagingException {
        // Writes into the caller's header list, replacing any existing Subject, MIME-Version and
        // Content-Type entries.
        setSubject(headers, subject);
        setContentType(headers, TEXT_PLAIN);

        List<EmailBodyPart> bodyParts = new ArrayList<EmailBodyPart>();
        // A plain message is a single root part that carries both the headers and the body text.
        bodyParts.add(EmailBodyPart.getRoot(headers, body));

        return createMessage(bodyParts, recipients, sender, useVerp);
    }

    /**  Convenience method for constructing a message containing attachments.
     */
    public static EmailMimeMessage createMessage(List<Header> headers, String body, String subject,
            DataSource[] sources, List<String> recipients, String sender, boolean useVerp)
		throws MessagingException {
        setSubject(headers, subject);
        setContentType(headers, MULTIPART_MIXED);

        List<EmailBodyPart> bodyParts = new ArrayList<EmailBodyPart>();

        // The multipart root has an empty body. Its children are the text part and then one part
        // per DataSource, in array order, which becomes the order of the MIME parts because
        // assembleMultipart walks the list in order.
        EmailBodyPart root = EmailBodyPart.getRoot(headers, "");

        bodyParts.add(root);

        bodyParts.add(root.getChild(TEXT_PLAIN, null, body));

        for (int i = 0; i < sources.length; i++) {
            bodyParts.add(root.getChild(sources[i]));
        }

        return createMessage(bodyParts, recipients, sender, useVerp);
    }

    /**  Convenience method for constructing a message.
     */
    public static EmailMimeMessage createMessage(List<EmailBodyPart> bodyParts, List<String> recipients, String sender, boolean useVerp)
		throws MessagingException {
        // A null recipient list leaves the recipient field null.
        EmailMimeMessage msg = createMessage(bodyParts, sender, useVerp);
        msg.setRecipients(recipients);

        return msg;
    }

    /**  Convenience method for constructing a message.
     */
    public static EmailMimeMessage createMessage(List<EmailBodyPart> bodyParts, String sender, boolean useVerp)
		throws MessagingException {
        // Each call gets a new Session built on a copy of the system properties.
        Properties props = (Properties)System.getProperties().clone();
        Session session = Session.getInstance(props, null);

        // The nulls mean no subject, MIME type, transfer encoding or extra headers are overridden;
        // everything comes from the parts themselves.
        return createMessage(session, null, null, null, null, bodyParts);
    }

    /**  Constructs a message from a list of EmailBodyParts.
     */
    public static EmailMimeMessage createMessage(Session session, String subject, String mimeType, String
				contentTransferEncoding, List<Header> headers, List<EmailBodyPart> bodyParts)
		throws MessagingException {
        EmailMimeMessage message = new EmailMimeMessage(session);
        message.setSentDate(new Date());

        // Find the root part.
        EmailBodyPart root = null;

        // The first part for which isChildOf(null) holds is taken as the root.
        for (EmailBodyPart part : bodyParts) {
            if (part.isChildOf(null)) {
                root = part;

                break;
            }
        }

        if (root == null) {
            throw new MessagingException("No root body part was found");
        }

        // Subject and extra headers go into the root's header list before assembly, so copyHeaders
        // carries them onto the message itself.
        if (subject != null) {
            setSubject(root.getHeaders(), subject);
        }

        if (headers != null) {
            for (Header h : headers) {
                setHeader(root.getHeaders(), h.getName(), h.getValue());
            }
        }

        assemble(message, mimeType, contentTransferEncoding, bodyParts, root);
        // saveChanges calls updateHeaders, so the override above keeps any Message-Id copied from
        // the root headers.
        message.saveChanges();

        return message;
	}

	/**
	 * Recursively fills target from part. A multipart part becomes a MimeMultipart holding its
	 * children; any other part has its content copied directly. In JavaMail, setting content
	 * clears Content-Type and Content-Transfer-Encoding, so headers are copied afterwards to keep
	 * the part's own values.
	 */
	private static void assemble(Part target, String mimeType, String contentTransferEncoding, 
			List<EmailBodyPart> bodyParts, EmailBodyPart part) throws MessagingException {
        if (part.isMultipart()) {
            target.setContent(assembleMultipart(bodyParts, mimeType, contentTransferEncoding, part));
        }
        else {
            EmailBodyPart.copyContent(target, mimeType, part);
		}

        EmailBodyPart.copyHeaders(target, contentTransferEncoding, part);
	}

    /**
     * Scans the whole list for each parent, so children keep list order and nesting follows the
     * isChildOf relation to any depth.
     */
    private static Multipart assembleMultipart(List<EmailBodyPart> bodyParts, String mimeType, String contentTransferEncoding, EmailBodyPart parent)
		throws MessagingException {
        // The multipart subtype, such as mixed, comes from the parent part.
        Multipart mp = new MimeMultipart(parent.mpSubType());

        for (EmailBodyPart part : bodyParts) {
            if (part.isChildOf(parent)) {
                BodyPart p = new MimeBodyPart();
                assemble(p, mimeType, contentTransferEncoding, bodyParts, part);
                mp.addBodyPart(p);
            }
        }

        return mp;
	}

    /**
     * Removes every entry whose name matches exactly (case-sensitive) and then appends one new
     * entry. For example, [Subject a, To x, Subject b] becomes [To x, Subject new].
     */
    private static void setHeader(List<Header> headers, String name, String value) {
        Iterator<Header> i = headers.iterator();

        while (i.hasNext()) {
            Header h = i.next();

            if (h.getName().equals(name)) {
                i.remove();
            }
        }

        headers.add(new Header(name, value));
    }

    private static void setSubject(List<Header> headers, String subject) throws MessagingException {
        if (subject != null) {
            try {
                // encodeText leaves plain ASCII unchanged and turns other text into an RFC 2047
                // encoded-word. Any encoding failure is rethrown as a MessagingException.
                setHeader(headers, HEADER_SUBJECT, MimeUtility.encodeText(subject));
            }
            catch (Exception e) {
                throw new MessagingException("error encoding subject", e);
            }
        }
    }

    private static void setContentType(List<Header> headers, String contentType) {
        // Both headers are replaced and appended in this order, so MIME-Version appears before
        // Content-Type.
        setHeader(headers, HEADER_MIME_VERSION, "1.0");
        setHeader(headers, "Content-Type", contentType);
    }
}
