package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.common.server.messaging.MimeAttachment;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.EncodingDetector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * MimeAttachmentDataSource implements the DataSource interface
 * FOR SENDING (OUTGOING) data, getOutputStream() is not supported.
 */
public class MimeAttachmentDataSource
    implements DataSource
{
    private MimeAttachment mAttachment;
    private static Logger smLogger = Logger.getLogger(MimeAttachmentDataSource.class);

    public MimeAttachmentDataSource(MimeAttachment aAttachment)
    {
        mAttachment = aAttachment;
    }

    /**
     * Required by DataSource
     */
    public String getContentType()
    {
        // by default no charset is set
        String returnValue = mAttachment.getMimeType();

        // attachments with type text/plain are set up with the charset
        // based on content.
        if (mAttachment.getMimeType().equals("text/plain"))
        {
            try
            {
                EncodingDetector ed = new EncodingDetector();
                String charset = ed.detectEncoding(mAttachment.getBytes());
                returnValue += "; charset=" + charset;
            }
            catch (Exception e)
            {
                // Detection failure is only logged at debug level. The bare mime type is returned,
                // so sending still goes on.
                smLogger.debug("failed to set charset of attachment: " + e.getMessage());
            }
        }
        return returnValue; // Mime Type
    }

    /**
     * Required by DataSource
     */
    public InputStream getInputStream()
        throws IOException
    {
        // Each call returns a fresh stream over the same bytes, so the content can be read more
        // than once.
        return new ByteArrayInputStream(mAttachment.getBytes());
    }

    /**
     * Required by DataSource
     */
    public String getName()
    {
        return mAttachment.getFilename(); // Attachment's name
    }

    /**
     * Required by DataSource
     */
    public OutputStream getOutputStream()
        throws IOException
    {
        // Returns null rather than throwing. This source is for sending only, so nothing may be
        // written to it.
        return null;
    }
}
