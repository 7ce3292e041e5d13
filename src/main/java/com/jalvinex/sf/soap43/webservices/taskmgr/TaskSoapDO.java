/*
 * SOAP bean for a single task: item fields from ItemSoapDO plus description, effort, dates,
 * priority, status, progress notes and assignee. The free-text fields (description,
 * accomplishments, planned, issues) pass through SoapSafeString.makeSafe on every set, while
 * status and assignedTo are stored as given. TaskSoapDOMarshaler moves data between this bean and
 * the RMI task objects, and registerTypeMappings binds it to the TaskDO type name for Axis bean
 * serialization.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.webservices.SoapSafeString;
import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO;

import java.util.Date;

import org.apache.axis.client.Call;

public class TaskSoapDO extends ItemSoapDO  {
    /**
     * Known task status strings; setStatus stores any string and does not check it against these.
     */
    public static final java.lang.String STATUS_NOT_STARTED = "NotStarted";
    public static final java.lang.String STATUS_OK = "OK";
    public static final java.lang.String STATUS_WARNING = "Warning";
    public static final java.lang.String STATUS_ALERT = "Alert";
    public static final java.lang.String STATUS_COMPLETE = "Complete";
    
    /**
     * The priority scale runs in reverse: 1 is highest and 5 lowest, so sorting ascending puts the
     * most urgent first. 0 lies outside this range, and TaskSoapDOMarshaler treats it as not set.
     */
    public static final int PRIORITY_LOWEST = 5;
    public static final int PRIORITY_LOW = 4;
    public static final int PRIORITY_MEDIUM = 3;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_HIGHEST = 1;
    
    public static final java.lang.String FILTER_STATUS = "status";
    public static final java.lang.String FILTER_ASSIGNED_TO = "assignedTo";
    public static final java.lang.String FILTER_CREATED_BY = "createdBy";
    public static final java.lang.String FILTER_PRIORITY = "priority";
    
    private java.lang.String description;
    /**
     * Hour counts and priority are primitives, so an unset value reads as 0, which the marshaler
     * skips when building an RMI task.
     */
    private int estimatedHours;
    private Date estimationStart;
    private Date startDate;
    private Date endDate;
    private int priority;
    /**
     * Status travels as a string, while the RMI side holds a StatusEnum: outbound it is written
     * with toString, inbound it is looked up with getByLabel.
     */
    private java.lang.String status;
    private java.lang.String accomplishments;
    private java.lang.String planned;
    private java.lang.String issues;
    private int requiredHours;
    private java.lang.String assignedTo;
    /**
     * Primitive flag, so false stands both for unset and for explicitly off.
     */
    private boolean includeWeekends;
    


    public TaskSoapDO () {
    }

    
    public java.lang.String getDescription () {
        return description;
    }

    public void setDescription (java.lang.String description) {
        this.description = SoapSafeString.makeSafe(description);
    }

    
    public int getEstimatedHours () {
        return estimatedHours;
    }

    public void setEstimatedHours (int estimatedHours) {
        this.estimatedHours = estimatedHours;
    }

    
    public Date getEstimationStart () {
        return estimationStart;
    }

    public void setEstimationStart (Date estimationStart) {
        this.estimationStart = estimationStart;
    }

    
    public Date getStartDate () {
        return startDate;
    }

    public void setStartDate (Date startDate) {
        this.startDate = startDate;
    }

    
    public Date getEndDate () {
        return endDate;
    }

    public void setEndDate (Date endDate) {
        this.endDate = endDate;
    }

    
    public int getPriority () {
        return priority;
    }

    public void setPriority (int priority) {
        this.priority = priority;
    }

    
    public java.lang.String getStatus () {
        return status;
    }

    public void setStatus (java.lang.String status) {
        this.status = status;
    }

    
    public java.lang.String getAccomplishments () {
        return accomplishments;
    }

    public void setAccomplishments (java.lang.String accomplishments) {
        this.accomplishments = SoapSafeString.makeSafe(accomplishments);
    }

    
    public java.lang.String getPlanned () {
        return planned;
    }

    public void setPlanned (java.lang.String planned) {
        this.planned = SoapSafeString.makeSafe(planned);
    }

    
    public java.lang.String getIssues () {
        return issues;
    }

    public void setIssues (java.lang.String issues) {
        this.issues = SoapSafeString.makeSafe(issues);
    }

    
    public int getRequiredHours () {
        return requiredHours;
    }

    public void setRequiredHours (int requiredHours) {
        this.requiredHours = requiredHours;
    }

    
    public java.lang.String getAssignedTo () {
        return assignedTo;
    }

    public void setAssignedTo (java.lang.String assignedTo) {
        // Stored as given, without makeSafe; the marshaler wraps it in a TeamMemberId on the way
        // to RMI.
        this.assignedTo = assignedTo;
    }

    
    public boolean getIncludeWeekends () {
        return includeWeekends;
    }

    public void setIncludeWeekends (boolean includeWeekends) {
        this.includeWeekends = includeWeekends;
    }

    

    public static void registerTypeMappings (Call call) {

        call.registerTypeMapping(TaskSoapDO.class,
                                 new javax.xml.namespace.QName("http://webservices.vendor.example", "TaskDO"),
                                 org.apache.axis.encoding.ser.BeanSerializerFactory.class,
                                 org.apache.axis.encoding.ser.BeanDeserializerFactory.class);

        // Registers the parent item type as well, so the same call maps it.
        ItemSoapDO.registerTypeMappings(call);
    }


}
