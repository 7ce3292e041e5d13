/*
 * Carries one artifact's detail over SOAP as an Axis bean. It has the same properties and the same
 * makeSafe rules as ArtifactDetail2SoapRow but registers under its own QName, so the two are
 * distinct types on the wire. Project title, folder title, title and description are passed
 * through SoapSafeString.makeSafe when set; every other value is stored as given.
 * registerTypeMappings registers this class and then SoapFieldValues, which covers the nested flex
 * fields.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.types.SoapFieldValues;
import com.galroto.ce.soap50.webservices.SoapSafeString;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis bean carrying one artifact's detail row over SOAP.
 */
public class ArtifactDetailSoapRow {
    private String mId;
    /**
     * This is a primitive int, as are the hours and the version, so each reads 0 until its setter
     * is called.
     */
    private int mPriority;
    /**
     * Project and folder are each described by a path string, a title and an id. Of these, only
     * the titles are altered when stored.
     */
    private String mProjectPathString;
    private String mProjectTitle;
    private String mProjectId;
    private String mFolderPathString;
    private String mFolderTitle;
    private String mFolderId;
    private String mTitle;
    private String mDescription;
    /**
     * Group, status, status class, category and customer are stored unchanged, so a null passes
     * straight through to the getter.
     */
    private String mArtifactGroup;
    private String mStatus;
    private String mStatusClass;
    private String mCategory;
    private String mCustomer;
    /**
     * The submitter is given by username and full name, kept as two independent strings.
     */
    private String mSubmittedByUsername;
    private String mSubmittedByFullname;
    /**
     * The date setters store the Date reference they receive, not a copy.
     */
    private Date mSubmittedDate;
    private Date mCloseDate;
    private String mAssignedToUsername;
    private String mAssignedToFullname;
    private Date mLastModifiedDate;
    /**
     * Hours are whole numbers, so fractional effort cannot be carried.
     */
    private int mEstimatedHours;
    private int mActualHours;
    private String mReportedInReleaseTitle;
    private String mResolvedInReleaseTitle;
    /**
     * A single nested bean holding the artifact's flex-field values, which needs its own type
     * mapping.
     */
    private SoapFieldValues mFlexFields;
    /**
     * Stored as given, with no check on its value.
     */
    private int mVersion;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public String getProjectPathString() {
        return mProjectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        mProjectPathString = projectPathString;
    }

    public String getProjectTitle() {
        return mProjectTitle;
    }

    /**
     * The getter returns makeSafe's output, which may differ from the argument passed here.
     */
    public void setProjectTitle(String projectTitle) {
        mProjectTitle = SoapSafeString.makeSafe(projectTitle);
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public String getFolderPathString() {
        return mFolderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        mFolderPathString = folderPathString;
    }

    public String getFolderTitle() {
        return mFolderTitle;
    }

    /**
     * Sanitized through makeSafe, the same way as the project title.
     */
    public void setFolderTitle(String folderTitle) {
        mFolderTitle = SoapSafeString.makeSafe(folderTitle);
    }

    public String getFolderId() {
        return mFolderId;
    }

    public void setFolderId(String folderId) {
        mFolderId = folderId;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Passes through makeSafe before storage.
     */
    public void setTitle(String title) {
        mTitle = SoapSafeString.makeSafe(title);
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * The description is the only long free-text field, and it too goes through makeSafe.
     */
    public void setDescription(String description) {
        mDescription = SoapSafeString.makeSafe(description);
    }

    public String getArtifactGroup() {
        return mArtifactGroup;
    }

    public void setArtifactGroup(String artifactGroup) {
        mArtifactGroup = artifactGroup;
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

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getCustomer() {
        return mCustomer;
    }

    public void setCustomer(String customer) {
        mCustomer = customer;
    }

    public String getSubmittedByUsername() {
        return mSubmittedByUsername;
    }

    public void setSubmittedByUsername(String submittedByUsername) {
        mSubmittedByUsername = submittedByUsername;
    }

    public String getSubmittedByFullname() {
        return mSubmittedByFullname;
    }

    public void setSubmittedByFullname(String submittedByFullname) {
        mSubmittedByFullname = submittedByFullname;
    }

    public Date getSubmittedDate() {
        return mSubmittedDate;
    }

    public void setSubmittedDate(Date submittedDate) {
        mSubmittedDate = submittedDate;
    }

    public Date getCloseDate() {
        return mCloseDate;
    }

    public void setCloseDate(Date closeDate) {
        mCloseDate = closeDate;
    }

    public String getAssignedToUsername() {
        return mAssignedToUsername;
    }

    public void setAssignedToUsername(String assignedToUsername) {
        mAssignedToUsername = assignedToUsername;
    }

    public String getAssignedToFullname() {
        return mAssignedToFullname;
    }

    public void setAssignedToFullname(String assignedToFullname) {
        mAssignedToFullname = assignedToFullname;
    }

    public Date getLastModifiedDate() {
        return mLastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        mLastModifiedDate = lastModifiedDate;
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

    public String getReportedInReleaseTitle() {
        return mReportedInReleaseTitle;
    }

    public void setReportedInReleaseTitle(String reportedInReleaseTitle) {
        mReportedInReleaseTitle = reportedInReleaseTitle;
    }

    public String getResolvedInReleaseTitle() {
        return mResolvedInReleaseTitle;
    }

    public void setResolvedInReleaseTitle(String resolvedInReleaseTitle) {
        mResolvedInReleaseTitle = resolvedInReleaseTitle;
    }

    public SoapFieldValues getFlexFields() {
        return mFlexFields;
    }

    public void setFlexFields(SoapFieldValues flexFields) {
        mFlexFields = flexFields;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    /**
     * Registers this class under its SfQName QName, with Axis bean serializer and deserializer
     * factories.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ArtifactDetailSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Adds the SoapFieldValues mapping so that the flex-field property can be serialized along
        // with the row.
        SoapFieldValues.registerTypeMappings(call);
    }
}
