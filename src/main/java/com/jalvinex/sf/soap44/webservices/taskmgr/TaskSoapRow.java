package com.jalvinex.sf.soap44.webservices.taskmgr;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;

/**
 * SOAP bean for one task. Axis bean serializers read and write it through the public no-argument
 * constructor and the get/set pairs, so each property needs both, and renaming one changes its
 * element name on the wire.
 */
public class TaskSoapRow
{
    private String id;
    private String projectPath;
    private String projectTitle;
    private String projectId;
    private String folderId;
    private String folderPath;
    private String folderTitle;
    private String parentFolderId;
    private String createdByUsername;
    private String createdByFullName;
    private String title;
    private String description;
    private String status;
    /**
     * Priority and the two hour counts are primitives, so a value that was never set reads as 0,
     * not null.
     */
    private int priority;
    private int estimatedHours;
    private int requiredHours;
    private Date startDate;
    private Date endDate;
    private String assignedToUsername;
    private String assignedToFullName;
    private String accomplished;
    private String planned;
    private String issues;
    /**
     * Defaults to false when a message leaves it out.
     */
    private boolean includeWeekends;


    public TaskSoapRow()
    {
        // The public no-argument constructor is what BeanDeserializerFactory uses to create
        // instances.
        super();
    }

    /**
     * @return String id
     */
    public String getId()
    {
        return id;
    }

    /**
     * @param id id to set
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * @return String projectPath
     */
    public String getProjectPath()
    {
        return projectPath;
    }

    /**
     * @param projectPath projectPath to set
     */
    public void setProjectPath(String projectPath)
    {
        this.projectPath = projectPath;
    }

    /**
     * @return String projectTitle
     */
    public String getProjectTitle()
    {
        return projectTitle;
    }

    /**
     * @param projectTitle projectTitle to set
     */
    public void setProjectTitle(String projectTitle)
    {
        // The stored title is whatever SoapSafeString.makeSafe returns, so getProjectTitle may not
        // give back exactly the string that was passed in.
        this.projectTitle = SoapSafeString.makeSafe(projectTitle);
    }

    /**
     * @return String projectId
     */
    public String getProjectId()
    {
        return projectId;
    }

    /**
     * @param projectId projectId to set
     */
    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    /**
     * @return String folderId
     */
    public String getFolderId()
    {
        return folderId;
    }

    /**
     * @param folderId folderId to set
     */
    public void setFolderId(String folderId)
    {
        this.folderId = folderId;
    }

    /**
     * @return String folderPath
     */
    public String getFolderPath()
    {
        return folderPath;
    }

    /**
     * @param folderPath folderPath to set
     */
    public void setFolderPath(String folderPath)
    {
        this.folderPath = folderPath;
    }

    /**
     * @return String folderTitle
     */
    public String getFolderTitle()
    {
        return folderTitle;
    }

    /**
     * @param folderTitle folderTitle to set
     */
    public void setFolderTitle(String folderTitle)
    {
        // Passed through makeSafe like the project title. The folder path and ids are stored
        // unchanged.
        this.folderTitle = SoapSafeString.makeSafe(folderTitle);
    }

    /**
     * @return String parentFolderId
     */
    public String getParentFolderId()
    {
        return parentFolderId;
    }

    /**
     * @param parentFolderId parentFolderId to set
     */
    public void setParentFolderId(String parentFolderId)
    {
        this.parentFolderId = parentFolderId;
    }

    /**
     * @return String createdByUsername
     */
    public String getCreatedByUsername()
    {
        return createdByUsername;
    }

    /**
     * @param createdByUsername createdByUsername to set
     */
    public void setCreatedByUsername(String createdByUsername)
    {
        this.createdByUsername = createdByUsername;
    }

    /**
     * @return String createdByFullName
     */
    public String getCreatedByFullName()
    {
        return createdByFullName;
    }

    /**
     * @param createdByFullName createdByFullName to set
     */
    public void setCreatedByFullName(String createdByFullName)
    {
        this.createdByFullName = createdByFullName;
    }

    /**
     * @return String title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param title title to set
     */
    public void setTitle(String title)
    {
        // Passed through makeSafe, so the getter returns the made-safe form.
        this.title = SoapSafeString.makeSafe(title);
    }

    /**
     * @return String description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description description to set
     */
    public void setDescription(String description)
    {
        // Passed through makeSafe, like the title.
        this.description = SoapSafeString.makeSafe(description);
    }

    /**
     * @return String status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * @param status status to set
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * @return int priority
     */
    public int getPriority()
    {
        return priority;
    }

    /**
     * @param priority priority to set
     */
    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    /**
     * @return int estimatedHours
     */
    public int getEstimatedHours()
    {
        return estimatedHours;
    }

    /**
     * @param estimatedHours estimatedHours to set
     */
    public void setEstimatedHours(int estimatedHours)
    {
        this.estimatedHours = estimatedHours;
    }

    /**
     * @return int requiredHours
     */
    public int getRequiredHours()
    {
        return requiredHours;
    }

    /**
     * @param requiredHours requiredHours to set
     */
    public void setRequiredHours(int requiredHours)
    {
        this.requiredHours = requiredHours;
    }

    /**
     * @return Date startDate
     */
    public Date getStartDate()
    {
        return startDate;
    }

    /**
     * @param startDate startDate to set
     */
    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    /**
     * @return Date endDate
     */
    public Date getEndDate()
    {
        return endDate;
    }

    /**
     * @param endDate endDate to set
     */
    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    /**
     * @return String assignedToUsername
     */
    public String getAssignedToUsername()
    {
        return assignedToUsername;
    }

    /**
     * @param assignedToUsername assignedToUsername to set
     */
    public void setAssignedToUsername(String assignedToUsername)
    {
        this.assignedToUsername = assignedToUsername;
    }

    /**
     * @return String assignedToFullName
     */
    public String getAssignedToFullName()
    {
        return assignedToFullName;
    }

    /**
     * @param assignedToFullName assignedToFullName to set
     */
    public void setAssignedToFullName(String assignedToFullName)
    {
        this.assignedToFullName = assignedToFullName;
    }

    /**
     * @return String accomplished
     */
    public String getAccomplished()
    {
        return accomplished;
    }

    /**
     * @param accomplished accomplished to set
     */
    public void setAccomplished(String accomplished)
    {
        // Accomplished, planned and issues are all passed through makeSafe on the way in.
        this.accomplished = SoapSafeString.makeSafe(accomplished);
    }

    /**
     * @return String planned
     */
    public String getPlanned()
    {
        return planned;
    }

    /**
     * @param planned planned to set
     */
    public void setPlanned(String planned)
    {
        this.planned = SoapSafeString.makeSafe(planned);
    }

    /**
     * @return String issues
     */
    public String getIssues()
    {
        return issues;
    }

    /**
     * @param issues issues to set
     */
    public void setIssues(String issues)
    {
        this.issues = SoapSafeString.makeSafe(issues);
    }

    /**
     * @return boolean includeWeekends
     */
    public boolean getIncludeWeekends()
    {
        // The getter keeps the get prefix rather than is, so bean introspection pairs it with
        // setIncludeWeekends under one property name.
        return includeWeekends;
    }

    /**
     * @param includeWeekends includeWeekends to set
     */
    public void setIncludeWeekends(boolean includeWeekends)
    {
        this.includeWeekends = includeWeekends;
    }

    /**
     * Utility method to be used by clients so that they can use TaskSoapRows on the client
     *
     * @param call Call
     */
    public static void registerTypeMappings(Call call)
    {
        // The QName has to match the one the service uses for this type, or the client cannot map
        // replies back to this class.
        QName lSoapType = SfQName.TaskSoapRow.getQName();


        // The serializer and deserializer are built for the same class and QName, so one Call can
        // both send and receive task rows.
        org.apache.axis.encoding.ser.BeanSerializerFactory lFactory = new org.apache.axis.encoding.ser.BeanSerializerFactory(TaskSoapRow.class, lSoapType);
        org.apache.axis.encoding.ser.BeanDeserializerFactory lDeFactory = new org.apache.axis.encoding.ser.BeanDeserializerFactory(TaskSoapRow.class, lSoapType);
        // Call this before invoking an operation that carries TaskSoapRow.
        call.registerTypeMapping(TaskSoapRow.class, lSoapType, lFactory, lDeFactory);
    }
}
