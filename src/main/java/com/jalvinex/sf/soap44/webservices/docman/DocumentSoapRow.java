package com.jalvinex.sf.soap44.webservices.docman;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * One flat row in a document list. It holds project, folder, document, version and file data
 * together. It does not extend ItemSoapDO, so it declares its own id, title, creator and date
 * fields.
 */
public class DocumentSoapRow
{

    //~ Instance fields ........................................................

    private String    id;
    /**
     * versionId, versionNumber and currentVersion are separate fields. Nothing here ties
     * versionNumber to currentVersion.
     */
    private String    versionId;
    private int       versionNumber;
    
    /**
     * Path strings are stored as given. No separator or format is checked here.
     */
    private String    projectPathString;
    private String    projectTitle;
    private String    projectId;

    private String    folderTitle;
    private String    folderId;
    private String    folderPathString;

    private String    title;
    private String    description;
    private String    createdBy;
    private Date      dateCreated;
    private String    lastModifiedBy;
    /**
     * This is set independently of lastModifiedBy, so nothing keeps the name and the user field in
     * step.
     */
    private String    lastModifiedByFullName;
    private Date      dateLastModified;

    private int       currentVersion;
    private Date      dateVersionCreated;
    private String    versionCreatedBy;
    /**
     * A free string. It is not checked against the DocumentSoapDO status constants.
     */
    private String    versionStatus;
    private String    versionComment;
    /**
     * Note the lowercase "n" in Fullname, unlike lastModifiedByFullName. Bean property names come
     * from the getter and setter names, so renaming changes the property name.
     */
    private String    versionCreatedByFullname;

    private String    mimeType;
    private String    fileName;
    /**
     * A long, so sizes past Integer.MAX_VALUE fit. It reads 0 when never set.
     */
    private long      fileSize;
    private String    fileUrl;

    //~ Constructors ...........................................................

    public DocumentSoapRow()
    {
        super();
    }

    //~ Methods ................................................................

    /**
     * @return the value for the id property.
     */
    public String getId()
    {
        return id;
    }

    /**
     * @param id The new value for the id property.
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * @return the value for the versionId property.
     */
    public String getVersionId()
    {
        return versionId;
    }

    /**
     * @param versionId The new value for the versionId property.
     */
    public void setVersionId(String versionId)
    {
        this.versionId = versionId;
    }

    /**
     * @return the value for the versionNumber property.
     */
    public int getVersionNumber()
    {
        return versionNumber;
    }

    /**
     * @param versionNumber The new value for the versionNumber property.
     */
    public void setVersionNumber(int versionNumber)
    {
        this.versionNumber = versionNumber;
    }

    /**
     * @return the value for the projectPathString property.
     */
    public String getProjectPathString()
    {
        return projectPathString;
    }

    /**
     * @param projectPathString The new value for the projectPathString property.
     */
    public void setProjectPathString(String projectPathString)
    {
        this.projectPathString = projectPathString;
    }

    /**
     * @return the value for the projectTitle property.
     */
    public String getProjectTitle()
    {
        return projectTitle;
    }

    /**
     * @param projectName The new value for the projectTitle property.
     */
    public void setProjectTitle(String projectName)
    {
        // The parameter is called projectName, but the property written, and named by the
        // accessors, is projectTitle.
        this.projectTitle = projectName;
    }

    /**
     * @return the value for the projectId property.
     */
    public String getProjectId()
    {
        return projectId;
    }

    /**
     * @param projectId The new value for the projectId property.
     */
    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    /**
     * @return the value for the folderTitle property.
     */
    public String getFolderTitle()
    {
        return folderTitle;
    }

    /**
     * @param folderTitle The new value for the folderTitle property.
     */
    public void setFolderTitle(String folderTitle)
    {
        this.folderTitle = folderTitle;
    }

    /**
     * @return the value for the folderId property.
     */
    public String getFolderId()
    {
        return folderId;
    }

    /**
     * @param folderId The new value for the folderId property.
     */
    public void setFolderId(String folderId)
    {
        this.folderId = folderId;
    }

    /**
     * @return the value for the folderPathString property.
     */
    public String getFolderPathString()
    {
        return folderPathString;
    }

    /**
     * @param folderPathString The new value for the folderPathString property.
     */
    public void setFolderPathString(String folderPathString)
    {
        this.folderPathString = folderPathString;
    }

    /**
     * @return the value for the title property.
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param title The new value for the title property.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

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
     * @return the value for the createdBy property.
     */
    public String getCreatedBy()
    {
        return createdBy;
    }

    /**
     * @param createdBy The new value for the createdBy property.
     */
    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    /**
     * @return the value for the dateCreated property.
     */
    public Date getDateCreated()
    {
        // Returns the stored Date object itself, not a copy.
        return dateCreated;
    }

    /**
     * @param dateCreated The new value for the dateCreated property.
     */
    public void setDateCreated(Date dateCreated)
    {
        // Keeps the caller's Date reference, so later changes to it are visible here.
        this.dateCreated = dateCreated;
    }

    /**
     * @return the value for the lastModifiedBy property.
     */
    public String getLastModifiedBy()
    {
        return lastModifiedBy;
    }

    /**
     * @param lastModifiedBy The new value for the lastModifiedBy property.
     */
    public void setLastModifiedBy(String lastModifiedBy)
    {
        this.lastModifiedBy = lastModifiedBy;
    }

    /**
     * @return the value for the lastModifiedByFullName property.
     */
    public String getLastModifiedByFullName()
    {
        return lastModifiedByFullName;
    }

    /**
     * @param fullName The new value for the lastModifiedByFullName property.
     */
    public void setLastModifiedByFullName(String fullName)
    {
        this.lastModifiedByFullName = fullName;
    }
    
    /**
     * @return the value for the dateLastModified property.
     */
    public Date getDateLastModified()
    {
        return dateLastModified;
    }

    /**
     * @param dateLastModified The new value for the dateLastModified property.
     */
    public void setDateLastModified(Date dateLastModified)
    {
        this.dateLastModified = dateLastModified;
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
     * @return the value for the dateVersionCreated property.
     */
    public Date getDateVersionCreated()
    {
        return dateVersionCreated;
    }

    /**
     * @param dateVersionCreated The new value for the dateVersionCreated
     *            property.
     */
    public void setDateVersionCreated(Date dateVersionCreated)
    {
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
     * @return the value for the versionStatus property.
     */
    public String getVersionStatus()
    {
        return versionStatus;
    }

    /**
     * @param versionStatus The new value for the versionStatus property.
     */
    public void setVersionStatus(String versionStatus)
    {
        this.versionStatus = versionStatus;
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
     * @return the value for the versionCreatedByFullname property.
     */
    public String getVersionCreatedByFullname()
    {
        return versionCreatedByFullname;
    }

    /**
     * @param fullName The new value for the versionCreatedByFullname property.
     */
    public void setVersionCreatedByFullname(String fullName)
    {
        this.versionCreatedByFullname = fullName;
    }

    /**
     * The file fields mirror those of DocumentSoapDO: mimeType, fileName, fileSize and fileUrl.
     */
    public String getMimeType()
    {
        return mimeType;
    }

    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    public String getFileName()
    {
        return fileName;
    }

    /**
     * The property is still fileName, because bean naming uses the method name, not the lowercase
     * parameter name.
     */
    public void setFileName(String filename)
    {
        this.fileName = filename;
    }

    public long getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(long filesize)
    {
        this.fileSize = filesize;
    }

    public String getFileUrl()
    {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl)
    {
        this.fileUrl = fileUrl;
    }

    /**
     * Register the type mappings for this class with the Call object.
     * @param pCall The Call object on the SOAP client that is used for document operations. 
     */
    public static void registerTypeMappings(
        Call pCall)
    {
    }
}
