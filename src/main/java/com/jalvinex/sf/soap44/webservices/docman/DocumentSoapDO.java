package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDO;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * Document data object sent over SOAP. It adds version, file, locale, status and lock fields to
 * the inherited ItemSoapDO fields. It is a plain bean with a no-arg constructor and a getter and
 * setter pair per field.
 */
public class DocumentSoapDO
    extends ItemSoapDO
{

    //~ Instance fields ........................................................

    private String                description;
    /**
     * documentVersion, currentVersion and latestVersion are independent ints. Nothing here keeps
     * them in order, and each reads 0 until it is set.
     */
    private int                   documentVersion;
    private String                versionComment;
    private int                   currentVersion;
    private int                   latestVersion;
    private Date                  dateVersionCreated;
    private String                versionCreatedBy;
    private String                locale;
    private String                mimeType;
    private String                fileName;
    /**
     * A long, so sizes past Integer.MAX_VALUE still fit. It reads 0 when never set.
     */
    private long                  fileSize;
    private String                fileUrl;
    /**
     * Any string is accepted. Nothing checks that it is one of DRAFT, FINAL or REVIEW.
     */
    private String                status;
    private String                lockedBy;

    //~ Static fields/initializers .............................................

    public static final String    DRAFT               = "draft";
    public static final String    FINAL               = "final";
    public static final String    REVIEW              = "review";
    /**
     * This is a marker value for mimeType. It has no type/subtype slash, so it cannot equal a real
     * MIME type string.
     */
    public static final String    MIME_TYPE_EXTERNAL_URL = "EXTERNAL_URL";

    /**
     * These filter keys are public constants. Changing a value changes the key every caller sends.
     */
    public final static String    FILTER_REVIEW_STATUS              = "status";
    public final static String    FILTER_REVIEW_CREATED_BY         = "createdBy";

    //~ Constructors ...........................................................

    public DocumentSoapDO()
    {
    }

    //~ Methods ................................................................

    /**
     * @return the value for the description property.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description The new value for the description property.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the value for the documentVersion property.
     */
    public int getDocumentVersion()
    {
        return documentVersion;
    }

    /**
     * @param documentVersion The new value for the documentVersion property.
     */
    public void setDocumentVersion(int documentVersion)
    {
        this.documentVersion = documentVersion;
    }

    /**
     * @return the value for the versionComment property.
     */
    public String getVersionComment()
    {
        return versionComment;
    }

    /**
     * @param versionComment The new value for the versionComment property.
     */
    public void setVersionComment(String versionComment)
    {
        this.versionComment = versionComment;
    }

    /**
     * @return the value for the currentVersion property.
     */
    public int getCurrentVersion()
    {
        return currentVersion;
    }

    /**
     * @param currentVersion The new value for the currentVersion property.
     */
    public void setCurrentVersion(int currentVersion)
    {
        this.currentVersion = currentVersion;
    }

    /**
     * @return the value for the latestVersion property.
     */
    public int getLatestVersion()
    {
        return latestVersion;
    }

    /**
     * @param latestVersion The new value for the latestVersion property.
     */
    public void setLatestVersion(int latestVersion)
    {
        this.latestVersion = latestVersion;
    }

    /**
     * @return the value for the dateVersionCreated property.
     */
    public Date getDateVersionCreated()
    {
        // Returns the stored Date object itself, so a caller that mutates it changes this object
        // too.
        return dateVersionCreated;
    }

    /**
     * @param dateVersionCreated The new value for the dateVersionCreated property.
     */
    public void setDateVersionCreated(Date dateVersionCreated)
    {
        // Keeps the caller's Date reference, so later changes to that Date show up here.
        this.dateVersionCreated = dateVersionCreated;
    }

    /**
     * @return the value for the versionCreatedBy property.
     */
    public String getVersionCreatedBy()
    {
        return versionCreatedBy;
    }

    /**
     * @param versionCreatedBy The new value for the versionCreatedBy property.
     */
    public void setVersionCreatedBy(String versionCreatedBy)
    {
        this.versionCreatedBy = versionCreatedBy;
    }

    /**
     * @return the value for the locale property.
     */
    public String getLocale()
    {
        return locale;
    }

    /**
     * @param locale The new value for the locale property.
     */
    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    /**
     * @return the value for the mimeType property.
     */
    public String getMimeType()
    {
        return mimeType;
    }

    /**
     * @param mimeType The new value for the mimeType property.
     */
    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    /**
     * @return the value for the fileName property.
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * @param fileName The new value for the fileName property.
     */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    /**
     * @return the value for the fileSize property.
     */
    public long getFileSize()
    {
        return fileSize;
    }

    /**
     * @param fileSize The new value for the fileSize property.
     */
    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    /**
     * @return the value for the fileUrl property.
     */
    public String getFileUrl()
    {
        return fileUrl;
    }

    /**
     * @param fileUrl The new value for the fileUrl property.
     */
    public void setFileUrl(String fileUrl)
    {
        this.fileUrl = fileUrl;
    }

    /**
     * @return the value for the status property.
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * @param status The new value for the status property.
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * @return the value for the lockedBy property.
     */
    public String getLockedBy()
    {
        return lockedBy;
    }

    /**
     * @param lockedBy The new value for the lockedBy property.
     */
    public void setLockedBy(String lockedBy)
    {
        this.lockedBy = lockedBy;
    }

    /**
     * Register the type mappings for this class with the Call object.
     * @param call The Call object on the SOAP client that is used for document operations. 
     */
    public static void registerTypeMappings(Call call)
    {
    }
}
