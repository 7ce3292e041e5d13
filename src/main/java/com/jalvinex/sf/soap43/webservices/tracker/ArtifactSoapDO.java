/*
 * Holds the fields of an artifact on top of what ItemSoapDO carries, as a plain bean: each setter
 * stores its argument unchanged and each getter returns it, with no checks or conversion. The
 * priority constants give the meaning of the int priority field, and the filter constants are
 * string keys whose values mostly match this class's field names. The static registerTypeMappings
 * takes an Axis Call and is separate from the instance state.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.types.SoapNamedValues;
import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * An extension of the {@link ItemSoapDO} that supports additional fields
 * for the "artifact" item type.
 */
public class ArtifactSoapDO extends ItemSoapDO
{
    /**
     * A smaller nonzero number means a higher priority: 1 is highest and 5 is lowest. 0 means no
     * priority, which is also the default of an int field.
     */
    public static final int PRIORITY_HIGHEST = 1;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_MEDIUM = 3;
    public static final int PRIORITY_LOW = 4;
    public static final int PRIORITY_LOWEST = 5;
    public static final int PRIORITY_NONE = 0;

    /**
     * Each value except submittedBy is the name of a field in this class, for example
     * "statusClass" for statusClass.
     */
    public static final String FILTER_STATUS_CLASS = "statusClass";
    public static final String FILTER_STATUS = "status";
    public static final String FILTER_ASSIGNED_TO = "assignedTo";
    public static final String FILTER_SUBMITTED_BY = "submittedBy";
    public static final String FILTER_PRIORITY = "priority";
    public static final String FILTER_CATEGORY = "category";

    private String description;
    private String category;
    private String group;
    private String status;
    private String statusClass;
    private String customer;
    /**
     * This starts at 0, so an artifact whose priority is never set reads as PRIORITY_NONE.
     * setPriority does no range check, so a value such as 7 is stored as given.
     */
    private int priority;
    /**
     * Both hour counts default to 0 and accept any int, negatives included.
     */
    private int estimatedHours;
    private int actualHours;
    /**
     * The setter stores the caller's Date reference and the getter returns that same reference, so
     * changing the Date later changes this object's close date.
     */
    private Date closeDate;
    private String assignedTo;
    private String reportedReleaseId;
    private String resolvedReleaseId;
    /**
     * This is null until setFlexFields is called, so callers must handle a null result from
     * getFlexFields.
     */
    private SoapNamedValues flexFields;

    public ArtifactSoapDO()
    {
        super();
    }
    public String getDescription()
    {
        return description;
    }
    public void setDescription(String inDescription)
    {
        description = inDescription;
    }
    public String getCategory()
    {
        return category;
    }
    public void setCategory(String inCategory)
    {
        category = inCategory;
    }
    public String getGroup()
    {
        return group;
    }
    public void setGroup(String inGroup)
    {
        group = inGroup;
    }
    public String getStatus()
    {
        return status;
    }
    public void setStatus(String inStatus)
    {
        status = inStatus;
    }
    public String getStatusClass()
    {
        return statusClass;
    }
    public void setStatusClass(String inStatusClass)
    {
        statusClass = inStatusClass;
    }
    public String getCustomer()
    {
        return customer;
    }
    public void setCustomer(String inCustomer)
    {
        customer = inCustomer;
    }
    public int getPriority()
    {
        return priority;
    }
    public void setPriority(int inPriority)
    {
        priority = inPriority;
    }
    public int getEstimatedHours()
    {
        return estimatedHours;
    }
    public void setEstimatedHours(int inEstimatedHours)
    {
        estimatedHours = inEstimatedHours;
    }
    public int getActualHours()
    {
        return actualHours;
    }
    public void setActualHours(int inActualHours)
    {
        actualHours = inActualHours;
    }
    public Date getCloseDate()
    {
        return closeDate;
    }
    public void setCloseDate(Date inCloseDate)
    {
        closeDate = inCloseDate;
    }
    public String getAssignedTo()
    {
        return assignedTo;
    }
    public void setAssignedTo(String inAssignedTo)
    {
        assignedTo = inAssignedTo;
    }
    public String getReportedReleaseId()
    {
        return reportedReleaseId;
    }
    public void setReportedReleaseId(String inReportedReleaseId)
    {
        reportedReleaseId = inReportedReleaseId;
    }
    public String getResolvedReleaseId()
    {
        return resolvedReleaseId;
    }
    public void setResolvedReleaseId(String inResolvedReleaseId)
    {
        resolvedReleaseId = inResolvedReleaseId;
    }

    public SoapNamedValues getFlexFields()
    {
        return flexFields;
    }

    public void setFlexFields( SoapNamedValues inFlexFields )
    {
        flexFields = inFlexFields;
    }

    public static void registerTypeMappings(Call call)
    {
    }
}
