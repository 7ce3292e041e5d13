/*
 * Holds one task record as a JavaBean for SOAP transport: each property is a private field with a
 * getter and setter, and registerTypeMappings tells an Axis Call to serialize and deserialize the
 * class through those accessors under the qualified name SfQName gives for it. Seven text
 * properties (project title, folder title, title, description, accomplished, planned and issues)
 * pass their input through SoapSafeString.makeSafe before storing it. Identifiers, paths, user
 * names, status, numbers, dates and the weekend flag are kept exactly as given. Because Axis bean
 * deserialization fills the object through these setters, values read from a SOAP message go
 * through makeSafe just as values set in code do.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import java.util.Date;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap43.types.SfQName;
import javax.xml.namespace.QName;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;

public class TaskSoapRow
{
    private String id;
    /**
     * Paths, unlike titles, are stored without makeSafe, so they reach the SOAP message exactly as
     * the caller supplied them.
     */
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
     * The three int properties default to 0, so a row whose priority or hours were never set
     * reports 0 rather than an absent value.
     */
    private int priority;
    private int estimatedHours;
    private int requiredHours;
    /**
     * Both dates stay null until set, and the setters keep the given Date reference itself.
     */
    private Date startDate;
    private Date endDate;
    private String assignedToUsername;
    private String assignedToFullName;
    private String accomplished;
    private String planned;
    private String issues;
    /**
     * Defaults to false when setIncludeWeekends is never called.
     */
    private boolean includeWeekends;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getProjectPath()
    {
        return projectPath;
    }

    public void setProjectPath(String projectPath)
    {
        this.projectPath = projectPath;
    }

    public String getProjectTitle()
    {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle)
    {
        // The stored value is the result of makeSafe, not the argument, so getProjectTitle can
        // differ from what was passed in; the same holds for every setter here that calls
        // makeSafe.
        this.projectTitle = SoapSafeString.makeSafe(projectTitle);
    }

    public String getProjectId()
    {
        return projectId;
    }

    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    public String getFolderId()
    {
        return folderId;
    }

    public void setFolderId(String folderId)
    {
        this.folderId = folderId;
    }

    public String getFolderPath()
    {
        return folderPath;
    }

    public void setFolderPath(String folderPath)
    {
        this.folderPath = folderPath;
    }

    public String getFolderTitle()
    {
        return folderTitle;
    }

    public void setFolderTitle(String folderTitle)
    {
        this.folderTitle = SoapSafeString.makeSafe(folderTitle);
    }

    public String getParentFolderId()
    {
        return parentFolderId;
    }

    public void setParentFolderId(String parentFolderId)
    {
        this.parentFolderId = parentFolderId;
    }

    public String getCreatedByUsername()
    {
        return createdByUsername;
    }

    public void setCreatedByUsername(String createdByUsername)
    {
        this.createdByUsername = createdByUsername;
    }

    public String getCreatedByFullName()
    {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName)
    {
        this.createdByFullName = createdByFullName;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = SoapSafeString.makeSafe(title);
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = SoapSafeString.makeSafe(description);
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public int getEstimatedHours()
    {
        return estimatedHours;
    }

    public void setEstimatedHours(int estimatedHours)
    {
        this.estimatedHours = estimatedHours;
    }

    public int getRequiredHours()
    {
        return requiredHours;
    }

    public void setRequiredHours(int requiredHours)
    {
        this.requiredHours = requiredHours;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    public String getAssignedToUsername()
    {
        return assignedToUsername;
    }

    public void setAssignedToUsername(String assignedToUsername)
    {
        this.assignedToUsername = assignedToUsername;
    }

    public String getAssignedToFullName()
    {
        return assignedToFullName;
    }

    public void setAssignedToFullName(String assignedToFullName)
    {
        this.assignedToFullName = assignedToFullName;
    }

    public String getAccomplished()
    {
        return accomplished;
    }

    public void setAccomplished(String accomplished)
    {
        this.accomplished = SoapSafeString.makeSafe(accomplished);
    }

    public String getPlanned()
    {
        return planned;
    }

    public void setPlanned(String planned)
    {
        this.planned = SoapSafeString.makeSafe(planned);
    }

    public String getIssues()
    {
        return issues;
    }

    public void setIssues(String issues)
    {
        this.issues = SoapSafeString.makeSafe(issues);
    }

    /**
     * The property is a boolean, but its accessor uses the get prefix; bean introspection still
     * accepts this, so the property is exposed as includeWeekends.
     */
    public boolean getIncludeWeekends()
    {
        return includeWeekends;
    }

    public void setIncludeWeekends(boolean includeWeekends)
    {
        this.includeWeekends = includeWeekends;
    }

    /**
     * Has to be applied to a Call before that Call carries TaskSoapRow values, so Axis can map the
     * class to its XML type.
     */
    static public void registerTypeMappings(Call call)
    {
        QName qName;

        qName = SfQName.getQName(TaskSoapRow.class);
        // The serializer and deserializer factories get the same QName, so rows written and rows
        // read are matched under one type name.
        call.registerTypeMapping(TaskSoapRow.class,
                qName,
                new BeanSerializerFactory(TaskSoapRow.class, qName),
                new BeanDeserializerFactory(TaskSoapRow.class, qName));
    }
}
