package com.jalvinex.sf.soap44.webservices.frs;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * Data Row for the Row List SOAP Table.
 */
public class FrsFileSoapRow
{
    /**
     * Create an instance of the FrsFileSoapRow class.
     */
    public FrsFileSoapRow()
    {
    }

    /**
     * @return The value of entity's id.
     */
    public String getId()
    {
        // Axis BeanSerializer reads and writes this class through its getter and setter pairs.
        // Renaming either half of a pair changes or drops that element of FrsFileSoapRow.
        return this.id;
    }

    /**
     * @param id New value of entity's id.
     */
    public void setId(String id)
    {
        // The row marshaler sets this only when the DO's id is non-null, so a row can be
        // serialized with a null id.
        this.id = id;
    }

    /**
     * @return The value of project path of the entity.
     */
    public String getProjectPathString()
    {
        // The value comes from the DO's project location, and the setter name differs from the
        // DO's.
        return this.projectPathString;
    }

    /**
     * @param projectPathString New value of entity's project path.
     */
    public void setProjectPathString(String projectPathString)
    {
        this.projectPathString = projectPathString;
    }

    /**
     * @return The value of folder path of the entity.
     */
    public String getFolderPathString()
    {
        // The value comes from the DO's folder location.
        return this.folderPathString;
    }

    /**
     * @param folderPathString New value of folder path of the entity.
     */
    public void setFolderPathString(String folderPathString)
    {
        this.folderPathString = folderPathString;
    }

    /**
     * @return The value of project title of the file.
     */
    public String getProjectTitle()
    {
        // The value comes from the DO's project name. The SOAP side calls it a title.
        return this.projectTitle;
    }

    /**
     * @param projectTitle New value of project title of the file.
     */
    public void setProjectTitle(String projectTitle)
    {
        this.projectTitle = projectTitle;
    }

    /**
     * @return The value of project id of the file.
     */
    public String getProjectId()
    {
        return this.projectId;
    }

    /**
     * @param projectId New value of project id of the file.
     */
    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    /**
     * @return The value of release title of the file.
     */
    public String getReleaseTitle()
    {
        // The value comes from the DO's release name.
        return this.releaseTitle;
    }

    /**
     * @param releaseTitle New value of release title of the file.
     */
    public void setReleaseTitle(String releaseTitle)
    {
        this.releaseTitle = releaseTitle;
    }

    /**
     * @return The value of release id of the file.
     */
    public String getReleaseId()
    {
        return this.releaseId;
    }

    /**
     * @param releaseId New value of release id of the file.
     */
    public void setReleaseId(String releaseId)
    {
        this.releaseId = releaseId;
    }

    /**
     * @return The value of package title of the file.
     */
    public String getPackageTitle()
    {
        // The value comes from the DO's package name.
        return this.packageTitle;
    }

    /**
     * @param packageTitle New value of package title of the file.
     */
    public void setPackageTitle(String packageTitle)
    {
        this.packageTitle = packageTitle;
    }

    /**
     * @return The value of package id of the file.
     */
    public String getPackageId()
    {
        return this.packageId;
    }

    /**
     * @param packageId New value of package id of the file.
     */
    public void setPackageId(String packageId)
    {
        this.packageId = packageId;
    }

    /**
     * @return The value of title of the file.
     */
    public String getTitle()
    {
        // The value comes from the DO's file title.
        return this.title;
    }

    /**
     * @param title The value of title of the file.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return The value of description of the file.
     */
    public String getDescription()
    {
        return this.description;
    }

    /**
     * @param description The value of description of the file.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return The value of filename of the file.
     */
    public String getFilename()
    {
        return this.filename;
    }

    /**
     * @param filename The value of filename of the file.
     */
    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    /**
     * @return The value of content Id of the file.
     */
    public String getContentId()
    {
        return this.contentId;
    }

    /**
     * @param contentId The value of content Id of the file.
     */
    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    /**
     * @return The value of file size of the file.
     */
    public long getFileSize()
    {
        // The size is a primitive long, so it is never null. An unset size reads as 0, which looks
        // the same as an empty file.
        return this.fileSize;
    }

    /**
     * @param fileSize The value of file size of the file.
     */
    public void setFileSize(long fileSize)
    {
        // Any long is accepted, including negative values, because there is no check here.
        this.fileSize = fileSize;
    }

    /**
     * @return The value of mime type of the file.
     */
    public String getMimeType()
    {
        return this.mimeType;
    }

    /**
     * @param mimeType The value of mime type of the file.
     */
    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    /**
     * @return The date of the file entry created.
     */
    public Date getDateCreated()
    {
        // The stored Date is returned itself, not a copy, so a caller that changes it changes this
        // row.
        return this.dateCreated;
    }

    /**
     * @param dateCreated The date of the file entry created.
     */
    public void setDateCreated(Date dateCreated)
    {
        // The Date is kept by reference, so later changes the caller makes to it show up here.
        this.dateCreated = dateCreated;
    }

    /**
     * Registers all known type mappings for Axis.
     *
     * @param call The call instance to register the type mapping information on.
     */
    public static void registerTypeMappings(Call call)
    {
        // This registers only FrsFileSoapRow. FrsFileSoapList registers itself on its own.
        call.registerTypeMapping(FrsFileSoapRow.class, SfQName.getQName(FrsFileSoapRow.class),
                new BeanSerializerFactory(FrsFileSoapRow.class, SfQName.getQName(FrsFileSoapRow.class)),
                new BeanDeserializerFactory(FrsFileSoapRow.class, SfQName.getQName(FrsFileSoapRow.class)));
    }

    /** The value of entity's id. */
    private String id;

    /** The value of project path of the entity. */
    private String projectPathString;

    /** The value of folder path of the entity. */
    private String folderPathString;

    /** The value of project title of the file. */
    private String projectTitle;

    /** The value of the project Id of the file. */
    private String projectId;

    /** The value of release title of the file. */
    private String releaseTitle;

    /** The value of release id of the file. */
    private String releaseId;

    /** The value of package title of the file. */
    private String packageTitle;

    /** The value of package id of the file. */
    private String packageId;

    /** The value of title of the file. */
    private String title;

    /** The value of description of the file. */
    private String description;

    /** The value of filename of the file. */
    private String filename;

    /** The value of Content Id of the file. */
    private String contentId;

    /** The value of file size of the file. */
    private long fileSize;

    /** The value of mime type of the file. */
    private String mimeType;

    /** The date of the file entry created. */
    private Date dateCreated;
}
