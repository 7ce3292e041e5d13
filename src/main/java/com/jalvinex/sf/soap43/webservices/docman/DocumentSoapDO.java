package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;
import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO;

import java.util.Date;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean for a document, sent as DocumentDO_SOAP. The common item fields come from ItemSoapDO.
 */
public class DocumentSoapDO extends ItemSoapDO {

	/**
	 * Indicates the Document Status is Draft.
	 */
	public static final String DRAFT = "draft";

	/**
	 * Indicates the Document Status is Final.
	 */
	public static final String FINAL = "final";

	/**
	 * Indicates the Document Status is Reviewing.
	 */
	public static final String REVIEW = "review";

	/**
	 * Indicates the MimeType is Not a valid MimeType, the MimeType object should actually
	 * store an URL instead.
	 */
	public static final String MIME_TYPE_EXTERNAL_URL = "EXTERNAL_URL";

	/**
	 * A StatusField string used when filtering and sorting a DocumentList.
	 * The filter string value must be a valid status value.
	 */
	public static final String FILTER_REVIEW_STATUS = "status";

	/**
	 * A StatusField string used when filtering and sorting a DocumentReviewList.
	 */
	public static final String FILTER_REVIEW_CREATED_BY = "createdBy";

	/**
	 * A description of a Document
	 */
	private String description;

	/**
	 * documentVersion, currentVersion and latestVersion are separate primitive ints, and each
	 * reads 0 until it is set.
	 */
	private int documentVersion;

	private String versionComment;


	private int currentVersion;

	private int latestVersion;

	private Date dateVersionCreated;

	private String versionCreatedBy;

	private String locale;

	/**
	 * Stored as given, with no check against MIME_TYPE_EXTERNAL_URL or any other format.
	 */
	private String mimeType;

	private String fileName;

	/**
	 * A long, so sizes above the int limit of 2,147,483,647 bytes (about 2 GB) still fit.
	 */
	private long fileSize;

	/**
	 * Stored as given. It is not checked against DRAFT, FINAL or REVIEW.
	 */
	private String status;

	private String lockedBy;


	/**
	 * Constructor for class 'DocumentSoapDO'.
	 */
	public DocumentSoapDO() {
	}

	/**
	 * Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 */
	public void setDescription(String description) {
		// Description and versionComment go through SoapSafeString.create. fileName, locale,
		// status and the user fields do not.
		this.description = SoapSafeString.create(description);
	}

	/**
	 * Returns the documentVersion.
	 */
	public int getDocumentVersion() {
		return documentVersion;
	}

	/**
	 * Sets the documentVersion.
	 */
	public void setDocumentVersion(int documentVersion) {
		this.documentVersion = documentVersion;
	}

	/**
	 * Returns the versionComment.
	 */
	public String getVersionComment() {
		return versionComment;
	}

	/**
	 * Sets the versionComment.
	 */
	public void setVersionComment(String versionComment) {
		this.versionComment = SoapSafeString.create(versionComment);
	}


	public int getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(int currentVersion) {
		this.currentVersion = currentVersion;
	}

	/**
	 * Returns the latestVersion.
	 */
	public int getLatestVersion() {
		return latestVersion;
	}

	/**
	 * Sets the latestVersion.
	 */
	public void setLatestVersion(int latestVersion) {
		this.latestVersion = latestVersion;
	}

	/**
	 * Returns the dateVersionCreated.
	 */
	public Date getDateVersionCreated() {
		return dateVersionCreated;
	}

	/**
	 * Sets the dateVersionCreated.
	 */
	public void setDateVersionCreated(Date dateVersionCreated) {
		this.dateVersionCreated = dateVersionCreated;
	}

	/**
	 * Returns the versionCreatedBy.
	 */
	public String getVersionCreatedBy() {
		return versionCreatedBy;
	}

	/**
	 * Sets the versionCreatedBy.
	 */
	public void setVersionCreatedBy(String versionCreatedBy) {
		this.versionCreatedBy = versionCreatedBy;
	}

	/**
	 * Returns the locale.
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * Sets the locale.
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Returns the mimeType.
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * Sets the mimeType.
	 */
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * Returns the fileName.
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Sets the fileName.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Returns the fileSize.
	 */
	public long getFileSize() {
		return fileSize;
	}

	/**
	 * Sets the fileSize.
	 */
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * Returns the status.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the status.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the lockedBy.
	 */
	public String getLockedBy() {
		return lockedBy;
	}

	/**
	 * Sets the lockedBy.
	 */
	public void setLockedBy(String lockedBy) {
		this.lockedBy = lockedBy;
	}


	public static void registerTypeMappings(Call paramCall) {
		// Registers the ItemSoapDO mapping first, so the base type is mapped alongside this
		// subclass. The QName must stay identical in all three arguments below.
		ItemSoapDO.registerTypeMappings(paramCall);
		paramCall.registerTypeMapping(DocumentSoapDO.class,
                new SfQName("http://documents.docman.services.server.soap43.sf.vendor.example",
                "DocumentDO_SOAP"),
				new BeanSerializerFactory(DocumentSoapDO.class,
                new SfQName("http://documents.docman.services.server.soap43.sf.vendor.example",
                "DocumentDO_SOAP")),
				new BeanDeserializerFactory(DocumentSoapDO.class,
                new SfQName("http://documents.docman.services.server.soap43.sf.vendor.example",
                "DocumentDO_SOAP"))
                );
	}
}
