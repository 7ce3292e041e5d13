package com.jalvinex.sf.soap43.webservices.frs;

import java.util.Date;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap43.types.SfQName;
import javax.xml.namespace.QName;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;

/**
 * Simple JavaBean that represents a SOAP object.
 */
public class FrsFileSoapRow {

    /**
     * The setters for projectTitle, releaseTitle, packageTitle, title and description pass values
     * through SoapSafeString.makeSafe; ids, paths, filename, contentId and mimeType are stored
     * exactly as given.
     */
    private String id;
    private String projectPathString;
    private String folderPathString;
    private String projectTitle;
    private String projectId;
    private String releaseTitle;
    private String releaseId;
    private String packageTitle;
    private String packageId;
    private String title;
    private String description;
    private String filename;
    private String contentId;
    /**
     * A primitive long, so an unset size reads as 0 rather than null.
     */
    private long fileSize;
    private String mimeType;
    private Date dateCreated;

    /**
     * Axis bean deserialization needs a public no-argument constructor.
     */
    public FrsFileSoapRow() { }

    /**
     * Get the Id property
     */
    public String getId() { return id; }

    /**
     * Set the Id property
     */
    public void setId( String inTmp ) { id = inTmp; }

    /**
     * Get the ProjectPathString property
     */
    public String getProjectPathString() { return projectPathString; }

    /**
     * Set the ProjectPathString property
     */
    public void setProjectPathString( String inTmp ) { projectPathString = inTmp; }

    /**
     * Get the FolderPathString property
     */
    public String getFolderPathString() { return folderPathString; }

    /**
     * Set the FolderPathString property
     */
    public void setFolderPathString( String inTmp ) { folderPathString = inTmp; }

    /**
     * Get the ProjectTitle property
     */
    public String getProjectTitle() { return projectTitle; }

    /**
     * Set the ProjectTitle property
     */
    public void setProjectTitle( String inTmp ) { projectTitle = SoapSafeString.makeSafe(inTmp); }

    /**
     * Get the ProjectId property
     */
    public String getProjectId() { return projectId; }

    /**
     * Set the ProjectId property
     */
    public void setProjectId( String inTmp ) { projectId = inTmp; }

    /**
     * Get the ReleaseTitle property
     */
    public String getReleaseTitle() { return releaseTitle; }

    /**
     * Set the ReleaseTitle property
     */
    public void setReleaseTitle( String inTmp ) { releaseTitle = SoapSafeString.makeSafe(inTmp); }

    /**
     * Get the ReleaseId property
     */
    public String getReleaseId() { return releaseId; }

    /**
     * Set the ReleaseId property
     */
    public void setReleaseId( String inTmp ) { releaseId = inTmp; }

    /**
     * Get the PackageTitle property
     */
    public String getPackageTitle() { return packageTitle; }

    /**
     * Set the PackageTitle property
     */
    public void setPackageTitle( String inTmp ) { packageTitle = SoapSafeString.makeSafe(inTmp); }

    /**
     * Get the PackageId property
     */
    public String getPackageId() { return packageId; }

    /**
     * Set the PackageId property
     */
    public void setPackageId( String inTmp ) { packageId = inTmp; }

    /**
     * Get the Title property
     */
    public String getTitle() { return title; }

    /**
     * Set the Title property
     */
    public void setTitle( String inTmp ) { title = SoapSafeString.makeSafe(inTmp); }

    /**
     * Get the Description property
     */
    public String getDescription() { return description; }

    /**
     * Set the Description property
     */
    public void setDescription( String inTmp ) { description = SoapSafeString.makeSafe(inTmp); }

    /**
     * Get the Filename property
     */
    public String getFilename() { return filename; }

    /**
     * Set the Filename property
     */
    public void setFilename( String inTmp ) { filename = inTmp; }

    /**
     * Get the ContentId property
     */
    public String getContentId() { return contentId; }

    /**
     * Set the ContentId property
     */
    public void setContentId( String inTmp ) { contentId = inTmp; }

    /**
     * Get the FileSize property
     */
    public long getFileSize() { return fileSize; }

    /**
     * Set the FileSize property
     */
    public void setFileSize( long inTmp ) { fileSize = inTmp; }

    /**
     * Get the MimeType property
     */
    public String getMimeType() { return mimeType; }

    /**
     * Set the MimeType property
     */
    public void setMimeType( String inTmp ) { mimeType = inTmp; }

    /**
     * Get the DateCreated property
     */
    public Date getDateCreated() { return dateCreated; }

    /**
     * Set the DateCreated property
     */
    public void setDateCreated( Date inTmp ) { dateCreated = inTmp; }


    /**
     * This method registers all serializable Java beans that are used in any
     * way by this object with the axis Call object, so that Axis knows how to
     * marshal/unmarshal them.
     */
    public static void registerTypeMappings(Call call) {
        // Only this class is registered; its properties are strings, a long and a Date, which Axis
        // maps without extra registration. The QName local part is the type name used in the SOAP
        // messages.
        call.registerTypeMapping(FrsFileSoapRow.class, SfQName.getQName(FrsFileSoapRow.class), BeanSerializerFactory.class, BeanDeserializerFactory.class);
    }
}
