package com.jalvinex.sf.externalintegration.james;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.mailet.MailAddress;

/**
 * One incoming mail for one of its recipients, as the mailets hand it to the server: the sender
 * (the From address, or else the envelope sender), the recipient, the Message-ID and the ids the
 * mail refers to (References and In-Reply-To), all without angle brackets, the subject, the text
 * of the mail, its attachments ({file name, content type, content bytes} each) and the whole
 * message as sent.
 */
public class MailDO {

    private final String mFromEmail;
    private final MailAddress mTo;
    private final String mMailId;
    private final String[] mReferenceMailIds;
    private final String mSubject;
    private final byte[] mMimeMessage;
    private String mContent = "";
    private final List<Object[]> mAttachments = new ArrayList<Object[]>();

    /**
     * Reads the headers of the message and the message as sent; readContent reads its parts.
     */
    public MailDO(MimeMessage message, MailAddress sender, MailAddress to) throws MessagingException {
        Address[] from = message.getFrom();
        mFromEmail = from != null && from.length > 0 && from[0] instanceof InternetAddress
                ? ((InternetAddress) from[0]).getAddress() : String.valueOf(sender);
        mTo = to;
        mMailId = stripBrackets(message.getMessageID());
        Set<String> references = new LinkedHashSet<String>();
        for (String header : new String[] {"References", "In-Reply-To"}) {
            String value = message.getHeader(header, " ");
            for (String id : value == null ? new String[0] : value.trim().split("\\s+")) {
                references.add(stripBrackets(id));
            }
        }
        references.remove("");
        mReferenceMailIds = references.toArray(new String[references.size()]);
        mSubject = message.getSubject() == null ? "" : message.getSubject();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try {
            message.writeTo(raw);
        } catch (IOException e) {
            throw new MessagingException("Cannot read the message", e);
        }
        mMimeMessage = raw.toByteArray();
    }

    private static String stripBrackets(String id) {
        return id == null ? null : id.trim().replaceAll("^<|>$", "");
    }

    /**
     * The text is the first text part that is no attachment; the parts with a file name or the
     * disposition attachment are the attachments.
     */
    public void readContent(Part part) throws MessagingException {
        try {
            if (part.isMimeType("multipart/*")) {
                Multipart multipart = (Multipart) part.getContent();
                for (int i = 0; i < multipart.getCount(); i++) {
                    BodyPart bodyPart = multipart.getBodyPart(i);
                    if (bodyPart.getFileName() != null || Part.ATTACHMENT.equalsIgnoreCase(bodyPart.getDisposition())) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bodyPart.getDataHandler().writeTo(bytes);
                        mAttachments.add(new Object[] {bodyPart.getFileName(), bodyPart.getContentType(), bytes.toByteArray()});
                    } else {
                        readContent(bodyPart);
                    }
                }
            } else if (part.isMimeType("text/*") && mContent.length() == 0) {
                mContent = String.valueOf(part.getContent());
            }
        } catch (IOException e) {
            throw new MessagingException("Cannot read the content of the message", e);
        }
    }

    public String getFromEmail() {
        return mFromEmail;
    }

    /**
     * @return the recipient's address
     */
    public String getToEmail() {
        return mTo.toString();
    }

    /**
     * @return the local part of the recipient's address: the list, the object id or the command
     */
    public String getToUser() {
        return mTo.getUser();
    }

    public String getMailId() {
        return mMailId;
    }

    public String[] getReferenceMailIds() {
        return mReferenceMailIds;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getContent() {
        return mContent;
    }

    public ArrayList<Object[]> getAttachments() {
        return new ArrayList<Object[]>(mAttachments);
    }

    public byte[] getMimeMessage() {
        return mMimeMessage;
    }
}
