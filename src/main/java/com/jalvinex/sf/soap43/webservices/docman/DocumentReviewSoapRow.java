/*
 * Carries one document review as a JavaBean that Apache Axis serializes and deserializes property
 * by property through the getters and setters. Most setters store their argument as given, while
 * setTitle and setDescription first pass the text through SoapSafeString.create.
 * registerTypeMappings binds the class to its XML type name on a given Axis Call.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;

import java.util.Date;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class DocumentReviewSoapRow {

	private String id;

	private String documentId;

	/**
	 * Primitive, so an unset version reads as 0 rather than null.
	 */
	private int versionNumber;

	private String title;

	private String description;

	private Date dueDate;

	private Date endDate;

	private String status;

	/**
	 * The setter stores the array and the getter returns it by reference, so later changes a
	 * caller makes to the array show up in this row; the same holds for the optional reviewers.
	 */
	private String[] requiredReviewersUsernames;

	private String[] optionalReviewersUsernames;

	private String createdBy;

	private Date dateCreated;


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public int getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(int versionNumber) {
		this.versionNumber = versionNumber;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		// Unlike id, status and createdBy, the title and the description are routed through
		// SoapSafeString.create before storage, so getTitle returns what that call produced rather
		// than necessarily the argument itself.
		this.title = SoapSafeString.create(title);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = SoapSafeString.create(description);
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String[] getRequiredReviewersUsernames() {
		return requiredReviewersUsernames;
	}

	public void setRequiredReviewersUsernames(String[] requiredReviewersUsernames) {
		this.requiredReviewersUsernames = requiredReviewersUsernames;
	}

	public String[] getOptionalReviewersUsernames() {
		return optionalReviewersUsernames;
	}

	public void setOptionalReviewersUsernames(String[] optionalReviewersUsernames) {
		this.optionalReviewersUsernames = optionalReviewersUsernames;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}


	/**
	 * The namespace and the local name DocumentReviewRowSOAP are written out three times: for the
	 * mapping, for the serializer factory and for the deserializer factory. Changing one copy
	 * without the others would make them disagree.
	 */
	public static void registerTypeMappings(Call paramCall)
	{
		paramCall.registerTypeMapping(DocumentReviewSoapRow.class,
			new SfQName("http://documents.docman.services.server.soap43.sf.vendor.example", "DocumentReviewRowSOAP"),
			new BeanSerializerFactory(DocumentReviewSoapRow.class, new SfQName("http://documents.docman.services.server.soap43.sf.vendor.example", "DocumentReviewRowSOAP")),
			new BeanDeserializerFactory(DocumentReviewSoapRow.class, new SfQName("http://documents.docman.services.server.soap43.sf.vendor.example", "DocumentReviewRowSOAP")));
	}

}
