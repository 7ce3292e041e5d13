/*
 * Carries one attachment's ids, file name, size, MIME type and creation date as a JavaBean that
 * Axis serializes through its getters and setters. The id setters store their argument unchanged.
 * The name, size and MIME type setters store the result of SoapSafeString.makeSafe instead, so
 * their getters return that result rather than the raw argument. registerTypeMappings binds the
 * class to its qualified name on an Axis call.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.SoapSafeString;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One attachment of an AttachmentSoapList.
 */
public class AttachmentSoapRow {
    /**
     * Guid string of the attachment; the two file ids below may be null when the server row has no
     * such file.
     */
    private String mAttachmentId;
    private String mStoredFileId;
    private String mRawFileId;
    private String mFileName;
    private String mFileSize;
    private String mMimetype;
    /**
     * Passed through as a Date; Axis writes it with its own date encoding.
     */
    private Date mDateCreated;

    public String getAttachmentId() {
        return mAttachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        mAttachmentId = attachmentId;
    }

    public String getStoredFileId() {
        return mStoredFileId;
    }

    public void setStoredFileId(String storedFileId) {
        mStoredFileId = storedFileId;
    }

    public String getRawFileId() {
        return mRawFileId;
    }

    public void setRawFileId(String rawFileId) {
        mRawFileId = rawFileId;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        // Stores the makeSafe result, so getFileName may not return the exact argument.
        mFileName = SoapSafeString.makeSafe(fileName);
    }

    public String getFileSize() {
        return mFileSize;
    }

    public void setFileSize(String fileSize) {
        mFileSize = SoapSafeString.makeSafe(fileSize);
    }

    public String getMimetype() {
        return mMimetype;
    }

    public void setMimetype(String mimetype) {
        mMimetype = SoapSafeString.makeSafe(mimetype);
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        mDateCreated = dateCreated;
    }

    /**
     * AttachmentSoapList calls this from its own registerTypeMappings, so registering the list
     * also covers the rows.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = AttachmentSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
