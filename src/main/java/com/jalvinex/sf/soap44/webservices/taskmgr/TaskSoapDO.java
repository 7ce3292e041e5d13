package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;
import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDO;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP view of a task. The bean mapping exposes each getter/setter pair below as an XML property
 * under that name.
 */
public class TaskSoapDO extends ItemSoapDO {
    /**
     * Status values as plain strings. setStatus does not check its argument against them.
     */
    public static final String STATUS_NOT_STARTED = "NotStarted";
    public static final String STATUS_OK = "OK";
    public static final String STATUS_WARNING = "Warning";
    public static final String STATUS_ALERT = "Alert";
    public static final String STATUS_COMPLETE = "Complete";

    /**
     * A lower number means a higher priority: 1 is highest and 5 is lowest. setPriority does not
     * check this range, and an unset priority reads as 0.
     */
    public static final int PRIORITY_LOWEST = 5;
    public static final int PRIORITY_LOW = 4;
    public static final int PRIORITY_MEDIUM = 3;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_HIGHEST = 1;

    /**
     * Field names usable as filter keys for task queries.
     */
    public static final String FILTER_STATUS = "status";
    public static final String FILTER_ASSIGNED_TO = "assignedTo";
    public static final String FILTER_CREATED_BY = "createdBy";
    public static final String FILTER_PRIORITY = "priority";

    /**
     * Unset int fields read as 0, booleans as false and Dates as null, and that is also how they
     * are serialized.
     */
    private String description;
    private int estimatedHours;
    private Date estimationStart;
    private Date startDate;
    private Date endDate;
    private int priority;
    private String status;
    private String accomplishments;
    private String planned;
    private String issues;
    private int requiredHours;
    private String assignedTo;
    private boolean includeWeekends;
    /**
     * Constructor
     */
    public TaskSoapDO() {
    }

    /**
     * Gets the description property.
     *
     * @return the description property.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description property.
     *
     * @param description the description to set.
     */
    public void setDescription(String description) {
        // The stored value is whatever SoapSafeString.makeSafe returns, so getDescription may not
        // give back the exact input. Accomplishments, planned and issues are handled the same way;
        // status and assignedTo are stored as given.
        this.description = SoapSafeString.makeSafe(description);
    }

    /**
     * Gets the estimatedHours property.
     *
     * @return the estimatedHours property.
     */
    public int getEstimatedHours() {
        return estimatedHours;
    }

    /**
     * Sets the estimatedHours property.
     *
     * @param estimatedHours the estimatedHours to set.
     */
    public void setEstimatedHours(int estimatedHours) {
        this.estimatedHours = estimatedHours;
    }

    /**
     * Gets the estimationStart property
     */
    public Date getEstimationStart() {
        return estimationStart;
    }

    /**
     * Sets the estimationStart property
     */
    public void setEstimationStart(Date estimationStart) {
        this.estimationStart = estimationStart;
    }

    /**
     * Gets the startDate property.
     *
     * @return the startDate property.
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Sets the startDate property.
     *
     * @param startDate the startDate to set.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Gets the endDate property.
     *
     * @return the endDate property.
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Sets the endDate property.
     *
     * @param endDate the endDate to set.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Gets the priority property.
     *
     * @return the priority property.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Sets the priority property.
     *
     * @param priority the priority to set.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Gets the status property.
     *
     * @return the status property.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the status property.
     *
     * @param status the status to set.
     */
    public void setStatus(String status) {
        // Stored as given, with no check against the STATUS_ constants.
        this.status = status;
    }

    /**
     * Gets the accomplishments property.
     *
     * @return the accomplishments property.
     */
    public String getAccomplishments() {
        return accomplishments;
    }

    /**
     * Sets the accomplishments property.
     *
     * @param accomplishments the accomplishments to set.
     */
    public void setAccomplishments(String accomplishments) {
        this.accomplishments = SoapSafeString.makeSafe(accomplishments);
    }

    /**
     * Gets the planned property.
     *
     * @return the planned property.
     */
    public String getPlanned() {
        return planned;
    }

    /**
     * Sets the planned property.
     *
     * @param planned the planned to set.
     */
    public void setPlanned(String planned) {
        this.planned = SoapSafeString.makeSafe(planned);
    }

    /**
     * Gets the issues property.
     *
     * @return the issues property.
     */
    public String getIssues() {
        return issues;
    }

    /**
     * Sets the issues property.
     *
     * @param issues the issues to set.
     */
    public void setIssues(String issues) {
        this.issues = SoapSafeString.makeSafe(issues);
    }

    /**
     * Get the requiredHours property
     */
    public int getRequiredHours() {
        return requiredHours;
    }

    /**
     * Set the requiredHours property
     */
    public void setRequiredHours(int requiredHours) {
        this.requiredHours = requiredHours;
    }

    /**
     * Get the assignedTo property
     */
    public String getAssignedTo() {
        return assignedTo;
    }

    /**
     * Set the assignedTo property
     */
    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    /**
     * Gets the includeWeekends property.
     *
     * @return the includeWeekends which is the value of the includeWeekends property.
     */
    public boolean getIncludeWeekends() {
        return includeWeekends;
    }

    /**
     * Sets the includeWeekends property.
     *
     * @param includeWeekends the includeWeekends value to set.
     */
    public void setIncludeWeekends(boolean includeWeekends) {
        this.includeWeekends = includeWeekends;
    }

    /**
     * A method to register this class' Java-to-XML mapping with the Call object.
     */
    public static void registerTypeMappings(Call call) {
        QName qName;

        // The QName is built from the class, so moving or renaming this class changes the XML type
        // name.
        qName = SfQName.newSchemaQName (TaskSoapDO.class);
        call.registerTypeMapping(
            TaskSoapDO.class,
            qName,
            new BeanSerializerFactory(TaskSoapDO.class, qName), 
            new BeanDeserializerFactory(TaskSoapDO.class, qName));
        // Also registers the parent ItemSoapDO mapping, so the inherited fields can be serialized
        // on the same Call.
        ItemSoapDO.registerTypeMappings(call);
    }
}
