package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.common.server.messaging.MimeAttachment;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.mail.internet.MimeUtility;

/**
 * A mime attachment built from a byte array or a file
 */
public class GenericMimeAttachment
    implements MimeAttachment
{
    /*
     * Constants
     */
    /** the default description for a MimeAttachment */
    private static final String DEFAULT_DESCRIPTION = "Sourceforge Attachment";
    /** the default filename when no filename is given */
    private static final String DEFAULT_FILENAME = "sf-attachment";

    /*
     * Fields
     */
    /** the mimeType of the attachment */
    private String mMimeType;
    /** the attachment itself */
    private byte[] mBody;
    /** the description (if any) for the attachment */
    private String mDescription;
    /** the filename (if any) for the attachment */
    private String mFilename;

    /**
     * Creates a mime attachment with the default filename and description
     *
     * @param aMimeType the mimeType of the attachment
     * @param aContent  the attachment itself
     */
    public GenericMimeAttachment(String aMimeType, byte[] aContent)
    {
        // The default filename and description are used here.
        this(aMimeType, DEFAULT_FILENAME, DEFAULT_DESCRIPTION, aContent);
    }

    /**
     * Creates a mime attachment with the specified filename and the default description
     *
     * @param aMimeType the mimeType of the attachment
     * @param aFilename the filename of the attachment
     * @param aContent  the attachment itself
     */
    public GenericMimeAttachment(String aMimeType, String aFilename, byte[] aContent)
    {
        this(aMimeType, aFilename, DEFAULT_DESCRIPTION, aContent);
    }

    /**
     * Creates a mime attachment
     *
     * @param aMimeType    the mimeType of the attachment
     * @param aFilename    the filename of the attachment
     * @param aDescription the description of the attachment
     * @param aContent     the attachment
     */
    public GenericMimeAttachment(String aMimeType, String aFilename, String aDescription, byte[] aContent)
    {
        // The content array is kept by reference, not copied.
        mMimeType = aMimeType;
        mBody = aContent;
        mDescription = aDescription;
        mFilename = aFilename;
    }

    /**
     * Creates a mime attachment with the default filename and description
     *
     * @param aMimeType the mimeType of the attachment
     * @param aContent  the attachment itself
     */
    public GenericMimeAttachment(String aMimeType, File aContent)
        throws IOException
    {
        this(aMimeType, DEFAULT_FILENAME, DEFAULT_DESCRIPTION, aContent);
    }

    /**
     * Creates a mime attachment with the specified filename and the default description
     *
     * @param aMimeType the mimeType of the attachment
     * @param aFilename the filename of the attachment
     * @param aContent  the attachment itself
     */
    public GenericMimeAttachment(String aMimeType, String aFilename, File aContent)
        throws IOException
    {
        this(aMimeType, aFilename, DEFAULT_DESCRIPTION, aContent);
    }

    /**
     * Creates a mime attachment
     *
     * @param aMimeType    the mimeType of the attachment
     * @param aFilename    the filename of the attachment
     * @param aDescription the description of the attachment
     * @param aContent     the attachment
     */
    public GenericMimeAttachment(String aMimeType, String aFilename, String aDescription, File aContent)
        throws IOException
    {
        // The file is read before any field is set, so a read failure means no object is built.
        byte[] body = convertFileToByteArray(aContent);
        mMimeType = aMimeType;
        mBody = body;
        mDescription = aDescription;
        // A filename with multibyte characters becomes a base64 ("B") MIME encoded-word in the
        // configured mail charset so it can go in a mail header. Plain filenames are kept
        // unchanged. Only the File constructors do this; the byte[] constructors store the
        // filename as given.
        if (!StringUtil.hasMultibyteCharacter(aFilename))
        {
            mFilename = aFilename;
        }
        else
        {
            // The configuration is fetched only when encoding is needed.
            ConfigurationDO config = ServiceUtil.getConfigurationService().getConfiguration(new UserSessionKey[0]);
            // An unknown charset name raises UnsupportedEncodingException, an IOException, which
            // this constructor declares.
            mFilename = MimeUtility.encodeText(aFilename, config.getMailCharacterEncodingMultibyte(), "B");
        }
    }

    /**
     * Converts a file to a byte array
     *
     * @param aFile the file to convert
     * @return byte[] the file content, as bytes
     */
    private byte[] convertFileToByteArray(File aFile)
        throws IOException
    {
        // File.length() is 0 for a missing file. The FileInputStream below then throws
        // FileNotFoundException.
        long fileLen = aFile.length();
        // We need to have the file smaller than 2^31 in order to create the byte[]
        // This is unlikely to be a problem ! (the file would have to be over 2Gb)
        if (fileLen > Integer.MAX_VALUE)
        {
            // Well, anyway if this file is that big, we wouldn't really be able to
            // do much with out anyway !
            throw new SfSystemException();
        }
        byte[] toReturn = new byte[((int)fileLen)];
        FileInputStream inputStream = new FileInputStream(aFile);
        try
        {
            new DataInputStream(inputStream).readFully(toReturn);
        }
        finally
        {
            // Closing in finally releases the file even when the read throws.
            inputStream.close();
        }
        return toReturn;
    }

    /**
     * @see com.galroto.ctf.common.server.messaging.MimeAttachment#getMimeType()
     */
    public String getMimeType()
    {
        return mMimeType;
    }

    /**
     * @see com.galroto.ctf.common.server.messaging.MimeAttachment#getBytes()
     */
    public byte[] getBytes()
    {
        return mBody;
    }

    /**
     * Returns the description of the attachment
     */
    public String getDescription()
    {
        return mDescription;
    }

    /**
     * @see com.galroto.ctf.common.server.messaging.MimeAttachment#getFilename()
     */
    public String getFilename()
    {
        return mFilename;
    }
}
