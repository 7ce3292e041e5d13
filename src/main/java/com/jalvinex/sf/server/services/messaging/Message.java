package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.common.server.messaging.MimeAttachment;

import java.io.Serializable;

/**
 * This defines the public contract for creators of messages.
 * Implementors must enforce immutability.
 */
public interface Message extends Serializable {
    public String getProperty(String key);

    public String getBody();

    public String getTitle();

    public String getMimeType();

    /**
     * Implementations must keep callers from changing message content through this array.
     */
    public MimeAttachment[] getAttachments();
}
