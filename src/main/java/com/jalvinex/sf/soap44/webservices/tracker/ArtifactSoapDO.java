/*
 * Defines the artifact data object exchanged over SOAP in both directions, extending ItemSoapDO
 * with tracker fields: category, status, priority, hours, assignee, release ids and custom field
 * values. ArtifactSoapDOMarshaler copies data between this object and the server's Artifact.
 * registerTypeMappings registers both the parent type and this type with an Axis Call. Public
 * constants give the numeric priority scale and the string tags named for filters and columns.
 * Only setDescription transforms its input, through SoapSafeString.valueOf; the other setters
 * store what they are given.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDO;

/**
 * ItemSoapDO supplies the shared item fields; its marshaler copies them before
 * ArtifactSoapDOMarshaler copies the fields declared here.
 */
public class ArtifactSoapDO extends ItemSoapDO
{
  //
  // Priority constants.
  //

  /** Highest priority. */
  public static final int PRIORITY_HIGHEST = 1;

  /** High priority. */
  public static final int PRIORITY_HIGH = 2;

  /** Medium priority. */
  public static final int PRIORITY_MEDIUM = 3;

  /** Low priority. */
  public static final int PRIORITY_LOW = 4;

  /** Lowest priority. */
  public static final int PRIORITY_LOWEST = 5;

  /** No priority assigned. */
  public static final int PRIORITY_NONE = 0;

  //
  // Filter tags.
  //

  public static final java.lang.String FILTER_STATUS_CLASS = "statusClass";
  /**
   * The status and priority filter tags are the same strings as the matching column tags, so the
   * name alone does not tell a filter from a column.
   */
  public static final java.lang.String FILTER_STATUS = "status";
  public static final java.lang.String FILTER_ASSIGNED_TO = "assignedTo";
  public static final java.lang.String FILTER_SUBMITTED_BY = "submittedBy";
  public static final java.lang.String FILTER_PRIORITY = "priority";
  public static final java.lang.String FILTER_CATEGORY = "category";

  //
  // Column tags.
  //
  public static final java.lang.String COLUMN_ID = "id";
  /**
   * The column tag values match, one for one and in the same order, the property names of
   * ArtifactDetailSoapRow from id through version, including artifactGroup rather than this
   * class's group.
   */
  public static final java.lang.String COLUMN_PRIORITY = "priority";
  public static final java.lang.String COLUMN_PROJECT_PATH_STRING = "projectPathString";
  public static final java.lang.String COLUMN_PROJECT_TITLE = "projectTitle";
  public static final java.lang.String COLUMN_PROJECT_ID = "projectId";
  public static final java.lang.String COLUMN_FOLDER_PATH_STRING = "folderPathString";
  public static final java.lang.String COLUMN_FOLDER_TITLE = "folderTitle";
  public static final java.lang.String COLUMN_FOLDER_ID = "folderId";
  public static final java.lang.String COLUMN_TITLE = "title";
  public static final java.lang.String COLUMN_DESCRIPTION = "description";
  public static final java.lang.String COLUMN_ARTIFACT_GROUP = "artifactGroup";
  public static final java.lang.String COLUMN_STATUS = "status";
  public static final java.lang.String COLUMN_STATUS_CLASS = "statusClass";
  public static final java.lang.String COLUMN_CATEGORY = "category";
  public static final java.lang.String COLUMN_CUSTOMER = "customer";
  public static final java.lang.String COLUMN_SUBMITTED_BY_USERNAME = "submittedByUsername";
  public static final java.lang.String COLUMN_SUBMITTED_BY_FULLNAME = "submittedByFullname";
  public static final java.lang.String COLUMN_SUBMITTED_DATE = "submittedDate";
  public static final java.lang.String COLUMN_CLOSE_DATE = "closeDate";
  public static final java.lang.String COLUMN_ASSIGNED_TO_USERNAME = "assignedToUsername";
  public static final java.lang.String COLUMN_ASSIGNED_TO_FULLNAME = "assignedToFullname";
  public static final java.lang.String COLUMN_LAST_MODIFIED_DATE = "lastModifiedDate";
  public static final java.lang.String COLUMN_ESTIMATED_HOURS = "estimatedHours";
  public static final java.lang.String COLUMN_ACTUAL_HOURS = "actualHours";
  public static final java.lang.String COLUMN_REPORTED_IN_RELEASE_TITLE = "reportedInReleaseTitle";
  public static final java.lang.String COLUMN_RESOLVED_IN_RELEASE_TITLE = "resolvedInReleaseTitle";
  /**
   * This tag names the whole SoapFieldValues block as one column rather than any single custom
   * field.
   */
  public static final java.lang.String COLUMN_FLEX_FIELDS = "flexFields";
  public static final java.lang.String COLUMN_VERSION = "version";

  /**
   * Only the artifact-specific fields are declared here; the rest come from ItemSoapDO.
   */
  private java.lang.String description;
  private java.lang.String category;
  /**
   * This field is named group, while the detail row and COLUMN_ARTIFACT_GROUP use artifactGroup;
   * Axis takes the element name from the getter and setter pair, so this type sends it as group.
   */
  private java.lang.String group;
  private java.lang.String status;
  private java.lang.String statusClass;
  private java.lang.String customer;
  /**
   * The PRIORITY constants give 0 for none and 1 (highest) to 5 (lowest); setPriority stores any
   * int without checking it against that range.
   */
  private int priority;
  /**
   * Primitive hour counts start at 0 on a new object, so a value the client never sets reads as 0.
   */
  private int estimatedHours;
  private int actualHours;
  private java.util.Date closeDate;
  /**
   * Holds a single assignee string, while the detail row splits the assignee into username and
   * full name.
   */
  private java.lang.String assignedTo;
  /**
   * Releases are carried here as ids, whereas ArtifactDetailSoapRow carries release titles.
   */
  private java.lang.String reportedReleaseId;
  private java.lang.String resolvedReleaseId;
  /**
   * May be null when a client sends no custom fields; ArtifactSoapDOMarshaler then skips both the
   * field values and the variant.
   */
  private com.jalvinex.sf.soap44.types.SoapFieldValues flexFields;

  /**
   * The Axis BeanDeserializerFactory uses this no-argument constructor to create an instance
   * before it sets the properties.
   */
  public ArtifactSoapDO()
  {
    super();
  }

  /**
   * @return the description
   */
  public java.lang.String getDescription()
  {
    return description;
  }

  /**
   * @param pDescription the description to set
   */
  public void setDescription(java.lang.String pDescription)
  {
    // This is the only setter here that converts its argument, so getDescription returns the
    // SoapSafeString.valueOf result and the marshaler passes that converted text on to the
    // Artifact.
    description = com.jalvinex.sf.soap44.webservices.SoapSafeString.valueOf( pDescription );
  }

  /**
   * @return the category
   */
  public java.lang.String getCategory()
  {
    return category;
  }

  /**
   * @param pCategory the category to set
   */
  public void setCategory(java.lang.String pCategory)
  {
    category = pCategory;
  }

  /**
   * @return the group
   */
  public java.lang.String getGroup()
  {
    return group;
  }

  /**
   * @param pGroup the group to set
   */
  public void setGroup(java.lang.String pGroup)
  {
    group = pGroup;
  }

  /**
   * @return the status
   */
  public java.lang.String getStatus()
  {
    return status;
  }

  /**
   * @param pStatus the status to set
   */
  public void setStatus(java.lang.String pStatus)
  {
    status = pStatus;
  }

  /**
   * @return the statusClass
   */
  public java.lang.String getStatusClass()
  {
    return statusClass;
  }

  /**
   * @param pStatusClass the statusClass to set
   */
  public void setStatusClass(java.lang.String pStatusClass)
  {
    statusClass = pStatusClass;
  }

  /**
   * @return the customer
   */
  public java.lang.String getCustomer()
  {
    return customer;
  }

  /**
   * @param pCustomer the customer to set
   */
  public void setCustomer(java.lang.String pCustomer)
  {
    customer = pCustomer;
  }

  /**
   * @return the priority
   */
  public int getPriority()
  {
    return priority;
  }

  /**
   * @param pPriority the priority to set
   */
  public void setPriority(int pPriority)
  {
    priority = pPriority;
  }

  /**
   * @return the estimatedHours
   */
  public int getEstimatedHours()
  {
    return estimatedHours;
  }

  /**
   * @param pEstimatedHours the estimatedHours to set
   */
  public void setEstimatedHours(int pEstimatedHours)
  {
    estimatedHours = pEstimatedHours;
  }

  /**
   * @return the actualHours
   */
  public int getActualHours()
  {
    return actualHours;
  }

  /**
   * @param pActualHours the actualHours to set
   */
  public void setActualHours(int pActualHours)
  {
    actualHours = pActualHours;
  }

  /**
   * @return the closeDate
   */
  public java.util.Date getCloseDate()
  {
    return closeDate;
  }

  /**
   * @param pCloseDate the closeDate to set
   */
  public void setCloseDate(java.util.Date pCloseDate)
  {
    closeDate = pCloseDate;
  }

  /**
   * @return the assignedTo
   */
  public java.lang.String getAssignedTo()
  {
    return assignedTo;
  }

  /**
   * @param pAssignedTo the assignedTo to set
   */
  public void setAssignedTo(java.lang.String pAssignedTo)
  {
    assignedTo = pAssignedTo;
  }

  /**
   * @return the reportedReleaseId
   */
  public java.lang.String getReportedReleaseId()
  {
    return reportedReleaseId;
  }

  /**
   * @param pReportedReleaseId the reportedReleaseId to set
   */
  public void setReportedReleaseId(java.lang.String pReportedReleaseId)
  {
    reportedReleaseId = pReportedReleaseId;
  }

  /**
   * @return the resolvedReleaseId
   */
  public java.lang.String getResolvedReleaseId()
  {
    return resolvedReleaseId;
  }

  /**
   * @param pResolvedReleaseId the resolvedReleaseId to set
   */
  public void setResolvedReleaseId(java.lang.String pResolvedReleaseId)
  {
    resolvedReleaseId = pResolvedReleaseId;
  }

  /**
   * @return the flexFields
   */
  public com.jalvinex.sf.soap44.types.SoapFieldValues getFlexFields()
  {
    return flexFields;
  }

  /**
   * @param pFlexFields the flexFields to set
   */
  public void setFlexFields(com.jalvinex.sf.soap44.types.SoapFieldValues pFlexFields)
  {
    flexFields = pFlexFields;
  }

  public static void registerTypeMappings(org.apache.axis.client.Call call)
  {
    // The parent mapping is registered first so that the Call also knows the ItemSoapDO type; the
    // subclass mapping follows under ARTIFACT_SOAP_DO.
    ItemSoapDO.registerTypeMappings( call );
    call.registerTypeMapping( ArtifactSoapDO.class, com.jalvinex.sf.soap44.types.SfQName.ARTIFACT_SOAP_DO,
      new org.apache.axis.encoding.ser.BeanSerializerFactory( ArtifactSoapDO.class,
        com.jalvinex.sf.soap44.types.SfQName.ARTIFACT_SOAP_DO ),
      new org.apache.axis.encoding.ser.BeanDeserializerFactory( ArtifactSoapDO.class,
        com.jalvinex.sf.soap44.types.SfQName.ARTIFACT_SOAP_DO ) );
  }

}
