/*
 * Carries one tracker artifact as a JavaBean that Axis converts to and from SOAP through its
 * getter and setter pairs, adding description, workflow, effort, assignment, release and
 * flex-field values to what ItemSoapDO holds. Each setter stores its value as given except
 * setDescription, which passes the text through SoapSafeString.makeSafe first.
 * registerTypeMappings binds this class to the QName that SfQName derives for it, then registers
 * ItemSoapDO and SoapFieldValues, so a single call prepares a Call for the whole object graph
 * before it is invoked.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.types.SoapFieldValues;
import com.galroto.ce.soap50.webservices.SoapSafeString;
import com.galroto.ce.soap50.webservices.cemain.ItemSoapDO;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis bean for a tracker artifact; the id and title come from ItemSoapDO.
 */
public class Artifact2SoapDO extends ItemSoapDO {
    private String mDescription;
    private String mCategory;
    private String mGroup;
    private String mStatus;
    private String mStatusClass;
    private String mCustomer;
    /**
     * Primitive ints default to 0, so a priority or hour count that was never set is sent as 0
     * rather than left out.
     */
    private int mPriority;
    private int mEstimatedHours;
    private int mActualHours;
    /**
     * Stays null until set, unlike the int fields.
     */
    private Date mCloseDate;
    private String mAssignedTo;
    private String mReportedReleaseId;
    private String mResolvedReleaseId;
    /**
     * Nested bean whose own mapping is registered by registerTypeMappings below; without that
     * mapping Axis could not serialize this field.
     */
    private SoapFieldValues mFlexFields;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        // Only the description goes through SoapSafeString.makeSafe; the other string setters keep
        // their input unchanged.
        mDescription = SoapSafeString.makeSafe(description);
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getGroup() {
        return mGroup;
    }

    public void setGroup(String group) {
        mGroup = group;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStatusClass() {
        return mStatusClass;
    }

    public void setStatusClass(String statusClass) {
        mStatusClass = statusClass;
    }

    public String getCustomer() {
        return mCustomer;
    }

    public void setCustomer(String customer) {
        mCustomer = customer;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public int getEstimatedHours() {
        return mEstimatedHours;
    }

    public void setEstimatedHours(int estimatedHours) {
        mEstimatedHours = estimatedHours;
    }

    public int getActualHours() {
        return mActualHours;
    }

    public void setActualHours(int actualHours) {
        mActualHours = actualHours;
    }

    public Date getCloseDate() {
        return mCloseDate;
    }

    public void setCloseDate(Date closeDate) {
        mCloseDate = closeDate;
    }

    public String getAssignedTo() {
        return mAssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        mAssignedTo = assignedTo;
    }

    public String getReportedReleaseId() {
        return mReportedReleaseId;
    }

    public void setReportedReleaseId(String reportedReleaseId) {
        mReportedReleaseId = reportedReleaseId;
    }

    public String getResolvedReleaseId() {
        return mResolvedReleaseId;
    }

    public void setResolvedReleaseId(String resolvedReleaseId) {
        mResolvedReleaseId = resolvedReleaseId;
    }

    public SoapFieldValues getFlexFields() {
        return mFlexFields;
    }

    public void setFlexFields(SoapFieldValues flexFields) {
        mFlexFields = flexFields;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = Artifact2SoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Parent and nested types are registered on the same Call, so the inherited fields and
        // mFlexFields can be serialized along with this class.
        ItemSoapDO.registerTypeMappings(call);
        SoapFieldValues.registerTypeMappings(call);
    }
}
