/*
 * Carries one artifact's detail row as a JavaBean for Apache Axis SOAP transfer.
 * ArtifactDetailSoapRowMarshaler fills it from an ArtifactDetail through the setters, and
 * registerTypeMappings tells an Axis Call to serialize and deserialize it under the
 * ARTIFACT_DETAIL_SOAP_ROW qualified name. The Axis bean factories work through getter and setter
 * pairs, so each property name here is also its element name on the wire. The setters for
 * projectTitle, folderTitle, title and description pass their input through SoapSafeString.valueOf
 * before storing it; every other setter stores its argument as given.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.webservices.SoapSafeString;

/**
 * Unlike ArtifactSoapDO, this row gives people as both username and full name, and releases as
 * titles rather than ids, next to path strings and titles for project and folder.
 */
public class ArtifactDetailSoapRow
{
  private java.lang.String id;
  /**
   * A primitive int cannot be null, so ArtifactDetailSoapRowMarshaler stores 0 when the source
   * priority is null; 0 is the same number as ArtifactSoapDO.PRIORITY_NONE.
   */
  private int priority;
  private java.lang.String projectPathString;
  private java.lang.String projectTitle;
  private java.lang.String projectId;
  private java.lang.String folderPathString;
  private java.lang.String folderTitle;
  private java.lang.String folderId;
  private java.lang.String title;
  private java.lang.String description;
  private java.lang.String artifactGroup;
  private java.lang.String status;
  private java.lang.String statusClass;
  private java.lang.String category;
  private java.lang.String customer;
  private java.lang.String submittedByUsername;
  private java.lang.String submittedByFullname;
  /**
   * The three Date fields are stored as given, so a null date stays null rather than being
   * replaced by a default.
   */
  private java.util.Date submittedDate;
  private java.util.Date closeDate;
  private java.lang.String assignedToUsername;
  private java.lang.String assignedToFullname;
  private java.util.Date lastModifiedDate;
  /**
   * Like priority, both hour counts are primitives that the marshaler sets to 0 for a null source,
   * so zero hours and an unknown count look the same to the receiver.
   */
  private int estimatedHours;
  private int actualHours;
  private java.lang.String reportedInReleaseTitle;
  private java.lang.String resolvedInReleaseTitle;
  /**
   * Holds the custom field values and their variant in one SoapFieldValues wrapper; the marshaler
   * always sets a non-null wrapper, though its inner array may be left unset.
   */
  private com.jalvinex.sf.soap44.types.SoapFieldValues flexFields;
  /**
   * Copied directly from the source object's version number, and it is the last property the
   * marshaler sets.
   */
  private int version;

  /**
   * The public no-argument constructor lets the marshaler create an empty row, and lets the Axis
   * BeanDeserializerFactory create an instance before it fills in the properties.
   */
  public ArtifactDetailSoapRow()
  {
  }

  public java.lang.String getId()
  {
    return id;
  }

  public void setId(java.lang.String id)
  {
    this.id = id;
  }

  public int getPriority()
  {
    return priority;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  public java.lang.String getProjectPathString()
  {
    return projectPathString;
  }

  public void setProjectPathString(java.lang.String projectPathString)
  {
    this.projectPathString = projectPathString;
  }

  public java.lang.String getProjectTitle()
  {
    return projectTitle;
  }

  public void setProjectTitle(java.lang.String projectTitle)
  {
    // Titles and the description go through SoapSafeString.valueOf while the id and path setters
    // do not, so that conversion reaches only the four free-text properties; getProjectTitle
    // returns the converted value, not the original argument.
    this.projectTitle = SoapSafeString.valueOf(projectTitle);
  }

  public java.lang.String getProjectId()
  {
    return projectId;
  }

  public void setProjectId(java.lang.String projectId)
  {
    this.projectId = projectId;
  }

  public java.lang.String getFolderPathString()
  {
    return folderPathString;
  }

  public void setFolderPathString(java.lang.String folderPathString)
  {
    this.folderPathString = folderPathString;
  }

  public java.lang.String getFolderTitle()
  {
    return folderTitle;
  }

  public void setFolderTitle(java.lang.String folderTitle)
  {
    this.folderTitle = SoapSafeString.valueOf(folderTitle);
  }

  public java.lang.String getFolderId()
  {
    return folderId;
  }

  public void setFolderId(java.lang.String folderId)
  {
    this.folderId = folderId;
  }

  public java.lang.String getTitle()
  {
    return title;
  }

  public void setTitle(java.lang.String title)
  {
    // The title is converted the same way as the project and folder titles, so any change to how
    // free text is stored must cover all four setters that call SoapSafeString.
    this.title = SoapSafeString.valueOf(title);
  }

  public java.lang.String getDescription()
  {
    return description;
  }

  public void setDescription(java.lang.String description)
  {
    this.description = SoapSafeString.valueOf(description);
  }

  public java.lang.String getArtifactGroup()
  {
    return artifactGroup;
  }

  public void setArtifactGroup(java.lang.String artifactGroup)
  {
    this.artifactGroup = artifactGroup;
  }

  public java.lang.String getStatus()
  {
    return status;
  }

  public void setStatus(java.lang.String status)
  {
    this.status = status;
  }

  public java.lang.String getStatusClass()
  {
    return statusClass;
  }

  public void setStatusClass(java.lang.String statusClass)
  {
    this.statusClass = statusClass;
  }

  public java.lang.String getCategory()
  {
    return category;
  }

  public void setCategory(java.lang.String category)
  {
    this.category = category;
  }

  public java.lang.String getCustomer()
  {
    return customer;
  }

  public void setCustomer(java.lang.String customer)
  {
    this.customer = customer;
  }

  public java.lang.String getSubmittedByUsername()
  {
    return submittedByUsername;
  }

  public void setSubmittedByUsername(java.lang.String submittedByUsername)
  {
    this.submittedByUsername = submittedByUsername;
  }

  public java.lang.String getSubmittedByFullname()
  {
    return submittedByFullname;
  }

  public void setSubmittedByFullname(java.lang.String submittedByFullname)
  {
    this.submittedByFullname = submittedByFullname;
  }

  public java.util.Date getSubmittedDate()
  {
    return submittedDate;
  }

  public void setSubmittedDate(java.util.Date submittedDate)
  {
    this.submittedDate = submittedDate;
  }

  public java.util.Date getCloseDate()
  {
    return closeDate;
  }

  public void setCloseDate(java.util.Date closeDate)
  {
    this.closeDate = closeDate;
  }

  public java.lang.String getAssignedToUsername()
  {
    return assignedToUsername;
  }

  public void setAssignedToUsername(java.lang.String assignedToUsername)
  {
    this.assignedToUsername = assignedToUsername;
  }

  public java.lang.String getAssignedToFullname()
  {
    return assignedToFullname;
  }

  public void setAssignedToFullname(java.lang.String assignedToFullname)
  {
    this.assignedToFullname = assignedToFullname;
  }

  public java.util.Date getLastModifiedDate()
  {
    return lastModifiedDate;
  }

  public void setLastModifiedDate(java.util.Date lastModifiedDate)
  {
    this.lastModifiedDate = lastModifiedDate;
  }

  public int getEstimatedHours()
  {
    return estimatedHours;
  }

  public void setEstimatedHours(int estimatedHours)
  {
    this.estimatedHours = estimatedHours;
  }

  public int getActualHours()
  {
    return actualHours;
  }

  public void setActualHours(int actualHours)
  {
    this.actualHours = actualHours;
  }

  public java.lang.String getReportedInReleaseTitle()
  {
    return reportedInReleaseTitle;
  }

  public void setReportedInReleaseTitle(java.lang.String reportedInReleaseTitle)
  {
    this.reportedInReleaseTitle = reportedInReleaseTitle;
  }

  public java.lang.String getResolvedInReleaseTitle()
  {
    return resolvedInReleaseTitle;
  }

  public void setResolvedInReleaseTitle(java.lang.String resolvedInReleaseTitle)
  {
    this.resolvedInReleaseTitle = resolvedInReleaseTitle;
  }

  public com.jalvinex.sf.soap44.types.SoapFieldValues getFlexFields()
  {
    return flexFields;
  }

  public void setFlexFields(com.jalvinex.sf.soap44.types.SoapFieldValues flexFields)
  {
    this.flexFields = flexFields;
  }

  public int getVersion()
  {
    return version;
  }

  public void setVersion(int version)
  {
    this.version = version;
  }

  /**
   * Registers this class with the given Call under one qualified name for both directions: the
   * serializer factory writes the bean's properties and the deserializer factory rebuilds a row
   * from them, so calls that exchange these rows need the mapping registered first.
   */
  public static void registerTypeMappings(org.apache.axis.client.Call call)
  {
    call.registerTypeMapping( ArtifactDetailSoapRow.class, com.jalvinex.sf.soap44.types.SfQName.ARTIFACT_DETAIL_SOAP_ROW,
      new org.apache.axis.encoding.ser.BeanSerializerFactory( ArtifactDetailSoapRow.class,
        com.jalvinex.sf.soap44.types.SfQName.ARTIFACT_DETAIL_SOAP_ROW ),
      new org.apache.axis.encoding.ser.BeanDeserializerFactory( ArtifactDetailSoapRow.class,
        com.jalvinex.sf.soap44.types.SfQName.ARTIFACT_DETAIL_SOAP_ROW ) );
  }

}
