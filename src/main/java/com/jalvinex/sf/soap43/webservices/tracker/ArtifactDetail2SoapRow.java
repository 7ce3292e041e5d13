/*
 * Holds one tracker artifact detail row as a JavaBean that Apache Axis writes to and reads from
 * SOAP XML through its public getters and setters. A row is filled by calling setters, and
 * registerTypeMappings binds the class to the qualified name that SfQName supplies on a given Call
 * so Axis can encode and decode it. Only the project title, folder title, title and description
 * setters pass their argument through SoapSafeString.makeSafe; every other setter stores its
 * argument unchanged and each getter returns the stored field.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.types.SfQName;
import javax.xml.namespace.QName;
import com.jalvinex.sf.soap43.types.SoapFieldValues;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;

import java.util.Date;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * The value object class for a tracker artifact detail row in
 * com.jalvinex.sf.soap43.webservices.tracker
 */
public class ArtifactDetail2SoapRow {
    /**
     * Stored exactly as given; identifiers and path strings skip the SoapSafeString.makeSafe step
     * that the title fields get.
     */
    private String id;
    /**
     * Primitive int, so a row whose priority is never set reports 0 rather than null;
     * estimatedHours, actualHours and version behave the same way.
     */
    private int priority;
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
    private String submittedByUsername;
    private String submittedByFullname;
    /**
     * The Date fields stay null until their setters run.
     */
    private Date submittedDate;
    private Date closeDate;
    private String assignedToUsername;
    private String assignedToFullname;
    private Date lastModifiedDate;
    private int estimatedHours;
    private int actualHours;
    private String reportedInReleaseTitle;
    private String resolvedInReleaseTitle;
    /**
     * Flex field values as a SoapFieldValues object; registerTypeMappings in this class maps only
     * ArtifactDetail2SoapRow itself.
     */
    private SoapFieldValues flexFields;
    private int version;

    /**
     * Public no-argument constructor that Axis's BeanDeserializerFactory uses to create an empty
     * row before calling a setter for each incoming element.
     */
    public ArtifactDetail2SoapRow() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        // Stores whatever SoapSafeString.makeSafe returns, so getProjectTitle may not give back
        // the exact string passed in; deserialization goes through this setter too, so incoming
        // titles take the same step.
        this.projectTitle = SoapSafeString.makeSafe(projectTitle);
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getFolderPathString() {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        this.folderPathString = folderPathString;
    }

    public String getFolderTitle() {
        return folderTitle;
    }

    public void setFolderTitle(String folderTitle) {
        // Same SoapSafeString.makeSafe step as the project title; getFolderTitle returns the
        // filtered value.
        this.folderTitle = SoapSafeString.makeSafe(folderTitle);
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Filtered through SoapSafeString.makeSafe like the other title fields.
        this.title = SoapSafeString.makeSafe(title);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        // The description is the fourth and last property filtered through
        // SoapSafeString.makeSafe.
        this.description = SoapSafeString.makeSafe(description);
    }

    public String getArtifactGroup() {
        return artifactGroup;
    }

    public void setArtifactGroup(String artifactGroup) {
        this.artifactGroup = artifactGroup;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusClass() {
        return statusClass;
    }

    public void setStatusClass(String statusClass) {
        this.statusClass = statusClass;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getSubmittedByUsername() {
        return submittedByUsername;
    }

    public void setSubmittedByUsername(String submittedByUsername) {
        this.submittedByUsername = submittedByUsername;
    }

    public String getSubmittedByFullname() {
        return submittedByFullname;
    }

    public void setSubmittedByFullname(String submittedByFullname) {
        this.submittedByFullname = submittedByFullname;
    }

    public Date getSubmittedDate() {
        return submittedDate;
    }

    public void setSubmittedDate(Date submittedDate) {
        // Keeps the caller's Date object itself, not a copy, so later changes to that object show
        // up in what getSubmittedDate returns.
        this.submittedDate = submittedDate;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public String getAssignedToUsername() {
        return assignedToUsername;
    }

    public void setAssignedToUsername(String assignedToUsername) {
        this.assignedToUsername = assignedToUsername;
    }

    public String getAssignedToFullname() {
        return assignedToFullname;
    }

    public void setAssignedToFullname(String assignedToFullname) {
        this.assignedToFullname = assignedToFullname;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public int getEstimatedHours() {
        return estimatedHours;
    }

    public void setEstimatedHours(int estimatedHours) {
        // No range check: a negative or zero hour count is stored and returned as is.
        this.estimatedHours = estimatedHours;
    }

    public int getActualHours() {
        return actualHours;
    }

    public void setActualHours(int actualHours) {
        this.actualHours = actualHours;
    }

    public String getReportedInReleaseTitle() {
        return reportedInReleaseTitle;
    }

    public void setReportedInReleaseTitle(String reportedInReleaseTitle) {
        this.reportedInReleaseTitle = reportedInReleaseTitle;
    }

    public String getResolvedInReleaseTitle() {
        return resolvedInReleaseTitle;
    }

    public void setResolvedInReleaseTitle(String resolvedInReleaseTitle) {
        this.resolvedInReleaseTitle = resolvedInReleaseTitle;
    }

    public SoapFieldValues getFlexFields() {
        return flexFields;
    }

    public void setFlexFields(SoapFieldValues flexFields) {
        // Stores the reference as given; passing null clears the flex fields.
        this.flexFields = flexFields;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        // Plain int with no checks; 0 until set.
        this.version = version;
    }

    /**
     * Registers this class on the Call under its SfQName name with Axis bean serializer and
     * deserializer factories built for the same class and name, so outgoing rows are written from
     * the getters and incoming ones rebuilt through the no-argument constructor and setters. Run
     * it on a Call before that Call sends or receives this type.
     */
    public static void registerTypeMappings(Call call) {
        QName qName = SfQName.getQName(ArtifactDetail2SoapRow.class);
        call.registerTypeMapping(ArtifactDetail2SoapRow.class, qName,
                new BeanSerializerFactory(ArtifactDetail2SoapRow.class, qName),
                new BeanDeserializerFactory(ArtifactDetail2SoapRow.class, qName));
    }
}
