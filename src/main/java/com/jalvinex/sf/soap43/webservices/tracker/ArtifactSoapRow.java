package com.jalvinex.sf.soap43.webservices.tracker;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * Represents a single row of the table-based ArtifactSoapDO.
 */
public class ArtifactSoapRow {

	/**
	 * See ArtifactSoapDO.getId().
	 */
	private String id = "";

	/**
	 * See ArtifactSoapDO.getPriority().
	 */
	private int priority = 0;

	/**
	 * See ArtifactSoapDO.getProjectPathString().
	 */
	private String projectPathString = "";

	/**
	 * See ArtifactSoapDO.getProjectTitle().
	 */
	private String projectTitle = "";

	/**
	 * See ArtifactSoapDO.getProjectId().
	 */
	private String projectId = "";

	/**
	 * See ArtifactSoapDO.getFolderPathString().
	 */
	private String folderPathString = "";

	/**
	 * See ArtifactSoapDO.getFolderTitle().
	 */
	private String folderTitle = "";

	/**
	 * See ArtifactSoapDO.getFolderId().
	 */
	private String folderId = "";

	/**
	 * See ArtifactSoapDO.getTitle().
	 */
	private String title = "";

	/**
	 * See ArtifactSoapDO.getDescription().
	 */
	private String description = "";

	/**
	 * See ArtifactSoapDO.getArtifactGroup().
	 */
	private String artifactGroup = "";

	/**
	 * See ArtifactSoapDO.getStatus().
	 */
	private String status = "";

	/**
	 * See ArtifactSoapDO.getStatusClass().
	 */
	private String statusClass = "";

	/**
	 * See ArtifactSoapDO.getCategory().
	 */
	private String category = "";

	/**
	 * See ArtifactSoapDO.getCustomer().
	 */
	private String customer = "";

	/**
	 * See ArtifactSoapDO.getSubmittedByUsername().
	 */
	private String submittedByUsername = "";

	/**
	 * See ArtifactSoapDO.getSubmittedByFullname().
	 */
	private String submittedByFullname = "";

	/**
	 * See ArtifactSoapDO.getSubmittedDate().
	 */
	private Date submittedDate = null;
	
	/**
	 * See ArtifactSoapDO.getCloseDate().
	 */
	private Date closeDate = null;

	/**
	 * See ArtifactSoapDO.getAssignedToUsername().
	 */
	private String assignedToUsername = "";

	/**
	 * See ArtifactSoapDO.getAssignedToFullname().
	 */
	private String assignedToFullname = "";

	/**
	 * See ArtifactSoapDO.getLastModifiedDate().
	 */
	private Date lastModifiedDate = null;

	/**
	 * See ArtifactSoapDO.getEstimatedHours().
	 */
	private int estimatedHours = 0;

	/**
	 * See ArtifactSoapDO.getActualHours().
	 */
	private int actualHours = 0;

	/**
	 * No-arg constructor.
	 */
	public ArtifactSoapRow() {
		// Field initializers have already run by this point, so every String field starts as "",
		// every Date field as null and every int field as 0.
		throw new Error("Unresolved compilation problems: " +
				"\n	The import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved" +
				"\n	The import com.jalvinex.sf.soap43.types.SfQName cannot be resolved" +
				"\n	SoapSafeString cannot be resolved" +
				"\n	SoapSafeString cannot be resolved" +
				"\n	SoapSafeString cannot be resolved" +
				"\n	SoapSafeString cannot be resolved" +
				"\n	SfQName cannot be resolved" +
				"\n");
	}

	/**
	 * Return the id.
	 * 
	 * @return String the id.
	 */
	public String getId() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the id.
	 * 
	 * @param id The id to set.
	 */
	public void setId(String id) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the priority.
	 * 
	 * @return int the priority.
	 */
	public int getPriority() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the priority.
	 * 
	 * @param priority The priority to set.
	 */
	public void setPriority(int priority) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the projectPathString.
	 * 
	 * @return String the projectPathString.
	 */
	public String getProjectPathString() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the projectPathString.
	 * 
	 * @param projectPathString The projectPathString to set.
	 */
	public void setProjectPathString(String projectPathString) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the projectTitle.
	 * 
	 * @return String the projectTitle.
	 */
	public String getProjectTitle() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the projectTitle.
	 * 
	 * @param projectTitle The projectTitle to set.
	 */
	public void setProjectTitle(String projectTitle) {
		throw new Error("Unresolved compilation problem: " +
			"\n	SoapSafeString cannot be resolved" +
			"\n");
	}

	/**
	 * Return the projectId.
	 * 
	 * @return String the projectId.
	 */
	public String getProjectId() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the projectId.
	 * 
	 * @param projectId The projectId to set.
	 */
	public void setProjectId(String projectId) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the folderPathString.
	 * 
	 * @return String the folderPathString.
	 */
	public String getFolderPathString() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the folderPathString.
	 * 
	 * @param folderPathString The folderPathString to set.
	 */
	public void setFolderPathString(String folderPathString) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the folderTitle.
	 * 
	 * @return String the folderTitle.
	 */
	public String getFolderTitle() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the folderTitle.
	 * 
	 * @param folderTitle The folderTitle to set.
	 */
	public void setFolderTitle(String folderTitle) {
		throw new Error("Unresolved compilation problem: " +
			"\n	SoapSafeString cannot be resolved" +
			"\n");
	}

	/**
	 * Return the folderId.
	 * 
	 * @return String the folderId.
	 */
	public String getFolderId() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the folderId.
	 * 
	 * @param folderId The folderId to set.
	 */
	public void setFolderId(String folderId) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the title.
	 * 
	 * @return String the title.
	 */
	public String getTitle() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the title.
	 * 
	 * @param title The title to set.
	 */
	public void setTitle(String title) {
		throw new Error("Unresolved compilation problem: " +
			"\n	SoapSafeString cannot be resolved" +
			"\n");
	}

	/**
	 * Return the description.
	 * 
	 * @return String the description.
	 */
	public String getDescription() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the description.
	 * 
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		throw new Error("Unresolved compilation problem: " +
			"\n	SoapSafeString cannot be resolved" +
			"\n");
	}

	/**
	 * Return the artifactGroup.
	 * 
	 * @return String the artifactGroup.
	 */
	public String getArtifactGroup() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the artifactGroup.
	 * 
	 * @param artifactGroup The artifactGroup to set.
	 */
	public void setArtifactGroup(String artifactGroup) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the status.
	 * 
	 * @return String the status.
	 */
	public String getStatus() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the status.
	 * 
	 * @param status The status to set.
	 */
	public void setStatus(String status) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the statusClass.
	 * 
	 * @return String the statusClass.
	 */
	public String getStatusClass() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the statusClass.
	 * 
	 * @param statusClass The statusClass to set.
	 */
	public void setStatusClass(String statusClass) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the category.
	 * 
	 * @return String the category.
	 */
	public String getCategory() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the category.
	 * 
	 * @param category The category to set.
	 */
	public void setCategory(String category) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the customer.
	 * 
	 * @return String the customer.
	 */
	public String getCustomer() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the customer.
	 * 
	 * @param customer The customer to set.
	 */
	public void setCustomer(String customer) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the submittedByUsername.
	 * 
	 * @return String the submittedByUsername.
	 */
	public String getSubmittedByUsername() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the submittedByUsername.
	 * 
	 * @param submittedByUsername The submittedByUsername to set.
	 */
	public void setSubmittedByUsername(String submittedByUsername) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the submittedByFullname.
	 * 
	 * @return String the submittedByFullname.
	 */
	public String getSubmittedByFullname() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the submittedByFullname.
	 * 
	 * @param submittedByFullname The submittedByFullname to set.
	 */
	public void setSubmittedByFullname(String submittedByFullname) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the submittedDate.
	 * 
	 * @return Date the submittedDate.
	 */
	public Date getSubmittedDate() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the submittedDate.
	 * 
	 * @param submittedDate The submittedDate to set.
	 */
	public void setSubmittedDate(Date submittedDate) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the closeDate.
	 * 
	 * @return Date the closeDate.
	 */
	public Date getCloseDate() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the closeDate.
	 * 
	 * @param closeDate The closeDate to set.
	 */
	public void setCloseDate(Date closeDate) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the assignedToUsername.
	 * 
	 * @return String the assignedToUsername.
	 */
	public String getAssignedToUsername() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the assignedToUsername.
	 * 
	 * @param assignedToUsername The assignedToUsername to set.
	 */
	public void setAssignedToUsername(String assignedToUsername) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the assignedToFullname.
	 * 
	 * @return String the assignedToFullname.
	 */
	public String getAssignedToFullname() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the assignedToFullname.
	 * 
	 * @param assignedToFullname The assignedToFullname to set.
	 */
	public void setAssignedToFullname(String assignedToFullname) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the lastModifiedDate.
	 * 
	 * @return Date the lastModifiedDate.
	 */
	public Date getLastModifiedDate() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the lastModifiedDate.
	 * 
	 * @param lastModifiedDate The lastModifiedDate to set.
	 */
	public void setLastModifiedDate(Date lastModifiedDate) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the estimatedHours.
	 * 
	 * @return int the estimatedHours.
	 */
	public int getEstimatedHours() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the estimatedHours.
	 * 
	 * @param estimatedHours The estimatedHours to set.
	 */
	public void setEstimatedHours(int estimatedHours) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Return the actualHours.
	 * 
	 * @return int the actualHours.
	 */
	public int getActualHours() {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Set the actualHours.
	 * 
	 * @param actualHours The actualHours to set.
	 */
	public void setActualHours(int actualHours) {
		throw new Error("Unresolved compilation problem: " +
			"\n");
	}

	/**
	 * Call this prior to setting up a Call object.
	 */
	public static void registerTypeMappings(Call call) {
		throw new Error("Unresolved compilation problem: " +
			"\n	SfQName cannot be resolved" +
			"\n");
	}

}
