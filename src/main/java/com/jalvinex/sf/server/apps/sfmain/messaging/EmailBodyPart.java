package com.jalvinex.sf.server.apps.sfmain.messaging;

import com.jalvinex.sf.common.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * A representation of the part of a multipart mail message. Depends on JavaMail
 * extensively.
 */
public class EmailBodyPart {
    /**
     * Each part carries exactly one of body, source or message, as set by the factory methods.
     * Root parts have a null parent.
     */
    private static final String TEXT_PLAIN = "text/plain";

    private static final String MESSAGE_RFC822 = "message/rfc822";

    private static final String MULTIPART_PREFIX = "multipart/";

    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    private static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";

    private static final String HEADER_CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";

    private static final String HEADER_FROM = "From";

    private List<Header> mHeaders;

    private EmailBodyPart mParent;

    private String mBody;

    private DataSource mSource;

    private MimeMessage mMessage;

    private static Logger smLogger = Logger.getLogger(EmailBodyPart.class);

    /**
     * Private constructor with all parameters, representing everything we might
     * have.
     * <p/>
     * The caller is responsible for ensuring that the supplied parameters are
     * consistent.
     */
    private EmailBodyPart(List<Header> headers, String body, DataSource source, MimeMessage message,
                          EmailBodyPart parent) {
        mHeaders = headers;
        mBody = body;
        mSource = source;
        mMessage = message;
        mParent = parent;
    }

    public static EmailBodyPart getRoot(List<Header> headers, String body) {
        return new EmailBodyPart(headers, body, null, null, null);
    }

    public static EmailBodyPart getRoot(List<Header> headers, DataSource source) {
        return new EmailBodyPart(headers, null, source, null, null);
    }

    public EmailBodyPart getChild(List<Header> headers, String body) {
        return new EmailBodyPart(headers, body, null, null, this);
    }

    /**
     * The headers come from the source: its content type, plus the disposition "attachment;
     * filename=\"<name>\"".
     */
    public EmailBodyPart getChild(DataSource source) {
        return new EmailBodyPart(basicHeaders(source.getContentType(), "attachment",
                source.getName()), null, source, null, this);
    }

    public EmailBodyPart getChild(List<Header> headers, DataSource source) {
        return new EmailBodyPart(headers, null, source, null, this);
    }

    /**
     * Embeds the message inline, with disposition "inline;" and no filename.
     */
    public EmailBodyPart getChild(MimeMessage message) {
        return new EmailBodyPart(basicHeaders("message/rfc822", "inline", null), null, null,
                message, this);
    }

    public EmailBodyPart getChild(MimeMessage message, String attachmentName) {
        return new EmailBodyPart(basicHeaders("message/rfc822", "attachment", attachmentName), null,
                null, message, this);
    }

    public EmailBodyPart getChild(String contentType, String disposition, String body) {
        return getChild(basicHeaders(contentType, disposition, null), body);
    }

    /**
     * Populates a body Part from an EmailBodyPart, assuming that the part has
     * already had its headers set.
     */
    public static void copyContent(Part dest, String defaultContentType, EmailBodyPart src)
            throws MessagingException {
        // Precedence is body, then source, then message. If none is set, dest is left untouched. A
        // null defaultContentType lets setText choose plain text.
        if (src.mBody != null) // string content type
        {
            if (defaultContentType == null) {
                dest.setText(src.mBody);
            }
            else {
                dest.setContent(src.mBody, defaultContentType);
            }
        }
        else if (src.mSource != null) // multipart or attachment
        {
            dest.setDataHandler(new DataHandler(src.mSource));
        }
        else if (src.mMessage != null) // imported message
        {
            dest.setContent(src.mMessage, MESSAGE_RFC822);
        }
    }

    /**
     * Copies the headers from an EmailBodyPart to a body Part.
     */
    public static void copyHeaders(Part dest, String transferEncoding, EmailBodyPart src)
            throws MessagingException {
        // For multipart parts and string bodies, the Content-Type already on dest is kept. For
        // other parts, it is replaced from src's headers.
        boolean isMultipart = src.isMultipart();
        boolean retainContentType = isMultipart || src.mBody != null;

        // Remove the headers that are about to be added again
        for (Header h : src.mHeaders) {
            // Every value of each name src will add is removed first, so the addHeader calls below
            // do not produce duplicates.
            if (!retainContentType || !h.getName().equalsIgnoreCase(HEADER_CONTENT_TYPE)) {
                dest.removeHeader(h.getName());
            }
        }

        boolean isPrimary = src.isPrimary();
        String contentDisposition = src.getHeaderValue(HEADER_CONTENT_DISPOSITION);
        String contentType = null;

        // Headers are added in reverse order.
        for (int i = src.mHeaders.size() - 1; i >= 0; i--) {
            Header h = src.mHeaders.get(i);

            // Keep the existing Content-Type header when it is retained
            if (retainContentType && h.getName().equalsIgnoreCase(HEADER_CONTENT_TYPE)) {
                continue;
            }

            // Parsing is non-strict. Re-setting each personal name re-encodes it, and toString
            // folds the line, counting the header name's length as already used (4 for "From").
            if (h.getName().equalsIgnoreCase(HEADER_FROM)) {
                // The from header must abide by RFC 2047
                InternetAddress[] fromAddrs = InternetAddress.parse(h.getValue(), false);
                for (InternetAddress address : fromAddrs) {
                    try {
                        address.setPersonal(address.getPersonal());
                    }
                    catch (UnsupportedEncodingException e) {
                        throw new MessagingException("Failed to decode personal name from header",
                                e);
                    }
                }
                String addressString = InternetAddress.toString(fromAddrs, h.getName().length());
                dest.addHeader(h.getName(), addressString);
            }
            // Verify that we are handling base64 encoded content properly
            else if (!isMultipart && h.getName().equalsIgnoreCase(HEADER_CONTENT_TRANSFER_ENCODING)
                    && "base64".equalsIgnoreCase(transferEncoding)
                    && (contentDisposition == null || contentDisposition.length() == 0
                    || "inline".equalsIgnoreCase(contentDisposition))) {
                // Parameters are stripped and utf-8 is forced; for example, "text/html; charset=x"
                // becomes "text/html; charset=utf-8". The value is applied after the loop.
                contentType = src.getContentType();
                if (contentType.indexOf(';') > 0) {
                    contentType = contentType.substring(0, contentType.indexOf(';'));
                }
                contentType += "; charset=utf-8";
                dest.addHeader(h.getName(), transferEncoding);
                // Non-primary content without a disposition is marked as an
                // attachment.
                if ((contentDisposition == null || contentDisposition.length() == 0)
                        && !isPrimary) {
                    dest.addHeader("Content-Disposition", "attachment");
                }
            }
            else {
                dest.addHeader(h.getName(), h.getValue());
            }
        }

        // Set the Content-Type with the utf-8 charset for base64 content
        if (contentType != null) {
            // setHeader replaces any Content-Type that was added during the loop.
            dest.setHeader(HEADER_CONTENT_TYPE, contentType);
        }

        // Retain the filename of the file if it had one.
        if (src.mSource != null && dest.getFileName() != null) {
            dest.setFileName(dest.getFileName());
        }
    }

    /**
     * Returns the content type part of the header, guaranteed to be a string.
     *
     * @return the content type.
     */
    private String getContentType() {
        for (Header h : mHeaders) {
            if (h.getName().equalsIgnoreCase(HEADER_CONTENT_TYPE)) {
                return h.getValue();
            }
        }
        // A part with no Content-Type header is treated as text/plain.
        return TEXT_PLAIN;
    }

    /**
     * Returns whether the content type is multipart.
     *
     * @return true if the content type is multipart, false if not.
     */
    public boolean isMultipart() {
        return getContentType().toLowerCase().startsWith(MULTIPART_PREFIX);
    }

    private boolean isPrimary() throws MessagingException {
        // A prefix match, so "text/plain; charset=..." counts as text. The disposition is compared
        // as a whole value, so a value with parameters such as "attachment; filename=..." counts
        // as neither attachment nor inline.
        boolean isText = getContentType().toLowerCase().startsWith(TEXT_PLAIN);
        String disposition = getHeaderValue(HEADER_CONTENT_DISPOSITION);
        return isText && (disposition == null || (!disposition.equalsIgnoreCase("attachment")
                && !disposition.equalsIgnoreCase("inline")));
    }

    private String getHeaderValue(String key) {
        for (Header h : mHeaders) {
            if (h.getName().equalsIgnoreCase(key)) {
                return h.getValue();
            }
        }
        // Returns "" rather than null when the header is missing.
        return "";
    }

    /**
     * Returns the multipart subtype of the content type.
     *
     * @return the multipart subtype, or null if singlepart
     */
    public String mpSubType() {
        if (!isMultipart()) {
            return null;
        }
        // Only the search is lowercased, so case is kept; for example, "Multipart/Mixed;
        // boundary=b" gives "Mixed".
        String sub = getContentType().substring(getContentType().toLowerCase().indexOf(
                MULTIPART_PREFIX) + MULTIPART_PREFIX.length());
        if (sub.indexOf(';') != -1) {
            sub = sub.substring(0, sub.indexOf(';'));
        }
        return sub.trim();
    }

    /**
     * Returns whether this is a child of the given part.
     *
     * @param other The part to check for relations to.
     * @return true if the given part is the parent of this part
     */
    public boolean isChildOf(EmailBodyPart other) {
        // Compares by identity and checks only the direct parent.
        return mParent == other;
    }

    /**
     * Builds the Content-Type and Content-Disposition headers.
     */
    private static List<Header> basicHeaders(String contentType, String disposition, String name) {
        List<Header> headers = new ArrayList<Header>();
        if (contentType != null) {
            Header typeHeader = new Header(HEADER_CONTENT_TYPE, contentType);
            headers.add(typeHeader);
        }
        if (disposition != null) {
            String val = disposition + ";";
            if (name != null) {
                // The name is inserted as given, without quoting or escaping. Without a name, the
                // value is the bare disposition followed by ";".
                val += " filename=\"" + name + '"';
            }
            Header dispositionHeader = new Header(HEADER_CONTENT_DISPOSITION, val);
            headers.add(dispositionHeader);
        }
        return headers;
    }

    /**
     * Returns our E-mail Headers.
     *
     * @return the headers from this EmailBodyPart
     */
    List<Header> getHeaders() {
        // Returns the live list, not a copy.
        return mHeaders;
    }
}
