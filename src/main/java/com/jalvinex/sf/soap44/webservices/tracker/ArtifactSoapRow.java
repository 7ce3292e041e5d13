/*
 * Holds the fields of one tracker artifact as a row for SOAP transfer: its id, priority, title,
 * description and status, the project and folder it sits in, who submitted it and who it is
 * assigned to, its dates, and estimated and actual hours. Accessors follow JavaBean get/set
 * naming, and the static registerTypeMappings works on an Axis Call rather than on a row.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import java.util.Date;

import org.apache.axis.client.Call;

public class ArtifactSoapRow
{
    private String id;
    /**
     * A primitive int, so it starts at 0 and cannot carry null; the same holds for estimatedHours
     * and actualHours.
     */
    private int priority;
    /**
     * The project is carried three ways, as a path string, a title and an id; the folder fields
     * below follow the same pattern.
     */
    private String projectPathString;
    private String projectTitle;
    private String projectId;
    private String folderPathString;
    private String folderTitle;
    private String folderId;
    private String title;
    private String description;
    private String artifactGroup;
    private String status;
    private String statusClass;
    private String category;
    private String customer;
    /**
     * Each person appears as a username paired with a full name, here for the submitter and below
     * for the assignee.
     */
    private String submittedByUsername;
    private String submittedByFullname;
    /**
     * Date fields are references, so unlike the int fields they start as null until set.
     */
    private Date submittedDate;
    private Date closeDate;
    private String assignedToUsername;
    private String assignedToFullname;
    private Date lastModifiedDate;
    private int estimatedHours;
    private int actualHours;

    /**
     * Public no-argument constructor, the form Axis bean serialization uses to create a row before
     * filling it through the setters.
     */
    public ArtifactSoapRow()
    {
    }

    /**
     * Getters and setters pair by JavaBean naming, so getId with setId forms the property id, and
     * getProjectPathString with setProjectPathString forms projectPathString.
     */
    public String getId()
    {
        return null;
    }

    public void setId(String pId)
    {
    }

    public int getPriority()
    {
        return 0;
    }

    public void setPriority(int pPriority)
    {
    }

    public String getProjectPathString()
    {
        return null;
    }

    public void setProjectPathString(String pProjectPathString)
    {
    }

    public String getProjectTitle()
    {
        return null;
    }

    public void setProjectTitle(String pProjectTitle)
    {
    }

    public String getProjectId()
    {
        return null;
    }

    public void setProjectId(String pProjectId)
    {
    }

    public String getFolderPathString()
    {
        return null;
    }

    public void setFolderPathString(String pFolderPathString)
    {
    }

    public String getFolderTitle()
    {
        return null;
    }

    public void setFolderTitle(String pFolderTitle)
    {
    }

    public String getFolderId()
    {
        return null;
    }

    public void setFolderId(String pFolderId)
    {
    }

    public String getTitle()
    {
        return null;
    }

    public void setTitle(String pTitle)
    {
    }

    public String getDescription()
    {
        return null;
    }

    public void setDescription(String pDescription)
    {
    }

    public String getArtifactGroup()
    {
        return null;
    }

    public void setArtifactGroup(String pArtifactGroup)
    {
    }

    public String getStatus()
    {
        return null;
    }

    public void setStatus(String pStatus)
    {
    }

    public String getStatusClass()
    {
        return null;
    }

    public void setStatusClass(String pStatusClass)
    {
    }

    public String getCategory()
    {
        return null;
    }

    public void setCategory(String pCategory)
    {
    }

    public String getCustomer()
    {
        return null;
    }

    public void setCustomer(String pCustomer)
    {
    }

    public String getSubmittedByUsername()
    {
        return null;
    }

    public void setSubmittedByUsername(String pSubmittedByUsername)
    {
    }

    public String getSubmittedByFullname()
    {
        return null;
    }

    public void setSubmittedByFullname(String pSubmittedByFullname)
    {
    }

    public Date getSubmittedDate()
    {
        return null;
    }

    public void setSubmittedDate(Date pSubmittedDate)
    {
    }

    public Date getCloseDate()
    {
        return null;
    }

    public void setCloseDate(Date pCloseDate)
    {
    }

    public String getAssignedToUsername()
    {
        return null;
    }

    public void setAssignedToUsername(String pAssignedToUsername)
    {
    }

    public String getAssignedToFullname()
    {
        return null;
    }

    public void setAssignedToFullname(String pAssignedToFullname)
    {
    }

    public Date getLastModifiedDate()
    {
        return null;
    }

    public void setLastModifiedDate(Date pLastModifiedDate)
    {
    }

    public int getEstimatedHours()
    {
        return 0;
    }

    public void setEstimatedHours(int pEstimatedHours)
    {
    }

    public int getActualHours()
    {
        return 0;
    }

    public void setActualHours(int pActualHours)
    {
    }

    /**
     * Static and given an Axis Call rather than a row, so it can run before any row has been
     * created.
     */
    public static void registerTypeMappings(Call pCall)
    {
    }
}
