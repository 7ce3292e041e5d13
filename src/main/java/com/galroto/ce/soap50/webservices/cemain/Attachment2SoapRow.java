/*
 * Bean for one attachment's ids, file name, size, MIME type, creation date and creator, read and
 * written by Axis through its getter and setter pairs once registerTypeMappings has mapped it. All
 * values are stored as given.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One attachment of an Attachment2SoapList, with its size in bytes and who attached it.
 */
public class Attachment2SoapRow {
    /**
     * GUID string of the attachment, which the marshaler fills from the server row's id key.
     */
    private String mAttachmentId;
    /**
     * This id and mRawFileId are null when the server row had no such file key.
     */
    private String mStoredFileId;
    private String mRawFileId;
    private String mFileName;
    /**
     * This is a primitive long, so a row built without setFileSize reports 0 rather than null.
     */
    private long mFileSize;
    private String mMimetype;
    /**
     * The setter stores the caller's Date object itself, so later changes to that object show
     * through getDateCreated.
     */
    private Date mDateCreated;
    private String mCreatedBy;
    private String mCreatedByFullname;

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
        mFileName = fileName;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public String getMimetype() {
        return mMimetype;
    }

    public void setMimetype(String mimetype) {
        mMimetype = mimetype;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        mDateCreated = dateCreated;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public String getCreatedByFullname() {
        return mCreatedByFullname;
    }

    public void setCreatedByFullname(String createdByFullname) {
        mCreatedByFullname = createdByFullname;
    }

    /**
     * Attachment2SoapList calls this when it registers itself. The row has no nested bean types,
     * so only this class is mapped.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = Attachment2SoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
