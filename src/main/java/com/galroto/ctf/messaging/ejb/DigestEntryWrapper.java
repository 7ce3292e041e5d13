package com.galroto.ctf.messaging.ejb;

import com.jalvinex.sf.server.services.messaging.Message;
import com.jalvinex.sf.server.services.messaging.MessageSource;

/**
 *  Wraps a <code>Message</code> with an <code>Id</code>
 *
 */
public class DigestEntryWrapper {

    private String mEntryId;

    private Message mMessage;

    private MessageSource mMessageSource;

    /**
     * Constructor
     *
     * @param id id
     * @param messageSource messageSource
     * @param message message
     */
    public DigestEntryWrapper(String id, MessageSource messageSource, Message message) {
        // Stores the three references as given, with no null checks, so the getters return exactly
        // what the caller passed in, including null.
        mEntryId = id;
        mMessageSource = messageSource;
        mMessage = message;
    }

    /**
     * returns id
     *
     * @return id
     */
    public String getId() {
       return mEntryId;
    }

    /**
     * Returns message
     *
     * @return message
     */
    public Message getMessage() {
        return mMessage;
    }

    /**
     * Returns source for the message
     *
     * @return source
     */
    public MessageSource getMessageSource() {
        return mMessageSource;
    }
}
