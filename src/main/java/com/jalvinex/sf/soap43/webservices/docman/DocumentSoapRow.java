/*
 * DocumentSoapRow holds one document row as private fields grouped into identity, project, folder,
 * document metadata, version and stored-file details, with a get/set pair for each field and a
 * static hook that takes an Axis Call. Every constructor and method body throws java.lang.Error
 * before touching any field. No instance can be created, and no accessor or registerTypeMappings
 * call returns normally.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import java.util.Date;

import org.apache.axis.client.Call;

public class DocumentSoapRow {
	private String id;
	private String versionId;
	/**
	 * versionNumber and currentVersion are separate int fields. No method here reads or writes
	 * either one, because every body throws first.
	 */
	private int    versionNumber;

	private String projectPathString;
	private String projectTitle;
	private String projectId;

	private String folderTitle;
	private String folderId;
	private String folderPathString;

	private String title;
	private String description;
	private String createdBy;
	/**
	 * The three Date fields and the long fileSize are the only non-String values besides the two
	 * ints. A long holds file sizes past the int limit of 2147483647 bytes.
	 */
	private Date   dateCreated;
	private String lastModifiedBy;
	private String lastModifiedByFullName;
	private Date   dateLastModified;

	private int  currentVersion;
	private Date dateVersionCreated;
	private String versionCreatedBy;
	private String versionStatus;
	private String versionComment;
	private String versionCreatedByFullname;
	private String mimeType;
	private String fileName;
	private long fileSize;

	/**
	 * The constructor throws Error, so new DocumentSoapRow() never yields an object. Error is not
	 * an Exception, so a catch (Exception e) block around this call will not catch it.
	 */
	public DocumentSoapRow() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSfQName cannot be resolved\n");
	}

	/**
	 * Each getter and setter below ends the same way: it throws Error instead of returning or
	 * storing the field. Callers get no value back and no state is changed.
	 */
	public String getId() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setId(String id) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getVersionId() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setVersionId(String versionId) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int getVersionNumber() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setVersionNumber(int versionNumber) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getProjectPathString() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setProjectPathString(String projectPathString) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getProjectTitle() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setProjectTitle(String projectTitle) {
		throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
	}

	public String getProjectId() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setProjectId(String projectId) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getFolderTitle() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setFolderTitle(String folderTitle) {
		throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
	}

	public String getFolderId() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setFolderId(String folderId) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getFolderPathString() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setFolderPathString(String folderPathString) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getTitle() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setTitle(String title) {
		throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
	}

	public String getDescription() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setDescription(String description) {
		throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
	}

	public String getCreatedBy() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setCreatedBy(String createdBy) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Date getDateCreated() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setDateCreated(Date dateCreated) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getLastModifiedBy() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getLastModifiedByFullName() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setLastModifiedByFullName(String lastModifiedByFullName) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Date getDateLastModified() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setDateLastModified(Date dateLastModified) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int getCurrentVersion() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setCurrentVersion(int currentVersion) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Date getDateVersionCreated() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setDateVersionCreated(Date dateVersionCreated) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getVersionCreatedBy() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setVersionCreatedBy(String versionCreatedBy) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getVersionStatus() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setVersionStatus(String versionStatus) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getVersionComment() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setVersionComment(String versionComment) {
		throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
	}

	public String getVersionCreatedByFullname() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setVersionCreatedByFullname(String versionCreatedByFullname) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getMimeType() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setMimeType(String mimeType) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getFileName() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setFileName(String fileName) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public long getFileSize() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setFileSize(long fileSize) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * This is static and takes an Axis Call, so it would be called once per Call, not per row. It
	 * throws Error as well, so a Call passed here is left unchanged.
	 */
	public static void registerTypeMappings(Call call) {
		throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
	}
}
