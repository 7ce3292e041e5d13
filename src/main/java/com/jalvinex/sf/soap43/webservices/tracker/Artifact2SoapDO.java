/*
 * Carries a tracker artifact as a JavaBean for SOAP, adding category, group, status, customer,
 * priority, hours, close date, assignee, release ids and flexible field values to the properties
 * inherited from ItemSoapDO. Only setDescription transforms its input, through
 * SoapSafeString.makeSafe; every other setter here stores what it is given. Priority travels as an
 * int on the scale set by the PRIORITY_ constants. The FILTER_ constants hold filter key strings,
 * and all of them except submittedBy match property names here. registerTypeMappings registers the
 * parent type first, so one call prepares an Axis Call for both classes.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.types.SoapFieldValues;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;
import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO;

import java.util.Date;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class Artifact2SoapDO extends ItemSoapDO
{
    /**
     * Priorities run from 1 for highest to 5 for lowest, so a smaller number means more urgent.
     */
    public static final int PRIORITY_HIGHEST = 1;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_MEDIUM = 3;
    public static final int PRIORITY_LOW = 4;
    public static final int PRIORITY_LOWEST = 5;

    /**
     * Zero sits outside that scale to mean no priority, and it is also the value an unset priority
     * field holds.
     */
    public static final int PRIORITY_NONE = 0;

    public static final String FILTER_STATUS_CLASS = "statusClass";
    public static final String FILTER_STATUS = "status";
    public static final String FILTER_ASSIGNED_TO = "assignedTo";
    public static final String FILTER_SUBMITTED_BY = "submittedBy";
    public static final String FILTER_PRIORITY = "priority";
    public static final String FILTER_CATEGORY = "category";

    // Declare member variables.
    private String description;
    private String category;
    private String group;
    private String status;
    private String statusClass;
    private String customer;
    /**
     * Int fields default to 0, so a freshly built object has PRIORITY_NONE and zero estimated and
     * actual hours.
     */
    private int priority;
    private int estimatedHours;
    private int actualHours;
    private Date closeDate;
    private String assignedTo;
    private String reportedReleaseId;
    private String resolvedReleaseId;
    /**
     * Stays null unless setFlexFields is called, and the setter keeps the caller's object rather
     * than a copy.
     */
    private SoapFieldValues flexFields;

    /**
     * Constructor.
     */
    public Artifact2SoapDO()
    {
    }

    // Declare accessor methods for member variables.

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        // Description is the only property of this class passed through makeSafe, so
        // getDescription returns the processed value rather than the argument.
        this.description = SoapSafeString.makeSafe(description);
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getGroup()
    {
        return group;
    }

    public void setGroup(String group)
    {
        this.group = group;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getStatusClass()
    {
        return statusClass;
    }

    public void setStatusClass(String statusClass)
    {
        this.statusClass = statusClass;
    }

    public String getCustomer()
    {
        return customer;
    }

    public void setCustomer(String customer)
    {
        this.customer = customer;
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

    public int getActualHours()
    {
        return actualHours;
    }

    public void setActualHours(int actualHours)
    {
        this.actualHours = actualHours;
    }

    public Date getCloseDate()
    {
        return closeDate;
    }

    public void setCloseDate(Date closeDate)
    {
        this.closeDate = closeDate;
    }

    public String getAssignedTo()
    {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo)
    {
        this.assignedTo = assignedTo;
    }

    public String getReportedReleaseId()
    {
        return reportedReleaseId;
    }

    public void setReportedReleaseId(String reportedReleaseId)
    {
        this.reportedReleaseId = reportedReleaseId;
    }

    public String getResolvedReleaseId()
    {
        return resolvedReleaseId;
    }

    public void setResolvedReleaseId(String resolvedReleaseId)
    {
        this.resolvedReleaseId = resolvedReleaseId;
    }

    public SoapFieldValues getFlexFields()
    {
        return flexFields;
    }

    public void setFlexFields(SoapFieldValues flexFields)
    {
        this.flexFields = flexFields;
    }



    /**
     * The parent's mappings are registered before this class's own, so calling this one method is
     * enough for both ItemSoapDO and Artifact2SoapDO.
     */
    static public void registerTypeMappings(Call call)
    {
        SfQName qName;
        ItemSoapDO.registerTypeMappings(call);
        // The QName is built from a fixed string rather than derived from the class, so renaming
        // the class would not change the type name used in messages.
        qName = new SfQName("Artifact2SoapDO");
        call.registerTypeMapping(Artifact2SoapDO.class,
                qName,
                new BeanSerializerFactory(Artifact2SoapDO.class, qName),
                new BeanDeserializerFactory(Artifact2SoapDO.class, qName));
    }
}
