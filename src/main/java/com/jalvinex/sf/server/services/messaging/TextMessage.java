package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.common.server.messaging.MimeAttachment;

import java.util.HashMap;
import java.util.Map;

import javax.mail.Address;

/**
 * This class represents a simple message, with a subject header and text body.
 */
public class TextMessage implements Message {
    /**
     * A fixed serialVersionUID keeps serialized messages readable across builds while the fields
     * stay compatible.
     */
    static final long serialVersionUID = 8307982932208740383L;
    /**
     * Always reported as plain text, whatever the body holds.
     */
    private final static String MIME_TYPE = "text/plain";
    private Map mPropertyMap;
    private String mTitle;
    private String mBody;
    private MimeAttachment[] mAttachments;
    /**
     * Not set by the constructor, so it stays null until setDisplayedToAddress is called.
     */
    private Address mDisplayedToAddress;

    /**
     * Constructs a TextMessage with the provided parameters.
     *
     * @param title       Title of the message.
     * @param body        Body of the message.
     * @param metadata    A property map for this message.
     * @param attachments Message attachments.
     */
    public TextMessage(String title, String body, Map metadata, MimeAttachment[] attachments) {
        // Store a pointer to our own copy of the property metadata
        if (metadata != null) {
            // Null metadata yields an empty map, so property lookups never run on a null map.
            mPropertyMap = new HashMap(metadata);
        } else {
            mPropertyMap = new HashMap();
        }

        mTitle = title;
        mBody = body;
        mAttachments = attachments;
    }

    /**
     * Set a named property with a piece of metadata.
     *
     * @param key   Name of the piece of metadata property.
     * @param value Metadata.  (Probably some String or application-specific value.)
     */
    public void setProperty(String key, String value) {
        // Changes the message after construction, despite the immutability contract of Message.
        mPropertyMap.put(key, value);
    }

    /**
     * Get a named property with a piece of metadata.
     *
     * @param key Name of the piece of metadata property to obtain.
     * @return A piece of metadata.  (Probably some String or application-specific value.)
     */
    public String getProperty(String key) {
        // Values from the constructor's map are cast to String, so a non-String value there throws
        // ClassCastException here. A missing key returns null.
        return (String) mPropertyMap.get(key);
    }

    /**
     * Get the text for the body of the message.
     *
     * @return Message body.
     */
    public String getBody() {
        return mBody;
    }

    /**
     * Get the subject/title of this message.
     *
     * @return Message subject.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Retrieves the mime type of this message.  For example,
     * "text/plain".
     *
     * @return The mime type of this message.
     */
    public String getMimeType() {
        return MIME_TYPE;
    }

    /**
     * Get all the attachments for this message.
     * <p/>
     * Extending classes should enforce the immutabilitity of the array obtained
     * from this method.  Clients should only rely on the returned data structure's
     * immutability.
     *
     * @return List of MimeAttachments.
     */
    public MimeAttachment[] getAttachments() {
        return mAttachments;
    }

    public void setDisplayedToAddress(Address address) {
        mDisplayedToAddress = address;
    }

    public Address getDisplayedToAddress() {
        return mDisplayedToAddress;
    }
}
