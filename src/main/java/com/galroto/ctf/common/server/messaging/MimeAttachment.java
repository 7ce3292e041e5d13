package com.galroto.ctf.common.server.messaging;

/**
 * A file attached to an outgoing message: its content, MIME type, file name and description.
 */
public interface MimeAttachment {

    public String getMimeType();

    public byte[] getBytes();

    public String getDescription();

    public String getFilename();

}
